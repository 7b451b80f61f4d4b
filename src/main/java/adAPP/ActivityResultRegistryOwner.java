package adAPP;

public interface ActivityResultRegistryOwner {

    androidx.activity.result.a getActivityResultRegistry();
}
