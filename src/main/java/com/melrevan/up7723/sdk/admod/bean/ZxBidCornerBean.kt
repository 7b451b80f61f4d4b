package com.melrevan.up7723.sdk.admod.bean

import java.io.Serializable

/**
 * 竞价 角标
 */
data class ZxBidCornerBean(
    var corner: String
) : Serializable
