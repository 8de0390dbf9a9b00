/*
 * Mutable holder of four values: two ints that read 0 until set, and two strings, pic and
 * str_childbirth, that read null until set. Every accessor stores or returns the value as given,
 * with no conversion.
 */
package com.ld.life.bean.userInfoSimple;

public class SimpleData {

    private int icreatetime;
    private int babyid;
    private String pic;
    private String str_childbirth;

    public int getIcreatetime() {
        return icreatetime;
    }

    public void setIcreatetime(int icreatetime) {
        this.icreatetime = icreatetime;
    }

    public int getBabyid() {
        return babyid;
    }

    public void setBabyid(int babyid) {
        this.babyid = babyid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStr_childbirth() {
        return str_childbirth;
    }

    public void setStr_childbirth(String str_childbirth) {
        this.str_childbirth = str_childbirth;
    }
}
