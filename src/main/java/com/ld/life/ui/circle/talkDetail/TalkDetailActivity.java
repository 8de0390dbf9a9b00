/*
 * Shows one discussion topic: a header with title, counts, creator and logo, a strip of
 * participant avatars, and two tabbed TalkDetailFrag lists. onCreate binds views, registers on
 * EventBus, then starts two independent GET requests. The detail response fills the header and
 * sets isCreator by comparing the creator's id with AppContext.TOKEN, and only then builds the
 * pager, so both fragments get that flag. A type-210 MessageEvent opens a full-screen popup menu.
 * Its rows send shield, top or recommend PUT requests, whose success handlers reload or trim the
 * fragments held in firstFrag and secondFrag.
 */
package com.ld.life.ui.circle.talkDetail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.CommonTabPagerAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.circleTalkDetail.Data;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.talkUsers.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.RoundImageView;
import com.ld.life.common.ZyDialog;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.CircleCreateActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题详情
 */


public class TalkDetailActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    /**
     * Set by getFragment for page 0 so network callbacks can remove items from it; null until the
     * pager creates that page.
     */
    private TalkDetailFrag firstFrag;
    /**
     * Page 1 fragment; reloaded or trimmed after recommend, shield and top actions, so it must
     * exist before any of those responses arrive.
     */
    private TalkDetailFrag secondFrag;
    private CommonTabPagerAdapter adapter;
    /**
     * Topic id taken from the launching intent's "key0" extra; used in every request URL and
     * passed to both fragments.
     */
    private String talkid;
    /**
     * The popup currently shown, or null; getPopWin uses it to toggle the popup closed.
     */
    private PopupWindow popWin;
    /**
     * Becomes true only when the topic creator's id matches the logged-in token; it is read when
     * fragments are created, so it must be settled before initFrag runs.
     */
    private boolean isCreator = false;
    /**
     * Stays null until the detail response arrives; until then createTopicImage opens nothing for
     * a logged-in user.
     */
    private String talkName;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.talkTitleText)
    TextView talkTitleText;
    @BindView(R.id.topicNumText)
    TextView topicNumText;
    @BindView(R.id.personNumText)
    TextView personNumText;
    @BindView(R.id.creatorText)
    TextView creatorText;
    @BindView(R.id.userImageLinear)
    LinearLayout userImageLinear;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.createTopicImage)
    ImageView createTopicImage;
    @BindView(R.id.createTopicImageBack)
    ImageView createTopicImageBack;
    @BindView(R.id.headBgText)
    TextView headBgText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talk_detail);
        // Status bar takes the same text_pink color that initView uses for the collapsing
        // toolbar's scrims.
        appContext.setStatusBarColor(TalkDetailActivity.this, getResources().getColor(R.color.text_pink), false);
        ButterKnife.bind(this);
        // Registration lets Event receive the popup requests; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    public void initView(){
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.tran_lucency));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.text_pink));
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.text_pink));

        appContext.setViewMarginToStatusBarRel(talkTitleText);

        // Header background covers 80dp plus the status bar; e.g. if dip2px scales by a density of
        // 3 and the status bar is 72px, the height is 240 + 72 = 312px.
        int height = JUtils.dip2px(80) + JUtils.getStatusBarHeight();
        headBgText.getLayoutParams().height = height;
    }

    public void initData(){
        // Read before the two requests below, because both URLs are built from it.
        talkid = getIntent().getStringExtra("key0");

        // createTopicImageBack has no width until laid out, so sizing waits for the first global
        // layout pass.
        createTopicImageBack.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the sizing runs a single time instead of on every later
                // layout.
                createTopicImageBack.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The foreground image becomes a centered square 25px narrower than its backdrop;
                // e.g. a 100px-wide backdrop gives a 75x75 image.
                int width =  createTopicImageBack.getWidth() - 25;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                createTopicImage.setLayoutParams(params);
            }
        });




        // The two requests are independent and their callbacks may arrive in either order.
        loadNetTalkDetail();
        loadNetTalkUsers();
    }

    public void initFrag(){
        // Two tab titles; the page count 2 passed to the adapter matches them, and getFragment
        // builds the page for each position.
        String[] items = {"广场","热门"};

        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), 2, Arrays.asList(items), this);
        // Registers this activity as the TabPagerListener whose getFragment supplies each page.
        adapter.setListener(this);
        viewpager.setAdapter(adapter);

        // Tabs take their titles from the adapter and stay in step with page swipes.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    /**
     * Builds a page whose arguments carry its position as "type", the topic id and the creator
     * flag, and keeps it in firstFrag or secondFrag so menu actions can reach it; any position
     * other than 0 is stored as secondFrag.
     */
    @Override
    public Fragment getFragment(int position) {
        TalkDetailFrag fragment = new TalkDetailFrag();
        Bundle b = new Bundle();
        b.putInt("type",position);
        b.putString("talkid",talkid);
        b.putBoolean("isCreator",isCreator);
        fragment.setArguments(b);
        if(position==0){
            firstFrag = fragment;
        }else{
            secondFrag = fragment;
        }
        return fragment;
    }

    /**
     * Tapping anywhere on the toolbar closes the screen.
     */
    @OnClick(R.id.toolbar)
    public void toolbar(){
        finish();
    }

    /**
     * The response is a JSON envelope with a DES-encrypted data field; code 0 means success, after
     * which the decrypted text is parsed as Data. Errors and non-zero codes leave the header
     * unfilled and the pager unbuilt.
     */
    public void loadNetTalkDetail(){
        String url = URLManager.getInstance().getURLTalkDetail(talkid);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void errorMsg(String errorMsg) {

            }

            @Override
            public void getStringData(String onSuccess) {
                EncryptionMain root = appContext.fromJson(onSuccess, EncryptionMain.class);
                if(root != null && root.getCode() == 0){
                    String strResult = DESUtil.decryptText(root.getData());
                    Data data = appContext.fromJson(strResult, Data.class);
                    if(data != null){
                        talkTitleText.setText(data.getTitle());
                        topicNumText.setText("主贴: " + data.getTopiccount() + "个");
                        personNumText.setText("参与: " + data.getUsercount() + "人");

                        // Nicknames of 15 or more characters are cut to their first 14; e.g. a
                        // 20-character name shows characters 0 to 13.
                        if(data.getNickname().length() < 15){
                            creatorText.setText("话题创建人: " + data.getNickname());
                        }else{
                            creatorText.setText("话题创建人: " + data.getNickname().substring(0,14));
                        }

                        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getLogo()),headImage);
                        // The creator's id is kept in the view tag so the click handler can open
                        // that user's page.
                        headImage.setTag(R.id.id_temp, data.getUserid());
                        headImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Guests are sent to login instead of the profile page.
                                if(appContext.isLogin()){
                                    appContext.startActivity(OtherPersonPageActivity2.class, TalkDetailActivity.this, new String[]{v.getTag(R.id.id_temp).toString()});
                                }else{
                                    appContext.goToLogin(TalkDetailActivity.this);
                                }
                            }
                        });

                        talkName = data.getTitle();
                        collapsingToolbar.setTitle(data.getTitle());

                        // The numeric user id is turned into text with +"" so it can be compared
                        // with the token string.
                        if(AppContext.TOKEN.equals(data.getUserid()+"")){
                            isCreator = true;
                        }

                        // The pager is built only here, after isCreator is known, so the fragments
                        // receive the final flag.
                        initFrag();
                    }
                }
            }

            @Override
            public void getBimtapData(Bitmap onSuccess) {

            }
        });
    }

    /**
     * Uses the same encrypted envelope; the decrypted text is a JSON array of participants, each
     * added to userImageLinear as an avatar. Nothing is cleared first, so each call appends to the
     * existing avatars.
     */
    public void loadNetTalkUsers(){
        String url = URLManager.getInstance().getURLTalkUsers(talkid);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void errorMsg(String errorMsg) {

            }

            @Override
            public void getStringData(String onSuccess) {
                EncryptionMain root = appContext.fromJson(onSuccess, EncryptionMain.class);
                if(root != null && root.getCode() == 0){
                    String strResult = DESUtil.decryptText(root.getData());
                    ArrayList<Datum> list = appContext.gson.fromJson(strResult, new TypeToken<ArrayList<Datum>>(){}.getType());
                    if(list != null){
                        for(final Datum datum : list){

                            ImageView imageView = new RoundImageView(TalkDetailActivity.this);
                            userImageLinear.addView(imageView);
                            // Each avatar is 40dp square with a 10dp gap on its right.
                            LinearLayout.LayoutParams l_para = new LinearLayout.LayoutParams(JUtils.dip2px(40), JUtils.dip2px(40));
                            l_para.rightMargin = JUtils.dip2px(10);
                            imageView.setLayoutParams(l_para);
                            // Logo URLs come encoded and are URL-decoded before loading.
                            ImageLoadGlide.loadImage(URLDecoder.decode(datum.getLogo()), imageView);


                            // The participant's id travels in the tag so the click handler opens
                            // that person's page, or login for guests.
                            imageView.setTag(R.id.id_temp, datum.getUserid());
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(appContext.isLogin()){
                                        startActivity(OtherPersonPageActivity2.class, null, v.getTag(R.id.id_temp).toString());
                                    }else{
                                        appContext.goToLogin(TalkDetailActivity.this);
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void getBimtapData(Bitmap onSuccess) {

            }
        });
    }

    /**
     * 获取下拉选项窗口
     *
     * @param type  0:第一个列表  1:第二个列表
     */
    protected void getPopWin(int type, final String cid, final int x, final int y, final int removePosition) {
        // Works as a toggle: an existing popup is always dismissed, and if it was visible the call
        // ends there. So the menu handlers' getPopWin(0, "", 0, 0, 0) just closes the open menu,
        // and a second event while the menu is open closes it too.
        if(popWin != null){
            boolean showing = popWin.isShowing();
            popWin.dismiss();
            popWin = null;
            if(showing){
                return;
            }
        }

        View view;
        // Type 0 inflates the first menu (shield or recommend); any other type inflates the second
        // (pin to top or cancel recommendation), matching the handlers below.
        if(type == 0){
            view = LayoutInflater.from(TalkDetailActivity.this).inflate(R.layout.pop_talk_detail_control_first, null);
        }else{
            view = LayoutInflater.from(TalkDetailActivity.this).inflate(R.layout.pop_talk_detail_control_second, null);
        }

        // Full-screen and focusable, so the whole inflated view covers the activity as a mask.
        popWin = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        //      允许弹窗超出屏幕范围
        popWin.setClippingEnabled(false);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        // Shown at 0,0 in the toolbar's window; the menu's position comes from the margins set
        // below.
        popWin.showAtLocation(toolbar, Gravity.NO_GRAVITY, 0, 0);

        View mask = view;
        // Any touch on the mask closes the popup; returning false leaves the touch unconsumed.
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                return false;
            }
        });

        LinearLayout linear = (LinearLayout) view.findViewById(R.id.linear);
        LinearLayout firstLinear = (LinearLayout) view.findViewById(R.id.firstLinear);
        LinearLayout secondLinear = (LinearLayout) view.findViewById(R.id.secondLinear);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The menu sits below the tapped y by 15dp plus the status bar height, and x is unused;
        // e.g. y 500, density 3 and a 72px status bar give 500 + 45 + 72 = 617px.
        params.topMargin = y + JUtils.dip2px(15) + JUtils.getStatusBarHeight();
        params.rightMargin = JUtils.dip2px(9);
        linear.setLayoutParams(params);

        firstLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First row: type 0 shields the item, type 1 pins it to the top, each with value
                // 1, and each logs its own analytics event.
                if(type == 0){
                    loadNetShield(cid, 1, removePosition);
                    MobclickAgent.onEvent(getApplicationContext(), "talkDetailShield");
                }else{
                    loadNetTop(cid, 1);
                    MobclickAgent.onEvent(getApplicationContext(), "talkDetailTopicToTop");
                }

                // popWin is still showing here, so this call takes the toggle path and only closes
                // the menu.
                getPopWin(0, "", 0, 0, 0);
            }
        });

        secondLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second row: type 0 sends recommend 1, type 1 sends 0 to cancel it.
                if(type == 0){
                    loadNetRecommend(cid, 1, removePosition);
                    MobclickAgent.onEvent(getApplicationContext(), "talkDetailRecommend");
                }else{
                    loadNetRecommend(cid, 0, removePosition);
                    MobclickAgent.onEvent(getApplicationContext(), "talkDetailRecommendCancel");
                }

                getPopWin(0, "", 0, 0, 0);
            }
        });
    }

    /**
     * Sends a PUT with no body. Network errors show as info; a non-zero code shows the server
     * message as an error. On code 0, recommend 1 reloads the second list, and 0 removes the entry
     * at removePosition from it.
     */
    public void loadNetRecommend(final String cid, final int recommend, final int removePosition){
        String url = URLManager.getInstance().getURLTalkDetailRecommendControl(talkid, cid, recommend);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }

            @Override
            public void getStringData(String onSuccess) {
                StatusMain root = appContext.fromJson(onSuccess, StatusMain.class);
                if(root != null && root.getCode() == 0){
                    mSVProgressHUD.showSuccessWithStatus(root.getMsg());

                    if(recommend == 1){
                        secondFrag.refresh();
                    }else{
                        secondFrag.removeItem(removePosition);
                    }
                }else if(root != null){
                    mSVProgressHUD.showErrorWithStatus(root.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap onSuccess) {

            }
        });
    }

    /**
     * On success the item leaves the first list at removePosition and the second list is reloaded;
     * failures are reported as in loadNetRecommend.
     */
    public void loadNetShield(String cid, int shield, int removePosition){
        String url = URLManager.getInstance().getURLTalkDetailShieldControl(talkid, cid, shield);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }

            @Override
            public void getStringData(String onSuccess) {
                StatusMain root = appContext.fromJson(onSuccess, StatusMain.class);
                if(root != null && root.getCode() == 0){
                    mSVProgressHUD.showSuccessWithStatus(root.getMsg());
                    firstFrag.removeItem(removePosition);
                    secondFrag.refresh();
                }else if(root != null){
                    mSVProgressHUD.showErrorWithStatus(root.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap onSuccess) {

            }
        });
    }

    /**
     * On success only the second list is reloaded; the first list is untouched.
     */
    public void loadNetTop(String cid, int top){
        String url = URLManager.getInstance().getURLTalkDetailTopControl(talkid, cid, top);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }

            @Override
            public void getStringData(String onSuccess) {
                StatusMain root = appContext.fromJson(onSuccess, StatusMain.class);
                if(root != null && root.getCode() == 0){
                    mSVProgressHUD.showSuccessWithStatus(root.getMsg());
                    secondFrag.refresh();
                }else if(root != null){
                    mSVProgressHUD.showErrorWithStatus(root.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap onSuccess) {

            }
        });
    }

    /**
     * Only event type 210 is handled. Data 0 opens the first menu and any other value the second;
     * the flag gives the item id, and the position is what a later remove uses. The cast expects
     * the data to be an Integer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 210:
                if((int)messageEvent.getData() == 0){
                    getPopWin(0, messageEvent.getFlag(), messageEvent.getX(), messageEvent.getY(), messageEvent.getPosition());
                }else{
                    getPopWin(1, messageEvent.getFlag(), messageEvent.getX(), messageEvent.getY(), messageEvent.getPosition());
                }
                break;
        }
    }

    @OnClick(R.id.createTopicImage)
    public void createTopicImage(){
        // Guests go to login. A logged-in user needs the topic title loaded and a bound phone
        // before CircleCreateActivity opens with "1", the topic id and the title.
        if(appContext.isLogin()){
            if(talkName != null){
                if(StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())){
                    new ZyDialog(TalkDetailActivity.this, "亲，您还没有绑定电话号", "跳转到绑定电话界面", "确定", "取消", new ZyDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            appContext.phoneBind(TalkDetailActivity.this);
                        }

                        @Override
                        public void onNoClick() {

                        }
                    }).showDialog();
                    // This return skips the analytics event below only for the unbound-phone path;
                    // every other path, including guests, logs talkDetailCreate.
                    return;
                }else{
                    startActivity(CircleCreateActivity.class, null, "1", talkid, talkName);
                }
            }
        }else{
            appContext.goToLogin(TalkDetailActivity.this);
        }
        MobclickAgent.onEvent(getApplicationContext(), "talkDetailCreate");
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("话题详情"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("话题详情"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity no longer receives MessageEvents.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
