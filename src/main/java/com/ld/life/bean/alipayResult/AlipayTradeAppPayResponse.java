/*
 * Gson model that keeps only trade_no and out_trade_no from the response object; Gson skips any
 * other keys.
 */
package com.ld.life.bean.alipayResult;

import com.google.gson.annotations.SerializedName;

public class AlipayTradeAppPayResponse {

    /**
     * Snake-case keys map to these camel-case fields only through the annotations; without them
     * Gson would look for the keys tradeNo and outTradeNo.
     */
    @SerializedName("trade_no")
    private String tradeNo;
    @SerializedName("out_trade_no")
    private String outTradeNo;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
