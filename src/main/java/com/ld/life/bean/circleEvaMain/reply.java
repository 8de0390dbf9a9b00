/*
 * Holds eight values for one record, each stored and returned as given, with no checks and no
 * links between fields. The types are mixed: userid is an int while cid, id and tuid are Strings.
 * Matching userid against tuid or id therefore needs a conversion in the caller, for example
 * Integer.parseInt("42") to compare with 42.
 */
package com.ld.life.bean.circleEvaMain;

public class reply {

    private String nickname;
    private String tnickname;
    private String content;
    /**
     * Reads 0 when unset, unlike the String fields, which read null.
     */
    private int userid;
    private String cid;
    /**
     * The class has no increment method, so any change to likenum goes through setLikenum with a
     * value computed elsewhere.
     */
    private int likenum;
    private String id;
    private String tuid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTnickname() {
        return tnickname;
    }

    public void setTnickname(String tnickname) {
        this.tnickname = tnickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }
}
