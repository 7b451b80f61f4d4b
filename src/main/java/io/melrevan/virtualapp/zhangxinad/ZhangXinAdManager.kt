/*
 * Posts a device-described ad request to a configurable endpoint and hands the reply to
 * ZhangXinAdCallback, together with this manager and the caller's listener, while fetchUrl
 * separately fires a bare GET. Every pullAds call reads the companion fields at that moment, so
 * changes to them apply to the next request.
 */
package io.melrevan.virtualapp.zhangxinad

import adAPP.AppLog
import adAPP.ZhangXinAdCallback
import adAPP.ZhangXinAdListener

import android.os.Build

import bz.sdk.okhttp.OkHttpUtils

class ZhangXinAdManager {

    @JvmField
    val tag = ZhangXinAdManager::class.java.simpleName

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so getInstance creates one manager even under
         * concurrent first calls.
         */
        @JvmField
        val lazyInstance = lazy { ZhangXinAdManager() }

        // 渠道ID
        @JvmField
        var busId = "BUS_ID_PLACEHOLDER"

        // 广告位id
        @JvmField
        var scene = "1"

        // 拉取广告地址
        @JvmField
        var pullUrl = "https://adsense-cpm.example/v1/zx/pull"

        @JvmField
        var imei: String? = ""

        @JvmField
        var oaid: String? = ""

        @JvmStatic
        fun getInstance(): ZhangXinAdManager = lazyInstance.value
    }

    private val headMap = HashMap<String, String?>()

    /**
     * Passes no callback, so the response is ignored, and type is only written to the log.
     */
    fun fetchUrl(url: String?, type: String) {
        OkHttpUtils
            .get()
            .url(url)
            .build()
            .execute(null)
        AppLog.log(tag, type)
    }

    fun pullAds(listener: ZhangXinAdListener?) {
        val params = HashMap<String, String?>()
        params["busid"] = busId
        params["scene"] = scene
        params["count"] = "10"
        // Null identifiers are sent as empty strings rather than being left out.
        params["imei"] = imei ?: ""
        params["oaid"] = oaid ?: ""
        params["mac"] = ""
        params["brand"] = Build.BRAND
        params["model"] = Build.MODEL
        params["os"] = "2"
        OkHttpUtils.post()
            .url(pullUrl)
            .params(params)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()
            .execute(ZhangXinAdCallback(this, listener))
    }
}
