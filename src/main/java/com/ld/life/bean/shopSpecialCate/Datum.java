package com.ld.life.bean.shopSpecialCate;

public class Datum {

    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
