/*
 * Holds a baby form. Sex, relation and the picture path live in fields, while name, birthday,
 * height, weight and remark are read from the views only when saving. initData fixes the mode from
 * the extras, and in edit mode the fields are filled from the server answer. Picture picking ends
 * in a local broadcast that localReceiver turns into an upload, which sets pic. save checks the
 * form, builds one JSON body and sends it with PUT in edit mode or POST in add mode, closing the
 * screen on success.
 */
package com.ld.life.ui.diary;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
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
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.control.uploadDao.UploadDao;
import com.ld.life.control.uploadDao.UploadInterCallBack;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Adds a baby (extra "key0" "0", or no extras) or edits one ("key0" "2", "key1" the baby id).
 * Sex: 1 boy, 2 girl, 0 not known yet. Relation: 1 mother, 2 father, 3 other. addBabyImage picks
 * and crops a picture as BabyBornActivity picks the avatar, uploads it there and keeps its path as pic.
 */
public class DiaryCreateAndEditBabyActivity extends BaseActivity {

    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.addBabyImage)
    ImageView addBabyImage;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.birthText)
    TextView birthText;
    @BindView(R.id.nCalendarText)
    TextView nCalendarText;
    @BindView(R.id.constellationText)
    TextView constellationText;
    @BindView(R.id.heightEdit)
    EditText heightEdit;
    @BindView(R.id.weightEdit)
    EditText weightEdit;
    @BindView(R.id.sexManLinear)
    LinearLayout sexManLinear;
    @BindView(R.id.sexWomanLinear)
    LinearLayout sexWomanLinear;
    @BindView(R.id.sexNoLinear)
    LinearLayout sexNoLinear;
    @BindView(R.id.remarkEdit)
    EditText remarkEdit;
    @BindView(R.id.connectMotherImage)
    ImageView connectMotherImage;
    @BindView(R.id.connectFatherImage)
    ImageView connectFatherImage;
    @BindView(R.id.connectNoImage)
    ImageView connectNoImage;
    @BindView(R.id.sexManImage)
    ImageView sexManImage;
    @BindView(R.id.sexWomanImage)
    ImageView sexWomanImage;
    @BindView(R.id.sexNoImage)
    ImageView sexNoImage;

    /**
     * Holds extra "key0"; only "2" together with a non-empty babyId means edit.
     */
    private String type;
    private String babyId;
    /**
     * Starts at 0 (not known) for a new baby. showSex selects only the matching image, so a value
     * other than 0, 1 or 2 selects none.
     */
    private int sex = 0;
    /**
     * Defaults to 1 (mother) for a new baby, and is also the fallback when the server value is not
     * a number.
     */
    private int relation = 1;
    /**
     * Stays empty until an upload succeeds or edit mode loads the stored path, so a save without a
     * picture sends an empty string.
     */
    private String pic = "";
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver localReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diary_create_and_edit_baby);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                uploadPic(intent.getStringExtra("dataStr"));
            }
        };
        // Registered for the whole life of the screen and removed in onDestroy; each broadcast's
        // "dataStr" extra is uploaded.
        localBroadcastManager.registerReceiver(localReceiver, new IntentFilter("com.melvozo.crop"));
    }

    /** Uploads the cropped picture to the baby avatar upload; once uploaded it is shown and kept for save(). */
    public void uploadPic(String path) {
        // Each call starts its own upload, and the last one to succeed sets pic.
        new UploadDao(URLManager.getInstance().getURLBabyUploadHeadImage(appContext.getToken()), new UploadInterCallBack() {
            @Override
            public void uploadSuccess(ArrayList<UploadImageItem> resultData) {
                // Only the first returned item is used; its path is URL-decoded before it is shown
                // and kept.
                pic = StringUtils.getURLDecoder(resultData.get(0).getPath());
                ImageLoadGlide.loadCircleImage2(pic, addBabyImage);
            }

            @Override
            public void uploadProgress(int progress) {
            }

            @Override
            public void uploadPosition(int position) {
            }

            @Override
            public void uploadFailure() {
                // On failure pic keeps its earlier value, so save still sends the previous picture
                // or an empty string.
                JUtils.Toast(getString(R.string.content_save_fail));
            }
        }).upload(path);
    }

    public void initData() {
        type = getIntent().getStringExtra("key0");
        babyId = getIntent().getStringExtra("key1");
        barRightText.setText(R.string.content_save);
        // Shows the defaults first, so the add form starts with not-known sex and mother selected;
        // edit mode redraws after loading.
        showSex();
        showRelation();
        // This test must match the isEdit test in save, or a loaded baby could be saved as a new
        // one.
        if ("2".equals(type) && !TextUtils.isEmpty(babyId)) {
            barTitle.setText(R.string.content_baby_edit);
            loadNetBabyInfo();
        } else {
            barTitle.setText(R.string.content_baby_add);
        }
    }

    public void loadNetBabyInfo() {
        VolleyUtils.getInstance().okGetRequestMethod(URLManager.getInstance().getURLDiaryBabyInfo(appContext.getToken(), babyId), new StringCallBack() {
            @Override
            public void getStringData(String str) {
                JsonElement data = PlainDataActivity.decode(str);
                // The answer must decode to a JSON object; otherwise the form stays blank but the
                // screen stays open.
                if (isFinishing() || data == null || !data.isJsonObject()) return;
                JsonObject baby = data.getAsJsonObject();
                nameEdit.setText(PlainDataActivity.getItemString(baby, "name"));
                birthText.setText(PlainDataActivity.getItemString(baby, "birthday"));
                constellationText.setText(PlainDataActivity.getItemString(baby, "constellation"));
                heightEdit.setText(PlainDataActivity.getItemString(baby, "height"));
                weightEdit.setText(PlainDataActivity.getItemString(baby, "weight"));
                remarkEdit.setText(PlainDataActivity.getItemString(baby, "brief"));
                // Keeping the stored path means a save without a new upload leaves the picture as
                // it was.
                pic = PlainDataActivity.getItemString(baby, "pic");
                // A missing or non-numeric value ends in NumberFormatException and sex falls back
                // to 0; a value of "2" selects girl.
                try {
                    sex = Integer.parseInt(PlainDataActivity.getItemString(baby, "sex"));
                } catch (NumberFormatException e) {
                    sex = 0;
                }
                try {
                    relation = Integer.parseInt(PlainDataActivity.getItemString(baby, "relation"));
                } catch (NumberFormatException e) {
                    relation = 1;
                }
                showSex();
                showRelation();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    JUtils.Toast(msg);
                }
                // A failed request closes the screen instead of leaving an empty edit form.
                finish();
            }
        });
    }

    public void showSex() {
        sexManImage.setSelected(sex == 1);
        sexWomanImage.setSelected(sex == 2);
        sexNoImage.setSelected(sex == 0);
    }

    public void showRelation() {
        connectMotherImage.setSelected(relation == 1);
        connectFatherImage.setSelected(relation == 2);
        connectNoImage.setSelected(relation == 3);
    }

    @OnClick({R.id.barBack, R.id.barRight, R.id.addBabyImage, R.id.birthText, R.id.sexManLinear, R.id.sexWomanLinear, R.id.sexNoLinear,
            R.id.connectMotherLinear, R.id.connectFatherLinear, R.id.connectNoLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                save();
                break;
            case R.id.addBabyImage:
                // Picks only one picture, which is cropped; it is uploaded only when localReceiver
                // gets the crop broadcast.
                PictureSelect.getInstance()
                        .setMoreSelect(false)
                        .setCrop(true)
                        .setFileType(1)
                        .setFileMaxCount(1)
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                        .setFileGifType(0)
                        .start(this);
                break;
            case R.id.birthText:
                // The picker opens on today's date, not on the date already shown in birthText.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months count from 0, so month 0 with day 5 becomes "-01-05"
                        // after the year. The fixed locale keeps the digit format independent of
                        // the device setting.
                        birthText.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.sexManLinear:
                sex = 1;
                showSex();
                break;
            case R.id.sexWomanLinear:
                sex = 2;
                showSex();
                break;
            case R.id.sexNoLinear:
                sex = 0;
                showSex();
                break;
            case R.id.connectMotherLinear:
                relation = 1;
                showRelation();
                break;
            case R.id.connectFatherLinear:
                relation = 2;
                showRelation();
                break;
            case R.id.connectNoLinear:
                relation = 3;
                showRelation();
                break;
        }
    }

    public void save() {
        // Name (after trimming) and birthday are the only required fields; height, weight and
        // remark are sent as typed, even when empty.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim()) || TextUtils.isEmpty(birthText.getText().toString())) {
            JUtils.Toast(getString(R.string.content_baby_empty));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Same test as in initData, so edit mode here always has an id to send.
        boolean isEdit = "2".equals(type) && !TextUtils.isEmpty(babyId);
        if (isEdit) {
            map.put("id", babyId);
        }
        map.put("userid", appContext.getToken());
        map.put("name", nameEdit.getText().toString().trim());
        map.put("birthday", birthText.getText().toString());
        // sex and relation go into the JSON as numbers; all the other values go in as strings.
        map.put("sex", sex);
        map.put("relation", relation);
        map.put("pic", pic);
        map.put("height", heightEdit.getText().toString());
        map.put("weight", weightEdit.getText().toString());
        map.put("brief", remarkEdit.getText().toString());
        StringCallBack callBack = new StringCallBack() {
            @Override
            public void getStringData(String str) {
                JsonElement answer = PlainDataActivity.decodeAnswer(str);
                // Only a JSON object whose code reads as "0" counts as saved. Anything else shows
                // its msg, or the save-fail text, and keeps the form open.
                if (answer != null && answer.isJsonObject() && "0".equals(PlainDataActivity.getItemString(answer.getAsJsonObject(), "code"))) {
                    JUtils.Toast(getString(R.string.content_save_ok));
                    finish();
                } else {
                    String msg = answer != null && answer.isJsonObject() ? PlainDataActivity.getItemString(answer.getAsJsonObject(), "msg") : "";
                    JUtils.Toast(TextUtils.isEmpty(msg) ? getString(R.string.content_save_fail) : msg);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
                // A request failure also keeps the form open, so the user can retry.
                JUtils.Toast(TextUtils.isEmpty(msg) ? getString(R.string.content_save_fail) : msg);
            }
        };
        if (isEdit) {
            VolleyUtils.getInstance().putContent(URLManager.getInstance().getURLBabyEdit(), appContext.gson.toJson(map), callBack);
        } else {
            VolleyUtils.getInstance().postContent(URLManager.getInstance().getURLBabyAdd(), appContext.gson.toJson(map), callBack);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate, so no
        // broadcast reaches a destroyed screen.
        localBroadcastManager.unregisterReceiver(localReceiver);
        super.onDestroy();
    }
}
