package com.ld.life.bean.userInfoSimple;

public class SimpleData {

    private int icreatetime;
    private int babyid;
    private String pic;
    private String str_childbirth;

    public int getIcreatetime() {
        return icreatetime;
    }

    public int getBabyid() {
        return babyid;
    }

    public String getPic() {
        return pic;
    }

    public String getStr_childbirth() {
        return str_childbirth;
    }
}
