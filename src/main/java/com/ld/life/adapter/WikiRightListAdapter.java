/*
 * Feeds the wiki's right-hand column, where each row shows a second-level category name above a
 * GridLayout of its third-level entries, three per grid row. Each cell loads its picture, shows
 * its name and is tagged with three ids: the first-level id, the row's second-level id and its own
 * third-level id. A tap sends those ids as "key0", "key1" and "key2" to WikiListActivity.
 * reloadListView sets the first-level id before redrawing, so the redrawn cells carry it.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.wiki.Second;
import com.ld.life.bean.wiki.Third;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.wiki.WikiListActivity;

import java.net.URLDecoder;
import java.util.List;

/**
 * 百科右边列表
 */
public class WikiRightListAdapter extends BaseAdapter {
    private List<Second> list;
    private LayoutInflater inflater = null;
    private Context context;
    private AppContext appContext;

    /**
     * This is the column width in pixels, used to size each cell as a third of it.
     */
    private int rightWidth;//右边区域总宽度
    /**
     * This stays 0 until reloadListView supplies a value, and every cell bound afterwards is
     * tagged with it.
     */
    private int oneId;	//一级分类ID

    public WikiRightListAdapter(List<Second> list, Context context, AppContext appContext, int rightWidth) {
        this.list = list;
        this.appContext=appContext;
        this.context = context;
        this.rightWidth=rightWidth;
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
            convertView = inflater.inflate(R.layout.wiki_right_item2, parent, false);
            holder.textCollName=convertView.findViewById(R.id.textCollName);
            holder.subCateLayout=convertView.findViewById(R.id.subCateLayout);
            convertView.setTag(holder);
        } else {
            holder =  (ViewHolder) convertView.getTag();
        }

        Second item = list.get(position);
        holder.textCollName.setText(item.getName());
        //复用的布局先清除旧的子项
        holder.subCateLayout.removeAllViews();
        // One cell is built for each third-level entry, so a row with no entries shows only its
        // name.
        for(int i=0;i<list.get(position).getThird().size();i++){
            List<Third> mSubs=list.get(position).getThird();

            // Each cell is a third of the column less 16 dp. For example, rightWidth 720 at
            // density 2 gives 240 - 32 = 208 px.
            int scrW=rightWidth/3- JUtils.dip2px(16);//计算每项宽度
            RelativeLayout mRelative=(RelativeLayout)View.inflate(context, R.layout.wiki_right_item, null);
            GridLayout.LayoutParams relaParams=new GridLayout.LayoutParams();
            relaParams.width=scrW;
            relaParams.height=GridLayout.LayoutParams.WRAP_CONTENT;
            // These margins are raw pixel values, not converted from dp like the width.
            relaParams.rightMargin=35;
            relaParams.topMargin=35;
            relaParams.setGravity(Gravity.CENTER);
            // Entries fill the grid row by row: entry i goes to column i%3 and row i/3. For
            // example, entry 4 lands at column 1, row 1.
            relaParams.columnSpec = GridLayout.spec(i%3);
            relaParams.rowSpec = GridLayout.spec(i/3);
            holder.subCateLayout.addView(mRelative, relaParams);
            ImageView mImg=(ImageView)mRelative.findViewById(R.id.cateImage);

            GlideImageLoad.loadImage(URLDecoder.decode(mSubs.get(i).getPic()),mImg);

            TextView mTitle=(TextView)mRelative.findViewById(R.id.textCate);
			mTitle.setText(mSubs.get(i).getName());
            // The default tag holds the first-level id, R.id.id_temp the second-level id and
            // R.id.id_temp2 the third-level id.
            mRelative.setTag(oneId);
            mRelative.setTag(R.id.id_temp,item.getId());
            mRelative.setTag(R.id.id_temp2,mSubs.get(i).getId());
            mRelative.setOnClickListener(onClickListener);
        }

        return convertView;
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // All three tags are sent as strings. The context is cast to Activity afterward, so it
            // must be one.
            Intent mainIntent = new Intent(context,
                    WikiListActivity.class);
            Bundle b=new Bundle();
            b.putString("key0", view.getTag().toString());
            b.putString("key1", view.getTag(R.id.id_temp).toString());
            b.putString("key2", view.getTag(R.id.id_temp2).toString());
            mainIntent.putExtras(b);
            context.startActivity(mainIntent);
            appContext.activity_in((Activity) context);
        }
    };

    class ViewHolder {
        private TextView textCollName;
        private GridLayout subCateLayout;
    }

    /**
     * oneId is set before notifyDataSetChanged so the cells drawn by this redraw get the new
     * first-level id.
     */
    public void reloadListView(int more, List<Second> list,int oneId){
        if(more==0)
            this.list.clear();

        this.oneId=oneId;
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
