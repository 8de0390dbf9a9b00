package com.ld.life.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeHead.Video;
import com.ld.life.bean.redBag.RedBagData;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.inter.ImageDownloadInter;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.ui.circle.heightWeightRecord.AddHeightWeightActivity;
import com.ld.life.ui.circle.heightWeightRecord.HeightWeightChartActivity;
import com.ld.life.ui.me.integral.IntegralActivity;
import com.ld.life.ui.mens.MensDataActivity;
import com.ld.life.ui.search.SearchActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class HomeView extends LinearLayout {
    @BindView(R.id.recyclerViewList)
    RecyclerView recyclerViewList;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noNetHintText)
    TextView noNetHintText;
    @BindView(R.id.headRecyclerView)
    RecyclerView headRecyclerView;
    @BindView(R.id.btnToday)
    Button btnToday;
    @BindView(R.id.prePregChangeToTemp)
    TextView prePregChangeToTemp;
    @BindView(R.id.calendarImage)
    ImageView calendarImage;
    Context context;
    LinearLayoutManager layoutManager;
    private String selectDate = "";//选中的日期
    private ViewGroup adLinear, adLinear2;//行间广告
    private ViewGroup adView;
    @BindView(R.id.floatCloseImage)
    ImageView floatCloseImage;
    private ImageView homeAudioImage;
    private ImageView audioPlayImage;
    private LinearLayout relativeInviteLinear;
    private LinearLayout relativeInvitePregingLinear;
    private boolean isAdMiddleTopDislike;//行间广告是否删除不喜欢
    //首页首个广告
    @BindView(R.id.adRel)
    RelativeLayout adRel;
    @BindView(R.id.redPackageGifImage)
    GifImageView redPackageGifImage;
    @BindView(R.id.adCloseImage)
    ImageView adCloseImage;

    private AppContext appContext;

    LinearLayout wikiLinear;
    private ViewGroup adWikiView;

    @BindView(R.id.floatPlayImage)
    ImageView floatPlayImage;
    @BindView(R.id.floatTimeText)
    TextView floatTimeText;

    private HomeTopHoriListAdapter horiListAdapter;
    private int horRecycleNoticeRefreshMiddleAdCount;

    @BindView(R.id.barMoveSearchLinear)
    LinearLayout barMoveSearchLinear;
    @BindView(R.id.barMoveSignLinear)
    LinearLayout barMoveSignLinear;
    @BindView(R.id.barMoveSignHintText)
    TextView barMoveSignHintText;

    private boolean homeTodayAudioShowsPlayIcon = true;
    private boolean homeHeadBabyAudioShowsPlayIcon = true;
    private boolean adVisible = true;//当前广告的状态
    private boolean adReady = false;
    private int scrollY = 0;

    private boolean isFirstScroll = true;

    /**
     * Reloads the in-list ads: adLinear with slot 0 and adLinear2 with slot 18. Callers shown pass
     * -1, so here adReady is only set when adVisible is false.
     */
    public void loadMiddleAd(int level) {
        Log.i("234234", " loadMiddleAd ");
        if (adVisible == false) {
            adReady = true;
        }
        if (level >= 1) {
            adReady = true;
        }

        // This local shadows the field; the field is only updated at the end, which the dislike
        // path never reaches.
        ViewGroup adView = adLinear;
        // VIP users ("1"): collapse the first slot and clear and hide the second one.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            try {
                adView.setMinimumHeight(0);
            } catch (Throwable e) {
            }
            // The first slot is only hidden once it holds an ad view.
            if (adView.getChildCount() > 0) {
                adView.setVisibility(View.GONE);
            }
            adLinear2.removeAllViews();
            adLinear2.setVisibility(View.GONE);
        } else {
            // After the user marks the ad as disliked, only the second slot is cleared. The first
            // slot is left as it is.
            if (isAdMiddleTopDislike) {//删除行间广告
                adLinear2.removeAllViews();
                adLinear2.setVisibility(View.GONE);
                return;
            }
            adLinear2.removeAllViews();
            appContext.loadAdMiddleTop((Activity) context, adView, 0);
            appContext.loadAdMiddleTop((Activity) context, adLinear2, 18);
        }
        this.adView = adView;
    }

    /**
     * Loads an ad into the wiki block. It needs a child of wikiLinear with id id_temp that is a
     * ViewGroup; if there is none yet, it logs in debug builds and does nothing.
     */
    public void loadAdWiki() {
        if (wikiLinear != null) {
            int targetIndex = -1;
            for (int i = 0; i < wikiLinear.getChildCount(); i++) {
                View v = wikiLinear.getChildAt(i);
                if (v == null || v.getId() != R.id.id_temp) continue;
                if (v instanceof ViewGroup) {
                    targetIndex = i;
                    break;
                }
            }
            if (targetIndex < 0) {
                if (isDebuggableForLog()) {
                    android.util.Log.d("HomeWikiRender", "loadAdWiki skip: dhaContainer not ready");
                }
                return;
            }
            appContext.loadAdMoreItem((Activity) context, (ViewGroup) wikiLinear.getChildAt(targetIndex), 10);
            // After 500 ms, the child with id id_temp is rescanned and kept as adWikiView.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < wikiLinear.getChildCount(); i++) {
                        if (wikiLinear.getChildAt(i).getId() == R.id.id_temp) {
                            adWikiView = (LinearLayout) wikiLinear.getChildAt(i);
                            break;
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * Fetches the floating red-bag ad. VIP users only get it hidden. The reply is JSON whose data
     * field is DES-encrypted JSON.
     */
    public void loadNetRedBag() {

        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            adRel.setVisibility(GONE);
            return;
        }
        String url = URLManager.getInstance().getURLRedBag(SharedPreUtil.getInstance().getDefaultId(), SharedPreUtil.getInstance().getPreUserStatus());

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain encryptionMain = null;
                try {
                    // Unparseable replies are only reported to analytics; adRel keeps its current
                    // visibility.
                    encryptionMain = (EncryptionMain) appContext.fromJson(data, EncryptionMain.class);
                } catch (Exception e) {
                    MobclickAgent.onEvent(context, "ceshi", "homeView-loadNetRedBag " + data);
                    return;
                }
                // A non-zero code hides the ad.
                if (encryptionMain.getCode() != 0) {
                    adRel.setVisibility(GONE);
                    return;
                }
                String decryptText = DESUtil.decryptText(encryptionMain.getData());
                RedBagData redBagData = (RedBagData) appContext.fromJson(decryptText, RedBagData.class);
                // A null decrypted payload leaves the visibility unchanged.
                if (redBagData == null) {
                    return;
                }
                adRel.setVisibility(VISIBLE);
                GlideImageLoad.loadImageDownloadFile(StringUtils.getURLDecoder(redBagData.getPic()), new ImageDownloadInter() {
                    @Override
                    public void imageDownloadInter(File file) {
                        redPackageGifImage.setImageURI(Uri.fromFile(file));
                    }
                });
                // The click listener is replaced on every load, so a click uses the latest
                // payload.
                redPackageGifImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.jumpTypeCommon((Activity) context, redBagData.getClassid(), redBagData.getTitle(), redBagData.getUrl(), redBagData.getItemid() + "", "tab首页_红包");
                        MobclickAgent.onEvent(context, "homeFloatAd", "tab首页-红包-点击-" + redBagData.getTitle());
                    }
                });
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });

    }

    /**
     * Ends both pull-to-refresh and load-more. The null check covers calls made before the views
     * are bound.
     */
    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Rebuilds the head first, then data and listeners. scrollY is reset so the go-to-top distance
     * starts from zero again.
     */
    public void refreshHomeHead() {
        initHeadView();
        initData();
        initEventCom();
        recyclerViewList.scrollToPosition(0);
        scrollY = 0;
    }

    public void refreshHomeDaiban() {
        initDaibanData();
    }

    public void setNetStatus(boolean status) {
        if (status) {
            noNetHintText.setVisibility(GONE);
        } else {
            noNetHintText.setVisibility(VISIBLE);
        }
    }

    /**
     * 选中改变时
     *
     * @param todayTime 时间
     */
    private void callbackFunc(String todayTime, int index) {
        // Scroll target for the head list. centerItem is the midpoint of the visible range from
        // layoutManager. Past the middle, the target is index plus about half the visible span, so
        // the chosen item ends near the centre, not at the edge. Example: first=3, last=9 gives
        // center=6; index=8 aims at 3+8-6+6=11.
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        int centerItem = (firstItemPosition + lastItemPosition) / 2;
        if (index > centerItem) {
            // The first forward selection jumps with no animation; later ones scroll smoothly.
            if (isFirstScroll) {
                isFirstScroll = false;
                headRecyclerView.scrollToPosition(firstItemPosition + index - centerItem + (lastItemPosition - firstItemPosition));
            } else {
                headRecyclerView.smoothScrollToPosition(firstItemPosition + index - centerItem + (lastItemPosition - firstItemPosition));
            }
        } else {
            // Before the middle, the target is index minus about half the span. It is skipped when
            // that is zero or below, so items near the start never trigger a scroll.
            if (firstItemPosition + index - centerItem > 0) {
                headRecyclerView.smoothScrollToPosition(firstItemPosition + index - centerItem);
            }
        }

        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Month and day are not zero-padded (month 3, day 5 gives "-3-5", not "-03-05"). todayTime
        // must use the same form, or the today button always shows.
        String todayStr = String.format("%d-%d-%d", year, month, day);
        if (!todayTime.equals(todayStr)) {
            btnToday.setVisibility(VISIBLE);
        } else {
            btnToday.setVisibility(GONE);
        }
        selectDate = todayTime;

        loadNetHeadMsg(todayTime);
        loadNetCourseAndWiki();
        loadHomeTemplate2();
        loadNetQuestion();
        // The delayed ad reload is skipped once: the counter only reaches 1, so the first
        // selection is ignored and every later one reloads the middle ads.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (horRecycleNoticeRefreshMiddleAdCount == 0) {
                    horRecycleNoticeRefreshMiddleAdCount++;
                    return;
                }
                loadMiddleAd(-1);
            }
        }, 500);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @OnClick({R.id.calendarImage, R.id.floatCloseImage, R.id.floatPlayImage, R.id.noNetHintText, R.id.btnToday, R.id.prePregChangeToTemp, R.id.goToTopImage, R.id.barMoveSearchLinear, R.id.adCloseImage, R.id.barMoveSignLinear, R.id.adRel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adCloseImage:
                adRel.setVisibility(GONE);
                MobclickAgent.onEvent(context, "homeFloatAdClose");
                break;
            case R.id.barMoveSignLinear:
                appContext.startActivity(IntegralActivity.class, context);
                barMoveSignHintText.setVisibility(GONE);
                // Storing today's time stamp records that the sign hint was seen today.
                SharedPreUtil.getInstance().setHomeSignHintTime(StringUtils.getCurrentTimeType(1));
                break;
            case R.id.barMoveSearchLinear:
                appContext.startActivity(SearchActivity.class, context, 2, new String[]{});
                break;
            case R.id.calendarImage:
                appContext.startActivity(MensDataActivity.class, context);
                MobclickAgent.onEvent(context, "homeMens", "点击备孕首页日历按钮跳转到经期记录界面");

                break;
            case R.id.floatCloseImage:
                floatAudioVisible(false, true);
                break;
            case R.id.floatPlayImage:
                // If audio is playing, this button stops it and resets the head play icon instead
                // of restarting. The return leaves the whole method.
                if (AudioServiceImpl.getInstance().isPlayIng()) {
                    AudioServiceImpl.getInstance().closeAudio();
                    if (audioPlayImage != null) {
                        homeHeadBabyAudioShowsPlayIcon = true;
                        audioPlayImage.setImageResource(R.drawable.home_head_play);
                    }
                    return;
                }

                // The tag holds the audio source and the id_temp tag a second argument. A missing
                // tag throws and the tap is ignored.
                try {
                    AudioServiceImpl.getInstance().startAudio(floatPlayImage.getTag().toString(), floatPlayImage.getTag(R.id.id_temp).toString());
                } catch (Exception e) {
                }

                break;
            case R.id.goToTopImage:

                // Below 1000 px of tracked scroll this does nothing.
                if (scrollY < 1000) {
                    return;
                }
                // Jumps up at once by scrollY-1000, so the smooth scroll covers at most about 1000
                // px. Example: scrollY=4500 jumps 3500, then animates the rest.
                recyclerViewList.scrollBy(0, -(scrollY - 1000));
                recyclerViewList.smoothScrollToPosition(0);
                // After the animation, the tracker is reset and page 0 is reloaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        scrollY = 0;
                        loadNet(0);
                    }
                }, 500);

                break;
            case R.id.noNetHintText:
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                context.startActivity(intent);
                break;
            case R.id.prePregChangeToTemp:
                if (appContext.checkLoginAndPhone(context)) {
                    // If weight was already recorded today (time type 1), the chart opens;
                    // otherwise the add screen opens with argument "0". The hint date is stored
                    // either way.
                    if (StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getWeightRecordTime())) {
                        appContext.startActivity(HeightWeightChartActivity.class, context);
                    } else {
                        appContext.startActivity(AddHeightWeightActivity.class, context, new String[]{"0"});
                    }
                    SharedPreUtil.getInstance().setHomeRecordHint(StringUtils.getCurrentTimeType(1));
                    MobclickAgent.onEvent(context, "homePress", "备孕状态-首页bar-左侧-点击添加身高和体重");
                }
                break;
            case R.id.btnToday:
                if (horiListAdapter != null) {
                    horiListAdapter.scrollToCurrent();
                }
                break;
        }
    }


    /**
     * Runs on the main thread because every case changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 0://刷新待办
                refreshHomeDaiban();
                break;
            case 21://浮窗音频开始播放
                // Events carry the audio id in getData(); icons change only when it matches the
                // tag of the matching view.
                if (messageEvent.getData().toString().equals(floatPlayImage.getTag().toString())) {//原有数据相等
                    floatPlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.float_audio_plaus));
                    Video video = audioPlayImage != null ? (Video) audioPlayImage.getTag() : null;
                    // The head baby item matches against the resolved play URL of its Video tag,
                    // not the raw furl.
                    if (video != null &&
                            messageEvent.getData().toString().equals(DESUtil.resolveAudioPlayUrl(video.getFurl()))) {//原有播放图标数据相等
                        audioPlayImage.setImageResource(R.drawable.home_head_play2);
                        homeHeadBabyAudioShowsPlayIcon = false;
                    }

                }
                break;
            case 23:
                if (messageEvent.getData().toString().equals(floatPlayImage.getTag().toString())) {//原有数据相等
                    floatPlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.float_audio_play));
                }

                if (homeAudioImage != null&&messageEvent.getData().toString().equals(homeAudioImage.getTag().toString())) {//原有播放图标数据相等
                    homeAudioImage.setImageResource(R.drawable.home_audio_play);
                    homeTodayAudioShowsPlayIcon = true;
                    break;
                }
                break;
            case 22://播放进度
                if (messageEvent.getData().toString().equals(floatPlayImage.getTag().toString())) {//原有数据相等
                    String playT = StringUtils.getMMDDFromSecond(messageEvent.getPosition());
                    String allT = messageEvent.getFlag();

                    floatTimeText.setText(playT + " / " + allT);
                }
                // On progress, only the matching today-audio shows pause; progress for any other
                // audio resets it to play, so it never shows playing for foreign audio.
                if (homeAudioImage != null && messageEvent.getData().toString().equals(homeAudioImage.getTag().toString())) {//原有播放图标数据相等
                    homeAudioImage.setImageResource(R.drawable.home_audio_pause);
                    homeTodayAudioShowsPlayIcon = false;
                    break;
                } else {
                    if (homeAudioImage != null) {
                        homeAudioImage.setImageResource(R.drawable.home_audio_play);
                        homeTodayAudioShowsPlayIcon = true;
                    }

                }
                break;

            case 30://音频停止
                if (messageEvent.getData().toString().equals(floatPlayImage.getTag().toString())) {//和首页现有数据相等//原有播放图标数据相等
                    floatPlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.float_audio_play));
                    if (audioPlayImage != null) {
                        audioPlayImage.setImageResource(R.drawable.home_head_play);
                        homeHeadBabyAudioShowsPlayIcon = true;
                    }
                }

                if (homeAudioImage != null && messageEvent.getData().toString().equals(homeAudioImage.getTag().toString())) {//原有播放图标数据相等
                    homeAudioImage.setImageResource(R.drawable.home_audio_play);
                    homeTodayAudioShowsPlayIcon = true;
                }
                break;

            case 239://重建头部
                initHeadView();
                break;
            case 240://网络连接
                setNetStatus(true);
                break;
            case 241://网络断开
                // The no-network hint appears after 500 ms. The sticky event is removed at once so
                // later subscribers do not see a stale disconnect.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setNetStatus(false);
                    }
                }, 500);
                if (messageEvent != null) {
                    EventBus.getDefault().removeStickyEvent(messageEvent);
                }
                break;
            case 470:
                refreshHomeHead();
                break;
            case 881://模块显示设置
                applyHomeModuleVisibility();
                break;
            case 880:
                refreshHomeHead();
                break;
            case 261:
                // The 500 ms delay gives the head a moment before the baby view is clicked and the
                // selected date reloaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        babyImageClick();
                        loadNetHeadMsg(selectDate);
                    }
                }, 500);
                break;
            // Full ad refresh: middle slots, red bag, list ads, then the template.
            case 280://首页广告刷新
                loadMiddleAd(-1);
                loadNetRedBag();
                removeListAd();
                loadHomeTemplate2();
                break;
            case 570://显示邀请入口
                // Delayed 500 ms. Status "1" shows the pregnancy invite entry; any other status
                // shows the general one. Either one may still be null and is then skipped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                            if (relativeInvitePregingLinear != null) {
                                relativeInvitePregingLinear.setVisibility(VISIBLE);
                            }
                        } else {
                            if (relativeInviteLinear != null) {
                                relativeInviteLinear.setVisibility(VISIBLE);
                            }
                        }
                    }
                }, 500);
                break;
            case 540://回到顶部
                // Reuses the go-to-top click path, including its 1000 px threshold.
                onViewClicked(goToTopImage);
                break;
            case 530://排卵
                loadNetOvuRecord();
                break;
            case 590://用户信息
                loadNetUserInfoSimple();
                break;
        }
    }


    public interface CallBack {
        public void callBack(String todayTime, int index);
    }

    /**
     * The head list reports a date selection through this; the date string must match the unpadded
     * format used in callbackFunc.
     */
    private CallBack callBack = new CallBack() {
        @Override
        public void callBack(String todayTime, int index) {
            callbackFunc(todayTime, index);
        }
    };



}
