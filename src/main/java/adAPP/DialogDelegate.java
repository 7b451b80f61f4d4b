/*
 * Implements AppCompatDelegate for a dialog by forwarding content, view lookup, title and menu
 * calls straight to the dialog's Window, and telling the DelegateCallback after each content
 * change. onCreate applies themeResId to the context and adds this delegate once to the shared
 * activeDelegates set; onDestroy removes it along with any entries whose delegate has been
 * collected. themeResId must be set before onCreate to take effect.
 */
package adAPP;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * A dialog's delegate: it works on the dialog's window directly (the dialog's own content methods come
 * here) and themes the window's context with themeResId.
 */
public class DialogDelegate extends AppCompatDelegate {
    public final Context context;
    public final Window window;
    public final DelegateCallback callback;
    public final Object host;
    /**
     * 0 means the context keeps its current theme.
     */
    public int themeResId;

    public DialogDelegate(Context context, Window window, DelegateCallback callback, Object host) {
        this.context = context;
        this.window = window;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void onCreate() {
        if (themeResId != 0) {
            context.setTheme(themeResId);
        }
        // The set is static and shared by all delegates, so each access locks on it.
        synchronized (activeDelegates) {
            // WeakReference compares by identity, not by referent, so without this scan a second
            // onCreate would add a duplicate entry.
            for (WeakReference<AppCompatDelegate> ref : activeDelegates) {
                if (ref.get() == this) {
                    return;
                }
            }
            activeDelegates.add(new WeakReference<AppCompatDelegate>(this));
        }
    }

    /** Platform widgets need no compat replacements, so the inflater keeps its own factory. */
    @Override
    public void installViewFactory() {
    }

    /** The window has nothing (such as an action bar) to stop. */
    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        synchronized (activeDelegates) {
            Iterator<WeakReference<AppCompatDelegate>> it = activeDelegates.iterator();
            while (it.hasNext()) {
                AppCompatDelegate delegate = it.next().get();
                // Cleared references are swept out in the same pass as this delegate's own entry.
                if (delegate == null || delegate == this) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return window.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        window.setContentView(layoutResID);
        // Told only after the window has changed, so the owner sees the new content.
        callback.onDelegateContentChanged();
    }

    @Override
    public void setContentView(View view) {
        window.setContentView(view);
        callback.onDelegateContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        window.setContentView(view, params);
        callback.onDelegateContentChanged();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        window.addContentView(view, params);
        callback.onDelegateContentChanged();
    }

    @Override
    public void invalidateOptionsMenu() {
        window.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public void setTitle(CharSequence title) {
        window.setTitle(title);
    }
}
