/*
 * Holds a logo string and an int userid. userid reads 0 until setUserid runs.
 */
package com.ld.life.bean.user.userInfoMenu;

public class MyObject {

    private String logo;
    private int userid;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
