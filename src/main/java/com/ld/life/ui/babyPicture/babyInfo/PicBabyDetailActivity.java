/*
 * Loads one baby's details into a map, `baby`, that every later edit copies, changes in one key,
 * sends back, and keeps only after the server accepts it. Text edits and picker wheels go straight
 * to changeBaby. A tap on the avatar or the cover opens the picture selector, whose result comes
 * back as a local broadcast tagged with the flag source set here. uploadBg then uploads the file
 * and either sends the new avatar path through changeBaby or saves the cover with saveBg. Until
 * the details have loaded, `baby` is null and every edit is silently dropped.
 */
package com.ld.life.ui.babyPicture.babyInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.ui.babyPicture.ChangeAnswer;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.BaseActivity;
import com.ld.life.control.uploadDao.UploadDao;
import com.ld.life.control.uploadDao.UploadInterCallBack;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A baby's details in the album. Extra "key0" is the baby id; the details are shown as the
 * backend gives them. changeBgText (or the cover) picks a picture for the album's cover, uploads and
 * saves it; the avatar, name, sex, birth date and time, height and weight are each changed with the
 * whole baby sent back as BabyBornActivity's modifyBabyOnly sends it; deleteText deletes the baby.
 * The album reloads after each (events 552 and 261).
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

    /**
     * The id from extra "key0"; it is used in the details, cover-save and delete URLs and becomes
     * the map's "id".
     */
    private String babyId;
    /** The baby as the update request sends it, from the details loaded; each change replaces one key. */
    private HashMap<String, Object> baby;
    /**
     * Registered in onCreate and unregistered in onDestroy, so picker results are only heard while
     * this screen exists.
     */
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
                // Only the two sources this screen sets in onViewClicked are handled; results with
                // any other flag or an empty payload are ignored.
                String source = intent.getStringExtra("dataSource");
                if (!("babyBg".equals(source) || "babyHead".equals(source)) || StringUtils.isEmpty(intent.getStringExtra("dataStr"))) {
                    return;
                }
                // The payload is parsed as a JSON array of file paths. Only the first is used,
                // since the selector was opened with a maximum count of 1.
                List<String> list = appContext.gson.fromJson(intent.getStringExtra("dataStr"), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    // The "babyHead" source sends the file to the avatar upload; "babyBg" sends it
                    // to the cover upload.
                    uploadBg("babyHead".equals(source), list.get(0));
                }
            }
        };
        localBroadcastManager.registerReceiver(localReceiver, new IntentFilter("com.melvozo.select"));
        nickNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A blank name, after trimming, only shows a hint and sends nothing. Returning
                // false leaves the editor action unconsumed, so its default handling still runs.
                if (StringUtils.isEmpty(v.getText().toString().trim())) {
                    mSVProgressHUD.showInfoWithStatus("请填写宝宝名字");
                } else {
                    changeBaby("name", v.getText().toString().trim());
                }
                return false;
            }
        });
    }

    public void loadNetBabyInfo() {
        String url = URLManager.getInstance().getURLDiaryBabyInfo(appContext.getToken(), babyId);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                // The answer can arrive after the screen has closed, and the views must not be
                // filled then.
                if (!isFinishing()) {
                    showBabyInfo(str);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            // On a failed load nothing is shown, `baby` stays null and every later edit is a
            // no-op.
            @Override
            public void errorMsg(String msg) {
            }
        });
    }

    public void showBabyInfo(String str) {
        JsonElement data = PlainDataActivity.decode(str);
        // A reply that is not a JSON object leaves the screen empty and `baby` null.
        if (data == null || !data.isJsonObject()) return;
        JsonObject info = data.getAsJsonObject();
        ageText.setText(PlainDataActivity.getItemString(info, "fbirthday"));
        lunarText.setText(PlainDataActivity.getItemString(info, "lunar"));
        // Rebuilt from scratch on each load, so it holds exactly the fields that the update
        // request sends.
        baby = new HashMap<>();
        baby.put("id", babyId);
        // The app token is sent under the "userid" key.
        baby.put("userid", appContext.getToken());
        // the picture as BabyBornActivity reads this answer (BabyData's fpic) and sends it back
        baby.put("pic", StringUtils.getURLDecoder(PlainDataActivity.getItemString(info, "fpic")));
        // "relation" and "sex" are stored as Integer. showBaby unboxes "sex" with an Integer cast,
        // so every write to that key must stay an Integer.
        baby.put("relation", StringUtils.getIntFromString(PlainDataActivity.getItemString(info, "relation")));
        baby.put("sex", StringUtils.getIntFromString(PlainDataActivity.getItemString(info, "sex")));
        // The remaining fields are kept as the strings the backend returned.
        for (String key : new String[]{"name", "birthday", "birthtime", "height", "weight"}) {
            baby.put(key, PlainDataActivity.getItemString(info, key));
        }
        // These constant fields go out unchanged with every update.
        baby.put("type", 2);
        baby.put("isopen", 0);
        showBaby();
    }

    public void showBaby() {
        ImageLoadGlide.loadCircleImage2((String) baby.get("pic"), headImage);
        nickNameEdit.setText((String) baby.get("name"));
        // Sex 1 shows the male label, 2 the female label, and any other value, such as 0, the
        // unspecified label.
        int sex = (Integer) baby.get("sex");
        sexText.setText(sex == 1 ? getString(R.string.content_sex_man) : sex == 2 ? getString(R.string.content_sex_woman) : getString(R.string.content_sex_no));
        birthText.setText((String) baby.get("birthday"));
        timeText.setText((String) baby.get("birthtime"));
        heightText.setText((String) baby.get("height"));
        weightText.setText((String) baby.get("weight"));
    }

    /**
     * Sends the baby with one detail changed through BabyBornActivity's update request
     * (isopen 0: only saves); once saved the screen shows it and the album reloads.
     */
    public void changeBaby(String key, Object value) {
        // This stays a no-op until showBabyInfo has built the map.
        if (baby == null) {
            return;
        }
        // The edit goes into a copy. If the request fails, `baby` and the screen keep the old
        // value, and the next edit starts from the last saved state.
        final HashMap<String, Object> changed = new HashMap<>(baby);
        changed.put(key, value);
        VolleyUtils.getInstance().putContent(URLManager.getInstance().getURLChangeStatusPregedAndModifyBaby(), appContext.gson.toJson(changed), new ChangeAnswer(this) {
            @Override
            public void ok() {
                // Only an accepted change replaces the map, so the fields shown always match what
                // the server saved.
                baby = changed;
                showBaby();
                EventBus.getDefault().post(new MessageEvent(261));
                JUtils.Toast(getString(R.string.content_save_ok));
            }
        });
    }

    /** The app's one-wheel picker (as the born-baby form picks the sex); the choice is sent as key. */
    public void pickOption(String title, final String key, final List<String> options, String shown) {
        // The wheel reports the chosen index. Sex is sent 1-based (index 0 "man" becomes 1, index
        // 1 "woman" becomes 2), matching showBaby's mapping. Every other key sends the option
        // text, such as "52.5".
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                changeBaby(key, "sex".equals(key) ? (Object) (options1 + 1) : options.get(options1));
            }

            @Override
            public void onOptionsSelectCancel() {
            }
        }).setTitleText(title).setCancelText("取消").setSubmitText("确定").setTitleSize(15).setSubCalSize(15)
                .setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE).setTitleBgColor(getResources().getColor(R.color.text_pink)).isDialog(false).build();
        picker.setPicker(options);
        // If the shown text is not in the list, indexOf gives -1 and the wheel starts on the first
        // entry. For example, a height shown as "52" does not match "52.0", so the wheel opens at
        // "30.0". An unspecified sex likewise opens on "man".
        picker.setSelectOptions(Math.max(0, options.indexOf(shown)));
        picker.show();
    }

    /** Values from..to by step, one decimal, for the height and weight wheels. */
    public List<String> numbers(float from, float to, float step) {
        List<String> list = new ArrayList<>();
        // The half-step slack absorbs float rounding so that `to` itself is included. numbers(30,
        // 130, 0.5f) gives 201 values from "30.0" to "130.0", and numbers(1, 40, 0.1f) gives 391
        // values from "1.0" to "40.0".
        for (int i = 0; from + i * step <= to + step / 2; i++) {
            // Locale.US keeps the decimal point a "." whatever the device locale, so the values
            // match the text sent and shown.
            list.add(String.format(Locale.US, "%.1f", from + i * step));
        }
        return list;
    }

    /** BabyBornActivity's birth-date picker (twenty years back to today), or an hour and minute one for the birth time. */
    public void pickBirth(final boolean day, TextView shown) {
        // One format both parses the current text to preselect the wheel and formats the chosen
        // value that is sent.
        final SimpleDateFormat format = new SimpleDateFormat(day ? "yyyy-MM-dd" : "HH:mm", Locale.CHINA);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The date range runs from 1 January twenty years back to the current moment.
        startDate.set(endDate.get(Calendar.YEAR) - 20, Calendar.JANUARY, 1);
        Calendar selectedDate = Calendar.getInstance();
        try {
            // Text that does not parse, such as an empty field, leaves the preselection at now.
            selectedDate.setTime(format.parse(shown.getText().toString()));
        } catch (Exception e) {
        }
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeBaby(day ? "birthday" : "birthtime", format.format(date));
            }
        }).setType(new boolean[]{day, day, day, !day, !day, false}).setCancelText("取消").setSubmitText("确定").setTitleSize(15).setSubCalSize(15)
                .setTitleText(day ? "出生日期" : "出生时间").isCyclic(false).setDate(selectedDate)
                .setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE).setTitleBgColor(getResources().getColor(R.color.text_pink)).isDialog(false);
        // Only the date picker is bounded; the time picker has no range.
        if (day) {
            builder.setRangDate(startDate, endDate);
        }
        builder.build().show();
    }

    @OnClick({R.id.barBack, R.id.headImage, R.id.changeBgText, R.id.sexText, R.id.birthLinear, R.id.timeText, R.id.heightLinear, R.id.weightLinear, R.id.deleteText, R.id.headBgImage, R.id.updateHeadImageText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            // All four views open the same selector. The flag source decides avatar or cover, and
            // the broadcast receiver reads it back.
            case R.id.changeBgText:
            case R.id.headBgImage:
            case R.id.headImage:
            case R.id.updateHeadImageText:
                // The selector is set for a single image without cropping, so the receiver only
                // needs the first path.
                PictureSelect.getInstance()
                        .setMoreSelect(false)
                        .setCrop(false)
                        .setFileType(1)
                        .setFileMaxCount(1)
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                        .setFlagSource(view.getId() == R.id.headImage || view.getId() == R.id.updateHeadImageText ? "babyHead" : "babyBg")
                        .setFileGifType(0).start(this);
                break;
            case R.id.sexText:
                // The options are in the order "man", "woman" because pickOption sends index + 1
                // as the sex code.
                pickOption("宝宝性别", "sex", Arrays.asList(getString(R.string.content_sex_man), getString(R.string.content_sex_woman)), sexText.getText().toString());
                break;
            case R.id.birthLinear:
                pickBirth(true, birthText);
                break;
            case R.id.timeText:
                pickBirth(false, timeText);
                break;
            case R.id.heightLinear:
                // Heights run from 30 to 130 in steps of 0.5.
                pickOption("身高(cm)", "height", numbers(30, 130, 0.5f), heightText.getText().toString());
                break;
            case R.id.weightLinear:
                // Weights run from 1 to 40 in steps of 0.1.
                pickOption("体重(kg)", "weight", numbers(1, 40, 0.1f), weightText.getText().toString());
                break;
            case R.id.deleteText:
                deleteBaby();
                break;
        }
    }

    /**
     * Uploads the picked cover, then saves its path as the baby's album cover; or the picked avatar
     * (to BabyBornActivity's avatar upload), then sends its path as the baby's pic.
     */
    public void uploadBg(final boolean head, String filePath) {
        // The avatar and the cover upload to different URLs, each built with the token.
        String url = head ? URLManager.getInstance().getURLBabyUploadHeadImage(appContext.getToken()) : URLManager.getInstance().getURLDiaryBabyDetailBgUpload(appContext.getToken());
        new UploadDao(url, new UploadInterCallBack() {
            @Override
            public void uploadSuccess(ArrayList<UploadImageItem> resultData) {
                // Only the first returned item is read. An empty path is handled as a failed
                // upload by calling uploadFailure directly.
                String path = resultData.get(0).getPath();
                if (StringUtils.isEmpty(path)) {
                    uploadFailure();
                } else if (head) {
                    // The avatar path is URL-decoded before it is stored as "pic", the same way
                    // showBabyInfo decodes "fpic".
                    changeBaby("pic", StringUtils.getURLDecoder(path));
                } else {
                    // The cover path is passed on as returned; saveBg encodes it into its URL.
                    saveBg(path);
                }
            }

            @Override
            public void uploadProgress(int progress) {
            }

            @Override
            public void uploadPosition(int position) {
            }

            @Override
            public void uploadFailure() {
                JUtils.Toast(getString(R.string.content_save_fail));
            }
        }).upload(filePath);
    }

    public void saveBg(final String pic) {
        // The path goes into the URL, so it is URL-encoded here and decoded again for display on
        // success.
        String url = URLManager.getInstance().getURLDiaryBabyDetailBgSave(appContext.getToken(), babyId, StringUtils.getURLEncoder(pic));
        // The request has no body; everything it carries is in the URL.
        VolleyUtils.getInstance().putContent(url, null, new ChangeAnswer(this) {
            @Override
            public void ok() {
                // The cover view updates only after the save succeeds.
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
                // The screen closes only once the delete is confirmed; a failure leaves it open
                // with a toast.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the activity is torn down, so no picker result
        // reaches a destroyed screen.
        localBroadcastManager.unregisterReceiver(localReceiver);
        super.onDestroy();
    }
}
