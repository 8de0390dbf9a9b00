/*
 * Confirms a points exchange for one goods item. The item arrives as JSON in the intent extra
 * "key0". The shipping address is loaded from the network, or is replaced by a pick from
 * AddressListActivity that arrives as EventBus type 510. addressData and addrid are shared by
 * those two paths and by addressDefault, which refuses to submit while addrid is empty. Submitting
 * first saves the chosen address with isdefault 1, and only a code 0 reply leads to
 * loadNetIntegralExchangeGoods. Registration on the EventBus happens in onCreate and is undone in
 * onDestroy.
 */
package com.ld.life.ui.me.integral;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.integral.exchangeDetail.IntegralExchangeDetailData;
import com.ld.life.bean.shopAddress.AddressData;
import com.ld.life.bean.shopAddressUpdate.ShopAddressUpdate;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.MixtureTextView;
import com.ld.life.common.ZyDialog;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeOrderActivity extends BaseActivity {


    @BindView(R.id.barBack)
    LinearLayout barBack;
    //页面标题
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.descText)
    TextView descText;
    @BindView(R.id.userNameText)
    TextView userNameText;
    @BindView(R.id.userPhoneText)
    TextView userPhoneText;
    @BindView(R.id.addressChangeText)
    TextView addressChangeText;
    @BindView(R.id.addressText)
    MixtureTextView addressText;
    @BindView(R.id.addressLinear)
    LinearLayout addressLinear;
    @BindView(R.id.addAddressText)
    TextView addAddressText;
    @BindView(R.id.submitText)
    TextView submitText;

    /**
     * The address currently shown. loadNetAddress or a type 510 event sets it, and addressDefault
     * reads it to build the update request.
     */
    private AddressData addressData;

    /**
     * The item id as a string (for example, id 12 becomes "12"), sent with the exchange request.
     */
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_exchange_order);
        ButterKnife.bind(this);
        // The check avoids registering an instance with EventBus twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    public void initData() {
        barTitle.setText("商品兑换");

        String json = getIntent().getStringExtra("key0");
        IntegralExchangeDetailData data = appContext.gson.fromJson(json, IntegralExchangeDetailData.class);
        goodsId = data.getId() + "";
        GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(data.getPic()), image, 5);
        nameText.setText(data.getTitle());
        // For example, an exchangeCount of 30 displays as "已有30人兑换".
        descText.setText("已有" + data.getExchangeCount() + "人兑换");
        // An isAddress of 1 shows the address block and hides the add-address link. Any other
        // value does the reverse.
        if (data.getIsAddress() == 1) {
            //需要填写地址
            addressLinear.setVisibility(View.VISIBLE);
            addAddressText.setVisibility(View.GONE);
        } else {
            //不需要填写地址
            addressLinear.setVisibility(View.GONE);
            addAddressText.setVisibility(View.VISIBLE);
        }

        //加载地址
        loadNetAddress();
    }

    /**
     * Fetches the user's address. On a non-zero code it returns early, and the errorMsg callback
     * does nothing. In both cases addressData and addrid keep their previous values, so with no
     * earlier address, submit prompts for one.
     */
    public void loadNetAddress() {
        String url = URLManager.getInstance().getURLShopAddress(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    return;
                }

                String data = encryptionMain.getData();
                String newData = DESUtil.decryptText(data);
                addressData = appContext.gson.fromJson(newData, AddressData.class);

                // Filling addrid here lets addressDefault pass its empty check.
                addrid = addressData.getId() + "";

                userNameText.setText(addressData.getName());
                userPhoneText.setText(addressData.getPhone());
                addressText.setText(addressData.getProvince() + " " + addressData.getCity() + " " + addressData.getCounty() + " " + addressData.getAddr());
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }

    /**
     * Stays unset until an address is loaded or picked. addressDefault checks it with
     * StringUtils.isEmpty before sending any request.
     */
    private String addrid;

    @OnClick({R.id.barBack, R.id.addressLinear, R.id.addAddressText, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            // Both address entries open the same list screen. The chosen address comes back
            // through Event, not through an activity result.
            case R.id.addressLinear:
                appContext.startActivity(AddressListActivity.class, ExchangeOrderActivity.this);
                break;
            case R.id.addAddressText:
                appContext.startActivity(AddressListActivity.class, ExchangeOrderActivity.this);
                break;
            case R.id.submitText:
                addressDefault();
                break;
        }
    }

    /**
     * Submits in two steps. It saves the current address as the default, and only in that call's
     * success branch starts the exchange, so a failed save never reaches the exchange request. The
     * progress HUD shown here stays up until a callback replaces or dismisses it.
     */
    public void addressDefault() {
        if (StringUtils.isEmpty(addrid)) {
            mSVProgressHUD.showInfoWithStatus("请填写地址");
            return;
        }
        mSVProgressHUD.showWithStatus("兑换中");
        String url = URLManager.getInstance().getURLShopAddressUpdate();
        ShopAddressUpdate shopAddressUpdate = new ShopAddressUpdate();
        // Converts the stored id back to a number for the request body; for example, "7" becomes
        // 7.
        shopAddressUpdate.setId(StringUtils.getIntFromString(addrid));
        shopAddressUpdate.setUserid(appContext.getToken());
        shopAddressUpdate.setName(addressData.getName());
        shopAddressUpdate.setPhone(addressData.getPhone());
        shopAddressUpdate.setProvince(addressData.getProvince());
        shopAddressUpdate.setCity(addressData.getCity());
        shopAddressUpdate.setCounty(addressData.getCounty());
        shopAddressUpdate.setAddr(addressData.getAddr());
        // The address is sent with isdefault 1 on every submit, whatever value it had before.
        shopAddressUpdate.setIsdefault(1);

        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(shopAddressUpdate), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                // A code other than 0 shows a network-error message. A failure of the request
                // itself goes to errorMsg below and shows that text.
                if (statusMain.getCode() == 0) {
                    loadNetIntegralExchangeGoods();
                } else {
                    mSVProgressHUD.showErrorWithStatus("网络异常，请稍后");
                }

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }
        });
    }

    /**
     * Sends goodsId, token and addrid. Only code 0 counts as success and shows the server's msg.
     * Any other code dismisses the HUD and opens the insufficient-points dialog.
     */
    public void loadNetIntegralExchangeGoods() {
        URLManager.getInstance().loadNetIntegralExchangeGoods(goodsId, appContext.getToken(), addrid, new ModelBackInter() {
            @Override
            public void success(String jsonData) {
                StatusMain statusMain = appContext.gson.fromJson(jsonData, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                } else {
                    mSVProgressHUD.dismiss();
                    ZyDialog.OnClickListener onClickListener = new ZyDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            // Confirming the dialog posts event 228 with no payload, then closes
                            // this screen. Cancelling does nothing and leaves the screen open.
                            EventBus.getDefault().post(new MessageEvent(228));
                            finish();
                        }

                        @Override
                        public void onNoClick() {

                        }
                    };

                    ZyDialog zyDialog = new ZyDialog(ExchangeOrderActivity.this, false, "积分不足", "去做更多任务吧", "确定", "取消", onClickListener);
                    zyDialog.showDialog();
                }
            }

            @Override
            public void error(String errorMsg) {
                mSVProgressHUD.showErrorWithStatus(errorMsg);
            }
        });
    }


    /**
     * Runs on the main thread because it updates views. Only type 510 is handled. It carries the
     * address JSON posted by AddressListActivity and updates the same fields and views that
     * loadNetAddress sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 510:
                // getData is converted with toString, which matches the JSON string that the list
                // screen posts as the payload.
                addressData = appContext.gson.fromJson(event.getData().toString(), AddressData.class);

                addrid = addressData.getId() + "";

                userNameText.setText(addressData.getName());
                userPhoneText.setText(addressData.getPhone());
                addressText.setText(addressData.getProvince() + " " + addressData.getCity() + " " + addressData.getCounty() + " " + addressData.getAddr());

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus drops its reference to the destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("积分兑换订单页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分兑换订单页面");
        MobclickAgent.onPause(this);
    }
}
