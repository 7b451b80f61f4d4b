/*
 * Runs one queued download on a worker thread and claims it by switching its shared status from
 * PENDING to DOWNLOADING, so only one runner of the id goes ahead. When a partial file exists it
 * asks for the remaining byte range, then streams the body into the file. The byte count is copied
 * into the task info, the manager's size map and the FileTask. Before each callback it looks up
 * the listener again. On every exit path, finish() clears the manager's records and starts the
 * next pending task.
 */
package adAPP;

import com.melrevan.up7723.sdk.admod.bean.FileTask;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager.DownloadListener;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager.DownloadStatus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one task into its file, going on from the bytes already on disk, until it is complete
 * or its status turns PAUSED; keeps the FileTask record and the listener up to date, then starts
 * the next pending task.
 */
public final class DownloadRunnable implements Runnable {
    public final QueuedDownloadManager manager;
    public final String downloadId;
    public final QueuedDownloadManager.DownloadTaskInfo taskInfo;
    public final FileTask fileTask;

    public DownloadRunnable(QueuedDownloadManager manager, String downloadId,
                            QueuedDownloadManager.DownloadTaskInfo taskInfo, FileTask fileTask) {
        this.manager = manager;
        this.downloadId = downloadId;
        this.taskInfo = taskInfo;
        this.fileTask = fileTask;
    }

    @Override
    public void run() {
        AtomicReference<DownloadStatus> status = manager.statuses.get(downloadId);
        // A missing status, or any status other than PENDING, ends the run without downloading,
        // but finish() still runs so the queue moves on.
        if (status == null || !status.compareAndSet(DownloadStatus.PENDING, DownloadStatus.DOWNLOADING)) {
            finish();
            return;
        }
        // The bytes on disk decide between resuming and starting: a 3000-byte partial file gives
        // onDownloadResumed and a Range header of "bytes=3000-".
        long downloaded = taskInfo.getOutputFile().exists() ? taskInfo.getOutputFile().length() : 0L;
        DownloadListener listener = listener();
        if (listener != null) {
            if (downloaded > 0) {
                listener.onDownloadResumed(downloadId);
            } else {
                listener.onDownloadStart(downloadId);
            }
        }
        Request.Builder request = new Request.Builder().url(taskInfo.getUrl());
        if (downloaded > 0) {
            request.header("Range", "bytes=" + downloaded + "-");
        }
        try (Response response = manager.getOkHttpClient().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: " + response.code());
            }
            // A 206 means the server honoured the range, so the file is appended to. Any other
            // success code sends the whole body, so the file is overwritten and the count restarts
            // at 0.
            boolean append = response.code() == 206;
            if (!append) {
                downloaded = 0L;
            }
            // The content length counts only what is still to come: 3000 bytes on disk plus 7000
            // remaining gives a total of 10000.
            long total = downloaded + body.contentLength();
            taskInfo.setTotalSize(total);
            fileTask.setTotalBytes(total);
            // This can be null when the manager has no size entry for the id; the count then goes
            // only to taskInfo and fileTask.
            AtomicLong size = manager.downloadedSizes.get(downloadId);
            byte[] buffer = new byte[8192];
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(taskInfo.getOutputFile(), append)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    taskInfo.setDownloadedSize(downloaded);
                    if (size != null) {
                        size.set(downloaded);
                    }
                    // The long arithmetic keeps downloaded * 100 from overflowing. Callbacks fire
                    // only when the whole percent changes: going from 3000 to 3500 of 10000 moves
                    // the progress from 30 to 35.
                    int progress = total > 0 ? (int) (downloaded * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        fileTask.setDownloadedBytes(downloaded);
                        listener = listener();
                        if (listener != null) {
                            listener.onDownloadProgress(downloadId, progress);
                        }
                    }
                    // The pause flag is checked after each buffer write. Returning keeps the
                    // partial file for a later Range resume, leaves the status PAUSED, and still
                    // runs finish().
                    if (status.get() == DownloadStatus.PAUSED) {
                        fileTask.setDownloadedBytes(downloaded);
                        listener = listener();
                        if (listener != null) {
                            listener.onDownloadPaused(downloadId);
                        }
                        return;
                    }
                }
            }
            fileTask.setDownloadedBytes(downloaded);
            // This is reached only after the stream ends, so COMPLETED means the whole body was
            // written.
            status.set(DownloadStatus.COMPLETED);
            listener = listener();
            if (listener != null) {
                listener.onDownloadComplete(downloadId);
            }
        } catch (IOException e) {
            AppLog.log("download", downloadId + " " + e);
            // A failed call, a non-success code, a missing body, or a read or write error all end
            // here as ERROR.
            status.set(DownloadStatus.ERROR);
            listener = listener();
            if (listener != null) {
                listener.onDownloadError();
            }
        } finally {
            finish();
        }
    }

    /** The button now showing this download (a new screen may have taken it over). */
    private DownloadListener listener() {
        return manager.listeners.get(downloadId);
    }

    private void finish() {
        // Both maps drop the id before startNextPending runs, on every path out of run().
        manager.runningTasks.remove(downloadId);
        manager.activeTasks.remove(downloadId);
        manager.startNextPending(fileTask);
    }
}
