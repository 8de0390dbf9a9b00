/*
 * Holds a logo, nickname, follow flag and userid as plain fields with one getter and setter each.
 */
package com.ld.life.bean.search.user;

public class SearchUser {

    private String logo;
    private String nickname;
    /**
     * isfollowed is an int, not a boolean, and accepts any value; it reads 0 until set.
     */
    private int isfollowed;
    private String userid;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
