package com.ld.life.bean.talkUsers;

public class Datum {

    private String logo;
    private String userid;

    public String getLogo() {
        return logo;
    }

    public String getUserid() {
        return userid;
    }
}
