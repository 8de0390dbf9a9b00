package com.ld.life.bean.Status.babyDefaultIIdPreged;

public class BabyDefaultIdPreged {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
