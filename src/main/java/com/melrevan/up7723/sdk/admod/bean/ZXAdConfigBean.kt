/*
 * Serializable config whose title, ad_id and position and sort fields are required; the rest
 * default to null or false.
 */
package com.melrevan.up7723.sdk.admod.bean

import java.io.Serializable

data class ZXAdConfigBean(
    var title: String,
    var ad_id: String,
    var show_position: Int,
    var show_sort: Int,
    var pay_game_type: Int,
    var pay_game_sort: Int,
    var keyWord: String? = null,
    var pkg_name:String? = null,
    //角标
    var game_corner_mark: ZxBidCornerBean? = null,
    var modFragment: Boolean? =false
): Serializable
