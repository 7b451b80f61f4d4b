package adAPP;

/**
 * Told when a view animation (or an AnimationGroup as a whole) starts and ends.
 */
public interface AnimationListener {
    void onStart();

    void onEnd();
}
