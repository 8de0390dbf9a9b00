package com.ld.life.bean.circleDetail;

import java.util.List;

public class Data {

    private String cateid;
    private String cid;
    private int isanonymous;
    private int isself;
    private String nickname;
    private String marks;
    private String time;
    private String name;
    private int ispurchase;
    private String logo;
    private String userid;
    private UserUseMsg userUseMsg;
    private int isfollowed;
    private String title;
    private int iscommend;
    private String editor_des;
    private List<Talk> talk;
    private List<String> media;
    private int id;
    private int isvideo;
    private int iscollect;
    private int isgood;
    private String xcx_shareurl;
    private String shareurl;
    private List<Relation> relation;
    private List<Relate_special> relate_special;
    private Next next;
    private int goodcount;
    private int collectcount;
    private int commentcount;
    private int sharecount;

    public String getCateid() {
        return cateid;
    }

    public String getCid() {
        return cid;
    }

    public int getIsanonymous() {
        return isanonymous;
    }

    public int getIsself() {
        return isself;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMarks() {
        return marks;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public String getLogo() {
        return logo;
    }

    public String getUserid() {
        return userid;
    }

    public UserUseMsg getUserUseMsg() {
        return userUseMsg;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public String getTitle() {
        return title;
    }

    public int getIscommend() {
        return iscommend;
    }

    public String getEditor_des() {
        return editor_des;
    }

    public List<Talk> getTalk() {
        return talk;
    }

    public List<String> getMedia() {
        return media;
    }

    public int getId() {
        return id;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public int getIscollect() {
        return iscollect;
    }

    public int getIsgood() {
        return isgood;
    }

    public String getXcx_shareurl() {
        return xcx_shareurl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    public List<Relate_special> getRelate_special() {
        return relate_special;
    }

    public Next getNext() {
        return next;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public int getSharecount() {
        return sharecount;
    }
}
