/*
 * Form screen that saves one height and weight record, either new or edited, for a child or the
 * mother. onCreate reads the intent extras and fills the fields, prefilling them when a record is
 * being edited. submit sends every field as one JSON map to the save service. A reply with code 0
 * closes the screen; any other reply leaves the form open with a message.
 */
package com.ld.life.ui.circle.heightWeightRecord;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.circle.heightWeightRecord.HwListData;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 记录身高体重. Extras: key0 "1" to edit the record given as JSON in key1, anything else for a new
 * one; key2 the child's id; key3 "-1" when the record is the mother's own.
 */
public class AddHeightWeightActivity extends BaseActivity {
    LinearLayout barBack;
    TextView barTitle;
    EditText timeEdit;
    EditText heightEdit;
    EditText weightEdit;
    EditText motherWeightEdit;
    EditText temperatureEdit;
    TextView submitText;

    /**
     * Null for a new record, so submit sends no id. It is set only when key0 is "1" and key1
     * parses to a record.
     */
    private HwListData editData;
    private String babyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.height_weight_add);
        barBack = (LinearLayout) findViewById(R.id.barBack);
        barTitle = (TextView) findViewById(R.id.barTitle);
        timeEdit = (EditText) findViewById(R.id.timeEdit);
        heightEdit = (EditText) findViewById(R.id.heightEdit);
        weightEdit = (EditText) findViewById(R.id.weightEdit);
        motherWeightEdit = (EditText) findViewById(R.id.motherWeightEdit);
        temperatureEdit = (EditText) findViewById(R.id.temperatureEdit);
        submitText = (TextView) findViewById(R.id.submitText);

        barTitle.setText("记录身高体重");
        // A missing or empty child id is sent as "0".
        babyId = StringUtils.isEmpty(getIntent().getStringExtra("key2")) ? "0" : getIntent().getStringExtra("key2");
        // Today's date is the default, for example "2024-03-05" from SimpleDateFormat. An edited
        // record overwrites it below.
        timeEdit.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        if ("1".equals(getIntent().getStringExtra("key0"))) {
            // If key1 is absent, or parses to nothing, editData stays null and the screen behaves
            // as a new record.
            editData = appContext.gson.fromJson(getIntent().getStringExtra("key1"), HwListData.class);
        }
        if (editData != null) {
            timeEdit.setText(editData.getStrTime());
            heightEdit.setText(editData.getHeight() == 0 ? "" : editData.getHeight() + "");
            weightEdit.setText(editData.getWeight() == 0 ? "" : editData.getWeight() + "");
            motherWeightEdit.setText(editData.getMweight() == 0 ? "" : editData.getMweight() + "");
            temperatureEdit.setText(editData.getTemperature() == 0 ? "" : editData.getTemperature() + "");
        }

        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void submit() {
        HashMap<String, Object> map = new HashMap<>();
        // The id is included only when editing, which is how the request tells an update from a
        // new record.
        if (editData != null) {
            map.put("id", editData.getId());
        }
        map.put("userid", appContext.getToken());
        map.put("babyid", babyId);
        map.put("time", timeEdit.getText().toString());
        // Each measure goes out as a double. An empty field becomes 0, and "12.5" becomes 12.5.
        map.put("height", toDouble(heightEdit.getText().toString()));
        map.put("weight", toDouble(weightEdit.getText().toString()));
        map.put("mweight", toDouble(motherWeightEdit.getText().toString()));
        map.put("temperature", toDouble(temperatureEdit.getText().toString()));
        // The map is serialized with the app's shared Gson instance and passed as the request body
        // text.
        URLManager.getInstance().getURLDiaryBabyHeightWeightSave(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String data) {
                StatusMain statusMain = appContext.fromJson(data, StatusMain.class);
                // Only code 0 counts as saved. A reply that cannot be parsed (statusMain null)
                // shows nothing and keeps the form open.
                if (statusMain != null && statusMain.getCode() == 0) {
                    finish();
                } else if (statusMain != null) {
                    mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String data) {
                // Network failures show a generic hint instead of the server text.
                mSVProgressHUD.showInfoWithStatus(getString(R.string.net_err_hint));
            }
        });
    }

    // An empty or unreadable field counts as "not recorded", which the list shows as "--".
    private double toDouble(String str) {
        try {
            // parseDouble trims surrounding whitespace, so " 3.2 " still parses to 3.2.
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
