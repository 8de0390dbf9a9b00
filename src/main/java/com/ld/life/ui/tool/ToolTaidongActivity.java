/*
 * Counts the baby's movements: each tap adds one to the session, and the first tap stamps its
 * start time. Saving writes the start time and count to tdHistoryRecord, resets the session and
 * reloads the history from the first page. The history is filled a page at a time, and loaded
 * serves as the offset for the More button.
 */
package com.ld.life.ui.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.common.BaseActivity;
import com.ld.life.db.DbUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 数胎动: a tap a movement for the session; saving keeps its start time and count in
 * tdHistoryRecord, listed below newest first, a page at a time.
 */
public class ToolTaidongActivity extends BaseActivity {
    /**
     * A page shorter than this hides the More button.
     */
    private static final int PAGE_SIZE = 20;

    private LinearLayout barBack;
    private TextView barTitle;
    private TextView countText;
    private TextView timeText;
    private TextView clickText;
    private TextView saveText;
    private LinearLayout historyLinear;
    private TextView moreText;
    /**
     * Zero means no session is open; the next tap starts one.
     */
    private int count;
    private String startTime;
    /**
     * Rows shown so far, used as the offset for the next page.
     */
    private int loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_taidong);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        countText = findViewById(R.id.countText);
        timeText = findViewById(R.id.timeText);
        clickText = findViewById(R.id.clickText);
        saveText = findViewById(R.id.saveText);
        historyLinear = findViewById(R.id.historyLinear);
        moreText = findViewById(R.id.moreText);
        barTitle.setText(R.string.tool_taidong_title);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        clickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count == 0) {
                    // Only the first tap of a session records the start, in the "yyyy-MM-dd HH:mm"
                    // pattern.
                    startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                    timeText.setText(getString(R.string.tool_taidong_start, startTime));
                }
                count++;
                countText.setText(count + "");
            }
        });
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty session is refused, so no record with zero movements is saved.
                if (count == 0) {
                    JUtils.Toast(getString(R.string.tool_taidong_none));
                    return;
                }
                DbUtil.getInstance().tdHistoryRecordInsert(startTime, count);
                // Resetting count makes the next tap stamp a new start time.
                count = 0;
                countText.setText("0");
                timeText.setText("");
                // The history is rebuilt from offset 0 so the new record appears with the rest.
                loadHistory(true);
            }
        });
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHistory(false);
            }
        });
        countText.setText("0");
        loadHistory(true);
    }

    public void loadHistory(boolean first) {
        if (first) {
            historyLinear.removeAllViews();
            // A first load clears the rows and the offset together; otherwise the next page is
            // appended after the rows already loaded.
            loaded = 0;
        }
        // Offset and page size are passed as strings.
        ArrayList<Map<String, String>> list = DbUtil.getInstance().tdHistoryRecordSelect(loaded + "", PAGE_SIZE + "");
        for (Map<String, String> map : list) {
            TextView text = (TextView) View.inflate(this, R.layout.tool_eat_and_do_line, null);
            text.setText(getString(R.string.tool_taidong_record, map.get("time"), map.get("count")));
            historyLinear.addView(text);
        }
        loaded += list.size();
        // Example: a page of 20 keeps More visible; if exactly 40 rows exist, the third request
        // returns 0 rows and hides it.
        moreText.setVisibility(list.size() < PAGE_SIZE ? View.GONE : View.VISIBLE);
    }
}
