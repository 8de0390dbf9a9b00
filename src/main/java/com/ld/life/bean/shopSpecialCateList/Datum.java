package com.ld.life.bean.shopSpecialCateList;

public class Datum {

    private String coverpic;
    private String logo;
    private String title;
    private String nickname;
    private String str_createTime;
    private String id;
    private float width;
    private float height;
    private int commentcount;
    private String context;

    public String getCoverpic() {
        return coverpic;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStr_createTime() {
        return str_createTime;
    }

    public String getId() {
        return id;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public String getContext() {
        return context;
    }
}
