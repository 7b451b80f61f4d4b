/*
 * Runs one-time startup for the app before its first request. The steps, in order: read the
 * channel metadata, get an OAID or device id into ZhangXinAdManager depending on OS version,
 * register a permission-request launcher, choose the test or release base URL and set version
 * info, and install a shared OkHttp client with 2-second timeouts and a request interceptor. The
 * only deferred step is a SplashPermissionRunnable posted one second later with the launcher, so
 * all of this configuration is in place before it runs.
 */
package com.melrevan.up7723.sdk.admod

import adAPP.AppLog
import adAPP.BaseActivity
import adAPP.BuildFlags
import adAPP.OaidCallback
import adAPP.VersionInfo
import adAPP.SplashPermissionRunnable
import adAPP.RequestHandler
import androidx.activity.result.contract.ActivityResultContracts
import adAPP.RequestInterceptor
import adAPP.UrlConfig

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View

import bz.sdk.okhttp.OkHttpUtils
import okhttp3.OkHttpClient

import com.bun.miitmdid.core.MdidSdkHelper
import com.duokaiyou.sdk.game.yiwanqu.R

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager

import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.TRANSPARENT

        try {
            val appInfo: ApplicationInfo =
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            // metaData is null when the manifest declares none, so getString would throw;
            // NameNotFoundException is the only exception caught here.
            val channel = appInfo.metaData.getString("channel")
            AdModManager.agentName = "samplechannel"
            Log.e("MetaData", "Channel value: " + channel)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val sdkVersion : Int = android.os.Build.VERSION.SDK_INT

        // Above P, a stored OAID from the "adoaid" preferences is used when present. Otherwise the
        // MDID SDK is started with an OaidCallback that is given those preferences; any exception
        // from the SDK is printed and ignored.
        if (sdkVersion > Build.VERSION_CODES.P) {
            val sharedPreferences = getSharedPreferences("adoaid", MODE_PRIVATE)
            val oaid = sharedPreferences.getString("oaid", "")
            Log.e("plugin_a", "adoaid" + oaid)
            if (!TextUtils.isEmpty(oaid)) {
                ZhangXinAdManager.oaid = oaid
            } else {
                try {
                    MdidSdkHelper.InitSdk(this, true, OaidCallback(sharedPreferences, 1));
                } catch (e:Exception){
                    e.printStackTrace()
                }
            }
        } else if (sdkVersion < Build.VERSION_CODES.M) {
            var deviceId: String? = null
            if (sdkVersion < Build.VERSION_CODES.Q) {
                try {
                    val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                    deviceId = tm.deviceId
                } catch (e: Exception) {
                }
            }
            ZhangXinAdManager.imei = deviceId
        }
        // The launcher is registered in onCreate, before the activity is STARTED, as
        // lifecycle-bound registration requires. The counter gives every registration its own key.
        val permissionContract = ActivityResultContracts.RequestPermission()
        val requestHandler = RequestHandler(
            2,
            this
        )
        val requestKey = "activity_rq#" + requestCounter.getAndIncrement()
        val permissionLauncher = activityResultRegistry.register(
            requestKey,
            this,
            permissionContract,
            requestHandler
        )

        setContentView(R.layout.activity_splash)
        // This replaces the flags set at the top, dropping LAYOUT_STABLE.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        UrlConfig.baseUrl = if (BuildFlags.IS_TEST) UrlConfig.testUrl else UrlConfig.releaseUrl

        AppLog.debug = false

        try {
            VersionInfo.version = 572
            try {
                val appInfo: ApplicationInfo =
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                val channel = appInfo.metaData.getString("channel")
                Log.e("MetaData2", "Channel value: " + channel)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            VersionInfo.name = "samplechannel"
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Both the connect and read timeouts are 2000 ms, so a slow server fails fast instead of
        // holding up startup.
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(2000, TimeUnit.MILLISECONDS)
            .readTimeout(2000, TimeUnit.MILLISECONDS)
            .proxy(null)
            .addInterceptor(RequestInterceptor(this))
            .build()
        // The client is installed as OkHttpUtils' shared client, so later calls through it use
        // these timeouts and the interceptor.
        OkHttpUtils.initClient(okHttpClient)

        // A Handler created with no arguments binds to the main looper here, so the runnable runs
        // on the UI thread 1000 ms after onCreate.
        Handler().postDelayed(
            SplashPermissionRunnable(
                this,
                1,
                permissionLauncher
            ), 1000L
        )
    }
}
