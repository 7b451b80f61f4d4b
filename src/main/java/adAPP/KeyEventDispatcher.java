package adAPP;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Key dispatch for an activity or a dialog, done by androidx.core's KeyEventDispatcher: on old releases
 * it also lets unhandled-key listeners see the event first.
 */
public final class KeyEventDispatcher {
    /** The owner's own (super) key dispatch. */
    public interface Callback {
        boolean dispatch(KeyEvent event);
    }

    public static boolean dispatchKeyEvent(final Callback callback, View root, Window.Callback owner, KeyEvent event) {
        if (callback == null) {
            return false;
        }
        return androidx.core.view.KeyEventDispatcher.dispatchKeyEvent(callback::dispatch, root, owner, event);
    }
}
