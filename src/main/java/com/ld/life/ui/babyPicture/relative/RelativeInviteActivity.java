/*
 * Shows the invite texts and an invite line, loads the album detail for the invite link and code,
 * and lists the baby's relatives through loadPlain. invite shares only once both detail values are
 * known, and otherwise requests them again.
 */
package com.ld.life.ui.babyPicture.relative;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.babyPic.baby.babyDetail.BabyDetail;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.share.Share;
import com.ld.life.app.DeviceManager;
import com.ld.life.ui.babyPicture.relative.power.RelationActivity;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

/**
 * Invites relatives to a baby's album. Extras: "key0" baby id, "key1" invite text, "key2" invite
 * brief, "key3" whether the user only follows this baby ("1"). The invite line shares those texts
 * with the baby's invite link (getURLDiaryBabyInviteShare, url and code from the baby's album
 * detail) for another relative ("3"; "1" and "2" are the mother and father rows of the album).
 * Below are the baby's relatives; a tap opens their rights unless the user only follows the baby.
 */
public class RelativeInviteActivity extends PlainDataActivity {

    private String babyId;
    private String inviteUrl;
    /**
     * inviteUrl and inviteCode stay null until loadNetBabyDetail reads a detail with code 0.
     */
    private String inviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_relative_invite);
        babyId = getKey(0);
        // Each of the two text lines appears only when its extra is non-empty; invite uses the
        // same texts as the share title and brief.
        if (!TextUtils.isEmpty(getKey(1))) {
            addTopLine(getKey(1));
        }
        if (!TextUtils.isEmpty(getKey(2))) {
            addTopLine(getKey(2));
        }
        addTopLine(getString(R.string.content_relative_invite_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invite(v, "3");
            }
        });
        // Started at once so the link is usually ready by the first tap.
        loadNetBabyDetail();
        loadPlain(URLManager.getInstance().getURLDiaryBabyRelativeInviteList(appContext.getToken(), babyId));
    }

    public void loadNetBabyDetail() {
        VolleyUtils.getInstance().okGetRequestMethod(URLManager.getInstance().getURLDiaryBabyDetail(appContext.getToken(), babyId), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain encryptionMain = appContext.fromJson(result, EncryptionMain.class);
                // A failed or rejected answer leaves both fields as they were; invite asks again.
                if (encryptionMain == null || encryptionMain.getCode() != 0) {
                    return;
                }
                BabyDetail babyDetail = appContext.fromJson(DESUtil.decryptText(encryptionMain.getData()), BabyDetail.class);
                if (babyDetail != null) {
                    inviteUrl = babyDetail.getInviteurl();
                    inviteCode = babyDetail.getInvitecode();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
            }
        });
    }

    public void invite(View view, String relationid) {
        // While either value is missing, a tap only shows a wait message and starts another detail
        // request; the user must tap again.
        if (StringUtils.isEmpty(inviteUrl) || StringUtils.isEmpty(inviteCode)) {
            JUtils.Toast("加载数据，请稍等");
            loadNetBabyDetail();
            return;
        }
        // The stored invite URL is URL-decoded before it goes into the share link, together with
        // the token, baby id, client id, code and relation id.
        String url = URLManager.getInstance().getURLDiaryBabyInviteShare(StringUtils.getURLDecoder(inviteUrl), appContext.getToken(), babyId, DeviceManager.getInstance().getCilentID(), inviteCode, relationid);
        Share.getInstance().setAllData(this, appContext, getKey(1), getKey(2), url, null);
        Share.getInstance().setHiddenJubao();
        Share.getInstance().setHiddenQq();
        Share.getInstance().getPopupWindow(view);
    }

    @Override
    public String itemText(JsonObject item) {
        // Joins rname and nickname and trims the result, e.g. "" and "Lily" give "Lily"; when both
        // are empty the base text is used.
        String text = (getItemString(item, "rname") + " " + getItemString(item, "nickname")).trim();
        return text.length() == 0 ? super.itemText(item) : text;
    }

    @Override
    public void onItemClick(JsonObject item) {
        // Every row opens the same RelationActivity for the whole baby, not a screen for the
        // tapped relative.
        if ("1".equals(getKey(3))) {
            return;
        }
        appContext.startActivity(RelationActivity.class, this, babyId);
    }
}
