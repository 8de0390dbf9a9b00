/*
 * Feeds the wiki's left-hand column with one text row per top-level category, drawing the selected
 * row's line and text in pink. A tap passes the row's position and category id to
 * WikiView.CallBack, moves the highlight to that row, redraws the list and logs an analytics event
 * labeled with the row text. reloadListView replaces or appends categories but leaves the
 * selection index as it was.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.wiki.All;
import com.ld.life.ui.wiki.WikiView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 百科左边列表
 */
public class WikiLeftListAdapter extends BaseAdapter {
    private List<All> list;
    private LayoutInflater inflater = null;
    private Context context;
    private AppContext appContext;
    private WikiView.CallBack callBack;

    /**
     * This index starts at 0, so the first row is highlighted before any tap.
     */
    private int selectPosition=0;

    public WikiLeftListAdapter(List<All> list, Context context, AppContext appContext, WikiView.CallBack callBack) {
        this.list = list;
        this.appContext=appContext;
        this.context = context;
        this.callBack=callBack;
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.wiki_left_item, parent, false);
            holder.leftColorLineText=convertView.findViewById(R.id.leftColorLineText);
            holder.leftText=convertView.findViewById(R.id.leftText);
            convertView.setTag(holder);
        } else {
            holder =  (ViewHolder) convertView.getTag();
        }

        //设置位置
        if(selectPosition==position){
            holder.leftColorLineText.setBackgroundColor(context.getResources().getColor(R.color.text_pink));
            holder.leftText.setTextColor(context.getResources().getColor(R.color.text_pink));
        }else{
            holder.leftColorLineText.setBackgroundColor(Color.WHITE);
            holder.leftText.setTextColor(context.getResources().getColor(R.color.grey_929292));
        }

        holder.leftText.setText(list.get(position).getName());
        // The position goes in the default tag and the category id under R.id.id_temp, so the
        // single listener can recover both from the tapped view.
        holder.leftText.setTag(position);
        holder.leftText.setTag(R.id.id_temp,list.get(position).getId());
        holder.leftText.setOnClickListener(onClickListener);
        return convertView;
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The callback is called before the selection moves and has no null check, so a
            // callback is required.
            callBack.getPosition(Integer.parseInt(view.getTag().toString()),Integer.parseInt(view.getTag(R.id.id_temp).toString()));
            selectPosition=Integer.parseInt(view.getTag().toString());
            // Redrawing every row clears the old highlight and draws the new one.
            notifyDataSetChanged();
            MobclickAgent.onEvent(context, "wikiOneLevel",((TextView)view).getText().toString());
        }
    };

    class ViewHolder {
        private TextView leftColorLineText,leftText;
    }

    /**
     * The parameter hides the field, so this.list refers to the stored list.
     */
    public void reloadListView(int more, List<All> list){
        if(more==0)
            this.list.clear();

        this.list.addAll(list);

        notifyDataSetChanged();
    }
}
