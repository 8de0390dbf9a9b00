package com.ld.life.ui.me;

/**
 * 注销账户: the feedback page (key0 title, key1 url) holds the account cancellation in its bar
 * menu, so this screen is that page under the name AppContext.goToZhuXiao opens.
 */
public class DeleteAccountActivity extends MeFeedBackActivity {
}
