/*
 * Handles taps on a DownloadButton for one ad bid by opening the installed app, opening the detail
 * screen, installing a finished APK, or starting, queuing or pausing its download. The owning
 * button supplies the context, the mode flags and the FileTask whose status drives that choice.
 * QueuedDownloadManager holds the shared per-file maps of statuses and of running, pending and
 * active tasks, which this listener reads and writes directly. On the first tap, while the task is
 * still PENDING, ad reports are sent, the package is recorded in the saved download set and the
 * button's progress UI is reset, and only then is the download toggled.
 */
package com.melrevan.up7723.sdk.admod.ui;

import adAPP.AdReporter;
import adAPP.ApkInstaller;
import adAPP.MiscUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melrevan.up7723.sdk.admod.DetailActivity;
import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.bean.FileTask;
import com.melrevan.up7723.sdk.admod.bean.GameInfoBean;
import com.melrevan.up7723.sdk.admod.bean.Status;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadButton owner;
    public final Bid bid;
    public final QueuedDownloadManager manager;

    @Override
    public final void onClick(final View view) {
        // Installed apps are launched instead of downloaded; the launch intent is null when the
        // package has no launchable activity or is not present.
        if (owner.installed) {
            // 已安装则直接打开应用
            final Context context = owner.context;
            final String packageName = bid.getApp_info().getPackage_name();
            try {
                final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    // NEW_TASK is needed when context is not an Activity; CLEAR_TOP brings an
                    // existing instance forward instead of stacking a new one.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(launchIntent);
                } else {
                    Toast.makeText(context, "未找到应用", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(context, "打开应用失败", Toast.LENGTH_SHORT).show();
            }
        } else if (owner.listMode && this.bid.isBoxAd()) {
            final Intent intent = new Intent(owner.context, DetailActivity.class);
            intent.putExtra("bid", bid);
            owner.context.startActivity(intent);
        } else {
            // A null or empty URL stops here, before any report is sent or any status changes.
            if (TextUtils.isEmpty(owner.fileTask.getUrl())) {
                Toast.makeText(owner.context, "下载地址为空", Toast.LENGTH_LONG).show();
                return;
            }
            // The click URL is fetched only on the first tap, while the status is still PENDING,
            // and only for a non-channel, non-box ad shown in list mode.
            if (!bid.getChannelAd() && Status.PENDING == owner.fileTask.getStatus()
                    && owner.listMode && !bid.isBoxAd()) {
                ZhangXinAdManager.getInstance()
                        .fetchUrl(bid.getClick_url(), "掌信广告点击" + bid.getApp_info().getName());
            }
            // A finished file is installed; the cast requires owner.context to be an Activity.
            if (Status.DOWNLOADED == owner.fileTask.getStatus()) {
                ApkInstaller.install((Activity) owner.context,
                        owner.fileTask.getTargetFile());
            } else {
                if (Status.PENDING == owner.fileTask.getStatus()) {
                    // Non-channel box ads send two reports on the first tap: type 3 with a
                    // callback, then type 2 unless the click id recorded in idKeys was already
                    // reported.
                    if (!bid.getChannelAd() && bid.isBoxAd()) {
                        final GameInfoBean bean = new GameInfoBean();
                        bean.setId(bid.getAd_id());
                        bean.setAd_token(bid.getTapToken());
                        bean.setTitle(bid.getApp_info().getName());
                        AdReporter.getInstance(owner.context);
                        final DownloadCallback callback = new DownloadCallback(this);
                        // A null or empty id is replaced by "" so the lookups below use a non-null
                        // key.
                        if (TextUtils.isEmpty(bean.getId())) {
                            bean.setId("");
                        }
                        AdReporter.report(3, bean, callback);
                        if (TextUtils.isEmpty(bean.getId())) {
                            bean.setId("");
                        }
                        // Click ids are de-duplicated through reportedKeys; a null or empty click
                        // id skips that check, so the type 2 report is always sent in that case.
                        final String clickId = AdReporter.idKeys.get(bean.getId());
                        if (TextUtils.isEmpty(clickId) || !AdReporter.reportedKeys.contains(clickId)) {
                            AdReporter.reportedKeys.add(clickId);
                            AdReporter.report(2, bean, null);
                        }
                        // Drops the id from pendingIds once its reports have been issued.
                        if (AdReporter.pendingIds.contains(bean.getId())) {
                            AdReporter.pendingIds.remove(bean.getId());
                        }
                    }
                    // Adds the package to the shared download set and saves the whole updated set.
                    QueuedDownloadManager.downloadIds.add(bid.getApp_info().getPackage_name());
                    MiscUtils.saveDownloadIds(QueuedDownloadManager.downloadIds);
                    // WAITING marks the first tap as handled, so the reports and the UI reset are
                    // not repeated on later taps. The reset runs at once, because click callbacks
                    // arrive on the main thread.
                    owner.fileTask.setStatus(Status.WAITING);
                    ((Activity) owner.context).runOnUiThread(new ResetProgressRunnable(this));
                }
                final FileTask fileTask = owner.fileTask;
                // Kotlin null checks: a null task, file name, URL or parent directory throws here,
                // before the manager is touched.
                Intrinsics.checkNotNullParameter(fileTask, "fileTask");
                final String fileName = fileTask.getFileName();
                Intrinsics.checkNotNullExpressionValue(fileName, "fileTask.fileName");
                final String url = fileTask.getUrl();
                Intrinsics.checkNotNullExpressionValue(url, "fileTask.url");
                final File parentFile = fileTask.getTargetFile().getParentFile();
                Intrinsics.checkNotNullExpressionValue(parentFile, "fileTask.targetFile.parentFile");
                Intrinsics.checkNotNullExpressionValue(fileTask.getFileName(), "fileTask.fileName");
                // Manager status looked up by file name. A file the manager has never seen has no
                // entry, so contains(null) is false and the download is started or queued.
                final AtomicReference<QueuedDownloadManager.DownloadStatus> reference = manager.statuses.get(fileName);
                // A tap on a running or queued download pauses it; any other state, or no state at
                // all, starts or queues it.
                if (Arrays.asList(new QueuedDownloadManager.DownloadStatus[]{
                        QueuedDownloadManager.DownloadStatus.DOWNLOADING,
                        QueuedDownloadManager.DownloadStatus.PENDING
                }).contains(reference != null ? reference.get() : null)) {
                    manager.pause(fileName);
                } else {
                    final File targetFile = fileTask.getTargetFile();
                    if (!parentFile.exists()) {
                        // Creates the whole missing directory chain for the target file.
                        parentFile.mkdirs();
                    }
                    Intrinsics.checkNotNullExpressionValue(targetFile, "outputFile");
                    // Resumes from the byte count already stored in the FileTask.
                    final QueuedDownloadManager.DownloadTaskInfo taskInfo = new QueuedDownloadManager.DownloadTaskInfo(
                            url, targetFile, fileTask.getDownloadedBytes()
                    );
                    // Queues the task when every core pool thread is busy. With a core pool of 3
                    // and 3 running tasks, a fourth is registered as PENDING with a zero size, and
                    // only the listener's start callback fires; a second tap then finds PENDING
                    // and pauses it.
                    if (manager.runningTasks.size() >= manager.executor.getCorePoolSize()) {
                        manager.pendingTasks.put(fileName, taskInfo);
                        manager.activeTasks.put(fileName, taskInfo);
                        manager.statuses.put(fileName, new AtomicReference<>(
                                QueuedDownloadManager.DownloadStatus.PENDING));
                        manager.downloadedSizes.put(fileName, new AtomicLong(0L));
                        final QueuedDownloadManager.DownloadListener listener = manager.listeners
                                .get(fileName);
                        if (listener != null) {
                            listener.onDownloadStart(fileName);
                        }
                    } else {
                        // A free slot means the manager starts the task right away.
                        manager.startTask(fileName, taskInfo, fileTask);
                    }
                }
            }
        }
    }

    public DownloadClickListener(
            DownloadButton owner,
            Bid bid,
            QueuedDownloadManager manager
    ) {
        this.owner = owner;
        this.bid = bid;
        this.manager = manager;
    }
}
