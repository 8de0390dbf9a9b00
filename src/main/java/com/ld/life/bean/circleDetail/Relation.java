package com.ld.life.bean.circleDetail;

public class Relation {

    private String id;
    private String brief;
    private String name;
    private String time;
    private String img;

    public String getId() {
        return id;
    }

    public String getBrief() {
        return brief;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }
}
