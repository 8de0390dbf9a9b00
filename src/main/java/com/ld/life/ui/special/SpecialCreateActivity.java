/*
 * Runs the special topic editor. The stored image JSON in SharedPreUtil is the one source of the
 * chosen pictures: the picker broadcast merges into it, and showImages rebuilds imageList and the
 * name strip from it. send checks login and text, disables the send button and starts upLoadImage.
 * upLoadImage uploads pictures one at a time by calling itself from each success, then hands over
 * to sendSpecial. Every failure path turns the button back on. onPause saves the text fields as a
 * draft when the screen closes unsent.
 */
package com.ld.life.ui.special;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Writes a special topic: title, content, a category and the pictures the picker sends back
 * (kept in SpecialUploadImageListJson). Sending uploads each picture (getURLShopSpecialImageLoad),
 * then the topic with the uploaded paths. Leaving keeps the text as a draft (SpecialIsUpload "1");
 * a sent topic clears it.
 */
public class SpecialCreateActivity extends BaseActivity {

    /**
     * This caps the total number of pictures. The picker is asked only for the slots left: with 6
     * chosen it may return at most 3.
     */
    private static final int MAX_COUNT = 9;

    @BindView(R.id.leftText)
    TextView leftText;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.titleEdit)
    EditText titleEdit;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.contentCountText)
    TextView contentCountText;
    @BindView(R.id.cateLinear)
    LinearLayout cateLinear;
    @BindView(R.id.addImageRel)
    RelativeLayout addImageRel;
    @BindView(R.id.cateClearLinear)
    LinearLayout cateClearLinear;
    @BindView(R.id.cateText)
    TextView cateText;

    /**
     * An empty string means no category. It is sent as is in "cateid" and also decides whether
     * cateClearLinear shows.
     */
    private String cateId = "";
    /**
     * Set only after a successful send, so that onPause does not save a draft.
     */
    private boolean isSend;
    /**
     * Local file paths mirroring the stored image JSON. Its order is the upload order.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Upload results in the same order as imageList. Its size is also the index of the next
     * picture to upload.
     */
    private ArrayList<UploadImageItem> uploadImageItemsList = new ArrayList<>();
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_create);
        // Binding must come before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData();
        initBroadcast();
    }

    /**
     * 注册一个接收从图片选择放回来的广播
     */
    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // The receiver gets only broadcasts with this action, the one the picker sends its result
        // under.
        intentFilter.addAction("com.melvozo.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // dataStr is a JSON array of file paths. An empty or unparseable value is ignored.
            String dataStr = intent.getStringExtra("dataStr");
            if (TextUtils.isEmpty(dataStr)) return;
            List<String> picked = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (picked == null) return;
            // the picker starts empty: its pictures join those already chosen
            ArrayList<String> all = new ArrayList<>(imageList);
            all.addAll(picked);
            // The merged list is saved first, and showImages then re-reads it. Example: 2 chosen
            // and 3 picked saves 5 paths. A path picked again is kept twice.
            SharedPreUtil.getInstance().setSpecialUploadImageListJson(appContext.gson.toJson(all));
            showImages();
        }
    }

    public void initData() {
        titleText.setText(R.string.content_special_create);
        // The counter shows the untrimmed length after every change. This includes a restored
        // draft, because setText also fires the watcher.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                contentCountText.setText(String.valueOf(s.length()));
            }
        });
        // Text and category come back only when the draft flag is "1". Pictures do not depend on
        // this flag, because showImages always reads the stored image JSON.
        if ("1".equals(SharedPreUtil.getInstance().getSpecialIsUpload())) {
            titleEdit.setText(SharedPreUtil.getInstance().getSpecialUploadTitle());
            contentEdit.setText(SharedPreUtil.getInstance().getSpecialUploadContent());
            cateId = SharedPreUtil.getInstance().getSpecialUploadCateId();
            cateText.setText(SharedPreUtil.getInstance().getSpecialUploadCateName());
        }
        cateClearLinear.setVisibility(TextUtils.isEmpty(cateId) ? View.GONE : View.VISIBLE);
        // addImageRel and cateClearLinear are not in the @OnClick list, so they are routed here to
        // the same onViewClicked switch.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        addImageRel.setOnClickListener(clickListener);
        cateClearLinear.setOnClickListener(clickListener);
        showImages();
    }

    public void showImages() {
        // Both the strip and imageList are cleared before re-reading, so an empty or unparseable
        // JSON leaves no pictures at all.
        scrollLinear.removeAllViews();
        imageList.clear();
        String json = SharedPreUtil.getInstance().getSpecialUploadImageListJson();
        if (TextUtils.isEmpty(json)) return;
        List<String> list = appContext.gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (list == null) return;
        imageList.addAll(list);
        for (String path : list) {
            TextView textView = new TextView(this);
            // Only the file name is shown: "/a/b/c.jpg" becomes "c.jpg". A path with no '/' gives
            // -1 + 1 = 0 and shows whole.
            textView.setText(path.substring(path.lastIndexOf('/') + 1));
            textView.setPadding(10, 0, 10, 0);
            scrollLinear.addView(textView);
        }
    }

    @OnClick({R.id.leftText, R.id.rightText, R.id.cateLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftText:
                finish();
                break;
            case R.id.rightText:
                send();
                break;
            case R.id.cateLinear:
                loadNetCate();
                break;
            case R.id.addImageRel:
                // At 9 pictures the picker is not opened.
                if (imageList.size() >= MAX_COUNT) {
                    JUtils.Toast(getString(R.string.content_create_pic_full));
                    break;
                }
                PictureSelect.getInstance()
                        .setMoreSelect(true)
                        .setCrop(false)
                        .setFileType(1)
                        .setFileMaxCount(MAX_COUNT - imageList.size())
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                        .setFileGifType(0)
                        .start(this);
                break;
            case R.id.cateClearLinear:
                // Clearing restores the "choose" hint and hides the clear button, so the next send
                // carries an empty cateid.
                cateId = "";
                cateText.setText(R.string.content_cate_choose);
                cateClearLinear.setVisibility(View.GONE);
                break;
        }
    }

    public void loadNetCate() {
        VolleyUtils.getInstance().okGetRequestMethod(URLManager.getInstance().getURLShopSpecialCate(), new StringCallBack() {
            @Override
            public void getStringData(String str) {
                JsonElement data = PlainDataActivity.decode(str);
                // A response that arrives after the screen starts finishing shows no dialog. Data
                // that is null or not an array also does nothing.
                if (isFinishing() || data == null || !data.isJsonArray()) return;
                final List<String> ids = new ArrayList<>();
                final List<String> names = new ArrayList<>();
                JsonArray array = data.getAsJsonArray();
                for (JsonElement element : array) {
                    if (!element.isJsonObject()) continue;
                    JsonObject item = element.getAsJsonObject();
                    String name = PlainDataActivity.getItemString(item, "name");
                    // Entries without a name are skipped for both lists, so ids and names keep the
                    // same index.
                    if (TextUtils.isEmpty(name)) continue;
                    ids.add(PlainDataActivity.getItemString(item, "id"));
                    names.add(name);
                }
                new AlertDialog.Builder(SpecialCreateActivity.this)
                        .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's index is valid in both lists because they were
                                // filled together.
                                cateId = ids.get(which);
                                cateText.setText(names.get(which));
                                cateClearLinear.setVisibility(View.VISIBLE);
                            }
                        }).show();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
                if (!isFinishing()) {
                    JUtils.Toast(TextUtils.isEmpty(msg) ? getString(R.string.content_load_fail) : msg);
                }
            }
        });
    }

    public void send() {
        // A user who is not logged in goes to login; nothing is uploaded and the draft is
        // untouched.
        if (!appContext.isLogin()) {
            appContext.goToLogin(this);
            return;
        }
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // Trimming makes whitespace-only text count as empty.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            JUtils.Toast(getString(R.string.content_special_create_empty));
            return;
        }
        // Disabling the button stops a second send while uploads run. Each error path enables it
        // again.
        rightText.setEnabled(false);
        // Clearing the results makes a retry upload every picture again, from the first.
        uploadImageItemsList.clear();
        upLoadImage();
    }

    /**
     * 依次上传图片，全部上传后发布
     */
    public void upLoadImage() {
        // With no pictures this sends at once. With 3 pictures, indexes 0, 1 and 2 upload, then 3
        // ≥ 3 leads to sendSpecial.
        if (uploadImageItemsList.size() >= imageList.size()) {
            sendSpecial();
            return;
        }
        String url = URLManager.getInstance().getURLShopSpecialImageLoad(appContext.getToken());
        // The count of finished uploads picks the next file.
        VolleyUtils.getInstance().uploadImage(url, new File(imageList.get(uploadImageItemsList.size())), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                ArrayList<UploadImageItem> listImageItem = null;
                if (encryptionMain != null && encryptionMain.getCode() == 0) {
                    listImageItem = appContext.gson.fromJson(DESUtil.decryptText(encryptionMain.getData()), new TypeToken<ArrayList<UploadImageItem>>() {
                    }.getType());
                }
                // Any failed picture stops the chain. The server's msg is shown, or "上传失败" when it
                // is empty.
                if (listImageItem == null || listImageItem.isEmpty()) {
                    rightText.setEnabled(true);
                    String msg = encryptionMain == null ? "" : encryptionMain.getMsg();
                    JUtils.Toast(TextUtils.isEmpty(msg) ? "上传失败" : msg);
                    return;
                }
                // Only the first returned item is kept for each picture.
                uploadImageItemsList.add(listImageItem.get(0));
                upLoadImage();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
                rightText.setEnabled(true);
                JUtils.Toast("图片上传异常");
            }
        });
    }

    public void sendSpecial() {
        // The text is read again here, after the uploads, so edits made while uploading are what
        // gets sent.
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        ArrayList<String> pathList = new ArrayList<>();
        for (UploadImageItem item : uploadImageItemsList) {
            pathList.add(item.getPath());
        }
        HashMap<String, Object> map = new HashMap<>();
        // The user is identified by the token in the "userid" field.
        map.put("userid", appContext.getToken());
        map.put("title", title);
        map.put("content", content);
        map.put("cateid", cateId);
        // The paths go in upload order. With no pictures this is an empty list.
        map.put("images", pathList);
        VolleyUtils.getInstance().postContent(URLManager.getInstance().getURLShopSpecialSend(), appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String str) {
                rightText.setEnabled(true);
                JsonElement answer = PlainDataActivity.decodeAnswer(str);
                // Success needs the decoded answer to be an object whose code reads "0".
                if (answer != null && answer.isJsonObject() && "0".equals(PlainDataActivity.getItemString(answer.getAsJsonObject(), "code"))) {
                    // isSend is set before finish so onPause skips the draft. Flag "0" stops the
                    // next visit from restoring the old text, and the picture JSON is emptied.
                    isSend = true;
                    SharedPreUtil.getInstance().setSpecialIsUpload("0");
                    SharedPreUtil.getInstance().setSpecialUploadImageListJson("");
                    JUtils.Toast(getString(R.string.content_send_ok));
                    finish();
                } else {
                    String msg = answer != null && answer.isJsonObject() ? PlainDataActivity.getItemString(answer.getAsJsonObject(), "msg") : "";
                    JUtils.Toast(TextUtils.isEmpty(msg) ? getString(R.string.content_send_fail) : msg);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
                rightText.setEnabled(true);
                JUtils.Toast(TextUtils.isEmpty(msg) ? getString(R.string.content_send_fail) : msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsent text stays as a draft for the next visit.
        if (!isSend && isFinishing()) {
            SharedPreUtil.getInstance().setSpecialIsUpload("1");
            SharedPreUtil.getInstance().setSpecialUploadTitle(titleEdit.getText().toString());
            SharedPreUtil.getInstance().setSpecialUploadContent(contentEdit.getText().toString());
            SharedPreUtil.getInstance().setSpecialUploadCateId(cateId);
            SharedPreUtil.getInstance().setSpecialUploadCateName(cateText.getText().toString());
        }
    }
}
