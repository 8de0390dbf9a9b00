package com.ld.life.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.course.homeTop.HomeCourseTopMain;
import com.ld.life.bean.course.homeTop.ListHomeChapter;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.RoundImageView;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.ui.course.coursePlayDetail.CoursePlayDetailActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.List;

/**
 * 首页视图
 */
public class HomeView extends LinearLayout {
    Context context;
    @BindView(R.id.titleText)
    TextView titleText;
    LinearLayout wikiLinear;
    private AppContext appContext;
    private int wikiDhaReservedSlotIndex = -1;

    /**
     * 若视图仍挂在今日知识列表中，则将其移除。
     */
    final void removeHomeWikiBannerPlaceholder(View v) {
        if (v == null || wikiLinear == null) {
            return;
        }
        try {
            if (v.getParent() == wikiLinear) {
                wikiLinear.removeView(v);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Rebuilds the today's knowledge section in wikiLinear from the home course payload. The
     * payload may be encrypted or plain JSON. Every path that touches wikiLinear resets
     * wikiDhaReservedSlotIndex to -1.
     */
    public void showHomeCourseTop(String homeCourseTopDataJson) {
        Data appConfig = appContext.getAppConfig();
        // Without app config this returns before touching wikiLinear, so whatever was shown before
        // stays on screen.
        if (appConfig == null) {
            if (isDebuggableForLog()) {
                Log.d("HomeCourseTop", "showHomeCourseTop skip: appConfig null");
            }
            return;
        }
        // If decryption yields an empty result, the raw input is treated as the JSON itself.
        String decoded = DESUtil.decryptText(homeCourseTopDataJson);
        if (StringUtils.isEmpty(decoded)) {
            decoded = homeCourseTopDataJson;
        }
        if (isDebuggableForLog()) {
            // Only the first 160 characters are logged, with newlines flattened so the log stays
            // on one line.
            Log.d("HomeCourseTop", "decrypted len=" + (decoded != null ? decoded.length() : 0)
                    + " head=" + (decoded != null && decoded.length() > 0
                    ? decoded.substring(0, Math.min(160, decoded.length())).replace('\n', ' ')
                    : ""));
        }
        HomeCourseTopMain homeCourseTopMain = (HomeCourseTopMain) appContext.fromJson(decoded, HomeCourseTopMain.class);
        // If the decoded text gave no object or no code, the raw input is parsed once more. A
        // parse exception leaves the earlier result, which then fails the code check below.
        if ((homeCourseTopMain == null || StringUtils.isEmpty(homeCourseTopMain.getCode()))
                && !StringUtils.isEmpty(homeCourseTopDataJson)) {
            try {
                homeCourseTopMain = (HomeCourseTopMain) appContext.fromJson(homeCourseTopDataJson, HomeCourseTopMain.class);
            } catch (Exception ignore) {
            }
        }
        // Only the exact code "E00000000" counts as success. Any other code clears the rows and
        // hides the section.
        if (homeCourseTopMain == null || !"E00000000".equals(homeCourseTopMain.getCode())) {
            logHomeCourseTopDebug("hide wiki: bad code or parse", homeCourseTopMain, null, null);
            wikiLinear.removeAllViews();
            wikiLinear.setVisibility(GONE);
            wikiDhaReservedSlotIndex = -1;
            logHomeWikiRenderState("hide-bad-code");
            return;
        }
        if (homeCourseTopMain.getData() == null) {
            logHomeCourseTopDebug("hide wiki: data null", homeCourseTopMain, null, null);
            wikiLinear.removeAllViews();
            wikiLinear.setVisibility(GONE);
            wikiDhaReservedSlotIndex = -1;
            logHomeWikiRenderState("hide-data-null");
            return;
        }
        List<com.ld.life.bean.course.homeTop.Know> knowArr = homeCourseTopMain.getData().getKnow();
        List<ListHomeChapter> listHomeChapter = homeCourseTopMain.getData().getListHomeChapter();

        boolean hasKnow = knowArr != null && knowArr.size() > 0;
        boolean hasPrintRoom = listHomeChapter != null && listHomeChapter.size() > 0;
        if (!hasKnow && !hasPrintRoom) {
            logHomeCourseTopDebug("hide wiki: empty know and listHomeChapter", homeCourseTopMain, knowArr, listHomeChapter);
            wikiLinear.removeAllViews();
            wikiLinear.setVisibility(GONE);
            wikiDhaReservedSlotIndex = -1;
            logHomeWikiRenderState("hide-empty");
            return;
        }
        logHomeCourseTopDebug("wiki visible", homeCourseTopMain, knowArr, listHomeChapter);
        wikiLinear.removeAllViews();
        wikiLinear.setVisibility(VISIBLE);
        // The reserved slot index is cleared before rows are rebuilt. A value from an earlier
        // render would point into views that were just removed.
        wikiDhaReservedSlotIndex = -1;
        // The empty case returned above, so at least one list is non-empty here and the title row
        // is always the first child.
        if (knowArr != null && knowArr.size() != 0 || listHomeChapter != null && listHomeChapter.size() != 0) {
            View view = View.inflate(context, R.layout.home_title_item, null);
            wikiLinear.addView(view);

            // 更多
            TextView titleRightText = view.findViewById(R.id.titleRightText);
            // The "more" link only records an analytics event.
            titleRightText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "todayKnowledge", "今日知识-标题-更多");
                }
            });
        }

