/*
 * Binds flash-sale products into a single-layout RecyclerView list and opens the product page when
 * a row is tapped. Each bind reports the position to callBack, fills title, brief, prices and
 * sales count, and switches the status line between running and upcoming. reloadListView clears or
 * extends the list field, which is the one given to super.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.shopRecomProductCateList.Datum;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ShopGoodsSecondKillRecycleListAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {

    private Context context;
    private AppContext appContext;
    private ArrayList<Datum> list;
    private AdapterInter callBack;

    public ShopGoodsSecondKillRecycleListAdapter(Context context, AppContext appContext, ArrayList<Datum> list, AdapterInter callBack) {
        super(R.layout.shop_goods_second_kill_item, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder holder, Datum item) {
        if (callBack != null) {
            // callBack is optional; when present it receives the adapter position of each bound
            // row.
            callBack.setPosition(holder.getAdapterPosition());
        }
        holder.setText(R.id.titleText, item.getTitle());
        holder.setText(R.id.descText, item.getBrief());
        holder.setText(R.id.priceText, item.getPrice() + "");
        holder.setText(R.id.countText, "已售" + item.getVolume());

        RelativeLayout rootRel = holder.getView(R.id.rootRel);
        ImageView image = holder.getView(R.id.image);
        TextView originPriceText = holder.getView(R.id.originPriceText);
        TextView timeText = holder.getView(R.id.timeText);
        TextView btnText = holder.getView(R.id.btnText);

        GlideImageLoad.loadImage(StringUtils.getURLDecoder(item.getPic()), image);
        originPriceText.setText("¥" + item.getOprice());
        // The original price gets a ¥ prefix and a strike-through, while the current price is
        // shown as the bare number.
        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // isseckill 1 means the sale is running; any other value shows the start time. Both
        // branches set the text colour and button label so a recycled row carries nothing over.
        if (item.getIsseckill() == 1) {
            //秒杀进行中
            timeText.setText("秒杀进行中");
            timeText.setTextColor(context.getResources().getColor(R.color.red));
            btnText.setText("去抢购");
        } else {
            //开始时间
            timeText.setText("开始时间:" + item.getStarttime());
            timeText.setTextColor(context.getResources().getColor(R.color.grey_999999));
            btnText.setText("即将开始");
        }
        // The row's Datum rides on the view tag, so the listener opens the item bound now and not
        // one from an earlier bind of the recycled row. The click also logs a shop event for
        // analytics.
        rootRel.setTag(item);
        rootRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Datum temp = (Datum) view.getTag();
                appContext.startActivity(ProductDetailActivity.class, context, temp.getId() + "", "商品秒杀", "" + temp.getContext());
                MobclickAgent.onEvent(context, "shop", "商品秒杀");
            }
        });
    }

    /**
     * 加载更多后调用,刷新UI显示
     *
     * @param position
     * @param list
     */
    public void reloadListView(int position, ArrayList<Datum> list) {
        // position 0 replaces the list and redraws everything. Otherwise the start index is taken
        // before addAll and offset by header rows; with 8 items and no header, 4 new ones are
        // reported as an insert of 4 at 8.
        int startPosition = position;
        if (position == 0) {
            this.list.clear();
            startPosition = 0;
        } else {
            startPosition = this.list.size() + getHeaderLayoutCount();
        }
        this.list.addAll(list);
        if (position == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, list.size());
        }
    }
}
