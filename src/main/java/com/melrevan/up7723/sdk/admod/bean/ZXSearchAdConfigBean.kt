/*
 * Serializable wrapper that holds exactly one ZXAdConfigBean.
 */
package com.melrevan.up7723.sdk.admod.bean

import java.io.Serializable

data class ZXSearchAdConfigBean(var configBean: ZXAdConfigBean) : Serializable
