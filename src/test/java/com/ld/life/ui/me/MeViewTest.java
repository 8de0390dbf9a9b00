/*
 * Covers the me tab and the screens reached from it: logout, account cancellation, the VIP
 * purchase, the settings switches, the collected-wiki paging, phone rebinding and deleting a
 * downloaded audio. The test class is itself an EventBus subscriber, recording the type of each
 * MessageEvent. It registers only in the tests that inspect events and is unregistered after every
 * test. loggedIn starts the backend and leaves the token and password stored as a login would.
 */
package com.ld.life.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.me.collect.MeCollectActivity;
import com.ld.life.ui.me.collect.MeCollectViewWikiFrag;
import com.ld.life.ui.me.downLoad.AudioDownLoadActivity;
import com.ld.life.ui.me.set.SetActivity;
import com.ld.life.ui.me.vip.VipActivity;
import com.ld.life.ui.settings.PersonalizationSettingsActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.swip.zyswitch.ZySwitch2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MeViewTest {

    /**
     * Holds event types in arrival order. JUnit builds a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * Uses the default thread mode, so events are delivered on the posting thread. An event posted
     * synchronously is therefore in the list as soon as the posting call returns.
     */
    @Subscribe
    public void on(MessageEvent e) {
        events.add(e.getType());
    }

    /**
     * The default bus is shared by the whole process, so a registration left in place would leak
     * events into the next test.
     */
    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run before the screens are built, so they find the token "1001" both in AppContext and
     * in the stored preferences.
     */
    private void loggedIn() throws Exception {
        TestApp.start("src/test/resources/backend-me");
        SharedPreUtil.getInstance().setPregUserStatus("0");
        AppContext.TOKEN = "1001";
        SharedPreUtil.getInstance().setToken("1001");
        SharedPreUtil.getInstance().setPw("secret1");
    }

    @Test
    public void logoutClearsTheStoredUserAndTheMeTabAsksToLogIn() throws Exception {
        loggedIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeView me = new MeView(host);
        host.setContentView(me);
        // The user's name comes from the backend, so the test waits for it before checking that
        // the login hint is gone.
        TestApp.until(() -> "小米妈妈".contentEquals(((TextView) me.findViewById(R.id.nameText)).getText()));
        assertEquals(View.GONE, me.findViewById(R.id.userHintText).getVisibility());
        // Setting the VIP record to "1" lets the logout be seen resetting it to "0".
        SharedPreUtil.getInstance().setVipRecord("1");

        MeUserInfoActivity info = Robolectric.buildActivity(MeUserInfoActivity.class).setup().get();
        TestApp.click(info, R.id.exitText);
        // The assertions follow the click with no wait, so logout clears the token, password and
        // tab state synchronously.
        assertTrue(info.isFinishing());
        assertEquals("", AppContext.TOKEN);
        assertEquals("", SharedPreUtil.getInstance().getToken());
        assertEquals("", SharedPreUtil.getInstance().getLoginPw());
        assertEquals(View.VISIBLE, me.findViewById(R.id.userHintText).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.userInfoLinear).getVisibility());
        assertEquals("0", SharedPreUtil.getInstance().getVipRecord());
        assertEquals(View.GONE, me.findViewById(R.id.crownImage).getVisibility());

        // logged out, the me tab's entries lead to the login screen
        TestApp.click(me.findViewById(R.id.meCollect));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The login target is compared by class name string.
        assertEquals("com.ld.life.ui.login.newLogin.LoginNewActivity", next.getComponent().getClassName());
        EventBus.getDefault().unregister(me);
    }

    /** 注销账号 opens the account page, whose bar button offers the cancellation; confirmed, it is sent and acknowledged. */
    @Test
    public void accountCancellationIsAskedFromTheBarPopup() throws Exception {
        loggedIn();
        MeUserInfoActivity info = Robolectric.buildActivity(MeUserInfoActivity.class).setup().get();
        // The account page's cancellation entry opens DeleteAccountActivity. The page is then
        // built from that very intent.
        TestApp.click(info, R.id.zhuxiaoText);
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(DeleteAccountActivity.class.getName(), next.getComponent().getClassName());
        DeleteAccountActivity page = Robolectric.buildActivity(DeleteAccountActivity.class, next).setup().get();
        TestApp.click(page, R.id.barRight);
        // The bar button opens a popup, and its cancellation item raises a confirmation dialog.
        // The positive button sends the request.
        TestApp.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zhuxiaoText));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.until(() -> TestApp.texts(page).contains("已收到注销申请"));
        // The request carries the token in its path: POST /user/cancellation/1001.
        assertTrue(TestApp.log(), TestApp.log().contains("POST /user/cancellation/1001"));
    }

    @Test
    public void vipBoughtThroughThePayStandInStaysUnpaid() throws Exception {
        loggedIn();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Waits for the price line "原价¥120", which shows the plan data has loaded.
        TestApp.until(() -> TestApp.texts(vip).contains("原价¥120"));
        assertEquals("开通VIP", ((TextView) vip.findViewById(R.id.barTitle)).getText().toString());
        // Registering only now keeps events from the screen's start-up out of the list.
        EventBus.getDefault().register(this);
        TestApp.click(vip, R.id.selectAlipayLinear);
        TestApp.click(vip, R.id.submitImage);
        // After the loading text goes, the main looper is pumped 25 times, 20 ms apart (about half
        // a second). Any late result posted from another thread gets a chance to land before the
        // test asserts it never came.
        TestApp.until(() -> !TestApp.texts(vip).contains("加载中"));
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Event 227 must not be posted. The title, the crown and the VIP record must all stay in
        // their unpaid state.
        assertFalse(events.contains(227));
        assertEquals("开通VIP", ((TextView) vip.findViewById(R.id.barTitle)).getText().toString());
        assertEquals(View.GONE, vip.findViewById(R.id.crownImage).getVisibility());
        assertFalse("1".equals(SharedPreUtil.getInstance().getVipRecord()));
    }

    @Test
    public void settingsStoreTheRecommendationSwitchAndPersonalizationRows() {
        // A stored "1" shows as not selected. Each click flips the stored value, first to "0" and
        // then back to "1".
        SharedPreUtil.getInstance().setRecomSwitch("1");
        // With status "2", the VIP flag text is shown on the settings screen.
        SharedPreUtil.getInstance().setPregUserStatus("2");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        ZySwitch2 recom = set.findViewById(R.id.recomSwitch);
        assertFalse(recom.getIsSelect());
        assertEquals(View.VISIBLE, set.findViewById(R.id.vipFlagText).getVisibility());
        recom.performClick();
        assertEquals("0", SharedPreUtil.getInstance().getRecomSwitch());
        recom.performClick();
        assertEquals("1", SharedPreUtil.getInstance().getRecomSwitch());

        TestApp.tap(set, "首页个性化");
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(PersonalizationSettingsActivity.class.getName(), next.getComponent().getClassName());
        PersonalizationSettingsActivity p = Robolectric.buildActivity(PersonalizationSettingsActivity.class, next).setup().get();
        LinearLayout rows = p.findViewById(R.id.personalizationContainer);
        // There are five personalization rows. In the fourth row (index 3), child 1 is its Switch.
        assertEquals(5, rows.getChildCount());
        android.widget.Switch knowledge = (android.widget.Switch) ((LinearLayout) rows.getChildAt(3)).getChildAt(1);
        assertFalse(knowledge.isChecked());
        EventBus.getDefault().register(this);
        // Checking the switch posts event 881 synchronously, since it is asserted with no wait. A
        // newly built screen shows it checked, so the choice is stored.
        knowledge.setChecked(true);
        assertTrue(events.contains(881));
        PersonalizationSettingsActivity again = Robolectric.buildActivity(PersonalizationSettingsActivity.class).setup().get();
        LinearLayout againRows = again.findViewById(R.id.personalizationContainer);
        assertTrue(((android.widget.Switch) ((LinearLayout) againRows.getChildAt(3)).getChildAt(1)).isChecked());
    }

    /** 我的收藏: the wiki tab lists 20 collected articles, latest first, and loading more adds the other 5, each once. */
    @Test
    public void collectedWikiPagesShowEveryArticleOnce() throws Exception {
        loggedIn();
        // 25 wiki rows are stored, with ids 1–25 and titles title1–title25.
        for (int i = 1; i <= 25; i++) DbUtil.getInstance().wikiInsert("" + i, "0", "t", "title" + i, "p", "1", "u");
        MeCollectActivity a = Robolectric.buildActivity(MeCollectActivity.class).setup().get();
        MeCollectViewWikiFrag wiki = null;
        // The wiki fragment is found among the activity's fragments by type.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof MeCollectViewWikiFrag) wiki = (MeCollectViewWikiFrag) f;
        ListView rows = wiki.getView().findViewById(R.id.swipe_target);
        // The first page holds 20 rows, latest first: title25 down to title6.
        assertEquals(20, rows.getAdapter().getCount());
        wiki.onLoadMore();
        assertEquals(25, rows.getAdapter().getCount());
        // Loading more appends title5 to title1. The item at index 20 is title5, so no row repeats
        // at the page boundary.
        assertEquals("title5", ((Map<?, ?>) rows.getAdapter().getItem(20)).get("title"));
    }

    @Test
    public void replacingThePhoneChecksThePasswordSendsACodeAndBinds() throws Exception {
        loggedIn();
        // The current phone travels as key0.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReplacePhoneCheckPwActivity.class).putExtra("key0", "13800138000");
        ReplacePhoneCheckPwActivity check = Robolectric.buildActivity(ReplacePhoneCheckPwActivity.class, start).setup().get();
        ((EditText) check.findViewById(R.id.pwEdit)).setText("secret1");
        TestApp.click(check, R.id.nextText);
        // A one-element array lets the polling lambda keep the intent it found. The password check
        // answers asynchronously.
        Intent[] next = new Intent[1];
        TestApp.until(() -> (next[0] = shadowOf(check).getNextStartedActivity()) != null);
        assertEquals(ReplaceBindPhoneActivity.class.getName(), next[0].getComponent().getClassName());

        ReplaceBindPhoneActivity bind = Robolectric.buildActivity(ReplaceBindPhoneActivity.class, next[0]).setup().get();
        EditText phone = bind.findViewById(R.id.phoneEdit);
        phone.setText("13900139000");
        TestApp.click(bind, R.id.getCheckCodeText);
        TestApp.until(() -> TestApp.texts(bind).contains("验证码已发送"));
        // the code is on its way: the number is kept and locked while the countdown runs
        assertFalse(phone.isFocusable());
        // The number is kept under the preference key "registerPhone".
        assertEquals("13900139000", SharedPreUtil.getInstance().getValByKeyFromShared("registerPhone"));
        ((EditText) bind.findViewById(R.id.checkCodeEdit)).setText("6666");
        TestApp.click(bind, R.id.nextText);
        Intent pwStep = shadowOf(bind).getNextStartedActivity();
        // The code is passed to the password step as key1.
        assertEquals("6666", pwStep.getStringExtra("key1"));

        ReplaceBindPhoneNextActivity pw = Robolectric.buildActivity(ReplaceBindPhoneNextActivity.class, pwStep).setup().get();
        ((EditText) pw.findViewById(R.id.pwEdit)).setText("newpw1");
        ((EditText) pw.findViewById(R.id.pwRepeatEdit)).setText("newpw1");
        TestApp.click(pw, R.id.registerButton);
        TestApp.until(() -> TestApp.texts(pw).contains("绑定成功"));
        assertEquals("13900139000", SharedPreUtil.getInstance().getLoginPhone());
        // After binding, the new phone is stored along with the SHA-256 hex of the new password.
        assertEquals(URLManager.sha256Hex("newpw1"), SharedPreUtil.getInstance().getLoginPw());
    }

    /** 我的下载: a downloaded audio shows as a row; its 删除 takes the row and the file away. */
    @Test
    public void deletingADownloadedAudioRemovesItsFile() throws Exception {
        TestApp.start("src/test/resources/backend");
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // The file name is DESUtil-encrypted text. The screen lists the file by decrypting the
        // name, which is why its row shows "胎教故事".
        File audio = new File(app.getExternalFilesDir(app.AUDIO_SAVE_PATH), DESUtil.strEncryptText("第3期_胎教故事_2024-05-01_03:20_1.2M"));
        // An empty file is enough for the screen to list it.
        new FileOutputStream(audio).close();
        AudioDownLoadActivity a = Robolectric.buildActivity(AudioDownLoadActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // The RecyclerView is laid out by hand so it creates its rows. This is repeated after the
        // deletion so the empty state gets drawn.
        rows.layout(0, 0, 480, 800);
        assertTrue(TestApp.texts(a), TestApp.texts(a).contains("胎教故事"));
        TestApp.tap(a, "删除");
        // Idling the looper for 600 ms lets delayed work after the tap run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        rows.layout(0, 0, 480, 800);
        assertTrue(TestApp.texts(a), TestApp.texts(a).contains("还没有下载的音频"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the row also removes the file from storage.
        assertFalse(audio.exists());
    }
}
