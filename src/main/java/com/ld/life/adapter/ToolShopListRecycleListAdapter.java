/*
 * Binds Order rows for a BaseQuickAdapter list: the name, the needed count and a check mark driven
 * by the row's selFlag. convert stores two sets of tags for one shared listener. selRel holds the
 * order id plus the Order itself, and rootLinear holds the name plus sdesc, which are passed to
 * ToolShopListDetailActivity. reloadListView replaces or appends in the list shared with the base
 * adapter.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.toolShopList.Order;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.tool.ToolShopListDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shopping checklist adapter. Each row's check mark is toggled by tapping selRel, and the new
 * state is kept in the row's Order and written through DbUtil.
 */
public class ToolShopListRecycleListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    /**
     * A single listener handles both the check-mark area and the whole-row tap, and tells them
     * apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.selRel:
                    ImageView ok = (ImageView) v.findViewById(R.id.selOkImage);
                    // The check mark's visibility is read as the current state. It matches the
                    // Order because convert sets visibility from getSelFlag and each tap updates
                    // both.
                    if (ok.getVisibility() == View.VISIBLE) {
                        ok.setVisibility(View.GONE);
                        ((Order) v.getTag(R.id.id_temp)).setSelFlag(0);
                        // The default tag is parsed as an int, so item.getId() must print as a
                        // plain integer.
                        DbUtil.getInstance().shopListUpdate(0, Integer.parseInt(v.getTag().toString()));
                    } else {
                        ok.setVisibility(View.VISIBLE);
                        ((Order) v.getTag(R.id.id_temp)).setSelFlag(1);
                        DbUtil.getInstance().shopListUpdate(1, Integer.parseInt(v.getTag().toString()));
                    }
                    break;
                case R.id.rootLinear:
                    // The name and sdesc set by convert on rootLinear become the detail screen's
                    // two arguments.
                    appContext.startActivity(ToolShopListDetailActivity.class, context, v.getTag().toString(), v.getTag(R.id.id_temp).toString());
                    break;

            }
        }
    };
    /**
     * This is the same instance passed to super, so changes here show up in the base adapter.
     */
    private ArrayList<Order> list;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    public ToolShopListRecycleListAdapter(Context context, AppContext appContext, int layoutId, ArrayList<Order> list,AdapterInter inter) {
        super(layoutId, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        callBack=inter;
    }


    @Override
    public void convert(BaseViewHolder holder, Order item) {
        holder.setText(R.id.nameText, item.getName());
        holder.setText(R.id.descText, item.getNeedcount());
        // Only a flag of exactly 0 hides the mark, and any other value shows it. Both branches set
        // visibility because the row views are recycled.
        if (item.getSelFlag() == 0) {
            holder.getView(R.id.selOkImage).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.selOkImage).setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.selRel).setTag(item.getId());
        // The Order object itself is stored so a tap can change its selFlag directly, without
        // looking it up in the list.
        holder.getView(R.id.selRel).setTag(R.id.id_temp, item);
        holder.getView(R.id.selRel).setOnClickListener(onClickListener);
        holder.getView(R.id.rootLinear).setTag(item.getName());
        holder.getView(R.id.rootLinear).setTag(R.id.id_temp, item.getSdesc());
        holder.getView(R.id.rootLinear).setOnClickListener(onClickListener);

        if (callBack!=null){
            callBack.setPosition(holder.getAdapterPosition());
        }
    }


    /**
     * An offset of 0 clears and redraws everything, and any other offset appends.
     */
    public void reloadListView(int offset, List<Order> list) {
        int count = 0;
        if (offset == 0) {
            this.list.clear();
        } else {
            // count is read before addAll. For example, 8 orders plus 1 header inserts the new
            // items starting at position 9.
            count = this.list.size() + (getHeaderViewsCount());
        }
        this.list.addAll(list);
        if (offset == 0) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(count, list.size());
        }
    }
}
