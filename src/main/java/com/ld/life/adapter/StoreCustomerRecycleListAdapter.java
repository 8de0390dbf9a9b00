/*
 * Renders a chat between a user and a store as a RecyclerView with several item layouts. The
 * constructor binds each type code to a layout. convert fills the matching layout; for every type
 * except plain text it puts the type code in the root view's default tag and the item id under
 * id_temp. The shared click listener switches on that code to open a product, event or order
 * screen, or to post an EventBus event. reloadListView loads or pages in data, and
 * reloadListViewToLocal puts one message at the front of the same list.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.message.storeCustomer.MsgStoreData;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.orderList.OrderListActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class StoreCustomerRecycleListAdapter extends BaseMultiItemQuickAdapter<MsgStoreData, BaseViewHolder> {

    private Context context;
    private AdapterInter callBack;
    private AppContext appContext;
    private ArrayList<MsgStoreData> list;

    /**
     * list is the same ArrayList given to the base adapter, so every change made through it is
     * what the list shows.
     */
    public StoreCustomerRecycleListAdapter(Context context, AppContext appContext, ArrayList<MsgStoreData> data, AdapterInter callBack) {
        super(data);
        this.list = data;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;

        // These codes are the values convert and the click listener switch on; the type each
        // MsgStoreData reports picks which of these layouts its row uses.
        addItemType(0, R.layout.msg_store_customer_text);
        addItemType(1, R.layout.msg_store_customer_product_notice);
        addItemType(2, R.layout.msg_store_customer_event);
        addItemType(3, R.layout.msg_store_customer_coupons);
        addItemType(4, R.layout.msg_store_customer_no_pay);
        addItemType(6, R.layout.msg_store_customer_product);
        addItemType(-1, R.layout.msg_store_customer_product_local_hint);
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgStoreData item) {

        // The view type comes from the layout mapping above, so each case touches only the ids
        // that exist in that layout.
        switch (holder.getItemViewType()) {
            case 0: //文字
                // isuserid 1 puts the message on the right as the user's, anything else on the
                // left as the store's. Both sides are set visible or gone on every bind because
                // holders are reused between rows.
                if (item.getIsuserid() == 1) { //用户
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getFlogo()), (ImageView) holder.getView(R.id.msgRightImage));
                    ((TextView) holder.getView(R.id.msgRightText)).setText(item.getContents());
                    holder.getView(R.id.msgLeftImage).setVisibility(View.GONE);
                    holder.getView(R.id.msgLeftText).setVisibility(View.GONE);
                    holder.getView(R.id.msgRightImage).setVisibility(View.VISIBLE);
                    holder.getView(R.id.msgRightText).setVisibility(View.VISIBLE);
                } else { //店铺
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getFlogo()), (ImageView) holder.getView(R.id.msgLeftImage));
                    ((TextView) holder.getView(R.id.msgLeftText)).setText(item.getContents());
                    holder.getView(R.id.msgLeftImage).setVisibility(View.VISIBLE);
                    holder.getView(R.id.msgLeftText).setVisibility(View.VISIBLE);
                    holder.getView(R.id.msgRightImage).setVisibility(View.GONE);
                    holder.getView(R.id.msgRightText).setVisibility(View.GONE);
                }
                break;
            case 1: //商品变更
                ((TextView) holder.getView(R.id.timeText)).setText(item.getTime());
                ((TextView) holder.getView(R.id.titleText)).setText(item.getTitle());
                // The picture, name and price are filled only when the notice object is present;
                // title and time are set either way.
                if (item.getCurrencyNoticeClass() != null) {
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getCurrencyNoticeClass().getPic()), (ImageView) holder.getView(R.id.image));
                    ((TextView) holder.getView(R.id.nameText)).setText(item.getCurrencyNoticeClass().getContent());
                    ((TextView) holder.getView(R.id.priceText)).setText("¥" + item.getCurrencyNoticeClass().getPrice());
                }
                // Tag 1 plus the item id make a tap open the product detail screen for that id.
                holder.getView(R.id.rootLinear).setTag(1);
                holder.getView(R.id.rootLinear).setTag(R.id.id_temp, item.getItemid());
                holder.getView(R.id.rootLinear).setOnClickListener(click);
                break;
            case 2:
                ((TextView) holder.getView(R.id.timeText)).setText(item.getTime());
                ((TextView) holder.getView(R.id.titleText)).setText(item.getTitle());
                if (item.getCurrencyNoticeClass() != null) {
                    holder.getView(R.id.image).setVisibility(View.VISIBLE);
                    // The picture spans the screen width less 20dp, and the height is derived from
                    // that width and the picture's own width and height.
                    int w= JUtils.getScreenWidth()- JUtils.dip2px(20.0F);
                    int h=StringUtils.getHeightFromWidth(w,item.getCurrencyNoticeClass().getWidth(),item.getCurrencyNoticeClass().getHeight());
                    ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(item.getCurrencyNoticeClass().getPic()),
                            (ImageView) holder.getView(R.id.image), w,h);
                    ((TextView) holder.getView(R.id.descText)).setText(item.getCurrencyNoticeClass().getContent());
                }else{
                    // Unlike the other cases, this one also hides the image when there is no
                    // notice object, so a reused holder does not keep an old picture visible.
                    holder.getView(R.id.image).setVisibility(View.GONE);
                }
                holder.getView(R.id.rootLinear).setTag(2);
                holder.getView(R.id.rootLinear).setTag(R.id.id_temp, item.getItemid());
                holder.getView(R.id.rootLinear).setOnClickListener(click);
                break;
            case 3:
                ((TextView) holder.getView(R.id.timeText)).setText(item.getTime());
                ((TextView) holder.getView(R.id.titleText)).setText(item.getTitle());
                if (item.getCurrencyNoticeClass() != null) {
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getCurrencyNoticeClass().getPic()), (ImageView) holder.getView(R.id.image));
                    ((TextView) holder.getView(R.id.descText)).setText(item.getCurrencyNoticeClass().getContent());
                }
                // Coupon rows do not open a screen; a tap posts event 320 carrying the item id.
                holder.getView(R.id.rootLinear).setTag(3);
                holder.getView(R.id.rootLinear).setTag(R.id.id_temp, item.getItemid());
                holder.getView(R.id.rootLinear).setOnClickListener(click);
                break;
            case 4:
                ((TextView) holder.getView(R.id.timeText)).setText(item.getTime());
                ((TextView) holder.getView(R.id.titleText)).setText(item.getTitle());
                if (item.getCurrencyNoticeClass() != null) {
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getCurrencyNoticeClass().getPic()), (ImageView) holder.getView(R.id.image));
                    ((TextView) holder.getView(R.id.nameText)).setText(item.getCurrencyNoticeClass().getContent());
                    ((TextView) holder.getView(R.id.priceText)).setText("¥" + item.getCurrencyNoticeClass().getPrice());
                }
                // A tap on an unpaid-order row opens the order list with the fixed argument "0";
                // the stored item id is not read for this type.
                holder.getView(R.id.rootLinear).setTag(4);
                holder.getView(R.id.rootLinear).setTag(R.id.id_temp, item.getItemid());
                holder.getView(R.id.rootLinear).setOnClickListener(click);
                break;
            case 6:
                if (item.getCurrencyNoticeClass() != null) {
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getCurrencyNoticeClass().getPic()), (ImageView) holder.getView(R.id.image));
                    ((TextView) holder.getView(R.id.nameText)).setText(item.getCurrencyNoticeClass().getContent());
                    ((TextView) holder.getView(R.id.priceText)).setText("¥" + item.getCurrencyNoticeClass().getPrice());
                }
                holder.getView(R.id.rootLinear).setTag(6);
                holder.getView(R.id.rootLinear).setTag(R.id.id_temp, item.getItemid());
                holder.getView(R.id.rootLinear).setOnClickListener(click);
                break;
            // Type -1 is the local product hint row; a tap posts event 311 with no payload.
            case -1:
                if (item.getCurrencyNoticeClass() != null) {
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getCurrencyNoticeClass().getPic()), (ImageView) holder.getView(R.id.image));
                    ((TextView) holder.getView(R.id.nameText)).setText(item.getCurrencyNoticeClass().getContent());
                    ((TextView) holder.getView(R.id.priceText)).setText("¥" + item.getCurrencyNoticeClass().getPrice());
                }
                holder.getView(R.id.rootLinear).setTag(-1);
                holder.getView(R.id.rootLinear).setTag(R.id.id_temp, item.getItemid());
                holder.getView(R.id.rootLinear).setOnClickListener(click);
                break;
        }

        // The callback gets the holder's adapter position on every bind, text rows included.
        if (callBack != null) {
            callBack.setPosition(holder.getAdapterPosition());
        }
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The default tag holds the boxed type code. Text rows never get this listener, so
            // type 0 never reaches the switch.
            switch (Integer.parseInt(v.getTag().toString())) {
                case 1: //商品变更
                    appContext.startActivity(ProductDetailActivity.class, context, new String[]{v.getTag(R.id.id_temp).toString(), "客服聊天_店家发送的商品"});
                    break;
                case 2: //活动
                    appContext.startActivity(ShopEventActivity.class, context, new String[]{v.getTag(R.id.id_temp).toString(), "客服聊天_店家发送的活动"});
                    break;
                case 3: //优惠券
                    EventBus.getDefault().post(new MessageEvent<>(320, null, v.getTag(R.id.id_temp).toString()));
                    break;
                case 4: //未支付订单
                    appContext.startActivity(OrderListActivity.class, context, new String[]{"0"});
                    break;
                case 6: //发送商品
                    appContext.startActivity(ProductDetailActivity.class, context, new String[]{v.getTag(R.id.id_temp).toString(), "客服聊天_用户发送的商品"});
                    break;
                case -1: //本地商品提示
                    EventBus.getDefault().post(new MessageEvent<>(311));
                    break;
            }
        }
    };

    /**
     * p == 0 replaces the list; any other value appends a page. The insert index is taken before
     * addAll changes the size, e.g. 15 messages with no header and a page of 10 gives
     * notifyItemRangeInserted(15, 10).
     */
    public void reloadListView(int p, ArrayList<MsgStoreData> data) { //0初始化，其他-翻页
        int index = 0;
        if (p == 0) {
            index = 0;
            list.clear();
        } else {
            index = list.size() + getHeaderViewsCount();
        }

        list.addAll(data);
        // This full refresh runs on both branches, so the range insert below always follows a
        // complete rebind.
        notifyDataSetChanged();
        if (p == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(index, data.size());
        }
    }

    /**
     * The message goes to index 0 of the data, so it appears ahead of all loaded messages, after
     * any header views.
     */
    public void reloadListViewToLocal(MsgStoreData msg) {
        list.add(0, msg);
        notifyDataSetChanged();
    }
}
