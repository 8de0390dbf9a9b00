/*
 * Builds the "me" tab as a LinearLayout that wraps an inflated layout in an over-scroll container,
 * then fills it from stored preferences and several network requests: the user profile, a simple
 * profile carrying the default baby id, a tool grid and a cart count. Stored values in
 * SharedPreUtil drive most branches, chiefly the user status string, the VIP record and the
 * default baby id. The responses rewrite those values, so the request handlers and the click
 * handlers share that state. EventBus messages trigger reloads while the view is registered, and
 * pull-to-refresh re-runs the same initial load. A middle ad slot is loaded through AppContext,
 * and the scroll position and a 350 ms debounced notice decide when it is loaded again.
 */
package com.ld.life.ui.me;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeTool.Datum;
import com.ld.life.bean.homeTool.HomeToolMain;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.shopCarAllCount.ShopCarAllCount;
import com.ld.life.bean.user.userInfoMenu.UserInfoMenuData;
import com.ld.life.bean.user.userInfoMenu.UserUseMsg;
import com.ld.life.bean.userInfoSimple.SimpleData;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.share.Share;
import com.ld.life.db.DbUtil;
import com.ld.life.lifecycle.LifeStageCoordinator;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.course.CourseCompleteBuyListActivity;
import com.ld.life.ui.diary.DiaryBabyActivity;
import com.ld.life.ui.diary.DiaryBabyListActivity;
import com.ld.life.ui.diary.DiaryBabyPregActivity;
import com.ld.life.ui.diary.DiaryDetailActivity;
import com.ld.life.ui.me.collect.MeCollectActivity;
import com.ld.life.ui.me.downLoad.AudioDownLoadActivity;
import com.ld.life.ui.me.integral.IntegralActivity;
import com.ld.life.ui.me.mePage.MePageActivity;
import com.ld.life.ui.me.medal.MedalActivity;
import com.ld.life.ui.me.set.SetActivity;
import com.ld.life.ui.me.vip.VipActivity;
import com.ld.life.ui.message.MsgPrivateActivity;
import com.ld.life.ui.message.msgNew.MessageNewActivity;
import com.ld.life.ui.message.msgNew.MessageNewZanEvaAttenActivity;
import com.ld.life.ui.shop.CarActivity;
import com.ld.life.ui.shop.CouponsNewActivity;
import com.ld.life.ui.shop.orderList.OrderListActivity;
import com.ld.life.ui.shop.shopActivity.ShopActivity;
import com.ld.life.ui.statuschoice.StatusChoiceActivity;
import com.ld.life.ui.statuschoice.preged.BabyBornActivity;
import com.ld.life.ui.statuschoice.preging.ExpectDateEditActivity;
import com.ld.life.ui.statuschoice.pregpre.PreparePregnancyActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的模块
 */
