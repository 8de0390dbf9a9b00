package com.ld.life.bean.circleEvaMain;

import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import java.util.ArrayList;
import java.util.List;

public class Datum {

    private int isad;
    private String nickname;
    private String marks;
    private String content;
    private List<Jump> jump;
    private String time;
    private String logo;
    private String userid;
    private String pic;
    private String bgpic;
    private int id;
    private List<reply> reply;
    private int likenum;
    private ArrayList<AdSelfCom> ads;
    private int isfollowed;
    private int tid;

    public int getIsad() {
        return isad;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMarks() {
        return marks;
    }

    public String getContent() {
        return content;
    }

    public List<Jump> getJump() {
        return jump;
    }

    public String getTime() {
        return time;
    }

    public String getLogo() {
        return logo;
    }

    public String getUserid() {
        return userid;
    }

    public String getPic() {
        return pic;
    }

    public String getBgpic() {
        return bgpic;
    }

    public int getId() {
        return id;
    }

    public List<reply> getReply() {
        return reply;
    }

    public int getLikenum() {
        return likenum;
    }

    public ArrayList<AdSelfCom> getAds() {
        return ads;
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
}
