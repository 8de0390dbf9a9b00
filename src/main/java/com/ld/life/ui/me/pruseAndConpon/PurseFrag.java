/*
 * Runs the wallet screen for buying coins. The user picks one of four fixed amounts and a pay way,
 * and pressing submit while logged in makes two server calls in sequence. The first call registers
 * a recharge order and returns its id. The second asks the chosen provider's endpoint for pay data
 * for that order, which then goes to the WeChat or Alipay helper. submitText is disabled when the
 * first request starts; every error path re-enables it through submitFailed, which also shows a
 * toast.
 */
package com.ld.life.ui.me.pruseAndConpon;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.wxPay.WxPay;
import com.ld.life.ui.shop.daoAliPay.AlipayDao;
import com.ld.life.ui.shop.daoAliPay.AlipayInterCallBack;
import com.ld.life.ui.shop.daoWxPay.WxpayDao;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包: balance, the amount to recharge (coinLinear), pay way (alipay or WeChat) and recharge: the
 * order (getURLCourseRechargeSubmit), then the pay order of the chosen way, paid through the Alipay
 * or WeChat SDK. Only a paid answer changes the balance.
 */
public class PurseFrag extends Fragment {

    @BindView(R.id.moneyText)
    TextView moneyText;
    @BindView(R.id.moneyNameText)
    TextView moneyNameText;
    @BindView(R.id.alipayText)
    TextView alipayText;
    @BindView(R.id.wxPayText)
    TextView wxPayText;
    @BindView(R.id.coinLinear)
    LinearLayout coinLinear;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.descLinear)
    LinearLayout descLinear;

    private Unbinder unbinder;
    /**
     * Read when the order is placed, when the pay endpoint is chosen and when the pay answer is
     * handled; the screen starts on Alipay.
     */
    private int payFlag = 2;//1 微信 2 支付宝
    /**
     * Each entry is both the amount charged and the coin count shown; the same string goes into
     * the order's money field and the pay request's total and title.
     */
    private String[] moneyArr = {"6", "30", "68", "128"};
    /**
     * Indexes both moneyArr and coinLinear's children. It starts at 0, so the "6" amount is
     * selected at first.
     */
    private int moneyPosition;
    private AppContext appContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.purse_frag, container, false);
        unbinder = ButterKnife.bind(this, view);
        appContext = (AppContext) JUtils.getApplication();
        moneyText.setText("0");
        moneyNameText.setText("余额");
        for (int i = 0; i < moneyArr.length; i++) {
            // Copied into a final local so that each amount's listener keeps its own index rather
            // than the loop variable.
            final int position = i;
            TextView coinText = new TextView(getContext());
            // For "30", for example, the text reads 30宝妈币  ¥30.
            coinText.setText(moneyArr[i] + "宝妈币  ¥" + moneyArr[i]);
            coinText.setPadding(30, 20, 30, 20);
            coinText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moneyPosition = position;
                    changeSelectMoney();
                }
            });
            coinLinear.addView(coinText);
        }
        // Runs once all the amount views exist, so the default amount is highlighted when the
        // screen first shows.
        changeSelectMoney();
        TextView descText = new TextView(getContext());
        descText.setText("1元=1宝妈币，宝妈币可用于购买宝妈学堂的课程");
        descLinear.addView(descText);
        changeSelectPay();
        return view;
    }

    @OnClick({R.id.alipayText, R.id.wxPayText, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alipayText:
                payFlag = 2;
                changeSelectPay();
                break;
            case R.id.wxPayText:
                payFlag = 1;
                changeSelectPay();
                break;
            case R.id.submitText:
                // Without a login no order is placed, and the user is sent to the login flow
                // instead.
                if (appContext.isLogin()) {
                    loadNetSubmit();
                } else {
                    appContext.goToLogin(getActivity());
                }
                break;
        }
    }

    public void changeSelectPay() {
        alipayText.setSelected(payFlag == 2);
        wxPayText.setSelected(payFlag == 1);
        alipayText.setTextColor(payFlag == 2 ? getResources().getColor(R.color.text_pink) : Color.parseColor("#666666"));
        wxPayText.setTextColor(payFlag == 1 ? getResources().getColor(R.color.text_pink) : Color.parseColor("#666666"));
    }

    public void changeSelectMoney() {
        // Treats every child of coinLinear as an amount view in moneyArr order and highlights
        // child i when i equals moneyPosition. Example: moneyPosition 2 turns the "68" view pink
        // and the others gray.
        for (int i = 0; i < coinLinear.getChildCount(); i++) {
            TextView coinText = (TextView) coinLinear.getChildAt(i);
            coinText.setSelected(i == moneyPosition);
            coinText.setTextColor(i == moneyPosition ? getResources().getColor(R.color.text_pink) : Color.parseColor("#666666"));
        }
    }

    // 充值下单
    public void loadNetSubmit() {
        // Disabled at once so a second tap cannot place another order while this one is pending.
        submitText.setEnabled(false);
        Map<String, Object> m = new HashMap<>();
        m.put("userid", appContext.getToken());
        m.put("money", moneyArr[moneyPosition]);
        m.put("pay", payFlag);
        m.put("mid", DeviceManager.getInstance().getMID());
        // The same sign value is sent with both the order request and the pay request.
        m.put("sign", URLManager.getInstance().getSignCourseBuy());
        m.put("clientid", DeviceManager.getInstance().getCilentID());
        m.put("version", DeviceManager.getInstance().getAppVersionName());
        VolleyUtils.getInstance().postContent(URLManager.getInstance().getURLCourseRechargeSubmit(), appContext.gson.toJson(m), new StringCallBack() {
            @Override
            public void getStringData(String json) {
                StatusMain statusMain = appContext.gson.fromJson(json, StatusMain.class);
                // On success, data holds the new order id, which is passed on as ordid.
                if (statusMain != null && statusMain.getCode() == 0 && !TextUtils.isEmpty(statusMain.getData())) {
                    wxAndAlipaySubmit(statusMain.getData());
                } else {
                    // The server's message is shown only for a non-zero code. A missing answer, or
                    // code 0 with empty data, gives an empty message, which submitFailed turns
                    // into 支付未完成.
                    submitFailed(statusMain == null || statusMain.getCode() == 0 ? "" : statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                submitFailed(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    // 调用微信、支付宝提交
    public void wxAndAlipaySubmit(String ordid) {
        String url = payFlag == 1 ? URLManager.getInstance().getURLCourseRechargeSubmitWx() : URLManager.getInstance().getURLCourseRechargeSubmitAlipay();
        Map<String, Object> m = new HashMap<>();
        m.put("ordid", ordid);
        m.put("userid", appContext.getToken());
        m.put("total", moneyArr[moneyPosition]);
        m.put("clientid", DeviceManager.getInstance().getCilentID());
        m.put("version", DeviceManager.getInstance().getAppVersionName());
        m.put("title", moneyArr[moneyPosition] + "宝妈币");
        m.put("mid", DeviceManager.getInstance().getMID());
        m.put("sign", URLManager.getInstance().getSignCourseBuy());
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(m), new StringCallBack() {
            @Override
            public void getStringData(String json) {
                // Re-enabled as soon as the pay answer arrives, before it is checked; the failure
                // branch below re-enables it again through submitFailed.
                submitText.setEnabled(true);
                EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
                if (main == null || main.getCode() != 0 || TextUtils.isEmpty(main.getData())) {
                    submitFailed(main == null || main.getCode() == 0 ? "" : main.getMsg());
                    return;
                }
                if (payFlag == 1) {
                    // WeChat pay data is DES-decrypted before it is parsed, while the Alipay
                    // branch hands main.getData() to its helper exactly as received.
                    WxPay wxPay = appContext.gson.fromJson(DESUtil.decryptText(main.getData()), WxPay.class);
                    new WxpayDao(getActivity()).wxPay(wxPay);
                } else {
                    // Only the Alipay path reports its result back here, through
                    // alipayInterCallBack.
                    new AlipayDao(getActivity(), alipayInterCallBack).aliPayVip(main.getData());
                }
            }

            @Override
            public void errorMsg(String msg) {
                submitFailed(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    // 下单或支付单没成: 可再提交, 提示后台的错误信息, 没有时 支付未完成
    public void submitFailed(String msg) {
        submitText.setEnabled(true);
        JUtils.Toast(TextUtils.isEmpty(msg) ? "支付未完成" : msg);
    }

    /**
     * Handles results from the Alipay helper. Cancel and failure both show 支付未完成, a checked
     * success shows 充值成功, and paySuccess does nothing. The amount passed to paySuccessCheck is not
     * used.
     */
    private AlipayInterCallBack alipayInterCallBack = new AlipayInterCallBack() {
        @Override
        public void payCancel() {
            JUtils.Toast("支付未完成");
        }

        @Override
        public void paySuccess() {
        }

        @Override
        public void payFailure() {
            JUtils.Toast("支付未完成");
        }

        @Override
        public void paySuccessCheck(String momoney) {
            JUtils.Toast("充值成功");
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; unbind clears the @BindView fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
