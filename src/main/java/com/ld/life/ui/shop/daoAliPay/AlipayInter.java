package com.ld.life.ui.shop.daoAliPay;

/**
 * 支付宝逻辑，支持商城支付也支持vip支付
 */
public interface AlipayInter {
    /**
     * 商城支付
     *
     * @param orderid
     * @param total
     * @param pids
     */
    public void aliPay(String orderid, float total, String pids);

    /**
     * vip模块支付
     *
     * @param orderInfo
     */
    public void aliPayVip(String orderInfo);

}
