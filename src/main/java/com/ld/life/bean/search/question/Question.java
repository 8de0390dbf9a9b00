package com.ld.life.bean.search.question;

public class Question {

    private String title;
    private String nickname;
    private String logo;
    private String totalCount;
    private QuestionAnswer questionAnswer;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public QuestionAnswer getQuestionAnswer() {
        return questionAnswer;
    }

    public String getId() {
        return id;
    }
}
