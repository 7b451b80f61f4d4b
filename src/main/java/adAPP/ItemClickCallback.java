package adAPP;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.melrevan.up7723.sdk.admod.DownloadManageActivity;
import com.melrevan.up7723.sdk.admod.MainActivity;

/**
 * kind 0: the download manager's list callback, told whether the list is now empty (then the
 * no-data view shows); kind 1: the answer to the main screen's QUERY_ALL_PACKAGES request (the
 * rows are redrawn, as installed apps become visible).
 */
public final class ItemClickCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object owner;

    public ItemClickCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Boolean result) {
        if (kind == 1) {
            Log.e("plugin_", "QUERY_ALL_PACKAGES " + result);
            MainActivity activity = (MainActivity) owner;
            if (result && activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        } else if (result) {
            new MainThreadTask(3, (DownloadManageActivity) owner).run();
        }
    }
}
