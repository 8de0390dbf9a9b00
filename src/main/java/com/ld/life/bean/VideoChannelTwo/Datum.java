/*
 * Holds one item's fields: int eid and playcount, plus strings title, newepisode, cname, pic and
 * wurl, each with a plain getter and setter.
 */
package com.ld.life.bean.VideoChannelTwo;

public class Datum {

    private int eid;
    private String title;
    private String newepisode;
    private String cname;
    /**
     * playcount is an int, so it cannot hold values above 2147483647, and an unset count reads 0.
     */
    private int playcount;
    private String pic;
    private String wurl;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewepisode() {
        return newepisode;
    }

    public void setNewepisode(String newepisode) {
        this.newepisode = newepisode;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getWurl() {
        return wurl;
    }

    public void setWurl(String wurl) {
        this.wurl = wurl;
    }
}
