package com.ld.life.bean.meUserUi;

public class MeUserDatum {

    private String name;
    private String id;
    private int islock;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getIslock() {
        return islock;
    }
}
