/*
 * Binds failed invite records to a RecyclerView through BaseQuickAdapter, showing a decoded round
 * avatar, a nickname and a button for each item. convert fills each item and, if a callback was
 * given, reports the item's adapter position to it. reloadListView either replaces the data and
 * redraws everything, or appends a page and reports only the inserted range.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.vipShare.ListFailInvite;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 普通版 开通vip记录 失败记录
 */
public class VipShareFailRecycleListAdapter extends BaseQuickAdapter<ListFailInvite, BaseViewHolder> {
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    /**
     * This is the same list object the superclass shows, so changing it changes the displayed
     * items.
     */
    private ArrayList<ListFailInvite> list;
    public VipShareFailRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<ListFailInvite> data, AdapterInter callBack) {
        super(layoutResId, data);
        this.list=data;
        this.context=context;
        this.appContext=appContext;
        this.callBack=callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, ListFailInvite item) {
        //加载头像
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getTlogo()),(ImageView) helper.getView(R.id.image));
        helper.setText(R.id.nameText,item.getTnickname());
        // Every button shares one listener, which posts the same MessageEvent no matter which item
        // was tapped.
        helper.getView(R.id.buttonText).setOnClickListener(click);

        if(callBack!=null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }

    private View.OnClickListener click=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new MessageEvent<>(360));
        }};

    /**
     * The start position is read before addAll, because afterwards the size would include the new
     * items. For example, with 1 header and 20 items, appending 10 reports the insert at positions
     * 21 to 30.
     */
    public void reloadListView(int more, List<ListFailInvite> modelList){
        int startP=0;
        if(more==0) {
            list.clear();
        }else{
            startP=list.size()+getHeaderLayoutCount();
        }

        list.addAll(modelList);

        if(more==0) {
            notifyDataSetChanged();
        }else{
            notifyItemRangeInserted(startP, modelList.size());
        }
    }

}
