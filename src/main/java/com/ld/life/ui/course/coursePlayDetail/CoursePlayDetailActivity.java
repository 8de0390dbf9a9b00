/*
 * Plays one course chapter, as audio or video, and shows its title, price, buy prompts, lecturer,
 * HTML content and recommended chapters. Data arrives in one of two ways: as serialised course and
 * chapter JSON in the intent, shown at once and then refreshed by id, or as ids only, which fetch
 * the course and then the chapter. Both paths end in showChapterDetail, which fills the chapter
 * fields and calls showContent. Audio runs through AudioServiceImpl and reports back through
 * EventBus messages handled in Event, which drive the play icon, the seek bar and the trial
 * cut-off. Video uses a JzvdStd player with a countdown timer for the trial. Users who have not
 * bought get a trial of chapterAuditionSecond seconds, content clipped to 200dp under a lock, and
 * prompts that lead to courseBuy.
 */
package com.ld.life.ui.course.coursePlayDetail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.course.chapterDetail.ChapterData;
import com.ld.life.bean.course.chapterDetail.ListChapterCmmd;
import com.ld.life.bean.course.chapterList.ChapterListItem;
import com.ld.life.bean.course.courseDetail.CourseDetail;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.share.Share;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.ui.course.CourseBuyActivity;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.ui.me.vip.VipActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;
import com.zy.photoview.util.PhotoViewStringUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePlayDetailActivity extends BaseActivity {
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;
    @BindView(R.id.barBack)
    ImageView barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barShare)
    ImageView barShare;
    @BindView(R.id.barLinear)
    LinearLayout barLinear;
    @BindView(R.id.buySubmitTitleText)
    TextView buySubmitTitleText;
    @BindView(R.id.buySubmitPriceText)
    TextView buySubmitPriceText;
    @BindView(R.id.buySubmitLinear)
    LinearLayout buySubmitLinear;//购买提交栏

    /**
     * Views of the scrolling body layout, bound in initView; anything that touches viewHold must
     * run after initView.
     */
    private ViewHold viewHold;

    /**
     * Course-level detail, null until the intent JSON or a network reply is parsed. showContent
     * checks it, while courseBuy, updateProgress, sharing and Event reloads read it without a
     * check.
     */
    private CourseDetail data;
    /**
     * 0 selects the audio path in showContent and on back; any other value selects the video path.
     */
    private int isChapterVideo;// 是否是视频
    private String playAudioUrl;// 播放的音频地址
    private int playAudioLength;// 播放的音频时长
    /**
     * Resume point as mm:ss. Event case 21 uses it once and then sets it to null, so later play
     * starts do not seek again.
     */
    private String playHistoryDur;// 播放观看的历史时长
    private String playAudioTotalLengthStr;// 播放的音频时长字符串
    /**
     * False while the user drags the seek bar thumb, so progress events in Event case 22 do not
     * move it under their finger.
     */
    private boolean isSeekBarNoChange = true;// seekBar是否处于按住未改变阶段
    /**
     * Elapsed audio seconds, set by seek bar drags and by progress events. It is compared with
     * chapterAuditionSecond for the trial cut-off and sent by updateProgress.
     */
    private int curSecond = 0;// 当前点击的秒
    private int isChapterSpecial;// 当前章节是否为特价课
    private int isChapterBuy;// 当前章节是否购买
    private boolean isBuy;// 是否购买
    /**
     * Becomes 1 once the bar's slide-in is scheduled, so later showContent calls do not animate it
     * again.
     */
    private int bottomSubmitFlag = 0;// 购买提交栏是否出现标志
    /**
     * Limits autoplay to the first audio showContent call, because changePlayStatus toggles and a
     * second call would stop playback.
     */
    private int audioFirstPlay = 0;// 音频第一次播放

    private String chapterId;
    private String chapterDuration;
    private String chapterTotalDuration;
    private String chapterPath;
    private String chapterPic;
    private String chapterVideoPic;
    private String chapterPersonInfo;
    private String chapterPersonPic;
    private String chapterTitle;
    private double chapterPrice;
    private double chapterVipPrice;
    /**
     * Trial length in seconds, used until showChapterDetail replaces it with the chapter's own
     * value.
     */
    private int chapterAuditionSecond = 35;//试看时长
    /**
     * Kept so it can be cancelled before a new timer starts and in onDestroy.
     */
    private CountDownTimer auditionTimer;//试看计时器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_play_detail);
        appContext.setStatusBarColor(this, 0, true);
        // Lets content draw under the status bar; initView pads barLinear by the status bar height
        // to make up for it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // initView must come first, because initData can reach showContent, which uses viewHold.
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        barLinear.setPadding(JUtils.dip2px(10), JUtils.getStatusBarHeight(), JUtils.dip2px(10), JUtils.dip2px(10));
        // The body is inflated on its own and handed to OverScrollView, so its views are bound
        // through ViewHold against bodyView rather than against the activity.
        View bodyView = View.inflate(this, R.layout.course_play_detail_bady, null);
        if (viewHold == null) {
            viewHold = new ViewHold();
        }
        ButterKnife.bind(viewHold, bodyView);
        // refresh and loadMore are left empty; only getPosition does any work.
        overScrollView.setParamData(this, bodyView, false, false, false, false, new OverScrollCallback() {
            @Override
            public void refresh() {

            }

            @Override
            public void loadMore() {

            }

            @Override
            public void getPosition(int y) {
                // Fades the bar in as the user scrolls: alpha is y/2 clamped to 0–255. For
                // example, y=100 gives 50, y=600 gives 300 clamped to 255, and y≤0 gives 0.
                int alphaInt = y / 2;
                if (y > 0) {
                    alphaInt = alphaInt <= 0xff ? alphaInt : 0xff;
                } else {
                    alphaInt = 0;
                }
                barLinear.setBackgroundColor(Color.argb(alphaInt, 0xff, 0x88, 0x99));
                barTitle.setTextColor(Color.argb(alphaInt, 0xff, 0xff, 0xff));
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // If either JSON extra is missing, the course is fetched by the id in key2 and the chapter
        // follows. With both extras, the passed data is shown at once, and the chapter is still
        // fetched by id to fill the fields not set here, such as VIP price, lecturer and trial
        // length.
        if (StringUtils.isEmpty(getIntent().getStringExtra("key0")) || StringUtils.isEmpty(getIntent().getStringExtra("key1"))) {
            loadNetCourseDetail(getIntent().getStringExtra("key2"));
        } else {// 传进来数据，显示，不再获取
            data = appContext.gson.fromJson(getIntent().getStringExtra("key0"), CourseDetail.class);
            ChapterListItem clip = appContext.gson.fromJson(getIntent().getStringExtra("key1"), ChapterListItem.class);
            chapterId = "" + clip.getId();
            isChapterSpecial = clip.getIsspecail_course();
            isChapterBuy = clip.getIsbuy();
            isChapterVideo = clip.getIsvideo();
            chapterDuration = clip.getDuration();
            chapterTotalDuration = clip.getTotalDuration();
            chapterPath = clip.getPath();
            chapterPic = clip.getChapter_pic();
            chapterVideoPic = clip.getVideoPic();
            chapterTitle = clip.getChapterTitle();
            chapterPrice = clip.getIntegral();
            showContent();
            loadNetChapter(chapterId);
        }
    }

    /**
     * 显示内容
     */
    public synchronized void showContent() {
        // Called from initData and again after each chapter load; the flags below keep one-time
        // actions from repeating. Nothing happens until course data exists.
        if (data == null) return;
        barTitle.setText(chapterTitle);
        //处理未购买提交布局
        if (data.getIsbuy() == 1 || isChapterSpecial == 1 && isChapterBuy == 1) {//购买
            isBuy = true;
            buySubmitLinear.setVisibility(View.GONE);
            viewHold.hintLinear.setVisibility(View.GONE);
        } else {//未购买
            // The flag plus the visibility check schedule the 300ms delayed slide-in at most once.
            if (bottomSubmitFlag == 0 && buySubmitLinear.getVisibility() == View.GONE) {
                bottomSubmitFlag = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buySubmitLinear.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.pop_in_bottom_to_top);
                        buySubmitLinear.startAnimation(animation);
                    }
                }, 300);
            }
            // isfree 2 combined with the VIP record "1" offers a free claim instead of a price;
            // courseBuy sends this case to loadNetCourseBuyVipFree.
            if (data.getIsfree() == 2 && SharedPreUtil.getInstance().getVipRecord().equals("1")) {
                buySubmitTitleText.setText("VIP免费领取该课程");
                buySubmitPriceText.setVisibility(View.GONE);
                buySubmitLinear.setMinimumHeight(JUtils.dip2px(50));
            } else {
                // A special-price chapter shows its own chapter price; otherwise the whole course
                // price is shown. In both cases the VIP or regular price is chosen by the stored
                // VIP record.
                if (isChapterSpecial == 1) {//如果是特价课（只是现在课程按钮，不用考虑整个课程购买不购买了）
                    if (SharedPreUtil.getInstance().getVipRecord().equals("1")) {
                        // setScale(2, HALF_UP) always shows two decimals; for example, 9.9 shows
                        // as 9.90 and 5 as 5.00.
                        BigDecimal vip = new BigDecimal(chapterVipPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                        buySubmitPriceText.setText("(" + vip + "宝妈币)");
                    } else {
                        BigDecimal vip = new BigDecimal(chapterPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                        buySubmitPriceText.setText("(" + vip + "宝妈币)");
                    }
                } else { //是整个课程的购买
                    if (SharedPreUtil.getInstance().getVipRecord().equals("1")) {
                        BigDecimal vip = new BigDecimal(data.getVipIntegral()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        buySubmitPriceText.setText("(" + vip + "宝妈币)");
                    } else {
                        BigDecimal vip = new BigDecimal(data.getIntegral()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        buySubmitPriceText.setText("(" + vip + "宝妈币)");
                    }
                }
            }
        }
        //显示价格
        viewHold.titleText.setText(chapterTitle);
        // A zero chapter price hides the label. On the first call from intent data,
        // chapterVipPrice is still 0 until the chapter reply arrives.
        if (chapterPrice == 0) {
            viewHold.priceText.setVisibility(View.GONE);
        } else {//显示章节价格
            if (SharedPreUtil.getInstance().getVipRecord().equals("1")) {
                BigDecimal vip = new BigDecimal(chapterVipPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                viewHold.priceText.setText(vip + "宝妈币");
            } else {
                BigDecimal vip = new BigDecimal(chapterPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                viewHold.priceText.setText(vip + "宝妈币");
            }
        }
        //VIP价格
        if (SharedPreUtil.getInstance().getVipRecord().equals("1") || isBuy) {
            viewHold.vipLinear.setVisibility(View.GONE);
        } else {
            viewHold.vipLinear.setVisibility(View.VISIBLE);
            if (data.getIsfree() == 2) {
                viewHold.vipPriceText.setText("VIP免费 ");
            } else {
                viewHold.vipPriceText.setText("会员价: " + data.getVipIntegral() + "宝妈币");
            }
            viewHold.vipLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appContext.isLogin()) {
                        appContext.startActivity(VipActivity.class, CoursePlayDetailActivity.this);
                    } else {
                        appContext.goToLogin(CoursePlayDetailActivity.this);
                    }
                }
            });
        }
        // Audio path: the resume point, URL and total length are copied from the chapter fields.
        if (isChapterVideo == 0) {
            playHistoryDur = chapterDuration;
            playAudioUrl = chapterPath;
            playAudioTotalLengthStr = chapterTotalDuration;
            //阴影
            viewHold.progressRel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the margin is set once,
                    // after progressRel has a real height.
                    viewHold.progressRel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHold.timeLinear.getLayoutParams();
                    // A negative half-height pulls the time row up over the progress area; for
                    // example, a height of 40px gives topMargin -20px.
                    params.topMargin = viewHold.progressRel.getHeight() / -2;
                    viewHold.timeLinear.setLayoutParams(params);
                }
            });
            GlideImageLoad.loadImageBackground(chapterPic, viewHold.audioLinear);
            // Resets the bar to 0 and sets its max to the total seconds; this happens on every
            // showContent call.
            initSeekBar(playAudioTotalLengthStr);
            viewHold.audioLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changePlayStatus();
                }
            });
            // 自动播放
            if (audioFirstPlay == 0) {
                audioFirstPlay = 1;
                changePlayStatus();
            }
        } else {
            viewHold.audioLinear.setVisibility(View.GONE);
            viewHold.timeLinear.setVisibility(View.GONE);
            viewHold.videoView.setVisibility(View.VISIBLE);
            // 设置视频封面
            Glide.with(this)
                    .load(PhotoViewStringUtils.getURLDecoder(chapterVideoPic))
                    .override(800, 800)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHold.videoView.posterImageView);
            // 设置视频的路径和播放标题
            viewHold.videoView.setUp(PhotoViewStringUtils.getURLDecoder(chapterPath), "", 0);
            // 开始播放
            viewHold.videoView.startButton.performClick();
            //已经买完开启全屏和进度条和暂停按钮拖拽
            if (isBuy) {
                // For a bought chapter, full screen, progress dragging and pause are enabled and
                // progress saving is turned on. SAVE_PROGRESS is a static flag on the player
                // class, so it affects every JzvdStd.
                viewHold.videoView.fullscreenButton.setEnabled(true);
                JzvdStd.SAVE_PROGRESS = true;//播放进度记录
                viewHold.videoView.progressBar.setEnabled(true);
                viewHold.videoView.startButton.setEnabled(true);
            } else {
                // For a chapter not bought, full screen and dragging are off and a trial countdown
                // runs instead.
                viewHold.videoView.fullscreenButton.setEnabled(false);
                JzvdStd.SAVE_PROGRESS = false;//播放进度记录
                viewHold.videoView.progressBar.setEnabled(false);
                // Cancels any earlier timer so a repeat showContent call does not leave two trials
                // running.
                if (auditionTimer != null) {
                    auditionTimer.cancel();
                }
                // Runs for chapterAuditionSecond seconds in 1s steps; for example, 35 gives
                // 35000ms. The ticks do nothing; only onFinish acts.
                auditionTimer = new CountDownTimer(chapterAuditionSecond * 1000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        // isBuy is checked again because a purchase during the countdown may have
                        // set it. If still not bought, this pauses the video, blocks restarting it
                        // and turns the hint into a buy button.
                        if (!isBuy) {
                            viewHold.hintLinear.setVisibility(View.VISIBLE);
                            Jzvd.goOnPlayOnPause();
                            viewHold.videoView.startButton.setEnabled(false);
                            viewHold.hintLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    courseBuy();
                                }
                            });
                        }
                    }
                }.start();
            }
        }
        // 显示课程信息
        viewHold.courseTitleText.setText(data.getTitle());
        // Lecturer info exists only after showChapterDetail; on the first call from intent data it
        // is null, and this section keeps its layout defaults.
        if (chapterPersonInfo != null) {
            GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(chapterPersonPic), viewHold.courseImage, 5);
            viewHold.courseDescText.setText(chapterPersonInfo);
        }
        viewHold.courseLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(CourseDetailActivity.class, CoursePlayDetailActivity.this, new String[]{data.getId() + ""});
            }
        });
    }

    /**
     * 获取课程详情
     *
     * @param courseId:课程id
     */
    public void loadNetCourseDetail(String courseId) {
        // Replies carry a code and DES-encrypted data. A non-zero code stops here with an error;
        // otherwise the decrypted JSON replaces data and the chapter is loaded, using the current
        // chapterId if one is known and the id from key3 if not.
        ModelImpl.getInstance().loadNetCourseDetail(courseId, SharedPreUtil.getInstance().getDefaultId(), new ModelBackInter() {
            @Override
            public void success(String message) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(message, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    mSVProgressHUD.showErrorWithStatus("加载失败");
                    return;
                }
                String decryptText = DESUtil.decryptText(encryptionMain.getData());
                data = appContext.gson.fromJson(decryptText, CourseDetail.class);
                loadNetChapter(StringUtils.isEmpty(chapterId) ? getIntent().getStringExtra("key3") : chapterId);
            }

            @Override
            public void error(String message) {
                mSVProgressHUD.showErrorWithStatus(message);
            }
        });
    }

    /**
     * loadNetChapter
     *
     * @param chapterId：章节id
     */
    public void loadNetChapter(String chapterId) {
        // The raw reply goes to showChapterDetail, which does its own code check.
        ModelImpl.getInstance().loadNetCourseChapterDetail(SharedPreUtil.getInstance().getDefaultId(), chapterId, new ModelBackInter() {
            @Override
            public void success(String message) {
                showChapterDetail(message);
            }

            @Override
            public void error(String message) {
                mSVProgressHUD.showErrorWithStatus(message);
            }
        });
    }

    /***
     * 显示章节详情
     *
     * @param message
     */
    public void showChapterDetail(String message) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(message, EncryptionMain.class);
        // A non-zero code returns silently and leaves the screen as it was.
        if (encryptionMain.getCode() != 0) return;
        String decryptText = DESUtil.decryptText(encryptionMain.getData());
        // This local data is a ChapterData and hides the CourseDetail field for the rest of the
        // method; every data call below reads the chapter.
        ChapterData data = appContext.gson.fromJson(decryptText, ChapterData.class);
        chapterId = data.getId() + "";
        isChapterSpecial = data.getIsspecailChapter();
        isChapterBuy = data.getIsbuy();
        isChapterVideo = data.getIsvideo();
        // A chapter reply always resets the resume point to 00:00.
        chapterDuration = "00:00";
        // Zero-pads minute and second into mm:ss; for example, 5 and 7 give "05:07", and 12 and 30
        // give "12:30". initSeekBar later parses this back into seconds.
        chapterTotalDuration = (data.getMinute() < 10 ? "0" + data.getMinute() : data.getMinute() + "") + ":" +
                (data.getSecond() < 10 ? "0" + data.getSecond() : data.getSecond() + "");
        chapterPath = data.getPath();
        chapterPic = data.getChapterPic();
        chapterVideoPic = data.getVideoPic();
        chapterTitle = data.getChapterTitle();
        chapterPrice = data.getIntegral();
        chapterVipPrice = data.getVipIntegral();
        // getCourseLecturer() is read three times here and once more below, so the reply must
        // include a lecturer.
        chapterPersonInfo = data.getCourseLecturer().getNickname() +
                " " + data.getCourseLecturer().getPosition() + " " + data.getCourseLecturer().getHospital();
        chapterPersonPic = data.getCourseLecturer().getLogo();
        chapterAuditionSecond = data.getAuditionSecond();
        // Every chapter field must be set before this call. showContent also settles isBuy, which
        // the content branch below reads.
        showContent();
        //加载webView章节内容
        if (isBuy && viewHold.lockLinear.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHold.webViewRel.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            viewHold.webViewRel.setLayoutParams(params);
            viewHold.lockLinear.setVisibility(View.GONE);
        } else if (!isBuy) {
            //未购买：链接在本webView中打开，加载完后截断内容
            viewHold.chapterContentWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    // Returning true after loading the URL here keeps navigation inside this
                    // WebView.
                    viewHold.chapterContentWebView.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    //加上监听webView的高度，然后处理锁的显示效果
                    if (!isBuy) {//webView布局高度超过200dp时截断并显示锁
                        viewHold.webViewRel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                viewHold.webViewRel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // For example, content measuring 600dp is cut to 200dp, while
                                // content of 150dp stays whole and no lock appears.
                                if (viewHold.webViewRel.getMeasuredHeight() > JUtils.dip2px(200)) {
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHold.webViewRel.getLayoutParams();
                                    params.height = JUtils.dip2px(200);
                                    viewHold.webViewRel.setLayoutParams(params);
                                    viewHold.lockLinear.setVisibility(View.VISIBLE);
                                    viewHold.lockLinear.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            courseBuy();
                                        }
                                    });
                                }

                            }
                        });
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });
            // Loads the URL-decoded chapter HTML straight into the view.
            viewHold.chapterContentWebView.loadDataWithBaseURL(null,
                    StringUtils.getURLDecoder(data.getChapterContents()), "text/html", "UTF-8", null);
        } else {
            // Bought with no lock showing, such as on the first load: the full HTML loads without
            // the clipping client.
            viewHold.chapterContentWebView.loadDataWithBaseURL(null,
                    StringUtils.getURLDecoder(data.getChapterContents()), "text/html", "UTF-8", null);
        }
        // Cleared first so a reload does not add the recommendations twice.
        viewHold.recommendLinear.removeAllViews();
        //显示推荐课程
        View childView;
        for (final ListChapterCmmd cmmd : data.getListChapterCmmd()) {
            childView = View.inflate(this, R.layout.course_play_detail_recommend_item, null);
            viewHold.recommendLinear.addView(childView);
            // 图片
            ImageView messageImage;
            // 标题
            TextView messageTitle;
            // 简介、现价
            TextView messageTimes, messagePrice;
            messageImage = (ImageView) childView.findViewById(R.id.image);
            messageTitle = (TextView) childView.findViewById(R.id.titleText);
            messageTimes = (TextView) childView.findViewById(R.id.descText);
            messagePrice = (TextView) childView.findViewById(R.id.priceText);
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(cmmd.getChapterPic()), messageImage);
            messageTitle.setText(cmmd.getChapterTitle());
            // Shows play count and duration; minutes below 10 get a leading zero.
            messageTimes.setText(cmmd.getChapterPlayCount() + "次播放  "
                    + (cmmd.getMinute() < 10 ? "0" + cmmd.getMinute() : cmmd.getMinute()) + ":" + cmmd.getSecond());
            if (cmmd.getIsvideo() == 0) {
                messageTimes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.audio_list_play, 0, 0, 0);
            } else {
                messageTimes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.course_play_detail_recom_type_video,
                        0, 0, 0);
            }
            messageTimes.setCompoundDrawablePadding(JUtils.dip2px(5));
            // A zero price hides the price label.
            if (cmmd.getIntegral() == 0) {
                messagePrice.setVisibility(View.GONE);
            } else {
                messagePrice.setText(cmmd.getIntegral() + "宝妈币");
            }
            // The chapter is stored as the view's tag, so the listener reads the clicked chapter
            // from the view it receives.
            childView.setTag(cmmd);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ListChapterCmmd chapterCmmd = (ListChapterCmmd) view.getTag();
                    // Opens a new instance of this screen, passing nulls in the first two places
                    // and the course and chapter ids after them, the shape initData handles by
                    // fetching by id.
                    appContext.startActivity(CoursePlayDetailActivity.class, CoursePlayDetailActivity.this,
                            new String[]{null, null, chapterCmmd.getCourseid() + "",
                                    chapterCmmd.getId() + ""});
                }
            });
        }
        // When not bought, the list gets 50dp of bottom padding so the last item can scroll clear
        // of the buy bar.
        if (isBuy) {
            viewHold.recommendLinear.setPadding(0, 0, 0, 0);
        } else {
            viewHold.recommendLinear.setPadding(0, 0, 0, JUtils.dip2px(50));
        }
    }

    /***
     * 初始化SeekBar
     *
     * @param totalLength
     */
    public void initSeekBar(String totalLength) {
        // 当前时间
        viewHold.curTimeText.setText("00:00");
        // 总时长
        viewHold.totalTimeText.setText(totalLength);
        // 获取播放总音频的总长度（秒）
        playAudioLength = StringUtils.getSecondFromMMDD("00:00", totalLength);
        // playAudioLength is the span from 00:00 to the total, that is, the total in seconds; for
        // example, "05:07" gives 307, so the bar runs 0..307 in one-second steps.
        viewHold.seekBar.setMax(playAudioLength);
        // 进度初始化
        viewHold.seekBar.setProgress(0);
        viewHold.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses progress updates from Event case 22 while the user drags.
                isSeekBarNoChange = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the bar's seconds to milliseconds for the audio service; for example,
                // 70 seeks to 70000.
                curSecond = seekBar.getProgress();
                AudioServiceImpl.getInstance().startAudioSeekTo(curSecond * 1000);
                isSeekBarNoChange = true;
            }
        });
    }

    /**
     * 更新课程进度
     */
    public void updateProgress() {
        // Sends curSecond, which only audio updates, so for video it stays 0. The reply and any
        // error are ignored.
        String updateProgressUrl = URLManager.getInstance().getURLCourseUpdateProgress(appContext.getToken(), ""
                + data.getId(), chapterId, curSecond);
        VolleyUtils.getInstance().putContent(updateProgressUrl, null, new StringCallBack() {
            @Override
            public void getStringData(String s) {

            }

            @Override
            public void errorMsg(String s) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    // OnClick
    @OnClick({R.id.barBack, R.id.barShare, R.id.buySubmitLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                // Saves progress only for bought content, and stops audio before the screen
                // closes.
                if (isBuy) updateProgress();
                if (isChapterVideo == 0) {
                    AudioServiceImpl.getInstance().closeAudio();
                }
                finish();
                break;
            case R.id.barShare:
                // Sharing needs course data, so before it loads the tap does nothing. Without a
                // share URL, the default share content is used.
                if (data != null) {
                    if (StringUtils.isEmpty(data.getShareUrl())) {
                        Share.getInstance().setDefaultData(this, appContext);
                    } else {
                        Share.getInstance().setAllData(this, appContext, data.getTitle(), chapterTitle, StringUtils
                                .getURLDecoder(data.getShareUrl()), StringUtils.getURLDecoder(data.getPic()));
                    }
                    Share.getInstance().getPopupWindow(barBack);
                }
                break;
            case R.id.buySubmitLinear:// 购买
                courseBuy();
                break;
            default:
                break;
        }
    }

    /**
     * 课程购买
     */
    public void courseBuy() {
        // Login comes first. Then a VIP user on a course that is free for VIPs claims it directly,
        // other VIP users buy at the VIP price, and everyone else buys at the regular price.
        if (!appContext.isLogin()) {
            appContext.goToLogin(this);
            return;
        }
        if (data.getIsfree() == 2 && SharedPreUtil.getInstance().getVipRecord().equals("1")){
            loadNetCourseBuyVipFree();
        }else if (SharedPreUtil.getInstance().getVipRecord().equals("1")) {
            // Passes the course id, chapter id, special flag and price as strings. The price is
            // the chapter price for a special chapter and the course price otherwise.
            appContext.startActivity(CourseBuyActivity.class, this,
                    new String[]{data.getId() + "", chapterId, isChapterSpecial + "", (isChapterSpecial == 1 ? chapterVipPrice + "" : data.getVipIntegral())});
        } else {
            appContext.startActivity(CourseBuyActivity.class, this,
                    new String[]{data.getId() + "", chapterId, isChapterSpecial + "", (isChapterSpecial == 1 ? chapterPrice + "" : data.getIntegral())});
        }
    }
    /**
     * VIP免费领取课程
     */
    public void loadNetCourseBuyVipFree(){
        // On success, event 350 is posted. Event in this same activity receives it and reloads the
        // course, which refreshes the bought state.
        mSVProgressHUD.showWithStatus("领取中");
        ModelImpl.getInstance().loadNetCourseBuy(appContext.getToken(), data.getId() + "", new
                ModelBackInter() {
                    @Override
                    public void success(String result) {
                        mSVProgressHUD.showSuccessWithStatus(result);
                        //更新课程
                        EventBus.getDefault().post(new MessageEvent(350));
                    }

                    @Override
                    public void error(String error) {
                        mSVProgressHUD.showErrorWithStatus(error);
                    }
                });
    }

    /**
     * 改变播放状态
     */
    public void changePlayStatus() {
        // The icon on screen is the play state. The play icon means stopped, so a tap starts
        // audio; any other icon means playing, so a tap stops it. The icon itself changes only
        // when Event gets status messages back.
        if (viewHold.audioPlayImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable
                .course_play_detail_play).getConstantState()) {
            // Starting is refused once the trial has run out on content that has not been bought.
            if (!isBuy && curSecond >= chapterAuditionSecond) {
                return;
            }
            AudioServiceImpl.getInstance().startAudio(playAudioUrl);
        } else {
            AudioServiceImpl.getInstance().closeAudio();
        }
    }

    /**
     * 改变播放状态
     *
     * @param flag：1：显示播放图标，2：显示暂停图标
     */
    public void changePlayStatus(int flag) {
        // Flag 1 shows play and flag 2 shows pause; other values, such as the 0 sent while
        // buffering, leave the icon as it is. Constant states are compared so the drawable is
        // swapped only when it differs.
        switch (flag) {
            case 1:
                if (viewHold.audioPlayImage.getDrawable().getConstantState() != getResources().getDrawable(R.drawable
                        .course_play_detail_play).getConstantState()) {
                    viewHold.audioPlayImage.setImageDrawable(getResources().getDrawable(R.drawable
                            .course_play_detail_play));
                }
                break;
            case 2:
                if (viewHold.audioPlayImage.getDrawable().getConstantState() != getResources().getDrawable(R.drawable
                        .course_play_detail_pause).getConstantState()) {
                    viewHold.audioPlayImage.setImageDrawable(getResources().getDrawable(R.drawable
                            .course_play_detail_pause));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 事件处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Runs on the main thread because it updates views.
        int clickFlag = event.getType(); // 动作类型
        switch (clickFlag) {
            // 更新课程
            case 350:
            case 227:
            case 353:
                // Reloads the course by its current id, which also refreshes the chapter and so
                // the bought state; data must already be set.
                loadNetCourseDetail(data.getId() + "");
                break;
            case 23:
                changePlayStatus(1);
                break;
            case 20:// 开始缓冲音频
                changePlayStatus(0);
                break;
            case 21:// 开始播放音频
                changePlayStatus(2);
                // On the first play start only, this seeks to the stored resume point and then
                // clears it, deriving seconds from the start the same way as case 22.
                if (!StringUtils.isEmpty(playHistoryDur)) {// 进行历史播放声音进度改变
                    int historySecond = playAudioLength - StringUtils.getSecondFromMMDD(playHistoryDur, playAudioTotalLengthStr);
                    AudioServiceImpl.getInstance().startAudioSeekTo(historySecond * 1000);
                    playHistoryDur = null;
                }
                break;
            case 22:
                // The position is turned into mm:ss and then measured against the total. Read the
                // same way initSeekBar gets the total from ("00:00", total), the result for
                // (curDur, total) is the time remaining, and subtracting it from the total gives
                // elapsed time. For example, with a total of 300s and curDur 01:10: 300 − 230 =
                // 70.
                String curDur = StringUtils.getMMDDFromSecond(event.getPosition());
                viewHold.curTimeText.setText(curDur);
                if (isSeekBarNoChange) {// seekbar不在按住
                    curSecond = playAudioLength - StringUtils.getSecondFromMMDD(curDur, playAudioTotalLengthStr);
                    viewHold.seekBar.setProgress(curSecond);
                    //音频：试听时长已到
                    if (!isBuy && curSecond >= chapterAuditionSecond) {
                        AudioServiceImpl.getInstance().closeAudio();
                        viewHold.hintLinear.setVisibility(View.VISIBLE);
                        viewHold.hintLinear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                courseBuy();
                            }
                        });
                    }
                }
                break;
            case 30:
                changePlayStatus(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running trial timer so its onFinish cannot touch the views of a destroyed
        // activity.
        if (auditionTimer != null) {
            auditionTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("课程播放详情页面");
        // Page start/end and resume/pause calls pair up for page analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops audio and releases all video players, so playback does not
        // continue in the background.
        AudioServiceImpl.getInstance().closeAudio();
        Jzvd.releaseAllVideos();
        MobclickAgent.onPageEnd("课程播放详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, stop here; otherwise act like the bar's back
        // button, saving progress and closing.
        if (Jzvd.backPress()) {
            return;
        }
        onViewClicked(barBack);
    }

    /**
     * Fields are package-visible so the binding class can assign them. Every one is required in
     * the body layout.
     */
    public class ViewHold {
        @BindView(R.id.timeLinear)
        LinearLayout timeLinear;
        @BindView(R.id.progressRel)
        RelativeLayout progressRel;
        @BindView(R.id.seekBar)
        SeekBar seekBar;
        @BindView(R.id.curTimeText)
        TextView curTimeText;
        @BindView(R.id.totalTimeText)
        TextView totalTimeText;
        @BindView(R.id.audioLinear)
        LinearLayout audioLinear;
        @BindView(R.id.audioPlayImage)
        ImageView audioPlayImage;
        @BindView(R.id.hintLinear)
        LinearLayout hintLinear;
        @BindView(R.id.videoView)
        JzvdStd videoView;
        @BindView(R.id.courseLinear)
        LinearLayout courseLinear;
        @BindView(R.id.courseImage)
        ImageView courseImage;
        @BindView(R.id.courseTitleText)
        TextView courseTitleText;
        @BindView(R.id.courseDescText)
        TextView courseDescText;
        @BindView(R.id.recommendLinear)
        LinearLayout recommendLinear;
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.priceText)
        TextView priceText;
        @BindView(R.id.chapterContentWebView)
        WebView chapterContentWebView;
        @BindView(R.id.vipLinear)
        LinearLayout vipLinear;
        @BindView(R.id.vipPriceText)
        TextView vipPriceText;
        @BindView(R.id.webViewRel)
        RelativeLayout webViewRel;
        @BindView(R.id.lockLinear)
        LinearLayout lockLinear;
    }
}
