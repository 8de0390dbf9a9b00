/*
 * Times contractions with one button. The first tap stores the start time in start; the next tap
 * adds a Record of start and end to the list kept in shared preferences and resets start to 0.
 * After each record it shows the length and, when an earlier record exists, the span between the
 * two starts. getRecords and duration are static and give the same stored list and text format
 * that ToolContrationHistoryActivity shows.
 */
package com.ld.life.ui.tool.contraction;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.SharedPreUtil;

import java.util.ArrayList;

/**
 * 数宫缩: each contraction is started and stopped by one button; its length and the interval
 * since the last one's start are shown, and the records kept as JSON in ToolContractionData.
 */
public class ToolContractionActivity extends BaseActivity {
    private LinearLayout barBack;
    private TextView barTitle;
    private TextView startText;
    private TextView lengthText;
    private TextView intervalText;
    private TextView historyText;
    /**
     * Start of the running contraction in milliseconds; 0 means none is running, which is what the
     * button tap tests. It lives only in this field, not in the stored list.
     */
    private long start;

    /**
     * One contraction: start and end in milliseconds.
     */
    public static class Record {
        public long start;
        public long end;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_contraction);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        startText = findViewById(R.id.startText);
        lengthText = findViewById(R.id.lengthText);
        intervalText = findViewById(R.id.intervalText);
        historyText = findViewById(R.id.historyText);
        barTitle.setText(R.string.tool_contraction_title);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button toggles: with start at 0 it begins a contraction, otherwise it
                // ends the running one.
                if (start == 0) {
                    begin(System.currentTimeMillis());
                } else {
                    end(System.currentTimeMillis());
                }
            }
        });
        historyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(ToolContrationHistoryActivity.class, ToolContractionActivity.this);
            }
        });
    }

    public void begin(long time) {
        start = time;
        startText.setText(R.string.tool_contraction_stop);
        lengthText.setText(R.string.tool_contraction_going);
    }

    public void end(long time) {
        // The whole list is read, one record appended and the list written back, so each end
        // rewrites all kept records.
        ArrayList<Record> list = getRecords(appContext);
        Record record = new Record();
        record.start = start;
        record.end = time;
        list.add(record);
        SharedPreUtil.getInstance().setToolContractionData(appContext.gson.toJson(list));
        // Resetting start to 0 returns the button to its begin state for the next tap.
        start = 0;
        startText.setText(R.string.tool_contraction_start);
        lengthText.setText(getString(R.string.tool_contraction_length, duration(this, record.end - record.start)));
        // The new record is last, so the one before it is at size - 2; with a single record there
        // is no interval and the text is emptied.
        Record last = list.size() > 1 ? list.get(list.size() - 2) : null;
        intervalText.setText(last == null ? "" : getString(R.string.tool_contraction_interval, duration(this, record.start - last.start)));
    }

    public static ArrayList<Record> getRecords(AppContext appContext) {
        String json = SharedPreUtil.getInstance().getToolContractionData();
        // The history screen's clear writes an empty text, which ends up here and gives an empty
        // list.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return appContext.gson.fromJson(json, new TypeToken<ArrayList<Record>>() {
        }.getType());
    }

    /**
     * A span as 分 and 秒, or 秒 alone under a minute.
     */
    public static String duration(Context context, long millis) {
        // Rounds to the nearest second before splitting: 125400 ms gives 125 s, shown as 2 and 5.
        // 59600 ms rounds to 60 and so takes the minute form as 1 and 0.
        long seconds = Math.round(millis / 1000.0);
        if (seconds < 60) {
            return context.getString(R.string.tool_contraction_seconds, seconds);
        }
        return context.getString(R.string.tool_contraction_minutes, seconds / 60, seconds % 60);
    }
}
