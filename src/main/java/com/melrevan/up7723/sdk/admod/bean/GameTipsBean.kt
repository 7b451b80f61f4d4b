/*
 * Wraps one nullable tips string, serializable so it can nest inside GameTipResponseBean.
 */
package com.melrevan.up7723.sdk.admod.bean

import java.io.Serializable

data class GameTipsBean(
    var tips:String?
):Serializable
