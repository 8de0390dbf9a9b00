/*
 * Binds cards for another person's special list and loads further pages into it. Each card shows a
 * cover image, the author's circular avatar, the title, the nickname and the creation time. The
 * row stores only the item id as its tag. One shared click listener turns that id into the
 * argument for the special detail screen, and reloadListView replaces or appends pages of the
 * shared list.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.shopSpecialCateList.Datum;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;

public class OtherPersonSpecialRecycleAdapter extends BaseQuickAdapter<Datum,BaseViewHolder> {
    private Context context;
    private AppContext appContext;
    private ArrayList<Datum> list;
    private AdapterInter callBack;

    public OtherPersonSpecialRecycleAdapter(Context context, AppContext appContext, ArrayList<Datum> list, AdapterInter callBack) {
        super(R.layout.other_person_special_item,list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }


    @Override
    public void convert(BaseViewHolder helper, Datum item) {
        // When a callback was given, it receives each bound row's position.
        if(callBack!=null){
            callBack.setPosition(helper.getAdapterPosition());
        }
        GlideImageLoad.loadImage(StringUtils.getURLDecoder(item.getCoverpic()),(ImageView) helper.getView(R.id.image));
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(item.getLogo()),(ImageView) helper.getView(R.id.headImage));
        helper.setText(R.id.titleText,item.getTitle());
        helper.setText(R.id.nameText,item.getNickname());
        helper.setText(R.id.timeText,item.getStr_createTime());
        // Only the id goes into the tag, and the listener converts it with toString for the detail
        // screen.
        helper.getView(R.id.rootView).setTag(item.getId());
        helper.getView(R.id.rootView).setOnClickListener(click);
    }

    /**
     * A single listener instance serves every row and reads all it needs from the tapped view's
     * tag.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            appContext.startActivity(SpecialDetailActivity.class,context,new String[]{view.getTag().toString()});
        }
    };


    /**
     * 重置listview
     * @param pager
     * @param newItems
     */
    public void reloadListView(int pager,ArrayList<Datum> newItems){
        // Page 0 clears the list and redraws everything. For later pages, the start position is
        // computed before appending and includes header rows, so only the new range is announced.
        int position = 0;//刷新的位置
        if(pager==0){
            list.clear();
            position = 0;
        }else {
            position = list.size()+getHeaderLayoutCount();
        }

        list.addAll(newItems);

        if(pager==0){
            //第一页
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(position, newItems.size());
        }
    }
}
