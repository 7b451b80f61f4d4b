package com.up7723.http.utils;

/**
 * Code and message of a box-service answer; for a refusal, its data holds sub_code and sub_msg.
 */
public class ResultBean {
    private int code;
    private String msg;
    private String sub_code;
    private String sub_msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSub_code() {
        return sub_code;
    }

    public String getSub_msg() {
        return sub_msg;
    }
}
