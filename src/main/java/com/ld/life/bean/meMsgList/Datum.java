/*
 * Describes one entry: content, logo, nickname, time, fuid and id as text, and state, count, tid
 * and sid as ints. Each accessor stores or returns its value unchanged.
 */
package com.ld.life.bean.meMsgList;

public class Datum {

    private String content;
    private String logo;
    private String nickname;
    /**
     * Kept as raw text, so ordering entries by it compares strings unless the caller parses it.
     */
    private String time;
    /**
     * The int fields state, count, tid and sid all read 0 when never set, so 0 cannot mark a
     * missing value.
     */
    private int state;
    private String fuid;
    private int count;
    private int tid;
    /**
     * id is text while tid and sid are ints, so code comparing them must convert types first.
     */
    private String id;
    private int sid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
