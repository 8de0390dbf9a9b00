package com.ld.life.bean.netConfig;

public class PayControl {

    private String wxpayHint;
    private String alipayHint;
    private String payClose;
    private int payDefault;

    public String getWxpayHint() {
        return wxpayHint;
    }

    public String getAlipayHint() {
        return alipayHint;
    }

    public String getPayClose() {
        return payClose;
    }

    public int getPayDefault() {
        return payDefault;
    }
}
