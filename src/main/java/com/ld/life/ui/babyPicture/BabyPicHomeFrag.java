/*
 * Shows one baby's photo-album home page: a list header with the baby's details, parent avatars
 * and neighbouring-baby avatars, above a paged list of photo posts fetched from the network.
 * onCreateView runs initView, initData and initEvent in that order. initView binds the views and
 * builds the adapter, initData picks the baby from the arguments and starts the detail and list
 * requests, and initEvent wires the scroll, refresh and click handlers. List scrolling and
 * pull-down move and scale the background image and report offsets over EventBus. Incoming
 * EventBus messages trigger reloads, keyboard closing or updates to visible rows. The fragment
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.ld.life.ui.babyPicture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.PicTopicCommonRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.babyPic.baby.babyDetail.BabyDetail;
import com.ld.life.bean.babyPic.milepostFlag.MilepostFlagActivity;
import com.ld.life.bean.babyPic.pictureTopic.pictureTopicList.PictureTopicItem;
import com.ld.life.bean.diaryBabyList.BabyData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.share.Share;
import com.ld.life.ui.babyPicture.babyInfo.PicBabyDetailActivity;
import com.ld.life.ui.babyPicture.babyMilepostRecord.AddPicMilepostActivity;
import com.ld.life.ui.babyPicture.babyMilepostRecord.BabyMilepostListActivity;
import com.ld.life.ui.babyPicture.cloudPicture.CloudPicActivity;
import com.ld.life.ui.babyPicture.picCreate.TopicCreatePictureActivity;
import com.ld.life.ui.babyPicture.relative.RelativeInviteActivity;
import com.ld.life.ui.circle.heightWeightRecord.AddHeightWeightActivity;
import com.ld.life.ui.circle.heightWeightRecord.HeightWeightChartActivity;
import com.ld.life.ui.diary.DiaryCreateAndEditBabyActivity;
import com.ld.life.ui.diary.DiaryDetailActivity;
import com.ld.life.ui.diary.DiaryListActivity;
import com.ld.life.ui.tool.ToolTaidongActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyPicHomeFrag extends Fragment {

    /**
     * Boolean argument key. When true, the header's content section is made visible, header clicks
     * are wired by hand, and the invite and parent rows are shown after each detail load.
     */
    public static final String ARG_EMBEDDED_TAB = "embedded_main_tab";

    /**
     * Host activity, cast in onAttach. It serves as the Context for starting activities, inflating
     * layouts, reading resources and reaching the window, so it must be set before onCreateView
     * runs.
     */
    protected Activity mActivity;

    /**
     * Raw list passed to the adapter in initView. This fragment reads its size to trigger
     * load-more and clears it when showing the no-data state.
     */
    private ArrayList tempList = new ArrayList();
    private AppContext appContext;
    private RelativeLayout rootRel;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycleView;
    private PicTopicCommonRecycleListAdapter adapter;

    /**
     * 1-based page number. Reset by a refresh, incremented by load-more and stepped back when that
     * load-more fails.
     */
    private int curPage = 1;
    /**
     * Prevents overlapping load-more requests. loadNet(1) sets it, and both network callbacks
     * clear it.
     */
    private boolean loadingMore = false;

    /**
     * Filled from the baby detail response as a string. It stays null until then, so an invite
     * click before the detail arrives passes null to RelativeInviteActivity.
     */
    public String isAttention;
    /**
     * invite() refuses to share while this or inviteCode is empty and reloads the detail instead.
     */
    private String inviteUrl;
    private String inviteCode;
    public String inviteBrief;
    public String inviteDesc;

    /**
     * Index into babyDataList, read from argument key0 and reset to 0 when out of range.
     */
    public int fragPosition;
    public String babyId;
    /**
     * From argument key2. 0 hides the pregnancy shortcut row and makes weightRecordText open the
     * diary list instead of the weight chart.
     */
    public int pregState;
    /**
     * The detail's rname value, handed to the adapter and to the milepost list activity.
     */
    public String relationUserAndBaby;
    /**
     * Set to the detail's authority value as a string. "1" blocks posting in selectImage.
     */
    public String authority;

    /**
     * Parsed from the key1 JSON argument. setupBabyHeadAvatars uses it to show the previous and
     * next babies.
     */
    private ArrayList<BabyData> babyDataList;

    private View view;
    /**
     * These ButterKnife fields live inside the list header, not the fragment layout, and stay null
     * until ButterKnife.bind runs in initView.
     */
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.dayText)
    TextView dayText;
    @BindView(R.id.spaceText)
    TextView spaceText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.personCountText)
    TextView personCountText;
    @BindView(R.id.constellationText)
    TextView constellationText;
    @BindView(R.id.lineText)
    TextView lineText;
    @BindView(R.id.cloudPicText)
    TextView cloudPicText;
    @BindView(R.id.recordHintImage)
    ImageView recordHintImage;

    @BindView(R.id.leftHeadImage)
    ImageView leftHeadImage;
    @BindView(R.id.rightHeadImage)
    ImageView rightHeadImage;


    @BindView(R.id.bottomSpace)
    Space bottomSpace;


    @BindView(R.id.fatherLinear)
    LinearLayout fatherLinear;
    @BindView(R.id.motherLinear)
    LinearLayout motherLinear;
    @BindView(R.id.inviteText)
    TextView inviteText;
    @BindView(R.id.fatherImage)
    ImageView fatherImage;
    @BindView(R.id.fatherText)
    TextView fatherText;
    @BindView(R.id.motherImage)
    ImageView motherImage;
    @BindView(R.id.motherText)
    TextView motherText;

    private ImageView bgImage;
    private LinearLayout addWeightLinear;
    private LinearLayout addTdLinear;
    private LinearLayout addMilepostLinear;
    private LinearLayout addDiaryLinear;

    private TextView babyCommandText;
    private LinearLayout pregingStateLinear;
    /**
     * Set once, after first layout, to the bottom of bottomSpace. It stays 0 until then, and the
     * scroll and header-move handlers do nothing while it is 0.
     */
    private int bgImageHeight;
    private int bgImageWidth;
    /**
     * Running sum of every vertical scroll delta, counted from the top of the list.
     */
    private int scrollY;
    /**
     * The offset last applied to bgImage. The scroll handler compares it with scrollY to decide
     * when to stop moving the image.
     */
    public int bgImageCurScrollY;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity. Any other context would fail this cast.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the application to be an AppContext. Its gson, token and startActivity helpers are
        // used throughout.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: initData and initEvent use views, the adapter and imm, which
        // initView creates.
        initView(inflater, container);
        initData();
        initEvent();
        return view;

    }

    public void initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching, so the container only supplies layout params.
        view = inflater.inflate(R.layout.baby_pic_home_frag, container, false);


        rootRel = view.findViewById(R.id.rootRel);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recycleView = view.findViewById(R.id.recycleView);

        bgImage = view.findViewById(R.id.bgImage);

        babyCommandText = view.findViewById(R.id.babyCommandText);
        pregingStateLinear = view.findViewById(R.id.pregingStateLinear);

        addWeightLinear = view.findViewById(R.id.addWeightLinear);
        addTdLinear = view.findViewById(R.id.addTdLinear);
        addDiaryLinear = view.findViewById(R.id.addDiaryLinear);
        addMilepostLinear = view.findViewById(R.id.addMilepostLinear);
        // Must be set before initData, because setupBabyHeadAvatars calls closeSoftKeyBoard, which
        // uses imm.
        imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // adapterInter receives position callbacks that drive load-more. The last argument is an
        // analytics label.
        adapter = new PicTopicCommonRecycleListAdapter(mActivity, appContext, tempList,adapterInter,"首页-育儿-帖子列表点击");
        adapter.openLoadAnimation();
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);

        // Inflated with no parent and set as the adapter header, so it scrolls with the posts.
        @SuppressLint("InflateParams") View headView = View.inflate(mActivity, R.layout.baby_pic_home_frag_head, null);
        adapter.setHeaderView(headView);
        // Binding must follow inflating the header, because all @BindView fields and the @OnClick
        // ids are resolved inside headView.
        ButterKnife.bind(BabyPicHomeFrag.this, headView);
        // In embedded mode, contentLinear is revealed and each header id listed in
        // wireEmbeddedHeaderClicks is routed to onViewClicked.
        if (isEmbeddedInMainTab()) {
            LinearLayout contentLinear = headView.findViewById(R.id.contentLinear);
            if (contentLinear != null) {
                contentLinear.setVisibility(View.VISIBLE);
            }
            wireEmbeddedHeaderClicks(headView);
        }


        // Guarded so that a second initView on the same instance does not register twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @SuppressLint("SetTextI18n")
    public void initData() {
        // Without arguments no baby is chosen and no network load starts. key0 is the position,
        // key1 the baby list JSON, key2 the pregnancy state.
        if (getArguments() != null) {
            fragPosition = getArguments().getInt("key0", 0);
            String str = getArguments().getString("key1");
            pregState = getArguments().getInt("key2", 0);

            if (pregState == 0) {
                pregingStateLinear.setVisibility(View.GONE);
            } else {
                pregingStateLinear.setVisibility(View.VISIBLE);
            }

            // An empty or missing key1 leaves babyId null and skips both loads.
            if (!StringUtils.isEmpty(str) && appContext != null) {
                babyDataList = appContext.gson.fromJson(str, new TypeToken<ArrayList<BabyData>>() {
                }.getType());
                if (babyDataList != null && !babyDataList.isEmpty()) {
                    // For example, position 3 with 2 babies falls back to baby 0 instead of
                    // throwing on get.
                    if (fragPosition < 0 || fragPosition >= babyDataList.size()) {
                        fragPosition = 0;
                    }

                    BabyData babyData = babyDataList.get(fragPosition);
                    if (babyData != null) {
                        // babyId must be set before the two loads below, because both request URLs
                        // include it.
                        babyId = "" + babyData.getId();

                        if (isEmbeddedInMainTab()) {
                            setupBabyHeadAvatars(babyData);
                        }

                        // The two requests run independently. The header and the list can fill in
                        // either order.
                        loadNetBabyDetail();
                        loadNet(0);

                    }

                }

            }

        }

    }

    /**
     * Returns false when the fragment has no arguments.
     */
    private boolean isEmbeddedInMainTab() {
        Bundle args = getArguments();
        return args != null && args.getBoolean(ARG_EMBEDDED_TAB, false);
    }

    /**
     * Attaches one shared listener that forwards to onViewClicked. Ids missing from the header
     * layout are skipped.
     */
    private void wireEmbeddedHeaderClicks(View headView) {

        View.OnClickListener listener = new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                onViewClicked(v);

            }

        };

        // Each id here has a matching case in onViewClicked.
        int[] ids = {R.id.dayText, R.id.spaceText, R.id.headImage,
                R.id.cloudPicText, R.id.recordText, R.id.heightRecordText,
                R.id.weightRecordText, R.id.inviteText, R.id.personCountText};

        for (int id : ids) {

            View v = headView.findViewById(id);

            if (v != null) {

                v.setOnClickListener(listener);

            }

        }

    }

    /**
     * In the embedded main tab, shows the invite text and both parent rows.
     */
    private void applyEmbeddedInviteVisibility() {

        // Called after every detail load and every changeSh call. Outside embedded mode it leaves
        // the layout's own visibility untouched.
        if (!isEmbeddedInMainTab()) {

            return;

        }

        inviteText.setVisibility(View.VISIBLE);

        motherLinear.setVisibility(View.VISIBLE);

        fatherLinear.setVisibility(View.VISIBLE);

    }

    /**
     * headImage shows the current baby; leftHeadImage shows the previous baby and rightHeadImage
     * the next, or an add button at the end. With 3 babies: position 0 hides the left image and
     * the right shows baby 1 and posts event 581. Position 1 shows both neighbours, posting 580
     * and 581. Position 2 shows baby 1 on the left, posting 580, and the add button on the right.
     */
    private void setupBabyHeadAvatars(BabyData babyData) {

        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(babyData.getPic()), headImage);

        // Any exception here is reported as an analytics event instead of propagating, and the
        // remaining steps, including the hint check, are skipped.
        try {
            if (fragPosition == 0) {
                leftHeadImage.setVisibility(View.INVISIBLE);
                // A single baby is handled here, before the last-index branch, so that branch
                // never runs for a one-element list.
                if (babyDataList.size() == 1) {
                    GlideImageLoad.loadImageCircle(R.drawable.pic_add_relative, rightHeadImage);
                    rightHeadImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(DiaryCreateAndEditBabyActivity.class, mActivity, new String[]{"0"});

                        }
                    });
                } else {
                    GlideImageLoad.loadImageCircle(
                            StringUtils.getURLDecoder(babyDataList.get(fragPosition + 1).getPic()), rightHeadImage);
                    rightHeadImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new MessageEvent(581));

                        }
                    });
                }


            } else if (fragPosition == babyDataList.size() - 1) {
                GlideImageLoad.loadImageCircle(
                        StringUtils.getURLDecoder(babyDataList.get(fragPosition - 1).getPic()), leftHeadImage);
                GlideImageLoad.loadImageCircle(R.drawable.pic_add_relative, rightHeadImage);

                leftHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MessageEvent(580));
                    }
                });
                rightHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(DiaryCreateAndEditBabyActivity.class, mActivity, new String[]{"0"});

                    }
                });

            } else {
                GlideImageLoad.loadImageCircle(
                        StringUtils.getURLDecoder(babyDataList.get(fragPosition - 1).getPic()), leftHeadImage);
                GlideImageLoad.loadImageCircle(
                        StringUtils.getURLDecoder(babyDataList.get(fragPosition + 1).getPic()), rightHeadImage);

                leftHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MessageEvent(580));
                    }
                });
                rightHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MessageEvent(581));
                    }
                });
            }

            closeSoftKeyBoard();


            // The stored list holds one baby id and time string per entry. If this baby's entry
            // matches getCurrentTimeType(1), the milepost hint stays hidden. onViewClicked writes
            // the same list when the record view is opened.
            String recordStr = SharedPreUtil.getInstance().getMilepostFlagHint();
            if (!StringUtils.isEmpty(recordStr)) {
                ArrayList<MilepostFlagActivity> milepostFlagActivities = appContext.gson.fromJson(recordStr, new TypeToken<ArrayList<MilepostFlagActivity>>() {
                }.getType());
                for (MilepostFlagActivity milepostFlagActivity : milepostFlagActivities) {
                    if (milepostFlagActivity.getBabyId().equals(babyId)
                            && milepostFlagActivity.getTime().equals(StringUtils.getCurrentTimeType(1))) {
                        recordHintImage.setVisibility(View.GONE);
                        return;
                    }
                }

            }

        } catch (Exception e) {
            MobclickAgent.onEvent(mActivity, "ceshi", "宝宝相册-育儿-" + e);
        }

    }

    public void initEvent() {

        // The listener removes itself on its first call, so the sizing runs only once per view.
        lineText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                lineText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The measured height is replaced next by the bottom of bottomSpace, which
                // stretches the background down behind the header content.
                bgImageWidth = bgImage.getMeasuredWidth();
                bgImageHeight = bgImage.getMeasuredHeight();


                int bottomHeight = bottomSpace.getBottom();

                bgImageHeight = bottomHeight;

                bgImage.getLayoutParams().height = bgImageHeight;

                // Event 611 carries this page's position and the computed height, so a subscriber
                // elsewhere can match the background.
                MessageEvent messageEvent = new MessageEvent(611);
                messageEvent.setPosition(fragPosition);
                messageEvent.setPosition2(bottomHeight);
                EventBus.getDefault().post(messageEvent);
            }
        });


        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change closes the soft keyboard if it is showing.
                if (StringUtils.isSoftShowing(mActivity)) {
                    closeSoftKeyBoard();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Accumulated before the early return, so scrollY stays correct even if scrolling
                // starts before layout finishes.
                scrollY += dy;
                if (bgImageHeight == 0) {
                    return;
                }


                // Stops moving the image once both values are past bgImageHeight + 200. With a
                // height of 600 (limit 800): after an applied 700, a scroll to 850 is applied; the
                // next scroll to 900 is skipped because 850 is already at least 800; scrolling
                // back to 780 applies again.
                if (scrollY > bgImageHeight + 200 && bgImageCurScrollY >= bgImageHeight + 200) {
                    return;
                }

                bgImageCurScrollY = scrollY;
                // The negative translation lifts the image with the content. Event 610 passes the
                // same negative offset with this page's position.
                bgImage.setTranslationY(-bgImageCurScrollY);


                MessageEvent messageEvent = new MessageEvent(610);
                messageEvent.setPosition(fragPosition);
                messageEvent.setPosition2(-bgImageCurScrollY);
                EventBus.getDefault().post(messageEvent);

            }
        });

        // Pull-down reloads page 1, and pulling up appends the next page.
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNet(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNet(1);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Skipped until the one-shot layout listener has measured the image.
                if (bgImageWidth == 0 || bgImageHeight == 0) {
                    return;
                }
                // Both axes grow by the pull offset in pixels. With width 1080, height 600 and
                // offset 108, scaleX is 1.1, scaleY is 1.18 and the layout height becomes 654,
                // because offset / 2 uses integer division.
                float scaleX = (bgImageWidth + offset) / (float) bgImageWidth;
                float scaleY = (bgImageHeight + offset) / (float) bgImageHeight;
                bgImage.setScaleX(scaleX);
                bgImage.setScaleY(scaleY);
                bgImage.getLayoutParams().height = bgImageHeight + (offset / 2);
                bgImage.requestLayout();

            }
        });

        // The four pregnancy shortcut rows share one listener that switches on view id.
        addWeightLinear.setOnClickListener(click);
        addTdLinear.setOnClickListener(click);
        addDiaryLinear.setOnClickListener(click);
        addMilepostLinear.setOnClickListener(click);
    }


    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.addWeightLinear:
                    // AddHeightWeightActivity receives two empty strings, the baby id and "-1", in
                    // that order.
                    appContext.startActivity(AddHeightWeightActivity.class, mActivity, new String[]{"", "", babyId, "-1"});
                    MobclickAgent.onEvent(mActivity, "babyPic", "首页-孕期-添加体重记录");
                    break;
                case R.id.addTdLinear:
                    appContext.startActivity(ToolTaidongActivity.class, mActivity);
                    MobclickAgent.onEvent(mActivity, "babyPic", "首页-孕期-胎动");
                    break;
                case R.id.addDiaryLinear:
                    appContext.startActivity(DiaryDetailActivity.class, mActivity, new String[]{babyId, "0"});
                    MobclickAgent.onEvent(mActivity, "babyPic", "首页-孕期-添加日记");
                    break;
                case R.id.addMilepostLinear:
                    appContext.startActivity(AddPicMilepostActivity.class, mActivity, new String[]{babyId});
                    MobclickAgent.onEvent(mActivity, "babyPic", "首页-孕期-添加大事记");
                    break;
            }
        }
    };


    /**
     * Receives header clicks from the ButterKnife binding and, in embedded mode, from
     * wireEmbeddedHeaderClicks, and dispatches on view id.
     */
    @OnClick({2131299023, 2131297172, 2131298113, 2131298820, 2131296893, 2131297347, 2131296744, 2131298747,
            2131297186, 2131299505, 2131298580})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dayText:
            case R.id.spaceText:
            case R.id.headImage:
                appContext.startActivity(PicBabyDetailActivity.class, mActivity, new String[]{babyId});
                MobclickAgent.onEvent(mActivity, "babyPic", "首页-育儿-宝宝详细信息");
                break;
            case R.id.cloudPicText:
                appContext.startActivity(CloudPicActivity.class, mActivity, new String[]{"", babyId});
                MobclickAgent.onEvent(mActivity, "babyPic", "首页-育儿-云相册");
                break;
            // Opens the milepost list. If the hint image is still showing, it hides it and stores
            // the current time for this baby. It starts a new list when nothing is stored or the
            // stored list parses to null or empty, updates the first entry with this baby id, or
            // appends one. setupBabyHeadAvatars reads this list back.
            case R.id.recordText:
                MobclickAgent.onEvent(mActivity, "babyPic", "首页-育儿-大事记");
                appContext.startActivity(BabyMilepostListActivity.class, mActivity, new String[]{babyId, relationUserAndBaby});
                if (recordHintImage.getVisibility() == View.VISIBLE) {
                    recordHintImage.setVisibility(View.GONE);
                    ArrayList<MilepostFlagActivity> milepostFlagActivities;
                    String recordStr = SharedPreUtil.getInstance().getMilepostFlagHint();
                    if (StringUtils.isEmpty(recordStr)) {
                        milepostFlagActivities = new ArrayList<>();
                        MilepostFlagActivity milepostFlagActivity = new MilepostFlagActivity();
                        milepostFlagActivity.setBabyId(babyId);
                        milepostFlagActivity.setTime(StringUtils.getCurrentTimeType(1));
                        milepostFlagActivities.add(milepostFlagActivity);
                    } else {
                        milepostFlagActivities = appContext.gson.fromJson(recordStr, new TypeToken<ArrayList<MilepostFlagActivity>>() {
                        }.getType());
                        if (milepostFlagActivities == null || milepostFlagActivities.size() == 0) {
                            milepostFlagActivities = new ArrayList<>();
                            MilepostFlagActivity milepostFlagActivity = new MilepostFlagActivity();
                            milepostFlagActivity.setBabyId(babyId);
                            milepostFlagActivity.setTime(StringUtils.getCurrentTimeType(1));
                            milepostFlagActivities.add(milepostFlagActivity);
                        } else {
                            boolean flag = false;
                            // Only the first entry for this baby is updated, and the break stops
                            // the scan.
                            for (MilepostFlagActivity milepostFlagActivity : milepostFlagActivities) {
                                if (milepostFlagActivity.getBabyId().equals(babyId)) {
                                    flag = true;
                                    milepostFlagActivity.setTime(StringUtils.getCurrentTimeType(1));
                                    break;
                                }
                            }
                            if (!flag) {
                                MilepostFlagActivity milepostFlagActivity = new MilepostFlagActivity();
                                milepostFlagActivity.setBabyId(babyId);
                                milepostFlagActivity.setTime(StringUtils.getCurrentTimeType(1));
                                milepostFlagActivities.add(milepostFlagActivity);
                            }

                        }

                    }
                    SharedPreUtil.getInstance().setMilepostFlagHint(appContext.gson.toJson(milepostFlagActivities));

                }
                break;
            case R.id.heightRecordText:
                // The first launch argument selects the chart: "1" here for height, "0" below for
                // weight.
                appContext.startActivity(HeightWeightChartActivity.class, mActivity, new String[]{"1", babyId});
                MobclickAgent.onEvent(mActivity, "babyPic", "首页-育儿-身高");
                break;
            case R.id.weightRecordText:
                // A pregnancy state of 0 sends this view to the diary list instead of the weight
                // chart.
                if (pregState != 0) {
                    appContext.startActivity(HeightWeightChartActivity.class, mActivity, new String[]{"0", babyId});
                    MobclickAgent.onEvent(mActivity, "babyPic", "首页-育儿-体重");

                } else {
                    appContext.startActivity(DiaryListActivity.class, mActivity, new String[]{babyId});
                    MobclickAgent.onEvent(mActivity, "babyPic", "首页-育儿-宝宝日记");
                }

                break;
            case R.id.inviteText:
            case R.id.personCountText:
                // inviteDesc, inviteBrief and isAttention are null until the detail request
                // succeeds.
                appContext.startActivity(RelativeInviteActivity.class, mActivity, new String[]{babyId, inviteDesc, inviteBrief, isAttention});
                MobclickAgent.onEvent(mActivity, "babyPic", "首页-育儿-邀请亲属");
                break;
        }
    }

    /**
     * Requires login, and refuses when authority is "1". If the stored upload flag is "1", it
     * opens the create screen directly. Otherwise it posts event 560 with the baby id and starts a
     * multi-select picker: no crop, at most 9 files, results saved under the app image path.
     */
    public void selectImage() {
        MobclickAgent.onEvent(mActivity, "babyPic", "首页-育儿-点击发帖");
        if (!appContext.isLogin()) {
            appContext.goToLogin(mActivity);
            return;
        }

        if ("1".equals(authority)) {
            JUtils.Toast("您没有发相片的权限哦");
            return;
        }

        if (SharedPreUtil.getInstance().getPicIsUpload().equals("1")) {
            appContext.startActivity(TopicCreatePictureActivity.class, mActivity, 1, new String[]{babyId});
        } else {
            EventBus.getDefault().post(new MessageEvent(560, babyId));
            PictureSelect.getInstance()
                    .setMoreSelect(true)
                    .setCrop(false)
                    .setFileType(0)
                    .setFileMaxCount(9)
                    .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                    .setFlagSource("babyPicCreate")
                    .setFileGifType(0).start(mActivity);

        }

    }

    /**
     * 获取宝宝详情
     */
    public void loadNetBabyDetail() {
        // The request URL includes the token and babyId. Errors are ignored, so a failed load
        // leaves the header as it was.
        String url = URLManager.getInstance().getURLDiaryBabyDetail(appContext.getToken(), babyId);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                showBabyDetail(result);
            }

            @Override
            public void errorMsg(String errorMsg) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void showBabyDetail(String result) {
        // The network callback can arrive after the fragment is detached, so view updates are
        // skipped when it is not added.
        if (!isAdded() || getActivity() == null || getContext() == null) {
            return;
        }

        // The response is an envelope. Only code 0 is used, and its data field is DES-decrypted
        // before parsing into BabyDetail.
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
        if (encryptionMain == null) {
            return;
        }

        if (encryptionMain.getCode() != 0) {
            return;
        }

        String strNo = DESUtil.decryptText(encryptionMain.getData());
        BabyDetail babyDetail = appContext.gson.fromJson(strNo, BabyDetail.class);
        if (babyDetail == null) {
            return;
        }

        // Rechecked after parsing, since getContext() is used below for the colour span.
        if (!isAdded() || getContext() == null) {
            return;
        }

        // Falls back to a bundled drawable when the detail has no background picture.
        if (!StringUtils.isEmpty(babyDetail.getBackground_pic())) {
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(babyDetail.getBackground_pic()), bgImage);
        } else {
            GlideImageLoad.loadImage(R.drawable.yuer_bg_head_new, bgImage);
        }

        constellationText.setText(babyDetail.getConstellation());
        nameText.setText(babyDetail.getName());
        dayText.setText(babyDetail.getFbirthday());

        // Only the count digits are coloured. For a count of 12, the span covers characters 0 to
        // 2, so only "12" turns pink.
        SpannableString ss = new SpannableString(babyDetail.getRelationCount() + "位亲友");
        ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_pink)), 0, ("" + babyDetail.getRelationCount()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        personCountText.setText(ss);
        dayText.setCompoundDrawablePadding(JUtils.dip2px(5.0F));
        dayText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.user_edit, 0);


        // Chooses the changeSh case. Relation 1 gives case 1, or 3 if a father partner exists.
        // Relation 2 gives case 0, or 3 if a mother partner exists. Any other relation depends on
        // the partners: father only gives 0, mother only gives 1, both give 3, neither gives 2.
        if (babyDetail.getRelation() == 1) {
            if (babyDetail.getFatherPartner() == null) {
                changeSh(1, babyDetail);
            } else {
                changeSh(3, babyDetail);
            }
        } else {
            if (babyDetail.getRelation() == 2) {
                if (babyDetail.getMotherPartner() == null) {
                    changeSh(0, babyDetail);
                } else {
                    changeSh(3, babyDetail);
                }
            } else {
                if (babyDetail.getFatherPartner() != null && babyDetail.getMotherPartner() == null) {
                    changeSh(0, babyDetail);
                } else if (babyDetail.getFatherPartner() == null && babyDetail.getMotherPartner() != null) {
                    changeSh(1, babyDetail);
                } else if (babyDetail.getFatherPartner() != null && babyDetail.getMotherPartner() != null) {
                    changeSh(3, babyDetail);
                } else {
                    changeSh(2, babyDetail);
                }
            }
        }

        inviteUrl = babyDetail.getInviteurl();
        inviteCode = babyDetail.getInvitecode();
        relationUserAndBaby = babyDetail.getRname();
        inviteDesc = babyDetail.getInviteDesc();
        inviteBrief = babyDetail.getInviteBrief();
        // Stored as strings, so selectImage's check against "1" and the invite arguments work
        // without conversion.
        authority = "" + babyDetail.getAuthority();
        isAttention = "" + babyDetail.getIsfollow();

        adapter.setRelationUserAndBaby(relationUserAndBaby);

        applyEmbeddedInviteVisibility();

    }

    /**
     * Case 0 puts the user's logo in the father slot, greys the mother label and makes the mother
     * row invite with relation id "1". Case 1 mirrors this, inviting through the father row with
     * "2". Case 2 greys both labels and makes both rows invite. Case 3 only shows partner logos
     * and sets no invite listener.
     */
    public void changeSh(int relation, BabyDetail data) {
        switch (relation) {
            case 0:
                //爸爸
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getUlogo()), fatherImage);
                motherText.setTextColor(mActivity.getResources().getColor(R.color.grey_CCCCCC));
                motherLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        invite(view, "1");
                    }
                });
                break;
            case 1:
                //妈妈
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getUlogo()), motherImage);
                fatherText.setTextColor(mActivity.getResources().getColor(R.color.grey_CCCCCC));
                fatherLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        invite(view, "2");
                    }
                });
                break;

            case 2:
                fatherText.setTextColor(mActivity.getResources().getColor(R.color.grey_CCCCCC));
                fatherLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        invite(view, "2");
                    }
                });

                motherText.setTextColor(mActivity.getResources().getColor(R.color.grey_CCCCCC));
                motherLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        invite(view, "1");
                    }
                });
                break;

            case 3:
                if (data.getFatherPartner() != null) {
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getFatherPartner().getLogo()), fatherImage);
                }

                if (data.getMotherPartner() != null) {
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getMotherPartner().getLogo()), motherImage);
                }
                break;
        }

        applyEmbeddedInviteVisibility();

    }

    /**
     * Tag 0 is a refresh and resets to page 1. Any other tag is a load-more, which advances the
     * page unless one is already in flight. Pages hold 20 items, and the request goes through the
     * cached GET path with the special sign.
     */
    public void loadNet(int tag) {
        if (tag == 0) {
            curPage = 1;
        } else {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            ++curPage;
        }

        String url = URLManager.getInstance().getURLDiaryBabyPictureList(appContext.getToken(), babyId, curPage, "20", -1);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, URLManager.getInstance().getSpecialSign(), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // The refresh or load-more indicator is closed before the result is checked, so it
                // ends on both success and failure.
                closeRefresh();
                if (tag != 0) {
                    loadingMore = false;
                }
                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                // A bad envelope undoes the page advance for a load-more, then shows the empty
                // state or a toast through showNoDataHint.
                if (encryptionMain == null || encryptionMain.getCode() != 0) {
                    if (tag != 0) {
                        curPage--;
                    }
                    showNoDataHint(tag);
                    return;
                }
                // Restores the normal background, which showNoDataHint set to white.
                rootRel.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_color));
                String str = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<PictureTopicItem> arrayList = appContext.gson.fromJson(str, new TypeToken<ArrayList<PictureTopicItem>>() {
                }.getType());

                if (arrayList != null) {
                    // The tag is passed along with the items. Any no-data footer left from an
                    // earlier empty result is then removed.
                    adapter.reloadListView(tag, arrayList);
                    if (adapter.getFooterLayoutCount() > 0) {
                        adapter.removeAllFooterView();
                    }

                }

            }

            @Override
            public void errorMsg(String errorMsg) {
                // On a failed load-more, the page is stepped back, so the next attempt requests
                // the same page. A failed refresh leaves the current list as it is.
                closeRefresh();
                if (tag != 0) {
                    loadingMore = false;
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });

    }


    /**
     * A load-more with existing items only shows a toast. Any other case, including a refresh when
     * items are already listed, clears the list, adds a no-data footer whose create button calls
     * selectImage, and turns the background white.
     */
    public void showNoDataHint(int tag) {
        if (!(tag == 0) && tempList.size() != 0) {
            JUtils.Toast(mActivity.getString(R.string.no_data_hint));
            return;
        }
        tempList.clear();
        adapter.notifyDataSetChanged();

        @SuppressLint("InflateParams") View noDatalayout = View.inflate(mActivity, R.layout.pic_topic_list_no_data, null);
        adapter.setFooterView(noDatalayout);
        rootRel.setBackgroundColor(mActivity.getResources().getColor(R.color.white));


        TextView homeCreatePicText = noDatalayout.findViewById(R.id.homeCreatePicText);
        homeCreatePicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择相册控制类
                selectImage();

            }
        });

    }

    /**
     * Obtained in initView and used only by closeSoftKeyBoard.
     */
    private InputMethodManager imm;

    /**
     * Runs on the main thread. 550 closes the keyboard. 415 and 417 update the visible row whose
     * tag matches. 552 reloads the header. 559 reloads the list after 1000 ms. 561 reloads it at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 550:
                closeSoftKeyBoard();
                break;
            case 415:
                // Only rows currently attached to the RecyclerView are searched, so a matching
                // post that is scrolled off screen is not updated.
                for (int i = 0; i < recycleView.getChildCount(); i++) {
                    LinearLayout rel = (LinearLayout) recycleView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    // For 415, the event data is both the row tag to match and, converted to an
                    // int, the id passed to addEva along with the flag.
                    if (rel != null && rel.getTag().toString().equals(event.getData().toString())) {

                        EditText editText = rel.findViewById(R.id.editText);

                        adapter.addEva(editText, StringUtils.getIntFromString(event.getData().toString()), event.getFlag());
                        return;
                    }
                }
                break;
            case 417:
                for (int i = 0; i < recycleView.getChildCount(); i++) {
                    LinearLayout rel = (LinearLayout) recycleView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    if (rel != null && rel.getTag().toString().equals(event.getFlag())) {
                        LinearLayout zanPersonLinear = rel.findViewById(R.id.zanPersonLinear);
                        // For 417, data 0 removes the like avatar and 1 adds it. The flag
                        // identifies the row.
                        switch ((int) event.getData()) {
                            case 0:
                                adapter.deleteZanHeadImage(zanPersonLinear, event.getFlag());
                                break;
                            case 1:
                                adapter.addZanHeadImage(zanPersonLinear, event.getFlag());
                                break;
                        }
                        return;
                    }
                }
                break;
            case 552:
                loadNetBabyDetail();
                break;
            case 559:
                // The Handler binds to the current thread's looper, which is the main thread
                // because of ThreadMode.MAIN.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNet(0);
                    }
                }, 1000);
                break;
            case 561:
                loadNet(0);
                break;
        }

    }

    /**
     * Ends both the refresh and load-more states, whichever was active. The null check covers
     * callbacks arriving before initView.
     */
    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Hides the keyboard using the decor view's window token, then moves focus to the decor view
     * so no edit text keeps it. Nothing happens if the window has no decor view yet.
     */
    public void closeSoftKeyBoard() {
        // 隐藏键盘
        View view = mActivity.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.requestFocus();
            view.setFocusableInTouchMode(true);
        }

    }

    public void invite(View view, String relationid) {
        // Until the detail has supplied the invite URL and code, a click shows a toast and
        // requests the detail again instead of sharing.
        if (StringUtils.isEmpty(inviteUrl) || StringUtils.isEmpty(inviteCode)) {
            JUtils.Toast("加载数据，请稍等");
            loadNetBabyDetail();
            return;
        }

        // The baby id in this URL is the stored default from SharedPreUtil, not this page's
        // babyId, and the relation id comes from the caller ("1" or "2").
        String url = URLManager.getInstance().getURLDiaryBabyInviteShare(StringUtils.getURLDecoder(inviteUrl), appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId(), DeviceManager.getInstance().getCilentID(), inviteCode, relationid);

        // Share is a singleton. Its data and hidden options are set just before the popup is
        // anchored to the clicked view.
        Share.getInstance().setAllData(mActivity, appContext, inviteDesc, inviteBrief, url, null);
        Share.getInstance().setHiddenJubao();
        Share.getInstance().setHiddenQq();
        Share.getInstance().getPopupWindow(view);


    }

    /**
     * The adapter reports displayed positions. Positions up to 2 are ignored, and load-more fires
     * when the position reaches tempList.size() - 2. With 20 items, position 18 triggers it, and
     * loadingMore stops repeats while the request runs.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (position <= 2) {
                return;
            }
            if (position == tempList.size() - 2) {
                loadNet(1);
            }
        }
    };

    /**
     * Unregisters here rather than in onDestroyView, so events can still arrive between the two.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
