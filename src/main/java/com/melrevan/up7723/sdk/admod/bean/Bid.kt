package com.melrevan.up7723.sdk.admod.bean

import java.io.Serializable

/**
 * Every property has a default, so Kotlin also generates a no-arg constructor. Java serialization
 * also writes the nested app_info, video and image_list values, so their runtime types must be
 * Serializable, or writing a Bid throws NotSerializableException.
 */
data class Bid(
    var ad_id:String="",// String ,广告创意ID
    var apk_md5:String="",// String ,应用的md5值
    var apk_url:String="",// String ,下载的文件的URL
    var app_info:AppInfo?=null,// Object ，应用信息
    var click_url:String="",// String ,点击ping地址
    var creative_type:Int=0,// Int ，创意类型
    var description:String="",// String ,广告描述
    var download_url:String="",// String ,下载地址
    var icon:String="",// String ,icon图标地址
    var deeplink_url:String="",// String ,对应的deeplink拉起地址
    var install_url:String="",// String ,对应的install地址
    var interaction_type:Int=0,// Int ，创意交互类型
    var show_url:String?="",// String ,展示ping地址
    var target_url:String?="",// String ,落地页地址
    var wechat_path:String?="",// String ,微信小程序path
    var wechat_appid:String?="",// String ,微信小程序appid
    var wechat_ext_data:String?="",// String ,微信小程序参数
    var title:String?="",// String ,广告名称
    var video:Video?=null,// Object ，视频创意的相关素材
    var game_corner_mark:Int=0,// Int ,游戏角标
    var wxRecommendLocation:Int=0,// Int ,微信推荐位
    var image_list:List<Image>?=null,// 图片素材
    var isBoxAd:Boolean=false,// 是否盒子广告
    var size:String?=null,
    var updateTime:String?=null,
    var new_sxbiao: List<String>? = null,
    var tapToken: String?=null,
    var clickId: String?=null,
    var channelAd:Boolean=false//是否渠道广告
):Serializable
