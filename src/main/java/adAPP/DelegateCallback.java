package adAPP;

/**
 * What an AppCompatDelegate tells its owner.
 */
public interface DelegateCallback {
    /** The window's content was set or added to. */
    void onDelegateContentChanged();

    /** An action mode started in the window. */
    void onAttach();

    /** That action mode finished. */
    void onDetach();
}
