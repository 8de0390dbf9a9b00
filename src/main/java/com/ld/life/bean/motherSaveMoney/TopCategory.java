package com.ld.life.bean.motherSaveMoney;

public class TopCategory {

    private int materialid;
    private int sid;
    private String name;

    public int getMaterialid() {
        return materialid;
    }

    public int getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }
}
