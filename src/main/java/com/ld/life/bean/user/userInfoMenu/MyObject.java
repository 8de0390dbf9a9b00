package com.ld.life.bean.user.userInfoMenu;

public class MyObject {

    private String logo;
    private int userid;

    public String getLogo() {
        return logo;
    }

    public int getUserid() {
        return userid;
    }
}
