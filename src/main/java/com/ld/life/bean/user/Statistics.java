/*
 * Holds one user's activity counts as int fields with plain accessors. Each count starts at 0, and
 * setters accept any int, including negatives. No count is derived from or checked against
 * another.
 */
package com.ld.life.bean.user;

public class Statistics {
    /**
     * This userid is its own field and is not checked against the userid of the OtherUserNew that
     * holds this object.
     */
    private int userid;
    private int topiccount;
    private int commentcount;
    private int goodcount;
    private int fanscount;
    private int talkcount;
    private int questioncount;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getTopiccount() {
        return topiccount;
    }

    public void setTopiccount(int topiccount) {
        this.topiccount = topiccount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getTalkcount() {
        return talkcount;
    }

    public void setTalkcount(int talkcount) {
        this.talkcount = talkcount;
    }

    public int getQuestioncount() {
        return questioncount;
    }

    public void setQuestioncount(int questioncount) {
        this.questioncount = questioncount;
    }
}
