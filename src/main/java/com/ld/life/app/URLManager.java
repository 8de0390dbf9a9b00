/*
 * Builds request URLs for the app's backend and, for some endpoints, also sends the request. Path
 * templates kept in static strings are filled with String.format and prefixed with a host base: a
 * configurable config host, two bases cached lazily from SharedPreUtil, or a few fixed addresses.
 * mergeURL then usually appends clientid and version as query parameters. Many write endpoints
 * also carry the device MID and a time-based sign that DESUtil makes from a prefix, the MID and
 * the current time. The loadNet methods hand the built URL to VolleyUtils through small adapters
 * that forward results to ModelBackInter callbacks. A final group obtains a DES key from the
 * server using SecureKeyManager's key pair, installs it in CryptManager and stores it in shared
 * preferences.
 */
package com.ld.life.app;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.ld.life.bean.KeyQueryResponse;
import com.ld.life.bean.KeyResponseModel;
import com.ld.life.crypt.CryptManager;
import com.ld.life.crypt.SecureKeyManager;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelBackUploadInter;
import com.ld.life.util.DESUtil;
import com.ld.life.util.RomUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.OkHttpUpLoadPercentCallBack;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.io.File;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every host base and path template is a static field, so all instances share them. A host cached
 * by one call is seen by every later call, and the instance methods keep no state of their own.
 */
public class URLManager {

    /**
     * Default host base. getConfigApi returns it when preferences hold no config address, and that
     * host serves config, discovery and the sign-in message endpoints.
     */
    public static String ConfigApi = "https://apis.pregnancy-app.example";//后台地址
    /**
     * Main host base for pregnancy tools, wiki, ads, search and the daily push list. It stays
     * empty until getApiChange copies it from preferences, and after that the cached value is
     * reused without reading preferences again.
     */
    public static String ApiChange = "";//后台地址
    /**
     * Host base for community, mall, user, album, message and key endpoints. getQuanziApiChange
     * fills it lazily in the same way as ApiChange.
     */
    public static String QuanziApiChange = "";//后台地址

    /**
     * Built-in address for the domain JSON requested by getURLFromQiNiu. It is used only when
     * preferences hold no override.
     */
    private static String ConfigApiQiNiu = "http://img.parenting-app.example/domain.json";// 七牛云地址

    /**
     * Feedback page address. getFeedBack fills it from preferences on first use, or from a
     * built-in address when preferences are empty, and then keeps it for later calls.
     */
    public static String API_FEED_BACK = "";

    /**
     * Host base for the combined self-ad list that loadNetAdCom requests. It is filled lazily from
     * preferences and has no built-in fallback.
     */
    public static String API_AD_SELF_COM = "";//页面广告信息
    /**
     * Host base for the height and weight standard JSON files. It is filled lazily from
     * preferences and has no fallback.
     */
    public static String API_BABY_HEIGHT_WEIGHT = "";//身高体重标准图线

    /**
     * Host base that getURLReport uses directly, without any lookup in preferences.
     */
    public static String apiDomainREPORT = "http://sharenews.news-app.example";

//    ==系统类==============================
    private static String API_CONFIG_UPDATE_TIME = "/config/updatetime";
    /**
     * Config path with no placeholders. getURLForConfig appends it to the config host.
     */
    private static String API_CONFIG = "/wallpaper/config";
    /**
     * Two placeholders. getURLDiscovery fills them with the client ID and app version, so it skips
     * the public parameters.
     */
    private static String API_DISCOVERY = "/wallpaper/discovery/%s/%s";
    /**
     * Community-host path for home update tips. It has no placeholders, so only the public
     * parameters follow it.
     */
    private static String API_TOP_TIP = "/comm/msgtips";
    private static String API_FORBIDDEN_KEYWORDS = "/comm/forbidden/keywords"; // 文章过滤敏感关键词

    /**
     * Report path. getURLReport adds tid and cmmtid after the query that mergeURL attaches.
     */
    private static String API_REPORT="/news/report"; //工具投诉

    /**
     * The constructor is public, so callers can create instances besides the singleton. All
     * instances still share the same static hosts.
     */
    public URLManager() {
    }

    private static URLManager urlManager;
    public static URLManager getInstance() {
        // Lazy singleton with a double check. The outer test avoids taking the lock once the
        // instance exists, and the inner test stops two threads that both saw null from each
        // creating an instance.
        if (urlManager == null) {
            synchronized (URLManager.class) {
                if (urlManager == null) {
                    urlManager = new URLManager();
                }
            }
        }
        return urlManager;
    }
    //生成Sign 加密
    public String getSign() {
        // The sign input is a fixed prefix, the device MID and the current time joined by '|', for
        // example prefix|M1|T. DESUtil encrypts that text, so each sign carries the time at which
        // the URL was built.
        String string = "YOUR_SIGN_PREFIX|" + DeviceManager.getInstance().getMID() + "|" + StringUtils.getCurrentTimeType(0);
        return DESUtil.checkCodeSignEncrypt(string);
    }
    //生成Sign 加密
    public String getSignShop() {
        // Same scheme as getSign with a mall prefix. Shop, medal, text colour and address-delete
        // URLs use it.
        String string = "mall|" + DeviceManager.getInstance().getMID() + "|" + StringUtils.getCurrentTimeType(0);
        return DESUtil.checkCodeSignEncrypt(string);
    }
    public String getRegisterCheckCodeSign() {
        // Phone-prefix variant. Only the two verification-code URLs use it.
        String string = "phone|" + DeviceManager.getInstance().getMID() + "|" + StringUtils.getCurrentTimeType(0);
        return DESUtil.checkCodeSignEncrypt(string);
    }
    public String getRegisterSign() {
        // Built exactly like getSign, with the same prefix and fields. getURLForgetPwBack uses it.
        String string = "YOUR_SIGN_PREFIX|" + DeviceManager.getInstance().getMID() + "|" + StringUtils.getCurrentTimeType(0);
        return DESUtil.checkCodeSignEncrypt(string);
    }

    public String getSignVip() {
        // Member-prefix variant. The two VIP payment result queries use it.
        String string = "member|" + DeviceManager.getInstance().getMID() + "|" + StringUtils.getCurrentTimeType(0);
        return DESUtil.checkCodeSignEncrypt(string);
    }
    public String getSignCourseBuy() {
        // Knowledge-prefix variant. The course receive and chapter progress URLs use it.
        String string = "knowledge|" + DeviceManager.getInstance().getMID() + "|" + StringUtils.getCurrentTimeType(0);
        return DESUtil.checkCodeSignEncrypt(string);
    }

    public String getCommonCrypt(String src) {
        // Returns whatever DESUtil.commonEncrypt gives for src, with no prefix or device data
        // added.
        return DESUtil.commonEncrypt(src);
    }

    //生成Sign 加密
    public String getSpecialSign() {
        // Adds the default ID from preferences as a fourth '|'-separated field, so this sign also
        // varies with the stored default ID.
        String string = "YOUR_SIGN_PREFIX|" + DeviceManager.getInstance().getMID() + "|" + StringUtils.getCurrentTimeType(0) + "|" + SharedPreUtil.getInstance().getDefaultId();
        return DESUtil.checkCodeSignEncrypt(string);
    }

    /**
     * 生成公用的参数
     *
     * @return
     */
    private String getPublicParams() {
        // Gives the query clientid=<client ID>&version=<app version name>, for example
        // clientid=C&version=V. appendPublicParams attaches it to most URLs in this class.
        String params = String.format("clientid=%s&version=%s",
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(),
                DeviceManager.getInstance().getDeviceName(),
                DeviceManager.getInstance().getDeviceVersion());
        return params;
    }

    private String mergeURL(String host, String url, Object... args) {
        String tmp = host + String.format(url, args);
        String requestURL = appendPublicParams(tmp);
        try {
            URLEncoder.encode(requestURL, "UTF-8");
        } catch (Throwable e) {
        }
        return requestURL;

    }

    private String mergeURLNoPublicParam(String host, String url, Object... args) {
        // Same as mergeURL but without public parameters. It is used where the template already
        // names clientid and version, and for login, upload and order endpoints whose query must
        // stay exactly as formatted.
        String tmp = host + String.format(url, args);
        String requestURL = tmp;
        try {
            URLEncoder.encode(requestURL, "UTF-8");
        } catch (Throwable e) {
        }
        return requestURL;

    }

    private String appendPublicParams(String url) {
        String url_r = "";
        // The separator is chosen by the presence of any '?' in the whole URL. A template that
        // already has a query gets &clientid=..., and one without gets ?clientid=.... So the
        // result of mergeURL always contains '?'.
        if (url.indexOf("?") == -1) {
            url_r = url += "?" + getPublicParams();
        } else {
            url_r = url += "&" + getPublicParams();
        }
        return url_r;
    }
    private String getConfigApi() {
        // Preferences are read on every call, so a stored config address takes effect at once. An
        // empty stored value falls back to ConfigApi.
        String value = SharedPreUtil.getInstance().getApiConfig();
        if (StringUtils.isEmpty(value)) {
            return ConfigApi;
        } else{
            return value;
        }
    }
    //IP地址
    private String getApiChange() {
        // Preferences are read only while the cached value is empty. Once it is filled, later
        // changes in preferences do not reach this method. If preferences are also empty, the
        // empty string is returned and the URLs begin with the bare path.
        if (StringUtils.isEmpty(ApiChange)) {
            ApiChange = SharedPreUtil.getInstance().getApiChange();
        }
        return ApiChange;
    }



    private String getQuanziApiChange() {
        // Same lazy caching as getApiChange, applied to the community host.
        if (StringUtils.isEmpty(QuanziApiChange)) {
            QuanziApiChange = SharedPreUtil.getInstance().getQuanziApiChange();
        }
        return QuanziApiChange;
    }
    /**
     * No placeholders. getBabyHealthAddUrl returns it with the public parameters appended.
     */
    private static String API_BABY_HEALTH_ADD = "/album/baby/health/add";           // 儿童健康是否:疾病或过敏史·P
    /**
     * Seven path placeholders, filled in order by getBabyHealthListUrl.
     */
    private static String API_BABY_HEALTH_LIST = "/album/baby/health/list/%s/%s/%s/%s/%s/%s/%s";// 儿童健康反馈记录·P

    //厂商反馈地址
    private String getFeedBack() {
        // The address is looked up in preferences first. If it is still empty, the built-in
        // address is used, so this method never returns an empty value.
        if (StringUtils.isEmpty(API_FEED_BACK)) {
            API_FEED_BACK = SharedPreUtil.getInstance().getFeedBack();
        }
        if (StringUtils.isEmpty(API_FEED_BACK)) {
            API_FEED_BACK = "http://selfad.pregnancy-app.example/news/feedback";
        }
        return API_FEED_BACK;
    }
    //身高体重标准数据地址
    private String getBabyHeightWeightApi() {
        // No default here, so with empty preferences the standard-file URLs start with the file
        // path alone.
        if (StringUtils.isEmpty(API_BABY_HEIGHT_WEIGHT)) {
            API_BABY_HEIGHT_WEIGHT = SharedPreUtil.getInstance().getBabyHeightWeightApi();
        }
        return API_BABY_HEIGHT_WEIGHT;
    }
    private String getAdSelfComApi() {
        // Same lazy fill for the self-ad host. It can also stay empty.
        if (StringUtils.isEmpty(API_AD_SELF_COM)) {
            API_AD_SELF_COM = SharedPreUtil.getInstance().getAdComSelfUrl();
        }
        return API_AD_SELF_COM;
    }

