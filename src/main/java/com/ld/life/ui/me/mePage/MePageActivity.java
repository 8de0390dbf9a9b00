/*
 * Builds a user's profile page: a collapsing header with avatar, name, sex, status and counts,
 * plus a four-page ViewPager driven by a hand-built tab row. onCreate binds the views, then
 * initTabView builds the tabs, initData fills the header from intent extras and attaches the
 * fragments, and initEvent links swipes back to the tabs. changeTab keeps the tab colours, the
 * edit button label and the delete bar in step with the shared fields curPagePosition and isEdit.
 * Each onResume refetches user info over the network, and show decrypts and renders it. Edit,
 * select-all, delete and save actions are posted as EventBus MessageEvents rather than made as
 * direct calls.
 */
package com.ld.life.ui.me.mePage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.CommonFragViewPageAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.userInfo.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.SGTextView;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.me.FriendActivity;
import com.ld.life.ui.me.MeUserInfoActivity;
import com.ld.life.ui.message.msgNew.MessageNewZanEvaAttenActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MePageActivity extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.nameText)
    SGTextView nameText;
    @BindView(R.id.sexImage)
    ImageView sexImage;
    @BindView(R.id.statusText)
    TextView statusText;
    @BindView(R.id.conBgImage)
    ImageView conBgImage;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tabLinear)
    LinearLayout tabLinear;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.editText)
    TextView editText;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.allSelectImage)
    ImageView allSelectImage;
    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.deleteLinear)
    LinearLayout deleteLinear;
    @BindView(R.id.headBottomText)
    TextView headBottomText;
    @BindView(R.id.zanCountText)
    TextView zanCountText;
    @BindView(R.id.fansCountText)
    TextView fansCountText;
    @BindView(R.id.zanLinear)
    LinearLayout zanLinear;
    @BindView(R.id.fansLinear)
    LinearLayout fansLinear;

    /**
     * Tab titles in page order; an index into this list is also the page index in fragmentList and
     * the tag set on each tab view.
     */
    private ArrayList<String> tabList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Only changeTab writes this, so it follows both tab taps and swipes; isShowBottomDeleteBar
     * and onViewClicked read it.
     */
    private int curPagePosition = 0;//当前选中的tab
    /**
     * Only flips while page 0 is current and is kept when switching away, so returning to page 0
     * restores the Cancel label and the delete bar.
     */
    private boolean isEdit = false;//默认动态不编辑
    //是否用网络返回的头像作为头像和背景
    private boolean isHeadBg = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_page_activity);
        //设置状态栏颜色和黑色字体的设置
        appContext.setStatusBarColor(this,0,true);
        //设置沉浸式和浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //绑定ButterKnife
        ButterKnife.bind(this);

        // Binding must come before these three calls because they all touch bound views; the tab
        // row is built first so changeTab(0) has tabs to style, and the page listener is added
        // after the adapter is set.
        initTabView();
        initData();
        initEvent();
    }
    /**
     * Inflates one tablayout_item per title into tabLinear; all items share one params object with
     * weight 1 and a 50dp height, so the four tabs split the row equally.
     */
    public void initTabView(){
        tabList.add("动态");
        tabList.add("问答");
        tabList.add("评论");
        tabList.add("资料");
        //设置tab
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, JUtils.dip2px(50));
        layoutParams.weight = 1;

        for (int i = 0; i < tabList.size(); i++) {
            View view = View.inflate(this,R.layout.tablayout_item,null);
            tabLinear.addView(view);

            view.setLayoutParams(layoutParams);

            RelativeLayout selectRel = view.findViewById(R.id.selectRel);
            TextView selectText = view.findViewById(R.id.selectText);
            selectText.setText(tabList.get(i));

            // The index is stored as the tag and parsed back in the listener, so a single listener
            // body serves every tab.
            selectRel.setTag(i);
            selectRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = Integer.parseInt(view.getTag().toString());
                    // The tap restyles the tab at once; setCurrentItem then fires onPageSelected,
                    // which calls changeTab again with the same position when the page actually
                    // changes.
                    changeTab(position);
                    viewpager.setCurrentItem(position);
                }
            });
        }
        //默认设置
        changeTab(0);
    }
    /**
     * Posts MessageEvent code 421 carrying the position, stores it, updates the delete bar, then
     * recolours every tab: pink text and a visible underline for the selected one, black text and
     * a hidden underline for the rest. Repeat calls with the same position redo the same view
     * state, apart from posting the event again.
     */
    public void changeTab(int position){
        EventBus.getDefault().post(new MessageEvent<Integer>(421,"",position));
        // Must be stored before isShowBottomDeleteBar, which reads curPagePosition rather than the
        // argument.
        curPagePosition = position;
        //是否展示底部删除栏
        isShowBottomDeleteBar();
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            TextView selectText = tabLinear.getChildAt(i).findViewById(R.id.selectText);
            TextView selectLineText = tabLinear.getChildAt(i).findViewById(R.id.selectLineText);

            if(position==i){
                selectLineText.setVisibility(View.VISIBLE);
                selectLineText.setBackgroundColor(getResources().getColor(R.color.text_pink));
                selectText.setTextColor(getResources().getColor(R.color.text_pink));
            }else{
                selectLineText.setVisibility(View.GONE);
                selectText.setTextColor(getResources().getColor(R.color.black));
            }
        }
        // Page 0 shows Edit or Cancel depending on isEdit, pages 1 and 2 get an empty label, and
        // page 3 shows Save; any other position keeps the previous label.
        switch (position){
            case 0:
                if(isEdit){
                    //编辑
                    editText.setText("取消");
                }else{
                    editText.setText("编辑");
                }
                break;
            case 1:
                editText.setText("");
                break;
            case 2:
                editText.setText("");
                break;
            case 3:
                editText.setText("保存");
                break;
        }
    }
    /**
     * Shows deleteLinear only while page 0 is current and edit mode is on; for example,
     * curPagePosition 3 with isEdit true hides it.
     */
    public void isShowBottomDeleteBar(){
        if(curPagePosition==0 && isEdit){
            deleteLinear.setVisibility(View.VISIBLE);
        }else{
            deleteLinear.setVisibility(View.GONE);
        }
    }
    public void initData(){

        // The layout is drawn under the status bar (LAYOUT_FULLSCREEN in onCreate), so the back
        // and edit buttons are pushed down by its height.
        appContext.setViewMarginToStatusBarRel(barBack);
        appContext.setViewMarginToStatusBarRel(editText);
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));

        String headImageUrl = getIntent().getStringExtra("key0");
        String nameStr = getIntent().getStringExtra("key1");
        String uuid = getIntent().getStringExtra("key2");
        // Only a non-empty URL counts; otherwise the avatar and background wait for show to fill
        // them from the network logo.
        if(!StringUtils.isEmpty(headImageUrl)){
            isHeadBg = false;
            ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(headImageUrl),headImage);
            nameText.setText(nameStr);
            GlideImageLoad.loadImageGsToImage(StringUtils.getURLDecoder(headImageUrl),conBgImage);
        }

        // Fragments are added in tab order; only the first receives the uuid extra, passed on
        // under key0.
        MeTopicListFrag meTopicListFrag = new MeTopicListFrag();
        Bundle bundle = new Bundle();
        bundle.putString("key0",uuid);
        meTopicListFrag.setArguments(bundle);
        fragmentList.add(meTopicListFrag);

        fragmentList.add(new MeQuestionListFrag());
        fragmentList.add(new MeEvaListFrag());
        fragmentList.add(new MePageUserInfoFrag());

        CommonFragViewPageAdapter commonFragViewPageAdapter = new CommonFragViewPageAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(commonFragViewPageAdapter);
        // A limit equal to the page count keeps all four fragments alive once created, so
        // switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(fragmentList.size());
    }
    public void initEvent(){
        // Only onPageSelected does work, so a swipe goes through the same changeTab as a tap.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 读取用户信息
     */
    public void loadNetUserInfo(){
        // Fetches the user identified by AppContext.TOKEN with the special sign; success goes to
        // show, and failures leave the header as it was.
        String url = URLManager.getInstance().getURLUserInfo(AppContext.TOKEN);

        VolleyUtils.getInstance().okGetRequestMethod(url, URLManager.getInstance().getSpecialSign(), new StringCallBack() {
            @Override
            public void getStringData(String data) {
                show(data);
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
     * Parses the response envelope and, only when its code is 0, DES-decrypts the data field and
     * parses it into Data before filling the header; any other code leaves the views untouched.
     */
    public void show(String data){
        EncryptionMain homeConfig = appContext.gson.fromJson(data, EncryptionMain.class);
        if(homeConfig.getCode()==0){
            String decrypData = DESUtil.decryptText(homeConfig.getData());
            Data userInfo = appContext.gson.fromJson(decrypData, Data.class);

            // Skipped when initData already set the avatar and background from the intent.
            if(isHeadBg){
                ImageLoadGlide.loadCircleImage(StringUtils.getURLDecoder(userInfo.getLogo()),headImage);
                GlideImageLoad.loadImageGsToImage(StringUtils.getURLDecoder(userInfo.getLogo()),conBgImage);
            }

            nameText.setText(userInfo.getNickname());
            // Prefixing an empty string turns the numeric counts into text, so setText takes a
            // string and not a resource id.
            zanCountText.setText(""+userInfo.getGoodcount());
            fansCountText.setText(""+userInfo.getFanscount());

            // Status comes from SharedPreUtil, not from the response, and is parsed as an int; 0,
            // 1 and 2 map to preparing for pregnancy, pregnant and baby born, and any other value
            // leaves the text unchanged.
            int pregeat = Integer.parseInt(SharedPreUtil.getInstance().getPreUserStatus());
            switch (pregeat){
                case 0:
                    statusText.setText("准备怀孕");
                    break;
                case 1:
                    statusText.setText("怀孕中");
                    break;
                case 2:
                    statusText.setText("宝宝已出生");
                    break;
            }

            // Sex 0, 1 and 2 pick the unset, male and female icons; any other value keeps the
            // current image.
            switch (userInfo.getSex()){
                case 0:
                    sexImage.setImageDrawable(getResources().getDrawable(R.drawable.user_sex_no));
                    break;
                case 1:
                    sexImage.setImageDrawable(getResources().getDrawable(R.drawable.user_sex_men));
                    break;
                case 2:
                    sexImage.setImageDrawable(getResources().getDrawable(R.drawable.user_sex_women));
                    break;
            }
            //底部图片或者色块
            if(StringUtils.isEmpty(userInfo.getUserUseMsg().getDownColourPic())){
                // With no colour picture the level badge is hidden; otherwise it shows levelname
                // over a background loaded from the decoded URL.
                headBottomText.setVisibility(View.GONE);
            }else{
                headBottomText.setVisibility(View.VISIBLE);
                headBottomText.setText(userInfo.getUserUseMsg().getLevelname());
                ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(userInfo.getUserUseMsg().getDownColourPic()),headBottomText);
            }
            //设置名字样式
            if(StringUtils.isEmpty(userInfo.getUserUseMsg().getRgb())){
                //没有描边修饰
                nameText.setStyle("#FFFFFF","#FFFFFF","#FFFFFF",0,0);
            }else{
                // Rgb is a comma-separated triple; for example "255,102,153" gives
                // Color.rgb(255,102,153). That colour fills the second and third style arguments,
                // and the first number becomes 2 instead of 0.
                String[] cor = userInfo.getUserUseMsg().getRgb().split(",");
                int color = Color.rgb(Integer.parseInt(cor[0]), Integer.parseInt(cor[1]), Integer.parseInt(cor[2]));
                nameText.setStyle("#FFFFFF",color,color,2,0);
            }
        }
    }

    /**
     * One handler for the seven clickable views, dispatched by id; zanLinear and fansLinear open
     * list screens with fixed string arguments, headImage opens the user info screen, and barBack
     * finishes.
     */
    @OnClick({R.id.zanLinear, R.id.headImage, R.id.editText, R.id.allSelectImage, R.id.deleteText,R.id.barBack,R.id.fansLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zanLinear:
                appContext.startActivity(MessageNewZanEvaAttenActivity.class,this,new String[]{"2"});
                break;
            case R.id.headImage:
                startActivity(MeUserInfoActivity.class,null);
                break;
            case R.id.editText:
                // On page 0 this toggles isEdit and the label and posts mePageActivityDtEdit or
                // mePageActivityDtCancel; on page 3 it posts mePageActivitySave; on pages 1 and 2
                // it only refreshes the delete bar.
                if(curPagePosition==0){
                    if(isEdit){
                        isEdit = false;
                        editText.setText("编辑");
                        EventBus.getDefault().post(new MessageEvent<String>(-1,"mePageActivityDtCancel",null));
                    }else{
                        isEdit = true;
                        editText.setText("取消");
                        EventBus.getDefault().post(new MessageEvent<String>(-1,"mePageActivityDtEdit",null));
                    }
                }else if(curPagePosition==3){
                    EventBus.getDefault().post(new MessageEvent<String>(-1,"mePageActivitySave",null));
                }
                //展示删除底部栏
                isShowBottomDeleteBar();
                break;
            case R.id.barBack:
                finish();
                break;
            case R.id.allSelectImage:
                // The checked state is not kept in a field but read back from the image by
                // comparing ConstantState objects, which match when both drawables come from
                // user_select_no. Unchecked flips to checked and posts mePageActivityAllSelect;
                // anything else flips to unchecked and posts mePageActivityAllSelectNo.
                Drawable.ConstantState drawable = allSelectImage.getDrawable().getConstantState();
                Drawable.ConstantState drawable2 = getResources().getDrawable(R.drawable.user_select_no).getConstantState();
                if(drawable==drawable2){
                    allSelectImage.setImageDrawable(getResources().getDrawable(R.drawable.user_select));
                    EventBus.getDefault().post(new MessageEvent<String>(-1,"mePageActivityAllSelect",null));
                }else{
                    allSelectImage.setImageDrawable(getResources().getDrawable(R.drawable.user_select_no));
                    EventBus.getDefault().post(new MessageEvent<String>(-1,"mePageActivityAllSelectNo",null));
                }
                break;
            case R.id.deleteText:
                // Only posts mePageActivityDelete; isEdit, the labels and the delete bar stay as
                // they are.
                EventBus.getDefault().post(new MessageEvent<String>(-1,"mePageActivityDelete",null));
                break;
            case R.id.fansLinear:
                appContext.startActivity(FriendActivity.class,this,new String[]{"fans","1"});
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches user info each time the page returns to
        // the foreground.
        loadNetUserInfo();
        MobclickAgent.onPageStart("用户主页页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so the analytics page session opened there is
        // closed.
        MobclickAgent.onPageEnd("用户主页页面");
        MobclickAgent.onPause(this);
    }
}
