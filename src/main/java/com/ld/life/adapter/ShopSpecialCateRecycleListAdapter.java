/*
 * Lays out special-topic cards whose image heights follow each item's own width and height.
 * Heights are cached by list index, so each is computed once. convert fills the cover, author
 * logo, comment count, title and nickname, and tags the card with its id and context for the click
 * handler. The click handler opens the topic detail and logs an event. reloadListView clears the
 * height cache along with the list on page 0, so cached heights stay matched to list indices.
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
import com.ld.life.bean.shopSpecialCateList.Datum;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ShopSpecialCateRecycleListAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {
    private ArrayList<Datum> list ;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;
    /**
     * Entry i is the image height for list item i. Entries are only ever added in index order, and
     * the list is emptied on page 0.
     */
    private  ArrayList<Integer> heightList = new ArrayList<>();
    private int width = 0;
    private int widthImage = 0;

    public ShopSpecialCateRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<Datum> arrayList, AdapterInter callBack) {
        super(layoutResId,arrayList);
        this.list = arrayList;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        // The column width is half of (screen width - 30 dp). For example, 1080 px with 90 px
        // gives 495.
        width = (JUtils.getScreenWidth() - JUtils.dip2px(30))/2;
        widthImage = width / 2;
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()){
                case R.id.rootLinear:
                    // Sends the card id, a null second value and the stored context string to the
                    // detail screen.
                    appContext.startActivity(SpecialDetailActivity.class,context,new String[]{v.getTag().toString(),null,v.getTag(R.id.id_temp).toString()});
                    MobclickAgent.onEvent(context,"special","专题列表-跳转详情");
                    break;
            }
        }
    };

    @Override
    public void convert(BaseViewHolder helper, Datum item) {
        // the item's index in list: the adapter position counts the header rows too
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // cache the computed image height per position, each item's own, up to this one
        while(heightList.size() < position+ 1){
            // Fills every missing index up to the current one. If position 5 binds while 2 heights
            // are cached, items 2 through 5 are computed in order.
            Datum datum = list.get(heightList.size());
            int  height = StringUtils.getHeightFromWidth(width,datum.getWidth(),datum.getHeight());
            heightList.add(height);
        }
        // Skips sizing when nothing has been cached yet.
        if(heightList.size() != 0){
            helper.getView(R.id.imageRel).getLayoutParams().height = heightList.get(position);
        }
        ImageLoadGlide.loadImageRadius(StringUtils.getURLDecoder(item.getCoverpic()), (ImageView) helper.getView(R.id.image));
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getLogo()), (ImageView) helper.getView(R.id.headImage));
        helper.setText(R.id.evaNumText,item.getCommentcount()+"");
        helper.setText(R.id.contentText,item.getTitle());
        helper.setText(R.id.nameText,item.getNickname());
        helper.getView(R.id.rootLinear).setTag(item.getId());
        // Stores "" when the context is empty, so the click handler's toString always has a value.
        helper.getView(R.id.rootLinear).setTag(R.id.id_temp,StringUtils.isEmpty(item.getContext())?"":item.getContext());
        helper.getView(R.id.rootLinear).setOnClickListener(onClickListener);
        if(callBack != null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }
    /**
     * Page 0 clears both the items and the cached heights. Later pages append and notify an insert
     * starting after the existing items and the header rows.
     */
    public void reloadListView(int page , ArrayList<Datum> listNew) {
        int size = 0;
        if (page == 0) {
            list.clear();
            heightList.clear();
        }else {
            size = list.size() + getHeaderLayoutCount();
        }
        list.addAll(listNew);
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(size, listNew.size());
        }
    }
}
