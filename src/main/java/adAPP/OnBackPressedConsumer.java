package adAPP;

import androidx.activity.OnBackPressedDispatcher;

public final class OnBackPressedConsumer implements Consumer {
    public final OnBackPressedDispatcher dispatcher;

    public OnBackPressedConsumer(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void accept(Object o) {
        OnBackPressedDispatcher dispatcher = this.dispatcher;
        // When isAvailable() is false, the call is skipped and nothing happens.
        if (VersionUtils.isAvailable()) {
            dispatcher.c();
        }
    }
}
