package com.melrevan.up7723.sdk.admod;

import static org.robolectric.Shadows.shadowOf;

import adAPP.AdInfoAdapter;
import adAPP.AdReporter;
import adAPP.UrlConfig;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.duokaiyou.sdk.game.yiwanqu.R;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager;

import bz.sdk.okhttp.OkHttpUtils;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * The host's part of a run: the stand-in server, the settings pointing the app at it, the launcher
 * start of SplashActivity, and the main looper run while answers arrive. Each run starts from the
 * app's first state: what an earlier test left in the app's static fields is cleared.
 */
public final class AppRun {
    private static final Path DATA = Paths.get("stubs/server/data");
    public final StandInServer server;

    public AppRun() throws Exception {
        this(DATA);
    }

    /** A run whose stand-in answers from the given data folder. */
    public AppRun(Path data) throws Exception {
        QueuedDownloadManager downloads = ReflectionHelpers.getStaticField(QueuedDownloadManager.class, "instance");
        if (downloads != null) {
            downloads.executor.shutdownNow();
        }
        ReflectionHelpers.setStaticField(QueuedDownloadManager.class, "instance", null);
        QueuedDownloadManager.downloadIds = new HashSet<>();
        ReflectionHelpers.setStaticField(AdReporter.class, "instance", null);
        AdReporter.idKeys.clear();
        AdReporter.reportedKeys.clear();
        AdReporter.pendingIds.clear();
        ZhangXinAdManager.busId = "BUS_ID_PLACEHOLDER";
        ZhangXinAdManager.scene = "1";
        UrlConfig.baseUrl = null; // the splash sets it
        server = StandInServer.start(0, data);
        UrlConfig.releaseUrl = server.baseUrl() + "/api";
        UrlConfig.testUrl = UrlConfig.releaseUrl;
        ZhangXinAdManager.pullUrl = server.baseUrl() + "/zx/pull";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
    }

    /** Starts the splash as the launcher does; returns it after its 1 s step has run. */
    public static SplashActivity launchSplash() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        return splash.get();
    }

    /** The next screen an activity started, brought up. */
    @SuppressWarnings("unchecked")
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A copy of the stand-in's data folder with one file's text replaced, or left out when null. */
    public static Path dataWith(String file, String text) throws Exception {
        Path dir = Files.createTempDirectory("standin-data");
        try (var files = Files.list(DATA)) {
            for (Path source : (Iterable<Path>) files::iterator) {
                Files.copy(source, dir.resolve(source.getFileName()));
            }
        }
        Files.delete(dir.resolve(file));
        if (text != null) {
            Files.writeString(dir.resolve(file), text);
        }
        return dir;
    }

    /** Splash to main screen, then waits until the central config was asked and all answers are in. */
    public MainActivity launchMain() {
        long asked = logged("POST /api aa.e");
        MainActivity main = next(launchSplash(), MainActivity.class);
        if (!waitFor(() -> logged("POST /api aa.e") > asked && settled(), 10000)) {
            throw new AssertionError("the main list did not load");
        }
        return main;
    }

    /**
     * True when no request of the app's HTTP client (lists, reports, pings) is under way and the
     * main looper holds nothing they handed it: a finished call has posted its answer first.
     */
    public static boolean settled() {
        okhttp3.Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** How many of the server's log lines start so. */
    public long logged(String start) {
        return server.log().stream().filter(l -> l.startsWith(start)).count();
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** A row of a screen's list as the screen shows it: scrolled to, laid out, its holder read back. */
    public static AdInfoAdapter.ItemHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        AdInfoAdapter.ItemHolder holder = (AdInfoAdapter.ItemHolder) list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not on the screen");
        }
        return holder;
    }

    public static String describe(AdInfoAdapter.ItemHolder holder) {
        return text(holder.itemView, R.id.tv_name) + " | " + text(holder.itemView, R.id.tv_title) + " | "
                + text(holder.itemView, R.id.tv_tag) + " | " + text(holder.itemView, R.id.tv_info) + " | ["
                + holder.downloadButton.statusText.getText() + "]";
    }

    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(describe(row(list, i)));
        }
        return rows;
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
