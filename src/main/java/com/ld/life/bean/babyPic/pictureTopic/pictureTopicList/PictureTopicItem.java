/*
 * Holds one list entry: logo and nickname strings, time and content text, int good and comment
 * counts, a list of picture strings, and int ids.
 */
package com.ld.life.bean.babyPic.pictureTopic.pictureTopicList;

import java.util.List;

public class PictureTopicItem {

    private String logo;
    private String nickname;
    private String time;
    private String content;
    /**
     * goodcount and commentcount are stored numbers, not derived from any list here; commentcount
     * is not tied to pics or to any other field.
     */
    private int goodcount;
    private int commentcount;
    /**
     * getPics returns the stored list itself, so a caller that adds to it changes this object's
     * data.
     */
    private List<String> pics;
    private int id;
    /** 发布人的用户 id */
    private int userid;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }
}
