/*
 * Keeps one process-wide database helper behind a singleton and offers per-table read and write
 * helpers for period records, daily event records, like and collect flags, checklist tables and
 * several history logs. setContext must run before any database call, because the helper it builds
 * is null until then. Most methods open a connection through that helper, run one query or a short
 * transaction, and close the connection before returning. Period and event methods serialize on
 * MENS_DB_LOCK and limit rows to the current user through a userId column that they add and
 * back-fill on demand. Local period edits keep a per-user set of deleted start days in
 * SharedPreUtil and ask AppContext to schedule an upload. Query results come back as lists of
 * string-keyed maps built by reading cursor columns by position.
 */
package com.ld.life.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ld.life.app.AppContext;
import com.ld.life.bean.homeMens.MensFuzhurizhiData;
import com.ld.life.bean.homeMens.uploadMensData.mensDataDown.Datum;
import com.ld.life.bean.toolShopList.Order;
import com.ld.life.bean.toolTodo.Examination;
import com.ld.life.bean.toolTodo.Physical;
import com.ld.life.bean.toolTodo.Vaccine;
import com.ld.life.lifecycle.RetentionGrowthHooks;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数据库操作类
 */

public class DbUtil {
    /**
     * Single shared instance, created on first use by getInstance. It is public, so code outside
     * this class can also read it directly.
     */
    public static DbUtil util;
    /**
     * Serializes all mensRecord and eventRecord work in this class, and is public so callers can
     * hold it across several calls. Java monitors are reentrant, so methods that call other locked
     * methods while holding it, such as mensInsert calling mensSelectNow, do not deadlock.
     */
    public static final Object MENS_DB_LOCK = new Object();
    /**
     * Guards only physicalSelectByTCurTime; the other methods on the physical table run without
     * any lock.
     */
    private static final Object PHYSICAL_DB_LOCK = new Object();
    /**
     * Built in setContext. Until then every method that touches the database throws a
     * NullPointerException, except examinationSelectByTCurTime, which checks for null.
     */
    private MyDBHelper mMyDBHelper;
    private Context context;
    /** 经期上传与当前用户判断用 */
    private AppContext appContext;

    /**
     * Double-checked creation. The first check skips locking once the instance exists, and the
     * second check inside the class lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static DbUtil getInstance() {
        if (util == null) {
            synchronized (DbUtil.class) {
                if (util == null) {
                    util = new DbUtil();
                }
            }
        }
        return util;
    }

    /**
     * Must be called before any database method. Calling it again replaces the helper with a new
     * one built from the new context and swaps the AppContext used for the user token, login state
     * and upload scheduling.
     */
    public void setContext(Context context, AppContext appContext) {
        this.context = context;
        mMyDBHelper = new MyDBHelper(context);
        this.appContext = appContext;
    }

    // -------------------------- 经期记录本地库（mensRecord）--------------------------

    /**
     * 经期行归属用户 id。
     * <p>
     * 优先用 {@link AppContext#getToken()}；
     * 无 AppContext 时再读 SP：token 非空则用 token，否则 default id。
     */
    private String getCurrentMensUserId() {
        // Resolves the owner in this order: the AppContext token, then the token stored in
        // SharedPreUtil, then the stored default id, then the empty string. Every period and event
        // query is filtered by this value, so a change in login state changes which rows all of
        // them see.
        if (appContext != null && !StringUtils.isEmpty(appContext.getToken())) {
            return appContext.getToken();
        }
        String uid = SharedPreUtil.getInstance().getToken();
        if (!StringUtils.isEmpty(uid)) {
            return uid;
        }
        String defId = SharedPreUtil.getInstance().getDefaultId();
        // Never returns null, so callers can pass the result straight into SQL bind arguments.
        return defId != null ? defId : "";
    }

    private boolean isPregnantStatus() {
        // Putting the literal first avoids a NullPointerException when no status is stored. Only
        // the exact string "1" counts.
        return "1".equals(SharedPreUtil.getInstance().getPreUserStatus());
    }

    /**
     * 以 mensRecord 行为准，在 SharedPreferences 缺经期时间/天数/周期时补全（仅填空，不覆盖已有非空字段）。
     */
    public boolean applyLatestMensRecordToSpIfMissing() {
        // Returns true only when at least one preference field was written. Fields that already
        // hold a value are never overwritten.
        SharedPreUtil spu = SharedPreUtil.getInstance();
        String periodTime = spu.getMenstruationTime();
        String periodDays = spu.getMenstruationDay();
        String periodCircle = spu.getMenstruationCycle();
        // All three values are present, so the database is not opened.
        if (!StringUtils.isEmpty(periodTime) && !StringUtils.isEmpty(periodDays) && !StringUtils.isEmpty(periodCircle)) {
            return false;
        }
        ArrayList<Map<String, Object>> dbMensList;
        try {
            // Any failure while reading the table, including a helper that setContext has not yet
            // built, counts as no data and is not passed on to the caller.
            dbMensList = mensSelectAllData();
        } catch (Throwable t) {
            return false;
        }
        // mensSelectAllData() 已按当前用户过滤，这里取第一条天数与周期都有效的记录
        if (dbMensList == null || dbMensList.isEmpty()) {
            return false;
        }
        Map<String, Object> latest = null;
        // The list is sorted by mensTime, newest first, so the first row that passes every check
        // is the latest usable one. A row is skipped when its start is empty, or when its day
        // count or cycle is missing, not a number, or not positive. For example, a newest row with
        // days 0 followed by a row with days 5 and cycle 28 selects the second row.
        for (Map<String, Object> m : dbMensList) {
            if (m == null) {
                continue;
            }
            Object tm = m.get("mensTime");
            Object md = m.get("mensDays");
            Object mc = m.get("mensCircle");
            if (tm == null || StringUtils.isEmpty(tm.toString())) {
                continue;
            }
            try {
                int md0 = md == null ? 0 : Integer.parseInt(md.toString());
                int mc0 = mc == null ? 0 : Integer.parseInt(mc.toString());
                if (md0 <= 0 || mc0 <= 0) {
                    continue;
                }
            } catch (Throwable t) {
                continue;
            }
            latest = m;
            break;
        }
        if (latest == null) {
            return false;
        }
        boolean changed = false;
        try {
            // Each field is filled on its own, so a stored cycle is kept while a missing time and
            // day count are copied from the row.
            if (StringUtils.isEmpty(periodTime)) {
                spu.setMenstruationTimeStr(latest.get("mensTime").toString());
                changed = true;
            }
            if (StringUtils.isEmpty(periodDays)) {
                spu.saveMenstruationDays(latest.get("mensDays").toString());
                changed = true;
            }
            if (StringUtils.isEmpty(periodCircle)) {
                spu.saveMenstruationCycle(latest.get("mensCircle").toString());
                changed = true;
            }
        } catch (Throwable ignored) {
            // ignore
        }
        // If a setter throws, the catch ends the block, so the flag covers only the writes that
        // finished before the failure.
        return changed;
    }

    /** 当前用户本地已删除的经期开始日集合 */
    public Set<String> getMensDeletedTombstoneForCurrentUser() {
        // Start days are stored per user id in SharedPreUtil. mensDelete adds to this set, and
        // mensInsert removes a start day again when that day is inserted anew.
        return SharedPreUtil.getInstance().getMensDeletedStartTimes(getCurrentMensUserId());
    }

    public void clearMensDeletedTombstoneForCurrentUser() {
        // Drops the whole deleted-start-day set for the resolved user id.
        SharedPreUtil.getInstance().clearMensDeletedStartTimes(getCurrentMensUserId());
    }

    /** 本地经期数据变更后，已登录时安排上传 */
    private void scheduleMensUploadAfterLocalChange() {
        // Uses the full debounced upload. Inserts, updates and duplicate repair go through this
        // path.
        scheduleMensUploadAfterLocalChange(false);
    }

    private void scheduleMensUploadAfterLocalChange(boolean deletionManifestOnly) {
        // With no AppContext, or with a logged-out user, nothing is scheduled, and local changes
        // exist only in the database and in the deleted set.
        if (appContext != null && appContext.isLogin()) {
            try {
                // Deletions use the separate after-delete upload, and every other change uses the
                // debounced one. A scheduling exception is only logged, so the local write that
                // triggered it is never undone.
                if (deletionManifestOnly) {
                    appContext.uploadMensDataAfterDelete();
                } else {
                    appContext.uploadMensDataDebounced();
                }
            } catch (Exception e) {
                Log.w("DbUtil", "schedule mens upload", e);
            }
        }
    }

    /**
     * 插入数据
     * @param mensTime 月经开始时间
     * @param mensCircle 月经周期
     * @param mensDays 月经持续时间
     * @param age 年龄
     * @param mensEndTime N日后月经结束时间
     */
    public void mensInsert(String mensTime, int mensCircle, int mensDays, int age, String mensEndTime, String userId) {
        // Pregnant status makes this method and every mensUpdate overload return without writing
        // and without notifying the caller. mensInsertAllData has no such check.
        if (isPregnantStatus()) {
            return;
        }
        synchronized (MENS_DB_LOCK) {
            // The existence check runs under the same lock as the insert, so two concurrent calls
            // for one start day cannot both insert. mensSelectNow takes the lock again, which
            // works because the lock is reentrant. It opens and closes its own connection before a
            // fresh one is taken below.
            ArrayList<Map<String,Object>> mensData = mensSelectNow(mensTime);
            // An existing row for this start day and the current user means no insert, no change
            // to the deleted set and no upload.
            if (mensData == null || mensData.size() <= 0) {
                SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
                // The ensure call adds the column if it is missing and back-fills rows that have
                // no owner. The new row stores the userId argument, while the deleted-set update
                // below uses the resolved current user id.
                if (ensureMensRecordUserIdColumn(db)) {
                    db.execSQL("insert into mensRecord(mensTime,mensCircle,mensDays,age,mensEndTime,userId) values(?,?,?,?,?,?)", new Object[] { mensTime, mensCircle, mensDays, age, mensEndTime, userId });
                } else {
                    Log.w("DbUtil", "mensInsert fallback: insert without userId due to missing column");
                    db.execSQL("insert into mensRecord(mensTime,mensCircle,mensDays,age,mensEndTime) values(?,?,?,?,?)", new Object[] { mensTime, mensCircle, mensDays, age, mensEndTime });
                }
                db.close();
                // Inserting a start day again removes it from the deleted set kept for the current
                // user.
                SharedPreUtil.getInstance().removeMensDeletedStartTime(getCurrentMensUserId(), mensTime);
                scheduleMensUploadAfterLocalChange();
                // Growth:first value(经期记录首次生成)
                try {
                    AppContext ctx = appContext;
                    // Any failure in the growth hook is swallowed, so it cannot affect the insert
                    // that has already been written.
                    if (ctx != null) RetentionGrowthHooks.onFirstValueAction(ctx, "mens");
                } catch (Throwable ignored) {}
            }
        }
    }

