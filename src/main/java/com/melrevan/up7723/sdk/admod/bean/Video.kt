/*
 * Holds video and cover sizes, URLs, duration and byte size; every field defaults to zero or
 * empty.
 */
package com.melrevan.up7723.sdk.admod.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Video(
	val cover_height: Int = 0,
	val cover_url: String = "",
	val cover_width: Int = 0,
	val duration: Int = 0,
	val height: Int = 0,
	val size: Int = 0,
	val url: String = "",
	val width: Int = 0
): Serializable
