/*
 * Holds one list entry: strings for pictures, text and a creation time, float width and height,
 * and an int commentcount. Values are stored and returned unchanged.
 */
package com.ld.life.bean.shopSpecialCateList;

public class Datum {

    private String coverpic;
    private String logo;
    private String title;
    private String nickname;
    private String str_createTime;
    /**
     * id is a String here, unlike the int id in the shopSpecialCate Datum.
     */
    private String id;
    /**
     * width and height are floats, so a ratio such as height / width gives 400f / 800f = 0.5. A
     * width of 0 gives Infinity or NaN rather than an exception.
     */
    private float width;
    private float height;
    private int commentcount;
    private String context;

    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStr_createTime() {
        return str_createTime;
    }

    public void setStr_createTime(String str_createTime) {
        this.str_createTime = str_createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
