/*
 * Switches a DownloadButton to its finished state. It shows a completion toast, marks the FileTask
 * DOWNLOADED, and replaces the progress bar with a filled rounded background and the install
 * label. It then starts installing the APK right away. It changes views, so it must run on the
 * main thread.
 */
package com.melrevan.up7723.sdk.admod.ui;

import adAPP.ApkInstaller;
import adAPP.DrawableUtils;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.melrevan.up7723.sdk.admod.bean.Status;

public final class DownloadCompleteRunnable implements Runnable {
    public final DownloadStateListener listener;

    public DownloadCompleteRunnable(final DownloadStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Toast.makeText(listener.owner.context,
                listener.bid.getApp_info().getName() + "下载完成", Toast.LENGTH_LONG)
                .show();
        final DownloadButton owner = listener.owner;
        // With DOWNLOADED set, a later tap installs the file instead of downloading it again.
        owner.fileTask.setStatus(Status.DOWNLOADED);
        owner.progressBar.setVisibility(View.GONE);
        owner.setBackground(DrawableUtils.filledRoundRect(listener.scale * 20, -5412));
        owner.statusText.setText("安装");
        owner.statusText.setTextColor(-34009);
        owner.statusText.setVisibility(View.VISIBLE);
        ApkInstaller.install((Activity) owner.context,
                owner.fileTask.getTargetFile());
    }
}
