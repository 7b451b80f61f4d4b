package adAPP;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * An owner that keeps view models in a ViewModelStore.
 */
public interface ViewModelStoreHost extends ViewModelStoreOwner {
}
