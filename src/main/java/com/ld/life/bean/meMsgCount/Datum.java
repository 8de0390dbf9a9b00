package com.ld.life.bean.meMsgCount;

public class Datum {

    private String name;
    private int count;
    private String id;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }
}
