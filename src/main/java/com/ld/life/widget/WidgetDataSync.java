/*
 * Computes three lines of text for each home-screen widget from values in SharedPreUtil and the
 * period table in DbUtil, then pushes them through AppWidgetManager. sync and reloadAllWidgets
 * look up the placed ids for each provider and call the per-widget update methods. Each update
 * method runs a compute method on today's date and binds the result into a RemoteViews. The baby
 * photo is downloaded on a worker thread, scaled and written to a private file, and that thread
 * reloads the widgets again when it finishes. Every day count goes through dayDiff.
 */
package com.ld.life.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RemoteViews;

import com.ld.life.R;
import com.ld.life.db.DbUtil;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.ui.MainActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 桌面小组件的数据：由本地保存的阶段、预产期（育儿阶段为宝宝生日）和经期记录算出显示内容，并刷新三个小组件。
 * <ul>
 * <li>经期：经期中显示第几天，否则显示距离下次月经的天数，易孕期另有提示</li>
 * <li>预产期：孕几周几天、距离预产期的天数、首页拿到的宝宝身长体重</li>
 * <li>宝宝相册：默认宝宝的照片（预先下载到本地）和出生天数</li>
 * </ul>
 */
public final class WidgetDataSync {

    private static final String TAG = "WidgetDataSync";
    /**
     * Milliseconds in one day, used by dayDiff to turn a time difference into whole days.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** 孕期按 280 天计 */
    private static final int PREGNANCY_DAYS = 280;

    /**
     * These keys hold the height and weight strings for the due-date widget and the photo address
     * last cached; sync compares that address to decide whether to download again.
     */
    private static final String KEY_PREG_HEIGHT = "widget_preg_height";
    private static final String KEY_PREG_WEIGHT = "widget_preg_weight";
    private static final String KEY_BABY_PHOTO_URL = "widget_baby_photo_url";
    private static final String BABY_PHOTO_FILE = "widget_baby_photo.jpg";
    /** 小组件图片不宜过大（RemoteViews 有大小限制） */
    private static final int BABY_PHOTO_MAX_SIZE = 400;

    private WidgetDataSync() {
    }

    /** 一个小组件要显示的三行文字 */
    public static final class WidgetText {
        /**
         * title, main and sub go to the three text views bound in bindText.
         */
        public final String title;
        public final String main;
        public final String sub;

        WidgetText(String title, String main, String sub) {
            this.title = title;
            this.main = main;
            this.sub = sub;
        }
    }