    /**
     * Volley请求类
     */
    private void putBady(String URL, ArrayList<HashMap<String, String>> list, final ModelBackInter callBack) {
        // Adapter that sends a PUT with a list of key/value maps as the body. The text result goes
        // to callBack.success and errors go to callBack.error. Bitmap results are dropped, because
        // ModelBackInter only takes text.
        VolleyUtils.getInstance().putContentBody(URL, list, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                callBack.success(content);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }
    private void postBady(String URL, HashMap<String, String> map, final ModelBackInter callBack) {
        // POST with a form-style map body, forwarding results the same way as putBady.
        // loadNetOvuSaveRecord uses it.
        VolleyUtils.getInstance().postContentBody(URL, map, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                callBack.success(content);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }
    private void putJson(String URL, String json, final ModelBackInter callBack) {
        // PUT with a JSON string body. getURLDiaryBabyHeightWeightSave uses it.
        VolleyUtils.getInstance().putContent(URL, json, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                callBack.success(content);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    private void postJson(String URL, String json, final ModelBackInter callBack) {
        // POST with a JSON string body. Several callers pass null because every value is already
        // in the URL, and the key exchange methods pass a Gson-built body.
        VolleyUtils.getInstance().postContent(URL, json, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                callBack.success(content);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    private void get(String URL, final ModelBackInter callBack) {
        // Plain GET in which the URL carries all the data. Most loadNet methods go through this
        // adapter.
        VolleyUtils.getInstance().okGetRequestMethod(URL, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                callBack.success(content);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }
    private void getCatch(String URL, final ModelBackInter callBack) {
        // GET through VolleyUtils' cache-enabled method. Only loadNetCircleCateFirst uses it.
        VolleyUtils.getInstance().okGetRequestMethodCache(URL, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                callBack.success(content);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }
    private void delete(String URL, String content, final ModelBackInter callBack) {
        // DELETE with an optional text body. The callers here always pass null and put the values
        // in the query.
        VolleyUtils.getInstance().okDeleteRequestMethod(URL,content, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                callBack.success(content);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 上传文件
     */
    public void uploadFile(String url, File imagePath, final ModelBackUploadInter modelBackUploadInter) {
        // Public upload helper. Unlike the private adapters, it also forwards progress values to
        // the percent callback of ModelBackUploadInter. Callers may pass any upload URL built by
        // this class.
        VolleyUtils.getInstance().uploadImage2(url, imagePath, new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String content) {
                modelBackUploadInter.success(content);
            }
            @Override
            public void errorMsg(String error) {
                modelBackUploadInter.error(error);
            }

            @Override
            public void getUploadPercent(long percent) {
                modelBackUploadInter.percent(percent);
            }

        });
    }



//    =========系统类===============================================================
    //    系统时间
    private static String API_GET_SYSTEM_TIME = "http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp";

//    红包
    private static String API_GET_REDBAG = "/get/redbag/%s/%s";
    public String getURLRedBag(String firstType, String secondType) {
        // Both types become path segments on the main host, so types 1 and 2 give /get/redbag/1/2
        // followed by the public query.
        String url = mergeURL(getApiChange(), API_GET_REDBAG, firstType, secondType);
        return url;
    }

//    上传deviceToken
    private static String API_GET_DEVICE_TOKEN_UPLOAD = "/cdn/devicetoken?mid=%s&idfa=%s&device=%s&iosversion=%s&userid=%s&type=%s&sex=%s&childbirth=%s&devicetoken=%s";
    public String getURLDeviceTokenUpload(String userid, String type, String sex, String childbirth, String deviceToken) {
        // Nine slots are filled in order: MID, local MAC in the idfa slot, ROM string joined to
        // the device name with '_', OS version, then the five arguments. mergeURL then adds
        // clientid and version with '&', because the template already has '?'.
        String url = mergeURL(getApiChange(), API_GET_DEVICE_TOKEN_UPLOAD,
                DeviceManager.getInstance().getMID(),
                DeviceManager.getInstance().getLocalMac(),
                RomUtil.getRomStr() + "_" + DeviceManager.getInstance().getDeviceName(),
                DeviceManager.getInstance().getDeviceVersion(), userid, type, sex, childbirth, deviceToken);
        return url;
    }

    //    每日上传数据
    private static String API_GET_EVERYDAY_ANALYTIC = "/cdn/KeepDayUserLog?mid=%s&device=%s&iosversion=%s&userid=%s&type=%s&sex=%s&childbirth=%s";
    public String getURLEverydayAnalytic(String userid, String type, String sex, String childbirth) {
        // Seven slots: MID, device name and OS version come from DeviceManager, then userid, type,
        // sex and childbirth from the caller.
        String url = mergeURL(getApiChange(), API_GET_EVERYDAY_ANALYTIC,
                DeviceManager.getInstance().getMID(),
                DeviceManager.getInstance().getDeviceName(),
                DeviceManager.getInstance().getDeviceVersion(), userid, type, sex, childbirth);
        return url;
    }

    //    商城购买统计
    private static String API_POST_SHOP_BUY_ANALYTIC = "/mall/linklog/%s?prodid=%s&name=%s&mid=%s&sign=%s";
    public String getURLShopBuyAnalytic(String id, String prodid, String name) {
        // The query is signed with the mall-prefix sign, and the MID sits beside it. Public
        // parameters follow with '&'.
        String url = mergeURL(getQuanziApiChange(), API_POST_SHOP_BUY_ANALYTIC, id, prodid, name, DeviceManager.getInstance().getMID(), getInstance().getSignShop());
        return url;
    }

//=======首页=======================================================================
    //社区
    private static String API_HOME_COMMUNITY = "/topic/home/state/%s/%s/%s?userid=%s&lastid=0&pull_refresh=%s";
    public String getURLForHomeCommunity(String sign, int homeNum, String topiccount, String userid, int pullrefresh) {
        // sign, homeNum and topiccount fill the three path segments, and userid and pull_refresh
        // fill the query. lastid stays fixed at 0 in the template.
        String url = mergeURL(getQuanziApiChange(), API_HOME_COMMUNITY, sign, homeNum, topiccount, userid, pullrefresh);
        return url;
    }
    //音频
    private static String API_HOME = "/pregnant/audio/%s?childbirth=%s&seldate=%s&sex=%s";
    public String getURLForHome(String childbirth, String seldate, String sex, String id) {
        String url = mergeURL(getApiChange(), API_HOME, childbirth, seldate, sex, id);
        return url;
    }

    //首页更新
    public String getUrlForHomeTopTip() {
        // Community host with no path values, so the URL is the path plus the public query.
        String url = mergeURL(getQuanziApiChange(), API_TOP_TIP);
        return url;
    }
    //忌词
    public String getURLForbiddenKeywords() {
        // Word-filter list on the community host. It has no arguments.
        String url = mergeURL(getQuanziApiChange(), API_FORBIDDEN_KEYWORDS);
        return url;
    }

//=====视频===========================================================================
    //视频详情
    private static String API_VIDEO_DETAIL = "/video/info/%s";
    public String getUrlVideoDetail(String id) {
        // id becomes the only path segment on the community host.
        String url = mergeURL(getQuanziApiChange(), API_VIDEO_DETAIL, id);
        return url;
    }

    //视频一级频道
    private static String API_VIDEO_CHANNEL_ONE = "/video/second/4";
    public String getUrlVideoChannelOne() {
        // Fixed path with no arguments. Only the public parameters are added.
        String url = mergeURL(getQuanziApiChange(), API_VIDEO_CHANNEL_ONE);
        return url;
    }

    //视频二级频道列表
    private static String API_VIDEO_CHANNEL_TWO = "/video/list/4/%s/%s/%s";
    public String getUrlVideoChannelTwo(String cateid, String pageid, String pagesize) {
        // Page number and page size arrive as strings and follow the category id in the path.
        String url = mergeURL(getQuanziApiChange(), API_VIDEO_CHANNEL_TWO, cateid, pageid, pagesize);
        return url;
    }

    //视频搜索
    private static String API_VIDEO_CHANNEL_SEARCH = "/video/search/%s/%s/%s";
    public String getUrlVideoSearch(String key, String pageid, String pagesize) {
        // key is passed last because it fills the third path slot, after page and size. For
        // example, key abc, page 1 and size 20 give /video/search/1/20/abc.
        String url = mergeURL(getQuanziApiChange(), API_VIDEO_CHANNEL_SEARCH, pageid, pagesize, key);
        return url;
    }

    //视频剧集列表
    private static String API_VIDEO_EPISODE = "/video/episode/list/%s/%s/%s/%s";
    public String getUrlVideoEpisode(String id, String pageid, String pagesize, String userid) {
        // Four path values in order: id, pageid, pagesize and userid.
        String url = mergeURL(getQuanziApiChange(), API_VIDEO_EPISODE, id, pageid, pagesize, userid);
        return url;
    }

//=====问答===========================================================================
    //问题全部列表数据
    private static String API_GET_QUESTION_LIST = "/questions/list/%s/%s/%s?userid=%s&childbirth=%s&type=%s";
    public String getURLQuestionList(String cateid, int viewtype, String isexcellent, String userid, String childbirth, String pull_refresh) {
        // Three path values come first. userid and childbirth fill the first two query slots, and
        // pull_refresh fills type=.
        String url = mergeURL(getQuanziApiChange(), API_GET_QUESTION_LIST, cateid, viewtype, isexcellent, userid, childbirth, pull_refresh);
        return url;
    }

    //问题回答列表
    private static String API_GET_QUESTION_ANSWER_LIST = "/questions/answer/list/%s/%s/%s";
    public String getURLQuestionAnswerList(String quesid, int type, String userid) {
        // type is an int and is formatted as decimal in the second path slot.
        String url = mergeURL(getQuanziApiChange(), API_GET_QUESTION_ANSWER_LIST, quesid, type, userid);
        return url;
    }
    //问题回答详情
    private static String API_GET_QUESTION_ANSWER_DETAIL = "/questions/answer/info/%s";
    public String getURLQuestionAnswerDetail(String answerid) {
        // answerid becomes the single path segment.
        String url = mergeURL(getQuanziApiChange(), API_GET_QUESTION_ANSWER_DETAIL, answerid);
        return url;
    }
    //问题回答详情评论
    private static String API_GET_QUESTION_ANSWER_EVA_DETAIL = "/questions/answer/commentlist/%s/%s/%s";
    public String getURLQuestionAnswerEvaDetail(String answerid, int pageid, String userid) {
        // The int pageid goes between answerid and userid in the path.
        String url = mergeURL(getQuanziApiChange(), API_GET_QUESTION_ANSWER_EVA_DETAIL, answerid, pageid, userid);
        return url;
    }

    //问题首页数据
    private static String API_GET_QUESTION_HOME_LIST = "/questions/index/%s/%s?childbirth=%s&selectdate=%s";
    public String getURLQuestionHomeList(String cateid, String userid, String childbirth, String selectdate) {
        // cateid and userid fill the path, and childbirth and selectdate fill the query.
        String url = mergeURL(getQuanziApiChange(), API_GET_QUESTION_HOME_LIST, cateid, userid, childbirth, selectdate);
        return url;
    }

    //问题回答添加数据
    private static String API_PUT_QUESTION_ADD_QUESTION = "/questions/add?mid=%s&sign=%s";
    public String getURLQuestionAddQuestion() {
        // getSign keeps no instance state, so calling it through the singleton gives the same kind
        // of result as calling it on this instance.
        String url = mergeURL(getQuanziApiChange(), API_PUT_QUESTION_ADD_QUESTION, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return url;
    }
    //问题回答添加答案
    private static String API_PUT_QUESTION_ADD_ANSWER = "/questions/addanswer?mid=%s&sign=%s";
    public String getURLQuestionAddAnswer() {
        // Signed with getSign at the moment the URL is built. Public parameters follow with '&'.
        String url = mergeURL(getQuanziApiChange(), API_PUT_QUESTION_ADD_ANSWER, DeviceManager.getInstance().getMID(), getSign());
        return url;
    }

    //问题回答添加答案评论
    private static String API_PUT_QUESTION_ADD_ANSWER_EVA = "/questions/add/answercmmt?mid=%s&sign=%s";
    public String getURLQuestionAddAnswerEva() {
        // Same signed pattern as adding an answer, on the answer-comment path.
        String url = mergeURL(getQuanziApiChange(), API_PUT_QUESTION_ADD_ANSWER_EVA, DeviceManager.getInstance().getMID(), getSign());
        return url;
    }
    //问题回答添加答案点赞
    private static String API_PUT_QUESTION_UPDATE_ZAN = "/questions/update/goodcount/%s/%s?mid=%s&sign=%s";
    public String getURLQuestionUpdateZan(String answerid, String flag) {
        // answerid and flag go into the path ahead of the signed query.
        String url = mergeURL(getQuanziApiChange(), API_PUT_QUESTION_UPDATE_ZAN, answerid, flag, DeviceManager.getInstance().getMID(), getSign());
        return url;
    }
//    =====孕期超过四周上传信息====================================
    private static String API_POST_CHANGE_PREGED_AND_CREATE_BABY = "/album/addbaby?mid=%s&sign=%s";
    public String getURLChangeStatusPregedAndCreateBaby() {
        // Signed album endpoint on the community host. The MID and the sign come from this device
        // at build time.
        String url = mergeURL(getQuanziApiChange(), API_POST_CHANGE_PREGED_AND_CREATE_BABY, DeviceManager.getInstance().getMID(), getSign());
        return url;
    }
    private static String API_POST_CHANGE_PREGED_AND_MODIFY_BABY = "/album/newupdatebaby?mid=%s&sign=%s";
    public String getURLChangeStatusPregedAndModifyBaby() {
        // Same signed pattern as creating a baby, on the newer update path.
        String url = mergeURL(getQuanziApiChange(), API_POST_CHANGE_PREGED_AND_MODIFY_BABY, DeviceManager.getInstance().getMID(), getSign());
        return url;
    }
//    ============用户===================================================================
    //问题回答列表
    private static String API_GET_OTHER_USER_QUESTION = "/questions/mylist/%s/%s/%s";
    public String getURLOtherUserQuestion(String userid, int pageid, String visitorid) {
        // The int pageid is the second path value, and visitorid is the third.
        String url = mergeURL(getQuanziApiChange(), API_GET_OTHER_USER_QUESTION, userid, pageid, visitorid);
        return url;
    }
//==========孕期工具===============================================================================
    //课程列表
    private static String API_KNOW_LIST = "/pregnant/baike/%s/%s/0/%s/%s?userid=%s";
    public String getUrlKnowList(String cateid, String curid, String childbirth, String seldate, String userid) {
        // Main host. A fixed 0 sits between curid and childbirth in the path, and userid fills the
        // query.
        String url = mergeURL(getApiChange(), API_KNOW_LIST, cateid, curid, childbirth, seldate, userid);
        return url;
    }

    //课程内容
    private static String API_KNOW = "/pregnant/info/%s?userid=%s";
    public String getUrlKnowDesc(String id, String userid) {
        // id is the path segment and userid is the query value.
        String url = mergeURL(getApiChange(), API_KNOW, id, userid);
        return url;
    }
    //工具列表
    private static String API_HOME_TOOL2 = "/cdn/hometools/%s/%s/%s?position=%s";
    public String getUrlToolList(String cateID, int count) {
        // Four slots: client ID, app version, category id, and count in position=. The public
        // parameters then repeat the client ID and version at the end of the query.
        String url = mergeURL(getApiChange(), API_HOME_TOOL2, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), cateID, count);
        return url;
    }

    //工具列表
    public String getUrlMeToolList(String cateID, int count) {
        // Builds the same URL as getUrlToolList for the same arguments.
        String url = mergeURL(getApiChange(), API_HOME_TOOL2, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), cateID, count);
        return url;
    }
    //待查清单数据
    private static String API_TODO = "/pregnant/examine?childbirth=%s";
    public String getURLForTodo(String childbirth) {
        // childbirth is the only query value before the public parameters.
        String url = mergeURL(getApiChange(), API_TODO, childbirth);
        return url;
    }
    //工具商城数据
    private static String API_GET_TOOL_SHOP_LIST = "/pregnant/shopping";
    public String getURLToolShopList() {
        // Fixed path on the main host.
        String url = mergeURL(getApiChange(), API_GET_TOOL_SHOP_LIST);
        return url;
    }
    //获取数据音频内容
    private static String API_HOME_AUDIO_LIST = "/pregnant/audio/0/0/0/%s/%s?type=%s";

    public String getUrlAudioList(int type, String pageid, String pageCount) {
        // type is an int in the first free path slot after the fixed zeros.
        String url = mergeURL(getApiChange(), API_HOME_AUDIO_LIST, type, pageid, pageCount);
        return url;
    }
    //准备工具调用日志保存
    private static String API_POST_SAVE_PREG_LOG = "/comm/save/preparelog?clientid=%s&version=%s";  //孕期工具准备数据上传
    public String getUrlPrePregLog() {
        // The template already carries clientid and version, so the variant without public
        // parameters avoids adding them twice.
        String url = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SAVE_PREG_LOG, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName());
        return url;
    }


//===============孕期工具====================================================================================
    //胎教音乐分享
    private static String API_GET_PREGING_SHARE = "/pregnant/sharedtemplate/%s";
    public String getUrlPregingShare(String mid) {
        // The mid argument from the caller is the path segment. It is not taken from
        // DeviceManager.
        String url = mergeURL(getApiChange(), API_GET_PREGING_SHARE, mid);
        return url;
    }

    //产品推荐
    private static String API_GET_HOME_RECOMMEND_PRODUCT = "/mall/product/%s?type=%s";
    public String getUrlHomeRecommendProduct(String cmmdid, String type) {
        // Community host. cmmdid is the path segment and type is the query value.
        String url = mergeURL(getQuanziApiChange(), API_GET_HOME_RECOMMEND_PRODUCT, cmmdid, type);
        return url;
    }

    //tip 获取贴士
    private static String API_GET_HOME_TIP = "/pregnant/tips";
    public String getURLHomeTip() {
        // Fixed tips path on the main host.
        String src = mergeURL(getApiChange(), API_GET_HOME_TIP);
        return src;
    }

    //首页模版
    private static String API_GET_HOME_TEMPLATE = "/mall/product/new/%s";
    public String getURLHomeTemplate(String userid) {
        // userid becomes the path segment.
        String src = mergeURL(getQuanziApiChange(), API_GET_HOME_TEMPLATE, userid);
        return src;
    }
    //获取首页列表
    private static String API_GET_HOME_TEMPLATE_LIST = "/mall/product/type/list/%s/%s/%s/%s/%s?pull_refresh=%s&userid=%s&childbirth=%s&preg_type=%s";
    public String getURLHomeTemplateList(String cate1Id, String cate2id, String cate3id, int cmmdid, String vip, int pageid, String pull_refresh, String userid, String childbirth) {
        // Nine values fill nine slots strictly by position. cmmdid and pageid are ints.
        String src = mergeURL(getQuanziApiChange(), API_GET_HOME_TEMPLATE_LIST, cate1Id, cate2id, cate3id, cmmdid, vip, pageid, pull_refresh, userid, childbirth);
        return src;
    }

    //    首页模版2
    private static String API_GET_HOME_TEMPLATE_TWO = "/mall/template/index/%s/%s?childbirth=%s&seldate=%s";
    public String getURLHomeTemplate2(String sign, String cid, String childbirth, String seldate) {
        // sign and cid fill the path, and childbirth and seldate fill the query.
        String src = mergeURL(getQuanziApiChange(), API_GET_HOME_TEMPLATE_TWO, sign, cid, childbirth, seldate);
        return src;
    }


//=======帖子======================================================================================================
    //帖子详情
    private static String API_TOPIC_DETAIL = "/topic/info/%s?userid=%s&context=%s";
    public String getURLForCircleDetail(String sign, String id, String context) {
        // Three values fill the path slot, userid= and context= by position.
        String url = mergeURL(getQuanziApiChange(), API_TOPIC_DETAIL, sign, id, context);
        return url;
    }

    //评论
    private static String API_TOPIC_COMMENT = "/comment/list/%s/%s/%s?cid=%s&sort=%s&userid=%s";
    public String getURLForComment(String topicid, int viewtype, String pageid, String userid, int sort, String pull_refresh) {
        // Six values fill six slots by position. viewtype and sort are ints.
        String url = mergeURL(getQuanziApiChange(), API_TOPIC_COMMENT, topicid, viewtype, pageid, userid, sort, pull_refresh);
        return url;
    }

    //评论分页加载热门数据
    private static String API_GET_TOPIC_COMMENT_HOT = "/comment/list/hot/%s/%s/%s";
    public String getURLForCommentHot(String cid, int sort, String topicid) {
        // sort is an int and the middle path value.
        String url = mergeURL(getQuanziApiChange(), API_GET_TOPIC_COMMENT_HOT, cid, sort, topicid);
        return url;
    }


    //分类列表平铺
    private static String API_TOPIC_CIRCLE_ALL_CATE_LIST = "/coterie/list/0/1/50";
    public String getURLForCircleAllCate() {
        // Fixed path with constant segments and no arguments.
        String url = mergeURL(getQuanziApiChange(), API_TOPIC_CIRCLE_ALL_CATE_LIST);
        return url;
    }

    //帖子分类
    private static String API_TOPIC_CIRCLE_CATE_LIST = "/coterie/list/state/%s/%s/%s";
    public String getURLForCircleCate(String sign, int cmmdid, int pagesize) {
        // sign is a path value from the caller and is not generated here. The two ints follow it.
        String url = mergeURL(getQuanziApiChange(), API_TOPIC_CIRCLE_CATE_LIST, sign, cmmdid, pagesize);
        return url;
    }

    //帖子推荐类列表
    private static String API_TOPIC_CIRCLE_CATE_FORM_TYPE_LIST = "/coterie/cmmd/%s";
    public String getURLCircleCateFromType(String sign) {
        // sign is a caller value used as the path segment.
        String url = mergeURL(getQuanziApiChange(), API_TOPIC_CIRCLE_CATE_FORM_TYPE_LIST, sign);
        return url;
    }

    //发帖子申请ID
    private static String API_CIRCLE_REQ_ID = "/topic/sn?mid=%s&sign=%s";
    public String getURLCirclePostID() {
        // Signed request on the topic sn path. The sign carries the time at which this URL was
        // built.
        String url = mergeURL(getQuanziApiChange(), API_CIRCLE_REQ_ID, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return url;
    }

    //发帖子上传图片
    private static String API_CIRCLE_UPLOAD_IMAGE = "/topic/upload/image/%s?userid=%s&mid=%s&sign=%s";
    public String getURLForUploadImage(String sign, String userid) {
        // The first sign is a path value from the caller. The sign in the query comes from
        // getSign.
        String url = mergeURL(getQuanziApiChange(), API_CIRCLE_UPLOAD_IMAGE, sign, userid, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return url;
    }

    //发帖子上传视频
    private static String API_CIRCLE_UPLOAD_VIDEO = "/topic/upload/video/%s/%s?mid=%s&sign=%s";
    public String getURLForUploadVideo(String fileid, String userid) {
        // fileid and userid fill the path ahead of the signed query.
        String url = mergeURL(getQuanziApiChange(), API_CIRCLE_UPLOAD_VIDEO, fileid, userid, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return url;
    }

    //发帖子
    private static String API_CIRCLE_POST = "/topic/send?mid=%s&sign=%s";
    public String getURLForPostCircle() {
        // Signed post URL with public parameters appended after the sign.
        String url = mergeURL(getQuanziApiChange(), API_CIRCLE_POST, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return url;
    }

    //帖子分页列表 /topic/list/state/1/1/0?userid=0&lastid=0&pull_refresh=5
    private static String API_TOPIC_LIST = "/topic/list/state/%s/%s/%s/%s/%s/%s?userid=%s&lastid=0&pull_refresh=%s";
    public String getURLForCircleList(String cmmdid, int pageid, int cateid, int contentType, int lastid, String userid, String addressmsg, int pull_refresh) {
        // Eight values fill eight slots by position. The template's lastid=0 in the query stays
        // fixed whatever lastid is passed.
        String url = mergeURL(getQuanziApiChange(), API_TOPIC_LIST, cmmdid, pageid, cateid, contentType, lastid, userid, addressmsg, pull_refresh);
        return url;
    }

    //发送评论
    private static String API_CIRCLE_SEND = "/comment/send?mid=%s&sign=%s";
    public String getURLCircleSend() {
        // Built without public parameters, so the query is only mid and sign.
        String url = mergeURLNoPublicParam(getQuanziApiChange(), API_CIRCLE_SEND, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return url;
    }

    //发送回复
    private static String API_CIRCLE_REPLY = "/comment/sendreply?mid=%s&sign=%s";
    public String getURLCircleReply() {
        // Same shape as getURLCircleSend, for replies.
        String url = mergeURLNoPublicParam(getQuanziApiChange(), API_CIRCLE_REPLY, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return url;
    }

    //发帖子顶置信息
    private static String API_CIRCLE_TOPIC_TOP = "/topic/top/more/%s?userid=%s&type=%s";
    public String getURLCircleTopicTop(String type, String cateid, String userid) {
        // Three values fill the path slot, userid= and type= by position.
        String url = mergeURL(getQuanziApiChange(), API_CIRCLE_TOPIC_TOP, type, cateid, userid);
        return url;
    }

    //发帖子顶置信息
    private static String API_CIRCLE_CATE_TOPIC_TOP = "/topic/top/more/%s?userid=%s&type=%s";
    public String getURLCircleCateTopicTop(String type, String cmmdid, String curid) {
        // Same template text as the previous getter, filled by position with type, cmmdid and
        // curid.
        String url = mergeURL(getQuanziApiChange(), API_CIRCLE_CATE_TOPIC_TOP, type, cmmdid, curid);
        return url;
    }

    //帖子分页视频列表
    private static String API_TOPIC_LIST_VIDEO = "/topic/list/video/%s/%s/%s/%s/%s/%s";
    public String getURLForCircleVideoList(String cmmdid, String pageid, String cateid, String contentType, int lastid, String addressmsg) {
        // Six path values. lastid is an int.
        String url = mergeURL(getQuanziApiChange(), API_TOPIC_LIST_VIDEO, cmmdid, pageid, cateid, contentType, lastid, addressmsg);
        return url;
    }

    //帖子收藏/取消收藏点赞/取消点赞/转发 /topic/do/%s/%s/%s?mid=%s&sign=%s&context=%s
    private static String API_CIRCLE_COLLECT_ZAN = "/topic/do/%s/%s/%s?mid=%s&sign=%s&context=%s";
    public String getURLCircleCollectZan(int type, String cid, int sort, String context) {
        // Six slots: type, cid and sort in the path, then MID, sign and context in the query.
        // Public parameters follow.
        String url = mergeURL(getQuanziApiChange(), API_CIRCLE_COLLECT_ZAN, type, cid, sort, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign(), context);
        return url;
    }

    //发现话题列表
    private static String API_CIRCLE_TALK = "/talk/superior";
    public String getURLCircleTalk() {
        // Fixed path on the community host.
        String url = mergeURL(getQuanziApiChange(), API_CIRCLE_TALK);
        return url;
    }

    //发现话题顶置信息
    private static String API_CIRCLE_TALK_LIST = "/talk/superior/list/%s";
    public String getURLCircleTalkType(int type) {
        // type is an int and the only path value.
        String url = mergeURL(getQuanziApiChange(), API_CIRCLE_TALK_LIST, type);
        return url;
    }

    //话题详情
    private static String API_GET_TALK_DETAIL = "/talk/info/%s";
    public String getURLTalkDetail(String cateid) {
        // cateid becomes the path segment.
        String url = mergeURL(getQuanziApiChange(), API_GET_TALK_DETAIL, cateid);
        return url;
    }

    //话题详情列表
    private static String API_GET_TALK_DETAIL_LIST = "/talk/topiclist/%s/%s/%s?userid=%s&pull_refresh=%s";
    public String getURLTalkDetailList(String cateid, int type, String addressmsg, String userid, int pull_refresh) {
        // cateid, type and addressmsg fill the path, and userid and pull_refresh fill the query.
        String url = mergeURL(getQuanziApiChange(), API_GET_TALK_DETAIL_LIST, cateid, type, addressmsg, userid, pull_refresh);
        return url;
    }

    //话题推荐列表
    private static String API_GET_TALK_RECOMMEND_LIST = "/talk/commendlist/%s/%s/%s?userid=%s";
    public String getURLTalkDetailRecommend(String cateid, int type, String addressmsg, String userid) {
        // Same path order as the detail list, with userid as the only query value.
        String url = mergeURL(getQuanziApiChange(), API_GET_TALK_RECOMMEND_LIST, cateid, type, addressmsg, userid);
        return url;
    }

    //话题贡献榜/talk/userrank/%s
    private static String API_GET_TALK_USERS = "/talk/userrank/%s";
    public String getURLTalkUsers(String topicid) {
        // topicid becomes the path segment.
        String url = mergeURL(getQuanziApiChange(), API_GET_TALK_USERS, topicid);
        return url;
    }

    //话题详情推荐控制
    private static String API_PUT_TALK_RECOMMEND_CONTROL = "/talk/iscommend/%s/%s/%s?mid=%s&sign=%s";
    public String getURLTalkDetailRecommendControl(String topicid, String cid, int type) {
        // topicid, cid and type fill the path, followed by the MID and getSign.
        String url = mergeURL(getQuanziApiChange(), API_PUT_TALK_RECOMMEND_CONTROL, topicid, cid, type, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return url;
    }

    //话题详情屏蔽控制 /talk/isclose/%s/%s/%s?mid=%s&sign=%s
    private static String API_PUT_TALK_SHIELD_CONTROL = "/talk/isclose/%s/%s/%s?mid=%s&sign=%s";
    public String getURLTalkDetailShieldControl(String topicid, String cid, int type) {
        // Same signed shape as the recommend control, on the close path.
        String url = mergeURL(getQuanziApiChange(), API_PUT_TALK_SHIELD_CONTROL, topicid, cid, type, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return url;
    }

    //话题详情顶置控制 /talk/istop/%s/%s/%s?mid=%s&sign=%s
    private static String API_PUT_TALK_TOP_CONTROL = "/talk/istop/%s/%s/%s?mid=%s&sign=%s";
    public String getURLTalkDetailTopControl(String topicid, String cid, int type) {
        // Same signed shape, on the top path.
        String url = mergeURL(getQuanziApiChange(), API_PUT_TALK_TOP_CONTROL, topicid, cid, type, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return url;
    }

    //联系话题接口 /talk/partake/%s/%s/%s
    private static String API_GET_TALK_USER_CONNECT = "/talk/partake/%s/%s/%s";
    public String getURLTalkConnect(String topicid, int addressmsg, String userid) {
        // addressmsg is an int here and sits between topicid and userid.
        String url = mergeURL(getQuanziApiChange(), API_GET_TALK_USER_CONNECT, topicid, addressmsg, userid);
        return url;
    }

    //话题搜索 /talk/search/list/%s/%s/%s
    private static String API_GET_TALK_SEARCH = "/talk/search/list/%s/%s/%s";
    public String getURLTalkSearch(String key, int addressmsg, String userid) {
        // key is passed last because it fills the third path slot. For example, key k, addressmsg
        // 2 and user 9 give /talk/search/list/2/9/k.
        String url = mergeURL(getQuanziApiChange(), API_GET_TALK_SEARCH, addressmsg, userid, key);
        return url;
    }

    //帖子模糊搜索列表 /topic/search/%s/%s/%s?key=%s
    private static String API_GET_SEARCH_CIRCLE = "/topic/search/%s/%s/%s?key=%s";
    public String getURLSearchCircle(String key, String cateid, int allesstypemsg, String userid) {
        // key moves to the key= query slot at the end, after the three path values. The key is
        // inserted unencoded.
        String url = mergeURL(getQuanziApiChange(), API_GET_SEARCH_CIRCLE, cateid, allesstypemsg, userid, key);
        return url;
    }

    //获取当前圈子所有话题
    private static String API_GET_CIRCLE_FROM_KEY_LIST = "/coterie/list/0/%s/%s?key=%s";
    public String getURLCircleSearch(String key, int level, String parntid) {
        // level and parntid fill the path, and key fills the query.
        String url = mergeURL(getQuanziApiChange(), API_GET_CIRCLE_FROM_KEY_LIST, level, parntid, key);
        return url;
    }

    //通过帖子获取圈子信息
    private static String API_GET_TALK_FROM_CIRCLE_LIST = "/talk/coterie/%s/%s/%s/%s";
    public String getURLGetTalkFromCircle(String cid, String level, int orderby, String parntid) {
        // orderby is an int and the third of four path values.
        String url = mergeURL(getQuanziApiChange(), API_GET_TALK_FROM_CIRCLE_LIST, cid, level, orderby, parntid);
        return url;
    }

    //我的话题列表
    private static String API_GET_MY_TALK_LIST = "/talk/my/list/%s/%s/%s";
    public String getURLMyTalk(String userid, int page, String pull_refresh) {
        // page is an int between userid and pull_refresh.
        String url = mergeURL(getQuanziApiChange(), API_GET_MY_TALK_LIST, userid, page, pull_refresh);
        return url;
    }

    //创建话题
    private static String API_POST_CREATE_TALK = "/talk/create?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLCreateTalk(String describe, String img, String name, String userid) {
        // The template already names clientid, version, mid and sign, so no public parameters are
        // added. The four values fill those slots by position.
        String url = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_CREATE_TALK, describe, img, name, userid);
        return url;
    }

    //生成Sign
    private static String API_GET_SIGN = "/pregnant/getSignInMsg/%s/%s";
    public String getURLTopicSign(String userid, int count) {
        // This uses the config host, not the community host, with userid and the int count in the
        // path.
        String url = mergeURL(getConfigApi(), API_GET_SIGN, userid, count);
        return url;
    }

    //推荐相关帖子 /coterie/cmmd/%s
    private static String API_GET_CIRCLE_RECOMMEND = "/coterie/cmmd/%s";
    public String getURLCircleRecommend(String cateid) {
        // cateid becomes the path segment.
        String url = mergeURL(getQuanziApiChange(), API_GET_CIRCLE_RECOMMEND, cateid);
        return url;
    }

    //获取一级分类 /coterie/categorylist
    private static String API_GET_CIRCLE_CATE_FIRST = "/coterie/categorylist";
    public String getURLCircleCateFirst() {
        // Fixed category path on the community host.
        String url = mergeURL(getQuanziApiChange(), API_GET_CIRCLE_CATE_FIRST);
        return url;
    }

    //获取全部圈子列表 /coterie/list/%s/%s?key=%s
    private static String API_GET_CIRCLE_ALL_LIST = "/coterie/list/%s/%s?key=%s";
    public String getURLCircleAllList(String parentid, String pageid, String key) {
        // key fills the key= query slot after parentid and pageid.
        String url = mergeURL(getQuanziApiChange(), API_GET_CIRCLE_ALL_LIST, parentid, pageid, key);
        return url;
    }

    //关注和取消圈子 /coterie/follow/%s/%s?mid=%s&sign=%s
    private static String API_GET_CIRCLE_ATTENTION_SUBMIT = "/coterie/follow/%s/%s?mid=%s&sign=%s";
    public String getURLCircleAttentionSubmit(String cid, String levle) {
        // cid and levle are the path values, followed by the MID and getSign.
        String url = mergeURL(getQuanziApiChange(), API_GET_CIRCLE_ATTENTION_SUBMIT, cid, levle, DeviceManager.getInstance().getMID(), getSign());
        return url;
    }


    //关注圈子和帖子 /coterie/list/my/%s/%s/%s
    private static String API_GET_CIRCLE_ATTENTION_LIST = "/coterie/list/my/%s/%s/%s";
    public String getURLCircleAttentionList(String pageid, int cid, String userid) {
        // cid is an int and the second path value.
        String url = mergeURL(getQuanziApiChange(), API_GET_CIRCLE_ATTENTION_LIST, pageid, cid, userid);
        return url;
    }

    //帖子点赞和收藏的个数
    private static String API_GET_ZAN_COLLECT_COUNT = "/mall/item/%s/%s";
    public String getURLZanCollectCount(int cid, String context) {
        // cid is an int and comes before context.
        String url = mergeURL(getQuanziApiChange(), API_GET_ZAN_COLLECT_COUNT, cid, context);
        return url;
    }

    //专题点赞列表
    private static String API_GET_TOPIC_ZAN_USER_LIST_LITE = "/topic/gooduser/%s";
    public String getURLTopicZanUserListLite(String context) {
        // context becomes the only path segment.
        String url = mergeURL(getQuanziApiChange(), API_GET_TOPIC_ZAN_USER_LIST_LITE, context);
        return url;
    }

    //专题点赞列表
    private static String API_GET_TOPIC_ZAN_USER_LIST = "/topic/gooduser/%s/%s/%s/%s";
    public String getURLTopicZanUserList(String cid, String psersonid, int uid, String context) {
        // uid is an int and the third of four path values.
        String url = mergeURL(getQuanziApiChange(), API_GET_TOPIC_ZAN_USER_LIST, cid, psersonid, uid, context);
        return url;
    }

    //评论点赞/取消点赞/comment/likenum/%s/%s?mid=%s&sign=%s
    private static String API_PUT_TOPIC_EVA_ZAN_UP = "/comment/likenum/%s/%s?mid=%s&sign=%s";
    public String getURLTopicEvaZanUp(String mid, String ok) {
        // The caller's mid fills the first path slot. The mid in the query comes from
        // DeviceManager.
        String url = mergeURL(getQuanziApiChange(), API_PUT_TOPIC_EVA_ZAN_UP, mid, ok, DeviceManager.getInstance().getMID(), getSign());
        return url;
    }

    //帖子详情评论列表/comment/detail/%s/%s/%s/%s/%s
    private static String API_GET_TOPIC_DETAIL_REPLY_LIST = "/comment/detail/%s/%s/%s/%s/%s";
    public String getURLTopicDetailReplyList(String mid, String userid, String cmmtid, int sort, String cid) {
        // sort is an int and the fourth of five path values.
        String url = mergeURL(getQuanziApiChange(), API_GET_TOPIC_DETAIL_REPLY_LIST, mid, userid, cmmtid, sort, cid);
        return url;
    }

    //帖子删除评论和回复/comment/delete/%s/%s?mid=%s&sign=%s
    private static String API_GET_TOPIC_DELETE_EVA_OR_REPLY = "/comment/delete/%s/%s?mid=%s&sign=%s";
    public String getURLTopicDeleteEvaOrReply(String cmmtid, String cid) {
        // cmmtid and cid fill the path ahead of the signed query.
        String url = mergeURL(getQuanziApiChange(), API_GET_TOPIC_DELETE_EVA_OR_REPLY, cmmtid, cid, DeviceManager.getInstance().getMID(), getSign());
        return url;
    }


    //===================百科=====================================================================
    //百科分类
    private static String API_WIKI_CATEGORY = "/pregnant/category/0";
    public String getURLForWikiCategory() {
        // Fixed category path on the main host.
        String url = mergeURL(getApiChange(), API_WIKI_CATEGORY);
        return url;
    }

    //百科列表 /pregnant/baike/%s/%s/%s/%d/%s?userid=%s
    private static String API_WIKI_LIST = "/pregnant/baike/%s/%s/%s/%d/%s?userid=%s";
    public String getURLForWikiList(String sign, String deep, String curid, int imgtypemsg, String childbirth, String userid) {
        // imgtypemsg fills the template's only %d, so it must be an int. A String in that slot
        // would throw IllegalFormatConversionException.
        String url = mergeURL(getApiChange(), API_WIKI_LIST, sign, deep, curid, imgtypemsg, childbirth, userid);
        return url;
    }

    //百科搜索
    private static String API_WIKI_SEARCH = "/pregnant/search/%s/%s";
    public String getURLForWikiSearch(String key, int curid, String childbirth) {
        // key is not part of the format. The result of mergeURL always contains '?', so key is
        // joined with '&' after the public parameters, unencoded, for example
        // ...?clientid=C&version=V&key=abc.
        String url = mergeURL(getApiChange(), API_WIKI_SEARCH, curid, childbirth);
        String requestURL = url + "&key=" + key;
        return requestURL;
    }

    //发现
    public String getURLDiscovery() {
        // Config host, with the client ID and version in the path and no public query.
        String requestURL = mergeURLNoPublicParam(getConfigApi(), API_DISCOVERY, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName());
        return requestURL;
    }
    //用户信息
    private static String API_USER_INFO = "/user/info/%s";
    public String getURLUserInfo(String id) {
        // id is the path segment on the community host.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_INFO, id);
        return requestURL;
    }
    //用户菜单
    private static String API_USER_INFO_MENU = "/usercenter/mymenu/%s";
    public String getURLUserInfoMenu(String id) {
        // id is the path segment, as in getURLUserInfo.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_INFO_MENU, id);
        return requestURL;
    }
    //用户消息界面
    private static String API_USER_MESSAGE_UI = "/user/commui/%s";
    public String getURLUserMessageUi(String id) {
        // id is the path segment for the message screen data.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_MESSAGE_UI, id);
        return requestURL;
    }
    //用户简要信息
    private static String API_USER_INFO_INFO = "/usercenter/simple/%s";
    public String getURLUserSimpleInfo(String id) {
        // id is the path segment for the short user info.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_INFO_INFO, id);
        return requestURL;
    }

    private static String API_USER_PAGE_SAVE2 = "/user/update/comminfo/%s/%s/%s?value=%s&mid=%s&sign=%s";
    public String getURLSaveUserInfo2(String userid, String key, String value, String memo) {
        // Four caller values fill three path slots and value= by position, then the MID and
        // getSign follow.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_PAGE_SAVE2, userid, key, value, memo, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }
    //上传用户头像 /user/upload/%s?mid=%s&sign=%s
    private static String API_POST_UPLOAD_USER_HEAD_IMAGE = "/user/upload/%s?mid=%s&sign=%s";
    public String getURLUploadUserHeadImage(String userid) {
        // Signed upload URL without public parameters. userid is the path segment.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_UPLOAD_USER_HEAD_IMAGE, userid, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    //帖子收藏列表 /topic/mycollect/%s/%s/%s
    private static String API_USER_COLLECT_TIZ = "/topic/mycollect/%s/%s/%s";
    public String getURLUserCollectTiz(String userid, int lastid, String topiccount) {
        // lastid is an int and the middle path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_COLLECT_TIZ, userid, lastid, topiccount);
        return requestURL;
    }

    //我的帖子列表 /topic/mylist/%s/%s/%s?isanonymous=%s
    private static String API_USER_PAGE_DT = "/topic/mylist/%s/%s/%s?isanonymous=%s";
    public String getURLUserPageDt(String userid, int lastid, String topiccount, int isanonymous) {
        // isanonymous is an int and fills the only query slot before the public parameters.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_PAGE_DT, userid, lastid, topiccount, isanonymous);
        return requestURL;
    }

    //我的帖子评论列表 /comment/list/my/%s/%s/%s
    private static String API_USER_PAGE_EVA = "/comment/list/my/%s/%s/%s";
    public String getURLUserPageEva(String userid, int lastid, String topiccount) {
        // Same three-segment shape as the collect list, for comments.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_PAGE_EVA, userid, lastid, topiccount);
        return requestURL;
    }

    //我的帖子相片列表 /user/photo/%s/%s/%s
    private static String API_USER_PAGE_PHOTOS = "/user/photo/%s/%s/%s";
    public String getURLUserPagePhoto(String userid, int lastid, String topiccount) {
        // Same shape, for photos.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_PAGE_PHOTOS, userid, lastid, topiccount);
        return requestURL;
    }
    //我关注的圈子列表 /coterie/list/my/%s/%s/%s
    private static String API_USER_PAGE_CIRCLE = "/coterie/list/my/%s/%s/%s";
    public String getURLUserPageAttentionCircle(String userid, int lastid, String topiccount) {
        // Same shape, for followed circles.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_PAGE_CIRCLE, userid, lastid, topiccount);
        return requestURL;
    }

    //其他人信息 /user/tainfo/%s/%s
    private static String API_GET_OTHER_USER_INFO = "/user/tainfo/%s/%s";
    public String getURLOtherUserInfo(String mtempId, String taMtempId) {
        // The two temp IDs fill the path in order.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_OTHER_USER_INFO, mtempId, taMtempId);
        return requestURL;
    }

//其他人信息 /usercenter/userbase/tainfo/%s/%s
    private static String API_GET_OTHER_USER_INFO_NEW = "/usercenter/userbase/tainfo/%s/%s";
    public String getURLOtherUserInfoNew(String mtempId, String taMtempId) {
        // Same arguments as getURLOtherUserInfo on the newer path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_OTHER_USER_INFO_NEW, mtempId, taMtempId);
        return requestURL;
    }

    //关注用户 /user/follow/%s/%s?mid=%s&sign=%s
    private static String API_POST_ATTENTION_USER = "/user/follow/%s/%s?mid=%s&sign=%s";
    public String getURLAttentionUser(String userid, String attentionuserid, String serverid, String topicid) {
        // Four caller values fill the two path slots and the mid and sign slots in order. Unlike
        // the cancel variant, public parameters follow.
        String requestURL = mergeURL(getQuanziApiChange(), API_POST_ATTENTION_USER, userid, attentionuserid, serverid, topicid);
        return requestURL;
    }
    //取消关注用户 /user/unfollow/%s/%s?mid=%s&sign=%s
    private static String API_PUT_ATTENTION_USER_CANCEL = "/user/unfollow/%s/%s?mid=%s&sign=%s";
    public String getURLAttentionUserCancel(String userid, String attentionuserid, String serverid, String topicid) {
        // Same four-slot fill as following, but without public parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_ATTENTION_USER_CANCEL, userid, attentionuserid, serverid, topicid);
        return requestURL;
    }
    //我的信息保存 /user/saveuserinfo?mid=%s&sign=%s
    private static String API_USER_PAGE_SAVE = "/user/saveuserinfo?mid=%s&sign=%s";
    public String getURLSaveUserInfo() {
        // Signed with getSign, with public parameters appended after the sign.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_PAGE_SAVE, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }
    //删除帖子 /topic/delete/%s/%s?mid=%s&sign=%s
    private static String API_USER_PAGE_TOPIC_DELETE = "/topic/delete/%s/%s?mid=%s&sign=%s";
    public String getURLDeleteTopic(String topicid, String userid) {
        // topicid and userid fill the path ahead of the signed query.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_PAGE_TOPIC_DELETE, topicid, userid, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }
    //删除评论/回复 /comment/delete/%s/%s?mid=%s&sign=%s
    private static String API_USER_PAGE_EVA_DELETE = "/comment/delete/%s/%s?mid=%s&sign=%s";
    public String getURLDeleteEva(String topicid, String userid) {
        // Same template text as the comment delete getter earlier, filled with topicid and userid.
        String requestURL = mergeURL(getQuanziApiChange(), API_USER_PAGE_EVA_DELETE, topicid, userid, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }
    //好友 /user/friend/%s
    private static String API_GET_MY_FRIEND = "/user/friend/%s";
    public String getURLMyFriend(String key, String lastid, String topicCount) {
        // key becomes the only path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MY_FRIEND, key, lastid, topicCount);
        return requestURL;
    }

    //粉丝列表 /user/fans/%s/%s/%s
    private static String API_GET_MY_FANS = "/user/fans/%s/%s/%s";
    public String getURLMyFans(String key, String lastid, String topicCount) {
        // The fixed values 1 and 2000 fill the second and third path slots after key.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MY_FANS, key, 1, 2000, lastid, topicCount);
        return requestURL;
    }
    //关注列表 /user/follow/%s
    private static String API_GET_MY_ATTENTION = "/user/follow/%s";
    public String getURLMyAttention(String key, String lastid, String topicCount) {
        // key becomes the only path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MY_ATTENTION, key, lastid, topicCount);
        return requestURL;
    }

//    【用户】某个用户相关孕期状态记录
    private static String API_GET_USER_STATUS_RECORD = "/user/type/record/%s";
    public String getURLUserStatusRecord(String userid) {
        // userid becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_USER_STATUS_RECORD, userid);
        return requestURL;
    }

//    【用户】保存孕期状态记录
    private static String API_PUT_SAVE_USER_STATUS_RECORD = "/user/save/userrecord";
    public String getURLSaveUserStatusRecord() {
        // Fixed path with public parameters and no values of its own.
        String requestURL = mergeURL(getQuanziApiChange(), API_PUT_SAVE_USER_STATUS_RECORD);
        return requestURL;
    }

    //    【用户】删除某个用户相关孕期状态记录
    private static String API_DELETE_USER_STATUS_RECORD = "/user/delete/cateidrecord/%s/%s";
    public String getURLDeleteUserStatusRecord(String userid, String cateid) {
        // userid and cateid fill the two path segments.
        String requestURL = mergeURL(getQuanziApiChange(), API_DELETE_USER_STATUS_RECORD, userid, cateid);
        return requestURL;
    }

    //消息角标右上角
    private static String API_GET_MSG_TIP = "/message/tip/%s";
    public String getURLMsgCount(String http) {
        // The argument named http is the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_TIP, http);
        return requestURL;
    }

    //新消息列表
    private static String API_GET_MSG_LIST = "/message/list/%s/%s/%s/%s";
    public String getURLMsgList(String userid, int lastid, int size, String cmmd) {
        // lastid and size are ints between userid and cmmd.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_LIST, userid, lastid, size, cmmd);
        return requestURL;
    }

    //新消息全部/评论/系统消息/赞标记已读
    private static String API_GET_MSG_STATE = "/message/state/%s?mid=%s&sign=%s";
    public String getURLMsgChangeState(String http, String type, String cateid) {
        // The three values fill the path slot, mid= and sign= in order. No public parameters are
        // added.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_GET_MSG_STATE, http, type, cateid);
        return requestURL;
    }
    //私信用户列表
    private static String API_GET_MSG_PRIVATE_USER_LIST = "/message/private/user/%s";
    public String getURLMsgPrivateUserList(String serverid) {
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_PRIVATE_USER_LIST, serverid);
        // serverid becomes the path segment.
        return requestURL;
    }

    //私信列表
    private static String API_GET_MSG_PRIVATE_DETAIL_LIST = "/message/private/%s/%s?clientid=%s&version=%s";
    public String getURLMsgPrivateDetailList(String lastid, String speakerid, String size, String cmmd) {
        // Four values fill two path slots and the clientid and version slots. mergeURL then
        // appends the public parameters with '&' as well.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_PRIVATE_DETAIL_LIST, lastid, speakerid, size, cmmd);
        return requestURL;
    }

    //私信标记已读
    private static String API_GET_MSG_PRIVATE_STATE = "/message/private/state/%s/%s?mid=%s&sign=%s";
    public String getURLMsgPrivateUpdateState(String lastid, String cid, String speakerid, String cateid) {
        // Four values fill two path slots, mid= and sign= by position, with no public query.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_GET_MSG_PRIVATE_STATE, lastid, cid, speakerid, cateid);
        return requestURL;
    }

    //私信提交
    private static String API_POST_MSG_PRIVATE_SUBMIT = "/message/send/%s/%s?content=%s&mid=%s&sign=%s";
    public String getURLMsgPrivateSubmit(String lastid, String cid, String speakerid, String cateid, String isimage) {
        // Five values fill two path slots, content=, mid= and sign= by position. Content is
        // inserted unencoded.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_MSG_PRIVATE_SUBMIT, lastid, cid, speakerid, cateid, isimage);
        return requestURL;
    }

    //    【消息】常规消息阅读状态
    private static String API_PUT_MSG_READED = "/message/setstate/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLMsgReaded(String userid, int lastid, String clientid, String version, String cateid, String idarr) {
        // Six caller values, including clientid and version, fill the six slots. lastid is an int.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_MSG_READED, userid, lastid, clientid, version, cateid, idarr);
        return requestURL;
    }

    //    系统 /message/category/%s
    private static String API_GET_MSG_NEW = "/message/category/%s";
    public String getURLMsgNew(String http) {
        // The argument named http is the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_NEW, http);
        return requestURL;
    }

    //    系統 /message/publishrecord/%s/%s/%s/%s
    private static String API_GET_MSG_NEW_DETAIL = "/message/publishrecord/%s/%s/%s/%s";
    public String getURLMsgNewDetail(String userid, String http, int lastid, String cmmd) {
        // lastid is an int and the third path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_NEW_DETAIL, userid, http, lastid, cmmd);
        return requestURL;
    }

    //    系統 积分签到 /usercenter/myintegral/%s
    private static String API_GET_INTEGRAL_SIGN = "/usercenter/myintegral/%s";
    public String getIntegralSign(String http) {
        // The argument named http is the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_INTEGRAL_SIGN, http);
        return requestURL;
    }

    //    系統 获取积分任务 /usercenter/task/%s
    private static String API_GET_INTEGRAL_TASK = "/usercenter/task/%s";
    public String getIntegralTask(String http) {
        // Same pattern, on the task path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_INTEGRAL_TASK, http);
        return requestURL;
    }

    //    系統 获取积分任务详情 /usercenter/task/integraldetail/%s
    private static String API_GET_INTEGRAL_TASK_DETAIL = "/usercenter/task/integraldetail/%s";
    public String getIntegralDetail(String http) {
        // Same pattern, on the integral detail path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_INTEGRAL_TASK_DETAIL, http);
        return requestURL;
    }

    //    系統 获取积分签到领取/usercenter/tasksign/%s/%s?mid=%s&sign=%s
    private static String API_POST_INTEGRAL_SIGN_RECEIVE = "/usercenter/tasksign/%s/%s?mid=%s&sign=%s";
    public String postIntegralSignReceive(String http, int t1) {
        // http and the int t1 fill the path, then the MID and getSign follow.
        String requestURL = mergeURL(getQuanziApiChange(), API_POST_INTEGRAL_SIGN_RECEIVE, http, t1, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    //    系統 获取积分任务领取 /usercenter/receivetask/%s/%s?mid=%s&sign=%s
    private static String API_POST_INTEGRAL_RECEIVE = "/usercenter/receivetask/%s/%s?mid=%s&sign=%s";
    public String postIntegralReceive(String tastid, String iscomplete) {
        // tastid and iscomplete fill the path ahead of the signed query.
        String requestURL = mergeURL(getQuanziApiChange(), API_POST_INTEGRAL_RECEIVE, tastid, iscomplete, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    //    系統 获取额外积分任务领取 /usercenter/extrareward/%s/%s?mid=%s&sign=%s
    private static String API_POST_INTEGRAL_EXTRA_RECEIVE = "/usercenter/extrareward/%s/%s?mid=%s&sign=%s";
    public String postIntegralExtraReceive(String extra, String iscomplete) {
        // Same signed shape, on the extra reward path.
        String requestURL = mergeURL(getQuanziApiChange(), API_POST_INTEGRAL_EXTRA_RECEIVE, extra, iscomplete, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    //    商城消息总数 /mall/merchantmsg/list/%s
    private static String API_GET_MSG = "/mall/merchantmsg/list/%s";
    public String getURLMsgTotal(String id) {
        // id becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG, id);
        return requestURL;
    }

    //    商城消息总数 /mall/msg/totalcount/%s
    private static String API_GET_MSG_COUNT = "/mall/msg/totalcount/%s";
    public String getURLShopMsgTotalCount(String id) {
        // id becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_COUNT, id);
        return requestURL;
    }

    //    MAIN消息总数 /user/msg/totalcount/%s
    private static String API_GET_MSG_COUNT_MAIN = "/user/msg/totalcount/%s";
    public String getURLMeMsgTotalCount(String id) {
        // id becomes the path segment on the user message count path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_COUNT_MAIN, id);
        return requestURL;
    }

    //    MAIN消息总数 /message/count/%s
    private static String API_GET_MSG_COUNT_MAIN_MSG = "/message/count/%s";
    public String getURLMeMsgTypeTotalCount(String id) {
        // id becomes the path segment on the message count path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_COUNT_MAIN_MSG, id);
        return requestURL;
    }

    //    商城订单物流提醒 /mall/logistic/notice/%s
    private static String API_GET_MSG_LOGISTIC = "/mall/logistic/notice/%s";
    public String getURLMsgLogisticList(String id) {
        // id becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_LOGISTIC, id);
        return requestURL;
    }

    //    商城优惠活动提醒 /mall/discount/notice/%s
    private static String API_GET_MSG_PREFERENTIAL = "/mall/discount/notice/%s";
    public String getURLMsgPreferentialList(String id) {
        // id becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_PREFERENTIAL, id);
        return requestURL;
    }

    //    商城系统通知 /mall/noticemsg/%s
    private static String API_GET_MSG_NOTICE = "/mall/noticemsg/%s";
    public String getURLMsgNoticeList(String id) {
        // id becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MSG_NOTICE, id);
        return requestURL;
    }

    //    更新商城消息阅读状态 /mall/notice/state/%s/%s/%s/%s?mid=%s&sign=%s
    private static String API_PUT_MSG_UPDATE = "/mall/notice/state/%s/%s/%s/%s?mid=%s&sign=%s";
    public String getURLMsgUpdate(String id, String state, int type, int idx) {
        // id, state, type and idx fill the four path slots. The query carries the MID and the mall
        // sign.
        String requestURL = mergeURL(getQuanziApiChange(), API_PUT_MSG_UPDATE, id, state, type, idx, DeviceManager.getInstance().getMID(), getSignShop());
        return requestURL;
    }

    //    商城门店消息列表 /mall/merchantmsg/detail/%s/%s/%s/%s?msgid=%s&mhtid=%s&mid=%s&sign=%s
    private static String API_PUT_MSG_STORE_MSG = "/mall/merchantmsg/detail/%s/%s/%s/%s?msgid=%s&mhtid=%s&mid=%s&sign=%s";
    public String getURLMsgStore(String id, String msgid, int type, String pagesize, String timestamp, String mhtid) {
        // msgid comes before id in the argument list, so msgid is the first path value. The int
        // type and pagesize follow.
        String requestURL = mergeURL(getQuanziApiChange(), API_PUT_MSG_STORE_MSG, msgid, id, type, pagesize, timestamp, mhtid, DeviceManager.getInstance().getMID(), getSignShop());
        return requestURL;
    }

    //    商城门店消息发送 /mall/add/merchantmsg/%s/%s/%s?contents=%s&msgid=%s&mhtid=%s&mid=%s&sign=%s
    private static String API_PUT_MSG_STORE_SEND = "/mall/add/merchantmsg/%s/%s/%s?contents=%s&msgid=%s&mhtid=%s&mid=%s&sign=%s";
    public String getURLMsgStoreSend(String id, String userid, String img, String content, String msgid, String mhtid) {
        // userid comes before id in the path. content fills contents= unencoded, and the mall sign
        // closes the query.
        String requestURL = mergeURL(getQuanziApiChange(), API_PUT_MSG_STORE_SEND, userid, id, img, content, msgid, mhtid, DeviceManager.getInstance().getMID(), getSignShop());
        return requestURL;
    }

    //     [商家]  更新门店商家信息阅读状态 /mall/merchantmsg/state/%s/%s?mid=%s&sign=%s&msgid=%s
    private static String API_PUT_MSG_STORE_UPDATE = "/mall/merchantmsg/state/%s/%s?mid=%s&sign=%s&msgid=%s";
    public String getURLMsgStoreUpdate(String ios, String id, String msgids) {
        // id comes before ios in the path. msgids is the last query value, after the mall sign.
        String requestURL = mergeURL(getQuanziApiChange(), API_PUT_MSG_STORE_UPDATE, id, ios, DeviceManager.getInstance().getMID(), getSignShop(), msgids);
        return requestURL;
    }

    //     [商家]  删除门店消息 /mall/merchant/delete/%s/%s?mid=%s&sign=%s
    private static String API_PUT_MSG_STORE_DELETE = "/mall/merchant/delete/%s/%s?mid=%s&sign=%s";
    public String getURLMsgStoreDelete(String ios, String id) {
        // ios and id fill the path in that order, followed by the MID and the mall sign.
        String requestURL = mergeURL(getQuanziApiChange(), API_PUT_MSG_STORE_DELETE, ios, id, DeviceManager.getInstance().getMID(), getSignShop());
        return requestURL;
    }

    //    微信登陆 /user/ulogin
    private static String API_LOGIN_WX = "/user/ulogin";
    public String getURLLoginWx() {
        // No public parameters, so the login URL is the host plus the path only.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_LOGIN_WX);
        return requestURL;
    }

    //    手机登陆 /user/login
    private static String API_LOGIN_PHONE = "/user/login";
    public String getURLLoginPhone() {
        // Same bare form as the other login URL.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_LOGIN_PHONE);
        return requestURL;
    }

    //    注册验证码 /user/send/phone/code?phone=%s&clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_REGISTER_CHECK_CODE = "/user/send/phone/code?phone=%s&clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLRegisterCheckCode(String phone) {
        // Phone, client ID, version, MID and the phone-prefix sign fill the query in order. Phone
        // is inserted unencoded.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_REGISTER_CHECK_CODE, phone, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), getRegisterCheckCodeSign());
        return requestURL;
    }

    //    忘记密码 /user/send/code?phone=%s&clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_FORGET_CHECK_CODE = "/user/send/code?phone=%s&clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLForgetCheckCode(String phone) {
        // Same query as the register code URL, on the forgot-password path.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_FORGET_CHECK_CODE, phone, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), getRegisterCheckCodeSign());
        return requestURL;
    }

    //     注册 /user/register?clientid=%s&version=%s
    private static String API_REGISTER = "/user/register?clientid=%s&version=%s";
    public String getURLRegister(String version, String paramJSon) {
        // Two caller values fill clientid and version by position. No public parameters are added.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_REGISTER, version, paramJSon);
        return requestURL;
    }

//    验证手机号是否使用
    // 判断手机是否注册过了没有
    private static String API_GET_PHONE_SHIFOU_REGISTER_OR_NO = "/user/phone/checking?phone=%s";
    public String getCheckPhoneUse(String phone) {
        // phone fills the query, and the public parameters follow with '&'.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_PHONE_SHIFOU_REGISTER_OR_NO, phone);
        return requestURL;
    }

    //    忘记密码返回  /user/forgotpwd?phone=%s&code=%s&pwd=%s&cnfpwd=%s&sign=%s&mid=%s
    private static String API_PW_FORGET_BACK = "/user/forgotpwd?phone=%s&code=%s&pwd=%s&cnfpwd=%s&sign=%s&mid=%s";
    public String getURLForgetPwBack(String phone, String code, String pwd, String confPwd) {
        // Uses getRegisterSign, and puts the sign before the MID because the template orders them
        // that way.
        String requestURL = mergeURL(getQuanziApiChange(), API_PW_FORGET_BACK, phone, code, pwd, confPwd, getRegisterSign(), DeviceManager.getInstance().getMID());
        return requestURL;
    }

    //    修改密码  /user/set/pwd/%s?oldpwd=%s&pwd=%s&cnfpwd=%s&mid=%s&sign=%s
    private static String API_PW_MODIFY = "/user/set/pwd/%s?oldpwd=%s&pwd=%s&cnfpwd=%s&mid=%s&sign=%s";
    public String getURLPwModify(String userid, String oldpwd, String pwd, String cnfpwd, String mid, String sign) {
        // The caller supplies mid and sign, so this getter computes no sign of its own.
        String requestURL = mergeURL(getQuanziApiChange(), API_PW_MODIFY, userid, oldpwd, pwd, cnfpwd, mid, sign);
        return requestURL;
    }

    //    微信绑定 /user/bind/wechat?sign=
    private static String API_WX_BIND = "/user/bind/wechat?sign=%s";
    public String getURLWXBind(String sign) {
        // The caller's sign is the only query value before the public parameters.
        String requestURL = mergeURL(getQuanziApiChange(), API_WX_BIND, sign);
        return requestURL;
    }

    //    手机登陆绑定 绑定：使用微信方式登录的时候获得的usid，1  对应的手机号发送的验证码，密码，重复密码，MID，sign，用户id
    private static String API_PHONE_BIND = "/user/bind/phone?usid=%s&type=%s&phone=%s&code=%s&pwd=%s&cnfpwd=%s&mid=%s&sign=%s&userid=%s";
    public String getURLPhoneBind(String usid, String phone, String code, String pwd, String cnfpwd, String mid, String sign, String userid) {
        // The fixed 1 fills type=. The remaining caller values follow in order.
        String requestURL = mergeURL(getQuanziApiChange(), API_PHONE_BIND, usid, 1, phone, code, pwd, cnfpwd, mid, sign, userid);
        return requestURL;
    }

    //    修改身份 /user/update/babystate/%s?mid=%s&clientid=%s&version=%s&idfa=%s&childbirth=%s&sex=%s&userid=%s&sign=%s
    private static String API_USER_STATUS_MODIFY = "/user/update/babystate/%s?mid=%s&clientid=%s&version=%s&idfa=%s&childbirth=%s&sex=%s&userid=%s&sign=%s";
    public String getURLUserStatusModify(String state, String mid, String clientid, String version, String idfa, String childbirth, String sex, String userid, String sign) {
        // Every value, including mid, clientid, version and sign, comes from the caller. No public
        // parameters are added.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_USER_STATUS_MODIFY, state, mid, clientid, version, idfa, childbirth, sex, userid, sign);
        return requestURL;
    }

    //反馈地址  /news/feedback?device=%s&iosversion=%s
    public String getURLFeedBack() {
        // The host is empty, so the feedback address itself acts as the format template. It passes
        // through unchanged unless it contains '%', which String.format would read as a specifier.
        // mergeURL then adds the public query, and device and OS version are appended unencoded
        // with '&'.
        String requestURL = mergeURL("", getFeedBack()) + "&device=" + DeviceManager.getInstance().getDeviceName() + "&iosversion=" + DeviceManager.getInstance().getDeviceVersion();
        return requestURL;
    }

    // 反馈问题打开时附带 UserId（优先获取当前登录用户）
    public String getURLFeedBackWithUserId(String userIdParam) {
        // The base feedback URL comes back untouched when it is empty, or when no user ID can be
        // found.
        String baseUrl = getURLFeedBack();
        if (StringUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        // Fallback order for the user ID: the argument, then the default ID from preferences, then
        // the deviceDefault preference value.
        String uid = userIdParam;
        if (StringUtils.isEmpty(uid)) {
            uid = SharedPreUtil.getInstance().getDefaultId();
        }
        if (StringUtils.isEmpty(uid)) {
            uid = SharedPreUtil.getInstance().getValByKeyFromShared("deviceDefault");
        }
        // With all three sources empty, the URL keeps whatever user parameter the feedback address
        // already had.
        if (StringUtils.isEmpty(uid)) {
            return baseUrl;
        }
        // 清理可能存在的旧键，保证只保留一份 UserId
        String url = removeQueryParam(baseUrl, "userid");
        // Removal compares keys case-sensitively, so each spelling is cleared by its own call.
        // After these three calls, userid, userId and UserId are all gone.
        url = removeQueryParam(url, "userId");
        url = removeQueryParam(url, "UserId");
        // URL 编码
        String encoded = StringUtils.getURLEncoder(uid);
        // 最终写入/覆盖为 UserId=value（去重）
        url = upsertQueryParam(url, "UserId", encoded);
        // For example, a base of ...?clientid=C&version=V&userid=5 with uid 7 becomes
        // ...?clientid=C&version=V&UserId=7.
        return url;
    }

    private String upsertQueryParam(String url, String key, String value) {
        // An empty URL or key returns the URL unchanged.
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(key)) return url;
        int qIdx = url.indexOf('?');
        // The URL is split at the first '?'. Without one, the whole URL is the base and the query
        // is empty.
        String base = qIdx >= 0 ? url.substring(0, qIdx) : url;
        String query = qIdx >= 0 ? url.substring(qIdx + 1) : "";
        java.util.List<String> kept = new java.util.ArrayList<>();
        boolean replaced = false;
        if (!StringUtils.isEmpty(query)) {
            for (String pair : query.split("&")) {
                // Empty pairs from '&&' or a trailing '&' are dropped from the rebuilt query.
                if (StringUtils.isEmpty(pair)) continue;
                int eIdx = pair.indexOf('=');
                // A pair without '=' counts entirely as its key, so a bare UserId flag is also
                // replaced.
                String k = eIdx >= 0 ? pair.substring(0, eIdx) : pair;
                if (key.equals(k)) {
                    // The first matching pair is replaced in place and later duplicates are
                    // dropped. For example, x=1&UserId=2&UserId=3 with value 9 becomes
                    // x=1&UserId=9.
                    if (!replaced) {
                        kept.add(key + "=" + value);
                        replaced = true;
                    }
                } else {
                    kept.add(pair);
                }
            }
        }
        // With no match, the new pair goes to the end of the query.
        if (!replaced) {
            kept.add(key + "=" + value);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(base);
        // kept now always holds at least the new pair, so a '?' is always written.
        if (!kept.isEmpty()) {
            sb.append("?");
            for (int i = 0; i < kept.size(); i++) {
                if (i > 0) sb.append("&");
                sb.append(kept.get(i));
            }
        }
        return sb.toString();
    }

    private String removeQueryParam(String url, String key) {
        // An empty URL or key returns the URL unchanged.
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(key)) return url;
        int qIdx = url.indexOf('?');
        // With no query there is nothing to remove.
        if (qIdx < 0) return url;
        String base = url.substring(0, qIdx);
        String query = url.substring(qIdx + 1);
        // A URL ending in '?' is returned as it is.
        if (StringUtils.isEmpty(query)) return url;
        java.util.List<String> kept = new java.util.ArrayList<>();
        for (String pair : query.split("&")) {
            if (StringUtils.isEmpty(pair)) continue;
            int eIdx = pair.indexOf('=');
            String k = eIdx >= 0 ? pair.substring(0, eIdx) : pair;
            // The key must match exactly, including case. A pair without '=' is compared as a
            // whole.
            if (!key.equals(k)) {
                kept.add(pair);
            }
        }
        // If every pair is removed, the '?' goes too, so a?userid=5 becomes a.
        if (kept.isEmpty()) return base;
        StringBuilder sb = new StringBuilder();
        sb.append(base).append("?");
        for (int i = 0; i < kept.size(); i++) {
            if (i > 0) sb.append("&");
            sb.append(kept.get(i));
        }
        return sb.toString();
    }

    //    举报  /news/report?tid=%s&cmmtid=%s
    public String getURLReport(String type, String tid) {
        // mergeURL always adds a query, so the two values follow with '&'. Both are appended
        // unencoded.
        String requestURL = mergeURL(apiDomainREPORT, API_REPORT) + "&tid=" + type + "&cmmtid=" + tid;
        return requestURL;
    }

    //    获得config setting文件 /wallpaper/config
    public String getURLForConfig() {
        // Config host with the public query.
        String requestURL = mergeURL(getConfigApi(), API_CONFIG);
        return requestURL;
    }

    //    建立默认设备 /user/add/default?mid=%s&sign=%s
    private static String API_UP_DEVICE_DEFAULT = "/user/add/default?mid=%s&sign=%s";
    public String getURLUpDevice() {
        // Signed with getSign, with public parameters after the sign.
        String requestURL = mergeURL(getQuanziApiChange(), API_UP_DEVICE_DEFAULT, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    //    获得config setting更新文件 /config/updatetime/%s/%s
    public String getURLForConfigUpdate() {
        // Built by plain concatenation, without a format or public parameters: <config
        // host>/config/updatetime/<client ID>/<version>.
        String requestURL = getConfigApi() + API_CONFIG_UPDATE_TIME + "/" + DeviceManager.getInstance().getCilentID() + "/" + DeviceManager.getInstance().getAppVersionName();
        return requestURL;
    }

    //    从七牛获取地址和是否屏蔽
    public String getURLFromQiNiu() {
        // A stored address overrides the built-in one. Preferences are read a second time when the
        // stored value is not empty.
        String src = StringUtils.isEmpty(SharedPreUtil.getInstance().getApiQiNiu()) ? ConfigApiQiNiu : SharedPreUtil.getInstance().getApiQiNiu();
        // The current time becomes the whole query, so each request URL differs and a cache keyed
        // on the URL cannot serve an earlier copy.
        String requestURL = src + "?" + StringUtils.getCurrentTimeLong();
        return requestURL;
    }

    /*=======================================================================================
     * 商城相关
     * =====================================================================================
     * */

    //    首页信息/mall/index/%s?type=%s
    private static String API_GET_SHOP_HOME = "/mall/index/%s?type=%s";
    private static String API_GET_SHOP_HOME_LIST = "/mall/product/list/%s/%s/%s/%s?type=%s&childbirth=%s&userid=%s&pull_refresh=%s";
    public String getURLShopHome(String cookie, String huaiyuan) {
        // cookie fills the path and huaiyuan fills type=.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_HOME, cookie, huaiyuan);
        return requestURL;
    }

    //    商品详情/mall/detail/%s/%s?context=%s
    private static String API_GET_SHOP_PRODUCT_DETAIL = "/mall/detail/%s/%s?context=%s";
    public String getURLShopProductDetail(String key, String cookie, String userid) {
        // Three values fill two path slots and context= by position.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_DETAIL, key, cookie, userid);
        return requestURL;
    }

    //    商品分页评论列表/mall/comment/%s/%s/%s/%s
    private static String API_GET_SHOP_PRODUCT_EVA_LIST = "/mall/comment/%s/%s/%s/%s";
    public String getURLShopProductEvaList(String key, int cookie, int huaiyuan, String userid) {
        // cookie and huaiyuan are ints here and are formatted as decimal path values.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_EVA_LIST, key, cookie, huaiyuan, userid);
        return requestURL;
    }

    //    商品属性/mall/product/prop/%s/%s
    private static String API_GET_SHOP_PRODUCT_ATTRIBUTE = "/mall/product/prop/%s/%s";
    public String getURLShopProductAttribute(int key, String cookie) {
        // key is an int in the first path slot.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_ATTRIBUTE, key, cookie);
        return requestURL;
    }

    //    加入到购物车 /mall/docart?clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_POST_ADD_TO_CAR = "/mall/docart?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLShopAddToCar() {
        // The template names clientid and version itself, so the variant without public parameters
        // is used, and the mall sign is attached.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_ADD_TO_CAR, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    获取购物车总数量 /mall/cart/count/%s
    private static String API_GET_SHOP_CAR_ALL_COUNT = "/mall/cart/count/%s";
    public String getURLShopCarAllCount(String key) {
        // key becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_CAR_ALL_COUNT, key);
        return requestURL;
    }

    //    获取购物车列表 /mall/cart/list/%s
    private static String API_GET_SHOP_CAR_LIST = "/mall/cart/list/%s";
    public String getURLShopCarList(String key) {
        // key becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_CAR_LIST, key);
        return requestURL;
    }

    //    购物车删除/mall/cart/delete/%s?ids=%s&clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_DELETE_SHOP_CAR = "/mall/cart/delete/%s?ids=%s&clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLShopCarDelete(String key, String cookie) {
        // key fills the path and cookie fills ids=. Then the client ID, version, MID and mall sign
        // follow, with no public parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_DELETE_SHOP_CAR, key, cookie, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    商品详情优惠券/mall/product/coupon/%s/%s
    private static String API_GET_SHOP_PRODUCT_DETAIL_COUPONS = "/mall/product/coupon/%s/%s";
    public String getURLShopProductDetailCoupons(String key, String cookie) {
        // key and cookie fill the two path slots.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_DETAIL_COUPONS, key, cookie);
        return requestURL;
    }

    //    商品详情优惠券列表（弹出框）/mall/relate/couponlist/%s/%s/%s/%s
    private static String API_GET_SHOP_PRODUCT_DETAIL_COUPONS_POP = "/mall/relate/couponlist/%s/%s/%s/%s";
    public String getURLShopProductDetailCouponsPop(String key, int cookie, int huaiyuan, String guanjia) {
        // Four path values, two of them ints.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_DETAIL_COUPONS_POP, key, cookie, huaiyuan, guanjia);
        return requestURL;
    }

    //    优惠券列表/mall/coupon/list/%s?couponid=%s
    private static String API_GET_COUPONS = "/mall/coupon/list/%s?couponid=%s";
    public String getURLShopCoupons(String key, String cookie) {
        // key fills the path and cookie fills couponid=.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_COUPONS, key, cookie);
        return requestURL;
    }

    //    首页优惠券跳转/mall/adcoupon/list/%s/%s?type=%s
    private static String API_GET_COUPONS_JUMP = "/mall/adcoupon/list/%s/%s?type=%s";
    public String getURLShopCouponsJump(String key, String cookie, int huaiyuan) {
        // huaiyuan is an int and fills type=.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_COUPONS_JUMP, key, cookie, huaiyuan);
        return requestURL;
    }

    //    领取优惠券/mall/give/coupon/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_POST_COUPONS_RECEIVE = "/mall/give/coupon/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLShopCouponsReceive(String key, String cookie) {
        // Two path values, then the client ID, version, MID and mall sign. No public parameters
        // are added.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_COUPONS_RECEIVE, key, cookie, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    获取地址单个/列表/mall/address/%s/
    private static String API_GET_SHOP_ADDRESS = "/mall/address/%s";
    public String getURLShopAddress(String key) {
        // key becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_ADDRESS, key);
        return requestURL;
    }

    //    更新地址 /mall/set/address?mid=%s&sign=%s
    private static String API_POST_SHOP_ADDRESS_UPDATE = "/mall/set/address?mid=%s&sign=%s";
    public String getURLShopAddressUpdate() {
        // MID and mall sign only, with no public parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_ADDRESS_UPDATE, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    订单可用优惠券数量 /mall/order/coupon/list/%s?cateids=%s&pids=%s&mids=%s
    private static String API_GET_SHOP_ORDER_COUPONS = "/mall/order/coupon/list/%s?cateids=%s&pids=%s&mids=%s";
    public String getURLShopOrderCoupons(String key, String cookie, String huaiyuan, String guanjia) {
        // Four values: one path slot, then cateids, pids and mids, all unencoded.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_COUPONS, key, cookie, huaiyuan, guanjia);
        return requestURL;
    }

    //    订单提交 /mall/submit/order?clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_POST_SHOP_SUBMIT = "/mall/submit/order?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLShopSubmit() {
        // Same shape as adding to the cart: client ID, version, MID and mall sign.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_SUBMIT, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    订单提交-获取微信支付凭证 /mall/product/new/WxAppCallbackApi?mid=%s&sign=%s
    private static String API_POST_SHOP_SUBMIT_GET_CHARGE = "/mall/product/new/WxAppCallbackApi?mid=%s&sign=%s";
    public String getURLShopSubmitLast() {
        // MID and mall sign only, with no public parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_SUBMIT_GET_CHARGE, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    订单提交-获取支付宝支付凭证 /mall/alipay?mid=%s&sign=%s
    private static String API_POST_SHOP_SUBMIT_GET_CHARGE_ALIPAY = "/mall/alipay?mid=%s&sign=%s";
    public String getURLShopSubmitLastAlipay() {
        // Same bare signed shape as the previous payment URL.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_SUBMIT_GET_CHARGE_ALIPAY, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    订单支付的授权本地支付后确认成功的凭证 /mall/product/querywxpayresult/%s/%s
    private static String API_GET_SHOP_ORDER_WX_PAY_CHECK_RESULT = "/mall/product/querywxpayresult/%s/%s";
    public String getURLShopOrderPayCheckResult(String out_trade_no, String trade_no) {
        // The two trade numbers fill the path in the order given.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_WX_PAY_CHECK_RESULT, out_trade_no, trade_no);
        return requestURL;
    }


    //    [支付宝]订单支付的授权本地支付后确认成功的凭证 /mall/alipay/query?trade_no=%s&out_trade_no=%s&sign=%s&mid=%s
    private static String API_GET_SHOP_ORDER_ALI_PAY_CHECK_RESULT = "/mall/alipay/query?trade_no=%s&out_trade_no=%s&sign=%s&mid=%s";
    public String getURLShopOrderAliPayCheckResult(String out_trade_no, String trade_no) {
        // Two trade numbers fill the first two query slots by position. The mall sign then comes
        // before the MID, as the template orders them.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_ALI_PAY_CHECK_RESULT, out_trade_no, trade_no, URLManager.getInstance().getSignShop(), DeviceManager.getInstance().getMID());
        return requestURL;
    }


    //    订单评论提交 /mall/send/comment?clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_POST_SHOP_PRODUCT_CREATE_EVA_SUBMIT = "/mall/send/comment?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLShopProductCreateEvaSubmit() {
        // Client ID, version, MID and mall sign, with no public parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_PRODUCT_CREATE_EVA_SUBMIT, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    订单列表 /mall/product/neworderlist/%s/%s/%s/%s
    private static String API_GET_SHOP_ORDER_LIST = "/mall/product/neworderlist/%s/%s/%s/%s";
    public String getURLShopOrderList(String key, int qualified, int unnecessary, String lesson) {
        // The two ints sit between key and lesson in the path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_LIST, key, qualified, unnecessary, lesson);
        return requestURL;
    }

    //    订单列表-预售订单
    private static String API_GET_SHOP_ORDER_PRE_LIST = "/mall/product/orderprelist/%s/%s/%s/%s";
    public String getURLShopOrderPreList(String key, int qualified, int unnecessary, String lesson) {
        // Same argument order as getURLShopOrderList, on the pre-order path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_PRE_LIST, key, qualified, unnecessary, lesson);
        return requestURL;
    }

    //    商家列表 /mall/merchant/%s
    private static String API_GET_SHOP_STORE_COLLECT_LIST = "/mall/merchant/%s";
    public String getURLShopStoreCollectList(String cookie) {
        // cookie becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_STORE_COLLECT_LIST, cookie);
        return requestURL;
    }

    //    商家设置 /mall/merchant/collection/%s/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_PUT_SHOP_STORE_COLLECT_SET = "/mall/merchant/collection/%s/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLShopStoreCollectSet(String key, String cookie, int huaiyuan) {
        // Three path values, one of them an int, then the client ID, version, MID and mall sign.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_SHOP_STORE_COLLECT_SET, key, cookie, huaiyuan, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    退货 /mall/order/refund?clientid=%s&version=%s
    private static String API_POST_SHOP_ORDER_REFUND = "/mall/order/refund?clientid=%s&version=%s";
    public String getURLShopOrderRefund() {
        // Only the client ID and version appear in the query. This URL carries no sign.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_ORDER_REFUND, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName());
        return requestURL;
    }


    //    商品物流详情 /mall/order/queryexpress/%s/%s
    private static String API_GET_SHOP_PRODUCT_LOGISTICS = "/mall/order/queryexpress/%s/%s";
    public String getURLShopProductLogistics(String key, String cookie) {
        // key and cookie fill the two path slots.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_LOGISTICS, key, cookie);
        return requestURL;
    }

    //    预售订单详情 /mall/neworder/detail/%s
    private static String API_GET_SHOP_ORDER_PRE_DETAIL = "/mall/neworder/detail/%s";
    public String getURLShopOrderPreDetail(String qualified) {
        // The single value becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_PRE_DETAIL, qualified);
        return requestURL;
    }

    //    获取系统时间 通过server获取系统时间 http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp
    public String getURLSystemTime() {
        // Returns the fixed absolute address, with no host base and no public parameters.
        String requestURL = API_GET_SYSTEM_TIME;
        return requestURL;
    }

    //    预售订单取消 /mall/orderpre/state/%s/%s/%s?mid=%s&sign=%s
    private static String API_PUT_SHOP_ORDER_PRE_CANCEL = "/mall/orderpre/state/%s/%s/%s?mid=%s&sign=%s";
    public String getURLShopOrderPreCancel(String key, String cookie, String huaiyuan) {
        // Three path values, then the MID and mall sign, with no public parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_SHOP_ORDER_PRE_CANCEL, key, cookie, huaiyuan, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    商品产品列表type /mall/product/category
    private static String API_GET_SHOP_PRODUCT_CATE = "/mall/product/category";
    public String getURLShopProductCate() {
        // Fixed category path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_CATE);
        return requestURL;
    }

    //    商品产品列表detail /mall/product/list/%s/%s/%s/%s
    private static String API_GET_SHOP_PRODUCT_CATE_LIST = "/mall/product/list/%s/%s/%s/%s";
    public String getURLShopProductCateList(String key, int qualified, int unnecessary, String lesson) {
        // Same argument shape as the order list, on the product list path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_CATE_LIST, key, qualified, unnecessary, lesson);
        return requestURL;
    }

    //    模版列表detail /mall/tempalte/home/%s/%s?childbirth=%s
    private static String API_GET_SHOP_HOME_TEMPLATE = "/mall/tempalte/home/%s/%s?childbirth=%s";
    public String getURLShopHomeTemplate(String key, String cookie, String weeks) {
        // key and cookie fill the path, and weeks fills childbirth=.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_HOME_TEMPLATE, key, cookie, weeks);
        return requestURL;
    }

    //    事件详情 /mall/activity/tempalte/%s
    private static String API_GET_SHOP_HOME_TEMPLATE_EVENT = "/mall/activity/tempalte/%s";
    public String getURLShopHomeTemplateEvent(String key) {
        // key becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_HOME_TEMPLATE_EVENT, key);
        return requestURL;
    }

    //    商家推荐  /mall/merchant/%s/%s
    private static String API_GET_SHOP_STORE_RECOMMEND = "/mall/merchant/%s/%s";
    public String getURLShopStoreList(String key, int number) {
        // number is an int and the second path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_STORE_RECOMMEND, key, number);
        return requestURL;
    }

    //    商家详情  /mall/merchantinfo/%s/%s
    private static String API_GET_SHOP_STORE_DETAIL = "/mall/merchantinfo/%s/%s";
    public String getURLShopStoreDetail(String key, String level) {
        // key and level fill the path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_STORE_DETAIL, key, level);
        return requestURL;
    }

    //    商家产品列表  /mall/merchant/product/%s/%s/%s
    private static String API_GET_SHOP_STORE_DETAIL_PRODUCT_LIST = "/mall/merchant/product/%s/%s/%s";
    public String getURLShopStoreDetailProductList(String key, int t1, String level) {
        // t1 is an int between key and level.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_STORE_DETAIL_PRODUCT_LIST, key, t1, level);
        return requestURL;
    }

    //    商家优惠券列表  /mall/merchant/coupon/list/%s/%s
    private static String API_GET_SHOP_STORE_DETAIL_COUPONS = "/mall/merchant/coupon/list/%s/%s";
    public String getURLShopStoreCoupons(String key, String level) {
        // key and level fill the path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_STORE_DETAIL_COUPONS, key, level);
        return requestURL;
    }

    /**
     * 获取主分类金额配置信息。
     */
    public void loadNetShopTypeMoney(String typeId, ModelBackInter callBack) {
        // Builds the URL and starts the GET at once. The result reaches callBack through the get
        // adapter.
        String url = mergeURL(getQuanziApiChange(), "/mall/matching/%s", typeId);
        get(url, callBack);
    }

    /**
     * 获取商城首页商品分类列表。
     */
    public void loadNetShopHomeCate(ModelBackInter callBack) {
        // Fixed path with no values besides the callback.
        String url = mergeURL(getQuanziApiChange(), "/mall/product/category/1/0");
        get(url, callBack);
    }

    //    商品搜索列表 /mall/search/product/%s/%s?key=%s
    private static String API_GET_SHOP_SEARCH_LIST = "/mall/search/product/%s/%s?key=%s";
    public String getURLShopSearchList(int pageid, String userid, String key) {
        // pageid and userid fill the path, and key fills key= unencoded.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_SEARCH_LIST, pageid, userid, key);
        return requestURL;
    }

    //    热卖好友点赞的商品列表 /mall/product/hotcmmd?userid=%s
    private static String API_GET_SHOP_HOT_GOODS = "/mall/product/hotcmmd?userid=%s";
    public String getURLShopHotGoodsList(String cookie) {
        // cookie fills userid= in the query.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_HOT_GOODS, cookie);
        return requestURL;
    }

    //    预售订单个数 /mall/order/msgcount/%s
    private static String API_GET_SHOP_PRE_ORDER_COUNT = "/mall/order/msgcount/%s";
    public String getURLShopPreOrderCount(String pageid) {
        // The single value becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_PRE_ORDER_COUNT, pageid);
        return requestURL;
    }

    //    搜索专题列表/mall/special/search/%s/%s?key=%s
    private static String API_GET_SPECIAL_SEARCH = "/mall/special/search/%s/%s?key=%s";
    public String getURLSpecialSearch(int allestype, String userid, String key) {
        // allestype is an int path value, and key fills the query.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SPECIAL_SEARCH, allestype, userid, key);
        return requestURL;
    }

    //    商城新人特惠 /mall/NewUserLayer/%s
    private static String API_GET_SHOP_NEW_PERSON_TC = "/mall/NewUserLayer/%s";
    public String getURLShopNewPersonTc(String userid) {
        // userid becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_NEW_PERSON_TC, userid);
        return requestURL;
    }

    //    商城新人特惠详情 /mall/NewUserLayer/detail/%s
    private static String API_GET_SHOP_NEW_PERSON_TC_DETAIL = "/mall/NewUserLayer/detail/%s";
    public String getURLShopNewPersonTcDetail(String key) {
        // key becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_NEW_PERSON_TC_DETAIL, key);
        return requestURL;
    }

    /*=======================================================================================
     * 商城-专题相关
     * =====================================================================================
     * */
    //    专题详情/mall/special/detail/%s/%s?context=%s
    private static String API_GET_SHOP_SPECIAL_DETAIL = "/mall/special/detail/%s/%s?context=%s";

    public String getURLShopSpecialDetail(String key, String cookie, String userid) {
        // Three values fill two path slots and context= by position.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_SPECIAL_DETAIL, key, cookie, userid);
        return requestURL;
    }

    //    专题详情动态评论列表/mall/special/comment/%s/%s/%s
    private static String API_GET_SHOP_SPECIAL_DETAIL_COMMENT = "/mall/special/comment/%s/%s/%s";
    public String getURLShopSpecialDetailComment(String key, int cookie, String huaiyuan) {
        // cookie is an int and the middle path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_SPECIAL_DETAIL_COMMENT, key, cookie, huaiyuan);
        return requestURL;
    }

    //    评论专题/mall/special/send/comment?clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_POST_SHOP_SPECIAL_DETAIL_SEND = "/mall/special/send/comment?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLShopSpecialDetailSend() {
        // Client ID, version, MID and mall sign, with no public parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_SPECIAL_DETAIL_SEND, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), getSignShop());
        return requestURL;
    }

    //    回复专题/mall/special/send/reply?clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_POST_SHOP_SPECIAL_DETAIL_REPLY = "/mall/special/send/reply?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLShopSpecialDetailReply() {
        // Same shape as sending a comment, on the reply path.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_SPECIAL_DETAIL_REPLY, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), getSignShop());
        return requestURL;
    }

    //    专题评论点赞/mall/special/do/%s/%s/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s&context=%s
    private static String API_PUT_SHOP_SPECIAL_DETAIL_DO = "/mall/special/do/%s/%s/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s&context=%s";
    public String getURLShopSpecialDetailDo(String commentid, int context, String cookie, int type, String context2) {
        // Nine slots: four path values (commentid, the int context, cookie and the int type), then
        // the client ID, version, MID, mall sign and context2.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_SHOP_SPECIAL_DETAIL_DO, commentid, context, cookie, type, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), getSignShop(), context2);
        return requestURL;
    }

    //    专题列表类型/mall/special/category
    private static String API_GET_SHOP_SPECIAL_CATE = "/mall/special/category";
    public String getURLShopSpecialCate() {
        // Fixed category path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_SPECIAL_CATE);
        return requestURL;
    }

    //    商城-专题列表/mall/special/list/%s/%s/%s/%s/%s
    private static String API_GET_SHOP_SPECIAL_CATE_LIST = "/mall/special/list/%s/%s/%s/%s/%s";
    public String getURLShopSpecialCateList(int type, String key, int qualified, int unnecessary, String lesson) {
        // Five path values, three of them ints.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_SPECIAL_CATE_LIST, type, key, qualified, unnecessary, lesson);
        return requestURL;
    }

    //    发布各种专题列表/mall/special/collect/%s/%s/%s
    private static String API_GET_SHOP_SPECIAL_COLLECT_LIST = "/mall/special/collect/%s/%s/%s";
    public String getURLShopSpecialCollectList(String key, int qualified, String unnecessary) {
        // qualified is an int and the middle path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_SPECIAL_COLLECT_LIST, key, qualified, unnecessary);
        return requestURL;
    }

    //    专题发帖上传图和视频/mall/upload/spcailphoto/%s?mid=%s&sign=%s
    private static String API_POST_SHOP_SPECIAL_IMAGE_UPLOAD = "/mall/upload/spcailphoto/%s?mid=%s&sign=%s";
    public String getURLShopSpecialImageLoad(String userid) {
        // Uses getSign rather than the mall sign, with public parameters after it.
        String requestURL = mergeURL(getQuanziApiChange(), API_POST_SHOP_SPECIAL_IMAGE_UPLOAD, userid, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    //    专题发布/mall/add/special?sign=%s&mid=%s
    private static String API_POST_SHOP_SPECIAL_SEND = "/mall/add/special?sign=%s&mid=%s";
    public String getURLShopSpecialSend() {
        // The mall sign comes before the MID, as the template orders them.
        String requestURL = mergeURL(getQuanziApiChange(), API_POST_SHOP_SPECIAL_SEND, getSignShop(), DeviceManager.getInstance().getMID());
        return requestURL;
    }

    //    商城-专题列表(发布者的其他专题)/mall/special/talist/%s/%s/%s/%s
    private static String API_GET_SHOP_OTHER_SPECIAL_LIST = "/mall/special/talist/%s/%s/%s/%s";
    public String getURLShopOtherSpecialList(String key, int qualified, int unnecessary, String lesson) {
        // Four path values, two of them ints.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SHOP_OTHER_SPECIAL_LIST, key, qualified, unnecessary, lesson);
        return requestURL;
    }

    //    专题点赞 /mall/special/goodcount/%s/%s/%s?mid=%s&sign=%s
    private static String API_PUT_SPECIAL_EVA_LIST_ZAN = "/mall/special/goodcount/%s/%s/%s?mid=%s&sign=%s";
    public String getURLSpecialEvaListZan(String key, String qualified, int unnecessary) {
        // unnecessary is an int, and the query carries the mall sign.
        String requestURL = mergeURL(getQuanziApiChange(), API_PUT_SPECIAL_EVA_LIST_ZAN, key, qualified, unnecessary, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    专题点赞用户列表/mall/gooduser/%s/%s/%s/%s
    private static String API_GET_SPECIAL_USER_LIST = "/mall/gooduser/%s/%s/%s/%s";
    public String getURLSpecialUserList(String key, String qualified, int unnecessary, String lesson) {
        // Four path values, one of them an int.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SPECIAL_USER_LIST, key, qualified, unnecessary, lesson);
        return requestURL;
    }

    //     专题点赞用户列表精简版/mall/gooduser/%s
    private static String API_GET_SPECIAL_USER_LIST_LITE = "/mall/gooduser/%s";
    public String getURLSpecialUserListLite(String lesson) {
        // lesson becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SPECIAL_USER_LIST_LITE, lesson);
        return requestURL;
    }

//    ============勋章============================================
    //    勋章列表页 /usercenter/medallist/%s
    private static String API_GET_MEDAL_LIST = "/usercenter/medallist/%s";
    public String getURLMedalList(String qualified) {
        // The single value becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MEDAL_LIST, qualified);
        return requestURL;
    }

    //    获得勋章 /usercenter/medai/receive?clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_PUT_MEDAL_RECEIVE = "/usercenter/medai/receive?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLMedalReceive() {
        // Client ID, version, MID and mall sign, with no public parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_MEDAL_RECEIVE, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    勋章介绍页 /usercenter/medal/receivemsg/%s/%s
    private static String API_GET_MEDAL_RECEIVE_MSG = "/usercenter/medal/receivemsg/%s/%s";
    public String getURLMedalDetail(String qualified, int unnecessary) {
        // unnecessary is an int and the second path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MEDAL_RECEIVE_MSG, qualified, unnecessary);
        return requestURL;
    }

    //    更新用户勋章状态 /usercenter/medal/%s/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s
    private static String API_PUT_MEDAL_UPDATE_USER_STATUS = "/usercenter/medal/%s/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLMedalUpdate(String qualified, int unnecessary, int add) {
        // Three path values, two of them ints, then the client ID, version, MID and mall sign.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_MEDAL_UPDATE_USER_STATUS, qualified, unnecessary, add, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    //    用户勋章使用页 /usercenter/medal/use/%s
    private static String API_GET_MEDAL_USER_PAGE = "/usercenter/medal/use/%s";
    public String getURLMedalUserDetail(int add) {
        // add is an int here.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MEDAL_USER_PAGE, add);
        return requestURL;
    }

    //    获取用户勋章 /usercenter/medal/%s
    private static String API_GET_MEDAL_USER = "/usercenter/medal/%s";
    public String getURLMedalUser(String add) {
        // add is a String here and becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_MEDAL_USER, add);
        return requestURL;
    }

    //    获取用户标记信息 /usercenter/msg/%s
    private static String API_GET_USER_USE_MSG = "/usercenter/msg/%s";
    public String getURLMedalUserUseMsg(String add) {
        // add becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_USER_USE_MSG, add);
        return requestURL;
    }

    //    获取用户颜色列表 /usercenter/color/list/%s
    private static String API_GET_TEXT_COLOR_LIST = "/usercenter/color/list/%s";
    public String getURLMedalColorList(String add) {
        // add becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_TEXT_COLOR_LIST, add);
        return requestURL;
    }

    //    更新用户颜色 /usercenter/color/state/%s/%s/%s
    private static String API_PUT_TEXT_COLOR = "/usercenter/color/state/%s/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s";
    public String getURLMedalColorUpdate(String add, int number, int level) {
        // number and level are ints in the path. The mall-signed query follows, with no public
        // parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_TEXT_COLOR, add, number, level, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignShop());
        return requestURL;
    }

    /*=======================================================================================
     * 相册宝宝相关
     * =====================================================================================
     * */


    //    添加宝宝 /album/savebaby
    private static String API_POST_BABY_ADD = "/album/savebaby?mid=%s&sign=%s";
    public String getURLBabyAdd() {
        // Signed with getSign, without public parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_BABY_ADD, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    //    修改宝宝/album/updatebaby
    private static String API_PUT_BABY_EDIT = "/album/updatebaby?mid=%s&sign=%s";
    public String getURLBabyEdit() {
        // Same signed shape as adding a baby.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_BABY_EDIT, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    //    删除宝宝 /album/delete/baby/%s/%s
    private static String API_DELETE_BABY = "/album/delete/baby/%s/%s?mid=%s&sign=%s";
    public String getURLBabyDelete(String key, String cookie) {
        // key and cookie fill the path. The signed query is followed by public parameters.
        String requestURL = mergeURL(getQuanziApiChange(), API_DELETE_BABY, key, cookie, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    //    默认宝宝 /album/set/baby/default/%s/%s/%s
    private static String API_PUT_BABY_DEFAULT = "/album/set/baby/default/%s/%s/%s?mid=%s&sign=%s";
    public String getURLBabyDefault(String key, String cookie, int huaiyuan) {
        // huaiyuan is an int and the third path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_PUT_BABY_DEFAULT, key, cookie, huaiyuan, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    //    修改宝宝头像/album/babylogo/upload/%s
    private static String API_POST_BABY_HEAD_IMAGE = "/album/babylogo/upload/%s?mid=%s&sign=%s";
    public String getURLBabyUploadHeadImage(String userid) {
        // userid becomes the path segment before the signed query.
        String requestURL = mergeURL(getQuanziApiChange(), API_POST_BABY_HEAD_IMAGE, userid, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    //     宝宝日记列表 /album/diary/list/%s/%s/%s/%s
    private static String API_GET_DIARY_LIST = "/album/diary/list/%s/%s/%s/%s";
    public String getURLDiaryList(String key, String cookie, int huaiyuan, String lesson) {
        // huaiyuan is an int and the third of four path values.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_DIARY_LIST, key, cookie, huaiyuan, lesson);
        return requestURL;
    }

    //    宝宝日记详情 /album/diary/info/%s/%s/%s
    private static String API_GET_DIARY_DETAIL = "/album/diary/info/%s/%s/%s";
    public String getURLDiaryDetail(String key, String cookie, String lesson) {
        // mergeURLNoPublicParam builds its result by concatenation and never returns null, so the
        // condition always selects the mergeURL form with public parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_GET_DIARY_DETAIL, key, cookie, lesson) == null ? null : mergeURL(getQuanziApiChange(), API_GET_DIARY_DETAIL, key, cookie, lesson);
        return requestURL;
    }

    //    保存宝宝日记详情
    //    /album/SaveMumDiary
    private static String API_POST_DIARY_SAVE = "/album/SaveMumDiary/%s/%s?content=%s&time=%s&clientid=%s&version=%s&mid=%s&sign=%s";

    public String getURLDiarySave(String key, String cookie, String lesson) {
        // Passes an empty time, which the encoder leaves empty, so the query carries time= with no
        // value.
        return getURLDiarySave(key, cookie, lesson, "");
    }

    public String getURLDiarySave(String key, String cookie, String lesson, String time) {
        // Content and time are URL-encoded before formatting because they sit in the query. For
        // example, content 'a b&c' becomes a+b%26c, so its '&' cannot start a new parameter.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_DIARY_SAVE, key, cookie, encodeDiaryQueryValue(lesson), encodeDiaryQueryValue(time), DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    //    编辑保存宝宝日记
    //    /album/SetMumDiary
    private static String API_PUT_DIARY_SAVE_EDIT = "/album/SetMumDiary/%s/%s?content=%s&time=%s&clientid=%s&version=%s&mid=%s&sign=%s";

    public String getURLDiarySaveEdit(String key, String cookie, String lesson) {
        // Passes an empty time, as getURLDiarySave does.
        return getURLDiarySaveEdit(key, cookie, lesson, "");
    }

    public String getURLDiarySaveEdit(String key, String cookie, String lesson, String time) {
        // Same encoding as getURLDiarySave, on the edit path.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_DIARY_SAVE_EDIT, key, cookie, encodeDiaryQueryValue(lesson), encodeDiaryQueryValue(time), DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        return requestURL;
    }

    private static String encodeDiaryQueryValue(String value) {
        // A null value becomes an empty string, so the template never receives the text null.
        if (value == null) {
            return "";
        }
        try {
            // UTF-8 form encoding: a space becomes '+' and a reserved character becomes %XX.
            return URLEncoder.encode(value, "UTF-8");
        } catch (Throwable ignored) {
        }
        // Reached only after an encoding failure. The raw value is returned.
        return value;
    }

    //    宝宝详情 /album/baby/info/%s
    private static String API_GET_DIARY_BABY_INFO = "/album/baby/info/%s";

    //    宝宝列表 /album/newbaby/list/%s
    private static String API_GET_DIARY_BABY_LIST_PREGED = "/album/newbaby/list/%s";
    public String getURLDiaryBabyListPreged(String key) {
        // key becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_LIST_PREGED, key);
        return requestURL;
    }

    //    默认宝宝详情 /album/defaultbaby/%s
    private static String API_GET_BABY_DEFAULT_ID_PREGED = "/album/defaultbaby/%s";
    public String getURLBabyDefaultIdPreged(String key) {
        // key becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_BABY_DEFAULT_ID_PREGED, key);
        return requestURL;
    }

    //    宝宝列表 /album/baby/list/%s
    private static String API_GET_DIARY_BABY_LIST = "/album/baby/list/%s";
    public String getURLDiaryBabyList(String key) {
        // key becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_LIST, key);
        return requestURL;
    }

    //    宝宝详情 /album/baby/info/%s/%s
    private static String API_GET_DIARY_BABY_INFO_NEW = "/album/baby/info/%s/%s";
    public String getURLDiaryBabyInfo(String key, String cookie) {
        // key and cookie fill the two path slots.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_INFO_NEW, key, cookie);
        return requestURL;
    }

    //     VIP
    private static String API_GET_VIP_DETAIL_LIST = "/member/goods/list/%s";
    public String getURLVipDetailList(String userid) {
        // userid becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_VIP_DETAIL_LIST, userid);
        return requestURL;
    }

    private static String API_GET_VIP_SHARE = "/member/vip/invite/%s";
    public String getURLVipShareDetail(String userid) {
        // userid becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_VIP_SHARE, userid);
        return requestURL;
    }

    private static String API_GET_VIP_SHARE_URL = "%s?userid=%s&gid=%s";
    public String getURLVipShareUrl(String url, String userid, String vipid) {
        String requestURL = mergeURL("", API_GET_VIP_SHARE_URL, url, userid, vipid);
        return requestURL;
    }

    private static String API_GET_VIP_SHARE_ZS_PERSON = "/member/vip/userad";
    public String getURLVipShareDetail() {
        // Uses the same path as getURLVipPerson, so both methods return the same URL.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_VIP_SHARE_ZS_PERSON);
        return requestURL;
    }

    private static String API_GET_VIP_PERSON = "/member/vip/userad";
    public String getURLVipPerson() {
        // Same URL as the no-argument getURLVipShareDetail.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_VIP_PERSON);
        return requestURL;
    }

    private static String API_POST_VIP_BUY = "/member/submit/order";
    public String getURLVipSubmit() {
        // No public parameters: the bare path on the community host.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_VIP_BUY);
        return requestURL;
    }

    private static String API_POST_VIP_BUY_ALIPAY = "/member/alipay";
    public String getURLVipAliPay() {
        // Bare path, like the VIP submit URL.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_VIP_BUY_ALIPAY);
        return requestURL;
    }

    private static String API_POST_VIP_BUY_WX = "/member/wxpay";
    public String getURLVipWxPay() {
        // Bare path, like the VIP submit URL.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_VIP_BUY_WX);
        return requestURL;
    }

    private static String API_GET_VIP_BUY_WX_CHECK = "/member/wxquery/%s/%s?mid=%s&sign=%s";
    public String getURLVipWxPayCheckResult(String out_trade_no, String trade_no) {
        // Uses the member-prefix sign, with public parameters after it.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_VIP_BUY_WX_CHECK, out_trade_no, trade_no, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignVip());
        return requestURL;
    }

    private static String API_GET_VIP_BUY_ALIPAY_CHECK = "/member/aliquery/%s/%s?mid=%s&sign=%s";
    public String getURLVipAliPayCheckResult(String out_trade_no, String trade_no) {
        // Same shape as the previous check, on the other payment path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_VIP_BUY_ALIPAY_CHECK, out_trade_no, trade_no, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSignVip());
        return requestURL;
    }

    //     价格区间
    private static String API_GET_VIP_PRICE_LIST = "/member/specailgoods/%s";
    public String getURLVipPriceList(String specialid) {
        // specialid becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_VIP_PRICE_LIST, specialid);
        return requestURL;
    }

    //    搜索列表 /baike/search/%s/%s/%s?key=%s
    private static String API_GET_SEARCH_WIKI = "/baike/search/%s/%s/%s?key=%s";

    public String getURLSearchWiki(String key, String cookie, int huaiyuan, String userid) {
        // Main host. key moves to key= at the end, after three path values.
        String requestURL = mergeURL(getApiChange(), API_GET_SEARCH_WIKI, cookie, huaiyuan, userid, key);
        return requestURL;
    }

    //    搜索列表 /questions/search/list/%s/%s/%s?key=%s
    private static String API_GET_SEARCH_QUESTION = "/questions/search/list/%s/%s/%s?key=%s";

    public String getURLSearchQuestion(String key, String cookie, int huaiyuan, String userid) {
        // Same argument pattern as the wiki search, on the community host.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SEARCH_QUESTION, cookie, huaiyuan, userid, key);
        return requestURL;
    }

    //    热门搜索 /search/rank
    private static String API_GET_SEARCH_HOT = "/search/rank";

    public String getURLSearchHot() {
        // Fixed path on the main host.
        String requestURL = mergeURL(getApiChange(), API_GET_SEARCH_HOT);
        return requestURL;
    }

    //    上传搜索关键字 /cdn/pregsearchlog/%s
    private static String API_GET_SEARCH_LOG = "/cdn/pregsearchlog/%s";

    public String getURLSearchKeyUpload(String key) {
        // key goes into the path unencoded.
        String requestURL = mergeURL(getApiChange(), API_GET_SEARCH_LOG, key);
        return requestURL;
    }

    //    【用户】模糊搜索用户信息 /usercenter/searchuser/%s?searchkey=%s
    private static String API_GET_SEARCH_USER = "/usercenter/searchuser/%s?searchkey=%s";

    public String getURLSearchUser(String type, String key) {
        // type fills the path and key fills searchkey=.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_SEARCH_USER, type, key);
        return requestURL;
    }

//    =========工具箱signCom==饮食===============================================
    //  工具箱 /pregnant/tool/category/%s
    private static String API_GET_TOOL_EAT_AND_DO = "/pregnant/tool/category/%s";

    public String getURLToolEatAndDo(String signcom) {
        // signcom becomes the path segment on the main host.
        String requestURL = mergeURL(getApiChange(), API_GET_TOOL_EAT_AND_DO, signcom);
        return requestURL;
    }

    //  工具箱精实 /pregnant/tool/list/%s/%s/%s/%s
    private static String API_GET_TOOL_EAT_AND_DO_LIST_SEARCH = "/pregnant/tool/list/%s/%s/%s/%s";

    public String getURLToolEatAndDoListSearch(String sign, String signcom, int disabletype, String kcount) {
        // disabletype is an int and the third of four path values.
        String requestURL = mergeURL(getApiChange(), API_GET_TOOL_EAT_AND_DO_LIST_SEARCH, sign, signcom, disabletype, kcount);
        return requestURL;
    }

    //  工具详情 /pregnant/tool/dodetail/%s
    private static String API_GET_TOOL_EAT_AND_DO_DETAIL = "/pregnant/tool/dodetail/%s";

    public String getURLToolEatAndDoDetail(String sign) {
        // sign becomes the path segment.
        String requestURL = mergeURL(getApiChange(), API_GET_TOOL_EAT_AND_DO_DETAIL, sign);
        return requestURL;
    }

    //  工具箱列表 /pregnant/tool/dolist/%s
    private static String API_GET_TOOL_EAT_AND_DO_LIST = "/pregnant/tool/dolist/%s";

    public String getURLToolEatAndDoList(String key) {
        // key becomes the path segment.
        String requestURL = mergeURL(getApiChange(), API_GET_TOOL_EAT_AND_DO_LIST, key);
        return requestURL;
    }

    //============== 2.课程相关==================================================
    //  首页课程推荐列表 /knowledge/course/commend/%s
    private static String API_GET_HOME_COURSE_RECOMMEND = "/knowledge/course/commend/%s";

    public String getURLCourseRecommend(String userid) {
        // userid becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_RECOMMEND, userid);
        return requestURL;
    }

    //  滚动课程推荐列表 /knowledge/course/top/%s
    private static String API_GET_HOME_COURSE_TOP = "/knowledge/course/top/%s";

    public String getURLCourseTop(String userid) {
        // userid becomes the path segment.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_TOP, userid);
        return requestURL;
    }

    //     全部课程 /knowledge/course/list/%s/%s/%s/%s/%s
    private static String API_GET_HOME_COURSE_LIST = "/knowledge/course/list/%s/%s/%s/%s/%s";

    public String getURLCourseList(String mid, String serid, int cateid, int gooscount, String vip) {
        // cateid and gooscount are ints among the five path values.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_LIST, mid, serid, cateid, gooscount, vip);
        return requestURL;
    }

    //     课程详情 /knowledge/course/brief/%s/%s
    private static String API_GET_HOME_COURSE_DETAIL = "/knowledge/course/brief/%s/%s";

    public String getURLCourseDetail(String cid, String userid) {
        // cid and userid fill the path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_DETAIL, cid, userid);
        return requestURL;
    }

    //     详情章节列表 /knowledge/course/chapterlist/%s/%s/%s/%s
    private static String API_GET_HOME_COURSE_DETAIL_CHAPTER_LIST = "/knowledge/course/chapterlist/%s/%s/%s/%s";

    public String getURLCourseChapterList(String cid, String userid, int chaptype, String cheack) {
        // chaptype is an int and the third of four path values.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_DETAIL_CHAPTER_LIST, cid, userid, chaptype, cheack);
        return requestURL;
    }

    //     详情章节详情 /knowledge/course/chapterbrief/%s/%s
    private static String API_GET_HOME_COURSE_CHAPTER_DETAIL = "/knowledge/course/chapterbrief/%s/%s";

    public String getURLCourseChapterDetail(String cid, String userid) {
        // cid and userid fill the path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_CHAPTER_DETAIL, cid, userid);
        return requestURL;
    }

    //     详情评论 /knowledge/course/comment/%s/%s/%s
    private static String API_GET_HOME_COURSE_DETAIL_EVA = "/knowledge/course/comment/%s/%s/%s";

    public String getURLCourseDetailEva(String key, int cookie, String huaiyuan) {
        // cookie is an int and the middle path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_DETAIL_EVA, key, cookie, huaiyuan);
        return requestURL;
    }

    //     详情评论Send /knowledge/course/comment/send
    private static String API_GET_HOME_COURSE_EVA_SEND = "/knowledge/course/comment/send";

    public String getURLCourseEvaSend() {
        // No public parameters.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_GET_HOME_COURSE_EVA_SEND);
        return requestURL;
    }

    //     详情XN /knowledge/course/goods/%s/%s
    private static String API_GET_HOME_COURSE_GOODS_XN = "/knowledge/course/goods/%s/%s";

    public String getURLCourseGoodsXn(String key, int cookie) {
        // cookie is an int and the second path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_GOODS_XN, key, cookie);
        return requestURL;
    }

    //     购买信息 /knowledge/course/user/%s/%s/%s
    private static String API_GET_HOME_COURSE_USER_BUY_MSG = "/knowledge/course/user/%s/%s/%s";

    public String getURLCourseUserBuyMsg(String mid, int gooscount, String userid) {
        // gooscount is an int and the middle path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_USER_BUY_MSG, mid, gooscount, userid);
        return requestURL;
    }

    //     音频/section/play--历史播放更新
    private static String API_PUT_HOME_COURSE_UPDATE_PLAY_COUNT = "/knowledge/playcount/%s/%s/%s";

    public String getURLCoursePlayCount(String lastid, String spcautid, int unnecessary) {
        // unnecessary is an int and the last path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_PUT_HOME_COURSE_UPDATE_PLAY_COUNT, lastid, spcautid, unnecessary);
        return requestURL;
    }

    //     PLAY课程进度更新 /knowledge/chapter/progress/%s/%s/%s/%s
    private static String API_PUT_HOME_COURSE_PLAY_PROGRESS = "/knowledge/chapter/progress/%s/%s/%s/%s";

    public String getURLCoursePlayProgress(String lastid, String spcautid, String unnecessary, int cmmd) {
        // cmmd is an int and the last path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_PUT_HOME_COURSE_PLAY_PROGRESS, lastid, spcautid, unnecessary, cmmd);
        return requestURL;
    }

    //     购买预添加 /knowledge/settlement/%s/%s/%s
    private static String API_GET_HOME_COURSE_BUY_MSG = "/knowledge/settlement/%s/%s/%s";

    public String getURLCourseBuyMsg(String mid, String serid, int gooscount) {
        // gooscount is an int and the last path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_BUY_MSG, mid, serid, gooscount);
        return requestURL;
    }

    //     内购支付 /knowledge/pay/course
    private static String API_POST_HOME_COURSE_APP_IN_BUY = "/knowledge/pay/course";

    public String getURLCourseAppInBuy() {
        // No public parameters on either in-app purchase path.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_HOME_COURSE_APP_IN_BUY);
        return requestURL;
    }

    //     内购支付sp /knowledge/pay/specailcourse
    private static String API_POST_HOME_COURSE_APP_IN_BUY_SPECIAL = "/knowledge/pay/specailcourse";

    public String getURLCourseAppInBuySpecial() {
        // Same bare form as the course purchase URL.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_POST_HOME_COURSE_APP_IN_BUY_SPECIAL);
        return requestURL;
    }

    //     微信充值 /knowledge/recharge/WxAppCallbackApi
    private static String API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT_WX = "/knowledge/recharge/WxAppCallbackApi";

    public String getURLCourseRechargeSubmitWx() {
        // Unlike the in-app purchase URLs, the recharge URLs keep the public parameters.
        String requestURL = mergeURL(getQuanziApiChange(), API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT_WX);
        return requestURL;
    }

    //     支付宝充值 /knowledge/alipay
    private static String API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT_ALIPAY = "/knowledge/alipay";

    public String getURLCourseRechargeSubmitAlipay() {
        // Public parameters are kept, as on the other recharge URLs.
        String requestURL = mergeURL(getQuanziApiChange(), API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT_ALIPAY);
        return requestURL;
    }

    //     最终充值 /knowledge/recharge/ordersubmit
    private static String API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT = "/knowledge/recharge/ordersubmit";

    public String getURLCourseRechargeSubmit() {
        // Public parameters are kept, as on the other recharge URLs.
        String requestURL = mergeURL(getQuanziApiChange(), API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT);
        return requestURL;
    }

    /**
     * 课程首页获取
     */
    private static String API_GET_COURSE_MAIN_BANNER = "/knowledge/course/rotation";

    public String getURLCourseMainBanner() {
        // Fixed path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_COURSE_MAIN_BANNER);
        return requestURL;
    }

    private static String API_GET_COURSE_MAIN_CATEGORY = "/knowledge/category";

    public String getURLCourseMainCategory() {
        // Fixed path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_COURSE_MAIN_CATEGORY);
        return requestURL;
    }

    private static String API_GET_COURSE_MAIN_LIST = "/knowledge/category/course";

    public String getURLCourseMainList() {
        // Fixed path.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_COURSE_MAIN_LIST);
        return requestURL;
    }

    //     领取 /knowledge/receive/log/%s/%s?sign=%s&mid=%s
    private static String API_PUT_COURSE_RECEIVE = "/knowledge/receive/log/%s/%s?sign=%s&mid=%s";

    public String getURLCourseReceive(String mid, String serid) {
        // mid and serid fill the path. The knowledge-prefix sign comes before the MID.
        String requestURL = mergeURL(getQuanziApiChange(), API_PUT_COURSE_RECEIVE, mid, serid, getSignCourseBuy(), DeviceManager.getInstance().getMID());
        return requestURL;
    }

    //     章节进度更新 /knowledge/chapter/progress/%s/%s/%s/%s?sign=%s&mid=%s
    private static String API_PUT_COURSE_UPDATE_PROGRESS = "/knowledge/chapter/progress/%s/%s/%s/%s?sign=%s&mid=%s";

    public String getURLCourseUpdateProgress(String cid, String mid, String serid, int chaptermsgid) {
        // Four path values, including the int chaptermsgid, then the sign and the MID. No public
        // parameters are added.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_COURSE_UPDATE_PROGRESS, cid, mid, serid, chaptermsgid, getSignCourseBuy(), DeviceManager.getInstance().getMID());
        return requestURL;
    }

    //     已购课程 /knowledge/mychapter/%s/%s/%s/%s
    private static String API_GET_COURSE_HAVE_BUY = "/knowledge/mychapter/%s/%s/%s/%s";

    public String getURLCourseListHaveBuy(String cid, String mid, int chaptermsgid, String serid) {
        // chaptermsgid is an int and the third path value.
        String requestURL = mergeURL(getQuanziApiChange(), API_GET_COURSE_HAVE_BUY, cid, mid, chaptermsgid, serid);
        return requestURL;
    }

    //     首页顶部 /get/NewHomeBiakeCmmd/%s/%s?childbirth=%s&seldate=%s
    private static String API_GET_COURSE_HOME_TOP = "/get/NewHomeBiakeCmmd/%s/%s?childbirth=%s&seldate=%s";

    public String getURLCourseHomeTop(String cid, String mid, String serid, String chaptermsgid) {
        // Main host. The third and fourth values fill childbirth= and seldate=.
        String requestURL = mergeURL(getApiChange(), API_GET_COURSE_HOME_TOP, cid, mid, serid, chaptermsgid);
        return requestURL;
    }

//    ============广告============================================
    //    自有广告 /selfad/%s
    private static String API_GET_AD_SELF = "/selfad/%s";

    public String getURLAdSelf(String key) {
        // Main host, with key as the path segment.
        String requestURL = mergeURL(getApiChange(), API_GET_AD_SELF, key);
        return requestURL;
    }

    //    首页帖子列表广告 /selfad/%s/%s
    private static String API_GET_AD_SELF_TAB_HOME_TOPIC_LIST = "/selfad/%s/%s";

    public String getURLAdSelfTabHomeTopicList(String key, String type) {
        // key and type fill the path.
        String requestURL = mergeURL(getApiChange(), API_GET_AD_SELF_TAB_HOME_TOPIC_LIST, key, type);
        return requestURL;
    }

    //    圈子帖子列表广告 /topiclistselfad/%s
    private static String API_GET_AD_SELF_TAB_CIRCLE_TOPIC_LIST = "/topiclistselfad/%s";

    public String getURLAdSelfTabCircleTopicList(String key) {
        // key becomes the path segment.
        String requestURL = mergeURL(getApiChange(), API_GET_AD_SELF_TAB_CIRCLE_TOPIC_LIST, key);
        return requestURL;
    }

    public void loadNetAdCom(String key, String type, String clientid, String version, String idfa, String device, String iosversion, String network, String province, String city, String sex, String childbirth, ModelBackInter callBack) {
        // Uses the self-ad host from getAdSelfComApi and takes every client and device value from
        // the caller, so no public parameters are added. Twelve values fill twelve slots in order.
        String url = mergeURLNoPublicParam(getAdSelfComApi(), "/selfad/newlist/%s/%s?clientid=%s&version=%s&idfa=%s&device=%s&iosversion=%s&network=%s&province=%s&city=%s&sex=%s&childbirth=%s", key, type, clientid, version, idfa, device, iosversion, network, province, city, sex, childbirth);
        get(url, callBack);
    }

    public void loadNetPopNewPerson(String userid, String type, String childbirth, ModelBackInter callBack) {
        // userid fills the path, and type and childbirth fill the query before the public
        // parameters.
        String url = mergeURL(getQuanziApiChange(), "/comm/newuserlayer/%s?type=%s&childbirth=%s", userid, type, childbirth);
        get(url, callBack);
    }

//    ============省钱============================================
    public String getURLMotherSaveMoneyCate(String key, String type) {
        // key and type fill the two path slots.
        String requestURL = mergeURL(getQuanziApiChange(), "/tbk/category/%s/%s", key, type);
        return requestURL;
    }

    public String getURLMotherSaveMoneyList(String key, String cate, String sort, int pageid, String pagesize, String materialid, String sid, String sname, String childbirth) {
        // The caller's first nine values fill the five path slots and four query slots in order.
        // pageid is an int.
        String requestURL = mergeURL(getQuanziApiChange(), "/tbk/taobao_tbk_dg_material/%s/%s/%s/%s/%s?materialid=%s&sid=%s&sname=%s&childbirth=%s", key, cate, sort, pageid, pagesize, materialid, sid, sname, childbirth, DeviceManager.getInstance().getMID());
        return requestURL;
    }

    public String getURLMotherSaveMoneyKillTime() {
        // Fixed path.
        String requestURL = mergeURL(getQuanziApiChange(), "/tbk/momentlist");
        return requestURL;
    }

    public String getURLMotherSaveMoneyKillGoodsList(String key, String type, int pageid, String pagesize, String start) {
        // pageid is an int, and start fills the query.
        String requestURL = mergeURL(getQuanziApiChange(), "/tbk/taobao_tbk_ju_tqg_get/%s/%s/%s/%s?start=%s", key, type, pageid, pagesize, start);
        return requestURL;
    }

    public String getURLMotherSaveMoneyGoodsDetailSimple(String key, String type, String numiid) {
        // numiid fills the only query slot.
        String requestURL = mergeURL(getQuanziApiChange(), "/tbk/taobao_tbk_item_info_get/%s/%s?numiid=%s", key, type, numiid);
        return requestURL;
    }

    public String getURLMotherSaveMoneyTaokouling() {
        // Fixed path.
        String requestURL = mergeURL(getQuanziApiChange(), "/tbk/taokouling");
        return requestURL;
    }

    public String getURLMotherSaveMoneyGuessLike(String key, String type, String materialid, String mid) {
        // numiid is sent empty by the template. materialid and the caller's mid fill the remaining
        // query slots.
        String requestURL = mergeURL(getQuanziApiChange(), "/tbk/taobao_tbk_dg_material/guesslike/%s/%s?numiid=&materialid=%s&mid=%s", key, type, materialid, mid, DeviceManager.getInstance().getMID());
        return requestURL;
    }

    public String getURLMotherSaveMoneyStore(String key, String type, String name) {
        String requestURL = mergeURL(getQuanziApiChange(), "/tbk/taobao_tbk_shop_get/%s/%s?name=%s", key, type, name);
        return requestURL;
    }

    //    隐私权限提示
    public String getURLUserPowerHint() {
        // Uses a fixed host instead of a cached base. The client ID fills the path.
        String requestURL = mergeURL("http://apiwall.news-app.example", "/cdn/privacy/%s", DeviceManager.getInstance().getCilentID());
        return requestURL;
    }

//    ============圈子和帖子============================================
    public void loadNetCircleCateFirst(ModelBackInter callBack) {
        String url = mergeURL(getQuanziApiChange(), "/coterie/categorylist");
        // Goes through getCatch, the cache-enabled GET, unlike the other loaders.
        getCatch(url, callBack);
    }

    public void loadNetTopicListByCircle(String cmmdid, String pageid, String cateid, String contentType, String level, int lastid, String count, String userid, String addressmsg, int pull_refresh, ModelBackInter callBack) {
        // Ten placeholders are filled by ten values in order. lastid and pull_refresh are ints.
        String url = mergeURL(getQuanziApiChange(), "/topic/list/category/%s/%s/%s/%s/%s/%s/%s?userid=%s&addressmsg=%s&pull_refresh=%s", cmmdid, pageid, cateid, contentType, level, lastid, count, userid, addressmsg, pull_refresh);
        get(url, callBack);
    }

    public void loadNetAttentionUserTopicAndRecommend(String userid, int lastid, String count, ModelBackInter callBack) {
        // lastid is an int between userid and count.
        String url = mergeURL(getQuanziApiChange(), "/topic/myfollowmsg/%s/%s/%s", userid, lastid, count);
        get(url, callBack);
    }

    public void loadNetRecommendUser(String userid, int lastid, String count, ModelBackInter callBack) {
        // Same shape as the followed-user feed, on the recommend path.
        String url = mergeURL(getQuanziApiChange(), "/topic/cmmdfollow/user/%s/%s/%s", userid, lastid, count);
        get(url, callBack);
    }

    public void loadNetTopicAnonymousList(String userid, int lastid, int type, String count, ModelBackInter callBack) {
        // lastid and type are ints.
        String url = mergeURL(getQuanziApiChange(), "/topic/anonymous/%s/%s/%s/%s", userid, lastid, type, count);
        get(url, callBack);
    }

    public void loadNetTopicDetailList(String topicid, String userid, int lastid, String count, ModelBackInter callBack) {
        // lastid is an int and the third path value.
        String url = mergeURL(getQuanziApiChange(), "/topic/detail/list/%s/%s/%s/%s", topicid, userid, lastid, count);
        get(url, callBack);
    }

    public void loadNetTopicDetailEvaRecomSet(String cmmtid, int type, int state, int sort, ModelBackInter callBack) {
        // The state change is sent as a POST with a null body, because every value is in the URL.
        String url = mergeURL(getQuanziApiChange(), "/comment/setstate/%s/%s/%s/%s?mid=%s&sign=%s", cmmtid, type, state, sort, DeviceManager.getInstance().getMID(), getSign());
        postJson(url, null, callBack);
    }

    public void loadNetCheckCurUserBindPhone(String userid, ModelBackInter callBack) {
        // userid becomes the path segment.
        String url = mergeURL(getQuanziApiChange(), "/topic/check/phone/%s", userid);
        get(url, callBack);
    }

//    ============账号============================================
    public void loadNetAccountLogout(String userid, ModelBackInter callBack) {
        // Signed POST with no body. userid is the path segment.
        String url = mergeURL(getQuanziApiChange(), "/user/cancellation/%s?mid=%s&sign=%s", userid, DeviceManager.getInstance().getMID(), getSign());
        postJson(url, null, callBack);
    }

    public void recancellationAccountByPhone(String userid, String phone, ModelBackInter callBack) {
        // The query repeats userid and phone, and the JSON body carries phone and MID as well.
        String url = mergeURL(getQuanziApiChange(), "/user/recancellation/phone/%s?mid=%s&sign=%s&clientid=%s&version=%s&userid=%s&phone=%s", userid, DeviceManager.getInstance().getMID(), getSign(), DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), userid, phone);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("phone", phone);
        body.put("mid", DeviceManager.getInstance().getMID());
        body.put("phone", phone);
        postJson(url, new Gson().toJson(body), callBack);
    }

    public void recancellationAccountByWeiXin(String userid, String uid, String openid, String unionid, String usid, ModelBackInter callBack) {
        // Same flow as the phone variant. The account IDs appear both in the query and in the JSON
        // body, and the body also carries the MID.
        String url = mergeURL(getQuanziApiChange(), "/user/recancellation/weixin/%s?mid=%s&sign=%s&clientid=%s&version=%s&userid=%s&uid=%s&openid=%s&unionid=%s&usid=%s", userid, DeviceManager.getInstance().getMID(), getSign(), DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), userid, uid, openid, unionid, usid);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("mid", DeviceManager.getInstance().getMID());
        body.put("uid", uid);
        body.put("openid", openid);
        body.put("unionid", unionid);
        body.put("usid", usid);
        postJson(url, new Gson().toJson(body), callBack);
    }

    public void loadNetLoginOneClickPhone(String json, ModelBackInter callBack) {
        // The caller supplies the whole JSON body, and the URL carries only the public parameters.
        String url = mergeURL(getQuanziApiChange(), "/user/onekey/login");
        postJson(url, json, callBack);
    }

//    ============积分兑换============================================
    public void loadNetIntegralExchangeRecordList(String userid, int lastid, String count, ModelBackInter callBack) {
        // lastid is an int between userid and count.
        String url = mergeURL(getQuanziApiChange(), "/tryoutcenter/exchange/record/%s/%s/%s", userid, lastid, count);
        get(url, callBack);
    }

    public void loadNetIntegralExchangeGoodsBottomList(ModelBackInter callBack) {
        // Fixed path.
        String url = mergeURL(getQuanziApiChange(), "/tryoutcenter/integral/bottomproduct");
        get(url, callBack);
    }

    public void loadNetIntegralExchangeGoodsList(String userid, int lastid, String count, ModelBackInter callBack) {
        // Same shape as the record list, on the product list path.
        String url = mergeURL(getQuanziApiChange(), "/tryoutcenter/integral/product/%s/%s/%s", userid, lastid, count);
        get(url, callBack);
    }

    public void loadNetIntegralExchangeGoodsDetail(String id, String userid, ModelBackInter callBack) {
        // id and userid fill the path.
        String url = mergeURL(getQuanziApiChange(), "/tryoutcenter/exchange/productinfo/%s/%s", id, userid);
        get(url, callBack);
    }

    public void loadNetIntegralExchangeGoods(String id, String userid, String addressid, ModelBackInter callBack) {
        String url = mergeURL(getQuanziApiChange(), "/tryoutcenter/exchange/product/%s/%s/%s", id, userid, addressid);
        // The exchange is a POST with every value in the path and no body.
        postJson(url, null, callBack);
    }

//    ============收货地址============================================
    public void loadNetAddressList(String userid, ModelBackInter callBack) {
        // userid becomes the path segment.
        String url = mergeURL(getQuanziApiChange(), "/mall/address/list/%s", userid);
        get(url, callBack);
    }

    public void loadNetAddressDelete(String userid, String ids, ModelBackInter callBack) {
        // ids go unencoded into the query, followed by the MID and the mall sign.
        String url = mergeURL(getQuanziApiChange(), "/mall/remove/address/%s?ids=%s&mid=%s&sign=%s", userid, ids, DeviceManager.getInstance().getMID(), getSignShop());
        delete(url, null, callBack);
    }

//    ============宝宝身高体重============================================
    public void getURLDiaryBabyHeightWeightSave(String json, ModelBackInter callBack) {
        // The JSON body is sent with PUT, and the URL is signed with getSign.
        String url = mergeURL(getQuanziApiChange(), "/album/add/growthlog?mid=%s&sign=%s", DeviceManager.getInstance().getMID(), getSign());
        putJson(url, json, callBack);
    }

    //    性别为 "0" 时使用女孩标准
    public String getURLDiaryBabyStandardHeight(String time, String sex) {
        // sex must not be null, because equals is called on it. Any value other than "0" selects
        // the male file. time fills the query, and the public parameters follow with '&'.
        if (sex.equals("0")) {
            return mergeURL(getBabyHeightWeightApi(), "/babyheight-female.json?%s", time);
        }
        return mergeURL(getBabyHeightWeightApi(), "/babyheight-male.json?%s", time);
    }

    //    性别为 "0" 时使用女孩标准
    public String getURLDiaryBabyStandardWeight(String time, String sex) {
        // Same rule as the height standard: "0" selects the female file, and a null sex throws.
        if (sex.equals("0")) {
            return mergeURL(getBabyHeightWeightApi(), "/babyweight-female.json?%s", time);
        }
        return mergeURL(getBabyHeightWeightApi(), "/babyweight-male.json?%s", time);
    }

    public String getURLDiaryBabyHeightWeight(String userid, String babyid, String count, int kind) {
        // Three path values, with the int kind in the query.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/growthlog/list/%s/%s/%s?kind=%s", userid, babyid, count, kind);
        return requestURL;
    }

    public String getURLDiaryBabyHeightWeightDetail(String userid, String babyid, int lastid, String count) {
        // lastid is an int and the third path value.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/growthlog/info/%s/%s/%s/%s", userid, babyid, lastid, count);
        return requestURL;
    }

    public void loadNetDeleteBabyRecord(String userid, String babyid, String id, ModelBackInter callBack) {
        // DELETE with a null body. The record id travels in the query together with the MID and
        // sign.
        String url = mergeURL(getQuanziApiChange(), "/album/babygrowthlog/delete/%s/%s?id=%s&mid=%s&sign=%s", userid, babyid, id, DeviceManager.getInstance().getMID(), getSign());
        delete(url, null, callBack);
    }

//    ============排卵试纸============================================
    public void loadNetOvuUploadImage(String userid, File file, ModelBackUploadInter callBack) {
        // Uploads through uploadFile, so the callback also receives progress.
        String url = mergeURL(getQuanziApiChange(), "/user/upload/testpaper/%s", userid);
        uploadFile(url, file, callBack);
    }

    public void loadNetOvuSaveRecord(HashMap<String, String> map, ModelBackInter callBack) {
        // The record fields are sent as a form map through postBady.
        String url = mergeURL(getQuanziApiChange(), "/user/save/testpaper");
        postBady(url, map, callBack);
    }

    public void loadNetOvuRecord(String userid, String startTime, String endTime, ModelBackInter callBack) {
        // Start and end times go unencoded into the query.
        String url = mergeURL(getQuanziApiChange(), "/user/testpaperlist/%s?start_time=%s&end_time=%s", userid, startTime, endTime);
        get(url, callBack);
    }

    public void loadNetOvuDetailRecord(String id, ModelBackInter callBack) {
        // id becomes the path segment.
        String url = mergeURL(getQuanziApiChange(), "/user/testpaperinfo/%s", id);
        get(url, callBack);
    }

    public void loadNetOvuDeleteRecord(String id, ModelBackInter callBack) {
        // The deletion is sent as a POST with a null body.
        String url = mergeURL(getQuanziApiChange(), "/user/del/testpaper/%s", id);
        postJson(url, null, callBack);
    }

//    ============宝宝相册============================================
    public String getURLDiaryBabyPictureDetailEvaSend() {
        // Signed with getSign, with public parameters after the sign.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/comment/send?mid=%s&sign=%s", DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public String getURLDiaryBabyPictureDetailZan(String photoid, String userid, String babyid, int ok) {
        // ok is an int and the fourth path value.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/photo/up/%s/%s/%s/%s?mid=%s&sign=%s", photoid, userid, babyid, ok, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public String getURLDiaryBabyPictureList(String userid, String babyid, int lastid, String count, int type) {
        // lastid and type are ints. type fills the query.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/photo/listA/%s/%s/%s/%s?type=%s", userid, babyid, lastid, count, type);
        return requestURL;
    }

    public String getURLDiaryBabyDetail(String userid, String babyid) {
        // userid and babyid fill the path.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/photohome/%s/%s", userid, babyid);
        return requestURL;
    }

    public String getURLDiaryBabyDetailBgUpload(String userid) {
        // userid becomes the path segment before the signed query.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/upload/babyphoto/background/%s?mid=%s&sign=%s", userid, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public String getURLDiaryBabyDetailBgSave(String userid, String babyid, String pic) {
        // pic fills the query unencoded, before the MID and sign.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/save/background/%s/%s?pic=%s&mid=%s&sign=%s", userid, babyid, pic, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public String getURLDiaryBabyPictureCloud(String userid, String babyid) {
        // userid and babyid fill the path.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/cloudalbum/%s/%s", userid, babyid);
        return requestURL;
    }

    public String getURLDiaryBabyPictureCloudList(String userid, String babyid, String lastid, String count) {
        // Four path values in order.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/cloudalbum/piclist/%s/%s/%s/%s", userid, babyid, lastid, count);
        return requestURL;
    }

    public String getURLBabyDeleteCloudPicImage(String userid, String picid) {
        // This URL carries no sign. picid fills the query.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/delete/photopic/%s?picid=%s", userid, picid);
        return requestURL;
    }

    public String getURLBabyDeletePhotoTopic(String babyid, String photoid, String userid) {
        // babyid is the path segment. photoid and userid come before the signed part of the query.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/delete/photo/%s?photoid=%s&userid=%s&mid=%s&sign=%s", babyid, photoid, userid, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public String getURLDiaryBabyUploadImage(String userid) {
        // userid becomes the path segment before the signed query.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/photo/baby/upload/%s?mid=%s&sign=%s", userid, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public String getURLDiaryBabyUploadVideo(String fileid, String userid) {
        // fileid and userid fill the path.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/upload/video/%s/%s?mid=%s&sign=%s", fileid, userid, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public String getURLDiaryBabyPictureSend() {
        // Signed with getSign.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/photo/send?mid=%s&sign=%s", DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public String getURLDiaryBabyPictureId() {
        // Fixed path with no sign and only the public parameters.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/photo/sn");
        return requestURL;
    }

    public String getURLDiaryBabyPictureDetail(String photoid, String userid, String babyid) {
        // Three path values in order.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/photo/info/%s/%s/%s", photoid, userid, babyid);
        return requestURL;
    }

    public String getURLDiaryBabyPictureDetailEvaList(String photoid, String userid, int lastid, String count) {
        // lastid is an int and the third path value.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/comment/list/%s/%s/%s/%s", photoid, userid, lastid, count);
        return requestURL;
    }

    public String getURLDiaryBabyPictureDetailEvaUploadImage(String userid) {
        // userid becomes the path segment, with no sign.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/comment/upload/%s", userid);
        return requestURL;
    }

    public String getURLDiaryBabyPictureDetailEvaZan(String cmmtid, String userid, String photoid, int ok) {
        // ok fills ok= in the query, ahead of the MID and sign.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/comment/up/%s/%s/%s?ok=%s&mid=%s&sign=%s", cmmtid, userid, photoid, ok, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public void loadNetMilepost(String userid, ModelBackInter callBack) {
        // userid becomes the path segment.
        String url = mergeURL(getQuanziApiChange(), "/album/memorabilia/hotcmmd/%s", userid);
        get(url, callBack);
    }

    public String getURLDiaryBabyRelativeInviteList(String userid, String babyid) {
        // userid and babyid fill the path.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/myrelative/%s/%s", userid, babyid);
        return requestURL;
    }

    public String getURLDiaryBabyRelativeInviteAllList(String userid, String babyid) {
        // Same arguments as the invite list, on the full list path.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/relativelist/%s/%s", userid, babyid);
        return requestURL;
    }

    public String getURLDiaryBabyInviteShare(String url, String userid, String babyid, String clientid, String invitationCode, String rid) {
        String requestURL = mergeURLNoPublicParam("", "%s?userid=%s&babyid=%s&clientid=%s&invitationCode=%s&rid=%s", url, userid, babyid, clientid, invitationCode, rid);
        return requestURL;
    }

    public String getURLDiaryBabySaveRelationAndBaby(String userid, String babyid, String relationid, String code, String rname) {
        // rname goes unencoded into the query, ahead of the MID and sign.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/relation/rname/%s/%s/%s/%s?rname=%s&mid=%s&sign=%s", userid, babyid, relationid, code, rname, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public String getURLDiaryBabyDeleteRelation(String userid, String relationid) {
        // userid and relationid fill the path.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/del/relation/%s/%s?mid=%s&sign=%s", userid, relationid, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public String getURLDiaryBabySetPowerChange(String userid, String relationid, int power) {
        // power is an int and the last path value.
        String requestURL = mergeURL(getQuanziApiChange(), "/album/setauthority/%s/%s/%s?mid=%s&sign=%s", userid, relationid, power, DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

//    ============经期============================================
    public void loadNetJingQiFuZhuRiZhi(String json, ModelBackInter callBack) {
        // The whole JSON is URL-encoded into json_param, and the POST body is null. Public
        // parameters follow with '&'.
        String url = mergeURL(getApiChange(), "/save/JingQiFuZhuRiZhi?json_param=%s", StringUtils.getURLEncoder(json));
        postJson(url, null, callBack);
    }

    public void netUploadJingQiFuZhuRiZhi(String json, ModelBackInter callBack) {
        // Builds and sends the same request as loadNetJingQiFuZhuRiZhi.
        String url = mergeURL(getApiChange(), "/save/JingQiFuZhuRiZhi?json_param=%s", StringUtils.getURLEncoder(json));
        postJson(url, null, callBack);
    }

    public void loadNetGetJingQiFuZhuRiZhi(String userid, ModelBackInter callBack) {
        // userid fills the query on the main host.
        String url = mergeURL(getApiChange(), "/get/JingQiFuZhuRiZhi?userid=%s", userid);
        get(url, callBack);
    }

    public String getURLMensDataUpload() {
        // The template carries clientid and version, so no public parameters are added.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), "/comm/save/menseslog?clientid=%s&version=%s&mid=%s&sign=%s", DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), getSign());
        return requestURL;
    }

    public String getURLMensData(String userid) {
        // The second path value is the device MID, not a caller value.
        String requestURL = mergeURL(getQuanziApiChange(), "/comm/menseslog/%s/%s", userid, DeviceManager.getInstance().getMID());
        return requestURL;
    }

//    ============排便习惯============================================
    public String getURLHabitStoolListByDay(String userid, String day) {
        // The day is URL-encoded. page 1, size 100 and no_encrypt=1 are always sent.
        String requestURL = mergeURL(getQuanziApiChange(), "/habit/stool/list/%s?day=%s&page=1&size=100&no_encrypt=1", userid, StringUtils.getURLEncoder(day));
        return requestURL;
    }

    public String getURLHabitStoolListRange(String userid, String from, String to, int page, int size) {
        // page and size fill %d slots and must be ints. from and to are URL-encoded.
        String requestURL = mergeURL(getQuanziApiChange(), "/habit/stool/list/%s?from=%s&to=%s&page=%d&size=%d&no_encrypt=1", userid, StringUtils.getURLEncoder(from), StringUtils.getURLEncoder(to), page, size);
        return requestURL;
    }

    public String getURLHabitStoolAdd() {
        // MID and sign are URL-encoded here, unlike most getters, so any '+', '/' or '=' in them
        // cannot change the query.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), "/habit/stool/add?mid=%s&sign=%s", StringUtils.getURLEncoder(DeviceManager.getInstance().getMID()), StringUtils.getURLEncoder(getSign()));
        return requestURL;
    }

    public String getURLHabitStoolDelete() {
        // Same encoded signed query as the add URL.
        String requestURL = mergeURLNoPublicParam(getQuanziApiChange(), "/habit/stool/delete?mid=%s&sign=%s", StringUtils.getURLEncoder(DeviceManager.getInstance().getMID()), StringUtils.getURLEncoder(getSign()));
        return requestURL;
    }

    // ===== 阶段日课（每日推送）=====
    private static String API_STAGE_PUSH_LIST = "/pregnant/list/%s";

    public String getStageDailyPushListUrl(int daily_iten, String weeks) {
        // daily_iten fills the only path slot.
        String url = mergeURL(getApiChange(), API_STAGE_PUSH_LIST, daily_iten);
        // A null or empty weeks leaves childbirth out of the URL.
        if (weeks != null && !weeks.isEmpty()) {
            
            // mergeURL already added a query, so childbirth joins with '&'. weeks is appended
            // unencoded.
            if (url.contains("?")) {
                url = url + "&" + "childbirth=" + weeks;
            } else {
                url = url + "?" + "childbirth=" + weeks;
            }
        }
        return url;
    }



    //----------------------安全密钥相关------------------
    private static String API_DES_KEY = "/api/v1/device/keys/getdeskey?mid=%s&sign=%s&clientid=%s&version=%s";
    /**
     * Query path for a key ID saved earlier, built the same way as the get-key path.
     */
    private static String API_QUERY_KEY = "/api/v1/device/keys/querykey?mid=%s&sign=%s&clientid=%s&version=%s";
    private static final String SIGN_SECRET = "ReplaceThisWithStrongSecret"; // 应与服务器一致
    /**
     * 30 × 60 × 1000 = 1,800,000 milliseconds.
     */
    private static final long DES_KEY_EXPIRE_MS = 30 * 60 * 1000; // 30分钟

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes of msg as lowercase hex.
     */
    public static String sha256Hex(String msg) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest(msg.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // 无符号转换
                String h = Integer.toHexString(b & 0xFF);
                // b & 0xFF turns a negative byte into 0–255, so -1 gives ff rather than ffffffff.
                // A single hex digit is padded, so 10 becomes 0a, and the result is always 64
                // characters.
                if (h.length() == 1) sb.append('0');
                sb.append(h);
            }
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            // Any failure, including a null msg, yields null instead of throwing.
            return null;
        }
    }
    /**
     * Uppercase hex with two characters per byte, so {10, -1} gives 0AFF.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /**
     * Makes a DES key available in CryptManager. A usable stored key is tried first, and only
     * without one does a request go to the server. callBack gets "local" on the stored path, the
     * raw reply text after a fetch, or an error string.
     */
    public void getDesKey(AppContext appContext, ModelBackInter callBack) {
  

        // 优先使用未过期的 DES 密钥
        try {
             byte[] keyBytes = SecureKeyManager.getInstance(appContext).loadDesKeyBytes();
            // A stored key counts only when it is exactly 8 bytes, the DES key length.
            if (keyBytes != null && keyBytes.length == 8) {
                String desKeyBase64 = Base64.encodeToString(keyBytes, Base64.NO_WRAP);
                Log.i("SecureKeyManager", "使用未过期的本地 DES Key");

                // The key is installed as Base64 before success is reported, so callers can rely
                // on CryptManager holding it once "local" arrives.
                CryptManager.getSharedInstance().updateDesKey(desKeyBase64);
                 callBack.success("local");
                return;
            }
        } catch (Exception e) {
            // 忽略本地读取异常，继续走网络获取
        }

        // Community host. MID, sign, client ID and version fill the template, and public
        // parameters are added again with '&'.
        String url = mergeURL(getQuanziApiChange(), API_DES_KEY, DeviceManager.getInstance().getMID(), getSign(), DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName());

        Log.i("SecureKeyManager url",url);
        try {
            // The public key from SecureKeyManager is read here. If it is empty it is read once
            // more before signing.
            String publicKeyBase64 = SecureKeyManager.getInstance(appContext).getPublicKeyBase64();
            if(publicKeyBase64 == null || publicKeyBase64.isEmpty()) {
               SecureKeyManager.getInstance(appContext);
                 publicKeyBase64 = SecureKeyManager.getInstance(appContext).getPublicKeyBase64();
            }
            
            // clientSign is the SHA-256 hex of the public key followed by SIGN_SECRET.
            String sign = sha256Hex(publicKeyBase64 + SIGN_SECRET);
            HashMap<String, String> body = new HashMap<String, String>();
            body.put("publicKey", publicKeyBase64);
            body.put("clientSign", sign);
            // The JSON body carries publicKey and clientSign.
            postJson(url, new Gson().toJson(body), new ModelBackInter() {
                @Override
                public void success(String content) {
                    try {
                        KeyResponseModel resp = appContext.fromJson(content, KeyResponseModel.class);
                        // A null result or a non-zero code ends with an error, and no key is
                        // installed or saved.
                        if (resp == null || resp.getCode() != 0) {
                            callBack.error("code1 error");
                            return;
                        }
                        String dataBase64 = resp.getData().getData();
                        String keyId = resp.getData().getKeyId();
                        // The data field is decrypted with SecureKeyManager's private key to get
                        // the raw key bytes.
                        byte[] keyBytes = SecureKeyManager.getInstance(appContext).decryptByPrivateKey(dataBase64);

                        Log.d("SecureKeyManager", "getDesKey length " + (keyBytes == null ? 0 : keyBytes.length));
                        // Only an 8-byte result is accepted. Anything else ends with an error
                        // before CryptManager is touched.
                        if (keyBytes == null || keyBytes.length != 8) {
                            callBack.error("decrypt deskey failed");
                            return;
                        }
                        String desKeyBase64 = Base64.encodeToString(keyBytes, Base64.NO_WRAP);
                        // Order of steps: install the key in CryptManager, save it with its key ID
                        // for queryDesKey, then report the raw reply.
                        CryptManager.getSharedInstance().updateDesKey(desKeyBase64);
                        saveDesKeyToLocal(keyBytes, keyId);
                        callBack.success(content);
                    } catch (Exception e) {
                        // Any exception while handling the reply, such as a missing data object,
                        // is reported as a parse error.
                        callBack.error("parse error: " + e.getMessage());
                    }
                }

                @Override
                public void error(String error) {
                    callBack.error(error);
                }
            });
        } catch (Exception e) {
            // Failures before the request is sent are reported with the init error prefix.
            callBack.error("init error: " + e.getMessage());
        }
    }

    /**
     * 查询 DES 密钥（使用本地保存的 keyId + 公钥）
     */
    public void queryDesKey(AppContext appContext, final ModelBackInter callBack) {
        // Unlike getDesKey, this method never reuses a stored key. It always asks the server,
        // using the key ID kept by saveDesKeyToLocal.
        String url = mergeURL(getQuanziApiChange(), API_QUERY_KEY, DeviceManager.getInstance().getMID(), getSign(), DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName());
        try {
             String keyId = SharedPreUtil.getInstance().getValByKeyFromShared("des_key_id");

            // Without a saved key ID no request is made. A successful getDesKey or queryDesKey
            // must have run earlier.
            if (keyId == null || keyId.isEmpty()) {
                callBack.error("keyId missing");
                return;
            }
             
            String publicKeyBase64 = SecureKeyManager.getInstance(appContext).getPublicKeyBase64();
            if (publicKeyBase64 == null || publicKeyBase64.isEmpty()) {
                callBack.error("publicKey missing");
                return;
            }
            // The signature covers the key ID, the public key and SIGN_SECRET, concatenated in
            // that order.
            String clientSign = sha256Hex(keyId + publicKeyBase64 + SIGN_SECRET);
            HashMap<String, String> body = new HashMap<String, String>();
            body.put("keyId", keyId);
            body.put("publicKey", publicKeyBase64);
            body.put("clientSign", clientSign);
            postJson(url, new Gson().toJson(body), new ModelBackInter() {
                @Override
                public void success(String content) {
                    try {
                        KeyQueryResponse resp = appContext.fromJson(content, KeyQueryResponse.class);
                        // On code 0 the reply is handled as in getDesKey: decrypt, require 8
                        // bytes, install, then save under the same key ID.
                        if (resp != null && resp.getCode() == 0) {
                            String dataBase64 = resp.getData().getData();

                            byte[] keyBytes = SecureKeyManager.getInstance(appContext).decryptByPrivateKey(dataBase64);

                            Log.d("SecureKeyManager", "queryDesKey length " + (keyBytes == null ? 0 : keyBytes.length));

                            if (keyBytes == null || keyBytes.length != 8) {
                                callBack.error("decrypt deskey failed");
                                return;
                            }

                            String desKeyBase64 = Base64.encodeToString(keyBytes, Base64.NO_WRAP);

                            CryptManager.getSharedInstance().updateDesKey(desKeyBase64);
                            saveDesKeyToLocal(keyBytes, keyId);
                              callBack.success(content);
                            return;
                        }
                        // Reached for a null result or a non-zero code.
                        callBack.error("code2 error");
                    } catch (Exception e) {
                        callBack.error("parse error: " + e.getMessage());
                    }
                }

                @Override
                public void error(String error) {
                    callBack.error(error);
                }
            });
        } catch (Exception e) {
            callBack.error("init error: " + e.getMessage());
        }
    }
    
    /**
     * 保存 DES 密钥相关信息到本地 SharedPreferences
     *
     * @param keyBytes DES 密钥字节数组
     * @param keyId    密钥编号
     */
    private void saveDesKeyToLocal(byte[] keyBytes, String keyId) {
        // Stores the key ID, the key as Base64, and the current time in milliseconds as text,
        // under three fixed preference keys. queryDesKey reads des_key_id back.
        SharedPreUtil.getInstance().saveToSharedSmall("des_key_id", keyId);
        SharedPreUtil.getInstance().saveToSharedSmall("des_key_value", Base64.encodeToString(keyBytes, Base64.NO_WRAP));
        SharedPreUtil.getInstance().saveToSharedSmall("des_key_time", String.valueOf(System.currentTimeMillis()));
    }

    // ======================= 宝宝健康反馈相关 =======================

    public String getBabyHealthAddUrl() {
        // No path values, so the URL is the path plus the public parameters.
        String requestURL = mergeURL(getQuanziApiChange(), API_BABY_HEALTH_ADD);
        return requestURL;
    }

    /**
     * Seven values fill seven path slots in order. The int values are formatted as decimal.
     */
    public String getBabyHealthListUrl(int album_id, String baby_key, String measureDate, int fce, int cat, int lastid, int count) {
        String requestURL = mergeURL(getQuanziApiChange(), API_BABY_HEALTH_LIST, album_id, baby_key, measureDate, fce, cat, lastid, count);
        return requestURL;
    }
}
