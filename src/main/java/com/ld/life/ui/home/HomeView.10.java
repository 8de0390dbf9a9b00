package com.ld.life.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.TopicCommonRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.ad.adSelf.topicList.AdSelfTopicListData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.homeTool.Datum;
import com.ld.life.bean.homeTool.HomeToolMain;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.netConfig.csjAllKey.CSJAllKeys;
import com.ld.life.bean.netConfig.gdtAllKey.GdtAllKeys;
import com.ld.life.bean.userInfoSimple.SimpleData;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import com.ld.life.ui.diary.DiaryBabyActivity;
import com.ld.life.ui.diary.DiaryBabyListActivity;
import com.ld.life.ui.diary.DiaryCreateAndEditBabyActivity;
import com.ld.life.ui.diary.DiaryDetailActivity;
import com.ld.life.ui.discovery.DiscoveryActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页view
 * 包含工具、日记、社区
 */
public class HomeView extends LinearLayout {
    Context context;
    /**
     * Pages are 1-based. A refresh always returns to 1.
     */
    private int curPage = 1;
    private AppContext appContext;
    private String selectDate = "";
    private LinearLayout toolLinear;

    // 社区
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>();
    /**
     * Parsing failure or a null list rolls back the page like a network error.
     */
    private ArrayList<AdSelfTopicListData> list;
    // 防止社区分页并发请求
    private boolean isCommunityLoading = false;
    private TopicCommonRecycleListAdapter adapter;

    private ImageView babyImage;

    // 广告配置（来自 getAppConfig 位置15）
    private int adMiddleStep = 0;
    private int adMiddleType = 0;
    private int viewPosition = 0;
    private String appId;
    private String posId;
    private String csjCodeId;

    private String floatAudioPicUrl;

