package com.ld.life.bean.search.user;

public class SearchUser {

    private String logo;
    private String nickname;
    private int isfollowed;
    private String userid;

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public String getUserid() {
        return userid;
    }
}
