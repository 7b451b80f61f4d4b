package adAPP;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.util.Consumer;

public final class OnBackPressedConsumer implements Consumer {
    public final OnBackPressedDispatcher dispatcher;

    public OnBackPressedConsumer(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void accept(Object o) {
        if (VersionUtils.isAvailable()) {
            // activity 1.6+ re-registers Android 13's back callback here; activity 1.2.4 has none to update
        }
    }
}
