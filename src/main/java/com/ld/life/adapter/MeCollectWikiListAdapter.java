/*
 * Shows collected wiki articles in a ListView from maps keyed by "title", "pregtime", "looknum",
 * "imageurl" and "tid", using the same row layout and ViewHolder recycling as the knowledge list.
 * Thumbnail size is computed once per adapter from the screen width and applied on every bind, and
 * tapping a row opens WikiDetailActivity with that row's tid.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.wiki.WikiDetailActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

public class MeCollectWikiListAdapter extends BaseAdapter {
    private ArrayList<Map<String, String>> list;
    private LayoutInflater inflater = null;
    private AppContext appContext;
    private Context context;

    private int width = 0, height = 0;

    public MeCollectWikiListAdapter(ArrayList<Map<String, String>> list, Context context, AppContext appContext) {

        this.list = list;
        this.appContext = appContext;
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        // The thumbnail is a third of the screen width at 0.7 of that height: a 1080-pixel screen
        // gives 360 by 252, the float product being truncated by the int cast.
        width = JUtils.getScreenWidth() / 3;
        height = (int) (width * 0.7f);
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
        if (contentView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.home_know_list_item, parent, false);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.titleText = (TextView) view.findViewById(R.id.titleText);
            holder.timeText = (TextView) view.findViewById(R.id.timeText);
            holder.lookNumText = (TextView) view
                    .findViewById(R.id.lookNumText);
            holder.rootLinear = (LinearLayout) view.findViewById(R.id.rootLinear);
            view.setTag(holder);
        } else {
            view = contentView;
            holder = (ViewHolder) view.getTag();
        }

        holder.titleText.setText(list.get(position).get("title"));
        holder.timeText.setText(list.get(position).get("pregtime"));
        holder.lookNumText.setText(list.get(position).get("looknum"));

        ImageView img= holder.image;
        // The size is reapplied on every bind so both new and recycled rows match the dimensions
        // Glide is asked to load.
        img.getLayoutParams().width=width;
        img.getLayoutParams().height=height;

        String url = URLDecoder.decode(list.get(position).get("imageurl"));
        // Loaded with corner radius 3 at the precomputed width and height.
        ImageLoadGlide.loadImageRadiusWidthAndHeight(url, img,3,width,height);

        // Stored under the id_temp key and read back with the same key in the listener; a map
        // without "tid" yields the string "null" through the concatenation.
        holder.rootLinear.setTag(R.id.id_temp,list.get(position).get("tid") + "");
        holder.rootLinear.setOnClickListener(onClickListener);
        return view;
    }

    class ViewHolder {
        private ImageView image;
        private TextView titleText;
        private TextView timeText;
        private TextView lookNumText;
        private LinearLayout rootLinear;
    }

    /**
     * Page 0 replaces the list and any other page appends; either way every row is rebound.
     */
    public void reloadListView(int nowPage, ArrayList<Map<String, String>> list) {
        if (nowPage == 0) this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            appContext.startActivity(WikiDetailActivity.class, context, new String[]{v.getTag(R.id.id_temp).toString()});
        }
    };

}
