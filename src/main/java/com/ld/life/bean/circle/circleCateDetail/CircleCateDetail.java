/*
 * Holds cateId, cid and cityCode as ints, and cateName, personNum, postNum and bg as strings.
 */
package com.ld.life.bean.circle.circleCateDetail;

public class CircleCateDetail {

    private int cateId;
    private String cateName;
    /**
     * personNum and postNum are strings, so they are stored and returned exactly as set, with no
     * numeric check.
     */
    private String personNum;
    private String postNum;
    private String bg;
    private int cid;
    /**
     * cityCode is an int, so a code with leading zeros loses them: parsing "010" gives 10, and the
     * literal 010 in source is octal 8.
     */
    private int cityCode;

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getPersonNum() {
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public String getPostNum() {
        return postNum;
    }

    public void setPostNum(String postNum) {
        this.postNum = postNum;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }
}
