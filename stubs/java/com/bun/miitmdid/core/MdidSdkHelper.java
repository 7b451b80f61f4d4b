// Plain stand-in for the device-id (OAID) SDK, which asks the phone maker's services (a device):
// answers at once through the listener with the platform's own ANDROID_ID, or "not supported".
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    public static void InitSdk(Context context, boolean logging, IIdentifierListener listener) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final boolean supported = !TextUtils.isEmpty(androidId);
        listener.OnSupport(supported, supported ? new IdSupplier() {
            @Override
            public String getOAID() {
                return androidId;
            }
        } : null);
    }
}
