/*
 * Drives the shop checkout screen. It parses a JSON product list from the launching intent and
 * groups the items into one section per merchant. The user can change quantities, pick a coupon,
 * choose a delivery address and choose WeChat Pay or Alipay. Every quantity change reruns
 * totalMoney and fetches coupons again. The subtotal, coupon and final price labels are parsed
 * back as numbers by later steps, so their "¥" and "-¥" text formats act as shared state.
 * Submitting first posts a pre-order, then hands the returned order id to the chosen payment path.
 * Address changes and WeChat payment results arrive as EventBus messages, while Alipay results
 * come through a callback object.
 */
package com.ld.life.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppManager;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.ContentConfig;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.shopAddress.AddressData;
import com.ld.life.bean.shopOrderCouponsList.Datum;
import com.ld.life.bean.shopOrderSubmit.Order;
import com.ld.life.bean.shopOrderSubmit.ProductItem;
import com.ld.life.bean.shopOrderSubmit.ProductItem2;
import com.ld.life.bean.shopOrderSubmit.SubmitData;
import com.ld.life.bean.wxPay.WxPay;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.MixtureTextView;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.me.integral.AddressListActivity;
import com.ld.life.ui.shop.daoAliPay.AlipayDao;
import com.ld.life.ui.shop.daoAliPay.AlipayInterCallBack;
import com.ld.life.ui.shop.daoWxPay.WxpayDao;
import com.ld.life.ui.shop.orderList.OrderListActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @detail 订单页面
 */
