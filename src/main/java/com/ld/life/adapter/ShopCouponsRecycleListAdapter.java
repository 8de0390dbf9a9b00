/*
 * Binds coupon rows from Datum items and replaces or appends pages in the shared list. convert
 * formats each field and reports the row position to the optional AdapterInter. reloadListView
 * changes the list passed to the constructor and notifies the adapter with header-adjusted
 * positions.
 */
package com.ld.life.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.shopCoupons.Datum;

import java.util.ArrayList;

/**
 * 优惠券列表：面额、使用门槛、名称、有效期和使用状态
 */
public class ShopCouponsRecycleListAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;
    private ArrayList<Datum> list;

    public ShopCouponsRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<Datum> list, AdapterInter callBack) {
        super(layoutResId, list);
        this.context = context;
        this.appContext = appContext;
        this.list = list;
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, Datum item) {
        double discount = item.getDiscount();
        // Whole amounts drop the decimal part, so 10.0 shows "10" while 9.5 shows "9.5".
        helper.setText(R.id.moneyText, discount == (int) discount ? "" + (int) discount : "" + discount);
        // A standard of zero or less shows the no-threshold text; otherwise the amount is placed
        // in the minimum-spend phrase.
        helper.setText(R.id.hintText, item.getStandard() > 0 ? "满" + item.getStandard() + "可用" : "无门槛");
        helper.setText(R.id.nameText, item.getName());
        helper.setText(R.id.timeText, item.getStarttime() + "-" + item.getEffectivetime());
        // Only an isused value of 1 counts as used; every other value shows as unused.
        helper.setText(R.id.statusText, item.getIsused() == 1 ? "已使用" : "未使用");

        if (callBack != null) {
            callBack.setPosition(helper.getAdapterPosition());
        }
    }

    /**
     * more == 0 时替换全部数据，否则追加一页
     */
    public void reloadListView(int more, ArrayList<Datum> modelList) {
        int startP = 0;
        // A value of 0 replaces all rows; anything else appends. With 10 rows and 1 header, a new
        // page starts inserting at position 11, taken before addAll.
        if (more == 0) {
            list.clear();
        } else {
            startP = list.size() + getHeaderLayoutCount();
        }
        list.addAll(modelList);
        if (more == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startP, modelList.size());
        }
    }
}
