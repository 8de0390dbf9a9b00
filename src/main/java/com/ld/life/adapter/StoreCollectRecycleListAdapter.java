/*
 * Shows the user's collected stores in a RecyclerView and routes taps on each row. convert fills a
 * row from a StoreCollectData and stores ids and the promotion type in view tags. The single
 * shared click listener reads those tags back to open a store, product or event screen, or to post
 * a delete request over EventBus. reloadListView and removeData change the same ArrayList that was
 * handed to the base adapter, so that list is what the adapter displays.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.shop.storeCollect.StoreCollectData;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.shop.store.StoreDetailActivity;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreCollectRecycleListAdapter extends BaseQuickAdapter<StoreCollectData, BaseViewHolder> {

    private Context context;
    private AdapterInter callBack;
    private AppContext appContext;
    private ArrayList<StoreCollectData> list;

    /**
     * list keeps the same ArrayList reference passed to super, so clearing, adding or removing
     * through it changes the rows the adapter shows.
     */
    public StoreCollectRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<StoreCollectData> data, AdapterInter callBack) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, StoreCollectData item) {

        ImageLoadGlide.loadImageRadius(StringUtils.getURLDecoder(item.getLogo()), (ImageView) helper.getView(R.id.image));
        ((TextView) helper.getView(R.id.storeNameText)).setText(item.getName());
        ((TextView) helper.getView(R.id.countText)).setText("已有" + item.getCollectionCount() + "收藏");

        //促销区
        helper.getView(R.id.promotionLinear).setTag(item.getType());
        // Type 0 means the row points at the store itself, so the promotion line is hidden and the
        // tag carries the store id; any other type shows the promotion text and the tag carries
        // the product or event id instead.
        if (item.getType() == 0) {
            helper.getView(R.id.promotionBottomLinear).setVisibility(View.GONE);
            helper.getView(R.id.promotionLinear).setTag(R.id.id_temp, item.getId());
        } else {
            helper.getView(R.id.promotionBottomLinear).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.promotionDescText)).setText(item.getPromotionMsg());
            helper.getView(R.id.promotionLinear).setTag(R.id.id_temp, item.getProductid());
        }

        helper.getView(R.id.promotionLinear).setOnClickListener(click);
        // The logo always carries the store id, whatever the promotion type, so tapping the image
        // opens the store.
        helper.getView(R.id.image).setTag(R.id.id_temp, item.getId());
        helper.getView(R.id.image).setOnClickListener(click);

        //删除
        helper.getView(R.id.deleteButton).setTag(item.getId());
        // The default tag holds the store id; a tap only posts event code 330 with that id, and
        // the row stays in the list until removeData is called.
        helper.getView(R.id.deleteButton).setOnClickListener(click);

        // The callback gets the holder's adapter position on every bind.
        if (callBack != null) {
            callBack.setPosition(helper.getAdapterPosition());
        }
    }

    /**
     * One listener serves every row and keeps no per-row state; it relies entirely on the tags
     * convert set just before.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.image:
                    appContext.startActivity(StoreDetailActivity.class, context, new String[]{v.getTag(R.id.id_temp).toString()});
                    break;
                case R.id.deleteButton:
                    EventBus.getDefault().post(new MessageEvent<String>(330, null, v.getTag().toString()));
                    break;
                case R.id.promotionLinear:
                    // The default tag holds the boxed type, so it is parsed back from its string;
                    // types other than 0, 1 and 2 do nothing on tap.
                    int type = Integer.parseInt(v.getTag().toString());
                    if (type == 0) {
                        appContext.startActivity(StoreDetailActivity.class, context, new String[]{v.getTag(R.id.id_temp).toString()});
                    } else if (type == 1) {  //商品
                        appContext.startActivity(ProductDetailActivity.class, context, new String[]{v.getTag(R.id.id_temp).toString(), "店铺收藏列表_推荐商品"});
                    } else if (type == 2) { //活动
                        appContext.startActivity(ShopEventActivity.class, context, new String[]{v.getTag(R.id.id_temp).toString(), "店铺收藏列表"});
                    }
                    break;
            }
        }
    };

    /**
     * p == 0 replaces the whole list; any other value appends a page. The insert index is taken
     * before addAll changes the size, e.g. 20 rows plus 1 header and a page of 10 gives
     * notifyItemRangeInserted(21, 10).
     */
    public void reloadListView(int p, List<StoreCollectData> data) { //0初始化，其他-翻页
        int index = 0;
        if (p == 0) {
            index = 0;
            list.clear();
        } else {
            index = list.size() + getHeaderViewsCount();
        }

        list.addAll(data);
        if (p == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(index, data.size());
        }
    }

    //删除收藏
    public void removeData(int position) {
        // position indexes list directly; the full refresh after the removal notice rebinds every
        // row, so each position is re-sent to the callback.
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
