/*
 * Robolectric tests of DownloadButton and QueuedDownloadManager on a main screen loaded through
 * AppRun. One test pauses and resumes a slowed download and checks the ranged request, the
 * installer intent and how FileTask records persist; another holds MockWebServer answers to show
 * at most three downloads run at once; the last checks that a box-ad row opens the detail screen,
 * whose button reports click and download once. downloadRows edits the chosen bids' URLs and
 * rebinds, so it runs before any button is tapped.
 */
package com.melrevan.up7723.sdk.admod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.duokaiyou.sdk.game.yiwanqu.R;
import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.bean.FileTask;
import com.melrevan.up7723.sdk.admod.bean.Status;
import com.melrevan.up7723.sdk.admod.manager.QueuedDownloadManager;
import com.melrevan.up7723.sdk.admod.ui.DownloadButton;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download button and the queue, with the click and download reports. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private AppRun run;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // Each test starts on a fully loaded main list, after AppRun cleared download and report
        // state left by earlier tests.
        main = run.launchMain();
        // Consumes the activity started during launch so later getNextStartedActivity calls see
        // only what the tests cause.
        shadowOf(main).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        run.server.stop();
    }

    @Test
    public void tapDownloadsPausesResumesAndInstalls() throws Exception {
        int row = downloadRows(1, null).get(0);
        // Looked up on every call because scrolling and rebinding can give the row a different
        // holder and button.
        Supplier<DownloadButton> button = () -> AppRun.row(main.recyclerView, row).downloadButton;
        FileTask task = button.get().fileTask;
        String apk = task.getTargetFile().getName();
        button.get().performClick();
        // The first tap starts the download; progress above 10 percent shows bytes are arriving
        // before the pause.
        assertTrue(AppRun.waitFor(() -> button.get().progressBar.getProgress() > 10, 5000));
        // A tap on a running download pauses it.
        button.get().performClick();
        assertTrue(AppRun.waitFor(() -> "继续".contentEquals(button.get().statusText.getText()), 5000));
        // A fresh FileTask with a null bid reads only the saved record, showing PAUSE was stored
        // and not just displayed.
        assertEquals(Status.PAUSE, new FileTask(main, task.getFileName(), null).getStatus());
        long kept = task.getTargetFile().length();
        // The partial file stays on disk, longer than 0 but shorter than the full 307200 bytes.
        assertTrue(kept > 0 && kept < 307200);

        // A third tap resumes from the kept length.
        button.get().performClick();
        assertTrue(AppRun.waitFor(() -> "安装".contentEquals(button.get().statusText.getText()), 10000));
        // The logged Range header starts at the kept byte count, so the download continued instead
        // of restarting.
        assertTrue(run.server.log().contains("GET /apk/" + apk + " range=bytes=" + kept + "- slow=1"));
        assertEquals(307200, task.getTargetFile().length());
        // Completion starts an ACTION_VIEW intent with the APK MIME type.
        Intent installer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // the record survives a new FileTask, and an empty file on disk is taken as no download
        assertEquals(Status.DOWNLOADED, new FileTask(main, task.getFileName(), null).getStatus());
        new FileOutputStream(task.getTargetFile()).close();
        assertEquals(Status.PENDING, new FileTask(main, task.getFileName(), null).getStatus());
        // A name with no saved record, with a Bid lacking app info, also starts as PENDING.
        assertEquals(Status.PENDING, new FileTask(main, "no.app.info", new Bid()).getStatus());
    }

    @Test
    public void fourthDownloadWaitsUntilOneEnds() throws Exception {
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // Every answer blocks on this latch, keeping downloads in flight until the test releases
        // them.
        CountDownLatch held = new CountDownLatch(1);
        try (MockWebServer mock = new MockWebServer()) {
            mock.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    asked.add(request.getPath());
                    held.await();
                    // Requests after the third get 8192 bytes instead of 4096, so the totals
                    // checked later reveal if a later body landed in an earlier task's record.
                    return new MockResponse().setBody(new Buffer().write(new byte[asked.size() > 3 ? 8192 : 4096]));
                }
            });
            List<Integer> rows = downloadRows(4, mock.url("/apk/").toString());
            for (int row : rows) {
                AppRun.row(main.recyclerView, row).downloadButton.performClick();
            }
            // Three requests arriving means three downloads run at the same time.
            assertTrue(AppRun.waitFor(() -> asked.size() == 3, 5000));
            // A full second without a fourth request shows no more than three run at once.
            assertFalse("a fourth download while three run", AppRun.waitFor(() -> asked.size() > 3, 1000));
            DownloadButton fourth = AppRun.row(main.recyclerView, rows.get(3)).downloadButton;
            // The queued fourth button still shows the bar at 0, because its manager state counts
            // as active and is not rewritten to PAUSE.
            assertEquals(View.VISIBLE, fourth.progressBar.getVisibility());
            assertEquals(0, fourth.progressBar.getProgress());
            String fourthApk = "/apk/" + fourth.fileTask.getFileName() + ".apk";

            // Releasing the latch lets the three running downloads finish and the waiting one
            // start.
            held.countDown();
            for (int row : rows) {
                assertTrue(AppRun.waitFor(() -> "安装".contentEquals(
                        AppRun.row(main.recyclerView, row).downloadButton.statusText.getText()), 10000));
            }
            // The fourth request is the fourth row's APK, so the waiting task was kept and started
            // once a slot freed.
            assertEquals(fourthApk, asked.get(3));
            for (int row : rows.subList(0, 3)) { // the fourth's 8192 bytes go to its own record only
                String name = AppRun.row(main.recyclerView, row).downloadButton.fileTask.getFileName();
                assertEquals(name, 4096, new FileTask(main, name, null).getTotalBytes());
            }
        }
    }

    @Test
    public void boxAdButtonReportsClickThenDownloadOnce() {
        // On a box-ad row the download button opens DetailActivity instead of downloading, as the
        // next line asserts.
        AppRun.row(main.recyclerView, 0).downloadButton.performClick();
        DetailActivity detail = AppRun.next(main, DetailActivity.class);
        DownloadButton button = detail.findViewById(R.id.download_btn);
        button.performClick();
        // Waits for both the 安装 label and all HTTP calls to end, so the report counts below are
        // final.
        assertTrue(AppRun.waitFor(() -> "安装".contentEquals(button.statusText.getText()) && AppRun.settled(), 10000));
        // The type 3 and type 2 reports for g1 are each logged exactly once.
        assertEquals(1, run.logged("REPORT type=3 id=g1 ad_token=tok-g1"));
        assertEquals(1, run.logged("REPORT type=2 id=g1 ad_token=tok-g1"));
        // downloadIds ends up holding the game's package name.
        assertTrue(QueuedDownloadManager.downloadIds.contains("com.example.game1"));
    }

    /**
     * Positions of the main list's non-box rows, their downloads fetched from the given server, or
     * slowed on the stand-in so they can be caught mid-way.
     */
    private List<Integer> downloadRows(int count, String server) {
        List<Integer> rows = new ArrayList<>();
        // Box-ad rows are skipped because their buttons open the detail screen rather than
        // download.
        for (Bid bid : main.adapter.items) {
            if (!bid.isBoxAd() && rows.size() < count) {
                String name = bid.getApp_info().getPackage_name() + ".apk";
                // With a server given, the URL becomes that base plus the package name and .apk;
                // without one, ?slow=1 is appended to the existing URL so the download can be
                // caught mid-way.
                bid.setApk_url(server != null ? server + name : bid.getApk_url() + "?slow=1");
                rows.add(main.adapter.items.indexOf(bid));
            }
        }
        // Rebinding makes the visible buttons call setBid again and build their tasks from the
        // edited bids.
        main.adapter.notifyDataSetChanged();
        return rows;
    }
}
