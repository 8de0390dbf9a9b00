/*
 * Shows products in a ListView two per row: row i shows items 2i and 2i+1, and the second half is
 * hidden when the list runs out. getView reuses a ViewHolder stored in the row's tag and sizes
 * both pictures as equal squares. It picks a corner badge through showLeftTopImage and tags each
 * half with its product, so the shared onClickListener opens the right detail page. reloadListView
 * replaces or extends the list, then redraws.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.shopHomeList.ShopHomeList;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ShopHomeListAdapter extends BaseAdapter {

    private Context context;
    private AppContext appContext;
    private List<ShopHomeList> list;
    /**
     * Side of each square picture: half the screen after 30 dp of margins; on a 1080 px screen
     * where 30 dp is 90 px that is (1080 - 90) / 2 = 495 px.
     */
    private int height = (JUtils.getScreenWidth() - JUtils.dip2px(30)) / 2;
    private AdapterInter callBack;
    private String source;

    public ShopHomeListAdapter(Context context, AppContext appContext, List<ShopHomeList> list, AdapterInter callBack, String source) {
        this.list = list;
        this.appContext = appContext;
        this.context = context;
        this.callBack = callBack;
        this.source = source;
    }

    @Override
    public int getCount() {
        // Counts rows, not products, by dividing the product count by 2 through
        // StringUtils.ceilDiv; getView reads item 2i for every row it is given.
        return StringUtils.ceilDiv(list.size(), 2);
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Views are looked up once when a row is inflated and cached in its tag; recycled rows
        // reuse them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_home_list_item, viewGroup, false);
            //两张图片及相关控件引用初始化
            viewHolder.linear = (RelativeLayout) convertView.findViewById(R.id.linear);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.personNumText = (TextView) convertView.findViewById(R.id.personNumText);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.descText);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.priceText);
            viewHolder.leftTopImage = (ImageView) convertView.findViewById(R.id.leftTopImage);
            viewHolder.linear1 = (RelativeLayout) convertView.findViewById(R.id.linear1);
            viewHolder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            viewHolder.personNumText1 = (TextView) convertView.findViewById(R.id.personNumText1);
            viewHolder.descText1 = (TextView) convertView.findViewById(R.id.descText1);
            viewHolder.priceText1 = (TextView) convertView.findViewById(R.id.priceText1);
            viewHolder.leftTopImage1 = (ImageView) convertView.findViewById(R.id.leftTopImage1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        for (int a = 0; a < 2; a++) {
            if (a == 0) {
                // The left half always shows item 2i; for row 2 that is item 4.
                int index = i * 2;
                //图片赋值,尺寸调整
                viewHolder.image.getLayoutParams().width = height;
                viewHolder.image.getLayoutParams().height = height;
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(list.get(index).getPic()), viewHolder.image);
                viewHolder.personNumText.setText(list.get(index).getBrief());
                viewHolder.descText.setText(list.get(index).getTitle());
                viewHolder.priceText.setText("¥" + list.get(index).getPrice());
                showLeftTopImage(viewHolder.leftTopImage, list.get(index));

                viewHolder.linear.setTag(list.get(index));
                viewHolder.linear.setOnClickListener(onClickListener);
            } else if (a == 1) {
                int index = i * 2 + 1;
                // With 5 products, row 2 has no item 5, so the right half is hidden and the method
                // returns early. Otherwise the right half is made visible again, since a recycled
                // row may have been hidden.
                if (index > (list.size() - 1)) {
                    //第二张图片不显示
                    viewHolder.linear1.setVisibility(View.GONE);
                    return convertView;
                } else {
                    viewHolder.linear1.setVisibility(View.VISIBLE);
                    //图片赋值,尺寸调整
                    viewHolder.image1.getLayoutParams().width = height;
                    viewHolder.image1.getLayoutParams().height = height;
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(list.get(index).getPic()), viewHolder.image1);
                    viewHolder.personNumText1.setText(list.get(index).getBrief());
                    viewHolder.descText1.setText(list.get(index).getTitle());
                    viewHolder.priceText1.setText("¥" + list.get(index).getPrice());
                    showLeftTopImage(viewHolder.leftTopImage1, list.get(index));
                    viewHolder.linear1.setTag(list.get(index));
                    viewHolder.linear1.setOnClickListener(onClickListener);
                }
            }
        }
        // Reports the index of the row's left product. This is reached only when the right half
        // was filled, since a row with no right product returned above.
        if (callBack != null) {
            callBack.setPosition(i * 2);
        }
        return convertView;
    }

    /**
     * 左上角图标状态判断
     * type商品属性（1：精品推荐，2：新品，3：热销商品，4：好评商品）,
     * iscoupon     1：是优惠券商品
     * isgift   1：是礼品卡商品
     * isseckill   1：限时秒杀商品
     *
     * @param imageView
     * @param shopHomeList
     */
    public void showLeftTopImage(ImageView imageView, ShopHomeList shopHomeList) {
        // Only one badge shows, chosen in this order: coupon, gift card, flash sale, then type 1
        // to 4. A product with both iscoupon and isseckill set to 1 shows the coupon badge; every
        // branch sets visibility so recycled rows don't keep an old badge.
        if (shopHomeList.getIscoupon() == 1) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.product_tab_coupons));
            imageView.setVisibility(View.VISIBLE);
        } else if (shopHomeList.getIsgift() == 1) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.product_tab_persent));
            imageView.setVisibility(View.VISIBLE);
        } else if (shopHomeList.getIsseckill() == 1) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.product_tab_limit_time));
            imageView.setVisibility(View.VISIBLE);
        } else {
            switch (shopHomeList.getType()) {
                case 1:
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.product_tab_good_select));
                    imageView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.product_tab_new));
                    imageView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.product_tab_hot));
                    imageView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.product_tab_good_eva));
                    imageView.setVisibility(View.VISIBLE);
                    break;
                // Any type outside 1 to 4, with no flag set, hides the badge.
                default:
                    imageView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 加载更多后调用,刷新UI显示
     *
     * @param position
     * @param list
     */
    public void reloadListView(int position, List<ShopHomeList> list) {
        // position 0 replaces the list and other values append. ListView redraws everything either
        // way, and getCount picks up the new row count.
        if (position == 0) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the two halves of a row: fields without a suffix are for the left product, fields
     * ending in 1 for the right.
     */
    class ViewHolder {
        private RelativeLayout linear;
        private ImageView image;
        private TextView personNumText;
        private TextView descText;
        private TextView priceText;
        private ImageView leftTopImage;
        private RelativeLayout linear1;
        private ImageView image1;
        private TextView personNumText1;
        private TextView descText1;
        private TextView priceText1;
        private ImageView leftTopImage1;
    }

    /**
     * 商品详情跳转
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the product set in getView, so a recycled row opens the product it
            // currently shows. The click also logs a shop analytics event.
            ShopHomeList temp = (ShopHomeList) view.getTag();
            appContext.startActivity(ProductDetailActivity.class, context, temp.getId() + "", "商城首页_底部列表", temp.getContext());
            MobclickAgent.onEvent(context, "shop", "首页-最下方商品列表");
        }
    };
}
