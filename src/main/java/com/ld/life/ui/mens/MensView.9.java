package com.ld.life.ui.mens;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.efs.sdk.base.newsharedpreferences.SharedPreferencesUtils;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeMens.MensFuzhurizhiData;
import com.ld.life.db.DbUtil;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.widget.WidgetDataSync;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Calendar-driven daily record panel. Selection fields hold 0-based codes read from DbUtil rows,
 * and both upload paths shift them by one.
 */
public class MensView extends LinearLayout implements CalendarView.OnCalendarSelectListener {
    @BindView(R.id.addDuWeiLinear)
    LinearLayout addDuWeiLinear;
    @BindView(R.id.addLoveImage)
    ImageView addLoveImage;
    @BindView(R.id.addTempLinear)
    LinearLayout addTempLinear;
    @BindView(R.id.addWeightLinear)
    LinearLayout addWeightLinear;
    @BindView(R.id.addXiongWeiLinear)
    LinearLayout addXiongWeiLinear;
    private AppContext appContext;
    private String baidai;
    @BindView(R.id.mensConfigText)
    TextView mensConfigText;
    @BindView(R.id.duweiRootRel)
    RelativeLayout duweiRootRel;
    @BindView(R.id.duweiText)
    TextView duweiText;
    @BindView(R.id.loveCondomImage)
    ImageView loveCondomImage;
    @BindView(R.id.loveMedicineImage)
    ImageView loveMedicineImage;
    @BindView(R.id.loveNoImage)
    ImageView loveNoImage;
    @BindView(R.id.loveOutImage)
    ImageView loveOutImage;
    @BindView(R.id.loveZiWeiImage)
    ImageView loveZiWeiImage;
    @BindView(R.id.mensFlowLinear)
    LinearLayout mensFlowLinear;
    @BindView(R.id.mensPainLinear)
    LinearLayout mensPainLinear;
    private String riqi;
    private Calendar selectCalendar;
    @BindView(R.id.smileRootLinear)
    RelativeLayout smileRootLinear;
    @BindView(R.id.tempRootRel)
    RelativeLayout tempRootRel;
    @BindView(R.id.tempText)
    TextView tempText;
    private String tiwen;
    private String tizhong;
    private String tongfang;
    @BindView(R.id.weightRootRel)
    RelativeLayout weightRootRel;
    @BindView(R.id.weightText)
    TextView weightText;
    @BindView(R.id.xiongweiRootRel)
    RelativeLayout xiongweiRootRel;
    @BindView(R.id.xiongweiText)
    TextView xiongweiText;
    private AlertDialog mensConfigMissingDialog;
    private boolean isSelectMensFlow = false;
    private boolean isSelectMensPain = false;
    private boolean isSelectMensColor = false;
    private boolean hasReceivedMensSyncOnce = false;
    /**
     * -1 means no record has been read yet; selectDateEventFromDb replaces these with 0 on every
     * date change.
     */
    private int liuliang = -1;
    private int tongjing = -1;
    private int xinqing = -1;
    private int color = -1;
    private String xiongwei = "";
    private String duwei = "";
    private final ArrayList<String> selectedSymptomTags = new ArrayList<>();
    /**
     * Bound to the main looper so the ad load always runs on the UI thread, whatever thread
     * schedules it.
     */
    private final Handler mensAdHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so onDetachedFromWindow can cancel a pending post with
     * removeCallbacks.
     */
    private final Runnable mensMiddleAdLoadRunnable = new Runnable() {
        @Override
        public void run() {
            loadMensMiddleAd();
        }
    };

