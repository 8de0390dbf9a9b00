package com.ld.life.ui.wikiAndDiscovery;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ld.life.R;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.Map;

/**
 * Plain screen for the content pages that the app only opens: a title bar, the answer of one
 * backend endpoint shown as lines of text, and a hint line for an empty or failed answer. A list
 * item with an object behind it is handed to onItemClick.
 */
public class PlainDataActivity extends BaseActivity {

    private static final String[] ITEM_KEYS = {"title", "name", "nickname", "chapterTitle", "content", "desc", "brief", "remark", "msg"};

    protected LinearLayout barBack;
    protected TextView barTitle;
    protected LinearLayout barRight;
    protected TextView barRightText;
    protected LinearLayout topLinear;
    protected LinearLayout contentLinear;
    protected TextView hintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_plain_page);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        barRight = findViewById(R.id.barRight);
        barRightText = findViewById(R.id.barRightText);
        topLinear = findViewById(R.id.topLinear);
        contentLinear = findViewById(R.id.contentLinear);
        hintText = findViewById(R.id.hintText);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Extra "keyN" as passed by AppContext.startActivity, or "" when it is missing.
     */
    public String getKey(int index) {
        String value = getIntent().getStringExtra("key" + index);
        return value == null ? "" : value;
    }

    public void loadPlain(String url) {
        hintText.setText(R.string.content_loading);
        VolleyUtils.getInstance().okGetRequestMethod(url, new PageAnswer() {
            @Override
            public void show(String str) {
                showPlain(str);
            }
        });
    }

    /**
     * A GET's answer for this page: its text goes to show() while the page is open, a failure to hintText.
     */
    public abstract class PageAnswer implements StringCallBack {
        public abstract void show(String str);

        @Override
        public void getStringData(String str) {
            if (!isFinishing()) {
                show(str);
            }
        }

        @Override
        public void getBimtapData(Bitmap bitmap) {
        }

        @Override
        public void errorMsg(String msg) {
            if (!isFinishing()) {
                hintText.setText(TextUtils.isEmpty(msg) ? getString(R.string.content_load_fail) : msg);
            }
        }
    }

    /**
     * Answers are either {code, data} with data DES-encrypted, a DES-encrypted text, or plain JSON.
     */
    public static JsonElement decode(String str) {
        if (TextUtils.isEmpty(str)) return null;
        JsonElement root = parse(str);
        if (root == null) root = parse(DESUtil.decryptText(str));
        if (root != null && root.isJsonObject() && root.getAsJsonObject().has("data")) {
            JsonElement data = root.getAsJsonObject().get("data");
            if (data.isJsonPrimitive()) {
                JsonElement decrypted = parse(DESUtil.decryptText(data.getAsString()));
                if (decrypted != null) return decrypted;
            }
            return data;
        }
        return root;
    }

    /**
     * The whole answer ({code, msg, ...}), read as JSON or as a DES-encrypted text.
     */
    public static JsonElement decodeAnswer(String str) {
        JsonElement root = parse(str);
        if (root == null && !TextUtils.isEmpty(str)) root = parse(DESUtil.decryptText(str));
        return root;
    }

    private static JsonElement parse(String str) {
        if (TextUtils.isEmpty(str)) return null;
        try {
            JsonElement element = JsonParser.parseString(str);
            return element.isJsonObject() || element.isJsonArray() ? element : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void showPlain(String str) {
        contentLinear.removeAllViews();
        JsonElement data = decode(str);
        if (data == null || data.isJsonNull()) {
            hintText.setText(R.string.content_no_data);
            return;
        }
        if (data.isJsonArray()) {
            addItems(data.getAsJsonArray());
        } else if (data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive()) {
                    addLine(entry.getKey() + ": " + value.getAsString(), null);
                } else if (value.isJsonArray()) {
                    addItems(value.getAsJsonArray());
                }
            }
        }
        hintText.setText(contentLinear.getChildCount() == 0 ? getString(R.string.content_no_data) : "");
    }

    private void addItems(JsonArray array) {
        for (JsonElement item : array) {
            if (item.isJsonObject()) {
                addLine(itemText(item.getAsJsonObject()), item.getAsJsonObject());
            } else if (item.isJsonPrimitive()) {
                addLine(item.getAsString(), null);
            }
        }
    }

    public String itemText(JsonObject item) {
        for (String key : ITEM_KEYS) {
            if (item.has(key) && item.get(key).isJsonPrimitive() && !TextUtils.isEmpty(item.get(key).getAsString())) {
                return item.get(key).getAsString();
            }
        }
        return item.has("id") && item.get("id").isJsonPrimitive() ? "#" + item.get("id").getAsString() : "";
    }

    public static String getItemString(JsonObject item, String key) {
        if (item == null || !item.has(key) || !item.get(key).isJsonPrimitive()) return "";
        return item.get(key).getAsString();
    }

    public TextView addLine(String text, final JsonObject item) {
        return addLine(contentLinear, text, item);
    }

    /** A line in the given list; a tap on an item's line opens it. */
    public TextView addLine(LinearLayout into, String text, final JsonObject item) {
        TextView textView = (TextView) View.inflate(this, R.layout.content_plain_item, null);
        textView.setText(text);
        if (item != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item);
                }
            });
        }
        into.addView(textView);
        return textView;
    }

    /**
     * A fixed line above the loaded data.
     */
    public TextView addTopLine(String text) {
        TextView textView = (TextView) View.inflate(this, R.layout.content_plain_item, null);
        textView.setText(text);
        topLinear.addView(textView);
        return textView;
    }

    /**
     * A tap on a list item; the pages that lead on from an item override this.
     */
    public void onItemClick(JsonObject item) {
    }
}
