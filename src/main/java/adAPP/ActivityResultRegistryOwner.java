/*
 * Declares one accessor through which an implementer exposes its ActivityResultRegistry.
 */
package adAPP;

public interface ActivityResultRegistryOwner {

    androidx.activity.result.ActivityResultRegistry getActivityResultRegistry();
}
