/*
 * Hosts the shop view in a screen of its own and reports its visits to Umeng analytics: onResume
 * starts the "商城页" page count and onPause ends it, so each visible span is timed.
 */
package com.ld.life.ui.shop.shopActivity;

import android.os.Bundle;

import com.ld.life.common.BaseActivity;
import com.ld.life.ui.shop.ShopAndSpecialView;
import com.umeng.analytics.MobclickAgent;

/**
 * 商城页(单独打开)
 */
public class ShopActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty flag reaches ShopViewFrag as "key0" and shows its back button.
        setContentView(new ShopAndSpecialView(this, "1"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must use the same page name so Umeng pairs them into one
        // visit.
        MobclickAgent.onPageStart("商城页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商城页");
        MobclickAgent.onPause(this);
    }
}
