package adAPP;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

/**
 * Takes the OAID from the device-id SDK, keeps it under "oaid" in the given ("adoaid")
 * preferences for later launches and hands it to the ZhangXin requests. kind: 0 main, 1 splash.
 */
public final class OaidCallback implements IIdentifierListener {
    public final SharedPreferences preferences;
    public final int kind;

    public OaidCallback(SharedPreferences preferences, int kind) {
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        String oaid = isSupport && supplier != null ? supplier.getOAID() : null;
        Log.e("plugin_a", "oaid " + kind + " " + oaid);
        if (!TextUtils.isEmpty(oaid)) {
            preferences.edit().putString("oaid", oaid).apply();
            ZhangXinAdManager.oaid = oaid;
        }
    }
}
