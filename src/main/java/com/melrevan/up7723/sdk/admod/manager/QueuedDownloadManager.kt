/*
 * Runs file downloads on a fixed pool of three threads and tracks each download by a string id in
 * concurrent maps. The maps hold listeners, statuses, byte counts and task info for each id.
 * startTask records a task as running and active, resets its status and byte count, then hands a
 * DownloadRunnable that receives this manager to the pool. startNextPending promotes the oldest
 * waiting entry when a slot is free. pause only rewrites the shared status object that the worker
 * reads. The constructor is private, so instances come only from getInstance.
 */
package com.melrevan.up7723.sdk.admod.manager

import adAPP.DownloadRejectedHandler
import adAPP.DownloadRunnable
import adAPP.DownloadThreadFactory
import adAPP.HttpDnsInterceptor
import android.content.Context
import okhttp3.OkHttpClient
import com.melrevan.up7723.sdk.admod.AdModManager
import com.melrevan.up7723.sdk.admod.bean.FileTask
import com.melrevan.up7723.sdk.admod.bean.Status
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class QueuedDownloadManager private constructor() {

    /**
     * Core and maximum size are both 3, so the pool never grows past three threads; at most 100
     * runnables wait in the queue, and any overflow goes to DownloadRejectedHandler.
     */
    @JvmField
    val executor = ThreadPoolExecutor(
        3, 3,
        60L, TimeUnit.SECONDS,
        LinkedBlockingQueue(100),
        DownloadThreadFactory(),
        DownloadRejectedHandler()
    )

    /**
     * Built on first access, so every download shares one client and its HttpDnsInterceptor.
     */
    val okHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HttpDnsInterceptor())
            .build()
    }

    @JvmField
    val listeners = ConcurrentHashMap<String, DownloadListener>()

    /**
     * Each status is wrapped in an AtomicReference so that pause can change it in place while a
     * worker thread reads the same object.
     */
    @JvmField
    val statuses = ConcurrentHashMap<String, AtomicReference<DownloadStatus>>()
    @JvmField
    val downloadedSizes = ConcurrentHashMap<String, AtomicLong>()
    @JvmField
    val activeTasks = ConcurrentHashMap<String, DownloadTaskInfo>()

    // 等待空闲线程的任务
    @JvmField
    val pendingTasks = ConcurrentHashMap<String, DownloadTaskInfo>()

    //正在运行的
    @JvmField
    val runningTasks = ConcurrentHashMap<String, DownloadTaskInfo>()


    companion object {
        @JvmField
        var downloadIds: MutableSet<String> = hashSetOf()

        @Volatile
        private var instance: QueuedDownloadManager? = null

        // 线程安全方法来获取唯一的 DownloadManager 实例
        @JvmStatic
        fun getInstance(): QueuedDownloadManager {
            // Double-checked locking: the volatile field is read without the lock and checked
            // again under it. The stored id set is copied into a new HashSet because the set
            // returned by getStringSet must not be modified; a missing key yields an empty set.
            // AdModManager.currentActivity must be available before the first call.
            return instance ?: synchronized(this) {
                if (downloadIds.isEmpty()) {
                    downloadIds = AdModManager.currentActivity.getSharedPreferences(
                        "DownloadFiles",
                        Context.MODE_PRIVATE
                    ).getStringSet("KEY_DOWNLOAD_IDS", null)?.toHashSet() ?: hashSetOf()
                }
                instance ?: QueuedDownloadManager().also { instance = it }
            }
        }
    }

    /**
     * createTime sets the order used by startNextPending; downloadedSize has no default, so every
     * overload requires it.
     */
    data class DownloadTaskInfo @JvmOverloads constructor(
        val url: String,
        val outputFile: File,
        var totalSize: Long = 0,
        var downloadedSize: Long,
        val createTime: Long = System.currentTimeMillis()
    )

    interface DownloadListener {
        fun onDownloadStart(downloadId: String)
        fun onDownloadError()
        fun onDownloadProgress(downloadId: String, progress: Int)
        fun onDownloadComplete(downloadId: String)
        fun onDownloadPaused(downloadId: String)
        fun onDownloadResumed(downloadId: String)
        fun onCancel()
    }

    enum class DownloadStatus {
        PENDING,      // Task is waiting to start
        DOWNLOADING,  // Task is currently downloading
        PAUSED,       // Task is paused
        COMPLETED,    // Task is completed successfully
        ERROR,        // Task encountered an error
        CANCELLED     // Task was cancelled
    }

    /**
     * Overwrites any existing entries for the same id, so restarting an id resets its status to
     * PENDING and its count to 0; pendingTasks is left untouched.
     */
    fun startTask(
        downloadId: String, taskInfo: DownloadTaskInfo, task: FileTask
    ) {
        runningTasks[downloadId] = taskInfo
        activeTasks[downloadId] = taskInfo
        statuses[downloadId] = AtomicReference(DownloadStatus.PENDING)
        downloadedSizes[downloadId] = AtomicLong(0)
        task.status = Status.DOWNLOADING


        executor.execute(DownloadRunnable(this, downloadId, taskInfo, task))
    }


    fun startNextPending(task: FileTask) {
        // Free slots are the core pool size minus the running entries; with 2 running, 3 - 2 = 1,
        // so one pending task starts.
        val availableThreads = executor.corePoolSize - runningTasks.size
        if (availableThreads > 0 && pendingTasks.isNotEmpty()) {
            // Get the highest priority task based on creation time
            pendingTasks.entries
                .minByOrNull { it.value.createTime }
                ?.let { entry ->
                    val downloadId = entry.key
                    val taskInfo = entry.value
                    // The chosen entry leaves pendingTasks before startTask puts it in
                    // runningTasks, and a new FileTask is built from the caller's context.
                    pendingTasks.remove(downloadId)
                    startTask(downloadId, taskInfo, FileTask(task.context, downloadId, null))
                }
        }
    }

    /**
     * An unknown id, or any status other than DOWNLOADING or PENDING, leaves every map unchanged.
     */
    fun pause(downloadId: String) {
        when (statuses[downloadId]?.get()) {
            DownloadStatus.DOWNLOADING -> {
                // Set status to PAUSED and let the download thread handle it
                statuses[downloadId]?.set(DownloadStatus.PAUSED) ?: return
            }

            DownloadStatus.PENDING -> {
                // Remove from pending tasks since it hasn't started
                pendingTasks.remove(downloadId)
                statuses[downloadId]?.set(DownloadStatus.PAUSED) ?: return
            }

            else -> return // Only DOWNLOADING or PENDING tasks can be paused
        }
    }


}
