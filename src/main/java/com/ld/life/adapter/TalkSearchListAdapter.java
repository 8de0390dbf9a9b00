/*
 * Lists talk titles returned by a search and acts on a tapped title according to the flag given at
 * construction. When flag is "1" or "2", the tap opens the talk's detail screen. Any other flag
 * posts the talk's id and title as an EventBus message and closes the current activity. The
 * listener relies on each row's tags, which getView sets on every bind.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.circleTalkSearch.Datum;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TalkSearchListAdapter extends BaseAdapter {

    private AppContext appContext;
    private Context context;
    private LayoutInflater inflater = null;
    private ArrayList<Datum> list;
    /**
     * Compared as a string in the click handler; it must not be null, or equals throws.
     */
    private String flag;

    public TalkSearchListAdapter(ArrayList<Datum> list, Context context, AppContext appContext, String flag) {
        this.list = list;
        this.appContext = appContext;
        this.context = context;
        this.flag = flag;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    class ViewHolder {
        private TextView talkText;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Standard holder pattern: the view is inflated only when none is recycled, and the holder
        // is kept in the view's tag for reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.circle_talk_search_item, viewGroup, false);
            holder.talkText = (TextView) view.findViewById(R.id.talkText);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.talkText.setText(list.get(i).getTitle());

        // The id is stored as a string in the default tag and the title under id_temp, so the
        // click handler can send both.
        holder.talkText.setTag("" + list.get(i).getId());
        holder.talkText.setTag(R.id.id_temp, "" + list.get(i).getTitle());
        holder.talkText.setOnClickListener(onClickListener);
        return view;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The context is cast to Activity in both branches, so this adapter must be built with
            // an Activity context.
            if (flag.equals("1") || flag.equals("2")) {
                Intent intent = new Intent(context, TalkDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key0", v.getTag().toString());
                intent.putExtras(bundle);
                context.startActivity(intent);
                appContext.activity_in((Activity) context);
            } else {
                MessageEvent messageEvent = new MessageEvent(201, null, null);
                messageEvent.setFlag(v.getTag().toString());//创建的模凳的ID
                messageEvent.setFlag2(v.getTag(R.id.id_temp).toString());//传模凳的名称
                EventBus.getDefault().post(messageEvent);
                ((Activity) context).finish();
            }
        }
    };

    /**
     * The int parameter shadows the string field of the same name. A value of 0 clears the list
     * before adding, and any other value appends. Both cases redraw the whole list.
     */
    public void reloadListView(int flag, ArrayList<Datum> data) {
        if (flag == 0) {
            list.clear();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }
}
