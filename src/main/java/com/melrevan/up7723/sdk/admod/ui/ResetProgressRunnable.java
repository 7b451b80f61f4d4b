/*
 * Puts a DownloadButton back at zero progress after its first download tap. The progress bar is
 * shown at 0, and the status label is set to 0% but hidden, matching the downloading look that
 * DownloadingRunnable applies.
 */
package com.melrevan.up7723.sdk.admod.ui;

import android.graphics.Color;
import android.view.View;

public final class ResetProgressRunnable implements Runnable {
    public final DownloadClickListener clickListener;

    public ResetProgressRunnable(final DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        final DownloadClickListener listener = this.clickListener;
        listener.owner.progressBar.setVisibility(View.VISIBLE);
        listener.owner.progressBar.setProgress(0);
        listener.owner.statusText.setText("0%");
        listener.owner.statusText.setTextColor(Color.WHITE);
        listener.owner.statusText.setVisibility(View.GONE);
    }
}
