/*
 * Same fields as Image, but all defaulted and with a mutable url.
 */
package com.melrevan.up7723.sdk.admod.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Screenshot(
		val height: Int = 0,
		var url: String = "",
		val width: Int = 0
): Serializable
