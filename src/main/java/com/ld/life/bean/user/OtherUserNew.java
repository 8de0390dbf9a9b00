/*
 * Holds another user's profile as mutable fields: ids and flags, display text, a nested UserUseMsg
 * and Statistics, and a master id and text. Accessors read and write each field directly with no
 * checks. Every int reads 0, and every String or nested object reads null, until it is set.
 */
package com.ld.life.bean.user;

public class OtherUserNew {
    private int userid;
    /**
     * Flag-like fields such as isPRO, ispermanent, isfollowed and ispurchase are plain ints, so
     * any value is accepted, not just 0 or 1.
     */
    private int isPRO;
    private String pro_name;
    private String nickname;
    private String logo;
    private int sex;
    private String brief;
    private int ispermanent;
    private int isfriend;//是否为朋友关系
    private int ispurchase;
    private int type;
    /**
     * Kept as a String rather than a number, so callers must parse it before doing arithmetic with
     * it.
     */
    private String childbirth;//分娩后几天
    private String marks;//备注名
    private int isfollowed;
    private int isprohibit;//是否被封禁
    /**
     * Both nested objects are null until set, so reading through getUserUseMsg or getStatistics
     * needs a null check first.
     */
    private UserUseMsg userUseMsg;
    private Statistics statistics;
    /**
     * masterid and master are set independently; changing one leaves the other as it was, so the
     * id and the text can disagree.
     */
    private int masterid;
    private String master;
    public int getMasterid () { return masterid; }
    public void setMasterid (int masterid) { this.masterid = masterid; }
    public String getMaster () { return master; }
    public void setMaster (String master) { this.master = master; }

    public int getIsprohibit() {
        return isprohibit;
    }

    public void setIsprohibit(int isprohibit) {
        this.isprohibit = isprohibit;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getIsPRO() {
        return isPRO;
    }

    public void setIsPRO(int isPRO) {
        this.isPRO = isPRO;
    }

    /**
     * The accessor name drops the underscore of pro_name, so a reader of getters sees proName
     * while a reader of fields sees pro_name.
     */
    public String getProName() {
        return pro_name;
    }

    public void setProName(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getIspermanent() {
        return ispermanent;
    }

    public void setIspermanent(int ispermanent) {
        this.ispermanent = ispermanent;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public int getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChildbirth() {
        return childbirth;
    }

    public void setChildbirth(String childbirth) {
        this.childbirth = childbirth;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public UserUseMsg getUserUseMsg() {
        return userUseMsg;
    }

    public void setUserUseMsg(UserUseMsg userUseMsg) {
        this.userUseMsg = userUseMsg;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }
}
