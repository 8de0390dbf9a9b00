/*
 * Holds the same five String fields as Video, in a different order, plus time and size. Video and
 * Video2 share no supertype, so neither can be passed where the other is expected, and copying
 * between them goes field by field.
 */
package com.ld.life.bean.homeHead;

public class Video2 {

    private String title;
    private String furl;
    private String issuestr;
    private String durationstr;
    private String id;
    /**
     * time and size have no counterpart in Video.
     */
    private String time;
    private String size;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public String getIssuestr() {
        return issuestr;
    }

    public void setIssuestr(String issuestr) {
        this.issuestr = issuestr;
    }

    public String getDurationstr() {
        return durationstr;
    }

    public void setDurationstr(String durationstr) {
        this.durationstr = durationstr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
