/*
 * Renders one game's download state in a FrameLayout that stacks a horizontal progress bar under a
 * centered status text, both filling the button. setBid must be called first: it builds the
 * FileTask for the bid's package, registers a DownloadStateListener under the task's file name in
 * the shared QueuedDownloadManager, sets the click handler and draws the first state. refreshState
 * combines three sources, the installed check from PackageManager, the FileTask's saved status and
 * the manager's live status map, then shows either a percentage bar or a styled label.
 */
package com.melrevan.up7723.sdk.admod.ui;

import adAPP.DisplayUtils;
import adAPP.DrawableUtils;
import adAPP.MiscUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.bean.FileTask;
import com.melrevan.up7723.sdk.admod.bean.Status;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A game's download button: a progress bar and a status text showing its FileTask's state, or
 * "打开" when the game is installed. A tap runs DownloadClickListener.
 */
public class DownloadButton extends FrameLayout {
    public Context context;
    public boolean installed;
    public boolean listMode;
    public boolean showFileSize = true;
    public FileTask fileTask;
    public final ProgressBar progressBar;
    public final TextView statusText;
    /**
     * One dp in pixels; the corner radius and stroke width below are multiples of it, e.g. a 20 dp
     * radius is scale * 20.
     */
    public final int scale = DisplayUtils.dpToPx(1f);

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBid(Bid bid) {
        QueuedDownloadManager manager = QueuedDownloadManager.getInstance();
        fileTask = new FileTask(context, bid.getApp_info().getPackage_name(), bid);
        // The put keys the listener by file name, so binding another button to the same game
        // replaces this button's registration.
        manager.listeners.put(fileTask.getFileName(), new DownloadStateListener(this, bid));
        setOnClickListener(new DownloadClickListener(this, bid, manager));
        // Runs last because it reads fileTask, which must already exist.
        refreshState(bid);
    }

    public void setTextSize(int size) {
        statusText.setTextSize(size);
    }

    /** Shows the installed state or the task's state; a download no thread runs shows as paused. */
    public void refreshState(Bid bid) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // only path to installed = false.
            context.getPackageManager().getPackageInfo(bid.getApp_info().getPackage_name(), 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        Status status = fileTask.getStatus();
        // The manager keeps live state per file name; a missing entry, or one that is neither
        // DOWNLOADING nor PENDING, means no worker is handling this download.
        AtomicReference<QueuedDownloadManager.DownloadStatus> runningStatus =
                QueuedDownloadManager.getInstance().statuses.get(fileTask.getFileName());
        QueuedDownloadManager.DownloadStatus running = runningStatus != null ? runningStatus.get() : null;
        boolean active = running == QueuedDownloadManager.DownloadStatus.DOWNLOADING
                || running == QueuedDownloadManager.DownloadStatus.PENDING;
        // A saved DOWNLOADING or WAITING status with no live worker behind it is rewritten to
        // PAUSE, both through setStatus and locally, so the button offers 继续 instead of a bar that
        // never moves.
        if (!installed && (status == Status.DOWNLOADING || status == Status.WAITING) && !active) {
            fileTask.setStatus(Status.PAUSE);
            status = Status.PAUSE;
        }
        if (!installed && (status == Status.DOWNLOADING || status == Status.WAITING)) {
            long total = fileTask.getTotalBytes();
            // The multiplication happens in long before the cast: 150000 of 307200 bytes gives
            // 15000000 / 307200 = 48; a zero total shows 0 instead of dividing by zero.
            int progress = total > 0 ? (int) (fileTask.getDownloadedBytes() * 100 / total) : 0;
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
            statusText.setText(progress + "%");
            // The percentage text is set but hidden, so only the bar shows while downloading.
            statusText.setVisibility(View.GONE);
            return;
        }
        progressBar.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        if (status == Status.PAUSE && !installed) {
            setBackground(DrawableUtils.strokedRoundRect(scale * 20, scale / 2, -34009));
            statusText.setText("继续");
            statusText.setTextColor(-34009);
            return;
        }
        // Installed wins over any task state; otherwise DOWNLOADED gives 安装 and every other status
        // 下载.
        String text = installed ? "打开" : status == Status.DOWNLOADED ? "安装" : "下载";
        // The size suffix is added only for a PENDING task whose total is already known and only
        // while showFileSize is on.
        if (!installed && status == Status.PENDING && showFileSize && fileTask.getTotalBytes() > 0) {
            text = text + " " + MiscUtils.formatFileSize(fileTask.getTotalBytes());
        }
        // A downloaded but not installed game inverts the style, fill -5412 with text -34009,
        // while every other case fills -34009 with white text.
        setBackground(DrawableUtils.filledRoundRect(scale * 20, status == Status.DOWNLOADED && !installed ? -5412 : -34009));
        statusText.setText(text);
        statusText.setTextColor(status == Status.DOWNLOADED && !installed ? -34009 : Color.WHITE);
    }
}
