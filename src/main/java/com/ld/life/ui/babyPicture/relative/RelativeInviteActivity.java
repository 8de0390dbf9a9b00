package com.ld.life.ui.babyPicture.relative;

import android.os.Bundle;
import android.text.TextUtils;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * Invites relatives to a baby's album. Extras: "key0" baby id, "key1" invite text, "key2" invite
 * brief, "key3" whether the user only follows this baby. Shows the invite text and the baby's
 * relatives.
 */
public class RelativeInviteActivity extends PlainDataActivity {

    private String babyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_relative_invite);
        babyId = getKey(0);
        if (!TextUtils.isEmpty(getKey(1))) {
            addTopLine(getKey(1));
        }
        if (!TextUtils.isEmpty(getKey(2))) {
            addTopLine(getKey(2));
        }
        loadPlain(URLManager.getInstance().getURLDiaryBabyRelativeInviteList(appContext.getToken(), babyId));
    }
}
