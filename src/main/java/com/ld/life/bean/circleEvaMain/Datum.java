/*
 * Aggregates one record's scalar values with three nested collections: a List of Jump, a List of
 * reply and an ArrayList of AdSelfCom. Each accessor stores or returns the exact reference it is
 * given, with no copying. A list taken from a getter and then modified therefore changes this
 * object's state too. No method reads another field, so the setters may be called in any order.
 */
package com.ld.life.bean.circleEvaMain;

import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import java.util.ArrayList;
import java.util.List;

public class Datum {

    /**
     * isad, id, likenum, isfollowed and tid are ints that read 0 until set, so an unset value
     * cannot be told apart from an explicit zero.
     */
    private int isad;
    private String nickname;
    private String marks;
    private String content;
    /**
     * Reads null until setJump is called, so code that iterates it must handle null as well as an
     * empty list.
     */
    private List<Jump> jump;
    private String time;
    private String logo;
    /**
     * userid is held as text, whereas id and tid are int, so any comparison between them needs a
     * conversion in the caller.
     */
    private String userid;
    private String pic;
    private String bgpic;
    private int id;
    /**
     * The element type is the lowercase class reply from this package, so the field and its
     * element type share one name.
     */
    private List<reply> reply;
    private int likenum;
    /**
     * Declared as the concrete ArrayList rather than List, so setAds accepts only an ArrayList or
     * a subclass of it.
     */
    private ArrayList<AdSelfCom> ads;
    private int isfollowed;
    private int tid;

    public int getIsad() {
        return isad;
    }

    public void setIsad(int isad) {
        this.isad = isad;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Jump> getJump() {
        return jump;
    }

    public void setJump(List<Jump> jump) {
        this.jump = jump;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<reply> getReply() {
        return reply;
    }

    public void setReply(List<reply> reply) {
        this.reply = reply;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public ArrayList<AdSelfCom> getAds() {
        return ads;
    }

    public void setAds(ArrayList<AdSelfCom> ads) {
        this.ads = ads;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
