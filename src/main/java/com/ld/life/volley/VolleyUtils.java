/*
 * Sends the app's HTTP requests through one shared instance that owns a Volley request queue and
 * OkHttp clients, and reports results to caller-supplied callbacks. Most OkHttp methods attach the
 * same device and user headers, enqueue the call, and post the outcome to the main thread. The two
 * download methods instead call back directly from OkHttp's worker threads. For a fixed set of
 * read URLs, the two unsigned GET methods first try a static 60-second memory cache, or join an
 * identical request that is already running, and then broadcast one network result to every caller
 * that joined. The cached GET variants also use OkHttp's disk cache, which is fresh for 10 seconds
 * and may be served stale for up to 240 hours while offline.
 */
package com.ld.life.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Instances come from createInstance, but MEM_CACHE, IN_FLIGHT and DEDUPE_MAIN_HANDLER are static.
 * Dedupe state is therefore process-wide and does not depend on which instance a caller holds.
 */
public class VolleyUtils {
    /**
     * Written once by createInstance under the class lock and returned as is by getInstance. It
     * stays null until a call with a non-null context succeeds.
     */
    private static VolleyUtils volleyUtils;
    /**
     * Created in the constructor from the passed context. Every volley* method and
     * getFromDiskCache go through this queue, so they share Volley's own disk cache.
     */
    private RequestQueue mQueue;
    /**
     * One-byte buffer that volleyGetMethodToImage's error path hands to BitmapFactory. The image
     * callback therefore gets a getBimtapData call on failure as well as on success.
     */
    private byte[] parambyte = new byte[1];
    /**
     * The constructor replaces the default client created here with one built from a fresh
     * builder. That client has no cache and no interceptors. It serves plain GETs, uploads,
     * PUT/POST/DELETE and the first downLoadFile.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();
    private AppContext appContext;
    /**
     * Stays null when initOkHttpCache finds no external files directory. The cached GET variants
     * then fall back to the uncached GETs, and okHttpClearCache does nothing.
     */
    private Cache cache;

