/*
 * Holds only a msg string and an int code, with no data field, unlike PostIdMain.
 */
package com.ld.life.bean.circleCreatePostLast;

public class MainClass {

    private String msg;
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
