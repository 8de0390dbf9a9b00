/*
 * Mutable holder for the fields a WeChat pay request needs: trade number, app and partner ids,
 * prepay id, package, nonce, timestamp and signature, all kept as strings. The accessors store and
 * return values unchanged, so nothing here builds or checks the signature.
 */
package com.ld.life.bean.wxPay;

import com.google.gson.annotations.SerializedName;

/**
 * Pay order for the WeChat pay request. The JSON key of the package value is "package".
 */
public class WxPay {

    private String tradeno;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java reserved word, so the field needs another name, and Gson's SerializedName
     * keeps the JSON key. The field can be renamed freely, but editing the annotation changes
     * which key is read and written.
     */
    @SerializedName("package")
    private String newPackage;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNewPackage() {
        return newPackage;
    }

    public void setNewPackage(String newPackage) {
        this.newPackage = newPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
