/*
 * Handles the central ad config answer for MainActivity. On success it copies any non-empty busid
 * and sceneid into ZhangXinAdManager's statics, pulls the ZhangXin ads, appends them to the main
 * adapter and hides the loading view, then starts the channel game load. Failure and error both
 * show the no-data view unless the screen is finished.
 */
package adAPP;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.melrevan.up7723.sdk.admod.MainActivity;
import com.melrevan.up7723.sdk.admod.bean.AdConfigBean;
import com.melrevan.up7723.sdk.admod.bean.Bid;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

import java.util.List;

/**
 * Applies the central config (aa_e): its busid and sceneid go to the ZhangXin requests, then the
 * ZhangXin ads and the channel games are loaded and appended to the main list.
 */
public final class CenterConfigCallback extends JsonResponseCallback<AdConfigBean> {
    public final MainActivity activity;

    public CenterConfigCallback(MainActivity activity) {
        super(activity, AdConfigBean.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        AdConfigBean config = (AdConfigBean) response;
        // Empty values leave the earlier ids in place, so the pull below uses either the new
        // config or what was set before.
        if (!TextUtils.isEmpty(config.getBusid())) {
            ZhangXinAdManager.busId = config.getBusid();
        }
        if (!TextUtils.isEmpty(config.getSceneid())) {
            ZhangXinAdManager.scene = config.getSceneid();
        }
        ZhangXinAdManager.getInstance().pullAds(new ZhangXinAdListener() {
            @Override
            public void onSuccess(List<Bid> bids) {
                if (activity.adapter != null) {
                    // Appends in place to the list the adapter holds, then redraws all rows; with
                    // a null adapter the bids are dropped.
                    activity.adapter.items.addAll(bids);
                    activity.adapter.notifyDataSetChanged();
                }
                if (activity.loadingView != null) {
                    activity.loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("zhangxin", msg);
            }
        });
        // Called regardless of how the ZhangXin pull turns out.
        activity.loadChannelGames();
    }

    @Override
    public void onFailure(String errorMsg) {
        showNoDataIfEmpty();
    }

    @Override
    public void onError(String errorMsg) {
        showNoDataIfEmpty();
    }

    private void showNoDataIfEmpty() {
        // A finished screen's views are left untouched.
        if (!activity.isFinished) {
            if (activity.loadView != null) {
                activity.loadView.setVisibility(View.GONE);
            }
            if (activity.noDataView != null) {
                activity.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}
