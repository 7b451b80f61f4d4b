/*
 * Serializable holder for two strings, a click id and a min_path value, with plain getters and
 * setters and no validation or logic.
 */
package com.melrevan.up7723.sdk.admod.bean;

import java.io.Serializable;

public class TapadnClickBean implements Serializable {
    private String click_id;
    private String min_path;

    public String getClick_id() {
        return click_id;
    }

    public String getMin_path() {
        return min_path;
    }

    public void setClick_id(String click_id) {
        this.click_id = click_id;
    }

    public void setMin_path(String min_path) {
        this.min_path = min_path;
    }
}
