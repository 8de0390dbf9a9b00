/*
 * Holds the wxpayHint and alipayHint strings and the payClose and payDefault ints, stored and
 * returned unchanged with no validation.
 */
package com.ld.life.bean.netConfig;

public class PayControl {

    private String wxpayHint;
    private String alipayHint;
    /**
     * payClose and payDefault are plain ints, so any value is stored without complaint, and both
     * read 0 when unset.
     */
    private int payClose;
    private int payDefault;

    public String getWxpayHint() {
        return wxpayHint;
    }

    public void setWxpayHint(String wxpayHint) {
        this.wxpayHint = wxpayHint;
    }

    public String getAlipayHint() {
        return alipayHint;
    }

    public void setAlipayHint(String alipayHint) {
        this.alipayHint = alipayHint;
    }

    public int getPayClose() {
        return payClose;
    }

    public void setPayClose(int payClose) {
        this.payClose = payClose;
    }

    public int getPayDefault() {
        return payDefault;
    }

    public void setPayDefault(int payDefault) {
        this.payDefault = payDefault;
    }
}
