package com.ld.life.ui.home;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.ad.adSelf.topicList.AdSelfTopicListData;
import com.ld.life.bean.course.homeTop.HomeCourseTopMain;
import com.ld.life.bean.course.homeTop.ListHomeChapter;
import com.ld.life.bean.homeHead.Video2;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.OkHttpDownLoadPercentCallBack;
import com.ld.life.volley.VolleyUtils;
import java.util.ArrayList;
import java.util.List;

public class HomeView extends LinearLayout {

    @BindView(R.id.floatAudioRel)
    RelativeLayout floatAudioRel;
    Context context;

    LinearLayout wikiLinear;

    private String selectDate = "";
    private AppContext appContext;

    private ArrayList<AdSelfTopicListData> list;

    /**
     * Resolves the play URL first and, if it is empty, shows a toast and starts no download. The
     * callbacks only report through showToastOnMain, and progress is ignored.
     */
    private void startHomeTodayAudioDownload(Video2 currentData) {
        String url = DESUtil.resolveAudioPlayUrl(currentData.getFurl());
        if (StringUtils.isEmpty(url)) {
            Toast.makeText(context, "音频地址无效，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name joins issue, title, time, duration and size with "_", so two items that differ
        // in any of these fields get different names.
        final String fileName =
                currentData.getIssuestr()
                        + "_"
                        + currentData.getTitle()
                        + "_"
                        + currentData.getTime()
                        + "_时长"
                        + currentData.getDurationstr()
                        + "_"
                        + currentData.getSize();
        // The name is passed through DESUtil.strEncryptText, so the name as stored is not the
        // plain fileName. haveFile reports a file that is already there instead of downloading it
        // again.
        VolleyUtils.getInstance()
                .downLoadFile(
                        DESUtil.strEncryptText(fileName),
                        url,
                        0,
                        appContext.AUDIO_SAVE_PATH,
                        new OkHttpDownLoadPercentCallBack() {
                            @Override
                            public void getStringData(String resultCode, int errorCode) {
                                showToastOnMain(null, "下载完成");
                            }

                            @Override
                            public void errorMsg(String msg, int errorCode) {
                                showToastOnMain(msg, "下载失败");
                            }

                            @Override
                            public void haveFile(String path) {
                                showToastOnMain(path, "文件已存在");
                            }

                            @Override
                            public void getDownloadPercent(long download, int percent) {
                                // no-op
                            }
                        });
    }

         /**
     *  control home float audio show
     */
    public void floatAudioVisible(boolean show, boolean postForm) {
        if (show) {
            // Only animates when the view is not already visible, so repeated show calls do not
            // restart the slide.
            if (floatAudioRel.getVisibility() != View.VISIBLE) {
                 floatAudioRel.setVisibility(VISIBLE);
                // Slides up from 80dp below its resting place to 0 over 500ms.
                TranslateAnimation ta = new TranslateAnimation(0, 0, JUtils.dip2px(80), 0);
                ta.setDuration(500);
                ta.setInterpolator(new DecelerateInterpolator());
                 floatAudioRel.startAnimation(ta);
            }
        } else {
            // Only animates when the view is not already GONE, so repeated hide calls do nothing.
            if (floatAudioRel.getVisibility() != View.GONE) {
                TranslateAnimation ta = new TranslateAnimation(0, 0, 0, JUtils.dip2px(80));
                ta.setDuration(500);
                ta.setInterpolator(new DecelerateInterpolator());
                 floatAudioRel.startAnimation(ta);
                ta.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // GONE is set only once the slide ends, so the view stays visible while it
                        // moves down.
                        floatAudioRel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    /**
     * @param data net config
     * @return the home wiki web switch, or 2 when the config is missing
     */
    private int getHomeWikiWebSwitchSafe(Data data) {
        // A missing config or content config gives 2 instead of throwing.
        if (data == null || data.getContentConfig() == null) {
            return 2;
        }
        return data.getContentConfig().getHomeWikiWebSwitch();
    }

    /**
     * load the home top course for the selected date (today when none is selected)
     */
    public void loadNetCourseAndWiki() {

        // An empty selectDate means the current date from getCurrentTime2.
        ModelImpl.getInstance()
                .loadNetHomeTopCourse(
                        StringUtils.isEmpty(selectDate)
                                ? StringUtils.getCurrentTime2()
                                : selectDate,
                        new ModelBackInter() {
                            @Override
                            public void success(String json) {
                                showHomeCourseTop(json);
                            }

                            @Override
                            public void error(String failString) {
                                // Network errors are only logged in debuggable builds, and the
                                // user sees nothing.
                                if (isDebuggableForLog()) {
                                    Log.d(
                                            "HomeCourseTop",
                                            "loadNetHomeTopCourse network error msg=" + failString);
                                }
                            }
                        });
    }

    /**
     * Any Throwable here, including a null context, gives false, so the logging helpers never
     * throw.
     */
    private boolean isDebuggableForLog() {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private void logHomeCourseTopDebug(
            String step,
            HomeCourseTopMain main,
            List<com.ld.life.bean.course.homeTop.Know> knowList,
            List<ListHomeChapter> chapterList) {
        if (!isDebuggableForLog()) {
            return;
        }
        // -1 marks a null list, so it can be told apart from an empty one (0).
        int knows = knowList != null ? knowList.size() : -1;
        int chapters = chapterList != null ? chapterList.size() : -1;
        // With no response, code logs as the text "null" and msg as empty.
        String code = main != null ? main.getCode() : "null";
        String msg = main != null ? main.getMsg() : "";

        Log.d(
                "HomeCourseTop",
                step
                        + " preStatus="
                        + SharedPreUtil.getInstance().getPreUserStatus()
                        + " childbirth(preg_date)="
                        + SharedPreUtil.getInstance().getPre()
                        + " seldate="
                        + (StringUtils.isEmpty(selectDate)
                        ? StringUtils.getCurrentTime2()
                        : selectDate)
                        + " code="
                        + code
                        + " msg="
                        + msg
                        + " knowSize="
                        + knows
                        + " listHomeChapterSize="
                        + chapters);
    }

    private void logHomeWikiRenderState(String tag) {
        if (!isDebuggableForLog()) {
            return;
        }
        // The field is read into a local once, so the immediate log and the null check use the
        // same view.
        LinearLayout w = wikiLinear;
        if (w == null) {
            Log.d("HomeWikiRender", tag + " wikiLinear=null");
            return;
        }
        Log.d(
                "HomeWikiRender",
                tag
                        + " vis="
                        + w.getVisibility()
                        + " child="
                        + w.getChildCount()
                        + " h="
                        + w.getHeight()
                        + " mh="
                        + w.getMeasuredHeight());
        // The posted log runs on a later pass of the UI loop, so it can show sizes after a pending
        // layout. It reads the field again and returns if it has become null by then.
        w.post(
                () -> {
                    if (wikiLinear == null) {
                        return;
                    }
                    Log.d(
                            "HomeWikiRender",
                            tag
                                    + "(post) vis="
                                    + wikiLinear.getVisibility()
                                    + " child="
                                    + wikiLinear.getChildCount()
                                    + " h="
                                    + wikiLinear.getHeight()
                                    + " mh="
                                    + wikiLinear.getMeasuredHeight());
                });
    }

}
