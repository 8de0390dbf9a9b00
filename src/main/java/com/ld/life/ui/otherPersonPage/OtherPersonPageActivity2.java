/*
 * Shows another user's profile page. One header view, holding the avatar, name, counters and a tab
 * row, is attached as the RecyclerView header of whichever of four adapters matches the selected
 * tab. User info is fetched from the server, decrypted with DESUtil and bound to that header. Each
 * tab loads its own data through loadRefresh and loadMore, which are driven by the
 * SmartRefreshLayout and by adapterInter when the list nears its end. Tabs 0 to 2 are lists paged
 * 20 at a time, each with its own backing list, page counter and busy flag. Tab 3 instead fills
 * the header's userInfoLinear section with medals, circles and topic rows, and curTabPosition is
 * the shared state every switch reads to pick the adapter, loader and list.
 */
package com.ld.life.ui.otherPersonPage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.CourseRecycleListAdapter;
import com.ld.life.adapter.OtherPersonSpecialRecycleAdapter;
import com.ld.life.adapter.QuestionRecycleListAdapter;
import com.ld.life.adapter.TopicCommonRecycleListAdapter;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.attentionCircle.CircleData;
import com.ld.life.bean.circle.circleCateDetail.CircleCateDetail;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.search.question.Question;
import com.ld.life.bean.shopSpecialCateList.Datum;
import com.ld.life.bean.talkConnect.TalkConnect;
import com.ld.life.bean.user.OtherUserNew;
import com.ld.life.bean.userMedal.ListMedal;
import com.ld.life.bean.userMedal.MedalData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.circleCate.CircleCateActivity;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.ui.message.MsgPrivateActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zy.photoview.PictureScaleActivity;

import java.util.ArrayList;

