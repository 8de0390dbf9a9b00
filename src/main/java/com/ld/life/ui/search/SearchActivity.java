/*
 * Runs a combined search screen. A query typed in, or a history or hot tag tapped, goes to
 * startSearch, which waits for the forbidden-keyword list to be ready. continueSearch then fires
 * four independent requests, and each callback fills one section container (wiki, question, topic,
 * user) inside scrollLinear. The shared counter searchGen is captured by every callback so that
 * replies for an older query are dropped, while netCount tallies finished callbacks so
 * netFinishCheckData can show the empty view once four have reported and every section is still
 * empty. Each response's data field is DES-decrypted before Gson parses it into beans.
 */
package com.ld.life.ui.search;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.search.question.Question;
import com.ld.life.bean.search.user.SearchUser;
import com.ld.life.bean.search.wiki.Baike;
import com.ld.life.bean.search.wiki.CrsOther;
import com.ld.life.bean.search.wiki.SOther;
import com.ld.life.bean.search.wiki.WikiData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.ui.course.CourseMainActivity;
import com.ld.life.ui.discovery.DiscoveryActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.ui.question.QuestionDetailActivity;
import com.ld.life.ui.question.QuestionSearchListActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.ui.tool.ToolEatAndDoDetailActivity;
import com.ld.life.ui.tool.ToolQinggongbiaoActivity;
import com.ld.life.ui.tool.ToolTaidongActivity;
import com.ld.life.ui.tool.ToolTangshaiActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * Implements the pull-to-refresh listener so that a pull reruns the current query. initData
 * disables load-more, so onLoadMore has no work to do.
 */
