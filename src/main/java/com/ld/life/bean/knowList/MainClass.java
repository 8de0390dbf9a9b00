package com.ld.life.bean.knowList;

import java.util.ArrayList;

public class MainClass {

    private String code;
    private ArrayList<Datum> data;
    private String msg;

    public String getCode() {
        return code;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
