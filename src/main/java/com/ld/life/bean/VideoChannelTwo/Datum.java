package com.ld.life.bean.VideoChannelTwo;

public class Datum {

    private int eid;
    private String title;
    private String newepisode;
    private String cname;
    private int playcount;
    private String pic;
    private String wurl;

    public int getEid() {
        return eid;
    }

    public String getTitle() {
        return title;
    }

    public String getNewepisode() {
        return newepisode;
    }

    public String getCname() {
        return cname;
    }

    public int getPlaycount() {
        return playcount;
    }

    public String getPic() {
        return pic;
    }

    public String getWurl() {
        return wurl;
    }
}
