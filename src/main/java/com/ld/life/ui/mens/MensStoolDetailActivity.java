/*
 * Reuses the metric-detail layout and MensMetricHistoryAdapter to list stool records fetched from
 * the server. onCreate sets up the bar and an empty list, then calls loadNetStool once; unlike
 * MensMetricDetailActivity, nothing reloads on resume. Without a token it swaps in the login
 * prompt and sends no request. Otherwise it asks for a window of days ending today, and both the
 * success and the error callback go to showRecords on the UI thread. showRecords turns each record
 * into a date row whose description is the time plus, when known, the duration in minutes.
 */
package com.ld.life.ui.mens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;
import com.ld.life.api.UserHabitStoolApi;
import com.ld.life.app.URLManager;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stool records of the last 90 days, read from the server with getURLHabitStoolListRange and
 * parsed by UserHabitStoolApi, newest first. Without a login token it shows the login hint.
 */
public class MensStoolDetailActivity extends BaseActivity {

    /**
     * The window counts today. The start is RANGE_DAYS - 1 days back, so both ends together cover
     * 90 calendar days.
     */
    private static final int RANGE_DAYS = 90;

    LinearLayout barBack;
    TextView barTitle;
    LinearLayout barRight;
    TextView metricEmptyText;
    RecyclerView historyRecycler;
    private MensMetricHistoryAdapter historyAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MensStoolDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mens_metric_detail);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        barRight = findViewById(R.id.barRight);
        metricEmptyText = findViewById(R.id.metricEmptyText);
        historyRecycler = findViewById(R.id.historyRecycler);

        barTitle.setText("排便记录");
        barRight.setVisibility(View.GONE);
        barBack.setOnClickListener(v -> finish());

        historyAdapter = new MensMetricHistoryAdapter();
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(historyAdapter);

        loadNetStool();
    }

    private void loadNetStool() {
        // A null or empty token shows the login hint in place of the layout's empty text and skips
        // the request entirely.
        if (TextUtils.isEmpty(appContext.getToken())) {
            metricEmptyText.setText(R.string.home_stool_need_login);
            metricEmptyText.setVisibility(View.VISIBLE);
            return;
        }
        Calendar to = Calendar.getInstance();
        Calendar from = Calendar.getInstance();
        // Going back 89 days from today gives the window's first day, and Calendar rolls the month
        // and year back as needed.
        from.add(Calendar.DAY_OF_MONTH, -(RANGE_DAYS - 1));
        // Calendar.MONTH is zero-based, so 1 is added before building the date string. The same
        // applies to the end date below.
        String fromStr = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1, from.get(Calendar.DAY_OF_MONTH));
        String toStr = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(to.get(Calendar.YEAR), to.get(Calendar.MONTH) + 1, to.get(Calendar.DAY_OF_MONTH));
        // Only page 1 is requested, with a page size of 100, and no further pages are fetched.
        String url = URLManager.getInstance().getURLHabitStoolListRange(appContext.getToken(), fromStr, toStr, 1, 100);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void getStringData(String result) {
                // The body is parsed inside the callback, and only the view update goes through
                // runOnUiThread. That call runs the update at once on the UI thread, or posts it
                // otherwise.
                final List<UserHabitStoolApi.StoolRecord> list = UserHabitStoolApi.parseListFromHttpBody(result, appContext.gson);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRecords(list);
                    }
                });
            }

            @Override
            public void errorMsg(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request shows the same empty state as a reply with no records.
                        showRecords(null);
                    }
                });
            }
        });
    }

    private void showRecords(List<UserHabitStoolApi.StoolRecord> list) {
        // A reply can arrive while the activity is finishing, and in that case the views are left
        // alone.
        if (isFinishing()) {
            return;
        }
        List<MensMetricHistoryAdapter.Row> rows = new ArrayList<>();
        if (list != null) {
            // The time shown is the record's moment, formatted as HH:mm in the device's default
            // time zone.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            for (UserHabitStoolApi.StoolRecord r : list) {
                String desc = timeFormat.format(new Date(r.occurredAtMs));
                // A null or non-positive duration adds nothing to the text. Otherwise the seconds
                // are divided by 60, and Math.max keeps the shown count at least 1.
                if (r.durationSeconds != null && r.durationSeconds > 0) {
                    desc += "  " + Math.max(1, r.durationSeconds / 60) + "分钟";
                }
                // Record months are 1-based, so 1 is subtracted for the zero-based formatDateCn.
                rows.add(new MensMetricHistoryAdapter.Row(MensMetricHistoryAdapter.formatDateCn(r.year, r.month - 1, r.day), desc));
            }
            // The parser sorts oldest first; the list shows the newest first.
            Collections.reverse(rows);
        }
        // A null list gives an empty rows list, so the adapter is cleared and the empty text is
        // shown.
        historyAdapter.setData(rows);
        // Only the no-token path changes this text, so here it keeps the layout's own empty
        // message.
        metricEmptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
