/*
 * Mutable holder of an int id, a title, a picture string and a play count. playcount is a String
 * rather than a number, so any arithmetic on it needs parsing by the caller.
 */
package com.ld.life.bean.videoDetailChoice;

public class Datum {

    private int id;
    private String title;
    private String playcount;
    private String pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlaycount() {
        return playcount;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
