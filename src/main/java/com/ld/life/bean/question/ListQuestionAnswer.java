package com.ld.life.bean.question;

public class ListQuestionAnswer {

    private int id;
    private String logo;
    private String nickname;
    private String birthday;
    private String strCreatetime;
    private String brief;
    private String goodCount;
    private String commentCount;
    private String userid;
    private boolean dataFinish;

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getStrCreatetime() {
        return strCreatetime;
    }

    public String getBrief() {
        return brief;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getUserid() {
        return userid;
    }

    public boolean getDataFinish() {
        return dataFinish;
    }

    public void setDataFinish(boolean dataFinish) {
        this.dataFinish = dataFinish;
    }
}
