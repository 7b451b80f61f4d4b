/*
 * Describes a service call by its action, model and version strings.
 */
package adAPP;

public interface ServiceDef {
    String getAction();

    String getModel();

    String getVersion();
}
