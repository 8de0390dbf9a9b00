package com.ld.life.ui.babyPicture.picCreate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Writes a post for a baby's album with the pictures picked before (kept in PicUploadImageListJson).
 * Extra "key0" is the baby id. While it is open, appContext.isPicCreate tells the album that
 * picker results are this screen's. An unsent text stays as a draft.
 */
public class TopicCreatePictureActivity extends PlainDataActivity {

    private String babyId;
    private EditText contentEdit;
    private boolean isSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext.isPicCreate = true;
        barTitle.setText(R.string.content_create_pic);
        babyId = getKey(0);
        View editView = View.inflate(this, R.layout.topic_create_picture, null);
        topLinear.addView(editView);
        contentEdit = editView.findViewById(R.id.contentEdit);
        contentEdit.setText(SharedPreUtil.getInstance().getPicUploadContent());
        barRight.setVisibility(View.VISIBLE);
        barRightText.setText(R.string.content_send);
        barRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        String json = SharedPreUtil.getInstance().getPicUploadImageListJson();
        if (!TextUtils.isEmpty(json)) {
            List<String> list = appContext.gson.fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (list != null) {
                for (String path : list) {
                    addLine(path.substring(path.lastIndexOf('/') + 1), null);
                }
            }
        }
    }

    public void send() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            JUtils.Toast(getString(R.string.content_create_pic_empty));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userid", appContext.getToken());
        map.put("babyid", babyId);
        map.put("content", content);
        barRight.setEnabled(false);
        VolleyUtils.getInstance().postContent(URLManager.getInstance().getURLDiaryBabyPictureSend(), appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String str) {
                barRight.setEnabled(true);
                JsonElement answer = decodeAnswer(str);
                if (answer != null && answer.isJsonObject() && "0".equals(getItemString(answer.getAsJsonObject(), "code"))) {
                    isSend = true;
                    SharedPreUtil.getInstance().setPicIsUpload("0");
                    SharedPreUtil.getInstance().setPicUploadImageListJson("");
                    SharedPreUtil.getInstance().setPicUploadContent("");
                    JUtils.Toast(getString(R.string.content_send_ok));
                    finish();
                } else {
                    String msg = answer != null && answer.isJsonObject() ? getItemString(answer.getAsJsonObject(), "msg") : "";
                    JUtils.Toast(TextUtils.isEmpty(msg) ? getString(R.string.content_send_fail) : msg);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
                barRight.setEnabled(true);
                JUtils.Toast(TextUtils.isEmpty(msg) ? getString(R.string.content_send_fail) : msg);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isSend && isFinishing()) {
            SharedPreUtil.getInstance().setPicUploadContent(contentEdit.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        appContext.isPicCreate = false;
        super.onDestroy();
    }
}
