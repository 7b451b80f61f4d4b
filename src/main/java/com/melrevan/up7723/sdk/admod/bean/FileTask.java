/*
 * Tracks one APK download for an ad: the target file in the external cache, its source and install
 * URLs, the ad identifiers and the byte counters. The constructor seeds fields from a Bid and then
 * lets loadPersistedStatus overwrite them with whatever was saved under the file name in the
 * DownloadManager preferences. That same call reconciles the saved status with the file on disk.
 * setStatus, setDownloadedBytes and setTotalBytes with a positive size write every field back
 * through persistAllData, while the other setters only change memory until the next persist.
 * Preference writes and removals in one instance share preferenceLock, and removeAllData clears
 * the keys and deletes the file.
 */
package com.melrevan.up7723.sdk.admod.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class FileTask {
    private final Context context;
    private File targetFile;
    private String fileName;
    private String url; //下载文件的url地址
    /**
     * Stays -1 until a size arrives from the bid's app info, from the preferences, or from a
     * positive setTotalBytes call.
     */
    private long totalBytes = -1; //需要下载的总字节数
    private long downloadedBytes; //目前已经下载的字节数
    /**
     * Keeps a full write in persistAllData and a full removal in removeAllData from interleaving
     * within this instance.
     */
    private final Object preferenceLock = new Object();
    private String unzipDir; //解压目标目录
    /**
     * Kept in memory only, like unzipDir; persistAllData does not save it, so a new instance
     * starts at 0.
     */
    private int progress;
    private Status status;
    private String icon;
    private String title;
    private String downloadUrl;
    private String installUrl;
    private String clickId;
    private String adToken;
    private String id;
    private String gameName;
    private boolean isBoxAd = false;
    private boolean isChannelAd = false;

    /**
     * The ad id, tap token and click id are copied only when the bid is a box ad; otherwise they
     * stay null unless restored from preferences.
     */
    public FileTask( Context context, String fileName, Bid bid) {
        this.context = context;
        // The file name is also the preference key prefix, so a task named foo is saved as foo.apk
        // and its status is stored under foo_status.
        this.targetFile = new File(context.getExternalCacheDir(), fileName + ".apk");
        this.fileName = fileName;
        if (bid != null) {
            this.url = bid.getApk_url();
            this.icon = bid.getIcon();
            this.gameName = bid.getApp_info() != null ? bid.getApp_info().getName() : null;
            this.title = bid.getTitle();
            // Without app info the size keeps its -1 default.
            this.totalBytes = bid.getApp_info() != null ? bid.getApp_info().getApk_size() : totalBytes;
            this.downloadUrl = bid.getDownload_url();
            this.installUrl = bid.getInstall_url();
            isChannelAd = bid.getChannelAd();
            if(bid.isBoxAd()){
                isBoxAd = bid.isBoxAd();
                id = bid.getAd_id();
                adToken = bid.getTapToken();
                clickId = bid.getClickId();
            }

        }

        // Runs last, so non-empty saved values override the bid's values; for example a saved _url
        // replaces the bid's APK URL. It uses preferenceLock, which the field initializer has
        // already set before the constructor body runs.
        status = loadPersistedStatus();

    }

    private SharedPreferences getSharedPreferences() {

        return context.getSharedPreferences("DownloadManager",Context.MODE_PRIVATE);
    }

    /**
     * Restores the saved fields first, then picks the starting status from the saved status name
     * and the state of the file on disk.
     */
    private Status loadPersistedStatus() {
        SharedPreferences pref = getSharedPreferences();
        // A task that was never saved starts as PENDING.
        String statusStr = pref.getString(this.fileName + "_status", Status.PENDING.name());

        // 读取总大小和已下载大小
        totalBytes = pref.getLong(this.fileName + "_total", totalBytes);
        downloadedBytes = pref.getLong(this.fileName + "_download", 0);
        String word = pref.getString(this.fileName + "_url","");
        // An empty string counts as absent, so a missing key leaves the bid's value in place; each
        // text field below follows the same pattern.
        if (!TextUtils.isEmpty(word)){
            this.url = word;
        }
        word = pref.getString(this.fileName + "_icon","");
        if (!TextUtils.isEmpty(word)){
            this.icon = word;
        }
        word = pref.getString(this.fileName + "_gameName","");
        if (!TextUtils.isEmpty(word)){
            this.gameName = word;
        }
        word = pref.getString(this.fileName + "_title","");
        if (!TextUtils.isEmpty(word)){
            this.title = word;
        }
        word = pref.getString(this.fileName + "_downloadurl","");
        if (!TextUtils.isEmpty(word)){
            this.downloadUrl = word;
        }

        word = pref.getString(this.fileName + "_installurl","");
        if (!TextUtils.isEmpty(word)){
            this.installUrl = word;
        }
        word = pref.getString(this.fileName + "_id","");
        if (!TextUtils.isEmpty(word)){
            this.id = word;
        }
        word = pref.getString(this.fileName + "_token","");
        if (!TextUtils.isEmpty(word)){
            this.adToken = word;
        }

        word = pref.getString(this.fileName + "_clickid","");
        if (!TextUtils.isEmpty(word)){
            this.clickId = word;
        }
        // Booleans fall back to the values the constructor set when no key exists.
        this.isBoxAd = pref.getBoolean(this.fileName + "_boxad",isBoxAd);
        this.isChannelAd = pref.getBoolean(this.fileName + "_channelad",isChannelAd);

            // 如果文件存在且是完成状态，进一步校验大小
            if (Status.DOWNLOADED.name().equals(statusStr) && targetFile.exists()) {
                // -1 is the default when no total was saved and never equals a file length, so
                // this early return needs the length to match the saved total.
                long expectedSize = pref.getLong(this.fileName + "_total", -1);
                if (expectedSize == targetFile.length()) {
                    return Status.DOWNLOADED;
                }
            }
            // Example: saved status DOWNLOADING with a 0-byte file. The file is deleted and the
            // status becomes PENDING, which the next check leaves alone, so PENDING is returned
            // while the old status stays in preferences until the next persist.
            if (targetFile.exists() && ( statusStr.equals(Status.PAUSE.toString()) ||
                                        statusStr.equals(Status.DOWNLOADING.toString()) ||
                                        statusStr.equals(Status.DOWNLOADED.toString()) ||
                                        statusStr.equals(Status.COMPLETED.toString())
            ) && targetFile.length() == 0){// 处理一下下载过程突然中断的问题
                //文件存在但大小为0，说明是不完整的安装包，删除原文件重新下载
                targetFile.delete();
                statusStr = Status.PENDING.toString(); //将目前的状态填充为pending，继续进行后续的操作
            }
                //如果文件不存在，且文档记录的状态不是等待或者pending 删除所有相关信息
            if (!targetFile.exists() && !statusStr.equals(Status.WAITING.toString()) && !statusStr.equals(Status.PENDING.toString())) {
                // Example: saved FAILED or PAUSE with no file on disk. Every key for this name is
                // cleared and the task restarts as PENDING. WAITING and PENDING survive a missing
                // file because no bytes are expected yet.
                removeAllData();
                return Status.PENDING;
            }



        // Status.valueOf throws IllegalArgumentException if the saved name matches no constant.
        return Status.valueOf(statusStr);
    }

    public String getAdToken() {
        return adToken;
    }

    public String getClickId() {
        return clickId;
    }

    // 持久化所有数据
    public void persistAllData() {
        // Writes every field in one editor, including unchanged ones; apply updates memory at once
        // and disk asynchronously. Under the SharedPreferences editor contract, a null string
        // removes its key.
        synchronized (preferenceLock) {
            SharedPreferences.Editor edit = getSharedPreferences()
                    .edit();
            edit.putString(this.fileName + "_status", status.name());
            edit.putLong(this.fileName + "_total", totalBytes);
            edit.putString(this.fileName + "_url",this.url);
            edit.putLong(this.fileName + "_download", downloadedBytes);
            edit.putString(this.fileName + "_icon", icon);
            edit.putString(this.fileName + "_title", title);
            edit.putString(this.fileName + "_gameName", gameName);
            edit.putString(this.fileName + "_downloadurl", downloadUrl);
            edit.putString(this.fileName + "_installurl", installUrl);
            edit.putString(this.fileName + "_id", id);
            edit.putString(this.fileName + "_token", adToken);
            edit.putString(this.fileName + "_clickid", clickId);
            edit.putBoolean(this.fileName + "_boxad", isBoxAd);
            edit.putBoolean(this.fileName + "_channelad", isChannelAd);
            edit.apply();
        }
    }

    public boolean isChannelAd() {
        return isChannelAd;
    }

    public void setChannelAd(boolean channelAd) {
        isChannelAd = channelAd;
    }

    public void setAdToken(String adToken) {
        this.adToken = adToken;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public Context getContext() {
        return context;
    }


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public int getProgress() {
        return progress;
    }

    public Status getStatus() {
        return status;
    }

    public File getTargetFile() {
        return targetFile;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getUnzipDir() {
        return unzipDir;
    }

    public String getUrl() {
        return url;
    }


    /**
     * Removes every key persistAllData writes, plus a _desc key it never writes, then deletes the
     * file. After this, a new FileTask with the same name starts from PENDING; this instance's
     * fields are left unchanged.
     */
    public void removeAllData() {
        synchronized (preferenceLock) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            // For one specific file name, a stack trace is logged so the calling path shows up in
            // the log.
            if (this.fileName.equals("com.gof.china")){
                Log.e("asdada","asdasdas",new Throwable());
            }
            editor.remove(this.fileName + "_title");
            editor.remove(this.fileName + "_status");
            editor.remove(this.fileName + "_total");
            editor.remove(this.fileName + "_url");
            editor.remove(this.fileName + "_download");
            editor.remove(this.fileName + "_icon");
            editor.remove(this.fileName + "_desc");
            editor.remove(this.fileName + "_gameName");
            editor.remove(this.fileName + "_downloadurl");
            editor.remove(this.fileName + "_installurl");
            editor.remove(this.fileName + "_id");
            editor.remove(this.fileName + "_token");
            editor.remove(this.fileName + "_clickid");
            editor.remove(this.fileName + "_boxad");
            editor.remove(this.fileName + "_channelad");
            editor.apply();
            if (targetFile.exists()) {
                targetFile.delete();
            }
            // Each removal logs the file name with a stack trace.
            Log.e("aaaaaaa" ,"被删除 " + this.fileName,new Throwable());
        }

    }

    public void setBoxAd(boolean boxAd) {
        isBoxAd = boxAd;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Each call rewrites all keys, so calling it once per received chunk writes the preferences
     * once per chunk.
     */
    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
        persistAllData();
    }

    /**
     * Changes only the key prefix for later reads and writes; targetFile and any keys saved under
     * the old name stay as they are.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Persists at once, so loadPersistedStatus reads this status back when the next instance is
     * built.
     */
    public void setStatus(Status status) {
        this.status = status;
        persistAllData();
    }

    public void setTargetFile(File targetFile) {
        this.targetFile = targetFile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Zero or negative sizes are ignored and nothing is persisted, so an unknown length of -1
     * cannot overwrite a known total.
     */
    public void setTotalBytes(long totalBytes) {
        if (totalBytes > 0){
            this.totalBytes = totalBytes;
            persistAllData();
        }else {
            System.out.println();
        }
    }

    public void setUnzipDir(String unzipDir) {
        this.unzipDir = unzipDir;
    }

    public boolean isBoxAd() {
        return isBoxAd;
    }
}
