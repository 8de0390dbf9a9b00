package com.ld.life.bean.circleTalkSearch;

public class Datum {

    private String title;
    private int id;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
