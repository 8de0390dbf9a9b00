package com.ld.life.bean;

public class KeyResponseModel {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }
}
