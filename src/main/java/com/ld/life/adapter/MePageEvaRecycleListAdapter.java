/*
 * RecyclerView form of the comment list, built on BaseQuickAdapter. convert gives each Datum the
 * same tags and delete-event listener as the ListView adapter and reports the holder's adapter
 * position to an optional callBack. reloadListView edits the list kept from the constructor and
 * chooses between a full refresh and a ranged insert.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.mePageEva.Datum;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MePageEvaRecycleListAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {
    private ArrayList<Datum> list;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;


    public MePageEvaRecycleListAdapter(Context context, AppContext appContext, ArrayList<Datum> list, AdapterInter callBack) {
        super(R.layout.me_page_eva_item, list);

        // The list handed to super is kept here too, so reloadListView edits it in place.
        this.list=list;
        this.context = context;
        this.appContext=appContext;
        this.callBack=callBack;
    }

    @Override
    public void convert(BaseViewHolder holder, Datum item) {
        ((TextView)holder.getView(R.id.contentText)).setText(item.getContent());
        holder.getView(R.id.deleteButton).setTag(item.getTid());
        holder.getView(R.id.deleteButton).setTag(R.id.id_temp,item.getId());
        holder.getView(R.id.deleteButton).setOnClickListener(onClickListener);
        if (callBack != null) {
            // getAdapterPosition counts header views, so with one header the first entry reports
            // 1.
            callBack.setPosition(holder.getAdapterPosition());
        }
    }

    public void reloadListView(int i, List<Datum> newItems){
        int pos=0;
        if(i==0){
            list.clear();
        }else {
            // For an append, the insert position is taken before addAll and offset by the header
            // count: with 10 entries, 1 header and 5 new ones, notifyItemRangeInserted(11, 5) is
            // sent.
            pos=list.size()+getHeaderLayoutCount();
        }
        list.addAll(newItems);
        // A replace uses notifyDataSetChanged because the old and new rows don't line up.
        if(i==0){
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(pos, newItems.size());
        }
    }


    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((SwipeMenuLayout)view.getParent()).quickClose();
            MessageEvent messageEvent=new MessageEvent(-1,"mePageActivityEvaDelete",null);
            messageEvent.setFlag(view.getTag().toString());
            messageEvent.setFlag2(view.getTag(R.id.id_temp).toString());
            EventBus.getDefault().post(messageEvent);
        }
    };


}