    // 进入页面 或者日历滑动 设置当前选择的事件
    public void selectDateEventFromDb() {
        // 读取数据库中当天的数据,如果没有数据,那么设置默认属性
        ArrayList<Map<String, Object>> selectDataList = DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay());
        if (selectDataList.size() == 0) {
            // 重置
            isSelectMensFlow = false;
            isSelectMensPain = false;
            isSelectMensColor = false;
            closeLove();
            closebaidai();
            openSmileNoData();
            openWeightNoData();
            openXiongWeiNoData();
            openDuWeiNoData();
            openTempNoData();
            selectedSymptomTags.clear();
            refreshSymptomEntryStatus();

            checkAddMoreTag();

            liuliang = 0;
            tongjing = 0;
            tiwen = "";
            tizhong = "";
            xiongwei = "";
            duwei = "";
            xinqing = 0;
            tongfang = "";
            baidai = "";

            // 其它情况 就是有数据,那么使用数据库的数据进行设置就好
        } else {
            // Fields are reset before the loop, so a type with no row for this date keeps its
            // default instead of the previous date's value.
            liuliang = 0;
            tongjing = 0;
            tiwen = "";
            tizhong = "";
            xiongwei = "";
            duwei = "";
            xinqing = 0;
            tongfang = "";
            baidai = "";
            color = 0;
            selectedSymptomTags.clear();

            // Each flag is set only when a row of that type exists. The flags then drive row
            // visibility after the loop.
            boolean isHaveMensFlow = false;
            boolean isHaveMensPain = false;
            boolean isHaveMensColor = false;
            // 最后检查一下显示和隐藏
            boolean isHaveTemp = false;
            boolean isHaveWeight = false;
            boolean isHaveXiongWei = false;
            boolean isHaveDuWei = false;
            boolean isHaveSmile = false;
            boolean isHaveTongfang = false;
            boolean isHaveBaidai = false;

            for (Map<String, Object> map : selectDataList) {
                int type = StringUtils.getIntFromString(map.get("type").toString());
                String content = map.get("content").toString();
                switch (type) {
                    case 1:// 经量
                        int intFromString = StringUtils.getIntFromString(content);
                        // The last argument is false here and in the other change* calls below,
                        // because these values come from stored data.
                        changeMensAndPain(0, intFromString, mensFlowLinear, false);
                        isHaveMensFlow = true;
                        break;
                    case 2:// 痛经
                        changeMensAndPain(1, StringUtils.getIntFromString(content), mensPainLinear, false);
                        isHaveMensPain = true;
                        break;
                    case 3:// 体重
                        weightText.setText(content + "kg");
                        tizhong = content;
                        isHaveWeight = true;
                        break;
                    case 4:// 体温
                        tempText.setText(content + "℃");
                        tiwen = content;
                        isHaveTemp = true;
                        break;
                    case 5:// 心情
                        Log.i("changeSmile", "StringUtils.getIntFromString(content) = " + StringUtils.getIntFromString(content));
                        changeSmile(StringUtils.getIntFromString(content), false);
                        isHaveSmile = true;
                        break;
                    case 7:// 颜色
                        changeMensColor(StringUtils.getIntFromString(content), false);
                        isHaveMensColor = true;
                        break;
                    case 8:// 胸围
                        xiongweiText.setText(content + "cm");
                        xiongwei = content;
                        isHaveXiongWei = true;
                        break;
                    case 9:// 肚围
                        duweiText.setText(content + "cm");
                        duwei = content;
                        isHaveDuWei = true;
                        break;
                    case 10:// 症状
                        parseSymptomTags(content);
                        break;
                    // The whole content is read as one number here, while
                    // netUpdateJingQiFuZhuRiZhi splits it on commas. A code outside 0..4 leaves
                    // tongfang as "".
                    case 0:// 同房
                        switch (StringUtils.getIntFromString(content)) {
                            case 0:
                                tongfang = "无措施";
                                break;
                            case 1:
                                tongfang = "避孕套";
                                break;
                            case 2:
                                tongfang = "避孕药";
                                break;
                            case 3:
                                tongfang = "体外排精";
                                break;
                            case 4:
                                tongfang = "自慰";
                                break;
                        }
                        showLove();
                        isHaveTongfang = true;
                        break;
                    // Only the icon is shown here. The baidai field stays "", and only the upload
                    // path maps codes to labels.
                    case 6:// 白带
                        showbaidai();
                        isHaveBaidai = true;
                        break;
                }
            }

            // Copied after the loop so the flags reflect every row, not just the first one of each
            // type.
            isSelectMensFlow = isHaveMensFlow;
            isSelectMensPain = isHaveMensPain;
            isSelectMensColor = isHaveMensColor;
            refreshSymptomEntryStatus();

            // Row preferences default to 1 (shown). A row with a recorded value is always opened,
            // even when its preference hides it. Without data, it is opened empty when the
            // preference is 1 and hidden otherwise.
            SharedPreferences mPrefs = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
            int isTempRoot = mPrefs.getInt("isTempRoot", 1);
            int isWeightRoot = mPrefs.getInt("isWeightRoot", 1);
            int isSmileRoot = mPrefs.getInt("isSmileRoot", 1);
            int isXiongWeiRoot = mPrefs.getInt("isXiongWeiRoot", 1);
            int isDuWeiRoot = mPrefs.getInt("isDuWeiRoot", 1);
            if (isTempRoot == 1) {
                if (isHaveTemp) openTemp();
                else openTempNoData();
            } else if (isHaveTemp) openTemp();
            else closeTemp();

            if (isWeightRoot == 1) {
                if (isHaveWeight) openWeight();
                else openWeightNoData();
            } else if (isHaveWeight) openWeight();
            else closeWeight();

            if (isXiongWeiRoot == 1) {
                if (isHaveXiongWei) openXiongWei();
                else openXiongWeiNoData();
            } else if (isHaveXiongWei) openXiongWei();
            else closeXiongWei();

            if (isDuWeiRoot == 1) {
                if (isHaveDuWei) openDuWei();
                else openDuWeiNoData();
            } else if (isHaveDuWei) openDuWei();
            else closeDuWei();

            if (isSmileRoot == 1) {
                if (isHaveSmile) openSmile();
                else openSmileNoData();
            } else if (isHaveSmile) openSmile();
            else closeSmile();

            // Love and baidai are not governed by preferences. They are reset only when no row of
            // their type was found.
            if (isHaveTongfang == false) {
                closeLove();
            }
            if (isHaveBaidai == false) {
                closebaidai();
            }
            checkAddMoreTag();
        }
    }

    /**
     * Each optional row has three states. NoData shows the root and the add button. The plain open
     * method shows the root and the value text. Close hides the whole root.
     */
    public void openTempNoData() {
        tempRootRel.setVisibility(View.VISIBLE);
        addTempLinear.setVisibility(View.VISIBLE);
        tempText.setVisibility(View.GONE);
    }

    public void openTemp() {
        tempRootRel.setVisibility(View.VISIBLE);
        addTempLinear.setVisibility(View.GONE);
        tempText.setVisibility(View.VISIBLE);
    }

    public void closeTemp() {
        tempRootRel.setVisibility(View.GONE);
    }

    public void openWeightNoData() {
        weightRootRel.setVisibility(View.VISIBLE);
        addWeightLinear.setVisibility(View.VISIBLE);
        weightText.setVisibility(View.GONE);
    }

    public void openXiongWeiNoData() {
        xiongweiRootRel.setVisibility(View.VISIBLE);
        addXiongWeiLinear.setVisibility(View.VISIBLE);
        xiongweiText.setVisibility(View.GONE);
    }

    public void openDuWeiNoData() {
        duweiRootRel.setVisibility(View.VISIBLE);
        addDuWeiLinear.setVisibility(View.VISIBLE);
        duweiText.setVisibility(View.GONE);
    }

    public void openWeight() {
        weightRootRel.setVisibility(View.VISIBLE);
        addWeightLinear.setVisibility(View.GONE);
        weightText.setVisibility(View.VISIBLE);
    }

    public void openXiongWei() {
        xiongweiRootRel.setVisibility(View.VISIBLE);
        addXiongWeiLinear.setVisibility(View.GONE);
        xiongweiText.setVisibility(View.VISIBLE);
    }

    public void openDuWei() {
        duweiRootRel.setVisibility(View.VISIBLE);
        addDuWeiLinear.setVisibility(View.GONE);
        duweiText.setVisibility(View.VISIBLE);
    }

    public void closeWeight() {
        weightRootRel.setVisibility(View.GONE);
    }

    public void closeXiongWei() {
        xiongweiRootRel.setVisibility(View.GONE);
    }

    public void closeDuWei() {
        duweiRootRel.setVisibility(View.GONE);
    }

    public void openSmileNoData() {
        smileRootLinear.setVisibility(View.VISIBLE);
        // -1 is the same unset value the selection fields start with, so no mood stays marked from
        // a previous date.
        changeSmile(-1, false);
    }

    public void openSmile() {
        smileRootLinear.setVisibility(View.VISIBLE);
    }

    public void closeSmile() {
        smileRootLinear.setVisibility(View.GONE);
    }

    /**
     * Shows the add icon and hides all five method icons, so at most one state is visible.
     */
    public void closeLove() {
        addLoveImage.setVisibility(View.VISIBLE);
        loveNoImage.setVisibility(View.GONE);
        loveCondomImage.setVisibility(View.GONE);
        loveMedicineImage.setVisibility(View.GONE);
        loveZiWeiImage.setVisibility(View.GONE);
        loveOutImage.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread because every branch touches views or posts to main-thread handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 664://加载网络数据,初始化
                loadNetMensData(0);
                loadNetGetJingQiFuZhuRiZhi();
                refreshStoolForHomeRow();
                break;
            // Only schedules the ad load. The actual work runs later through mensAdHandler.
            case 280:
                scheduleLoadMensMiddleAd();
                break;
            // The flag is set before the check, so the check runs with it already true. Cases 660
            // and 665 set it, while 661 does not.
            case 665:
                hasReceivedMensSyncOnce = true;
                checkMensConfigAndPromptIfMissing();
                break;
            case 661:
                // Called first, so the bar, calendar and status steps that follow run after it.
                DbUtil.getInstance().applyLatestMensRecordToSpIfMissing();
                updateMensConfigBar();
                initCalendarData();
                calCurStatus();
                checkMensConfigAndPromptIfMissing();
                // Only 661 ends with updateData, which also queues an upload.
                updateData();
                break;
            case 660:
                hasReceivedMensSyncOnce = true;
                DbUtil.getInstance().applyLatestMensRecordToSpIfMissing();
                updateMensConfigBar();
                initCalendarData();
                calCurStatus();
                checkMensConfigAndPromptIfMissing();
                break;
            case 663:
                updateMensConfigBar();
                initCalendarData();
                calCurStatus();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a pending ad load so it cannot run after the view leaves the window.
        mensAdHandler.removeCallbacks(mensMiddleAdLoadRunnable);
        dismissStoolPopup();
        // unregister is only called for a registered subscriber. Detaching can happen without a
        // prior register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mensConfigMissingDialog != null) {
            // Errors while dismissing are ignored so detaching always reaches
            // super.onDetachedFromWindow.
            try {
                if (mensConfigMissingDialog.isShowing()) {
                    mensConfigMissingDialog.dismiss();
                }
            } catch (Throwable ignore) {
            }
            mensConfigMissingDialog = null;
        }
        super.onDetachedFromWindow();
    }

    /** 刷新顶部「经期长度 a 天  周期长度 b 天」文案 */
    private void updateMensConfigBar() {
        // Can run before view binding, so a missing TextView is skipped instead of throwing.
        if (mensConfigText == null) {
            return;
        }
        String menstruationTime = SharedPreUtil.getInstance().getMenstruationDay();
        // Empty settings fall back to 7 and 28, for example "经期长度 7天  周期长度 28天".
        if (StringUtils.isEmpty(menstruationTime)) {
            menstruationTime = "7";
        }
        String cycleDays = SharedPreUtil.getInstance().getMenstruationCycle();
        if (StringUtils.isEmpty(cycleDays)) {
            cycleDays = "28";
        }
        mensConfigText.setText("经期长度 " + menstruationTime + "天  周期长度 " + cycleDays + "天");
    }



    public void updateData(){
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. Event 239 fires after 500 ms and the upload after 2000 ms, so the upload
        // always comes later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageEvent<>(239));
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                appContext.uploadMensData();
            }
        }, 2000);
        // A widget sync failure is ignored so it cannot stop the caller.
        try {
            WidgetDataSync.sync(getContext());
        } catch (Throwable ignored) {
        }
    }



    /**
     * Builds the payload from the in-memory fields rather than re-reading DbUtil. It sends no
     * xiongwei, duwei or symptom keys.
     */
    public void loadNetUpdateJingQiFuZhuRiZhi(){

        final Map<String, Object> userMap = new HashMap<>();
        userMap.put("userid", appContext.getToken());//用户id
        userMap.put("riqi", riqi);//日期
        // Codes go out 1-based. A stored 2 is sent as 3, and the reset value 0 is sent as 1.
        userMap.put("liuliang", liuliang+1);//经量
        userMap.put("tongjing", tongjing+1);//痛经
        userMap.put("tiwen", tiwen);//体温
        userMap.put("tizhong", tizhong);//体重
        userMap.put("xinqing", xinqing+1);//心情
        userMap.put("color", color+1);//颜色
        userMap.put("tongfang", tongfang);//同房措施 0:无措施 1:避孕套 2:避孕药 3:体外排精 4.自慰
        userMap.put("baidai", baidai);//白带
        userMap.put("id", "0");
        userMap.put("isb9", "0");
        userMap.put("pregnancy", "0");
        userMap.put("test_paper_result", "");
        // The endpoint takes a JSON array, so the single record is wrapped in a list.
        List<Map<String, Object>> mapList = new ArrayList<>();
        mapList.add(userMap);
        // 日志中不输出用户凭证
        Map<String, Object> logMap = new HashMap<>(userMap);
        logMap.remove("userid");
        Log.i("234234"," 上传辅助日志参数 "+appContext.gson.toJson(logMap));
        URLManager.getInstance().loadNetJingQiFuZhuRiZhi(appContext.gson.toJson(mapList), new ModelBackInter() {
            @Override
            public void success(String result) {
                Log.i("234234"," 上传辅助日志result "+result);
            }
            @Override
            public void error(String msg) { }
        });
    }

    /**
     * Uploads nothing when riqi is null, when the selected date is later than now, or when the
     * date has no stored rows.
     */
    public void netUpdateJingQiFuZhuRiZhi(){
        if(riqi==null){
            Log.i("234234"," 上传辅助日志riqi为空 ");
            return;
        }
        if(selectCalendar.getTimeInMillis() > System.currentTimeMillis()){
            Log.i("234234","不能上传比当前日期大的数据");
            return;
        }

        ArrayList<Map<String, Object>> selectDataList = DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay());
        if (selectDataList.size() == 0) {
            Log.i("234234","数据库没有数据不需要上传");
            return;
        }

        // Re-reads the rows instead of trusting the fields, so the upload matches the database
        // even if the UI state differs.
        int tempLiuliang = 0;
        int tempTongjing = 0;
        String tempTiwen = "";
        String tempTizhong = "";
        String tempXiongwei = "";
        String tempDuwei = "";
        int tempXinqing = 0;
        String tempTongfang = "";
        String tempBaidai = "";
        int tempColor = 0;
        String symptomJoined = "";
        for (Map<String, Object> map : selectDataList) {
            int type = StringUtils.getIntFromString(map.get("type").toString());
            String content = map.get("content").toString();
            switch (type) {
                case 1:// 经量
                    tempLiuliang = StringUtils.getIntFromString(content);
                    break;
                case 2:// 痛经
                    tempTongjing = StringUtils.getIntFromString(content);
                    break;
                case 3:// 体重
                    tempTizhong = content;
                    break;
                case 4:// 体温
                    tempTiwen = content;
                    break;
                case 5:// 心情
                    tempXinqing = StringUtils.getIntFromString(content);
                    break;
                case 7:// 颜色
                    tempColor = StringUtils.getIntFromString(content);
                    break;
                case 8:// 胸围
                    tempXiongwei = content;
                    break;
                case 9:// 肚围
                    tempDuwei = content;
                    break;
                case 10:// 症状
                    // The stored "、" separator becomes ",", so "a、b" is sent as "a,b".
                    symptomJoined = content == null ? "" : content.replace("、", ",");
                    break;
                case 0:// 同房
                    // Content may list several codes separated by commas. Empty pieces are
                    // skipped, and every other piece must parse as an integer. When several codes
                    // are valid, the last one wins, so "1,3" gives "体外排精".
                    String[] strings = content.split(",");
                    for (String string : strings) {
                        if (StringUtils.isEmpty(string)) {
                            continue;
                        }
                        switch (Integer.parseInt(string)) {
                            case 0:
                                tempTongfang = "无措施";
                                break;
                            case 1:
                                tempTongfang = "避孕套";
                                break;
                            case 2:
                                tempTongfang = "避孕药";
                                break;
                            case 3:
                                tempTongfang = "体外排精";
                                break;
                            case 4:
                                tempTongfang = "自慰";
                                break;
                        }
                    }
                    break;
                case 6:// 白带
                    // Same rules as the 同房 list: "2,4" gives "蛋清", and codes outside 0..4 leave
                    // the previous label.
                    String[] baidais = content.split(",");
                    for (String string : baidais) {
                        if (StringUtils.isEmpty(string)) {
                            continue;
                        }
                        switch (Integer.parseInt(string)) {
                            case 0:
                                tempBaidai = "发干";
                                break;
                            case 1:
                                tempBaidai = "稠厚";
                                break;
                            case 2:
                                tempBaidai = "乳液";
                                break;
                            case 3:
                                tempBaidai = "水状";
                                break;
                            case 4:
                                tempBaidai = "蛋清";
                                break;
                        }
                    }
                    break;
            }
        }

        final Map<String, Object> userMap = new HashMap<>();
        userMap.put("userid", appContext.getToken());//用户id
        userMap.put("riqi", riqi);//日期
        // Same 1-based shift as the in-memory upload. Missing numeric types go out as 1.
        userMap.put("liuliang", tempLiuliang + 1);//经量
        userMap.put("tongjing", tempTongjing + 1);//痛经
        userMap.put("tiwen", tempTiwen);//体温
        userMap.put("tizhong", tempTizhong);//体重
        userMap.put("xinqing", tempXinqing + 1);//心情
        userMap.put("color", tempColor + 1);//颜色
        userMap.put("tongfang", tempTongfang);//同房措施
        userMap.put("baidai", tempBaidai);//白带
        userMap.put("xiongwei", tempXiongwei);
        userMap.put("duwei", tempDuwei);
        userMap.put("symptom", symptomJoined);
        userMap.put("id", "0");
        userMap.put("isb9", "0");
        userMap.put("pregnancy", "0");
        userMap.put("test_paper_result", "");
        List<Map<String, Object>> mapList = new ArrayList<>();
        mapList.add(userMap);
        // 日志中不输出用户凭证
        Map<String, Object> logMap = new HashMap<>(userMap);
        logMap.remove("userid");
        Log.i("234234"," 上传辅助日志参数 "+appContext.gson.toJson(logMap));
        // Failures are only logged. Nothing is retried or shown to the user.
        URLManager.getInstance().netUploadJingQiFuZhuRiZhi(appContext.gson.toJson(mapList), new ModelBackInter() {
            @Override
            public void success(String result) {
                Log.i("234234"," 上传辅助日志result "+result);
            }
            @Override
            public void error(String msg) {
                Log.i("234234"," 上传辅助日志错误  "+msg);
            }
        });
    }


    /**
     * isProgress is passed through unchanged. The event handler calls this with 0.
     */
    public void loadNetMensData(final int isProgress) {
        appContext.fetchMensLogFromServer(isProgress, null);
    }



    public void loadNetGetJingQiFuZhuRiZhi() {
        URLManager.getInstance().loadNetGetJingQiFuZhuRiZhi(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain encryptionMain = (EncryptionMain) appContext.fromJson(result, EncryptionMain.class);
                // Only code 0 is handled. Any other code, or JSON that does not parse into a list,
                // leaves the database untouched.
                if (encryptionMain.getCode() == 0) {
                    // 解密数据
                    String decryptText = DESUtil.decryptText(encryptionMain.getData());
                    ArrayList<MensFuzhurizhiData> mensDataBeanList;
                    try {
                        mensDataBeanList = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<MensFuzhurizhiData>>() {
                        }.getType());
                    } catch (Exception e) {
                        return;
                    }
                    if (mensDataBeanList != null && mensDataBeanList.size() != 0) {
                        // Inserts run 300 ms after the response, and only for a non-empty list.
                        // Both DbUtil inserts receive the same list, in this order.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DbUtil.getInstance().eventInsertAllData(mensDataBeanList);
                                DbUtil.getInstance().eventInsertAllDataByCheck(mensDataBeanList);
                            }
                        }, 300);
                    }
                }
            }

            @Override
            public void error(String msg) { }
        });
    }

    @Deprecated
    public void addTempData() {
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Immutable holder pairing a start date string with cycle and period lengths in days.
     */
    private static class ForecastAnchor {
        private final String startTime;
        private final int circleDays;
        private final int mensDays;

        private ForecastAnchor(String startTime, int circleDays, int mensDays) {
            this.startTime = startTime;
            this.circleDays = circleDays;
            this.mensDays = mensDays;
        }
    }



}
