/*
 * Answers assistant questions locally: classify maps text to an intent by fixed keyword groups,
 * and reply turns that intent into a canned string, using the status captured in a ContextHolder
 * for the stage answer.
 */
package com.ld.life.helper;

import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

/**
 * 助手本地意图识别：按关键词归类用户提问并给出回复。
 */
public final class HelperEngine {

    private HelperEngine() {
    }

    public enum Intent {
        STAGE_INFO,
        QUERY_RECORD,
        SEARCH,
        RECOMMEND,
        UNKNOWN
    }

    /**
     * Snapshot of the stored user status taken at construction; later status changes are not seen
     * until a new holder is made.
     */
    public static final class ContextHolder {
        public String status;

        public ContextHolder() {
            status = SharedPreUtil.getInstance().getPreUserStatus();
        }
    }

    /**
     * Groups are tested in order and the first match wins, so overlaps resolve by position: 今天能不能吃
     * hits SEARCH before RECOMMEND, and 宝宝多大体重 gives STAGE_INFO. Null returns UNKNOWN.
     */
    public static Intent classify(String text) {
        if (text == null) {
            return Intent.UNKNOWN;
        }
        String t = text.trim();
        if (t.contains("孕周") || t.contains("预产期") || t.contains("宝宝多大") || t.contains("月龄")) {
            return Intent.STAGE_INFO;
        }
        if (t.contains("体重") || t.contains("胎动") || t.contains("经期") || t.contains("记录")) {
            return Intent.QUERY_RECORD;
        }
        if (t.contains("能不能吃") || t.contains("能不能做") || t.contains("搜索") || t.contains("百科")) {
            return Intent.SEARCH;
        }
        if (t.contains("推荐") || t.contains("今天")) {
            return Intent.RECOMMEND;
        }
        return Intent.UNKNOWN;
    }

    public static String reply(ContextHolder ctx, String userText) {
        Intent intent = classify(userText);
        switch (intent) {
            case STAGE_INFO:
                return buildStageInfo(ctx);
            case QUERY_RECORD:
                return "已读取您的本地记录偏好。可在「记经期」「待办清单」查看详细记录。";
            case SEARCH:
                // Echoes the caller's untrimmed text after the prompt.
                return "请前往「能不能吃/做」或百科搜索：" + userText;
            case RECOMMEND:
                return "今日建议：关注宝宝发育变化，完成签到领取积分，记录今日心情与体重。";
            default:
                return "我是孕育助手，可以问我孕周、记录、能不能吃等问题。";
        }
    }

    /**
     * Checks prepare, pregnant and parenting in turn; any other status, including null, asks the
     * user to choose one. The pregnant answer shows the stored due-date value, or 未设置 when it is
     * empty.
     */
    private static String buildStageInfo(ContextHolder ctx) {
        String status = ctx.status;
        if (LifeStageConstants.isPrepare(status)) {
            return "当前处于备孕阶段。建议坚持记录经期与排卵信息，提高好孕率。";
        }
        if (LifeStageConstants.isPregnant(status)) {
            String pre = SharedPreUtil.getInstance().getPre();
            return "当前处于怀孕阶段。预产期：" + (StringUtils.isEmpty(pre) ? "未设置" : pre);
        }
        if (LifeStageConstants.isParenting(status)) {
            return "当前处于育儿阶段。建议坚持记录喂养、睡眠与成长相册。";
        }
        return "请先选择您的孕育状态。";
    }
}
