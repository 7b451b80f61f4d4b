package com.melrevan.up7723.sdk.admod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adAPP.AdInfoAdapter;

import android.content.Intent;

import com.duokaiyou.sdk.game.yiwanqu.R;
import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.bean.FileTask;
import com.melrevan.up7723.sdk.admod.bean.Status;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager;
import com.melrevan.up7723.sdk.admod.ui.DownloadButton;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9, J10 and the click/download reports of J13: the download button and the queue. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private AppRun run;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        main = run.launchMain();
        shadowOf(main).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        run.server.stop();
    }

    @Test
    public void tapDownloadsPausesResumesAndInstalls() throws Exception {
        DownloadButton button = slowButtons(1).get(0);
        String apk = button.fileTask.getTargetFile().getName();
        button.performClick();
        assertTrue(AppRun.waitFor(() -> button.progressBar.getProgress() > 10, 5000));
        button.performClick();
        assertTrue(AppRun.waitFor(() -> "继续".contentEquals(button.statusText.getText()), 5000));
        assertEquals(Status.PAUSE, new FileTask(main, button.fileTask.getFileName(), null).getStatus());
        long kept = button.fileTask.getTargetFile().length();
        assertTrue(kept > 0 && kept < 307200);

        button.performClick();
        assertTrue(AppRun.waitFor(() -> "安装".contentEquals(button.statusText.getText()), 10000));
        assertTrue(run.server.log().contains("GET /apk/" + apk + " range=bytes=" + kept + "- slow=1"));
        assertEquals(307200, button.fileTask.getTargetFile().length());
        Intent installer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // the record survives a new FileTask, and an empty file on disk is taken as no download
        assertEquals(Status.DOWNLOADED, new FileTask(main, button.fileTask.getFileName(), null).getStatus());
        new FileOutputStream(button.fileTask.getTargetFile()).close();
        assertEquals(Status.PENDING, new FileTask(main, button.fileTask.getFileName(), null).getStatus());
    }

    @Test
    public void fourthDownloadWaitsUntilOneEnds() {
        List<DownloadButton> buttons = slowButtons(4);
        for (DownloadButton button : buttons) {
            button.performClick();
        }
        QueuedDownloadManager manager = QueuedDownloadManager.getInstance();
        String fourth = buttons.get(3).fileTask.getFileName();
        assertTrue(manager.pendingTasks.containsKey(fourth));
        AppRun.waitFor(() -> false, 100);
        assertNotEquals("安装", buttons.get(3).statusText.getText().toString());
        assertEquals(Status.DOWNLOADING, buttons.get(3).fileTask.getStatus());
        assertTrue(AppRun.waitFor(() -> "安装".contentEquals(buttons.get(3).statusText.getText()), 15000));
        assertFalse(manager.pendingTasks.containsKey(fourth));
    }

    @Test
    public void boxAdButtonReportsClickThenDownloadOnce() {
        AdInfoAdapter adapter = main.adapter;
        AppRun.row(adapter, 0).downloadButton.performClick();
        DetailActivity detail = AppRun.next(main, DetailActivity.class);
        DownloadButton button = detail.findViewById(R.id.download_btn);
        button.performClick();
        assertTrue(AppRun.waitFor(() -> run.server.log().contains("REPORT type=2 id=g1 ad_token=tok-g1"), 5000));
        assertTrue(run.server.log().contains("REPORT type=3 id=g1 ad_token=tok-g1"));
        assertTrue(AppRun.waitFor(() -> "安装".contentEquals(button.statusText.getText()), 10000));
        assertTrue(QueuedDownloadManager.downloadIds.contains("com.example.game1"));
    }

    /** Buttons of the main list's non-box rows, their downloads slowed so they can be caught mid-way. */
    private List<DownloadButton> slowButtons(int count) {
        List<DownloadButton> buttons = new ArrayList<>();
        for (Bid bid : main.adapter.items) {
            if (!bid.isBoxAd() && buttons.size() < count) {
                bid.setApk_url(bid.getApk_url() + "?slow=1");
                AdInfoAdapter.ItemHolder holder = AppRun.row(main.adapter, main.adapter.items.indexOf(bid));
                buttons.add(holder.downloadButton);
            }
        }
        return buttons;
    }
}
