/*
 * Drives the left-hand category column of a two-pane picker. Each row shows a category name,
 * highlighted in pink when its index equals selectPosition. Tapping a row passes its index to
 * changeLeftTab. That method stores the new selection, asks the activity's callback to refresh the
 * right pane with the category id, and redraws so only the new row is highlighted. The list passed
 * in is kept and changed in place by reloadListView.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.circleCreateCate.Datum;
import com.ld.life.ui.circle.TalkSelectActivity;

import java.util.List;

public class TalkSelectLeftListAdapter extends BaseAdapter {

    private AppContext appContext;
    private Context context;
    private List<Datum> list;
    private LayoutInflater inflater = null;
    private TalkSelectActivity.CallBack callBack;
    /**
     * The index of the highlighted row; the default of 2 is always overwritten by the constructor.
     */
    private int selectPosition = 2;

    public TalkSelectLeftListAdapter(List<Datum> list, Context context, AppContext appContext, int selectPosition, TalkSelectActivity.CallBack callBack) {
        this.list = list;
        this.appContext = appContext;
        this.context = context;
        this.selectPosition = selectPosition;
        this.callBack = callBack;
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
        // Every row reports id 0.
        return 0;
    }

    class ViewHolder {
        private TextView leftColorLineText;
        private TextView leftText;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.talk_select_left_item, viewGroup, false);
            holder.leftColorLineText = (TextView) view.findViewById(R.id.leftColorLineText);
            holder.leftText = (TextView) view.findViewById(R.id.leftText);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set all three colours, because rows are recycled and would otherwise keep
        // the previous highlight.
        if (selectPosition == i) {
            holder.leftColorLineText.setBackgroundColor(context.getResources().getColor(R.color.text_pink));
            holder.leftText.setTextColor(context.getResources().getColor(R.color.text_pink));
            holder.leftText.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.leftColorLineText.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
            holder.leftText.setTextColor(context.getResources().getColor(R.color.grey_929292));
            holder.leftText.setBackgroundColor(context.getResources().getColor(R.color.bg_color));
        }
        holder.leftText.setText(list.get(i).getName());
        // The click handler reads the row index from the default tag; the category id is also
        // stored under id_temp.
        holder.leftText.setTag(i);
        holder.leftText.setTag(R.id.id_temp, list.get(i).getId());
        holder.leftText.setOnClickListener(onClickListener);
        return view;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            changeLeftTab(Integer.parseInt(view.getTag().toString()));
        }
    };

    /**
     * Does nothing on a null or empty list. Otherwise position must be a valid index, or list.get
     * throws. The right pane is told the id as a string before the redraw.
     */
    public void changeLeftTab(int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        selectPosition = position;
        callBack.updateRight("" + list.get(position).getId());
        notifyDataSetChanged();
    }

    /**
     * A flag of 0 replaces the categories and any other value appends. selectPosition is left
     * unchanged, so after a replace it points at whatever row now sits at that index.
     */
    public void reloadListView(int flag, List<Datum> data) {
        if (flag == 0) {
            list.clear();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }
}
