/*
 * Switches a DownloadButton to its paused state: status PAUSE, progress bar hidden, an outlined
 * rounded background with corner radius 20 * scale, and a visible resume label.
 */
package com.melrevan.up7723.sdk.admod.ui;

import adAPP.DrawableUtils;

import android.view.View;

import com.melrevan.up7723.sdk.admod.bean.Status;

public final class PauseRunnable implements Runnable {
    public final DownloadStateListener listener;

    public PauseRunnable(final DownloadStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Because the status is no longer PENDING, the next tap skips the first-tap reports in
        // DownloadClickListener.
        listener.owner.fileTask.setStatus(Status.PAUSE);
        listener.owner.progressBar.setVisibility(View.GONE);
        listener.owner.setBackground(
                DrawableUtils.strokedRoundRect(listener.scale * 20, listener.scale / 2,
                        -34009));
        listener.owner.statusText.setText("继续");
        listener.owner.statusText.setTextColor(-34009);
        listener.owner.statusText.setVisibility(View.VISIBLE);
    }
}
