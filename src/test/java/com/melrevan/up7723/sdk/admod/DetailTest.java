/*
 * End-to-end Robolectric tests of the detail screen against a local HTTP server that AppRun starts
 * fresh for each test. The first test opens the first main-list row, checks the rendered fields,
 * waits for the type-1 report in the server log, then pages through the screenshot viewer and
 * closes both screens. The second builds DetailActivity directly from a hand-made box-ad Bid with
 * sparse data and checks that the empty sections hide and no report is sent.
 */
package com.melrevan.up7723.sdk.admod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adAPP.DialogHost;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duokaiyou.sdk.game.yiwanqu.R;
import com.melrevan.up7723.sdk.admod.bean.AppInfo;
import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.ui.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The detail screen with its exposure report, and the screenshot viewer. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // A new AppRun per test clears the app's static singletons and starts its own server, so
        // requests from one test never appear in another's log.
        run = new AppRun();
    }

    @After
    public void tearDown() {
        // Stops the server so its port and threads do not carry over into the next test.
        run.server.stop();
    }

    @Test
    public void rowOpensDetailThatReportsExposureAndOpensTheViewer() {
        MainActivity main = run.launchMain();
        // Consumes whatever the main screen started during launch, so the next started activity
        // read below is the one the row click opens.
        shadowOf(main).getNextStartedActivity();
        AppRun.row(main.recyclerView, 0).itemView.performClick();
        DetailActivity detail = AppRun.next(main, DetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals("星空消消乐", AppRun.text(root, R.id.tv_name));
        // Size shows in MB with two decimals, the version as given, and the update time printed
        // unformatted before 更新.
        assertEquals("大小：48.04 MB | 版本：v1.0.3 | 1629424912更新", AppRun.text(root, R.id.tv_info));
        assertEquals("示例游戏工作室", AppRun.text(root, R.id.tv_dev));
        assertEquals("经典三消玩法，数百个关卡等你挑战。", AppRun.text(root, R.id.tv_desc).trim());
        // One tag view per tag of this game is added to view_tag.
        assertEquals(3, ((LinearLayout) detail.findViewById(R.id.view_tag)).getChildCount());
        // The report goes out over HTTP, so the test polls the server log rather than checking
        // right after setup.
        assertTrue(AppRun.waitFor(() -> run.server.log().contains("REPORT type=1 id=g1 ad_token=tok-g1"), 5000));

        BannerView banner = detail.findViewById(R.id.banner_view);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(2).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(2, viewer.getIntExtra("finalI", -1));
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, viewer).setup().get();
        DialogHost host = image.previewView;
        // The preview is added straight to the window manager rather than to the activity's
        // layout, so it is looked up among the shadow's window views.
        ShadowWindowManagerImpl windows = Shadow.extract(image.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(host));
        assertEquals(2, host.index);
        // Index 2 of three images shows as 3/3, and a tap on the image wraps around to 1/3.
        assertEquals("3/3", host.indexText.getText().toString());
        host.imageView.performClick();
        assertEquals("1/3", host.indexText.getText().toString());
        // The host's third child closes the preview: it detaches from the window, empties the host
        // and finishes the activity.
        host.getChildAt(2).performClick();
        assertFalse(windows.getViews().contains(host));
        assertEquals(0, host.getChildCount());
        assertTrue(image.isFinishing());

        detail.findViewById(R.id.img_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailRules() {
        // Passing through the splash sets the service URL that the detail screen's calls use; no
        // list wait is needed because the screen gets its own Bid.
        AppRun.next(AppRun.launchSplash(), MainActivity.class);
        Bid bid = new Bid();
        bid.setBoxAd(true);
        bid.setAd_id("g9");
        AppInfo info = new AppInfo();
        info.setName("无尺寸");
        // 1536 bytes is exactly 1.5 KB, expected below as 1.50KB.
        info.setApk_size(1536);
        info.setVersion("v1");
        // With no description, screenshots or developer on this Bid, the matching detail rows are
        // expected to hide.
        info.setUpdate_time(0);
        bid.setApp_info(info);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("bid", bid)).setup().get();
        TextView infoLine = detail.findViewById(R.id.tv_info);
        assertTrue(infoLine.getText().toString(), infoLine.getText().toString().startsWith("大小：1.50KB | v1 | "));
        Spanned spanned = (Spanned) infoLine.getText();
        ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        // Exactly two colored spans, the first checked to cover one | separator character.
        assertEquals(2, spans.length);
        assertEquals('|', spanned.charAt(spanned.getSpanStart(spans[0])));
        assertEquals(1, spanned.getSpanEnd(spans[0]) - spanned.getSpanStart(spans[0]));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_desc).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_desc_title).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.banner_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_dev).getVisibility());
        // Waiting until no HTTP call is running or queued and the looper is idle makes the zero
        // report count final rather than early.
        assertTrue(AppRun.waitFor(AppRun::settled, 5000));
        assertEquals(0, run.logged("REPORT"));
    }
}
