/*
 * Holds one comment entry: picture list, private flag, nickname, logo, user id, time, content,
 * ppval, score and a list of Reply entries. Accessors only store and return values; the list
 * getters return the stored list itself, and nothing checks the score or orders the replies.
 */
package com.ld.life.bean.shopProductDetail;

import java.util.List;

public class Eva {

    private List<ListProductCmmtPic> listProductCmmtPic;
    /**
     * An int flag, not a boolean, accepting any int with 0 as the default; nothing here hides
     * nickname or logo based on it.
     */
    private int isprivate;
    private String nickname;
    private String logo;
    private String userid;
    /**
     * time is a String, so entries compared as text put "10:05" before "9:30".
     */
    private String time;
    private String content;
    private String ppval;
    /**
     * score is an int with no range check, so any int, negatives included, is stored unchanged.
     */
    private int score;
    private List<Reply> reply;

    public List<ListProductCmmtPic> getListProductCmmtPic() {
        return listProductCmmtPic;
    }

    public void setListProductCmmtPic(List<ListProductCmmtPic> listProductCmmtPic) {
        this.listProductCmmtPic = listProductCmmtPic;
    }

    public int getIsprivate() {
        return isprivate;
    }

    public void setIsprivate(int isprivate) {
        this.isprivate = isprivate;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPpval() {
        return ppval;
    }

    public void setPpval(String ppval) {
        this.ppval = ppval;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<Reply> getReply() {
        return reply;
    }

    public void setReply(List<Reply> reply) {
        this.reply = reply;
    }
}
