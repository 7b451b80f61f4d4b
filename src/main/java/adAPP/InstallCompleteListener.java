/*
 * Handles an install-complete callback for a queued download by reporting it, deleting its file
 * and removing the task's records. onInstallComplete rebuilds the FileTask for the task id and
 * fires the install report URL if one is set. It then clears the file and stored data, drops the
 * id from QueuedDownloadManager.downloadIds, saves that collection and refreshes the activity's
 * list adapter.
 */
package adAPP;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.up7723.sdk.admod.MainActivity;
import com.melrevan.up7723.sdk.admod.bean.FileTask;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

import kotlin.jvm.internal.Intrinsics;

public final class InstallCompleteListener implements ActivityInitializer.InstallListener {
    public final MainActivity activity;

    @Override
    public final void onInstallComplete(String taskId, String appName) {
        // Only appName is null-checked, and this runs before the try block, so its failure is not
        // caught below.
        Intrinsics.checkNotNullParameter(appName, "appName");
        MainActivity mainActivity = this.activity;
        try {
            Log.e("zhangxin", "应用安装: " + appName + " (" + taskId + ')');
            FileTask fileTask = new FileTask(mainActivity, taskId, null);
            if (!TextUtils.isEmpty(fileTask.getInstallUrl())) {
                ZhangXinAdManager manager = ZhangXinAdManager.getInstance();
                String installUrl = fileTask.getInstallUrl();
                manager.fetchUrl(installUrl, "掌信安装完成上报 ".concat(taskId));
            }
            if (fileTask.getTargetFile().exists()) {
                fileTask.getTargetFile().delete();
            }
            fileTask.removeAllData();
            // The static id collection is changed first and then saved, so the persisted copy
            // matches the in-memory one.
            QueuedDownloadManager.downloadIds.remove(taskId);
            MiscUtils.saveDownloadIds(QueuedDownloadManager.downloadIds);
            RecyclerView.Adapter adapter = mainActivity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("plugin_", "安装后监听回调报错");
            e.printStackTrace();
        }
    }

    public InstallCompleteListener(MainActivity activity) {
        this.activity = activity;
    }
}
