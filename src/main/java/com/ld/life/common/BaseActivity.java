/*
 * Base activity shared by the app's screens. onCreate sets the status bar colour and a progress
 * HUD. Helpers start activities with string extras and transition animations. loadNetTodo fetches
 * encrypted to-do data and hands it to showTodo, which replaces three local tables and then fires
 * the callback. startPopActivity and startPopActivityNewPerson decide from remote config and
 * counters in SharedPreUtil whether to show a floating pop page after a delay. onResume runs
 * adCha, which may launch an interstitial ad activity after the app has been away long enough.
 */
package com.ld.life.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.Fuceng;
import com.ld.life.bean.netConfig.newPersonPop.NewPersonPop;
import com.ld.life.bean.toolTodo.MainClass;
import com.ld.life.common.floatPopActivity.FloatPopActivity;
import com.ld.life.common.floatPopActivity.FloatPopNewPersonActivity;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.login.newLogin.LoginNewActivity;
import com.ld.life.ui.statuschoice.DbInsertInter;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.zyq.easypermission.EasyPermissionHelper;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    /**
     * Stage codes are kept as strings "0", "1" and "2", matching string-valued settings.
     */
    public String pregnancyPre = "0";//备孕
    public String pregnancyIng = "1";//孕期
    public String pregnancyEd = "2";//育儿

    public AppContext appContext;
    public SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getApplication();
        appContext.setStatusBarColor(BaseActivity.this, getResources().getColor(R.color.status_bar_color), false);
        mSVProgressHUD = new SVProgressHUD(this);
    }

    /**
     * Varargs params become extras "key0", "key1" and so on. For example ("a","b") gives key0="a"
     * and key1="b". The list, when present, goes under "stringList". Only LoginNewActivity gets
     * the activity_in2 transition; all others get activity_in.
     */
    public void startActivity(Class type, ArrayList<String> arrayList, String... params) {

        Intent intent = new Intent(BaseActivity.this, type);
        if (params != null && params.length != 0) {
            Bundle bundle = new Bundle();
            for (int i = 0; i < params.length; i++) {
                bundle.putString("key" + i, params[i]);
            }
            intent.putExtras(bundle);
        }
        if (arrayList != null) {
            // putExtras merges into the intent's existing extras, so the keyN strings and the list
            // coexist.
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("stringList", arrayList);
            intent.putExtras(bundle);
        }


        startActivity(intent);
        if (type == LoginNewActivity.class) {
            appContext.activity_in2(BaseActivity.this);
        } else
            appContext.activity_in(BaseActivity.this);
    }

    /**
     * Passes "position" and an optional "imageList", and starts with a scale-up animation from the
     * centre of view at size 0x0. view must be non-null because its size is read.
     */
    public void startActivityToPhotoView(Class type, ArrayList<String> arrayList, String position, View view) {

        Intent intent = new Intent(BaseActivity.this, type);

        Bundle bundle = new Bundle();
        bundle.putString("position", position);

        intent.putExtras(bundle);
        if (arrayList != null) {
            Bundle imageListBundle = new Bundle();
            imageListBundle.putStringArrayList("imageList", arrayList);
            intent.putExtras(imageListBundle);
        }

        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,
                view.getWidth() / 2, view.getHeight() / 2,
                0, 0);

        startActivity(intent, options.toBundle());

    }

    public void startActivityToPhotoView(Class type, ArrayList<String> arrayList, String position, String desc, View view) {

        Intent intent = new Intent(BaseActivity.this, type);

        Bundle bundle = new Bundle();
        bundle.putString("position", desc);
        bundle.putString("desc", position);

        intent.putExtras(bundle);
        if (arrayList != null) {
            Bundle imageListBundle = new Bundle();
            imageListBundle.putStringArrayList("imageList", arrayList);
            intent.putExtras(imageListBundle);
        }

        // Same scale-up start as the other overload: the animation grows from the centre of the
        // tapped view.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,
                view.getWidth() / 2, view.getHeight() / 2,
                0, 0);

        startActivity(intent, options.toBundle());
    }

    /**
     * The URL depends on the stored stage. On success the response goes to showTodo. On a network
     * error the callback still fires, so a caller waiting on it continues without new data. The
     * bitmap callback is unused here.
     */
    public void loadNetTodo(final DbInsertInter dbInsertInter) {
        final String url = URLManager.getInstance().getURLForTodo(SharedPreUtil.getInstance().getPre());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String msg) {
                showTodo(msg, dbInsertInter);
            }

            @Override
            public void errorMsg(String msg) {
                if (dbInsertInter != null)
                    dbInsertInter.callBack();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * The response is DES-decrypted and then parsed as MainClass. Only code "E00000000" replaces
     * data, and then the callback fires. For any other code the callback does not fire.
     */
    public void showTodo(String de, DbInsertInter dbInsertInter) {
        String json = DESUtil.decryptText(de);
        MainClass mainClass = appContext.gson.fromJson(json, MainClass.class);
        if (mainClass.getCode().equals("E00000000")) {
            // Each table is deleted and then reinserted. Any exception is swallowed, and the
            // callback still runs, possibly with tables partly replaced.
            try {
                DbUtil.getInstance().physicalDelete();
                DbUtil.getInstance().physicalInsert(mainClass.getData().getPhysical());

                DbUtil.getInstance().examinationDelete();
                DbUtil.getInstance().examinationInsert(mainClass.getData().getExamination());

                DbUtil.getInstance().vaccineDelete();
                DbUtil.getInstance().vaccineInsert(mainClass.getData().getVaccine());
            } catch (Exception e) {

            }
            if (dbInsertInter != null) {
                dbInsertInter.callBack();
            }
        }
    }

    //浮层页面
    public void startPopActivity(final Class type) {


        //获取数据检查是否需要弹出
        Fuceng fuceng = appContext.gson.fromJson(SharedPreUtil.getInstance().getFucengJson(), Fuceng.class);
        // Gate checks: the master switch is on. Status 0 targets everyone; otherwise it must equal
        // the stored user status + 1, so stored "1" needs status 2. MainActivity,
        // TopicDetailActivity and WikiDetailActivity each also need their own switch; other
        // classes skip those checks.
        if (fuceng != null
                && fuceng.getFucengSwitch() != 0
                && (fuceng.getStatus() == 0 || fuceng.getStatus() == Integer.parseInt(SharedPreUtil.getInstance().getPreUserStatus()) + 1)
                && (type != MainActivity.class || fuceng.getHomeSwitch() != 0)
                && (type != TopicDetailActivity.class || fuceng.getPinglunSwitch() != 0)
                && (type != WikiDetailActivity.class || fuceng.getBaikeSwitch() != 0)
        ) {

            // A new config version resets the pop count, the clicked flag and the day stamp, so
            // limits restart for the new campaign.
            if (!SharedPreUtil.getInstance().getFucengVersion().equals(fuceng.getVersion())) {
                SharedPreUtil.getInstance().setFucengVersion(fuceng.getVersion());
                SharedPreUtil.getInstance().setFucengPopCountReset();
                SharedPreUtil.getInstance().setFucengIsClickReset();
                SharedPreUtil.getInstance().setFucengDayTime("");
            }

            // Branch order decides the mode. A strong pop always shows and is not counted.
            // Click-once mode stops once a click is recorded. Daily mode shows at most once per
            // day and while the total is under timeCount. Otherwise the pop shows while the count
            // is under timeCount, and a timeCount of 0 means never.
            if (fuceng.getIsStrongFuceng() == 1) {
                //如果开启强制弹窗，直接弹出
            } else if (fuceng.getIsClick() == 1 && !StringUtils.isEmpty(SharedPreUtil.getInstance().getFucengIsClick())) {
                //如果开启点击后不再弹出
                return;
            } else if (fuceng.getIsEveryDayFuceng() == 1) {
                // For example, timeCount 3 with a stored count of 3 returns even on a new day; so
                // does a day stamp equal to today.
                if (StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getFucengDayTime())
                        || StringUtils.getIntFromString(SharedPreUtil.getInstance().getFucengPopCount()) >= fuceng.getTimeCount()) {
                    return;
                }
                // The count and the day stamp are recorded before the delayed start, so the show
                // counts even if the pop never opens.
                SharedPreUtil.getInstance().setFucengPopCount();
                SharedPreUtil.getInstance().setFucengDayTime(StringUtils.getCurrentTimeType(1));
            } else if (fuceng.getTimeCount() > 0 && StringUtils.getIntFromString(SharedPreUtil.getInstance().getFucengPopCount()) < fuceng.getTimeCount()) {
                SharedPreUtil.getInstance().setFucengPopCount();
            } else {
                return;
            }

            // The delay is timeLater seconds converted to milliseconds. For example, 3 gives 3000
            // ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //启动浮层页面
                    Intent intent = new Intent(BaseActivity.this, FloatPopActivity.class);
                    startActivity(intent);
                }
            }, fuceng.getTimeLater() * 1000);


        }

    }

    //新人浮层页面
    public void startPopActivityNewPerson(final Class type) {
        //检查新人泡层开关
        if ("1".equals(SharedPreUtil.getInstance().getNewPersonPop())) {
            // Reached only when the stored new-person flag is "1". Missing app config or a missing
            // new-person block shows nothing.
            Data appConfig = appContext.getAppConfig();
            if (appConfig == null || appConfig.getNewPersonPop() == null) {
                return;
            }
            NewPersonPop newPersonPop = appConfig.getNewPersonPop();

            // Same targeting gate as startPopActivity. The stored status is parsed with
            // getIntFromString instead of Integer.parseInt.
            if (newPersonPop != null
                    && newPersonPop.getFucengSwitch() != 0
                    && (newPersonPop.getStatus() == 0 || newPersonPop.getStatus() == StringUtils.getIntFromString(SharedPreUtil.getInstance().getPreUserStatus()) + 1)
                    && (type != MainActivity.class || newPersonPop.getHomeSwitch() != 0)
                    && (type != TopicDetailActivity.class || newPersonPop.getPinglunSwitch() != 0)
                    && (type != WikiDetailActivity.class || newPersonPop.getBaikeSwitch() != 0)
            ) {

                // A version change resets this pop's count and clicked flag.
                if (!SharedPreUtil.getInstance().getFucengVersionNewPerson().equals(newPersonPop.getVersion())) {
                    SharedPreUtil.getInstance().setFucengVersionNewPerson(newPersonPop.getVersion());
                    SharedPreUtil.getInstance().setFucengPopCountResetNewPerson();
                    SharedPreUtil.getInstance().setFucengIsClickResetNewPerson();
                }

                // A non-zero strong flag shows the pop without limits. Otherwise any one of three
                // stops it: the count reached timeCount (an empty count reads as 0), daily mode
                // with today already stamped, or a recorded click. For example, timeCount 2 with
                // count "2" returns.
                if (newPersonPop.getIsStrongFuceng() != 0) {
                    //非 0 时直接弹出
                } else if (
                        ((StringUtils.isEmpty(SharedPreUtil.getInstance().getFucengPopCountNewPerson()) ? 0 : Integer.parseInt(SharedPreUtil.getInstance().getFucengPopCountNewPerson())) >= newPersonPop.getTimeCount())
                                || (newPersonPop.getIsEveryDayFuceng() == 1 && StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getFucengDayTimeNewPerson()))
                                || !StringUtils.isEmpty(SharedPreUtil.getInstance().getFucengIsClickNewPerson())) {
                    return;
                }

                //只针对非强制弹窗做记录
                if (newPersonPop.getIsStrongFuceng() == 0) {
                    SharedPreUtil.getInstance().setFucengPopCountNewPerson();
                    if (newPersonPop.getIsEveryDayFuceng() == 1) {
                        SharedPreUtil.getInstance().setFucengDayTimeNewPerson(StringUtils.getCurrentTimeType(1));
                    }
                }

                // The delay is timeLater seconds; for example, 2 waits 2000 ms before
                // FloatPopNewPersonActivity starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //启动浮层页面
                        Intent intent = new Intent(BaseActivity.this, FloatPopNewPersonActivity.class);
                        startActivity(intent);
                    }
                }, newPersonPop.getTimeLater() * 1000);
            }
        }
    }

    /**
     * Every finish, including those from close, applies the activity_out transition.
     */
    @Override
    public void finish() {
        super.finish();
        appContext.activity_out(BaseActivity.this);
    }

    /**
     * finish() has already applied activity_out, so activity_out2 is applied after it.
     */
    public void close() {
        finish();
        appContext.activity_out2(BaseActivity.this);
    }

    /**
     * 0 and unknown values use activity_out, 1 uses activity_out2 and 2 uses the alpha transition.
     * Each comes after finish's own activity_out.
     */
    public void close(int type) {
        finish();
        switch (type) {
            case 0:
                appContext.activity_out(BaseActivity.this);
                break;
            case 1:
                appContext.activity_out2(BaseActivity.this);
                break;
            case 2:
                appContext.activity_out_alpha(BaseActivity.this);
                break;
            default:
                appContext.activity_out(BaseActivity.this);
        }
    }

    /**
     * The ad check runs on every resume, not only the first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adCha();
    }


    private void adCha() {
        // Runs only when homeTime is non-zero and the stored VIP record is not "1". The config
        // switch must also equal 1.
        if (appContext.homeTime != 0 && !"1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            Data appConfig = appContext.getAppConfig();
            if (appConfig != null && appConfig.getKaiPingAd() != null && appConfig.getKaiPingAd().getKaipingEnterBgSwitch() == 1) {
                // A daily cap above 0 enables counting. A date change resets the stored count to
                // "0" before the cap is compared.
                if (appConfig.getKaiPingAd().getKaipingEnterBgEveryDay() > 0) {
                    if (!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getAdChaTime())) {
                        SharedPreUtil.getInstance().setAdChaTime(StringUtils.getCurrentTimeType(1));
                        SharedPreUtil.getInstance().setAdChaCount("0");
                    }

                    // When the cap is reached this returns before homeTime is cleared.
                    if (StringUtils.getIntFromString(SharedPreUtil.getInstance().getAdChaCount()) >= appConfig.getKaiPingAd().getKaipingEnterBgEveryDay()) {
                        return;
                    }
                }

                if (appContext.homeTime != 0) {
                    // Shows the ad when the seconds since homeTime exceed the configured value.
                    // For example, with 30 configured, 45 seconds away shows it and 20 does not.
                    // The count is increased before the launch.
                    if (StringUtils.getSubSecond(StringUtils.getCurrentTimeLong(), appContext.homeTime) > appConfig.getKaiPingAd().getKaipingEnterBgTimeSeconds()) {
                        int count = StringUtils.getIntFromString(SharedPreUtil.getInstance().getAdChaCount());
                        SharedPreUtil.getInstance().setAdChaCount(count + 1 + "");
                        appContext.startActivity(AdChaActivity.class, BaseActivity.this, 3);
                    }
                    // Cleared whether or not the ad showed, so each return is checked once.
                    appContext.homeTime = 0;
                }
            }
        }
    }


    /**
     * Results are also forwarded to EasyPermissionHelper so its pending permission requests get
     * their outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Forwarded so EasyPermissionHelper can handle results from screens it opened, such as
     * settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
