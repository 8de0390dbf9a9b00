/*
 * Pairs an int code with a string data and, unlike StatusMain, has no msg field.
 */
package com.ld.life.bean.Status.babyDefaultIIdPreged;

public class BabyDefaultIdPreged {

    private int code;
    private String data;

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
}
