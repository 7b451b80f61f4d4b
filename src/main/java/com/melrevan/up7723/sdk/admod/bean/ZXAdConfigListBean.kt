/*
 * Serializable data class holding a list of ZXAdConfigBean entries together with the SDK URL, the
 * business app id, and the WeChat app id and secret.
 */
package com.melrevan.up7723.sdk.admod.bean

import java.io.Serializable

data class ZXAdConfigListBean(
    //各大平台jarurl
    var sdk_url: String,
    var busi_app_id: String,
    //参数数组
    var list: ArrayList<ZXAdConfigBean>,
    //	微信开发平台分配的 AppID
    var wx_app_id: String,
    //微信开发平台分配的 AppSecret
    var wx_app_secret: String,
) : Serializable {

    /**
     * Combines all five properties in declaration order, multiplying by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = sdk_url.hashCode()
        result = 31 * result + busi_app_id.hashCode()
        result = 31 * result + list.hashCode()
        result = 31 * result + wx_app_id.hashCode()
        result = 31 * result + wx_app_secret.hashCode()
        return result
    }
}
