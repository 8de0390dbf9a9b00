/*
 * Holds logo and nickname strings with int isfollow and userid: four of ListCmmdUser's fields,
 * without isvip or designation.
 */
package com.ld.life.bean.circle.zanUser;

public class ZanUser {

    private String logo;
    private String nickname;
    /**
     * isfollow and userid both read 0 until their setters run.
     */
    private int isfollow;
    private int userid;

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

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
