/*
 * Holds five String values and one int behind plain accessors, with no checks. topiccount and
 * usercount are Strings, so any arithmetic on them needs parsing by the caller. A non-numeric
 * value would fail there rather than here.
 */
package com.ld.life.bean.circleTalkDetail;

public class Data {

    private String title;
    private String topiccount;
    private String usercount;
    private String nickname;
    private String logo;
    /**
     * userid is the only primitive field, so it reads 0 when unset while every other field reads
     * null.
     */
    private int userid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopiccount() {
        return topiccount;
    }

    public void setTopiccount(String topiccount) {
        this.topiccount = topiccount;
    }

    public String getUsercount() {
        return usercount;
    }

    public void setUsercount(String usercount) {
        this.usercount = usercount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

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
