/*
 * Serializable holder of one game's id, title, icon, size, phrase, download URL and package name,
 * exposed only through getters. It has no setters or constructor of its own, and being
 * Serializable it can travel whole inside an Intent extra or Bundle.
 */
package com.melrevan.up7723.sdk.admod.bean;

import java.io.Serializable;

/**
 * A channel (guild) game from aa_gaa.
 */
public class ChannelGameInfoBean implements Serializable {
    private String id;
    private String title;
    private String icon;
    private String size;
    private String phrase;
    private String down_url;
    private String apk_pkg;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getSize() {
        return size;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getApk_pkg() {
        return apk_pkg;
    }
}