        // With both lists present, all chapter rows go right after the first know row. For know
        // [A,B,C] and chapters [X,Y] the order is title, A, X, Y, B, C. With exactly one know
        // item, index 1 is never reached and no chapter rows are added.
        if (knowArr != null && knowArr.size() != 0 && listHomeChapter != null && listHomeChapter.size() != 0) {
            for (int i = 0; i < knowArr.size(); i++) {
                if (i == 1) {
                    for (ListHomeChapter listHomeChapter1 : listHomeChapter) { // 宝妈学堂
                        View view2 = View.inflate(context, R.layout.home_wiki_and_course_item, null);
                        wikiLinear.addView(view2);

                        RelativeLayout rootView = view2.findViewById(R.id.rootView);
                        TextView titleText = view2.findViewById(R.id.titleText);
                        TextView statusText = view2.findViewById(R.id.statusText);
                        RoundImageView image = view2.findViewById(R.id.image);
                        ImageView tagImage = view2.findViewById(R.id.tagImage);
                        tagImage.setVisibility(VISIBLE);

                        SpannableString spannableString = new SpannableString("宝妈学堂: " + listHomeChapter1.getChapterTitle());
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        // The bold span covers the fixed label "宝妈学堂: " only. The chapter title
                        // after it stays regular.
                        spannableString.setSpan(styleSpan, 0, "宝妈学堂: ".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        titleText.setHighlightColor(Color.parseColor("#36969696"));
                        titleText.setText(spannableString);
                        // Nickname and lecturer description are joined by two spaces.
                        statusText.setText(listHomeChapter1.getNickname() + "  " + listHomeChapter1.getLecturer_desc());
                        GlideImageLoad.loadImage(StringUtils.getURLDecoder(listHomeChapter1.getLogo()), image);
                        //设置数据
                        rootView.setTag(listHomeChapter1.getCourseid());
                        rootView.setTag(R.id.id_temp, listHomeChapter1.getId());
                        // 详情
                        rootView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(CoursePlayDetailActivity.class, context,
                                        new String[]{null, null, v.getTag().toString(), v.getTag(R.id.id_temp).toString()});
                                MobclickAgent.onEvent(context, "todayKnowledge", "今日知识-课程");
                            }
                        });
                    }
                }

                com.ld.life.bean.course.homeTop.Know know = knowArr.get(i);
                View view1 = View.inflate(context, R.layout.home_wiki_and_course_item, null);
                wikiLinear.addView(view1);

                RelativeLayout rootView = view1.findViewById(R.id.rootView);
                TextView titleText = view1.findViewById(R.id.titleText);
                TextView statusText = view1.findViewById(R.id.statusText);
                RoundImageView image = view1.findViewById(R.id.image);
                TextView lineText = view1.findViewById(R.id.lineText);
                // The last know row hides its divider. Chapter rows never hide theirs, even when
                // they end the list.
                if (i == knowArr.size() - 1) {
                    lineText.setVisibility(INVISIBLE);
                }

