package com.ld.life.bean.circleDetail;

public class Talk {

    private String title;
    private String id;
    private String color;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getColor() {
        return color;
    }
}
