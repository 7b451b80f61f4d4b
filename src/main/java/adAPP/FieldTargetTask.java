/*
 * Runnable holding a DisplayUtils target; run casts it to FontLoader.Builder, so the target must
 * be one.
 */
package adAPP;

public final class FieldTargetTask implements Runnable {
    public final DisplayUtils target;

    public FieldTargetTask(DisplayUtils target, int id) {
        this.target = target;
    }

    @Override
    public final void run() {
        TextFontHelper.FontCallback callback = ((FontLoader.Builder) target).callback;
    }
}
