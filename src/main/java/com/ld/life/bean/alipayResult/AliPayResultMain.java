/*
 * Top-level Gson model that exposes the nested AlipayTradeAppPayResponse object from the parsed
 * result.
 */
package com.ld.life.bean.alipayResult;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" string of a finished pay, read as JSON.
 */
public class AliPayResultMain {

    /**
     * Gson reads this field from the JSON key alipay_trade_app_pay_response; if that key is
     * absent, the field stays null.
     */
    @SerializedName("alipay_trade_app_pay_response")
    private AlipayTradeAppPayResponse alipayTradeAppPayResponse;

    public AlipayTradeAppPayResponse getAlipayTradeAppPayResponse() {
        return alipayTradeAppPayResponse;
    }

    public void setAlipayTradeAppPayResponse(AlipayTradeAppPayResponse alipayTradeAppPayResponse) {
        this.alipayTradeAppPayResponse = alipayTradeAppPayResponse;
    }
}
