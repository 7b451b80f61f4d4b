/*
 * Opens DownloadManageActivity from the main screen and checks that it lists one row per saved
 * download record and drops ids without a record. It also checks that installing a downloaded
 * ZhangXin game is noticed by the manager and the detail screen. setUp launches the main list and
 * drops its permission-request intent. downloadZhangXinGame finds the first ZhangXin row,
 * downloads it to completion and returns its package, which the install test installs through the
 * package-manager shadow and a PACKAGE_ADDED broadcast.
 */
package com.melrevan.up7723.sdk.admod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adAPP.MiscUtils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.duokaiyou.sdk.game.yiwanqu.R;
import com.melrevan.up7723.sdk.admod.bean.FileTask;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager;
import com.melrevan.up7723.sdk.admod.ui.DownloadButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download manager screen and install detection on the three screens. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
    private AppRun run;
    private MainActivity main;
    /**
     * Index of the first row that is neither a box nor a channel ad; it starts at 0 for each test
     * and is advanced by downloadZhangXinGame.
     */
    private int zhangXinRow;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        main = run.launchMain();
        // Drops the permission request started by the main screen, so later next calls see the
        // screen they expect.
        shadowOf(main).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        run.server.stop();
    }

    @Test
    public void downloadIconOpensManagerWithOneRowPerRecordAndDropsInvalidOnes() {
        DownloadManageActivity empty = openManager();
        assertEquals(View.VISIBLE, empty.noDataView.getVisibility());

        downloadZhangXinGame();
        // An id with no download record, saved as if it had been downloaded.
        QueuedDownloadManager.downloadIds.add("com.example.norecord");
        MiscUtils.saveDownloadIds(QueuedDownloadManager.downloadIds);
        DownloadManageActivity manager = openManager();
        // Only the real download gets a row, and opening the manager removes the id that has no
        // record.
        assertEquals(1, manager.items.size());
        assertFalse(QueuedDownloadManager.downloadIds.contains("com.example.norecord"));
        // The greedy pattern strips everything up to the last "| ", leaving only the button text.
        assertEquals("[安装]", AppRun.describe(AppRun.row(manager.recyclerView, 0)).replaceAll(".*\\| ", ""));
        manager.findViewById(R.id.img_back).performClick();
        assertTrue(manager.isFinishing());
    }

    @Test
    public void installedGameIsNoticedOnEveryScreen() {
        String pkg = downloadZhangXinGame();
        // A FileTask built for the package points at the downloaded file.
        FileTask task = new FileTask(main, pkg, null);
        assertTrue(task.getTargetFile().exists());
        // The manager is opened before the install, so the check covers its live list rather than
        // a fresh one.
        DownloadManageActivity manager = openManager();
        AppRun.row(main.recyclerView, zhangXinRow).itemView.performClick();
        DetailActivity detail = AppRun.next(main, DetailActivity.class);

        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The package is made known to the package manager before the broadcast announces it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        // Waits for the game's install ping, id zx1, and for the app to settle.
        assertTrue(AppRun.waitFor(() -> run.server.log().contains("PING install id=zx1") && AppRun.settled(), 5000));
        // After the install, the downloaded file is deleted and the id is removed.
        assertFalse(task.getTargetFile().exists());
        assertFalse(QueuedDownloadManager.downloadIds.contains(pkg));
        assertEquals(0, manager.items.size());
        assertEquals(View.VISIBLE, manager.noDataView.getVisibility());
        DownloadButton button = detail.findViewById(R.id.download_btn);
        // The detail screen's button switches to the installed state and shows its open text.
        assertTrue(button.installed);
        assertEquals("打开", button.statusText.getText().toString());
    }

    private DownloadManageActivity openManager() {
        main.findViewById(R.id.img_download_bg).performClick();
        return AppRun.next(main, DownloadManageActivity.class);
    }

    /** Downloads the first ZhangXin game from its row; returns its package. */
    private String downloadZhangXinGame() {
        // Skips box and channel rows; once found, the row stays in place for later calls.
        while (main.adapter.items.get(zhangXinRow).isBoxAd() || main.adapter.items.get(zhangXinRow).getChannelAd()) {
            zhangXinRow++;
        }
        AppRun.row(main.recyclerView, zhangXinRow).downloadButton.performClick();
        // Waits up to 10 seconds for the button to reach the install text, which ends the
        // download.
        assertTrue(AppRun.waitFor(() -> "安装".contentEquals(
                AppRun.row(main.recyclerView, zhangXinRow).downloadButton.statusText.getText()), 10000));
        // Drops the intent started when the download finished.
        shadowOf(main).getNextStartedActivity();
        // The download's file name serves as the package name that the tests install.
        return AppRun.row(main.recyclerView, zhangXinRow).downloadButton.fileTask.getFileName();
    }
}
