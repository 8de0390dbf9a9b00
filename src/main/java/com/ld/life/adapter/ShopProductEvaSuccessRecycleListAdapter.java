/*
 * Lists purchased products awaiting a review. Each row shows the picture, title, spec, count and
 * price. Its review button carries the product id, order-item id and small picture as tags.
 * Tapping the button starts the review-creation screen with those three values, then finishes the
 * hosting activity half a second later. reloadListView replaces or appends to the list shared with
 * the base adapter.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.shopProductOrderList.Order;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.ProductCreateEvaActivity;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;

public class ShopProductEvaSuccessRecycleListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    private ArrayList<Order> list ;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    public ShopProductEvaSuccessRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<Order> arrayList, AdapterInter callBack) {
        super(layoutResId,arrayList);
        this.list = arrayList;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, Order item) {
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getPic()), (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.nameText,item.getTitle());
        helper.setText(R.id.ppText,item.getPpval());
        helper.setText(R.id.countText,item.getAmount()+"");
        helper.setText(R.id.truePriceText,"¥" +item.getPrice());
        // The default tag holds pid, and keyed tags hold p_ordid and the small picture. onClick
        // reads the three tags back in that same order.
        helper.getView(R.id.evaText).setTag(item.getPid());
        helper.getView(R.id.evaText).setTag(R.id.id_temp,item.getP_ordid());
        helper.getView(R.id.evaText).setTag(R.id.id_temp2,item.getSmall_pic());
        helper.getView(R.id.evaText).setOnClickListener(onClickListener);
        if(callBack != null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()){
                case R.id.evaText:
                    // Each tag is turned into a string here, so a null pid, order id or picture
                    // would throw a NullPointerException.
                    appContext.startActivity(ProductCreateEvaActivity.class,context,new String[]{v.getTag().toString(),v.getTag(R.id.id_temp).toString(),v.getTag(R.id.id_temp2).toString()});
                    // Finishing the current activity is deferred by 500 ms through a Handler on
                    // the click thread instead of happening at once. The cast requires the context
                    // to be an Activity.
                    final Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            ((Activity)context).finish();
                        }
                    };
                    handler.postDelayed(runnable,500);
                    break;
            }
        }
    };

    /**
     * Page 0 clears and fully refreshes the list. Otherwise new items are appended, and the insert
     * starts at the old item count plus the header count.
     */
    public void reloadListView(int page , ArrayList<Order> listNew) {
        int size = 0;
        if (page == 0) {
            list.clear();
        }else {
            size = list.size() + getHeaderViewsCount();
        }
        list.addAll(listNew);
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(size, listNew.size());
        }
    }
}
