package com.ld.life.bean.circle.zanUser;

public class ZanUser {

    private String logo;
    private String nickname;
    private int isfollow;
    private int userid;

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getUserid() {
        return userid;
    }
}
