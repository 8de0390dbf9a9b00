package com.ld.life.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shopOrderPreDetail.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 待付款订单详情
 * key0 订单号
 */
public class OrderPreDetailActivity extends BaseActivity {
    private LinearLayout barBack;
    private TextView barTitle;
    private LinearLayout scrollLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_order_pre_detail);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        scrollLinear = findViewById(R.id.scrollLinear);
        barTitle.setText("订单详情");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadNet(getIntent().getStringExtra("key0"));
    }

    public void loadNet(String id) {
        String url = URLManager.getInstance().getURLShopOrderPreDetail(id);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain mainEntity = appContext.gson.fromJson(data, EncryptionMain.class);
                if (mainEntity.getCode() != 0 || scrollLinear == null) {
                    return;
                }
                String dataEn = DESUtil.decryptText(mainEntity.getData());
                ArrayList<Datum> list = appContext.gson.fromJson(dataEn, new TypeToken<ArrayList<Datum>>() {
                }.getType());
                scrollLinear.removeAllViews();
                if (list == null) {
                    return;
                }
                for (Datum datum : list) {
                    addText("订单号:" + datum.getP_ordid());
                    addText("下单时间:" + datum.getStrtime());
                    addText("共" + datum.getTotal_count() + "件商品 合计:¥" + datum.getTotal_price());
                    addText("运费:¥" + datum.getFreight() + " 优惠:¥" + datum.getCoupon_money());
                    addText("实付:¥" + datum.getReal_price());
                }
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    public void addText(String s) {
        TextView text = new TextView(this);
        text.setPadding(20, 10, 20, 10);
        text.setText(s);
        scrollLinear.addView(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("待付款订单详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("待付款订单详情");
        MobclickAgent.onPause(this);
    }
}
