/*
 * Fetches the newest staff reply to the logged-in user's feedback and tells a Callback whether to
 * show or hide a prompt for it. scheduleLoad posts a delayed load on a main-looper handler; the
 * load requests the feedback page and mines its HTML with layered regex and text heuristics. If
 * that finds nothing, it derives a JSON list URL from the page URL and picks an admin reply from
 * that payload instead. A failed login check or a failed page request schedules a retry, up to two
 * of them. Each parse result, and each failure of the JSON step, ends in render. render compares
 * the reply's consume key with the one saved per user in shared preferences, so a reply dismissed
 * through consumeCurrentReply stays hidden until a different key arrives.
 */
package com.ld.life.ui.home;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeFeedbackPromptHelper {

    /**
     * Each render makes exactly one of these calls: onShowPrompt with the reply text and the page
     * URL (empty after a failed login check), or onHidePrompt.
     */
    public interface Callback {
        void onShowPrompt(String replyContent, String pageUrl);
        void onHidePrompt();
    }

    private static final String TAG = "HomeFeedbackPrompt";
    /**
     * Delays for the first load and for each retry; with MAX_RETRY_COUNT at 2 there are at most
     * three load attempts per scheduleLoad.
     */
    private static final long LOAD_DELAY_MS = 1200L;
    private static final long RETRY_DELAY_MS = 2500L;
    private static final int MAX_RETRY_COUNT = 2;
    /**
     * Order matters: normalizeReply strips these prefixes in this sequence and
     * extractLatestReplyFromPlainText tries them in this sequence, and the first entry contains
     * the second, so it is tried first.
     */
    private static final String[] REPLY_SENDER_KEYWORDS = {"怀孕管家小雪", "小雪", "管理员", "官方", "客服"};

    private final AppContext appContext;
    private final Callback callback;
    /**
     * Bound to the main looper, so loadRunnable and every retry run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first scheduleLoad and never cleared, so later scheduleLoad calls on the same
     * instance do nothing.
     */
    private boolean requestStarted;
    private int retryCount;
    /**
     * Reply handed to onShowPrompt; empty means render hides the prompt.
     */
    private String latestReplyText = "";
    /**
     * Dismissal identity of the reply; only the JSON path sets a distinct key, otherwise it
     * becomes the reply text.
     */
    private String latestReplyConsumeKey = "";
    /**
     * Page URL passed to onShowPrompt; cleared when the login check fails.
     */
    private String latestPageUrl = "";

    /**
     * Posted by scheduleLoad and retryLoad, which each remove pending copies first so at most one
     * load is queued.
     */
    private final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadLatestReplyAsync();
        }
    };

    public HomeFeedbackPromptHelper(AppContext appContext, Callback callback) {
        this.appContext = appContext;
        this.callback = callback;
    }

    /**
     * Starts the one-time load 1200 ms from now and resets the retry budget.
     */
    public void scheduleLoad() {
        if (requestStarted) {
            return;
        }
        requestStarted = true;
        retryCount = 0;
        handler.removeCallbacks(loadRunnable);
        handler.postDelayed(loadRunnable, LOAD_DELAY_MS);
    }

    /**
     * Saves the current key for this user, then re-renders; the saved key now equals the current
     * one, so render hides. With no reply loaded the key is empty, nothing is saved, and render
     * hides anyway.
     */
    public void consumeCurrentReply() {
        String consumeKey = resolveConsumeKey();
        markConsumed(consumeKey);
        render();
    }

    /**
     * Schedules another load 2500 ms later until two retries are used; after that a failure
     * renders nothing and leaves the prompt as it was.
     */
    private void retryLoad() {
        if (retryCount >= MAX_RETRY_COUNT) {
            return;
        }
        retryCount += 1;
        handler.removeCallbacks(loadRunnable);
        handler.postDelayed(loadRunnable, RETRY_DELAY_MS);
    }

    private void loadLatestReplyAsync() {
        // The token serves as the user id; an empty token, a null context or a logged-out state
        // uses up a retry without rendering.
        String userId = appContext != null ? appContext.getToken() : "";
        if (TextUtils.isEmpty(userId) || appContext == null || !appContext.isLogin()) {
            Log.w(TAG, "skip load: not login");
            latestPageUrl = "";
            retryLoad();
            return;
        }

        final String feedbackUrl = URLManager.getInstance().getURLFeedBackWithUserId(userId);
        // Stored before the request so render can pass it to onShowPrompt.
        latestPageUrl = feedbackUrl;
        Log.i(TAG, "load feedback url = " + feedbackUrl);

        VolleyUtils.getInstance().okGetRequestMethod(feedbackUrl, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // Cleared first because the JSON parser sets it as a side effect; the HTML parser
                // never does, so below it falls back to the reply text.
                latestReplyConsumeKey = "";
                latestReplyText = extractLatestFeedbackReply(result);
                if (TextUtils.isEmpty(latestReplyText)) {
                    // Page parsing found nothing; try the JSON feedback endpoint instead
                    loadLatestReplyFromAjax(feedbackUrl, userId);
                    return;
                }
                if (TextUtils.isEmpty(latestReplyConsumeKey)) {
                    latestReplyConsumeKey = latestReplyText;
                }
                Log.i(TAG, "load success, reply=" + latestReplyText);
                render();
            }

            @Override
            public void errorMsg(String errorMsg) {
                Log.w(TAG, "load failed: " + errorMsg);
                // Only the page request retries; the JSON fallback renders on failure instead.
                retryLoad();
            }

            @Override
            public void getBimtapData(Bitmap data) {
            }
        });
    }

    /**
     * Runs only after the HTML yielded no reply, so latestReplyText is empty on entry; an empty
     * URL or a failed request therefore renders a hidden prompt.
     */
    private void loadLatestReplyFromAjax(String feedbackUrl, String userId) {
        String ajaxUrl = buildFeedbackAjaxUrl(feedbackUrl, userId);
        if (TextUtils.isEmpty(ajaxUrl)) {
            Log.w(TAG, "ajax fallback url empty");
            render();
            return;
        }

        Log.i(TAG, "fallback ajax url = " + ajaxUrl);
        VolleyUtils.getInstance().okGetRequestMethod(ajaxUrl, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // If the payload holds no admin reply, both fields end up empty and render hides
                // the prompt.
                latestReplyConsumeKey = "";
                latestReplyText = extractLatestReplyFromAjaxPayload(result);
                if (TextUtils.isEmpty(latestReplyConsumeKey)) {
                    latestReplyConsumeKey = latestReplyText;
                }
                Log.i(TAG, "ajax success, reply=" + latestReplyText);
                render();
            }

            @Override
            public void errorMsg(String errorMsg) {
                Log.w(TAG, "ajax failed: " + errorMsg);
                render();
            }

            @Override
            public void getBimtapData(Bitmap data) {
            }
        });
    }

    /**
     * Shows only when a reply exists and its consume key differs from the one saved for the
     * current user.
     */
    private void render() {
        if (callback == null) {
            return;
        }
        String consumeKey = resolveConsumeKey();
        if (!TextUtils.isEmpty(latestReplyText) && shouldShow(latestReplyText, consumeKey)) {
            callback.onShowPrompt(latestReplyText, latestPageUrl);
        } else {
            callback.onHidePrompt();
        }
    }

    /**
     * The saved value is read on every call, so a dismissal saved by another instance for the same
     * user applies too. consumeKey is never null here, as resolveConsumeKey returns an empty
     * string at worst.
     */
    private boolean shouldShow(String content, String consumeKey) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        String consumedContent = SharedPreUtil.getInstance().getValByKeyFromShared(buildConsumedPrefKey());
        return !consumeKey.equals(consumedContent);
    }

    /**
     * Ignores an empty key, so a missing reply never overwrites the saved dismissal.
     */
    private void markConsumed(String consumeKey) {
        if (TextUtils.isEmpty(consumeKey)) {
            return;
        }
        SharedPreUtil.getInstance().saveToSharedSmall(buildConsumedPrefKey(), consumeKey);
    }

    /**
     * One slot per token, e.g. token abc gives home_feedback_float_reply_abc; every empty token
     * shares the anon slot.
     */
    private String buildConsumedPrefKey() {
        String userId = appContext != null ? appContext.getToken() : "";
        return "home_feedback_float_reply_" + (TextUtils.isEmpty(userId) ? "anon" : userId);
    }

    /**
     * Prefers the JSON-derived key, then the reply text, then empty.
     */
    private String resolveConsumeKey() {
        if (!TextUtils.isEmpty(latestReplyConsumeKey)) {
            return latestReplyConsumeKey;
        }
        if (!TextUtils.isEmpty(latestReplyText)) {
            return latestReplyText;
        }
        return "";
    }

    // Derives the ajax feedback list URL from the feedback page URL, reusing its query parameters
    private String buildFeedbackAjaxUrl(String pageUrl, String userId) {
        if (TextUtils.isEmpty(pageUrl)) {
            return "";
        }
        // Example: a page URL of the form P/news/feedback?clientid=3&version=5 gives
        // P/news/ajaxfeedback?clientid=3&version=5&userid=<encoded id>&page=1. A path without
        // /news/feedback, or any of the three values missing, gives an empty URL.
        int queryIndex = pageUrl.indexOf('?');
        String path = queryIndex > -1 ? pageUrl.substring(0, queryIndex) : pageUrl;
        int feedbackPathIndex = path.indexOf("/news/feedback");
        if (feedbackPathIndex < 0) {
            return "";
        }

        String basePath = path.substring(0, feedbackPathIndex);
        String clientId = extractQueryParam(pageUrl, "clientid");
        String version = extractQueryParam(pageUrl, "version");
        // The query is consulted for the user id only when userId is empty.
        String resolvedUserId = TextUtils.isEmpty(userId) ? extractQueryParam(pageUrl, "UserId") : userId;
        if (TextUtils.isEmpty(resolvedUserId)) {
            resolvedUserId = extractQueryParam(pageUrl, "userid");
        }

        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(version) || TextUtils.isEmpty(resolvedUserId)) {
            return "";
        }

        // clientid and version are copied as they appear in the page URL; only the user id is
        // URL-encoded here, and only the first page is requested.
        return basePath
                + "/news/ajaxfeedback?clientid=" + clientId
                + "&version=" + version
                + "&userid=" + StringUtils.getURLEncoder(resolvedUserId)
                + "&page=1";
    }

    /**
     * Case-insensitive, first occurrence wins, and the value runs to the next ampersand, e.g. key
     * clientid on ?a=1&ClientId=7&b=2 gives 7. The key goes into the regex unescaped; any failure
     * yields an empty string.
     */
    private String extractQueryParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            Pattern pattern = Pattern.compile("(?i)(?:\\?|&)" + key + "=([^&]+)");
            Matcher matcher = pattern.matcher(url);
            if (matcher.find() && matcher.groupCount() >= 1) {
                String value = matcher.group(1);
                return TextUtils.isEmpty(value) ? "" : value.trim();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Expects an object with a data array. Items are taken in array order, and the first that
     * yields admin content wins; within an item, the last admin entry of its reply array beats the
     * item's own content. Also sets latestReplyConsumeKey to the winner's key; malformed JSON
     * yields an empty string.
     */
    private String extractLatestReplyFromAjaxPayload(String body) {
        if (TextUtils.isEmpty(body)) {
            return "";
        }
        try {
            JSONObject root = new JSONObject(body);
            JSONArray dataArray = root.optJSONArray("data");
            if (dataArray == null || dataArray.length() == 0) {
                return "";
            }
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                // The item's own text counts only if the item itself looks admin-authored.
                String topContent = extractAdminReplyFromJsonObject(item);
                String topConsumeKey = "";
                if (!TextUtils.isEmpty(topContent)) {
                    topConsumeKey = buildReplyConsumeKey(item, topContent, "top");
                }
                String latestReplyInCurrent = "";
                String latestReplyInCurrentKey = "";
                JSONArray replyArray = item.optJSONArray("reply");
                if (replyArray != null) {
                    for (int j = 0; j < replyArray.length(); j++) {
                        JSONObject reply = replyArray.optJSONObject(j);
                        if (reply == null) {
                            continue;
                        }
                        String content = extractReplyContent(reply);
                        // Later matches overwrite earlier ones, so the last admin reply in the
                        // array is kept.
                        if (!TextUtils.isEmpty(content) && isLikelyAdminReply(reply)) {
                            latestReplyInCurrentKey = buildReplyConsumeKey(reply, content, "reply");
                            latestReplyInCurrent = content;
                        }
                    }
                }
                String finalContent = !TextUtils.isEmpty(latestReplyInCurrent) ? latestReplyInCurrent : topContent;
                String finalConsumeKey = !TextUtils.isEmpty(latestReplyInCurrentKey) ? latestReplyInCurrentKey : topConsumeKey;
                if (!TextUtils.isEmpty(finalContent)) {
                    latestReplyConsumeKey = TextUtils.isEmpty(finalConsumeKey) ? finalContent : finalConsumeKey;
                    return finalContent;
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Example: fid 12, time t1, content ok and prefix reply give reply_12_t1_ok; with neither fid
     * nor time, the bare content is the key. Including fid and time lets a new reply with the same
     * words show again after an earlier one was dismissed.
     */
    private String buildReplyConsumeKey(JSONObject replyObj, String content, String prefix) {
        if (replyObj == null) {
            return content;
        }
        String fid = replyObj.optString("fid");
        String time = replyObj.optString("time");
        if (TextUtils.isEmpty(fid) && TextUtils.isEmpty(time)) {
            return content;
        }
        return prefix + "_" + fid + "_" + time + "_" + content;
    }

    /**
     * Tries the story-paragraph scan on the raw body first, then four variants: raw, URL-decoded,
     * with backslash-u escapes decoded, and both. For each variant it runs the story scan, then
     * five regex candidates in fixed priority, then a plain-text keyword search; the first
     * non-empty normalized result wins.
     */
    private String extractLatestFeedbackReply(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }

        String fromStoryBlock = extractLatestReplyFromStoryBlock(html);
        if (!TextUtils.isEmpty(fromStoryBlock)) {
            return fromStoryBlock;
        }

        String safeDecoded = safeUrlDecode(html);
        String unicodeDecoded = decodeUnicodeEscapes(html);
        String unicodeAndUrlDecoded = decodeUnicodeEscapes(safeDecoded);
        String[] inputs = new String[]{
                html,
                safeDecoded,
                unicodeDecoded,
                unicodeAndUrlDecoded
        };

        for (String input : inputs) {
            if (TextUtils.isEmpty(input)) {
                continue;
            }
            String fromCurrentStoryBlock = extractLatestReplyFromStoryBlock(input);
            if (!TextUtils.isEmpty(fromCurrentStoryBlock)) {
                return fromCurrentStoryBlock;
            }

            // JSON-like text: a name field holding a sender keyword, followed within 420
            // characters by a content field whose 2 to 180 non-quote characters are captured; the
            // next pattern does the same for staff-role names.
            String fromSenderJson = tryExtractByPattern(input,
                    "\"(?:nickname|name|user_name|from_name|fromname|author|sender_name)\"\\s*:\\s*\"(?:[^\"]*小雪|怀孕管家小雪)\"[\\s\\S]{0,420}?\"(?:reply_content|reply|content|message|msg|text|comment)\"\\s*:\\s*\"([^\"]{2,180})\"");
            String fromAdminJson = tryExtractByPattern(input,
                    "\"(?:nickname|name|user_name|from_name|fromname|author|sender_name|role_name)\"\\s*:\\s*\"(?:[^\"]*管理员|[^\"]*官方|[^\"]*客服)\"[\\s\\S]{0,420}?\"(?:reply_content|reply|content|message|msg|text|comment)\"\\s*:\\s*\"([^\"]{2,180})\"");
            // Free text: a sender keyword, then within 220 characters one of the listed reply
            // words and an optional colon, capturing up to the next tag, line break or quote.
            String fromSenderText = tryExtractByPattern(input,
                    "(?:怀孕管家)?小雪[\\s\\S]{0,220}?(?:回复|答复|说)[:：\\s]*([^<\\n\\r\\\"]{2,180})");
            String fromAdminText = tryExtractByPattern(input,
                    "(?:管理员|官方|客服)[\\s\\S]{0,220}?(?:回复|答复|说)[:：\\s]*([^<\\n\\r\\\"]{2,180})");
            // Markup: an element whose whole text is the sender name, then the text of an element
            // starting within 240 characters.
            String fromSenderTag = tryExtractByPattern(input,
                    "<[^>]*>\\s*(?:怀孕管家)?小雪\\s*</[^>]*>[\\s\\S]{0,240}?<[^>]*>([^<]{2,180})<");
            // Order sets priority: named senders beat staff roles, JSON beats free text, and the
            // tag pattern comes last.
            String candidates[] = new String[]{fromSenderJson, fromAdminJson, fromSenderText, fromAdminText, fromSenderTag};
            for (String c : candidates) {
                String normalized = normalizeReply(c);
                if (!TextUtils.isEmpty(normalized)) {
                    return normalized;
                }
            }

            // Last resort per variant: strip markup and take the text after the final sender
            // keyword.
            String plainText = Html.fromHtml(input).toString();
            String fallback = extractLatestReplyFromPlainText(plainText);
            if (!TextUtils.isEmpty(fallback)) {
                return fallback;
            }
        }
        return "";
    }

    // Returns the last admin reply found in the page's story_hf paragraphs, else in the whole page text
    private String extractLatestReplyFromStoryBlock(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }

        String latest = "";
        try {
            // Matches p elements whose class list contains the story_hf token, capturing up to 420
            // characters lazily so each paragraph matches separately.
            Pattern storyPattern = Pattern.compile(
                    "<p[^>]*class\\s*=\\s*['\"][^'\"]*\\bstory_hf\\b[^'\"]*['\"][^>]*>([\\s\\S]{1,420}?)</p>",
                    Pattern.CASE_INSENSITIVE);
            Matcher matcher = storyPattern.matcher(html);
            while (matcher.find()) {
                if (matcher.groupCount() < 1) {
                    continue;
                }
                String storyText = Html.fromHtml(matcher.group(1)).toString();
                if (TextUtils.isEmpty(storyText)) {
                    continue;
                }

                // Three patterns in priority order: sender name plus reply word, sender name plus
                // colon or space, then staff role plus reply word.
                String candidate = tryExtractByPattern(storyText,
                        "(?:怀孕管家)?小雪\\s*回复[:：\\s]*([^\\n\\r]{1,220})");
                if (TextUtils.isEmpty(candidate)) {
                    candidate = tryExtractByPattern(storyText,
                            "(?:怀孕管家)?小雪\\s*[:：\\s]+([^\\n\\r]{1,220})");
                }
                if (TextUtils.isEmpty(candidate)) {
                    candidate = tryExtractByPattern(storyText,
                            "(?:管理员|官方|客服)\\s*回复[:：\\s]*([^\\n\\r]{1,220})");
                }

                String normalized = normalizeReply(candidate);
                if (!TextUtils.isEmpty(normalized)) {
                    // Overwriting on each hit keeps the last matching paragraph in document order.
                    latest = normalized;
                }
            }
        } catch (Exception ignored) {
        }

        if (!TextUtils.isEmpty(latest)) {
            return latest;
        }

        // Whole-page fallback: sender replies are scanned first and staff-role replies after, so
        // any staff match overrides a sender match regardless of position.
        String plainText = Html.fromHtml(html).toString();
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        Matcher plainMatcher = Pattern.compile("(?:怀孕管家)?小雪\\s*回复[:：\\s]*([^\\n\\r]{1,220})")
                .matcher(plainText);
        while (plainMatcher.find()) {
            if (plainMatcher.groupCount() < 1) {
                continue;
            }
            String normalized = normalizeReply(plainMatcher.group(1));
            if (!TextUtils.isEmpty(normalized)) {
                latest = normalized;
            }
        }

        Matcher adminStoryMatcher = Pattern.compile("(?:管理员|官方|客服)\\s*回复[:：\\s]*([^\\n\\r]{1,220})")
                .matcher(plainText);
        while (adminStoryMatcher.find()) {
            if (adminStoryMatcher.groupCount() < 1) {
                continue;
            }
            String normalized = normalizeReply(adminStoryMatcher.group(1));
            if (!TextUtils.isEmpty(normalized)) {
                latest = normalized;
            }
        }
        return latest;
    }

    /**
     * Returns the first field, in this order, still non-empty after normalizeReply; optString
     * gives an empty string for an absent key.
     */
    private String extractReplyContent(JSONObject replyObj) {
        if (replyObj == null) {
            return "";
        }
        String[] keys = {"content", "reply_content", "message", "msg", "text", "comment", "desc"};
        for (String key : keys) {
            String value = replyObj.optString(key);
            value = normalizeReply(value);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    private String extractAdminReplyFromJsonObject(JSONObject node) {
        if (node == null) {
            return "";
        }
        if (!isLikelyAdminReply(node)) {
            return "";
        }
        return extractReplyContent(node);
    }

    /**
     * Three tests in turn: any of the isadmin, is_admin or admin flags equal to 1, with a string
     * "1" also accepted since optInt coerces it; a name containing a sender keyword; or role,
     * user_role, identity and type joined and lower-cased containing a staff word, e.g. type
     * CustomerService matches service.
     */
    private boolean isLikelyAdminReply(JSONObject node) {
        if (node == null) {
            return false;
        }

        int admin = node.optInt("isadmin", 0);
        if (admin == 1) {
            return true;
        }
        int isAdmin = node.optInt("is_admin", 0);
        if (isAdmin == 1) {
            return true;
        }
        int adminFlag = node.optInt("admin", 0);
        if (adminFlag == 1) {
            return true;
        }

        // Only the first non-empty name field is checked; later fields are ignored even if they
        // would match.
        String sender = node.optString("nickname");
        if (TextUtils.isEmpty(sender)) {
            sender = node.optString("name");
        }
        if (TextUtils.isEmpty(sender)) {
            sender = node.optString("user_name");
        }
        if (TextUtils.isEmpty(sender)) {
            sender = node.optString("from_name");
        }
        if (TextUtils.isEmpty(sender)) {
            sender = node.optString("sender_name");
        }
        if (!TextUtils.isEmpty(sender)) {
            for (String key : REPLY_SENDER_KEYWORDS) {
                if (sender.contains(key)) {
                    return true;
                }
            }
        }

        String roleText = (node.optString("role") + " "
                + node.optString("user_role") + " "
                + node.optString("identity") + " "
                + node.optString("type")).toLowerCase();
        return roleText.contains("admin")
                || roleText.contains("service")
                || roleText.contains("manager")
                || roleText.contains("客服")
                || roleText.contains("管理员")
                || roleText.contains("官方");
    }

    /**
     * Compiles the regex on every call; case-sensitive, returns group 1 of the first match, or an
     * empty string on no match or a bad pattern.
     */
    private String tryExtractByPattern(String fullText, String regex) {
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(fullText);
            if (matcher.find() && matcher.groupCount() >= 1) {
                return matcher.group(1);
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    // Unescapes and strips markup, removes sender/"reply" prefixes and caps the length at 72 characters
    private String normalizeReply(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // These target escaped two-character sequences such as a backslash followed by n, as found
        // in raw JSON text, not real control characters.
        String normalized = text
                .replace("\\n", " ")
                .replace("\\r", " ")
                .replace("\\t", " ")
                .replace("\\\"", "\"")
                .replace("&nbsp;", " ");
        // fromHtml removes tags and decodes entities before whitespace is collapsed.
        normalized = Html.fromHtml(normalized).toString();
        normalized = normalized.replaceAll("\\s+", " ").trim();

        // Checked in array order, so after the longer name is removed a later keyword can still
        // strip again.
        for (String key : REPLY_SENDER_KEYWORDS) {
            if (normalized.startsWith(key)) {
                normalized = normalized.substring(key.length()).trim();
            }
        }
        // Strips any mix of leading colons, dashes and the reply word, e.g. a reply word followed
        // by a full-width colon loses both.
        while (normalized.startsWith(":") || normalized.startsWith("：") || normalized.startsWith("-") || normalized.startsWith("回复")) {
            if (normalized.startsWith("回复")) {
                normalized = normalized.substring("回复".length()).trim();
                continue;
            }
            normalized = normalized.substring(1).trim();
        }
        // Example: a 100-character reply becomes its first 72 characters plus three dots, 75 in
        // total.
        if (normalized.length() > 72) {
            return normalized.substring(0, 72) + "...";
        }
        return normalized;
    }

    /**
     * Each keyword is tried at its last occurrence, in array order; the first leaving non-empty
     * text wins, so the full name beats the short one even when the short one appears later.
     */
    private String extractLatestReplyFromPlainText(String plainText) {
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        for (String key : REPLY_SENDER_KEYWORDS) {
            int idx = plainText.lastIndexOf(key);
            if (idx < 0) {
                continue;
            }
            String candidate = normalizeReply(plainText.substring(idx + key.length()));
            if (!TextUtils.isEmpty(candidate)) {
                return candidate;
            }
        }
        return "";
    }

    /**
     * Skips text without a percent sign; a malformed escape makes URLDecoder throw and the input
     * comes back unchanged. Plus signs become spaces when decoding.
     */
    private String safeUrlDecode(String text) {
        if (TextUtils.isEmpty(text) || text.indexOf('%') < 0) {
            return text;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception ignored) {
            return text;
        }
    }

    /**
     * Replaces a backslash, u and four hex digits with that UTF-16 unit, e.g. the digits 0041
     * become A.
     */
    private String decodeUnicodeEscapes(String text) {
        if (TextUtils.isEmpty(text) || text.indexOf("\\u") < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // i + 5 < length guarantees four characters after the u; invalid hex fails parsing,
            // the backslash is copied as is, and scanning resumes at the next character.
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u') {
                String hex = text.substring(i + 2, i + 6);
                try {
                    int code = Integer.parseInt(hex, 16);
                    sb.append((char) code);
                    i += 6;
                    continue;
                } catch (Exception ignored) {
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
