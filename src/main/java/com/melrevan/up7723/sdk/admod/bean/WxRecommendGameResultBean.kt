/*
 * Wraps a nullable Bid list with a ret code, zero by default.
 */
package com.melrevan.up7723.sdk.admod.bean

import androidx.annotation.Keep

@Keep
data class WxRecommendGameResultBean(val bidList: List<Bid>?, val ret: Int = 0)
