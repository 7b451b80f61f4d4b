/*
 * Routes key events to ThemedDialog's base Dialog.dispatchKeyEvent, bypassing its override so
 * KeyEventDispatcher's fallback does not loop.
 */
package adAPP;

import android.view.KeyEvent;

public final class DialogKeyEventCallback implements KeyEventDispatcher.Callback {
    public final ThemedDialog owner;

    public DialogKeyEventCallback(ThemedDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final boolean dispatch(KeyEvent event) {
        return owner.superDispatchKeyEvent(event);
    }
}
