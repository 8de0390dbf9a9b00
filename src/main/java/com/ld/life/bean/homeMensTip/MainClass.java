package com.ld.life.bean.homeMensTip;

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
