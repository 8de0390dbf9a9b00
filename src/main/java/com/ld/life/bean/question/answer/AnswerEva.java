package com.ld.life.bean.question.answer;

public class AnswerEva {

    private String logo;
    private String nickname;
    private String birthday;
    private String contents;
    private String strCreatetime;
    private String id;

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getContents() {
        return contents;
    }

    public String getStrCreatetime() {
        return strCreatetime;
    }

    public String getId() {
        return id;
    }
}
