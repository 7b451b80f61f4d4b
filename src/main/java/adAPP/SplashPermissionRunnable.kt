/*
 * Runnable whose work is chosen by kind. Kind 0 hands a loaded Typeface to a font callback. Any
 * other value runs splash startup: on Android 6 through 9 it requests READ_PHONE_STATE if that
 * permission is missing, otherwise it stores the device id in ZhangXinAdManager.imei. It then
 * opens MainActivity and finishes the splash. The types of target and argument must match kind, or
 * the casts throw ClassCastException.
 */
package adAPP

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.telephony.TelephonyManager

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.PermissionChecker

import com.melrevan.up7723.sdk.admod.MainActivity
import com.melrevan.up7723.sdk.admod.SplashActivity

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager

class SplashPermissionRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
    @JvmField val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as TextFontHelper.FontCallback).onFontLoaded(argument as Typeface)
            else -> {
                val activity = target as SplashActivity
                @Suppress("UNCHECKED_CAST")
                val permissionLauncher = argument as ActivityResultLauncher<String>
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.M && sdkInt <= Build.VERSION_CODES.P) {
                    if (PermissionChecker.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                        permissionLauncher.launch("android.permission.READ_PHONE_STATE")
                        // Returning here skips opening MainActivity in this run.
                        return
                    }
                    val deviceId: String? = if (sdkInt < Build.VERSION_CODES.Q) {
                        try {
                            val telephonyService = activity.getSystemService(Context.TELEPHONY_SERVICE)
                            (telephonyService as TelephonyManager).deviceId
                        } catch (e: Exception) {
                            // Any exception, such as a SecurityException, leaves imei as null
                            // instead of stopping startup.
                            null
                        }
                    } else {
                        null
                    }
                    ZhangXinAdManager.imei = deviceId
                }
                // Versions outside 6 to 9 come straight here, with no permission check and no imei
                // set.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }
}
