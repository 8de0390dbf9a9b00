package com.ld.life.bean.circleTalk;

public class Datum {

    private String title;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
