/*
 * Holds one detail record: nickname, logo, title and other text, many int flags and counts, ids of
 * mixed types, lists of Talk, Media, Relation and Relate_special, and one Next, all types of this
 * package. Each field has a plain getter and setter, and nested objects and lists stay null until
 * set.
 */
package com.ld.life.bean.circleDetail;

import java.util.List;

public class Data {

    /**
     * cateid, cid and userid are Strings while id is an int, so comparing them with int ids needs
     * parsing, for example Integer.parseInt(cid).
     */
    private String cateid;
    private String cid;
    /**
     * isanonymous and isself are ints, not booleans; unset values read 0, so callers cannot tell
     * them apart from an explicit 0.
     */
    private int isanonymous;
    private int isself;
    private String nickname;
    private String marks;
    private String time;
    private String name;
    /**
     * ispurchase, like the other is-prefixed fields, is a plain int whose value is not checked
     * here; any int can be stored.
     */
    private int ispurchase;
    private String logo;
    private String userid;
    /**
     * userUseMsg is a nested object of this package and stays null until setUserUseMsg is called.
     */
    private UserUseMsg userUseMsg;
    private int isfollowed;
    private String title;
    private int iscommend;
    /**
     * editor_des keeps its underscore in getEditor_des and setEditor_des.
     */
    private String editor_des;
    /**
     * talk and media are Lists held by reference; getTalk and getMedia return those same lists, so
     * changes made through them show in this object.
     */
    private List<Talk> talk;
    private List<Media> media;
    private int id;
    private int isvideo;
    private int iscollect;
    private int isgood;
    /**
     * xcx_shareurl and shareurl are separate strings; setting one does not fill the other.
     */
    private String xcx_shareurl;
    private String shareurl;
    /**
     * relation and relate_special are lists of Relation and Relate_special elements, and either is
     * null rather than empty when never set.
     */
    private List<Relation> relation;
    private List<Relate_special> relate_special;
    /**
     * next is a single Next object, not a list, and getNext() on a fresh instance returns null.
     */
    private Next next;
    /**
     * goodcount, collectcount, commentcount and sharecount are ints, unlike the string counts in
     * CircleAttention, so they can be compared and added directly.
     */
    private int goodcount;
    private int collectcount;
    private int commentcount;
    /**
     * An int count wraps around past 2147483647: adding 1 to Integer.MAX_VALUE gives -2147483648.
     */
    private int sharecount;

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getIsanonymous() {
        return isanonymous;
    }

    public void setIsanonymous(int isanonymous) {
        this.isanonymous = isanonymous;
    }

    public int getIsself() {
        return isself;
    }

    public void setIsself(int isself) {
        this.isself = isself;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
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

    public UserUseMsg getUserUseMsg() {
        return userUseMsg;
    }

    public void setUserUseMsg(UserUseMsg userUseMsg) {
        this.userUseMsg = userUseMsg;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIscommend() {
        return iscommend;
    }

    public void setIscommend(int iscommend) {
        this.iscommend = iscommend;
    }

    public String getEditor_des() {
        return editor_des;
    }

    public void setEditor_des(String editor_des) {
        this.editor_des = editor_des;
    }

    public List<Talk> getTalk() {
        return talk;
    }

    public void setTalk(List<Talk> talk) {
        this.talk = talk;
    }

    public List<Media> getMedia() {
        return media;
    }

    public void setMedia(List<Media> media) {
        this.media = media;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getIsgood() {
        return isgood;
    }

    public void setIsgood(int isgood) {
        this.isgood = isgood;
    }

    public String getXcx_shareurl() {
        return xcx_shareurl;
    }

    public void setXcx_shareurl(String xcx_shareurl) {
        this.xcx_shareurl = xcx_shareurl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    public void setRelation(List<Relation> relation) {
        this.relation = relation;
    }

    public List<Relate_special> getRelate_special() {
        return relate_special;
    }

    public void setRelate_special(List<Relate_special> relate_special) {
        this.relate_special = relate_special;
    }

    public Next getNext() {
        return next;
    }

    public void setNext(Next next) {
        this.next = next;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getSharecount() {
        return sharecount;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }
}
