/*
 * Composes a baby album post from text and local pictures or videos, then sends it in two stages.
 * onCreate rebuilds the draft from SharedPreUtil, lists saved files through addFile, registers
 * localReceiver for picker results and requests the post serial. send checks the text and serial,
 * then upLoadFile uploads fileList one file at a time, using flag as its cursor and collecting
 * server paths in uploadPathList. After the last file, sendPost posts the JSON body. Draft fields
 * are blanked only after the server accepts the post.
 */
package com.ld.life.ui.babyPicture.picCreate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.bean.circleCreatePostId.PostIdMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.OkHttpUpLoadPercentCallBack;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Writes a post for a baby's album with the pictures picked before (kept in PicUploadImageListJson)
 * and those added here. Extra "key0" is the baby id. While it is open, appContext.isPicCreate tells
 * the album that picker results are this screen's. The post's serial (getURLDiaryBabyPictureId) is
 * fetched on opening; sending uploads each file, then sends the text with the uploaded paths. An
 * unsent post stays as a draft (PicUploadContent, PicUploadTitle, PicUploadTime, PicUploadSeeRange,
 * PicUploadFileType).
 */
public class TopicCreatePictureActivity extends PlainDataActivity {

    /**
     * Upper bound on listed files. selectImage asks the picker for at most MAX_COUNT minus the
     * files already listed (7 listed gives 2), and localReceiver drops paths past the limit.
     */
    private static final int MAX_COUNT = 9;

