/*
 * Shows the queued downloads as a list. On creation it walks the persisted IDs in
 * QueuedDownloadManager.downloadIds, rebuilds a FileTask for each, and turns it into a Bid with an
 * AppInfo for AdInfoAdapter. A task that is neither a channel nor a box ad and has no download URL
 * is not listed: it is paused, its file and stored data are removed, and its ID is dropped and
 * re-saved. An empty ID set, or no task left after that pruning, shows the no-data view instead. A
 * receiver helper is started at the end of onCreate and unregistered in onDestroy, and onResume
 * re-binds the rows.
 */
package com.melrevan.up7723.sdk.admod;

import adAPP.ActivityInitializer;
import adAPP.AdInfoAdapter;
import adAPP.BaseActivity;
import adAPP.ItemClickCallback;
import adAPP.ManageCallback;
import adAPP.MiscUtils;
import adAPP.ViewClickListener;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duokaiyou.sdk.game.yiwanqu.R;
import com.melrevan.up7723.sdk.admod.bean.AppInfo;
import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.bean.FileTask;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class DownloadManageActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public AdInfoAdapter adapter;
    /**
     * Filled only in onCreate in this class; the same list instance is handed to the adapter.
     */
    public final ArrayList<Bid> items = new ArrayList<>();
    public View noDataView;
    /**
     * Kept as a field so onDestroy can reach its receiver and registered flag.
     */
    public ActivityInitializer receiver;

    public static final int DEFAULT_VALUE = 0;

    public DownloadManageActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_download_manager);

        // The layout flags above let content draw under the status bar, so the header is padded
        // down by the status bar height.
        findViewById(R.id.view_info).setPadding(0,MiscUtils.getStatusBarHeight(this),0,0);
        ImageView img_back = findViewById(R.id.img_back);
        noDataView = findViewById(R.id.no_data);
        recyclerView = findViewById(R.id.info_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        if (QueuedDownloadManager.downloadIds.size() != 0) {
            // An explicit Iterator is used so pruned IDs can be removed during the walk without a
            // ConcurrentModificationException.
            Iterator<String> iterator = QueuedDownloadManager.downloadIds.iterator();
            while (iterator.hasNext()) {
                String downloadId = iterator.next();
                // Rebuilds the task's stored metadata from its ID alone; its ad-kind flags decide
                // which Bid fields are filled below.
                FileTask fileTask = new FileTask(this, downloadId, null);
                //非渠道、非盒子且没有下载地址的任务直接清除
                if (!fileTask.isChannelAd() && !fileTask.isBoxAd() && !fileTask.isBoxAd() && TextUtils.isEmpty(fileTask.getDownloadUrl())){
                    // Stops the task before its file and stored data are deleted, so nothing keeps
                    // writing to a removed entry.
                    QueuedDownloadManager.Companion.getInstance().pause(downloadId);
                    if(fileTask.getTargetFile().exists()){
                        fileTask.getTargetFile().delete();
                    }
                    fileTask.removeAllData();
                    iterator.remove();
                    // The shrunken ID set is persisted after each removal rather than once after
                    // the loop.
                    MiscUtils.saveDownloadIds(QueuedDownloadManager.downloadIds);
                    continue;
                }

                // Icon, URL and title are common to every kind; channel ads only get the flag, box
                // ads get id, token and click id, and the rest get download and install URLs.
                Bid bid = new Bid();
                String str_icon = fileTask.getIcon();
                // The Kotlin null checks throw if a field is missing, so a task without an icon,
                // URL, id or other checked field aborts the whole onCreate.
                Intrinsics.checkNotNullExpressionValue(str_icon, "fileTask.icon");
                bid.setIcon(str_icon);
                String str_url = fileTask.getUrl();
                Intrinsics.checkNotNullExpressionValue(str_url, "fileTask.url");
                bid.setApk_url(str_url);
                bid.setTitle(fileTask.getTitle());
                if(fileTask.isChannelAd()){
                    bid.setChannelAd(true);
                }else if(fileTask.isBoxAd()){
                    bid.setBoxAd(true);
                    String str_id = fileTask.getId();
                    Intrinsics.checkNotNullExpressionValue(str_id, "fileTask.id");
                    bid.setAd_id(str_id);
                    bid.setTapToken(fileTask.getAdToken());
                    bid.setClickId(fileTask.getClickId());
                }else{
                    String down_url = fileTask.getDownloadUrl();
                    Intrinsics.checkNotNullExpressionValue(down_url, "fileTask.downloadUrl");
                    bid.setDownload_url(down_url);
                    String install_url = fileTask.getInstallUrl();
                    Intrinsics.checkNotNullExpressionValue(install_url, "fileTask.installUrl");
                    bid.setInstall_url(install_url);
                }



                AppInfo appInfo = new AppInfo();
                String gameName = fileTask.getGameName();
                Intrinsics.checkNotNullExpressionValue(gameName, "fileTask.gameName");
                appInfo.setName(gameName);
                // The task's total byte count is shown as the APK size.
                appInfo.setApk_size(fileTask.getTotalBytes());
                String packageName = fileTask.getFileName();
                Intrinsics.checkNotNullExpressionValue(packageName, "fileTask.fileName");
                appInfo.setPackage_name(packageName);
                bid.setApp_info(appInfo);
                items.add(bid);
            }
            // The adapter is only created when at least one task survived pruning; otherwise the
            // list has no adapter and the no-data view is shown.
            if (items.size() > 0) {
                adapter = new AdInfoAdapter(items,DownloadManageActivity.this,false);
                recyclerView.setAdapter(adapter);
                // MainActivity uses the same callback class with 1 as its permission-result
                // handler; here 0 is passed for item clicks.
                adapter.itemClickCallback = new ItemClickCallback(0, this);
            } else if (noDataView != null) {
                noDataView.setVisibility(View.VISIBLE);
            }
        } else if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
        }
        // The same listener class is used with 2 for the download button in MainActivity; 1 is
        // passed here for the back image.
        img_back.setOnClickListener(new ViewClickListener(this, 1));
        receiver = new ActivityInitializer(this);
        receiver.callback = new ManageCallback(this);
        receiver.start();

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adapter != null) {
            // Re-binds every row on return; adapter stays null when no task was listed, so nothing
            // happens then.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters only when the helper reports it registered, and clears the flag so a
        // repeated call does not unregister twice.
        if (receiver != null && receiver.registered) {
            unregisterReceiver(receiver.receiver);
            receiver.registered = false;
        }
    }

    /**
     * Replaces the view that onCreate toggles when there is nothing to list.
     */
    public void setNoData(View noDataView) {
        this.noDataView = noDataView;
    }
}
