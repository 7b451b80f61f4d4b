/*
 * Relays QueuedDownloadManager callbacks to one DownloadButton, posting every update through the
 * button's Activity with runOnUiThread. Start, progress and resume become a DownloadingRunnable
 * carrying a percentage, error and pause share PauseRunnable, completion has its own runnable, and
 * cancel redraws the button from scratch through refreshState.
 */
package com.melrevan.up7723.sdk.admod.ui;

import adAPP.DisplayUtils;

import android.app.Activity;

import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager;

/**
 * Shows a download's progress, pause and completion on its button, on the UI thread.
 */
public final class DownloadStateListener implements QueuedDownloadManager.DownloadListener {
    public final DownloadButton owner;
    public final Bid bid;
    public final int scale = DisplayUtils.dpToPx(1f);

    public DownloadStateListener(DownloadButton owner, Bid bid) {
        this.owner = owner;
        this.bid = bid;
    }

    /**
     * Requires the button's context to be an Activity; any other context makes this cast throw.
     */
    private void post(Runnable runnable) {
        ((Activity) owner.context).runOnUiThread(runnable);
    }

    @Override
    public void onDownloadStart(String downloadId) {
        post(new DownloadingRunnable(this, 0));
    }

    @Override
    public void onDownloadError() {
        post(new PauseRunnable(this));
    }

    @Override
    public void onDownloadProgress(String downloadId, int progress) {
        post(new DownloadingRunnable(this, progress));
    }

    @Override
    public void onDownloadComplete(String downloadId) {
        post(new DownloadCompleteRunnable(this));
    }

    @Override
    public void onDownloadPaused(String downloadId) {
        post(new PauseRunnable(this));
    }

    @Override
    public void onDownloadResumed(String downloadId) {
        long total = owner.fileTask.getTotalBytes();
        // Resume recomputes the percentage from the task's byte counts, e.g. 100 of 400 bytes
        // gives 25, and 0 while the total is unknown.
        post(new DownloadingRunnable(this, total > 0 ? (int) (owner.fileTask.getDownloadedBytes() * 100 / total) : 0));
    }

    @Override
    public void onCancel() {
        post(() -> owner.refreshState(bid));
    }
}
