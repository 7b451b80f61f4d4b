/*
 * Runs a list of ViewAnimation items as one group. start gives each item the shared start delay
 * and interpolator, attaches the shared listener adapter when a listener is set, and starts each
 * view's animator; stop cancels every item. The adapter passes on onStart only for the first item
 * that starts, and onEnd only once the count of ended items reaches the list size. It then resets
 * its own counters and the group's isStarted flag, so the group can be started again.
 */
package adAPP;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationGroup {
    public final ArrayList<ViewAnimation> animators = new ArrayList<>();
    // Reports the start once and the end only after every animation in the group has ended.
    public final DisplayUtils listenerAdapter = new DisplayUtils() {
        // Counts onEnd calls since the last full finish and is compared with animators.size() at
        // each call, so adding or removing items during a run changes when the group end fires.
        public int finishedCount = 0;
        // Keeps the outer listener to one onStart per run; cleared together with the counter when
        // the last item ends.
        public boolean notified = false;

        @Override
        public final void onEnd() {
            this.finishedCount++;
            if (this.finishedCount == animators.size()) {
                AnimationListener callback = AnimationGroup.this.listener;
                if (callback != null) {
                    callback.onEnd();
                }
                this.finishedCount = 0;
                this.notified = false;
                isStarted = false;
            }
        }

        @Override
        public final void onStart() {
            if (!this.notified) {
                this.notified = true;
                AnimationListener callback = AnimationGroup.this.listener;
                if (callback != null) {
                    callback.onStart();
                }
            }
        }
    };
    /**
     * -1 means no delay is applied; any value of 0 or more is pushed to every item.
     */
    public long startDelay = -1;
    public boolean isStarted;
    public Interpolator interpolator;

    public AnimationListener listener;

    public final void start() {
        // Calling start again while running does nothing until stop or the last onEnd clears the
        // flag.
        if (!this.isStarted) {
            Iterator<ViewAnimation> it = this.animators.iterator();
            while (it.hasNext()) {
                ViewAnimation next = it.next();
                long delay = this.startDelay;
                if (delay >= 0) {
                    next.setStartDelay(delay);
                }
                if (this.interpolator != null) {
                    View view = next.viewRef.get();
                    if (view != null) {
                        view.animate().setInterpolator(this.interpolator);
                    }
                }
                // Without a listener the adapter is never attached, so isStarted is cleared only
                // by stop and not by the animations ending.
                if (this.listener != null) {
                    next.setListener(this.listenerAdapter);
                }
                // An item whose view reference returns null is skipped, but isStarted still
                // becomes true below.
                View view = next.viewRef.get();
                if (view != null) {
                    view.animate().start();
                }
            }
            this.isStarted = true;
        }
    }

    public final void stop() {
        // Only cancels after start has run; each ViewAnimation handles its own cancel.
        if (this.isStarted) {
            Iterator<ViewAnimation> it = this.animators.iterator();
            while (it.hasNext()) {
                it.next().cancel();
            }
            this.isStarted = false;
        }
    }
}
