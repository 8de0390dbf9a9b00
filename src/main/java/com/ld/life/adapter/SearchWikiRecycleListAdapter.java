/*
 * Binds search-result encyclopedia entries to list rows. Each row shows the title, marks, view
 * count and a rounded picture sized to a third of the screen width. Tapping a row opens the detail
 * screen for the id stored as the row's tag and logs an analytics event. reloadListView replaces
 * or extends `list`, which holds the same data reference handed to the base adapter.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.search.wiki.Baike;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 搜索结果中的百科列表
 */
public class SearchWikiRecycleListAdapter extends BaseQuickAdapter<Baike, BaseViewHolder> {
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    private int width=0;
    private int height=0;

    private ArrayList<Baike> list;
    public SearchWikiRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<Baike> data, AdapterInter callBack) {
        super(layoutResId, data);
        this.list=data;
        this.context=context;
        this.appContext=appContext;
        this.callBack=callBack;

        //计算pic的宽高
        width=JUtils.getScreenWidth()/3;
        // Height is 0.6 of the width: a 1080-pixel-wide screen gives width 360 and height 216.
        height=(int)(width*0.6f);
    }

    @Override
    public void convert(BaseViewHolder helper, Baike item) {
        helper.setText(R.id.titleText,""+item.getTitle());
        helper.setText(R.id.timeText,item.getMarks());
        helper.setText(R.id.lookNumText,item.getHit()+"次浏览");

        ImageView image=helper.getView(R.id.image);
        //设置宽高
        image.getLayoutParams().width=width;
        image.getLayoutParams().height=height;
        // The picture URL is decoded first, then loaded with corner radius 3 at the computed size.
        ImageLoadGlide.loadImageRadiusWidthAndHeight(StringUtils.getURLDecoder(item.getPic()),image,3,width,height);
        //设置tag
        helper.getView(R.id.rootLinear).setTag(item.getId());
        // The click listener reads the entry id back from this tag.
        helper.getView(R.id.rootLinear).setOnClickListener(click);

        if(callBack!=null){
            // The callback receives the adapter position of each row as it is bound.
            callBack.setPosition(helper.getAdapterPosition());
        }
    }

    private View.OnClickListener click=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.rootLinear:
                    // The tag set in convert is the entry id passed to the detail screen.
                    appContext.startActivity(WikiDetailActivity.class,context,view.getTag().toString());
                    //百科友盟统计
                    MobclickAgent.onEvent(context, "wikiListPress");
                    break;
            }
        }
    };

    /**
     * A `more` of 0 replaces the list and redraws everything. Otherwise new items are appended,
     * and the insert starts after the existing items plus headers: 10 items and 1 header give
     * startP 11.
     */
    public void reloadListView(int more, ArrayList<Baike> modelList){
        int startP=0;
        if(more==0) {
            list.clear();
        }else{
            startP=list.size()+getHeaderViewsCount();
        }

        list.addAll(modelList);

        if(more==0) {
            notifyDataSetChanged();
        }else{
            notifyItemRangeInserted(startP, modelList.size());
        }
    }
}
