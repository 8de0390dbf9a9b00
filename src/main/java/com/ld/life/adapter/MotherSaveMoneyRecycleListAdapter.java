/*
 * Binds product rows for the save-money list and loads further pages into it. Each row gets a
 * square image sized once in the constructor, a title prefixed by a small label chosen from the
 * item's user type, the coupon amount, the buyer count, the current price and a struck-through
 * second price. Tapping a row turns the item into JSON through appContext.gson and opens the
 * detail screen with it, then logs an analytics event. reloadListView either replaces the shared
 * list for page 0 or appends to it and announces only the new rows.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.motherSaveMoney.list.MotherSaveMoneyListData;
import com.ld.life.common.RoundBackgroundColorSpan;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.motherSaveMoney.MotherSaveMoneyDetailActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MotherSaveMoneyRecycleListAdapter extends BaseQuickAdapter<MotherSaveMoneyListData,BaseViewHolder> {
    private ArrayList<MotherSaveMoneyListData> list;
    private AppContext appContext;
    private Context context;
    /**
     * Side length in pixels of the square product image. It is computed once in the constructor
     * and applied to every row.
     */
    private int widthImage;
    private AdapterInter callBack;

    public MotherSaveMoneyRecycleListAdapter(Context context, AppContext appContext, ArrayList<MotherSaveMoneyListData> list, AdapterInter callBack) {
        super(R.layout.mother_save_money_list_item,list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;

        // Takes 30dp off the screen width and halves the rest so that two images fit side by side.
        // For example, on a 1080px screen where 30dp is 90px, each side is (1080 - 90) / 2 =
        // 495px.
        widthImage = (JUtils.getScreenWidth()-JUtils.dip2px(30))/2;
    }



    @Override
    public void convert(BaseViewHolder helper, MotherSaveMoneyListData item) {
        // When a callback was given, it receives the position of the row being bound, on every
        // bind.
        if(callBack!=null){
            callBack.setPosition(helper.getAdapterPosition());
        }
        ImageView imageView = helper.getView(R.id.headImage);
        imageView.getLayoutParams().width = widthImage;
        imageView.getLayoutParams().height = widthImage;
        GlideImageLoad.loadImageRadiusPlaceWhite(StringUtils.getURLDecoder(item.getPict_url()),imageView,5);

        TextView titleText = helper.getView(R.id.titleText);
        int barLength;//小图标

        String tag = "";
        // User type 0 picks one two-character label and any other value picks the other.
        if(item.getUser_type()==0){
            tag = "淘宝";
        }else {
            tag = "天猫";
        }
        barLength = tag.length();
        // The label is followed by two spaces and the title. Both spans cover only the label's
        // characters, shrinking them to 60% and drawing them in white on a rounded red background.
        SpannableString titleSpan = new SpannableString(tag+"  "+item.getTitle());
        titleSpan.setSpan(new RelativeSizeSpan(0.6f), 0,tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpan.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#ff0c5d"),Color.WHITE), 0, barLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(titleSpan);

        helper.setText(R.id.couponsMoneyText,item.getCoupon_amount()+"元");
        helper.setText(R.id.buyCountText,item.getVolume()+"人付款");

        helper.setText(R.id.priceText,item.getZk_final_price());
        TextView textView = helper.getView(R.id.oPriceText);
        // A price that contains a decimal point goes through the float parser, and any other price
        // through the int parser. The parsed value is then joined with the coupon amount by + to
        // fill the struck-through text.
        if(item.getZk_final_price().contains(".")){
            helper.setText(R.id.oPriceText,(StringUtils.getFloatFromString(item.getZk_final_price())+item.getCoupon_amount())+"");
        }else {
            helper.setText(R.id.oPriceText,(StringUtils.getIntFromString(item.getZk_final_price())+item.getCoupon_amount())+"");
        }
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        RelativeLayout rootView = helper.getView(R.id.rootView);
        // The row carries its item as a tag, so the click handler reads the data of the row that
        // was actually tapped.
        rootView.setTag(item);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MotherSaveMoneyListData item = (MotherSaveMoneyListData) view.getTag();
                appContext.startActivity(MotherSaveMoneyDetailActivity.class,context,new String[]{appContext.gson.toJson(item)});
                MobclickAgent.onEvent(context, "mathersavemoney", "列表item-点击跳转-宝妈省钱详情");
            }
        });
    }



    /**
     * 重置listview
     * @param pager
     * @param newItems
     */
    public void reloadListView(int pager,ArrayList<MotherSaveMoneyListData> newItems){
        // Page 0 clears the list and redraws everything, while a later page is appended and only
        // its rows are announced. The insert position is taken before addAll and counts header
        // rows: with one header and 10 items, 5 new items go in at positions 11 to 15. The list is
        // the same one handed to the base adapter in the constructor.
        int position = 0;//刷新的位置
        if(pager==0){
            list.clear();
            position = 0;
        }else {
            position = list.size()+getHeaderLayoutCount();
        }

        list.addAll(newItems);
        if(pager==0){
            //第一页
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(position, newItems.size());
        }
    }
}
