/*
 * Pairs an integer success value with a nullable GameTipsBean payload, both Java-serializable.
 */
package com.melrevan.up7723.sdk.admod.bean

import java.io.Serializable

data class GameTipResponseBean(
    var success :Int,
    var data:GameTipsBean?
):Serializable
