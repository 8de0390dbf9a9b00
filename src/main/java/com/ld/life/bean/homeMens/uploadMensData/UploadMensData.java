/*
 * Flat record for one UploadMensData entry, carrying UserId, Mid, four String date keys, a day
 * count and three int flags. Several of its names match Datum in mensDataDown, but nothing here
 * converts between the two, so any copying is left to callers.
 */
package com.ld.life.bean.homeMens.uploadMensData;

public class UploadMensData {

    /**
     * The fields start with capitals, so field-based JSON binding such as Gson's default writes
     * keys like UserId and LastYueJingKEY exactly as spelled.
     */
    private int UserId;
    /**
     * Mid is a String, unlike the int UserId, and is null when never set.
     */
    private String Mid;
    private String LastYueJingKEY;
    private String LastYueJingEndKEY;
    private String NextYueJingKEY;
    private String PaiLuanRiKEY;
    private int YueJingComeDaysKEY;
    private int IsYuCeKEY;
    private int IsUnCompleteKey;
    /**
     * IsDel defaults to 0 like the other int flags, and Datum has no matching field.
     */
    private int IsDel;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public String getMid() {
        return Mid;
    }

    public void setMid(String Mid) {
        this.Mid = Mid;
    }

    public String getLastYueJingKEY() {
        return LastYueJingKEY;
    }

    public void setLastYueJingKEY(String lastYueJingKEY) {
        this.LastYueJingKEY = lastYueJingKEY;
    }

    public String getLastYueJingEndKEY() {
        return LastYueJingEndKEY;
    }

    public void setLastYueJingEndKEY(String lastYueJingEndKEY) {
        this.LastYueJingEndKEY = lastYueJingEndKEY;
    }

    public String getNextYueJingKEY() {
        return NextYueJingKEY;
    }

    public void setNextYueJingKEY(String nextYueJingKEY) {
        this.NextYueJingKEY = nextYueJingKEY;
    }

    public String getPaiLuanRiKEY() {
        return PaiLuanRiKEY;
    }

    public void setPaiLuanRiKEY(String paiLuanRiKEY) {
        this.PaiLuanRiKEY = paiLuanRiKEY;
    }

    public int getYueJingComeDaysKEY() {
        return YueJingComeDaysKEY;
    }

    public void setYueJingComeDaysKEY(int yueJingComeDaysKEY) {
        this.YueJingComeDaysKEY = yueJingComeDaysKEY;
    }

    public int getIsYuCeKEY() {
        return IsYuCeKEY;
    }

    public void setIsYuCeKEY(int isYuCeKEY) {
        this.IsYuCeKEY = isYuCeKEY;
    }

    public int getIsUnCompleteKey() {
        return IsUnCompleteKey;
    }

    public void setIsUnCompleteKey(int isUnCompleteKey) {
        this.IsUnCompleteKey = isUnCompleteKey;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        this.IsDel = isDel;
    }
}
