/*
 * Lists every kept contraction from newest to oldest. Each line holds its start time, its length
 * and, except for the oldest, the span since the start of the record before it. showList rebuilds
 * the whole list from the stored JSON each time it runs, both at creation and after the bar's
 * right button clears the store. It hides that button when nothing is kept.
 */
package com.ld.life.ui.tool.contraction;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.TextViewMiddleBold;
import com.ld.life.util.SharedPreUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 宫缩记录: the kept contractions, newest first; the bar's right button clears them.
 */
public class ToolContrationHistoryActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.barRightText)
    TextView barRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_contraction_history);
        ButterKnife.bind(this);
        barTitle.setText(R.string.tool_contraction_history);
        barRightText.setText(R.string.tool_contraction_clear);
        barRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreUtil.getInstance().setToolContractionData("");
                showList();
            }
        });
        showList();
    }

    public void showList() {
        // Old lines are removed first, because showList runs again after a clear and would
        // otherwise add to the earlier lines.
        scrollLinear.removeAllViews();
        ArrayList<ToolContractionActivity.Record> list = ToolContractionActivity.getRecords(appContext);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
        // Walking from the end shows the newest first, while the interval still follows list
        // order, comparing record i with record i - 1, the one stored just before it.
        for (int i = list.size() - 1; i >= 0; i--) {
            ToolContractionActivity.Record record = list.get(i);
            String text = getString(R.string.tool_contraction_record, format.format(new Date(record.start)),
                    ToolContractionActivity.duration(this, record.end - record.start));
            // Index 0 is the oldest record and has no earlier start to measure from.
            if (i > 0) {
                text += "  " + getString(R.string.tool_contraction_interval, ToolContractionActivity.duration(this, record.start - list.get(i - 1).start));
            }
            TextView line = (TextView) View.inflate(this, R.layout.tool_eat_and_do_line, null);
            line.setText(text);
            scrollLinear.addView(line);
        }
        // With no records there is nothing to clear, so the button is hidden and a single line
        // with the empty text is shown instead.
        barRight.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        if (list.isEmpty()) {
            TextView line = (TextView) View.inflate(this, R.layout.tool_eat_and_do_line, null);
            line.setText(R.string.tool_contraction_empty);
            scrollLinear.addView(line);
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        close();
    }
}
