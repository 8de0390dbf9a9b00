/*
 * Wraps one private SharedPreferences file named "user" as a long set of typed accessors for
 * account, cycle, pregnancy, advertising, floating-layer and upload draft data. Each setter stores
 * a string under a fixed key through saveToSharedSmall, which commits at once. Each getter reads
 * through getValByKeyFromShared and gets the empty string when the key is absent. The Android
 * context sits in a static field, so setContext or the Context constructor must run before any
 * read or write. A few accessors carry logic of their own: per-phoneOrSelf sets of deleted cycle
 * start times kept as comma-joined text, a "1"/"0" pending-upload flag, pop counters incremented
 * in place, a version code parsed with a -1 fallback, and baby image caching for a widget.
 */
package com.ld.life.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ld.life.app.URLManager;
import com.ld.life.widget.WidgetDataSync;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Instances hold no state of their own; every method reaches the file through the static context,
 * so any instance, singleton or not, sees the same values.
 */
public class SharedPreUtil {

    /**
     * Filled lazily by getInstance; it is public and non-final, so code elsewhere can replace it
     * and change what getInstance returns.
     */
    public static SharedPreUtil sharedPreUtil;

    // 生理期用户手动删除的记录开始时间集合（逗号分隔），按 phoneOrSelf 后缀区分
    private static final String MENS_DELETED_TIMES_KEY_PREFIX = "mens_deleted_times_";
    // 生理期是否存在待上传的本地记录
    private static final String MENS_PENDING_UPLOAD_KEY_PREFIX = "mens_pending_upload:";

    /**
     * Leaves the static context untouched; an instance built this way only works once a context
     * has been set by setContext or by the Context constructor.
     */
    public SharedPreUtil() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check, under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static SharedPreUtil getInstance() {
        if (sharedPreUtil == null) {
            synchronized (SharedPreUtil.class) {
                if (sharedPreUtil == null) {
                    sharedPreUtil = new SharedPreUtil();
                }
            }
        }
        return sharedPreUtil;
    }

    /**
     * Static, so the last context passed to the constructor or to setContext applies to every
     * instance; while it is null, any getter or setter throws NullPointerException at
     * getSharedPreferences.
     */
    private static Context context;

    /**
     * Sets the shared static context as a side effect, replacing any earlier one for all
     * instances, including the singleton.
     */
    public SharedPreUtil(Context context) {
        SharedPreUtil.context = context;
    }

    /**
     * Lets code that got the instance from getInstance supply the context it lacks; call it before
     * the first read or write.
     */
    public void setContext(Context context) {
        SharedPreUtil.context = context;
    }