                String str = know.getName() + ": ";
                SpannableString spannableString = new SpannableString(str + know.getTitle());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                // The bold range is the name plus ": ". For the name "育儿" the prefix "育儿: " has
                // length 4, so characters 0 to 3 are bold.
                spannableString.setSpan(styleSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleText.setHighlightColor(Color.parseColor("#36969696"));
                titleText.setText(spannableString);
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(know.getPic()), image);
                // Seen ids are kept as one comma-separated string. The split is taken when the row
                // is bound, and the click handler below uses this same array.
                String[] split = SharedPreUtil.getInstance().getSeeFlag().split(",");
                // Items with open == 2 are web items. Their status follows the web switch. All
                // other items always show read or unread.
                if (know.getOpen() != 2) {
                    statusText.setText("未读");
                    for (String s : split) {
                        if (s.equals(know.getId() + "")) {
                            statusText.setText("已读");
                            statusText.setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                            break;
                        }
                    }
                } else {
                    int homeWikiWebSwitch = getHomeWikiWebSwitchSafe(appConfig);
                    // For 0 the status is hidden. For 1 it uses text and colour from the content
                    // config. For 2 it is tracked like a normal item. Any other value leaves the
                    // status as inflated.
                    switch (homeWikiWebSwitch) {
                        case 0:
                            statusText.setVisibility(GONE);
                            break;
                        case 1:
                            statusText.setText(appConfig.getContentConfig().getHomeWikiWebText());
                            // Color.parseColor throws IllegalArgumentException if the configured
                            // colour string cannot be parsed.
                            statusText.setTextColor(Color.parseColor(appConfig.getContentConfig().getHomeWikiWebTextColor()));
                            break;
                        case 2:
                            statusText.setText("未读");
                            for (String s : split) {
                                if (s.equals(know.getId() + "")) {
                                    statusText.setText("已读");
                                    statusText.setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                                    break;
                                }
                            }
                            break;
                    }
                }
                // 设置数据
                rootView.setTag(know);
                // 百科详情
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final com.ld.life.bean.course.homeTop.Know knowTag = (com.ld.life.bean.course.homeTop.Know) v.getTag();

                        // 跳转详情
                        if (knowTag.getOpen() == 2) {
                            appContext.startActivity(HomeToolWebActivity.class, context, new String[]{knowTag.getTitle(), knowTag.getUrl().toString()});
                            MobclickAgent.onEvent(context, "homeWikiWeb");
                        } else {
                            appContext.startActivity(WikiDetailActivity.class, context, new String[]{"" + knowTag.getId()});
                            MobclickAgent.onEvent(context, "todayKnowledge", "今日知识-百科");
                        }

