/*
 * Exercises phone-and-password login, registration, password reset and the start screen's login
 * choices. The login helper fills phone, password and agreement, then clicks the login button.
 * Against a backend built from a resource folder, a successful login stores the token, the phone,
 * a SHA-256 digest of the password and a baby id, then opens the main screen. A MeView built
 * before the login picks up the user without being rebuilt. A refused login keeps nothing. The
 * validation cases run with no backend and expect a hint but no "登录中" progress text. The reset
 * test reads the request log to check how an ampersand is encoded.
 */
package com.ld.life.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.login.newLogin.LoginNewActivity;
import com.ld.life.ui.me.MeView;
import com.ld.life.util.SharedPreUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The agreement is a parameter so the validation cases can leave it unchecked. Every field is
     * overwritten on each call, so repeated calls on one screen don't carry values over.
     */
    private static void login(LoginActivity login, String phone, String pw, boolean agreed) {
        ((EditText) login.findViewById(R.id.unEdit)).setText(phone);
        ((EditText) login.findViewById(R.id.pwEdit)).setText(pw);
        ((CheckBox) login.findViewById(R.id.argeexieyi)).setChecked(agreed);
        TestApp.click(login, R.id.loginText);
    }

    @Test
    public void phoneAndPasswordLoginStoresTheUserAndTheMeTabShowsIt() throws Exception {
        TestApp.start("src/test/resources/backend-me");
        // Status "0" is stored before MeView is built, so the tab starts from that state.
        SharedPreUtil.getInstance().setPregUserStatus("0");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeView me = new MeView(host);
        host.setContentView(me);
        // Waiting for the logged-out hint confirms the tab has drawn its initial state. Any later
        // change can then only come from the login.
        TestApp.until(() -> me.findViewById(R.id.userHintText).getVisibility() == View.VISIBLE);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, "13800138000", "secret1", true);
        // The login screen finishes only after the backend accepts. Polling isFinishing waits out
        // the network call.
        TestApp.until(login::isFinishing);
        // The token must match in both places: the in-memory AppContext.TOKEN and the stored
        // preference.
        assertEquals("1001", AppContext.TOKEN);
        assertEquals("1001", SharedPreUtil.getInstance().getToken());
        assertEquals("13800138000", SharedPreUtil.getInstance().getLoginPhone());
        // an account older than three hours: its baby is taken over and the main screen opened
        assertEquals("7", SharedPreUtil.getInstance().getBabyDefaultId());
        // The main screen is started through the application context, so the application's shadow,
        // not the login activity's, holds the intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        TextView name = me.findViewById(R.id.nameText);
        // MeView is registered on the process-wide default EventBus, which is how it updates
        // without being rebuilt. It is unregistered at the end so later tests don't deliver events
        // to it.
        TestApp.until(() -> "小米妈妈".contentEquals(name.getText()));
        assertEquals(View.GONE, me.findViewById(R.id.userHintText).getVisibility());
        assertEquals("5", ((TextView) me.findViewById(R.id.zanCountText)).getText().toString());
        // The crown stays hidden because this user is not shown as VIP.
        assertEquals(View.GONE, me.findViewById(R.id.crownImage).getVisibility());
        EventBus.getDefault().unregister(me);
    }

    @Test
    public void loginKeepsADigestOfThePasswordNotThePassword() throws Exception {
        TestApp.start("src/test/resources/backend-me");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, "13800138000", "secret1", true);
        TestApp.until(login::isFinishing);
        // Only the hex SHA-256 of "secret1" may be stored, never the typed text.
        assertEquals(URLManager.sha256Hex("secret1"), SharedPreUtil.getInstance().getLoginPw());
    }

    @Test
    public void loginChecksPhonePasswordAndAgreementBeforeSending() {
        // No backend is started: every case must be rejected before any request is sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds a phone, a password and the expected hint. The rows cover a 10-digit
        // phone, an 11-digit phone starting with 2, 5- and 17-character passwords, and valid input
        // with the agreement unchecked. All run unchecked, so the phone and password checks come
        // before the agreement check.
        String[][] cases = {
                {"1380013800", "secret1", "请正确填写电话号"},
                {"23800138000", "secret1", "请正确填写电话号"},
                {"13800138000", "12345", "请输入6-16位密码"},
                {"13800138000", "12345678901234567", "请输入6-16位密码"},
                {"13800138000", "secret1", "请勾选我已同意"},
        };
        for (String[] c : cases) {
            login(login, c[0], c[1], false);
            String shown = TestApp.texts(login);
            // The whole screen text is the failure message, so a failing case shows what was
            // actually displayed.
            assertTrue(shown, shown.contains(c[2]));
            assertFalse(shown, shown.contains("登录中"));
        }
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndStoresNothing() throws Exception {
        // This backend refuses the login with a server message, which must reach the screen.
        TestApp.start("src/test/resources/backend-me-denied");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, "13800138000", "secret1", true);
        TestApp.until(() -> TestApp.texts(login).contains("密码错误"));
        assertFalse(login.isFinishing());
        // After a refusal, the token and password are empty strings, not null.
        assertEquals("", AppContext.TOKEN);
        assertEquals("", SharedPreUtil.getInstance().getToken());
        assertEquals("", SharedPreUtil.getInstance().getLoginPw());
    }

    @Test
    public void registerAndPasswordResetCheckTheirFields() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.phoneEdit)).setText("1380013800");
        // The phone is validated when a code is requested. At "next", the agreement is checked
        // before the code, even with the 10-digit phone still in the field.
        TestApp.click(register, R.id.getCheckCodeText);
        assertTrue(TestApp.texts(register).contains("请正确填写电话号"));
        TestApp.click(register, R.id.nextText);
        assertTrue(TestApp.texts(register).contains("请勾选"));
        ((CheckBox) register.findViewById(R.id.argeexieyi)).setChecked(true);
        TestApp.click(register, R.id.nextText);
        assertTrue(TestApp.texts(register).contains("请填写验证码"));
        ((EditText) register.findViewById(R.id.phoneEdit)).setText("13800138000");
        ((EditText) register.findViewById(R.id.checkCodeEdit)).setText("1234");
        TestApp.click(register, R.id.nextText);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterNextActivity.class.getName(), next.getComponent().getClassName());
        // The phone travels as key0 and the code as key1 into the password step.
        assertEquals("13800138000", next.getStringExtra("key0"));
        assertEquals("1234", next.getStringExtra("key1"));

        RegisterNextActivity pw = Robolectric.buildActivity(RegisterNextActivity.class, next).setup().get();
        // Registration allows 6–12 characters, unlike login's 6–16. The rows cover a short
        // password, a short repeat and a mismatch, and none may reach "注册中".
        String[][] cases = {{"12345", "123456", "请输入6-12位密码"}, {"123456", "12345", "重复密码"}, {"123456", "1234567", "密码不相同"}};
        for (String[] c : cases) {
            ((EditText) pw.findViewById(R.id.pwEdit)).setText(c[0]);
            ((EditText) pw.findViewById(R.id.pwRepeatEdit)).setText(c[1]);
            TestApp.click(pw, R.id.registerButton);
            String shown = TestApp.texts(pw);
            assertTrue(shown, shown.contains(c[2]) && !shown.contains("注册中"));
        }

        ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
        // Each row fills phone, code, password and repeat in the order of the ids, then gives the
        // expected hint. All four fields are rewritten every round, so no earlier value lingers.
        String[][] resets = {{"1380013800", "1234", "123456", "123456", "请正确填写手机号"}, {"13800138000", "", "123456", "123456", "请填写验证码"},
                {"13800138000", "1234", "12345", "12345", "请输入6-12位密码"}, {"13800138000", "1234", "123456", "1234567", "密码不相同"}};
        for (String[] c : resets) {
            int[] ids = {R.id.phoneEdit, R.id.checkCodeEdit, R.id.pwEdit, R.id.pwRepeatEdit};
            for (int i = 0; i < 4; i++) ((EditText) forget.findViewById(ids[i])).setText(c[i]);
            TestApp.click(forget, R.id.submitText);
            assertTrue(TestApp.texts(forget).contains(c[4]));
        }
    }

    @Test
    public void passwordResetSendsAPasswordWithAnAmpersandWhole() throws Exception {
        TestApp.start("src/test/resources/backend-me");
        ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
        int[] ids = {R.id.phoneEdit, R.id.checkCodeEdit, R.id.pwEdit, R.id.pwRepeatEdit};
        String[] typed = {"13800138000", "1234", "ab&cd12", "ab&cd12"};
        for (int i = 0; i < 4; i++) ((EditText) forget.findViewById(ids[i])).setText(typed[i]);
        TestApp.click(forget, R.id.submitText);
        // The reset is sent asynchronously, so the test waits until its path shows up in the
        // backend's request log.
        TestApp.until(() -> TestApp.log().contains("/user/forgotpwd"));
        // The ampersand must be percent-encoded as %26 so the form body keeps "ab&cd12" as one
        // value. The trailing & shows another field follows.
        assertTrue(TestApp.log(), TestApp.log().contains("pwd=ab%26cd12&cnfpwd=ab%26cd12&"));
    }

    @Test
    public void wechatLoginFailsThroughTheStandInAndThePhoneLoginIsTheWayIn() {
        LoginNewActivity start = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The agreement is checked first, before any WeChat attempt.
        TestApp.click(start, R.id.submitText);
        assertTrue(TestApp.texts(start).contains("请勾选"));
        ((CheckBox) start.findViewById(R.id.argeexieyi)).setChecked(true);
        TestApp.click(start, R.id.submitText);
        // The WeChat attempt ends in the toast, with no progress text and no stored token.
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(TestApp.texts(start).contains("登录中"));
        assertEquals("", SharedPreUtil.getInstance().getToken());

        TestApp.click(start, R.id.moreLoginText);
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing phone login from the "more" popup must dismiss the popup and start
        // LoginActivity.
        TestApp.click(more.getContentView().findViewById(R.id.phoneLoginText));
        assertFalse(more.isShowing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
