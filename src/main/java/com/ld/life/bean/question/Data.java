/*
 * Groups a title, author details and a list of ListQuestionAnswer items as plain state with one
 * getter and setter each; nothing is derived or checked.
 */
package com.ld.life.bean.question;

import java.util.List;

public class Data {

    private String title;
    private String logo;
    private String nickname;
    private String birthday;
    /**
     * userid is an int here, while ListQuestionAnswer keeps its userid as a String, so comparing
     * the two needs a conversion.
     */
    private int userid;
    /**
     * The list starts null, not empty, and the getter hands back the same list object that was
     * set, so edits through either reference are shared.
     */
    private List<ListQuestionAnswer> listQuestionAnswer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public List<ListQuestionAnswer> getListQuestionAnswer() {
        return listQuestionAnswer;
    }

    public void setListQuestionAnswer(List<ListQuestionAnswer> listQuestionAnswer) {
        this.listQuestionAnswer = listQuestionAnswer;
    }
}
