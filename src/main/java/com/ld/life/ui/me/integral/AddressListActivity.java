/*
 * Shows the user's saved addresses as a vertical list and lets the user pick one, edit one or add
 * a new one. initData creates an empty vertical LinearLayout and hands it to the OverScrollView.
 * Each onResume calls loadNetAddressList, whose success callback passes the response to show, and
 * show rebuilds that layout from scratch. Tapping a row posts the chosen address as JSON on the
 * default EventBus with type 510 and closes the screen; ExchangeOrderActivity subscribes to that
 * type. The edit link and the create button both open AddressUpdateActivity, and coming back from
 * it triggers onResume and so a fresh load.
 */
package com.ld.life.ui.me.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.shopAddress.AddressData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.MixtureTextView;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.shop.AddressUpdateActivity;
import com.ld.life.util.DESUtil;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    //页面标题
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;
    @BindView(R.id.createAddressText)
    TextView createAddressText;
    /**
     * Holds the address rows. It is created in initData and is cleared and refilled on every show
     * call, so it must exist before the first load; that holds because onCreate runs before
     * onResume.
     */
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_list);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("收货地址");
        linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The OverScrollView takes this layout as its content, so rows that show adds later appear
        // inside the scrolling area.
        overScrollView.setParamData(this, linearLayout, false, false, false, false, null);
    }

    /**
     * Requests the list with the current token. The error callback is empty, so on failure the
     * rows already shown stay as they are.
     */
    public void loadNetAddressList() {
        URLManager.getInstance().loadNetAddressList(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String jsonData) {
                show(jsonData);
            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }

    /**
     * Parses the response envelope. Only when its code is 0 does it run the data string through
     * DESUtil.decryptText and parse the result as a JSON array of AddressData; any other code
     * leaves the list unchanged.
     */
    public void show(String jsonData) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(jsonData, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            String newData = encryptionMain.getData();
            String data = DESUtil.decryptText(newData);
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AddressData objects instead of untyped maps.
            Type type = new TypeToken<ArrayList<AddressData>>() {
            }.getType();
            ArrayList<AddressData> mlist = appContext.gson.fromJson(data, type);

            // Clearing first keeps repeated loads (one per onResume) from stacking duplicate rows.
            linearLayout.removeAllViews();
            for (AddressData addressData : mlist) {
                View v = View.inflate(this, R.layout.address_list_item, null);
                linearLayout.addView(v);

                TextView userNameText = v.findViewById(R.id.userNameText);
                TextView userPhoneText = v.findViewById(R.id.userPhoneText);
                TextView defaultText = v.findViewById(R.id.defaultText);
                TextView addressChangeText = v.findViewById(R.id.addressChangeText);
                MixtureTextView addressText = v.findViewById(R.id.addressText);

                userNameText.setText(addressData.getName());
                userPhoneText.setText(addressData.getPhone());
                // Only isdefault equal to 1 shows the default tag. Any other value, including 0,
                // hides it with GONE so it takes no space in the row.
                if (addressData.getIsdefault() == 1) {
                    defaultText.setVisibility(View.VISIBLE);
                } else {
                    defaultText.setVisibility(View.GONE);
                }
                // For example, province A, city B, county C and addr D display as "A B C D".
                addressText.setText(addressData.getProvince() + " " + addressData.getCity() + " " + addressData.getCounty() + " " + addressData.getAddr());

                // The edit link opens the update screen with "2" and the address as JSON. Because
                // this child view handles its own click, a tap on it does not also fire the row
                // click below that posts the selection.
                addressChangeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(AddressUpdateActivity.class, AddressListActivity.this, new String[]{"2", appContext.gson.toJson(addressData)});
                    }
                });

                // A tap on the row posts event type 510 carrying this row's address as JSON, then
                // finishes, so the screen underneath becomes visible again.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MessageEvent(510, appContext.gson.toJson(addressData)));
                        finish();
                    }
                });

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from
        // AddressUpdateActivity.
        loadNetAddressList();
        MobclickAgent.onPageStart("地址列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("地址列表页面");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.barBack, R.id.createAddressText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.createAddressText:
                // The create path passes only "1", while the edit link passes "2" plus the address
                // JSON.
                appContext.startActivity(AddressUpdateActivity.class, AddressListActivity.this, new String[]{"1"});
                break;
        }
    }
}
