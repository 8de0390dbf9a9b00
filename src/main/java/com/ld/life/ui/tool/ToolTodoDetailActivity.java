/*
 * Shows one to-do record read from the local database and lets the user switch it between pending
 * and completed. The "key1" intent extra picks the table (0 physical, 1 examination, 2 vaccine)
 * and "key0" gives the record id. initData fills the header, dates and HTML body from the first
 * matching row, writes each status toggle back through DbUtil, and then starts a network fetch.
 * showTodo decrypts and parses that response and uses the record id to choose which entry's
 * related articles become tappable rows that open WikiDetailActivity. The page registers with
 * EventBus in onCreate and unregisters in onDestroy, and its close button posts a type-228 event
 * that ToolTodoListActivity answers by closing too.
 */
package com.ld.life.ui.tool;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.toolTodo.MainClass;
import com.ld.life.bean.toolTodo.Relation;
import com.ld.life.bean.toolTodo.Relation2;
import com.ld.life.bean.toolTodo.Relation3;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.pop.Pop;
import com.ld.life.common.share.Share;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工具代办事项详情页
 */
public class ToolTodoDetailActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.completeLinear)
    LinearLayout completeLinear;
    @BindView(R.id.completeHintText)
    TextView completeHintText;
    @BindView(R.id.completeImage)
    ImageView completeImage;
    @BindView(R.id.fitTimeText)
    TextView fitTimeText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.recommendLinear)
    LinearLayout recommendLinear;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.adLinear)
    LinearLayout adLinear;
    /**
     * Application cast once in onCreate; used for ad loading, JSON parsing in showTodo, the VIP
     * popup and share setup.
     */
    private AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_todo_detail);
        appContext = (AppContext) getApplication();
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run after ButterKnife.bind, because initData writes to the bound view fields.
        initData();
    }

    public void initData() {
        // Both extras arrive as strings, and both are later passed to Integer.parseInt, so they
        // must hold decimal integers.
        final String id = getIntent().getStringExtra("key0");
        final String flag = getIntent().getStringExtra("key1");
        barBack.setVisibility(View.VISIBLE);
        ArrayList tempList = null;
        // The flag maps 0 to the physical table, 1 to examination and 2 to vaccine; the same
        // mapping is repeated in the click handler and in showTodo.
        switch (Integer.parseInt(flag)) {
            case 0:
                tempList = DbUtil.getInstance().physicalSelectById(id);
                break;
            case 1:
                tempList = DbUtil.getInstance().examinationSelectById(id);
                break;
            case 2:
                tempList = DbUtil.getInstance().vaccineSelectById(id);
                break;
        }
        // Only the first row of the id lookup is read, so the lookup must return at least one row
        // for this record.
        barTitle.setText((CharSequence) ((Map) tempList.get(0)).get("name"));
        titleText.setText((CharSequence) ((Map) tempList.get(0)).get("name"));
        fitTimeText.setText((CharSequence) ((Map) tempList.get(0)).get("fittime"));
        // monthtime and time are joined with a single space into one line.
        timeText.setText((String) ((Map) tempList.get(0)).get("monthtime") + " " + (String) ((Map) tempList.get(0)).get("time"));

        // Status "0" shows the pending text with the tick hidden, and "1" shows the completed text
        // with the tick visible; any other value leaves the layout's defaults.
        if ("0".equals(((Map) tempList.get(0)).get("status"))) {
            completeHintText.setText("待完成");
            completeImage.setVisibility(View.GONE);
        } else if ("1".equals(((Map) tempList.get(0)).get("status"))) {
            completeHintText.setText("已完成");
            completeImage.setVisibility(View.VISIBLE);
        }
        // Renders the stored HTML string directly, with no base URL and no history URL, as UTF-8
        // text.
        webview.loadDataWithBaseURL(null, (String) ((Map) tempList.get(0)).get("html"),
                "text/html", "utf-8", null);
        // Resets the outer ScrollView to the top after the content is set.
        scrollView.smoothScrollTo(0, 0);
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        completeLinear.setTag(id);
        // Each tap flips the record and persists the new status immediately; there is no save
        // step.
        completeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Current state is read from the tick's visibility, not from the database. For
                // example, a pending record (tick GONE) becomes visible and writes 1, and a second
                // tap hides it and writes 0.
                if (completeImage.getVisibility() == View.GONE) {
                    completeImage.setVisibility(View.VISIBLE);
                    completeHintText.setText("已完成");
                    switch (Integer.parseInt(flag)) {
                        case 0:
                            DbUtil.getInstance().physicalUpdate(Integer.parseInt(id), 1);
                            break;
                        case 1:
                            DbUtil.getInstance().examinationUpdate(Integer.parseInt(id), 1);
                            break;
                        case 2:
                            DbUtil.getInstance().vaccineUpdate(Integer.parseInt(id), 1);
                            break;
                    }
                } else {
                    completeImage.setVisibility(View.GONE);
                    completeHintText.setText("待完成");
                    switch (Integer.parseInt(flag)) {
                        case 0:
                            DbUtil.getInstance().physicalUpdate(Integer.parseInt(id), 0);
                            break;
                        case 1:
                            DbUtil.getInstance().examinationUpdate(Integer.parseInt(id), 0);
                            break;
                        case 2:
                            DbUtil.getInstance().vaccineUpdate(Integer.parseInt(id), 0);
                            break;
                    }
                }
                // Posted after either branch, so subscribers receive a type-0 MessageEvent on
                // every toggle.
                EventBus.getDefault().post(new MessageEvent(0, null, null));
            }
        });
        // Recommendations load after the local content is shown; their rows are appended to
        // recommendLinear whenever the response arrives.
        loadNetTodoRecommend(id, flag);
        // A VIP record of "1" clears any ad views; otherwise an ad is loaded into adLinear with
        // position 3.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            if (adLinear.getChildCount() > 0) {
                adLinear.removeAllViews();
            }
        } else {
            appContext.loadAdMiddleTop(this, adLinear, 3);
        }
        Share.getInstance().setDefaultData(this, appContext);
    }

    /**
     * Builds the request URL from the stored preference value. The id and flag are carried through
     * as strings so showTodo can use them to index the response.
     */
    public void loadNetTodoRecommend(final String id, final String flag) {
        String url = URLManager.getInstance().getURLForTodo(SharedPreUtil.getInstance().getPre());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String retStr) {
                try {
                    // Any exception from parsing the ids or building rows is caught and dropped,
                    // so a bad response leaves the recommendation area as far as it got.
                    showTodo(retStr, Integer.parseInt(id), Integer.parseInt(flag));
                } catch (Exception e) {
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String retStr) {

            }
        });
    }

    /**
     * Decrypts the response, parses it into MainClass, then picks the list that matches flag. Each
     * related article in the chosen entry is inflated into a row and added to recommendLinear.
     */
    public void showTodo(final String retStr, final int id, int flag) {
        String deCodeString = DESUtil.decryptText(retStr);
        MainClass vo = appContext.fromJson(deCodeString, MainClass.class);
        // Rows are built only when parsing succeeded and the code equals "E00000000"; otherwise
        // nothing is added.
        if (vo != null && vo.getCode().equals("E00000000")) {
            List<Relation> relationPhysical;
            List<Relation2> relationExamination;
            List<Relation3> relationVaccine;
            String pic;
            switch (flag) {
                case 0:
                    // The record id is used as a 1-based index into the server list, so id 3
                    // selects element 2.
                    relationPhysical = vo.getData().getPhysical().get(id - 1).getRelation();
                    for (int i = 0; i < relationPhysical.size(); i++) {
                        // Each row is added to the container first, then filled in, so a failure
                        // partway leaves earlier rows on screen.
                        View view = View.inflate(this, R.layout.home_know_item, null);
                        recommendLinear.addView(view);
                        final LinearLayout linear = (LinearLayout) view.findViewById(R.id.linear);
                        ImageView image = (ImageView) view.findViewById(R.id.image);
                        TextView titleText = (TextView) view.findViewById(R.id.titleText);
                        TextView timeText = (TextView) view.findViewById(R.id.timeText);
                        TextView lookNumText = (TextView) view.findViewById(R.id.lookNumText);

                        // The article id is kept on the row's tag and read back when the row is
                        // tapped.
                        linear.setTag(relationPhysical.get(i).getId());
                        titleText.setText(relationPhysical.get(i).getTitle());
                        timeText.setText(relationPhysical.get(i).getMarks());
                        lookNumText.setText(relationPhysical.get(i).getHit() + "次浏览");

                        // The thumbnail takes a third of the screen width, so a 1080-pixel-wide
                        // screen gives 360; the height is derived from that width with the 0.6
                        // rate.
                        int width = JUtils.getScreenWidth() / 3;
                        int height = StringUtils.getHeightFromRate(width, 0.6);
                        image.getLayoutParams().width = width;
                        image.getLayoutParams().height = height;
                        // The picture address is URL-decoded before it is handed to the image
                        // loader.
                        pic = StringUtils.getURLDecoder(relationPhysical.get(i).getPic());
                        ImageLoadGlide.loadImageRadiusWidthAndHeight(pic, image, 3, width, height);

                        linear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens WikiDetailActivity with the tapped row's article id as the
                                // extra argument.
                                startActivity(WikiDetailActivity.class, null, linear.getTag().toString());
                            }
                        });
                    }
                    break;
                case 1:
                    // Same row building as the physical case, using the examination list indexed
                    // by id minus 1.
                    relationExamination = vo.getData().getExamination().get(id - 1).getRelation();
                    for (int i = 0; i < relationExamination.size(); i++) {
                        View view = View.inflate(this, R.layout.home_know_item, null);
                        recommendLinear.addView(view);
                        final LinearLayout linear = (LinearLayout) view.findViewById(R.id.linear);
                        ImageView image = (ImageView) view.findViewById(R.id.image);
                        TextView titleText = (TextView) view.findViewById(R.id.titleText);
                        TextView timeText = (TextView) view.findViewById(R.id.timeText);
                        TextView lookNumText = (TextView) view.findViewById(R.id.lookNumText);

                        linear.setTag(relationExamination.get(i).getId());
                        titleText.setText(relationExamination.get(i).getTitle());
                        timeText.setText(relationExamination.get(i).getMarks());
                        lookNumText.setText(relationExamination.get(i).getHit() + "次浏览");

                        int width = JUtils.getScreenWidth() / 3;
                        int height = StringUtils.getHeightFromRate(width, 0.6);
                        image.getLayoutParams().width = width;
                        image.getLayoutParams().height = height;
                        pic = StringUtils.getURLDecoder(relationExamination.get(i).getPic());
                        ImageLoadGlide.loadImageRadiusWidthAndHeight(pic, image, 3, width, height);

                        linear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(WikiDetailActivity.class, null, linear.getTag().toString());
                            }
                        });
                    }
                    break;
                case 2:
                    // Same row building again, using the vaccine list indexed by id minus 1.
                    relationVaccine = vo.getData().getVaccine().get(id - 1).getRelation();
                    for (int i = 0; i < relationVaccine.size(); i++) {
                        View view = View.inflate(this, R.layout.home_know_item, null);
                        recommendLinear.addView(view);
                        final LinearLayout linear = (LinearLayout) view.findViewById(R.id.linear);
                        ImageView image = (ImageView) view.findViewById(R.id.image);
                        TextView titleText = (TextView) view.findViewById(R.id.titleText);
                        TextView timeText = (TextView) view.findViewById(R.id.timeText);
                        TextView lookNumText = (TextView) view.findViewById(R.id.lookNumText);

                        linear.setTag(relationVaccine.get(i).getId());
                        titleText.setText(relationVaccine.get(i).getTitle());
                        timeText.setText(relationVaccine.get(i).getMarks());
                        lookNumText.setText(relationVaccine.get(i).getHit() + "次浏览");

                        int width = JUtils.getScreenWidth() / 3;
                        int height = StringUtils.getHeightFromRate(width, 0.6);
                        image.getLayoutParams().width = width;
                        image.getLayoutParams().height = height;
                        pic = StringUtils.getURLDecoder(relationVaccine.get(i).getPic());
                        ImageLoadGlide.loadImageRadiusWidthAndHeight(pic, image, 3, width, height);

                        linear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(WikiDetailActivity.class, null, linear.getTag().toString());
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Opens the share popup anchored to the back bar; its data was set by setDefaultData in
     * initData.
     */
    @OnClick(R.id.shareImage)
    public void shareImage() {
        Share.getInstance().getPopupWindow(barBack);
    }

    @OnClick(R.id.barBack)
    public void barBack() {
        finish();
    }

    /**
     * Posts type 228 before closing, and ToolTodoListActivity handles that type by closing itself,
     * so both pages go away.
     */
    @OnClick(R.id.closeImage)
    public void closeImage() {
        EventBus.getDefault().post(new MessageEvent(228));
        close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key finishes the page. Other keys keep their normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Goes through barBack so the back key and the bar button finish the page the same
            // way.
            barBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent param) {
        switch (param.getType()) {
            // Only a type-390 event whose position is 3 shows the VIP ad popup, the same position
            // this page passes to loadAdMiddleTop; other types are ignored.
            case 390:
                if (param.getPosition() == 3) {
                    Pop.getInstance().getPopAdVip(appContext, this, barBack);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in onCreate, so the bus keeps no reference to a
        // destroyed page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-level analytics start here and end in onPause, so each visible period is recorded
        // under this page name.
        MobclickAgent.onPageStart("工具代办事项详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("工具代办事项详情页");
        MobclickAgent.onPause(this);
    }
}
