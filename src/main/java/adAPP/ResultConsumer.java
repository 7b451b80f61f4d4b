/*
 * Consumer that passes TaskOutcome.Result values to a ResultHandler, putting a Result built with
 * -3 in place of null.
 */
package adAPP;

import androidx.core.util.Consumer;

public final class ResultConsumer implements Consumer {
    public final ResultHandler handler;

    public ResultConsumer(ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object o) {
        // Any non-null argument that is not a Result fails with ClassCastException.
        TaskOutcome.Result result = (TaskOutcome.Result) o;
        if (result == null) {
            result = new TaskOutcome.Result(-3);
        }

        this.handler.handle(result);
    }
}