    /**
     * 删除数据
     * @param mensTime 月经开始时间
     * @return
     */
    public int mensDelete(String mensTime) {
        // Returns the number of rows removed. When it is 0, the deleted set and upload scheduling
        // are left alone.
        int deleted;
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            if (ensureMensRecordUserIdColumn(db)) {
                // Every row of the current user with this start day is removed, duplicates
                // included. The fallback without userId removes rows of every owner.
                deleted = db.delete("mensRecord", "mensTime=? and userId=?", new String[]{mensTime, getCurrentMensUserId()});
            } else {
                Log.w("DbUtil", "mensDelete fallback: delete by mensTime only due to missing userId");
                deleted = db.delete("mensRecord", "mensTime=?", new String[]{mensTime});
            }
            db.close();
        }
        if (deleted > 0) {
            // The deleted set and upload are updated after the lock is released, and the upload
            // uses the after-delete path.
            SharedPreUtil.getInstance().addMensDeletedStartTime(getCurrentMensUserId(), mensTime);
            scheduleMensUploadAfterLocalChange(true);
        }
        return deleted;
    }

    /**
     * 批量删除数据
     * @param ids 数据ID的集合
     */
    public void mensDelete(ArrayList<Integer> ids) {
        // Handles the whole batch in one transaction. The start day of each id is read before its
        // delete, because once the row is gone that day is needed for the deleted set.
        boolean anyDeleted = false;
        ArrayList<String> deletedStartTimes = new ArrayList<>();
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            // Resolved once before the transaction, so every id in the batch uses the same filter.
            boolean hasUserId = ensureMensRecordUserIdColumn(db);
            db.beginTransaction();
            try {
                // An id that is not found, or that belongs to another user, deletes nothing and
                // adds nothing. An exception in the loop is printed, and the transaction ends
                // without being marked successful, so SQLite rolls back the deletes it made.
                for (int id : ids) {
                    String mensTime = null;
                    Cursor selectCursor = null;
                    try {
                        if (hasUserId) {
                            selectCursor = db.rawQuery("select mensTime from mensRecord where id=? and userId=?", new String[]{"" + id, getCurrentMensUserId()});
                        } else {
                            selectCursor = db.rawQuery("select mensTime from mensRecord where id=?", new String[]{"" + id});
                        }
                        // A null or empty start time still lets the row be deleted, but keeps that
                        // day out of the deleted set.
                        if (selectCursor != null && selectCursor.moveToFirst()) {
                            mensTime = selectCursor.getString(0);
                        }
                    } finally {
                        if (selectCursor != null) {
                            try {
                                selectCursor.close();
                            } catch (Throwable ignored) { }
                        }
                    }
                    int deleted;
                    if (hasUserId) {
                        deleted = db.delete("mensRecord", "id=? and userId=?", new String[]{"" + id, getCurrentMensUserId()});
                    } else {
                        deleted = db.delete("mensRecord", "id=?", new String[]{"" + id});
                    }
                    if (deleted > 0) {
                        anyDeleted = true;
                        if (mensTime != null && !mensTime.isEmpty()) {
                            deletedStartTimes.add(mensTime);
                        }
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
        // All collected start days go into the deleted set in one call, then one after-delete
        // upload is scheduled for the whole batch.
        if (anyDeleted) {
            if (!deletedStartTimes.isEmpty()) {
                SharedPreUtil.getInstance().addMensDeletedStartTimes(getCurrentMensUserId(), deletedStartTimes);
            }
            scheduleMensUploadAfterLocalChange(true);
        }
    }

    /**
     * 更新数据
     * @param mensTime 月经开始时间
     * @param changeMensTime 改变后的月经开始时间
     * @param mensCircle 月经周期
     * @param mensDays 月经持续时间
     */
    public void mensUpdate(String mensTime, String changeMensTime, int mensCircle, int mensDays, String mensEndTime) {
        // Rewrites the start day, cycle, days and end day of every current-user row that matches
        // the old start day. The upload is scheduled after the lock is released, even when no row
        // matched.
        if (isPregnantStatus()) {
            return;
        }
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            if (ensureMensRecordUserIdColumn(db)) {
                db.execSQL("update mensRecord set mensTime = ?,mensCircle=?,mensDays=?,mensEndTime=? where mensTime = ? and userId=?", new Object[] { changeMensTime, mensCircle, mensDays, mensEndTime, mensTime, getCurrentMensUserId() });
            } else {
                db.execSQL("update mensRecord set mensTime = ?,mensCircle=?,mensDays=?,mensEndTime=? where mensTime = ?", new Object[] { changeMensTime, mensCircle, mensDays, mensEndTime, mensTime });
            }
            db.close();
        }
        scheduleMensUploadAfterLocalChange();
    }

    /**
     * 更新数据
     * @param mensTime 月经开始时间
     * @param changeMensTime 改变后的月经开始时间
     * @param mensCircle 月经周期
     * @param mensDays 月经持续时间
     */
    public void mensUpdate(String mensTime, String changeMensTime, int mensCircle, int mensDays) {
        // Like the overload above, but mensEndTime keeps its stored value, so it can stop matching
        // start plus days until repairCurrentUserMensEndTime recomputes it.
        if (isPregnantStatus()) {
            return;
        }
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            if (ensureMensRecordUserIdColumn(db)) {
                db.execSQL("update mensRecord set mensTime = ?,mensCircle=?,mensDays=? where mensTime = ? and userId=?", new Object[] { changeMensTime, mensCircle, mensDays, mensTime, getCurrentMensUserId() });
            } else {
                db.execSQL("update mensRecord set mensTime = ?,mensCircle=?,mensDays=? where mensTime = ?", new Object[] { changeMensTime, mensCircle, mensDays, mensTime });
            }
            db.close();
        }
        scheduleMensUploadAfterLocalChange();
    }

    /**
     * 更新数据
     * @param mensTime 月经开始时间
     * @param mensCircle 月经周期
     */
    public void mensUpdate(String mensTime, int mensCircle, String mensEndTime) {
        // Changes only the cycle and end day. The start day stays the match key and the day count
        // is unchanged.
        if (isPregnantStatus()) {
            return;
        }
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            if (ensureMensRecordUserIdColumn(db)) {
                db.execSQL("update mensRecord set mensCircle=?,mensEndTime=? where mensTime = ? and userId=?", new Object[] { mensCircle, mensEndTime, mensTime, getCurrentMensUserId() });
            } else {
                db.execSQL("update mensRecord set mensCircle=?,mensEndTime=? where mensTime = ?", new Object[] { mensCircle, mensEndTime, mensTime });
            }
            db.close();
        }
        scheduleMensUploadAfterLocalChange();
    }

    /**
     * 更新数据
     * @param mensTime 月经开始时间
     * @param mensDays 月经持续时间
     */
    public void mensUpdate(String mensTime, int mensDays) {
        // Only the day count is given. The end day is derived here instead of passed in.
        if (isPregnantStatus()) {
            return;
        }
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            boolean hasUserId = ensureMensRecordUserIdColumn(db);
            // End day = start + (days − 1) days. With 5 days the end falls 4 days after the start,
            // and with 1 day it is the start day itself.
            long second = StringUtils.getSecondFromYyyyMmDd(mensTime);
            long endSecond = second + StringUtils.getSecondFromDay(mensDays - 1);
            String endTime = StringUtils.getYyyyMmDdFromSecond(endSecond);
            if (hasUserId) {
                db.execSQL("update mensRecord set mensDays=?,mensEndTime=? where mensTime = ? and userId=?", new Object[] { mensDays, endTime, mensTime, getCurrentMensUserId() });
            } else {
                db.execSQL("update mensRecord set mensDays=?,mensEndTime=? where mensTime = ?", new Object[] { mensDays, endTime, mensTime });
            }
            db.close();
        }
        scheduleMensUploadAfterLocalChange();
    }

    /**
     * 更新数据
     * @param mensTime 月经开始时间
     * @param changeMensTime 改变后的月经开始时间
     * @param mensCircle 月经周期
     * @param mensDays 月经持续时间
     * @param age 年龄
     * @param mensEndTime N日后月经结束时间
     */
    public void mensUpdate(String mensTime, String changeMensTime, int mensCircle, int mensDays,int age, String mensEndTime) {
        // Same as the first overload, but also writes age.
        if (isPregnantStatus()) {
            return;
        }
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            if (ensureMensRecordUserIdColumn(db)) {
                db.execSQL("update mensRecord set mensTime = ?,mensCircle=?,mensDays=?,age=?,mensEndTime=? where mensTime = ? and userId=?", new Object[] { changeMensTime, mensCircle, mensDays,age, mensEndTime, mensTime, getCurrentMensUserId() });
            } else {
                db.execSQL("update mensRecord set mensTime = ?,mensCircle=?,mensDays=?,age=?,mensEndTime=? where mensTime = ?", new Object[] { changeMensTime, mensCircle, mensDays,age, mensEndTime, mensTime });
            }
            db.close();
        }
        scheduleMensUploadAfterLocalChange();
    }

    /**
     * 根据开始时间查询数据
     * @param mensTime 月经开始时间
     * @return
     */
    public ArrayList<Map<String, Object>> mensSelect(String mensTime) {
        // Returns rows for one start day, newest id first. Each map holds id, mensTime,
        // mensCircle, mensDays, age and mensEndTime, read from columns 0 to 5, so the table's
        // first six columns must stay in that order.
        synchronized (MENS_DB_LOCK) {
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            // Runs the user-filtered SQL when the userId column can be ensured, and the unfiltered
            // SQL otherwise.
            Cursor cursor = queryMensRecordWithFallback(
                    db,
                    "select * from mensRecord where mensTime = ? and userId=? order by id desc",
                    new String[]{mensTime, getCurrentMensUserId()},
                    "select * from mensRecord where mensTime = ? order by id desc",
                    new String[]{mensTime},
                    "mensSelect"
            );
            // Walks getCount rows, moving forward once per row. An empty result leaves the list
            // empty.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    int id  = cursor.getInt(0);
                    String mensTimeStr = cursor.getString(1);
                    int mensCircle = cursor.getInt(2);
                    int mensDays = cursor.getInt(3);
                    int age = cursor.getInt(4);
                    String mensEndTime = cursor.getString(5);
                    map.put("id",id);
                    map.put("mensTime",mensTimeStr);
                    map.put("mensCircle",mensCircle);
                    map.put("mensDays",mensDays);
                    map.put("age",age);
                    map.put("mensEndTime", mensEndTime);
                    list.add(map);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            db.close();
            return list;
        }
    }

    /**
     * 查询最新数据
     * @return
     */
    public ArrayList<Map<String, Object>> mensSelectLast() {
        // Returns at most the 20 latest rows by start day. If start days are stored as fixed-width
        // year-month-day text, their text order is the same as date order.
        synchronized (MENS_DB_LOCK) {
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            Cursor cursor = queryMensRecordWithFallback(
                    db,
                    "select * from mensRecord where userId=? order by mensTime desc LIMIT 20",
                    new String[]{getCurrentMensUserId()},
                    "select * from mensRecord order by mensTime desc LIMIT 20",
                    new String[]{},
                    "mensSelectLast"
            );
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    int id  = cursor.getInt(0);
                    String mensTime = cursor.getString(1);
                    int mensCircle = cursor.getInt(2);
                    int mensDays = cursor.getInt(3);
                    int age = cursor.getInt(4);
                    String mensEndTime = cursor.getString(5);
                    map.put("id",id);
                    map.put("mensTime",mensTime);
                    map.put("mensCircle",mensCircle);
                    map.put("mensDays",mensDays);
                    map.put("age",age);
                    map.put("mensEndTime", mensEndTime);
                    list.add(map);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            db.close();
            return list;
        }
    }

    /**
     * 根据开始时间找到它的上一条数据
     * @return
     */
    public ArrayList<Map<String, Object>> mensSelectPre(String mensTime) {
        // Returns the single row whose start day is strictly before mensTime, so the row for
        // mensTime itself is excluded. The list is empty when no such row exists or when the query
        // throws.
        synchronized (MENS_DB_LOCK) {
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = mMyDBHelper.getWritableDatabase();
                cursor = queryMensRecordWithFallback(
                        db,
                        "select * from mensRecord where mensTime < ? and userId=? order by mensTime desc LIMIT 1",
                        new String[]{mensTime, getCurrentMensUserId()},
                        "select * from mensRecord where mensTime < ? order by mensTime desc LIMIT 1",
                        new String[]{mensTime},
                        "mensSelectPre"
                );
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        int id = cursor.getInt(0);
                        String timeStr = cursor.getString(1);
                        int mensCircle = cursor.getInt(2);
                        int mensDays = cursor.getInt(3);
                        int age = cursor.getInt(4);
                        String mensEndTime = cursor.getString(5);
                        map.put("id", id);
                        map.put("mensTime", timeStr);
                        map.put("mensCircle", mensCircle);
                        map.put("mensDays", mensDays);
                        map.put("age", age);
                        map.put("mensEndTime", mensEndTime);
                        list.add(map);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // 查询异常时返回空列表
                Log.w("DbUtil", "mensSelectPre failed", e);
            } finally {
                // Each close is wrapped in its own try, so a close failure cannot replace the list
                // being returned.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                        // ignore
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception ignored) {
                        // ignore
                    }
                }
            }
            return list;
        }

    }

    /**
     * 根据开始时间找到它的上一条数据（包含当天）
     * @return
     */
    public ArrayList<Map<String, Object>> mensSelectPreHome(String mensTime) {
        // Like mensSelectPre, but uses <=, so a row that starts exactly on mensTime is returned
        // itself. Exceptions here reach the caller.
        synchronized (MENS_DB_LOCK) {
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            Cursor cursor = queryMensRecordWithFallback(
                    db,
                    "select * from mensRecord where mensTime <= ? and userId=? order by mensTime desc LIMIT 1",
                    new String[]{mensTime, getCurrentMensUserId()},
                    "select * from mensRecord where mensTime <= ? order by mensTime desc LIMIT 1",
                    new String[]{mensTime},
                    "mensSelectPreHome"
            );
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    int id  = cursor.getInt(0);
                    String mensTimeStr = cursor.getString(1);
                    int mensCircle = cursor.getInt(2);
                    int mensDays = cursor.getInt(3);
                    int age = cursor.getInt(4);
                    String mensEndTime = cursor.getString(5);
                    map.put("id",id);
                    map.put("mensTime",mensTimeStr);
                    map.put("mensCircle",mensCircle);
                    map.put("mensDays",mensDays);
                    map.put("age",age);
                    map.put("mensEndTime", mensEndTime);
                    list.add(map);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            db.close();
            return list;
        }
    }

    /**
     * 根据开始时间找到它的下一条数据
     * @return
     */
    public ArrayList<Map<String, Object>> mensSelectNext(String mensTime) {
        // Uses >=, so a row that starts on mensTime counts as the next one. The earliest matching
        // row comes first.
        synchronized (MENS_DB_LOCK) {
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            Cursor cursor = queryMensRecordWithFallback(
                    db,
                    "select * from mensRecord where mensTime >= ? and userId=? order by mensTime asc LIMIT 1",
                    new String[]{mensTime, getCurrentMensUserId()},
                    "select * from mensRecord where mensTime >= ? order by mensTime asc LIMIT 1",
                    new String[]{mensTime},
                    "mensSelectNext"
            );
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    int id  = cursor.getInt(0);
                    String mensTimeStr = cursor.getString(1);
                    int mensCircle = cursor.getInt(2);
                    int mensDays = cursor.getInt(3);
                    int age = cursor.getInt(4);
                    String mensEndTime = cursor.getString(5);
                    map.put("id",id);
                    map.put("mensTime",mensTimeStr);
                    map.put("mensCircle",mensCircle);
                    map.put("mensDays",mensDays);
                    map.put("age",age);
                    map.put("mensEndTime", mensEndTime);
                    list.add(map);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            db.close();
            return list;
        }
    }

    /**
     * 查询当前用户的所有数据
     * @return
     */
    public ArrayList<Map<String, Object>> mensSelectAllData() {
        // Newest start day first. Each map also carries userId, which holds the stored owner when
        // that value is present and the resolved current user id when it is not.
        synchronized (MENS_DB_LOCK) {
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            Cursor cursor = queryMensRecordWithFallback(
                    db,
                    "select * from mensRecord where userId=? order by mensTime desc",
                    new String[]{getCurrentMensUserId()},
                    "select * from mensRecord order by mensTime desc",
                    new String[]{},
                    "mensSelectAllData"
            );
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    int id  = cursor.getInt(0);
                    String mensTime = cursor.getString(1);
                    int mensCircle = cursor.getInt(2);
                    int mensDays = cursor.getInt(3);
                    int age = cursor.getInt(4);
                    String mensEndTime = cursor.getString(5);
                    // Looked up by name because the column was added by ALTER TABLE and its
                    // position is not part of the fixed first six.
                    int userIdIndex = cursor.getColumnIndex("userId");
                    String userIdValue = userIdIndex >= 0 && !cursor.isNull(userIdIndex) ? cursor.getString(userIdIndex) : getCurrentMensUserId();
                    map.put("id",id);
                    map.put("mensTime",mensTime);
                    map.put("mensCircle",mensCircle);
                    map.put("mensDays",mensDays);
                    map.put("age",age);
                    map.put("mensEndTime", mensEndTime);
                    map.put("userId", userIdValue);
                    list.add(map);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            db.close();
            return list;
        }
    }

    /**
     * 求月经平均持续时间和周期
     * @return
     */
    public ArrayList<Map<String, Object>> mensAvgDay() {
        // A single aggregate row. SQLite's avg skips NULLs, and round is applied before the value
        // is read as an int. For example, rows (4 days, 28 cycle), (5, 30) and (6, 29) give avgDay
        // 5 and avgCircle 29. With no rows both averages are NULL.
        synchronized (MENS_DB_LOCK) {
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            Cursor cursor = queryMensRecordWithFallback(
                    db,
                    "select round(avg(mensDays)) ,round(avg(mensCircle)) from mensRecord where userId=?",
                    new String[]{getCurrentMensUserId()},
                    "select round(avg(mensDays)) ,round(avg(mensCircle)) from mensRecord",
                    new String[]{},
                    "mensAvgDay"
            );
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    int mensAvgDay  = cursor.getInt(0);
                    int mensAvgCycle = cursor.getInt(1);
                    map.put("avgDay",mensAvgDay);
                    map.put("avgCircle",mensAvgCycle);
                    list.add(map);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            db.close();
            return list;
        }
    }

    /**
     * 查询所有的条数
     * @return
     */
    public long mensAllCount() {
        // Counts every row in mensRecord whatever its owner, unlike the user-filtered queries.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select count(*) from mensRecord", null);
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            cursor.close();
            return count;
        }
    }

    /**
     * 批量插入数据
     */
    public void mensInsertAllData(ArrayList<Datum> listData) {
        // Holds the lock around the whole bulk insert, so no single insert or delete can
        // interleave with it.
        synchronized (MENS_DB_LOCK) {
            mensInsertAllDataLocked(listData);
        }
    }

    /**
     * 清空全部月经本地缓存
     */
    public int mensClearAllData() {
        // Removes the rows of every user and returns the count. The deleted set and uploads are
        // not touched.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            int deleted = db.delete("mensRecord", null, null);
            db.close();
            return deleted;
        }
    }

    /**
     * 清空（仅当前用户）月经本地缓存；缺少 userId 列时清空全部。
     */
    public int mensClearCurrentUserData() {
        // Limited to the resolved user, but removes every row when the userId column cannot be
        // ensured.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            int deleted;
            if (ensureMensRecordUserIdColumn(db)) {
                deleted = db.delete("mensRecord", "userId=?", new String[]{getCurrentMensUserId()});
            } else {
                Log.w("DbUtil", "mensClearCurrentUserData fallback delete all due to missing userId");
                deleted = db.delete("mensRecord", null, null);
            }
            db.close();
            return deleted;
        }
    }

    /**
     * 统计当前用户「同一经期起始日」的重复数据，不做删除。
     */
    public MensDuplicateRepairResult scanCurrentUserMensDuplicateData() {
        // Counts duplicates without deleting any. The ensure step can still add the column and
        // back-fill owners.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            boolean hasUserId = ensureMensRecordUserIdColumn(db);
            try {
                return collectCurrentUserMensDuplicateData(db, hasUserId);
            } finally {
                db.close();
            }
        }
    }

    /**
     * 清理「同一经期起始日只保留最新 id」的重复数据，返回清理统计。
     */
    public MensDuplicateRepairResult repairCurrentUserMensDuplicateData() {
        // Holds the lock so no insert can add a row between the scan and the deletes.
        synchronized (MENS_DB_LOCK) {
            return repairCurrentUserMensDuplicateDataLocked();
        }
    }

    /**
     * Runs the same scan first, and reads the rows again and deletes only if that scan found
     * surplus rows. Rows are sorted by start day and then by id, both descending, so the first row
     * seen for each start day has the highest id and is kept. Example: ids 3, 7 and 9 share one
     * start day. Id 9 stays, 7 and 3 are deleted, and the result holds deletedRows 2 and
     * duplicateStartDays 1.
     */
    private MensDuplicateRepairResult repairCurrentUserMensDuplicateDataLocked() {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        boolean hasUserId = ensureMensRecordUserIdColumn(db);
        LinkedHashSet<Integer> deleteIds = new LinkedHashSet<>();
        MensDuplicateRepairResult result;
        try {
            result = collectCurrentUserMensDuplicateData(db, hasUserId);
            if (result.deletedRows > 0) {
                Cursor cursor = null;
                try {
                    String sql;
                    String[] args;
                    if (hasUserId) {
                        sql = "select id,mensTime from mensRecord where userId=? order by mensTime desc,id desc";
                        args = new String[]{getCurrentMensUserId()};
                    } else {
                        sql = "select id,mensTime from mensRecord order by mensTime desc,id desc";
                        args = new String[]{};
                    }
                    cursor = db.rawQuery(sql, args);
                    HashSet<String> seenTimes = new HashSet<>();
                    if (cursor.moveToFirst()) {
                        int idIndex = cursor.getColumnIndex("id");
                        int mensTimeIndex = cursor.getColumnIndex("mensTime");
                        do {
                            // In a do-while, continue jumps to the moveToNext condition, so the
                            // row is skipped, not read again.
                            if (idIndex < 0 || mensTimeIndex < 0) {
                                continue;
                            }
                            int id = cursor.getInt(idIndex);
                            String mensTime = cursor.getString(mensTimeIndex);
                            // Rows with an empty start day are neither kept as the survivor for a
                            // day nor deleted.
                            if (StringUtils.isEmpty(mensTime)) {
                                continue;
                            }
                            if (seenTimes.contains(mensTime)) {
                                deleteIds.add(id);
                            } else {
                                seenTimes.add(mensTime);
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                // The deletes run in their own transaction after the cursor is closed, so either
                // all chosen ids go or none do.
                if (!deleteIds.isEmpty()) {
                    db.beginTransaction();
                    try {
                        for (int id : deleteIds) {
                            if (hasUserId) {
                                db.delete("mensRecord", "id=? and userId=?", new String[]{String.valueOf(id), getCurrentMensUserId()});
                            } else {
                                db.delete("mensRecord", "id=?", new String[]{String.valueOf(id)});
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the counts are replaced by a fresh all-zero result, so no upload is
            // scheduled. A delete loop that throws never reaches setTransactionSuccessful, so its
            // deletes are rolled back.
            Log.w("DbUtil", "repairCurrentUserMensDuplicateData", e);
            result = new MensDuplicateRepairResult();
        } finally {
            db.close();
        }
        // The scan's deletedRows equals the number of ids chosen for deletion, so it decides
        // whether an upload is needed.
        if (result.deletedRows > 0) {
            scheduleMensUploadAfterLocalChange();
        }
        return result;
    }

    /**
     * 校验月经起始时间与持续天数是否一致，修复错误的结束时间
     */
    public void repairCurrentUserMensEndTime() {
        // Recomputes each row's end day as start + (days − 1) days and rewrites it only where it
        // differs. Example: for 5 days the end is 4 days after the start, so a stored end 3 days
        // after the start is replaced.
        synchronized (MENS_DB_LOCK) {
            // MENS_DB_LOCK is held for the read and for the updates that follow on a new connection,
            // so no other mens or event method closes the shared database under this transaction.
            // Rows with a day count of 0 or less are left unchanged.
            ArrayList<Map<String, Object>> listData = mensSelectAllData();
            // With no rows for the user, the second connection is never opened.
            if (null == listData || listData.size() == 0) {
                return;
            }

            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            boolean hasUserIdColumn = ensureMensRecordUserIdColumn(db);
            try {
                db.beginTransaction();
                for (Map<String, Object> map : listData) {
                    String mensTime = String.valueOf(map.get("mensTime"));
                    // The value is the Integer that mensSelectAllData put in, so the cast unboxes
                    // it.
                    int mensDays = (int) map.get("mensDays");
                    // String.valueOf turns a missing end day into the text "null", which never
                    // equals a computed day, so such rows are always rewritten.
                    String mensEndTime = String.valueOf(map.get("mensEndTime"));
                    if (mensDays > 0) {
                        if (!StringUtils.isEmpty(mensTime)) {
                            long second = StringUtils.getSecondFromYyyyMmDd(mensTime);
                            long endSecond = second + StringUtils.getSecondFromDay(mensDays - 1);
                            String endTime = StringUtils.getYyyyMmDdFromSecond(endSecond);
                            // The update matches by start day, so every duplicate row that shares
                            // this start day gets the same end day.
                            if (!endTime.equals(mensEndTime)) {
                                if (hasUserIdColumn) {
                                    db.execSQL("update mensRecord set mensEndTime=? where mensTime = ? and userId=?", new Object[] { endTime, mensTime, getCurrentMensUserId() });
                                } else {
                                    db.execSQL("update mensRecord set mensEndTime=? where mensTime = ?", new Object[] { endTime, mensTime });
                                }
                            }
                        }
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 查询指定开始日的经期记录是否存在
     * @param mensTime 开始时间
     * @return
     */
    public ArrayList<Map<String, Object>> mensSelectNow(String mensTime) {
        // Returns at most one row for this start day and the current user. mensInsert uses it as
        // an existence check.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            try {
                return mensSelectNowNoDbClose(db, mensTime);
            } finally {
                db.close();
            }
        }
    }

    /**
     * 仅保留开始日可解析且年份合理的数据，并补全缺失的天数、结束日与下次开始日；
     * 与 {@link #mensInsertAllData} 写入前的过滤一致。
     */
    public ArrayList<Datum> mensFilterInsertableServerData(ArrayList<Datum> dux) {
        // Builds a new list, but the surviving Datum objects are the input instances and are
        // changed in place, so the caller's list also sees the repaired days, end day and next
        // start.
        ArrayList<Datum> out = new ArrayList<>();
        if (dux == null || dux.isEmpty()) {
            return out;
        }
        for (Datum datum : dux) {
            if (datum == null) {
                continue;
            }
            final String fs = datum.getFLastYueJingKEY();
            final String fn = datum.getFNextYueJingKEY();
            final String fe = datum.getFLastYueJingEndKEY();
            // Each server date is cut to its year-month-day part by StringUtils before any check.
            String startTime = StringUtils.clipSqlDateToYyyyMmDd(fs);
            String nextStartTime = StringUtils.clipSqlDateToYyyyMmDd(fn);
            String endTime = StringUtils.clipSqlDateToYyyyMmDd(fe);
            int day = datum.getYueJingComeDaysKEY();
            Date mensDate = startTime == null ? null : StringUtils.toDate2(startTime);
            // An entry without a start day that parses as a date is dropped and only logged.
            if (StringUtils.isEmpty(startTime) || mensDate == null) {
                Log.w("MensFilter", "drop: bad startTime, raw start=" + fs);
                continue;
            }
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(mensDate);
            int startYear = startCal.get(Calendar.YEAR);
            int nowYear = Calendar.getInstance().get(Calendar.YEAR);
            // Start years before 2000, or more than one year past the current year, are dropped.
            // The current year and the next one pass.
            if (startYear < 2000 || startYear > nowYear + 1) {
                Log.w("MensFilter", "drop: unreasonable year " + startYear + ", raw start=" + fs);
                continue;
            }
            // A missing or non-positive day count becomes 5 and is written back to the datum, so
            // the insert below reads the new value.
            int normalizedDay = day > 0 ? day : 5;
            if (normalizedDay != day) {
                datum.setYueJingComeDaysKEY(normalizedDay);
            }
            day = normalizedDay;
            Date endDate = endTime == null ? null : StringUtils.toDate2(endTime);
            // The end day is rebuilt when it is missing, does not parse, or gives a negative
            // StringUtils day difference to the start. With 5 days it becomes start + 4 days,
            // which covers 5 calendar days counting both ends. An end equal to the start is kept.
            if (StringUtils.isEmpty(endTime) || endDate == null || StringUtils.getDayFromTimeSubNoAbs(endTime, startTime) < 0) {
                Calendar endCal = Calendar.getInstance();
                endCal.setTime(mensDate);
                endCal.add(Calendar.DAY_OF_MONTH, day - 1);
                String fixedEndTime = StringUtils.getYyyyMmDdFromDate(endCal.getTime());
                datum.setFLastYueJingEndKEY(fixedEndTime);
                Log.i("MensFilter", "fix endTime: start=" + startTime + ", days=" + day + ", endFilled=" + fixedEndTime);
            }
            Date nextDate = nextStartTime == null ? null : StringUtils.toDate2(nextStartTime);
            // The next start becomes start + 28 days when it is missing, does not parse, or is not
            // after the start (difference 0 or less), so a next start on the same day is replaced
            // too.
            if (StringUtils.isEmpty(nextStartTime) || nextDate == null || StringUtils.getDayFromTimeSubNoAbs(nextStartTime, startTime) <= 0) {
                Calendar nextCal = Calendar.getInstance();
                nextCal.setTime(mensDate);
                nextCal.add(Calendar.DAY_OF_MONTH, 28);
                String fixedNext = StringUtils.getYyyyMmDdFromDate(nextCal.getTime());
                datum.setFNextYueJingKEY(fixedNext);
                Log.i("MensFilter", "fix nextStartTime: start=" + startTime + ", nextFilled=" + fixedNext);
            }
            out.add(datum);
        }
        return out;
    }

    /**
     * The owner id and column check are resolved once for the whole batch. The cycle column
     * receives StringUtils.getDayFromTimeSub of the next start and the start, and age is written
     * as 18 in both branches.
     */
    private void mensInsertAllDataLocked(ArrayList<Datum> listData) {
        String userId = getCurrentMensUserId();
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        boolean hasUserId = ensureMensRecordUserIdColumn(db);
        // 写入前先按 mensFilterInsertableServerData 过滤并补全
        ArrayList<Datum> prepared = mensFilterInsertableServerData(listData);
        db.beginTransaction();
        try {
            for (Datum dux : prepared) {
                if (dux == null) {
                    continue;
                }
                String startTime = StringUtils.clipSqlDateToYyyyMmDd(dux.getFLastYueJingKEY());
                int mensDays = dux.getYueJingComeDaysKEY();
                String nextStartTime = StringUtils.clipSqlDateToYyyyMmDd(dux.getFNextYueJingKEY());
                String endTime = StringUtils.clipSqlDateToYyyyMmDd(dux.getFLastYueJingEndKEY());
                int mensCircle = StringUtils.getDayFromTimeSub(nextStartTime, startTime);

                // Uses the variant that does not close the database, so the check leaves the
                // connection this transaction runs on open. Start days already stored for the user
                // are skipped. Because earlier inserts in the batch are visible inside the
                // transaction, a start day that appears twice in listData is inserted once.
                ArrayList<Map<String, Object>> mensData = mensSelectNowNoDbClose(db, startTime);
                if (mensData != null && mensData.size() > 0) {
                    continue;
                }
                if (hasUserId) {
                    db.execSQL("insert into mensRecord(mensTime,mensCircle,mensDays,age,mensEndTime,userId) values(?,?,?,?,?,?)", new Object[] { startTime, mensCircle, mensDays, 18, endTime, userId });
                } else {
                    Log.w("DbUtil", "mensInsertAllDataLocked fallback: insert without userId due to missing column");
                    db.execSQL("insert into mensRecord(mensTime,mensCircle,mensDays,age,mensEndTime) values(?,?,?,?,?)", new Object[] { startTime, mensCircle, mensDays, 18, endTime });
                }
            }
            // Any exception aborts the whole batch. The transaction is not marked successful and
            // is rolled back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Shared by mensSelectNow and the bulk insert. The caller owns the connection, and a query
     * failure gives an empty list instead of an exception.
     */
    private ArrayList<Map<String, Object>> mensSelectNowNoDbClose(SQLiteDatabase db, String mensTime) {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = queryMensRecordWithFallback(
                    db,
                    "select * from mensRecord where mensTime = ? and userId=? order by mensTime desc LIMIT 1",
                    new String[]{mensTime, getCurrentMensUserId()},
                    "select * from mensRecord where mensTime = ? order by mensTime desc LIMIT 1",
                    new String[]{mensTime},
                    "mensSelectNowNoDbClose"
            );
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    int id  = cursor.getInt(0);
                    String mensTime2 = cursor.getString(1);
                    int mensCircle = cursor.getInt(2);
                    int mensDays = cursor.getInt(3);
                    int age = cursor.getInt(4);
                    String mensEndTime = cursor.getString(5);
                    map.put("id",id);
                    map.put("mensTime",mensTime2);
                    map.put("mensCircle",mensCircle);
                    map.put("mensDays",mensDays);
                    map.put("age",age);
                    map.put("mensEndTime", mensEndTime);
                    list.add(map);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Prefers the user-filtered SQL. When the column cannot be ensured, or the filtered query
     * throws, it logs and runs the unfiltered SQL. An exception from that second query reaches the
     * caller.
     */
    private Cursor queryMensRecordWithFallback(SQLiteDatabase db, String sqlByUserId, String[] argsByUserId,
                                               String sqlWithoutUserId, String[] argsWithoutUserId, String logPrefix) {
        boolean hasUserIdColumn = ensureMensRecordUserIdColumn(db);
        try {
            if (hasUserIdColumn) {
                return db.rawQuery(sqlByUserId, argsByUserId);
            }
            Log.w("DbUtil", logPrefix + " missing userId column, fallback query without userId");
        } catch (Exception e) {
            Log.w("DbUtil", logPrefix + " query failed, fallback without userId", e);
        }
        return db.rawQuery(sqlWithoutUserId, argsWithoutUserId);
    }

    /**
     * Called at the start of most period operations. It adds the userId column when missing, then
     * stamps every row with no owner with the current user id, or with the empty string when there
     * is none. Rows stored before the column existed therefore belong to whichever user is current
     * at the first call. It returns false only when the column still cannot be found, and a failed
     * back-fill is logged but still returns true.
     */
    private boolean ensureMensRecordUserIdColumn(SQLiteDatabase db) {
        if (db == null) {
            return false;
        }
        checkAndAddColumn(db, "mensRecord", "userId", "VARCHAR(20)");
        boolean hasUserId = hasColumn(db, "mensRecord", "userId");
        if (!hasUserId) {
            return false;
        }
        try {
            String uid = getCurrentMensUserId();
            db.execSQL("UPDATE mensRecord SET userId = ? WHERE userId IS NULL", new Object[]{uid == null ? "" : uid});
        } catch (Exception e) {
            Log.w("DbUtil", "mensRecord userId NULL backfill", e);
        }
        return true;
    }

    /**
     * Counters filled by collectCurrentUserMensDuplicateData. The repair returns a fresh all-zero
     * instance after a failure.
     */
    public static class MensDuplicateRepairResult {
        /** 修复前总行数 */
        public int beforeRows;
        /** 修复后总行数 */
        public int afterRows;
        /** 重复经期天数（同 mensTime 多行按每个起始日计 1） */
        public int duplicateStartDays;
        /** 重复（需删除）行数 */
        public int deletedRows;
    }

    /**
     * Walks the user's rows sorted by start day and id, both descending. The first row for each
     * start day is the one kept, and every later row for that day adds to deletedRows. beforeRows
     * also counts rows with an empty start day. Example: rows with start days A, A, A and B give
     * beforeRows 4, deletedRows 2, duplicateStartDays 1 and afterRows 2.
     */
    private MensDuplicateRepairResult collectCurrentUserMensDuplicateData(SQLiteDatabase db, boolean hasUserId) {
        MensDuplicateRepairResult result = new MensDuplicateRepairResult();
        Cursor cursor = null;
        try {
            String sql;
            String[] args;
            if (hasUserId) {
                sql = "select id,mensTime from mensRecord where userId=? order by mensTime desc,id desc";
                args = new String[]{getCurrentMensUserId()};
            } else {
                sql = "select id,mensTime from mensRecord order by mensTime desc,id desc";
                args = new String[]{};
            }
            cursor = db.rawQuery(sql, args);
            HashSet<String> seenTimes = new HashSet<>();
            HashSet<String> duplicateTimes = new HashSet<>();
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("id");
                int mensTimeIndex = cursor.getColumnIndex("mensTime");
                do {
                    if (idIndex < 0 || mensTimeIndex < 0) {
                        continue;
                    }
                    result.beforeRows++;
                    cursor.getInt(idIndex);
                    String mensTime = cursor.getString(mensTimeIndex);
                    if (StringUtils.isEmpty(mensTime)) {
                        continue;
                    }
                    if (seenTimes.contains(mensTime)) {
                        result.deletedRows++;
                        duplicateTimes.add(mensTime);
                    } else {
                        seenTimes.add(mensTime);
                    }
                } while (cursor.moveToNext());
            }
            // Each start day that has surplus rows counts once, however many extra rows it has.
            result.duplicateStartDays = duplicateTimes.size();
            result.afterRows = Math.max(0, result.beforeRows - result.deletedRows);
        } catch (Exception e) {
            Log.w("DbUtil", "collectCurrentUserMensDuplicateData", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    // -------------------------- 事件记录本地库 --------------------------

    private void execEventInsertOne(SQLiteDatabase db, boolean useUserId, String uid, int y, int m, int d, int type, String content, String place) {
        // Writes one eventRecord row. When useUserId is false the owner column is left out, so the
        // insert also works on a table without it.
        if (useUserId) {
            db.execSQL("insert into eventRecord(eventYear,eventMonth,eventDay,type,content,contentPlace,userId) values(?,?,?,?,?,?,?)", new Object[] { y, m, d, type, content, place, uid });
        } else {
            db.execSQL("insert into eventRecord(eventYear,eventMonth,eventDay,type,content,contentPlace) values(?,?,?,?,?,?)", new Object[] { y, m, d, type, content, place });
        }
    }

    /**
     * Applies the same add-column and owner back-fill as the period table to eventRecord, with the
     * same resolved user id.
     */
    private boolean ensureEventRecordUserIdColumn(SQLiteDatabase db) {
        if (db == null) {
            return false;
        }
        checkAndAddColumn(db, "eventRecord", "userId", "VARCHAR(20)");
        boolean hasUserId = hasColumn(db, "eventRecord", "userId");
        if (!hasUserId) {
            return false;
        }
        try {
            String uid = getCurrentMensUserId();
            db.execSQL("UPDATE eventRecord SET userId = ? WHERE userId IS NULL", new Object[]{uid == null ? "" : uid});
        } catch (Exception e) {
            Log.w("DbUtil", "eventRecord userId NULL backfill", e);
        }
        return true;
    }

    /**
     * 插入数据
     */
    public void eventInsert(int eventYear, int eventMonth, int eventDay, int type, String content, String contentPlace) {
        // Makes no duplicate check, so calling it twice for one day and type stores two rows, and
        // the date queries return both.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            try {
                if (ensureEventRecordUserIdColumn(db)) {
                    db.execSQL("insert into eventRecord(eventYear,eventMonth,eventDay,type,content,contentPlace,userId) values(?,?,?,?,?,?,?)", new Object[] { eventYear, eventMonth, eventDay, type, content, contentPlace, getCurrentMensUserId() });
                } else {
                    Log.w("DbUtil", "eventInsert fallback: insert without userId");
                    db.execSQL("insert into eventRecord(eventYear,eventMonth,eventDay,type,content,contentPlace) values(?,?,?,?,?,?)", new Object[] { eventYear, eventMonth, eventDay, type, content, contentPlace });
                }
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 批量插入数据
     */
    public void eventInsertAllData(ArrayList<MensFuzhurizhiData> listData) {
        // Holds the lock around the whole bulk conversion and insert.
        synchronized (MENS_DB_LOCK) {
            eventInsertAllDataLocked(listData);
        }
    }

    /**
     * Turns each server day entry into up to eleven eventRecord rows, types 0 to 10, one per
     * filled field, all in one transaction. Integer fields are written only when above zero and
     * are stored minus one, so a server value of 3 is stored as content 2. Text fields are stored
     * as given.
     */
    private void eventInsertAllDataLocked(ArrayList<MensFuzhurizhiData> listData) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        boolean hasUserIdColumn = ensureEventRecordUserIdColumn(db);
        String userId = getCurrentMensUserId();
        db.beginTransaction();
        try {
            for (MensFuzhurizhiData dux : listData) {
                int baidai;

                Calendar c = Calendar.getInstance();
                // If getDateFromStr yields null, setTime throws inside the try, which rolls back
                // the whole batch instead of skipping this entry.
                Date date = StringUtils.getDateFromStr(dux.getFriqi());
                c.setTime(date);
                int year = c.get(Calendar.YEAR);
                // Calendar months start at 0, so the +1 gives stored months 1 to 12.
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DAY_OF_MONTH);

                //避孕方式
                if (!StringUtils.isEmpty(dux.getTongfang())) {
                    String tongfangText = dux.getTongfang();
                    int tongfang;
                    // The four recognised labels map to 0 to 3, and any other non-empty text is
                    // stored as -1. getLoveType holds the same table.
                    switch (tongfangText) {
                        case "无措施":
                            tongfang = 0;
                            break;
                        case "避孕套":
                            tongfang = 1;
                            break;
                        case "避孕药":
                            tongfang = 2;
                            break;
                        case "体外排精":
                            tongfang = 3;
                            break;
                        default:
                            tongfang = -1;
                            break;
                    }
                    execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 0, "" + tongfang, "");
                }

                //流量
                if (dux.getLiuliang() > 0) {
                    // Example: a server value of 1 is stored as content 0, and a value of 0 writes
                    // no row.
                    execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 1, "" + (dux.getLiuliang() - 1), "");
                }
                //痛经
                if (dux.getTongjing() > 0) {
                    execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 2, "" + (dux.getTongjing() - 1), "");
                }
                //体重
                if (!StringUtils.isEmpty(dux.getTizhong())) {
                    execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 3, dux.getTizhong(), "");
                }

                //体温
                if (!StringUtils.isEmpty(dux.getTiwen())) {
                    execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 4, dux.getTiwen(), "");
                }

                //心情
                if (dux.getXinqing() > 0) {
                    execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 5, "" + (dux.getXinqing() - 1), "");
                }

                //白带
                if (!StringUtils.isEmpty(dux.getBaidai())) {
                    String nayicontent = dux.getBaidai();
                    // The five recognised labels map to 0 to 4, and anything else maps to -1.
                    // getBaidaiType holds the same table.
                    switch (nayicontent) {
                        case "发干":
                            baidai = 0;
                            break;
                        case "稠厚":
                            baidai = 1;
                            break;
                        case "乳液":
                            baidai = 2;
                            break;
                        case "水状":
                            baidai = 3;
                            break;
                        case "蛋清":
                            baidai = 4;
                            break;
                        default:
                            baidai = -1;
                            break;
                    }
                    execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 6, "" + baidai, "");
                }

                //颜色
                if (dux.getColor() > 0) {
                    execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 7, "" + (dux.getColor() - 1), "");
                }

                //胸围
                if (!StringUtils.isEmpty(dux.getXiongwei())) {
                    execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 8, dux.getXiongwei(), "");
                }

                //肚围
                if (!StringUtils.isEmpty(dux.getDuwei())) {
                    execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 9, dux.getDuwei(), "");
                }

                //症状
                if (!StringUtils.isEmpty(dux.getSymptom())) {
                    execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 10, dux.getSymptom(), "");
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 批量插入数据
     * 只插入本地尚不存在（同日期同类型）的记录
     */
    public void eventInsertAllDataByCheck(ArrayList<MensFuzhurizhiData> listData) {
        // The snapshot of existing rows is read first through eventSelect, which takes the same
        // lock and opens and closes its own connection. The inserts then run under the lock.
        ArrayList<Map<String,Object>> dbData = DbUtil.getInstance().eventSelect();
        synchronized (MENS_DB_LOCK) {
            eventInsertAllDataByCheckLocked(listData, dbData);
        }
    }

    /**
     * Does the same conversion as eventInsertAllDataLocked, but skips a field when a row with the
     * same year, month, day and type was in the snapshot. The set is not updated as rows are
     * inserted, so two entries in listData for the same day and type both insert.
     */
    private void eventInsertAllDataByCheckLocked(ArrayList<MensFuzhurizhiData> listData, ArrayList<Map<String,Object>> dbData) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        boolean hasUserIdColumn = ensureEventRecordUserIdColumn(db);
        String userId = getCurrentMensUserId();
        try {
            db.beginTransaction();
            Set<String> existingRecords = new HashSet<>();

            // 将查询到的数据存储到 HashSet 中
            for (Map<String, Object> data : dbData) {
                //有用数据为eventRecord表中的year，month，day，type这4个字段值
                int year = (int) data.get("year");
                int month = (int) data.get("month");
                int day = (int) data.get("day");
                int type = (int) data.get("type");
                // Keys are unpadded year-month-day-type text. Month 3, day 5 and type 1 end in
                // "-3-5-1", and the keys built below must use the same form. The casts rely on
                // eventSelect storing Integer values.
                String key = year + "-" + month + "-" + day + "-" + type;
                existingRecords.add(key);
            }

            // 遍历 listData 数据
            for (MensFuzhurizhiData dux : listData) {

                Calendar c = Calendar.getInstance();
                Date date = StringUtils.getDateFromStr(dux.getFriqi());
                c.setTime(date);
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DAY_OF_MONTH);

                //避孕方式
                if (!StringUtils.isEmpty(dux.getTongfang())) {
                    // Type 0 key. The label is stored as its code from getLoveType.
                    String key = year + "-" + month + "-" + day + "-0";
                    if (!existingRecords.contains(key)) {
                        int tongfang = getLoveType(dux.getTongfang());
                        execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 0, String.valueOf(tongfang), "");
                    }
                }

                //流量
                if (dux.getLiuliang() > 0) {
                    // Type 1 key. The stored value is the server integer minus one, as in the bulk
                    // insert.
                    String key = year + "-" + month + "-" + day + "-1";
                    if (!existingRecords.contains(key)) {
                        execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 1, String.valueOf(dux.getLiuliang() - 1), "");
                    }
                }

                //痛经
                if (dux.getTongjing() > 0) {
                    String key = year + "-" + month + "-" + day + "-2";
                    if (!existingRecords.contains(key)) {
                        execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 2, String.valueOf(dux.getTongjing() - 1), "");
                    }
                }

                //体重
                if (!StringUtils.isEmpty(dux.getTizhong())) {
                    String key = year + "-" + month + "-" + day + "-3";
                    if (!existingRecords.contains(key)) {
                        execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 3, dux.getTizhong(), "");
                    }
                }

                //体温
                if (!StringUtils.isEmpty(dux.getTiwen())) {
                    String key = year + "-" + month + "-" + day + "-4";
                    if (!existingRecords.contains(key)) {
                        execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 4, dux.getTiwen(), "");
                    }
                }

                //心情
                if (dux.getXinqing() > 0) {
                    String key = year + "-" + month + "-" + day + "-5";
                    if (!existingRecords.contains(key)) {
                        execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 5, String.valueOf(dux.getXinqing() - 1), "");
                    }
                }

                //白带
                if (!StringUtils.isEmpty(dux.getBaidai())) {
                    // Type 6 key. The label is stored as its code from getBaidaiType.
                    String key = year + "-" + month + "-" + day + "-6";
                    if (!existingRecords.contains(key)) {
                        int baidai = getBaidaiType(dux.getBaidai());
                        execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 6, String.valueOf(baidai), "");
                    }
                }

                //颜色
                if (dux.getColor() > 0) {
                    String key = year + "-" + month + "-" + day + "-7";
                    if (!existingRecords.contains(key)) {
                        execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 7, String.valueOf(dux.getColor() - 1), "");
                    }
                }

                //胸围
                if (!StringUtils.isEmpty(dux.getXiongwei())) {
                    String key = year + "-" + month + "-" + day + "-8";
                    if (!existingRecords.contains(key)) {
                        execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 8, dux.getXiongwei(), "");
                    }
                }

                //肚围
                if (!StringUtils.isEmpty(dux.getDuwei())) {
                    String key = year + "-" + month + "-" + day + "-9";
                    if (!existingRecords.contains(key)) {
                        execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 9, dux.getDuwei(), "");
                    }
                }

                //症状
                if (!StringUtils.isEmpty(dux.getSymptom())) {
                    String key = year + "-" + month + "-" + day + "-10";
                    if (!existingRecords.contains(key)) {
                        execEventInsertOne(db, hasUserIdColumn, userId, year, month, day, 10, dux.getSymptom(), "");
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /*
    * 措施转化
    * */
    private int getLoveType(String tongfang) {
        int loveType;
        // A string switch on null throws NullPointerException, which is why both callers first
        // check that the text is not empty.
        switch (tongfang) {
            case "无措施":
                loveType = 0;
                break;
            case "避孕套":
                loveType = 1;
                break;
            case "避孕药":
                loveType = 2;
                break;
            case "体外排精":
                loveType = 3;
                break;
            default:
                loveType = -1;
                break;
        }
        return loveType;
    }


    private int getBaidaiType(String baidai) {
        int baiType;
        // Labels outside the five cases give -1. A null argument would throw, as in getLoveType.
        switch (baidai) {
            case "发干":
                baiType = 0;
                break;
            case "稠厚":
                baiType = 1;
                break;
            case "乳液":
                baiType = 2;
                break;
            case "水状":
                baiType = 3;
                break;
            case "蛋清":
                baiType = 4;
                break;
            default:
                baiType = -1;
                break;
        }
        return baiType;
    }

    /**
     * 删除数据
     */
    public int eventDelete(int year, int month, int day, int type) {
        // Removes every row of that day and type for the current user and returns the count, or
        // every owner's rows when the column is missing.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            try {
                if (ensureEventRecordUserIdColumn(db)) {
                    return db.delete("eventRecord", "eventYear=? and eventMonth=? and eventDay=? and type=? and userId=?", new String[]{year + "", month + "", day + "", type + "", getCurrentMensUserId()});
                }
                Log.w("DbUtil", "eventDelete(y,m,d,type) fallback: delete without userId");
                return db.delete("eventRecord", "eventYear=? and eventMonth=? and eventDay=? and type=?", new String[]{year + "", month + "", day + "", type + ""});
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 删除数据
     */
    public int eventDelete(int id) {
        // An id that belongs to another user deletes nothing and returns 0.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            try {
                if (ensureEventRecordUserIdColumn(db)) {
                    return db.delete("eventRecord", "id=? and userId=?", new String[]{id + "", getCurrentMensUserId()});
                }
                Log.w("DbUtil", "eventDelete(id) fallback: delete without userId");
                return db.delete("eventRecord", "id=?", new String[]{id + ""});
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 批量删除数据
     *
     * @param ids 数据ID的集合
     */
    public void eventDelete(ArrayList<Integer> ids) {
        // All deletes share one transaction, and any exception rolls back those already done. No
        // count is returned.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            boolean hasUserIdColumn = ensureEventRecordUserIdColumn(db);
            String userId = getCurrentMensUserId();
            db.beginTransaction();
            try {
                for (int id : ids) {
                    if (hasUserIdColumn) {
                        db.delete("eventRecord", "id=? and userId=?", new String[]{id + "", userId});
                    } else {
                        db.delete("eventRecord", "id=?", new String[]{id + ""});
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 清空全部事件本地缓存
     */
    public int eventClearAllData() {
        // Removes the event rows of every user and returns the count.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            try {
                return db.delete("eventRecord", null, null);
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 清空（仅当前用户）事件本地缓存；缺少 userId 列时清空全部。
     */
    public int eventClearCurrentUserData() {
        // Limited to the resolved user, but removes all rows when the userId column cannot be
        // ensured.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            try {
                if (ensureEventRecordUserIdColumn(db)) {
                    return db.delete("eventRecord", "userId=?", new String[]{getCurrentMensUserId()});
                }
                Log.w("DbUtil", "eventClearCurrentUserData fallback: delete all due to missing userId");
                return db.delete("eventRecord", null, null);
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 更新数据
     */
    public void eventUpdate(int eventYear, int eventMonth, int eventDay, int type, String content, String contentPlace) {
        // Rewrites content and place on every row that matches the day and type. When no row
        // matches, nothing is written and no row is created.
        synchronized (MENS_DB_LOCK) {
            SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
            try {
                if (ensureEventRecordUserIdColumn(db)) {
                    db.execSQL("update eventRecord set content = ?,contentPlace = ? where eventYear = ? and eventMonth = ? and eventDay = ? and type = ? and userId=?",
                            new Object[] { content, contentPlace, eventYear, eventMonth, eventDay, type, getCurrentMensUserId() });
                } else {
                    Log.w("DbUtil", "eventUpdate fallback: update without userId");
                    db.execSQL("update eventRecord set content = ?,contentPlace = ? where eventYear = ? and eventMonth = ? and eventDay = ? and type = ?",
                            new Object[] { content, contentPlace, eventYear, eventMonth, eventDay, type });
                }
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 根据日期查询数据
     */
    public ArrayList<Map<String, Object>> eventSelect(int year, int month, int day) {
        // Maps leave out the id. Columns 1 to 6 are read by position, so eventRecord must keep the
        // order id, year, month, day, type, content, place. A query error is logged and gives an
        // empty or partly filled list.
        synchronized (MENS_DB_LOCK) {
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = mMyDBHelper.getWritableDatabase();
                boolean hasUserId = ensureEventRecordUserIdColumn(db);
                if (hasUserId) {
                    cursor = db.rawQuery("select * from eventRecord where eventYear = ? and eventMonth = ? and eventDay = ? and userId=? order by id desc", new String[] { year + "", month + "", day + "", getCurrentMensUserId() });
                } else {
                    Log.w("DbUtil", "eventSelect(y,m,d) fallback: query without userId");
                    cursor = db.rawQuery("select * from eventRecord where eventYear = ? and eventMonth = ? and eventDay = ? order by id desc", new String[] { year + "", month + "", day + "" });
                }
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        int year1 = cursor.getInt(1);
                        int month1 = cursor.getInt(2);
                        int day1 = cursor.getInt(3);
                        int type = cursor.getInt(4);
                        String content = cursor.getString(5);
                        String contentPlace = cursor.getString(6);
                        map.put("year", year1);
                        map.put("month", month1);
                        map.put("day", day1);
                        map.put("type", type);
                        map.put("content", content);
                        map.put("contentPlace", contentPlace);
                        list.add(map);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                Log.w("DbUtil", "eventSelect(y,m,d) failed", e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
            return list;
        }
    }

    /**
     * 根据日期和类型查询数据
     */
    public ArrayList<Map<String, Object>> eventSelect(int year, int month, int day, int type) {
        // Like the date query above, with type added to the filter.
        synchronized (MENS_DB_LOCK) {
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = mMyDBHelper.getWritableDatabase();
                boolean hasUserId = ensureEventRecordUserIdColumn(db);
                if (hasUserId) {
                    cursor = db.rawQuery("select * from eventRecord where eventYear = ? and eventMonth = ? and eventDay = ? and type = ? and userId=? order by id desc", new String[]{year + "", month + "", day + "", type + "", getCurrentMensUserId()});
                } else {
                    Log.w("DbUtil", "eventSelect(y,m,d,type) fallback: query without userId");
                    cursor = db.rawQuery("select * from eventRecord where eventYear = ? and eventMonth = ? and eventDay = ? and type = ? order by id desc", new String[]{year + "", month + "", day + "", type + ""});
                }
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        int year1 = cursor.getInt(1);
                        int month1 = cursor.getInt(2);
                        int day1 = cursor.getInt(3);
                        int type1 = cursor.getInt(4);
                        String content = cursor.getString(5);
                        String contentPlace = cursor.getString(6);
                        map.put("year", year1);
                        map.put("month", month1);
                        map.put("day", day1);
                        map.put("type", type1);
                        map.put("content", content);
                        map.put("contentPlace", contentPlace);
                        list.add(map);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                Log.w("DbUtil", "eventSelect(y,m,d,type) failed", e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
            return list;
        }
    }

    /**
     * 根据类型查询数据
     *
     * @return
     */
    public ArrayList<Map<String, Object>> eventSelectByType(int type) {
        // Unlike the other event queries, each map includes the row id, and rows are sorted oldest
        // day first with ties broken by id.
        synchronized (MENS_DB_LOCK) {
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = mMyDBHelper.getWritableDatabase();
                if (ensureEventRecordUserIdColumn(db)) {
                    cursor = db.rawQuery("select * from eventRecord where type = ? and userId=? order by eventYear asc, eventMonth asc, eventDay asc, id asc",
                            new String[]{String.valueOf(type), getCurrentMensUserId()});
                } else {
                    Log.w("DbUtil", "eventSelectByType fallback: query without userId");
                    cursor = db.rawQuery("select * from eventRecord where type = ? order by eventYear asc, eventMonth asc, eventDay asc, id asc",
                            new String[]{String.valueOf(type)});
                }
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        int id = cursor.getInt(0);
                        int year1 = cursor.getInt(1);
                        int month1 = cursor.getInt(2);
                        int day1 = cursor.getInt(3);
                        int type1 = cursor.getInt(4);
                        String content = cursor.getString(5);
                        String contentPlace = cursor.getString(6);
                        map.put("id", id);
                        map.put("year", year1);
                        map.put("month", month1);
                        map.put("day", day1);
                        map.put("type", type1);
                        map.put("content", content);
                        map.put("contentPlace", contentPlace);
                        list.add(map);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                Log.w("DbUtil", "eventSelectByType failed", e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
            return list;
        }
    }

    /**
     * 查询所有数据
     **/
    public ArrayList<Map<String, Object>> eventSelect() {
        // Returns all rows of the current user, newest id first, without ids.
        // eventInsertAllDataByCheck uses it as its snapshot.
        synchronized (MENS_DB_LOCK) {
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = mMyDBHelper.getWritableDatabase();
                boolean hasUserId = ensureEventRecordUserIdColumn(db);
                if (hasUserId) {
                    cursor = db.rawQuery("select * from eventRecord where userId=? order by id desc", new String[]{getCurrentMensUserId()});
                } else {
                    Log.w("DbUtil", "eventSelect() fallback: query without userId");
                    cursor = db.rawQuery("select * from eventRecord order by id desc", new String[]{});
                }
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        Map<String, Object> map = new HashMap<>();
                        int year = cursor.getInt(1);
                        int month = cursor.getInt(2);
                        int day = cursor.getInt(3);
                        int type = cursor.getInt(4);
                        String content = cursor.getString(5);
                        String contentPlace = cursor.getString(6);
                        map.put("year", year);
                        map.put("month", month);
                        map.put("day", day);
                        map.put("type", type);
                        map.put("content", content);
                        map.put("contentPlace", contentPlace);
                        list.add(map);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                Log.w("DbUtil", "eventSelect() failed", e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
            return list;
        }
    }

    // -------------------------- 事件记录本地库结束 --------------------------

    // -------------------------- 点赞/收藏状态 --------------------------

    /**
     * 根据tid查询点赞状态
     **/
    public List<Map<String, String>> zanSelect(String tid) {
        // Returns one map per row with only the value in column 2. There is no lock and no user
        // filter, as in every flag table below.
        List<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from zanStatus where tid = ?", new String[]{tid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("type", cursor.getString(2));
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 插入点赞状态
     **/
    public void zanInsert(String tid, String type, String time) {
        // Does not check for an existing row with this tid. The update and delete methods act on
        // every row that has the tid.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        db.execSQL("insert into zanStatus(tid, type, time) values(?,?,?)", new Object[]{tid, type, time});
        db.close();
    }

    /**
     * 更新点赞状态
     **/
    public void zanUpdate(String tid, String type, String time) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        // Changes type and time on all rows with the tid, and does nothing when there are none.
        db.execSQL("update zanStatus set type = ?, time = ? where tid = ? ", new Object[]{type, time, tid});
        db.close();
    }

    /**
     * 删除点赞状态
     **/
    public int zanDelete(String tid) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        // Returns how many rows had the tid. 0 means no flag was stored.
        int i = db.delete("zanStatus", "tid=?", new String[]{tid});
        db.close();
        return i;
    }

    /**
     * 根据tid查询收藏状态
     **/
    public List<Map<String, String>> collectSelect(String tid) {
        // Same shape as zanSelect, applied to the collect table.
        List<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from collectStatus where tid = ?", new String[]{tid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("type", cursor.getString(2));
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 插入收藏状态
     **/
    public void collectInsert(String tid, String type, String time) {
        // Like zanInsert, there is no duplicate check on tid.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        db.execSQL("insert into collectStatus(tid, type, time) values(?,?,?)", new Object[]{tid, type, time});
        db.close();
    }

    /**
     * 更新收藏状态
     **/
    public void collectUpdate(String tid, String type, String time) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        db.execSQL("update collectStatus set type = ?, time = ? where tid = ? ", new Object[]{type, time, tid});
        db.close();
    }

    /**
     * 删除收藏状态
     **/
    public int collectDelete(String tid) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        // Returns the number of removed rows.
        int i = db.delete("collectStatus", "tid=?", new String[]{tid});
        db.close();
        return i;
    }

    /**
     * 根据tid查询专题点赞状态
     **/
    public List<Map<String, String>> zanSpecialSelect(String tid) {
        // Same shape as zanSelect, applied to the special-topic like table.
        List<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from zanSpecial where tid = ?", new String[]{tid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("type", cursor.getString(2));
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 插入专题点赞状态
     **/
    public void zanSpecialInsert(String tid, String type, String time) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        db.execSQL("insert into zanSpecial(tid, type, time) values(?,?,?)", new Object[]{tid, type, time});
        db.close();
    }

    /**
     * 更新专题点赞状态
     **/
    public void zanSpecialUpdate(String tid, String type, String time) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        db.execSQL("update zanSpecial set type = ?, time = ? where tid = ? ", new Object[]{type, time, tid});
        db.close();
    }

    /**
     * 删除专题点赞状态
     **/
    public int zanSpecialDelete(String tid) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int i = db.delete("zanSpecial", "tid=?", new String[]{tid});
        db.close();
        return i;
    }

    /**
     * 根据tid查询专题收藏状态
     **/
    public List<Map<String, String>> collectSpecialSelect(String tid) {
        // Same shape as zanSelect, applied to the special-topic collect table.
        List<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from collectSpecial where tid = ?", new String[]{tid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("type", cursor.getString(2));
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 插入专题收藏状态
     **/
    public void collectSpecialInsert(String tid, String type, String time) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        db.execSQL("insert into collectSpecial(tid, type, time) values(?,?,?)", new Object[]{tid, type, time});
        db.close();
    }

    /**
     * 更新专题收藏状态
     **/
    public void collectSpecialUpdate(String tid, String type, String time) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        db.execSQL("update collectSpecial set type = ?, time = ? where tid = ? ", new Object[]{type, time, tid});
        db.close();
    }

    /**
     * 删除专题收藏状态
     **/
    public int collectSpecialDelete(String tid) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int i = db.delete("collectSpecial", "tid=?", new String[]{tid});
        db.close();
        return i;
    }

    // -------------------------- 百科收藏 --------------------------

    /**
     * 根据tid查询百科收藏状态
     **/
    public List<Map<String, String>> wikiSelect(String tid) {
        // Returns only the value in column 2 for each row with this tid. The paged overload below
        // returns the full rows.
        List<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from wikiCollect where tid = ?", new String[]{tid});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("type", cursor.getString(2));
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 插入百科收藏
     **/
    public void wikiInsert(String tid, String type, String time, String title, String pregtime, String looknum, String imageurl) {
        // Stores the collect flag together with title, image and counts, so the paged list can be
        // shown without another lookup.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        db.execSQL("insert into wikiCollect(tid, type,time,title,pregtime,looknum,imageurl) values(?,?,?,?,?,?,?)",
                new Object[]{tid, type, time, title, pregtime, looknum, imageurl});
        db.close();
    }

    /**
     * 更新百科收藏状态
     **/
    public void wikiUpdate(String tid, String type, String time) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        db.execSQL("update wikiCollect set type = ?, time = ? where tid = ? ", new Object[]{type, time, tid});
        db.close();
    }

    /**
     * 删除百科收藏
     **/
    public int wikiDelete(String tid) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int i = db.delete("wikiCollect", "tid=?", new String[]{tid});
        db.close();
        return i;
    }

    /**
     * 分页查询百科收藏
     **/
    public ArrayList<Map<String, String>> wikiSelect(String first, String max) {
        // first and max are bound into LIMIT ?,? as offset then count. For example, first 0 and
        // max 10 return the 10 newest rows by id, and first 10 returns the next 10.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from wikiCollect order by id desc limit ?,?", new String[]{first, max});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String tid = cursor.getString(1);
                String type = cursor.getString(2);
                String time = cursor.getString(3);
                String title = cursor.getString(4);
                String pregtime = cursor.getString(5);
                String looknum = cursor.getString(6);
                String imageurl = cursor.getString(7);
                map.put("tid", tid);
                map.put("type", type);
                map.put("time", time);
                map.put("title", title);
                map.put("pregtime", pregtime);
                map.put("looknum", looknum);
                map.put("imageurl", imageurl);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    // -------------------------- 月经记录（menstruationRecord） --------------------------

    /**
     * 根据时间查询数据
     **/
    public List<Map<String, String>> menstruationRecordSelect(String time) {
        // Returns only the id column for each row with this exact time string.
        List<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from menstruationRecord where time = ?", new String[]{time});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("id", cursor.getString(0));
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 插入数据
     **/
    public void menstruationRecordInsert(String time, String day, String cycle) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // No duplicate check on time. Rows are removed one at a time by id through
        // menstruationRecordDelete.
        db.execSQL("insert into menstruationRecord(time, day,cycle) values(?,?,?)", new Object[]{time, day, cycle});
        db.close();
    }

    /**
     * 根据id删除数据
     **/
    public int menstruationRecordDelete(String id) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int i = db.delete("menstruationRecord", "id=?", new String[]{id});
        db.close();
        return i;
    }

    /**
     * 分页查询数据
     **/
    public ArrayList<Map<String, String>> menstruationRecordSelect(String first, String max) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // Paged newest-first by id, with offset and count bound as in wikiSelect.
        Cursor cursor = db.rawQuery("select * from menstruationRecord order by id desc limit ?,?", new String[]{first, max});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id = cursor.getString(0);
                String time = cursor.getString(1);
                String day = cursor.getString(2);
                String cycle = cursor.getString(3);
                map.put("id", id);
                map.put("time", time);
                map.put("day", day);
                map.put("cycle", cycle);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    // -------------------------- 体检所使用的方法 --------------------------

    /**
     * 查询该表数据是否为空
     */
    public long physicalCount() {
        // 0 means the table is empty.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from physical", null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    /**
     * 插入数据
     **/
    public void physicalInsert(List<Physical> listData) {
        // Inserts each item with status 0 and no transaction, so a failure partway leaves the
        // earlier rows in place. The getDesc value goes into fittime and getDate into monthtime.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        for (int i = 0; i < listData.size(); i++) {
            db.execSQL("insert into physical(name, fittime,brief,time,html,monthtime,status) values(?,?,?,?,?,?,?)",
                    new Object[]{listData.get(i).getName(), listData.get(i).getDesc(), listData.get(i).getBrief(), listData.get(i).getTime(), listData.get(i).getHtml(), listData.get(i).getDate(), 0});
        }
        db.close();
    }

    /**
     * 清空数据
     **/
    public void physicalDelete() {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        //先删除表中所有的数据，然后修改一下seq的值，使自增从1开始增长
        db.execSQL("delete from physical");
        // Only an AUTOINCREMENT table has a sqlite_sequence row, and without one this update
        // matches nothing. After the reset, ids start again from 1.
        db.execSQL("update sqlite_sequence SET seq = 0 where name = ?", new Object[]{"physical"});
        db.close();
    }

    /**
     * 查询所有数据
     **/
    public ArrayList<Map<String, String>> physicalSelect() {
        // Sorted by id, which is insertion order. Column 2 is returned under fittime and column 6
        // under monthtime, the same mapping the insert used.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select * from physical order by id asc";
        Cursor cursor = db.rawQuery(sql, new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);
                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 根据id查询单条数据
     *
     * @return
     */
    public ArrayList<Map<String, String>> physicalSelectById(String id) {
        // The id is bound as text. The list holds at most the rows with that id, with the same
        // keys as physicalSelect.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select * from physical where id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{id});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id1 = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);
                map.put("id", id1);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 根据当前时间查询数据
     *
     * @return
     */
    public ArrayList<Map<String, String>> physicalSelectByTCurTime(String tcurtime) {
        // Returns the first row whose monthtime is greater than tcurtime. The query has no ORDER
        // BY, so it does not fix which matching row comes back. Errors are logged and give an
        // empty list.
        synchronized (PHYSICAL_DB_LOCK) {
            ArrayList<Map<String, String>> list = new ArrayList<>();
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = mMyDBHelper.getReadableDatabase();
                String sql = "select * from physical where monthtime > ?  limit 1";
                cursor = db.rawQuery(sql, new String[]{tcurtime});
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        Map<String, String> map = new HashMap<>();
                        String id1 = cursor.getString(0);
                        String name = cursor.getString(1);
                        String desc = cursor.getString(2);
                        String brief = cursor.getString(3);
                        String time = cursor.getString(4);
                        String html = cursor.getString(5);
                        String date = cursor.getString(6);
                        String status = cursor.getString(7);
                        map.put("id", id1);
                        map.put("name", name);
                        map.put("fittime", desc);
                        map.put("brief", brief);
                        map.put("time", time);
                        map.put("html", html);
                        map.put("monthtime", date);
                        map.put("status", status);
                        list.add(map);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                Log.w("DbUtil", "physicalSelectByTCurTime failed", e);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                        // ignore
                    }
                }
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception ignored) {
                        // ignore
                    }
                }
            }
            return list;
        }
    }

    /**
     * 设置体检记录是否完成
     **/
    public void physicalUpdate(int id, int status) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        // status is stored as given. The inserts start every row at 0.
        db.execSQL("update physical set status = ? where id = ? ", new Object[]{status, id});
        db.close();
    }

    // -------------------------- 检验所使用的方法 --------------------------

    /**
     * 插入数据
     **/
    public void examinationInsert(List<Examination> listData) {
        // Same column mapping as physicalInsert, also without a transaction.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        for (int i = 0; i < listData.size(); i++) {
            db.execSQL("insert into examination(name, fittime,brief,time,html,monthtime,status) values(?,?,?,?,?,?,?)",
                    new Object[]{listData.get(i).getName(), listData.get(i).getDesc(), listData.get(i).getBrief(), listData.get(i).getTime(), listData.get(i).getHtml(), listData.get(i).getDate(), 0});
        }
        db.close();
    }

    /**
     * 清空数据
     **/
    public void examinationDelete() {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        //先删除表中所有的数据，然后修改一下seq的值，使自增从1开始增长
        db.execSQL("delete from examination");
        // Resets the examination counter in the same way as physicalDelete, so ids restart at 1.
        db.execSQL("update sqlite_sequence SET seq = 0 where name = ?", new Object[]{"examination"});
        db.close();
    }

    /**
     * 查询所有数据
     **/
    public ArrayList<Map<String, String>> examinationSelect() {
        // Same keys and column positions as physicalSelect.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select * from examination order by id asc";
        Cursor cursor = db.rawQuery(sql, new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);
                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 根据id查询单条数据
     *
     * @return
     */
    public ArrayList<Map<String, String>> examinationSelectById(String id) {
        // Same shape as physicalSelectById, applied to the examination table.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select * from examination where id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{id});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id1 = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);
                map.put("id", id1);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 根据当前时间查询数据
     *
     * @return
     */
    public ArrayList<Map<String, String>> examinationSelectByTCurTime(String tcurtime) {
        // Returns an empty list for an empty time or before setContext, and swallows every error.
        // Only the first match is read, each column through safeCursorString, so NULL or missing
        // columns become empty strings instead of nulls.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        if (StringUtils.isEmpty(tcurtime) || mMyDBHelper == null) {
            return list;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = mMyDBHelper.getReadableDatabase();
            String sql = "select * from examination where monthtime > ?  limit 1";
            cursor = db.rawQuery(sql, new String[]{tcurtime});
            if (cursor != null && cursor.moveToFirst()) {
                Map<String, String> map = new HashMap<>();
                map.put("id", safeCursorString(cursor, 0));
                map.put("name", safeCursorString(cursor, 1));
                map.put("fittime", safeCursorString(cursor, 2));
                map.put("brief", safeCursorString(cursor, 3));
                map.put("time", safeCursorString(cursor, 4));
                map.put("html", safeCursorString(cursor, 5));
                map.put("monthtime", safeCursorString(cursor, 6));
                map.put("status", safeCursorString(cursor, 7));
                list.add(map);
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                try { cursor.close(); } catch (Throwable ignored) {}
            }
            if (db != null) {
                try { db.close(); } catch (Throwable ignored) {}
            }
        }
        return list;
    }

    /**
     * Returns "" for a null cursor, an index out of range, a SQL NULL or any read error, so
     * callers never get null.
     */
    private static String safeCursorString(Cursor cursor, int index) {
        try {
            if (cursor == null || index < 0 || index >= cursor.getColumnCount()) {
                return "";
            }
            if (cursor.isNull(index)) {
                return "";
            }
            String value = cursor.getString(index);
            return value == null ? "" : value;
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * 设置检验记录是否完成
     **/
    public void examinationUpdate(int id, int status) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        // Marks one examination row done or not done by id.
        db.execSQL("update examination set status = ? where id = ? ", new Object[]{status, id});
        db.close();
    }

    // -------------------------- 检验所使用的方法结束 --------------------------

    // -------------------------- 疫苗所使用的方法 --------------------------

    /**
     * 插入数据
     **/
    public void vaccineInsert(List<Vaccine> listData) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        for (int i = 0; i < listData.size(); i++) {
            // Same column mapping as physicalInsert, applied to the vaccine table.
            db.execSQL("insert into vaccine(name, fittime,brief,time,html,monthtime,status) values(?,?,?,?,?,?,?)",
                    new Object[]{listData.get(i).getName(), listData.get(i).getDesc(), listData.get(i).getBrief(), listData.get(i).getTime(), listData.get(i).getHtml(), listData.get(i).getDate(), 0});
        }
        db.close();
    }

    /**
     * 清空数据
     **/
    public void vaccineDelete() {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        //先删除表中所有的数据，然后修改一下seq的值，使自增从1开始增长
        db.execSQL("delete from vaccine");
        // Resets the vaccine counter so ids restart at 1, as in physicalDelete.
        db.execSQL("update sqlite_sequence SET seq = 0 where name = ?", new Object[]{"vaccine"});
        db.close();
    }

    /**
     * 查询所有数据
     **/
    public ArrayList<Map<String, String>> vaccineSelect() {
        // Same keys and column positions as physicalSelect.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select * from vaccine order by id asc";
        Cursor cursor = db.rawQuery(sql, new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);
                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;

    }

    /**
     * 根据id查询单条数据
     *
     * @return
     */
    public ArrayList<Map<String, String>> vaccineSelectById(String id) {
        // Same shape as physicalSelectById, applied to the vaccine table.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select * from vaccine where id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{id});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id1 = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);
                map.put("id", id1);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 根据当前时间查询数据
     *
     * @return
     */
    public ArrayList<Map<String, String>> vaccineSelectByTCurTime(String tcurtime) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        // No lock and no error handling, unlike the physical and examination versions. Only the
        // first match under limit 1 is returned.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select * from vaccine where monthtime > ?  limit 1";
        Cursor cursor = db.rawQuery(sql, new String[]{tcurtime});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String desc = cursor.getString(2);
                String brief = cursor.getString(3);
                String time = cursor.getString(4);
                String html = cursor.getString(5);
                String date = cursor.getString(6);
                String status = cursor.getString(7);
                map.put("id", id);
                map.put("name", name);
                map.put("fittime", desc);
                map.put("brief", brief);
                map.put("time", time);
                map.put("html", html);
                map.put("monthtime", date);
                map.put("status", status);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 设置疫苗记录是否完成
     **/
    public void vaccineUpdate(int id, int status) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        // Marks one vaccine row done or not done by id.
        db.execSQL("update vaccine set status = ? where id = ? ", new Object[]{status, id});
        db.close();
    }

    // -------------------------- 清单所使用的方法 --------------------------

    public void shopListInsertAllData(ArrayList<Order> incomeListData) {
        // Inserts every order in one transaction with selFlag 0. The server id goes into shopId,
        // and the table assigns each row's own id. An exception rolls back the whole batch.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();

        //批量插入调用事务提交批量
        db.beginTransaction();
        try {
            for (Order bill : incomeListData) {
                db.execSQL("insert into shopList(shopId,name,sdesc,needcount,type,selFlag) values(?,?,?,?,?,?)", new Object[]{bill.getId(), bill.getName(), bill.getSdesc(), bill.getNeedcount(), bill.getType(), 0});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 设置清单记录是否完成
     **/
    public void shopListUpdate(int selFlag, int id) {
        // Matches on the table's own id, not on shopId.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        db.execSQL("update shopList set selFlag = ? where id = ? ", new Object[]{selFlag, id});
        db.close();
    }

    /**
     * 查询该表数据是否为空
     */
    public long shopListAllCount() {
        // 0 means the checklist has not been loaded yet.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from shopList", null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    /**
     * 查询所有数据
     **/
    public ArrayList<Map<String, Object>> shopListSelect() {
        // Columns are read by position, 2 to 5 as text and 6 as selFlag. Column 1, the server id,
        // is not returned.
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select * from shopList order by id asc";
        Cursor cursor = db.rawQuery(sql, new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, Object> map = new HashMap<>();
                // The "id" key carries the row's own id (column 0), which shopListUpdate takes.
                int id = cursor.getInt(0);
                String name = cursor.getString(2);
                String sdesc = cursor.getString(3);
                String needcount = cursor.getString(4);
                String type = cursor.getString(5);
                int selFlag = cursor.getInt(6);
                map.put("id", id);
                map.put("name", name);
                map.put("sdesc", sdesc);
                map.put("needcount", needcount);
                map.put("type", type);
                map.put("selFlag", selFlag);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    // -------------------------- 孕前所使用的方法 --------------------------

    /**
     * 根据当前时间查询数据
     *
     * @return
     */
    public ArrayList<Map<String, String>> prePregLogSelectByTCurTime(String curTime) {
        // Matches the exact day string. Column 6 is returned under the key weight.
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        String sql = "select * from prePregLog where time = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{curTime});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id = cursor.getString(0);
                String temperature = cursor.getString(1);
                String isbed = cursor.getString(2);
                String folic = cursor.getString(3);
                String menstruation = cursor.getString(4);
                String time = cursor.getString(5);
                String weigth = cursor.getString(6);
                map.put("id", id);
                map.put("temperature", temperature);
                map.put("isbed", isbed);
                map.put("folic", folic);
                map.put("menstruation", menstruation);
                map.put("time", time);
                map.put("weight", weigth);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 更新prePregLog某一天的记录
     **/
    public void prePregLogUpdate(String time, String temperature, int isbed, int folic, int menstruation, String weight) {
        // Changes every row for that day string. It creates nothing when the day has no row yet.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        db.execSQL("update prePregLog set temperature = ?,isbed = ?,folic = ?,menstruation = ?,weight = ? where time = ? ", new Object[]{temperature, isbed, folic, menstruation, weight, time});
        db.close();
    }

    /**
     * 插入数据
     **/
    public void prePregLogInsert(String temperature, int isbed, int folic, int menstruation, String time, String weight) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // No check for an existing row on this day, so a second insert for the same day adds
        // another row.
        db.execSQL("insert into prePregLog(temperature, isbed,folic,menstruation,time,weight) values(?,?,?,?,?,?)", new Object[]{temperature, isbed, folic, menstruation, time, weight});
        db.close();
    }

    /**
     * 插入数据
     **/
    public void historyRecordInsert(String content, String time) {
        // 先删除相同数据
        if (historyRecordSelect(content).size() != 0) {
            historyRecordDelete(content);
        }
        // Any earlier row with the same content is deleted first, so entering a term again moves
        // it to the newest id and historyRecordSelect() lists it first. The check and the delete
        // each open and close their own connection.
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        db.execSQL("insert into historyRecord(content,time) values(?,?)", new Object[]{content, time});
        db.close();
    }

    /**
     * 删除数据
     * 根据content
     **/
    public int historyRecordDelete(String content) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        // Removes every row with exactly this content.
        int i = db.delete("historyRecord", "content=?", new String[]{content});
        db.close();
        return i;
    }

    /**
     * 清空数据
     **/
    public int historyRecordClearAllData() {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        int i = db.delete("historyRecord", null, null);
        db.close();
        return i;
    }

    /**
     * 查询最近20条数据
     **/
    public ArrayList<Map<String, String>> historyRecordSelect() {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // Returns at most 20 rows, newest id first.
        Cursor cursor = db.rawQuery("select * from historyRecord order by id desc limit 0,20", null);
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id = cursor.getString(0);
                String content = cursor.getString(1);
                String time = cursor.getString(2);
                map.put("id", id);
                map.put("content", content);
                map.put("time", time);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 根据content查询数据
     **/
    public ArrayList<Map<String, String>> historyRecordSelect(String content) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // Only the ids are returned. historyRecordInsert uses the list size as an existence check.
        Cursor cursor = db.rawQuery("select * from historyRecord where content = ?", new String[]{content});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id = cursor.getString(0);
                map.put("id", id);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 插入数据
     **/
    public void tdHistoryRecordInsert(String time, int count) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // Each call adds a new row. Nothing is merged by time.
        db.execSQL("insert into tdHistoryRecord(time,count) values(?,?)", new Object[]{time, count});
        db.close();
    }

    /**
     * 分页查询数据
     **/
    public ArrayList<Map<String, String>> tdHistoryRecordSelect(String first, String max) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // Paged newest-first, with offset and count bound as in wikiSelect.
        Cursor cursor = db.rawQuery("select * from tdHistoryRecord order by id desc limit ?,?", new String[]{first, max});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, String> map = new HashMap<>();
                String id = cursor.getString(0);
                String time = cursor.getString(1);
                String count = cursor.getString(2);
                map.put("id", id);
                map.put("time", time);
                map.put("count", count);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }
    // -------------------------- 孕前所使用的方法结束 --------------------------

    // -------------------------- 爱爱所使用的方法 --------------------------

    /**
     * 插入数据
     **/
    public void loveInsert(int loveYear, int loveMonth, int loveDay, int loveType) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // No duplicate check. loveUpdate and loveDelete act on every row of the day.
        db.execSQL("insert into loveRecord(loveYear,loveMonth,loveDay,loveType) values(?,?,?,?)", new Object[]{loveYear, loveMonth, loveDay, loveType});
        db.close();
    }

    /**
     * 删除数据
     */
    public int loveDelete(int year, int month, int day) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        // Removes every row for the given year, month and day and returns the count.
        int i = db.delete("loveRecord", "loveYear=? and loveMonth=? and loveDay=?", new String[]{year + "", month + "", day + ""});
        db.close();
        return i;
    }

    /**
     * 更新数据
     */
    public void loveUpdate(int year, int month, int day, int type) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        // Sets loveType on every row of that day, and does nothing if none exists.
        db.execSQL("update loveRecord set loveType = ? where loveYear = ? and loveMonth = ? and loveDay = ? ", new Object[]{type, year, month, day});
        db.close();
    }

    /**
     * 根据日期查询数据
     *
     * @return
     */
    public ArrayList<Map<String, Integer>> loveSelect(int year, int month, int day) {
        ArrayList<Map<String, Integer>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // Returns id and the column 4 type for each row of the day, newest first.
        Cursor cursor = db.rawQuery("select * from loveRecord where loveYear = ? and loveMonth = ? and loveDay = ? order by id desc", new String[]{year + "", month + "", day + ""});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, Integer> map = new HashMap<>();
                int id = cursor.getInt(0);
                int loveType = cursor.getInt(4);
                map.put("id", id);
                map.put("loveType", loveType);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 查询所有数据
     **/
    public ArrayList<Map<String, Integer>> loveSelect() {
        ArrayList<Map<String, Integer>> list = new ArrayList<>();
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        // Returns every row's date parts and type, newest id first, without ids.
        Cursor cursor = db.rawQuery("select * from loveRecord order by id desc", new String[]{});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Map<String, Integer> map = new HashMap<>();
                int loveYear = cursor.getInt(1);
                int loveMonth = cursor.getInt(2);
                int loveDay = cursor.getInt(3);
                int loveType = cursor.getInt(4);
                map.put("loveYear", loveYear);
                map.put("loveMonth", loveMonth);
                map.put("loveDay", loveDay);
                map.put("loveType", loveType);
                list.add(map);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

    // -------------------------- 爱爱所使用的方法结束 --------------------------

    /***
     * 检查表中是否存在某列
     * 不存在时添加该列
     * **/
    public void checkAndAddColumn(SQLiteDatabase db, String tableName, String columnName, String columnType) {
        Cursor cursor = null;
        try {
            // 查询表结构获取所有列信息
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            boolean columnExists = false;

            // 检查目标列是否存在
            if (cursor != null) {
                // table_info returns one row per table column, with its name in the name column.
                // If that column cannot be found, columnExists stays false and the ALTER is
                // attempted.
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    if (nameIndex != -1) {
                        String columnNameInDb = cursor.getString(nameIndex);
                        if (columnName.equals(columnNameInDb)) {
                            columnExists = true;
                            break;
                        }
                    }
                }
            }

            // 如果列不存在，则添加新列
            if (!columnExists) {
                String alterQuery = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType;
                db.execSQL(alterQuery);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (cursor == null) {
                return false;
            }
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (nameIndex == -1) {
                    continue;
                }
                String c = cursor.getString(nameIndex);
                if (columnName.equals(c)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.w("DbUtil", "check column failed: " + tableName + "." + columnName, e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }
}
