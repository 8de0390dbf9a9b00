/*
 * Binds successful invite records to a RecyclerView through BaseQuickAdapter, showing a decoded
 * round avatar and a nickname for each item, with the action button hidden. convert reports each
 * bound position to the optional callback. reloadListView either replaces the data and redraws
 * everything, or appends a page and reports only the inserted range.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.vipShare.ListSuccessInvite;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通版 开通vip记录 成功记录
 */
public class VipShareSuccessRecycleListAdapter extends BaseQuickAdapter<ListSuccessInvite, BaseViewHolder> {
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    /**
     * This is the same list object the superclass shows, so changing it changes the displayed
     * items.
     */
    private ArrayList<ListSuccessInvite> list;
    public VipShareSuccessRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<ListSuccessInvite> data, AdapterInter callBack) {
        super(layoutResId, data);
        this.list=data;
        this.context=context;
        this.appContext=appContext;
        this.callBack=callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, ListSuccessInvite item) {
        //加载头像
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getTlogo()),(ImageView) helper.getView(R.id.image));
        helper.setText(R.id.nameText,item.getTnickname());
        // The layout is shared with the failed list, so the button is hidden here.
        helper.getView(R.id.buttonText).setVisibility(View.GONE);

        if(callBack!=null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }

    /**
     * In append mode the start position is the old size plus the header count, read before addAll.
     * For example, 0 headers and 15 items place a new page at 15.
     */
    public void reloadListView(int more, List<ListSuccessInvite> modelList){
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
