/*
 * Dialog whose content, views, title and options menu are handled by a DialogDelegate, built by
 * getDelegate on first use. The theme is either the id passed in or, when that is 0, the context's
 * dialogTheme attribute, and the delegate is given the same id. Key events go through
 * KeyEventDispatcher with keyCallback. That callback falls back to the base
 * Dialog.dispatchKeyEvent, not to this class's override.
 */
package adAPP;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bun.miitmdid.R;

public class ThemedDialog extends Dialog implements DelegateCallback {
    public DialogDelegate delegate;
    public final DialogKeyEventCallback keyCallback = new DialogKeyEventCallback(this);

    /**
     * Returns the resource id that the context theme's dialogTheme attribute resolves to.
     */
    private static int resolveDialogTheme(Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
        return outValue.resourceId;
    }

    public ThemedDialog(Context context, int themeResId) {
        // The theme must be chosen before the superclass constructor runs, which is why a static
        // helper is used; 0 means the context's dialogTheme.
        super(context, themeResId == 0 ? resolveDialogTheme(context) : themeResId);
        AppCompatDelegate delegate = getDelegate();
        // The attribute is resolved again, so the delegate receives the same concrete id the
        // Dialog was built with.
        if (themeResId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            themeResId = outValue.resourceId;
        }
        // The cast always holds, since the field is typed DialogDelegate and getDelegate only
        // creates one.
        DialogDelegate dialogDelegate = (DialogDelegate) delegate;
        dialogDelegate.themeResId = themeResId;
        delegate.onCreate();
    }

    public final AppCompatDelegate getDelegate() {
        if (this.delegate == null) {
            // Context and window are read on the first call; the dialog is passed twice because it
            // serves as both callback arguments.
            this.delegate = new DialogDelegate(getContext(), getWindow(), this, this);
        }
        return this.delegate;
    }


    @Override
    public final void onDelegateContentChanged() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters: the view factory goes in before super.onCreate, and the delegate's own
        // onCreate runs after it.
        getDelegate().installViewFactory();
        super.onCreate(bundle);
        getDelegate().onCreate();
    }

    @Override
    public final void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Views are looked up through the delegate because content is installed through it, not
        // through the Dialog directly.
        return getDelegate().findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public final void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    /**
     * Package-private route to Dialog's own dispatchKeyEvent, used by keyCallback so the fallback
     * does not recurse into the override below.
     */
    final boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onAttach() {

    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public final void setTitle(int titleId) {
        super.setTitle(titleId);
        // The delegate takes a CharSequence, so the resource id is turned into a string first.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The delegate is torn down only after super.dismiss() has run.
        getDelegate().onDestroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        View rootView = getWindow().getDecorView();
        // Events go through the decor view, with keyCallback as the fallback to the base Dialog
        // dispatch.
        return KeyEventDispatcher.dispatchKeyEvent(keyCallback, rootView, this, event);
    }
}
