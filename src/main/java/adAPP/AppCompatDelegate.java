package adAPP;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;

/**
 * Does a window's work for its owner (a dialog): creating it, its content, its title and its menu.
 */
public abstract class AppCompatDelegate {
    /** The delegates that are created and not yet destroyed. */
    public static final ArraySet<WeakReference<AppCompatDelegate>> activeDelegates = new ArraySet<>();

    public abstract void onCreate();

    public abstract void installViewFactory();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract <T extends View> T findViewById(int id);

    public abstract void setContentView(int layoutResID);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract void invalidateOptionsMenu();

    public abstract void setTitle(CharSequence title);
}
