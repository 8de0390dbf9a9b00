/*
 * Contract for starting a WeChat payment from a prepared WxPay order.
 */
package com.ld.life.ui.shop.daoWxPay;

import com.ld.life.bean.wxPay.WxPay;

public interface WxpayInter {
    public void wxPay(WxPay wxPay);
}