public class SearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.clearImage)
    ImageView clearImage;
    @BindView(R.id.hintLinear)
    LinearLayout hintLinear;
    @BindView(R.id.historyTitle)
    TextView historyTitle;
    @BindView(R.id.historyRel)
    RelativeLayout historyRel;
    @BindView(R.id.noDataLinear)
    LinearLayout noDataLinear;
    @BindView(R.id.progressText)
    TextView progressText;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Used to hide the keyboard on the IME search action and to toggle it when the field is
     * cleared.
     */
    private InputMethodManager imm;
    /**
     * Holds the latest query accepted by startSearch. The wiki block's "more" link reads this
     * field rather than the query its results were built from.
     */
    private String searchStr;
    @BindView(R.id.historyFlowGroup)
    FlexboxLayout historyFlowGroup;
    @BindView(R.id.hotFlowGroup)
    FlexboxLayout hotFlowGroup;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;

    /**
     * Section containers are built in code rather than bound from the layout. initData may replace
     * them and decides which ones are attached to scrollLinear, and in what order.
     */
    LinearLayout wikiLinear;
    LinearLayout questionLinear;
    LinearLayout topicLinear;
    LinearLayout userLinear;
    /**
     * Counts the section callbacks that have reported completion for the current query.
     * startSearch resets it to zero, and netFinishCheckData compares it with four.
     */
    private int netCount = 0;
    /**
     * Generation number of the current query. startSearch increments it and each request captures
     * it. A reply captured as 1 that arrives after a second search has moved it to 2 is ignored
     * before it touches any view or netCount.
     */
    private int searchGen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        // Content draws behind the status bar and the status icons are drawn dark, to suit the
        // white bar set on the line above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must come before initView and initData, because both dereference bound views
        // such as scrollLinear and historyFlowGroup.
        ButterKnife.bind(this);
        // Fetched before initEvent installs the editor-action listener that uses it.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initView();
        initData();
        initEvent();
    }


    /**
     * Creates the four vertical section containers without attaching them. Attaching happens in
     * initData, so calling initView alone leaves scrollLinear empty.
     */
    public void initView() {
        scrollLinear.removeAllViews();
        questionLinear = new LinearLayout(this);
        questionLinear.setOrientation(LinearLayout.VERTICAL);
        wikiLinear = new LinearLayout(this);
        wikiLinear.setOrientation(LinearLayout.VERTICAL);
        topicLinear = new LinearLayout(this);
        topicLinear.setOrientation(LinearLayout.VERTICAL);
        userLinear = new LinearLayout(this);
        userLinear.setOrientation(LinearLayout.VERTICAL);
    }

    public void initData() {
        // Starts fetching the forbidden-keyword list at screen start so it is more likely to be
        // ready by the first search. startSearch still waits for it through runAfterReady.
        ForbiddenKeywordManager.getInstance().syncFromServer();
        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);
        // Load-more stays off, so pull-to-refresh is the only gesture the layout reacts to.
        swiperefreshlayout.setLoadMoreEnabled(false);
        // History rows come back as maps, and only the "content" key is read. It serves both as
        // the tag's label and as the view tag passed to startSearch on tap.
        ArrayList<Map<String, String>> list = DbUtil.getInstance().historyRecordSelect();
        // With no history, both the title row and the tag group are hidden. Otherwise one tag view
        // is inflated per row, in the order the database returns them.
        if (list.size() == 0) {
            historyRel.setVisibility(View.GONE);
            historyFlowGroup.setVisibility(View.GONE);
        } else {
            historyRel.setVisibility(View.VISIBLE);
            historyFlowGroup.setVisibility(View.VISIBLE);
            for (Map<String, String> map : list) {
                View v = View.inflate(SearchActivity.this, R.layout.search_tag_item, null);
                historyFlowGroup.addView(v);
                TextView text = (TextView) v.findViewById(R.id.text);
                text.setText(map.get("content"));
                text.setTag(map.get("content"));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSearch(v.getTag().toString());
                    }
                });
            }
        }

        // Hot tags load independently of history and are appended to hotFlowGroup whenever the
        // cached request returns.
        loadNetHot();

        // When the config supplies a section order, the containers from initView are discarded and
        // rebuilt before being attached. Without it, all four are attached in the fixed order
        // question, wiki, topic, user.
        Data data = appContext.getAppConfig();
        if (data != null && data.getContentConfig() != null && data.getContentConfig().getSearchResultArray() != null) {
            scrollLinear.removeAllViews();
            questionLinear = new LinearLayout(this);
            questionLinear.setOrientation(LinearLayout.VERTICAL);
            wikiLinear = new LinearLayout(this);
            wikiLinear.setOrientation(LinearLayout.VERTICAL);
            topicLinear = new LinearLayout(this);
            topicLinear.setOrientation(LinearLayout.VERTICAL);
            userLinear = new LinearLayout(this);
            userLinear.setOrientation(LinearLayout.VERTICAL);
            // section order comes from the app config
            String[] array = data.getContentConfig().getSearchResultArray().split(",");
            for (String item : array) {
                // Each comma-separated entry maps to a section: 0 is question, 1 wiki, 2 topic and
                // 3 user; any other value adds nothing. For example, the string "2,0" shows topics
                // above questions. The wiki and user containers then stay unattached, so their
                // results are filled in but never displayed.
                int id = StringUtils.getIntFromString(item);
                switch (id) {
                    case 0:
                        scrollLinear.addView(questionLinear);
                        break;
                    case 1:
                        scrollLinear.addView(wikiLinear);
                        break;
                    case 2:
                        scrollLinear.addView(topicLinear);
                        break;
                    case 3:
                        scrollLinear.addView(userLinear);
                        break;
                }
            }
        } else {
            scrollLinear.addView(questionLinear);
            scrollLinear.addView(wikiLinear);
            scrollLinear.addView(topicLinear);
            scrollLinear.addView(userLinear);
        }
    }

    public void initEvent() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button follows whether the field holds any text. This includes text
                // written by startSearch through setText.
                if (s.length() == 0) {
                    clearImage.setVisibility(View.GONE);
                } else {
                    clearImage.setVisibility(View.VISIBLE);
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled. An empty field is consumed with
                // true so nothing happens; other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmpty(searchEdit.getText().toString())) {
                        return true;
                    }
                    // The keyboard is hidden before searching so it does not cover the results.
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    startSearch(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Entry point for every search source: keyboard, history tag, hot tag and refresh. Before
     * anything asynchronous starts, it shows the progress cue, writes the query into the field,
     * hides the hint and empty views, resets netCount and bumps searchGen. It then defers
     * continueSearch until the forbidden-keyword list is ready.
     */
    public void startSearch(final String searchStr) {
        vrProgress();
        searchEdit.setText(searchStr);
        hintLinear.setVisibility(View.GONE);
        noDataLinear.setVisibility(View.GONE);
        // netCount must be reset here, not in continueSearch, so that no late callback from the
        // previous query is counted toward the new one.
        netCount = 0;
        searchGen++;
        // The captured generation lets the deferred runnable detect that another search started
        // while it was waiting.
        final int gen = searchGen;

        // Stored immediately so the wiki "more" link always uses the newest query, even before its
        // results arrive.
        this.searchStr = searchStr;
        ForbiddenKeywordManager.getInstance().runAfterReady(new Runnable() {
            @Override
            public void run() {
                // The runnable may fire after the activity is finishing or destroyed, or after a
                // newer search has started. In each of those cases nothing is shown and nothing is
                // requested.
                if (isFinishing() || isDestroyed() || gen != searchGen) {
                    return;
                }
                continueSearch(searchStr);
            }
        });
    }

    /**
     * Runs once keywords are ready. A forbidden query goes straight to the empty state, with no
     * request and no history entry. Otherwise the sections are cleared, the four requests go out
     * tagged with the current searchGen, the query is saved to history with a timestamp, and an
     * analytics event is sent.
     */
    private void continueSearch(String searchStr) {
        if (ForbiddenKeywordManager.getInstance().isForbidden(searchStr)) {
            showEmptySearchResult();
            return;
        }
        scrollLinear.setVisibility(View.VISIBLE);
        noDataLinear.setVisibility(View.GONE);
        // Clearing before the requests matters because netFinishCheckData treats a container with
        // no children as empty. Leftovers from the previous query would also mix with new rows.
        if (wikiLinear != null)
            wikiLinear.removeAllViews();
        if (questionLinear != null)
            questionLinear.removeAllViews();
        if (topicLinear != null)
            topicLinear.removeAllViews();
        if (userLinear != null)
            userLinear.removeAllViews();

        // The four requests run concurrently and can complete in any order. Each callback writes
        // only to its own container.
        loadNetWiki(searchStr);
        loadNetQuestion(searchStr);
        loadNetTopic(searchStr);
        loadNetUser(searchStr);

        // Written after the forbidden check, so a blocked query never becomes a history tag the
        // next time the screen opens.
        DbUtil.getInstance().historyRecordInsert(searchStr, StringUtils.getCurrentTimeType(1));
        MobclickAgent.onEvent(getApplicationContext(), "searchPress", "聚合搜索页面-搜索-" + searchStr);
    }

    /**
     * Stops any refresh spinner, hides both the hint and the results scroll area, shows the empty
     * view, and clears every section so no stale rows remain behind it.
     */
    private void showEmptySearchResult() {
        closeRefresh();
        hintLinear.setVisibility(View.GONE);
        scrollLinear.setVisibility(View.GONE);
        noDataLinear.setVisibility(View.VISIBLE);

        if (wikiLinear != null)
            wikiLinear.removeAllViews();
        if (questionLinear != null)
            questionLinear.removeAllViews();
        if (topicLinear != null)
            topicLinear.removeAllViews();
        if (userLinear != null)
            userLinear.removeAllViews();
    }

    /**
     * Plays a two-step progress cue on progressText: a 2000 ms horizontal grow from zero width to
     * full, then an 800 ms fade. The scale uses the default pivot at the left edge with a vertical
     * scale fixed at 1, so the text fills from left to right. The listener can be attached after
     * startAnimation because the animation only begins on the next drawn frame.
     */
    public void vrProgress() {
        progressText.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0f, 1f, 1f, 1f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        progressText.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(800);
                progressText.startAnimation(alphaAnimation);
                // Set to INVISIBLE at once. The fade still renders because a view with a running
                // animation keeps being drawn until the animation ends. After that the view stays
                // hidden but keeps its layout space.
                progressText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Fetches hot keywords through the cached GET, unwraps the encrypted envelope, and adds one
     * tappable tag per keyword to hotFlowGroup. A null envelope, a non-zero code, or a null or
     * empty list leaves the group untouched. Network errors are ignored.
     */
    public void loadNetHot() {
        String url = URLManager.getInstance().getURLSearchHot();
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                EncryptionMain e = appContext.gson.fromJson(content, EncryptionMain.class);
                if (e == null || e.getCode() != 0) {
                    return;
                }
                // The envelope's data field is DES-encrypted text. Only after decryption is it a
                // JSON array of strings for Gson.
                String decryptText = DESUtil.decryptText(e.getData());
                ArrayList<String> list = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<String>>() {
                }.getType());
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    View v = View.inflate(SearchActivity.this, R.layout.search_tag_item, null);
                    hotFlowGroup.addView(v);
                    TextView text = (TextView) v.findViewById(R.id.text);
                    text.setText(list.get(i));
                    // Only the first keyword gets the hot icon, placed left of its text with 5 dp
                    // padding. setCompoundDrawables uses the drawable's bounds as given, so they
                    // are set to the drawable's minimum size first.
                    if (i == 0) {
                        Drawable drawable = getResources().getDrawable(R.drawable.search_hot);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        text.setCompoundDrawables(drawable, null, null, null);
                        text.setCompoundDrawablePadding(JUtils.dip2px(5.0F));
                    }
                    // The keyword itself is the tag, so a tap searches exactly the text shown.
                    text.setTag(list.get(i));
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startSearch(v.getTag().toString());
                        }
                    });
                }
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
     * Fills the wiki section from its response. Success and error both report to
     * netFinishCheckData, but only when the reply belongs to the current generation.
     */
    public void loadNetWiki(final String searchStr) {
        String url = URLManager.getInstance().getURLSearchWiki(searchStr, appContext.getToken(), 1, "20");
        // gen is read when the request is made. continueSearch calls this only after its own
        // generation check, so the value matches the search that issued it.
        final int gen = searchGen;

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                if (gen != searchGen) {
                    return;
                }
                show(content, searchStr);
                netFinishCheckData();
            }

            @Override
            public void errorMsg(String msg) {
                if (gen != searchGen) {
                    return;
                }
                netFinishCheckData();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Turns a wiki response into the wiki section. The forbidden check is repeated at response
     * time, and a query blocked by then clears and hides the section. After decryption the baike
     * list is narrowed by filterWikiByFullQuery. The section is hidden only when that list and
     * both other lists are empty. Local tool shortcuts are then appended before showContentDetail
     * renders everything.
     */
    public void show(String content, String searchStr) {
        if (ForbiddenKeywordManager.getInstance().isForbidden(searchStr)) {
            wikiLinear.removeAllViews();
            wikiLinear.setVisibility(View.GONE);
            return;
        }
        EncryptionMain e = appContext.gson.fromJson(content, EncryptionMain.class);
        // A non-zero code only hides the section. Its old children were already removed by
        // continueSearch for this query.
        if (e.getCode() != 0) {
            wikiLinear.setVisibility(View.GONE);
            return;
        }
        String decryptText = DESUtil.decryptText(e.getData());
        WikiData wikiData = appContext.gson.fromJson(decryptText, WikiData.class);
        filterWikiByFullQuery(wikiData, searchStr);
        // Example: zero matching baike, one sOther entry and no rOther keep the section visible.
        // When all three are null or empty, the section is hidden and nothing is rendered.
        if (wikiData.getBaike() == null || wikiData.getBaike().size() == 0) {
            if ((wikiData.getOther().getSOther() == null || wikiData.getOther().getSOther().size() == 0) && (wikiData.getOther().getROther() == null || wikiData.getOther().getROther().size() == 0)) {
                wikiLinear.setVisibility(View.GONE);
                return;
            }
        }
        wikiLinear.setVisibility(View.VISIBLE);

        // local tool shortcuts use negative ids
        if (wikiData.getOther().getSOther() == null) {
            wikiData.getOther().setSOther(new ArrayList<SOther>());
        }
        // Either of these two keywords adds two shortcuts. The loop runs for i = -1 and i = -2,
        // setting classid, type and id to i, which showContentDetail maps to bundled icons and
        // tool screens.
        if (searchStr.contains("男女") || searchStr.contains("性别")) {
            for (int i = -1; i > -3; i--) {
                SOther sOther = new SOther();
                sOther.setClassid(i);
                sOther.setType(i);
                sOther.setId(i);
                if (i == -2) {
                    sOther.setTitle("唐筛看男女");
                    sOther.setName("唐筛看男女");
                } else if (i == -1) {
                    sOther.setTitle("清宫看男女");
                    sOther.setName("清宫看男女");
                }
                wikiData.getOther().getSOther().add(sOther);
            }
        }
        // A separate keyword adds shortcut -3. A query matching both checks ends up with all three
        // shortcuts.
        if (searchStr.contains("胎动")) {
            SOther sOther = new SOther();
            sOther.setClassid(-3);
            sOther.setType(-3);
            sOther.setId(-3);
            sOther.setTitle("宝宝胎动");
            sOther.setName("宝宝胎动");
            wikiData.getOther().getSOther().add(sOther);
        }
        // Renders into wikiLinear even if the baike list was emptied by the filter, as long as a
        // shortcut or another list is present.
        showContentDetail(wikiLinear, wikiData);
    }

    /**
     * Keeps only baike entries whose title, name or marks contain the trimmed query, ignoring
     * case. For example, " Sleep " becomes "Sleep" and keeps an entry titled "Baby sleep tips". A
     * null wikiData, a keyword StringUtils reports as empty, or a null baike list leaves the data
     * unchanged. The other lists are never filtered.
     */
    private void filterWikiByFullQuery(WikiData wikiData, String keyword) {
        if (wikiData == null || StringUtils.isEmpty(keyword)) {
            return;
        }
        String query = keyword.trim();
        if (wikiData.getBaike() != null) {
            ArrayList<Baike> filtered = new ArrayList<>();
            for (Baike baike : wikiData.getBaike()) {
                if (containsQuery(query, baike.getTitle(), baike.getName(), baike.getMarks())) {
                    filtered.add(baike);
                }
            }
            wikiData.setBaike(filtered);
        }
    }

    /**
     * Returns true at the first non-null value that contains the query, with both sides lowercased
     * in the default locale. Null values are skipped, and a null array or no match gives false.
     */
    private boolean containsQuery(String query, String... values) {
        if (values == null) {
            return false;
        }
        for (String value : values) {
            if (value != null && value.toLowerCase().contains(query.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds root from scratch in up to three blocks, in this order: a tools block from sOther,
     * a course block of at most three crs_other entries, and the baike block from showWikiItem.
     * The first two are skipped when their list is null or empty.
     */
    public void showContentDetail(LinearLayout root, WikiData wikiData) {
        root.removeAllViews();
        if (wikiData.getOther().getSOther() != null && wikiData.getOther().getSOther().size() != 0) {
            View v = View.inflate(this, R.layout.search_wiki_head, null);
            root.addView(v);
            TextView contentTitle = (TextView) v.findViewById(R.id.contentTitle);
            LinearLayout contentLinear = (LinearLayout) v.findViewById(R.id.contentLinear);
            TextView jumpText = (TextView) v.findViewById(R.id.jumpText);

            // The tools block always carries these fixed title and link labels, whatever mix of
            // server items and local shortcuts it holds.
            contentTitle.setText("最多人使用");
            jumpText.setText("查看更多工具");

            for (SOther sOther : wikiData.getOther().getSOther()) {
                View view = View.inflate(SearchActivity.this, R.layout.search_max_use_item, null);
                contentLinear.addView(view);
                LinearLayout rootLinear = (LinearLayout) view.findViewById(R.id.rootLinear);
                ImageView image = (ImageView) view.findViewById(R.id.image);
                TextView text = (TextView) view.findViewById(R.id.text);

                // Negative classids are the local shortcuts and use bundled icons. Any other
                // classid loads the URL-decoded remote pic as a circle.
                switch (sOther.getClassid()) {
                    case -3:
                        ImageLoadGlide.loadImageDrawable(R.drawable.tool_td, image);
                        break;
                    case -2:
                        ImageLoadGlide.loadImageDrawable(R.drawable.tool_tangshai, image);
                        break;
                    case -1:
                        ImageLoadGlide.loadImageDrawable(R.drawable.tool_qinggong, image);
                        break;
                    default:
                        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(sOther.getPic()), image);
                        break;
                }
                text.setText(sOther.getName());

                // The row carries its routing data in tags: the default tag is classid, id_temp
                // the type, id_temp1 the id and id_temp2 the title. All four are read back in the
                // click handler.
                rootLinear.setTag(sOther.getClassid());
                rootLinear.setTag(R.id.id_temp, sOther.getType());
                rootLinear.setTag(R.id.id_temp1, sOther.getId());
                rootLinear.setTag(R.id.id_temp2, sOther.getTitle());
                rootLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routing is by classid. Values -3, -2 and -1 open the local tools; 1
                        // opens an event page with id, title and a source label; 2 opens a detail
                        // page with type, title and id; 4 opens a special page with id. Any other
                        // classid, such as 3, does nothing on tap. Each branch also logs the title
                        // to analytics.
                        switch (Integer.parseInt(v.getTag().toString())) {
                            case -3:
                                appContext.startActivity(ToolTaidongActivity.class, SearchActivity.this, 1, new String[]{});
                                MobclickAgent.onEvent(  getApplicationContext(),"searchPress", "聚合搜索页面-百科（横向滚动）-" + v.getTag(R.id.id_temp2).toString());
                                break;
                            case -2:
                                appContext.startActivity(ToolTangshaiActivity.class, SearchActivity.this, 1, new String[]{});
                                MobclickAgent.onEvent(  getApplicationContext(),"searchPress", "聚合搜索页面-百科（横向滚动）-" + v.getTag(R.id.id_temp2).toString());
                                break;
                            case -1:
                                appContext.startActivity(ToolQinggongbiaoActivity.class, SearchActivity.this, 1, new String[]{});
                                MobclickAgent.onEvent(  getApplicationContext(),"searchPress", "聚合搜索页面-百科（横向滚动）-" + v.getTag(R.id.id_temp2).toString());
                                break;
                            case 1:
                                appContext.startActivity(ShopEventActivity.class, SearchActivity.this, new String[]{v.getTag(R.id.id_temp1).toString(), v.getTag(R.id.id_temp2).toString(), "聚合搜索"});
                                MobclickAgent.onEvent(  getApplicationContext(),"searchPress", "聚合搜索页面-百科（横向滚动）-活动-" + v.getTag(R.id.id_temp2).toString());
                                break;
                            case 2:
                                appContext.startActivity(ToolEatAndDoDetailActivity.class, SearchActivity.this, 1, new String[]{v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp2).toString(), v.getTag(R.id.id_temp1).toString()});
                                MobclickAgent.onEvent(  getApplicationContext(),"searchPress", "聚合搜索页面-百科（横向滚动）-吃和做-" + v.getTag(R.id.id_temp2).toString());
                                break;
                            case 4:
                                appContext.startActivity(SpecialDetailActivity.class, SearchActivity.this, new String[]{v.getTag(R.id.id_temp1).toString()});
                                MobclickAgent.onEvent(  getApplicationContext(),"searchPress", "聚合搜索页面-百科（横向滚动）-专题-" + v.getTag(R.id.id_temp2).toString());
                                break;
                        }
                    }
                });
            }

            // Opens the discovery screen with no extra data.
            jumpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(DiscoveryActivity.class, null);
                }
            });
        }
        // The course block shows only when crs_other has entries. Its rows come from showListItem
        // and its link opens the course list screen.
        if (wikiData.getOther().getCrs_other() != null && wikiData.getOther().getCrs_other().size() != 0) {
            View v = View.inflate(this, R.layout.search_wiki_head, null);
            root.addView(v);
            TextView contentTitle = (TextView) v.findViewById(R.id.contentTitle);
            LinearLayout contentLinear = (LinearLayout) v.findViewById(R.id.contentLinear);
            TextView jumpText = (TextView) v.findViewById(R.id.jumpText);

            contentTitle.setText("专家解答");
            jumpText.setText("查看更多课程");

            // Shows at most three courses: five results render three rows, and two results render
            // two.
            int count = 3;
            if (wikiData.getOther().getCrs_other().size() < 3) {
                count = wikiData.getOther().getCrs_other().size();
            }
            for (int i = 0; i < count; i++) {
                CrsOther crsOther = wikiData.getOther().getCrs_other().get(i);
                showListItem(contentLinear, crsOther);
            }
            jumpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(CourseMainActivity.class, null);
                }
            });
        }
        // Baike always comes last, after the two optional blocks.
        showWikiItem(root, wikiData.getBaike());
    }

    /**
     * Adds one course row to linear with a cover, title, chapter title, chapter count, media-type
     * icon and status line. Tapping the row opens the course detail with the course id.
     */
    public void showListItem(LinearLayout linear, final CrsOther crs_other) {
        View v = View.inflate(this, R.layout.course_list_title_item, null);
        linear.addView(v);
        ImageView image = (ImageView) v.findViewById(R.id.image);
        TextView imageDescText = (TextView) v.findViewById(R.id.imageDescText);
        final TextView titleText = (TextView) v.findViewById(R.id.titleText);
        final TextView descText = (TextView) v.findViewById(R.id.descText);
        TextView cateText = (TextView) v.findViewById(R.id.cateText);
        TextView countText = (TextView) v.findViewById(R.id.countText);
        TextView vipTitleText = (TextView) v.findViewById(R.id.vipTitleText);
        TextView changePriceText = (TextView) v.findViewById(R.id.changePriceText);
        TextView statusText = (TextView) v.findViewById(R.id.statusText);

        image.getLayoutParams().width = JUtils.dip2px(100.0F);
        // The cover is fixed at 100 dp wide, with its height derived from the cover's own width
        // and height so the row keeps the image's proportions.
        image.getLayoutParams().height = StringUtils.getHeightFromWidth(JUtils.dip2px(100.0F), crs_other.getCover_width(), crs_other.getCover_height());
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(crs_other.getCoverPic()), image);
        imageDescText.setVisibility(View.GONE);
        titleText.setText(crs_other.getTitle());
        // The description is set only when a chapter title exists; otherwise the layout's default
        // text stays.
        if (crs_other.getChapter() != null && crs_other.getChapter().getChapterTitle() != null) {
            descText.setText(crs_other.getChapter().getChapterTitle());
        }
        // title and description share three lines
        titleText.post(new Runnable() {
            @Override
            public void run() {
                // getLineCount is only meaningful after layout, which is why this runs in post. A
                // one-line title gives the description two lines; a longer title takes two and
                // leaves one.
                if (titleText.getLineCount() == 1) {
                    titleText.setLines(1);
                    descText.setLines(2);
                } else {
                    titleText.setLines(2);
                    descText.setLines(1);
                }
            }
        });
        countText.setText("共" + crs_other.getChapterCount() + "课");

        changePriceText.setVisibility(View.GONE);
        vipTitleText.setVisibility(View.GONE);

        Drawable audio = getResources().getDrawable(R.drawable.course_audio);
        Drawable video = getResources().getDrawable(R.drawable.course_video);
        // isvideo 0 shows the audio icon and 1 the video icon. Value 2 shows both, audio on the
        // left and video on the right, with 5 dp padding. Any other value shows no icon.
        switch (crs_other.getIsvideo()) {
            case 0:
                audio.setBounds(0, 0, audio.getMinimumWidth(), audio.getMinimumHeight());
                cateText.setCompoundDrawables(audio, null, null, null);
                break;
            case 1:
                video.setBounds(0, 0, video.getMinimumWidth(), video.getMinimumHeight());
                cateText.setCompoundDrawables(video, null, null, null);
                break;
            case 2:
                audio.setBounds(0, 0, audio.getMinimumWidth(), audio.getMinimumHeight());
                video.setBounds(0, 0, video.getMinimumWidth(), video.getMinimumHeight());
                cateText.setCompoundDrawables(audio, null, video, null);
                cateText.setCompoundDrawablePadding(JUtils.dip2px(5.0F));
                break;
        }


        // Status text follows a precedence: shared first, then bought, then free. A course
        // matching none keeps the layout's default status text. For a bought course with 4
        // chapters the listened line shows 4; with 0 chapters the purchased label is used instead.
        if (crs_other.getIsshare() == 1) {
            vipTitleText.setVisibility(View.GONE);
            changePriceText.setVisibility(View.GONE);
            statusText.setText(crs_other.getShareDesc());
        } else if (crs_other.getIsbuy() == 1) {
            if (crs_other.getChapterCount() > 0) {
                statusText.setText("已听" + crs_other.getChapterCount() + "课");
            } else {
                statusText.setText("已购买");
            }
        } else if (crs_other.getIsfree() != 0) {
            statusText.setText(crs_other.getFreedesc());
        }


        // The course id travels in the row's tag and is passed as a string to
        // CourseDetailActivity.
        v.setTag(crs_other.getId());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CourseDetailActivity.class, null, v.getTag().toString());
            }
        });
    }

    /**
     * Adds the baike block with at most three rows. A null list adds nothing, while an empty list
     * still adds the header with no rows.
     */
    public void showWikiItem(LinearLayout linear, ArrayList<Baike> list) {
        if (list == null) {
            return;
        }
        View v = View.inflate(this, R.layout.search_wiki_head, null);
        linear.addView(v);
        TextView contentTitle = (TextView) v.findViewById(R.id.contentTitle);
        LinearLayout contentLinear = (LinearLayout) v.findViewById(R.id.contentLinear);
        TextView jumpText = (TextView) v.findViewById(R.id.jumpText);

        contentTitle.setText("百科");
        jumpText.setText("查看更多百科");

        int count = 3;
        if (list.size() < 3) {
            count = list.size();
        }
        for (int i = 0; i < count; i++) {
            Baike crs_other = list.get(i);
            View view = View.inflate(this, R.layout.search_wiki_item, null);
            contentLinear.addView(view);
            RelativeLayout rootRel = (RelativeLayout) view.findViewById(R.id.rootRel);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView titleText = (TextView) view.findViewById(R.id.titleText);
            TextView descText = (TextView) view.findViewById(R.id.descText);
            TextView countText = (TextView) view.findViewById(R.id.countText);

            // Each row shows the URL-decoded picture, the title, the marks as description, and the
            // hit count as a view count.
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(crs_other.getPic()), image);
            titleText.setText(crs_other.getTitle());
            descText.setText(crs_other.getMarks());
            countText.setText(crs_other.getHit() + "次浏览");


            // The entry id is kept in the row tag and opened as a string in WikiDetailActivity.
            rootRel.setTag(crs_other.getId());
            rootRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(WikiDetailActivity.class, null, v.getTag().toString());
                }
            });
        }


        jumpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the searchStr field, the latest query accepted by startSearch, rather than
                // the query this block was built from.
                startActivity(SearchWikiActivity.class, null, searchStr);
            }
        });
    }

    /**
     * Builds the question section from its response. For a current reply, every path ends in
     * exactly one netFinishCheckData call, whether forbidden, bad code, null list, success or
     * network error.
     */
    public void loadNetQuestion(final String searchStr) {
        String url = URLManager.getInstance().getURLSearchQuestion(searchStr, appContext.getToken(), 1, "20");
        final int gen = searchGen;

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                if (gen != searchGen) {
                    return;
                }
                // The forbidden check is repeated when the reply arrives, and a blocked query
                // leaves this section empty and hidden.
                if (ForbiddenKeywordManager.getInstance().isForbidden(searchStr)) {
                    questionLinear.removeAllViews();
                    questionLinear.setVisibility(View.GONE);
                    netFinishCheckData();
                    return;
                }
                EncryptionMain e = appContext.gson.fromJson(content, EncryptionMain.class);
                if (e.getCode() != 0) {
                    questionLinear.setVisibility(View.GONE);
                    netFinishCheckData();
                    return;
                }
                String decryptText = DESUtil.decryptText(e.getData());
                ArrayList<Question> list = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<Question>>() {
                }.getType());
                // A null list hides the section, but an empty list falls through and adds a header
                // with no rows. That header counts as a child, so netFinishCheckData will not show
                // the empty view for this search.
                if (list == null) {
                    questionLinear.setVisibility(View.GONE);
                    netFinishCheckData();
                    return;
                }
                questionLinear.setVisibility(View.VISIBLE);

                int count = 3;
                if (list.size() < 3) {
                    count = list.size();
                }
                // Cleared again right before the header is added, so the container holds only this
                // reply's content.
                questionLinear.removeAllViews();
                View v = View.inflate(SearchActivity.this, R.layout.search_wiki_head, null);
                questionLinear.addView(v);
                TextView contentTitle = (TextView) v.findViewById(R.id.contentTitle);
                LinearLayout contentLinear = (LinearLayout) v.findViewById(R.id.contentLinear);
                TextView jumpText = (TextView) v.findViewById(R.id.jumpText);
                contentTitle.setText("问答");
                jumpText.setText("查看更多问答");
                jumpText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(QuestionSearchListActivity.class, null, searchStr);
                    }
                });
                // Each row's tag is the question id used to open its detail page. The answer time
                // is shown only when the question carries an answer.
                for (int i = 0; i < count; i++) {
                    Question question = list.get(i);
                    View view = View.inflate(SearchActivity.this, R.layout.search_question_item, null);
                    contentLinear.addView(view);
                    TextView titleText = (TextView) view.findViewById(R.id.titleText);
                    ImageView headImage = (ImageView) view.findViewById(R.id.headImage);
                    TextView nameText = (TextView) view.findViewById(R.id.nameText);
                    TextView timeText = (TextView) view.findViewById(R.id.timeText);
                    TextView countText = (TextView) view.findViewById(R.id.countText);

                    titleText.setText(question.getTitle());
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(question.getLogo()), headImage);
                    nameText.setText(question.getNickname());
                    countText.setText("已有" + question.getTotalCount() + "人回答");
                    if (question.getQuestionAnswer() != null) {
                        timeText.setText(question.getQuestionAnswer().getStrCreatetime());
                    }

                    view.setTag(question.getId());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(QuestionDetailActivity.class, null, v.getTag().toString());
                        }
                    });
                }

                netFinishCheckData();
            }

            @Override
            public void errorMsg(String msg) {
                if (gen != searchGen) {
                    return;
                }
                netFinishCheckData();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Same flow as the question section, but it also stops the pull-to-refresh indicators on both
     * success and error of a current reply. This request is therefore the one that ends the
     * spinner for a normal search.
     */
    public void loadNetTopic(final String searchStr) {
        String url = URLManager.getInstance().getURLSearchCircle(searchStr, appContext.getToken(), 1, "20");
        final int gen = searchGen;

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                if (gen != searchGen) {
                    return;
                }
                closeRefresh();

                // A blocked query clears and hides the topic section, after the spinner is already
                // stopped.
                if (ForbiddenKeywordManager.getInstance().isForbidden(searchStr)) {
                    topicLinear.removeAllViews();
                    topicLinear.setVisibility(View.GONE);
                    netFinishCheckData();
                    return;
                }
                EncryptionMain e = appContext.gson.fromJson(content, EncryptionMain.class);
                if (e.getCode() != 0) {
                    topicLinear.setVisibility(View.GONE);
                    netFinishCheckData();
                    return;
                }
                String decryptText = DESUtil.decryptText(e.getData());
                ArrayList<HomeCommunityItem> list = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<HomeCommunityItem>>() {
                }.getType());
                // As with questions, only a null list hides the section. An empty list produces a
                // header with no rows.
                if (list == null) {
                    topicLinear.setVisibility(View.GONE);
                    netFinishCheckData();
                    return;
                }
                topicLinear.setVisibility(View.VISIBLE);

                int count = 3;
                if (list.size() < 3) {
                    count = list.size();
                }
                topicLinear.removeAllViews();
                View v = View.inflate(SearchActivity.this, R.layout.search_wiki_head, null);
                topicLinear.addView(v);
                TextView contentTitle = (TextView) v.findViewById(R.id.contentTitle);
                LinearLayout contentLinear = (LinearLayout) v.findViewById(R.id.contentLinear);
                TextView jumpText = (TextView) v.findViewById(R.id.jumpText);
                contentTitle.setText("圈子");
                jumpText.setText("查看更多圈子");
                jumpText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(SearchTopicActivity.class, null, searchStr);
                    }
                });
                for (int i = 0; i < count; i++) {
                    HomeCommunityItem item = list.get(i);
                    View view = View.inflate(SearchActivity.this, R.layout.search_topic_item, null);
                    contentLinear.addView(view);
                    RelativeLayout imageRel = (RelativeLayout) view.findViewById(R.id.imageRel);
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    ImageView playImage = (ImageView) view.findViewById(R.id.playImage);
                    TextView titleText = (TextView) view.findViewById(R.id.titleText);
                    ImageView headImage = (ImageView) view.findViewById(R.id.headImage);
                    TextView nameText = (TextView) view.findViewById(R.id.nameText);
                    TextView statusText = (TextView) view.findViewById(R.id.statusText);
                    TextView timeText = (TextView) view.findViewById(R.id.timeText);

                    // Only the first media item is shown. With no media the image area is hidden,
                    // and the play icon appears only when isvideo is 1.
                    if (item.getRmedia().size() == 0) {
                        imageRel.setVisibility(View.GONE);
                    } else {
                        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getRmedia().get(0)), image);
                        if (item.getIsvideo() == 1) {
                            playImage.setVisibility(View.VISIBLE);
                        }
                    }
                    titleText.setText(item.getBrief());
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getLogo()), headImage);
                    nameText.setText(item.getNickname());
                    statusText.setText(item.getMarks());
                    timeText.setText(item.getTime());

                    // The topic id is kept in the row tag and passed to TopicDetailActivity on
                    // tap.
                    view.setTag(item.getId());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(TopicDetailActivity.class, null, v.getTag().toString());
                        }
                    });
                }

                netFinishCheckData();
            }

            @Override
            public void errorMsg(String msg) {
                if (gen != searchGen) {
                    return;
                }
                closeRefresh();
                netFinishCheckData();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Builds the user section, listing every returned user with no three-row cap. Rows and follow
     * buttons share the click listener, which tells them apart by view id. Forbidden, non-zero
     * code, null or empty list, and error replies report to netFinishCheckData.
     */
    public void loadNetUser(final String searchStr) {
        String url = URLManager.getInstance().getURLSearchUser(appContext.getToken(), searchStr);
        final int gen = searchGen;

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                if (gen != searchGen) {
                    return;
                }
                if (ForbiddenKeywordManager.getInstance().isForbidden(searchStr)) {
                    userLinear.removeAllViews();
                    userLinear.setVisibility(View.GONE);
                    netFinishCheckData();
                    return;
                }
                EncryptionMain e = appContext.gson.fromJson(content, EncryptionMain.class);
                if (e.getCode() != 0) {
                    userLinear.setVisibility(View.GONE);
                    netFinishCheckData();
                    return;
                }
                String decryptText = DESUtil.decryptText(e.getData());
                ArrayList<SearchUser> list = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<SearchUser>>() {
                }.getType());
                // Unlike the question and topic sections, an empty user list hides the section and
                // adds no header.
                if (list == null || list.size() == 0) {
                    userLinear.setVisibility(View.GONE);
                    netFinishCheckData();
                    return;
                }
                // Cleared right before the rows are added, so only this reply's users are shown.
                userLinear.removeAllViews();
                userLinear.setVisibility(View.VISIBLE);

                for (SearchUser searchUser : list) {
                    View v = View.inflate(SearchActivity.this, R.layout.circle_topic_zan_user_list_item, null);
                    userLinear.addView(v);
                    final ImageView image = (ImageView) v.findViewById(R.id.image);
                    final TextView nameText = (TextView) v.findViewById(R.id.nameText);
                    TextView attentionText = (TextView) v.findViewById(R.id.attentionText);

                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(searchUser.getLogo()), image);
                    nameText.setText(searchUser.getNickname());

                    // The initial button look follows isfollowed: 1 gives the followed style, and
                    // any other value the follow style.
                    if (searchUser.getIsfollowed() == 1) {
                        attentionText.setText("已关注");
                        attentionText.setTextColor(getResources().getColor(R.color.text_pink_s6));
                        attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_solid_white_border_pink_s));
                    } else {
                        attentionText.setText("+关注");
                        attentionText.setTextColor(getResources().getColor(R.color.text_pink));
                        attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_solid_white_border_pink));
                    }

                    // Row and button both carry the user id as their default tag. The button also
                    // holds the current follow state under id_temp, 1 for followed and 0 for not,
                    // which the click listener flips.
                    v.setTag(searchUser.getUserid());
                    v.setOnClickListener(click);
                    attentionText.setTag(searchUser.getUserid());//userid
                    attentionText.setTag(R.id.id_temp, searchUser.getIsfollowed());
                    attentionText.setOnClickListener(click);
                }

            }

            @Override
            public void errorMsg(String msg) {
                if (gen != searchGen) {
                    return;
                }
                netFinishCheckData();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }


    /**
     * Shared by user rows and follow buttons. Opening a profile requires login; otherwise the
     * login screen opens. The follow button changes its look first and sends the request
     * afterwards. The request callbacks only show a status message and do not touch the button.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Matches the row root, which the inflated item layout identifies as rootView.
                case R.id.rootView:
                    if (appContext.isLogin()) {
                        appContext.startActivity(OtherPersonPageActivity2.class, SearchActivity.this, new String[]{view.getTag().toString()});
                    } else {
                        appContext.goToLogin(SearchActivity.this);
                    }
                    break;
                case R.id.attentionText:
                    // id_temp is compared as a string, so only a stored 0 takes the follow branch.
                    // Both 1 and any other value take the cancel branch.
                    if (view.getTag(R.id.id_temp).toString().equals("0")) {
                        attention((TextView) view);
                        loadNetAttentionUser(view.getTag().toString());
                    } else {
                        attentionCancel((TextView) view);
                        loadNetAttentionCancel(view.getTag().toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Switches the button to the followed look and sets id_temp to 1, so the next tap takes the
     * cancel branch.
     */
    public void attention(TextView attentionText) {
        attentionText.setText("已关注");
        attentionText.setTextColor(getResources().getColor(R.color.text_pink_s6));
        attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_solid_white_border_pink_s));
        attentionText.setTag(R.id.id_temp, 1);
    }

    /**
     * Switches the button back to the follow look and sets id_temp to 0, so the next tap follows
     * again.
     */
    public void attentionCancel(TextView attentionText) {
        attentionText.setText("+关注");
        attentionText.setTextColor(getResources().getColor(R.color.text_pink));
        attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_solid_white_border_pink));
        attentionText.setTag(R.id.id_temp, 0);
    }

    /**
     * Sends the follow as a POST with no body, putting the static AppContext.TOKEN, the device id
     * and the register signature in the URL. The server's message is shown as success or error
     * depending on its code, and a network error message is shown as info.
     */
    public void loadNetAttentionUser(String userid) {
        String url = URLManager.getInstance().getURLAttentionUser(AppContext.TOKEN, userid, DeviceManager.getInstance().getMID(), URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                StatusMain status = appContext.gson.fromJson(content, StatusMain.class);
                if (status.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(status.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(status.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Unfollow goes out as a PUT with the same URL parameters. Unlike the follow request, its
     * network errors show nothing.
     */
    public void loadNetAttentionCancel(String userid) {
        String url = URLManager.getInstance().getURLAttentionUserCancel(AppContext.TOKEN, userid, DeviceManager.getInstance().getMID(), URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                StatusMain status = appContext.gson.fromJson(content, StatusMain.class);
                if (status.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(status.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(status.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    // shows the empty view once the four requests are done and nothing was added
    public synchronized void netFinishCheckData() {
        // synchronized keeps the increment and the check together. Example: after three calls
        // netCount is 3 and the method returns; the fourth call reaches the check. Any later call
        // repeats the check.
        netCount++;
        if (netCount < 4) {
            return;
        }
        // The empty view appears only when all four containers have no children, so a single
        // header in any section keeps it hidden.
        if (wikiLinear.getChildCount() == 0 && questionLinear.getChildCount() == 0 && topicLinear.getChildCount() == 0 && userLinear.getChildCount() == 0) {
            noDataLinear.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.cancelText, R.id.clearImage, R.id.historyClearImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelText:
                close(2);
                break;
            case R.id.clearImage:
                searchEdit.setText("");
                // Hide flag 2 is HIDE_NOT_ALWAYS. The call flips the keyboard after clearing,
                // opening it if hidden and closing it if shown.
                imm.toggleSoftInput(0, 2);
                break;
            case R.id.historyClearImage:
                historyRel.setVisibility(View.GONE);
                // Hides the history row and deletes the stored rows, but the tag views stay inside
                // historyFlowGroup until the screen is built again.
                historyFlowGroup.setVisibility(View.GONE);
                DbUtil.getInstance().historyRecordClearAllData();
                MobclickAgent.onEvent(  getApplicationContext(),"searchPress", "聚合搜索页面-清除历史记录");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key routes to close(2), the same as the cancel text. Every key returns false,
        // and super.onKeyDown is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close(2);
        }
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Reruns whatever text is in the field. Unlike the keyboard action, this path does not
        // skip an empty field.
        startSearch(searchEdit.getText().toString());
    }

    /**
     * Stops both the refresh and load-more indicators. It is called from the topic callbacks and
     * from showEmptySearchResult.
     */
    public void closeRefresh() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is paired: onPageStart here and onPageEnd in onPause use the same page name,
        // so the two must change together.
        MobclickAgent.onPageStart("聚合搜索页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("聚合搜索页面");
        MobclickAgent.onPause(this);
    }
}
