package com.ld.life.bean.babyPic.pictureTopic.pictureTopicList;

import java.util.List;

public class PictureTopicItem {

    private String logo;
    private String nickname;
    private String time;
    private String content;
    private int goodcount;
    private int commentcount;
    private List<String> pics;
    private int id;

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public List<String> getPics() {
        return pics;
    }

    public int getId() {
        return id;
    }
}
