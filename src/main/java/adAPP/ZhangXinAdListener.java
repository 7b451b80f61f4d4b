/*
 * Callback for a bid request: the bids received, or a failure message.
 */
package adAPP;

import com.melrevan.up7723.sdk.admod.bean.Bid;

import java.util.List;

public interface ZhangXinAdListener {
    void onSuccess(List<Bid> bids);

    void onFailure(String msg);
}
