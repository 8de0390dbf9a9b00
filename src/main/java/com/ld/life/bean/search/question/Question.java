/*
 * Holds a question's title, author fields, a count, an id and one nested QuestionAnswer, all as
 * plain state without checks.
 */
package com.ld.life.bean.search.question;

public class Question {

    private String title;
    private String nickname;
    private String logo;
    /**
     * totalCount is stored as a String; any caller needing a number must parse it and handle null.
     */
    private String totalCount;
    /**
     * A single QuestionAnswer, not a list; it is null until set and the getter returns the same
     * object that is held.
     */
    private QuestionAnswer questionAnswer;
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public QuestionAnswer getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(QuestionAnswer questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
