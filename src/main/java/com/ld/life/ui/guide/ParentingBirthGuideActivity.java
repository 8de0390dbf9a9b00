/*
 * Runs a four-step guide after a baby's birth: confirm the birth, add a first photo, set vaccine
 * reminders, then invite relatives. The step counter picks both the text refreshStepUi shows and
 * what onPrimary does. The photo and vaccine steps launch another screen and set an awaiting flag,
 * and onResume turns that flag into an opened flag so the next primary tap moves on. The stage
 * transition is guarded by stageFinalized so it runs at most once per instance, whether reached
 * from onCreate, the birth result or finishGuide, which also records completion and returns to
 * MainActivity.
 */
package com.ld.life.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.guide.ParentingBirthGuideCoordinator;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.lifecycle.LifeStageCoordinator;
import com.ld.life.lifecycle.ParentingDefaults;
import com.ld.life.lifecycle.RetentionGrowthHooks;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.babyPicture.BabyPicMainActivity;
import com.ld.life.ui.babyPicture.relative.RelativeInviteActivity;
import com.ld.life.ui.statuschoice.preged.BabyBornActivity;
import com.ld.life.ui.tool.ToolTodoListActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/** 出生引导流程 */
public class ParentingBirthGuideActivity extends BaseActivity {

    /**
     * Intent extra telling where the guide was started from; it is passed on to the stage
     * transition, and an absent or empty value becomes "birth_guide".
     */
    public static final String EXTRA_SOURCE = "guide_source";

    /**
     * Only results with this request code are handled in onActivityResult.
     */
    private static final int REQ_BIRTH = 101;

    @BindView(R.id.guideStepTitle)
    TextView guideStepTitle;
    @BindView(R.id.guideStepDesc)
    TextView guideStepDesc;
    @BindView(R.id.guidePrimaryBtn)
    TextView guidePrimaryBtn;
    @BindView(R.id.guideSkipBtn)
    TextView guideSkipBtn;

