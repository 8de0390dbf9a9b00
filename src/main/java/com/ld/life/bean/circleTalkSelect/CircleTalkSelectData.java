package com.ld.life.bean.circleTalkSelect;

public class CircleTalkSelectData {

    private String logo;
    private String title;
    private String color;
    private String strhotcount;
    private int id;
    private String usercount;

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getStrhotcount() {
        return strhotcount;
    }

    public int getId() {
        return id;
    }

    public String getUsercount() {
        return usercount;
    }
}
