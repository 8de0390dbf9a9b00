package com.ld.life.bean.homeHead;

public class MainClass {

    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }
}
