/*
 * Builds a ViewModelProvider for an owner that must also be a ViewModelStoreHost, using that
 * owner's store.
 */
package adAPP;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewModelProviderHelper {
    public static ViewModelProvider create(LifecycleOwner owner) {
        return new ViewModelProvider(owner, ((ViewModelStoreHost) owner).getViewModelStore());
    }
}
