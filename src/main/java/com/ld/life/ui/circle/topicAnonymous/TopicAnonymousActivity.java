/*
 * Shows the anonymous post screen: a ViewPager with two TopicAnonymousFrag pages, each with a
 * matching tab label, plus buttons for going back, opening the user's own posts and creating a
 * post. onCreate must inflate the layout, bind views, build the pages, attach the page listener
 * and register the local receiver, in that order. changeTab keeps the pager page and the tab
 * colours in step, whether the change starts from a tap or a swipe. Creating a post opens the
 * picture picker; LocalReceiver then reacts to the picker's local broadcast by opening the create
 * screen and re-sending the picked data.
 */
package com.ld.life.ui.circle.topicAnonymous;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.adapter.CommonFragViewPageAdapter;
import com.ld.life.common.BaseActivity;
import com.ld.life.ui.circle.topicCreate.TopicCreateNewActivity;
import com.ld.life.ui.me.mePage.MePageActivity;
import com.ld.life.util.SharedPreUtil;
import com.melvozo.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Function:匿名主页
 */

public class TopicAnonymousActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.hotText)
    TextView hotText;
    @BindView(R.id.newText)
    TextView newText;
    @BindView(R.id.myAnonymousTopicLinear)
    LinearLayout myAnonymousTopicLinear;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Registered in initBroadcast and unregistered in onDestroy, so both are null if onDestroy
     * runs before registration.
     */
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    /**
     * Index i holds the page built with argument position i, so it lines up with tabList.
     */
    private ArrayList<Fragment> fragList = new ArrayList<>();
    /**
     * The order hotText, newText must match the fragment positions 0 and 1, because changeTab
     * colours the tab whose index equals the page position.
     */
    private ArrayList<TextView> tabList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_anonymous);
        // Sets a white status bar; the next line switches on light-status-bar mode so the system
        // icons are drawn dark and stay visible on white.
        appContext.setStatusBarColor(TopicAnonymousActivity.this, getResources().getColor(R.color.white), false);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must run after setContentView and before initData, which reads hotText, newText and
        // viewPager.
        ButterKnife.bind(this);
        initData();
        initEvent();
        initBroadcast();
    }

    /**
     * Builds exactly two pages, each told its index through the "position" argument, which the
     * fragment later sends with its list request.
     */
    public void initData() {
        tabList.add(hotText);
        tabList.add(newText);

        for (int i = 0; i < 2; i++) {
            TopicAnonymousFrag frag = new TopicAnonymousFrag();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            frag.setArguments(bundle);
            fragList.add(frag);
        }

        // The pager starts on page 0, but no tab colour is set here; colours change only once
        // changeTab runs.
        CommonFragViewPageAdapter adapter = new CommonFragViewPageAdapter(getSupportFragmentManager(), fragList);
        viewPager.setAdapter(adapter);
    }

    public void initEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach the tabs through this call, so a swipe recolours them just as a tap
                // does.
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * One handler for every clickable view; the id decides the action. The post-creating button
     * has no field, only this click.
     */
    @OnClick({R.id.barBack, R.id.hotText, R.id.newText, R.id.myAnonymousTopicLinear, R.id.createTopicImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.hotText:
                changeTab(0);
                break;
            case R.id.newText:
                changeTab(1);
                break;
            // Opening the user's own posts and creating a post both need a login; without one the
            // user is sent to login and nothing else happens.
            case R.id.myAnonymousTopicLinear:
                //我的匿名帖子
                if (appContext.isLogin()) {
                    // The user's head image and name from SharedPreUtil are passed to
                    // MePageActivity as a string array.
                    appContext.startActivity(MePageActivity.class, TopicAnonymousActivity.this, new String[]{SharedPreUtil.getInstance().getUserHeadImage(), SharedPreUtil.getInstance().getUserName()});
                } else {
                    appContext.goToLogin(TopicAnonymousActivity.this);
                }
                break;
            case R.id.createTopicImage:
                //创建帖子
                if (appContext.isLogin()) {
                    // Picker set for multi-select of up to 9 files with no crop; the tag given to
                    // setFlagSource is the same string LocalReceiver checks for in dataSource.
                    PictureSelect.getInstance()
                            .setMoreSelect(true)
                            .setCrop(false)
                            .setFileType(1)
                            .setFileMaxCount(9)
                            .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                            .setFileGifType(0)
                            .setFlagSource("匿名帖子列表")
                            .start(TopicAnonymousActivity.this);
                } else {
                    appContext.goToLogin(TopicAnonymousActivity.this);
                }
                break;
        }
    }

    //切换tab
    public void changeTab(int position) {
        // Example: a tap on newText calls changeTab(1), which moves to page 1, then paints index 1
        // dark and index 0 grey.
        viewPager.setCurrentItem(position);
        for (int k = 0; k < tabList.size(); k++) {
            TextView textView = tabList.get(k);
            if (k == position) {
                textView.setTextColor(getResources().getColor(R.color.black_222222));
            } else {
                textView.setTextColor(getResources().getColor(R.color.grey_999999));
            }
        }
    }

    /**
     * 初始化广播
     */
    public void initBroadcast() {

        IntentFilter intentFilter = new IntentFilter();
        // Listens on the same action name that LocalReceiver itself sends on, so this receiver
        // also gets its own re-sent broadcasts.
        intentFilter.addAction("com.melvozo.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because both objects are set only in initBroadcast.
        if (null != localBroadcastManager && null != localReceiver) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

    /**
     * Reacts only to broadcasts tagged with this screen's picker tag; anything else on the action
     * is ignored.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String nameDate = intent.getStringExtra("dataSource");
            if ("匿名帖子列表".equals(nameDate)) {
                // After 150 ms, opens TopicCreateNewActivity with the values 1 and {"0"}.
                new Handler().postDelayed(new Runnable() { //延迟
                    @Override
                    public void run() {
                        appContext.startActivity(TopicCreateNewActivity.class, TopicAnonymousActivity.this, 1, new String[]{"0"});
                    }
                }, 150);
                // Read now, while the incoming intent is at hand, so the delayed task below can
                // re-send it.
                String photoUrlJson = intent.getStringExtra("dataStr");
                // Runs 1200 ms after receipt, well after the 150 ms launch, so the create screen
                // is opened before the picked data is sent again.
                new Handler().postDelayed(new Runnable() { //延迟
                    @Override
                    public void run() {
                        Intent intent_h = new Intent("com.melvozo.select");
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("dataStr", photoUrlJson);
                        // The new tag differs from the one checked above, so when this broadcast
                        // comes back to LocalReceiver it is skipped and does not loop.
                        bundle1.putString("dataSource", "匿名");
                        intent_h.putExtras(bundle1);
                        LocalBroadcastManager.getInstance(TopicAnonymousActivity.this).sendBroadcast(intent_h);
                    }
                }, 1200);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for analytics; the same page name is ended in onPause so each start has a
        // matching end.
        MobclickAgent.onPageStart("匿名帖子页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("匿名帖子页面");
        MobclickAgent.onPause(this);
    }
}
