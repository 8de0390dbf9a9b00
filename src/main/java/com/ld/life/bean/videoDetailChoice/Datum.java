package com.ld.life.bean.videoDetailChoice;

public class Datum {

    private int id;
    private String title;
    private String playcount;
    private String pic;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPlaycount() {
        return playcount;
    }

    public String getPic() {
        return pic;
    }
}
