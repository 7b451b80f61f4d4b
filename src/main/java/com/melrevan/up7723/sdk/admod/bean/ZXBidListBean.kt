/*
 * Serializable pair of a title and a list of Bid entries.
 */
package com.melrevan.up7723.sdk.admod.bean

import java.io.Serializable

data class ZXBidListBean(var title: String, var list: List<Bid>) : Serializable
