package com.ld.life.bean.homeTool;

public class Datum {

    private String name;
    private String icon;
    private String url;
    private int appid;
    private int type;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getAppid() {
        return appid;
    }

    public int getType() {
        return type;
    }
}
