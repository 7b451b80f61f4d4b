package adAPP;

import com.melrevan.up7723.sdk.admod.DownloadManageActivity;
import com.melrevan.up7723.sdk.admod.bean.Bid;

/**
 * The download manager's install listener: drops the installed game's row, and tells the list
 * callback whether the list is now empty.
 */
public final class ManageCallback implements ActivityInitializer.InstallListener {
    public final DownloadManageActivity activity;

    public ManageCallback(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInstallComplete(String packageName, String appName) {
        for (int i = 0; i < activity.items.size(); i++) {
            Bid bid = activity.items.get(i);
            if (bid.getApp_info() != null && packageName.equals(bid.getApp_info().getPackage_name())) {
                activity.runOnUiThread(new RemovePackageTask(packageName, activity, i));
                if (activity.adapter != null && activity.adapter.itemClickCallback != null) {
                    activity.adapter.itemClickCallback.onActivityResult(activity.items.isEmpty());
                }
                return;
            }
        }
    }
}
