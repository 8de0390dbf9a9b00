/*
 * Shopping cart screen: it lists the cart rows and lets the user tick rows, change quantities,
 * delete ticked rows in edit mode and send ticked rows to checkout. Below the rows it shows hot
 * recommended goods, two per row. carList holds the rows from the server and selectList the ticked
 * subset. Every change to either goes through showCarList or totalMoney, so the checkboxes, the
 * total and the select-all icon stay in step with them. In this file, quantity changes only alter
 * the local CarData objects and the text, and they reach the order page through submitText. The
 * cart and hot goods are requested together on open, and Umeng page tracking brackets the visible
 * period.
 */
package com.ld.life.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.shop.hotGoods.HotGoods;
import com.ld.life.bean.shopCarList.CarData;
import com.ld.life.bean.shopOrderSubmit.ProductItem;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.MixtureTextView;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */
public class CarActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    TextView barRight;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.bottomLinear)
    LinearLayout bottomLinear;
    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.selectAllImage)
    ImageView selectAllImage;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.hotGoodsLinear)
    LinearLayout hotGoodsLinear;
    /**
     * Rows in server order. The list is cleared and refilled on each cart reload and trimmed after
     * a successful delete.
     */
    private ArrayList<CarData> carList = new ArrayList<>();
    /**
     * Membership is tested with contains and remove, so it follows CarData.equals. It is cleared
     * on reload, because the reload parses new row objects.
     */
    private ArrayList<CarData> selectList = new ArrayList<>();//勾选的行
    /**
     * Only changes which bottom controls are visible; the ticks are kept when it flips.
     */
    private boolean isDelete = false;//编辑(删除)状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_car);
        ButterKnife.bind(this);
        barTitle.setText("购物车");
        // Puts the bar and the bottom controls into normal, non-edit mode before any data arrives.
        changeDelete();
        loadNetCarList();
        loadNetHotGoods();
    }

    /**
     * 购物车列表
     */
    public void loadNetCarList() {
        String url = URLManager.getInstance().getURLShopCarList(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain mainEntity = appContext.gson.fromJson(data, EncryptionMain.class);
                // A non-zero code, or a null scrollLinear, leaves the rows already shown in place.
                if (mainEntity.getCode() != 0 || scrollLinear == null) {
                    return;
                }
                String dataEn = DESUtil.decryptText(mainEntity.getData());
                ArrayList<CarData> list = appContext.gson.fromJson(dataEn, new TypeToken<ArrayList<CarData>>() {
                }.getType());
                // Old ticks are dropped with the old rows, so after a reload nothing is ticked and
                // the total shows 0.00.
                carList.clear();
                selectList.clear();
                if (list != null) {
                    carList.addAll(list);
                }
                showCarList();
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 购物车行: 勾选, 图, 名称, 规格, 价格, 数量 - +
     */
    public void showCarList() {
        // Rebuilds every row from scratch. Tick states therefore come from selectList and
        // quantities from the CarData objects, not from the old views.
        scrollLinear.removeAllViews();
        for (int i = 0; i < carList.size(); i++) {
            final CarData item = carList.get(i);
            View v = View.inflate(this, R.layout.shop_car_item, null);
            scrollLinear.addView(v);
            CheckBox selectCheck = (CheckBox) v.findViewById(R.id.selectCheck);
            ImageView productImage = (ImageView) v.findViewById(R.id.productImage);
            TextView titleText = (TextView) v.findViewById(R.id.titleText);
            TextView descText = (TextView) v.findViewById(R.id.descText);
            TextView truePriceText = (TextView) v.findViewById(R.id.truePriceText);
            final TextView numText = (TextView) v.findViewById(R.id.numText);
            final ImageView subImage = (ImageView) v.findViewById(R.id.subImage);
            LinearLayout subLinear = (LinearLayout) v.findViewById(R.id.subLinear);
            LinearLayout addLinear = (LinearLayout) v.findViewById(R.id.addLinear);

            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getPic()), productImage);
            titleText.setText(item.getTitle());
            descText.setText(item.getPpval());//商品规格值
            truePriceText.setText("¥" + item.getPrice());
            numText.setText(item.getCount() + "");
            // The minus icon is grey at quantity 1, where the minus button does nothing.
            subImage.setImageDrawable(getResources().getDrawable(item.getCount() > 1 ? R.drawable.shop_car_sub_black : R.drawable.shop_car_sub_grey));
            selectCheck.setChecked(selectList.contains(item));

            selectCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((CheckBox) view).isChecked()) {
                        selectList.add(item);
                    } else {
                        selectList.remove(item);
                    }
                    totalMoney();
                }
            });
            // The quantity never goes below 1. At 2, a tap sets it to 1 and greys the icon;
            // further taps at 1 are ignored.
            subLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getCount() > 1) {
                        item.setCount(item.getCount() - 1);
                        numText.setText(item.getCount() + "");
                        if (item.getCount() == 1) {
                            subImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_car_sub_grey));
                        }
                        totalMoney();
                    }
                }
            });
            addLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plus has no upper limit. It always darkens the minus icon, since the count
                    // is now at least 2.
                    item.setCount(item.getCount() + 1);
                    numText.setText(item.getCount() + "");
                    subImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_car_sub_black));
                    totalMoney();
                }
            });
        }
        // Runs once after the loop, so the total and the select-all icon refresh even when the
        // cart is empty.
        totalMoney();
    }

    /**
     * 合计: 勾选行的 价格 × 数量
     */
    public void totalMoney() {
        // Price times count is summed as a double, which can carry a tiny binary error; for
        // example, a row at 9.9 with count 3. setScale(2, HALF_UP) then shows that row as
        // 合计:¥29.70.
        double total = 0;
        for (CarData item : selectList) {
            total = total + item.getPrice() * item.getCount();
        }
        BigDecimal bigTotal = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP);
        priceText.setText("合计:¥" + bigTotal);
        // An empty cart never counts as all selected, so the select-all icon stays off.
        boolean all = carList.size() != 0 && selectList.size() == carList.size();
        selectAllImage.setImageDrawable(getResources().getDrawable(all ? R.drawable.shop_select_yes : R.drawable.shop_select_no));
    }

    /**
     * 编辑状态显示删除, 否则显示合计和结算
     */
    public void changeDelete() {
        // "编辑" enters edit mode and "完成" leaves it. In edit mode the delete button replaces the
        // total and the checkout button.
        barRight.setText(isDelete ? "完成" : "编辑");
        deleteText.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        priceText.setVisibility(isDelete ? View.GONE : View.VISIBLE);
        submitText.setVisibility(isDelete ? View.GONE : View.VISIBLE);
    }

    /**
     * 购物车删除
     */
    public void loadNetDelete() {
        // Works on a snapshot, so ticks changed while the request runs don't alter which rows are
        // removed afterwards.
        final ArrayList<CarData> deleteList = new ArrayList<>(selectList);
        String ids = "";
        for (CarData item : deleteList) {
            ids = ids + item.getId() + ",";
        }
        // The ids are joined with commas and the trailing comma is cut off: ids 12 and 15 give
        // "12,15". At least one row must be selected, which deleteText checks before calling.
        String url = URLManager.getInstance().getURLShopCarDelete(appContext.getToken(), ids.substring(0, ids.length() - 1));
        VolleyUtils.getInstance().volleyDeleteMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain mainEntity = appContext.gson.fromJson(data, EncryptionMain.class);
                if (mainEntity.getCode() != 0 || scrollLinear == null) {
                    JUtils.Toast("删除失败");
                    return;
                }
                // Rows are removed locally and redrawn only after a zero code. A failure or a
                // network error leaves the cart as it was.
                carList.removeAll(deleteList);
                selectList.removeAll(deleteList);
                showCarList();
                EventBus.getDefault().post(new MessageEvent<String>(235));//刷新购物车数量
            }

            @Override
            public void errorMsg(String error) {
                JUtils.Toast("网络异常");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    //获取热门推荐商品数据
    public void loadNetHotGoods() {
        String url = URLManager.getInstance().getURLShopHotGoodsList(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                showHotGoods(response);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errormsg) {

            }
        });
    }

    public void showHotGoods(String response) {
        EncryptionMain main = appContext.gson.fromJson(response, EncryptionMain.class);
        // A non-zero code or a null container skips the section. An empty or missing list leaves
        // it empty, with no title image.
        if (main.getCode() != 0 || hotGoodsLinear == null) {
            return;
        }
        ArrayList<HotGoods> result = appContext.gson.fromJson(DESUtil.decryptText(main.getData()), new TypeToken<ArrayList<HotGoods>>() {
        }.getType());
        hotGoodsLinear.removeAllViews();
        if (result == null || result.size() == 0) {
            return;
        }
        LinearLayout titleLinear = new LinearLayout(this);
        ImageView titleImg = new ImageView(this);
        titleImg.setImageDrawable(getResources().getDrawable(R.drawable.shop_hot_title));
        titleLinear.setGravity(Gravity.CENTER);
        titleLinear.setPadding(0, JUtils.dip2px(15), 0, JUtils.dip2px(10));
        titleLinear.addView(titleImg);
        hotGoodsLinear.addView(titleLinear);

        // 每行两个, 同商品评价页底部的热门推荐
        final int screen = (JUtils.getScreenWidth() - JUtils.dip2px(10)) / 2;
        // Rows = ceil(count / 2): five goods give three rows, and the last row holds one card. A
        // card's index is 2 × row + column, so the only card of row 2 is goods index 4.
        int hLine = (int) Math.ceil(result.size() / 2.0);
        for (int i = 0; i < hLine; i++) {
            LinearLayout hLinear = new LinearLayout(this);
            hLinear.setOrientation(LinearLayout.HORIZONTAL);
            hotGoodsLinear.addView(hLinear);
            int hNum = StringUtils.getCurHNum(result.size(), 2, hLine, i);//当前行个数
            for (int h = 0; h < hNum; h++) {
                View item = View.inflate(this, R.layout.shop_hot_list_item, null);
                hLinear.addView(item);
                LinearLayout root = item.findViewById(R.id.linear);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screen, LinearLayout.LayoutParams.WRAP_CONTENT);
                root.setLayoutParams(lp);
                // Only the first card in a row gets the 10 dp left inset. The margin is set on the
                // same params object already attached to root.
                if (h == 0) {
                    lp.setMargins(JUtils.dip2px(10), 0, 0, 0);
                }
                HotGoods hotGoods = result.get((2 * i) + h);
                ((TextView) item.findViewById(R.id.topPriceText)).setText("¥" + hotGoods.getPrice());
                ((TextView) item.findViewById(R.id.topNameText)).setText(hotGoods.getBrief());
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(hotGoods.getPic()), (ImageView) item.findViewById(R.id.image));
                ((MixtureTextView) item.findViewById(R.id.descText)).setText(hotGoods.getTitle());
                ((TextView) item.findViewById(R.id.priceText)).setText("¥" + hotGoods.getPrice());
                // The product id is kept in the tag and read back on click. It is passed, with a
                // source label, to ProductDetailActivity.
                item.setTag(hotGoods.getId());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(ProductDetailActivity.class, CarActivity.this, new String[]{v.getTag().toString(),
                                "购物车_底部热门推荐"});
                    }
                });
            }
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.barRight)
    public void barRight() {
        // Switching modes keeps the ticks, so rows ticked for checkout are still ticked for
        // delete.
        isDelete = !isDelete;
        changeDelete();
    }

    @OnClick(R.id.deleteText)
    public void deleteText() {
        // This empty check also keeps loadNetDelete from building an id string out of no rows.
        if (selectList.size() == 0) {
            JUtils.Toast("请选择要删除的商品");
            return;
        }
        loadNetDelete();
    }

    @OnClick(R.id.selectAllImage)
    public void selectAllImage() {
        // If every row is ticked, the tap clears all ticks; otherwise it ticks every row.
        // showCarList then redraws the rows, the total and the icon.
        boolean all = carList.size() != 0 && selectList.size() == carList.size();
        selectList.clear();
        if (!all) {
            selectList.addAll(carList);
        }
        showCarList();
    }

    /**
     * 结算: 勾选行带到订单页, 同商品详情的立即购买
     */
    @OnClick(R.id.submitText)
    public void submitText() {
        if (selectList.size() == 0) {
            JUtils.Toast("请选择商品");
            return;
        }
        ArrayList<ProductItem> list = new ArrayList<>();
        // Walks carList rather than selectList, so the order page gets the rows in cart order.
        for (CarData item : carList) {
            if (!selectList.contains(item)) {
                continue;
            }
            ProductItem p1 = new ProductItem();
            p1.setPid(item.getProductid());
            p1.setTitle(item.getTitle());
            p1.setMerchantid(item.getMerchantid());
            p1.setPpid(item.getPpid());
            p1.setImageUrl(item.getPic());
            p1.setMerchantName(item.getMerchantName());
            p1.setLogisticsName(item.getLogisticsName());
            p1.setPrice(item.getPrice());
            p1.setProductPpValue(item.getPpval());
            p1.setProductCateId(item.getProductCateId());
            p1.setCount(item.getCount());
            p1.setRate(item.getRate());
            p1.setProp_groupid(item.getProp_groupid());
            list.add(p1);
        }
        // The ticked rows go as a JSON array of ProductItem, with "1" as the second extra.
        startActivity(OrderActivity.class, null, appContext.gson.toJson(list), "1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd with the same name "购物车" mark the time this screen is visible,
        // alongside Umeng's per-activity session calls.
        MobclickAgent.onPageStart("购物车");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("购物车");
        MobclickAgent.onPause(this);
    }
}
