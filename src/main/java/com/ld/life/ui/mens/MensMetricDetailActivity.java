/*
 * Shows the stored history of one body measurement, chosen by an int extra that start puts into
 * the Intent. onCreate reads that type, with temperature as the fallback, and sets the title and
 * an empty adapter. refresh runs on every onResume, so the list is rebuilt from the local database
 * each time the page returns to the front. Each record's year, month and day become a Chinese date
 * string, and its content is joined with the unit for the type.
 */
package com.ld.life.ui.mens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;
import com.ld.life.db.DbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Record list of one measured value: weight (3), temperature (4), chest (8) or belly (9), read
 * from the local event table with DbUtil.eventSelectByType, newest first.
 */
public class MensMetricDetailActivity extends BaseActivity {

    /**
     * The Intent key that start writes and onCreate reads.
     */
    public static final String EXTRA_EVENT_TYPE = "event_type";

    private int eventType = MensLocalInsightEngine.EVENT_TEMP;

    LinearLayout barBack;
    TextView barTitle;
    LinearLayout barRight;
    TextView metricEmptyText;
    RecyclerView historyRecycler;
    private MensMetricHistoryAdapter historyAdapter;

    public static void start(Context context, int eventType) {
        Intent i = new Intent(context, MensMetricDetailActivity.class);
        i.putExtra(EXTRA_EVENT_TYPE, eventType);
        context.startActivity(i);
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

        // A missing extra falls back to temperature, so the title and unit then read as
        // temperature.
        eventType = getIntent().getIntExtra(EXTRA_EVENT_TYPE, MensLocalInsightEngine.EVENT_TEMP);
        barTitle.setText(titleOf(eventType));
        barRight.setVisibility(View.GONE);
        barBack.setOnClickListener(v -> finish());

        historyAdapter = new MensMetricHistoryAdapter();
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(historyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        // A null result is treated like an empty table, and the empty text is shown.
        ArrayList<Map<String, Object>> records = DbUtil.getInstance().eventSelectByType(eventType);
        List<MensMetricHistoryAdapter.Row> rows = new ArrayList<>();
        if (records != null) {
            for (Map<String, Object> r : records) {
                int yy = asInt(r.get("year"));
                int mm = asInt(r.get("month"));
                int dd = asInt(r.get("day"));
                // Stored months are 1-based and formatDateCn wants zero-based, hence mm - 1. For
                // example, month 3 becomes 2 and prints as "3月". The content is joined with the
                // unit, so "36.5" becomes "36.5℃".
                rows.add(new MensMetricHistoryAdapter.Row(MensMetricHistoryAdapter.formatDateCn(yy, mm - 1, dd),
                        r.get("content") + unitOf(eventType)));
            }
        }
        // DbUtil returns the records oldest first; the list shows the newest first.
        Collections.reverse(rows);
        historyAdapter.setData(rows);
        // The empty hint shows only when no rows were built.
        metricEmptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Any type other than weight, chest or belly gets the temperature title, and that includes the
     * fallback type.
     */
    private static String titleOf(int type) {
        switch (type) {
            case MensLocalInsightEngine.EVENT_WEIGHT:
                return "体重记录";
            case MensLocalInsightEngine.EVENT_CHEST:
                return "胸围记录";
            case MensLocalInsightEngine.EVENT_BELLY:
                return "肚围记录";
            default:
                return "体温记录";
        }
    }

    /**
     * Chest and belly share cm. Every other type besides weight falls to ℃.
     */
    private static String unitOf(int type) {
        switch (type) {
            case MensLocalInsightEngine.EVENT_WEIGHT:
                return "kg";
            case MensLocalInsightEngine.EVENT_CHEST:
            case MensLocalInsightEngine.EVENT_BELLY:
                return "cm";
            default:
                return "℃";
        }
    }

    /**
     * Numbers pass through intValue, so 3.7 becomes 3. Anything else is parsed from its string
     * form, so "2024" becomes 2024. Null becomes "null", which fails to parse and gives 0, as does
     * any other unparsable value.
     */
    private static int asInt(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (Exception e) {
            return 0;
        }
    }
}
