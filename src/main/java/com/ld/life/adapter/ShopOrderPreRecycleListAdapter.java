/*
 * Lists pending orders, each with a payment countdown. convert fills the product details, then
 * either swaps the pay area for hint texts when orders are closed, or starts the row's countdown
 * from the shared start time. setStartTime and setIsCloseOrder change adapter-wide state that
 * convert reads at bind time, so they take effect on rows bound after the call. Tapping the pay
 * image opens the order detail screen with the order id stored on that view.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.ShopOrderPreList.Order;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.OrderPreDetailActivity;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;

public class ShopOrderPreRecycleListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    private ArrayList<Order> list ;
    private Context context;
    private AppContext appContext;
    private String flagPress ;
    private AdapterInter callBack;
    /**
     * A date string that StringUtils converts for the countdown. The same value is used for every
     * row.
     */
    private String startTime;
    /**
     * When true, every row hides its pay area and shows the two hint views instead of a countdown.
     */
    private boolean isCloseOrder = false;

    public ShopOrderPreRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<Order> arrayList, AdapterInter callBack) {
        super(layoutResId,arrayList);
        this.list = arrayList;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.payImage:
                    Log.i("234234"," " + v.getTag().toString());
                    // The tag is the order id set in convert. The context is cast to Activity for
                    // the transition, so it must be an Activity.
                    Intent a = new Intent(context, OrderPreDetailActivity.class);
                    Bundle bb = new Bundle();
                    bb.putString("key0",v.getTag().toString());
                    a.putExtras(bb);
                    context.startActivity(a);
                    appContext.activity_in((Activity) context);
                    break;
            }
        }
    };

    @Override
    public void convert(BaseViewHolder helper, Order item) {
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getPic()), (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.nameText,item.getTitle());
        helper.setText(R.id.ppText,item.getPpval());
        helper.setText(R.id.countText,item.getAmount()+"");
        helper.setText(R.id.truePriceText,"¥" +item.getPrice());
        // The summary line repeats the item count and price, and always shows a zero shipping
        // charge.
        helper.setText(R.id.descText,"共"+ item.getAmount()+"件商品 合计:¥"+item.getPrice()+ "(含运费0.00)");
        if(isCloseOrder){
            helper.getView(R.id.payLinear).setVisibility(View.GONE);
            helper.getView(R.id.hintText).setVisibility(View.VISIBLE);
            helper.getView(R.id.imageHintText).setVisibility(View.VISIBLE);
        }else{
            CountdownView mCvCountdownView = (CountdownView) helper.getView(R.id.countdownView);
            // Each row restarts its countdown on bind, from the value StringUtils derives from
            // startTime.
            mCvCountdownView.start(StringUtils.getSecondsFromDate(startTime));
        }
        // The tag and listener are reset on every bind because a recycled row view may have shown
        // another order.
        helper.getView(R.id.payImage).setTag(item.getId());
        helper.getView(R.id.payImage).setOnClickListener(onClickListener);
        if(callBack != null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }


    /**
     * Page 0 clears and fully refreshes the list. Other pages append and notify an insert starting
     * after the existing items and the header rows.
     */
    public void reloadListView(int page , ArrayList<Order> listNew) {
        int size = 0;
        if (page == 0) {
            list.clear();
        }else {
            size = list.size() + getHeaderLayoutCount();
        }
        list.addAll(listNew);
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(size, listNew.size());
        }
    }

    /**
     * Takes effect for rows bound after this call.
     */
    public void setStartTime(String s) {
        this.startTime = s;
    }

    /**
     * Switches every subsequently bound row between closed and countdown mode.
     */
    public void setIsCloseOrder(boolean s) {
        this.isCloseOrder = s;
    }
}
