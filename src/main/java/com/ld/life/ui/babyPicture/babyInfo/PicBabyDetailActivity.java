package com.ld.life.ui.babyPicture.babyInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.ui.babyPicture.ChangeAnswer;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.BaseActivity;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.OkHttpUpLoadPercentCallBack;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A baby's details in the album. Extra "key0" is the baby id; the details are shown as the
 * backend gives them. changeBgText picks a picture for the album's cover, uploads and saves it;
 * deleteText deletes the baby. The album reloads after either (events 552 and 261).
 */
public class PicBabyDetailActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.ageText)
    TextView ageText;
    @BindView(R.id.changeBgText)
    TextView changeBgText;
    @BindView(R.id.nickNameEdit)
    EditText nickNameEdit;
    @BindView(R.id.nickNameImage)
    ImageView nickNameImage;
    @BindView(R.id.sexText)
    TextView sexText;
    @BindView(R.id.sexImage)
    ImageView sexImage;
    @BindView(R.id.lunarText)
    TextView lunarText;
    @BindView(R.id.birthText)
    TextView birthText;
    @BindView(R.id.birthImage)
    ImageView birthImage;
    @BindView(R.id.birthLinear)
    LinearLayout birthLinear;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.timeImage)
    ImageView timeImage;
    @BindView(R.id.heightText)
    TextView heightText;
    @BindView(R.id.heightLinear)
    LinearLayout heightLinear;
    @BindView(R.id.weightText)
    TextView weightText;
    @BindView(R.id.weightImage)
    ImageView weightImage;
    @BindView(R.id.weightLinear)
    LinearLayout weightLinear;
    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.headBgImage)
    ImageView headBgImage;

    private String babyId;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver localReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_baby_detail);
        ButterKnife.bind(this);
        barTitle.setText(R.string.content_baby_detail);
        babyId = getIntent().getStringExtra("key0");
        loadNetBabyInfo();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!"babyBg".equals(intent.getStringExtra("dataSource")) || StringUtils.isEmpty(intent.getStringExtra("dataStr"))) {
                    return;
                }
                List<String> list = appContext.gson.fromJson(intent.getStringExtra("dataStr"), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    uploadBg(list.get(0));
                }
            }
        };
        localBroadcastManager.registerReceiver(localReceiver, new IntentFilter("com.melvozo.select"));
    }

    public void loadNetBabyInfo() {
        String url = URLManager.getInstance().getURLDiaryBabyInfo(appContext.getToken(), babyId);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                if (!isFinishing()) {
                    showBabyInfo(str);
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

    public void showBabyInfo(String str) {
        JsonElement data = PlainDataActivity.decode(str);
        if (data == null || !data.isJsonObject()) return;
        JsonObject baby = data.getAsJsonObject();
        nickNameEdit.setText(PlainDataActivity.getItemString(baby, "name"));
        ageText.setText(PlainDataActivity.getItemString(baby, "fbirthday"));
        String sex = PlainDataActivity.getItemString(baby, "sex");
        sexText.setText("1".equals(sex) ? getString(R.string.content_sex_man) : "2".equals(sex) ? getString(R.string.content_sex_woman) : getString(R.string.content_sex_no));
        birthText.setText(PlainDataActivity.getItemString(baby, "birthday"));
        lunarText.setText(PlainDataActivity.getItemString(baby, "lunar"));
        timeText.setText(PlainDataActivity.getItemString(baby, "birthtime"));
        heightText.setText(PlainDataActivity.getItemString(baby, "height"));
        weightText.setText(PlainDataActivity.getItemString(baby, "weight"));
    }

    @OnClick({R.id.barBack, R.id.headImage, R.id.changeBgText, R.id.sexText, R.id.birthLinear, R.id.timeText, R.id.heightLinear, R.id.weightLinear, R.id.deleteText, R.id.headBgImage, R.id.updateHeadImageText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.changeBgText:
                PictureSelect.getInstance()
                        .setMoreSelect(false)
                        .setCrop(false)
                        .setFileType(1)
                        .setFileMaxCount(1)
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                        .setFlagSource("babyBg")
                        .setFileGifType(0).start(this);
                break;
            case R.id.deleteText:
                deleteBaby();
                break;
        }
    }

    /**
     * Uploads the picked cover, then saves its path as the baby's album cover.
     */
    public void uploadBg(String filePath) {
        VolleyUtils.getInstance().uploadImage2(URLManager.getInstance().getURLDiaryBabyDetailBgUpload(appContext.getToken()), new File(filePath), new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain encryptionMain = appContext.fromJson(result, EncryptionMain.class);
                if (encryptionMain == null || encryptionMain.getCode() != 0 || StringUtils.isEmpty(encryptionMain.getData())) {
                    JUtils.Toast(getString(R.string.content_save_fail));
                    return;
                }
                ArrayList<UploadImageItem> list = appContext.gson.fromJson(DESUtil.decryptText(encryptionMain.getData()), new TypeToken<ArrayList<UploadImageItem>>() {
                }.getType());
                if (list == null || list.size() == 0 || StringUtils.isEmpty(list.get(0).getPath())) {
                    JUtils.Toast(getString(R.string.content_save_fail));
                    return;
                }
                saveBg(list.get(0).getPath());
            }

            @Override
            public void errorMsg(String error) {
                JUtils.Toast(getString(R.string.content_save_fail));
            }

            @Override
            public void getUploadPercent(long percent) {
            }
        });
    }

    public void saveBg(final String pic) {
        String url = URLManager.getInstance().getURLDiaryBabyDetailBgSave(appContext.getToken(), babyId, StringUtils.getURLEncoder(pic));
        VolleyUtils.getInstance().putContent(url, null, new ChangeAnswer(this) {
            @Override
            public void ok() {
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(pic), headBgImage);
                EventBus.getDefault().post(new MessageEvent(552));
                JUtils.Toast(getString(R.string.content_save_ok));
            }
        });
    }

    public void deleteBaby() {
        VolleyUtils.getInstance().okDeleteRequestMethod(URLManager.getInstance().getURLBabyDelete(appContext.getToken(), babyId), null, new ChangeAnswer(this) {
            @Override
            public void ok() {
                EventBus.getDefault().post(new MessageEvent(261));
                JUtils.Toast(getString(R.string.content_baby_delete_ok));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        localBroadcastManager.unregisterReceiver(localReceiver);
        super.onDestroy();
    }
}
