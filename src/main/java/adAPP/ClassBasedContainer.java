package adAPP;

/**
 * Declarations that come from one Java class.
 */
public interface ClassBasedContainer {
    Class<?> getJClass();
}
