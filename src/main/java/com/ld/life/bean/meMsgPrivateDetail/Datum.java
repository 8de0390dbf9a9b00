package com.ld.life.bean.meMsgPrivateDetail;

public class Datum {

    private int me;
    private String logo;
    private String content;

    public int getMe() {
        return me;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }
}