    /**
     * 首页-头部模块-请求 头部工具接口
     */
    public void loadNetHeadTool() {
        String status = SharedPreUtil.getInstance().getPreUserStatus();
        String url = URLManager.getInstance().getUrlToolList(status, 1);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {

            @Override
            public void getStringData(String s) {
                showTool(s);
            }

            @Override
            public void errorMsg(String message) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 显示工具
     * @param json
     */
    public void showTool(String json) {

        String json_dec = DESUtil.decryptText(json);
        HomeToolMain toolMain = null;
        try {
            toolMain = appContext.fromJson(json_dec, HomeToolMain.class);

        } catch (Exception e) {
        }
        if (toolMain == null) {
            return;
        } else if (!toolMain.getCode().equals("E00000000")) {
            return;
        }
        List<Datum> list = toolMain.getData();
        // Old tools are cleared before the empty check, so an empty or missing list leaves the
        // area blank. A parse failure or a code other than "E00000000" returns earlier and keeps
        // the old tools.
        toolLinear.removeAllViews();

        if (list == null || list.size() == 0) {
            return;
        }
        LinearLayout linearLayout1;
        if (toolLinear.getChildCount() == 0) {
            linearLayout1 = (LinearLayout) View.inflate(context, R.layout.home_tool, null);
            toolLinear.addView(linearLayout1);
        } else {
            linearLayout1 = (LinearLayout) toolLinear.getChildAt(0);
            linearLayout1.removeViews(1, linearLayout1.getChildCount() - 1);
        }
        linearLayout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(DiscoveryActivity.class, context);
            }
        });
        TextView tool_name = (TextView) linearLayout1.findViewById(R.id.tool_name);
        String status = SharedPreUtil.getInstance().getPreUserStatus();
        int status_int = StringUtils.getIntFromString(status);
        // Status 0, 1 and 2 pick the title. Any other value keeps the layout's own text.
        switch (status_int) {
            case 0:
                tool_name.setText("备孕工具");
                break;
            case 1:
                tool_name.setText("怀孕工具");
                break;
            case 2:
                tool_name.setText("育儿工具");
                break;
        }
        // Each tool cell is one fifth of the screen width minus 20dp. For example, on a 1080px
        // screen at density 3: (1080 - 60) / 5 = 204px per cell, with a 102px square icon area.
        int w = (JUtils.getScreenWidth() - JUtils.dip2px(20)) / 5;
        // Five tools per row. For example, 12 tools give ceil(2.4) = 3 rows.
        int h_num = (int) Math.ceil(list.size() / 5.0);
        for (int j = 0; j < h_num; j++) {
            LinearLayout linear_item = new LinearLayout(context);
            linear_item.setOrientation(LinearLayout.HORIZONTAL);
            // Only the last row gets the 5dp bottom padding.
            if (j == h_num - 1) {
                linear_item.setPadding(0, 0, 0, JUtils.dip2px(5));
            }
            linearLayout1.addView(linear_item);
            int curHNum = StringUtils.getCurHNum(list.size(), 5, h_num, j);
            for (int i = 0; i < curHNum; i++) {
                RelativeLayout linearLayout = (RelativeLayout) View.inflate(context, R.layout.home_tool_item, null);
                linear_item.addView(linearLayout);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(linearLayoutParams);
                LinearLayout imageRelative = (LinearLayout) linearLayout.findViewById(R.id.imageLinear);
                int l = (int) (w * 0.5);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(l, l);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                imageRelative.setLayoutParams(layoutParams);
                ImageView tool_image = (ImageView) linearLayout.findViewById(R.id.tool_image);
                TextView tool_text = (TextView) linearLayout.findViewById(R.id.tool_text);
                // This index assumes every row before the last holds exactly 5 tools.
                int num = i + j * 5;
                tool_text.setText(list.get(num).getName());
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(list.get(num).getIcon()), tool_image);
                linearLayout.setTag(list.get(num));
                linearLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Datum item = (Datum) v.getTag();
                        // This matches when the tool name is contained in "日记", such as the exact
                        // name "日记". Such a tool opens the diary, or the login page, instead of
                        // the generic tool jump.
                        if ("日记".contains(item.getName())) {
                            if (appContext.isLogin()) {
                                diaryControl();
                            } else {
                                appContext.goToLogin(context);
                            }
                            MobclickAgent.onEvent(context, "diaryPress", "tab我的-工具-宝妈日记");
                            return;
                        }
                        // The context is cast to Activity, so this view must live in an Activity.
                        appContext.jumpTypeTool((Activity) context, item.getType(), item.getName(), item.getUrl(), item.getAppid(), "homeTool");
                    }
                });
            }
        }
    }

    /**
     * 首页-头部模块-点击日记-日记入口
     */
    public void diaryControl() {
        String babyDiaryId = SharedPreUtil.getInstance().getBabyDefaultId();
        // An empty stored id triggers a fetch, which calls back into this method once an id is
        // stored. "0" means no baby yet. Any other value opens that baby's diary.
        if (StringUtils.isEmpty(babyDiaryId)) {
            loadNetBabyIdDefault();
        } else {
            if ("0".equals(babyDiaryId)) {
                appContext.startActivity(DiaryBabyActivity.class, context);
                appContext.activity_in2((Activity) context);
            } else {
                appContext.startActivity(DiaryDetailActivity.class, context, new String[]{babyDiaryId, "0", "0"});
                appContext.activity_in2((Activity) context);
            }
        }
    }

    /**
     * 首页-头部模块-点击日记-日记入口-请求用户简单信息(主动获取)
     */
    public void loadNetBabyIdDefault() {
        String url = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                EncryptionMain main;
                main = appContext.fromJson(s, EncryptionMain.class);
                if (main == null) {
                    return;
                } else if (main.getCode() == 0) {
                    String content = DESUtil.decryptText(main.getData());
                    SimpleData data = appContext.fromJson(content, SimpleData.class);
                    if (data != null) {
                        // 存储宝宝id
                        SharedPreUtil.getInstance().setBabyDefaultId(data.getBabyid() + "");
                        SharedPreUtil.getInstance().setPre(data.getStr_childbirth());
                        diaryControl();
                    }
                } else {
                    // Storing "0" on failure makes the next tap open DiaryBabyActivity instead of
                    // repeating the request.
                    SharedPreUtil.getInstance().setBabyDefaultId("0");
                }
            }

            @Override
            public void errorMsg(String message) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

        });
    }

    /**
     * 首页-头部模块-点击（默认）头像
     */
    public void babyImageClick() {
        //判断 SharedPreUtil 是否已保存宝宝Id
        //有：设置图片点击事件
        //没有：先请求宝宝Id
        String babyId = SharedPreUtil.getInstance().getBabyDefaultId();
        // With no stored id, the click listener is set only after a fetch returns a non-zero baby
        // id. A zero id stores nothing, so no listener is attached.
        if (StringUtils.isEmpty(babyId)) {
            babyImageClickGetBabyId();
            return;
        }
        if (babyImage == null) {
            return;
        }
        // The click handler reads the id from this tag, taken when the listener was set, not from
        // the preferences at click time.
        babyImage.setTag(R.id.id_temp, babyId);
        babyImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (appContext.isLogin()) {
                    // "0" opens the baby list. Any other id opens the edit page with mode "2" for
                    // that baby.
                    if (v.getTag(R.id.id_temp).toString().equals("0")) {
                        appContext.startActivity(DiaryBabyListActivity.class, context);
                    } else {
                        appContext.startActivity(DiaryCreateAndEditBabyActivity.class, context, new String[]{"2", v.getTag(R.id.id_temp).toString()});

                    }
                } else {
                    appContext.goToLogin(context);
                }
                MobclickAgent.onEvent(context, "diaryPress", "tab首页-头像点击");
            }
        });
    }

    public void babyImageClickGetBabyId() {
        String url = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                EncryptionMain main;
                main = appContext.fromJson(s, EncryptionMain.class);
                if (main == null) {
                    return;
                } else if (main.getCode() == 0) {
                    String content = DESUtil.decryptText(main.getData());
                    SimpleData data = appContext.fromJson(content, SimpleData.class);
                    // A zero baby id is not stored, so the preference stays empty and the next
                    // click fetches again.
                    if (data != null && data.getBabyid() != 0) {
                        // 存储宝宝id
                        SharedPreUtil.getInstance().setBabyDefaultId(data.getBabyid() + "");
                        SharedPreUtil.getInstance().setBabyDefaultImage(data.getPic());
                        SharedPreUtil.getInstance().setPre(data.getStr_childbirth());
                        babyImageClick();
                    }
                }
            }

            @Override
            public void errorMsg(String message) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }


        });
    }

    /**
     * 首页-头部模块-请求用户简单信息（获取头像）
     */
    public void loadNetUserInfoSimple() {
        String url = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                EncryptionMain main;
                main = appContext.fromJson(s, EncryptionMain.class);
                if (main == null) {
                    return;
                } else if (main.getCode() == 0) {
                    String content = DESUtil.decryptText(main.getData());
                    SimpleData data = appContext.fromJson(content, SimpleData.class);
                    if (data != null && data.getBabyid() != 0) {
                        // 存储宝宝id
                        SharedPreUtil.getInstance().setBabyDefaultId(data.getBabyid() + "");
                        SharedPreUtil.getInstance().setBabyDefaultImage(data.getPic());
                        SharedPreUtil.getInstance().setPre(data.getStr_childbirth());
                        floatAudioPicUrl = data.getPic();

                        // The head message is reloaded only after a non-zero baby id has been
                        // stored.
                        loadNetHeadMsg(selectDate);
                    }
                }
            }

            @Override
            public void errorMsg(String message) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }


        });
    }

    /**
     * 首页-头部模块-请求用户简单信息并加载宝宝头像
     */
    public void loadNetBabyImage(String url) {
        // 获取用户简单信息
        String url_user = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url_user, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                EncryptionMain main;
                main = appContext.fromJson(json, EncryptionMain.class);
                if (main == null) {
                    return;
                } else if (main.getCode() == 0) {
                    String content = DESUtil.decryptText(main.getData());
                    SimpleData data = appContext.fromJson(content, SimpleData.class);
                    if (data != null) {
                        // 存储宝宝id
                        SharedPreUtil.getInstance().setBabyDefaultId(data.getBabyid() + "");
                        SharedPreUtil.getInstance().setBabyDefaultImage(data.getPic());
                        SharedPreUtil.getInstance().setPre(data.getStr_childbirth());
                        floatAudioPicUrl = data.getPic();

                        // An empty server picture falls back to the URL passed in. Otherwise the
                        // picture just stored is shown.
                        if (StringUtils.isEmpty(data.getPic())) {
                            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(url), babyImage);
                        } else {
                            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getBabyDefaultImage()), babyImage);
                        }
                    }
                }
            }

            @Override
            public void errorMsg(String message) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }


        });
    }

    //首页-头部模块-请求社区图文数据
    public void loadNet(int type) {
        // 防并发：上一次未完成时直接忽略本次分页/下拉
        if(isCommunityLoading){
            return;
        }
        isCommunityLoading = true;

        // Type 1 moves to the next page. Any other type restarts at page 1. The last URL argument
        // is 1 only for type 0.
        if (type == 1) {
            curPage += 1;
        } else {
            curPage = 1;
        }
        String url = URLManager.getInstance().getURLForHomeCommunity(SharedPreUtil.getInstance().getPreUserStatus(), curPage, "20", appContext.getToken(), type == 0 ? 1 : 0);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                //关闭转圈
                closeRefresh();
                // The flag is cleared before the body is parsed, so every later return, including
                // the rollback paths, leaves the next page or refresh free to run.
                isCommunityLoading = false;
                EncryptionMain main;
                main = appContext.fromJson(json, EncryptionMain.class);
                if (main == null) {
                    rollbackCommunityPage(type);
                    return;
                } else if (main.getCode() != 0) {
                    rollbackCommunityPage(type);
                    //列表已有数据时才提示已到底
                    if (tempList.size() != 0) {
                        JUtils.Toast("已经到底啦");
                    }
                    return;
                }

                ArrayList<HomeCommunityItem> fragment_list;
                String content = DESUtil.decryptText(main.getData());
                fragment_list = appContext.gson.fromJson(content, new TypeToken<ArrayList<HomeCommunityItem>>() {
                }.getType());
                if (fragment_list == null) {
                    rollbackCommunityPage(type);
                    return;
                }

                // A refresh inserts ads from position 0. A next-page load continues from the
                // current list size, so ad spacing carries on across pages.
                int position = 0;
                if (type != 0) {
                    position = tempList.size();
                }
                addAD(fragment_list, position);
                adapter.reloadListView(type, fragment_list);
            }
            @Override
            public void errorMsg(String message) {
                closeRefresh();
                isCommunityLoading = false;
                rollbackCommunityPage(type);

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }


        });
    }

    /**
     * 分页失败回退页码，避免失败后仍自增导致“断页”
     */
    private void rollbackCommunityPage(int type) {
        // Only a failed next-page load is undone, and never below page 1. For example, if page 3
        // fails, the page goes back to 2, so the next scroll asks for page 3 again instead of
        // skipping to 4.
        if (type == 1 && curPage > 1) {
            curPage -= 1;
        }
    }

    /**
     * 首页-社区 中插广告位（配置位编号 15）
     */
    private void applyHomeCommunityAdConfig() {
        try {
            Data data = appContext.getAppConfig();
            // Index 15 is read below, so the list needs at least 16 entries. Any missing piece
            // leaves the ad fields at their previous values.
            if (data == null
                    || data.getMiddleAd() == null
                    || data.getMiddleAd().getMiddleAdSwitch() == 0
                    || data.getMiddleAd().getAdtype() == null
                    || data.getMiddleAd().getAdtype().size() <= 15) {
                return;
            }
            Adtype adTypeLocal = (Adtype) data.getMiddleAd().getAdtype().get(15);
            boolean hasTurn = adTypeLocal.getTurn() != null && !adTypeLocal.getTurn().trim().isEmpty();
            // The minimum system limit must be strictly below the running SDK level, so an equal
            // value disables the slot. A fixed type of 0 with no turn string leaves nothing to
            // show.
            if (!adTypeLocal.isAdSwitchOn()
                    || !(adTypeLocal.getMinSystemLimit() < Build.VERSION.SDK_INT)
                    || (adTypeLocal.getType() == 0 && !hasTurn)) {
                return;
            }
            adMiddleStep = adTypeLocal.getStep();
            viewPosition = adTypeLocal.getViewPosition();

            if (hasTurn) {
                adMiddleType = appContext.resolveMiddleAdTypeFromTurn(data, 15);
                // If the turn cannot be resolved, the first dash-separated part of the turn is
                // used. For example, "2-3" gives 2.
                if (adMiddleType == 0) {
                    String[] arr = adTypeLocal.getTurn().split("-");
                    if (arr.length > 0) {
                        adMiddleType = StringUtils.getIntFromString(arr[0]);
                    }
                }
            } else {
                adMiddleType = adTypeLocal.getType();
            }

            // If both turn lookups yield 0, a non-zero fixed type is used instead.
            if (adMiddleType == 0 && adTypeLocal.getType() != 0) {
                adMiddleType = adTypeLocal.getType();
            }

            // Keys are taken only when the key lists also reach index 15. Otherwise appId, posId
            // and csjCodeId keep whatever they held before.
            if (data.getGdtAllKeys() != null && data.getGdtAllKeys().size() > 15) {
                appId = ((GdtAllKeys) data.getGdtAllKeys().get(15)).getAppkey();
                posId = ((GdtAllKeys) data.getGdtAllKeys().get(15)).getPlacementid();
            }
            if (data.getCSJAllKeys() != null && data.getCSJAllKeys().size() > 15) {
                csjCodeId = ((CSJAllKeys) data.getCSJAllKeys().get(15)).getSlotAd();
            }
        } catch (Exception ignored) {
        }
    }

    private void prefetchHomeCommunityAdPool() {
        // A step of 0 or less means no middle ads are inserted, so nothing is prefetched.
        if (adMiddleStep <= 0) {
            return;
        }
        MiddleListAdLoadHelper.prefetchListAdPoolIfNeeded(context, 15, adMiddleType, appId, posId, csjCodeId);
    }

}