public class MeView extends LinearLayout {
    @BindView(R.id.msgCountText)
    TextView msgCountText;
    @BindView(R.id.meIntegralHint)
    ImageView meIntegralHint;
    @BindView(R.id.meStatusChangeText)
    TextView meStatusChangeText;
    @BindView(R.id.carTipText)
    TextView carTipText;
    @BindView(R.id.carCountText)
    TextView carCountText;
    @BindView(R.id.shopHintImage)
    ImageView shopHintImage;
    @BindView(R.id.meStatusChangeLinear)
    LinearLayout meStatusChangeLinear;
    @BindView(R.id.bindPhoneLinear)
    LinearLayout bindPhoneLinear;
    @BindView(R.id.shopRootLinear)
    LinearLayout shopRootLinear;
    @BindView(R.id.shopLinear)
    LinearLayout shopLinear;
    @BindView(R.id.inviteText)
    TextView inviteText;
    @BindView(R.id.inviteImage)
    ImageView inviteImage;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.crownImage)
    ImageView crownImage;
    /**
     * Besides showing the avatar, this view carries the logo URL and nickname as tags set in
     * showInfo, which the mePage click reads back to open the personal page.
     */
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.headLinear)
    LinearLayout headLinear;
    @BindView(R.id.signText)
    TextView signText;
    @BindView(R.id.signCountText)
    TextView signCountText;
    @BindView(R.id.userInfoLinear)
    LinearLayout userInfoLinear;
    @BindView(R.id.headBottomText)
    TextView headBottomText;
    @BindView(R.id.headBgRel)
    RelativeLayout headBgRel;
    @BindView(R.id.recyclerViewList)
    RecyclerView recyclerViewList;
    @BindView(R.id.remindRel)
    RelativeLayout remindRel;
    @BindView(R.id.goToRemindText)
    TextView goToRemindText;
    @BindView(R.id.toolLinear)
    LinearLayout toolLinear;
    @BindView(R.id.userHintText)
    TextView userHintText;
    @BindView(R.id.inviteRel)
    RelativeLayout inviteRel;
    @BindView(R.id.zanCountText)
    TextView zanCountText;
    @BindView(R.id.fansCountHintText)
    TextView fansCountHintText;
    @BindView(R.id.zanCountHintText)
    TextView zanCountHintText;
    @BindView(R.id.fansCountText)
    TextView fansCountText;
    /**
     * Found by id rather than bound. loadMiddleAd fills or hides it and also stores it as adView
     * for the scroll check.
     */
    private ViewGroup adLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    //广告控制
    private boolean adVisible = true;
    /**
     * Becomes true once an ad load has been requested while the slot is scrolled past, or forced
     * by a notice. While it is true, scrolling past the slot and non-zero notices request no
     * further loads; it is cleared when the slot scrolls back into view or a 0 notice arrives
     * while visible.
     */
    private boolean adReady = false;
    /**
     * Running sum of RecyclerView scroll deltas since the last pull-to-refresh, compared with the
     * ad container's top edge. Example: deltas of 120, 200 and -50 give 270, which counts as
     * scrolled past a container whose top is 250.
     */
    private int scrollY = 0;
    /**
     * Null until the first loadMiddleAd call, so the scroll listener skips the visibility check
     * before then.
     */
    private ViewGroup adView;
    /**
     * Created with no explicit looper, so it posts to the looper of the thread that constructs the
     * view.
     */
    private final Handler middleAdDebounceHandler = new Handler();
    /**
     * Holds the value from the latest mainNoticeRefreshMiddleAd call. The MIN_VALUE start is never
     * applied, because the runnable is only posted after this field has been assigned.
     */
    private int pendingMiddleAdPosition = Integer.MIN_VALUE;
    /**
     * Reads the field when it runs rather than capturing an argument, so when several notices
     * arrive within the delay, only the last one is applied.
     */
    private final Runnable middleAdDebounceRunnable = new Runnable() {
        @Override
        public void run() {
            applyMainNoticeRefreshMiddleAd(pendingMiddleAdPosition);
        }
    };
    private Context context;
    private AppContext appContext;
    /**
     * When true, loadMiddleAd skips requesting the non-VIP ad, and the container keeps whatever it
     * already holds.
     */
    private boolean isAdMiddleTopDislike = false;

    /**
     * Both constructors end in setupView, so a view created in code and one inflated from XML get
     * the same content and subscriptions.
     */
    public MeView(Context context) {
        super(context);
        setupView(context);
    }

    public MeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Must run before any other method, because every bound field, appContext and adLinear are
     * assigned here.
     */
    public void setupView(Context context) {
        this.context = context;
        // The cast requires the application object to be an AppContext; any other application
        // class throws a ClassCastException here.
        appContext = (AppContext) getContext().getApplicationContext();
        View view = View.inflate(getContext(), R.layout.tab_view_me, null);
        // The inflated layout is not added directly. It goes inside an OverScrollView that fills
        // this view in both directions.
        OverScrollView overScrollView = new OverScrollView(getContext(), view);
        addView(overScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overScrollView.setBackColor(getContext().getResources().getColor(R.color.bg_color));
        // Binds against the inflated layout rather than this view, so every @BindView id and
        // @OnClick id must exist in tab_view_me.
        ButterKnife.bind(this, view);
        //注册到事件分发中心
        if (!EventBus.getDefault().isRegistered(MeView.this)) {
            // The isRegistered guard matters because EventBus refuses to register the same
            // subscriber twice, and onAttachedToWindow registers again. Registering here lets
            // events arrive before the first attach.
            EventBus.getDefault().register(MeView.this);
        }
        adLinear = view.findViewById(R.id.adLinear);
        // initDate posts the network loads, and initEvent installs listeners on the bound refresh
        // layout and list; both rely on the binding above having run.
        initDate();
        initEvent();
    }

    @Override
    protected void onAttachedToWindow() {
        // Registers again after a detach, so that events resume when the view returns to a window.
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(MeView.this)) {
            EventBus.getDefault().register(MeView.this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops event handling while the view is off-window; the EventBus
        // default instance would otherwise keep this view referenced.
        if (EventBus.getDefault().isRegistered(MeView.this)) {
            EventBus.getDefault().unregister(MeView.this);
        }
        super.onDetachedFromWindow();
    }

    //初始化数据
    public void initDate() {
        // Runs at once from the stored VIP record, so the header has the right background before
        // any network answer.
        changeHeadBg();
        // View.post defers these calls to the UI queue, and they run after attach if the view is
        // not yet attached, so the first layout pass is not blocked.
        post(new Runnable() {
            @Override
            public void run() {
                // -1 is below 1, so this call marks the ad ready only if the slot is already
                // scrolled past.
                loadMiddleAd(-1);
                refreshUserInfo();
                loadNetHeadTool();
                loadNetCarAllCount();
            }
        });
    }

    //刷新用户信息
    public void refreshUserInfo() {
        // An empty token means logged out. The header then shows the login hint and placeholder
        // avatar, hides the profile rows and resets the VIP record, and no profile request is
        // sent.
        if (AppContext.TOKEN.equals("")) {
            ImageLoadGlide.loadImageDrawable(R.drawable.image_place, headImage);
            userHintText.setVisibility(VISIBLE);
            userInfoLinear.setVisibility(GONE);
            headBottomText.setVisibility(GONE);
            remindRel.setVisibility(GONE);
            // Collapses the phone-binding row to 50dp, matching the height used when the reminder
            // is dismissed.
            bindPhoneLinear.getLayoutParams().height = JUtils.dip2px(50);
            //清除vip标志
            SharedPreUtil.getInstance().setVipRecord("0");
            // Runs after the VIP record is reset to "0", so the header switches to the non-VIP
            // background and hides the crown.
            changeHeadBg();
        } else {
            // With a token, both profile requests start. Their answers arrive later, so the status
            // block below still works from the stored status.
            userHintText.setVisibility(GONE);
            userInfoLinear.setVisibility(VISIBLE);
            //刷新用户信息
            loadNetUserInfo();
            loadNetUserInfoSimple();

        }
        //状态变化图标（0备孕中，1孕中，2宝宝已出生）
        if (!SharedPreUtil.getInstance().getPreUserStatus().equals("")) {
            // Parses the stored status string as an int. Values 0, 1 and 2 pick the icon and
            // label, and any other number leaves the label unchanged. showInfo later replaces this
            // text with the server's marks string.
            int currentStatus = Integer.parseInt(SharedPreUtil.getInstance().getPreUserStatus());
            switch (currentStatus) {
                case 0:
                    meStatusChangeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_status_pregpre, 0, 0, 0);
                    meStatusChangeText.setCompoundDrawablePadding(JUtils.dip2px(10));
                    meStatusChangeText.setText("备孕中");
                    break;
                case 1:
                    meStatusChangeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_status_preging, 0, 0, 0);
                    meStatusChangeText.setCompoundDrawablePadding(JUtils.dip2px(10));
                    meStatusChangeText.setText("怀孕中");
                    break;
                case 2:
                    meStatusChangeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_status_preged, 0, 0, 0);
                    meStatusChangeText.setCompoundDrawablePadding(JUtils.dip2px(10));
                    meStatusChangeText.setText("宝宝已出生");
                    break;
            }
        }
        //商城功能
        if (SharedPreUtil.getInstance().getPreUserStatus().equals("0")) {
            // The shop row is shown only in status "0"; every other status hides it.
            shopRootLinear.setVisibility(VISIBLE);
            // The hint image needs three things: the shop switch is not "0", the tab-shop-image
            // flag is "1", and the saved click time differs from the current time string. The
            // shopLinear click saves that string, which hides the hint until the string changes.
            if (!"0".equals(SharedPreUtil.getInstance().getShopControl())) {//(0关，1开)
                if ("1".equals(SharedPreUtil.getInstance().getTabShopImage())) {
                    if (!SharedPreUtil.getInstance().getTabShopImageClickTime().equals(StringUtils.getCurrentTimeType(1))) {
                        //显示提示图
                        final Data data = appContext.getAppConfig();
                        if (data != null) {
                            if (data.getContentConfig() != null) {
                                if (!StringUtils.isEmpty(data.getContentConfig().getTabShopImageUrl())) {
                                    shopHintImage.setVisibility(VISIBLE);
                                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(data.getContentConfig().getTabShopImageUrl()), shopHintImage);
                                    // Only the width is forced to 40dp; the height stays as the
                                    // layout defines it.
                                    shopHintImage.getLayoutParams().width = JUtils.dip2px(40);
                                }
                            }
                        }
                    }
                }

            }
        } else {
            shopRootLinear.setVisibility(GONE);
        }
    }

    //loadNetUserInfo
    public void loadNetUserInfo() {
        // Errors are ignored, so a failed request leaves the header as it was last shown.
        ModelImpl.getInstance().loadNetUserInfoMenu(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String successMsg) {
                showInfo(successMsg);
            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }

    //显示用户信息
    public void showInfo(String data) {
        // The response is an envelope whose data field holds DES-encrypted JSON. A null parse
        // result ends the method with no change.
        EncryptionMain main = (EncryptionMain) appContext.fromJson(data, EncryptionMain.class);
        if (main == null) {
            return;
        }
        // Only code 0 is handled; any other code leaves the view untouched.
        if (main.getCode() == 0) {
            data = DESUtil.decryptText(main.getData());
            final UserInfoMenuData menuData = (UserInfoMenuData) appContext.fromJson(data, UserInfoMenuData.class);
            // A server type that differs from the stored status means the life stage changed
            // elsewhere. The block finalizes that transition and opens MainActivity, returning
            // before any header field is updated. Example: stored "1" and server type 2 call
            // finalizeTransition with "1" and "2", then start MainActivity.
            if (menuData != null) {
                //用户状态变化，跳转到首页
                if (!("" + menuData.getType()).equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                    //备孕状态设置母月经为本地存储最新一条记录
                    if (menuData.getType() == 0) {
                        DbUtil.getInstance().applyLatestMensRecordToSpIfMissing();
                        //发送最新的月经数据到状态变更页面
                        EventBus.getDefault().post(new MessageEvent(664));
                    }
                    // Runs while the stored status is still the old one and before
                    // finalizeTransition, so leaving state "0" without a saved ovulation time
                    // stores AppContext's value first.
                    if ("0".equals(SharedPreUtil.getInstance().getPreUserStatus()) && StringUtils.isEmpty(SharedPreUtil.getInstance().getOvuTime())) {
                        SharedPreUtil.getInstance().setOvuTime(appContext.getOvu());
                    }
                    //完成状态切换
                    String beforeStatus = SharedPreUtil.getInstance().getPreUserStatus();
                    String currentStatus = "" + menuData.getType();
                    LifeStageCoordinator.finalizeTransition(getContext(), beforeStatus, currentStatus, "me_view_status");
                    //跳转到首页
                    appContext.startActivity(MainActivity.class, getContext());
                    // Returning here skips the rest of showInfo, so the header keeps its old
                    // values until the next load.
                    return;
                }
                //受孕日期设置
                if ("0".equals(SharedPreUtil.getInstance().getPreUserStatus()) && StringUtils.isEmpty(SharedPreUtil.getInstance().getOvuTime())) {
                    // Reached only when the stored status matches the server type, so this covers
                    // a user who is already in state "0" and has no ovulation time saved.
                    SharedPreUtil.getInstance().setOvuTime(appContext.getOvu());
                }
                //头像
                headImage.setTag(R.id.id_temp, menuData.getLogo());
                // Both tags are set before the image load, so the mePage click can read them even
                // while the avatar is still downloading.
                headImage.setTag(R.id.id_temp1, menuData.getNickname());
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(menuData.getLogo()), headImage);
                //用户昵称
                nameText.setText(menuData.getNickname());
                //绑定手机号提示修改
                if (StringUtils.isEmpty(menuData.getPhone())) {
                    // An empty phone shows the binding reminder and lets the row wrap its content
                    // so the reminder fits.
                    remindRel.setVisibility(VISIBLE);
                    bindPhoneLinear.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                } else {
                    // Collapses the row to 50dp only when the reminder is currently visible, so a
                    // row that is already collapsed is not touched again.
                    if (remindRel.getVisibility() == VISIBLE) {
                        remindRel.setVisibility(GONE);
                        bindPhoneLinear.getLayoutParams().height = JUtils.dip2px(50);
                    }
                }
                //底部图片勋章等级
                final UserUseMsg useMsg = menuData.getUserUseMsg();
                // useMsg is dereferenced directly, so the menu data must contain that block. An
                // empty colour picture hides the level badge under the avatar.
                if (StringUtils.isEmpty(useMsg.getDownColourPic())) {
                    headBottomText.setVisibility(GONE);
                } else {
                    headBottomText.setVisibility(VISIBLE);
                    headBottomText.setText(useMsg.getLevelname());
                    ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(useMsg.getDownColourPic()), headBottomText);
                }
                //用户名称
                if (StringUtils.isEmpty(useMsg.getRgb())) {
                    nameText.setTextColor(Color.WHITE);
                } else {
                    //昵称颜色
                    String[] rgb = useMsg.getRgb().split(",");
                    // The rgb string must hold at least three comma-separated integers. Example:
                    // "255,128,0" gives Color.rgb(255, 128, 0); extra parts are ignored.
                    int color = Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    nameText.setTextColor(color);
                }
                //头部状态显示
                if ("0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                    // The stored status equals the server type here because a mismatch returned
                    // above. Statuses "1" and "2" append the marks string, and any other value
                    // leaves signText unchanged.
                    signText.setText("备孕中");
                } else if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                    signText.setText("怀孕中: " + menuData.getMarks());
                } else if ("2".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                    signText.setText("育儿中: " + menuData.getMarks());
                }
                // With no linked partner object, the row invites one. Sex 1 gets the texts
                // inviting a female partner or mother; any other value gets the male versions.
                if (menuData.getMyObject() == null) {
                    if (menuData.getSex() == 1) {//用户性别
                        if ("0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                            inviteText.setText("邀请女友，一起关注经期状态");
                        } else {
                            inviteText.setText("邀请宝妈，共同关注宝宝成长");
                        }
                    } else {
                        if ("0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                            inviteText.setText("邀请男友，一起关注经期状态");
                        } else {
                            inviteText.setText("邀请宝爸，共同关注宝宝成长");
                        }
                    }
                    inviteImage.setImageResource(R.drawable.me_invite_image_space);
                    //记录邀请的链接
                    SharedPreUtil.getInstance().setRelativeInviteUrl(menuData.getShare_url());
                    SharedPreUtil.getInstance().setRelativeInviteLogo(menuData.getLogo());
                    // Posted only after the invite URL and logo are saved, so anything handling
                    // event 570 finds them already stored.
                    EventBus.getDefault().post(new MessageEvent(570));

                    // Replaces any earlier listener on each showInfo call. Sharing needs the app
                    // config and its content config, and does nothing when either is null; the
                    // popup is anchored on signText.
                    inviteText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Data appConfig = appContext.getAppConfig();
                            if (appConfig != null) {
                                if (appConfig.getContentConfig() != null) {
                                    Share.getInstance().setAllData(getContext(), appContext, appConfig.getContentConfig().getMeInviteTitle(), appConfig.getContentConfig().getMeInviteDesc(), menuData.getShare_url(), menuData.getLogo());
                                    Share.getInstance().setHiddenJubao();
                                    Share.getInstance().getPopupWindow(signText);
                                }
                            }
                        }
                    });
                } else {
                    // With a linked partner, the row becomes a chat entry showing the partner's
                    // round avatar instead of the invite image.
                    if (menuData.getSex() == 1) {//用户性别
                        inviteText.setText("和宝妈聊天");
                    } else {
                        inviteText.setText("和宝爸聊天");
                    }
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(menuData.getMyObject().getLogo()), inviteImage);
                    inviteText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The partner's user id is passed as its string form, the only
                            // argument given to MsgPrivateActivity.
                            appContext.startActivity(MsgPrivateActivity.class, getContext(), new String[]{"" + menuData.getMyObject().getUserid()});
                        }
                    });
                }
                //连续签到天数
                signCountText.setText("" + menuData.getContinuity_sign_days());
                //点赞数量
                zanCountText.setText("" + menuData.getGoodcount());
                //粉丝数量
                fansCountText.setText("" + menuData.getFanscount());
                //用户性别
                SharedPreUtil.getInstance().setUserSex("" + menuData.getSex());
                // Overwrites the status label chosen in refreshUserInfo with the server's marks
                // string, while the icon set there stays.
                meStatusChangeText.setText(menuData.getMarks());
                // Both VIP flags are saved before changeHeadBg, which reads getVipRecord and so
                // reflects the value just stored.
                SharedPreUtil.getInstance().setVipRecord("" + menuData.getIspurchase());
                SharedPreUtil.getInstance().setUserVipRecord("" + menuData.getIspermanent());
                changeHeadBg();
                //记录用户资料
                SharedPreUtil.getInstance().setUserHeadImage(menuData.getLogo());
                SharedPreUtil.getInstance().setUserName(menuData.getNickname());
                SharedPreUtil.getInstance().setUserMarks(menuData.getMarks());
                //绑定手机号判断
                final Data appConfig = appContext.getAppConfig();
                if (appConfig != null) {
                    if (appConfig.getContentConfig() != null) {
                        // A config flag of 1 stores the real phone, which may be empty. Any other
                        // flag stores a fixed non-empty number, and with no config or content
                        // config nothing is written.
                        if (appConfig.getContentConfig().getIsCheckBindPhone() == 1) {
                            SharedPreUtil.getInstance().setUserBindPhone(menuData.getPhone());
                        } else {
                            SharedPreUtil.getInstance().setUserBindPhone("123456789");
                        }
                    }
                }
            }
        }
    }

    //vip显示
    public void changeHeadBg() {
        // Only "1" counts as VIP. VIP gets the red background, a crown and 1dp padding around the
        // avatar; any other value gets the pink background, no crown and no padding.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {//判断是否为vip
            headBgRel.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gradual_45_red_s_to_red));
            crownImage.setVisibility(VISIBLE);
            headLinear.setPadding(JUtils.dip2px(1), JUtils.dip2px(1), JUtils.dip2px(1), JUtils.dip2px(1));
            // Posted on every VIP pass, and changeHeadBg runs from several places, so the same
            // event can be posted more than once per load.
            EventBus.getDefault().post(new MessageEvent(280));
        } else {
            headBgRel.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gradual_45_pink_to_pink_s));
            crownImage.setVisibility(GONE);
            headLinear.setPadding(0, 0, 0, 0);
        }
    }

    //获取小工具
    public void loadNetHeadTool() {
        // 获取工具列表
        String mUrl = URLManager.getInstance().getUrlMeToolList(SharedPreUtil.getInstance().getPreUserStatus() , 2);
        // Uses the cached GET variant. Both the success and the error callback close the refresh
        // spinner, so this request decides when pull-to-refresh ends.
        VolleyUtils.getInstance().okGetRequestMethodCache(mUrl, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                closeRefresh();
                showTool(response);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorCode) {
                closeRefresh();
            }
        });
    }

    //显示工具
    public void showTool(String data) {
        // The whole response body is decrypted, unlike the envelope-based profile calls. A parse
        // exception is swallowed and leaves main null, and the grid then keeps its previous items.
        data = DESUtil.decryptText(data);
        HomeToolMain main = null;
        try {
            main = (HomeToolMain) appContext.fromJson(data, HomeToolMain.class);
        } catch (Exception e) {

        }
        if (main != null) {
            // This endpoint signals success with the string code "E00000000", not the numeric 0
            // the other calls check.
            if (main.getCode().equals("E00000000")) {
                final List<Datum> list = main.getData();
                // Cleared before the list check, so a successful but empty or null list removes
                // every tool item.
                toolLinear.removeAllViews();
                //刷新页面
                if (list != null) {
                    if (list.size() != 0) {
                        // Each cell is a quarter of the screen width minus 20dp. Example: a 1080
                        // px screen at density 3 gives (1080 - 60) / 4 = 255 px per cell and a 127
                        // px icon box. Seven tools give ceil(7 / 4.0) = 2 rows.
                        int iconWidth = (JUtils.getScreenWidth() - JUtils.dip2px(20)) / 4;
                        //总的行数
                        int allRowsNum = (int) Math.ceil(list.size() / 4.0);
                        //填充行
                        for (int curVFillRows = 0; curVFillRows < allRowsNum; curVFillRows++) {
                            // Each row is a white horizontal strip with 5dp bottom padding, added
                            // to the grid before its cells are filled.
                            LinearLayout linearLayoutRow = new LinearLayout(getContext());
                            linearLayoutRow.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayoutRow.setBackgroundColor(getResources().getColor(R.color.white));
                            linearLayoutRow.setPadding(0, 0, 0, JUtils.dip2px(5));
                            toolLinear.addView(linearLayoutRow);
                            //当前行的列数
                            int curHNum = StringUtils.getCurHNum(list.size(), 4, allRowsNum, curVFillRows);
                            //填充一行中的列
                            for (int curHFillRows = 0; curHFillRows < curHNum; curHFillRows++) {
                                //填充
                                final RelativeLayout ralItem = (RelativeLayout) View.inflate(getContext(), R.layout.me_tool_item, null);
                                linearLayoutRow.addView(ralItem);
                                // Fixed width and wrap-content height, so every cell in every row
                                // lines up in four columns.
                                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                                ralItem.setLayoutParams(btnParams);
                                LinearLayout imageLinear = ralItem.findViewById(R.id.imageLinear);
                                // The icon box is half the cell width in both directions, centered
                                // horizontally in the cell.
                                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams((int) (iconWidth * 0.5), (int) (iconWidth * 0.5));
                                imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                imageLinear.setLayoutParams(imageParams);
                                final ImageView toolImage = ralItem.findViewById(R.id.tool_image);
                                TextView toolText = ralItem.findViewById(R.id.tool_text);
                                // The list index assumes that every earlier row holds four items.
                                // Example: row 1, column 2 gives 1 * 4 + 2 = 6.
                                final int p = (curVFillRows * 4) + curHFillRows;
                                toolText.setText(list.get(p).getName());
                                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(list.get(p).getIcon()), toolImage);
                                // The Datum is stored as the item's tag, and the click listener
                                // reads it back from the clicked view instead of capturing the
                                // index.
                                ralItem.setTag(list.get(p));
                                ralItem.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A tool whose name is contained in the diary label goes
                                        // through the login check and diaryControl and is counted
                                        // in analytics. Every other tool is passed to
                                        // AppContext.jumpTypeTool with its type, name, URL and app
                                        // id.
                                        final Datum tag = (Datum) view.getTag();
                                        //判断知否为日记
                                        if ("日记".contains(tag.getName())) {
                                            if (appContext.isLogin()) {
                                                diaryControl();
                                            } else {
                                                appContext.goToLogin(getContext());
                                            }
                                            //友盟统计
                                            MobclickAgent.onEvent(context, "meSelf", "tab我的-工具-宝妈日记");
                                        } else {
                                            // Casts the view's context to Activity, so this view
                                            // must be hosted directly by an Activity context.
                                            appContext.jumpTypeTool(((Activity) getContext()), tag.getType(), tag.getName(), tag.getUrl(), tag.getAppid(), "meTool");
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }


    //日记类跳转控制
    public void diaryControl() {
        // An empty default baby id means it has not been fetched yet. The request below stores it
        // and calls this method again, and that call always finds a non-empty id.
        final String defaultBabyId = SharedPreUtil.getInstance().getBabyDefaultId();
        if (StringUtils.isEmpty(defaultBabyId)) {
            // Shows nothing until the request answers. If the request fails, "0" is stored and
            // nothing opens until the next tap.
            loadNetBabyIdDefault();
        } else {
            // In status "1", id "0" opens the pregnancy diary screen, and any other id opens that
            // baby's diary detail. Every other status uses DiaryBabyActivity for "0".
            if (SharedPreUtil.getInstance().getPreUserStatus().equals("1")) {//怀孕中
                if ("0".equals(defaultBabyId)) {
                    appContext.startActivity(DiaryBabyPregActivity.class, getContext());
                    appContext.activity_in2(((Activity) getContext()));
                } else {
                    // The detail screen receives the baby id followed by two "0" arguments; the
                    // same arguments are used in both status branches.
                    appContext.startActivity(DiaryDetailActivity.class, getContext(), new String[]{defaultBabyId, "0", "0"});
                    appContext.activity_in2(((Activity) getContext()));
                }
            } else {
                if ("0".equals(defaultBabyId)) {
                    appContext.startActivity(DiaryBabyActivity.class, getContext());
                    appContext.activity_in2(((Activity) getContext()));
                } else {
                    appContext.startActivity(DiaryDetailActivity.class, getContext(), new String[]{defaultBabyId, "0", "0"});
                    appContext.activity_in2(((Activity) getContext()));
                }
            }
        }
    }

    //loadNetUserInfoSimple
    public void loadNetUserInfoSimple() {
        // Same simple-info URL as loadNetBabyIdDefault. This version stores more fields and does
        // not navigate.
        final String mUrl = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(mUrl, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                EncryptionMain main = (EncryptionMain) appContext.fromJson(response, EncryptionMain.class);
                if (main != null && main.getCode() == 0) {
                    String data = DESUtil.decryptText(main.getData());
                    final SimpleData simpleData = (SimpleData) appContext.fromJson(data, SimpleData.class);
                    // A null parse leaves the stored baby fields untouched. A non-zero code or a
                    // network error stores "0", which diaryControl treats as "no diary yet" rather
                    // than fetching again.
                    if (simpleData == null) {
                        return;
                    }
                    //记录宝宝默认ID
                    SharedPreUtil.getInstance().setBabyDefaultId("" + simpleData.getBabyid());
                    //记录宝宝默认头像
                    SharedPreUtil.getInstance().setBabyDefaultImage(simpleData.getPic());
                    // Also saves the childbirth string from the same response.
                    SharedPreUtil.getInstance().setPre(simpleData.getStr_childbirth());
                } else {
                    SharedPreUtil.getInstance().setBabyDefaultId("0");
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorCode) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }
        });
    }

    /**
     * 获取默认宝宝ID
     */
    public void loadNetBabyIdDefault() {
        // Fetches the same simple info as loadNetUserInfoSimple but saves only the baby id, then
        // re-enters diaryControl to finish the navigation the tap started.
        final String mUrl = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(mUrl, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                EncryptionMain main = (EncryptionMain) appContext.fromJson(response, EncryptionMain.class);
                if (main != null && main.getCode() == 0) {
                    String data = DESUtil.decryptText(main.getData());
                    SimpleData simpleData = (SimpleData) appContext.fromJson(data, SimpleData.class);
                    if (simpleData == null) {
                        return;
                    }
                    //记录宝宝默认ID
                    SharedPreUtil.getInstance().setBabyDefaultId("" + simpleData.getBabyid());
                    //跳转
                    diaryControl();
                } else {
                    // Any failure stores "0" without navigating, so the user must tap the diary
                    // tool again.
                    SharedPreUtil.getInstance().setBabyDefaultId("0");
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorCode) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }
        });
    }

    //获取商品数量
    public void loadNetCarAllCount() {
        // Runs even when logged out, since initDate calls it without checking the token.
        final String mUrl = URLManager.getInstance().getURLShopCarAllCount(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(mUrl, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                try {
                    final ShopCarAllCount carAllCount = (ShopCarAllCount) appContext.fromJson(response, ShopCarAllCount.class);
                    // A non-zero code leaves both cart labels as they were. A null parse result
                    // throws inside the try and hides both labels.
                    if (carAllCount.getCode() == 0) {
                        if (carAllCount.getData() == 0) {
                            carCountText.setVisibility(GONE);
                            carTipText.setVisibility(GONE);
                        } else {
                            carCountText.setVisibility(VISIBLE);
                            // Example: a count of 3 shows "3件商品". The new-goods tip is shown only
                            // when the stored flag is "1", and is never hidden on this path.
                            carCountText.setText(carAllCount.getData() + "件商品");
                            if (SharedPreUtil.getInstance().getCarNewGoods().equals("1")) {//1有新商品
                                carTipText.setVisibility(VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the count hides both cart labels.
                    carCountText.setVisibility(GONE);
                    carTipText.setVisibility(GONE);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorCode) {
                // Network errors show the error string as a toast and leave the labels unchanged.
                JUtils.Toast(errorCode);
            }
        });
    }

    //msgRefresh
    public void msgRefresh(int num , int signNum) {
        // Called from outside this view. A count of 0 hides the badge, and any other count is
        // formatted by StringUtils.getMaxInt before display.
        if (num == 0) {
            msgCountText.setVisibility(GONE);
        } else {
            msgCountText.setVisibility(VISIBLE);
            msgCountText.setText(StringUtils.getMaxInt(num));
        }
        //积分提示
        if (signNum == 0) {
            // Any non-zero signNum shows the points hint; 0 hides it.
            meIntegralHint.setVisibility(GONE);
        } else {
            meIntegralHint.setVisibility(VISIBLE);
        }
    }


    //点击事件
    @OnClick({R.id.arrowImage, R.id.headImage, R.id.userHintText, R.id.userInfoLinear, R.id.meStatusChangeLinear, R.id.meOrder, R.id.meCoupon, R.id.meCollect, R.id.meBuyVip, R.id.meBaby, R.id.meIntegral, R.id.meMessage, R.id.meFriends, R.id.meDownloadView, R.id.meMedal, R.id.setView, R.id.courseView, 2131296843, R.id.signLinear, R.id.shopLinear, R.id.shopCarView, R.id.goToRemindText, R.id.zanCountLinear, R.id.fansCountText, R.id.fansCountHintText, R.id.remindCloseImage, R.id.mePage, R.id.meEditCurStatusLinear})
    public void onViewClicked(View view) {
        // Most entries require login and otherwise send the user to the login screen. Download,
        // settings, shop and status change open without a login check, and the reminder close only
        // changes layout.
        switch (view.getId()) {
            case R.id.headImage:
            case R.id.userHintText:
            case R.id.userInfoLinear:
            case R.id.arrowImage:
                //跳转到用户资料编辑界面
                if (appContext.isLogin()) {
                    appContext.startActivity(MeUserInfoActivity.class, getContext());
                } else {
                    appContext.goToLogin(getContext());
                }
                break;
            case R.id.zanCountLinear:
                //点赞列表
                if (appContext.isLogin()) {
                    // The "2" argument selects which list MessageNewZanEvaAttenActivity shows for
                    // the likes entry.
                    appContext.startActivity(MessageNewZanEvaAttenActivity.class, getContext(), new String[]{"2"});
                } else {
                    appContext.goToLogin(getContext());
                }
                break;
            case R.id.fansCountText:
            case R.id.fansCountHintText:
                //跳转到粉丝列表
                if (appContext.isLogin()) {
                    // Fans and friends both open FriendActivity; fans pass "fans" and "1", while
                    // friends pass only "friend".
                    appContext.startActivity(FriendActivity.class, getContext(), new String[]{"fans", "1"});
                } else {
                    appContext.goToLogin(getContext());
                }
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "粉丝-跳转到好友");
                break;
            case R.id.goToRemindText:
                //绑定手机号
                if (appContext.isLogin()) {
                    appContext.phoneBind(((Activity) getContext()));
                } else {
                    appContext.goToLogin(getContext());
                }
                break;
            case R.id.remindCloseImage:
                // Hides the reminder only until the next showInfo, which shows it again while the
                // phone is still empty.
                remindRel.setVisibility(GONE);
                bindPhoneLinear.getLayoutParams().height = JUtils.dip2px(50);
                break;
            case R.id.meIntegral:
                //签到赚积分
                if (appContext.isLogin()) {
                    appContext.startActivity(IntegralActivity.class, getContext());
                } else {
                    appContext.goToLogin(getContext());
                }
                break;
            case R.id.meOrder:
                //订单
                if (appContext.isLogin()) {
                    appContext.startActivity(OrderListActivity.class, getContext());
                } else {
                    appContext.goToLogin(getContext());
                }
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "订单");
                break;
            case R.id.meCoupon:
                //优惠券
                if (appContext.isLogin()) {
                    appContext.startActivity(CouponsNewActivity.class, getContext());
                } else {
                    appContext.goToLogin(getContext());
                }
                break;
            case R.id.meCollect:
                //我的收藏
                if (appContext.isLogin()) {
                    appContext.startActivity(MeCollectActivity.class, getContext());
                } else {
                    appContext.goToLogin(getContext());
                }
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "我的收藏");
                break;
            case R.id.meDownloadView:
                //下载
                appContext.startActivity(AudioDownLoadActivity.class, getContext());
                break;
            case R.id.meFriends:
                //好友
                if (appContext.isLogin()) {
                    appContext.startActivity(FriendActivity.class, getContext(), new String[]{"friend"});
                } else {
                    appContext.goToLogin(getContext());
                }
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "好友");
                break;
            case R.id.meBaby:
                //我的宝宝
                if (appContext.isLogin()) {
                    appContext.startActivity(DiaryBabyListActivity.class, getContext());
                    //友盟统计
                    MobclickAgent.onEvent(context, "meSelf", "tab我的-我的宝宝");
                } else {
                    appContext.goToLogin(getContext());
                }
                break;
            case R.id.meMedal:
                //我的勋章
                if (appContext.isLogin()) {
                    appContext.startActivity(MedalActivity.class, getContext());
                } else {
                    appContext.goToLogin(getContext());
                }
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "我的勋章");
                break;
            case R.id.setView:
                //设置
                appContext.startActivity(SetActivity.class, getContext());
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "设置");
                break;
            case R.id.meBuyVip:
                //购买vip
                if (appContext.isLogin()) {
                    appContext.startActivity(VipActivity.class, getContext());
                } else {
                    appContext.goToLogin(getContext());
                }
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "vip购买页面");
                break;
            case R.id.courseView:
                //我的课程
                if (appContext.isLogin()) {
                    appContext.startActivity(CourseCompleteBuyListActivity.class, getContext());
                } else {
                    appContext.goToLogin(getContext());
                }
                break;
            case R.id.meMessage:
                //消息列表
                if (appContext.isLogin()) {
                    appContext.startActivity(MessageNewActivity.class, getContext());
                } else {
                    appContext.goToLogin(getContext());
                }
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "我的消息");
                break;
            case R.id.signLinear:
                //赚取积分
                if (appContext.isLogin()) {
                    appContext.startActivity(IntegralActivity.class, getContext());
                } else {
                    appContext.goToLogin(getContext());
                }
                break;
            case R.id.shopLinear:
                //管家商城
                if (shopHintImage.getVisibility() == VISIBLE) {
                    // Hiding the hint saves the current time string, so refreshUserInfo keeps the
                    // hint hidden until that string changes.
                    shopHintImage.setVisibility(GONE);
                    SharedPreUtil.getInstance().setTabShopImageClickTime(StringUtils.getCurrentTimeType(1));
                }
                appContext.startActivity(ShopActivity.class, getContext());
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "管家商城");
                break;
            case R.id.shopCarView:
                //购物车
                if (appContext.isLogin()) {
                    // Opening the cart clears the new-goods tip and stores "0", so
                    // loadNetCarAllCount will not show it again until the flag is set to "1"
                    // elsewhere.
                    if (carTipText.getVisibility() == VISIBLE) {
                        carTipText.setVisibility(GONE);
                        SharedPreUtil.getInstance().setCarNewGoods("0");
                    }
                    appContext.startActivity(CarActivity.class, getContext());
                } else {
                    appContext.goToLogin(getContext());
                }
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "购物车");
                break;
            case R.id.mePage:
                //个人主页
                if (appContext.isLogin()) {
                    String headImageUrl = "";
                    String userNameText = "";
                    // Reads the tags set in showInfo. If they are missing, toString throws and the
                    // URL falls back to empty; the name keeps whatever was assigned before the
                    // exception.
                    try {
                        headImageUrl = headImage.getTag(R.id.id_temp).toString();
                        userNameText = headImage.getTag(R.id.id_temp1).toString();
                    } catch (Exception e) {
                        headImageUrl = "";
                    }
                    appContext.startActivity(MePageActivity.class, getContext(), new String[]{headImageUrl, userNameText});
                } else {
                    appContext.goToLogin(getContext());
                }
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "我的主页-帖子列表等");
                break;
            case R.id.meEditCurStatusLinear:
                //编辑当前状态
                if (appContext.isLogin()) {
                    // Status "0" opens the preparation editor and "1" opens the due-date editor.
                    // Any other value, "2" included, opens the baby-born editor.
                    if ("0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                        appContext.startActivity(PreparePregnancyActivity.class, getContext(), new String[]{"1"});
                        //友盟统计
                        MobclickAgent.onEvent(getContext(), "meSelf", "编辑当前状态-跳转-备孕编辑");
                    } else if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                        appContext.startActivity(ExpectDateEditActivity.class, getContext());
                        //友盟统计
                        MobclickAgent.onEvent(getContext(), "meSelf", "编辑当前状态-跳转-怀孕编辑");
                    } else {
                        appContext.startActivity(BabyBornActivity.class, getContext(), new String[]{"1"});
                        //友盟统计
                        MobclickAgent.onEvent(getContext(), "meSelf", "编辑当前状态-跳转-育儿编辑");
                    }
                } else {
                    appContext.goToLogin(getContext());
                }
                break;
            // Opens the status chooser with "1" and needs no login, unlike the editor entry above.
            case R.id.meStatusChangeLinear:
                //修改状态
                appContext.startActivity(StatusChoiceActivity.class, getContext(), new String[]{"1"});
                //友盟统计
                MobclickAgent.onEvent(getContext(), "meSelf", "修改状态");
                break;
        }
    }

    //接收事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only these five event types are handled; others are ignored. Handlers run on the main
        // thread because they touch views.
        switch (event.getType()) {
            case 235://刷新购物车数量
                loadNetCarAllCount();
                break;
            case 227://刷新用户信息
                // 227 runs the full refreshUserInfo, which checks the token first. 261, 460 and
                // 590 start both profile requests directly, without that check.
                refreshUserInfo();
                break;
            case 261:{//刷新用户信息
                loadNetUserInfo();
                loadNetUserInfoSimple();
                break;
            }
            case 460://刷新用户信息
                loadNetUserInfo();
                loadNetUserInfoSimple();
                break;
            case 590://刷新用户信息
                loadNetUserInfo();
                loadNetUserInfoSimple();
                break;
        }
    }

    public void loadMiddleAd(int ovu) {
        // Logs every call under a fixed tag, including the ones started by scrolling.
        Log.i("234234", " loadMiddleAd ");
        // An off-screen slot, or any ovu of 1 or more, marks the ad ready, which stops further
        // loads from scrolling and from non-zero notices until it is cleared.
        if (!adVisible)  {
            adReady = true;
        }
        if (ovu >= 1) {
            adReady = true;
        }
        ViewGroup adLinear = this.adLinear;
        // For VIP users no ad is requested, and the container is hidden only if it already has
        // children; an empty container keeps its visibility.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            if (adLinear.getChildCount()>0){
                adLinear.setVisibility(GONE);
            }
        } else {
            if (!isAdMiddleTopDislike) {
                // The ad is loaded into the container by AppContext, which needs an Activity, so
                // the view's context must be one.
                appContext.loadAdMiddleMeSetTop((Activity) context, adLinear, 14);
            }
        }
        // Saved for the scroll listener, which compares scrollY with this container's top.
        adView = adLinear;
    }

    //事件处理
    public void initEvent() {
        // 刷新
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both pull-to-refresh and load-more re-run initDate. Only refresh resets scrollY,
                // so after a load-more the ad check keeps the old offset.
                initDate();
                scrollY = 0;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initDate();
            }
        });
        //滚动监听
        recyclerViewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates vertical deltas; negative values count back toward the top.
                scrollY += dy;
                //广告可见性判断
                if (adView != null) {
                    // Example: with the container top at 400, reaching 450 marks the ad hidden
                    // and, when not ready, calls loadMiddleAd(-1). That call sets adReady because
                    // adVisible is now false, so later scrolls past do not reload.
                    if (scrollY > adView.getTop()) {
                        adVisible = false;
                        //广告不在视野加载广告
                        if (!adReady) {
                            loadMiddleAd(-1);
                        }
                    } else if (!adVisible) {
                        // Scrolling back to or above the top marks the slot visible and clears
                        // adReady, so the next scroll past loads again. Example: returning to 380
                        // with a top of 400.
                        if (scrollY <= adView.getTop()) {
                            adVisible = true;
                            adReady = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Debounces notices: each call replaces the pending value and restarts a 350 ms timer.
     * Example: 0 and then -1 within 100 ms apply only -1, 350 ms after the second call.
     */
    public void mainNoticeRefreshMiddleAd(int ovu) {
        pendingMiddleAdPosition = ovu;
        // Removing the pending runnable first keeps at most one application queued.
        middleAdDebounceHandler.removeCallbacks(middleAdDebounceRunnable);
        middleAdDebounceHandler.postDelayed(middleAdDebounceRunnable, 350);
    }

    private void applyMainNoticeRefreshMiddleAd(int ovu) {
        // Any value other than 0 takes the same path: when not ready, loadMiddleAd(1) is called,
        // which always sets adReady.
        if (ovu == -1) {
            if (!adReady) {
                loadMiddleAd(1);
            }
        } else if (ovu == 0) {
            // 0 clears adReady only while the slot is visible, so the next non-zero notice loads
            // again; a scrolled-past slot stays ready.
            if (adVisible) {
                adReady = false;
            }
        } else {
            if (!adReady) {
                loadMiddleAd(1);
            }
        }
    }

    //关闭刷新
    public void closeRefresh() {
        // Ends both the refresh and load-more animations as successful. Only the tool-list
        // callbacks call this, so the other requests may still be running.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }
}