public class OtherPersonPageActivity2 extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.bgGsImage)
    ImageView bgGsImage;
    @BindView(R.id.bgLinear)
    LinearLayout bgLinear;
    @BindView(R.id.userIdText)
    TextView userIdText;
    @BindView(R.id.copyText)
    TextView copyText;
    @BindView(R.id.userIdLinear)
    LinearLayout userIdLinear;
    @BindView(R.id.tabFloatLinear)
    LinearLayout tabFloatLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 说说、帖子头部
     */
    TextView chatText;
    TextView attentionText;
    ImageView headImage;
    ImageView vImage;
    ImageView banImage;
    /**
     * 用户信息
     */
    TextView headBottomText;
    TextView nameText;
    TextView markText;

    /**
     * 用户状态信息
     */
    TextView fansCountText, talkCountText, circleCountText, questionCountText;
    TextView statusText;
    LinearLayout tabLinear;

    /**
     * 用户信息
     */
    private LinearLayout userInfoLinear;
    private TextView medalCountText;
    private LinearLayout medalLinear;
    private LinearLayout circleTitleLinear;
    private LinearLayout circleLinear;
    private LinearLayout talkConnectTitleLinear;
    private LinearLayout talkConnectLinear;
    private LinearLayout talkTitleLinear;
    private LinearLayout talkLinear;

    private LinearLayout noDataLinear;

    /**
     * Inflated once in initView and shared by all four adapters. Only the adapter for the current
     * tab holds it, so it is removed from the old adapter before changeAdapter adds it to the new
     * one.
     */
    private View headView;

    private TopicCommonRecycleListAdapter adapter;
    private OtherPersonSpecialRecycleAdapter specialAdapter;
    private QuestionRecycleListAdapter questionAdapter;
    private CourseRecycleListAdapter tempAdapter;

    /**
     * Labels for both tab rows. changeAdapter clears this list before initTabView appends the four
     * labels, so it holds exactly four entries after each rebuild.
     */
    private ArrayList<String> tabList = new ArrayList<>();


    /**
     * Sum of every dy passed to onScrolled since the last loadRefresh. It serves as the list's
     * vertical offset in pixels for the fading bar and the floating tab row.
     */
    private int scrollY;
    /**
     * Index 0 to 3 of the selected tab. Each switch on it has one case per tab, so a new tab needs
     * a case in removeAdapterHeadView, changeAdapter, loadRefresh, loadMore, showNoDataHint and
     * adapterInter.
     */
    private int curTabPosition = 0;
    private String userId;
    /**
     * Stays -1 until show() stores the server's follow flag, and while it is -1 the follow button
     * reloads user info instead of acting. After that, 1 means followed and any other value means
     * not followed.
     */
    private int isFollow = -1;
    /**
     * Set from the server's friend flag. Only a nonzero flag lets chatText and barRight open
     * private messaging.
     */
    private boolean isFriend;
    /**
     * Becomes true when the user info marks the account as prohibited. Each of the three list
     * loaders checks it first and then shows the empty hint without sending a request.
     */
    private boolean isBan = false;

    /**
     * Top of tabLinear inside headView, in pixels. A value of 0 means it is not yet measured,
     * which keeps the floating tab row hidden.
     */
    private int tabLinearHeight = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_person_page2);
        appContext.setStatusBarColor(this, 0, true);
        // Binding must happen before the next line, which uses the bound barRel.
        ButterKnife.bind(this);
        // Pads the title bar down by the status bar height so its content sits below the status
        // bar.
        barRel.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);
        // Every request and the copy button use this id. It must be read before initEvent, which
        // starts the first network loads.
        userId = getIntent().getStringExtra("key0");
        initView();
        initData();
        initEvent();

        // Runs after initView has found tabLinear and initData has created the adapters. It
        // attaches headView to the adapter for curTabPosition, which is 0 at start, and builds
        // both tab rows.
        changeAdapter();
    }

    /**
     * The header is inflated with no parent, so it is not part of the content view ButterKnife
     * bound. Its widgets are therefore looked up on headView by hand.
     */
    public void initView() {
        headView = View.inflate(this, R.layout.other_person_page_head, null);
        /**
         * 说说、帖子头部
         */
        chatText = (TextView) headView.findViewById(R.id.chatText);
        attentionText = (TextView) headView.findViewById(R.id.attentionText);
        headImage = (ImageView) headView.findViewById(R.id.headImage);
        headBottomText = (TextView) headView.findViewById(R.id.headBottomText);
        vImage = (ImageView) headView.findViewById(R.id.vImage);
        banImage = (ImageView) headView.findViewById(R.id.banImage);
        /**
         * 用户信息
         */
        nameText = (TextView) headView.findViewById(R.id.nameText);
        markText = (TextView) headView.findViewById(R.id.markText);
        /**
         * 用户状态信息
         */
        fansCountText = (TextView) headView.findViewById(R.id.fansCountText);
        talkCountText = (TextView) headView.findViewById(R.id.talkCountText);
        circleCountText = (TextView) headView.findViewById(R.id.circleCountText);
        questionCountText = (TextView) headView.findViewById(R.id.questionCountText);
        statusText = (TextView) headView.findViewById(R.id.statusText);
        tabLinear = (LinearLayout) headView.findViewById(R.id.tabLinear);
        /**
         * 用户信息
         */
        userInfoLinear = (LinearLayout) headView.findViewById(R.id.userInfoLinear);
        medalCountText = (TextView) headView.findViewById(R.id.medalCountText);
        medalLinear = (LinearLayout) headView.findViewById(R.id.medalLinear);
        circleTitleLinear = (LinearLayout) headView.findViewById(R.id.circleTitleLinear);
        circleLinear = (LinearLayout) headView.findViewById(R.id.circleLinear);
        talkConnectTitleLinear = (LinearLayout) headView.findViewById(R.id.talkConnectTitleLinear);
        talkConnectLinear = (LinearLayout) headView.findViewById(R.id.talkConnectLinear);
        talkTitleLinear = (LinearLayout) headView.findViewById(R.id.talkTitleLinear);
        talkLinear = (LinearLayout) headView.findViewById(R.id.talkLinear);
        noDataLinear = (LinearLayout) headView.findViewById(R.id.noDataLinear);
    }

    public void initData() {
        // Each adapter gets its own backing list from the fields declared further down. The three
        // list adapters share adapterInter, which reports positions so the page can load more.
        adapter = new TopicCommonRecycleListAdapter(this, appContext,
                tempTopicList, adapterInter, "她人主页帖子列表");
        adapter.openLoadAnimation();

        specialAdapter = new OtherPersonSpecialRecycleAdapter(this, appContext, tempSpecialList, adapterInter);
        specialAdapter.openLoadAnimation();

        questionAdapter = new QuestionRecycleListAdapter(this, appContext,
                R.layout.question_list_all_item, tempQuestionList, adapterInter);
        questionAdapter.openLoadAnimation();

        // Tab 3 uses this adapter only to host headView; that tab's content lives in
        // userInfoLinear inside the header and is filled by the four loaders called from
        // loadRefresh. It gets no AdapterInter, so it never triggers loadMore.
        tempAdapter = new CourseRecycleListAdapter(this, appContext,
                R.layout.course_list_title_item, tempList, null);
        tempAdapter.openLoadAnimation();


        // One LinearLayoutManager serves every tab, because switching tabs only swaps the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void initEvent() {
        /**
         * 说说、文章头部点击事件
         */
        chatText.setOnClickListener(click);
        attentionText.setOnClickListener(click);
        headImage.setOnClickListener(click);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Downward scrolls give positive dy and upward scrolls negative dy, so the running
                // sum tracks the distance from the top since the last reset.
                scrollY = scrollY + dy;

                // tabLinear's top is only known after layout, so it is read on the first scroll.
                // While it still reads 0, it is read again on each later scroll.
                if (tabLinearHeight == 0) {
                    tabLinearHeight = tabLinear.getTop();
                }

                // The floating tab row appears once the inline row has scrolled up to the bottom
                // of the title bar, which is the status bar height plus 55dp. Example: with
                // tabLinear at 900px, a 60px status bar and 55dp equal to 165px, the row appears
                // at scrollY 675 and hides again below it.
                if (tabLinearHeight != 0 && tabLinearHeight
                        <= scrollY + JUtils.getStatusBarHeight() + JUtils.dip2px(55)) {
                    tabFloatLinear.setVisibility(View.VISIBLE);

                } else {
                    tabFloatLinear.setVisibility(View.GONE);

                }

                // Bar alpha grows by one for every 3px scrolled, clamped to 0..255. Example:
                // scrollY 300 gives 100, and scrollY 900 or more gives 255. Zero or negative
                // offsets give a fully clear bar.
                int height = scrollY / 3;
                if (scrollY <= 0) {
                    height = 0;
                } else if (height > 255) {
                    height = 255;
                }
                barRel.setBackgroundColor(Color.argb(height, 255, 136, 153));
                bgLinear.setBackgroundColor(Color.argb(height, 245, 245, 245));
                // Below alpha 80, which is scrollY under 240, the user-id row shows. From 80 up,
                // the title text replaces it.
                if (height < 80) {
                    userIdLinear.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.GONE);
                } else {
                    userIdLinear.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRefresh();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // The header's user info is fetched on its own request. autoRefresh starts a refresh,
        // which reaches onRefresh and so loadRefresh for the current tab.
        loadNetUserInfo();
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);
    }


    /**
     * Shared by the header's avatar, chat and follow views.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.headImage:
                    // The tag is the decoded logo URL stored by show(). Before user info arrives
                    // it is null, and a tap does nothing.
                    if (headImage.getTag(R.id.id_temp) != null) {
                        ArrayList<String> tempUrlList = new ArrayList<>();
                        tempUrlList.add(headImage.getTag(R.id.id_temp).toString());
                        startActivityToPhotoView(PictureScaleActivity.class, tempUrlList, "0", headImage);
                    }
                    break;
                case R.id.chatText:
                    // Messaging needs a mutual follow, as reported by isFriend. Otherwise only a
                    // hint is shown, and barRight applies the same rule.
                    if (isFriend) {
                        appContext.startActivity(MsgPrivateActivity.class, OtherPersonPageActivity2.this, new String[]{userId});
                    } else {
                        mSVProgressHUD.showInfoWithStatus("相互关注才可以发送消息哦～");
                    }

                    break;
                case R.id.attentionText:
                    // With no follow state loaded yet, a tap retries the user-info request instead
                    // of guessing the state.
                    if (isFollow == -1) {
                        mSVProgressHUD.showInfoWithStatus("请稍等，正在加载用户信息");
                        loadNetUserInfo();
                    } else {
                        // The button toggles. An existing follow is cancelled; anything else sends
                        // a follow.
                        if (isFollow == 1) {
                            loadNetAttentionCancelUser();
                        } else {
                            loadNetAttentionUser();
                        }
                    }

                    break;
            }

        }
    };

    /**
     * 初始化标签
     */
    public void initTabView() {
        // Labels are appended, so callers must clear tabList first, as changeAdapter does.
        // Otherwise each call would add four more tabs.
        tabList.add("动态");
        tabList.add("好物分享");
        tabList.add("问答");
        tabList.add("成就");

        // One LayoutParams object, with weight 1 and a 50dp height, is reused for every tab item
        // in both rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, JUtils.dip2px(50));
        params.weight = 1;

        // Both rows are rebuilt from scratch on every tab switch, because changeAdapter calls this
        // method each time.
        tabLinear.removeAllViews();
        for (int i = 0; i < tabList.size(); i++) {
            final View view = View.inflate(this, R.layout.tablayout_item, null);
            tabLinear.addView(view);
            view.setLayoutParams(params);

            RelativeLayout selectRel = (RelativeLayout) view.findViewById(R.id.selectRel);
            TextView selectText = (TextView) view.findViewById(R.id.selectText);
            selectText.setText(tabList.get(i));
            // The index stored here is what the click listener reads back to know which tab was
            // pressed.
            selectRel.setTag(i);

            selectRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    // Tapping the already selected tab does nothing, which avoids reloading the
                    // same data.
                    if (position == curTabPosition) {
                        return;
                    }
                    // Must run before changeTab, because it reads the old curTabPosition to find
                    // the adapter that still holds headView. changeAdapter then moves the header,
                    // rebuilds both rows and highlights the new tab. loadRefresh reloads from page
                    // 1.
                    removeAdapterHeadView();
                    changeTab(position);
                    changeAdapter();
                    loadRefresh();
                }
            });
        }

        // The floating row gets identical items and the same click sequence, so either row
        // switches tabs the same way. The scroll listener only decides which row is visible.
        tabFloatLinear.removeAllViews();
        for (int i = 0; i < tabList.size(); i++) {
            final View view = View.inflate(this, R.layout.tablayout_item, null);
            tabFloatLinear.addView(view);
            view.setLayoutParams(params);

            RelativeLayout selectRel = (RelativeLayout) view.findViewById(R.id.selectRel);
            TextView selectText = (TextView) view.findViewById(R.id.selectText);
            selectText.setText(tabList.get(i));
            selectRel.setTag(i);

            selectRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    if (position == curTabPosition) {
                        return;
                    }
                    removeAdapterHeadView();
                    changeTab(position);
                    changeAdapter();
                    loadRefresh();
                }
            });
        }

        // Newly inflated items have default styling, so the current tab's highlight is applied
        // again to both rows.
        changeTab(curTabPosition);

    }

    /**
     * Must be called while curTabPosition still names the adapter that holds headView.
     */
    public void removeAdapterHeadView() {
        switch (curTabPosition) {
            case 0:
                adapter.removeAllHeaderView();
                break;
            case 1:
                specialAdapter.removeAllHeaderView();
                break;
            case 2:
                questionAdapter.removeAllHeaderView();
                break;
            case 3:
                tempAdapter.removeAllHeaderView();
                break;
        }
    }

    /**
     * Swaps the RecyclerView to the current tab's adapter and gives it the shared headView.
     * Because the tab rows live inside that header, clearing tabList and calling initTabView
     * rebuilds them for the new adapter.
     */
    public void changeAdapter() {
        switch (curTabPosition) {
            case 0:
                recyclerView.setAdapter(adapter);
                tabList.clear();
                adapter.addHeaderView(headView);
                break;
            case 1:
                recyclerView.setAdapter(specialAdapter);
                tabList.clear();
                specialAdapter.addHeaderView(headView);
                break;
            case 2:
                recyclerView.setAdapter(questionAdapter);
                tabList.clear();
                questionAdapter.addHeaderView(headView);
                break;
            case 3:
                recyclerView.setAdapter(tempAdapter);
                tabList.clear();
                tempAdapter.addHeaderView(headView);
                break;
        }
        initTabView();
    }

    /**
     * Stores the new tab index first, then restyles the inline row. The selected item gets a pink
     * underline and pink text, and the others get black text with the underline hidden.
     */
    public void changeTab(int position) {
        curTabPosition = position;
        // The loop only covers items that already exist, so before initTabView has run there is
        // nothing to restyle.
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            TextView selectText = (TextView) tabLinear.getChildAt(i).findViewById(R.id.selectText);
            TextView selectLineText = (TextView) tabLinear.getChildAt(i).findViewById(R.id.selectLineText);
            if (position == i) {
                selectLineText.setVisibility(View.VISIBLE);
                selectLineText.setBackgroundColor(getResources().getColor(R.color.text_pink));
                selectText.setTextColor(getResources().getColor(R.color.text_pink));
            } else {
                selectLineText.setVisibility(View.GONE);
                selectText.setTextColor(getResources().getColor(R.color.black));
            }
        }
        // The floating row is restyled the same way so both rows always agree.
        changeTabFloat(position);
    }

    public void changeTabFloat(int position) {
        for (int i = 0; i < tabFloatLinear.getChildCount(); i++) {
            TextView selectText = (TextView) tabFloatLinear.getChildAt(i).findViewById(R.id.selectText);
            TextView selectLineText = (TextView) tabFloatLinear.getChildAt(i).findViewById(R.id.selectLineText);
            if (position == i) {
                selectLineText.setVisibility(View.VISIBLE);
                selectLineText.setBackgroundColor(getResources().getColor(R.color.text_pink));
                selectText.setTextColor(getResources().getColor(R.color.text_pink));
            } else {
                selectLineText.setVisibility(View.GONE);
                selectText.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Restarts the scroll offset and hides the floating row, because the list is reloaded from its
     * first page.
     */
    public void loadRefresh() {
        scrollY = 0;
        tabFloatLinear.setVisibility(View.GONE);
        switch (curTabPosition) {
            case 0:
                userInfoLinear.setVisibility(View.GONE);
                loadNetTopicList(0);
                break;
            case 1:
                userInfoLinear.setVisibility(View.GONE);
                loadNetSpecial(0);
                break;
            case 2:
                userInfoLinear.setVisibility(View.GONE);
                loadNetQuestion(0);
                break;
            case 3:
                // Tab 3 shows the header's userInfoLinear and issues four independent requests.
                // closeRefresh runs right away instead of waiting for them, and each section fills
                // in when its own response arrives.
                userInfoLinear.setVisibility(View.VISIBLE);
                loadNetMedal();
                loadNetCircle();
                loadNetTalkConnect();
                loadNetUserTalk();
                closeRefresh();
                break;
        }
    }

    /**
     * Requests the next page for the current list tab. Tab 3 has no pages, so its load-more
     * indicator is simply closed.
     */
    public void loadMore() {
        switch (curTabPosition) {
            case 0:
                loadNetTopicList(1);
                break;
            case 1:
                loadNetSpecial(1);
                break;
            case 2:
                loadNetQuestion(1);
                break;
            case 3:
                closeRefresh();
                break;
        }
    }


    public void loadNetUserInfo() {
        // An empty TOKEN is sent as "0".
        String token = appContext.TOKEN.length() == 0 ? "0" : appContext.TOKEN;
        String uri = URLManager.getInstance().getURLOtherUserInfoNew(token, userId);
        // Failures are ignored. The header keeps what it shows, and isFollow stays -1 if no
        // response has ever arrived.
        VolleyUtils.getInstance().okGetRequestMethodCache(uri, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                show(response);
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * The response is an EncryptionMain wrapper with a code and an encrypted payload. Any nonzero
     * code leaves the page unchanged.
     */
    public void show(String response) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String decryptText = DESUtil.decryptText(encryptionMain.getData());
        OtherUserNew data = appContext.gson.fromJson(decryptText, OtherUserNew.class);

        // These two flags drive the follow button and the messaging gate.
        isFollow = data.getIsfollowed();
        isFriend = data.getIsfriend() != 0;
        // For a prohibited account, the ban icon shows and a fixed text replaces the nickname.
        // isBan is set, and after 500 ms loadRefresh runs again, so the current tab's loader shows
        // the empty hint instead of requesting.
        if (data.getIsprohibit() == 1) {
            banImage.setVisibility(View.VISIBLE);
            nameText.setText("该用户已被封禁");
            titleText.setText("该用户已被封禁");
            isBan = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRefresh();
                }
            }, 500);

        } else {
            titleText.setText(data.getNickname());
            nameText.setText(data.getNickname());
        }

        // The decoded URL is kept on the avatar for the full-size picture viewer opened by the
        // click listener.
        headImage.setTag(R.id.id_temp, StringUtils.getURLDecoder(data.getLogo()));

        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), headImage);
        // The blurred background is reloaded only when the logo differs from the one stored last
        // time. On the first call there is no tag, so toString throws and the catch block loads
        // the image.
        try {
            if (!bgGsImage.getTag(R.id.id_temp).toString().equals(data.getLogo())) {
                GlideImageLoad.loadImageGsToImage(StringUtils.getURLDecoder(data.getLogo()), bgGsImage);
            }
        } catch (Exception e) {
            GlideImageLoad.loadImageGsToImage(StringUtils.getURLDecoder(data.getLogo()), bgGsImage);
        }

        // Stores the raw, undecoded logo, because that is what the comparison above reads.
        bgGsImage.setTag(R.id.id_temp, data.getLogo());

        userIdText.setText(userId);
        statusText.setText(data.getMarks());
        fansCountText.setText(data.getStatistics().getFanscount() + "");
        talkCountText.setText(data.getStatistics().getTalkcount() + "");
        circleCountText.setText(data.getStatistics().getTopiccount() + "");
        questionCountText.setText(data.getStatistics().getQuestioncount() + "");

        // The status icon comes from the locally stored value in SharedPreUtil, not from this
        // response. Values 0, 1 and 2 each pick an icon, and any other value keeps the current
        // drawable.
        String userStatus = SharedPreUtil.getInstance().getPreUserStatus();
        switch (StringUtils.getIntFromString(userStatus)) {
            case 0:
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.other_pregpre, 0, 0, 0);
                break;
            case 1:
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.other_preging, 0, 0, 0);
                break;
            case 2:
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.other_preged, 0, 0, 0);
                break;
        }
        statusText.setCompoundDrawablePadding(JUtils.dip2px(10));
        // The follow button mirrors the server's flag: 1 shows the cancel style, and anything else
        // shows the follow style.
        if (data.getIsfollowed() == 1) {
            changeAttention(true);
        } else {
            changeAttention(false);
        }

        // The badge under the avatar shows only when the user info carries a DownColourPic. It
        // then shows the level name on that image as its background.
        if (StringUtils.isEmpty(data.getUserUseMsg().getDownColourPic())) {
            headBottomText.setVisibility(View.GONE);
        } else {
            headBottomText.setVisibility(View.VISIBLE);
            headBottomText.setText(data.getUserUseMsg().getLevelname());
            ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(data.getUserUseMsg().getDownColourPic()),
                    headBottomText);
        }

        // A masterid of 0 shows the user's marks; any other value shows the master text instead.
        if (data.getMasterid() == 0) {
            markText.setText(data.getMarks());
        } else {
            markText.setText(data.getMaster());
        }
    }

    /**
     * Backing list handed to the topic adapter in initData. Its size decides both near-end loading
     * in adapterInter and toast versus empty view in showNoDataHint.
     */
    private ArrayList tempTopicList = new ArrayList<>();
    /**
     * Page sent with the next topic request. It is reset to 1 on refresh and incremented before
     * each load-more.
     */
    private int curPageTopic = 1;
    /**
     * True while a topic load-more request is in flight, so further load-more calls are dropped
     * until it ends.
     */
    private boolean loadingMoreTopic = false;

    /**
     * isMore 0 reloads page 1, and isMore 1 appends the next page of 20.
     */
    public void loadNetTopicList(final int isMore) {
        if (isBan) {
            closeRefresh();
            showNoDataHint(0, 0);
            return;
        }
        noDataLinear.setVisibility(View.GONE);
        // A refresh always goes ahead and resets to page 1. A load-more is skipped while another
        // is pending. Example: a refresh, then two finished load-mores, request pages 1, 2 and 3.
        if (isMore == 0) {
            curPageTopic = 1;
        } else {
            if (loadingMoreTopic) {
                return;
            }
            loadingMoreTopic = true;
            curPageTopic++;
        }
        String uri = URLManager.getInstance().getURLUserPageDt(userId, curPageTopic, "20", 0);
        VolleyUtils.getInstance().okGetRequestMethodCache(uri, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                // Ends whichever indicator is running. The busy flag is cleared on both success
                // and error so the next load-more can start.
                closeRefresh();
                if (isMore != 0) {
                    loadingMoreTopic = false;
                }
                EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
                // A nonzero code shows either the toast or the empty view, depending on
                // showNoDataHint's rules.
                if (encryptionMain.getCode() != 0) {
                    showNoDataHint(isMore, 0);
                    return;
                }
                noDataLinear.setVisibility(View.GONE);
                //解密
                String decryptText = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<HomeCommunityItem> backCommentItemList = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<HomeCommunityItem>>() {
                }.getType());
                // A payload that parses to null leaves the current list untouched.
                if (backCommentItemList == null) {
                    return;
                }
                // Hands the page and isMore to the adapter that owns tempTopicList.
                adapter.reloadListView(isMore, backCommentItemList);
            }

            @Override
            public void errorMsg(String error) {
                closeRefresh();
                if (isMore != 0) {
                    loadingMoreTopic = false;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * true gives the pink-bordered cancel style, and false gives the solid pink follow style.
     */
    public void changeAttention(boolean isAdd) {
        if (isAdd) {
            attentionText.setText("取消关注");
            attentionText.setTextColor(getResources().getColor(R.color.text_pink));
            attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_solid_white_border_pink));
        } else {
            attentionText.setText("关注");
            attentionText.setTextColor(getResources().getColor(R.color.white));
            attentionText.setBackground(getResources().getDrawable(R.drawable.bg_circle_pink));
        }
        // Padding is set after the background, because setting a background drawable can replace a
        // view's padding.
        attentionText.setPadding(JUtils.dip2px(15), JUtils.dip2px(3), JUtils.dip2px(15), JUtils.dip2px(3));
    }

    /**
     * 关注用户
     */
    public void loadNetAttentionUser() {
        // Sends a POST with the token, the target id, DeviceManager's MID and a sign from
        // URLManager. Only code 0 counts as success.
        mSVProgressHUD.showWithStatus("关注中");
        String uri = URLManager.getInstance().getURLAttentionUser(appContext.TOKEN,
                userId, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        VolleyUtils.getInstance().postContent(uri, null, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                mSVProgressHUD.dismiss();
                StatusMain data = appContext.gson.fromJson(response, StatusMain.class);
                if (data.getCode() == 0) {
                    // isFollow is updated together with the button, so the next tap toggles back.
                    isFollow = 1;
                    changeAttention(true);
                    mSVProgressHUD.showSuccessWithStatus(data.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(data.getMsg());
                }
            }

            @Override
            public void errorMsg(String error) {
                mSVProgressHUD.dismiss();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 取消关注用户
     */
    public void loadNetAttentionCancelUser() {
        mSVProgressHUD.showWithStatus("取消中");
        String uri = URLManager.getInstance().getURLAttentionUserCancel(appContext.TOKEN,
                userId, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        // Cancelling uses a PUT with the same parameters. Code 0 sets isFollow to 0 and restores
        // the follow style.
        VolleyUtils.getInstance().putContent(uri, null, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                mSVProgressHUD.dismiss();
                StatusMain data = appContext.gson.fromJson(response, StatusMain.class);
                if (data.getCode() == 0) {
                    isFollow = 0;
                    changeAttention(false);
                    mSVProgressHUD.showSuccessWithStatus(data.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(data.getMsg());
                }
            }

            @Override
            public void errorMsg(String error) {
                mSVProgressHUD.dismiss();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Backing list, page counter and busy flag for tab 1, used the same way as the topic fields.
     */
    private ArrayList tempSpecialList = new ArrayList<>();
    private int curPageSpecial = 1;
    private boolean loadingMoreSpecial = false;

    public void loadNetSpecial(final int isMore) {
        if (isBan) {
            closeRefresh();
            showNoDataHint(0, 1);
            return;
        }
        noDataLinear.setVisibility(View.GONE);
        // Same paging as the topic loader, with the branches in reverse order. Callers pass only 0
        // or 1.
        if (isMore == 1) {
            if (loadingMoreSpecial) {
                return;
            }
            loadingMoreSpecial = true;
            curPageSpecial++;
        } else {
            curPageSpecial = 1;
        }
        String uri = URLManager.getInstance().getURLShopOtherSpecialList(userId, 0, curPageSpecial, "20");
        // Unlike the topic loader, an empty page also counts as no data. Example: a load-more
        // returning [] with 40 items shown gives the toast, while a refresh returning [] shows the
        // empty view.
        VolleyUtils.getInstance().okGetRequestMethod(uri, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                closeRefresh();
                if (isMore == 1) {
                    loadingMoreSpecial = false;
                }
                EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    showNoDataHint(isMore, 1);
                    return;
                }
                String decryptText = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<Datum> data = appContext.gson.fromJson(decryptText,
                        new TypeToken<ArrayList<Datum>>() {
                        }.getType());
                if (data == null || data.size() == 0) {
                    showNoDataHint(isMore, 1);
                    return;
                }
                specialAdapter.reloadListView(isMore, data);
            }

            @Override
            public void errorMsg(String error) {
                closeRefresh();
                if (isMore == 1) {
                    loadingMoreSpecial = false;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    private ArrayList tempQuestionList = new ArrayList<>();
    private int curPageQuestion = 1;
    private boolean loadingMoreQuestion = false;

    /**
     * Paged loader for tab 2, following the same page and busy-flag rules as loadNetTopicList.
     */
    public void loadNetQuestion(final int isMore) {
        if (isBan) {
            closeRefresh();
            showNoDataHint(0, 2);
            return;
        }
        noDataLinear.setVisibility(View.GONE);
        if (isMore == 0) {
            curPageQuestion = 1;
        } else {
            if (loadingMoreQuestion) {
                return;
            }
            loadingMoreQuestion = true;
            curPageQuestion++;
        }
        String uri = URLManager.getInstance().getURLOtherUserQuestion(userId, curPageQuestion, "20");
        VolleyUtils.getInstance().okGetRequestMethod(uri, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                closeRefresh();
                if (isMore != 0) {
                    loadingMoreQuestion = false;
                }
                EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    showNoDataHint(isMore, 2);
                    return;
                }
                //解密
                String decryptText = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<Question> backQuestionList = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<Question>>() {
                }.getType());
                // A null payload leaves the list unchanged, while an empty list still reaches the
                // adapter.
                if (backQuestionList == null) {
                    return;
                }

                questionAdapter.reloadListView(isMore, backQuestionList);
            }

            @Override
            public void errorMsg(String error) {
                closeRefresh();
                if (isMore != 0) {
                    loadingMoreQuestion = false;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * position is the tab that made the request, and the branch is picked by the tab shown now. A
     * load-more on a non-empty list shows a toast. Otherwise the empty view appears only if the
     * requesting tab is still current, so a late answer for another tab adds nothing.
     */
    public void showNoDataHint(int isMore, int position) {
        switch (curTabPosition) {
            case 0:
                if (isMore != 0 && tempTopicList.size() != 0) {
                    JUtils.Toast(getString(R.string.no_data_hint));
                } else {
                    if (curTabPosition == position) {
                        noDataLinear.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                if (isMore != 0 && tempSpecialList.size() != 0) {
                    JUtils.Toast(getString(R.string.no_data_hint));
                } else {
                    if (curTabPosition == position) {
                        noDataLinear.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                if (isMore != 0 && tempQuestionList.size() != 0) {
                    JUtils.Toast(getString(R.string.no_data_hint));
                } else {
                    if (curTabPosition == position) {
                        noDataLinear.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:
                break;
        }
    }

    /**
     * Errors are ignored, so the medal section keeps what it showed before.
     */
    public void loadNetMedal() {
        String uri = URLManager.getInstance().getURLMedalUser(userId);
        VolleyUtils.getInstance().okGetRequestMethod(uri, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                showMedal(response);
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    public void showMedal(String response) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            String decryptText = DESUtil.decryptText(encryptionMain.getData());
            MedalData data = appContext.gson.fromJson(decryptText, MedalData.class);

            // The count is set before the empty check, so it updates even when there are no medals
            // to draw.
            medalCountText.setText("已获得" + data.getCount() + "枚");

            ArrayList<ListMedal> listMedal = data.getListMedal();
            if (listMedal == null || listMedal.size() == 0) {
                return;
            }

            medalLinear.removeAllViews();
            // Medals are laid out four per row, each item a quarter of the screen wide, with
            // images sized from that width.
            int width = JUtils.getScreenWidth() / 4;
            LinearLayout linearLayout = null;
            // Number of rows, rounded up. Example: 10 medals give ceil(2.5) = 3 rows.
            int hNum = (int) Math.ceil(listMedal.size() / 4.0);
            // Example: a 1080px screen gives 270px items and a 180px base height. The medal image
            // is then 180px minus 10dp.
            int height = Math.round(width / 1.5f);
            for (int i = 0; i < hNum; i++) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
                linearLayout.setPadding(0, 0, 0, JUtils.dip2px(20));
                medalLinear.addView(linearLayout);
                // StringUtils.getCurHNum gives how many items this row holds, given the total, the
                // row width of 4, the row count and the row index.
                int curHNum = StringUtils.getCurHNum(listMedal.size(), 4, hNum, i);
                for (int j = 0; j < curHNum; j++) {
                    View view = View.inflate(this, R.layout.medal_item, null);
                    linearLayout.addView(view);
                    view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));

                    ImageView medalTopImage = (ImageView) view.findViewById(R.id.medalTopImage);
                    ImageView medalImage = (ImageView) view.findViewById(R.id.medalImage);
                    TextView nameText = (TextView) view.findViewById(R.id.nameText);
                    TextView descText = (TextView) view.findViewById(R.id.descText);

                    medalImage.getLayoutParams().height = height - JUtils.dip2px(10);
                    // Flat index into the list. Row 1, column 2 is item 6.
                    int position = i * 4 + j;
                    // Both branches load the same images. Category 5 also shows the level name in
                    // descText with a small bottom padding.
                    if (listMedal.get(position).getCategoryid() != 5) {
                        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(listMedal.get(position).getUpColourPic()),
                                medalImage);
                        ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(listMedal.get(position).getDownColourPic()),
                                nameText);

                    } else {
                        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(listMedal.get(position).getUpColourPic()),
                                medalImage);
                        ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(listMedal.get(position).getDownColourPic()),
                                nameText);
                        descText.setVisibility(View.VISIBLE);
                        descText.setText(listMedal.get(position).getLevelname());
                        descText.setPadding(0, 0, 0, JUtils.dip2px(2));
                    }
                    // INVISIBLE keeps the marker's space, so items with and without it stay
                    // aligned.
                    if (listMedal.get(position).getIsuse() == 1) {
                        medalTopImage.setVisibility(View.VISIBLE);
                    } else {
                        medalTopImage.setVisibility(View.INVISIBLE);
                    }
                    nameText.setText(listMedal.get(position).getLevelname());
                }
            }

        }
    }

    /**
     * Requests page 1 with up to 200 circles in one call. Any more are not fetched.
     */
    public void loadNetCircle() {
        String uri = URLManager.getInstance().getURLUserPageAttentionCircle(userId,
                1, "200");
        VolleyUtils.getInstance().okGetRequestMethod(uri, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                showAttentionCircle(response);
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    public void showAttentionCircle(String response) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);

        // A failed or empty answer hides the whole circle section title.
        if (encryptionMain.getCode() != 0) {
            circleTitleLinear.setVisibility(View.GONE);
            return;
        }
        String decryptText = DESUtil.decryptText(encryptionMain.getData());
        ArrayList<CircleData> listCircle = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<CircleData>>() {
        }.getType());

        if (listCircle == null || listCircle.size() == 0) {
            circleTitleLinear.setVisibility(View.GONE);
            return;
        }

        circleLinear.removeAllViews();
        // Five items per row, each a fifth of the screen wide. Example: at 1080px each item is
        // 216px, and its square icon is round(216 / 1.8) = 120px.
        int width = JUtils.getScreenWidth() / 5;
        LinearLayout linearLayout = null;
        // Rows are rounded up. Example: 7 circles give 2 rows of 5 and 2.
        int hNum = (int) Math.ceil(listCircle.size() / 5.0);
        int height = Math.round(width / 1.8f);
        for (int i = 0; i < hNum; i++) {
            linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setPadding(0, 0, 0, JUtils.dip2px(10));
            circleLinear.addView(linearLayout);
            int curHNum = StringUtils.getCurHNum(listCircle.size(), 5, hNum, i);
            for (int j = 0; j < curHNum; j++) {
                LinearLayout view = (LinearLayout) View.inflate(this, R.layout.attention_circle_item, null);
                linearLayout.addView(view);
                view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
                ImageView image = (ImageView) view.findViewById(R.id.image);
                TextView text = (TextView) view.findViewById(R.id.text);
                image.getLayoutParams().width = height;
                image.getLayoutParams().height = height;
                // Flat index into the list. Row 1, column 3 is item 8.
                int position = i * 5 + j;
                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(listCircle.get(position).getIcon()), image);

                text.setText(listCircle.get(position).getName());
                // The circle itself is kept on the item so the click handler can read it back.
                view.setTag(listCircle.get(position));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleData circleData = (CircleData) v.getTag();

                        // Builds a CircleCateDetail with cateId 0 from the circle's fields.
                        // CircleCateActivity receives it as a JSON string.
                        CircleCateDetail data = new CircleCateDetail();
                        data.setCateId(0);
                        data.setCid(circleData.getId());
                        data.setCateName(circleData.getName());
                        data.setPersonNum(circleData.getUsercount());
                        data.setPostNum(circleData.getTopiccount());
                        data.setBg(circleData.getBg());
                        appContext.startActivity(CircleCateActivity.class, OtherPersonPageActivity2.this,
                                new String[]{appContext.gson.toJson(data)});
                    }
                });
            }
        }
    }

    /**
     * Loads page 1 with up to 200 topic rows for this user. Errors are ignored.
     */
    public void loadNetTalkConnect() {
        String uri = URLManager.getInstance().getURLTalkConnect(userId, 1, "200");
        VolleyUtils.getInstance().okGetRequestMethod(uri, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                showTalkConnect(response);
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * A failed or empty answer hides the section title. Otherwise each entry becomes a 50dp row
     * that opens TalkDetailActivity with the entry's id.
     */
    public void showTalkConnect(String response) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            talkConnectTitleLinear.setVisibility(View.GONE);
            return;
        }
        String decryptText = DESUtil.decryptText(encryptionMain.getData());

        ArrayList<TalkConnect> data = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<TalkConnect>>() {
        }.getType());
        if (data == null || data.size() == 0) {
            talkConnectTitleLinear.setVisibility(View.GONE);
            return;
        }

        // Rows are rebuilt from scratch on each reload, so a refresh does not duplicate them.
        talkConnectLinear.removeAllViews();
        for (TalkConnect talkConnect : data) {
            View view = View.inflate(this, R.layout.talk_connect_item, null);
            talkConnectLinear.addView(view);
            view.getLayoutParams().height = JUtils.dip2px(50);
            TextView titleText = (TextView) view.findViewById(R.id.titleText);
            TextView tipText = (TextView) view.findViewById(R.id.tipText);
            TextView countText = (TextView) view.findViewById(R.id.countText);
            countText.setText(talkConnect.getTopiccount() + "篇");
            // The color arrives as an "r,g,b" string. Example: "255,136,153" gives Color.rgb(255,
            // 136, 153).
            String[] split = talkConnect.getColor().split(",");
            int color = Color.rgb(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));


            SpannableString spannableString = new SpannableString(talkConnect.getTitle());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // Colors every character except the first and last. Example: a five-character title
            // gets color on indices 1 to 3.
            spannableString.setSpan(colorSpan, 1, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleText.setText(spannableString);

            // The recommended flag wins over the hot flag. An entry with neither has its tip
            // hidden.
            if (talkConnect.getIscommend() == 1) {
                tipText.setText("精华");
                tipText.setTextColor(getResources().getColor(R.color.text_pink));
                tipText.setBackground(getResources().getDrawable(R.drawable.bg_border_solid_pink_border_pink5));
            } else {
                if (talkConnect.getIshot() == 1) {
                    tipText.setText("热门");
                    tipText.setTextColor(getResources().getColor(R.color.white));
                    tipText.setBackground(getResources().getDrawable(R.drawable.bg_border_solid_pink_border_pink4));
                } else {
                    tipText.setVisibility(View.GONE);
                }
            }
            // The id tag is read back on click and passed to TalkDetailActivity as its only extra.
            view.setTag(talkConnect.getId());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(TalkDetailActivity.class, OtherPersonPageActivity2.this, new String[]{v.getTag().toString()});
                }
            });
        }

    }

    /**
     * Loads page 1 with up to 200 of this user's talks into the talk section.
     */
    public void loadNetUserTalk() {
        String uri = URLManager.getInstance().getURLMyTalk(userId, 1, "200");
        VolleyUtils.getInstance().okGetRequestMethod(uri, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                showUserTalk(response);
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Builds the same rows as showTalkConnect, with a different count suffix, and hides
     * talkTitleLinear when the answer fails or is empty.
     */
    public void showUserTalk(String response) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            talkTitleLinear.setVisibility(View.GONE);
            return;
        }
        String decryptText = DESUtil.decryptText(encryptionMain.getData());

        ArrayList<TalkConnect> data = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<TalkConnect>>() {
        }.getType());
        if (data == null || data.size() == 0) {
            talkTitleLinear.setVisibility(View.GONE);
            return;
        }

        talkLinear.removeAllViews();
        for (TalkConnect talkConnect : data) {
            View view = View.inflate(this, R.layout.talk_connect_item, null);
            talkLinear.addView(view);
            view.getLayoutParams().height = JUtils.dip2px(50);
            TextView titleText = (TextView) view.findViewById(R.id.titleText);
            TextView tipText = (TextView) view.findViewById(R.id.tipText);
            TextView countText = (TextView) view.findViewById(R.id.countText);
            countText.setText(talkConnect.getTopiccount() + "人参与");
            String[] split = talkConnect.getColor().split(",");
            int color = Color.rgb(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));


            SpannableString spannableString = new SpannableString(talkConnect.getTitle());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan, 1, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleText.setText(spannableString);

            if (talkConnect.getIscommend() == 1) {
                tipText.setText("精华");
                tipText.setTextColor(getResources().getColor(R.color.text_pink));
                tipText.setBackground(getResources().getDrawable(R.drawable.bg_border_solid_pink_border_pink5));
            } else {
                if (talkConnect.getIshot() == 1) {
                    tipText.setText("热门");
                    tipText.setTextColor(getResources().getColor(R.color.white));
                    tipText.setBackground(getResources().getDrawable(R.drawable.bg_border_solid_pink_border_pink4));
                } else {
                    tipText.setVisibility(View.GONE);
                }
            }
            view.setTag(talkConnect.getId());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(TalkDetailActivity.class, OtherPersonPageActivity2.this, new String[]{v.getTag().toString()});
                }
            });
        }

    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one is running. The null check
     * guards calls made while the layout is unbound.
     */
    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Triggers the next page when the reported position is two before the end of a list holding
     * more than 15 items. Example: with 20 topics loaded, position 18 calls loadNetTopicList(1).
     * Tab 3 never pages.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            switch (curTabPosition) {
                case 0:
                    if (tempTopicList.size() > 15) {
                        if (position == tempTopicList.size() - 2) {
                            loadNetTopicList(1);
                        }
                    }
                    break;
                case 1:
                    if (tempSpecialList.size() > 15) {
                        if (position == tempSpecialList.size() - 2) {
                            loadNetSpecial(1);
                        }
                    }
                    break;
                case 2:
                    if (tempQuestionList.size() > 15) {
                        if (position == tempQuestionList.size() - 2) {
                            loadNetQuestion(1);
                        }
                    }
                    break;
                case 3:
                    break;
            }
        }
    };

    private ArrayList tempList = new ArrayList<>();

    /**
     * Handles the title bar's back and right buttons and the copy-id button.
     */
    @OnClick({R.id.barBack, R.id.barRight, R.id.copyText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barRight:
                if (isFriend) {
                    appContext.startActivity(MsgPrivateActivity.class, OtherPersonPageActivity2.this, new String[]{userId});
                } else {
                    mSVProgressHUD.showInfoWithStatus("相互关注才可以发送消息哦～");
                }
                break;
            case R.id.barBack:
                finish();
                break;
            case R.id.copyText:
                // Copies the visited user's id as plain text.
                JUtils.copyToClipboard(userId);
                mSVProgressHUD.showInfoWithStatus("已复制到剪贴板");
                break;
        }
    }

    /**
     * Starts this page's Umeng page timing and session on resume. onPause ends both, so the calls
     * stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("她人主页页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Ends the page timing started in onResume under the same page name.
        super.onPause();
        MobclickAgent.onPageEnd("她人主页页面");
        MobclickAgent.onPause(this);
    }
}
