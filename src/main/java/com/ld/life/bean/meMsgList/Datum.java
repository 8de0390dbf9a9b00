package com.ld.life.bean.meMsgList;

public class Datum {

    private String content;
    private String logo;
    private String nickname;
    private String time;
    private int state;
    private String fuid;
    private int count;
    private int tid;
    private String id;
    private int sid;

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }

    public int getState() {
        return state;
    }

    public String getFuid() {
        return fuid;
    }

    public int getCount() {
        return count;
    }

    public int getTid() {
        return tid;
    }

    public String getId() {
        return id;
    }

    public int getSid() {
        return sid;
    }
}