                        // 是否已读
                        if (knowTag.getOpen() != 2) {
                            // If the id is already in the array, the handler returns and leaves
                            // the status text as it is. Otherwise, on the last element, the id is
                            // appended to the currently stored string, so "3,7" becomes "3,7,9".
                            // An empty stored string splits into one empty element, so the loop
                            // still runs once.
                            for (int i = 0; i < split.length; i++) {
                                if (split[i].equals(knowTag.getId() + "")) {
                                    return;
                                } else {
                                    if (i == split.length - 1) {
                                        SharedPreUtil.getInstance().setSeeFlag(SharedPreUtil.getInstance().getSeeFlag() + "," + knowTag.getId());
                                    }
                                }
                            }
                            ((TextView) v.findViewById(R.id.statusText)).setText("已读");
                            ((TextView) v.findViewById(R.id.statusText)).setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                        } else {
                            // Web items are marked as read only while the switch is 2. Under
                            // switches 0 and 1 a click changes nothing stored.
                            if (getHomeWikiWebSwitchSafe(appConfig) == 2) {
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].equals(knowTag.getId() + "")) {
                                        return;
                                    } else {
                                        if (i == split.length - 1) {
                                            SharedPreUtil.getInstance().setSeeFlag(SharedPreUtil.getInstance().getSeeFlag() + "," + knowTag.getId());
                                        }
                                    }
                                }
                                ((TextView) v.findViewById(R.id.statusText)).setText("已读");
                                ((TextView) v.findViewById(R.id.statusText)).setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                            }
                        }
                    }
                });
            }
        } else if (knowArr != null && knowArr.size() != 0 && (listHomeChapter == null || listHomeChapter.size() == 0)) {
            for (int i = 0; i < knowArr.size(); i++) { // 百科
                com.ld.life.bean.course.homeTop.Know know = knowArr.get(i);
                View view1 = View.inflate(context, R.layout.home_wiki_and_course_item, null);
                wikiLinear.addView(view1);

                RelativeLayout rootView = view1.findViewById(R.id.rootView);
                TextView titleText = view1.findViewById(R.id.titleText);
                TextView statusText = view1.findViewById(R.id.statusText);
                RoundImageView image = view1.findViewById(R.id.image);
                TextView lineText = view1.findViewById(R.id.lineText);
                if (i == knowArr.size() - 1) {
                    lineText.setVisibility(INVISIBLE);
                }

                String str = know.getName() + ": ";
                SpannableString spannableString = new SpannableString(str + know.getTitle());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleText.setHighlightColor(Color.parseColor("#36969696"));
                titleText.setText(spannableString);
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(know.getPic()), image);
                String[] split = SharedPreUtil.getInstance().getSeeFlag().split(",");
                if (know.getOpen() != 2) {
                    statusText.setText("未读");
                    for (String s : split) {
                        if (s.equals(know.getId() + "")) {
                            statusText.setText("已读");
                            statusText.setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                            break;
                        }
                    }
                } else {
                    int homeWikiWebSwitch = getHomeWikiWebSwitchSafe(appConfig);
                    switch (homeWikiWebSwitch) {
                        case 0:
                            statusText.setVisibility(GONE);
                            break;
                        case 1:
                            statusText.setText(appConfig.getContentConfig().getHomeWikiWebText());
                            statusText.setTextColor(Color.parseColor(appConfig.getContentConfig().getHomeWikiWebTextColor()));
                            break;
                        case 2:
                            statusText.setText("未读");
                            for (String s : split) {
                                if (s.equals(know.getId() + "")) {
                                    statusText.setText("已读");
                                    statusText.setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                                    break;
                                }
                            }
                            break;
                    }
                }
                // 设置数据
                rootView.setTag(know);
                // 百科详情
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final com.ld.life.bean.course.homeTop.Know knowTag = (com.ld.life.bean.course.homeTop.Know) v.getTag();

                        // 跳转详情
                        if (knowTag.getOpen() == 2) {
                            appContext.startActivity(HomeToolWebActivity.class, context, new String[]{knowTag.getTitle(), knowTag.getUrl().toString()});
                            MobclickAgent.onEvent(context, "homeWikiWeb");
                        } else {
                            appContext.startActivity(WikiDetailActivity.class, context, new String[]{"" + knowTag.getId()});
                            MobclickAgent.onEvent(context, "todayKnowledge", "今日知识-百科");
                        }

                        // 是否已读
                        if (knowTag.getOpen() != 2) {
                            for (int i = 0; i < split.length; i++) {
                                if (split[i].equals(knowTag.getId() + "")) {
                                    return;
                                } else {
                                    if (i == split.length - 1) {
                                        SharedPreUtil.getInstance().setSeeFlag(SharedPreUtil.getInstance().getSeeFlag() + "," + knowTag.getId());
                                    }
                                }
                            }
                            ((TextView) v.findViewById(R.id.statusText)).setText("已读");
                            ((TextView) v.findViewById(R.id.statusText)).setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                        } else {
                            if (getHomeWikiWebSwitchSafe(appConfig) == 2) {
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].equals(knowTag.getId() + "")) {
                                        return;
                                    } else {
                                        if (i == split.length - 1) {
                                            SharedPreUtil.getInstance().setSeeFlag(SharedPreUtil.getInstance().getSeeFlag() + "," + knowTag.getId());
                                        }
                                    }
                                }
                                ((TextView) v.findViewById(R.id.statusText)).setText("已读");
                                ((TextView) v.findViewById(R.id.statusText)).setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                            }
                        }
                    }
                });
            }
        } else if ((knowArr == null || knowArr.size() == 0) && listHomeChapter != null && listHomeChapter.size() != 0) {
            for (ListHomeChapter listHomeChapter1 : listHomeChapter) {
                View view2 = View.inflate(context, R.layout.home_wiki_and_course_item, null);
                wikiLinear.addView(view2);

                RelativeLayout rootView = view2.findViewById(R.id.rootView);
                TextView titleText = view2.findViewById(R.id.titleText);
                TextView statusText = view2.findViewById(R.id.statusText);
                RoundImageView image = view2.findViewById(R.id.image);
                ImageView tagImage = view2.findViewById(R.id.tagImage);
                tagImage.setVisibility(VISIBLE);

                SpannableString spannableString = new SpannableString("宝妈学堂: " + listHomeChapter1.getChapterTitle());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, "宝妈学堂: ".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleText.setHighlightColor(Color.parseColor("#36969696"));
                titleText.setText(spannableString);
                statusText.setText(listHomeChapter1.getNickname());
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(listHomeChapter1.getLogo()), image);
                //设置数据
                rootView.setTag(listHomeChapter1.getCourseid());
                // 详情
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(CourseDetailActivity.class, context, new String[]{v.getTag().toString()});
                        MobclickAgent.onEvent(context, "todayKnowledge", "今日知识-课程");
                    }
                });
            }
        }

        // The placeholder, ads and banner are set up only when the section is visible, because
        // every hide path returns before this point. They run after all rows have been added.
        reserveHomeWikiDhaAdPlaceholder();
        loadAdWiki();
        adBanner(0);
        logHomeWikiRenderState("show-end");
    }

}