    /**
     * Bulk write that uses only the first map of the list, so a non-null list must hold at least
     * one element. A null list still commits an empty edit. Example: [{usid=u1, token=null}]
     * writes usid and leaves any stored token as it was.
     */
    public void saveToShared(List<Map<String, String>> arraySource) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        //获取到返回的map
        if (arraySource != null) for (Map.Entry<String, String> entry : arraySource.get(0).entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Skipping null values matters here: putString with a null value removes the key
            // instead of storing anything.
            if (key == null || value == null)
                continue;

            editor.putString(key, value);
        }
        // commit writes synchronously on the calling thread, and its boolean result is dropped, so
        // a failed write goes unreported.
        editor.commit();
    }

    /**
     * Single-key write behind nearly every setter below; each call opens its own editor and
     * commits at once. A null value removes the key, after which getters return the empty string.
     */
    public void saveToSharedSmall(String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key yields the empty string, so callers cannot tell an unset key from one saved as
     * empty.
     */
    public String getValByKeyFromShared(String key) {
        String resultValue = "";
        SharedPreferences sp;
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        resultValue = sp.getString(key, "");
        return resultValue;
    }

    //设备默认号
    public void setDefaultId(String defaultId) {
        saveToSharedSmall("deviceDefault", defaultId);
    }

    public String getDefaultId() {
        return getValByKeyFromShared("deviceDefault");
    }

    //设备token
    public void setDeviceToken(String token) {
        // Stored under DeviceToken, separate from the "token" key that setToken writes; the two
        // values are independent.
        saveToSharedSmall("DeviceToken", token);
    }

    public String getDeviceToken() {
        return getValByKeyFromShared("DeviceToken");
    }

    //每日分析时间
    public void setEverydayAnalyticTime(String everydayTimeAnalytic) {
        saveToSharedSmall("EverydayAnalyticTime", everydayTimeAnalytic);
    }

    public String getEverydayAnalyticTime() {
        return getValByKeyFromShared("EverydayAnalyticTime");
    }

    //购物最后分析次数
    public void setShopBuyAnalytic(String count) {
        saveToSharedSmall("ShopBuyAnalytic", count);
    }

    public String getShopBuyAnalytic() {
        return getValByKeyFromShared("ShopBuyAnalytic");
    }

    //怀孕时间
    public void savePre(Date date) {
        // The Date is turned into text by StringUtils.getYyyyMmDdFromDate. savePreStr and setPre
        // write the same key with the string exactly as given, so getPre returns the last write in
        // whatever format that write used.
        saveToSharedSmall("preg_date", StringUtils.getYyyyMmDdFromDate(date));
    }

    public void savePreStr(String time) {
        saveToSharedSmall("preg_date", time);
    }

    public void setPre(String value) {
        saveToSharedSmall("preg_date", value);
    }

    public String getPre() {
        return getValByKeyFromShared("preg_date");
    }

    //排卵时间
    public void setOvuTime(String value) {
        saveToSharedSmall("OvuTime", value);
    }

    public String getOvuTime() {
        return getValByKeyFromShared("OvuTime");
    }

    //月经周期
    public void saveMenstruationCycle(String cycle) {
        saveToSharedSmall("menstruation_cycle", cycle);
    }

    public String getMenstruationCycle() {
        return getValByKeyFromShared("menstruation_cycle");
    }

    //月经天数
    public void saveMenstruationDays(String day) {
        saveToSharedSmall("menstruation_days", day);
    }

    public String getMenstruationDay() {
        return getValByKeyFromShared("menstruation_days");
    }

    //月经开始日期
    public void setMenstruationTime(Date date) {
        // Shares its key with setMenstruationTimeStr; this form converts through
        // StringUtils.getYyyyMmDdFromDate, while the String form stores its argument unchanged.
        saveToSharedSmall("menstruation_time", StringUtils.getYyyyMmDdFromDate(date));
    }

    public void setMenstruationTimeStr(String time) {
        saveToSharedSmall("menstruation_time", time);
    }

    public String getMenstruationTime() {
        return getValByKeyFromShared("menstruation_time");
    }

    /** 生理期：用户手动删除的记录开始时间的存储 key（用 phoneOrSelf 区分） */
    private static String mensDeletedTimesKey(String phoneOrSelf) {
        // A null and an empty phoneOrSelf map to the same key, the bare prefix; each other
        // phoneOrSelf value keeps its own set.
        return MENS_DELETED_TIMES_KEY_PREFIX + (phoneOrSelf != null ? phoneOrSelf : "");
    }

    /** 获取用户手动删除的生理期记录开始时间集合 */
    public Set<String> getMensDeletedStartTimes(String phoneOrSelf) {
        // LinkedHashSet keeps the stored order, so a later rewrite puts existing entries back in
        // the same sequence, with new ones appended.
        Set<String> result = new LinkedHashSet<>();
        String stored = getValByKeyFromShared(mensDeletedTimesKey(phoneOrSelf));
        // An unset or cleared key yields an empty, modifiable set.
        if (stored == null || stored.isEmpty()) return result;
        // Splits on commas and drops empty pieces, so stray commas as in "A,,B" still give {A, B}.
        // A time that itself contains a comma cannot round-trip and comes back as separate
        // entries.
        for (String t : stored.split(",")) {
            if (t != null && !t.isEmpty()) result.add(t);
        }
        return result;
    }

    /** 保存用户手动删除的生理期记录开始时间集合（覆盖某 key 下全量数据） */
    public void setMensDeletedStartTimes(String phoneOrSelf, Set<String> set) {
        // A null or empty set clears the key by storing the empty string, which reads back as an
        // empty set.
        if (set == null || set.isEmpty()) {
            saveToSharedSmall(mensDeletedTimesKey(phoneOrSelf), "");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String t : set) {
            // Null and empty entries are dropped so the joined text never holds an empty slot; a
            // set holding only such entries is stored as the empty string.
            if (t == null || t.isEmpty()) continue;
            // The comma goes only between entries: {A, B} becomes "A,B".
            if (sb.length() > 0) sb.append(',');
            sb.append(t);
        }
        saveToSharedSmall(mensDeletedTimesKey(phoneOrSelf), sb.toString());
    }

    /** 将新的开始时间加入已删除集合并持久化 */
    public void addMensDeletedStartTimes(String phoneOrSelf, Collection<String> startTimes) {
        // Nothing to add means no read and no write.
        if (startTimes == null || startTimes.isEmpty()) return;
        Set<String> existing = getMensDeletedStartTimes(phoneOrSelf);
        boolean changed = false;
        for (String t : startTimes) {
            // existing.add returns false for duplicates, so changed turns true only when at least
            // one new time goes in. Example: stored "A,B" plus [B, C] writes "A,B,C", while [A]
            // alone writes nothing.
            if (t != null && !t.isEmpty() && existing.add(t)) changed = true;
        }
        if (changed) setMensDeletedStartTimes(phoneOrSelf, existing);
    }

    // 单条加入删除记录
    public void addMensDeletedStartTime(String phoneOrSelf, String startTime) {
        if (startTime == null || startTime.isEmpty()) return;
        Set<String> existing = getMensDeletedStartTimes(phoneOrSelf);
        // Writes back only when the time was not already present, so repeated calls with the same
        // value cost one read each and no commit.
        if (existing.add(startTime)) setMensDeletedStartTimes(phoneOrSelf, existing);
    }

    // 单条从删除记录中移除
    public void removeMensDeletedStartTime(String phoneOrSelf, String startTime) {
        if (startTime == null || startTime.isEmpty()) return;
        Set<String> existing = getMensDeletedStartTimes(phoneOrSelf);
        // Writes back only when the time was present; removing the last entry stores the empty
        // string through setMensDeletedStartTimes.
        if (existing.remove(startTime)) setMensDeletedStartTimes(phoneOrSelf, existing);
    }

    /** 清除该 key 下已删除记录 */
    public void clearMensDeletedStartTimes(String phoneOrSelf) {
        // Has the same effect as setMensDeletedStartTimes with an empty set.
        saveToSharedSmall(mensDeletedTimesKey(phoneOrSelf), "");
    }

    /** 获取“待上传”标记 */
    public boolean isMensPendingUpload(String phoneOrSelf) {
        // Only the exact string "1" counts as pending; a missing key reads as empty and, like "0",
        // gives false. This key puts a colon after its prefix, and a null phoneOrSelf becomes the
        // empty suffix.
        return "1".equals(getValByKeyFromShared(MENS_PENDING_UPLOAD_KEY_PREFIX + (phoneOrSelf != null ? phoneOrSelf : "")));
    }

    /** 设置“待上传”标记 */
    public void setMensPendingUpload(String phoneOrSelf, boolean pending) {
        // Stores "1" or "0" rather than removing the key, so clearing the flag still leaves an
        // entry in the file.
        saveToSharedSmall(MENS_PENDING_UPLOAD_KEY_PREFIX + (phoneOrSelf != null ? phoneOrSelf : ""), pending ? "1" : "0");
    }

    //宝宝性别
    public void setBabySex(String babySex) {
        // Routed through getInstance(), which writes to the same file as a direct call because the
        // context is static.
        getInstance().saveToSharedSmall("baby_sex", babySex);
    }

    public String getBabySex() {
        // An unset or empty value is reported as "0"; otherwise the file is read a second time to
        // get the returned value.
        if (getValByKeyFromShared("baby_sex").equals("")) {
            return "0";
        } else {
            return getValByKeyFromShared("baby_sex");
        }
    }

    //怀孕状态
    public void setPregUserStatus(String pregUserStatus) {
        // The value is read back by getPreUserStatus from the preg_status key.
        getInstance().saveToSharedSmall("preg_status", pregUserStatus);
    }

    public String getPreUserStatus() {
        return getValByKeyFromShared("preg_status");
    }

    //用户标记
    public void setUserMarks(String userMarks) {
        saveToSharedSmall("UserMarks", userMarks);
    }

    public String getUserMarks() {
        return getValByKeyFromShared("UserMarks");
    }

    //用户手机绑定 只保存
    public void setUserBindPhone(String phone) {
        saveToSharedSmall("UserBindPhone", phone);
    }

    public String getUserBindPhone() {
        return getValByKeyFromShared("UserBindPhone");
    }

    //接口配置
    public String getApiConfig() {
        return getValByKeyFromShared("ApiConfig");
    }

    public void setApiConfig(String data) {
        // The string is stored as given; no parsing or checking happens here, so getApiConfig
        // returns exactly what the last caller passed.
        saveToSharedSmall("ApiConfig", data);
    }

    //获得七牛当前配置
    public String getApiQiNiu() {
        return getValByKeyFromShared("ApiQiNiu");
    }

    public void setApiQiNiu(String data) {
        saveToSharedSmall("ApiQiNiu", data);
    }

    public String getApiChange() {
        return getValByKeyFromShared("ApiChange");
    }

    public void saveApiChange(String data) {
        saveToSharedSmall("ApiChange", data);
    }

    public String getQuanziApiChange() {
        return getValByKeyFromShared("QuanziApiChange");
    }

    public void saveQuanziApiChange(String data) {
        saveToSharedSmall("QuanziApiChange", data);
    }

    public String getFeedBack() {
        return getValByKeyFromShared("feedBack");
    }

    public void saveFeedBack(String data) {
        saveToSharedSmall("feedBack", data);
    }

    //保存身高体重接口地址
    public void setBabyHeightWeightApi(String url) {
        saveToSharedSmall("BabyHeightWeightApi", url);
    }

    public String getBabyHeightWeightApi() {
        return getValByKeyFromShared("BabyHeightWeightApi");
    }

    //广告自营网址
    public void setAdComSelfUrl(String url) {
        saveToSharedSmall("AdComSelfUrl", url);
    }

    public String getAdComSelfUrl() {
        return getValByKeyFromShared("AdComSelfUrl");
    }

    //视频上传大小限制（MB）
    public String getVideoLimit() {
        return getValByKeyFromShared("videoLimitMB");
    }

    public void saveVideoLimit(int videoLimit) {
        // Stored as decimal text, so getVideoLimit returns a String that callers must parse, and
        // the empty string if nothing was saved.
        saveToSharedSmall("videoLimitMB", videoLimit + "");
    }

    //保存登录手机号
    public void setPhone(String loginPhone) {
        // Like the other getInstance() setters, this behaves the same as calling saveToSharedSmall
        // directly.
        getInstance().saveToSharedSmall("loginPhone", loginPhone);
    }

    public String getLoginPhone() {
        return getValByKeyFromShared("loginPhone");
    }

    //登录密码：只存其 SHA-256 摘要，不存明文
    public void setPw(String loginPw) {
        // What is stored is whatever URLManager.sha256Hex returns for the input, so getLoginPw
        // never returns the string passed here.
        getInstance().saveToSharedSmall("loginPw", URLManager.sha256Hex(loginPw));
    }

    public String getLoginPw() {
        return getValByKeyFromShared("loginPw");
    }

    // usid
    public void setUsid(String usid) {
        getInstance().saveToSharedSmall("usid", usid);
    }

    public String getUsid() {
        return getValByKeyFromShared("usid");
    }

    //token
    public void setToken(String token) {
        getInstance().saveToSharedSmall("token", token);
    }

    public String getToken() {
        return getValByKeyFromShared("token");
    }

    // 地址
    public void setAddress(String address) {
        saveToSharedSmall("address", address);
    }

    public String getAddress() {
        return getValByKeyFromShared("address");
    }

    //ismenses
    public void setIsMenses(String ismenses) {
        saveToSharedSmall("ismenses", ismenses);
    }

    public String getIsMenses() {
        return getValByKeyFromShared("ismenses");
    }

    //生理期开始时间
    public void setMensStartTime(String time) {
        saveToSharedSmall("mensStartTime", time);
    }

    public String getMensStartTime() {
        return getValByKeyFromShared("mensStartTime");
    }

    //首页商品控制
    public void setHomeProductControl(int homeProductControl) {
        // Int setters such as this one store decimal text; the matching getters return it unparsed
        // and give the empty string when unset.
        saveToSharedSmall("homeProductControl", homeProductControl + "");
    }

    public String getHomeProductControl() {
        return getValByKeyFromShared("homeProductControl");
    }

    //是否显示商店
    public void setShopControl(int shopControl) {
        saveToSharedSmall("shopControl", shopControl + "");
    }

    public String getShopControl() {
        return getValByKeyFromShared("shopControl");
    }

    //某个栏目跳过弹出
    public void setCateJump(int catejump) {
        saveToSharedSmall("cateJump", catejump + "");
    }

    public String getCateJump() {
        return getValByKeyFromShared("cateJump");
    }

    //跳过的栏目属性
    public void setCateJumpTitle(String catejumptitle) {
        saveToSharedSmall("cateJumpTitle", catejumptitle);
    }

    public String getCateJumpTitle() {
        return getValByKeyFromShared("cateJumpTitle");
    }

    //进入栏目 所有问题 是否可见
    public void setCateJumpMore(int cateJumpMore) {
        saveToSharedSmall("cateJumpMore", cateJumpMore + "");
    }

    public String getCateJumpMore() {
        return getValByKeyFromShared("cateJumpMore");
    }

    //优惠券类型
    public void setCouponsType(int couponsType) {
        saveToSharedSmall("couponsType", couponsType + "");
    }

    public String getCouponsType() {
        return getValByKeyFromShared("couponsType");
    }

    // 商店客服电话
    public void setShopKefuPhone(String phone) {
        saveToSharedSmall("shopKefuPhone", phone);
    }

    public String getShopKefuPhone() {
        return getValByKeyFromShared("shopKefuPhone");
    }

    //保存浮层全部数据
    public void setFucengJson(String json) {
        saveToSharedSmall("fucengJson", json);
    }

    public String getFucengJson() {
        return getValByKeyFromShared("fucengJson");
    }

    //浮层显示时间保存 切换日期控制浮层
    public void setFucengDayTime(String fucengDayTime) {
        saveToSharedSmall("fucengDayTime", fucengDayTime);
    }

    public String getFucengDayTime() {
        return getValByKeyFromShared("fucengDayTime");
    }

    //浮层当天弹出次数
    public void setFucengPopCount() {
        // Read-increment-write counter: an unset or empty value starts at 1, otherwise the stored
        // number plus one, so "2" becomes "3". A non-numeric stored value makes Integer.parseInt
        // throw NumberFormatException.
        String count = getValByKeyFromShared("fucengPopCount");
        if (StringUtils.isEmpty(count)) {
            saveToSharedSmall("fucengPopCount", 1 + "");
        } else {
            int popCount = Integer.parseInt(count);
            popCount++;
            saveToSharedSmall("fucengPopCount", popCount + "");
        }
    }

    public String getFucengPopCount() {
        return getValByKeyFromShared("fucengPopCount");
    }

    public void setFucengPopCountReset() {
        // Resets to "0" rather than clearing, so the next increment gives "1", the same as
        // starting from unset.
        saveToSharedSmall("fucengPopCount", 0 + "");
    }

    //浮层是否点击
    public void setFucengIsClick() {
        // Marks the click with "1"; setFucengIsClickReset stores the empty string, which reads the
        // same as never set.
        saveToSharedSmall("fucengIsClick", 1 + "");
    }

    public String getFucengIsClick() {
        return getValByKeyFromShared("fucengIsClick");
    }

    public void setFucengIsClickReset() {
        saveToSharedSmall("fucengIsClick", "");
    }

    //浮层版本号
    public void setFucengVersion(String fucengVersion) {
        saveToSharedSmall("fucengVersion", fucengVersion);
    }

    public String getFucengVersion() {
        return getValByKeyFromShared("fucengVersion");
    }

    //App控制desc
    public void setAppDesc(String appDesc) {
        saveToSharedSmall("appDesc", appDesc);
    }

    public String getAppDesc() {
        return getValByKeyFromShared("appDesc");
    }

    //商店tab气泡图标
    public void setTabShopImage(int tabShopImage) {
        saveToSharedSmall("tabShopImage", tabShopImage + "");
    }

    public String getTabShopImage() {
        return getValByKeyFromShared("tabShopImage");
    }

    //商店tab气泡点击时间
    public void setTabShopImageClickTime(String tabShopImageClickTime) {
        saveToSharedSmall("TabShopImageClickTime", tabShopImageClickTime);
    }

    public String getTabShopImageClickTime() {
        return getValByKeyFromShared("TabShopImageClickTime");
    }

    //保存主题详情广告
    public void setAdTopicDetail(String adTopicDetail) {
        saveToSharedSmall("adTopicDetail", adTopicDetail);
    }

    public String getAdTopicDetail() {
        return getValByKeyFromShared("adTopicDetail");
    }

    //保存配置信息 修改时间
    public void setConfigUpdateTime(String time) {
        saveToSharedSmall("ConfigUpdateTime", time);
    }

    public String getConfigUpdateTime() {
        return getValByKeyFromShared("ConfigUpdateTime");
    }

    //保存屏蔽词列表（json）
    public void setForbiddenKeywordsJson(String json) {
        // Null becomes the empty string, so a null argument stores an empty value instead of
        // removing the key; either way the getter returns the empty string.
        saveToSharedSmall("ForbiddenKeywordsJson", json == null ? "" : json);
    }

    public String getForbiddenKeywordsJson() {
        return getValByKeyFromShared("ForbiddenKeywordsJson");
    }

    //保存屏蔽词列表更新时间
    public void setForbiddenKeywordsUpdateTime(String updateTime) {
        // Same null handling as setForbiddenKeywordsJson, on its own key.
        saveToSharedSmall("ForbiddenKeywordsUpdateTime", updateTime == null ? "" : updateTime);
    }

    public String getForbiddenKeywordsUpdateTime() {
        return getValByKeyFromShared("ForbiddenKeywordsUpdateTime");
    }

    //保存配置信息json
    public void setAllConfigJson(String json) {
        saveToSharedSmall("AllConfigJson", json);
    }

    public String getAllConfigJson() {
        return getValByKeyFromShared("AllConfigJson");
    }

    //保存AllConfig 写入时的版本号，未保存或无法解析时返回 -1
    public void setAllConfigSavedVersionCode(int versionCode) {
        // Stored as text and read back as an int by getAllConfigSavedVersionCode.
        saveToSharedSmall("AllConfigSavedVersionCode", String.valueOf(versionCode));
    }

    /**
     * Returns -1 when the key is unset or empty and when the text is not an int, so those cases
     * cannot be told apart from a saved -1. Whitespace is trimmed first: " 42 " gives 42, and "4x"
     * gives -1.
     */
    public int getAllConfigSavedVersionCode() {
        String value = getValByKeyFromShared("AllConfigSavedVersionCode");
        if (StringUtils.isEmpty(value)) return -1;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    //日记
    public void setDiary(String diary) {
        saveToSharedSmall("diary", diary);
    }

    public String getDiary() {
        return getValByKeyFromShared("diary");
    }

    //保存宝宝日记 默认id
    public void setBabyDefaultId(String id) {
        saveToSharedSmall("babyDefaultId", id);
    }

    public String getBabyDefaultId() {
        return getValByKeyFromShared("babyDefaultId");
    }

    //默认宝宝图片
    public void setBabyDefaultImage(String jsonImage) {
        // The value is committed before any widget caching, so the stored image stands even if
        // caching fails.
        saveToSharedSmall("BabyDefaultImage", jsonImage);
        // 预缓存宝宝照片供小组件使用
        try {
            // Copies the static context into a local and skips caching when it is null; any
            // Throwable from the caching call is swallowed, so this setter never fails because of
            // it.
            Context ctx = context;
            if (ctx != null) {
                // WidgetDataSync.cacheBabyPhotoAsync gets the same string that was just saved.
                WidgetDataSync.cacheBabyPhotoAsync(ctx, jsonImage);
            }
        } catch (Throwable ignore) {
            // ignore
        }
    }

    public String getBabyDefaultImage() {
        return getValByKeyFromShared("BabyDefaultImage");
    }

    //宝宝日记 天数
    public void setDiaryDays(String days) {
        saveToSharedSmall("diaryDays", days);
    }

    public String getDiaryDays() {
        return getValByKeyFromShared("diaryDays");
    }

    //宝宝日记 天数 日期
    public void setDiaryDate(String date) {
        saveToSharedSmall("diaryDate", date);
    }

    public String getDiaryDate() {
        return getValByKeyFromShared("diaryDate");
    }

    //vip记录
    public void setVipRecord(String record) {
        saveToSharedSmall("vipRecord", record);
    }

    public String getVipRecord() {
        return getValByKeyFromShared("vipRecord");
    }

    //当前用户vip记录
    public void setUserVipRecord(String userVipRecord) {
        saveToSharedSmall("userVipRecord", userVipRecord);
    }

    public String getUserVipRecord() {
        return getValByKeyFromShared("userVipRecord");
    }

    // 用户头像
    public void setUserHeadImage(String record) {
        saveToSharedSmall("userHeadImage", record);
    }

    public String getUserHeadImage() {
        return getValByKeyFromShared("userHeadImage");
    }

    //用户名称
    public void setUserName(String record) {
        saveToSharedSmall("userName", record);
    }

    public String getUserName() {
        return getValByKeyFromShared("userName");
    }

    //保存开屏广告轮播位置
    public void setAdKaiPingTurnPosition(String position) {
        saveToSharedSmall("AdKaiPingTurnPosition", position);
    }

    public String getAdKaiPingTurnPosition() {
        return getValByKeyFromShared("AdKaiPingTurnPosition");
    }

    //专题是否上传
    public void setSpecialIsUpload(String value) {
        saveToSharedSmall("SpecialIsUpload", value);
    }

    public String getSpecialIsUpload() {
        return getValByKeyFromShared("SpecialIsUpload");
    }

    //专题上传图片列表
    public void setSpecialUploadImageListJson(String value) {
        saveToSharedSmall("SpecialUploadImageListJson", value);
    }

    public String getSpecialUploadImageListJson() {
        return getValByKeyFromShared("SpecialUploadImageListJson");
    }

    //专题标题
    public void setSpecialUploadTitle(String value) {
        saveToSharedSmall("SpecialUploadTitle", value);
    }

    public String getSpecialUploadTitle() {
        return getValByKeyFromShared("SpecialUploadTitle");
    }

    //专题内容
    public void setSpecialUploadContent(String value) {
        saveToSharedSmall("SpecialUploadContent", value);
    }

    public String getSpecialUploadContent() {
        return getValByKeyFromShared("SpecialUploadContent");
    }

    //专题上传分类id
    public void setSpecialUploadCateId(String value) {
        saveToSharedSmall("SpecialUploadCateId", value);
    }

    public String getSpecialUploadCateId() {
        return getValByKeyFromShared("SpecialUploadCateId");
    }

    //专题上传分类name
    public void setSpecialUploadCateName(String value) {
        saveToSharedSmall("SpecialUploadCateName", value);
    }

    public String getSpecialUploadCateName() {
        return getValByKeyFromShared("SpecialUploadCateName");
    }

    //用户是否可见
    public void setSeeFlag(String value) {
        saveToSharedSmall("SeeFlag", value);
    }

    public String getSeeFlag() {
        return getValByKeyFromShared("SeeFlag");
    }

    //购物车新商品标记
    public void setCarNewGoods(String value) {
        saveToSharedSmall("CarNewGoods", value);
    }

    public String getCarNewGoods() {
        return getValByKeyFromShared("CarNewGoods");
    }

    //域名测试开关
    public void setDomainTestSwitch(String value) {
        saveToSharedSmall("DomainTestSwitch", value);
    }

    public String getDomainTestSwitch() {
        return getValByKeyFromShared("DomainTestSwitch");
    }

    //聊天删除id集合
    public void setChatDeleteId(String value) {
        saveToSharedSmall("ChatDeleteId", value);
    }

    public String getChatDeleteId() {
        return getValByKeyFromShared("ChatDeleteId");
    }

    //妈妈存钱历史记录
    public void setMotherSaveMoneyHistory(String value) {
        saveToSharedSmall("MotherSaveMoneyHistory", value);
    }

    public String getMotherSaveMoneyHistory() {
        return getValByKeyFromShared("MotherSaveMoneyHistory");
    }

    //快捷记录
    public void setShortCutRecord(String value) {
        saveToSharedSmall("ShortCutRecord", value);
    }

    public String getShortCutRecord() {
        return getValByKeyFromShared("ShortCutRecord");
    }

    //妈妈存钱浮层提示点击次数记录
    public void setMotherSaveMoneyFloatHintClickCount(String value) {
        saveToSharedSmall("MotherSaveMoneyFloatHintClickCount", value);
    }

    public String getMotherSaveMoneyFloatHintClickCount() {
        return getValByKeyFromShared("MotherSaveMoneyFloatHintClickCount");
    }

    //APP打开次数记录
    public void setAppOpenCount(String value) {
        // Stored as whatever string the caller gives; unlike setFucengPopCount there is no
        // increment here, so callers read, add and write back themselves.
        saveToSharedSmall("AppOpenCount", value);
    }

    public String getAppOpenCount() {
        return getValByKeyFromShared("AppOpenCount");
    }

    //记录体重时间
    public void setWeightRecordTime(String recordTime) {
        saveToSharedSmall("WeightRecordTime", recordTime);
    }

    public String getWeightRecordTime() {
        return getValByKeyFromShared("WeightRecordTime");
    }

    //新人弹窗信息
    public void setNewPersonPop(String value) {
        saveToSharedSmall("NewPersonPop", value);
    }

    public String getNewPersonPop() {
        return getValByKeyFromShared("NewPersonPop");
    }

    /***********************************************************/
    // 新人浮层控制

    //保存浮层全部数据
    public void setFucengJsonNewPerson(String json) {
        saveToSharedSmall("FucengJsonNewPerson", json);
    }

    public String getFucengJsonNewPerson() {
        return getValByKeyFromShared("FucengJsonNewPerson");
    }

    //浮层显示时间保存 切换日期控制浮层
    public void setFucengDayTimeNewPerson(String fucengDayTime) {
        saveToSharedSmall("FucengDayTimeNewPerson", fucengDayTime);
    }

    public String getFucengDayTimeNewPerson() {
        return getValByKeyFromShared("FucengDayTimeNewPerson");
    }

    //浮层当天弹出次数
    public void setFucengPopCountNewPerson() {
        // Same counter rule as setFucengPopCount but on its own key, so the regular and new-person
        // counts never affect each other: unset gives "1", and "5" gives "6".
        String count = getValByKeyFromShared("FucengPopCountNewPerson");
        if (StringUtils.isEmpty(count)) {
            saveToSharedSmall("FucengPopCountNewPerson", 1 + "");
        } else {
            int popCount = Integer.parseInt(count);
            popCount++;
            saveToSharedSmall("FucengPopCountNewPerson", popCount + "");
        }
    }

    public String getFucengPopCountNewPerson() {
        return getValByKeyFromShared("FucengPopCountNewPerson");
    }

    public void setFucengPopCountResetNewPerson() {
        // Stores "0", so the next increment yields "1".
        saveToSharedSmall("FucengPopCountNewPerson", 0 + "");
    }

    //浮层是否点击
    public void setFucengIsClickNewPerson() {
        // Stores "1"; setFucengIsClickResetNewPerson stores the empty string, which reads the same
        // as never set.
        saveToSharedSmall("FucengIsClickNewPerson", 1 + "");
    }

    public String getFucengIsClickNewPerson() {
        return getValByKeyFromShared("FucengIsClickNewPerson");
    }

    public void setFucengIsClickResetNewPerson() {
        saveToSharedSmall("FucengIsClickNewPerson", "");
    }

    //浮层版本号
    public void setFucengVersionNewPerson(String fucengVersion) {
        saveToSharedSmall("FucengVersionNewPerson", fucengVersion);
    }

    public String getFucengVersionNewPerson() {
        return getValByKeyFromShared("FucengVersionNewPerson");
    }

    //摇一摇浮层点击次数
    public void setSharkFucengCount(String value) {
        saveToSharedSmall("SharkFucengCount", value);
    }

    public String getSharkFucengCount() {
        return getValByKeyFromShared("SharkFucengCount");
    }

    //摇一摇浮层版本
    public void setSharkFucengVersion(String value) {
        saveToSharedSmall("SharkFucengVersion", value);
    }

    public String getSharkFucengVersion() {
        return getValByKeyFromShared("SharkFucengVersion");
    }

    //摇一摇浮层存在时间
    public void setSharkFucengTime(String value) {
        saveToSharedSmall("SharkFucengTime", value);
    }

    public String getSharkFucengTime() {
        return getValByKeyFromShared("SharkFucengTime");
    }

    //用户性别
    public void setUserSex(String value) {
        saveToSharedSmall("UserSex", value);
    }

    public String getUserSex() {
        return getValByKeyFromShared("UserSex");
    }

    //自营组件json
    public void setAdSelfComJson(String json) {
        // Stored under AdSelfComJsonNew rather than a key matching the method name;
        // getAdSelfComJson reads that same key.
        saveToSharedSmall("AdSelfComJsonNew", json);
    }

    public String getAdSelfComJson() {
        return getValByKeyFromShared("AdSelfComJsonNew");
    }

    //自营组件json 保存时间
    public void setAdSelfComJsonTime(String time) {
        saveToSharedSmall("AdSelfComJsonTime", time);
    }

    public String getAdSelfComJsonTime() {
        return getValByKeyFromShared("AdSelfComJsonTime");
    }

    //自营开屏轮播位置记录
    public void setAdSelfComKaipingTurnPosition(String json) {
        saveToSharedSmall("AdSelfComKaipingTurnPosition", json);
    }

    public String getAdSelfComKaipingTurnPosition() {
        return getValByKeyFromShared("AdSelfComKaipingTurnPosition");
    }

    //自营点击、展示记录
    public void setAdSelfComLookJson(String json) {
        saveToSharedSmall("AdSelfComLookJson", json);
    }

    public String getAdSelfComLookJson() {
        return getValByKeyFromShared("AdSelfComLookJson");
    }

    //中间广告轮播跳转类型
    public void setMiddleAdTurnJson(String json) {
        saveToSharedSmall("MiddleAdTurnJson", json);
    }

    public String getMiddleAdTurnJson() {
        return getValByKeyFromShared("MiddleAdTurnJson");
    }

    //插屏广告时间
    public void setAdChaTime(String date) {
        // Kept as a free-form string with no date format applied, so getAdChaTime returns the
        // caller's own format.
        saveToSharedSmall("AdChaTime", date);
    }

    public String getAdChaTime() {
        return getValByKeyFromShared("AdChaTime");
    }

    //插屏广告次数
    public void setAdChaCount(String count) {
        // The count is stored as given and never incremented here; callers parse and update it
        // themselves.
        saveToSharedSmall("AdChaCount", count);
    }

    public String getAdChaCount() {
        return getValByKeyFromShared("AdChaCount");
    }

    //今日记录 小红点提示
    public void setHomeRecordHint(String hint) {
        saveToSharedSmall("HomeRecordHint", hint);
    }

    public String getHomeRecordHint() {
        return getValByKeyFromShared("HomeRecordHint");
    }

    //签到按钮弹出时间
    public void setHomeSignHintTime(String time) {
        saveToSharedSmall("HomeSignHintTime", time);
    }

    public String getHomeSignHintTime() {
        return getValByKeyFromShared("HomeSignHintTime");
    }

    //照片相关
    //照片是否上传
    public void setPicIsUpload(String value) {
        // This and the PicUpload keys below hold the fields of a pending photo upload as separate
        // strings, each committed on its own, so a process that stops between setters can leave
        // only some fields updated.
        saveToSharedSmall("PicIsUpload", value);
    }

    public String getPicIsUpload() {
        return getValByKeyFromShared("PicIsUpload");
    }

    //照片上传图片列表
    public void setPicUploadImageListJson(String value) {
        saveToSharedSmall("PicUploadImageListJson", value);
    }

    public String getPicUploadImageListJson() {
        return getValByKeyFromShared("PicUploadImageListJson");
    }

    //照片标题
    public void setPicUploadTitle(String value) {
        saveToSharedSmall("PicUploadTitle", value);
    }

    public String getPicUploadTitle() {
        return getValByKeyFromShared("PicUploadTitle");
    }

    //照片内容
    public void setPicUploadContent(String value) {
        saveToSharedSmall("PicUploadContent", value);
    }

    public String getPicUploadContent() {
        return getValByKeyFromShared("PicUploadContent");
    }

    //照片时间
    public void setPicUploadTime(String value) {
        saveToSharedSmall("PicUploadTime", value);
    }

    public String getPicUploadTime() {
        return getValByKeyFromShared("PicUploadTime");
    }

    //照片可见范围
    public void setPicUploadSeeRange(String value) {
        saveToSharedSmall("PicUploadSeeRange", value);
    }

    public String getPicUploadSeeRange() {
        return getValByKeyFromShared("PicUploadSeeRange");
    }

    //照片上传文件格式
    public void setPicUploadFileType(String value) {
        saveToSharedSmall("PicUploadFileType", value);
    }

    public String getPicUploadFileType() {
        return getValByKeyFromShared("PicUploadFileType");
    }

    //里程碑引导气泡
    public void setMilepostFlagHint(String value) {
        saveToSharedSmall("MilepostFlagHint", value);
    }

    public String getMilepostFlagHint() {
        return getValByKeyFromShared("MilepostFlagHint");
    }

    //亲友邀请
    public void setRelativeInviteUrl(String value) {
        saveToSharedSmall("RelativeInviteUrl", value);
    }

    public String getRelativeInviteUrl() {
        return getValByKeyFromShared("RelativeInviteUrl");
    }

    public void setRelativeInviteLogo(String value) {
        saveToSharedSmall("RelativeInviteLogo", value);
    }

    public String getRelativeInviteLogo() {
        return getValByKeyFromShared("RelativeInviteLogo");
    }

    //评测 底部广告位
    public void setAdPositionTopicDetailEva(String json) {
        saveToSharedSmall("AdPositionTopicDetailEva", json);
    }

    public String getAdPositionTopicDetailEva() {
        return getValByKeyFromShared("AdPositionTopicDetailEva");
    }

    //记录详情 身高
    public void setRecordBabyHeight(String value) {
        saveToSharedSmall("RecordBabyHeight", value);
    }

    public String getRecordBabyHeight() {
        return getValByKeyFromShared("RecordBabyHeight");
    }

    //记录详情 体重
    public void setRecordBabyWeight(String value) {
        saveToSharedSmall("RecordBabyWeight", value);
    }

    public String getRecordBabyWeight() {
        return getValByKeyFromShared("RecordBabyWeight");
    }

    //上一次体重添加的 数组下标
    public void setRecordMatherWeightPosition(String value) {
        // The array position is stored as text; callers parse it, and an unset key gives the empty
        // string.
        saveToSharedSmall("RecordMatherWeightPosition", value);
    }

    public String getRecordMatherWeightPosition() {
        return getValByKeyFromShared("RecordMatherWeightPosition");
    }

    //上一次体温添加的 数组下标
    public void setRecordMatherTempPosition(String value) {
        saveToSharedSmall("RecordMatherTempPosition", value);
    }

    public String getRecordMatherTempPosition() {
        return getValByKeyFromShared("RecordMatherTempPosition");
    }

    //阵痛计数器数据保存
    public void setToolContractionData(String value) {
        // Stored as one opaque string; this class does not parse or check its content.
        saveToSharedSmall("ToolContractionData", value);
    }

    public String getToolContractionData() {
        return getValByKeyFromShared("ToolContractionData");
    }

    // 推荐开关
    public void setRecomSwitch(String value) {
        // Like every accessor here, this writes to the user file and commits at once on the
        // calling thread.
        saveToSharedSmall("RecomSwitch", value);
    }

    public String getRecomSwitch() {
        return getValByKeyFromShared("RecomSwitch");
    }


}
