package com.ld.life.bean.circle.topicAttention;

public class ListCmmdUser {

    private int isvip;
    private String logo;
    private String nickname;
    private String designation;
    private int userid;
    private int isfollow;

    public int getIsvip() {
        return isvip;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDesignation() {
        return designation;
    }

    public int getUserid() {
        return userid;
    }

    public int getIsfollow() {
        return isfollow;
    }
}
