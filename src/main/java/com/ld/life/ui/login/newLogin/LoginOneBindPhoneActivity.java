package com.ld.life.ui.login.newLogin;

import com.ld.life.ui.me.ReplaceBindPhoneActivity;

/**
 * 绑定手机号: a user signed in without a phone binds one here, by phone number and check code,
 * on the bind-phone page.
 */
public class LoginOneBindPhoneActivity extends ReplaceBindPhoneActivity {
}
