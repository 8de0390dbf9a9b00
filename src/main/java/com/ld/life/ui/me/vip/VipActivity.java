/*
 * Runs the VIP purchase screen: on creation it separately requests the user profile, the VIP
 * member count with avatars, and a description template, and only a successful profile reply
 * triggers the price-plan request that builds one selectable row per plan. Picking a row copies
 * its id, price and title into goodsid, price and title, while payFlag holds the payment method;
 * submitting posts an order, then sends the returned order ID to the WeChat or Alipay endpoint.
 * Successful replies with code 0 mostly carry DES-encrypted data that is decrypted before Gson
 * parsing. Payment results arrive as EventBus messages for WeChat or through alipayInterCallBack,
 * and on success both reload the profile. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.ld.life.ui.me.vip;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.userInfo.Data;
import com.ld.life.bean.vip.VipData;
import com.ld.life.bean.vipPerson.VipPersonData;
import com.ld.life.bean.wxPay.WxPay;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.me.shareVip.ShareVipActivity;
import com.ld.life.ui.shop.daoAliPay.AlipayDao;
import com.ld.life.ui.shop.daoAliPay.AlipayInterCallBack;
import com.ld.life.ui.shop.daoWxPay.WxpayDao;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 购买VIP 页面
public class VipActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.selectWxImage)
    ImageView selectWxImage;
    @BindView(R.id.selectWxLinear)
    LinearLayout selectWxLinear;
    @BindView(R.id.selectAlipayImage)
    ImageView selectAlipayImage;
    @BindView(R.id.selectAlipayLinear)
    LinearLayout selectAlipayLinear;
    @BindView(R.id.submitImage)
    ImageView submitImage;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.crownImage)
    ImageView crownImage;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.vipSelectLinear)
    LinearLayout vipSelectLinear;
    @BindView(R.id.buyDescLinear)
    LinearLayout buyDescLinear;
    @BindView(R.id.hintText)
    TextView hintText;
    @BindView(R.id.personLinear)
    LinearLayout personLinear;
    @BindView(R.id.vipxieyiText)
    TextView vipxieyiText;
    @BindView(R.id.descLinear)
    LinearLayout descLinear;

    /**
     * Starts at 1, so WeChat is preselected; changeSelectPay reads it to draw the two radio
     * images, and both submit requests read it to pick the pay value and the endpoint.
     */
    private int payFlag = 1; // 支付方式（1微信支付，2支付宝支付）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_buy);
        appContext.setStatusBarColor(VipActivity.this, getResources().getColor(R.color.white), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Binding must follow setContentView so the bound views exist, and must precede initData,
        // which writes to barTitle at once.
        ButterKnife.bind(this);
        // Registered before any request starts, so payment result events posted later reach Event.
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        // 获取参数
        if (!StringUtils.isEmpty(getIntent().getStringExtra("key0"))) {
            isLoadMain = true;
        }

        barTitle.setText("开通VIP");
        // The three loads run independently; the price plans are requested only from show, after
        // the profile reply succeeds.
        loadNetUserInfo();
        loadNetVipPerson();
        loadHomeTemplate();
    }

    // 选中的支付方式
    public void changeSelectPay() {
        // Called after every click in onViewClicked and after the plan list is built; any payFlag
        // other than 1 is drawn as Alipay selected.
        if (payFlag == 1) {
            selectWxImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_yes));
            selectAlipayImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_no));
        } else {
            selectWxImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_no));
            selectAlipayImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_order_select_yes));
        }

    }

    // 加载用户信息
    public void loadNetUserInfo() {
        String url = URLManager.getInstance().getURLUserInfo(AppContext.TOKEN);
        // Unlike the price-list request, this GET passes getSpecialSign; failures are dropped, so
        // the header keeps its layout defaults.
        VolleyUtils.getInstance().okGetRequestMethod(url, URLManager.getInstance().getSpecialSign(), new StringCallBack() {
            @Override
            public void getStringData(String json) {
                show(json);
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    // 显示用户信息
    public void show(String json) {
        EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
        // With a non-zero code nothing changes and loadNetXuniBuyDetail is not called, so no plan
        // rows appear.
        if (main.getCode() == 0) {
            String tempStr = DESUtil.decryptText(main.getData());
            Data userInfoInfo = appContext.gson.fromJson(tempStr, Data.class);

            // 加载用户头像
            ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(userInfoInfo.getLogo()), headImage);
            nameText.setText(userInfoInfo.getNickname());

            // 加载虚拟充值充值规格信息
            loadNetXuniBuyDetail();

            // 变成vip样式
            if (userInfoInfo.getIspurchase() != 0) {
                crownImage.setVisibility(View.VISIBLE);
                headImage.setBackground(getResources().getDrawable(R.drawable.bg_circle_yellow));
                headImage.setPadding(JUtils.dip2px(2), JUtils.dip2px(2), JUtils.dip2px(2), JUtils.dip2px(2));
                timeText.setText("您的VIP将于" + userInfoInfo.getExpiredate() + "到期");
                buyDescLinear.setVisibility(View.GONE);
                barTitle.setText("VIP");
            }
        }

    }

    // 加载虚拟充值充值规格信息
    public void loadNetXuniBuyDetail() {
        String url = URLManager.getInstance().getURLVipPriceList(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showBuyList(json);
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * Written only by changeVipSelect from the selected row's tags and read by loadNetSubmit and
     * wxAndAlipaySubmit; price stays null until some row has been selected.
     */
    private int goodsid;
    private Float price;
    private String title;

    // 显示购买的充值规格列表
    public void showBuyList(String json) {
        EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
        if (main.getCode() != 0) {
            return;
        }

        String tempStr = DESUtil.decryptText(main.getData());

        Type type = new TypeToken<ArrayList<VipData>>() {
        }.getType();
        // The list is parsed through a TypeToken because a raw ArrayList class would lose the
        // VipData element type and give Gson maps instead.
        ArrayList<VipData> dataList = appContext.gson.fromJson(tempStr, type);

        // Cleared first because show, and so this method, runs again after each successful
        // payment; without it the rows would repeat.
        vipSelectLinear.removeAllViews();

        for (int i = 0; i < dataList.size(); i++) {
            VipData vipData = dataList.get(i);

            View item = View.inflate(this, R.layout.vip_buy_select, null);
            vipSelectLinear.addView(item);
            // The row is inflated without a parent, so its size is set here after adding: full
            // width, 50dp high, with a 10dp gap below.
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, JUtils.dip2px(50));
            itemParams.bottomMargin = JUtils.dip2px(10);
            item.setLayoutParams(itemParams);

            TextView titleText = item.findViewById(R.id.titleText);
            TextView reasonPriceText = item.findViewById(R.id.reasonPriceText);
            TextView priceText = item.findViewById(R.id.priceText);
            TextView preferentialTagText = item.findViewById(R.id.preferentialTagText);

            // 价格为0隐藏
            if (vipData.getRebate() == 0) {
                item.setVisibility(View.GONE);
            }

            titleText.setText(vipData.getName());
            reasonPriceText.setText("原价¥" + vipData.getCost());
            priceText.setText(vipData.getRebate() + "");

            // 优惠标题
            if (vipData.getContents() != null) {
                preferentialTagText.setText(vipData.getContents() + "");
            }

            // 原价划线
            reasonPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The plain tag holds the row index that the click listener parses back; the keyed
            // tags hold id, rebate and name for changeVipSelect to copy into the fields.
            item.setTag(i);
            item.setTag(R.id.id_temp, vipData.getId());
            item.setTag(R.id.id_temp1, vipData.getRebate());
            item.setTag(R.id.id_temp2, vipData.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeVipSelect(Integer.parseInt(v.getTag().toString()));
                }
            });
        }

        changeSelectPay();
        buyDescLinear.setVisibility(View.VISIBLE);
        // Preselects the last row, so with three plans changeVipSelect(2) runs; with an empty list
        // the index is -1, no child matches and the fields keep their earlier values.
        changeVipSelect(vipSelectLinear.getChildCount() - 1);
    }

    // 充值规格选择变化显示
    public void changeVipSelect(int i) {
        // Walks every child and highlights only the one whose index equals i, so exactly one row
        // looks selected when i is in range.
        for (int i2 = 0; i2 < vipSelectLinear.getChildCount(); i2++) {
            View view = vipSelectLinear.getChildAt(i2);

            if (i == i2) {
                view.setBackground(getResources().getDrawable(R.drawable.bg_border_solid_pink_s_border_pink));
                // Padding is set after setBackground because a new background drawable can reset
                // the view's padding.
                view.setPadding(JUtils.dip2px(10), 0, 0, 0);
                ImageView selectHintImage = view.findViewById(R.id.selectHintImage);
                selectHintImage.setVisibility(View.VISIBLE);
                // Tags are stored as Objects, so each is turned into a string and parsed back to
                // the field type.
                goodsid = Integer.parseInt(view.getTag(R.id.id_temp).toString());
                price = Float.parseFloat(view.getTag(R.id.id_temp1).toString());
                title = view.getTag(R.id.id_temp2).toString();
            } else {
                view.setBackground(getResources().getDrawable(R.drawable.bg_border_grey_cccccc));
                view.setPadding(JUtils.dip2px(10), 0, 0, 0);
                ImageView selectHintImage = view.findViewById(R.id.selectHintImage);
                selectHintImage.setVisibility(View.GONE);
            }
        }
    }

    // 加载vip的人数
    public void loadNetVipPerson() {
        String url = URLManager.getInstance().getURLVipPerson();
        // Uses the cached GET variant, so a stored reply may be shown.
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showVipPerson(json);
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    // 显示vip的人数和头像
    public void showVipPerson(String json) {
        EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
        if (main.getCode() != 0) {
            return;
        }

        String tempStr = DESUtil.decryptText(main.getData());

        VipPersonData data = appContext.gson.fromJson(tempStr, VipPersonData.class);
        hintText.setText(data.getCount() + "人已开通VIP");

        // Cleared so a repeated load does not stack a second set of avatars.
        personLinear.removeAllViews();

        // Avatars overlap: each after the first gets a -10dp left margin, and translationZ is size
        // minus index, so with three users the Z values are 3, 2, 1 and earlier avatars sit on
        // top.
        for (int i = 0; i < data.getUser().size(); i++) {
            ImageView image = new ImageView(this);
            personLinear.addView(image);
            ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(data.getUser().get(i).getLogo()), image);

            image.setBackground(getResources().getDrawable(R.drawable.bg_image_place_circle));
            image.setPadding(JUtils.dip2px(1), JUtils.dip2px(1), JUtils.dip2px(1), JUtils.dip2px(1));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(JUtils.dip2px(30), JUtils.dip2px(30));
            image.setLayoutParams(layoutParams);
            image.setTranslationZ(data.getUser().size() - i);
            if (i != 0) {
                layoutParams.leftMargin = -JUtils.dip2px(10);
            }
        }

        // 后面添加一个更多图标
        ImageView addImage = new ImageView(this);
        personLinear.addView(addImage);
        ImageLoadGlide.loadImageDrawableCircle(R.drawable.vip_more, addImage);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(JUtils.dip2px(30), JUtils.dip2px(30));
        addImage.setLayoutParams(layoutParams);
        // Z of -1 puts the trailing more icon below every avatar, whose Z values are all at least
        // 1.
        addImage.setTranslationZ(-1);
        layoutParams.leftMargin = -JUtils.dip2px(10);
    }

    // 提交支付订单
    public void loadNetSubmit() {
        // The HUD is dismissed on a non-zero code or a network error here, and on success by
        // wxAndAlipaySubmit.
        mSVProgressHUD.showWithStatus("加载中");
        String url = URLManager.getInstance().getURLVipSubmit();
        Map<String, Object> m = new HashMap<>();

        //(1)必传 商品的ID
        m.put("goodsid", goodsid);
        //(2)必传 用户ID
        m.put("userid", Integer.parseInt(appContext.getToken()));
        //(3)必传 价格
        m.put("price", price);
        //(4)必传 支付方式(1微信支付，2支付宝支付）
        m.put("pay", payFlag);
        //(5)必传 设备的ID
        m.put("mid", DeviceManager.getInstance().getMID());
        //(6)必传 签名
        m.put("sign", URLManager.getInstance().getSignVip());
        //(7)必传 设备号
        m.put("clientid", Integer.parseInt(DeviceManager.getInstance().getCilentID()));
        //(8)必传 版本号
        m.put("version", DeviceManager.getInstance().getAppVersionName());

        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(m), new StringCallBack() {
            @Override
            public void getStringData(String json) {
                StatusMain statusMain = appContext.gson.fromJson(json, StatusMain.class);
                // On success the data field is the new order ID, handed straight to the payment
                // request.
                if (statusMain.getCode() == 0) {
                    wxAndAlipaySubmit(statusMain.getData());
                } else {
                    mSVProgressHUD.dismiss();
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.dismiss();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    // 调用微信、支付宝提交
    public void wxAndAlipaySubmit(String ordid) {
        // Dismissed before the second request, which runs without a progress indicator.
        mSVProgressHUD.dismiss();

        String url;
        // Any payFlag other than 1 takes the Alipay endpoint.
        if (payFlag == 1) {
            // 微信支付流程
            url = URLManager.getInstance().getURLVipWxPay();
        } else{
            // 支付宝支付
            url = URLManager.getInstance().getURLVipAliPay();
        }

        // Carries the same device and sign fields as the order request, but here userid and
        // clientid go as strings and the price is sent as total.
        Map<String, Object> m = new HashMap<>();

        //(1)必传 订单ID
        m.put("ordid", ordid);
        //(2)必传 用户ID
        m.put("userid", appContext.getToken());
        //(3)必传 价格
        m.put("total", price);
        //(4)必传 设备号
        m.put("clientid", DeviceManager.getInstance().getCilentID());
        //(5)必传 版本号
        m.put("version", DeviceManager.getInstance().getAppVersionName());
        //(6)必传 订单标题
        m.put("title", title);
        //(7)设备ID
        m.put("mid", DeviceManager.getInstance().getMID());
        //(8)签名
        m.put("sign", URLManager.getInstance().getSignVip());

        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(m), new StringCallBack() {
            @Override
            public void getStringData(String json) {
                EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
                if (main.getCode() == 0) {
                    if (payFlag == 1) {
                        // 微信支付流程
                        String dataOut = DESUtil.decryptText(main.getData());
                        WxPay webInfo = appContext.gson.fromJson(dataOut, WxPay.class);
                        // Posted sticky before the WeChat call, so a subscriber that registers
                        // later still receives type 231 with the trade number, flag "0", the order
                        // ID as flag2 and position 1.
                        MessageEvent messageEvent = new MessageEvent<>(231, null, webInfo.getTradeno());
                        messageEvent.setFlag("0");
                        messageEvent.setFlag2(ordid);
                        messageEvent.setPosition(1);
                        EventBus.getDefault().postSticky(messageEvent);
                        WxpayDao payDao = new WxpayDao(VipActivity.this);
                        payDao.wxPay(webInfo);
                    } else {
                        AlipayDao alipayDao = new AlipayDao(VipActivity.this, alipayInterCallBack);
                        // Unlike the WeChat branch, the data string is handed to aliPayVip without
                        // being decrypted here.
                        alipayDao.aliPayVip(main.getData());
                    }
                } else {
                    // Only a non-zero code shows a message; network errors in errorMsg are
                    // ignored.
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    // 微信支付结果的验证
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // ThreadMode.MAIN delivers events on the UI thread, so the handlers may touch views; any
        // other event type is ignored.
        switch (event.getType()) {
            // 支付后台验证成功
            case 270:
                loadNetUserInfo();
                // A plain, non-sticky type 227 post only reaches subscribers registered at that
                // moment.
                EventBus.getDefault().post(new MessageEvent(227));
                MobclickAgent.onEvent(VipActivity.this, "vipPress", "微信支付-成功-后台验证成功-来自购买vip");
                break;
            // 支付后台验证失败
            case 271:
                mSVProgressHUD.showInfoWithStatus("支付验证失败，请刷新页面");
                MobclickAgent.onEvent(VipActivity.this, "vipPress", "微信支付-支付验证失败-来自购买vip");
                break;
            //支付失败
            case 274:
                JUtils.Toast("支付失败，请联系客服");
                MobclickAgent.onEvent(VipActivity.this, "vipPress", "微信支付-支付失败-来自购买vip");
                break;
        }
    }

    /**
     * Set only in initData and read by the back action to decide whether MainActivity is started
     * first.
     */
    private boolean isLoadMain = false;

    /**
     * Only paySuccessCheck and payFailure act; on success the reaction matches event type 270, a
     * profile reload plus a type 227 post.
     */
    private AlipayInterCallBack alipayInterCallBack = new AlipayInterCallBack() {
        @Override
        public void paySuccessCheck(String out_trade_no) {
            // 支付宝支付成功，重新加载用户信息
            loadNetUserInfo();
            EventBus.getDefault().post(new MessageEvent(227));
            MobclickAgent.onEvent(VipActivity.this, "vipPress", "支付宝-支付成功-来自购买vip");
        }

        @Override
        public void payFailure() {
            MobclickAgent.onEvent(VipActivity.this, "vipPress", "支付宝-支付验证失败-来自购买vip");
        }

        @Override
        public void paySuccess() {

        }

        @Override
        public void payCancel() {

        }
    };


    // ButterKnife======================================================================================================
    @OnClick({R.id.barBack, R.id.barRight, R.id.selectWxLinear, R.id.selectAlipayLinear, R.id.submitImage, R.id.vipxieyiText})
    public void onViewClicked(View view) {
        // barRight is listed in @OnClick but has no bound field; the click still arrives through
        // its view id.
        switch (view.getId()) {
            case R.id.barBack:
                // 判断是否加载mainactivity
                if (isLoadMain) {
                    // MainActivity is started at once and this page finishes 500 ms later through
                    // a Handler on the main thread.
                    appContext.startActivity(MainActivity.class, this);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VipActivity.this.finish();
                        }
                    }, 500);

                } else {
                    this.finish();
                }
                break;
            case R.id.barRight:
                appContext.startActivity(ShareVipActivity.class, this);
                break;
            case R.id.selectWxLinear:
                // Only the flag changes here; the shared changeSelectPay call after the switch
                // redraws the radio images.
                payFlag = 1;
                break;
            case R.id.selectAlipayLinear:
                payFlag = 2;
                break;
            case R.id.submitImage:
                loadNetSubmit();
                break;
            case R.id.vipxieyiText:
                // The agreement page opens only when app config is loaded, passing a title and a
                // fixed page address as extras.
                if (appContext.getAppConfig() != null) {
                    appContext.startActivity(HomeToolWebActivity.class, this, new String[]{"会员服务协议", "http://vip.example/xieyi/privacy.html?userid=13031689"});
                }
                break;

        }
        // Runs after every case, including back and submit, so the radio images always match
        // payFlag.
        changeSelectPay();
    }

    // 返回事件
    @Override
    public void onBackPressed() {
        // Back goes through the same branch as the bar button, so a page opened with "key0" also
        // starts MainActivity.
        onViewClicked(barBack);
    }

    // 加载VIP说明模板
    public void loadHomeTemplate() {
        com.ld.life.bean.netConfig.Data newData = appContext.getAppConfig();
        // Stops silently when the config, its content config or its vip entry is missing, leaving
        // descLinear empty.
        if (newData == null || newData.getContentConfig() == null || newData.getContentConfig().getVip() == null) {
            return;
        }
        String url = URLManager.getInstance().getURLShopHomeTemplateEvent(newData.getContentConfig().getVip().getVipDescId());
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                // showTemplate renders the template reply into descLinear.
                appContext.showTemplate("", VipActivity.this, descLinear, json);
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    // 友盟统计
    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same page name, so each
        // visible span is counted.
        MobclickAgent.onPageStart("购买vip页面");
        MobclickAgent.onResume(VipActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("购买vip页面");
        MobclickAgent.onPause(VipActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
