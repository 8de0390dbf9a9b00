/*
 * Holds code, data and msg, the same three fields as StatusMain, with data kept as a String.
 */
package com.ld.life.bean.circleCreatePostId;

public class PostIdMain {

    /**
     * code defaults to 0 until set.
     */
    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
