/*
 * Holds an image's height, URL and width, serializable as one object.
 */
package com.melrevan.up7723.sdk.admod.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Image(
    val height: Int,
    val url: String,
    val width: Int
):Serializable
