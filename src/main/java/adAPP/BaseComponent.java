package adAPP;

/**
 * Base of the app's task executors (AppSingleton, DefaultBaseComponent); it declares nothing they must implement.
 */
public class BaseComponent {
}
