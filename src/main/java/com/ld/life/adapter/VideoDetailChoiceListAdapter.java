/*
 * Feeds a ListView of video entries, where each row shows a picture, a title and a "次播放" play
 * count, and tapping a row opens VideoDetailActivity for that entry. getView inflates a new row or
 * reuses a recycled one through a ViewHolder and stores the entry id as a tag on the row layout.
 * One shared click listener reads that tag back. reloadListView changes the caller's list in place
 * and then refreshes the view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.videoDetailChoice.Datum;
import com.ld.life.common.ImageViewWHequal;
import com.ld.life.ui.home.homeVideo.VideoDetailActivity;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 影视精选
 */
@SuppressWarnings("all")
public class VideoDetailChoiceListAdapter extends BaseAdapter {
    /**
     * The constructor keeps the caller's list itself, not a copy, so reloadListView clears and
     * appends to that same list object.
     */
    private ArrayList<Datum> list;
    private LayoutInflater inflater = null;
    private Context context;
    private AppContext appContext;

    public VideoDetailChoiceListAdapter(ArrayList<Datum> list, Context context,AppContext appContext) {
        this.list = list;
        this.appContext=appContext;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views are looked up once, and the holder is kept as the
        // row's tag. A recycled row gets its holder back from that tag, so every field below must
        // be set again for the new position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.video_item_single, parent, false);
            holder.videoImage=convertView.findViewById(R.id.videoImage);
            holder.titleText=convertView.findViewById(R.id.titleText);
            holder.lookNumText=convertView.findViewById(R.id.lookNumText);
            holder.linear=convertView.findViewById(R.id.videoSingleLinear);
            convertView.setTag(holder);
        } else {
            holder =  (ViewHolder) convertView.getTag();
        }

        // The entry id is stored as a string tag on the row layout, so the shared listener can
        // read it without capturing the position for each row.
        holder.linear.setTag(""+list.get(position).getId());
        holder.titleText.setText(list.get(position).getTitle());
        holder.lookNumText.setText(list.get(position).getPlaycount()+"次播放");

        try {
            // The picture URL is URL-encoded, so it is decoded as UTF-8 before Picasso loads it.
            Picasso.get().load(URLDecoder.decode(list.get(position).getPic(),"UTF-8")).into(holder.videoImage);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        holder.linear.setOnClickListener(onClickListener);

        return convertView;
    }

    /**
     * Passes the tagged id as the "eid" extra and then calls appContext.activity_in with the
     * context cast to Activity, so the adapter must be built with an Activity context.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent mainIntent = new Intent(context,
                    VideoDetailActivity.class);
            Bundle b=new Bundle();
            b.putString("eid", view.getTag().toString());
            mainIntent.putExtras(b);
            context.startActivity(mainIntent);
            appContext.activity_in((Activity) context);
        }
    };

    class ViewHolder {
        private ImageViewWHequal videoImage;
        private TextView titleText,lookNumText;
        private LinearLayout linear;
    }

    /**
     * A more value of 0 replaces the contents; any other value appends. For example, 10 rows plus
     * a page of 10 gives 20.
     */
    public void reloadListView(int more, ArrayList<Datum> homeArticlesList){
        if(more==0)
            list.clear();

        list.addAll(homeArticlesList);

        notifyDataSetChanged();
    }
}
