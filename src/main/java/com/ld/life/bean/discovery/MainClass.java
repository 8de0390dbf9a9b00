package com.ld.life.bean.discovery;

import java.util.List;

public class MainClass {

    private String code;
    private List<Datum> data;

    public String getCode() {
        return code;
    }

    public List<Datum> getData() {
        return data;
    }
}
