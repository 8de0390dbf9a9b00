/*
 * Shows one baby diary entry and saves it over the network, either as a new entry seeded from a
 * locally kept draft or as a read-only history entry that the user can switch into editing.
 * onCreate binds the views, makes the bottom action bar follow the soft keyboard, then initData
 * reads the intent extras and calls loadNet, whose response fills the header, avatar and text. The
 * isShowHistory flag and the diaryTimeUserSelected/selectedDiaryTime pair are shared state that
 * pick the UI mode, the save path and whether a created entry needs a second request to set its
 * time. Date text from the server and from the picker all goes through parseDiaryTime, and the
 * close paths differ in whether the draft is kept, cleared or left alone.
 */
package com.ld.life.ui.diary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.app.AppManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.diaryDetail.Data;
import com.ld.life.bean.diaryList.DiaryListItem;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ZyDialog;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class DiaryDetailActivity extends BaseActivity {

    /**
     * isShowHistory is "1" for an existing entry and "0" for a new one; it is only replaced when
     * the key2 extra is present.
     */
    private String                          babyId, diaryId, isShowHistory = "0";
    /**
     * Copied from the server's count in loadNet and handed to the share screen as a string.
     */
    private int                             diaryCount                  = 0;
    /**
     * Set only when the user confirms a time in the picker; after that, loadNet no longer
     * overwrites the header date, and creating an entry always triggers the follow-up time
     * request.
     */
    private boolean                         diaryTimeUserSelected;
    /**
     * Kept in "yyyy-MM-dd HH:mm:ss" form by applySelectedDiaryTime; empty until a time has been
     * applied once.
     */
    private String                          selectedDiaryTime           = "";
    /**
     * Held in a field so onDestroy can remove the same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * Last keyboard height applied by the layout fallback, with 0 meaning no keyboard; it lets
     * repeated layout passes with an unchanged height return early, and hideKeyboard resets it.
     */
    private int                             lastKeyboardHeight          = 0;
    @BindView(R.id.headImage)      ImageView headImage;
    @BindView(R.id.closeImage)     ImageView closeImage;
    @BindView(R.id.shareImage)     ImageView shareImage;
    @BindView(R.id.dayText)        TextView  dayText;
    @BindView(R.id.weekText)       TextView  weekText;
    @BindView(R.id.yearMonthText)  TextView  yearMonthText;
    @BindView(R.id.timeText)       TextView  timeText;
    @BindView(R.id.sexText)        TextView  sexText;
    @BindView(R.id.nameText)       TextView  nameText;
    @BindView(R.id.barTitle)       TextView  barTitle;
    /**
     * A clickable label, not an input: its current text ("编辑" or "取消") decides which branch the
     * edit toggle in onViewClicked takes.
     */
    @BindView(R.id.editText)       TextView  editText;
    @BindView(R.id.editTimeText)   TextView  editTimeText;
    @BindView(R.id.countText)      TextView  countText;

    @BindView(R.id.edit)           EditText  edit;
    /**
     * Holds the save and clear buttons; both keyboard listeners move it with setTranslationY
     * instead of changing its layout.
     */
    @BindView(R.id.bottomLinear)   LinearLayout bottomLinear;
    @BindView(R.id.saveLinear)     LinearLayout saveLinear;
    @BindView(R.id.clearLinear)    LinearLayout clearLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diary_detail);
        // Binding must come before setupKeyboardAwareBottomBar and initData, because both touch
        // the bound views at once.
        ButterKnife.bind(this);
        //添加Activity到堆栈
        AppManager.getAppManager().addActivity(this);
        setupKeyboardAwareBottomBar();
        initData();

    }

    /**
     * 键盘弹出时将底部操作区上移，避免键盘遮挡「保存」按钮。
     */
    private void setupKeyboardAwareBottomBar() {
        // Both listeners measure against the activity's content container, android.R.id.content.
        final View rootContent = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(rootContent, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // The keyboard inset includes the navigation bar area, so that height is
                // subtracted and the result is floored at 0; for example, an ime bottom of 900 and
                // a nav bottom of 120 lift the bar by 780, and a hidden keyboard gives 0, which
                // resets it.
                Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
                Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                int imeBottom = Math.max(0, ime.bottom - nav.bottom);
                // If the window has already shrunk for the keyboard, translating as well would
                // lift the bar twice, so the translation is cleared instead.
                boolean alreadyResizedForIme = isWindowAlreadyResizedForIme(rootContent, ime.bottom);
                if (alreadyResizedForIme) {
                    bottomLinear.setTranslationY(0);
                } else {
                    bottomLinear.setTranslationY(-imeBottom);
                }
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });

        // 兜底：用 GlobalLayout 计算键盘高度并上移底部操作区
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // With the bar hidden (history mode or after Cancel), any leftover lift is cleared
                // once and the height is recorded as 0, so the next time the bar is shown counts
                // as a change.
                if (bottomLinear == null || bottomLinear.getVisibility() != View.VISIBLE) {
                    if (lastKeyboardHeight != 0) {
                        lastKeyboardHeight = 0;
                        bottomLinear.setTranslationY(0);
                    }
                    return;
                }
                Rect r = new Rect();
                rootContent.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootContent.getRootView().getHeight();
                // The keyboard height is estimated as the root height minus the bottom of the
                // visible frame, and only counts above 15% of the screen; on a 2400 px screen the
                // threshold is 360, so a 100 px gap counts as no keyboard and a 1000 px gap counts
                // as a keyboard.
                int keypadHeight = screenHeight - r.bottom;
                int threshold = (int) (screenHeight * 0.15f);
                int imeHeight = keypadHeight > threshold ? keypadHeight : 0;
                // An unchanged estimate returns early, so layout passes triggered by the
                // translation itself don't reapply it.
                if (imeHeight == lastKeyboardHeight) {
                    return;
                }
                lastKeyboardHeight = imeHeight;
                // A content view whose height is within half the threshold of the visible frame
                // (under 180 px on a 2400 px screen) already fits above the keyboard, so the bar
                // is not moved.
                int contentHeight = Math.abs(rootContent.getHeight() - (r.bottom - r.top));
                if (contentHeight < threshold / 2) {
                    bottomLinear.setTranslationY(0);
                } else {
                    bottomLinear.setTranslationY(-imeHeight);
                }
            }
        };
        rootContent.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * Same resize test as the layout fallback, but measured against half of the IME inset; for
     * example, a 900 px inset treats a difference under 450 px as already resized, and no keyboard
     * (inset 0 or less) always returns false.
     */
    private boolean isWindowAlreadyResizedForIme(View rootContent, int imeBottom) {
        if (imeBottom <= 0) {
            return false;
        }
        Rect r = new Rect();
        rootContent.getWindowVisibleDisplayFrame(r);
        int contentHeight = Math.abs(rootContent.getHeight() - (r.bottom - r.top));
        return contentHeight < imeBottom / 2;
    }

    /**
     * Focus is requested first so the input method has a focused target, and the show call is
     * posted so it runs after the view has handled that focus change.
     */
    private void showKeyboardForEdit() {
        edit.requestFocus();
        edit.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * Besides hiding the keyboard, it drops the bar back at once and zeroes lastKeyboardHeight, so
     * the next keyboard appearance is seen as a change by the layout fallback.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && edit != null) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
        if (bottomLinear != null) {
            bottomLinear.setTranslationY(0);
        }
        lastKeyboardHeight = 0;
    }

    public void initData() {
        barTitle.setText("宝妈日记");
        // key2 is "1" for history mode and "0" for a new diary; callers that pass two extras
        // (the album, the period tab) keep the default "0", a new diary with its draft.
        babyId = getIntent().getStringExtra("key0");
        // key1 is the diary id that loadNet requests and the edit save targets; after a create it
        // is replaced by the new entry's id.
        diaryId = getIntent().getStringExtra("key1");
        if (getIntent().getStringExtra("key2") != null) isShowHistory = getIntent().getStringExtra("key2");
        // The stored draft is shown only in new-entry mode and only when it is non-empty; loadNet
        // may replace it later with non-empty server content.
        String text = SharedPreUtil.getInstance().getDiary();
        if ("0".equals(isShowHistory) && !StringUtils.isEmpty(text)) {
            edit.setText(text);
        }
        if ("1".equals(isShowHistory)) {
            //历史日记
            edit.setEnabled(false);
            editText.setVisibility(View.VISIBLE);
            bottomLinear.setVisibility(View.GONE);
            editTimeText.setVisibility(View.GONE);
        } else {
            //第一次日记
            edit.setEnabled(true);
            bottomLinear.setVisibility(View.VISIBLE);
            editTimeText.setVisibility(View.VISIBLE);
            // Fills the header with the current time unless the user has already picked one, which
            // also gives selectedDiaryTime a value before any save.
            if (!diaryTimeUserSelected) {
                applySelectedDiaryTime(new Date(), false);
            }
        }
        // On first use, stores the current time from StringUtils.getCurrentTimeType(1) with a day
        // count of "1"; the day count is what the share action later passes on.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getDiaryDate())) {
            SharedPreUtil.getInstance().setDiaryDate(StringUtils.getCurrentTimeType(1));
            SharedPreUtil.getInstance().setDiaryDays("1");
        }
        loadNet();

    }

    /**
     * Requests the detail, reads the response as EncryptionMain, and on code 0 runs its data
     * through DESUtil.decryptText and parses the result as Data; the progress HUD is dismissed
     * first on every result, so any other code just leaves the screen as it was.
     */
    public void loadNet() {
        mSVProgressHUD.showWithStatus("加载中");
        String httpURL = URLManager.getInstance().getURLDiaryDetail(appContext.getToken(), babyId, diaryId);
        VolleyUtils.getInstance().okGetRequestMethod(httpURL, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                mSVProgressHUD.dismiss();
                EncryptionMain homeMain = appContext.gson.fromJson(result, EncryptionMain.class);
                if (0 == homeMain.getCode()) {
                    Data data = appContext.gson.fromJson(DESUtil.decryptText(homeMain.getData()), Data.class);
                    // The server's day, week, date and daynum texts fill the header first;
                    // applySelectedDiaryTime below overwrites day, week and date unless the user
                    // has picked a time.
                    dayText.setText(data.getDay());
                    weekText.setText(data.getWeek());
                    yearMonthText.setText(data.getDate());
                    timeText.setText(data.getDaynum());
                    if (!diaryTimeUserSelected) {
                        // A new entry prefers its create time and falls back to now; a history
                        // entry tries create time, then composeFromDateAndDay, and may get null,
                        // which keeps the server's header.
                        boolean preferCreateTime = "0".equals(isShowHistory);
                        Date diaryDate = resolveDiaryDate(data, preferCreateTime);
                        if (diaryDate != null) {
                            applySelectedDiaryTime(diaryDate, false);
                            // In history mode, the server's own date text replaces the numeric
                            // form that applySelectedDiaryTime just wrote, while the computed day
                            // and weekday stay.
                            if ("1".equals(isShowHistory) && !StringUtils.isEmpty(data.getDate())) {
                                yearMonthText.setText(data.getDate());
                            }
                        }
                    }
                    // The picture is also kept in the id_temp tag, and the share click uses that
                    // tag as its sign that the detail has loaded.
                    headImage.setTag(R.id.id_temp, data.getPic());
                    ImageLoadGlide.getInstance().loadCircleImage2(StringUtils.getURLDecoder(data.getPic()), headImage);
                    nameText.setText(data.getName());
                    countText.setText("我的日记(" + data.getCount() + ")");
                    diaryCount = data.getCount();
                    // Gender is shown only when the stored user status is "2".
                    if (SharedPreUtil.getInstance().getPreUserStatus().equals("2")) {
                        sexText.setText(data.getGender());
                        sexText.setVisibility(View.VISIBLE);
                    }
                    // In new-entry mode, server content replaces the draft only when it is
                    // non-empty, so an empty entry keeps the local draft.
                    if ("0".equals(isShowHistory)) {
                        //第一次日记
                        edit.setEnabled(true);
                        bottomLinear.setVisibility(View.VISIBLE);
                        editTimeText.setVisibility(View.VISIBLE);
                        if (null != data.getContent() && !StringUtils.isEmpty(data.getContent().toString())) {
                            edit.setText(data.getContent().toString());
                        }
                    } else {
                        //历史日记
                        if (null != data.getContent()) {
                            edit.setText(data.getContent().toString());
                            editText.setVisibility(View.VISIBLE);
                            bottomLinear.setVisibility(View.GONE);
                            editTimeText.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void errorMsg(String error) {
                mSVProgressHUD.dismiss();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * Creates an entry: empty text only shows a hint; otherwise the text goes to the URL builder
     * and to the POST body, and on code 0 the event is posted before the method either closes or
     * starts the time follow-up. The "提交中" HUD stays up while that follow-up runs.
     */
    public void loadNetSaveDiary() {
        if (edit.getText().toString().length() == 0) {
            mSVProgressHUD.showInfoWithStatus("请填写日记内容");
        } else {
            mSVProgressHUD.showWithStatus("提交中");
            String httpURL = URLManager.getInstance().getURLDiarySave(appContext.getToken(), babyId, edit.getText().toString(), "");
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("content", edit.getText().toString());
            VolleyUtils.getInstance().postContentBody(httpURL, map, new StringCallBack() {
                @Override
                public void getStringData(String result) {
                    StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                    if (0 == statusMain.getCode()) {
                        EventBus.getDefault().post(new MessageEvent<Integer>(260));
                        // The create body carries only the content, so a time picked by the user
                        // or falling on another day is set by a second request against the new id.
                        if (needsPatchDiaryTimeAfterCreate()) {
                            patchDiaryTimeAfterCreate(statusMain.getData());
                        } else {
                            mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    closeComplete();
                                }
                            }, 500);
                        }
                    } else {
                        mSVProgressHUD.dismiss();
                        mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    }
                }

                @Override
                public void errorMsg(String error) {
                    mSVProgressHUD.dismiss();
                    mSVProgressHUD.showInfoWithStatus(error);
                }

                @Override
                public void getBimtapData(Bitmap bitmap) {
                }
            });
        }
    }

    /**
     * True whenever the user picked a time; otherwise it compares the year and day-of-year of
     * selectedDiaryTime with today's, so a default time set before midnight and saved after it
     * still needs the follow-up. An empty or unparseable time gives false.
     */
    private boolean needsPatchDiaryTimeAfterCreate() {
        if (diaryTimeUserSelected) {
            return true;
        }
        Date selected = parseDiaryTime(selectedDiaryTime);
        if (selected == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(selected);
        Calendar today = Calendar.getInstance();
        return ca.get(Calendar.YEAR) != today.get(Calendar.YEAR)
                || ca.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Gets the new id from the create response if it can; otherwise it fetches the first page of
     * 20 entries and matches on the text. Every path that finds no id ends in
     * finishCreateWithoutDatePatch, so the screen always closes.
     */
    private void patchDiaryTimeAfterCreate(String createData) {
        String id = extractDiaryIdFromCreateData(createData);
        if (!StringUtils.isEmpty(id)) {
            diaryId = id;
            loadNetSaveDiarySetAfterCreate();
            return;
        }
        String httpURL = URLManager.getInstance().getURLDiaryList(appContext.getToken(), babyId, 1, "20");
        VolleyUtils.getInstance().okGetRequestMethod(httpURL, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                try {
                    EncryptionMain homeMain = appContext.gson.fromJson(result, EncryptionMain.class);
                    if (0 == homeMain.getCode()) {
                        ArrayList<DiaryListItem> list = appContext.gson.fromJson(
                                DESUtil.decryptText(homeMain.getData()),
                                new TypeToken<ArrayList<DiaryListItem>>() {}.getType());
                        String contentMatch = edit.getText().toString();
                        String resolvedId = null;
                        if (list != null) {
                            for (DiaryListItem item : list) {
                                // Exact string equality with the editor text, and the first match
                                // wins.
                                if (item != null && contentMatch.equals(item.getContent())) {
                                    resolvedId = String.valueOf(item.getID());
                                    break;
                                }
                            }
                            // With no content match, the first entry of the page is used.
                            if (StringUtils.isEmpty(resolvedId) && !list.isEmpty() && list.get(0) != null) {
                                resolvedId = String.valueOf(list.get(0).getID());
                            }
                        }
                        if (!StringUtils.isEmpty(resolvedId)) {
                            diaryId = resolvedId;
                            loadNetSaveDiarySetAfterCreate();
                            return;
                        }
                    }
                } catch (Throwable t) {
                    // ignore
                }
                // Reached when the code is not 0, the page yields no id, or anything thrown while
                // parsing was caught above.
                finishCreateWithoutDatePatch();
            }

            @Override
            public void errorMsg(String error) {
                finishCreateWithoutDatePatch();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * Tries three readings in turn: an all-digit string is the id itself ("12345" gives "12345"),
     * then a JSON object holding one of the listed keys in that order ({"id":7} gives "7"), then
     * the DESUtil.decryptText output, read again the same way.
     */
    private String extractDiaryIdFromCreateData(String data) {
        if (StringUtils.isEmpty(data)) {
            return null;
        }
        String trimmed = data.trim();
        if (trimmed.matches("^\\d+$")) {
            return trimmed;
        }
        try {
            // getAsJsonObject throws for anything that is not an object, which the catch turns
            // into moving on to the next reading.
            JsonObject json = new JsonParser().parse(trimmed).getAsJsonObject();
            String[] keys = { "ID", "id", "did", "Did", "diaryId" };
            for (String k : keys) {
                if (json.has(k) && !json.get(k).isJsonNull()) {
                    return json.get(k).getAsString();
                }
            }
        } catch (Throwable t) {
            // not plain JSON
        }
        try {
            String decrypted = DESUtil.decryptText(trimmed);
            // Recursion happens only when the output is non-empty and differs from the input, so a
            // text returned unchanged ends the search with null.
            if (!StringUtils.isEmpty(decrypted) && !decrypted.equals(trimmed)) {
                return extractDiaryIdFromCreateData(decrypted);
            }
        } catch (Throwable t) {
            // ignore
        }
        return null;
    }

    /**
     * Always sends a time, falling back to now through normalizeTimeForApi, and closes the screen
     * on every outcome; since the entry already exists, a failure only reports that its date did
     * not sync.
     */
    private void loadNetSaveDiarySetAfterCreate() {
        String timeParam = normalizeTimeForApi(selectedDiaryTime);
        String httpURL = URLManager.getInstance().getURLDiarySaveEdit(appContext.getToken(), diaryId,
                edit.getText().toString(), timeParam);
        ArrayList<HashMap<String, String>> bodyList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("content", edit.getText().toString());
        map.put("time", timeParam);
        bodyList.add(map);
        VolleyUtils.getInstance().putContentBody(httpURL, bodyList, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                mSVProgressHUD.dismiss();
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                if (0 == statusMain.getCode()) {
                    mSVProgressHUD.showSuccessWithStatus("保存成功");
                } else {
                    mSVProgressHUD.showInfoWithStatus("日记已保存，日期同步失败请再编辑一次");
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        closeComplete();
                    }
                }, 500);
            }

            @Override
            public void errorMsg(String error) {
                mSVProgressHUD.dismiss();
                mSVProgressHUD.showInfoWithStatus("日记已保存，日期同步失败请再编辑一次");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        closeComplete();
                    }
                }, 800);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * The entry was created, but its id was not found, so its time stays as the server set it.
     */
    private void finishCreateWithoutDatePatch() {
        mSVProgressHUD.dismiss();
        mSVProgressHUD.showInfoWithStatus("日记已保存，日期未能同步请编辑后再改");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                closeComplete();
            }
        }, 800);
    }

    /**
     * Saves edits to the existing diaryId with a PUT; the time is sent only when selectedDiaryTime
     * is non-empty. On code 0 it posts the same event as a create and closes; on other codes the
     * screen stays open with the server message.
     */
    public void loadNetSaveDiarySet() {
        if (edit.getText().toString().length() == 0) {
            mSVProgressHUD.showInfoWithStatus("请填写日记内容");
        } else {
            mSVProgressHUD.showWithStatus("提交中");
            String timeParam = StringUtils.isEmpty(selectedDiaryTime) ? "" : normalizeTimeForApi(selectedDiaryTime);
            String httpURL = URLManager.getInstance().getURLDiarySaveEdit(appContext.getToken(), diaryId,
                    edit.getText().toString(), timeParam);
            ArrayList<HashMap<String, String>> bodyList = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("content", edit.getText().toString());
            if (!StringUtils.isEmpty(timeParam)) {
                map.put("time", timeParam);
            }
            bodyList.add(map);
            VolleyUtils.getInstance().putContentBody(httpURL, bodyList, new StringCallBack() {
                @Override
                public void getStringData(String result) {
                    mSVProgressHUD.dismiss();
                    StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                    if (0 == statusMain.getCode()) {
                        EventBus.getDefault().post(new MessageEvent<Integer>(260));
                        mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                closeComplete();
                            }
                        }, 500);
                    } else {
                        mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    }
                }

                @Override
                public void errorMsg(String error) {
                    mSVProgressHUD.dismiss();
                    mSVProgressHUD.showInfoWithStatus(error);
                }

                @Override
                public void getBimtapData(Bitmap bitmap) {
                }
            });
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        // Closes without saving the draft, unlike the hardware back key, which goes through
        // closeBack.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is paired with onPageEnd in onPause, which uses the same page name.
        MobclickAgent.onPageStart("日记详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("日记详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops the tree observer from calling back into this activity's
        // views after it is destroyed.
        View rootContent = findViewById(android.R.id.content);
        if (rootContent != null && keyboardLayoutListener != null) {
            rootContent.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardLayoutListener = null;
        super.onDestroy();
    }

    /**
     * Called only after a successful save; a new entry's draft is cleared so it is not restored
     * next time.
     */
    public void closeComplete() {
        if ("0".equals(isShowHistory)) {
            SharedPreUtil.getInstance().setDiary("");
        }
        close();
    }

    /**
     * Keeps a non-empty draft in new-entry mode (an empty editor leaves any earlier draft as it
     * was), then finishes every other activity in AppManager's stack before closing.
     */
    public void closeLocalSave() {
        if ("0".equals(isShowHistory)) {
            if (edit.getText().toString().length() != 0) {
                SharedPreUtil.getInstance().setDiary(edit.getText().toString());
            }
        }
        AppManager.getAppManager().finishAllActivityExceptCurActivity(this);
        close();
    }

    /**
     * Stores the draft like closeLocalSave, but leaves the activity stack alone; new-entry mode
     * leaves through close() and history mode through finish().
     */
    public void closeBack() {
        if ("0".equals(isShowHistory)) {
            if (edit.getText().toString().length() != 0) {
                SharedPreUtil.getInstance().setDiary(edit.getText().toString());
            }
        }
        if ("0".equals(isShowHistory)) {
            close();
        } else {
            finish();
        }

    }

    @OnClick({R.id.closeImage,R.id.editText,R.id.saveLinear,R.id.clearLinear,R.id.countText,R.id.shareImage,R.id.editTimeText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearLinear:
                // The confirmation dialog appears only when there is text to clear; the analytics
                // event is logged either way.
                if (edit.getText().toString().length() != 0) {
                    new ZyDialog(this, "清除全部内容?", "", "确定", "取消", new ZyDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            edit.setText("");
                        }

                        @Override
                        public void onNoClick() {

                        }
                    }).showDialog();
                }
                analytic("日记详情-清除日记");
                break;
            case R.id.editText:
                // The toggle's own label picks the mode: "编辑" enables editing, shows the bar and
                // time button and opens the keyboard; any other label reverses all of that.
                if (editText.getText().toString().equals("编辑")) {
                    edit.setEnabled(true);
                    edit.setSelection(edit.length());
                    editText.setText("取消");
                    bottomLinear.setVisibility(View.VISIBLE);
                    editTimeText.setVisibility(View.VISIBLE);
                    showKeyboardForEdit();
                } else {
                    edit.setEnabled(false);
                    editText.setText("编辑");
                    bottomLinear.setVisibility(View.GONE);
                    editTimeText.setVisibility(View.GONE);
                    hideKeyboard();
                }
                analytic("日记详情-编辑");
                break;
            case R.id.countText:
                startActivity(DiaryListActivity.class, null, babyId);
                analytic("日记详情-跳转日记列表");
                break;
            case R.id.editTimeText:
                showEditTimePicker();
                analytic("日记详情-修改时间");
                break;
            case R.id.saveLinear:
                // History mode saves through the edit request on the current diaryId; any other
                // mode creates a new entry.
                if ("1".equals(isShowHistory)) {
                    //更新日记
                    loadNetSaveDiarySet();
                    analytic("日记详情-保存编辑后的信息");
                } else {
                    //第一次编辑
                    //点击保存
                    loadNetSaveDiary();
                    analytic("日记详情-保存第一次创建日记");
                }

                break;
            case R.id.closeImage:
                closeLocalSave();
                break;
            case R.id.shareImage:
                // A null tag means loadNet has not succeeded yet; break leaves the switch without
                // sharing or logging.
                try {
                    // 头像信息未加载完成时不分享
                    if (headImage.getTag(R.id.id_temp) == null) {
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
                // Passes the picture URL, name, stored day count and diary count to the share
                // screen, in that order.
                startActivity(DiaryShareViewActivity.class, null, headImage.getTag(R.id.id_temp).toString(), nameText.getText().toString(), SharedPreUtil.getInstance().getDiaryDays(), "" + diaryCount);
                analytic("日记详情-分享");
                break;
        }
    }

    /**
     * 修改日记创建时间。
     */
    private void showEditTimePicker() {
        // The keyboard is hidden first so the picker is not covered. The picker starts at the
        // selected time; a new entry without one starts at now, and so does a history entry,
        // because the Calendar keeps its current-time default.
        hideKeyboard();
        Calendar selectedDate = Calendar.getInstance();
        Date baseDate = parseDiaryTime(selectedDiaryTime);
        if ("0".equals(isShowHistory)) {
            selectedDate.setTime(baseDate != null ? baseDate : new Date());
        } else if (baseDate != null) {
            selectedDate.setTime(baseDate);
        }

        // Selectable range runs from 20 years ago to one day after now.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -20);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DAY_OF_YEAR, 1);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A confirmed pick marks the time as user-chosen, which stops later server data
                // from overwriting it and forces the follow-up time request after a create.
                applySelectedDiaryTime(date, true);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleText("修改日记时间")
                .isCyclic(false)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleColor(-1)
                .setSubmitColor(-1)
                .setCancelColor(-1)
                .setTitleBgColor(getResources().getColor(R.color.text_pink))
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * A null date is ignored. Only a user pick sets the flag, and nothing here clears it, so a
     * later automatic call still updates the text but never unmarks it.
     */
    private void applySelectedDiaryTime(Date date, boolean userSelected) {
        if (date == null) {
            return;
        }
        if (userSelected) {
            diaryTimeUserSelected = true;
        }
        // The stored form keeps seconds for the API, while the header shows the day of month, a
        // weekday label and minute precision.
        selectedDiaryTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);

        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        dayText.setText(String.valueOf(ca.get(Calendar.DATE)));
        weekText.setText(weekdayLabel(ca.get(Calendar.DAY_OF_WEEK)));
        yearMonthText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date));
    }

    /**
     * Order of preference: parsed create time, then, for history only, a date composed from the
     * date and day texts; when both fail, a new entry gets now and a history entry gets null.
     */
    private Date resolveDiaryDate(Data data, boolean preferCreateTime) {
        if (data != null && !StringUtils.isEmpty(data.getCreateTime())) {
            Date parsed = parseDiaryTime(data.getCreateTime());
            if (parsed != null) {
                return parsed;
            }
        }
        if (!preferCreateTime && data != null) {
            Date composed = composeFromDateAndDay(data.getDate(), data.getDay());
            if (composed != null) {
                return composed;
            }
        }
        return preferCreateTime ? new Date() : null;
    }

    /**
     * Rebuilds a full date from the server's date text plus a separate day text. A date text that
     * already parses and holds a time or space is used as is; a form like "<year>年<month>月" with
     * day "8" becomes "<year>-<month>-8" at 12:00; a form like "<year>-<month>" becomes that date
     * at 12:00:00.
     */
    private Date composeFromDateAndDay(String dateText, String dayText) {
        if (StringUtils.isEmpty(dateText)) {
            return null;
        }
        Date parsed = parseDiaryTime(dateText);
        if (parsed != null && (dateText.contains(":") || dateText.contains(" "))) {
            return parsed;
        }
        // A missing day text defaults to the first of the month.
        String day = StringUtils.isEmpty(dayText) ? "1" : dayText.trim();
        try {
            if (dateText.contains("年") && dateText.contains("月")) {
                String normalized = dateText.replace("年", "-").replace("月", "-");
                if (normalized.endsWith("-")) {
                    normalized = normalized + day;
                } else {
                    normalized = normalized.replace("日", "");
                }
                String[] parts = normalized.split("-");
                if (parts.length >= 3) {
                    int y = Integer.parseInt(parts[0]);
                    int m = Integer.parseInt(parts[1]);
                    int d = Integer.parseInt(parts[2].replace("日", "").trim());
                    Calendar ca = Calendar.getInstance();
                    // clear() zeroes every field, including milliseconds, before the date is set.
                    ca.clear();
                    ca.set(y, m - 1, d, 12, 0, 0);
                    return ca.getTime();
                }
            }
            if (dateText.matches("\\d{4}-\\d{1,2}")) {
                parsed = parseDiaryTime(dateText + "-" + day + " 12:00:00");
                if (parsed != null) {
                    return parsed;
                }
            }
        } catch (Throwable t) {
            // fall through
        }
        // Last resort: a plain parse of the date text, which may still be null.
        return parseDiaryTime(dateText);
    }

    /**
     * An empty or unparseable time falls back to the current time, so the API always gets a value
     * in "yyyy-MM-dd HH:mm:ss" form.
     */
    private String normalizeTimeForApi(String timeText) {
        Date parsed = parseDiaryTime(timeText);
        if (parsed == null) {
            parsed = new Date();
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(parsed);
    }

    /**
     * Tries each pattern in order and returns the first that parses.
     * SimpleDateFormat.parse(String) ignores trailing text, so the patterns with times come first;
     * otherwise a date-only pattern would match a string that has a time and drop that time.
     */
    private Date parseDiaryTime(String timeText) {
        if (StringUtils.isEmpty(timeText)) {
            return null;
        }
        String[] patterns = {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm",
                "yyyy/MM/dd HH:mm:ss",
                "yyyy/MM/dd HH:mm",
                "yyyy年MM月dd日 HH:mm:ss",
                "yyyy年MM月dd日 HH:mm",
                "yyyy-MM-dd",
                "yyyy年MM月dd日",
                "yyyy年M月d日"
        };
        for (String pattern : patterns) {
            try {
                Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(timeText.trim());
                if (d != null) {
                    return d;
                }
            } catch (Throwable t) {
                // try next
            }
        }
        return null;
    }

    /**
     * Maps Calendar's day-of-week constants to labels; Sunday, and any value outside the
     * constants, falls to the default.
     */
    private static String weekdayLabel(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            default:
                return "星期日";
        }
    }

    /**
     * The event id depends on the stored user status, "1" or "2"; for any other status nothing is
     * logged.
     */
    public void analytic(String string) {
        if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            MobclickAgent.onEvent(getApplicationContext(), "diaryMother", string);
        } else if ("2".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            MobclickAgent.onEvent(getApplicationContext(), "diaryPress", string);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //点击后退按钮后执行
                closeBack();
                return false;
            case KeyEvent.KEYCODE_MENU:
                return false;
            default:
                break;
        }
        return false;
    }


}
