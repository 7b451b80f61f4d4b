package com.melrevan.up7723.sdk.admod;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.duokaiyou.sdk.game.yiwanqu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): the stand-in server, then the app launched as the launcher
 * would, printing what the main screen shows and what the server was asked.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppRun run = new AppRun();
        System.out.println("stand-in: " + run.server.baseUrl());
        MainActivity main = run.launchMain();
        System.out.println("== main screen (loading " + visibility(main.loadingView) + ", no data "
                + visibility(main.noDataView) + ")");
        int i = 0;
        for (String row : AppRun.rows(main.adapter)) {
            System.out.println("row " + i++ + ": " + row);
        }
        System.out.println("== stand-in log");
        run.server.log().forEach(line -> System.out.println("  " + line));
        run.server.stop();
    }

    private static String visibility(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
