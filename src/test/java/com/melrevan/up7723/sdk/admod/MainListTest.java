/*
 * Runs MainActivity against the AppRun server and checks how its list combines box games, ZhangXin
 * games and channel games, what each kind of row does when tapped, how the views react when a
 * source fails, and how ZhangXinAdCallback turns answers into listener calls. Rows are compared
 * both as AppRun text descriptions and as Bid items in the adapter, and requests are checked
 * through counts of lines in the server log.
 */
package com.melrevan.up7723.sdk.admod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adAPP.AdInfoAdapter;
import adAPP.UrlConfig;
import adAPP.ZhangXinAdCallback;
import adAPP.ZhangXinAdListener;

import android.view.View;

import com.melrevan.up7723.sdk.admod.bean.AppInfo;
import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.bean.Screenshot;
import com.melrevan.up7723.sdk.admod.bean.WxRecommendGameResultBean;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main list from the three sources, row clicks, the package-visibility request. */
@RunWith(RobolectricTestRunner.class)
public class MainListTest {
    /**
     * Replaced in tests that need other server data; tearDown stops whichever one is current.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.server.stop();
    }

    @Test
    public void mainListMixesBoxZhangXinAndChannelGames() {
        MainActivity main = run.launchMain();
        List<String> rows = AppRun.rows(main.recyclerView);
        // Nine rows in all: four box ads, two channel ads and three that are neither.
        assertEquals(rows.toString(), 9, rows.size());
        // The first row is a box game, described as its fields joined by " | " and ending with the
        // download button text.
        assertTrue(rows.get(0).startsWith("星空消消乐 | 轻松消除，快乐一夏 | 休闲 · 益智 · 消除 | 48.04 MB | [下载"));
        assertEquals(4, main.adapter.items.stream().filter(Bid::isBoxAd).count());
        assertEquals(2, main.adapter.items.stream().filter(Bid::getChannelAd).count());
        // Loading the list also sets the bus id on ZhangXinAdManager from the server data.
        assertEquals("standin-bus", ZhangXinAdManager.busId);
        assertEquals(View.GONE, main.loadingView.getVisibility());
        // Exactly three show pings are logged.
        assertEquals(3, run.logged("PING show"));
        // package visibility is asked for when not granted
        assertEquals("android.permission.QUERY_ALL_PACKAGES",
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void emptyBoxListLoadsTheCenterConfigOnce() throws Exception {
        run.server.stop();
        // Restarts with a server whose games.json data is an empty list, so the list has no box
        // games.
        run = new AppRun(AppRun.dataWith("games.json", "[]"));
        MainActivity main = run.launchMain();
        List<String> rows = AppRun.rows(main.recyclerView);
        assertEquals(rows.toString(), 5, rows.size());
        // All row descriptions are distinct, so no game is listed twice.
        assertEquals(rows.toString(), 5, new HashSet<>(rows).size());
        assertEquals(2, main.adapter.items.stream().filter(Bid::getChannelAd).count());
        // With no box games the center config request aa.e is made, exactly once.
        assertEquals(1, run.logged("POST /api aa.e"));
        assertEquals(3, run.logged("PING show"));
    }

    @Test
    public void rowClickDependsOnTheKindOfAd() {
        MainActivity main = run.launchMain();
        AdInfoAdapter adapter = main.adapter;
        // Finds the first row of each kind; indexOf fails the test if a kind is missing.
        int channel = indexOf(adapter, b -> b.getChannelAd());
        int zhangXin = indexOf(adapter, b -> !b.getChannelAd() && !b.isBoxAd());
        int box = indexOf(adapter, Bid::isBoxAd);
        shadowOf(main).getNextStartedActivity(); // the permission request

        // A channel row has no detail page: it only shows a toast and starts nothing.
        AppRun.row(main.recyclerView, channel).itemView.performClick();
        assertEquals("暂无游戏详情页", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // A ZhangXin row sends one click ping and opens DetailActivity; the wait lets the ping
        // reach the server first.
        AppRun.row(main.recyclerView, zhangXin).itemView.performClick();
        assertTrue(AppRun.waitFor(() -> run.logged("PING click") == 1 && AppRun.settled(), 5000));
        assertEquals(DetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppRun.row(main.recyclerView, box).itemView.performClick();
        // A box row opens the detail screen at once and passes its Bid as the serializable extra
        // "bid".
        assertEquals(adapter.items.get(box), shadowOf(main).getNextStartedActivity().getSerializableExtra("bid"));
        assertTrue(AppRun.waitFor(AppRun::settled, 5000));
        // Still one click ping after settling, so box rows send none.
        assertEquals(1, run.logged("PING click"));
    }

    @Test
    public void mainListFailures() throws Exception {
        // the central config failing: the box games stay, the loading view as the list left it
        run.server.stop();
        run = new AppRun(AppRun.dataWith("config.json", null));
        MainActivity main = run.launchMain();
        // Only the four box games remain.
        assertEquals(4, AppRun.rows(main.recyclerView).size());
        assertEquals(View.GONE, main.loadingView.getVisibility());
        assertEquals(View.VISIBLE, main.loadView.getVisibility());
        assertEquals(View.GONE, main.noDataView.getVisibility());
        // No channel games request follows the failed config.
        assertEquals(0, run.logged("POST /api aa.gaa"));

        // channel games failing, refused or empty: the no-data view while nothing else was loaded
        try (MockWebServer mock = new MockWebServer()) {
            // Channel requests now go to this mock, which serves one enqueued answer per call.
            UrlConfig.baseUrl = mock.url("/api").toString();
            // An HTTP 500 (the null entry), a refusal, and an empty list: each counts as getting
            // no channel games.
            String[] answers = {null, Envelopes.signed(20001, "{\"sub_code\":\"x\",\"sub_msg\":\"refused\"}"),
                    Envelopes.signed(20000, "[]")};
            for (String answer : answers) {
                // isFinished decides the outcome: true leaves the views as reset below, false
                // switches to the no-data view and hides the load view.
                for (boolean finished : new boolean[]{true, false}) {
                    main.isFinished = finished;
                    // The views are reset each round, so each outcome is judged on its own.
                    main.loadView.setVisibility(View.VISIBLE);
                    main.noDataView.setVisibility(View.GONE);
                    mock.enqueue(answer == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(answer));
                    // Called directly on the live activity, without relaunching it.
                    main.loadChannelGames();
                    assertTrue(AppRun.waitFor(AppRun::settled, 5000));
                    assertEquals(finished ? View.GONE : View.VISIBLE, main.noDataView.getVisibility());
                    assertEquals(finished ? View.VISIBLE : View.GONE, main.loadView.getVisibility());
                }
            }
        }
    }

    @Test
    public void zhangXinAnswerRules() {
        List<Object> seen = new ArrayList<>();
        // Records either the bid list or the message, so the order and kind of outcomes can be
        // checked.
        ZhangXinAdListener listener = new ZhangXinAdListener() {
            @Override
            public void onSuccess(List<Bid> bids) {
                seen.add(bids);
            }

            @Override
            public void onFailure(String msg) {
                seen.add(msg);
            }
        };
        ZhangXinAdCallback callback = new ZhangXinAdCallback(ZhangXinAdManager.getInstance(), listener);
        Bid bid = new Bid();
        AppInfo info = new AppInfo();
        Screenshot shot = new Screenshot();
        // The bid has screenshots but no image list of its own.
        shot.setUrl("http://127.0.0.1:1/shot.png");
        info.setScreenshot_list(Collections.singletonList(shot));
        bid.setApp_info(info);
        // The show URL points at the AppRun server, so its ping can be seen in the log.
        bid.setShow_url(run.server.baseUrl() + "/zx/show?id=t1");
        // One bid gives onSuccess with that list.
        callback.onResponse(new WxRecommendGameResultBean(Collections.singletonList(bid), 0), 0);
        assertEquals(Collections.singletonList(Collections.singletonList(bid)), seen);
        // The callback copies the screenshot URLs into the bid's image list.
        assertEquals("http://127.0.0.1:1/shot.png", bid.getImage_list().get(0).getUrl());

        // An empty list, a null answer and an error each give onFailure with a message, never a
        // list.
        callback.onResponse(new WxRecommendGameResultBean(Collections.emptyList(), 0), 0);
        callback.onResponse(null, 0);
        callback.onError(null, new java.io.IOException("down"), 0);
        assertEquals(4, seen.size());
        assertFalse(seen.subList(1, 4).stream().anyMatch(o -> o instanceof List));
        // The successful bid's show URL is requested, and the server logs it with its id within 3
        // seconds.
        assertTrue(AppRun.waitFor(() -> run.server.log().contains("PING show id=t1"), 3000));
    }

    /**
     * Returns the index of the first adapter item matching kind, or throws an AssertionError
     * instead of returning -1, so a missing kind fails the test at once.
     */
    private static int indexOf(AdInfoAdapter adapter, java.util.function.Predicate<Bid> kind) {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (kind.test(adapter.items.get(i))) {
                return i;
            }
        }
        throw new AssertionError("no such row");
    }
}