    // ── 短期复用缓存（TTL=60s）+ in-flight dedupe ────────────────────────
    // 同一 URL 在 60 秒内重复请求时直接用内存缓存；已有同 URL 请求在途时，
    // 新调用挂到等待队列，等第一个请求返回后一起回调。
    //
    // 仅对以下 GET URL 生效（POST/PUT/DELETE 不缓存）：
    //   • /get/NewHomeBiakeCmmd/
    //   • /cdn/hometools/
    //   • /mall/template/index/
    //   • /questions/index/
    //   • /usercenter/simple/
    //   • /pregnant/audio/
    //
    // key = url
    // value = 响应 body 字符串
    private static final long DEDUPE_TTL_MS = 60_000L;
    /**
     * With at most 32 entries, storing a 33rd distinct URL makes size() 33, which is greater than
     * 32, so the least recently read entry is dropped. Entries that have expired still count
     * toward the 32 until they are read or evicted.
     */
    private static final int MEM_CACHE_MAX = 32;
    /**
     * Built once on the main looper when the class loads. Cache hits and broadcast results both
     * post through it, so callbacks reach the main thread even when publishDedupeResult runs on an
     * OkHttp dispatcher thread.
     */
    private static final Handler DEDUPE_MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /** LRU(最大 {@value #MEM_CACHE_MAX} 条) + 60s TTL，所有访问已用 synchronized 保护 */
    private static final LinkedHashMap<String, CacheEntry> MEM_CACHE =
            new LinkedHashMap<String, CacheEntry>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, CacheEntry> eldest) {
                    // LinkedHashMap calls this after every put. Returning true removes the eldest
                    // entry, so the map never holds more than MEM_CACHE_MAX entries between
                    // operations.
                    return size() > MEM_CACHE_MAX;
                }
            };
    /** in-flight 合并：同 URL 还有个网络请求没回来时，新调用挂这里等结果 */
    private static final HashMap<String, List<StringCallBack>> IN_FLIGHT = new HashMap<>();

    /**
     * Value stored per URL. expireAt is an absolute wall-clock time in milliseconds, computed as
     * the put time plus DEDUPE_TTL_MS. Because it uses System.currentTimeMillis, changing the
     * device clock shifts when entries expire.
     */
    private static final class CacheEntry {
        final String body;
        final long expireAt;
        CacheEntry(String body, long expireAt) { this.body = body; this.expireAt = expireAt; }
    }

    /** URL 是否在 dedupe 白名单内（限定 6 个读类端点） */
    private static boolean shouldDedupe(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return url.contains("/get/NewHomeBiakeCmmd/")
                || url.contains("/cdn/hometools/")
                || url.contains("/mall/template/index/")
                || url.contains("/questions/index/")
                || url.contains("/usercenter/simple/")
                || url.contains("/pregnant/audio/");
    }

    /**
     * 尝试用缓存/in-flight 命中。返回 true 表示已交付或已挂入等待队列（调用方应直接 return）；返回 false 表示 MISS，
     * 调用方继续走网络发起，并在回调里调 {@link #publishDedupeResult(String,boolean,String,String)} 广播。
     *
     * 缓存命中时在主线程回调；已有同 URL 请求在途时，本 callback 加入等待队列。
     */
    private static boolean tryServeOrJoin(final String url, final StringCallBack stringCallBack) {
        // A null callback or a URL outside the list returns false without registering anything.
        // The caller then goes to the network and reports directly, with no publish step.
        if (stringCallBack == null || !shouldDedupe(url)) return false;
        // 1) 60s 内存缓存
        String hit = null;
        // The lock covers only the lookup and the lazy removal. The callback post happens after
        // the lock is released, so no lock is held while the main-thread work is queued.
        synchronized (MEM_CACHE) {
            CacheEntry ce = MEM_CACHE.get(url);
            // The comparison is strict. An entry stored at t=1,000,000 has expireAt 1,060,000: a
            // read at 1,059,999 hits, and a read at 1,060,000 misses and removes the entry.
            if (ce != null && ce.expireAt > System.currentTimeMillis()) {
                hit = ce.body;
            } else if (ce != null) {
                MEM_CACHE.remove(url);
            }
        }
        // The hit is posted even when the caller is already on the main thread, so the callback
        // never runs inside the caller's own stack. Any Throwable it raises is swallowed so the
        // handler keeps running.
        if (hit != null) {
            final String fHit = hit;
            DEDUPE_MAIN_HANDLER.post(new Runnable() {
                @Override public void run() {
                    try { stringCallBack.getStringData(fHit); } catch (Throwable ignore) {}
                }
            });
            // A hit never touches IN_FLIGHT. It does not wait for, or join, a request that may be
            // running for the same URL.
            return true;
        }
        // 2) in-flight 合并：第一家 caller 在跑网络，新 caller 排队等结果
        synchronized (IN_FLIGHT) {
            List<StringCallBack> w = IN_FLIGHT.get(url);
            if (w != null) {
                // The joining caller's callback fires only when publishDedupeResult later runs for
                // this URL, with the same success body or error text as everyone else.
                w.add(stringCallBack);
                return true;
            } else {
                // The first caller's own callback goes into the queue too. Each false return
                // therefore obliges the caller to call publishDedupeResult exactly once for this
                // URL. Until that happens, the entry stays, and every later caller for the URL
                // joins a list that is never answered.
                List<StringCallBack> queue = new LinkedList<>();
                queue.add(stringCallBack);
                IN_FLIGHT.put(url, queue);
                return false;
            }
        }
    }

    /**
     * 网络请求结束后，成功时把响应写缓存；然后广播给所有在 in-flight 等待同 URL 的 caller，并清掉 in-flight 标记。
     * 成功时 {@code body} 非空；失败时 {@code body} 为空、{@code errMsg} 给提示。
     */
    private static void publishDedupeResult(String url, boolean success, String body, String errMsg) {
        // This uses the same URL test as tryServeOrJoin, so only URLs that could have been
        // registered are cached or broadcast. Other URLs return immediately.
        if (!shouldDedupe(url)) return;
        // Failures and null bodies are never cached, so the next call after a failed fetch goes to
        // the network again. A non-null empty string body is cached like any other.
        if (success && body != null) {
            synchronized (MEM_CACHE) {
                // put replaces any earlier entry for the URL and restarts its 60-second lifetime
                // from now. As a put, it may also evict the least recently read URL.
                MEM_CACHE.put(url, new CacheEntry(body, System.currentTimeMillis() + DEDUPE_TTL_MS));
            }
        }
        List<StringCallBack> waiters;
        synchronized (IN_FLIGHT) {
            // Removing the entry under the lock ends the in-flight state. A caller arriving after
            // this point either hits the new cache entry or, after a failure, starts a fresh
            // request.
            waiters = IN_FLIGHT.remove(url);
        }
        // With no registered list there is nobody to notify. For example, a URL published without
        // a prior tryServeOrJoin miss ends here, after at most writing the cache.
        if (waiters == null || waiters.isEmpty()) return;
        final List<StringCallBack> fWaiters = waiters;
        final boolean fSuccess = success;
        final String fBody = body;
        final String fErr = errMsg;
        // One Runnable delivers to every waiter in join order, because LinkedList keeps insertion
        // order. The caller that started the request is always first.
        DEDUPE_MAIN_HANDLER.post(new Runnable() {
            @Override public void run() {
                for (StringCallBack cb : fWaiters) {
                    if (cb == null) continue;
                    try {
                        // Each callback sits in its own try/catch, so one that throws does not
                        // stop the rest. A null errMsg is replaced by the fixed network error
                        // text.
                        if (fSuccess) cb.getStringData(fBody);
                        else cb.errorMsg(fErr == null ? "网络异常" : fErr);
                    } catch (Throwable ignore) {}
                }
            }
        });
    }

    /**
     * Reads the body of a successful answer. A read that fails still publishes a failure for a
     * dedupe URL, so its IN_FLIGHT entry is cleared and the callers waiting on it hear.
     */
    private static String readBody(Response response, String url, boolean dedupe) throws IOException {
        try {
            // OkHttp's string() reads the whole body into memory and closes it. A successful read
            // therefore releases the connection with no separate close.
            return response.body().string();
        } catch (IOException e) {
            if (dedupe) {
                publishDedupeResult(url, false, null, "网络异常");
            }
            // Rethrowing hands the failure back to OkHttp's callback machinery. For a non-dedupe
            // caller, nothing here calls the caller's callback.
            throw e;
        }
    }

    /** 按关键字清缓存；关键字为空时全清 */
    public static void invalidateMemCache(String keyContains) {
        // The whole scan runs under the same lock as lookups, so no read or write can interleave
        // with a partial clear.
        synchronized (MEM_CACHE) {
            // A null or empty keyword clears every entry. In-flight requests are not affected and
            // will still cache their result when they finish.
            if (TextUtils.isEmpty(keyContains)) { MEM_CACHE.clear(); return; }
            Iterator<Map.Entry<String, CacheEntry>> it = MEM_CACHE.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, CacheEntry> e = it.next();
                // This is a substring match on the URL key, so "/questions/index/" removes every
                // cached questions URL whatever its query string. iterator.remove is used so
                // removing entries during the loop does not throw ConcurrentModificationException.
                if (e.getKey() != null && e.getKey().contains(keyContains)) it.remove();
            }
        }
    }

    // 网络缓存拦截器：响应可缓存 10 秒
    private final Interceptor NetCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The effect is that a response fetched at t=0 is served from OkHttp's disk cache as
            // fresh until t=10s. After that, OkHttp goes back to the network.
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .removeHeader("pragma")
                    .header("Cache-Control", "max-age=" + 10)
                    .build();
        }
    };

    // 离线缓存拦截器
    final Interceptor OfflineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Registered with addInterceptor, so it runs before the cache layer. The request it
            // returns decides whether OkHttp may use the network at all.
            Request request = chain.request();
            if (!appContext.isNetworkConnected()) {
                // 60 × 60 × 240 = 864,000 seconds, which is ten days of accepted staleness.
                int maxStale = 60 * 60 * 240; // 240 hours
                // onlyIfCached forbids the network, and maxStale lets a cached copy up to 864,000
                // seconds past freshness be used. With no usable copy, OkHttp answers with a 504
                // response, which the callers treat as a failure.
                CacheControl cacheControl = new CacheControl.Builder()
                        .maxStale(maxStale, TimeUnit.SECONDS)
                        .onlyIfCached()
                        .build();
                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
            }
            // When online, the request passes through unchanged, so the normal 10-second freshness
            // from NetCacheInterceptor applies.
            return chain.proceed(request);
        }
    };

    public VolleyUtils(Context context) {
        // The application object must be an AppContext; otherwise this cast throws
        // ClassCastException. Only the application context is kept, not the context that was
        // passed in.
        appContext = (AppContext) context.getApplicationContext();
        // appContext has to be set before the next line, because initOkHttpCache reads appContext
        // for the cache directory name and for the analytics message.
        mQueue = Volley.newRequestQueue(context);
        initOkHttpCache(context);
        // This client is built without the disk cache or the interceptors. The cached GET variants
        // build their own clients around the shared Cache instead.
        okHttpClient = new OkHttpClient.Builder()
                .build();
    }

    /**
     * Returns null for a null context without creating anything. The first call with a non-null
     * context builds the instance, and the contexts passed to later calls are ignored.
     */
    public static VolleyUtils createInstance(Context context) {
        if (context == null)
            return null;

        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from building two instances.
        if (volleyUtils == null) {
            synchronized (VolleyUtils.class) {
                if (volleyUtils == null)
                    volleyUtils = new VolleyUtils(context);
            }
        }
        return volleyUtils;
    }

    /**
     * 初始化 OkHttp 磁盘缓存
     */
    public void initOkHttpCache(Context context) {
        // getExternalFilesDir returns null when shared storage is not available. The cache lives
        // in the subdirectory named by AppContext.NET_OKHTTP_CACHE.
        File cacheFile = context.getExternalFilesDir(appContext.NET_OKHTTP_CACHE);
        if (cacheFile == null) {
            // Instead of failing, it sends an analytics event with device details and returns,
            // leaving cache null for the fallback paths.
            MobclickAgent.onEvent(context, "ceshi", "volley initOkHttpCache cacheFile为null"+ appContext.getMyDeviceMsg());
            return;
        }
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // 1024 × 1024 × 20 = 20,971,520 bytes. OkHttp removes the least recently used entries once
        // the stored size goes past this limit.
        cache = new Cache(cacheFile, 1024 * 1024 * 20); //20Mb
    }

    private static final String TAG = "VolleyUtils";

    /**
     * Does not create anything. It returns null until createInstance has succeeded, so callers
     * that may run first must handle null.
     */
    public static VolleyUtils getInstance() {
        return volleyUtils;
    }

    /**
     * Plain Volley GET with none of the custom headers the OkHttp methods send. Volley's default
     * delivery runs both listeners on the main thread.
     */
    public void volleyGetMethod(String url, final StringCallBack stringCallBack) {
        Log.i("get_url", url + "");
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A body that is exactly the text "null" is dropped, and neither getStringData nor
                // errorMsg is called for that request.
                if (!s.equals("null")) {
                    stringCallBack.getStringData(s);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error text is VolleyError.toString(). The Volley POST and PUT methods pass
                // the fixed network error text instead.
                stringCallBack.errorMsg(volleyError.toString());
            }
        });
        mQueue.add(stringRequest);
    }

    /**
     * 从 Volley 磁盘缓存读取数据，没有则返回 null
     */
    public String getFromDiskCache(String key) {
        // Looks up Volley's disk cache by cache key; for GET requests Volley uses the URL as the
        // key, so pass the URL given to volleyGetMethod. It returns null when there is no entry.
        if (mQueue.getCache().get(key) != null) {

            try {
                // The cached bytes are decoded with the platform default charset, which is UTF-8
                // on Android. Any exception during the read leaves the method to return null.
                return new String(mQueue.getCache().get(key).data);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "没有缓存数据");
        }
        return null;
    }

    public void volleyDeleteMethod(String url, final StringCallBack stringCallBack) {
        // Same flow as volleyGetMethod but with DELETE: the same "null"-body rule applies and the
        // same error text is used.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.DELETE, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (!s.equals("null")) {
                    stringCallBack.getStringData(s);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stringCallBack.errorMsg(volleyError.toString());
            }
        });
        mQueue.add(stringRequest);
    }

    public void volleyGetMethodToImage(String url, final StringCallBack stringCallBack) {
        // Passing 0 for maxWidth and maxHeight tells Volley to decode at full size. RGB_565 uses 2
        // bytes per pixel, so a 1000×1000 image takes about 2 MB instead of about 4 MB with
        // ARGB_8888.
        ImageRequest imageRequest = new ImageRequest(url, new com.android.volley.Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                stringCallBack.getBimtapData(bitmap);
            }
        }, 0, 0, Bitmap.Config.RGB_565, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On error, the callback receives whatever BitmapFactory decodes from parambyte.
                // decodeByteArray returns null for data it cannot decode, so getBimtapData should
                // accept null.
                Bitmap bitmaps = BitmapFactory.decodeByteArray(parambyte, 0, parambyte.length);
                stringCallBack.getBimtapData(bitmaps);
            }
        });
        mQueue.add(imageRequest);
    }

    public void volleyPostMethod(String url, final HashMap<String, String> params, final StringCallBack stringCallBack) {
        // The anonymous subclass overrides getParams, so the form fields of the request body come
        // from the caller's map. Responses follow the same "null"-body rule as GET.
        ResponseEncode responseEncode = new ResponseEncode(com.android.volley.Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!response.equals("null")) {
                    stringCallBack.getStringData(response);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Callers only ever see the fixed network error text; the Volley error itself goes
                // only to the log.
                stringCallBack.errorMsg("网络异常");
                Log.i("post异常", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The caller's map is returned as is. Volley's default body encoding sends no body
                // when this map is null or empty.
                return params;
            }
        };
        mQueue.add(responseEncode);
    }

    public void volleyPutMethod(String url, final HashMap<String, String> params, final StringCallBack stringCallBack) {
        // PUT version of volleyPostMethod, with the same getParams body, "null"-body rule and
        // fixed error text.
        ResponseEncode responseEncode = new ResponseEncode(com.android.volley.Request.Method.PUT, url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!response.equals("null")) {
                    stringCallBack.getStringData(response);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stringCallBack.errorMsg("网络异常");
                Log.i("put异常", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        mQueue.add(responseEncode);
    }

    /**
     * 以 JSON 请求体发起 post 请求，结果通过回调返回
     */
    public void volleyJsonObjectRequestMethod(String url, HashMap<String, String> params, final StringCallBack stringCallBack) {
        // JSONObject(Map) copies the entries now. Because every value is a String, numbers go out
        // as JSON strings, for example {"age":"3"}.
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url,
                jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!response.equals("null")) {
                    // The parsed object is turned back into compact JSON text, so the callback
                    // does not get the server's original formatting or key order.
                    stringCallBack.getStringData(response.toString());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                stringCallBack.errorMsg("网络异常");
                Log.i("post异常", volleyError.toString());

            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Deletes every file in the OkHttp disk cache and ignores an IOException. The 60-second memory
     * cache is untouched; clear it separately with invalidateMemCache.
     */
    public void okHttpClearCache() {
        if (cache == null) return;
        try {
            cache.delete();
        } catch (IOException ignore) {
        }
    }

    /**
     * ok get请求网络，结果通过回调返回
     */
    public void okGetRequestMethod(final String url, final StringCallBack stringCallBack) {
        // With a null callback nothing is sent. The next two checks call errorMsg directly on the
        // caller's thread, without posting.
        if (stringCallBack == null) return;
        if (isMissingHttpScheme(url)) {
            stringCallBack.errorMsg("网络异常");
            return;
        }
        showUrl(url);
        // Offline, this method reports an error right away and never tries the disk cache;
        // okGetRequestMethodCache continues offline instead.
        if (!appContext.isNetworkConnected()) {
            stringCallBack.errorMsg("网络异常");
            return;
        }
        // 短时缓存命中 / in-flight 合并 → 直接返回，不发新请求
        if (tryServeOrJoin(url, stringCallBack)) return;
        // 决定本次是否走缓存（请求完成后 fan-out 给所有 in-flight 等待者）
        final boolean _dedupe = shouldDedupe(url);
        // Device and user values go through StringUtils.getURLEncoder before becoming headers.
        // OkHttp's addHeader throws on characters outside printable ASCII, so such characters
        // cannot be added raw.
        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());
        // Each request gets this same header set. province and city are always empty strings, and
        // userid and type go out without the encoder.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                .addHeader("idfa", mid)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("network", networktype)
                .addHeader("province", "")
                .addHeader("city", "")
                .addHeader("sex", sex)
                .addHeader("childbirth", childBirth)
                .addHeader("userid", SharedPreUtil.getInstance().getDefaultId())
                .addHeader("type", SharedPreUtil.getInstance().getPreUserStatus())
                .build();

        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a dedupe URL the failure is published, which reaches this caller
                        // through its queued callback as well as every other waiter.
                        if (_dedupe) {
                            publishDedupeResult(url, false, null, "网络异常");
                        } else if (stringCallBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    stringCallBack.errorMsg("网络异常");
                                }
                            };
                            // onFailure runs on an OkHttp dispatcher thread. Posting through a
                            // main-looper Handler moves the callback onto the main thread.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The body is read here on the worker thread, because reading it is
                            // blocking I/O. If reading fails, readBody publishes the failure and
                            // rethrows, so the success publish below is skipped.
                            final String res = readBody(response, url, _dedupe);
                            if (_dedupe) {
                                // Caches the body for 60 seconds, then delivers it to every queued
                                // caller, this one included.
                                publishDedupeResult(url, true, res, null);
                            } else if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            if (_dedupe) {
                                // Non-2xx responses, including OkHttp's 504 when a cached copy is
                                // forced but missing, are published as failures and never cached.
                                publishDedupeResult(url, false, null, "网络异常");
                            } else if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            // This response's body is never read, so it is closed here to release
                            // the connection.
                            response.close();
                        }
                    }
                });
    }

    /**
     * ok get请求网络，附带签名头，结果通过回调返回
     */
    public void okGetRequestMethod(final String url, String sign, final StringCallBack stringCallBack) {

        // Signed GET with no scheme check and no dedupe, so every call goes to the network. When
        // offline, the callback is called directly on the caller's thread.
        showUrl(url);

        if (!appContext.isNetworkConnected()) {
            stringCallBack.errorMsg("网络异常");
            return;
        }
        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());

        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                .addHeader("idfa", mid)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("network", networktype)
                .addHeader("province", "")
                .addHeader("city", "")
                .addHeader("sex", sex)
                .addHeader("childbirth", childBirth)
                .addHeader("userid", SharedPreUtil.getInstance().getDefaultId())
                .addHeader("type", SharedPreUtil.getInstance().getPreUserStatus())
                .addHeader("sign", sign)
                .addHeader("mid", DeviceManager.getInstance().getMID())
                .build();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (stringCallBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    stringCallBack.errorMsg("网络异常");
                                }
                            };
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (stringCallBack != null) {
                                // The body is read on the worker thread before posting, because
                                // reading is blocking I/O that must not run on the main thread.
                                final String res = response.body().string();
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            // Non-success bodies are not read, so the response is closed here.
                            response.close();
                        }
                    }
                });


    }

    /**
     * ok get请求网络，带 OkHttp 磁盘缓存，结果通过回调返回
     */
    public void okGetRequestMethodCache(final String url, final StringCallBack stringCallBack) {
        // With no disk cache this delegates to okGetRequestMethod, which, unlike this method,
        // reports an error when offline.
        if (cache == null) {
            okGetRequestMethod(url, stringCallBack);
            return;
        }
        if (stringCallBack == null) return;
        if (TextUtils.isEmpty(url) || isMissingHttpScheme(url)) {
            stringCallBack.errorMsg("网络异常");
            return;
        }
        showUrl(url);
        // Offline only logs and keeps going, so OfflineCacheInterceptor can serve a stored copy
        // from disk.
        if (!appContext.isNetworkConnected()) {
            Log.d(TAG, "无网络，读取缓存");
        }
        // The 60-second memory cache and the in-flight join are checked before the disk cache. A
        // memory hit never reaches OkHttp.
        if (tryServeOrJoin(url, stringCallBack)) return;
        final boolean _dedupe = shouldDedupe(url);
        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());
        // A new client is built per call around the shared Cache, with the rewriting network
        // interceptor, the offline application interceptor, and 10-second connect and read
        // timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(NetCacheInterceptor)
                .addInterceptor(OfflineCacheInterceptor)
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                .addHeader("idfa", mid)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("network", networktype)
                .addHeader("province", "")
                .addHeader("city", "")
                .addHeader("sex", sex)
                .addHeader("childbirth", childBirth)
                .addHeader("userid", SharedPreUtil.getInstance()
                        .getDefaultId())
                .addHeader("type", SharedPreUtil.getInstance()
                        .getPreUserStatus())
                .build();

        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call,  IOException e) {
                        // Same publish-or-post rule as okGetRequestMethod: on a dedupe URL, every
                        // outcome must go through publishDedupeResult to clear IN_FLIGHT.
                        if (_dedupe) {
                            publishDedupeResult(url, false, null, "网络异常");
                        } else if (stringCallBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    stringCallBack.errorMsg("网络异常");
                                }
                            };
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // A response served from the disk cache counts as successful here, so
                            // a disk hit is also stored in the memory cache for 60 seconds.
                            final String res = readBody(response, url, _dedupe);
                            if (_dedupe) {
                                publishDedupeResult(url, true, res, null);
                            } else if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            // Offline with no cached copy, OkHttp produces a 504 response, which
                            // lands in this branch as a failure.
                            if (_dedupe) {
                                publishDedupeResult(url, false, null, "网络异常");
                            } else if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            // Closing releases the connection or cache stream for the body that
                            // was not read.
                            response.close();
                        }
                    }
                });
    }

    /**
     * ok get请求网络，带 OkHttp 磁盘缓存和签名头，结果通过回调返回
     */
    public void okGetRequestMethodCache(final String url, String sign, final StringCallBack stringCallBack) {
        // Signed version of the cached GET. It falls back to the signed uncached GET when no disk
        // cache exists, and it never uses the memory cache or in-flight joining.
        if (cache == null) {
            okGetRequestMethod(url, sign, stringCallBack);
            return;
        }
        showUrl(url);

        // As in the unsigned cached GET, being offline only logs. The request continues so the
        // offline interceptor can answer from disk.
        if (!appContext.isNetworkConnected()) {
            Log.d(TAG, "无网络，读取缓存");
        }
        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());

        // Same per-call client configuration as the unsigned cached GET, sharing the one Cache
        // object.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(NetCacheInterceptor)
                .addInterceptor(OfflineCacheInterceptor)
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                .addHeader("idfa", mid)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("network", networktype)
                .addHeader("province", "")
                .addHeader("city", "")
                .addHeader("sex", sex)
                .addHeader("childbirth", childBirth)
                .addHeader("userid", SharedPreUtil.getInstance()
                        .getDefaultId())
                .addHeader("type", SharedPreUtil.getInstance()
                        .getPreUserStatus())
                .addHeader("sign", sign)
                .addHeader("mid", DeviceManager.getInstance().getMID())
                .build();

        // Callbacks are posted to the main thread. A failed or non-2xx result always reports the
        // fixed error text.
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call,  IOException e) {
                        if (stringCallBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    stringCallBack.errorMsg("网络异常");
                                }
                            };
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (stringCallBack != null) {
                                final String res = response.body().string();
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            response.close();
                        }
                    }
                });


    }

    /**
     * 上传图片，post请求网络，结果通过回调返回
     */
    public void uploadImage(String url, File file, final StringCallBack stringCallBack) {

        // No network or scheme check is done before sending. The image goes out as a single
        // multipart form part.
        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());
        // file
        final MediaType FORM_CONTENT_TYPE
                = MediaType.parse("image/png");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("photo1", "image1.png", RequestBody.create(FORM_CONTENT_TYPE, file))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                .addHeader("idfa", mid)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("network", networktype)
                .addHeader("province", "")
                .addHeader("city", "")
                .addHeader("sex", sex)
                .addHeader("childbirth", childBirth)
                .addHeader("userid", SharedPreUtil.getInstance().getDefaultId())
                .addHeader("type", SharedPreUtil.getInstance().getPreUserStatus())
                .build();

        // Uses the shared uncached client. Results are posted to the main thread just like the GET
        // callbacks.
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call,  IOException e) {
                        if (stringCallBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    stringCallBack.errorMsg("网络异常");
                                }
                            };
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse( Call call,  Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (stringCallBack != null) {
                                final String res = response.body().string();
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            response.close();
                        }
                    }
                });

    }

    /**
     * 上传图片并回报上传进度，post请求网络，结果通过回调返回
     */
    public void uploadImage2(String url, final File file, final OkHttpUpLoadPercentCallBack callBack) {

        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());

        // file
        String contentDisposition = String.format("form-data;name=file; filename=%s", file.getName());//文件名称
        // The listener divides by file.length(), so it treats num as the running byte count sent.
        // For example, 512,000 of 1,024,000 bytes gives 0.5, which becomes 50.
        OkHttpFileProgressRequestBody okHttpFile = new OkHttpFileProgressRequestBody(file, "image/png", new OkHttpFileProgressRequestBody.ProgressListener() {
            @Override
            public void transferred(long num) {
                float sd = (float) num / (float) file.length();
                // The int cast truncates, so 0.999 becomes 99. 100 is reported only when num
                // equals the file length.
                int percent = (int) (sd * 100);
                callBack.getUploadPercent(percent);
            }
        });
        // A single part with a hand-built Content-Disposition. addUnsafeNonAscii lets a file name
        // with non-ASCII characters into the header, which Headers.Builder.add would reject.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(new Headers.Builder().addUnsafeNonAscii("Content-Disposition", contentDisposition).build(), okHttpFile)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                .addHeader("idfa", mid)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("network", networktype)
                .addHeader("province", "")
                .addHeader("city", "")
                .addHeader("sex", sex)
                .addHeader("childbirth", childBirth)
                .addHeader("userid", SharedPreUtil.getInstance().getDefaultId())
                .addHeader("type", SharedPreUtil.getInstance().getPreUserStatus())
                .build();

        // The final result is posted to the main thread through callBack's getStringData or
        // errorMsg.
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call,  IOException e) {
                        if (callBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    callBack.errorMsg("网络异常");
                                }
                            };
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse( Call call,  Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (callBack != null) {
                                final String res = response.body().string();
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        callBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            if (callBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        callBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            response.close();
                        }
                    }
                });

    }


    /**
     * 上传视频并回报上传进度，post请求网络，结果通过回调返回
     */
    public void uploadVideo(String url, final File file, final OkHttpUpLoadPercentCallBack callBack) {

        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());

        // file
        String contentDisposition = String.format("form-data;name=file; filename=%s", file.getName());//文件名称

        // Same flow as uploadImage2, but the part is typed application/octet-stream, with the same
        // truncating percent arithmetic.
        OkHttpFileProgressRequestBody okHttpFile = new OkHttpFileProgressRequestBody(file, "application/octet-stream", new OkHttpFileProgressRequestBody.ProgressListener() {
            @Override
            public void transferred(long num) {
                float sd = (float) num / (float) file.length();
                int percent = (int) (sd * 100);
                callBack.getUploadPercent(percent);
            }
        });
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart( new Headers.Builder().addUnsafeNonAscii("Content-Disposition",contentDisposition).build(), okHttpFile)

                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                .addHeader("idfa", mid)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("network", networktype)
                .addHeader("province", "")
                .addHeader("city", "")
                .addHeader("sex", sex)
                .addHeader("childbirth", childBirth)
                .addHeader("userid", SharedPreUtil.getInstance().getDefaultId())
                .addHeader("type", SharedPreUtil.getInstance().getPreUserStatus())
                .build();

        // Sent on the shared uncached client. Completion and failure are posted to the main
        // thread.
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call,  IOException e) {
                        if (callBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    callBack.errorMsg("网络异常");
                                }
                            };
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse( Call call,  Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (callBack != null) {
                                final String res = response.body().string();
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        callBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            if (callBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        callBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            response.close();
                        }

                    }
                });

    }

    /**
     * ok put请求网络，JSON 请求体，结果通过回调返回
     */
    public void putContent(String url, String json, final StringCallBack stringCallBack) {

        // A null callback means nothing is sent. A bad scheme is reported directly on the caller's
        // thread. There is no network check, so offline failures arrive through onFailure.
        if (stringCallBack == null) return;
        if (isMissingHttpScheme(url)) {
            stringCallBack.errorMsg("网络异常");
            return;
        }
        showUrl(url);
        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());
        Request request;
        // OkHttp requires a body for PUT, so a null json still sends one: an empty
        // application/json body with Content-Length 0, set through method("PUT").
        if (json != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            request = new Request.Builder()
                    .url(url)
                    .put(requestBody)
                    .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                    .addHeader("idfa", mid)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("network", networktype)
                    .addHeader("province", "")
                    .addHeader("city", "")
                    .addHeader("sex", sex)
                    .addHeader("childbirth", childBirth)
                    .addHeader("userid", SharedPreUtil.getInstance()
                            .getDefaultId())
                    .addHeader("type", SharedPreUtil.getInstance()
                            .getPreUserStatus())
                    .build();

        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
            request = new Request.Builder()
                    .url(url)
                    .method("PUT", requestBody)
                    .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                    .addHeader("idfa", mid)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("network", networktype)
                    .addHeader("province", "")
                    .addHeader("city", "")
                    .addHeader("sex", sex)
                    .addHeader("childbirth", childBirth)
                    .addHeader("userid", SharedPreUtil.getInstance()
                            .getDefaultId())
                    .addHeader("type", SharedPreUtil.getInstance()
                            .getPreUserStatus())

                    .build();
        }

        // Successful bodies are read on the worker thread and posted. Every failure reports the
        // fixed error text.
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call,  IOException e) {
                        if (stringCallBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    stringCallBack.errorMsg("网络异常");
                                }
                            };
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse( Call call,  Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (stringCallBack != null) {
                                final String res = response.body().string();
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            response.close();
                        }

                    }
                });

    }


    /**
     * ok put请求网络，表单请求体取自 params 的第一项，结果通过回调返回
     */
    public void putContentBody(String url, ArrayList<HashMap<String, String>> params, final StringCallBack stringCallBack) {

        // params must be non-null and hold at least one map. Only params.get(0) becomes the form
        // body, and any later maps are ignored.
        showUrl(url);
        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.get(0).entrySet()) {
            // FormBody.Builder form-encodes each key and value. Fields follow HashMap iteration
            // order, so their order in the body is not fixed.
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(url)
                .put(builder
                        .build())
                .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                .addHeader("idfa", mid)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("network", networktype)
                .addHeader("province", "")
                .addHeader("city", "")
                .addHeader("sex", sex)
                .addHeader("childbirth", childBirth)
                .addHeader("userid", SharedPreUtil.getInstance()
                        .getDefaultId())
                .addHeader("type", SharedPreUtil.getInstance()
                        .getPreUserStatus())

                .build();

        // Same callback handling as putContent: the body is read on the worker thread, and results
        // are posted to the main thread.
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call,  IOException e) {
                        if (stringCallBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    stringCallBack.errorMsg("网络异常");
                                }
                            };
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse( Call call,  Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (stringCallBack != null) {
                                final String res = response.body().string();
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            response.close();
                        }
                    }
                });

    }


    /**
     * ok post请求网络，JSON 请求体，结果通过回调返回
     */
    public void postContent(String url, String json, final StringCallBack stringCallBack) {

        // POST variants also send mid, clientid, version and sysversion headers, which the GET,
        // PUT and DELETE methods do not send.
        showUrl(url);
        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());
        Request request;
        // A null json still produces a POST, with an empty application/json body set through
        // method("POST").
        if (json != null) {

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                    .addHeader("mid", mid)
                    .addHeader("clientid", DeviceManager.getInstance().getCilentID())
                    .addHeader("version", DeviceManager.getInstance().getAppVersionName())
                    .addHeader("sysversion", DeviceManager.getInstance().getDeviceVersion())
                    .addHeader("idfa", mid)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("network", networktype)
                    .addHeader("province", "")
                    .addHeader("city", "")
                    .addHeader("sex", sex)
                    .addHeader("childbirth", childBirth)
                    .addHeader("userid", SharedPreUtil.getInstance()
                            .getDefaultId())
                    .addHeader("type", SharedPreUtil.getInstance()
                            .getPreUserStatus())
                    .build();
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
            request = new Request.Builder()
                    .url(url)
                    .method("POST", requestBody)
                    .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                    .addHeader("mid", mid)
                    .addHeader("clientid", DeviceManager.getInstance().getCilentID())
                    .addHeader("version", DeviceManager.getInstance().getAppVersionName())
                    .addHeader("sysversion", DeviceManager.getInstance().getDeviceVersion())
                    .addHeader("idfa", mid)
                    .addHeader("device", device)
                    .addHeader("iosversion", iosversion)
                    .addHeader("network", networktype)
                    .addHeader("province", "")
                    .addHeader("city", "")
                    .addHeader("sex", sex)
                    .addHeader("childbirth", childBirth)
                    .addHeader("userid", SharedPreUtil.getInstance()
                            .getDefaultId())
                    .addHeader("type", SharedPreUtil.getInstance()
                            .getPreUserStatus())
                    .build();
        }

        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call,  IOException e) {
                        if (stringCallBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    // The IOException captured from onFailure is logged only when
                                    // the posted runnable runs on the main thread, just before the
                                    // callback.
                                    Log.e("异常okPost", " " + e);
                                    stringCallBack.errorMsg("网络异常");
                                }
                            };
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse( Call call,  Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (stringCallBack != null) {
                                final String res = response.body().string();
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            response.close();
                        }
                    }
                });

    }


    /**
     * ok post请求网络，表单请求体，结果通过回调返回
     */
    public void postContentBody(String url, HashMap<String, String> params, final StringCallBack stringCallBack) {

        // params must be non-null. Each entry becomes one form-encoded field, and the same extra
        // POST headers as postContent are attached.
        showUrl(url);
        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(url)
                .post(builder
                        .build())
                .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                .addHeader("mid", mid)
                .addHeader("clientid", DeviceManager.getInstance().getCilentID())
                .addHeader("version", DeviceManager.getInstance().getAppVersionName())
                .addHeader("sysversion", DeviceManager.getInstance().getDeviceVersion())
                .addHeader("idfa", mid)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("network", networktype)
                .addHeader("province", "")
                .addHeader("city", "")
                .addHeader("sex", sex)
                .addHeader("childbirth", childBirth)
                .addHeader("userid", SharedPreUtil.getInstance()
                        .getDefaultId())
                .addHeader("type", SharedPreUtil.getInstance()
                        .getPreUserStatus())
                .build();

        // Results follow the same posting pattern as postContent, including logging the failure on
        // the main thread.
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call,  IOException e) {
                        if (stringCallBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    Log.e("异常okPost", " " + e);
                                    stringCallBack.errorMsg("网络异常");
                                }
                            };
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse( Call call,  Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (stringCallBack != null) {
                                final String res = response.body().string();
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            response.close();
                        }
                    }
                });

    }



    /**
     * ok delete请求网络，结果通过回调返回
     */
    public void okDeleteRequestMethod(String url, String json, final StringCallBack stringCallBack) {

        // No callback null check or scheme check is made before building the request. An invalid
        // URL makes the builder throw on the caller's thread.
        showUrl(url);
        String mid = StringUtils.getURLEncoder(DeviceManager.getInstance().getMID());
        String device = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName());
        String iosversion = StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion());
        String networktype = StringUtils.getURLEncoder(appContext.getNetworkTypeStr());
        String sex = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());
        String childBirth = StringUtils.getURLEncoder(SharedPreUtil.getInstance().getPre());

        // DELETE is sent with an empty body typed application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Request request = new Request.Builder()
                .url(url)
                .delete(requestBody)
                .addHeader("User-Agent", "Android-HuaiYunGuanJiaPro")
                .addHeader("idfa", mid)
                .addHeader("device", device)
                .addHeader("iosversion", iosversion)
                .addHeader("network", networktype)
                .addHeader("province", "")
                .addHeader("city", "")
                .addHeader("sex", sex)
                .addHeader("childbirth", childBirth)
                .addHeader("userid", SharedPreUtil.getInstance().getDefaultId())
                .addHeader("type", SharedPreUtil.getInstance().getPreUserStatus())
                .build();

        // Successful bodies are read on the worker thread and posted. Non-2xx responses are closed
        // after the error is posted.
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure( Call call,  IOException e) {
                        if (stringCallBack != null) {
                            Runnable runnable = new Runnable() {
                                public void run() {
                                    stringCallBack.errorMsg("网络异常");
                                }
                            };
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(runnable);
                        }
                    }

                    @Override
                    public void onResponse( Call call,  Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (stringCallBack != null) {
                                final String res = response.body().string();
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.getStringData(res);
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                        } else {
                            if (stringCallBack != null) {
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        stringCallBack.errorMsg("网络异常");
                                    }
                                };
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(runnable);
                            }
                            response.close();
                        }

                    }
                });

    }

    /**
     * ok 请求网络，下载文件到应用外部文件目录
     */
    public <T> void downLoadFile(final String fileName, final String url, final int groupPosition, String getPath, final OkHttpDownLoadPercentCallBack callBack) {
        //文件存放根目录
            File downPath = appContext.getApplicationContext().getExternalFilesDir(getPath);
            // With no external files directory available, the error is reported right away on the
            // caller's thread, with the caller's groupPosition.
            if (downPath == null) {
                callBack.errorMsg("下载失败", groupPosition);
                return;
            }
            if (!downPath.exists()) {
                downPath.mkdirs();
            }
            // The target file is getExternalFilesDir(getPath)/fileName.
            final File file = new File(downPath, fileName);
            // Any existing file with this name counts as done, whatever its size or content. The
            // haveFile call is made on the caller's thread and no request is sent.
            if (file.exists()) {
                callBack.haveFile("文件已下载");
                return;
            }
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // Uses the shared uncached client and sends no custom headers. Unlike the other OkHttp
            // methods, every later callback here runs on OkHttp's worker thread.
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure( Call call,  IOException e) {
                    Log.e(TAG, e.toString());
                    callBack.errorMsg("下载失败", groupPosition);
                }

                @Override
                public void onResponse( Call call,  Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        // Non-2xx responses are closed and reported without creating the file, so
                        // a later call retries the download.
                        response.close();
                        callBack.errorMsg("下载失败", groupPosition);
                        return;
                    }
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len;
                    FileOutputStream fos = null;
                        try {
                        // contentLength() returns -1 when the server sends no length. In that case
                        // total > 0 fails and no progress is reported, though the download still
                        // completes.
                        long total = response.body().contentLength();
                        is = response.body().byteStream();
                        // FileOutputStream creates the file, or truncates an existing one, before
                        // the first byte arrives.
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            sum += len;
                            fos.write(buf, 0, len);
                            // Example: after 4,096 of 16,384 bytes, progress is 25. When the length
                            // is known, progress is reported once per 2,048-byte chunk read.
                            if (total > 0) {
                                int progress = (int) (sum * 1.0f / total * 100);
                                callBack.getDownloadPercent(progress, groupPosition);
                            }
                        }
                        fos.flush();
                        //下载完成
                        callBack.getStringData("下载完成", groupPosition);
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                            // Deleting the partial file means the next call downloads again
                            // instead of taking the file.exists() shortcut.
                            file.delete();
                            callBack.errorMsg("下载失败", groupPosition);
                    } finally {
                        // Both streams are closed whether the copy succeeded or threw. A close
                        // failure is only logged, after the callback has already run.
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                                } catch (IOException e) {
                                    Log.e(TAG,e.toString());
                        }
                    }
                }
            });
        }


    public <T> void downLoadFile(final String url, final String fileName, final String fileDir,
                                 final int groupPosition,
                                 final OkHttpDownLoadPercentCallBack callBack) {
        // When external storage is not mounted, the method returns without sending anything and
        // without calling the callback.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // fileDir is appended directly to the storage root path, so it needs a leading
            // separator. For example, "/app/dl" becomes "<root>/app/dl".
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + fileDir;
            File downFile = new File(filePath);
            if (!downFile.exists()) {
                downFile.mkdirs();
            }
            final File file = new File(filePath, fileName);
            // As in the other download method, an existing file is reported through haveFile on
            // the caller's thread, and no request is made.
            if (file.exists()) {
                callBack.haveFile("文件已下载");
                return;
            }
            // A fresh default client is built per call, separate from the shared client, so it has
            // no cache and no interceptors.
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure( Call call,  IOException e) {
                    Log.e(TAG, e.toString());
                    callBack.errorMsg("下载失败", groupPosition);
                }

                @Override
                public void onResponse(Call call,  Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        response.close();
                        callBack.errorMsg("下载失败", groupPosition);
                        return;
                    }
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len;
                    FileOutputStream fos = null;
                    try {
                        long total = response.body().contentLength();
                        is = response.body().byteStream();
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            sum += len;
                            fos.write(buf, 0, len);
                            if (total > 0) {
                                // For example, 1,000 of 3,000 bytes gives 33.33, which the int
                                // cast truncates to 33. The callback runs on OkHttp's worker
                                // thread.
                                final int progress = (int) (sum * 1.0f / total * 100);
                                callBack.getDownloadPercent(progress, groupPosition);
                            }
                        }
                        fos.flush();
                        callBack.getStringData("下载完成", groupPosition);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                        // The partial file is removed so that a later call starts over rather than
                        // reporting haveFile for an incomplete download.
                        file.delete();
                        callBack.errorMsg("下载失败", groupPosition);
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }

                        } catch (IOException e) {
                            Log.e(TAG, e.toString());
                        }
                    }
                }
            });
        }
    }

    private static boolean isMissingHttpScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String trimmed = url.trim();
        return !trimmed.startsWith("http://") && !trimmed.startsWith("https://");
    }

    private void showUrl(String url) {
            // The leading space in the message means a null URL still logs as " null" instead of
            // failing.
            Log.i("url", " " + url);
    }
}
