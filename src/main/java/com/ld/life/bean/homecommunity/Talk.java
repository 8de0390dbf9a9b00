package com.ld.life.bean.homecommunity;

public class Talk {

    private String title;
    private String color;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }
}
