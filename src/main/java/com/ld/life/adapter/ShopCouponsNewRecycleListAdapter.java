/*
 * Adds nothing to its parent: the constructor forwards every argument, so rows bind from whatever
 * layout id the caller passes.
 */
package com.ld.life.adapter;

import android.content.Context;

import com.ld.life.app.AppContext;
import com.ld.life.bean.shopCoupons.Datum;

import java.util.ArrayList;

/**
 * 领券中心的优惠券列表，显示与 ShopCouponsRecycleListAdapter 相同，只是条目布局不同
 */
public class ShopCouponsNewRecycleListAdapter extends ShopCouponsRecycleListAdapter {

    public ShopCouponsNewRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<Datum> list, AdapterInter callBack) {
        super(context, appContext, layoutResId, list, callBack);
    }
}