    private String source;
    /**
     * Steps run from 1 to 4; any value above 3 shows and acts as the final invite step.
     */
    private int step = 1;
    private boolean stageFinalized;
    /**
     * Set only in onResume after returning from the photo screen, whether or not a photo was
     * added; it turns the primary button from launching into advancing.
     */
    private boolean photoOpened;
    private boolean vaccineOpened;
    /**
     * Passed to completeGuide; it becomes true only after returning from the vaccine screen, so
     * skipping step 3 leaves it false.
     */
    private boolean hasVaccine;
    /**
     * Set just after launching a screen and cleared by the next onResume.
     */
    private boolean awaitingPhotoReturn;
    private boolean awaitingVaccineReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parenting_birth_guide);
        ButterKnife.bind(this);
        source = getIntent().getStringExtra(EXTRA_SOURCE);
        if (StringUtils.isEmpty(source)) {
            source = "birth_guide";
        }
        String preStatus = SharedPreUtil.getInstance().getPreUserStatus();
        // A status that already counts as parenting, for example from an earlier birth entry,
        // skips step 1 and finalizes the transition at once.
        if (LifeStageConstants.isParenting(preStatus)) {
            ensureStageFinalized();
            step = 2;
        }
        refreshStepUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but both flags are still false then, so nothing
        // changes.
        if (awaitingPhotoReturn) {
            awaitingPhotoReturn = false;
            photoOpened = true;
            MobclickAgent.onEvent(this, "birth_guide_step", "step2_returned");
            RetentionGrowthHooks.onFirstValueAction(this, "photo");
            guideStepDesc.setText("回来了就可以进入下一步；也可以稍后在相册继续添加。");
            guidePrimaryBtn.setText("已添加，继续");
        }
        if (awaitingVaccineReturn) {
            awaitingVaccineReturn = false;
            vaccineOpened = true;
            hasVaccine = true;
            MobclickAgent.onEvent(this, "birth_guide_step", "step3_returned");
            RetentionGrowthHooks.onFirstValueAction(this, "vaccine");
            guideStepDesc.setText("疫苗计划已打开，到期会本地提醒；点击继续完成引导。");
            guidePrimaryBtn.setText("已设置，继续");
        }
    }

    /**
     * Text depends only on step and the two opened flags, so calling this again after a flag
     * change is enough to redraw.
     */
    private void refreshStepUi() {
        switch (step) {
            case 1:
                guideStepTitle.setText("第一步：确认宝宝出生");
                guideStepDesc.setText("填写宝宝生日与性别，切换到育儿模式。");
                guidePrimaryBtn.setText("去填写");
                break;
            case 2:
                guideStepTitle.setText("第二步：上传第一张宝宝照片");
                guideStepDesc.setText(photoOpened ? "回来了就可以进入下一步；也可以稍后在相册继续添加。"
                        : "为宝宝相册添加第一张照片，留住珍贵瞬间。");
                guidePrimaryBtn.setText(photoOpened ? "已添加，继续" : "去添加照片");
                break;
            case 3:
                guideStepTitle.setText("第三步：设置疫苗提醒");
                guideStepDesc.setText(vaccineOpened ? "疫苗计划已打开，到期会本地提醒；点击继续完成引导。" : "配置宝宝疫苗计划，到期会提醒您。");
                guidePrimaryBtn.setText(vaccineOpened ? "已设置，继续" : "去设置疫苗");
                break;
            default:
                guideStepTitle.setText("第四步：邀请亲人");
                guideStepDesc.setText("邀请家人一起关注宝宝成长。");
                guidePrimaryBtn.setText("邀请亲人");
                break;
        }
    }

    @OnClick(R.id.guidePrimaryBtn)
    void onPrimary() {
        switch (step) {
            case 1:
                // The outcome is judged in onActivityResult by reading the saved status again, not
                // from the result code.
                startActivityForResult(new Intent(this, BabyBornActivity.class), REQ_BIRTH);
                break;
            case 2:
                // The first tap opens the album, and after returning the second tap advances to
                // step 3.
                if (!photoOpened) {
                    appContext.startActivity(BabyPicMainActivity.class, this,
                            new String[]{SharedPreUtil.getInstance().getBabyDefaultId()});
                    MobclickAgent.onEvent(this, "birth_guide_step", "step2_open_photo");
                    awaitingPhotoReturn = true;
                    return;
                }
                step = 3;
                refreshStepUi();
                break;
            case 3:
                if (!vaccineOpened) {
                    appContext.startActivity(ToolTodoListActivity.class, this, new String[]{"疫苗"});
                    MobclickAgent.onEvent(this, "birth_guide_step", "step3_open_vaccine");
                    awaitingVaccineReturn = true;
                    return;
                }
                step = 4;
                refreshStepUi();
                break;
            default:
                // The main tabs first, so the invite screen opens over them (started before them,
                // it stayed under them, or was cleared by their CLEAR_TOP).
                finishGuide();
                appContext.startActivity(RelativeInviteActivity.class, this,
                        new String[]{SharedPreUtil.getInstance().getBabyDefaultId()});
                break;
        }
    }

    @OnClick(R.id.guideSkipBtn)
    void onSkip() {
        // Skip events are logged only for steps 2 and 3; skipping from step 1 goes to step 2
        // without a confirmed birth, yet finishGuide still finalizes the transition later.
        if (step == 2) {
            MobclickAgent.onEvent(this, "birth_guide_step", "step2_skip");
        } else if (step == 3) {
            MobclickAgent.onEvent(this, "birth_guide_step", "step3_skip");
        }
        // At step 4 skipping ends the guide without opening the invite screen.
        if (step >= 4) {
            finishGuide();
            return;
        }
        step++;
        refreshStepUi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: the guide advances only if the stored status now counts as
        // parenting, so backing out of the birth form leaves step 1 showing.
        if (requestCode == REQ_BIRTH) {
            String preStatus = SharedPreUtil.getInstance().getPreUserStatus();
            if (LifeStageConstants.isParenting(preStatus)) {
                MobclickAgent.onEvent(this, "birth_guide_step", "step1_done");
                ensureStageFinalized();
                step = 2;
                refreshStepUi();
            }
        }
    }

    private void ensureStageFinalized() {
        if (stageFinalized) {
            return;
        }
        // A missing or empty stored previous stage falls back to "1", so for example
        // finalizeTransition(this, "1", "2", source) is called.
        String previous = SharedPreUtil.getInstance().getValByKeyFromShared("life_stage_prev_tmp");
        if (StringUtils.isEmpty(previous)) {
            previous = "1";
        }
        LifeStageCoordinator.finalizeTransition(this, previous, "2", source);
        stageFinalized = true;
    }

    private void finishGuide() {
        // Finalizing here means a guide skipped straight through still ends with the transition
        // done.
        ensureStageFinalized();
        ParentingBirthGuideCoordinator.completeGuide(this, hasVaccine);
        EventBus.getDefault().post(new MessageEvent<>(880, null, "2"));
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("open_photo_tab", ParentingDefaults.shouldOpenPhotoTabFirst("2"));
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity below, removing the
        // screens above it and handing it this intent, rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // The guide removes itself, so Back from MainActivity does not return to it.
        finish();
    }
}
