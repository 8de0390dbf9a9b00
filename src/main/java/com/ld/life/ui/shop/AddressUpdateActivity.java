/*
 * Creates, edits or deletes one shop address, with the mode chosen by the string extra "key0".
 * initData sets up the form for that mode and, in mode "2", fills it from an existing address
 * passed as JSON in "key1". The province text is filled by a picker started for result with
 * request code 0. Submitting checks that all four fields are filled, then loadNetAddressUpdate
 * posts the form as JSON, while the bar's right button calls loadNetAddressDelete with the loaded
 * id. Successful calls post an EventBus MessageEvent, except a mode "1" save, and close the page
 * after a short delay.
 */
package com.ld.life.ui.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.shopAddress.AddressData;
import com.ld.life.bean.shopAddressUpdate.ShopAddressUpdate;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.wheel.activity.MainActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.swip.zyswitch.OnSelectListener2;
import com.swip.zyswitch.ZySwitch2;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class AddressUpdateActivity extends BaseActivity {


    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    TextView barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.provinceCityText)
    TextView provinceCityText;
    @BindView(R.id.addressEdit)
    EditText addressEdit;
    @BindView(R.id.zySwitch2)
    ZySwitch2 zySwitch2;
    @BindView(R.id.defaultAddressLinear)
    LinearLayout defaultAddressLinear;
    @BindView(R.id.submitText)
    TextView submitText;
    /**
     * Server id of the address being edited; stays 0 unless mode "2" loads one, and is sent as-is
     * by both save and delete.
     */
    private int  id =0;
    /**
     * Default flag sent to the server as 1 or 0; set by the mode, by the loaded address, or by the
     * switch listener.
     */
    private int  isdefault =0;
    /**
     * Mode from "key0", kept so the save callback can choose which event to post.
     */
    private String typeStr;
    /**
     * True for modes "0" and "2"; checked together with typeStr before posting event 511 or 513.
     */
    private boolean isCreateSuccessOrderPageAddressRefresh =false;//是否创建成功订单 地址页面的刷新
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_address_update);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("地址");
        typeStr = getIntent().getStringExtra("key0");
        String mDataStr = getIntent().getStringExtra("key1");

        // Mode "0" starts an empty form that will be saved as default, mode "1" starts an empty
        // form with the switch left free, and mode "2" fills the form from the given address. In
        // modes "0" and "1" the delete button is hidden and id stays 0.
        switch (typeStr) {
            case "0":
                barRight.setVisibility(View.INVISIBLE);
                isdefault = 1;
                isCreateSuccessOrderPageAddressRefresh =true;
                //如果地址为空 添加地址时 默认位默认地址，就隐藏了
                defaultAddressLinear.setVisibility(View.GONE);
                break;
            case "1":
                barRight.setVisibility(View.INVISIBLE);
                break;
            case "2":
                isCreateSuccessOrderPageAddressRefresh =true;
                AddressData addressData = appContext.gson.fromJson(mDataStr, AddressData.class);
                // Delete stays visible only for a loaded address that is not the default.
                if (addressData.getIsdefault() == 1){
                    barRight.setVisibility(View.INVISIBLE);
                }
                nameEdit.setText(addressData.getName());
                phoneEdit.setText(addressData.getPhone());
                // Joined with single spaces in province, city, county order, the same form that
                // loadNetAddressUpdate later splits.
                provinceCityText.setText(addressData.getProvince()+" "+addressData.getCity()+" "+addressData.getCounty());
                addressEdit.setText(addressData.getAddr());
                id = addressData.getId();
                // A default address keeps isdefault 1 and hides the switch row, so it cannot be
                // unset from this page.
                if (addressData.getIsdefault() == 1){
                    isdefault = 1;
                    zySwitch2.selectTrue();
                    defaultAddressLinear.setVisibility(View.GONE);
                }
                break;
        }

        // Registered after the mode setup, so from here on the switch overrides whatever isdefault
        // the mode chose.
        zySwitch2.setOnListener(new OnSelectListener2() {
            @Override
            public void getSwitchStatus(boolean checked, View view) {
                if (checked) {
                    isdefault = 1;
                } else {
                    isdefault = 0;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker that returns no Intent leaves the text unchanged; resultCode is not checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request code 0 is the province picker started in provinceCityText(); its "backMsg"
            // text replaces the field.
            case 0:
                String name = data.getStringExtra("backMsg");
                provinceCityText.setText(name);
                break;
        }
    }

    @OnClick(R.id.provinceCityText)
    public void provinceCityText() {
        // Opens the wheel picker screen loaded with province_data.xml; request code 0 ties its
        // result to onActivityResult.
        Intent mIntent = new Intent(this, MainActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("fileName", "province_data.xml");
        mBundle.putString("title", "地址选择");
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, 0);
    }

    @OnClick({R.id.barBack,R.id.barRight, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                loadNetAddressDelete();
                break;
            case R.id.submitText:
                // All four fields must be non-empty; otherwise an error HUD is shown and no
                // request is sent.
                if (StringUtils.isEmpty(nameEdit.getText().toString()) || StringUtils.isEmpty(phoneEdit.getText().toString()) || StringUtils.isEmpty(provinceCityText.getText().toString()) || StringUtils.isEmpty(addressEdit.getText().toString())) {
                    mSVProgressHUD.showErrorWithStatus("请填写完整");
                    break;
                }
                loadNetAddressUpdate();
                break;
        }
    }


    /**
     * 保存,修改地址
     */
    public void loadNetAddressUpdate() {
        String url = URLManager.getInstance().getURLShopAddressUpdate();
        ShopAddressUpdate addressUpdate = new ShopAddressUpdate();
        addressUpdate.setId(id);
        // The userid field carries the app token string.
        addressUpdate.setUserid(appContext.getToken());
        addressUpdate.setName(nameEdit.getText().toString());
        addressUpdate.setPhone(phoneEdit.getText().toString());
        // Expects at least three space-separated parts; for example "A B C" becomes province A,
        // city B and county C.
        if (provinceCityText.getText().toString().length() != 0) {
            String[] splitStr = provinceCityText.getText().toString().split(" ");
            addressUpdate.setProvince(splitStr[0]);
            addressUpdate.setCity(splitStr[1]);
            addressUpdate.setCounty(splitStr[2]);
        }
        addressUpdate.setAddr(addressEdit.getText().toString());
        addressUpdate.setIsdefault(isdefault);
        String shopDetail = appContext.gson.toJson(addressUpdate);
        // The callback runs once the POST answers; code 0 in the StatusMain reply means success,
        // and any other code shows the server message while the page stays open.
        VolleyUtils.getInstance().postContent(url, shopDetail, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                StatusMain statusMain = appContext.gson.fromJson(s, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // A save in mode "0" posts event 511 with no payload.
                    if (isCreateSuccessOrderPageAddressRefresh &&"0".equals(typeStr)){
                        EventBus.getDefault().post(new MessageEvent(511));
                    }
                    // In mode "2" the saved values are rebuilt as an AddressData and posted as
                    // JSON with event 513; any exception while building it is swallowed, so the
                    // close below is still scheduled.
                    if (isCreateSuccessOrderPageAddressRefresh && "2".equals(typeStr)){
                        try {
                            String[] splitStr = provinceCityText.getText().toString().split(" ");
                            AddressData addressData =new AddressData();
                            addressData.setId(id);
                            // Unlike the request, which sends the token string, this copy stores
                            // the token converted to an int.
                            addressData.setUserid(StringUtils.getIntFromString(appContext.getToken()));
                            addressData.setName(nameEdit.getText().toString());
                            addressData.setPhone(phoneEdit.getText().toString());
                            addressData.setProvince(splitStr[0]);
                            addressData.setCity(splitStr[1]);
                            addressData.setCounty(splitStr[2]);
                            addressData.setAddr(addressEdit.getText().toString());
                            addressData.setIsdefault(isdefault);
                            EventBus.getDefault().post(new MessageEvent(513,appContext.gson.toJson(addressData)));
                        }catch (Exception e){

                        }
                    }
                    // Closes 300 ms after success, so the success HUD is shown first; a mode "1"
                    // save posts no event and only closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 300L);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                // Request errors show an info HUD and leave the form as it was.
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }
        });
    }

    /**
     * 根据id删除地址
     */
    public void loadNetAddressDelete() {
        // Sends the token and the id as a string; initData hides this button in modes "0" and "1"
        // and for a loaded default address.
        URLManager.getInstance().loadNetAddressDelete(appContext.getToken(), id + "", new ModelBackInter() {
            @Override
            public void success(String s) {

                StatusMain statusMain = appContext.gson.fromJson(s, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // Event 512 carries the deleted id, and the page closes 500 ms later.
                    EventBus.getDefault().post(new MessageEvent(512,id));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showErrorWithStatus(error);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name; keep the two strings
        // equal.
        MobclickAgent.onPageStart("地址更新页面");
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("地址更新页面");
        //友盟统计
        MobclickAgent.onPause(this);
    }

}
