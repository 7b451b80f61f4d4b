package adAPP;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

/**
 * Gives an owner's view models from its store, making missing ones with their no-argument constructor.
 */
public class ViewModelProvider extends androidx.lifecycle.ViewModelProvider {
    /** The models live in the store, so they outlive the owner's lifecycle. */
    public ViewModelProvider(LifecycleOwner owner, ViewModelStore store) {
        super(store, new NewInstanceFactory());
    }
}
