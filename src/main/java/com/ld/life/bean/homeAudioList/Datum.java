/*
 * Holds one audio list entry: descriptive strings, links, ids, and a download state made of
 * downloadStatus and percent. Accessors only store and return values, so keeping status and
 * percent consistent with each other is left to the code that sets them.
 */
package com.ld.life.bean.homeAudioList;

public class Datum {

    private String issuestr;
    private String time;
    private String title;
    private String durationstr;
    /**
     * size and durationstr are Strings, so any numeric use needs parsing by the caller.
     */
    private String size;
    private String fullName;
    /**
     * A primitive int, so an item never given a status reads 0.
     */
    private int downloadStatus;
    /**
     * percent is a boxed Long and starts null; unboxing it into a long, as in long p =
     * getPercent(), throws NullPointerException until a value has been set.
     */
    private Long percent;
    private String furl;
    private String shareurl;
    private String pic;
    /**
     * bid and id are primitive ints reading 0 when unset, while homeHead.Video keeps its id as a
     * String, so moving ids between them needs a conversion.
     */
    private int bid;
    private int id;

    public String getIssuestr() {
        return issuestr;
    }

    public void setIssuestr(String issuestr) {
        this.issuestr = issuestr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDurationstr() {
        return durationstr;
    }

    public void setDurationstr(String durationstr) {
        this.durationstr = durationstr;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public Long getPercent() {
        return percent;
    }

    public void setPercent(Long percent) {
        this.percent = percent;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
