package com.ld.life.bean.wiki;

public class WikiMain {

    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }
}
