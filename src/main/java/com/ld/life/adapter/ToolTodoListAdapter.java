/*
 * A ListView adapter over rows stored as string maps. getView reuses row views through a
 * ViewHolder kept in each view's tag. It fills the time, a title built as name(fittime), the brief
 * and a status icon pair. Tapping a row starts ToolTodoDetailActivity, with the map's "id" as key0
 * and the adapter's flag as key1, and then calls appContext.activity_in. flag is only set by
 * reloadListView, which always replaces the whole list, so until the first reload every tap sends
 * 0.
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
import com.ld.life.ui.tool.ToolTodoDetailActivity;

import java.util.ArrayList;
import java.util.Map;

public class ToolTodoListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ArrayList<Map<String, String>> list;
    private AppContext appContext;
    private Context context;
    /**
     * This value is sent as key1 on every row tap. It stays 0 until reloadListView sets it.
     */
    private int flag;

    public ToolTodoListAdapter(ArrayList<Map<String, String>> list, Context context, AppContext appContext) {
        this.list = list;
        this.appContext = appContext;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * 获取数据总数
     */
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row is inflated only when no recycled view is offered. Otherwise the ViewHolder
        // stored in the recycled view's tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.tool_todo_list_item, parent, false);
            holder.rodImage = (ImageView) view.findViewById(R.id.rodImage);
            holder.timeText = (TextView) view.findViewById(R.id.timeText);
            holder.titleText = (TextView) view.findViewById(R.id.titleText);
            holder.contentText = (TextView) view.findViewById(R.id.contentText);
            holder.checkedImage = (ImageView) view.findViewById(R.id.checkedImage);
            holder.linear = (LinearLayout) view.findViewById(R.id.linear);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        //时间
        holder.timeText.setText(list.get(position).get("monthtime"));
        //标题
        holder.titleText.setText(list.get(position).get("name") + "(" + list.get(position).get("fittime") + ")");
        //内容
        holder.contentText.setText(list.get(position).get("brief"));
        // Any status other than the exact string "0", including a missing key, takes the completed
        // branch.
        if ("0".equals(list.get(position).get("status"))) {//未完成
            holder.rodImage.setImageDrawable(context.getResources().getDrawable(R.drawable.check_no_rod));
            // Both branches set the icon and the mark's visibility, because a recycled view still
            // shows the previous row's state.
            holder.checkedImage.setVisibility(View.GONE);
        } else {
            holder.rodImage.setImageDrawable(context.getResources().getDrawable(R.drawable.check_yes_rod));
            holder.checkedImage.setVisibility(View.VISIBLE);
        }
        holder.linear.setTag(list.get(position).get("id"));
        // The flag is stored as an Integer, and the listener turns it into a string for key1. For
        // example, 2 becomes "2".
        holder.linear.setTag(R.id.id_temp, flag);
        holder.linear.setOnClickListener(onClickListener);
        return view;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both values are read from the tapped view's tags at tap time, so the row's current
            // data is used rather than data captured when the listener was created.
            Intent it = new Intent(context, ToolTodoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key0", v.getTag().toString());
            bundle.putString("key1", v.getTag(R.id.id_temp).toString());
            it.putExtras(bundle);
            context.startActivity(it);
            // The context is cast to Activity, so this adapter must be constructed with an
            // Activity context.
            appContext.activity_in((Activity) context);
        }
    };

    class ViewHolder {
        private ImageView rodImage;
        private TextView timeText;
        private TextView titleText;
        private TextView contentText;
        private ImageView checkedImage;
        private LinearLayout linear;

    }

    /**
     * Unlike the paging adapters, this always clears the list first. It also records the flag that
     * later taps send as key1.
     */
    public void reloadListView(int flag, ArrayList<Map<String, String>> list) {
        this.list.clear();
        this.flag = flag;
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
