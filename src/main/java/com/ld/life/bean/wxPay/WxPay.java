package com.ld.life.bean.wxPay;

public class WxPay {

    private String tradeno;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String newPackage;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getTradeno() {
        return tradeno;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNewPackage() {
        return newPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
