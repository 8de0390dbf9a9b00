/*
 * Shows to-do entries in a recycler list and opens a detail screen when one is tapped. Each bind
 * reports its position to an optional callback, fills the time, the title with its fitting time,
 * the brief and a check mark, and stores the entry's id and flag on the row layout. The click
 * listener reads those two tags back as the detail screen's arguments.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.toolTodo.todo.TodoItem;
import com.ld.life.ui.tool.ToolTodoDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TodoRecycleAdapter extends BaseQuickAdapter<TodoItem, BaseViewHolder> {

    private Context context;
    private ArrayList<TodoItem> list;
    private AppContext appContext;
    private AdapterInter callBack;

    public TodoRecycleAdapter(Context context, AppContext appContext, ArrayList<TodoItem> data,AdapterInter callBack) {
        super(R.layout.tool_todo_list_item_new, data);
        this.list = data;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, TodoItem item) {
        // The callback is optional; passing null simply skips position reporting.
        if (callBack != null){
            callBack.setPosition(helper.getAdapterPosition());
        }
        helper.setText(R.id.timeText,item.getMonthtime());
        helper.setText(R.id.titleText,item.getName()+"("+item.getFittime()+")");
        helper.setText(R.id.contentText,item.getBrief());
        ImageView checkedImage = helper.getView(R.id.checkedImage);
        // Only the status string "0" hides the check mark; any other value, including null, shows
        // it.
        if ("0".equals(item.getStatus())){
            checkedImage.setVisibility(View.GONE);
        }else {
            checkedImage.setVisibility(View.VISIBLE);
        }
        LinearLayout linear = helper.getView(R.id.linear);
        // The id goes in the default tag and the flag under id_temp. The click handler sends both,
        // as strings and in that order, to the detail activity.
        linear.setTag(item.getId());
        linear.setTag(R.id.id_temp,item.getFlag());
        linear.setOnClickListener(click);
    }

    /**
     * Always replaces the whole list and redraws; there is no append mode here.
     */
    public void reloadListView(List<TodoItem> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            appContext.startActivity(ToolTodoDetailActivity.class, context, new String[]{v.getTag().toString(),v.getTag(R.id.id_temp).toString()});
        }
    };
}
