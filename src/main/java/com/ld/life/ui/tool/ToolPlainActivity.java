package com.ld.life.ui.tool;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ld.life.R;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.Map;

/**
 * Plain tool page: a title bar and a list of text rows. Pages that have an endpoint load it and
 * show the names and texts of its data, one row each.
 */
public class ToolPlainActivity extends BaseActivity {
    protected LinearLayout barBack;
    protected TextView barTitle;
    protected LinearLayout contentLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_plain);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        contentLinear = findViewById(R.id.contentLinear);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    public TextView addRow(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.black_333333));
        textView.setPadding(30, 24, 30, 24);
        contentLinear.addView(textView);
        return textView;
    }

    public void loadNet(String url) {
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
                if (main == null || main.getCode() != 0) {
                    return;
                }
                showData(JsonParser.parseString(DESUtil.decryptText(main.getData())));
            }

            @Override
            public void errorMsg(String errorinfo) {
                mSVProgressHUD.showInfoWithStatus(errorinfo);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * Adds a row for each object found in the data: its name or title, then its text fields.
     */
    public void showData(JsonElement element) {
        if (element == null) {
            return;
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                showData(item);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            String name = getString(object, "name");
            if (name == null) {
                name = getString(object, "title");
            }
            if (name != null) {
                TextView row = addRow(name);
                String id = getString(object, "id");
                if (id == null) {
                    id = getString(object, "tid");
                }
                onRowShown(row, name, id);
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                        && !"name".equals(entry.getKey()) && !"title".equals(entry.getKey())
                        && value.getAsString().length() > 20) {
                    addRow(value.getAsString());
                } else if (value.isJsonArray() || value.isJsonObject()) {
                    showData(value);
                }
            }
        }
    }

    /**
     * Called for each named row; pages whose rows open a detail page set the click here.
     */
    protected void onRowShown(TextView row, String name, String id) {
    }

    public static String getString(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        return value.getAsString();
    }
}
