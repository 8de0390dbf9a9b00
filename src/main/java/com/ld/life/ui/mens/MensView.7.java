package com.ld.life.ui.mens;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.efs.sdk.base.newsharedpreferences.SharedPreferencesUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.db.DbUtil;
import com.ld.life.widget.WidgetDataSync;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MensView extends LinearLayout implements CalendarView.OnCalendarSelectListener {

    /**
     * This is the date that every database read, write and delete in this view is keyed on.
     */
    private Calendar selectCalendar;

    private TextView timeSelectText;

    private static final int CHIP_GRAY_TEXT = Color.parseColor("#222222");
    private static final int CHIP_BG_NORMAL = Color.parseColor("#FAFAFA");
    private static final int CHIP_BG_SELECTED = Color.parseColor("#FF6E8B");
    /**
     * Holds the committed symptom selection, without duplicates when loaded through
     * parseSymptomTags. The dialog works on a copy of it.
     */
    private final ArrayList<String> selectedSymptomTags = new ArrayList<>();

    @BindView(R.id.addMoreRecordLinear)
    LinearLayout addMoreRecordLinear;

    private PopupWindow popWinAddMore;

    public void popLoveSelectAddMore() {

        // Toggles the popup. A second call while it is open closes it instead of opening another.
        // Every icon handler relies on this to close the popup before acting.
        if (popWinAddMore != null) {
            popWinAddMore.dismiss();
            popWinAddMore = null;
            return;
        }

        // String.valueOf(0) names the preferences file "0". The icon handlers below write to the
        // same file.
        SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
        SharedPreferences.Editor editor = sp.edit();

        // Each opening writes 1 to all five flags. A handler below writes 0 to a single flag when
        // its section is opened.
        editor.putInt("isTempRoot", 1);
        editor.putInt("isWeightRoot", 1);
        editor.putInt("isSmileRoot", 1);
        editor.putInt("isXiongWeiRoot", 1);
        editor.putInt("isDuWeiRoot", 1);

        editor.apply();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_tag_add_more, null);

        popWinAddMore = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popWinAddMore.setClippingEnabled(false);

        popWinAddMore.setAnimationStyle(R.style.AnimationPop2);

        popWinAddMore.showAtLocation(timeSelectText, 0, 0, 0);

        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinAddMore != null && popWinAddMore.isShowing()) {
                    popWinAddMore.dismiss();
                    popWinAddMore = null;
                }
                // Returning false lets the touch continue. Because children that consume a touch
                // keep it from the root, this only fires for touches outside the icons.
                return false;
            }
        });

        popWinAddMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field when the popup is dismissed by any route means the next
                // popLoveSelectAddMore call opens a new popup rather than only clearing state.
                if (popWinAddMore != null) {
                    popWinAddMore.dismiss();
                    popWinAddMore = null;

                }
            }
        });


        ImageView tempImage = view.findViewById(R.id.tempImage);
        ImageView tempSelectImage = view.findViewById(R.id.tempSelectImage);

        ImageView weightImage = view.findViewById(R.id.weightImage);
        ImageView weightSelectImage = view.findViewById(R.id.weightSelectImage);

        ImageView xiongweiImage = view.findViewById(R.id.xiongweiImage);
        ImageView xiongweiSelectImage = view.findViewById(R.id.xiongweiSelectImage);

        ImageView duweiImage = view.findViewById(R.id.duweiImage);
        ImageView duweiSelectImage = view.findViewById(R.id.duweiSelectImage);

        ImageView smileImage = view.findViewById(R.id.smileImage);
        ImageView smileSelectImage = view.findViewById(R.id.smileSelectImage);

        // Sections already on screen get the pink circle and the check mark, so the popup reflects
        // the current layout.
        if (tempRootRel.getVisibility() == VISIBLE) {
            tempImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            tempSelectImage.setVisibility(VISIBLE);
        }

        if (weightRootRel.getVisibility() == VISIBLE) {
            weightImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            weightSelectImage.setVisibility(VISIBLE);
        }

        if (xiongweiRootRel.getVisibility() == VISIBLE) {
            xiongweiImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            xiongweiSelectImage.setVisibility(VISIBLE);
        }

        if (duweiRootRel.getVisibility() == VISIBLE) {
            duweiImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            duweiSelectImage.setVisibility(VISIBLE);
        }

        if (smileRootLinear.getVisibility() == VISIBLE) {
            smileImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            smileSelectImage.setVisibility(VISIBLE);
        }


        tempImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is still open here, so this call only dismisses it and clears
                // popWinAddMore. Tapping a section that is already shown does nothing else.
                popLoveSelectAddMore();

                if (tempRootRel.getVisibility() == GONE) {

                    SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("isTempRoot", 0);
                    editor.apply();

                    openTempNoData();

                    checkAddMoreTag();
                }

            }
        });

        weightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                popLoveSelectAddMore();

                if (weightRootRel.getVisibility() == GONE) {

                    SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("isWeightRoot", 0);
                    editor.apply();

                    openWeightNoData();

                    checkAddMoreTag();
                }

            }
        });

        xiongweiImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                popLoveSelectAddMore();

                if (xiongweiRootRel.getVisibility() == GONE) {

                    SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("isXiongWeiRoot", 0);
                    editor.apply();

                    openXiongWeiNoData();

                    checkAddMoreTag();
                }

            }
        });

        duweiImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                popLoveSelectAddMore();

                if (duweiRootRel.getVisibility() == GONE) {

                    SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("isDuWeiRoot", 0);
                    editor.apply();

                    openDuWeiNoData();

                    checkAddMoreTag();
                }

            }
        });

        smileImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                popLoveSelectAddMore();

                if (smileRootLinear.getVisibility() == GONE) {

                    SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("isSmileRoot", 0);
                    editor.apply();

                    openSmileNoData();

                    checkAddMoreTag();
                }

            }
        });


    }

    public void checkAddMoreTag() {

        // The add-more entry is hidden only when temperature, weight and the smile section are all
        // visible. The chest and waist sections do not affect it.
        if (

                (tempRootRel.getVisibility() == VISIBLE)

                        &&

                        (weightRootRel.getVisibility() == VISIBLE)

                        &&

                        (smileRootLinear.getVisibility() == VISIBLE)


        ) {
            addMoreRecordLinear.setVisibility(GONE);
        } else {
            addMoreRecordLinear.setVisibility(VISIBLE);
        }

    }

    @BindView(R.id.xiongweiText)
    TextView xiongweiText;

    @BindView(R.id.duweiText)
    TextView duweiText;

    @BindView(R.id.addXiongWeiLinear)
    LinearLayout addXiongWeiLinear;

    @BindView(R.id.addDuWeiLinear)
    LinearLayout addDuWeiLinear;

    @BindView(R.id.addSymptomLinear)
    LinearLayout addSymptomLinear;

    @BindView(R.id.symptomText)
    TextView symptomText;

    @BindView(R.id.xiongweiRootRel)
    RelativeLayout xiongweiRootRel;

    @BindView(R.id.duweiRootRel)
    RelativeLayout duweiRootRel;

    @BindView(R.id.weightText)
    TextView weightText;

    @BindView(R.id.tempText)
    TextView tempText;

    @BindView(R.id.addWeightLinear)
    LinearLayout addWeightLinear;

    @BindView(R.id.addTempLinear)
    LinearLayout addTempLinear;

    @BindView(R.id.weightRootRel)
    RelativeLayout weightRootRel;

    @BindView(R.id.tempRootRel)
    RelativeLayout tempRootRel;

    @BindView(R.id.smileRootLinear)
    RelativeLayout smileRootLinear;

    private void refreshSymptomEntryStatus() {
        // Bound views can still be null if this runs before binding, so the method does nothing in
        // that case.
        if (addSymptomLinear == null || symptomText == null) {
            return;
        }
        int selectedCount = selectedSymptomTags.size();
        if (selectedCount > 0) {
            addSymptomLinear.setVisibility(GONE);
            symptomText.setVisibility(VISIBLE);
            symptomText.setText("已记录" + selectedCount + "项");
        } else {
            addSymptomLinear.setVisibility(VISIBLE);
            symptomText.setVisibility(GONE);
        }
    }

    private void showSymptomSelectDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The dialog edits a copy of the committed tags, so closing with the back button discards
        // every toggle; only the confirm handler persists the draft.
        final ArrayList<String> draftSelected = new ArrayList<>(selectedSymptomTags);
        LinkedHashMap<String, String[]> groups = buildSymptomGroups();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.page_head_bar, header, true);
        root.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View barBack = header.findViewById(R.id.barBack);
        TextView barTitle = header.findViewById(R.id.barTitle);
        LinearLayout barRight = header.findViewById(R.id.barRight);
        if (barTitle != null) {
            barTitle.setText("症状");
        }
        if (barRight != null) {
            barRight.setVisibility(VISIBLE);
            barRight.removeAllViews();
            TextView confirmText = new TextView(context);
            confirmText.setText("确定");
            confirmText.setTextSize(16f);
            confirmText.setTextColor(Color.parseColor("#222222"));
            confirmText.setPadding(0, 0, JUtils.dip2px(15), 0);
            barRight.addView(confirmText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        View headerDivider = new View(context);
        headerDivider.setBackgroundColor(Color.parseColor("#F2F2F2"));
        root.addView(headerDivider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, JUtils.dip2px(1)));

        ScrollView scrollView = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int contentPadding = JUtils.dip2px(16);
        content.setPadding(contentPadding, JUtils.dip2px(8), contentPadding, JUtils.dip2px(20));
        scrollView.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the scroll area fill whatever the header and divider leave.
        root.addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        // LinkedHashMap keeps the groups in the order buildSymptomGroups inserted them, and the
        // sections appear in that order.
        for (Map.Entry<String, String[]> group : groups.entrySet()) {
            addSymptomSection(content, group.getKey(), group.getValue(), draftSelected);
        }

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(root)
                .create();
        dialog.show();
        // The window is only sized and painted after show(). getWindow() is checked because it can
        // return null.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        if (barBack != null) {
            barBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (barRight != null) {
            // The listener is on the whole right container, not only on the added text, so taps
            // anywhere in it confirm.
            barRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    persistSymptomSelection(draftSelected);
                    dialog.dismiss();
                }
            });
        }
    }

    private void addSymptomSection(LinearLayout parent, String groupTitle, String[] symptoms, final List<String> draftSelected) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        TextView groupTitleView = new TextView(context);
        groupTitleView.setText(groupTitle);
        groupTitleView.setTextColor(Color.parseColor("#999999"));
        groupTitleView.setTextSize(15f);
        LinearLayout.LayoutParams groupTitleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        groupTitleParams.topMargin = JUtils.dip2px(12);
        groupTitleParams.bottomMargin = JUtils.dip2px(8);
        parent.addView(groupTitleView, groupTitleParams);

        int chipGap = JUtils.dip2px(10);

        // Three chips per row; empty slots are padded with fillers so widths stay equal
        for (int rowStart = 0; rowStart < symptoms.length; rowStart += 3) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowParams.bottomMargin = chipGap;
            parent.addView(row, rowParams);

            // For example, 10 symptoms give 4 rows, and the last row holds one chip and two
            // fillers.
            for (int col = 0; col < 3; col++) {
                int index = rowStart + col;
                if (index < symptoms.length) {
                    final String label = symptoms[index];
                    TextView chip = buildSymptomChip(context, label, draftSelected);
                    LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
                    // Only the first two columns get a right margin, so the third column stays
                    // flush with the content padding.
                    if (col < 2) {
                        chipParams.rightMargin = chipGap;
                    }
                    row.addView(chip, chipParams);
                } else {
                    View filler = new View(context);
                    // A filler is 1 px high with weight 1, so it takes up a chip's width without
                    // adding height.
                    LinearLayout.LayoutParams fillerParams = new LinearLayout.LayoutParams(0, 1, 1f);
                    if (col < 2) {
                        fillerParams.rightMargin = chipGap;
                    }
                    row.addView(filler, fillerParams);
                }
            }
        }
    }

    private TextView buildSymptomChip(Context context, final String label, final List<String> draftSelected) {
        final TextView chip = new TextView(context);
        chip.setText(label);
        chip.setTextSize(14f);
        chip.setGravity(Gravity.CENTER);
        chip.setSingleLine(true);
        chip.setPadding(JUtils.dip2px(8), JUtils.dip2px(8), JUtils.dip2px(8), JUtils.dip2px(8));
        // The initial style comes from the draft, so symptoms that are already recorded open as
        // selected.
        updateSymptomChipStyle(chip, draftSelected.contains(label));
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the label in the shared draft list and restyles only this chip.
                if (draftSelected.contains(label)) {
                    draftSelected.remove(label);
                    updateSymptomChipStyle(chip, false);
                } else {
                    draftSelected.add(label);
                    updateSymptomChipStyle(chip, true);
                }
            }
        });
        return chip;
    }

    private LinkedHashMap<String, String[]> buildSymptomGroups() {
        LinkedHashMap<String, String[]> groups = new LinkedHashMap<>();
        groups.put("头部", new String[]{"头痛", "眩晕", "粉刺", "呕吐", "失眠", "牙痛", "耳鸣", "口苦", "咳嗽", "咽喉痛"});
        groups.put("腹部", new String[]{"腹泻", "小腹坠胀", "腹痛", "食欲不振", "胃痛", "贪冷饮", "食欲变大", "气闷"});
        groups.put("腰臀", new String[]{"腰酸", "便秘", "尿频", "多屁", "私处瘙痒", "痔疮"});
        groups.put("全身", new String[]{"皮肤干燥", "浮肿", "发热", "身体酸痛", "没劲乏力", "身体僵硬"});
        groups.put("其他", new String[]{"乳房胀痛", "白带异常", "感冒", "点滴出血"});
        return groups;
    }

    private void updateSymptomChipStyle(TextView textView, boolean selected) {
        // A new drawable is built for each call so that chips never share or overwrite each
        // other's background state.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(JUtils.dip2px(16));
        if (selected) {
            drawable.setColor(CHIP_BG_SELECTED);
            textView.setTextColor(Color.WHITE);
        } else {
            drawable.setColor(CHIP_BG_NORMAL);
            drawable.setStroke(JUtils.dip2px(1), Color.parseColor("#EEEEEE"));
            textView.setTextColor(CHIP_GRAY_TEXT);
        }
        textView.setBackground(drawable);
    }

    /**
     * Null is treated as an empty selection. An empty selection deletes the event 10 row instead
     * of storing an empty note. Tags are stored in tap order.
     */
    private void persistSymptomSelection(List<String> selected) {
        selectedSymptomTags.clear();
        if (selected != null) {
            selectedSymptomTags.addAll(selected);
        }
        // event type 10 holds the comma-joined symptom tags
        if (selectedSymptomTags.isEmpty()) {
            deleteDataToDb(10);
        } else {
            addDataToDb(10, joinSymptomTags(selectedSymptomTags), "");
        }
        refreshSymptomEntryStatus();
    }

    /**
     * Joins with commas and no spaces, for example [头痛, 腹痛] gives "头痛,腹痛". An empty list gives "".
     */
    private String joinSymptomTags(List<String> tags) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(tags.get(i));
        }
        return builder.toString();
    }

    private void parseSymptomTags(String value) {
        selectedSymptomTags.clear();
        if (value == null || value.trim().isEmpty()) {
            return;
        }
        // Splits on any run of 、 , ， | or /, so the comma-joined form written by joinSymptomTags
        // reads back. Pieces are trimmed, and empty pieces and repeats are dropped in first-seen
        // order. For example, "头痛，腹痛||头痛" gives [头痛, 腹痛].
        String[] parts = value.split("[、,，|/]+");
        for (String part : parts) {
            String tag = part == null ? "" : part.trim();
            if (!tag.isEmpty() && !selectedSymptomTags.contains(tag)) {
                selectedSymptomTags.add(tag);
            }
        }
    }

    /**
     * Inserts or updates the single row for the selected date and this event, so a date never gets
     * two rows for one event type. selectCalendar must be set before calling.
     */
    public void addDataToDb(int event, String note, String image) {

        // An empty result for this date and event means no row exists yet, so the record is
        // inserted; otherwise the existing row is updated.
        if (DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), event).size() == 0) {

            DbUtil.getInstance().eventInsert(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(),
                    event,
                    note,
                    image
            );
        } else {
            DbUtil.getInstance().eventUpdate(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(),
                    event,
                    note,
                    image
            );
        }

        // The calendar marks are refreshed before the network sync and the widget reload.
        initCalendarData();

        netUpdateJingQiFuZhuRiZhi();

        // A widget refresh failure is swallowed so that it cannot undo or block a save that has
        // already been written.
        try {
            WidgetDataSync.reloadAllWidgets(getContext());
        } catch (Throwable ignored) {
        }
    }

    public void deleteDataToDb(int event) {
        DbUtil.getInstance().eventDelete(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), event);
        initCalendarData();

        // 3: weight, 4: temperature, 8: chest size, 9: waist size
        if (event == 3) {
            addWeightLinear.setVisibility(VISIBLE);
            weightText.setVisibility(GONE);
        } else if (event == 4) {
            addTempLinear.setVisibility(VISIBLE);
            tempText.setVisibility(GONE);
        } else if (event == 8) {
            addXiongWeiLinear.setVisibility(VISIBLE);
            xiongweiText.setVisibility(GONE);
        } else if (event == 9) {
            addDuWeiLinear.setVisibility(VISIBLE);
            duweiText.setVisibility(GONE);
        }

        netUpdateJingQiFuZhuRiZhi();

        try {
            WidgetDataSync.reloadAllWidgets(getContext());
        } catch (Throwable ignored) {
        }
    }

}
