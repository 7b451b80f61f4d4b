/*
 * Applies one progress update to a DownloadButton: it marks the FileTask DOWNLOADING, stores the
 * given percentage and shows the progress bar at that value.
 */
package com.melrevan.up7723.sdk.admod.ui;

import android.graphics.Color;
import android.view.View;

import com.melrevan.up7723.sdk.admod.bean.Status;

public final class DownloadingRunnable implements Runnable {
    public final DownloadStateListener listener;
    public final int progress;

    public DownloadingRunnable(final DownloadStateListener listener, final int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public final void run() {
        listener.owner.fileTask.setStatus(Status.DOWNLOADING);
        listener.owner.fileTask.setProgress(this.progress);
        listener.owner.progressBar.setVisibility(View.VISIBLE);
        listener.owner.progressBar.setProgress(this.progress);
        // The percentage label is refreshed but kept hidden, so only the bar is visible while
        // downloading.
        listener.owner.statusText.setText(this.progress + "%");
        listener.owner.statusText.setVisibility(View.GONE);
        listener.owner.statusText.setTextColor(Color.WHITE);
    }
}
