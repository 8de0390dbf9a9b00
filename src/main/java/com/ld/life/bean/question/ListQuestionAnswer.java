/*
 * Holds one list item's id, author fields, text, counts and a completion flag as plain state;
 * every accessor only reads or writes its own field.
 */
package com.ld.life.bean.question;

public class ListQuestionAnswer {

    private int id;
    private String logo;
    private String nickname;
    private String birthday;
    /**
     * strCreatetime is kept as text and never parsed here.
     */
    private String strCreatetime;
    private String brief;
    /**
     * goodCount and commentCount are Strings, so nothing here ensures they hold digits; callers
     * doing arithmetic must parse them and handle null.
     */
    private String goodCount;
    private String commentCount;
    /**
     * userid is a String here but an int in Data.
     */
    private String userid;
    /**
     * dataFinish starts false and is read through getDataFinish, not an is-prefixed getter.
     */
    private boolean dataFinish;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getStrCreatetime() {
        return strCreatetime;
    }

    public void setStrCreatetime(String strCreatetime) {
        this.strCreatetime = strCreatetime;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public boolean getDataFinish() {
        return dataFinish;
    }

    public void setDataFinish(boolean dataFinish) {
        this.dataFinish = dataFinish;
    }
}
