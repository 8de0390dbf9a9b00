/*
 * Shows a list of shipment tracking entries. convert writes each entry's status and time into its
 * row. reloadListView clears or extends the list shared with BaseQuickAdapter and then notifies
 * it. Rows get no click handling here.
 */
package com.ld.life.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.shopLogistics.ListItem;

import java.util.ArrayList;

public class ShopLogisticsRecycleListAdapter extends BaseQuickAdapter<ListItem, BaseViewHolder> {
    private ArrayList<ListItem> list ;
    private Context context;
    private AppContext appContext;
    private String flagPress ;
    private AdapterInter callBack;

    public ShopLogisticsRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<ListItem> arrayList, AdapterInter callBack) {
        super(layoutResId,arrayList);
        this.list = arrayList;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        this.flagPress = flagPress;
    }

    @Override
    public void convert(BaseViewHolder helper, ListItem item) {

        helper.setText(R.id.descText,item.getStatus());
        helper.setText(R.id.timeText,item.getTime());

        // Gives the optional callback the adapter position of the row just bound, which includes
        // header rows.
        if(callBack != null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }

    /**
     * Page 0 resets the list and does a full refresh. Later pages append, and the inserted range
     * starts after the existing items plus the header rows.
     */
    public void reloadListView(int page , ArrayList<ListItem> listNew) {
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
}
