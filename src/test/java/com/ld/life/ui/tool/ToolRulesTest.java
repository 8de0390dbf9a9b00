/*
 * Drives the calculator screens under Robolectric and checks the exact result text each one
 * writes. Each test launches one activity and reuses it across several calculations, so text typed
 * into a field and a ticked radio button stay in place until a later call overwrites them; several
 * assertions depend on that carried-over input. The contraction test skips the submit button and
 * calls the activity's begin and end with fixed millisecond times, so its durations do not depend
 * on the clock.
 */
package com.ld.life.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.TestApp;
import com.ld.life.ui.tool.babyWeight.ToolBabyWeightCalActivity;
import com.ld.life.ui.tool.contraction.ToolContractionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The calculators' rules, each through its screen: inputs typed, 计算 tapped, the result read.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolRulesTest {

    /**
     * idsAndTexts must alternate an Integer view id and the String to type into it. An odd count
     * fails at i + 1 and a wrong type fails the cast. Fields that are not named keep their earlier
     * text.
     */
    private static String calculate(Activity a, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        // The result view is read right after the click with no waiting, so these assertions
        // expect the screen to write resultText during the click itself.
        TestApp.click(a, R.id.submitText);
        // An empty string here means the screen refused the input; emptyOrImpossibleInputIsRefused
        // relies on that.
        return ((TextView) a.findViewById(R.id.resultText)).getText().toString();
    }

    private static void check(Activity a, int id) {
        ((RadioButton) a.findViewById(id)).setChecked(true);
    }

    @Test
    public void bloodTypeFollowsAboInheritance() {
        Activity a = TestApp.launch(ToolBabyBloodTypeActivity.class, "1").get();
        check(a, R.id.fatherA);
        check(a, R.id.motherB);
        // A × B can give any of the four groups, so no line of impossible groups follows.
        assertEquals("宝宝可能的血型：A、B、AB、O", calculate(a));
        // AB × O rules out AB and O, so a second line lists them.
        check(a, R.id.fatherAB);
        check(a, R.id.motherO);
        assertEquals("宝宝可能的血型：A、B\n宝宝不可能的血型：AB、O", calculate(a));
        // Only the father changes; mother O is still ticked from the step before, so O × O leaves
        // O alone.
        check(a, R.id.fatherO);
        assertEquals("宝宝可能的血型：O\n宝宝不可能的血型：A、B、AB", calculate(a));
    }

    @Test
    public void heightFromParentsBySex() {
        Activity a = TestApp.launch(ToolBabyHeightActivity.class, "1").get();
        check(a, R.id.boyRadio);
        // 178.2 equals (175 + 155) × 1.08 / 2 = 356.4 / 2.
        assertEquals("宝宝成年后身高约 178.2 cm", calculate(a, R.id.fatherEdit, "175", R.id.motherEdit, "155"));
        // Both heights stay in their fields, so only the sex changes. 161.525 + 155 = 316.525,
        // which halves to 158.2625 and shows rounded to one decimal as 158.3.
        check(a, R.id.girlRadio);
        // (175 * 0.923 + 155) / 2
        assertEquals("宝宝成年后身高约 158.3 cm", calculate(a));
    }

    @Test
    public void qinggongbiaoReadsTheChart() {
        Activity a = TestApp.launch(ToolQinggongbiaoActivity.class, "1").get();
        // At age 18, months 1 and 2 give different answers, so the lookup depends on the month as
        // well as the age.
        assertEquals("清宫表结果：女孩", calculate(a, R.id.ageEdit, "18", R.id.monthEdit, "1"));
        assertEquals("清宫表结果：男孩", calculate(a, R.id.ageEdit, "18", R.id.monthEdit, "2"));
        assertEquals("清宫表结果：男孩", calculate(a, R.id.ageEdit, "21", R.id.monthEdit, "1"));
        // Age 45 with month 12 are the largest inputs tried.
        assertEquals("清宫表结果：男孩", calculate(a, R.id.ageEdit, "45", R.id.monthEdit, "12"));
        assertEquals("清宫表结果：女孩", calculate(a, R.id.ageEdit, "30", R.id.monthEdit, "5"));
    }

    @Test
    public void tangshaiCutOffs() {
        Activity a = TestApp.launch(ToolTangshaiActivity.class, "1").get();
        // Each value in the two calls straddles a cut-off: 270/271 for 21三体, 350/351 for 18三体 and
        // 2.5/2.49 for AFP. The first value of each pair is reported as high risk.
        assertEquals("21三体(唐氏综合征)：高风险\n18三体：高风险\n开放性神经管缺陷：高风险",
                calculate(a, R.id.t21Edit, "270", R.id.t18Edit, "350", R.id.afpEdit, "2.5"));
        assertEquals("21三体(唐氏综合征)：低风险\n18三体：低风险\n开放性神经管缺陷：低风险",
                calculate(a, R.id.t21Edit, "271", R.id.t18Edit, "351", R.id.afpEdit, "2.49"));
    }

    @Test
    public void fetalWeightByHadlock() {
        Activity a = TestApp.launch(ToolBabyWeightCalActivity.class).get();
        // The measures are in cm. log10 EFW = 1.335 − 0.0034·32·7.0 + 0.0316·9.0 + 0.0457·32 +
        // 0.1623·7.0 = 3.4563, and 10^3.4563 ≈ 2860.
        assertEquals("胎儿估计体重约 2860 克", calculate(a, R.id.bpdEdit, "9.0", R.id.acEdit, "32", R.id.flEdit, "7.0"));
    }

    @Test
    public void contractionLengthAndIntervalFromStartToStart() {
        ToolContractionActivity a = TestApp.launch(ToolContractionActivity.class).get();
        // The first contraction lasts 1045000 − 1000000 = 45 s and the second lasts 60 s. Only the
        // latest one is shown.
        a.begin(1000000L);
        a.end(1045000L);
        a.begin(1300000L);
        a.end(1360000L);
        assertEquals("本次宫缩持续 1分0秒", ((TextView) a.findViewById(R.id.lengthText)).getText().toString());
        // Measured from start to start, 1300000 − 1000000 = 300 s gives 5分0秒. Measured from end to
        // start it would be 255 s.
        assertEquals("距上次间隔 5分0秒", ((TextView) a.findViewById(R.id.intervalText)).getText().toString());
        // One stored record for each begin/end pair.
        assertEquals(2, ToolContractionActivity.getRecords((AppContext) a.getApplication()).size());
    }

    @Test
    public void emptyOrImpossibleInputIsRefused() {
        Activity a = TestApp.launch(ToolBabyWeightCalActivity.class).get();
        // An empty AC field produces no result text and only a toast.
        assertEquals("", calculate(a, R.id.bpdEdit, "9.0", R.id.acEdit, "", R.id.flEdit, "7.0"));
        assertEquals("请输入完整的数据", ShadowToast.getTextOfLatestToast());
        // BPD 9.0 and FL 7.0 stay from the call before. Only AC changes, to 320, which the screen
        // rejects as unreasonable.
        assertEquals("", calculate(a, R.id.acEdit, "320"));
        assertEquals("输入的数据不合理，请重新输入", ShadowToast.getTextOfLatestToast());
        // A fresh screen, so only the father's group is chosen and the mother's is missing.
        Activity b = TestApp.launch(ToolBabyBloodTypeActivity.class, "1").get();
        check(b, R.id.fatherA);
        assertEquals("", calculate(b));
        assertEquals("请选择爸爸和妈妈的血型", ShadowToast.getTextOfLatestToast());
    }
}
