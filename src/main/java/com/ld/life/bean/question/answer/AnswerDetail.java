/*
 * Holds six text values for one answer, including author fields, contents and questionsid, as
 * plain state; each getter and setter touches only its own field, and all start null.
 */
package com.ld.life.bean.question.answer;

public class AnswerDetail {

    private String logo;
    private String nickname;
    private String birthday;
    /**
     * strCreatetime and birthday stay exactly the strings that were set; no date parsing or format
     * check happens here.
     */
    private String strCreatetime;
    private String contents;
    /**
     * questionsid is text, so any numeric use needs converting by the caller, with null handled.
     */
    private String questionsid;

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

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getQuestionsid() {
        return questionsid;
    }

    public void setQuestionsid(String questionsid) {
        this.questionsid = questionsid;
    }
}
