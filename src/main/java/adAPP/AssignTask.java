/*
 * Runnable that, when run, writes the value fixed at construction into the value field of the
 * given Callbacks object, on whichever thread executes it.
 */
package adAPP;

public final class AssignTask implements Runnable {
    public final ActivityRecreator.Callbacks target;
    public final Object value;

    @Override
    public final void run() {
        this.target.value = this.value;
    }

    public AssignTask(ActivityRecreator.Callbacks target, Object value) {
        this.target = target;
        this.value = value;
    }
}
