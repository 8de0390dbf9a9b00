package com.ld.life.bean.question.answer;

public class AnswerDetail {

    private String logo;
    private String nickname;
    private String birthday;
    private String strCreatetime;
    private String contents;
    private String questionsid;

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

    public String getContents() {
        return contents;
    }

    public String getQuestionsid() {
        return questionsid;
    }
}
