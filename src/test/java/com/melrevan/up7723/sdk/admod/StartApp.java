/*
 * Runs the app under Robolectric as a scripted session that prints what a user would see. start
 * launches the main screen, then reads comma-separated actions from the actions system property
 * and performs them in order, printing the screen and any new server log lines after each one. The
 * fields carry state between actions: main is the current main screen, detail is the last detail
 * screen opened (needed by viewer and by the detail path of download), and logged counts the log
 * lines already printed.
 */
package com.melrevan.up7723.sdk.admod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.duokaiyou.sdk.game.yiwanqu.R;
import com.melrevan.up7723.sdk.admod.ui.DownloadButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): the stand-in server, then the app launched as the launcher
 * would, printing what the main screen shows; then the user's taps named in -Dactions (comma
 * separated: open:ROW, viewer:SHOT, download:ROW, manager, install:PACKAGE, relaunch), each
 * printing what the screen shows; last, what the server was asked.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private AppRun run;
    private MainActivity main;
    private DetailActivity detail;
    /**
     * Cursor into the server log; lines before it have been printed already.
     */
    private int logged;

    @Test
    public void start() throws Exception {
        run = new AppRun();
        // Prints the server's base URL first.
        System.out.println("stand-in: " + run.server.baseUrl());
        showMain();
        // With no actions property, the split yields one empty string, which falls to default and
        // only prints the log.
        for (String action : System.getProperty("actions", "").split(",")) {
            // Each action is a name, optionally followed by a colon and one argument, as in
            // open:2.
            String[] parts = action.trim().split(":");
            System.out.println("== " + action.trim());
            switch (parts[0]) {
                case "open":
                    // Taps row N, then prints whatever the tap opened, or the toast if nothing
                    // started.
                    AppRun.row(main.recyclerView, Integer.parseInt(parts[1])).itemView.performClick();
                    showStarted(main);
                    break;
                // Needs a detail screen from an earlier open; taps screenshot N inside the
                // banner's first child.
                case "viewer":
                    ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.banner_view)).getChildAt(0))
                            .getChildAt(Integer.parseInt(parts[1])).performClick();
                    // The viewer is built from the intent that the tap started, since Robolectric
                    // only records started activities.
                    ImageActivity image = Robolectric.buildActivity(ImageActivity.class,
                            shadowOf(detail).getNextStartedActivity()).setup().get();
                    System.out.println("viewer shows " + image.previewView.indexText.getText());
                    // The tap on child 2 is expected to close the viewer; the next line prints
                    // whether the preview emptied and the activity is finishing.
                    image.previewView.getChildAt(2).performClick();
                    System.out.println("closed: " + (image.previewView.getChildCount() == 0) + ", finishing " + image.isFinishing());
                    break;
                case "download":
                    // Downloads the row's game, following into the detail screen if the tap opens
                    // one.
                    download(AppRun.row(main.recyclerView, Integer.parseInt(parts[1])).downloadButton);
                    break;
                case "manager":
                    main.findViewById(R.id.img_download_bg).performClick();
                    showStarted(main);
                    break;
                case "install":
                    // Installs the named package in the package-manager shadow, announces it with
                    // PACKAGE_ADDED, and prints the rows once the app has settled.
                    PackageInfo info = new PackageInfo();
                    info.packageName = parts[1];
                    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
                    RuntimeEnvironment.getApplication().sendBroadcast(
                            new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + parts[1])));
                    AppRun.waitFor(AppRun::settled, 5000);
                    printRows();
                    break;
                case "relaunch":
                    // Launches a new main screen, as after a restart.
                    showMain();
                    break;
                default:
                    break;
            }
            // Prints the server lines caused by each action.
            printLog();
        }
        run.server.stop();
    }

    /**
     * Launches main, drops the permission request it starts, and prints its view state, rows and
     * log.
     */
    private void showMain() {
        main = run.launchMain();
        shadowOf(main).getNextStartedActivity();
        System.out.println("== main screen (loading " + shown(main.loadingView) + ", no data " + shown(main.noDataView) + ")");
        printRows();
        printLog();
    }

    /**
     * Numbers rows from 0, the same index that open and download take.
     */
    private void printRows() {
        int i = 0;
        for (String row : AppRun.rows(main.recyclerView)) {
            System.out.println("row " + i++ + ": " + row);
        }
    }

    private void showStarted(Activity from) {
        // peek leaves the intent queued, so AppRun.next can still take it.
        Intent next = shadowOf(from).peekNextStartedActivity();
        // Nothing started: the tap only showed a toast, as a channel row does.
        if (next == null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        } else if (next.getComponent().getClassName().equals(DetailActivity.class.getName())) {
            detail = AppRun.next(from, DetailActivity.class);
            View root = detail.getWindow().getDecorView();
            // Prints the name, title, info, developer and description views, or (hidden) for each
            // one that is not visible.
            for (int id : new int[]{R.id.tv_name, R.id.tv_title, R.id.tv_info, R.id.tv_dev, R.id.tv_desc}) {
                View view = root.findViewById(id);
                System.out.println("  " + (view.getVisibility() == View.VISIBLE ? AppRun.text(root, id) : "(hidden)"));
            }
            System.out.println("  tags " + ((ViewGroup) detail.findViewById(R.id.view_tag)).getChildCount()
                    + ", screenshots " + shown(detail.findViewById(R.id.banner_view)) + ", button ["
                    + ((DownloadButton) detail.findViewById(R.id.download_btn)).statusText.getText() + "]");
            // Lets work started by the detail screen finish before the next action.
            AppRun.waitFor(AppRun::settled, 5000);
        } else {
            // Any other started activity is taken to be the download manager.
            DownloadManageActivity manager = AppRun.next(from, DownloadManageActivity.class);
            System.out.println("download manager (no data " + shown(manager.noDataView) + ")");
            // Rows are read only when the manager's list has an adapter set.
            if (manager.recyclerView.getAdapter() != null) {
                AppRun.rows(manager.recyclerView).forEach(row -> System.out.println("  " + row));
            }
        }
    }

    private void download(DownloadButton button) {
        // If the tap started an activity, the download runs from that detail screen's button
        // instead.
        button.performClick();
        if (shadowOf(main).peekNextStartedActivity() != null) {
            showStarted(main);
            button = detail.findViewById(R.id.download_btn);
            button.performClick();
        }
        // Polls for up to 15 seconds until the status reads the install text, printing each change
        // once.
        String last = "";
        long end = System.currentTimeMillis() + 15000;
        while (!last.equals("安装") && System.currentTimeMillis() < end) {
            // A 50 ms pause: the condition never holds, so waitFor always runs to its timeout.
            AppRun.waitFor(() -> false, 50);
            // Shows a percentage while the progress bar is visible, otherwise the status text.
            String now = button.progressBar.getVisibility() == View.VISIBLE
                    ? button.progressBar.getProgress() + "%" : button.statusText.getText().toString();
            if (!now.equals(last)) {
                System.out.println("  button: " + now);
                last = now;
            }
        }
        // The intent started when the download finished, printed as the installer; it is null if
        // nothing started.
        Intent installer = shadowOf(main).getNextStartedActivity();
        System.out.println("  installer: " + installer);
    }

    private void printLog() {
        java.util.List<String> log = run.server.log();
        // Advances the cursor, so each log line prints only once across calls.
        for (; logged < log.size(); logged++) {
            System.out.println("  server: " + log.get(logged));
        }
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
