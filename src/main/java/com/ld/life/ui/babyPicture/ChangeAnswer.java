/*
 * Turns the backend's reply to a change request into either the subclass's ok() or a toast,
 * reading the reply's "code" as a string so that only "0" counts as success. Each instance wraps
 * the Activity that sent the request, so ok() is skipped once that screen is finishing.
 */
package com.ld.life.ui.babyPicture;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.volley.StringCallBack;

/**
 * A change's answer: code 0 goes on with ok() while the screen is open, anything else shows its message.
 */
public abstract class ChangeAnswer implements StringCallBack {
    private final Activity activity;

    public ChangeAnswer(Activity activity) {
        this.activity = activity;
    }

    public abstract void ok();

    @Override
    public void getStringData(String str) {
        JsonElement answer = PlainDataActivity.decodeAnswer(str);
        if (answer != null && answer.isJsonObject() && "0".equals(PlainDataActivity.getItemString(answer.getAsJsonObject(), "code"))) {
            if (!activity.isFinishing()) ok();
        } else {
            // A reply that is not a JSON object has no message, so it falls back to the generic
            // save-failure text, as an empty "msg" does.
            String msg = answer != null && answer.isJsonObject() ? PlainDataActivity.getItemString(answer.getAsJsonObject(), "msg") : "";
            JUtils.Toast(msg.length() == 0 ? activity.getString(R.string.content_save_fail) : msg);
        }
    }

    @Override
    public void getBimtapData(Bitmap bitmap) {
    }

    @Override
    public void errorMsg(String msg) {
        // The transport's own error text is dropped, and the user always sees the generic
        // load-failure string.
        JUtils.Toast(activity.getString(R.string.content_load_fail));
    }
}
