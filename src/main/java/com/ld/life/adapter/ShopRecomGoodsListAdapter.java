/*
 * Shows recommended goods in a plain list where each row holds two products. getCount returns the
 * number of rows, not items. getView maps row n to items 2n and 2n+1 and hides the right cell when
 * there is no second item. Row views are reused through a ViewHolder kept in the row's tag. A tap
 * on either cell opens product detail with the id and context string stored on that cell, and logs
 * an analytics event.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.shopRecomProductCateList.Datum;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.List;

public class ShopRecomGoodsListAdapter  extends BaseAdapter {

    private List<Datum> list;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;
    /**
     * The square image side, fixed at construction: half of (screen width - 30 dp). For example,
     * (1080 - 90) / 2 = 495 px.
     */
    private int height =  (JUtils.getScreenWidth() - JUtils.dip2px(30))/2;
    public ShopRecomGoodsListAdapter(Context context, AppContext appContext, List<Datum> objectList, AdapterInter callBack) {
        this.list = objectList;
        this.appContext = appContext;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // This is the number of two-item rows. For example, 5 items give 3 rows, the last with
        // only a left cell.
        return StringUtils.ceilDiv(list.size(),2);
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // The row is inflated only when there is no recycled view. Otherwise the holder saved in
        // its tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_recom_list_item, viewGroup, false);
            holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.descText = (TextView) convertView.findViewById(R.id.descText);
            holder.priceText = (TextView) convertView.findViewById(R.id.priceText);

            holder.linear1 = (LinearLayout) convertView.findViewById(R.id.linear1);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.descText1 = (TextView) convertView.findViewById(R.id.descText1);
            holder.priceText1 = (TextView) convertView.findViewById(R.id.priceText1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // each row shows two items side by side
        for(int i = 0 ; i< 2;i++){
            // k is the index of the row's left item. For example, row 2 shows items 4 and 5.
            int k = position  * 2;
            switch (i){
                case 0:
                    holder.image.getLayoutParams().width = height;
                    holder.image.getLayoutParams().height = height;
                    ImageLoadGlide.loadImage(URLDecoder.decode(list.get(k).getPic()), holder.image);
                    holder.descText.setText(list.get(k).getTitle());
                    holder.priceText.setText("¥"+list.get(k).getPrice());
                    // The id is stored as a string tag. The context goes under id_temp, with ""
                    // when it is empty, so onClick can always call toString on it.
                    holder.linear.setTag(list.get(k).getId()+"");
                    holder.linear.setTag(R.id.id_temp,StringUtils.isEmpty(list.get(k).getContext())?"":list.get(k).getContext());
                    holder.linear.setOnClickListener(onClickListener);
                    break;
                case 1:
                    // The right cell exists only if k + 1 is a valid index. For example, with 5
                    // items and row 2, k + 1 = 5 > 4, so the cell is hidden and the method returns
                    // early, skipping the callback below.
                    if(k + 1 > list.size()-1){
                        holder.linear1.setVisibility(View.GONE);
                        return convertView;
                    }else{
                        // The right cell is made visible again because a recycled row may have
                        // hidden it.
                        holder.linear1.setVisibility(View.VISIBLE);
                        holder.image1.getLayoutParams().width = height;
                        holder.image1.getLayoutParams().height = height;
                        ImageLoadGlide.loadImage(URLDecoder.decode(list.get(k+1).getPic()), holder.image1);
                        holder.descText1.setText(list.get(k+1).getTitle());
                        holder.priceText1.setText("¥"+list.get(k+1).getPrice());
                        holder.linear1.setTag(list.get(k+1).getId()+"");
                        holder.linear1.setTag(R.id.id_temp,StringUtils.isEmpty(list.get(k+1).getContext())?"":list.get(k+1).getContext());
                        holder.linear1.setOnClickListener(onClickListener);
                    }
                    break;
            }
        }
        // The callback receives the row position, not an item index.
        if(callBack != null){
            callBack.setPosition(position);
        }
        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the id, a fixed source label and the stored context string, in that order, to
            // the detail screen.
            appContext.startActivity(ProductDetailActivity.class,context,new String[]{v.getTag().toString(),"商城首页_商品分类列表",v.getTag(R.id.id_temp).toString()});
            MobclickAgent.onEvent(context,"shop","商品分类-商品详情");
        }
    };

    /**
     * Page 0 replaces the list, and any other page appends. Both cases refresh the whole list,
     * since BaseAdapter only offers a full-data notification.
     */
    public void reloadListView(int page , List<Datum> listNew) {

        if (page == 0) {
            list.clear();
        }
        list.addAll(listNew);
        notifyDataSetChanged();

    }

    /**
     * Holds one row's two cells. Fields without a suffix are the left item, and fields ending in 1
     * are the right item.
     */
    class ViewHolder {
        private LinearLayout linear;
        private ImageView image;
        private TextView descText;
        private TextView priceText;

        private LinearLayout linear1;
        private ImageView image1;
        private TextView descText1;
        private TextView priceText1;
    }


}