    private String babyId;
    private EditText contentEdit;
    /**
     * Set only after the server accepts the post; onPause reads it so a sent post's text is not
     * saved back as a draft.
     */
    private boolean isSend;
    /**
     * Null until loadNetPostId gets code 0; send will not start uploads while it is null, because
     * the video upload URLs and the post both carry it.
     */
    private String savedPostID;
    /**
     * Local paths in the order they are shown and uploaded; localReceiver writes the whole list to
     * PicUploadImageListJson after each pick.
     */
    private ArrayList<String> fileList = new ArrayList<>();
    /**
     * Server paths from the upload answers, in fileList order; a file whose answer has no path
     * adds nothing, so this can hold fewer entries than fileList.
     */
    private ArrayList<String> uploadPathList = new ArrayList<>();
    /**
     * Index of the file upLoadFile is working on; send resets it to 0, so a retry after a failure
     * uploads every file again.
     */
    private int flag;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver localReceiver;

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
        if (!TextUtils.isEmpty(SharedPreUtil.getInstance().getPicUploadTitle())) {
            addTopLine(SharedPreUtil.getInstance().getPicUploadTitle());
        }
        // The time is fixed on the first opening and stored, so reopening the draft keeps the same
        // time until a successful send blanks it.
        if (TextUtils.isEmpty(SharedPreUtil.getInstance().getPicUploadTime())) {
            SharedPreUtil.getInstance().setPicUploadTime(StringUtils.getCurrentTimeType(1));
        }
        addTopLine(SharedPreUtil.getInstance().getPicUploadTime());
        addTopLine(getString(R.string.content_create_pic_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        barRight.setVisibility(View.VISIBLE);
        barRightText.setText(R.string.content_send);
        barRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Files picked earlier are re-added through addFile, which also sets the file type again
        // from their extensions.
        String json = SharedPreUtil.getInstance().getPicUploadImageListJson();
        if (!TextUtils.isEmpty(json)) {
            List<String> list = appContext.gson.fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (list != null) {
                for (String path : list) {
                    addFile(path);
                }
            }
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts tagged with the source "babyPicCreate", which selectImage sets,
                // and carrying a non-empty path list are handled.
                if (!"babyPicCreate".equals(intent.getStringExtra("dataSource")) || StringUtils.isEmpty(intent.getStringExtra("dataStr"))) {
                    return;
                }
                List<String> list = appContext.gson.fromJson(intent.getStringExtra("dataStr"), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (list != null) {
                    for (String path : list) {
                        // Paths beyond the limit are dropped, e.g. with 8 listed and 3 picked only
                        // the first is added.
                        if (fileList.size() < MAX_COUNT) {
                            addFile(path);
                        }
                    }
                }
                SharedPreUtil.getInstance().setPicUploadImageListJson(appContext.gson.toJson(fileList));
                // PicIsUpload is set to "1" here and back to "0" only after a successful send.
                SharedPreUtil.getInstance().setPicIsUpload("1");
            }
        };
        // Listens for the action "com.melvozo.select"; onDestroy unregisters it.
        localBroadcastManager.registerReceiver(localReceiver, new IntentFilter("com.melvozo.select"));
        loadNetPostId();
    }

    /**
     * Lists a file under its last path segment, e.g. "/dcim/a.jpg" shows "a.jpg"; a path without
     * '/' shows whole, since lastIndexOf gives -1. The type is written as "0" only while none is
     * stored, so an image added after a video never turns the post back to "0".
     */
    private void addFile(String path) {
        fileList.add(path);
        addLine(path.substring(path.lastIndexOf('/') + 1), null);
        // a video among the files makes the post a video post
        if (path.toLowerCase().endsWith(".mp4")) {
            SharedPreUtil.getInstance().setPicUploadFileType("1");
        } else if (StringUtils.isEmpty(SharedPreUtil.getInstance().getPicUploadFileType())) {
            SharedPreUtil.getInstance().setPicUploadFileType("0");
        }
    }

    private void selectImage() {
        if (fileList.size() >= MAX_COUNT) {
            JUtils.Toast(getString(R.string.content_create_pic_full));
            return;
        }
        // Multi-select without cropping; the flag source set here is what localReceiver matches
        // when the paths come back.
        PictureSelect.getInstance()
                .setMoreSelect(true)
                .setCrop(false)
                .setFileType(0)
                .setFileMaxCount(MAX_COUNT - fileList.size())
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                .setFlagSource("babyPicCreate")
                .setFileGifType(0).start(this);
    }

    /**
     * The post's serial, which the video uploads and the post carry.
     */
    public void loadNetPostId() {
        // Only an answer with code 0 sets savedPostID; errors and other codes leave it unchanged,
        // and send asks again while it is null.
        VolleyUtils.getInstance().okGetRequestMethod(URLManager.getInstance().getURLDiaryBabyPictureId(), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                PostIdMain postIdMain = appContext.fromJson(result, PostIdMain.class);
                if (postIdMain != null && postIdMain.getCode() == 0) {
                    savedPostID = postIdMain.getData();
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

    public void send() {
        String content = contentEdit.getText().toString().trim();
        // Content is trimmed first, so text made only of spaces counts as empty.
        if (TextUtils.isEmpty(content)) {
            JUtils.Toast(getString(R.string.content_create_pic_empty));
            return;
        }
        // Without the serial, a new request starts and the user is asked to wait; a later tap can
        // go ahead once it has arrived.
        if (savedPostID == null) {
            loadNetPostId();
            JUtils.Toast(getString(R.string.content_create_pic_wait));
            return;
        }
        // Disabled so a second tap cannot start a parallel upload chain; uploadFail and both
        // sendPost callbacks enable it again.
        barRight.setEnabled(false);
        flag = 0;
        uploadPathList.clear();
        upLoadFile();
    }

    /**
     * Uploads fileList[flag], then the next; after the last one sends the post.
     */
    private void upLoadFile() {
        // Ends the chain; with no files listed it goes straight to sendPost with an empty pics
        // list.
        if (flag >= fileList.size()) {
            sendPost();
            return;
        }
        String filePath = fileList.get(flag);
        // The ".mp4" test, ignoring case, picks the upload URL, the upload call and the shape of
        // the answer.
        final boolean isVideo = filePath.toLowerCase().endsWith(".mp4");
        OkHttpUpLoadPercentCallBack callBack = new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain encryptionMain = appContext.fromJson(result, EncryptionMain.class);
                // An unreadable answer or a non-zero code stops the chain here; no later file is
                // uploaded and no post is sent.
                if (encryptionMain == null || encryptionMain.getCode() != 0) {
                    uploadFail(encryptionMain == null ? null : encryptionMain.getMsg());
                    return;
                }
                // The data is DES-encrypted. A video answer is one item; an image answer is a list
                // whose first item is taken.
                String data = StringUtils.isEmpty(encryptionMain.getData()) ? null : DESUtil.decryptText(encryptionMain.getData());
                UploadImageItem item = null;
                if (!StringUtils.isEmpty(data)) {
                    if (isVideo) {
                        item = appContext.fromJson(data, UploadImageItem.class);
                    } else {
                        ArrayList<UploadImageItem> list = appContext.gson.fromJson(data, new TypeToken<ArrayList<UploadImageItem>>() {
                        }.getType());
                        item = list == null || list.size() == 0 ? null : list.get(0);
                    }
                }
                // An item without a path is skipped, and the chain still moves on.
                if (item != null && !StringUtils.isEmpty(item.getPath())) {
                    uploadPathList.add(item.getPath());
                }
                // The next upload starts only from this callback, so uploads run one after another
                // and uploadPathList keeps fileList order.
                flag++;
                upLoadFile();
            }

            @Override
            public void errorMsg(String error) {
                uploadFail(error);
            }

            @Override
            public void getUploadPercent(long percent) {
            }
        };
        // Video uploads carry the post serial and token in their URL; image uploads carry only the
        // token.
        if (isVideo) {
            VolleyUtils.getInstance().uploadVideo(URLManager.getInstance().getURLDiaryBabyUploadVideo(savedPostID, appContext.getToken()), new File(filePath), callBack);
        } else {
            VolleyUtils.getInstance().uploadImage2(URLManager.getInstance().getURLDiaryBabyUploadImage(appContext.getToken()), new File(filePath), callBack);
        }
    }

    /**
     * Enables send again so the user can retry from the first file; the server message is shown
     * when there is one, otherwise a generic failure text.
     */
    private void uploadFail(String msg) {
        barRight.setEnabled(true);
        JUtils.Toast(TextUtils.isEmpty(msg) ? getString(R.string.content_send_fail) : msg);
    }

    /**
     * Posts the draft fields with uploadPathList as the "pics" array; range and type default to
     * "0" when empty.
     */
    private void sendPost() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userid", appContext.getToken());
        map.put("babyid", babyId);
        map.put("sn", savedPostID);
        map.put("content", contentEdit.getText().toString().trim());
        map.put("title", SharedPreUtil.getInstance().getPicUploadTitle());
        map.put("time", SharedPreUtil.getInstance().getPicUploadTime());
        map.put("range", StringUtils.isEmpty(SharedPreUtil.getInstance().getPicUploadSeeRange()) ? "0" : SharedPreUtil.getInstance().getPicUploadSeeRange());
        map.put("type", StringUtils.isEmpty(SharedPreUtil.getInstance().getPicUploadFileType()) ? "0" : SharedPreUtil.getInstance().getPicUploadFileType());
        map.put("pics", uploadPathList);
        VolleyUtils.getInstance().postContent(URLManager.getInstance().getURLDiaryBabyPictureSend(), appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String str) {
                barRight.setEnabled(true);
                JsonElement answer = decodeAnswer(str);
                // Success needs the decoded answer to be a JSON object whose "code" reads "0";
                // anything else shows its "msg" or a generic failure.
                if (answer != null && answer.isJsonObject() && "0".equals(getItemString(answer.getAsJsonObject(), "code"))) {
                    // Every draft field is blanked so the next opening starts empty, and isSend
                    // stops onPause from saving the text again.
                    isSend = true;
                    SharedPreUtil.getInstance().setPicIsUpload("0");
                    SharedPreUtil.getInstance().setPicUploadImageListJson("");
                    SharedPreUtil.getInstance().setPicUploadContent("");
                    SharedPreUtil.getInstance().setPicUploadTitle("");
                    SharedPreUtil.getInstance().setPicUploadTime("");
                    SharedPreUtil.getInstance().setPicUploadSeeRange("");
                    SharedPreUtil.getInstance().setPicUploadFileType("");
                    JUtils.Toast(getString(R.string.content_send_ok));
                    // the album reloads its posts
                    EventBus.getDefault().post(new MessageEvent(561));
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
        // Only a screen that is closing unsent saves its text; moving to the background saves
        // nothing, since isFinishing is then false.
        if (!isSend && isFinishing()) {
            SharedPreUtil.getInstance().setPicUploadContent(contentEdit.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        appContext.isPicCreate = false;
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        super.onDestroy();
    }
}
