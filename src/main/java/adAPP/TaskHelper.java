package adAPP;

/**
 * The default task executor that AppSingleton holds.
 */
public class TaskHelper extends BaseComponent {
}
