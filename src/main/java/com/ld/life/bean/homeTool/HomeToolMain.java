package com.ld.life.bean.homeTool;

import java.util.List;

public class HomeToolMain {

    private String code;
    private List<Datum> data;

    public String getCode() {
        return code;
    }

    public List<Datum> getData() {
        return data;
    }
}
