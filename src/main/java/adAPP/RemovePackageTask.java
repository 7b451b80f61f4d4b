/*
 * Runnable that drops one entry from a DownloadManageActivity's item list by position and
 * refreshes its adapter, logging the package name that caused the removal.
 */
package adAPP;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.up7723.sdk.admod.DownloadManageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RemovePackageTask implements Runnable {
    public final String packageName;
    public final DownloadManageActivity activity;
    public final int position;

    public RemovePackageTask(String packageName, DownloadManageActivity activity, int position) {
        this.packageName = packageName;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        String packageName = this.packageName;
        Intrinsics.checkNotNullParameter(packageName, "$packageName");
        DownloadManageActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Log.e("plugin_", "下载管理找到相同包名，删除 ".concat(packageName));
        // remove(int) removes by index, and that index was fixed when the task was built, so it
        // must still point at the same entry when the task runs.
        activity.items.remove(this.position);
        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter != null) {
            // The whole list is redrawn; without an adapter only the backing list changes.
            adapter.notifyDataSetChanged();
        }

    }
}
