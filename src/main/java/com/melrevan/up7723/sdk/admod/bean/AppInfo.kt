/*
 * Holds serializable app metadata with default values for every field, and splits the
 * dash-separated category name into trimmed labels.
 */
package com.melrevan.up7723.sdk.admod.bean

import java.io.Serializable

data class AppInfo(
    var apk_desc: String = "",
    var apk_md5: String = "",
    var apk_size: Long = 0L,
    var category_name: String? = null,
    var channel_id: String = "",
    var developer: String = "",
    var icp_entity: String = "",
    var icp_number: String = "",
    var name: String = "",
    var package_name: String = "",
    var permissions: String = "",
    var privacy: String = "",
    var screenshot_list: List<Screenshot>? = null,
    var suitable_age: Int = 0,
    var update_time: Int = 0,
    var version: String = "",
    var version_code: String = "",
    var violence_level: String = ""
) : Serializable {
    fun getLabelList(): List<String>? {
        // Gives null when category_name is null; "Action - RPG" gives ["Action", "RPG"], and an
        // empty string gives one empty label.
        return category_name?.split('-')?.map {
            it.trim()
        }
    }
}
