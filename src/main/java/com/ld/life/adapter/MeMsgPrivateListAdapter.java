/*
 * Renders a private message thread as a ListView in which each message appears on either the right
 * or the left side of one row layout, chosen by the message's getMe value. Rows are recycled
 * through a ViewHolder kept in the view tag. reloadListView replaces the messages on page 0 or
 * appends them on later pages, then redraws the whole list.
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
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.meMsgPrivateDetail.Datum;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;

public class MeMsgPrivateListAdapter extends BaseAdapter {
    private ArrayList<Datum> list;
    private LayoutInflater inflater = null;
    private AppContext appContext;
    private Context context;

    public MeMsgPrivateListAdapter(ArrayList<Datum> list, Context context, AppContext appContext) {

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
        // A row is inflated and its four child views looked up only when no view is offered for
        // reuse; otherwise the holder comes back from the tag.
        if (contentView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.me_msg_private_item, parent, false);
            holder.msgLeftImage = (ImageView) view.findViewById(R.id.msgLeftImage);
            holder.msgLeftText = (TextView) view.findViewById(R.id.msgLeftText);
            holder.msgRightImage = (ImageView) view.findViewById(R.id.msgRightImage);
            holder.msgRightText = (TextView) view
                    .findViewById(R.id.msgRightText);
            view.setTag(holder);
        } else {
            view = contentView;
            holder = (ViewHolder) view.getTag();

        }

        // own messages on the right, the other side's on the left
        if (list.get(position).getMe() == 1) {
            // A getMe value of 1 puts the message on the right; any other value, 0 included, falls
            // to the left branch.
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(list.get(position).getLogo()), holder.msgRightImage);
            holder.msgRightText.setText(list.get(position).getContent());
            // Both branches set all four visibilities because a recycled row may have shown a
            // message from the other side; setting only one side would leave a stale avatar and
            // text visible.
            holder.msgLeftImage.setVisibility(View.GONE);
            holder.msgLeftText.setVisibility(View.GONE);
            holder.msgRightImage.setVisibility(View.VISIBLE);
            holder.msgRightText.setVisibility(View.VISIBLE);
        } else {
            // Only the shown side's avatar and text are reloaded; the hidden side keeps its old
            // content but stays GONE.
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(list.get(position).getLogo()), holder.msgLeftImage);
            holder.msgLeftText.setText(list.get(position).getContent());
            holder.msgLeftImage.setVisibility(View.VISIBLE);
            holder.msgLeftText.setVisibility(View.VISIBLE);
            holder.msgRightImage.setVisibility(View.GONE);
            holder.msgRightText.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        private ImageView msgLeftImage;
        private TextView msgLeftText;
        private ImageView msgRightImage;
        private TextView msgRightText;

    }

    /**
     * New messages are appended after the existing ones in the order given, and
     * notifyDataSetChanged rebinds every row.
     */
    public void reloadListView(int nowPage, ArrayList<Datum> list){
        if (nowPage==0)this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(context, TopicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key0", v.getTag().toString());
            intent.putExtras(bundle);
            context.startActivity(intent);

            appContext.activity_in((Activity) context);

        }
    };

}
