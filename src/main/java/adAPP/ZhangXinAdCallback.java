/*
 * HTTP callback for an ad request. parseNetworkResponse turns the response body into a
 * WxRecommendGameResultBean through DisplayUtils.fromJson, onResponse acts on the parsed bean, and
 * onError logs and reports failure. For a non-empty bid list, each bid's show_url is fetched
 * through the manager. A bid without a first image that has a non-empty URL gets its first
 * screenshot as its only image. The whole list then goes to listener.onSuccess, while a null or
 * empty list goes to onFailure.
 */
package adAPP;

import android.text.TextUtils;

import bz.sdk.okhttp.callback.Callback;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.StreamResetException;

import com.melrevan.up7723.sdk.admod.bean.AppInfo;
import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.bean.Image;
import com.melrevan.up7723.sdk.admod.bean.Screenshot;
import com.melrevan.up7723.sdk.admod.bean.WxRecommendGameResultBean;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

import kotlin.jvm.internal.Intrinsics;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

public final class ZhangXinAdCallback extends Callback {
    public final ZhangXinAdManager manager;
    public final ZhangXinAdListener listener;

    public ZhangXinAdCallback(ZhangXinAdManager manager, ZhangXinAdListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        // e may be null, in which case the logged text ends with "null".
        AppLog.log(this.manager.tag, "\u638c\u4fe1\u5e7f\u544a\u8bf7\u6c42\u5931\u8d25 " + (e != null ? e.getMessage() : null));
        // The listener gets a fixed message with no exception details.
        this.listener.onFailure("\u638c\u4fe1\u5e7f\u544a\u8bf7\u6c42\u5931\u8d25");
    }

    @Override
    public final void onResponse(Object o, int id) {
        WxRecommendGameResultBean response = (WxRecommendGameResultBean) o;
        // A null response, a null list and an empty list all take the same failure branch.
        boolean hasItems = response != null && response.getBidList() != null && !response.getBidList().isEmpty();
        if (hasItems) {
            // The size is read once; the loop replaces only each bid's image list, never the bid
            // list itself.
            int size = response.getBidList().size();

            for(int index = 0; index < size; ++index) {
                Bid bid = response.getBidList().get(index);
                // Each bid's show URL is fetched once per response, before the image check and
                // whatever its result; a missing app_info puts "null" into the message.
                String exposureUrl = bid.getShow_url();
                StringBuilder message = new StringBuilder("\u638c\u4fe1\u5e7f\u544a\u66dd\u5149 ");
                AppInfo appInfo = bid.getApp_info();
                String exposureMessage = message.append(appInfo != null ? appInfo.getName() : null).toString();
                this.manager.fetchUrl(exposureUrl, exposureMessage);
                if (bid.getImage_list() != null) {
                    List<Image> imageList = bid.getImage_list();
                    Intrinsics.checkNotNull(imageList);
                    if (imageList.size() != 0) {
                        List<Image> currentImages = bid.getImage_list();
                        Intrinsics.checkNotNull(currentImages);
                        // continue skips the fallback only when the first image has a non-empty
                        // URL: an image list of [{url=""}] goes on to the fallback, while
                        // [{url="a"}] is kept as is.
                        if (!TextUtils.isEmpty(currentImages.get(0).getUrl())) {
                            continue;
                        }
                    }
                }

                // without a usable image, the first screenshot of the app becomes the ad image
                AppInfo screenshotInfo = bid.getApp_info();
                // Without app info or screenshots the bid keeps whatever image list it had, which
                // may be null or empty.
                if (screenshotInfo != null) {
                    List<Screenshot> list = screenshotInfo.getScreenshot_list();
                    if (list != null && list.size() > 0) {
                        // Only the first screenshot's URL is used, and it replaces the bid's whole
                        // image list, including entries with empty URLs.
                        Image image = new Image(0, list.get(0).getUrl(), 0);
                        ArrayList<Image> images = new ArrayList<>();
                        images.add(image);
                        bid.setImage_list(images);
                    }
                }
            }

            // Bids were changed in place, so the listener receives the patched image lists.
            this.listener.onSuccess(response.getBidList());
        } else {
            this.listener.onFailure("\u638c\u4fe1\u5e7f\u544a\u8bf7\u6c42\u6210\u529f\uff0c\u4f46\u662f\u6ca1\u6709\u5e7f\u544a\u6570\u636e");
        }
    }

    @Override
    public final Object parseNetworkResponse(Response response, int id) throws StreamResetException, EOFException, InterruptedIOException, ProtocolException, IOException {
        // A null response or body leaves htmlData null, and it is passed to fromJson unchanged.
        String htmlData = null;
        ResponseBody body;
        if (response != null && (body = response.body()) != null) {
            htmlData = body.string();
        }

        Object result = DisplayUtils.fromJson(htmlData, WxRecommendGameResultBean.class);
        // A null parse result fails here with an exception, raised from parseNetworkResponse
        // instead of being returned.
        Intrinsics.checkNotNullExpressionValue(result, "getObjectOrListFromGson(\u2026ava\n                    )");
        return result;
    }
}
