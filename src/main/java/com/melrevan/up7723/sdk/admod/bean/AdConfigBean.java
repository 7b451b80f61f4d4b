/*
 * Serializable holder for two string identifiers, busid and sceneid, exposed through plain getters
 * and setters with no checks or defaults.
 */
package com.melrevan.up7723.sdk.admod.bean;

import java.io.Serializable;

public class AdConfigBean implements Serializable {
    private String busid;
    private String sceneid;


    public String getBusid() {
        return busid;
    }

    public String getSceneid() {
        return sceneid;
    }

    public void setBusid(String busid) {
        this.busid = busid;
    }

    public void setSceneid(String sceneid) {
        this.sceneid = sceneid;
    }
}
