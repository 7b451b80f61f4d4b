package com.melrevan.up7723.sdk.admod;

import static org.robolectric.Shadows.shadowOf;

import adAPP.AdInfoAdapter;
import adAPP.UrlConfig;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.duokaiyou.sdk.game.yiwanqu.R;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * The host's part of a run: the stand-in server, the settings pointing the app at it, the launcher
 * start of SplashActivity, and the main looper run while answers arrive.
 */
public final class AppRun {
    public final StandInServer server;

    public AppRun() throws Exception {
        server = StandInServer.start(0, Paths.get("stubs/server/data"));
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

    /** Splash to main screen, then waits until the three sources have been answered. */
    public MainActivity launchMain() {
        MainActivity main = next(launchSplash(), MainActivity.class);
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("POST /api aa.gaa")), 10000);
        waitFor(() -> false, 600);
        return main;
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

    /** One bound row of a list, as the screen shows it. */
    public static AdInfoAdapter.ItemHolder row(AdInfoAdapter adapter, int position) {
        AdInfoAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(adapter.activity), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    public static String describe(AdInfoAdapter.ItemHolder holder) {
        return text(holder.itemView, R.id.tv_name) + " | " + text(holder.itemView, R.id.tv_title) + " | "
                + text(holder.itemView, R.id.tv_tag) + " | " + text(holder.itemView, R.id.tv_info) + " | ["
                + holder.downloadButton.statusText.getText() + "]";
    }

    public static List<String> rows(AdInfoAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.add(describe(row(adapter, i)));
        }
        return rows;
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
