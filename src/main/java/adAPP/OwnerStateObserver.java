/*
 * Mirrors a lifecycle's start and stop into OwnerState.started: ON_START sets it true, ON_STOP
 * sets it false.
 */
package adAPP;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class OwnerStateObserver implements LifecycleEventObserver {
    public final OwnerState owner;

    public OwnerStateObserver(OwnerState owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        OwnerState owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        boolean started;
        if (event == Lifecycle.Event.ON_START) {
            started = true;
        } else {
            // Any other event, such as ON_RESUME or ON_DESTROY, returns early, so started keeps
            // its last value.
            if (event != Lifecycle.Event.ON_STOP) {
                return;
            }

            started = false;
        }

        owner.started = started;
    }
}
