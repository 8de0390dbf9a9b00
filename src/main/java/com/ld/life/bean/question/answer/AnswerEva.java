/*
 * Holds author fields, contents, a creation time and an id as six plain String fields with
 * matching getters and setters; nothing is checked or derived.
 */
package com.ld.life.bean.question.answer;

public class AnswerEva {

    private String logo;
    private String nickname;
    private String birthday;
    private String contents;
    /**
     * The time is kept as text exactly as set.
     */
    private String strCreatetime;
    /**
     * id is a String, unlike the int id in ListQuestionAnswer, so the two cannot be compared
     * without converting one.
     */
    private String id;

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

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getStrCreatetime() {
        return strCreatetime;
    }

    public void setStrCreatetime(String strCreatetime) {
        this.strCreatetime = strCreatetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
