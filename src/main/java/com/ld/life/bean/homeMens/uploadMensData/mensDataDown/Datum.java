/*
 * Receives one mens record from JSON through Gson. Its @SerializedName entries let each field
 * match several spellings of the same key. On reading, either the value name or any alternate
 * fills the field; on writing, Gson emits only the value name. The fields mirror UploadMensData's
 * date keys and flags but have no UserId, Mid or IsDel.
 */
package com.ld.life.bean.homeMens.uploadMensData.mensDataDown;

import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * Accepts ID, id or Id. If one JSON object carries more than one of these spellings, Gson
     * keeps whichever value it reads last.
     */
    @SerializedName(alternate = {"id","Id"},value = "ID")
    private int ID;
    /**
     * The stored field keeps an F prefix, so the written key FLastYueJingKEY differs from
     * UploadMensData's LastYueJingKEY, which is accepted here only as an alternate on input.
     */
    @SerializedName(alternate = {"LastYueJingKEY","lastYueJingKEY","last_yue_jing_key"},value = "FLastYueJingKEY")
    private String FLastYueJingKEY;
    @SerializedName(alternate = {"LastYueJingEndKEY","lastYueJingEndKEY","last_yue_jing_end_key"},value = "FLastYueJingEndKEY")
    private String FLastYueJingEndKEY;
    @SerializedName(alternate = {"NextYueJingKEY","nextYueJingKEY","next_yue_jing_key"},value = "FNextYueJingKEY")
    private String FNextYueJingKEY;
    @SerializedName(alternate = {"PaiLuanRiKEY","paiLuanRiKEY","pai_luan_ri_key"},value = "FPaiLuanRiKEY")
    private String FPaiLuanRiKEY;
    /**
     * This field has no F prefix, so its written key YueJingComeDaysKEY matches UploadMensData,
     * and a missing key leaves the int at 0.
     */
    @SerializedName(alternate = {"yueJingComeDaysKEY","yue_jing_come_days_key"},value = "YueJingComeDaysKEY")
    private int YueJingComeDaysKEY;
    @SerializedName(alternate = {"isYuCeKEY","is_yu_ce_key"},value = "IsYuCeKEY")
    private int IsYuCeKEY;
    @SerializedName(alternate = {"isUnCompleteKey","is_un_complete_key"},value = "IsUnCompleteKey")
    private int IsUnCompleteKey;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getFLastYueJingKEY() {
        return FLastYueJingKEY;
    }

    public void setFLastYueJingKEY(String FLastYueJingKEY) {
        this.FLastYueJingKEY = FLastYueJingKEY;
    }

    public String getFLastYueJingEndKEY() {
        return FLastYueJingEndKEY;
    }

    public void setFLastYueJingEndKEY(String FLastYueJingEndKEY) {
        this.FLastYueJingEndKEY = FLastYueJingEndKEY;
    }

    public String getFNextYueJingKEY() {
        return FNextYueJingKEY;
    }

    public void setFNextYueJingKEY(String FNextYueJingKEY) {
        this.FNextYueJingKEY = FNextYueJingKEY;
    }

    public String getFPaiLuanRiKEY() {
        return FPaiLuanRiKEY;
    }

    public void setFPaiLuanRiKEY(String FPaiLuanRiKEY) {
        this.FPaiLuanRiKEY = FPaiLuanRiKEY;
    }

    public int getYueJingComeDaysKEY() {
        return YueJingComeDaysKEY;
    }

    public void setYueJingComeDaysKEY(int YueJingComeDaysKEY) {
        this.YueJingComeDaysKEY = YueJingComeDaysKEY;
    }

    public int getIsYuCeKEY() {
        return IsYuCeKEY;
    }

    public void setIsYuCeKEY(int IsYuCeKEY) {
        this.IsYuCeKEY = IsYuCeKEY;
    }

    public int getIsUnCompleteKey() {
        return IsUnCompleteKey;
    }

    public void setIsUnCompleteKey(int IsUnCompleteKey) {
        this.IsUnCompleteKey = IsUnCompleteKey;
    }
}
