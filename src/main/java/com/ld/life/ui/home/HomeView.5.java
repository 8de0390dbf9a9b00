package com.ld.life.ui.home;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.homeHead.Cmmdvideo;
import com.ld.life.bean.homeHead.Know;
import com.ld.life.bean.homeHead.MainClass;
import com.ld.life.bean.homeHead.Video;
import com.ld.life.bean.homeHead.Video2;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.RoundImageView;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.share.Share;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.ui.babyPicture.BabyPicMainActivity;
import com.ld.life.ui.circle.heightWeightRecord.AddHeightWeightActivity;
import com.ld.life.ui.circle.heightWeightRecord.HeightWeightChartActivity;
import com.ld.life.ui.circle.videoVerticalScrollList.VideoVerticalActivity;
import com.ld.life.ui.me.downLoad.AudioDownLoadActivity;
import com.ld.life.ui.statuschoice.preged.BabyBornActivity;
import com.ld.life.ui.statuschoice.preging.ExpectDateEditActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.widget.WidgetDataSync;
import com.umeng.analytics.MobclickAgent;
import java.util.List;

/**
 * Home header view. The two icon flags are true while the matching button shows its play icon and
 * false while it shows pause.
 */
public class HomeView extends LinearLayout {

    private TextView allTimeText;
    private AppContext appContext;
    private ImageView audioPlayImage;
    private LinearLayout babyAndMotherChangeLinear;
    private TextView babyHeightText;
    private TextView babyHeightTitleText;
    private ImageView babyImage;
    private TextView babyVideoText;
    private TextView babyWeightText;
    Context context;
    private TextView expectDateFromText;
    private TextView expectDateText;
    private TextView expectDateTipText;
    /**
     * The float player views are filled by ButterKnife binding and are used by the today-audio
     * click handler.
     */
    @BindView(R.id.floatRoundImage)
    RoundImageView floatRoundImage;
    @BindView(R.id.floatTitleText)
    TextView floatTitleText;
    @BindView(R.id.floatTimeText)
    TextView floatTimeText;
    @BindView(R.id.floatPlayImage)
    ImageView floatPlayImage;
    private String floatAudioPicUrl;
    private ImageView homeAudioImage;
    private LinearLayout relativeInvitePregingLinear;
    private LinearLayout todayAudioLinear;
    private boolean homeTodayAudioShowsPlayIcon = true;
    private boolean homeHeadBabyAudioShowsPlayIcon = true;

