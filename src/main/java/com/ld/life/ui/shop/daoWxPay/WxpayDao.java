/*
 * Builds a WeChat SDK PayReq from a server-prepared WxPay order and sends it, so the WeChat app
 * opens its payment screen. The constructor stores the Context that each wxPay call uses to create
 * the API handle.
 */
package com.ld.life.ui.shop.daoWxPay;

import android.content.Context;

import com.jude.utils.JUtils;
import com.ld.life.app.AppContext;
import com.ld.life.bean.wxPay.WxPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxpayDao implements WxpayInter {
    private Context context;
    private WxpayInterCallBack wxpayInterCallBack;
    private AppContext appContext;
    public WxpayDao(Context context){
        this.context=context;
        appContext= (AppContext) JUtils.getApplication();
    }

    @Override
    public void wxPay(final WxPay wxPay) {
        // A new IWXAPI is created on every call, using the app id carried by the order itself.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxPay.getAppid());
        final PayReq req = new PayReq();
        req.appId = wxPay.getAppid();
        req.partnerId = wxPay.getPartnerid();
        req.prepayId = wxPay.getPrepayid();
        // The package value comes from getNewPackage; every field is passed through unchanged,
        // because the sign field was computed over these values and any change would no longer
        // match it.
        req.packageValue = wxPay.getNewPackage();
        req.nonceStr = wxPay.getNoncestr();
        req.timeStamp = wxPay.getTimestamp();
        req.sign = wxPay.getSign();
        api.sendReq(req);
    }
}
