package adAPP;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.activity.result.ActivityResultCallback;

import com.melrevan.up7723.sdk.admod.MainActivity;
import com.melrevan.up7723.sdk.admod.SplashActivity;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

/**
 * kind 2: the answer to the splash's READ_PHONE_STATE request: reads the device id when granted,
 * then opens the main screen and finishes the splash.
 */
public final class RequestHandler implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final SplashActivity activity;

    public RequestHandler(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (granted) {
            try {
                ZhangXinAdManager.imei = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
                ZhangXinAdManager.imei = null;
            }
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
