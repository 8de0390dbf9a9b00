/*
 * Binds shop home product rows through BaseQuickAdapter. convert fills each row's picture,
 * purchase count, title and price, and reloadListView replaces or appends to the backing list. The
 * constructor keeps the caller's list and changes it in place, so the caller and the base adapter
 * always see the same items. A click listener here opens the topic detail screen for the id tagged
 * on the clicked view and records an analytics event.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.shopHomeList.ShopHomeList;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

public class ShopHomeRecycleListAdapter extends BaseQuickAdapter<ShopHomeList, BaseViewHolder> {
    private ArrayList<ShopHomeList> list ;
    private Context context;
    private AppContext appContext;
    private String flagPress ;
    private AdapterInter callBack;

    public ShopHomeRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<ShopHomeList> arrayList, AdapterInter callBack) {
        super(layoutResId,arrayList);
        this.list = arrayList;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        this.flagPress = flagPress;
    }

    private  View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.circleDetailRel:
                    // The view's tag is sent to the detail screen as the "key0" string. The
                    // context is cast to Activity for activity_in, so this adapter must be built
                    // with an Activity.
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key0", v.getTag().toString());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    appContext.activity_in((Activity) context);
                    MobclickAgent.onEvent(context, flagPress);
                    break;
            }
        }
    };

    @Override
    public void convert(BaseViewHolder helper, ShopHomeList item) {
        // The image container is sized from the screen width. For example, on a 1080 px screen
        // where 12 dp is 36 px, the height is 540 - 36 = 504 px.
        helper.getView(R.id.imageRel).getLayoutParams().height = JUtils.getScreenWidth()/2 - JUtils.dip2px(12);
        // The picture URL is held URL-encoded and is decoded before it is handed to the image
        // loader.
        ImageLoadGlide.loadImage(URLDecoder.decode(item.getPic()), (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.personNumText,item.getVolume() + "人已抢购");
        helper.setText(R.id.descText,item.getTitle());
        helper.setText(R.id.priceText,"¥" + item.getOprice());
        // Passes the bound adapter position to the optional callback. This position includes any
        // header rows.
        if(callBack != null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }
    /**
     * Page 0 replaces the contents and redraws everything. Any other page appends and notifies
     * only the new range. For example, with 20 items and 1 header, appending 10 items notifies an
     * insert of 10 starting at position 21.
     */
    public void reloadListView(int page , ArrayList<ShopHomeList> listNew) {
        int size = 0;
        if (page == 0) {
            list.clear();
        }else {
            // This is computed before addAll, so it is the adapter position of the first appended
            // row.
            size = list.size() + getHeaderLayoutCount();
        }
        list.addAll(listNew);
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(size, listNew.size());
        }
    }
}
