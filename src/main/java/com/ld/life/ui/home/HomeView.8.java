package com.ld.life.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.ad.adSelf.topicList.AdSelfTopicListData;
import com.ld.life.bean.course.CourseItemData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.homeTool.Datum;
import com.ld.life.bean.homeTool.HomeToolMain;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.search.question.Question;
import com.ld.life.common.ZyDialog;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.ui.course.courseMainNew.CourseMainAndPurseActivity;
import com.ld.life.ui.question.QuestionAllListActivity;
import com.ld.life.ui.question.QuestionCreateActivity;
import com.ld.life.ui.question.QuestionDetailActivity;
import com.ld.life.ui.web.WebHaoyishengActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;

public class HomeView extends LinearLayout {
    private AppContext appContext;
    Context context;
    private LinearLayout courseLinear;
    boolean isAdBannerDislike;
    private LinearLayout questionLinear;
    @BindView(R.id.titleText)
    TextView titleText;
    private int viewPosition;
    LinearLayout wikiLinear;
    private String selectDate = "";
    /**
     * Index of the reserved ad placeholder in wikiLinear; -1 means none is reserved.
     */
    private int wikiDhaReservedSlotIndex = -1;

    /**
     * Reserves an invisible slot in wikiLinear for the middle ad at list index 10. It returns
     * without changes when the VIP record is "1", when config, middle ad or switch are missing or
     * off, or when that ad entry is off. Every exception is swallowed, so a failure leaves the
     * list as it was.
     */
    private void reserveHomeWikiDhaAdPlaceholder() {
        try {
            if (wikiLinear == null || "1".equals(SharedPreUtil.getInstance().getVipRecord())) {
                return;
            }
            Data data = appContext.getAppConfig();
            if (data == null || data.getMiddleAd() == null
                    || data.getMiddleAd().getMiddleAdSwitch() == 0) {
                return;
            }
            List<Adtype> list = data.getMiddleAd().getAdtype();
            // Index 10 of the middle-ad list is this slot's entry, so lists of 10 or fewer entries
            // mean no slot; the check also keeps get(10) in range.
            if (list == null || list.size() <= 10) {
                return;
            }
            Adtype adtype = list.get(10);
            boolean isCfg = adtype.getTurn() != null && !adtype.getTurn().trim().isEmpty();
            if (!adtype.isAdSwitchOn()
                    || (adtype.getType() == 0 && !isCfg)
                    || adtype.getMinSystemLimit() >= Build.VERSION.SDK_INT) {
                return;
            }
            // At most one placeholder with id_temp exists at a time, so repeated calls after the
            // first return here.
            for (int i = 0; i < wikiLinear.getChildCount(); i++) {
                View child = wikiLinear.getChildAt(i);
                if (child.getId() == R.id.id_temp) {
                    return;
                }
            }
            int viewPosition = adtype.getViewPosition();
            // The slot height is the image height plus 56dp for the text. The image height comes
            // from getHeightFromWidth applied to a third of the screen width with 182 and 134.
            int imageHeight = StringUtils.getHeightFromWidth(JUtils.getScreenWidth() / 3, 182, 134);
            int textHeight = JUtils.dip2px(56);
            int adHeight = imageHeight + textHeight;
            LinearLayout temp = new LinearLayout(context);
            temp.setId(R.id.id_temp);
            temp.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, adHeight);
            temp.setLayoutParams(lp);
            // INVISIBLE rather than GONE, so the slot keeps its full height and the list does not
            // shift when the ad is later filled in.
            temp.setVisibility(View.INVISIBLE);
            // The index is clamped to the current child count because addView throws for an index
            // past the end. For example, viewPosition 7 with 4 children inserts at 4, the last
            // place.
            int insertAt = Math.min(viewPosition, wikiLinear.getChildCount());
            wikiLinear.addView(temp, insertAt);
            // Kept in step with the insert; reset to -1 only when the delayed check removes the
            // slot.
            wikiDhaReservedSlotIndex = insertAt;
            // 占位若一直未被填充，则延时移除
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (wikiLinear == null) {
                            return;
                        }
                        for (int i = 0; i < wikiLinear.getChildCount(); i++) {
                            View child = wikiLinear.getChildAt(i);
                            if (child.getId() == R.id.id_temp && child instanceof ViewGroup
                                    && ((ViewGroup) child).getChildCount() == 0
                                    && child.getVisibility() != View.VISIBLE) {
                                wikiLinear.removeView(child);
                                wikiDhaReservedSlotIndex = -1;
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, 8000L);
        } catch (Exception e) {
        }
    }

