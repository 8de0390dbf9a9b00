/*
 * Wraps the app's HTTP calls and the home-page cycle calendar behind one shared ModelImpl. Its
 * public loadNet methods build a URL or body from URLManager, DeviceManager, SharedPreUtil or the
 * stored token, then hand it to VolleyUtils. Each request callback passes the reply string to
 * ModelBackInter.success and the failure text to error; a few methods first parse or decrypt the
 * reply, and every bitmap callback is empty. initCalendarData reads period records from DbUtil and
 * lays out twelve cycles of period, follicular, fertile and luteal days. For the day that is
 * today, it asks loadNetTip, through addCalendarTag, for the matching tip. getInstance(Context)
 * must run before the no-argument getInstance returns an instance, and that instance keeps the
 * AppContext whose gson and token the methods use.
 */
package com.ld.life.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.homeMensTip.MainClass;
import com.ld.life.db.DbUtil;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ModelImpl {

    /**
     * Shared instance, created lazily by getInstance(Context); the no-argument getInstance only
     * returns it, so it is null until the Context overload has run.
     */
    private static ModelImpl model;
    /**
     * Application object cast to AppContext; its gson parses replies and builds request bodies,
     * and getToken supplies the login token put into many URLs.
     */
    private AppContext appContext;

    /**
     * Keeps the application context rather than the Activity or Service passed in; the cast throws
     * ClassCastException if the application class is not AppContext.
     */
    public ModelImpl(Context context) {
        this.appContext = (AppContext) context.getApplicationContext();
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads from each building one. Later calls
     * ignore their context argument.
     */
    public static ModelImpl getInstance(Context context) {

        if (model == null) {
            synchronized (ModelImpl.class) {
                if (model == null) {
                    model = new ModelImpl(context);
                }
            }
        }
        return model;
    }

    public static ModelImpl getInstance() {
        return model;
    }

    /**
     * PUT with a body built from a list of key-value maps. Like every helper below, it only adapts
     * StringCallBack to ModelBackInter, passing the reply string to success and the error text to
     * error, and it drops the bitmap callback.
     */
    private void putBady(String url, ArrayList<HashMap<String, String>> maps, final ModelBackInter callBack) {
        VolleyUtils.getInstance().putContentBody(url, maps, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });

    }

    /**
     * POST counterpart of putBady, taking a single map of fields instead of a list.
     */
    private void postBady(String url, HashMap<String, String> maps, final ModelBackInter callBack) {

        VolleyUtils.getInstance().postContentBody(url, maps, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });

    }

    /**
     * PUT with a raw string body; callers here pass either caller-built JSON or an empty string
     * when every parameter is already in the URL.
     */
    private void putJson(String url, String json, final ModelBackInter callBack) {
        VolleyUtils.getInstance().putContent(url, json, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });

    }

    /**
     * POST with a raw string body; the integral methods pass null because the user id, day and
     * action code are already in the URL.
     */
    private void postJson(String url, String json, final ModelBackInter callBack) {
        VolleyUtils.getInstance().postContent(url, json, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });

    }


    /**
     * Plain GET used by most one-line loaders below; the reply reaches success unparsed, so
     * callers decode or decrypt it themselves.
     */
    private void get(String url, final ModelBackInter callBack) {

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * GET that also hands customKey to VolleyUtils; every caller here passes
     * URLManager.getSpecialSign() as that key.
     */
    private void getSpecial(String url, String customKey, final ModelBackInter callBack) {

        VolleyUtils.getInstance().okGetRequestMethod(url, customKey, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * GET through VolleyUtils' cached request variant, the same call loadNetTip makes directly.
     */
    private void getCatch(String url, final ModelBackInter callBack) {

        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * DELETE with an optional body; loadNetUserStatusRecordDelete passes null content and puts its
     * ids in the URL.
     */
    private void delete(String url, String content, final ModelBackInter callBack) {

        VolleyUtils.getInstance().okDeleteRequestMethod(url, content, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * GET of the home-tab topic list; orderBy and topicLength go into the URL, and the raw reply
     * is forwarded.
     */
    public void loadNetAdSelfHome(String orderBy, String topicLength, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLAdSelfTabHomeTopicList(orderBy, topicLength);

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * Circle-tab version of loadNetAdSelfHome, keyed only by orderBy.
     */
    public void loadNetAdSelfCircle(String orderBy, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLAdSelfTabCircleTopicList(orderBy);

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * Course strip for the home page. The URL combines the stored default id, the user status and
     * getPre from SharedPreUtil with the selected date, so those preferences must be set before
     * the call.
     */
    public void loadNetHomeTopCourse(String seledate, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLCourseHomeTop(SharedPreUtil.getInstance().getDefaultId(), SharedPreUtil.getInstance().getPreUserStatus(), SharedPreUtil.getInstance().getPre(), seledate);
        Log.i("HomeWikiApi", "request url=" + url + ", seldate=" + seledate);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                // Decryption here only feeds the log line. The raw and decrypted lengths and a
                // preview of at most 200 characters are logged, with newlines turned into spaces
                // to keep the entry on one line. A 50-character result is logged whole, while
                // success still receives the undecrypted string.
                int rawLen = string == null ? 0 : string.length();
                String decrypted = DESUtil.decryptText(string);
                int decLen = decrypted == null ? 0 : decrypted.length();
                String preview = StringUtils.isEmpty(decrypted) ? "" : decrypted.substring(0, Math.min(200, decrypted.length())).replace('\n', ' ');
                Log.i("HomeWikiApi", "response rawLen=" + rawLen + ", decLen=" + decLen + ", decHead=" + preview);
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                Log.w("HomeWikiApi", "request error msg=" + errorMsg);
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * Detail of one course for a given user; the raw reply is forwarded.
     */
    public void loadNetCourseDetail(String courseId, String userId, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLCourseDetail(courseId, userId);

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * Chapter detail; both ids go into the URL and the reply is forwarded unparsed.
     */
    public void loadNetCourseChapterDetail(String courseId, String chapterId, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLCourseChapterDetail(courseId, chapterId);

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * Buys a course: builds a JSON object of numeric user and course ids plus client id, app
     * version, mid and the URLManager sign, then POSTs it. userid and courseId must be decimal
     * integers; for an empty string, Integer.parseInt throws NumberFormatException on the caller's
     * thread before any request.
     */
    public void loadNetCourseBuy(String userid, String courseId, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLCourseAppInBuy();

        Map<String, Object> params = new HashMap<>();

        params.put("userid", Integer.parseInt(userid));
        params.put("courseid", Integer.parseInt(courseId));
        params.put("clientid", DeviceManager.getInstance().getCilentID());
        params.put("version", DeviceManager.getInstance().getAppVersionName());
        params.put("mid", DeviceManager.getInstance().getMID());
        params.put("sign", URLManager.getInstance().getSignCourseBuy());

        // Gson turns the map into the request body, so userid and courseid are sent as JSON
        // numbers, not strings.
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(params), new StringCallBack() {
            @Override
            public void getStringData(String string) {

                // The reply is parsed directly as JSON. Code 0 counts as success and any other
                // code reports the server's msg through error, so both outcomes carry the message
                // rather than the raw body.
                StatusMain statusMain = appContext.gson.fromJson(string, StatusMain.class);

                if (statusMain.getCode() == 0) {

                    callBack.success(statusMain.getMsg());

                } else {

                    callBack.error(statusMain.getMsg());
                }


            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * Same purchase flow as loadNetCourseBuy for one chapter: chapterid is added as a string, the
     * other fields and the sign call are the same, and the reply is judged by the same code-0
     * rule.
     */
    public void loadNetCourseBuySpecial(String userid, String courseId, String chapterId, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLCourseAppInBuySpecial();

        Map<String, Object> params = new HashMap<>();

        params.put("userid", Integer.parseInt(userid));
        params.put("courseid", Integer.parseInt(courseId));
        params.put("chapterid", chapterId);
        params.put("clientid", DeviceManager.getInstance().getCilentID());
        params.put("version", DeviceManager.getInstance().getAppVersionName());
        params.put("mid", DeviceManager.getInstance().getMID());
        params.put("sign", URLManager.getInstance().getSignCourseBuy());

        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(params), new StringCallBack() {
            @Override
            public void getStringData(String string) {

                StatusMain statusMain = appContext.gson.fromJson(string, StatusMain.class);

                if (statusMain.getCode() == 0) {

                    callBack.success(statusMain.getMsg());

                } else {

                    callBack.error(statusMain.getMsg());
                }


            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * Paged list of bought courses; page is an int while pageSize stays a string, and both are
     * passed through to the URL.
     */
    public void loadNetCourseListHaveBuy(String orderBy, String courseId, int page, String pageSize, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLCourseListHaveBuy(orderBy, courseId, page, pageSize);

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * Builds the cycle layout from stored records and reports today's tip. Records give the first
     * cycles, averages predict the rest up to twelve, and every day of each cycle is classified.
     * inter hears only through loadNetTip, when a classified day equals today; if either table is
     * empty, the method returns with no callback. Any exception, such as a record column that is
     * null or not an Integer, is reported once as inter.error with the exception text.
     */
    public void initCalendarData(final ModelBackInter inter) {

        try {

            // Today's year, 1-based month and day; addCalendarTag compares each classified day
            // against these.
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(new Date());

            final int currentYear = currentCal.get(Calendar.YEAR);
            final int currentMonth = currentCal.get(Calendar.MONTH) + 1;
            final int currentDay = currentCal.get(Calendar.DATE);

            ArrayList<Map<String, Object>> mensList = DbUtil.getInstance().mensSelectLast();
            // After reversal the records are read from index 0. Predicted cycles continue from the
            // last day of the last record's cycle.
            Collections.reverse(mensList);
            // Only the first row of the average table is read, as avgCircle and avgDay, and it
            // serves every predicted cycle.
            ArrayList<Map<String, Object>> avgList = DbUtil.getInstance().mensAvgDay();

            if (mensList.size() == 0 || avgList.size() == 0) {
                return;
            }

            Calendar calCircle = Calendar.getInstance();

            // Last day of the cycle handled most recently, as a string from
            // StringUtils.getYyyyMmDdFromDate read back with toDate2; each predicted cycle begins
            // the day after it.
            String endTimeAll = "";

            // Handed to addCalendarTag for each day; nothing in this method reads it back.
            Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

            // Becomes 1 once the ovulation day of the current cycle has been passed, so the days
            // after it count as luteal; it is reset at the start of each cycle.
            int ovu24_1 = 0;

            // Twelve cycles in all: the first min(12, record count) come from the records in list
            // order, and the rest use the averages. With 3 records, k = 4 to 12 give nine
            // predicted cycles.
            for (int k = 1; k <= 12; k++) {

                int circle;
                int mensDay;
                Date dateStart;

                // Recorded cycle: the start date, cycle length and period length come straight
                // from the record's mensTime, mensCircle and mensDays.
                if (k <= mensList.size()) {

                    String start = (String) mensList.get(k - 1).get("mensTime");

                    circle = (int) mensList.get(k - 1).get("mensCircle");

                    mensDay = (int) mensList.get(k - 1).get("mensDays");

                    dateStart = StringUtils.toDate2(start);

                    // The cycle's last day, start + circle - 1: mensEndTime is the period's last
                    // day as the stage choice and the period tab store it.
                    Calendar calEnd = Calendar.getInstance();
                    calEnd.setTime(dateStart);
                    calEnd.set(Calendar.DATE, calEnd.get(Calendar.DATE) + circle - 1);
                    endTimeAll = StringUtils.getYyyyMmDdFromDate(calEnd.getTime());

                } else {

                    Calendar calNext = Calendar.getInstance();
                    calNext.setTime(StringUtils.toDate2(endTimeAll));
                    // 从上次结束时间的次日开始
                    calNext.set(Calendar.DATE, calNext.get(Calendar.DATE) + 1);

                    // Example: a previous cycle ending 28 Jan with an average of 30 days gives a
                    // start of 29 Jan and an end of 27 Feb.
                    circle = (int) avgList.get(0).get("avgCircle");
                    mensDay = (int) avgList.get(0).get("avgDay");

                    dateStart = calNext.getTime();

                    // 推算本周期的结束时间
                    calNext.set(Calendar.DATE, calNext.get(Calendar.DATE) + circle - 1);
                    endTimeAll = StringUtils.getYyyyMmDdFromDate(calNext.getTime());
                }

                Calendar calStart = Calendar.getInstance();

                // 经期开始时间
                calStart.setTime(dateStart);
                // Period start as year, 1-based month and day, used by the classification test
                // below.
                int startYear = calStart.get(Calendar.YEAR);
                int startMonth = calStart.get(Calendar.MONTH) + 1;
                int startDay = calStart.get(Calendar.DATE);

                // 经期结束时间
                calStart.set(Calendar.DATE, calStart.get(Calendar.DATE) + mensDay);
                // calStart now holds start + mensDay, the first day after the period, so the test
                // below treats endDay as exclusive: a 5-day period from 30 Jan gives an end of 4
                // Feb and marks 30 Jan to 3 Feb.
                int endYear = calStart.get(Calendar.YEAR);
                int endMonth = calStart.get(Calendar.MONTH) + 1;
                int endDay = calStart.get(Calendar.DATE);


                // The ovulation day is start + circle - 14 for this cycle alone (circleCount 0): a
                // 28-day cycle from 1 Jan gives 15 Jan.
                Date ovuDay = getOvuDay(dateStart, 0, circle);
                Calendar calOvuDay = Calendar.getInstance();
                calOvuDay.setTime(ovuDay);

                int myovuDay24_1 = calOvuDay.get(Calendar.YEAR);
                int myovuDay24_2 = calOvuDay.get(Calendar.MONTH) + 1;
                // 排卵日
                int ovuDay24_3 = calOvuDay.get(Calendar.DATE);


                // Fertile window start: five days before ovulation, 10 Jan in that example.
                calOvuDay.set(Calendar.DATE, calOvuDay.get(Calendar.DATE) - 5);
                int myovuDay1Year = calOvuDay.get(Calendar.YEAR);
                // 排卵日1
                int myovuDay1Month = calOvuDay.get(Calendar.MONTH) + 1;
                int myovuDay1Day = calOvuDay.get(Calendar.DATE);


                // Moving 9 days from the window start lands four days after ovulation, 19 Jan, so
                // the window runs from ovulation - 5 to + 4 inclusive, ten days.
                calOvuDay.set(Calendar.DATE, calOvuDay.get(Calendar.DATE) + 9);
                int myovuDay2Year = calOvuDay.get(Calendar.YEAR);
                int myovuDay2Month = calOvuDay.get(Calendar.MONTH) + 1;
                // 排卵日2
                int myovuDay2Day = calOvuDay.get(Calendar.DATE);

                // Running lengths of the period, luteal, fertile-up-to-ovulation and follicular
                // stretches of this cycle. Each day's value is its 1-based position inside its own
                // stretch, found by subtracting the earlier stretches from i + 1.
                int longMens = 0;
                int longOvu1 = 0;
                int longOvu24 = 0;
                int longNextOvu1 = 0;
                ovu24_1 = 0;

                // One pass per day, from dateStart to dateStart + circle - 1; calCircle is reset
                // from dateStart each time, so the offset i never accumulates.
                for (int i = 0; i < circle; i++) {

                    calCircle.setTime(dateStart);
                    calCircle.set(Calendar.DATE, calCircle.get(Calendar.DATE) + i);
                    int circleYear = calCircle.get(Calendar.YEAR);
                    int circleMonth = calCircle.get(Calendar.MONTH) + 1;
                    int circleDay = calCircle.get(Calendar.DATE);

                    // Range tests compare year, month and day separately. If the range crosses a
                    // month, a day qualifies when it is on or after the start day in the start
                    // month or before the end day in the end month; within one month both bounds
                    // must hold. The fertile test uses the same shape with an inclusive upper
                    // bound, and a day in both ranges counts as period because that branch is
                    // tested first.
                    if (startMonth != endMonth
                            ? (circleYear == startYear && circleMonth == startMonth && circleDay >= startDay)
                            || (circleYear == endYear && circleMonth == endMonth && circleDay < endDay)
                            : (circleYear == startYear && circleMonth == startMonth && circleDay >= startDay)
                            && (circleYear == endYear && circleMonth == endMonth && circleDay < endDay)) {

                        //刚开始的是  来月经
                        longMens = i + 1;
                        // 经期
                        addCalendarTag(circleYear, circleMonth, circleDay, 0, map, null, longMens, 0,
                                currentYear, currentMonth, currentDay, inter);

                    } else if (myovuDay1Month != myovuDay2Month
                            ? (circleYear == myovuDay1Year && circleMonth == myovuDay1Month && circleDay >= myovuDay1Day)
                            || (circleYear == myovuDay2Year && circleMonth == myovuDay2Month && circleDay <= myovuDay2Day)
                            : (circleYear == myovuDay1Year && circleMonth == myovuDay1Month && circleDay >= myovuDay1Day)
                            && (circleYear == myovuDay2Year && circleMonth == myovuDay2Month && circleDay <= myovuDay2Day)) {
                        //是否为排卵日
                        if (circleYear == myovuDay24_1 && circleMonth == myovuDay24_2 && circleDay == ovuDay24_3) {

                            // 排卵日
                            ovu24_1 = 1;

                            // Example, 5-day period in a 28-day cycle from 1 Jan: follicular days
                            // 6 to 9 Jan leave longNextOvu1 at 4, so 15 Jan (i = 14) gets 15 - 4 -
                            // 5 = 6, the sixth fertile day.
                            longOvu24 = i + 1 - longNextOvu1 - longMens;

                            // Ovulation day: calendar tag 1 and tip group 2, the same group as the
                            // fertile days before it, indexed by longOvu24.
                            addCalendarTag(circleYear, circleMonth, circleDay, 1, map, null, longOvu24, 2,
                                    currentYear, currentMonth, currentDay, inter);

                        } else {

                            // Fertile days after ovulation start the luteal count; in the example,
                            // 16 Jan (i = 15) gets 16 - 6 - 4 - 5 = 1 and uses tip group 3.
                            if (ovu24_1 == 1) {
                                // 黄体期

                                longOvu1 = i + 1 - longOvu24 - longNextOvu1 - longMens;

                                addCalendarTag(circleYear, circleMonth, circleDay, 2, map, null, longOvu1, 3,
                                        currentYear, currentMonth, currentDay, inter);

                            } else {
                                // 排卵期
                                longOvu24 = i + 1 - longNextOvu1 - longMens;
                                addCalendarTag(circleYear, circleMonth, circleDay, 2, map, null, longOvu24, 2,
                                        currentYear, currentMonth, currentDay, inter);
                            }
                        }

                    } else {

                        // Outside the period and the window, a day before ovulation extends the
                        // follicular stretch (tip group 1), and a day after it extends the luteal
                        // stretch (group 3). In the example, 20 Jan (i = 19) gets 20 - 6 - 4 - 5 =
                        // 5, following the four luteal days inside the window.
                        if (ovu24_1 == 1) {
                            // 黄体期

                            longOvu1 = i + 1 - longOvu24 - longNextOvu1 - longMens;

                        } else {

                            // 卵泡期
                            longNextOvu1 = i + 1 - longMens;
                        }

                        // 卵泡期or未来黄体期
                        addCalendarTag(circleYear, circleMonth, circleDay, 3, map, null, ovu24_1 == 1 ? longOvu1 : longNextOvu1, ovu24_1 == 1 ? 3 : 1,
                                currentYear, currentMonth, currentDay, inter);
                    }

                }

            }


        } catch (Exception e) {
            inter.error(e+"");
        }

    }

    /**
     * Adds circleCount whole cycles to the start, then circle - 14 days; Calendar's default
     * lenient mode rolls day numbers past the month end into the next month. Example: start 1 Jan,
     * circle 30, circleCount 1 gives 31 Jan, then 16 Feb.
     */
    public Date getOvuDay(Date cycleStartDate, int circleCount, int circle) {

        Calendar calOvuDay = Calendar.getInstance();
        calOvuDay.setTime(cycleStartDate);
        calOvuDay.set(Calendar.DATE, calOvuDay.get(Calendar.DATE) + circleCount * circle);
        calOvuDay.set(Calendar.DATE, calOvuDay.get(Calendar.DATE) + circle - 14);
        return calOvuDay.getTime();

    }

    /**
     * Acts only when the given date is today, and then requests the tip for zonePositionTag and
     * zoneTag; none of the other arguments change the result. initCalendarData calls this for
     * every day of twelve cycles, but only a day equal to today triggers a request.
     */
    public void addCalendarTag(int tagYear, int tagMonth, int tagDay,
                               int calendarTag,
                               Map<String, com.haibin.calendarview.Calendar> map,
                               ArrayList<Map<String, Integer>> calendarList,
                               int zoneTag,
                               final int zonePositionTag,
                               int currentYear, int currentMonth, int currentDate,
                               final ModelBackInter inter) {


        if (tagYear == currentYear && tagMonth == currentMonth && tagDay == currentDate) {

            /**当天提示信息的获取*/
            loadNetTip(zonePositionTag, zoneTag, inter);

        }

    }

    /**
     * Fetches the tip table through the cached GET, decrypts it with DESUtil and picks one tip.
     * zonePositionTag 0 to 3 selects the menses, mensesAfter, easy or easyAfter list, and zoneTag
     * is used directly as the list index, so day 1 of a stretch reads index 1.
     */
    public void loadNetTip(final int zonePositionTag, final int zoneTag, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLHomeTip();

        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {

                String data = DESUtil.decryptText(string);

                String result = "";

                MainClass mainClass = appContext.gson.fromJson(data, MainClass.class);

                // Any code other than E00000000 returns here without calling success or error.
                if (!mainClass.getCode().equals("E00000000")) {
                    return;
                }

                // A missing list or an index past its end throws inside this block and is reported
                // as error with the fixed text 无数据; an unknown zonePositionTag instead succeeds
                // with an empty string.
                try {

                    switch (zonePositionTag) {

                        case 0:
                            result = mainClass.getData().getMenses().get(zoneTag).getTips();
                            break;
                        case 1:
                            result = mainClass.getData().getMensesAfter().get(zoneTag).getTips();
                            break;
                        case 2:
                            result = mainClass.getData().getEasy().get(zoneTag).getTips();
                            break;
                        case 3:
                            result = mainClass.getData().getEasyAfter().get(zoneTag).getTips();
                            break;
                        default:
                            result = "";
                            break;
                    }

                } catch (Exception e) {

                    callBack.error("无数据");
                    return;
                }

                callBack.success(result);

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * Pre-order count for one shop id; the raw reply is forwarded.
     */
    public void loadNetShopPreOrderCount(String shopId, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLShopPreOrderCount(shopId);

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * Topics of one talk type in the circle section, through the plain GET helper.
     */
    public void loadNetCircleTalkWonderful(int typeId, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLCircleTalkType(typeId), inter);

    }

    /**
     * Sign image for a topic; the token is read from AppContext when the call is made, so the URL
     * carries whoever is logged in at that moment.
     */
    public void loadNetCircleSignImage(int topicId, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLTopicSign(appContext.getToken(), topicId), inter);

    }

    /**
     * POSTs a caller-built JSON body that changes status and creates a baby record; the body is
     * sent as given, and the reply is forwarded unparsed.
     */
    public void loadNetChangeStatusPregedAndCreateBaby(String json, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLChangeStatusPregedAndCreateBaby();

        VolleyUtils.getInstance().postContent(url, json, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * PUT counterpart of the call above, sending the caller's JSON to the modify-baby URL.
     */
    public void loadNetChangeStatusPregedAndModifyBaby(String json, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLChangeStatusPregedAndModifyBaby();

        VolleyUtils.getInstance().putContent(url, json, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }

    /**
     * Requests URLManager's simple user info URL for userId and forwards the raw reply.
     */
    public void loadNetBabyDefault(String userId, final ModelBackInter callBack) {

        String url = URLManager.getInstance().getURLUserSimpleInfo(userId);

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                callBack.success(string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }
        });


    }


    public void loadNetBabyDetail(String mId, String babyId, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLDiaryBabyInfo(mId, babyId), inter);

    }


    public void loadNetBabyDefaultIdPreged(String userId, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLBabyDefaultIdPreged(userId), inter);

    }

    public void loadNetUserInfoMenu(String userId, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLUserInfoMenu(userId), inter);

    }


    public void loadNetNetUserStatusRecord(String pregRecordId, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLUserStatusRecord(pregRecordId), inter);

    }

    /**
     * Saves a status record by PUT with the caller's JSON.
     */
    public void loadNetUserStatusRecordSave(String json, final ModelBackInter inter) {

        putJson(URLManager.getInstance().getURLSaveUserStatusRecord(), json, inter);

    }

    /**
     * Deletes by id and present status, both carried in the URL, with a null request body.
     */
    public void loadNetUserStatusRecordDelete(String id, String presentStatus, final ModelBackInter inter) {

        delete(URLManager.getInstance().getURLDeleteUserStatusRecord(id, presentStatus), null, inter);

    }

    public void loadNetIntegralSign(String userId, final ModelBackInter inter) {

        get(URLManager.getInstance().getIntegralSign(userId), inter);

    }

    public void loadNetIntegralTask(String userId, final ModelBackInter inter) {

        get(URLManager.getInstance().getIntegralTask(userId), inter);

    }

    public void loadNetIntegralDetail(String userId, final ModelBackInter inter) {

        get(URLManager.getInstance().getIntegralDetail(userId), inter);

    }

    /**
     * Claims the sign-in reward for a day; every parameter is in the URL and the POST body is
     * null.
     */
    public void loadNetIntegralSignPost(String userId, int day, final ModelBackInter inter) {

        postJson(URLManager.getInstance().postIntegralSignReceive(userId, day), null, inter);

    }

    /**
     * The task reward here and the extra reward below use the same URL-only POST shape, differing
     * only in the URLManager call.
     */
    public void loadNetIntegralReceiveTask(String userId, String actCode, final ModelBackInter inter) {

        postJson(URLManager.getInstance().postIntegralReceive(userId, actCode), null, inter);

    }

    public void loadNetIntegralExtraReceive(String userId, String actCode, final ModelBackInter inter) {

        postJson(URLManager.getInstance().postIntegralExtraReceive(userId, actCode), null, inter);

    }

    /**
     * Goes through getSpecial so the special sign reaches VolleyUtils as the custom key; the chat
     * list and per-type counts do the same.
     */
    public void loadNetMsgNew(String userId, final ModelBackInter inter) {

        getSpecial(URLManager.getInstance().getURLMsgNew(userId), URLManager.getInstance().getSpecialSign(), inter);

    }

    public void loadNetMsgNewDetail(String userId, String type, int page, String pageSize, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLMsgNewDetail(userId, type, page, pageSize), inter);

    }

    public void loadNetChatList(final ModelBackInter inter) {

        getSpecial(URLManager.getInstance().getURLMsgPrivateUserList(appContext.getToken()), URLManager.getInstance().getSpecialSign(), inter);

    }

    public void loadNetMsgList(String userId, int type, int page, String pageSize, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLMsgList(userId, type, page, pageSize), inter);

    }

    /**
     * Unread count for the current token; the int overload below marks messages as read instead.
     */
    public void loadNetMsgNoReadList(final ModelBackInter inter) {

        get(URLManager.getInstance().getURLMsgCount(appContext.getToken()), inter);

    }

    /**
     * Marks a user's messages as read by PUT with an empty body, with token, uid, client id, app
     * version, mid and sign all in the URL. The token here is the static AppContext.TOKEN rather
     * than appContext.getToken().
     */
    public void loadNetMsgNoReadList(int uid, final ModelBackInter inter) {

        putJson(URLManager.getInstance().getURLMsgReaded(AppContext.TOKEN, uid, DeviceManager.getInstance().getCilentID()
                , DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign()), "", inter);

    }

    public void loadNetCheckPhoneUse(String phone, final ModelBackInter inter) {

        get(URLManager.getInstance().getCheckPhoneUse(phone), inter);

    }

    /**
     * Cancels following userid by PUT with an empty body, carrying the token, mid and sign in the
     * URL.
     */
    public void loadNetCancelAttention(String userid, final ModelBackInter inter) {

        putJson(URLManager.getInstance().getURLAttentionUserCancel(appContext.getToken(), userid
                , DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign()), "", inter);

    }


    public void loadNetMsgUserCount(final ModelBackInter inter) {

        get(URLManager.getInstance().getURLMeMsgTotalCount(appContext.getToken()), inter);

    }

    public void loadNetMsgUserTypeCount(final ModelBackInter inter) {

        getSpecial(URLManager.getInstance().getURLMeMsgTypeTotalCount(appContext.getToken())
                , URLManager.getInstance().getSpecialSign(), inter);

    }


    /**
     * The category list depends on the token and on the user status stored in SharedPreUtil.
     */
    public void loadNetMotherSaveMoneyCate(final ModelBackInter inter) {

        get(URLManager.getInstance().getURLMotherSaveMoneyCate(appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus()), inter);

    }


    /**
     * Every filter, paging and page-url value passes unchanged to URLManager; type is the only
     * int.
     */
    public void loadNetMotherSaveMoneyList(String code, String keywords, String cid, int type, String quanvalue
            , String list_type, String page, String pagesize, String pageurl, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLMotherSaveMoneyList(code, keywords, cid, type, quanvalue, list_type, page, pagesize, pageurl), inter);

    }

    public void loadNetMotherSaveMoneyKillGoodsList(String code, String pageurl, int page, String pagesize, String pagename, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLMotherSaveMoneyKillGoodsList(code, pageurl, page, pagesize, pagename), inter);

    }


    public void loadNetMotherSaveMoneyGoodsDetail(String goodsId, String idType, String activityId, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLMotherSaveMoneyGoodsDetailSimple(goodsId, idType, activityId), inter);

    }


    /**
     * POSTs the caller's JSON to this save-money endpoint and forwards the reply.
     */
    public void loadNetMotherSaveMoneyTaokouling(String json, final ModelBackInter inter) {

        postJson(URLManager.getInstance().getURLMotherSaveMoneyTaokouling(), json, inter);

    }


    public void loadNetMotherSaveMoneyGuessLike(String code, String loadsize, String category, String ads, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLMotherSaveMoneyGuessLike(code, loadsize, category, ads), inter);

    }

    public void loadNetMotherSaveMoneyStore(String rankType, String code, String shopName, final ModelBackInter inter) {

        get(URLManager.getInstance().getURLMotherSaveMoneyStore(rankType, code, shopName), inter);

    }

}