public class OrderActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife in onCreate. The store sections, product rows and coupon rows are
     * inflated at runtime into productLinear and couponsLinear.
     */
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.addressLinear)
    LinearLayout addressLinear;
    @BindView(R.id.addressText)
    MixtureTextView addressText;
    @BindView(R.id.addNewAddressText)
    TextView addNewAddressText;
    @BindView(R.id.productLinear)
    LinearLayout productLinear;
    @BindView(R.id.couponsLinear)
    LinearLayout couponsLinear;
    @BindView(R.id.productPriceText)
    TextView productPriceText;
    @BindView(R.id.vipPriceText)
    TextView vipPriceText;
    @BindView(R.id.couponsPriceText)
    TextView couponsPriceText;
    @BindView(R.id.lastPriceText)
    TextView lastPriceText;
    @BindView(R.id.selectWxImage)
    ImageView selectWxImage;
    @BindView(R.id.selectAlipayImage)
    ImageView selectAlipayImage;
    @BindView(R.id.userNameText)
    TextView userNameText;
    @BindView(R.id.userPhoneText)
    TextView userPhoneText;
    @BindView(R.id.couponsAllLinear)
    LinearLayout couponsAllLinear;
    @BindView(R.id.vipPriceRel)
    RelativeLayout vipPriceRel;
    @BindView(R.id.couponsPriceRel)
    RelativeLayout couponsPriceRel;
    @BindView(R.id.wxpayHintText)
    TextView wxpayHintText;
    @BindView(R.id.alipayHintText)
    TextView alipayHintText;
    @BindView(R.id.bottomAddressText)
    TextView bottomAddressText;
    @BindView(R.id.selectWxLinear)
    LinearLayout selectWxLinear;
    @BindView(R.id.selectAlipayLinear)
    LinearLayout selectAlipayLinear;

    /**
     * Zero means no address is known yet, and loadNetPreSubmit refuses to submit while it stays
     * zero. It is set by the address fetch and by address events 510.
     */
    private int addrid;//地址ID
    private View productView;
    /**
     * Parsed from the intent. Product row tags and the minus and plus button tags are indexes into
     * this list, and counts changed on screen are written back here.
     */
    private ArrayList<ProductItem> proList;//商品列表
    /**
     * Merchant ids in first-seen order. Position n matches the n-th store section inside
     * productLinear, which is how showStore finds the section for a product.
     */
    private ArrayList tempStoreList = new ArrayList();//临时店铺列表
    /**
     * The most recent coupon list, already sorted. couponsAutoSelect reads it by the same
     * positions as the coupon rows.
     */
    private ArrayList<Datum> couponsList;//优惠券列表
    private String sourceFlag;//来源标志
    /**
     * Minus one means no coupon is chosen, and then no coupon id is put on the order.
     */
    private int couponsId = -1;//优惠券ID
    /**
     * Comma-joined product ids, rebuilt on each submit. Both final payment steps read it with the
     * trailing comma removed.
     */
    String pids = "";
    private int payFlag = 1;//1 微信支付 2 支付宝
    /**
     * Set from the pre-order response and used only as an analytics label.
     */
    private String orderId;//订单id
    /**
     * Coupon contents followed by its discount text. It is cleared whenever the selection is
     * dropped or the coupon request fails.
     */
    private String couponsStr = "";//优惠券名称 + 抵用数额

    /**
     * Registers with the app's activity list and with EventBus before initData, so address and
     * payment messages can reach this screen. onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_order);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        EventBus.getDefault().register(this);
        initData();
    }


    /**
     * Applies the server pay settings, then builds the product sections from intent extras "key0"
     * (product JSON) and "key1" (source flag). Totals are computed before coupons are fetched,
     * because each coupon's eligibility is judged against the subtotal text that totalMoney
     * writes.
     */
    public void initData() {
        barTitle.setText("填写订单");
        barRight.setVisibility(View.INVISIBLE);

        //后台控制
        Data config = appContext.getAppConfig();
        if (config != null) {
            if (config.getContentConfig() != null) {
                ContentConfig contentConfig = config.getContentConfig();
                String wxpayHint = contentConfig.getPayControl().getWxpayHint();
                String alipayHint = contentConfig.getPayControl().getAlipayHint();
                if (!StringUtils.isEmpty(wxpayHint)) {
                    wxpayHintText.setText(wxpayHint);
                }
                if (!StringUtils.isEmpty(alipayHint)) {
                    alipayHintText.setText(alipayHint);
                }

                // payClose 0 keeps both methods and follows payDefault, falling back to WeChat for
                // any value other than 1 or 2. payClose 1 hides WeChat and forces Alipay, and
                // payClose 2 hides Alipay and forces WeChat. Any other payClose value keeps the
                // field's initial WeChat choice.
                switch (contentConfig.getPayControl().getPayClose()) {
                    case 0: //全部
                        if (contentConfig.getPayControl().getPayDefault() == 1) {
                            payFlag = 1;
                        } else if (contentConfig.getPayControl().getPayDefault() == 2) {
                            payFlag = 2;
                        } else {
                            payFlag = 1;
                        }
                        break;
                    case 1: //关闭微信支付
                        payFlag = 2;
                        selectWxLinear.setVisibility(View.GONE);
                        break;
                    case 2://关闭支付宝支付
                        payFlag = 1;
                        selectAlipayLinear.setVisibility(View.GONE);
                        break;
                }
            }
        }
        // Runs even when there is no config, so the radio images always match payFlag.
        changeSelectPay();


        String productListJson = getIntent().getStringExtra("key0");//商品列表
        sourceFlag = getIntent().getStringExtra("key1");//来源标志
        showStore(productListJson);
        totalMoney();//计算商品总价
        loadNetCoupons();//加载优惠券
        //会员
        boolean vipState = "1".equals(SharedPreUtil.getInstance().getVipRecord());
        if (vipState) {
            vipPriceRel.setVisibility(View.VISIBLE);
        } else {
            vipPriceRel.setVisibility(View.GONE);
        }

        loadNetAddress();//加载地址

        //统计-到达订单页
        analytic("到达订单页", "到达订单页");

    }


    //统计
    public void analytic(String eventId, String label) {
        proList.size();
    }


    /**
     * @detail 加载模块
     */
    public void showStore(String productListJson) {

        // Groups products by merchant without reordering them. For merchants A, B, A the store
        // list becomes [A, B]; products 0 and 2 go into section 0 and product 1 into section 1. A
        // product with a new merchant inflates its store section first, so that section's index is
        // tempStoreList.size() - 1. A null parse leaves the screen empty. Each product row
        // receives its proList index i.
        proList = appContext.gson.fromJson(productListJson, new TypeToken<ArrayList<ProductItem>>() {
        }.getType());
        if (proList != null) {
            for (int i = 0; i < proList.size(); i++) {
                ProductItem product = proList.get(i);
                if (i == 0) {//第一条插入
                    tempStoreList.add(product.getMerchantid());
                    addStoreItem(product);
                    addProductItem((LinearLayout) productLinear.getChildAt(0).findViewById(R.id.productLinear),
                            product, i);
                } else {
                    if (tempStoreList.contains(product.getMerchantid())) {
                        int num = tempStoreList.indexOf(product.getMerchantid());
                        addProductItem((LinearLayout) productLinear.getChildAt(num).findViewById(R.id.productLinear),
                                product, i);
                    } else {
                        tempStoreList.add(product.getMerchantid());
                        addStoreItem(product);
                        addProductItem((LinearLayout) productLinear.getChildAt(tempStoreList.size() - 1).findViewById(R.id.productLinear),
                                product, i);
                    }
                }
            }
        }


    }

    /**
     * @detail 商铺头模块
     */
    public void addStoreItem(ProductItem item) {
        // Inflates one merchant header with its own inner productLinear container. showStore later
        // looks that container up by the same id to add product rows.
        View v = View.inflate(this, R.layout.shop_order_item_store, null);
        productLinear.addView(v);
        LinearLayout storeRootLinear = (LinearLayout) v.findViewById(R.id.storeRootLinear);
        TextView storeNameText = (TextView) v.findViewById(R.id.storeNameText);
        productView = v.findViewById(R.id.productLinear);
        TextView transportText = (TextView) v.findViewById(R.id.transportText);

        storeNameText.setText(item.getMerchantName());
        transportText.setText(item.getLogisticsName());
    }

    /**
     * @detail 商品模块
     */
    public void addProductItem(View view, ProductItem item, int i) {
        // Builds one product row tagged with index i. The row, the minus button and the plus
        // button all carry i, so the handlers can update proList.get(i) directly. The minus icon
        // is switched to black when the starting count is not one.
        View v = View.inflate(this, R.layout.shop_order_item_product, null);
        v.setTag(i);
        ((LinearLayout) view).addView(v);

        LinearLayout rootLinear = (LinearLayout) v.findViewById(R.id.rootLinear);
        ImageView selectImage = (ImageView) v.findViewById(R.id.selectImage);
        ImageView productImage = (ImageView) v.findViewById(R.id.productImage);
        TextView titleText = (TextView) v.findViewById(R.id.titleText);
        TextView descText = (TextView) v.findViewById(R.id.descText);
        TextView priceText = (TextView) v.findViewById(R.id.priceText);
        TextView totalNumText = (TextView) v.findViewById(R.id.totalNumText);
        TextView numText = (TextView) v.findViewById(R.id.numText);
        ImageView subImage = (ImageView) v.findViewById(R.id.subImage);
        LinearLayout subLinear = (LinearLayout) v.findViewById(R.id.subLinear);
        LinearLayout addLinear = (LinearLayout) v.findViewById(R.id.addLinear);

        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getImageUrl()), productImage);
        titleText.setText(item.getTitle());
        descText.setText(item.getProductPpValue());//商品规格值
        priceText.setText("¥" + item.getPrice());

        totalNumText.setText(item.getCount() + "");
        numText.setText(item.getCount() + "");

        if (item.getCount() != 1) {
            subImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_car_sub_black));
        }

        subLinear.setTag(i);
        addLinear.setTag(i);

        // The minus handler never goes below one, and reaching exactly one greys the icon. Each
        // change updates both count labels and writes the count back to proList. It then
        // recomputes totals and fetches coupons again, because eligibility depends on the new
        // subtotal.
        subLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout ll = (LinearLayout) view.getParent();
                TextView numText = ll.findViewById(R.id.numText);
                ImageView subImage = view.findViewById(R.id.subImage);
                int num = Integer.parseInt(numText.getText().toString());
                if (num > 1) {
                    num = num - 1;
                    numText.setText(num + "");
                    // totalNumText is the row's own label captured from the enclosing call, not
                    // looked up from the clicked view.
                    totalNumText.setText(num + "");
                    // The button's tag, not its position on screen, selects the proList entry.
                    proList.get(Integer.parseInt(view.getTag().toString())).setCount(num);
                    if (num == 1) {
                        subImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_car_sub_grey));
                    }
                    totalMoney();//计算商品总价
                    loadNetCoupons();//重新加载优惠券
                }
            }
        });

        // The plus handler has no upper bound, and any count above one shows the black minus icon.
        addLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout ll = (LinearLayout) view.getParent();
                TextView numText = ll.findViewById(R.id.numText);
                ImageView subImage = ll.findViewById(R.id.subImage);
                int num = Integer.parseInt(numText.getText().toString());
                num = num + 1;
                numText.setText(num + "");
                totalNumText.setText(num + "");
                proList.get(Integer.parseInt(view.getTag().toString())).setCount(num);
                if (num > 1) {
                    subImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_car_sub_black));
                }
                totalMoney();//计算商品总价
                loadNetCoupons();//重新加载优惠券
            }
        });

    }


    /**
     * @detail 加载网络优惠券列表
     */
    public void loadNetCoupons() {

        // Builds three comma lists from proList and strips each trailing comma. For example, items
        // (category 3, pid 7, count 2, merchant 9) and (category 4, pid 8, count 1, merchant 9)
        // give "3,4", "7|2,8|1" and "9,9". The stripping expects at least one product. Error
        // callbacks do nothing, so a failed request leaves the previous coupon rows in place.
        String cid = "";
        String pidCounts = "";
        String productPpids = "";

        for (ProductItem item : proList) {
            cid = cid + item.getProductCateId() + ",";
            pidCounts = pidCounts + item.getPid() + "|" + item.getCount() + ",";
            productPpids = productPpids + item.getMerchantid() + ",";
        }

        String url = URLManager.getInstance().getURLShopOrderCoupons(appContext.getToken(),
                cid.substring(0, cid.length() - 1),
                pidCounts.substring(0, pidCounts.length() - 1), productPpids.substring(0, productPpids.length() - 1));
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showCoupons(data);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String data) {

            }
        });
    }

    /**
     * @detail 展示店铺优惠券列表
     */
    public void showCoupons(String data) {
        // A null parse changes nothing. A nonzero code hides the coupon area and resets the
        // discount text, coupon id and coupon name, then recomputes the total so no old discount
        // remains in it.
        EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);
        if (main == null) {
            return;
        }
        if (main.getCode() != 0) {
            couponsAllLinear.setVisibility(View.GONE);
            couponsPriceRel.setVisibility(View.GONE);
            couponsLinear.removeAllViews();
            // The "-¥" prefix matters, because totalMoney drops the first two characters to read
            // the amount.
            couponsPriceText.setText("-¥" + 0.0);
            couponsId = -1;
            couponsStr = "";
            totalMoney();
            return;
        }
        // The payload is DES-encrypted and is decrypted before being parsed into coupons.
        String desData = DESUtil.decryptText(main.getData());
        ArrayList<Datum> list = appContext.gson.fromJson(desData, new TypeToken<ArrayList<Datum>>() {
        }.getType());
        if (list == null) {
            return;
        }

        //重新刷新需要清空之前的优惠券信息
        if (couponsLinear.getChildCount() != 0) {
            couponsLinear.removeAllViews();
            couponsPriceText.setText("-¥" + 0.0);
            totalMoney();
            couponsId = -1;
        }

        // Sorted by Datum's own ordering, and couponsAutoSelect relies on this order.
        Collections.sort(list);//排序

        couponsList = list;

        for (int i = 0; i < list.size(); i++) {
            View v = View.inflate(this, R.layout.shop_order_coupons_item, null);
            couponsLinear.addView(v);

            LinearLayout rootLinear = (LinearLayout) v.findViewById(R.id.rootLinear);
            RelativeLayout leftLinear = (RelativeLayout) v.findViewById(R.id.leftLinear);
            TextView rightText = (TextView) v.findViewById(R.id.rightText);
            TextView priceText = (TextView) v.findViewById(R.id.priceText);
            TextView rmbText = (TextView) v.findViewById(R.id.rmbText);
            TextView descText = (TextView) v.findViewById(R.id.descText);
            TextView timeText = (TextView) v.findViewById(R.id.timeText);
            ImageView selectImage = (ImageView) v.findViewById(R.id.selectImage);

            priceText.setText(list.get(i).getDiscount() + "");
            descText.setText(list.get(i).getContents());
            timeText.setText(list.get(i).getFeffectivetime());
            rightText.setText(list.get(i).getText());//优惠券名称

            // Eligibility is fixed when the row is built. If the subtotal (price text without "¥")
            // is below the coupon's standard, id_temp3 marks the row and its check mark is hidden.
            // For example, a subtotal of 41.00 against a standard of 50 is ineligible.
            if (Float.parseFloat(productPriceText.getText().toString().substring(1)) < list.get(i).getStandard()) {//不满足优惠券条件
                selectImage.setVisibility(View.GONE);
                rootLinear.setTag(R.id.id_temp3, "0");//标记为不满足条件
            }

            // Row tags carry everything couponsSelect needs. The plain tag holds the id, id_temp
            // the discount, id_temp2 the threshold, id_temp4 the selected flag (0 or 1) and
            // id_temp5 the contents.
            rootLinear.setTag(list.get(i).getId());//优惠券ID
            rootLinear.setTag(R.id.id_temp, list.get(i).getDiscount());//优惠价
            rootLinear.setTag(R.id.id_temp2, list.get(i).getStandard());//优惠券条件
            rootLinear.setTag(R.id.id_temp4, 0);//1 选中，0 未选中
            rootLinear.setTag(R.id.id_temp5, list.get(i).getContents());//优惠券内容

            rootLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    couponsSelect(view);
                }
            });


        }


        // Runs after all rows exist, because it picks a row by its list position.
        couponsAutoSelect();

    }


    /**
     * @detail 优惠券选择
     */
    public void couponsSelect(View view) {
        // Toggles one coupon row. A null view, as from couponsAutoSelect with no match, does
        // nothing. An ineligible row only shows a toast with its threshold. Selecting a row first
        // clears every other row, so at most one stays marked.
        if (view == null) {
            return;
        }
        MobclickAgent.onEvent(getApplicationContext(), "shop", "订单页-点击购物券");

        RelativeLayout leftLinear = (RelativeLayout) view.findViewById(R.id.leftLinear);
        TextView rightText = (TextView) view.findViewById(R.id.rightText);
        TextView priceText = (TextView) view.findViewById(R.id.priceText);
        TextView rmbText = (TextView) view.findViewById(R.id.rmbText);
        TextView descText = (TextView) view.findViewById(R.id.descText);
        TextView timeText = (TextView) view.findViewById(R.id.timeText);
        ImageView selectImage = (ImageView) view.findViewById(R.id.selectImage);

        MobclickAgent.onEvent(getApplicationContext(), "shop", "订单页-点击购物券");
        if (view.getTag(R.id.id_temp3) != null) {//不满足优惠券条件
            Toast.makeText(getApplicationContext(), "不满足该券总金额" +
                    view.getTag(R.id.id_temp2).toString() + "元条件", Toast.LENGTH_SHORT).show();
            return;
        }

        float last = Float.parseFloat(productPriceText.getText().toString().substring(1));//原价
        // The flag is stored as an Integer, so toString gives "0" or "1".
        boolean select = ("1").equals(view.getTag(R.id.id_temp4).toString());

        LinearLayout couponsLinear = this.couponsLinear;
        if (select) {
            // On the deselect path, the discount text is zeroed before totalMoney runs, and that
            // is what removes the discount from the final price.
            clearCouponsSelect(couponsLinear);
            couponsPriceText.setText("-¥" + 0.0);
            totalMoney();
            couponsId = -1;
            couponsStr = "";
        } else {
            //选中切换
            clearCouponsSelect(couponsLinear);
            view.setTag(R.id.id_temp4, 1);
            leftLinear.setBackground(getResources().getDrawable(R.drawable.shop_order_coupons_left_yes));
            rightText.setBackground(getResources().getDrawable(R.drawable.shop_order_coupons_right_yes));
            priceText.setTextColor(getResources().getColor(R.color.red));
            rmbText.setTextColor(getResources().getColor(R.color.text_pink));
            descText.setTextColor(getResources().getColor(R.color.yellow_ff6600));
            timeText.setTextColor(getResources().getColor(R.color.text_pink_s2));
            selectImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_coupons_select_yes));

            //优惠券选中后总数
            float coupons = Float.parseFloat(view.getTag(R.id.id_temp).toString());//优惠券面额
            BigDecimal bigLast = new BigDecimal(last - (coupons));
            bigLast = bigLast.setScale(2, BigDecimal.ROUND_HALF_UP);

            // The discount text must be written before totalMoney, which parses it back. A
            // discount of 5.0 writes "-¥5.0", and totalMoney reads 5.0.
            couponsPriceText.setText("-¥" + coupons);
            totalMoney();
            couponsId = Integer.parseInt(view.getTag().toString());
            couponsStr = view.getTag(R.id.id_temp5).toString() + view.getTag(R.id.id_temp).toString();

        }


    }

    /**
     * @detail 置为未选中
     */
    public void clearCouponsSelect(LinearLayout couponsLinear) {
        // Resets the look and the selected flag on eligible rows only. Ineligible rows are skipped
        // here and never marked as selected by couponsSelect.
        for (int i = 0; i < couponsLinear.getChildCount(); i++) {

            if (couponsLinear.getChildAt(i).getTag(R.id.id_temp3) == null) {//满足条件的

                LinearLayout rootLinear = (LinearLayout) couponsLinear.getChildAt(i).findViewById(R.id.rootLinear);
                RelativeLayout leftLinear = (RelativeLayout) couponsLinear.getChildAt(i).findViewById(R.id.leftLinear);
                TextView rightText = (TextView) couponsLinear.getChildAt(i).findViewById(R.id.rightText);
                TextView priceText = (TextView) couponsLinear.getChildAt(i).findViewById(R.id.priceText);
                TextView rmbText = (TextView) couponsLinear.getChildAt(i).findViewById(R.id.rmbText);
                TextView descText = (TextView) couponsLinear.getChildAt(i).findViewById(R.id.descText);
                TextView timeText = (TextView) couponsLinear.getChildAt(i).findViewById(R.id.timeText);
                ImageView selectImage = (ImageView) couponsLinear.getChildAt(i).findViewById(R.id.selectImage);

                selectImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_coupons_select_no));
                leftLinear.setBackground(getResources().getDrawable(R.drawable.shop_order_coupons_left_no));
                rightText.setBackground(getResources().getDrawable(R.drawable.shop_order_coupons_right_no));
                priceText.setTextColor(getResources().getColor(R.color.text_pink_s1));
                rmbText.setTextColor(getResources().getColor(R.color.text_pink_s1));
                descText.setTextColor(getResources().getColor(R.color.yellow_ffb27f));
                timeText.setTextColor(getResources().getColor(R.color.text_pink_s6));
                rootLinear.setTag(R.id.id_temp4, 0);
            }

        }

    }

    /**
     * @detail 自动选中排序后最后一张满足条件的优惠券
     */
    public synchronized void couponsAutoSelect() {
        // Because the list is sorted, this picks the last coupon whose threshold the subtotal
        // meets. With a subtotal of 41 and thresholds [0, 30, 50], index ends at 1. If none
        // qualifies, index stays -1; getChildAt(-1) returns null and couponsSelect then does
        // nothing.
        if (couponsList == null || couponsList.size() == 0) {
            return;
        }

        float last = Float.parseFloat(productPriceText.getText().toString().substring(1));//原价
        int index = -1;

        for (int i = 0; i < couponsList.size(); i++) {
            if (last >= couponsList.get(i).getStandard()) {
                index = i;
            }
        }

        if (couponsLinear != null && couponsLinear.getChildCount() > 0) {
            couponsSelect(couponsLinear.getChildAt(index));//默认选惠券
        }


    }


    /**
     * @detail 价格总计
     */
    public void totalMoney() {
        // Sums price × count into a float subtotal and rate × count into the member discount,
        // rounding each half-up to two places. The final total is subtotal − coupon − member
        // discount, and the member discount is subtracted only when the VIP flag is "1". Example:
        // 10.5×2 + 20×1 = 41.00 and rates 1×2 + 2×1 = 4. With a coupon of 5, a member pays 32.00
        // and others pay 36.00.
        float total = 0;
        double vipRecord = 0;
        for (ProductItem item : proList) {
            total = (float) (total + (item.getPrice() * item.getCount()));
            vipRecord = vipRecord + item.getRate() * item.getCount();//会员价格记录
        }

        //原价
        BigDecimal bigTotal = new BigDecimal(total);
        bigTotal = bigTotal.setScale(2, BigDecimal.ROUND_HALF_UP);
        // Written with a leading "¥". Several methods parse this text with substring(1), so the
        // format must stay.
        productPriceText.setText("¥" + bigTotal);

        //优惠券
        String coups = couponsPriceText.getText().toString();
        float couponsPrice = 0;
        // Empty text, or text that is only a prefix, counts as no coupon. Otherwise the first two
        // characters ("-¥") are skipped before parsing.
        if (coups.length() == 0 || StringUtils.isEmpty(coups.substring(1))) {
            couponsPrice = 0;
        } else {
            couponsPrice = Float.parseFloat(couponsPriceText.getText().toString().substring(2));
        }

        //会员
        BigDecimal bigVipRecord = new BigDecimal(vipRecord);
        bigVipRecord = bigVipRecord.setScale(2, BigDecimal.ROUND_HALF_UP);
        // The member discount is always shown in its row; initData controls whether that row is
        // visible.
        vipPriceText.setText("-¥" + bigVipRecord);

        //会员价格
        double vipCount = 0;
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {//是会员
            vipCount = vipRecord;
        }


        //总计金额
        BigDecimal bigLast = new BigDecimal(total - couponsPrice - vipCount);
        bigLast = bigLast.setScale(2, BigDecimal.ROUND_HALF_UP);
        lastPriceText.setText("¥" + bigLast);


    }


    /**
     * @detail 加载网络地址
     */
    public void loadNetAddress() {
        // A nonzero code shows the "add new address" prompt and leaves addrid unchanged. On
        // success it decrypts the payload, fills both address views and sets addrid, which allows
        // submission.
        String url = URLManager.getInstance().getURLShopAddress(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);
                if (main == null) {
                    return;
                }
                if (main.getCode() != 0) {
                    addNewAddressText.setVisibility(View.VISIBLE);
                    return;
                }
                addressLinear.setVisibility(View.VISIBLE);
                addNewAddressText.setVisibility(View.GONE);
                String desData = DESUtil.decryptText(main.getData());
                com.ld.life.bean.shopAddress.Data addressData = appContext.fromJson(desData, com.ld.life.bean.shopAddress.Data.class);
                if (addressData != null) {
                    userNameText.setText(addressData.getName());
                    userPhoneText.setText(addressData.getPhone());
                    addressText.setText(addressData.getProvince() + " " + addressData.getCity() + " " + addressData.getCounty() + " "
                            + addressData.getAddr());

                    bottomAddressText.setText(addressData.getProvince() + " " + addressData.getCity() + " " + addressData.getCounty() + " "
                            + addressData.getAddr());
                    bottomAddressText.setVisibility(View.VISIBLE);
                    addrid = addressData.getId();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String data) {

            }
        });
    }


    /**
     * @detail 加载预定订单
     */
    public void loadNetPreSubmit() {
        // Needs a product list and a nonzero addrid. Remarks are gathered by walking each store
        // section's product rows and using each row's tag as its proList index. This lines remark
        // k up with product k even though rows are grouped by merchant. Both amounts are read back
        // from the price labels, and the user id is the token parsed as an int.
        if (proList == null) {
            return;
        }
        if (addrid == 0) {
            mSVProgressHUD.showInfoWithStatus("请选择地址");
            return;
        }
        mSVProgressHUD.showWithStatus("加载中");

        //备注处理
        ArrayList remarkList = new ArrayList(Collections.nCopies(proList.size(), ""));
        for (int i = 0; i < productLinear.getChildCount(); i++) {
            LinearLayout storeView = (LinearLayout) productLinear.getChildAt(i).findViewById(R.id.productLinear);
            for (int j = 0; j < storeView.getChildCount(); j++) {
                EditText remark = (EditText) storeView.getChildAt(j).findViewById(R.id.remarkEdit);
                // The row tag is the Integer index set in addProductItem.
                remarkList.set((Integer) storeView.getChildAt(j).getTag(), remark.getText().toString());
            }
        }

        Order order = new Order();
        order.setPay(payFlag);
        // Both amounts are parsed from labels with the leading "¥" dropped, so they carry the same
        // two-decimal rounding the user sees.
        order.setTotal(Float.parseFloat(productPriceText.getText().toString().substring(1)));
        order.setReal_total(Float.parseFloat(lastPriceText.getText().toString().substring(1)));
        order.setUserid(Integer.parseInt(appContext.getToken()));
        order.setAddrid(addrid);

        // Cleared so that a repeated submit does not append to the ids from an earlier attempt.
        pids = "";
        ArrayList<ProductItem2> productList = new ArrayList<>();
        for (int i = 0; i < proList.size(); i++) {
            ProductItem2 item2 = new ProductItem2();
            item2.setPid(proList.get(i).getPid());
            item2.setTitle(proList.get(i).getTitle());
            item2.setMerchantid(proList.get(i).getMerchantid());
            item2.setPpid(proList.get(i).getPpid());
            item2.setCount(proList.get(i).getCount());
            item2.setRemarks(remarkList.get(i).toString());//备注
            item2.setProp_groupid(proList.get(i).getProp_groupid());
            pids = pids + proList.get(i).getPid() + ",";
            productList.add(item2);
        }

        order.setList(productList);

        // Left off the order when no coupon is chosen.
        if (couponsId != -1) {
            order.setCouponid(couponsId);
        }
        Log.i("234234", " 订单参数 " + appContext.gson.toJson(order));
        String url = URLManager.getInstance().getURLShopSubmit();
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(order),
                new StringCallBack() {
                    @Override
                    public void getStringData(String data) {
                        StatusMain main = appContext.fromJson(data, StatusMain.class);
                        if (main == null) {
                            return;
                        }
                        // On success the data field holds the new order id. The payment path is
                        // chosen from payFlag at response time, and message 235 is posted. On
                        // failure the progress display is dismissed and the server message is
                        // shown.
                        if (main.getCode() == 0) {//成功
                            orderId = main.getData();
                            if (payFlag == 1) {//微信支付
                                loadNetLastSubmitWx(main.getData());
                            } else {//支付宝支付
                                loadNetLastSubmitAlipay(main.getData());
                            }
                            EventBus.getDefault().post(new MessageEvent<>(235, null, null));
                        } else {
                            mSVProgressHUD.dismiss();
                            mSVProgressHUD.showInfoWithStatus(main.getMsg());
                            MobclickAgent.onEvent(getApplicationContext(), "shop", "支付时预订单异常 " + main.getMsg());
                        }


                    }

                    @Override
                    public void getBimtapData(Bitmap bitmap) {

                    }

                    @Override
                    public void errorMsg(String data) {
                        mSVProgressHUD.dismiss();
                    }
                });

        //统计-提交订单
        analytic("提交订单", "提交订单");

    }

    /**
     * @detail 微信最终提交订单
     */
    public void loadNetLastSubmitWx(String orderid) {
        // Second WeChat step. It posts the user, order id, final amount, device client id (parsed
        // as a long), app version and product ids, and the response carries encrypted payment
        // parameters.
        String url = URLManager.getInstance().getURLShopSubmitLast();
        float total = Float.parseFloat(lastPriceText.getText().toString().substring(1));
        SubmitData info = new SubmitData();
        info.setUserid(appContext.getToken());
        info.setOrdid(orderid);
        info.setTotal(total);
        info.setClientid(Long.parseLong(DeviceManager.getInstance().getCilentID()));
        info.setVersion(DeviceManager.getInstance().getAppVersionName());
        // pids ends with a comma after loadNetPreSubmit, and that last character is dropped here.
        info.setPids(pids.substring(0, pids.length() - 1));

        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(info), new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);
                mSVProgressHUD.dismiss();

                if (main != null) {
                    if (main.getCode() != 0) {
                        mSVProgressHUD.showInfoWithStatus(main.getMsg());
                        MobclickAgent.onEvent(getApplicationContext(), "shop", "微信支付-拉起微信失败" + main.getMsg());
                        return;
                    }

                    String desData = DESUtil.decryptText(main.getData());
                    WxPay wxPay = appContext.fromJson(desData, WxPay.class);

                    if (wxPay != null) {

                        MessageEvent event = new MessageEvent<>(231, null, wxPay.getTradeno());
                        event.setFlag(total + "");//支付金额
                        event.setFlag2(orderid);
                        event.setPosition(0);
                        // Posted as sticky before WeChat Pay is launched, so a subscriber that
                        // registers later still receives the trade number, amount and order id.
                        EventBus.getDefault().postSticky(event);

                        WxpayDao dao = new WxpayDao(OrderActivity.this);
                        dao.wxPay(wxPay);
                        mSVProgressHUD.dismiss();

                    }
                }

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String data) {
                mSVProgressHUD.dismiss();
            }
        });


    }

    /**
     * @detail 支付宝最终提交订单
     */
    public void loadNetLastSubmitAlipay(String orderid) {
        // Alipay needs no second server request here. The progress display is dismissed and
        // AlipayDao gets the order id, final amount and product ids, reporting back through
        // alipayInterCallBack.
        mSVProgressHUD.dismiss();
        AlipayDao dao = new AlipayDao(this, alipayInterCallBack);
        float total = Float.parseFloat(lastPriceText.getText().toString().substring(1));
        dao.aliPay(orderid, total, pids.substring(0, pids.length() - 1));
    }


    @OnClick(R.id.addNewAddressText)
    public void addNewAddressText() {
        // Opens the address editor with the argument "0".
        appContext.startActivity(AddressUpdateActivity.class, this, new String[]{"0"});
        MobclickAgent.onEvent(getApplicationContext(), "shop", "订单页-地址新建");
    }

    /**
     * Both address views open the address list.
     */
    @OnClick({R.id.addressText, R.id.bottomAddressText})
    public void addressChangeText() {
        appContext.startActivity(AddressListActivity.class, this);
        MobclickAgent.onEvent(getApplicationContext(), "shop", "订单页-地址列表");
    }

    @OnClick(R.id.submitText)
    public void submitText() {
        loadNetPreSubmit();
        MobclickAgent.onEvent(getApplicationContext(), "shop", "订单页-提交订单");
    }


    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("商品订单页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品订单页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Stores the chosen method and redraws both radio images.
     */
    @OnClick({R.id.selectWxLinear, R.id.selectAlipayLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectWxLinear:
                payFlag = 1;
                break;
            case R.id.selectAlipayLinear:
                payFlag = 2;
                break;
        }
        changeSelectPay();
    }

    /**
     * Any value other than 1 marks Alipay as chosen.
     */
    public void changeSelectPay() {
        switch (payFlag) {
            case 1:
                selectWxImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_yes));
                selectAlipayImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_no));
                break;
            default:
                selectWxImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_no));
                selectAlipayImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_yes));
                break;
        }
    }

    /**
     * @detail eventbus 主線程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // 510 adopts a new address and its id. 511 fetches the address again. 512 fetches it again
        // only when the deleted id equals the current one. 513 refreshes the labels only when the
        // edited address is the current one. The 27x codes are WeChat payment outcomes: a cancel
        // or a failed check opens the order list. A checked success posts sticky 232 with the
        // final amount and opens the success screen. Each of these three then calls
        // finishAllActivity after a short delay.
        switch (event.getType()) {

            case 510://新的地址
                AddressData child = appContext.fromJson(event.getData().toString(),
                        AddressData.class);
                if (child == null) {
                    return;
                }
                addrid = child.getId();
                userNameText.setText(child.getName());
                userPhoneText.setText(child.getPhone());
                addressText.setText(child.getProvince() + " " + child.getCity() + " " + child.getCounty() + " "
                        + child.getAddr());
                bottomAddressText.setText(child.getProvince() + " " + child.getCity() + " " + child.getCounty() + " "
                        + child.getAddr());

                break;
            case 511:
                loadNetAddress();
                break;
            case 512:
                if (event.getData().toString() != null) {
                    String addressId = event.getData().toString();
                    // The deleted id arrives as text, so it is compared with addrid as a string.
                    if (addressId.equals("" + addrid)) { //删除的ID和选择的ID相同
                        loadNetAddress();
                    }
                }
                break;
            case 513:
                AddressData address = appContext.fromJson(event.getData().toString(),
                        AddressData.class);
                if (address != null) {
                    if (address.getId() == addrid) {
                        userNameText.setText(address.getName());
                        userPhoneText.setText(address.getPhone());
                        addressText.setText(address.getProvince() + " " + address.getCity() + " " + address.getCounty() + " "
                                + address.getAddr());
                        bottomAddressText.setText(address.getProvince() + " " + address.getCity() + " " + address.getCounty() + " "
                                + address.getAddr());

                    }
                }
                break;
            case 271: //微信支付 后台验证失败
                startActivity(OrderListActivity.class, null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.getAppManager().finishAllActivity();
                    }
                }, 300);
                MobclickAgent.onEvent(getApplicationContext(), "shop", "微信支付-支付验证失败-来自订单页");
                break;

            case 273://微信支付取消
                startActivity(OrderListActivity.class, null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.getAppManager().finishAllActivity();
                    }
                }, 300);
                MobclickAgent.onEvent(getApplicationContext(), "shop", "微信支付-取消-来自订单页");
                break;
            case 272://微信支付成功 等待后台验证
                MobclickAgent.onEvent(getApplicationContext(), "shop", "微信支付-成功-等待后台未验证");
                analytic("支付成功", orderId);
                break;
            case 274://支付失败
                JUtils.Toast("支付失败，请联系客服");
                break;
            case 270: //微信支付成功 后台验证成功
                MobclickAgent.onEvent(getApplicationContext(), "shop", "微信支付-成功-后台验证成功");
                MessageEvent event232 = new MessageEvent<>(232, null,
                        "" + Float.parseFloat(lastPriceText.getText().toString().substring(1)));
                event232.setFlag("");
                EventBus.getDefault().postSticky(event232);
                startActivity(OrderSuccessActivity.class, null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.getAppManager().finishAllActivity();
                    }
                }, 500);
                break;
        }


    }

    /**
     * ==============================支付宝支付处理==================================
     */


    /**
     * @detail 支付宝 动作 回调接口
     */
    private AlipayInterCallBack alipayInterCallBack = new AlipayInterCallBack() {
        // Alipay outcomes. A server-checked success mirrors WeChat event 270. A cancel opens the
        // order list and later finishes only this screen. A failed check posts message 234 before
        // doing the same.
        @Override //后台验证成功
        public void paySuccessCheck(String data) {
            MobclickAgent.onEvent(getApplicationContext(), "shop", "支付宝支付-成功-后台验证成功");
            MessageEvent event232 = new MessageEvent<>(232, null, data);
            event232.setFlag("");
            EventBus.getDefault().postSticky(event232);
            startActivity(OrderSuccessActivity.class, null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppManager.getAppManager().finishAllActivity();
                    finish();
                }
            }, 500);

        }

        @Override //支付成功
        public void paySuccess() {
            MobclickAgent.onEvent(getApplicationContext(), "shop", "支付宝支付-成功-等待后台未验证");
            analytic("支付成功", orderId);
        }

        @Override
        public void payCancel() {
            MobclickAgent.onEvent(getApplicationContext(), "shop", "支付宝支付-取消-来自订单页");
            startActivity(OrderListActivity.class, null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }

        @Override
        public void payFailure() {
            MobclickAgent.onEvent(getApplicationContext(), "shop", "支付宝支付-循环支付验证失败");
            EventBus.getDefault().post(new MessageEvent<>(234));
            startActivity(OrderListActivity.class, null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration first, so unregister is called only while this screen is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }
}
