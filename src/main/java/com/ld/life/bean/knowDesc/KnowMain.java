package com.ld.life.bean.knowDesc;

public class KnowMain {

    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }
}
