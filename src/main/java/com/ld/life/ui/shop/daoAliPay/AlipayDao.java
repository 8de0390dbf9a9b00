/*
 * Runs an Alipay payment for either a shop order or a VIP purchase, then confirms it with the
 * server. A shop payment first posts the order to the server to get the order string; a VIP
 * payment arrives with one. In both cases alipayProcess hands the string to the Alipay SDK on a
 * worker thread and passes the SDK result back through mHandler. On success it stores the trade
 * numbers and polls the server until it confirms or the retries run out. flag, set by the public
 * entry points, picks the check URL, and all outcomes go to the AlipayInterCallBack.
 */
package com.ld.life.ui.shop.daoAliPay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jude.utils.JUtils;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.alipayResult.AliPayResultMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.payAli.PayResult;
import com.ld.life.bean.shopOrderSubmit.SubmitData;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.Map;

public class AlipayDao implements AlipayInter {
    private Context context;
    private AlipayInterCallBack alipayInterCallBack;
    /**
     * Number of delayed re-checks done so far; loopCheck stops retrying once it reaches 4.
     */
    private int count = 0;//循环查询支付是否成功
    /**
     * Filled from a successful SDK result and used to build the server check URL.
     */
    private String tradeno, outTradeno;
    /**
     * 0 for a shop order and 1 for VIP; alipayCheckPayResult reads it to choose the check URL.
     */
    private int flag = 0;
    private AppContext appContext;
    /**
     * Stored only by aliPay and reported as the amount in paySuccessCheck.
     */
    private float total;


    public AlipayDao(Context context, AlipayInterCallBack alipayInterCallBack) {
        this.context = context;
        this.alipayInterCallBack = alipayInterCallBack;
        // The application object must be AppContext, whose gson and token are used throughout.
        appContext = (AppContext) JUtils.getApplication();
    }


    /**
     * 支付宝支付
     *
     * @param orderid
     * @param total
     * @param pids
     */
    @Override
    public void aliPay(String orderid, float total, String pids) {
        // flag must be set before the payment starts, since the check after the SDK returns reads
        // it.
        flag = 0;
        this.total = total;
        loadNetLastSubmitAliPay(orderid, total, pids);
    }

    @Override
    public void aliPayVip(String orderInfo) {
        flag = 1;
        alipayProcess(orderInfo);
    }


    /**
     * 请求支付宝支付接口
     *
     * @param orderid
     * @param total
     */
    private void loadNetLastSubmitAliPay(String orderid, float total, String pids) {
        String url = URLManager.getInstance().getURLShopSubmitLastAlipay();
        SubmitData s = new SubmitData();
        s.setUserid(appContext.getToken());
        s.setOrdid(orderid);
        s.setTotal(total);
        // The client id must be a decimal number string, or parseLong throws before the request is
        // sent.
        s.setClientid(Long.parseLong(DeviceManager.getInstance().getCilentID()));
        s.setVersion(DeviceManager.getInstance().getAppVersionName());
        s.setPids(pids);
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(s), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain entity = appContext.gson.fromJson(result, EncryptionMain.class);
                // With a non-zero code the SDK is not launched and no callback is called.
                if (entity.getCode() != 0) {
                    return;
                }
                // The data field is used as the order string as it is, without decryption.
                String data = entity.getData();
                alipayProcess(data);
            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void getBimtapData(Bitmap mBmp) {

            }
        });
    }

    /**
     * 本地调用支付宝支付
     *
     * @param orderInfo
     */
    public void alipayProcess(String orderInfo) {
        // Turns HTML entities in the server string back into plain characters, e.g. &amp; becomes
        // &, before the SDK reads it.
        orderInfo = Html.fromHtml(orderInfo).toString();
        final String orderInfo1 = orderInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask needs an Activity, so context must be one; payV2 blocks until the Alipay
                // screen returns, which is why it runs on its own thread.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo1, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Posting to mHandler moves the result back to the thread the handler belongs to,
                // where the callbacks run.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built with no looper argument uses the looper of the thread constructing
     * AlipayDao, so the DAO must be created on a thread that has one.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The result field holds JSON; the two trade numbers parsed from it feed
                        // the server check.
                        AliPayResultMain tntities = appContext.gson.fromJson(payResult.getResult(), AliPayResultMain.class);
                        tradeno = tntities.getAlipayTradeAppPayResponse().getTradeNo();
                        outTradeno = tntities.getAlipayTradeAppPayResponse().getOutTradeNo();
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        alipayInterCallBack.paySuccess();
                        alipayCheckPayResult();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        alipayInterCallBack.payCancel();
                    }
                    break;
                }
            }
        }
    };

    /**
     * ali支付结果查询
     */
    private void alipayCheckPayResult() {
        String url = "";
        switch (flag) {
            case 0:
                // The shop check takes the trade number first, while the VIP check takes the two
                // numbers in the opposite order.
                url = URLManager.getInstance().getURLShopOrderAliPayCheckResult(tradeno, outTradeno);
                break;
            case 1:
                url = URLManager.getInstance().getURLVipAliPayCheckResult(outTradeno, tradeno);
                break;
        }
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain entity = appContext.gson.fromJson(result, EncryptionMain.class);
                int code = entity.getCode();
                // Code 0 ends polling and reports the stored total as a string, e.g. 12.5f becomes
                // "12.5".
                if (code == 0) {
                    alipayInterCallBack.paySuccessCheck("" + total);
                    return;
                }
                // A non-zero code retries, just as a network error does below.
                loopCheck();
            }

            @Override
            public void errorMsg(String msg) {
                loopCheck();
            }

            @Override
            public void getBimtapData(Bitmap mBmp) {

            }
        });
    }

    /**
     * 再次发起请求
     */
    public void loopCheck() {
        // With count starting at 0, the server is asked at most 5 times: the first check plus 4
        // retries 500 ms apart, then payFailure.
        if (count < 4) {
            count++;
            android.os.Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    alipayCheckPayResult();
                }
            }, 500);
        } else {
            alipayInterCallBack.payFailure();
        }
    }
}