    /**
     * 阶段或数据变化后调用：育儿阶段补齐宝宝照片缓存，然后刷新全部小组件
     */
    public static void sync(Context context) {
        if (context == null) {
            return;
        }
        // Only the application context is passed on, so the worker thread and the widget updates
        // do not hold on to an Activity.
        Context app = context.getApplicationContext();
        // A photo is cached only in the parenting stage; other stages rely on the placeholder
        // shown by updateBabyPhoto.
        if (LifeStageConstants.isParenting(SharedPreUtil.getInstance().getPreUserStatus())) {
            String url = SharedPreUtil.getInstance().getBabyDefaultImage();
            // 照片换了，或者本地还没有缓存时才下载
            if (!StringUtils.isEmpty(url) && (!url.equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_BABY_PHOTO_URL))
                    || !getBabyPhotoFile(app).exists())) {
                cacheBabyPhotoAsync(app, url);
            }
        }
        // This reload runs at once with whatever photo is already on disk; a download started
        // above reloads again once its file is written.
        reloadAllWidgets(app);
    }

    /**
     * 首页拿到的孕周宝宝身长、体重，供预产期小组件显示
     */
    public static void cachePregnancySize(Context context, String height, String weight) {
        // A null value is stored as an empty string, which computeDueDate treats as missing.
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_PREG_HEIGHT, height == null ? "" : height);
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_PREG_WEIGHT, weight == null ? "" : weight);
    }

    /**
     * 后台下载默认宝宝照片（地址可能经过 URL 编码），缩小后存到应用私有目录，完成后刷新小组件
     */
    public static void cacheBabyPhotoAsync(Context context, final String imageUrl) {
        if (context == null || StringUtils.isEmpty(imageUrl)) {
            return;
        }
        final Context app = context.getApplicationContext();
        // The scheme is checked after decoding, so an encoded http address passes, while any other
        // scheme returns without a thread being started.
        final String url = StringUtils.getURLDecoder(imageUrl);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    InputStream is = connection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // decodeStream returns null for data it cannot decode; nothing is written
                    // then, so the previous file and stored address stay as they were.
                    if (bitmap == null) {
                        return;
                    }
                    Bitmap scaled = scaleDown(bitmap);
                    // Each download overwrites the same private file that updateBabyPhoto reads.
                    FileOutputStream fos = new FileOutputStream(getBabyPhotoFile(app));
                    scaled.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                    fos.close();
                    // The stored address is the original, undecoded one, the same form that sync
                    // compares against.
                    SharedPreUtil.getInstance().saveToSharedSmall(KEY_BABY_PHOTO_URL, imageUrl);
                    reloadAllWidgets(app);
                } catch (Throwable t) {
                    Log.i(TAG, "cacheBabyPhoto failed: " + t);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "widget-baby-photo").start();
    }

    /**
     * 刷新三个小组件（没有放到桌面的不受影响）
     */
    public static void reloadAllWidgets(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        if (manager == null) {
            return;
        }
        // getAppWidgetIds returns an empty array for a widget that is not placed, and the update
        // methods return early on that.
        updateMens(app, manager, manager.getAppWidgetIds(new ComponentName(app, HuaiyunMensWidgetProvider.class)));
        updateDueDate(app, manager, manager.getAppWidgetIds(new ComponentName(app, HuaiyunDueDateWidgetProvider.class)));
        updateBabyPhoto(app, manager, manager.getAppWidgetIds(new ComponentName(app, HuaiyunBabyPhotoWidgetProvider.class)));
    }

    // ======================= 刷新各小组件 =======================

    static void updateMens(Context context, AppWidgetManager manager, int[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        // The date is taken at each refresh, so a widget's text stays as computed until the next
        // update call.
        WidgetText text = computeMens(new Date());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_mens);
        bindText(views, text);
        // Request codes 0, 1 and 2 give each widget its own PendingIntent (21100 to 21102); with
        // FLAG_UPDATE_CURRENT a shared code would make each refresh replace the others' intent.
        views.setOnClickPendingIntent(R.id.widgetRoot, openApp(context, 0));
        manager.updateAppWidget(ids, views);
    }

    static void updateDueDate(Context context, AppWidgetManager manager, int[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        WidgetText text = computeDueDate(new Date());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_due_date);
        bindText(views, text);
        views.setOnClickPendingIntent(R.id.widgetRoot, openApp(context, 1));
        manager.updateAppWidget(ids, views);
    }

    static void updateBabyPhoto(Context context, AppWidgetManager manager, int[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        WidgetText text = computeBaby(new Date());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_baby_photo);
        bindText(views, text);
        Bitmap photo = null;
        File file = getBabyPhotoFile(context);
        if (file.exists()) {
            // decodeFile returns null for a file it cannot decode, in which case the placeholder
            // drawable is shown.
            photo = BitmapFactory.decodeFile(file.getPath());
        }
        if (photo != null) {
            views.setImageViewBitmap(R.id.widgetImage, photo);
        } else {
            views.setImageViewResource(R.id.widgetImage, R.drawable.widget_baby_photo_place);
        }
        views.setOnClickPendingIntent(R.id.widgetRoot, openApp(context, 2));
        manager.updateAppWidget(ids, views);
    }

    private static void bindText(RemoteViews views, WidgetText text) {
        views.setTextViewText(R.id.widgetTitleText, text.title);
        views.setTextViewText(R.id.widgetMainText, text.main);
        views.setTextViewText(R.id.widgetSubText, text.sub);
    }

    private static PendingIntent openApp(Context context, int requestCode) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_widget", true);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with the same code, and
        // FLAG_IMMUTABLE satisfies newer Android versions, which require a mutability flag.
        return PendingIntent.getActivity(context, 21100 + requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // ======================= 计算显示内容 =======================

    /**
     * 经期：取最近一条经期记录（数据库不可用时用设置里的末次月经、经期天数和周期）
     */
    public static WidgetText computeMens(Date today) {
        String start = null;
        int days = 0;
        int cycle = 0;
        try {
            ArrayList<Map<String, Object>> list = DbUtil.getInstance().mensSelectLast();
            if (list != null && !list.isEmpty()) {
                // The first row returned is taken as the latest record.
                Map<String, Object> last = list.get(0);
                start = last.get("mensTime") == null ? null : String.valueOf(last.get("mensTime"));
                days = StringUtils.toInt(last.get("mensDays"));
                cycle = StringUtils.toInt(last.get("mensCircle"));
            }
        } catch (Throwable ignored) {
            // 数据库尚未初始化（未同意隐私协议）时只用设置中的数据
        }
        // Without a start date from the database, all three values come from settings; otherwise a
        // zero days or cycle from the database is replaced on its own by the setting below.
        if (StringUtils.isEmpty(start)) {
            start = SharedPreUtil.getInstance().getMenstruationTime();
            days = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationDay());
            cycle = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
        }
        if (days <= 0) {
            days = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationDay());
        }
        if (cycle <= 0) {
            cycle = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
        }
        // Last-resort defaults are a 5-day period and a 28-day cycle.
        if (days <= 0) {
            days = 5;
        }
        if (cycle <= 0) {
            cycle = 28;
        }
        Date startDate = StringUtils.getDateFromStr(start);
        if (startDate == null) {
            return new WidgetText("经期", "--", "记录经期，预测更准");
        }
        // fromStart is today minus the start date in days, so it is negative when the recorded
        // start lies in the future.
        int fromStart = dayDiff(today, startDate);
        // Example: start on the 1st, 5 period days, today the 3rd gives fromStart 2, shown as day
        // 3 of the period.
        if (fromStart >= 0 && fromStart < days) {
            return new WidgetText("经期", "经期第" + (fromStart + 1) + "天", "经期共" + days + "天，注意休息");
        }
        // 下次月经：开始日加整数个周期，取今天或之后的第一个
        int toNext = fromStart < 0 ? -fromStart : (cycle - fromStart % cycle) % cycle;
        if (toNext == 0) {
            return new WidgetText("经期", "预计今天来月经", "来了记得记录哦");
        }
        // Ovulation is taken as 14 days before the next period. For example, toNext 18 gives 4,
        // which falls in the fertile window of 4 days before to 5 days after ovulation, while
        // toNext 9 gives -5 and counts as the safe period.
        int toOvulation = toNext - 14;
        String sub;
        if (toOvulation == 0) {
            sub = "今天是排卵日";
        } else if (toOvulation >= -4 && toOvulation <= 5) {
            sub = "易孕期";
        } else {
            sub = "安全期";
        }
        return new WidgetText("经期", "距离下次月经" + toNext + "天", sub);
    }

    /**
     * 预产期：孕周 = 280 天减去距预产期的天数
     */
    public static WidgetText computeDueDate(Date today) {
        Date due = StringUtils.getDateFromStr(SharedPreUtil.getInstance().getPre());
        // The due date is shown only in the pregnancy stage; otherwise the prompt text appears.
        if (due == null || !LifeStageConstants.isPregnant(SharedPreUtil.getInstance().getPreUserStatus())) {
            return new WidgetText("预产期", "--", "设置预产期，看宝宝每天的变化");
        }
        // left is the due date minus today, in days.
        int left = dayDiff(due, today);
        String size = "";
        String height = SharedPreUtil.getInstance().getValByKeyFromShared(KEY_PREG_HEIGHT);
        String weight = SharedPreUtil.getInstance().getValByKeyFromShared(KEY_PREG_WEIGHT);
        // Size text appears only when at least one of height or weight is non-empty.
        if (!StringUtils.isEmpty(height) || !StringUtils.isEmpty(weight)) {
            size = "身长" + (height == null ? "" : height) + " 体重" + (weight == null ? "" : weight);
        }
        // Past the due date, no week count is shown, only the days past and the size.
        if (left < 0) {
            return new WidgetText("预产期 " + StringUtils.getYyyyMmDdFromDate(due), "已过预产期" + (-left) + "天", size);
        }
        // Example: left 100 gives 180 days, shown as 25 weeks 5 days; left 98 gives 182 days,
        // exactly 26 weeks, and the day part is omitted.
        int pregDays = PREGNANCY_DAYS - left;
        // A due date more than 280 days away is clamped to week 0 instead of showing a negative
        // count.
        if (pregDays < 0) {
            pregDays = 0;
        }
        String main = "孕" + (pregDays / 7) + "周" + (pregDays % 7 == 0 ? "" : pregDays % 7 + "天");
        String sub = "距离预产期" + left + "天" + (size.length() == 0 ? "" : "  " + size);
        return new WidgetText("预产期 " + StringUtils.getYyyyMmDdFromDate(due), main, sub);
    }

    /**
     * 宝宝相册：育儿阶段的出生日保存在预产期字段
     */
    public static WidgetText computeBaby(Date today) {
        Date birth = StringUtils.getDateFromStr(SharedPreUtil.getInstance().getPre());
        if (birth == null || !LifeStageConstants.isParenting(SharedPreUtil.getInstance().getPreUserStatus())) {
            return new WidgetText("宝宝相册", "--", "给宝宝加第一张照片");
        }
        // age is today minus the birth date, and the birth day itself counts as day 1.
        int age = dayDiff(today, birth);
        if (age < 0) {
            return new WidgetText("宝宝相册", "宝宝还有" + (-age) + "天出生", "");
        }
        return new WidgetText("宝宝相册", "宝宝出生第" + (age + 1) + "天", "记录宝宝的成长瞬间");
    }

    /** 两个日期相差的天数（只看年月日）：date1 - date2 */
    private static int dayDiff(Date date1, Date date2) {
        // Formatting to a year-month-day string and parsing it back drops the time of day, and
        // Math.round absorbs the 23- or 25-hour days around clock changes. For example, 23:59 on
        // the 1st and 00:01 on the 2nd differ by -1. This relies on getDateFromStr parsing what
        // getYyyyMmDdFromDate produces.
        Date d1 = StringUtils.getDateFromStr(StringUtils.getYyyyMmDdFromDate(date1));
        Date d2 = StringUtils.getDateFromStr(StringUtils.getYyyyMmDdFromDate(date2));
        return (int) Math.round((d1.getTime() - d2.getTime()) / (double) DAY_MS);
    }

    private static File getBabyPhotoFile(Context context) {
        return new File(context.getFilesDir(), BABY_PHOTO_FILE);
    }

    /**
     * Keeps the aspect ratio: a 1200x800 image scales by 400/1200 to 400x267, and an image whose
     * longest edge is already 400 or less is returned unchanged.
     */
    private static Bitmap scaleDown(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int max = Math.max(w, h);
        if (max <= BABY_PHOTO_MAX_SIZE) {
            return bitmap;
        }
        float scale = BABY_PHOTO_MAX_SIZE / (float) max;
        return Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true);
    }
}
