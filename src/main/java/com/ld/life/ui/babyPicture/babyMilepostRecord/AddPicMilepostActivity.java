package com.ld.life.ui.babyPicture.babyMilepostRecord;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.babyPicture.picCreate.TopicCreatePictureActivity;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.util.SharedPreUtil;
import com.melvozo.select.main.PictureSelect;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a milestone for a baby: shows the suggested milestones. A tap makes one the title of the
 * picture post (PicUploadTitle) and leads on as the album's own add flow does: to the post when
 * pictures are already picked, else to the picker, whose result the album hands to the post.
 * Extra "key0" is the baby id.
 */
public class AddPicMilepostActivity extends PlainDataActivity {

    private String babyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_milepost_add);
        babyId = getKey(0);
        hintText.setText(R.string.content_loading);
        URLManager.getInstance().loadNetMilepost(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                if (!isFinishing()) {
                    showPlain(data);
                }
            }

            @Override
            public void error(String data) {
                if (!isFinishing()) {
                    hintText.setText(TextUtils.isEmpty(data) ? getString(R.string.content_load_fail) : data);
                }
            }
        });
    }

    @Override
    public void onItemClick(JsonObject item) {
        SharedPreUtil.getInstance().setPicUploadTitle(itemText(item));
        if (SharedPreUtil.getInstance().getPicIsUpload().equals("1")) {
            appContext.startActivity(TopicCreatePictureActivity.class, this, 1, new String[]{babyId});
        } else {
            EventBus.getDefault().post(new MessageEvent(560, babyId));
            PictureSelect.getInstance()
                    .setMoreSelect(true)
                    .setCrop(false)
                    .setFileType(0)
                    .setFileMaxCount(9)
                    .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                    .setFlagSource("babyPicCreate")
                    .setFileGifType(0).start(this);
        }
        finish();
    }
}
