/*
 * Plain record with seventeen fields, eight int and nine String, each read and written through a
 * getter and setter that do no checking or conversion. Unset int fields read as 0 and unset String
 * fields as null, so a caller cannot tell an unrecorded int from a recorded 0.
 */
package com.ld.life.bean.homeMens;

public class MensFuzhurizhiData {

    private int id;
    /**
     * Held as an int here, whereas HomeFragData keeps its userId as a String, so converting
     * between the two is up to the caller.
     */
    private int userid;
    private String friqi;
    private int liuliang;
    private int tongjing;
    private String tongfang;
    /**
     * tiwen, tizhong, xiongwei and duwei are stored as Strings, so any numeric parsing or unit
     * handling happens outside this class.
     */
    private String tiwen;
    private String tizhong;
    private String xiongwei;
    private String duwei;
    private int xinqing;
    private int pregnancy;
    /**
     * Only the int is stored and the class gives it no fixed range, so callers decide which values
     * count as set.
     */
    private int isB9;
    private int color;
    /**
     * If this class goes through Gson's default field naming, the key is test_paper_result, while
     * the accessors below expose the name TestPaperResult.
     */
    private String test_paper_result;
    private String baidai;
    private String symptom;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getFriqi() {
        return friqi;
    }

    public void setFriqi(String friqi) {
        this.friqi = friqi;
    }

    public int getLiuliang() {
        return liuliang;
    }

    public void setLiuliang(int liuliang) {
        this.liuliang = liuliang;
    }

    public int getTongjing() {
        return tongjing;
    }

    public void setTongjing(int tongjing) {
        this.tongjing = tongjing;
    }

    public String getTongfang() {
        return tongfang;
    }

    public void setTongfang(String tongfang) {
        this.tongfang = tongfang;
    }

    public String getTiwen() {
        return tiwen;
    }

    public void setTiwen(String tiwen) {
        this.tiwen = tiwen;
    }

    public String getTizhong() {
        return tizhong;
    }

    public void setTizhong(String tizhong) {
        this.tizhong = tizhong;
    }

    public String getXiongwei() {
        return xiongwei;
    }

    public void setXiongwei(String xiongwei) {
        this.xiongwei = xiongwei;
    }

    public String getDuwei() {
        return duwei;
    }

    public void setDuwei(String duwei) {
        this.duwei = duwei;
    }

    public int getXinqing() {
        return xinqing;
    }

    public void setXinqing(int xinqing) {
        this.xinqing = xinqing;
    }

    public int getPregnancy() {
        return pregnancy;
    }

    public void setPregnancy(int pregnancy) {
        this.pregnancy = pregnancy;
    }

    public int getIsB9() {
        return isB9;
    }

    public void setIsB9(int isB9) {
        this.isB9 = isB9;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTestPaperResult() {
        return test_paper_result;
    }

    public void setTestPaperResult(String test_paper_result) {
        this.test_paper_result = test_paper_result;
    }

    public String getBaidai() {
        return baidai;
    }

    public void setBaidai(String baidai) {
        this.baidai = baidai;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }
}
