/*
 * Request parameters where busid, scene and count are required; device identifiers are nullable
 * and omitted by default, os defaults to 2.
 */
package com.melrevan.up7723.sdk.admod.bean

import androidx.annotation.Keep

@Keep
data class WxRecommendRequestInfo(
    val busid: String,
    val scene: Int,//场景id
    val count: Int, //返回广告数
    val imei: String? = null,
    val oaid: String? = null,
    val mac: String? = null,
    val brand: String? = null,
    val model: String? = null,
    val os: Int = 2,
)
