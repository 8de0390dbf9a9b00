/*
 * Shows the shop's order list as five scrollable tabs, each backed by a fragment that the adapter
 * asks this activity to build. The screen also shows customer-service phone and WeChat contacts,
 * read from saved preferences and the global app config. onCreate binds the views, registers with
 * EventBus and then calls initData, which fills the header and contacts, wires the pager and picks
 * the starting tab from the "key0" intent extra. A type-234 message switches to the second tab,
 * and onDestroy unregisters. Tapping the WeChat contact either copies its name or launches a mini
 * program, depending on a config switch.
 */
package com.ld.life.ui.shop.orderList;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.CommonTabPagerAdapter;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    @BindView(R.id.barBack) LinearLayout barBack;
    @BindView(R.id.barRight) LinearLayout barRight;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPage) ViewPager viewPage;
    @BindView(R.id.barTitle)TextView barTitle;
    @BindView(R.id.barRightText)TextView barRightText;
    @BindView(R.id.kefuPhoneText)TextView kefuPhoneText;
    @BindView(R.id.kefuWxText)TextView kefuWxText;
    @BindView(R.id.weixinImage)ImageView weixinImage;
    private CommonTabPagerAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_order_list);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white),false);
        // Lays the content under the status bar and asks for dark status-bar icons, which suit the
        // white bar colour set just before.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        // This registration is paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData(){
        barTitle.setText("我的订单");
        barRightText.setText("全部");
        kefuPhoneText.setText(SharedPreUtil.getInstance().getShopKefuPhone());
        Data data = appContext.getAppConfig();//获取全局配置
        // The config and its wxkefu entry may both be null. The image is loaded only for a
        // non-empty URL, and that URL is decoded first.
        if (data!=null&&data.getWxkefu()!=null){
            if (!StringUtils.isEmpty(data.getWxkefu().getImageUrl())){
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(data.getWxkefu().getImageUrl()),weixinImage);
            }
            kefuWxText.setText(data.getWxkefu().getName());
        }

        // This is an optional tab index held as a string. For example, "1" opens the second tab,
        // 待收货. The value must parse as an int.
        String key0=getIntent().getStringExtra("key0");

        // The count of 5 matches the five titles. The adapter calls getFragment for each position.
        adapter=new CommonTabPagerAdapter(getSupportFragmentManager(), 5,
                Arrays.asList(new String[]{"待付款", "待收货", "已完成", "退款退货", "已失效"}),this);
        adapter.setListener(this);
        viewPage.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPage);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A limit of 5 covers all five pages, so each tab's fragment stays alive while the user
        // switches tabs.
        viewPage.setOffscreenPageLimit(5);
        if (!StringUtils.isEmpty(key0)){
            viewPage.setCurrentItem(Integer.parseInt(key0));
        }

        // The right bar button opens the separate all-orders screen instead of a tab on this
        // screen.
        barRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderListAllActivity.class,null);
                MobclickAgent.onEvent(getApplicationContext(),"shop", "订单列表页-全部订单");
            }
        });
    }

    /**
     * Positions 0 (待付款) and 4 (已失效) get OrderListActivityPreFrag, and the rest get
     * OrderListActivityCompleteFrag. Each fragment receives "key0" = position+1, so tab 2 (已完成)
     * passes 3.
     */
    @Override
    public Fragment getFragment(int position) {
        switch (position){
            case 0:
            case 4:
                OrderListActivityPreFrag fragmentPre = new OrderListActivityPreFrag();
                Bundle bundle = new Bundle();
                bundle.putInt("key0",position+1);
                fragmentPre.setArguments(bundle);
                return fragmentPre;
            // Positions 1 to 3 leave the switch and build the complete-style fragment below.
            default:
        }
        OrderListActivityCompleteFrag fragment = new OrderListActivityCompleteFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("key0",position+1);
        fragment.setArguments(bundle);
        return fragment;
    }
    @OnClick(R.id.kefuPhoneText)public void kefuPhoneText(){//客服电话
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+SharedPreUtil.getInstance().getShopKefuPhone()));
        startActivity(intent);
        MobclickAgent.onEvent(getApplicationContext(),"shop", "订单列表页-客服电话");
    }
    @OnClick(R.id.kefuWxText)public void kefuWxText(){//客服微信
        Data data = appContext.getAppConfig();
        // Nothing happens when the config or its wxkefu entry is null.
        if (data!=null&&data.getWxkefu()!=null){
            // When wxSwitch is 0, the name is copied to the clipboard. Any other value launches
            // the configured mini program's release build through the WeChat SDK.
            if (data.getWxkefu().getWxSwitch()==0){
                JUtils.copyToClipboard(data.getWxkefu().getName());
                JUtils.Toast("客服微信号已复制");
                MobclickAgent.onEvent(getApplicationContext(),"shop", "订单列表页-客服微信-复制");
            }else {
                MobclickAgent.onEvent(getApplicationContext(),"shop", "订单列表页-客服微信-跳转小程序客服");
                IWXAPI api = WXAPIFactory.createWXAPI(this, data.getWxkefu().getAppId());
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = data.getWxkefu().getUserName(); // 填小程序原始id
                req.path = data.getWxkefu().getPath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                api.sendReq(req);
            }

        }
    }
    @OnClick(R.id.barBack)public void back(){
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls in onResume and onPause use the same page name, so the two
        // strings must stay equal for the page to be tracked.
        MobclickAgent.onPageStart("我的订单页面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的订单页面");
        MobclickAgent.onPause(this);
    }
    /**
     * Runs on the main thread because it changes the pager. Type 234 jumps to the 待收货 tab, and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final MessageEvent messageEvent) {
        switch (messageEvent.getType()){
            case 234:
                viewPage.setCurrentItem(1);
                break;
            default:
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when this activity is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
