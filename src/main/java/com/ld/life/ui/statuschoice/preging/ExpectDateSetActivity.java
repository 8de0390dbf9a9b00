/*
 * Shows the due-date settings screen and, for a user still preparing for pregnancy, switches the
 * stored status to pregnant. initData reads the stored user status to choose what the status row
 * shows and what tapping it does. Confirming the estimated date runs setPregpreToPreging, then
 * modifyStatus, a server save, loadNetTodo and finally goToMain. The progress HUD is shared state:
 * modifyStatus raises it through mHandler, and every later path dismisses it before showing a
 * message or navigating. The previous status is parked under "life_stage_prev_tmp" before it is
 * overwritten, so goToMain can report which stage the user came from.
 */
package com.ld.life.ui.statuschoice.preging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.app.AppManager;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ZyDialog;
import com.ld.life.lifecycle.LifeStageCoordinator;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.statuschoice.DbInsertInter;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExpectDateSetActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout back;      //返回按钮
    @BindView(R.id.barTitle)
    TextView barTitle;

    @BindView(R.id.curStatusView)    //当前状态区域
    LinearLayout curStatusView;
        @BindView(R.id.curStatusText)
        TextView curStatusText;
        @BindView(R.id.modifyCurText)
        TextView modifyCurText;
        @BindView(R.id.expectDateText)
        TextView expectDateText;
        @BindView(R.id.curDateText)
        TextView curDateText;

    /**
     * Estimated due date, set only in the status "0" branch of initData; it stays null otherwise,
     * and setPregpreToPreging then does nothing.
     */
    private Date pregDate;
    /**
     * Progress dialog built in mHandler, replaced on each new message and dismissed on every
     * outcome of modifyStatus.
     */
    KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expect_date_set);
        appContext.setStatusBarColor(ExpectDateSetActivity.this,getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must follow setContentView and precede initData, because initData uses the bound
        // views.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initData();
    }

    public void initData(){
        barTitle.setText("预产期设置");
        barTitle.setTextSize(17);
        barTitle.getPaint().setFakeBoldText(true);
        // Status "0" alone is enough: the due date is estimated from today, so no stored due
        // date is needed.
        if(SharedPreUtil.getInstance().getPreUserStatus().equals("0")){    //备孕获取预产期
            curStatusView.setVisibility(View.VISIBLE);
            curStatusText.setText("备孕中");
            // Computed once when the screen opens; a later tap on the row reuses this value even
            // if the day has changed since.
            pregDate = calcPregDate(new Date());
            expectDateText.setText("推算预产期:  "+ StringUtils.getYyyyMmDdFromDate2(pregDate));
            curDateText.setText("");
            // A preparing user has no stored date to edit, so the modify link is hidden.
            modifyCurText.setVisibility(View.GONE);
            curStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPregpreToPreging();
                }
            });
        }else if(SharedPreUtil.getInstance().getPreUserStatus().equals("1")){       //已怀孕
            curStatusView.setVisibility(View.VISIBLE);
            curStatusText.setText("怀孕中");
            expectDateText.setText("预产期:  "+SharedPreUtil.getInstance().getPre());
            curDateText.setText("("+SharedPreUtil.getInstance().getUserMarks()+")");
            modifyCurText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(ExpectDateEditActivity.class, ExpectDateSetActivity.this);
                }
            });
            // In the pregnant state a tap on the row only closes every activity held by
            // AppManager, plus this one.
            curStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManager.getAppManager().finishAllActivity();
                    finish();
                }
            });
        }else{
            // For any other status the row is hidden; the pregSetView and pregCalView rows remain
            // the ways to set a date.
            curStatusView.setVisibility(View.GONE);
        }

    }

    //确认是否从备孕切换为怀孕中
    public void setPregpreToPreging() {
        // Guards a tap when no date was computed, which happens outside the status "0" branch.
        if(pregDate == null)
            return;
        String msg = StringUtils.getYyyyMmDdFromDate2(pregDate);
        // Only the confirm button starts the status change; cancel leaves stored state untouched.
        ZyDialog zyDialog = new ZyDialog(this, "您的预产期为", msg, "确定", "取消", new ZyDialog.OnClickListener() {
            @Override
            public void onYesClick() {
                modifyStatus(pregDate);
            }

            @Override
            public void onNoClick() {

            }
        });
        zyDialog.showDialog();
    }

    //修改状态
    public void modifyStatus(Date date){
        // Shows the HUD through mHandler before the request starts; success, failure and error
        // each dismiss it later.
        mHandler.sendEmptyMessage(0);
        Map<String, Object> map = new HashMap<>();
        map.put("babyid", 0);
        map.put("baby_name", "");
        map.put("relation", 1);
        map.put("userid", appContext.getToken());
        map.put("type", "1");
        map.put("select_time", StringUtils.getYyyyMmDdFromDate(date));
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("mid", DeviceManager.getInstance().getMID());
        ModelImpl.getInstance().loadNetUserStatusRecordSave(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain sm = appContext.gson.fromJson(result, StatusMain.class);
                // Code 0 means the server saved the record; only then is local state changed.
                // Otherwise the HUD closes, the server message is shown, and the user stays on
                // this screen.
                if(sm.getCode() == 0){
                    SharedPreUtil.getInstance().savePre(date);
                    // The old status is copied before setPregUserStatus overwrites it; in the
                    // other order goToMain would receive the new status as the previous one.
                    SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp",SharedPreUtil.getInstance().getPreUserStatus());
                    SharedPreUtil.getInstance().setPregUserStatus(pregnancyIng);
                    loadNetTodo();
                }else{
                    if(hud != null)
                        hud.dismiss();
                    mSVProgressHUD.showInfoWithStatus(sm.getMsg());
                }
            }

            @Override
            public void error(String error) {
                if(hud != null)
                    hud.dismiss();
                mSVProgressHUD.showInfoWithStatus(error);
                // On a request error the message is shown, yet the due date and new status are
                // still written locally, in the same order as on success, and the flow continues
                // to the main screen.
                SharedPreUtil.getInstance().savePre(date);
                SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp",SharedPreUtil.getInstance().getPreUserStatus());
                SharedPreUtil.getInstance().setPregUserStatus(pregnancyIng);
                loadNetTodo();
            }
        });
    }

    public void loadNetTodo() {
        // BaseActivity.loadNetTodo calls back when it finishes; on the confirm paths the HUD stays
        // up until this callback runs.
        super.loadNetTodo(new DbInsertInter() {
            @Override
            public void callBack() {
                if (hud != null)
                    hud.dismiss();
                String prestage = SharedPreUtil.getInstance().getValByKeyFromShared("life_stage_prev_tmp");
                goToMain(prestage);
            }
        });
    }

    //计算预产期  给定日期 + 258 天
    private Date calcPregDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.DATE addition rolls over month and year boundaries and keeps the time of day,
        // so a date late in the year yields one in the next year.
        calendar.add(Calendar.DATE, 258);
        date = calendar.getTime();
        return date;
    }

    public void goToMain(String lifeStage){
        // An empty saved stage falls back to "0"; the new stage is always "1".
        LifeStageCoordinator.finalizeTransition(this, StringUtils.isEmpty(lifeStage) ? "0" : lifeStage, "1", "expect_date_set");
        // The main activity is started before the stack is cleared, so a screen remains after
        // finishAllActivity and finish.
        startActivity(MainActivity.class,null);
        AppManager.getAppManager().finishAllActivity();
        finish();
    }

    @OnClick({R.id.barBack})
    public void onClick(View view) {
        finish();
    }

    @OnClick(R.id.pregSetView)
    public void pregSetView(){
        startActivity(ExpectDateChoiceTimeActivity.class, null);
    }

    @OnClick(R.id.pregCalView)
    public void pregCalView(){
        startActivity(ExpectDateCalcActivity.class, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("预产期设置页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("预产期设置页");
        MobclickAgent.onPause(this);
    }


    /**
     * msg.what is ignored: any message dismisses an existing HUD and then shows a new cancellable
     * one, so repeated calls never stack dialogs.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            if (hud != null) {
                hud.dismiss();
            }
            hud = KProgressHUD.create(ExpectDateSetActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在准备数据")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }
    };
}
