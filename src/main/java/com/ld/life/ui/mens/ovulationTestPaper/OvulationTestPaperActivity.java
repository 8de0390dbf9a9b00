/*
 * Loads the signed-in user's ovulation test paper records for the past year and lists them in a
 * RecyclerView, one row per JSON object. onCreate sets up the title bar and adapter, then calls
 * loadNetRecord. That method either shows the login hint and stops, or requests the records dated
 * from one year back up to today. The success callback parses the response envelope, decrypts the
 * payload unless it already looks like a JSON array, flattens each object with addRows and hands
 * the rows to showRows on the UI thread. An error hands over an empty list instead, so the empty
 * text appears.
 */
package com.ld.life.ui.mens.ovulationTestPaper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.mens.MensMetricHistoryAdapter;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Ovulation test paper records of the last year, read with URLManager.loadNetOvuRecord and shown
 * plainly, one row per record: its time field and its other values. Without a login token it shows
 * the login hint.
 */
public class OvulationTestPaperActivity extends BaseActivity {

    LinearLayout barBack;
    TextView barTitle;
    LinearLayout barRight;
    TextView metricEmptyText;
    RecyclerView historyRecycler;
    /**
     * Created once in onCreate and refilled by showRows whenever a load finishes.
     */
    private MensMetricHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mens_metric_detail);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        barRight = findViewById(R.id.barRight);
        metricEmptyText = findViewById(R.id.metricEmptyText);
        historyRecycler = findViewById(R.id.historyRecycler);

        barTitle.setText("排卵试纸");
        barRight.setVisibility(View.GONE);
        barBack.setOnClickListener(v -> finish());

        historyAdapter = new MensMetricHistoryAdapter();
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(historyAdapter);

        // Records load only here, once per creation; resuming the screen does not refetch them.
        loadNetRecord();
    }

    private void loadNetRecord() {
        // Without a token no request is made: the empty text is reused as the login hint and the
        // adapter stays empty.
        if (TextUtils.isEmpty(appContext.getToken())) {
            metricEmptyText.setText(R.string.home_stool_need_login);
            metricEmptyText.setVisibility(View.VISIBLE);
            return;
        }
        Calendar to = Calendar.getInstance();
        Calendar from = Calendar.getInstance();
        // Start date is the same day and month one year earlier; Calendar moves a Feb 29 start to
        // Feb 28 when the earlier year is not a leap year.
        from.add(Calendar.YEAR, -1);
        // Calendar.MONTH is zero-based, so 1 is added before formatting; day and year are used as
        // they are.
        String startTime = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1, from.get(Calendar.DAY_OF_MONTH));
        String endTime = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(to.get(Calendar.YEAR), to.get(Calendar.MONTH) + 1, to.get(Calendar.DAY_OF_MONTH));
        URLManager.getInstance().loadNetOvuRecord(appContext.getToken(), startTime, endTime, new ModelBackInter() {
            @Override
            public void success(String result) {
                final List<MensMetricHistoryAdapter.Row> rows = new ArrayList<>();
                try {
                    EncryptionMain encryptionMain = (EncryptionMain) appContext.fromJson(result, EncryptionMain.class);
                    if (encryptionMain != null && encryptionMain.getCode() == 0) {
                        String data = encryptionMain.getData();
                        // A payload whose trimmed text begins with "[" is taken as plain JSON;
                        // anything else, including null, is sent through DESUtil.decryptText
                        // first.
                        String text = data != null && data.trim().startsWith("[") ? data : DESUtil.decryptText(data);
                        JsonElement el = JsonParser.parseString(text);
                        if (el.isJsonArray()) {
                            addRows(el.getAsJsonArray(), rows);
                        }
                    }
                } catch (Exception ignored) {
                }
                // The adapter and empty text are touched only on the UI thread, so the result is
                // posted there.
                runOnUiThread(() -> showRows(rows));
            }

            @Override
            public void error(String msg) {
                runOnUiThread(() -> showRows(new ArrayList<>()));
            }
        });
    }

    /**
     * Flattens every JSON object in the array into one Row; non-object items are skipped. The
     * first primitive field whose key contains "time" in any case becomes the row time, and every
     * other primitive field is joined as "key: value" with two spaces between. Nested objects,
     * arrays and JSON nulls are skipped. For example, {"recordTime":"a","result":"2","note":"n"}
     * gives time "a" and text "result: 2  note: n", in Gson's insertion order.
     */
    private static void addRows(JsonArray array, List<MensMetricHistoryAdapter.Row> rows) {
        for (JsonElement item : array) {
            if (!item.isJsonObject()) {
                continue;
            }
            JsonObject o = item.getAsJsonObject();
            String time = "";
            StringBuilder desc = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getValue().isJsonPrimitive()) {
                    continue;
                }
                String value = e.getValue().getAsString();
                // Only the first matching key fills time; a later key such as createTime after
                // recordTime goes into the description.
                if (time.isEmpty() && e.getKey().toLowerCase().contains("time")) {
                    time = value;
                } else {
                    if (desc.length() > 0) {
                        desc.append("  ");
                    }
                    desc.append(e.getKey()).append(": ").append(value);
                }
            }
            rows.add(new MensMetricHistoryAdapter.Row(time, desc.toString()));
        }
    }

    private void showRows(List<MensMetricHistoryAdapter.Row> rows) {
        // A reply that arrives after the user has left is dropped rather than applied to a
        // finishing activity.
        if (isFinishing()) {
            return;
        }
        historyAdapter.setData(rows);
        // The empty text is visible exactly when there are no rows, whether from no data, a
        // failure or an error.
        metricEmptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
