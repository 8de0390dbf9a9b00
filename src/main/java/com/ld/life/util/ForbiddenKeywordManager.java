/*
 * Process-wide singleton that keeps a forbidden-keyword list in memory, backed by JSON plus an
 * update time stored through SharedPreUtil. isForbidden loads the local cache lazily and hands a
 * copy to ForbiddenKeywordMatcher. runAfterReady defers actions until the list is non-empty or one
 * server sync has finished. A sync sends a GET through VolleyUtils whose callback runs
 * parseSyncPayload → applyServerResult → persist. finishSync then clears syncing, sets
 * syncCompleted and runs the queued actions outside the lock. The mutable state (cachedList,
 * afterReady, syncing, syncCompleted) is guarded by the instance monitor.
 */
package com.ld.life.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ld.life.app.URLManager;
import com.ld.life.bean.forbidden.ForbiddenKeyword;
import com.ld.life.bean.forbidden.ForbiddenKeywordsData;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 敏感词：从服务端同步词库，并按服务端 updatetime 决定是否覆盖本地缓存。
 * 敏感提示见 {@link #getSensitiveHint()}；需要词库就绪后再校验时用 {@link #runAfterReady}。
 * <p>
 * 更新判定（{@link #shouldReplaceLocal}）：
 * <ol>
 *   <li>若本地或服务端 updatetime 为空，或本地/服务端时间不一致 → 写入缓存并更新时间。</li>
 *   <li>仅当两者 updatetime 相同且均非空时，视为无更新，沿用本地词库，不重复写入。</li>
 * </ol>
 * </p>
 */
public class ForbiddenKeywordManager {

    private static final String SENSITIVE_HINT = "内容包含敏感信息，请修改后重试";

    private static ForbiddenKeywordManager instance;

    private final Gson gson = new Gson();
    private final List<ForbiddenKeyword> cachedList = new ArrayList<>();
    private final List<Runnable> afterReady = new ArrayList<>();
    private boolean syncing;
    private boolean syncCompleted;

    public static ForbiddenKeywordManager getInstance() {
        if (instance == null) {
            synchronized (ForbiddenKeywordManager.class) {
                if (instance == null) {
                    instance = new ForbiddenKeywordManager();
                }
            }
        }
        return instance;
    }

    /** 敏感提示文案。 */
    public static String getSensitiveHint() {
        return SENSITIVE_HINT;
    }

    /**
     * 本地与线上词库的更新判断。
     *
     * @return true 表示需要更新本地缓存；false 表示继续使用现有本地词库。
     */
    public static boolean shouldReplaceLocal(String localUpdatetime, String serverUpdatetime) {
        // Both values are trimmed before comparing, so "v1" and " v1 " count as unchanged (false).
        // An empty value on either side forces replacement.
        if (serverUpdatetime == null || serverUpdatetime.trim().isEmpty()) {
            return true;
        }
        if (localUpdatetime == null || localUpdatetime.trim().isEmpty()) {
            return true;
        }
        return !localUpdatetime.trim().equals(serverUpdatetime.trim());
    }

    /**
     * Returns null for blank or unparseable input. Otherwise it returns the code, the update time
     * (or "" when there is no data), and a list that is never null.
     */
    public static SyncPayload parseSyncPayload(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            JsonObject root = parseRootObject(json.trim());
            if (root == null) {
                return null;
            }
            // A missing or null code reads as 0 and a non-numeric code as -1. applyServerResult
            // later rejects -1.
            int code = readCode(root);
            ForbiddenKeywordsData data = extractKeywordData(root);
            String updatetime = data == null ? "" : data.getUpdatetime();
            List<ForbiddenKeyword> list = data == null ? new ArrayList<>() : data.getList();
            if (list == null) {
                list = new ArrayList<>();
            }
            // Code 1 always yields an empty list, whatever the data node held.
            if (code == 1) {
                list = new ArrayList<>();
            }
            return new SyncPayload(code, updatetime, list);
        } catch (Exception e) {
            return null;
        }
    }

    /** 解析返回值根对象：支持明文 JSON 或整包 DES 加密。 */
    private static JsonObject parseRootObject(String input) {
        // Plain JSON is tried first. Only when that fails is the whole body passed through
        // DESUtil.decryptText and parsed again.
        JsonObject root = asJsonObject(input);
        if (root != null) {
            return root;
        }
        try {
            String decrypted = DESUtil.decryptText(input);
            return asJsonObject(decrypted);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject asJsonObject(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        // The prefix check skips the parser for anything that is not an object, so JSON arrays and
        // bare strings return null here.
        if (!t.startsWith("{")) {
            return null;
        }
        try {
            JsonElement el = JsonParser.parseString(t);
            if (el != null && el.isJsonObject()) {
                return el.getAsJsonObject();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static int readCode(JsonObject root) {
        if (root == null || !root.has("code") || root.get("code").isJsonNull()) {
            return 0;
        }
        try {
            // Accepts a numeric code, or falls back to a string such as " 1 " → 1. Something like
            // "abc" → -1.
            return root.get("code").getAsInt();
        } catch (Exception e) {
            try {
                return Integer.parseInt(root.get("code").getAsString().trim());
            } catch (Exception e2) {
                return -1;
            }
        }
    }

    private static ForbiddenKeywordsData extractKeywordData(JsonObject root) {
        if (root == null) {
            return null;
        }
        // A flat body (a list, or an updatetime with no data member) is treated as the data
        // itself. Otherwise the "data" member is resolved, and a missing member gives null.
        if (root.has("list") || (root.has("updatetime") && !root.has("data"))) {
            return resolveData(root);
        }
        return resolveData(root.get("data"));
    }

    /**
     * 解析 data 节点：支持明文 JSON、整包 DES、或双重序列化（字符串内再含 JSON/DES）。
     */
    private static ForbiddenKeywordsData resolveData(JsonElement dataEl) {
        if (dataEl == null || dataEl.isJsonNull()) {
            return null;
        }
        Gson g = new Gson();
        // A bare array becomes a ForbiddenKeywordsData with only its list set, so no update time
        // is read from it.
        if (dataEl.isJsonArray()) {
            ForbiddenKeywordsData d = new ForbiddenKeywordsData();
            d.setList(g.fromJson(dataEl, new TypeToken<ArrayList<ForbiddenKeyword>>() {
            }.getType()));
            return d;
        }
        if (dataEl.isJsonObject()) {
            JsonObject obj = dataEl.getAsJsonObject();
            // An object holding list or updatetime is mapped directly. An object holding only a
            // nested data member is unwrapped recursively, to any depth.
            if (obj.has("list") || obj.has("updatetime")) {
                return g.fromJson(obj, ForbiddenKeywordsData.class);
            }
            if (obj.has("data")) {
                return resolveData(obj.get("data"));
            }
            return g.fromJson(obj, ForbiddenKeywordsData.class);
        }
        // Any primitive is read as a string. Text that doesn't already look like JSON is
        // decrypted, must then start with { or [, and is parsed and resolved again.
        String raw = dataEl.getAsString();
        if (raw == null || raw.trim().length() == 0) {
            return null;
        }
        String s = raw.trim();
        if (!s.startsWith("{") && !s.startsWith("[")) {
            try {
                s = DESUtil.decryptText(raw);
            } catch (Exception e) {
                return null;
            }
        }
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (!s.startsWith("{") && !s.startsWith("[")) {
            return null;
        }
        try {
            JsonElement inner = JsonParser.parseString(s);
            return resolveData(inner);
        } catch (Exception e) {
            return null;
        }
    }

    /** 从本地缓存加载词库到内存；实际 UI 拦截应调用 {@link #runAfterReady}。 */
    public synchronized void loadFromLocal() {
        // The list is cleared before reading, so a blank or corrupt stored JSON leaves the
        // in-memory list empty instead of stale.
        cachedList.clear();
        String json = SharedPreUtil.getInstance().getForbiddenKeywordsJson();
        if (json == null || json.trim().length() == 0) {
            return;
        }
        try {
            List<ForbiddenKeyword> list = gson.fromJson(json,
                    new TypeToken<ArrayList<ForbiddenKeyword>>() {
                    }.getType());
            if (list != null) {
                cachedList.addAll(list);
            }
        } catch (Exception ignored) {
        }
    }

    public synchronized boolean isForbidden(String content) {
        // While the list is empty, every call re-reads the stored JSON.
        if (cachedList.isEmpty()) {
            loadFromLocal();
        }
        return ForbiddenKeywordMatcher.isForbidden(content, snapshot());
    }

    public boolean isForbiddenJoined(String... parts) {
        return isForbidden(ForbiddenKeywordMatcher.join(parts));
    }

    public boolean isReady() {
        synchronized (this) {
            if (cachedList.isEmpty()) {
                loadFromLocal();
            }
            // A finished sync counts as ready even with no words, so queued checks never wait
            // forever on an empty word list.
            return !cachedList.isEmpty() || syncCompleted;
        }
    }

    /**
     * 词库就绪后再执行校验。本地已有词或同步已完成时立即执行；否则等待同步结束后执行。
     */
    public void runAfterReady(Runnable action) {
        if (action == null) {
            return;
        }
        boolean runNow;
        synchronized (this) {
            if (cachedList.isEmpty()) {
                loadFromLocal();
            }
            if (!cachedList.isEmpty() || syncCompleted) {
                runNow = true;
            } else {
                // The action is queued under the lock and a sync is started only if none is
                // running. The action later runs on the thread that delivers the network callback.
                afterReady.add(action);
                runNow = false;
                if (!syncing) {
                    startSyncLocked();
                }
            }
        }
        // Run outside the synchronized block so the caller's code never executes while holding
        // this monitor.
        if (runNow) {
            action.run();
        }
    }

    public void syncFromServer() {
        synchronized (this) {
            // Only one request is in flight at a time. A call after an earlier sync finished still
            // starts a fresh request.
            if (syncing) {
                return;
            }
            if (cachedList.isEmpty()) {
                loadFromLocal();
            }
            startSyncLocked();
        }
    }

    /**
     * Both callers invoke this while holding the monitor, and syncing is set before the request is
     * issued so concurrent callers see it.
     */
    private void startSyncLocked() {
        syncing = true;
        String url = URLManager.getInstance().getURLForbiddenKeywords();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                try {
                    // finally guarantees finishSync runs even if parsing or persisting throws, so
                    // queued actions are not left waiting.
                    applyServerResult(s);
                } finally {
                    finishSync();
                }
            }

            @Override
            public void errorMsg(String string) {
                // A network error also marks the sync completed, so waiting actions run against
                // whatever local list exists.
                finishSync();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    private void finishSync() {
        List<Runnable> callbacks;
        synchronized (this) {
            syncing = false;
            syncCompleted = true;
            // The queue is copied and cleared under the lock, then the callbacks run outside it.
            // An action that re-enters runAfterReady therefore cannot deadlock, or be run twice.
            callbacks = new ArrayList<>(afterReady);
            afterReady.clear();
        }
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).run();
        }
    }

    void applyServerResult(String body) {
        SyncPayload payload = parseSyncPayload(body);
        if (payload == null) {
            Log.i("ForbiddenKW", "parse failed, keep local cache");
            return;
        }
        // Only codes 0 and 1 are accepted; -1 from a bad code and any other value leave the cache
        // untouched.
        if (payload.code != 0 && payload.code != 1) {
            Log.i("ForbiddenKW", "unexpected code=" + payload.code);
            return;
        }
        boolean serverTimeEmpty = payload.updatetime == null || payload.updatetime.trim().isEmpty();
        // Code 0 with no words and no update time is ignored to protect the local list. By
        // contrast, code 1 with a blank time passes shouldReplaceLocal and persists an empty list.
        if (payload.code == 0 && payload.list.isEmpty() && serverTimeEmpty) {
            Log.i("ForbiddenKW", "empty payload without updatetime, keep local cache");
            return;
        }
        String localTime = SharedPreUtil.getInstance().getForbiddenKeywordsUpdateTime();
        if (!shouldReplaceLocal(localTime, payload.updatetime)) {
            Log.i("ForbiddenKW", "updatetime unchanged, size=" + cachedList.size());
            return;
        }
        // persist replaces the in-memory list and both stored values, so a later loadFromLocal
        // sees the same data.
        persist(payload.list, payload.updatetime);
        Log.i("ForbiddenKW", "updated size=" + cachedList.size() + " time=" + payload.updatetime);
    }

    private synchronized void persist(List<ForbiddenKeyword> list, String updatetime) {
        cachedList.clear();
        if (list != null) {
            cachedList.addAll(list);
        }
        SharedPreUtil.getInstance().setForbiddenKeywordsJson(gson.toJson(cachedList));
        SharedPreUtil.getInstance().setForbiddenKeywordsUpdateTime(
                updatetime == null ? "" : updatetime);
    }

    /**
     * The copy lets the matcher iterate without holding the monitor while a sync may replace
     * cachedList.
     */
    private synchronized List<ForbiddenKeyword> snapshot() {
        return new ArrayList<>(cachedList);
    }

    public static final class SyncPayload {
        public final int code;
        public final String updatetime;
        public final List<ForbiddenKeyword> list;

        SyncPayload(int code, String updatetime, List<ForbiddenKeyword> list) {
            this.code = code;
            this.updatetime = updatetime;
            // A null list is normalised to an empty one, so callers can call isEmpty() on it
            // directly.
            this.list = list == null ? new ArrayList<ForbiddenKeyword>() : list;
        }
    }
}
