/*
 * Lazily creates one shared AppSingleton with double-checked locking, each instance owning its own
 * TaskHelper.
 */
package adAPP;

public final class AppSingleton extends BaseComponent {

    public static volatile AppSingleton instance;

    public final TaskHelper helper = new TaskHelper();

    public static AppSingleton getInstance() {
        // The volatile field is read once into a local, so the unlocked fast path needs no
        // synchronization after creation.
        AppSingleton singleton = instance;
        if (singleton != null) {
            return singleton;
        }
        //锁住类——同一时刻只有一个线程访问
        synchronized (AppSingleton.class) {
            //再次检查，因为如果在synchronized之前就有3个线程，如果其中两个都通过了第一个检查
            //如果不做这个判断，两个都会创建实例
            if(instance == null){
                instance = new AppSingleton();
            }
            return instance;
        }
    }
}
