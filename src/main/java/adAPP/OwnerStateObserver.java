package adAPP;

import androidx.lifecycle.Lifecycle;

public final class OwnerStateObserver implements androidx.lifecycle.d {
    public final OwnerState owner;

    public OwnerStateObserver(OwnerState owner) {
        this.owner = owner;
    }

    @Override
    public final void c(LifecycleOwner source, Lifecycle.Event event) {
        OwnerState owner = this.owner;
        KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
        boolean started;
        if (event == Lifecycle.Event.ON_START) {
            started = true;
        } else {
            if (event != Lifecycle.Event.ON_STOP) {
                return;
            }

            started = false;
        }

        owner.started = started;
    }
}
