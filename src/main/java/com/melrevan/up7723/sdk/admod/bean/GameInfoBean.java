/*
 * Holds one game's listing data as strings, a list and one int, with a getter and a setter for
 * each field and no logic. The underscore field names match the keys in the sample record in the
 * field comment. The class implements Serializable, so instances can go through Java
 * serialization.
 */
package com.melrevan.up7723.sdk.admod.bean;

import java.io.Serializable;
import java.util.List;

public class GameInfoBean implements Serializable {


    /**
     * id : 2109
     * title : 小狼王模拟器
     * date : 1629424912
     * phrase :
     * new_sxbiao : ["推荐"]
     * icon :
     * screencap : []
     * size : 48.04 MB
     * version : v1.001
     * apk_pkg : com.pg.stgg.mi
     * is_expose : 2
     * intro : <p>模拟小狼王经营牧场，不惜一切代价商出异常之狼，提升牧场等级，完成联盟试练成为异常联盟的统领，有分不清是人还是狼的角色，也有带有好游属性的角色。</p><p><br/></p>
     * developers :
     * ad_token :
     * ad_dl_url :
     */
    private String ad_dl_url;
    /**
     * Paired with ad_dl_url above; both are raw strings and can be empty, as in the sample.
     */
    private String ad_token;

    private String apk_pkg;
    /**
     * Kept as a string; no conversion to a number or time happens here.
     */
    private String date;
    private String developers;
    private String icon;
    private String id;
    private String intro;
    /**
     * The only int field, so a value that is never set reads as 0 rather than null.
     */
    private int is_expose;
    private String phrase;
    /**
     * Stored as a single string; nothing here splits it into items.
     */
    private String screencap;
    /**
     * Display text with a unit, as in the sample, not a byte count.
     */
    private String size;
    private String title;
    private String version;
    /**
     * The only list field. The getter returns the stored list itself and the setter keeps the
     * passed list without copying, so changes made through either one are shared.
     */
    private List<String> new_sxbiao;

    public String getAd_dl_url() {
        return ad_dl_url;
    }

    public String getAd_token() {
        return ad_token;
    }

    public String getApk_pkg() {
        return apk_pkg;
    }

    public String getDate() {
        return date;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_expose() {
        return is_expose;
    }

    public List<String> getNew_sxbiao() {
        return new_sxbiao;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getScreencap() {
        return screencap;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public void setAd_dl_url(String ad_dl_url) {
        this.ad_dl_url = ad_dl_url;
    }

    public void setAd_token(String ad_token) {
        this.ad_token = ad_token;
    }

    public void setApk_pkg(String apk_pkg) {
        this.apk_pkg = apk_pkg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_expose(int is_expose) {
        this.is_expose = is_expose;
    }

    public void setNew_sxbiao(List<String> new_sxbiao) {
        this.new_sxbiao = new_sxbiao;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setScreencap(String screencap) {
        this.screencap = screencap;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
