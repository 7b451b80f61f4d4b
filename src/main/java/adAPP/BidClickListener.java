/*
 * Handles a tap on an ad item. A channel ad only shows a short toast. Any other ad opens
 * DetailActivity with the Bid as an extra, and an ad that is not a box ad first reports the click
 * by passing its click URL to ZhangXinAdManager.fetchUrl.
 */
package adAPP;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melrevan.up7723.sdk.admod.DetailActivity;
import com.melrevan.up7723.sdk.admod.bean.AppInfo;
import com.melrevan.up7723.sdk.admod.bean.Bid;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

import kotlin.jvm.internal.Intrinsics;

public final class BidClickListener implements View.OnClickListener {
    public final Bid bid;
    public final AdInfoAdapter.ItemHolder owner;

    public BidClickListener(Bid bid, AdInfoAdapter.ItemHolder owner) {
        this.bid = bid;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Bid bid = this.bid;
        AdInfoAdapter.ItemHolder holder = this.owner;
        Intrinsics.checkNotNullParameter(bid, "$bid");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Context context = holder.context;
        // Channel ads have no detail page, so the method returns before any click reporting or
        // navigation.
        if (bid.getChannelAd()) {
            Toast.makeText(context, "暂无游戏详情页", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!bid.isBoxAd()) {
            ZhangXinAdManager manager = ZhangXinAdManager.getInstance();
            String click_url = bid.getClick_url();
            AppInfo app_info = bid.getApp_info();
            // A non-box bid with no app info throws here, before the detail activity is started.
            Intrinsics.checkNotNull(app_info);
            manager.fetchUrl(click_url, "掌信广告点击" + app_info.getName());
        }
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("bid", bid);
        // Starts the activity from the item holder's context.
        context.startActivity(intent);
    }
}
