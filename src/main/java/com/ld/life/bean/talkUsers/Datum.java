/*
 * Holds a logo string and a userid string, both null until set. userid is text here, unlike the
 * int userid in MyObject.
 */
package com.ld.life.bean.talkUsers;

public class Datum {

    private String logo;
    private String userid;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