    /**
     * Decrypts valude, parses it as MainClass and renders the home header. Nothing changes unless
     * the code equals "E00000000" and data is non-null. Status "0" skips the header and change
     * card and updates only the audio section.
     */
    public void showHead(String valude) {
        MainClass firstlookBean;
        String value = DESUtil.decryptText(valude);
        firstlookBean = (MainClass) appContext.fromJson(value, MainClass.class);
        if (firstlookBean != null && firstlookBean.getCode() != null && firstlookBean.getCode().equals("E00000000")) {
            if (firstlookBean.getData() == null) {
                return;
            }

            // Status "1" shows the due-date view. Any other non-"0" status shows the birthday view
            // and saves height and weight to preferences.
            if (!SharedPreUtil.getInstance().getPreUserStatus().equals("0")) {
                if (SharedPreUtil.getInstance().getPreUserStatus().equals("1")) {
                    if(firstlookBean.getData().getChange()==null){
                        return;
                    }
                    allTimeText.setText(firstlookBean.getData().getChange().getName());
                    try {
                        // The split pattern is a regex, so one or more 周 characters act as a
                        // single separator. The first piece loses its leading character and the
                        // second loses its trailing one. For example, "孕20周3天" gives 20 and 3, so
                        // hour = 20*7+3 = 143 days, which is 146 or less and picks 头臀长.
                        String[] rystrings = firstlookBean.getData().getChange().getName().split("周+");
                        int zhou = StringUtils.getIntFromString(rystrings[0].substring(1, rystrings[0].length()));
                        int ri = StringUtils.getIntFromString(rystrings[1].substring(0, rystrings[1].length() - 1));
                        int hour = zhou * 7 + ri;
                        if (hour <= 146) {
                            babyHeightTitleText.setText("头臀长");
                        } else {
                            babyHeightTitleText.setText("头脚长");
                        }
                    } catch (Exception e) {
                    }
                    babyHeightText.setText(firstlookBean.getData().getChange().getHeight());
                    babyWeightText.setText(firstlookBean.getData().getChange().getWeight());
                    expectDateText.setText("预产期:" + SharedPreUtil.getInstance().getPre());
                    expectDateFromText.setText("距离预产期" + firstlookBean.getData().getChange().getTdaynum());
                    GlideImageLoad.loadImageCircleNoSpace(StringUtils.getURLDecoder(firstlookBean.getData().getChange().getBabypic()), babyImage);
                    floatAudioPicUrl = firstlookBean.getData().getChange().getBabypic();
                    WidgetDataSync.cachePregnancySize(appContext, firstlookBean.getData().getChange().getHeight(), firstlookBean.getData().getChange().getWeight());
                    WidgetDataSync.sync(appContext);
                    // When alert is 1, the tip replaces the due date and countdown. Tapping it
                    // opens BabyBornActivity with "2" and the default baby id.
                    if (firstlookBean.getData().getAlert() == 1) {
                        expectDateTipText.setVisibility(View.VISIBLE);
                        expectDateText.setVisibility(View.GONE);
                        expectDateFromText.setVisibility(View.GONE);
                        expectDateTipText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(BabyBornActivity.class, getContext(), new String[]{"2", SharedPreUtil.getInstance().getBabyDefaultId()});
                                MobclickAgent.onEvent(context, "homePress", "预产期已接近14天，点击提示");
                            }
                        });
                        int diffDate = (int) StringUtils.getDayFromSecondCeil(StringUtils.timeSubtract(SharedPreUtil.getInstance().getPre()));
                        // When the rounded-up day difference from the stored date is zero or less,
                        // the hint popup opens after two seconds.
                        if (diffDate <= 0) {
                            // A no-argument Handler binds to the calling thread's Looper, so
                            // showHead must run on a thread that has one, such as the main thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getPopHintPreged();
                                }
                            }, 2000);
                        }
                    }

                    expectDateText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(ExpectDateEditActivity.class, getContext());
                        }
                    });


                    final Data data = appContext.getAppConfig();
                    if (data != null && data.getHomePregingVideo() != null && data.getHomePregingVideo().getVideoSwitch() == 1) {
                        try {
                            String str = allTimeText.getText().toString();
                            // The week count is read from the text between the first 孕 and the
                            // first 周 of the name set above.
                            final int len = StringUtils.getIntFromString(str.substring(str.indexOf("孕") + 1, str.indexOf("周")));
                            // Below week 2, neither the video label nor the image click listener
                            // is changed by this call.
                            if (len >= 2) {
                                setViewVisibility(babyVideoText, View.VISIBLE);
                                babyImage.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String furl = data.getHomePregingVideo().getVideoUrl();
                                        // The URL list is comma-separated and starts at week 2.
                                        // Week 2 picks entry 0 and week 10 picks entry 8.
                                        furl = furl.split(",")[len - 2];
                                        appContext.startActivity(VideoVerticalActivity.class, context, new String[]{furl});
                                        MobclickAgent.onEvent(context, "homePress", "首页宝宝3D视频");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Parse failures are reported to analytics under "ceshi" with the
                            // exception text, and the view is left as is.
                            MobclickAgent.onEvent(context, "ceshi", " 首頁-怀孕-3D视频" + e);
                        }
                    } else {
                        // Without the config or with the switch not equal to 1, the video label is
                        // hidden.
                        setViewVisibility(babyVideoText, View.GONE);
                    }
                }
                else {
                    if(firstlookBean.getData().getChange()==null){
                        return;
                    }
                    // Height and weight are stored as the latest baby record, then cached for the
                    // widget.
                    SharedPreUtil.getInstance().setRecordBabyHeight(firstlookBean.getData().getChange().getHeight());
                    SharedPreUtil.getInstance().setRecordBabyWeight(firstlookBean.getData().getChange().getWeight());
                    WidgetDataSync.cachePregnancySize(appContext, firstlookBean.getData().getChange().getHeight(), firstlookBean.getData().getChange().getWeight());
                    WidgetDataSync.sync(appContext);
                    allTimeText.setText(firstlookBean.getData().getChange().getName());
                    babyHeightText.setText(firstlookBean.getData().getChange().getHeight());
                    babyWeightText.setText(firstlookBean.getData().getChange().getWeight());
                    expectDateText.setText("宝宝生日:" + SharedPreUtil.getInstance().getPre());
                    expectDateFromText.setText("距离宝宝生日" + firstlookBean.getData().getChange().getTdaynum());
                    expectDateText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(BabyBornActivity.class, getContext(), new String[]{"1"});
                        }
                    });
                    final String babyHeadImage = firstlookBean.getData().getChange().getBabypic();
                    String currentBabyHeaderImage = SharedPreUtil.getInstance().getBabyDefaultImage();
                    if (StringUtils.isEmpty(currentBabyHeaderImage)) {
                        GlideImageLoad.loadImageCircleNoSpace(StringUtils.getURLDecoder(babyHeadImage), babyImage);
                        floatAudioPicUrl = babyHeadImage;
                    } else {
                        GlideImageLoad.loadImageCircleNoSpace(StringUtils.getURLDecoder(currentBabyHeaderImage), babyImage);
                        // The stored image is kept decoded here. The server image above is kept as
                        // it arrived, and both are decoded again before loading into the float
                        // image.
                        floatAudioPicUrl = StringUtils.getURLDecoder(currentBabyHeaderImage);
                    }
                    // The stored default image is shown first. The server image is handed to
                    // loadNetBabyImage one second later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNetBabyImage(babyHeadImage);
                        }
                    }, 1000);
                }
            }
            // For status "1" and "2", getChange() is non-null here because both branches above
            // return early when it is null.
            if (SharedPreUtil.getInstance().getPreUserStatus().equals("1") || SharedPreUtil.getInstance().getPreUserStatus().equals("2")) {
                final Video video = firstlookBean.getData().getChange().getVideo();
                if (video == null) {
                    audioPlayImage.setVisibility(GONE);
                } else {
                    audioPlayImage.setVisibility(View.VISIBLE);
                    audioPlayImage.setTag(video);
                    // A newly bound video always starts with the play icon.
                    homeHeadBabyAudioShowsPlayIcon = true;
                    audioPlayImage.setImageResource(R.drawable.home_head_play);
                }
            }
            if (!SharedPreUtil.getInstance().getPreUserStatus().equals("0")) {
                //宝宝说：妈妈变化
                List<Know> knowList = firstlookBean.getData().getKnow();
                if (knowList == null || knowList.size() == 0) {

                } else {
                    // The change card is inflated once and reused, so later calls find the same
                    // child views instead of adding duplicates.
                    if (babyAndMotherChangeLinear.getChildCount() == 0) {
                        View view = View.inflate(context, R.layout.home_mother_change, null);
                        babyAndMotherChangeLinear.addView(view);
                    }
                    TextView babyChangeTitleText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.babyChangeTitleText);
                    TextView babyChangeText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.babyChangeText);
                    TextView motherChangeText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.motherChangeText);
                    TextView motherChangeTitleText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.motherChangeTitleText);
                    LinearLayout moreLinear = (LinearLayout) babyAndMotherChangeLinear.findViewById(R.id.moreLinear);
                    TextView moreText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.moreText);
                    TextView homeWeightText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.weightText);
                    final TextView homeWeightHintText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.weightHintText);
                    // The weight hint stays visible on any day other than the one stored as the
                    // last hint date. Only the 记体重 click below stores today and hides it.
                    if(!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getHomeRecordHint())){
                        homeWeightHintText.setVisibility(View.VISIBLE);
                    }
                    if (SharedPreUtil.getInstance().getPreUserStatus().equals("1")) {
                        babyChangeTitleText.setText("胎儿发育");
                        babyChangeText.setText(knowList.get(0).getTitle());
                        // Status "1" reads two entries from knowList, so it needs at least two.
                        // Status "2" reads only the first.
                        motherChangeText.setText(knowList.get(1).getTitle());
                        motherChangeTitleText.setVisibility(View.VISIBLE);
                        motherChangeText.setVisibility(View.VISIBLE);
                        if (firstlookBean.getData()==null||firstlookBean.getData().getChange() ==null||firstlookBean.getData().getChange().getVideo()==null) {
                        } else {
                            moreLinear.setVisibility(View.VISIBLE);
                            moreText.setText(firstlookBean.getData().getChange().getVideo().getDurationstr());
                            // The tag holds the video id that the click passes to
                            // HomeAudioActivity.
                            moreLinear.setTag(firstlookBean.getData().getChange().getVideo().getId());
                            moreLinear.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    appContext.startActivity(HomeAudioActivity.class, context, new String[]{v.getTag().toString()});
                                }
                            });
                        }
                    } else if (SharedPreUtil.getInstance().getPreUserStatus().equals("2")) {
                        babyChangeTitleText.setText("宝宝变化");
                        babyChangeText.setText(knowList.get(0).getTitle());
                        motherChangeTitleText.setVisibility(View.GONE);
                        motherChangeText.setVisibility(View.GONE);
                        moreLinear.setVisibility(View.GONE);
                    }

                    if("1".equals(SharedPreUtil.getInstance().getPreUserStatus())){
                        homeWeightText.setText("孕期记录");
                        homeWeightText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both record buttons send users who are not logged in to login
                                // instead of opening the record screen.
                                if (appContext.isLogin()) {
                                    appContext.startActivity(BabyPicMainActivity.class, context, new String[]{SharedPreUtil.getInstance().getBabyDefaultId()});
                                } else {
                                    appContext.goToLogin(context);
                                }
                                MobclickAgent.onEvent(context, "homePress", "大首页-怀孕状态-顶部妈妈变化-孕期记录");
                            }
                        });
                    }else {
                        homeWeightText.setText("记体重");
                        homeWeightText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (appContext.isLogin()) {
                                    // If a weight was recorded today, the chart opens. Otherwise
                                    // the add-record screen opens with "0".
                                    boolean sameDay = StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getWeightRecordTime());
                                    if (sameDay) {
                                        appContext.startActivity(HeightWeightChartActivity.class, context);
                                    } else {
                                        appContext.startActivity(AddHeightWeightActivity.class, context, new String[]{"0"});
                                    }
                                    homeWeightHintText.setVisibility(View.GONE);
                                    SharedPreUtil.getInstance().setHomeRecordHint(StringUtils.getCurrentTimeType(1));
                                    MobclickAgent.onEvent(context,"homePress","大首页-育儿状态-顶部妈妈变化-记体重");
                                } else {
                                    appContext.goToLogin(context);
                                }
                            }
                        });
                    }
                }
            }
            //todayAudioLinear
            final List<Cmmdvideo> cmmdvideo = firstlookBean.getData().getCmmdvideo();
            if (cmmdvideo == null || cmmdvideo.size() == 0) {
                // With no recommended audio, status "0" hides the container and "1"/"2" show a
                // spacer layout. Any other status leaves the container as it is.
                switch (SharedPreUtil.getInstance().getPreUserStatus()) {
                    case "0":
                        todayAudioLinear.removeAllViews();
                        todayAudioLinear.setVisibility(View.GONE);
                        break;
                    case "1":
                    case "2":
                        todayAudioLinear.removeAllViews();
                        View view = View.inflate(context, R.layout.home_baby_mather_change_space, null);
                        todayAudioLinear.addView(view);
                        break;
                }
            } else {
                // This section is rebuilt on every call. homeAudioImage and
                // relativeInvitePregingLinear are pointed at the freshly inflated views, and any
                // earlier hide of the invite banner is lost.
                todayAudioLinear.removeAllViews();
                View view = View.inflate(context, R.layout.home_audio3, null);
                todayAudioLinear.addView(view);
                todayAudioLinear.setVisibility(View.VISIBLE);
                // Only the first recommended entry is shown.
                final Video2 video2 = cmmdvideo.get(0).getVideo();
                LinearLayout homeAudioPlayClickArea = todayAudioLinear.findViewById(R.id.homeAudioPlayClickArea);
                TextView audioTitleText = todayAudioLinear.findViewById(R.id.audioTitleText);
                homeAudioImage = todayAudioLinear.findViewById(R.id.homeAudioImage);
                TextView moreText = todayAudioLinear.findViewById(R.id.homeAudioMoreText);
                LinearLayout downloadLinear = todayAudioLinear.findViewById(R.id.homeAudioDownloadLinear);
                LinearLayout arrowLinear = todayAudioLinear.findViewById(R.id.homeAudioArrowLinear);
                relativeInvitePregingLinear = todayAudioLinear.findViewById(R.id.relativeInvitePregingLinear);
                TextView relativeInviteText = todayAudioLinear.findViewById(R.id.relativeInviteText);
                LinearLayout relativeInviteCloseLinear = todayAudioLinear.findViewById(R.id.relativeInviteCloseLinear);

                audioTitleText.setText(video2.getTitle());
                String furl = DESUtil.resolveAudioPlayUrl(video2.getFurl());
                homeAudioImage.setTag(furl);
                // Each rebuild resets the today-audio button to play.
                homeTodayAudioShowsPlayIcon = true;
                homeAudioImage.setImageResource(R.drawable.home_audio_play);
                homeAudioPlayClickArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is resolved again at click time instead of being read from the
                        // tag. An empty result shows a toast and leaves the icon and playback
                        // unchanged.
                        String tag = DESUtil.resolveAudioPlayUrl(video2.getFurl());
                        if (StringUtils.isEmpty(tag)) {
                            Toast.makeText(context, "音频地址无效，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The toggle follows the icon flag, not the player state. Play shows the
                        // pause icon, fills and shows the float bar, and starts the service. Pause
                        // restores the play icon and closes the service.
                        if (homeTodayAudioShowsPlayIcon) {
                            homeTodayAudioShowsPlayIcon = false;
                            homeAudioImage.setImageResource(R.drawable.home_audio_pause);

                            floatTitleText.setText(video2.getIssuestr() + " | " + video2.getTitle());
                            // The elapsed time always starts at 00:00 when playback starts from
                            // here.
                            floatTimeText.setText("00:00" + " / " + video2.getDurationstr());
                            if (!StringUtils.isEmpty(floatAudioPicUrl)) {
                                GlideImageLoad.loadImage(StringUtils.getURLDecoder(floatAudioPicUrl), floatRoundImage);
                            } else {
                                if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserHeadImage())) {
                                    floatRoundImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon));
                                } else {
                                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getUserHeadImage()), floatRoundImage);
                                }
                            }
                            floatAudioVisible(true, false);

                            floatPlayImage.setTag(tag);
                            // The float play button carries the play URL as its default tag and
                            // the duration under R.id.id_temp.
                            floatPlayImage.setTag(R.id.id_temp, video2.getDurationstr());
                            AudioServiceImpl.getInstance().startAudio(tag, video2.getDurationstr());

                            // Starting today's audio puts the head video icon back to play, so it
                            // does not keep showing pause.
                            if (audioPlayImage != null) {
                                homeHeadBabyAudioShowsPlayIcon = true;
                                audioPlayImage.setImageResource(R.drawable.home_head_play);
                            }
                        } else {
                            homeTodayAudioShowsPlayIcon = true;
                            homeAudioImage.setImageResource(R.drawable.home_audio_play);
                            AudioServiceImpl.getInstance().closeAudio();
                        }
                    }
                });
                if (video2 != null) {
                    moreText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(HomeAudioActivity.class, context, new String[]{String.valueOf(video2.getId())});
                            MobclickAgent.onEvent(context, "homeAudioMore");
                        }
                    });
                    downloadLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startHomeTodayAudioDownload(video2);
                            MobclickAgent.onEvent(context, "homeAudioDownload");
                        }
                    });
                    arrowLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(AudioDownLoadActivity.class, context);
                            MobclickAgent.onEvent(context, "homeAudioMyDownloadPage");
                        }
                    });
                }

                //配置显示或者隐藏
                final Data config = appContext.getAppConfig();
                // The invite banner appears only for status "1" with a content config present.
                // User sex "1" gets the mother hint, any other value gets the father hint.
                if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus()) && config != null && config.getContentConfig() != null) {
                    if ("1".equals(SharedPreUtil.getInstance().getUserSex())) {
                        //妈妈
                        relativeInviteText.setText(config.getContentConfig().getHomeRelativeInviteHintPregingMather());
                    } else {
                        //爸爸
                        relativeInviteText.setText(config.getContentConfig().getHomeRelativeInviteHintPregingFather());
                    }
                    relativeInvitePregingLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (config != null && config.getContentConfig() != null) {
                                Share.getInstance().setAllData(context,appContext, config.getContentConfig().getMeInviteTitle(), config.getContentConfig().getMeInviteDesc(), SharedPreUtil.getInstance().getRelativeInviteUrl(), SharedPreUtil.getInstance().getRelativeInviteLogo());
                                Share.getInstance().setHiddenJubao();
                                Share.getInstance().getPopupWindow(relativeInvitePregingLinear);
                            }
                        }
                    });
                    relativeInviteCloseLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing hides the banner for this layout only, and nothing is saved.
                            relativeInvitePregingLinear.setVisibility(View.GONE);
                        }
                    });
                } else {
                    relativeInvitePregingLinear.setVisibility(View.GONE);
                }
            }
        }
    }
}
