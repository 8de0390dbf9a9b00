package com.ld.life.ui.me;

/**
 * 注销账户: the feedback page (key0 title, key1 url) whose bar button opens the account
 * cancellation popup (MeFeedBackActivity.getPopWin) instead of the web tools.
 */
public class DeleteAccountActivity extends MeFeedBackActivity {

    @Override
    public void barRight() {
        getPopWin(barRight);
    }
}
