/*
 * Turns a server list of games into ad rows for the main screen's list. On success each game
 * becomes a Bid marked as a box ad, carrying an AppInfo with name, version, developer,
 * description, package and screenshots. The bids are appended to the activity's adapter and the
 * loading view is hidden. Every outcome ends by asking the activity to load its center config, but
 * only success first sets the activity's finished flag.
 */
package adAPP;

import android.text.TextUtils;
import android.view.View;

import com.melrevan.up7723.sdk.admod.MainActivity;
import com.melrevan.up7723.sdk.admod.bean.AppInfo;
import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.bean.GameInfoBean;
import com.melrevan.up7723.sdk.admod.bean.Screenshot;

import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GameListCallback extends JsonResponseCallback<ArrayList<GameInfoBean>> {
    public final MainActivity activity;

    /**
     * The activity is passed to the superclass and also kept for updating its adapter and views.
     */
    public GameListCallback(MainActivity mainActivity, Type type) {
        super(mainActivity, type);
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(Object response) {
        // A null response skips all row building and goes straight to setting the finished flag.
        ArrayList localResponse = (ArrayList) response;
        MainActivity mainActivity = this.activity;
        if (localResponse != null) {
            if (localResponse.size() == 0) {
                // An empty list adds no rows; the center config loads below, as for any answer.
            } else {
                ArrayList list = new ArrayList();
                Iterator it = localResponse.iterator();
                while (true) {
                    // Reset on every pass, so every bid built here is flagged as a box ad.
                    boolean isBoxAd = true;
                    if (!it.hasNext()) {
                        break;
                    }
                    GameInfoBean game = (GameInfoBean) it.next();
                    Bid bid = new Bid();
                    String id = game.getId();
                    bid.setAd_id(id);
                    bid.setBoxAd(isBoxAd);
                    String icon = game.getIcon();
                    bid.setIcon(icon);
                    // The bid's title comes from the game's phrase, while the game's title goes to
                    // AppInfo's name below.
                    bid.setUpdateTime(game.getDate());
                    bid.setSize(game.getSize());
                    bid.setTitle(game.getPhrase());
                    bid.setNew_sxbiao(game.getNew_sxbiao());
                    String downloadUrl = game.getAd_dl_url();
                    bid.setApk_url(downloadUrl);
                    bid.setTapToken(game.getAd_token());
                    AppInfo appInfo = new AppInfo();
                    String title = game.getTitle();
                    appInfo.setName(title);
                    String version = game.getVersion();
                    appInfo.setVersion(version);
                    String developers = game.getDevelopers();
                    appInfo.setDeveloper(developers);
                    String intro = game.getIntro();
                    appInfo.setApk_desc(intro);
                    String packageName = game.getApk_pkg();
                    appInfo.setPackage_name(packageName);
                    // With no screencap string, AppInfo's screenshot list is never set.
                    if (!TextUtils.isEmpty(game.getScreencap())) {
                        String screencap = game.getScreencap();
                        // A limit of 0 means no limit on the split, so for example "a.jpg||b.jpg|"
                        // gives four parts, the empty ones are filtered out next, and two
                        // screenshots remain.
                        List parts = StringsKt.split(screencap, new String[]{"|"}, false, 0);
                        ArrayList nonEmptyParts = new ArrayList();
                        for (Object part : parts) {
                            if (!TextUtils.isEmpty((String) part)) {
                                nonEmptyParts.add(part);
                            }
                        }
                        ArrayList screenshots = new ArrayList();
                        Iterator partIterator = nonEmptyParts.iterator();
                        while (partIterator.hasNext()) {
                            String url = (String) partIterator.next();
                            Screenshot screenshot = new Screenshot();
                            screenshot.setUrl(url);
                            screenshots.add(screenshot);
                        }
                        appInfo.setScreenshot_list(screenshots);
                    }
                    bid.setApp_info(appInfo);
                    list.add(bid);
                }

                // Rows are appended to any existing items, not swapped in; with no adapter the
                // built bids are dropped.
                AdInfoAdapter adapter = mainActivity.adapter;
                if (adapter != null) {
                    adapter.items.addAll(list);
                    adapter.notifyDataSetChanged();
                }

                View loadingView = mainActivity.loadingView;
                // Only a non-empty list hides the loading view.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        }

        // Set on any success, even a null or empty list, before the config load starts.
        mainActivity.isFinished = true;
        MainActivity.loadCenterConfig(mainActivity);
    }

    @Override
    public void onFailure(String errorMsg) {
        // Failure and error skip the finished flag and only load the config.
        MainActivity.loadCenterConfig(this.activity);
    }

    @Override
    public void onError(String errorMsg) {
        MainActivity.loadCenterConfig(this.activity);
    }
}
