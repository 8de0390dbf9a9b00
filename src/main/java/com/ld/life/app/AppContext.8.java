package com.ld.life.app;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import androidx.multidex.MultiDexApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeMens.uploadMensData.UploadMensData;
import com.ld.life.bean.homeMens.uploadMensData.mensDataDown.Datum;
import com.ld.life.db.DbUtil;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.ld.life.widget.WidgetDataSync;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class AppContext extends MultiDexApplication {

    private final Handler mensUploadDebounceHandler = new Handler(Looper.getMainLooper());

    public Gson gson = new Gson();
    private Runnable mensUploadDebounceRunnable;

    /**
     * elapsedRealtime of the last non-cover fetch. It is volatile because it is read and written
     * from whichever thread calls fetchMensLogFromServer.
     */
    private volatile long lastMensFetchTimeMs = 0;
    /** 下发解析在单线程中顺序执行 */
    private final ExecutorService mensSyncExecutor =
            Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "mens-sync");
                // Runs one step below normal priority so sync work yields to UI-related threads.
                t.setPriority(Thread.NORM_PRIORITY - 1);
                return t;
            });

    /**
     * 读取缓存
     */
    public Serializable readObject(String file) {
        // Returns null when the cache file is missing, when it cannot be read, or when
        // deserialization fails.
        if (!isExistDataCache(file))
            return null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Serializable obj = null;
        try {
            fis = openFileInput(file);
            ois = new ObjectInputStream(fis);
            obj = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // 反序列化失败 - 删除缓存文件
            if (e instanceof InvalidClassException) {
                File data = getFileStreamPath(file);
                data.delete();
            }
        } finally {
            // Either stream may still be null if opening failed. The empty catches absorb that
            // case.
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return obj;
    }

    /**
     * 保存对象
     */
    public boolean saveObject(Serializable ser, String file) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = openFileOutput(file, MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    public String getNetworkTypeStr() {
        int type = getNetworkType();
        // Both mobile variants (2 and 3) are reported as "4g". Values outside 0 to 3 are reported
        // as "未知".
        switch (type) {
            case 0:
                return "";
            case 1:
                return "wifi";
            case 2:
            case 3:
                return "4g";
            default:
                return "未知";
        }
    }

    /**
     * 0 无网络, 1 wifi, 2 移动网络, 3 移动网络(cmnet)
     */
    public int getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int type = networkInfo.getType();
            if (type == 0) {
                String extraInfo = networkInfo.getExtraInfo();
                if (!StringUtils.isEmpty(extraInfo)) {
                    if (extraInfo.toLowerCase().equals("cmnet")) {
                        return 3;
                    }
                    return 2;
                }
            } else if (type == 1) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Never returns null. If the package lookup fails, an empty PackageInfo is returned instead.
     */
    public PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null)
            info = new PackageInfo();
        return info;
    }

    public interface AdSelfComCallBack {
        /**
         * 广告数据回调
         */
        void callBack(boolean isSuccess, AdSelfComMain object);
    }

    public void aliBC(Activity activity, String wangBaiAdId) {

    }

    /**
     * 根据上次月经时间与周期计算排卵日
     */
    public String getOvu() {

        Date date = StringUtils.getDateFromStr(SharedPreUtil.getInstance().getMenstruationTime());
        if (date == null) {
            return "";
        }

        int cycle = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
        if (cycle <= 0) {
            return "";
        }

        // Round-trips the date through a yyyy-MM-dd string to drop the time of day, so the day
        // arithmetic below counts whole days.
        date = StringUtils.getDateFromChinaTime(StringUtils.getYyyyMmDdFromDate2(date));
        if (date == null) {
            return "";
        }

        Calendar newCalendar = (Calendar) Calendar.getInstance();
        newCalendar.setTime(date);
        newCalendar.setTime(date);
        // Calendar rolls DATE overflow into the next month. Example: period starts on the 1st with
        // a 28-day cycle, so the cycle's last day is the 28th.
        newCalendar.set(Calendar.DATE, newCalendar.get(Calendar.DATE) + cycle - 1);
        String dateStr = StringUtils.getYyyyMmDdFromDate(newCalendar.getTime());

        int day = StringUtils.getDayFromTimeSubNoAbs(dateStr, StringUtils.getYyyyMmDdFromDate(new Date()));

        // If that last day is today or later, we are still in the first cycle. Ovulation is then
        // start + cycle - 14, e.g. 1 + 28 - 14 = the 15th. Otherwise the start date is moved
        // forward by num whole cycles.
        if (day >= 0) {
            newCalendar.setTime(date);
            newCalendar.set(Calendar.DATE, newCalendar.get(Calendar.DATE) + cycle - 14);
        } else {
            int num = StringUtils.mm1(StringUtils.getDaySub(date), cycle);
            newCalendar.setTime(date);
            newCalendar.set(Calendar.DATE, newCalendar.get(Calendar.DATE) + num * cycle - 14);
        }

        dateStr = StringUtils.getYyyyMmDdFromDate(newCalendar.getTime());
        return dateStr;
    }

    /**
     * 查询月经日记
     */
    public void fetchMensLogFromServer(int _isCover, Runnable runnable) {
        if (!isLogin()) {
            // 未登录：补发完成事件，避免 UI 常驻加载
            postMensFetchProgress(100);
            EventBus.getDefault().post(new MessageEvent<>(665));
            return;
        }

        // 节流：非覆盖模式下，60 秒内已拉取过一次则跳过本次
        if (_isCover != 1) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastMensFetchTimeMs < 60_000) {
                Log.i("MensSync",
                        "fetch throttled, skip (delta=" + (now - lastMensFetchTimeMs) + "ms)");
                // 节流跳过：补发完成事件，避免 UI 常驻加载
                postMensFetchProgress(100);
                EventBus.getDefault().post(new MessageEvent<>(665));
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            // The timestamp is stored before the request is sent, so a failed request still counts
            // toward the 60 s window.
            lastMensFetchTimeMs = now;
        }

        postMensFetchProgress(5);

        // 上次上传未完成时先补发一次
        try {
            retryMensUploadIfPending();
        } catch (Throwable t) {
            Log.w("AppContext", "fetchMensLogFromServer retry pending failed", t);
        }

        // Cover mode waits for the upload to finish, so the server already holds the local records
        // before its copy replaces local data.
        if (_isCover == 1) {
            // 先上传本地数据，完成后再拉取下发
            uploadMensData(() -> {
                postMensFetchProgress(35);
                fetchMensLogFromServerRequest(_isCover, runnable);
            });
            return;
        }
        // 非覆盖模式：先发起上传，不等待完成，直接拉取下发
        try {
            uploadMensData();
        } catch (Throwable t) {
            Log.w("AppContext", "fetchMensLogFromServer pre-upload failed", t);
        }
        postMensFetchProgress(20);

        fetchMensLogFromServerRequest(_isCover, runnable);
    }

    private void fetchMensLogFromServerRequest(int _isCover, Runnable runnable) {
        final int isCover = _isCover;
        final Runnable onNeedTempWhenEmpty = runnable;
        postMensFetchProgress(45);

        String token = getToken();
        String url = URLManager.getInstance().getURLMensData(token);
        Log.i("MensSync", "fetch isCover=" + isCover);

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(final String responseJson) {
                // The response is handed to mensSyncExecutor so decryption, JSON parsing and
                // database writes run off the callback thread.
                mensSyncExecutor.execute(() ->
                        handleMensFetchResultAsync(responseJson, isCover, onNeedTempWhenEmpty));
            }

            @Override
            public void errorMsg(String msg) {
                postMensFetchProgress(100);
                EventBus.getDefault().post(new MessageEvent<>(665));
            }

            @Override
            public void getBimtapData(android.graphics.Bitmap pic) {
            }
        });
    }

    /**
     * Clamps to 0..100 before posting event 666.
     */
    private void postMensFetchProgress(int progress) {
        int p = Math.max(0, Math.min(100, progress));
        EventBus.getDefault().post(new MessageEvent<>(666, p));
    }

    /**
     * Runs on the mens-sync thread. Every UI callback and event is posted back to the main looper,
     * and each path posts 100 and 665 exactly once.
     */
    private void handleMensFetchResultAsync(final String responseJson,
            final int isCover,
            final Runnable runnable) {
        final Handler main = new Handler(Looper.getMainLooper());
        try {
            if (StringUtils.isEmpty(responseJson)) {
                main.post(() -> {
                    if (runnable != null)
                        runnable.run();
                    postMensFetchProgress(100);
                    EventBus.getDefault().post(new MessageEvent<>(665));
                });
                return;
            }

            EncryptionMain encryption = gson.fromJson(responseJson, EncryptionMain.class);
            if (encryption == null || encryption.getCode() != 0) {
                main.post(() -> {
                    if (runnable != null)
                        runnable.run();
                    postMensFetchProgress(100);
                    EventBus.getDefault().post(new MessageEvent<>(665));
                });
                return;
            }

            String desData = encryption.getData();
            String realData = desData == null ? null : DESUtil.decryptText(desData);
            realData = StringUtils.normalizeMensDownloadPayload(realData);

            ArrayList<Datum> mensList = null;
            if (!StringUtils.isEmpty(realData)) {
                mensList = gson.fromJson(realData, new TypeToken<ArrayList<Datum>>() {
                }.getType());
            }
            final int rawCount = mensList == null ? 0 : mensList.size();

            // 下发数据与 tombstone 集合比对，并按 SQL 日期去重
            ArrayList<Datum> afterUnique = new ArrayList<>();
            final Set<String> tombstone;
            // Cover mode discards the tombstones and ignores them. Otherwise, any server record
            // whose day is in the tombstone set is dropped, so days deleted locally are not
            // restored.
            if (isCover == 1) {
                DbUtil.getInstance().clearMensDeletedTombstoneForCurrentUser();
                tombstone = Collections.emptySet();
            } else {
                tombstone = DbUtil.getInstance().getMensDeletedTombstoneForCurrentUser();
            }
            if (mensList != null) {
                for (Datum remote : mensList) {
                    if (remote == null) continue;
                    final String remoteDateSql =
                            StringUtils.clipSqlDateToYyyyMmDd(remote.getFLastYueJingKEY());
                    if (StringUtils.isEmpty(remoteDateSql) || tombstone.contains(remoteDateSql)) {
                        continue;
                    }
                    // If the server sends the same day more than once, the first occurrence wins.
                    boolean dup = false;
                    for (Datum acc : afterUnique) {
                        if (acc == null) continue;
                        if (remoteDateSql.equals(
                                StringUtils.clipSqlDateToYyyyMmDd(acc.getFLastYueJingKEY()))) {
                            dup = true;
                            break;
                        }
                    }
                    if (dup) continue;
                    // Cover mode skips the local-existence check because local data is about to be
                    // replaced.
                    if (isCover == 1) {
                        afterUnique.add(remote);
                        continue;
                    }
                    // 非覆盖: 本地已有同日记录则跳过
                    ArrayList<Map<String, Object>> exist = DbUtil.getInstance().mensSelectNow(remoteDateSql);
                    if (exist != null && exist.size() > 0) {
                        continue;
                    }
                    afterUnique.add(remote);
                }
            }
            ArrayList<Datum> insertList = DbUtil.getInstance().mensFilterInsertableServerData(afterUnique);

            Log.i("MensSync", "raw=" + rawCount
                    + ", uniqueStart=" + afterUnique.size()
                    + ", insertable=" + insertList.size()
                    + ", isCover=" + isCover);

            // Local data is cleared only when there is something to insert. An empty server answer
            // in cover mode therefore leaves local records in place.
            if (isCover == 1 && insertList.size() > 0) {
                DbUtil.getInstance().mensClearCurrentUserData();
            }

            if (insertList.size() != 0) {
                DbUtil.getInstance().mensInsertAllData(insertList);
            }

            // Cover mode always counts as changed (event 470), even when nothing was inserted.
            final boolean changed = (insertList.size() != 0) || (isCover == 1);
            // The caller's runnable runs only when nothing was written locally.
            final boolean shouldRunFallback = (insertList.size() == 0) || (mensList == null);

            // 主线程收尾：回调、事件投递与 Widget 同步
            main.post(() -> {
                // 未写入数据或无下发数据时执行回调
                if (shouldRunFallback && runnable != null) {
                    runnable.run();
                }

                postMensFetchProgress(100);
                EventBus.getDefault().post(new MessageEvent<>(660));
                try {
                    WidgetDataSync.sync(AppContext.this);
                } catch (Throwable ignored) {
                }
                // 数据有变化时通知相关页面刷新
                if (changed) {
                    EventBus.getDefault().post(new MessageEvent<>(470));
                }
                EventBus.getDefault().post(new MessageEvent<>(665));
            });

        } catch (Throwable t) {
            Log.w("AppContext", "handleMensFetchResultAsync", t);
            main.post(() -> {
                if (runnable != null)
                    runnable.run();
                postMensFetchProgress(100);
                EventBus.getDefault().post(new MessageEvent<>(665));
            });
        }
    }

    /**
     * 提交月经记录
     */
    public void uploadMensData() {
        uploadMensData(null, false);
    }

    /**
     * 删除记录后全量上传当前剩余数据
     */
    public void uploadMensDataAfterDelete() {
        uploadMensData(null, false);
    }

    /**
     * 连续纠正时合并为一次全量上传，避免重复写服务器。
     */
    public void uploadMensDataDebounced() {
        uploadMensDataDebounced(1500L);
    }

    /**
     * 连续纠正时合并为一次全量上传，避免重复写服务器。
     */
    public void uploadMensDataDebounced(long delayMs) {
        // Only the last call within the delay actually uploads. Each call cancels the pending one,
        // and a negative delay is clamped to 0. Login is checked when the upload is scheduled, not
        // when it runs.
        if (!isLogin()) {
            return;
        }
        if (mensUploadDebounceRunnable != null) {
            mensUploadDebounceHandler.removeCallbacks(mensUploadDebounceRunnable);
        }
        mensUploadDebounceRunnable = new Runnable() {
            @Override
            public void run() {
                uploadMensData();
            }
        };
        mensUploadDebounceHandler.postDelayed(mensUploadDebounceRunnable, Math.max(0L, delayMs));
    }

    public void uploadMensData(Runnable onComplete) {
        uploadMensData(onComplete, false);
    }

    /**
     * 提交月经记录
     * onComplete 非 null 时，在结束或未登录/无数据时回调。
     */
    public void uploadMensData(Runnable onComplete, boolean deleteAll) {
        if (!isLogin()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }

        ArrayList<Map<String, Object>> tMap = DbUtil.getInstance().mensSelectAllData();
        ArrayList<UploadMensData> uploadDataList = new ArrayList<>();

        // token 即当前用户 id，只上传该用户的记录
        int tempToken;
        try {
            tempToken = Integer.parseInt(getToken());
        } catch (Exception e1) {
            Log.w("AppContext", "uploadMensData token parse", e1);
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        for (Map<String, Object> map : tMap) {
            UploadMensData m = new UploadMensData();

            // Rows whose userId is missing, non-numeric or different from the token are skipped.
            Object object = map.get("userId");
            if (object == null) {
                continue;
            }
            int userId;
            try {
                userId = Integer.parseInt(object.toString());
            } catch (Exception e1) {
                continue;
            }
            if (tempToken != userId) {
                continue;
            } else {
                m.setUserId(userId);
            }

            m.setMid(DeviceManager.getInstance().getMID());

            String mensTime = map.get("mensTime").toString();
            m.setLastYueJingKEY(mensTime);

            Date curDate = StringUtils.toDate2(mensTime);
            int mensCir = Integer.parseInt(map.get("mensCircle").toString());
            int mensDays = Integer.parseInt(map.get("mensDays").toString());
            m.setYueJingComeDaysKEY(mensDays);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(curDate);
            // Worked example: start on the 1st, 5 days, 28-day cycle. Period end is 1 + 5 - 1 =
            // the 5th, next period is 1 + 28 = the 29th, and ovulation is 29 - 14 = the 15th.
            calendar1.set(Calendar.DATE, calendar1.get(Calendar.DATE) + mensDays - 1);
            m.setLastYueJingEndKEY(StringUtils.getYyyyMmDdFromDate(calendar1.getTime()));
            calendar1.setTime(curDate);
            calendar1.set(Calendar.DATE, calendar1.get(Calendar.DATE) + mensCir);
            m.setNextYueJingKEY(StringUtils.getYyyyMmDdFromDate(calendar1.getTime()));
            calendar1.set(Calendar.DATE, calendar1.get(Calendar.DATE) - 14);
            m.setPaiLuanRiKEY(StringUtils.getYyyyMmDdFromDate(calendar1.getTime()));
            m.setIsYuCeKEY(0);
            m.setIsUnCompleteKey(1);
            uploadDataList.add(m);
        }

        final String finalLoginUserKey = String.valueOf(tempToken);

        if (!uploadDataList.isEmpty()) {
            // The pending flag is set before the request and cleared only on success. On error it
            // stays set, so retryMensUploadIfPending resends the data on a later fetch.
            SharedPreUtil.getInstance().setMensPendingUpload(finalLoginUserKey, true);
            String url = URLManager.getInstance().getURLMensDataUpload();
            VolleyUtils.getInstance().postContent(url, gson.toJson(uploadDataList), new StringCallBack() {
                @Override
                public void getStringData(String str) {
                    SharedPreUtil.getInstance().setMensPendingUpload(finalLoginUserKey, false);
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }

                @Override
                public void errorMsg(String errorMsg) {
                    // 保留 pending 标记，稍后由 retryMensUploadIfPending 重试
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }

                @Override
                public void getBimtapData(Bitmap pic) {
                }
            });
            return;
        } else if (deleteAll) {
            // 本地无记录时不发送空数据
            Log.w("AppContext", "skip empty mens upload: delete-all marker disabled for safety");
        }
        // Nothing needed sending, so any earlier pending flag for this user is cleared.
        SharedPreUtil.getInstance().setMensPendingUpload(finalLoginUserKey, false);
        if (onComplete != null) {
            onComplete.run();
        }
    }

    /**
     * 若上次上传未完成（pending=true），补发一次上传。
     */
    public void retryMensUploadIfPending() {
        // Resends only when a previous upload for this token left the pending flag set. No
        // completion callback is used.
        if (!isLogin()) {
            return;
        }
        final String token = getToken();
        if (token == null || token.isEmpty()) {
            return;
        }
        if (!SharedPreUtil.getInstance().isMensPendingUpload(token)) {
            return;
        }
        Log.i("AppContext", "retryMensUploadIfPending: retry firing");
        uploadMensData();
    }

    public void clearAppCache() {
    }

    /**
     * numDays is compared directly with lastModified, so it acts as an epoch-millisecond cutoff.
     * Subdirectories are emptied first, then deleted if they are old too; File.delete removes a
     * directory only when it is empty. Returns the number of entries deleted.
     */
    private int clearCacheFolder(File dir, long numDays) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                File[] arrs;
                arrs = dir.listFiles();
                for (int i = 0; i < arrs.length; i++) {
                    File child = arrs[i];
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    if (child.lastModified() < numDays) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

}
