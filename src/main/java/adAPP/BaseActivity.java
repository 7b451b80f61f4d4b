package adAPP;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of every screen: a ComponentActivity (result registry, lifecycle) with the counter that
 * keeps each permission request key unique.
 */
public class BaseActivity extends ComponentActivity {
    public final AtomicInteger requestCounter = new AtomicInteger();

    /** The screens look up views their layouts always have (android-all marks it @Nullable). */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