    /**
     * 横幅广告
     * @param type  1-撤回调用
     * */
    public void adBanner(int type) {
        // When isAdBannerDislike is true, nothing is removed. With type 1, this removes whichever
        // child sits at the configured position. A position outside the child range throws, and
        // the exception is swallowed.
        if (!isAdBannerDislike) {
            if( wikiLinear!= null ) {
                Data data = appContext.getAppConfig();
                if (data != null && data.getAdBanner() != null) {
                    if (data.getAdBanner().getHomeWike() != null) {
                        if (data.getAdBanner().getHomeWike().getIsSwitch() != 0) {
                            data.getAdBanner().getHomeWike().getAdId();
                            int position = data.getAdBanner().getHomeWike().getPosition();
                            if (type == 1) {
                                try {
                                    wikiLinear.removeViewAt(position);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

	private ArrayList<AdSelfTopicListData> list;

    /**
     * 请求问答列表
     */
    public void loadNetQuestion() {
        // Falls back to the current time when no date has been selected.
        String url = URLManager.getInstance().getURLQuestionHomeList(SharedPreUtil.getInstance().getDefaultId(),
                SharedPreUtil.getInstance().getPreUserStatus(),
                SharedPreUtil.getInstance().getPre(), StringUtils.isEmpty(selectDate) ? StringUtils.getCurrentTime2() : selectDate);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                // Only code 0 responses are decrypted. Any other response, or a parse failure that
                // yields null, leaves the question section as it was.
                EncryptionMain params = (EncryptionMain) appContext.fromJson(json, EncryptionMain.class);
                if (params != null && params.getCode() == 0) {
                    String stringData = DESUtil.decryptText(params.getData());
                    ArrayList<Question> questionArrayList = appContext.gson.fromJson(stringData, new TypeToken<ArrayList<Question>>() {
                    }.getType());
                    // Cleared before rebuilding so repeated loads do not stack. An empty or null
                    // list leaves the section empty.
                    questionLinear.removeAllViews();
                    if (questionArrayList != null && questionArrayList.size() != 0) {
                        LinearLayout addLayout = (LinearLayout) View.inflate(context, R.layout.home_recommend_question, null);
                        questionLinear.addView(addLayout);
                        LinearLayout contentLinear = addLayout.findViewById(R.id.contentLinear);
                        LinearLayout submitLinear = addLayout.findViewById(R.id.submitLinear);
                        LinearLayout fastToolLinear = addLayout.findViewById(R.id.fastToolLinear);
                        addLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(QuestionAllListActivity.class, context);
                                MobclickAgent.onEvent(context, "question", "大首页问答-跳转-更多问答");
                            }
                        });
                        submitLinear.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!appContext.isLogin()) {
                                    appContext.goToLogin(context);
                                } else {
                                    // Asking a question needs both a login and a bound phone
                                    // number. Without a phone, a dialog is shown instead.
                                    if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())) {
                                        new ZyDialog(context, "亲，您还没有绑定电话号",
                                                "跳转到绑定电话界面", "确定", "取消", new ZyDialog.OnClickListener() {
                                            @Override
                                            public void onYesClick() {
                                                // The cast requires this view to have been created
                                                // with an Activity context.
                                                appContext.phoneBind((Activity) context);
                                            }

                                            @Override
                                            public void onNoClick() {
                                            }
                                        }).showDialog();
                                    } else {
                                        appContext.startActivity(QuestionCreateActivity.class, context);
                                        MobclickAgent.onEvent(context, "question", "大首页问答-跳转-提问题");
                                    }
                                }
                            }
                        });
                        for (Question question : questionArrayList) {
                            View view = View.inflate(context, R.layout.question_list_all_item, null);
                            contentLinear.addView(view);
                            TextView title = (TextView) view.findViewById(R.id.titleText);
                            TextView answerText = (TextView) view.findViewById(R.id.answerText);
                            ImageView headImage = (ImageView) view.findViewById(R.id.headImage);
                            TextView nameText = (TextView) view.findViewById(R.id.nameText);
                            TextView timeText = (TextView) view.findViewById(R.id.timeText);
                            TextView countText = (TextView) view.findViewById(R.id.countText);
                            TextView bottomLineText = (TextView) view.findViewById(R.id.bottomLineText);
                            // The divider under each item is forced to 1px.
                            bottomLineText.getLayoutParams().height = 1;  //设置横线高度为1
                            title.setText(question.getTitle());
                            nameText.setText(question.getNickname());
                            ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(question.getLogo()), headImage);
                            countText.setText("已有" + question.getTotalCount() + "人回答");
                            // The answer preview and time are filled in only when the question has
                            // an answer; otherwise the item keeps its layout defaults.
                            if (question.getQuestionAnswer() != null) {
                                answerText.setLines(2);
                                answerText.setText(question.getQuestionAnswer().getBrief());
                                timeText.setVisibility(View.VISIBLE);
                                timeText.setText(question.getQuestionAnswer().getStrCreatetime());
                            }
                            // The tag carries the question id that the click handler passes to the
                            // detail screen.
                            view.setTag(question.getId());
                            view.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    appContext.startActivity(QuestionDetailActivity.class, context, new String[]{v.getTag().toString()});
                                    MobclickAgent.onEvent(context, "question", "大首页问答-item点击");
                                }
                            });
                        }
                        // The fast tool list loads only after a non-empty question list, into the
                        // block just inflated.
                        loadNetFastQuestion(fastToolLinear);
                    }
                }
            }

            @Override
            public void errorMsg(String s) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 请求问答-速问列表
     */
    public void loadNetFastQuestion(final LinearLayout fastToolLinear) {
        String url = URLManager.getInstance().getUrlMeToolList(SharedPreUtil.getInstance().getPreUserStatus(), 4);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showToolFastQuestion(json, fastToolLinear);
            }

            @Override
            public void errorMsg(String s) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void showToolFastQuestion(String json, LinearLayout fastToolLinear) {
        // This response is decrypted as a whole, not unwrapped from EncryptionMain as in the other
        // loaders. A parse failure leaves homeToolMain null, so the section is hidden by the next
        // check.
        String stringData = DESUtil.decryptText(json);
        HomeToolMain homeToolMain = null;
        try {
            homeToolMain = (HomeToolMain) appContext.fromJson(stringData, HomeToolMain.class);
        } catch (Exception e) {
            fastToolLinear.setVisibility(View.GONE);
        }
        // Only the code "E00000000" counts as success; anything else hides the fast tool block.
        if (homeToolMain == null || !homeToolMain.getCode().equals("E00000000")) {
            fastToolLinear.setVisibility(View.GONE);
            return;
        }
        fastToolLinear.setVisibility(View.VISIBLE);
        LinearLayout contentLinear = fastToolLinear.findViewById(R.id.fastToolContentLinear);
        List<Datum> dataList = homeToolMain.getData();
        // Cleared before rebuilding, so repeated loads do not stack rows. An empty data list
        // leaves the block visible but with no items.
        contentLinear.removeAllViews();
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        int maxCount = 4;  //每行显示的个数
        int compromise = JUtils.dip2px(20);
        // Cell width is the screen minus 20dp, split into 4. For example, a 1080px screen at
        // density 3 gives (1080 - 60) / 4 = 255px.
        int width = (JUtils.getScreenWidth() - compromise) / (maxCount);
        // Rows needed for maxCount per row. For example, 10 items give ceil(10 / 4) = 3 rows.
        int hNum = (int) Math.ceil(dataList.size() / (double) maxCount);
        for (int hi = 0; hi < hNum; hi++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(HORIZONTAL);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setPadding(0, 0, 0, JUtils.dip2px(5));
            contentLinear.addView(linearLayout);
            int curHNum = StringUtils.getCurHNum(dataList.size(), maxCount, hNum, hi);
            for (int wi = 0; wi < curHNum; wi++) {
                View view = View.inflate(getContext(), R.layout.me_tool_item, null);
                linearLayout.addView(view);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, -2);
                view.setLayoutParams(layoutParams);
                LinearLayout imageContent = (LinearLayout) view.findViewById(R.id.imageLinear);
                // The icon box is half the cell width, square, and centred. A 255px cell gives
                // 127px.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (width * (0.5)), (int) (width * (0.5)));
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                imageContent.setLayoutParams(lp);
                ImageView imageView = (ImageView) view.findViewById(R.id.tool_image);
                TextView textView = (TextView) view.findViewById(R.id.tool_text);
                // Flat index into dataList. Row 2, column 1 gives 2 * 4 + 1 = 9. It stays in range
                // only while curHNum does not exceed the items left for that row.
                final int wiNum = hi * maxCount + wi;
                textView.setText(dataList.get(wiNum).getName());
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(dataList.get(wiNum).getIcon()), imageView);
                view.setTag(dataList.get(wiNum));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Datum datum = (Datum) v.getTag();
                        String urlLast = datum.getUrl();
                        String url = "mid=" + DeviceManager.getInstance().getMID() +
                                "&clientid=" + DeviceManager.getInstance().getCilentID() +
                                "&version=" + DeviceManager.getInstance().getAppVersionName() +
                                "&device=" + DeviceManager.getInstance().getDeviceName() +
                                "&sysversion=" + DeviceManager.getInstance().getDeviceVersion() +
                                "&userid=" + SharedPreUtil.getInstance().getDefaultId();
                        // Device and user parameters join with "?" when the URL has no query
                        // string yet, otherwise with "&".
                        if (urlLast.indexOf("?") == -1) {// 没有？
                            urlLast += "?" + url;
                        } else {
                            urlLast += "&" + url;
                        }
                        appContext.startActivity(WebHaoyishengActivity.class, context, new String[]{datum.getName(), urlLast, "", datum.getAppid() + ""});
                        MobclickAgent.onEvent(context, "homeQuestionTool", "首页-问答（急速问答）" + datum.getName());
                    }
                });
            }
        }
    }


    /*
    * *************************课程推荐*****************************
    * */

    /**
     * 加载基础数据
     */
    public void loadNetCourseRecommend() {
        String url = URLManager.getInstance().getURLCourseRecommend(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showCourse(json);
            }

            @Override
            public void errorMsg(String s) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 显示基础数据
     */
    public void showCourse(final String json) {
        // Only code 0 responses are used. A null list keeps the previous content, but an empty
        // list still rebuilds the header with no items.
        EncryptionMain params = (EncryptionMain) appContext.fromJson(json, EncryptionMain.class);
        if (params != null && params.getCode() == 0) {
            String stringData = DESUtil.decryptText(params.getData());
            ArrayList<CourseItemData> courseItemDataArrayList = appContext.gson.fromJson(stringData, new TypeToken<ArrayList<CourseItemData>>() {
            }.getType());
            if (courseItemDataArrayList != null) {
                courseLinear.removeAllViews();
                LinearLayout addLayout = (LinearLayout) View.inflate(context, R.layout.home_course_recommend, null);
                courseLinear.addView(addLayout);
                for (final CourseItemData data : courseItemDataArrayList) {
                    View view = View.inflate(context, R.layout.course_list_title_item, null);
                    addLayout.addView(view);
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    TextView imageText = (TextView) view.findViewById(R.id.imageDescText);
                    final TextView titleText = (TextView) view.findViewById(R.id.titleText);
                    final TextView descText = (TextView) view.findViewById(R.id.descText);
                    TextView cateText = (TextView) view.findViewById(R.id.cateText);
                    TextView countText = (TextView) view.findViewById(R.id.countText);
                    TextView vipTitleText = (TextView) view.findViewById(R.id.vipTitleText);
                    TextView changePriceText = (TextView) view.findViewById(R.id.changePriceText);
                    TextView statusText = (TextView) view.findViewById(R.id.statusText);

                    image.getLayoutParams().width = JUtils.dip2px(80);
                    // The cover is 80dp wide, with its height derived by getHeightFromWidth from
                    // 204 and 270.
                    image.getLayoutParams().height = StringUtils.getHeightFromWidth(JUtils.dip2px(80), 204, 270);
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getCoverPic()), image);
                    imageText.setText(data.getCateName());
                    titleText.setText(data.getTitle());
                    descText.setText(data.getBrief());

                    // 测量titleText的行数，然后决定titleText和descText各占的行数，使其整体全部可以显示出来
                    titleText.post(new Runnable() {
                        @Override
                        public void run() {
                            if (titleText.getLineCount() == 1) {
                                titleText.setLines(1);
                                descText.setLines(2);
                            } else {
                                titleText.setLines(2);
                                descText.setLines(1);
                            }
                        }
                    });

                    if (data.getUpdateChapterNumber() > 0) {
                        countText.setText("已更新" + data.getUpdateChapterNumber() + "课");
                    } else {
                        countText.setText("共" + data.getChapterCount() + "课");
                    }
                    // A zero VIP price hides the VIP label and shows the total price in grey with
                    // a strike-through. Each item view is freshly inflated, so nothing needs
                    // resetting in the other branch.
                    if (data.getVipIntegral() == 0) {
                        vipTitleText.setVisibility(GONE);
                        changePriceText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                        changePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        changePriceText.setText(data.getTotalIntegral() + "");
                    } else {
                        changePriceText.setText(data.getVipIntegral() + "");
                    }

                    Drawable audioDrawable = getResources().getDrawable(R.drawable.course_audio);
                    Drawable videoDrawable = getResources().getDrawable(R.drawable.course_video);
                    // Values other than 0, 1 and 2 leave the category text without an icon.
                    switch (data.getIsvideo()) {
                        case 0:  // 音频
                            audioDrawable.setBounds(0, 0, audioDrawable.getMinimumWidth(), audioDrawable.getMinimumHeight());
                            cateText.setCompoundDrawables(audioDrawable, null, null, null);
                            cateText.setCompoundDrawablePadding(0);
                            break;
                        case 1: // 视频
                            videoDrawable.setBounds(0, 0, videoDrawable.getMinimumWidth(), videoDrawable.getMinimumHeight());
                            cateText.setCompoundDrawables(videoDrawable, null, null, null);
                            cateText.setCompoundDrawablePadding(0);
                            break;
                        case 2:  // 既有音频，又有视频
                            audioDrawable.setBounds(0, 0, audioDrawable.getMinimumWidth(), audioDrawable.getMinimumHeight());
                            videoDrawable.setBounds(0, 0, videoDrawable.getMinimumWidth(), videoDrawable.getMinimumHeight());
                            cateText.setCompoundDrawables(audioDrawable, null, videoDrawable, null);
                            cateText.setCompoundDrawablePadding(JUtils.dip2px(5));
                            break;
                    }
                    // Share state takes precedence over purchase state, which takes precedence
                    // over the free or paid label.
                    if (data.getIsshare() == 1) {
                        vipTitleText.setVisibility(GONE);
                        changePriceText.setVisibility(GONE);
                        statusText.setText(data.getShareDesc());
                    } else if (data.getIsbuy() == 1) {    //已购买课程
                        if (data.getChapterCount() > 0) {
                            statusText.setText("已听" + data.getChapterCount() + "课");
                        } else {
                            statusText.setText("已购买");
                        }
                    } else {
                        if (data.getIsfree() == 0) {
                            statusText.setText("购买:" + data.getIntegral());
                        } else {
                            statusText.setText(data.getFreedesc());
                        }
                    }
                    view.setTag(data.getId());
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(CourseDetailActivity.class, context, new String[]{v.getTag().toString()});
                        }
                    });
                }
                addLayout.findViewById(R.id.tool_linear).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(CourseMainAndPurseActivity.class, context, 1);
                    }
                });
            }
        }
    }



    /*
    * *************************产品推荐 首页推荐  *****************************
    * */
    // 请求数据
    public void loadNetRecommendProduct() {
        // The request is skipped only when both the home product control and the category jump
        // setting are "0".
        if ("0".equals(SharedPreUtil.getInstance().getHomeProductControl()) && "0".equals(SharedPreUtil.getInstance().getCateJump())) {
            return;
        }

        String url = URLManager.getInstance().getUrlHomeRecommendProduct(appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus());
        // Unlike the fast tool and course loaders, this uses the non-cached request.
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showRecommendProduct(json);
            }

            @Override
            public void errorMsg(String s) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }


}
