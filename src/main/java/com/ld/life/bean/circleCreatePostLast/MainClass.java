package com.ld.life.bean.circleCreatePostLast;

public class MainClass {

    private String msg;
    private int code;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
