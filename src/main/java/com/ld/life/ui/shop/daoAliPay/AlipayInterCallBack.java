/*
 * Callbacks for an Alipay payment: the SDK outcome first, then the server check result.
 */
package com.ld.life.ui.shop.daoAliPay;

/**
 * 支付回调+查询回调
 */
public interface AlipayInterCallBack {
    public void payCancel();/*支付被取消*/

    public void paySuccess();/*调起支付宝成功，进行api请求查询支付是否成功*/

    public void payFailure();//确认支付失败

    public void paySuccessCheck(String momoney);




}
