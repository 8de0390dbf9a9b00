/*
 * Adapts wiki article items to a ListView, reusing inflated rows through a ViewHolder kept in the
 * row's tag. Each bound row stores its article id as a string on its clickable layout, and one
 * shared listener reads it back to open WikiDetailActivity and log an analytics event.
 * reloadListView replaces the data on page 0 and appends otherwise.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.knowList.Datum;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

public class KnowListAdapter extends BaseAdapter {
    private ArrayList<Datum> list;
    private LayoutInflater inflater = null;
    private AppContext appContext;
    private Context context;

    public KnowListAdapter(ArrayList<Datum> list, Context context, AppContext appContext) {

        this.list = list;
        this.appContext = appContext;
        this.context = context;
        inflater = LayoutInflater.from(this.context);

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A row is inflated and its child views looked up only when no recycled view is offered; a
        // reused view returns its holder from the tag, so every field is rebound below.
        if (contentView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.home_know_list_item, parent, false);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.titleText = (TextView) view.findViewById(R.id.titleText);
            holder.timeText = (TextView) view.findViewById(R.id.timeText);
            holder.lookNumText = (TextView) view
                    .findViewById(R.id.lookNumText);
            holder.linear = (LinearLayout) view.findViewById(R.id.linear);
            view.setTag(holder);
        } else {
            view = contentView;
            holder = (ViewHolder) view.getTag();

        }
        holder.titleText.setText(list.get(position).getTitle());
        holder.timeText.setText(list.get(position).getMarks());
        // The hit count gets a fixed view-count suffix.
        holder.lookNumText.setText(list.get(position).getHit() + "次浏览");

        // The single-argument URLDecoder.decode uses the platform default charset; the decoded URL
        // is then loaded by Glide into the row image.
        String url = URLDecoder.decode(list.get(position).getPic());
        GlideImageLoad.loadImage(url, holder.image);

        // The id is stored as a string so the listener can pass it through unchanged as the "key0"
        // extra.
        holder.linear.setTag(list.get(position).getId() + "");
        holder.linear.setOnClickListener(onClickListener);

        return view;
    }

    class ViewHolder {
        private ImageView image;
        private TextView titleText;
        private TextView timeText;
        private TextView lookNumText;
        private LinearLayout linear;
    }

    /**
     * This always calls notifyDataSetChanged, so appending a page also rebinds every visible row.
     */
    public void reloadListView(int nowPage, ArrayList<Datum> list){
        if (nowPage==0)this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(context, WikiDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key0", v.getTag().toString());
            intent.putExtras(bundle);
            context.startActivity(intent);
            // The cast requires the adapter to have been built with an Activity context; any other
            // context throws ClassCastException after the detail screen has already been started.
            appContext.activity_in((Activity) context);

            MobclickAgent.onEvent(context, "wikiListPress");
        }
    };

}
