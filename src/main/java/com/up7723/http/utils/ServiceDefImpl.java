/*
 * Enumerates the remote service endpoints. Each constant pairs a module and action with an API
 * version and a description, exposed through ServiceDef getters and passed to
 * DisplayUtils.request.
 */
package com.up7723.http.utils;

import adAPP.ServiceDef;

public enum ServiceDefImpl implements ServiceDef {

    look("domain", "look", "3.0.0", "检测域名是否可用"),
    aa_l("aa", "l", "5.7.2", "获取广告游戏"),
    aa_e("aa", "e", "5.7.2", "获取中台配置"),

    //ad event report
    er_ed("er", "ed", "5.5.2", "tapadn广告事件上报接口"),

    aa_gaa("aa", "gaa", "5.7.2", "获取工会游戏");



    private final String model;//模块
    private final String action;//功能
    private final String desc;//描述
    private final String version;//版本

    /**
     * Parameters arrive as model, action, version, desc, an order that differs from the field
     * declarations, so new constants must follow this signature.
     */
    ServiceDefImpl(String model, String action, String version, String desc) {
        this.model = model;
        this.action = action;
        this.desc = desc;
        this.version = version;
    }

    @Override
    public String getAction() {
        return action;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
