package adAPP;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One view's property animation (its view.animate()), holding the view weakly.
 */
public final class ViewAnimation {
    public final WeakReference<View> viewRef;

    public ViewAnimation(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void setStartDelay(long delay) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(delay);
        }
    }

    /**
     * The listener hears when the animation starts and when it ends (a cancelled one ends too).
     */
    public void setListener(final AnimationListener listener) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onEnd();
                }
            });
        }
    }

    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }
}
