/*
 * Holds a user entry: int isvip, userid and isfollow, with logo, nickname and designation strings.
 */
package com.ld.life.bean.circle.recomAttUser;

public class RecomAttUserData {

    /**
     * isvip and isfollow are ints, not booleans, and each is 0 until set.
     */
    private int isvip;
    private String logo;
    private String nickname;
    private String designation;
    /**
     * These fields match ListCmmdUser one for one, yet the two types are unrelated, so converting
     * between them means copying each field.
     */
    private int userid;
    private int isfollow;

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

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

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }
}
