/*
 * Describes one medal entry: id, category, level, unlock standard, receive, state and use flags,
 * description text and four picture paths. It is a plain holder, and each accessor reads or writes
 * one field. Snake_case fields such as medal_level and up_gray_pic are surfaced as camel-case
 * accessors. Instances are collected in MedalData's listMedal.
 */
package com.ld.life.bean.userMedal;

public class ListMedal {

    /**
     * id : 1
     * standard : 500
     * categoryname : 大神
     * levelname :
     * medal_level : 1
     * categoryid : 1
     * isreceive : 1
     * state : 2
     * describe : 升级方式：到达500声量解锁，能获得此称号
     * isuse : 0
     */

    private int id;
    /**
     * The sample pairs standard 500 with a describe text quoting the same figure, but nothing here
     * links the two, so changing one never updates the other.
     */
    private int standard;
    private String categoryname;
    private String levelname;
    /**
     * No ordering or uniqueness is enforced on medal_level, categoryid or id; duplicates are
     * stored as given.
     */
    private int medal_level;
    private int categoryid;
    private int isreceive;
    /**
     * Four picture paths split by up/down and colour/gray; this class never chooses among them, so
     * the selection rule lives wherever the medal is rendered.
     */
    private String down_colour_pic;
    private String up_colour_pic;
    private String down_gray_pic;
    private String up_gray_pic;
    /**
     * state, isreceive and isuse are bare ints (sample values 2, 1 and 0) that default to 0 when
     * never set, which is indistinguishable from an explicit 0.
     */
    private int state;
    private String describe;
    private int isuse;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public int getMedalLevel() {
        return medal_level;
    }

    public void setMedalLevel(int medal_level) {
        this.medal_level = medal_level;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public int getIsreceive() {
        return isreceive;
    }

    public void setIsreceive(int isreceive) {
        this.isreceive = isreceive;
    }

    public String getDownColourPic() {
        return down_colour_pic;
    }

    public void setDownColourPic(String down_colour_pic) {
        this.down_colour_pic = down_colour_pic;
    }

    public String getUpColourPic() {
        return up_colour_pic;
    }

    public void setUpColourPic(String up_colour_pic) {
        this.up_colour_pic = up_colour_pic;
    }

    public String getDownGrayPic() {
        return down_gray_pic;
    }

    public void setDownGrayPic(String down_gray_pic) {
        this.down_gray_pic = down_gray_pic;
    }

    public String getUpGrayPic() {
        return up_gray_pic;
    }

    public void setUpGrayPic(String up_gray_pic) {
        this.up_gray_pic = up_gray_pic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getIsuse() {
        return isuse;
    }

    public void setIsuse(int isuse) {
        this.isuse = isuse;
    }
}
