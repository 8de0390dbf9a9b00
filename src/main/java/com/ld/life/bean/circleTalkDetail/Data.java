package com.ld.life.bean.circleTalkDetail;

public class Data {

    private String title;
    private String topiccount;
    private String usercount;
    private String nickname;
    private String logo;
    private int userid;

    public String getTitle() {
        return title;
    }

    public String getTopiccount() {
        return topiccount;
    }

    public String getUsercount() {
        return usercount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public int getUserid() {
        return userid;
    }
}
