/*
 * Lists all relatives of a baby as editable rows and sends changes to the server. show rebuilds
 * the rows from the answer, storing each row's JsonObject in the row's tag and the shown name in
 * the name field's tag. A rights switch or a delete is sent at once: the switch updates its row,
 * and the delete reloads the list. save sends only names that differ from their tag, then closes
 * without waiting for answers.
 */
package com.ld.life.ui.babyPicture.relative.power;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.utils.JUtils;
import com.ld.life.ui.babyPicture.ChangeAnswer;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.common.BaseActivity;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The relatives of a baby and what they may do: each row's relation name (saved with saveText),
 * its right to post pictures (a tap switches it) and its delete. Extra "key0" is the baby id.
 */
public class RelationActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.saveText)
    TextView saveText;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    private String babyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relation_power);
        ButterKnife.bind(this);
        barTitle.setText(R.string.content_relation);
        babyId = getIntent().getStringExtra("key0");
        loadNet();
    }

    public void loadNet() {
        String url = URLManager.getInstance().getURLDiaryBabyRelativeInviteAllList(appContext.getToken(), babyId);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                // Answers that arrive after the screen starts closing are ignored, so the views of
                // a finishing screen are not rebuilt.
                if (!isFinishing()) {
                    show(str);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
            }
        });
    }

    public void show(String str) {
        // Cleared first so a reload after a delete does not double the rows.
        scrollLinear.removeAllViews();
        JsonElement data = PlainDataActivity.decode(str);
        // A missing, non-array or empty answer shows the empty view. The noDataLinear lookup tells
        // whether the stub was already inflated, because a ViewStub can be inflated only once.
        if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            if (findViewById(R.id.noDataLinear) == null) {
                viewStub.inflate();
            }
            return;
        }
        JsonArray array = data.getAsJsonArray();
        for (JsonElement element : array) {
            // Non-object entries are skipped.
            if (!element.isJsonObject()) continue;
            final JsonObject item = element.getAsJsonObject();
            View row = View.inflate(this, R.layout.relation_power_item, null);
            EditText nameEdit = row.findViewById(R.id.nameEdit);
            final TextView powerText = row.findViewById(R.id.powerText);
            String name = PlainDataActivity.getItemString(item, "rname");
            // rname wins; nickname is shown only when no relation name is set.
            if (name.length() == 0) name = PlainDataActivity.getItemString(item, "nickname");
            nameEdit.setText(name);
            // The shown name is kept so save can tell edited rows from untouched ones.
            nameEdit.setTag(name);
            // save reads the item back from here for its id and code.
            row.setTag(item);
            showPower(powerText, PlainDataActivity.getItemString(item, "authority"));
            powerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPower(item, powerText);
                }
            });
            row.findViewById(R.id.deleteText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteRelation(item);
                }
            });
            scrollLinear.addView(row);
        }
    }

    /**
     * authority "1" may only look at the album; anything else may post pictures too.
     */
    private void showPower(TextView powerText, String authority) {
        powerText.setText("1".equals(authority) ? R.string.content_relation_power_see : R.string.content_relation_power_post);
    }

    public void setPower(final JsonObject item, final TextView powerText) {
        // Sends the opposite right: "1" becomes 0 and anything else becomes 1. For example,
        // authority "0" sends 1, and the label switches to see-only.
        final int power = "1".equals(PlainDataActivity.getItemString(item, "authority")) ? 0 : 1;
        String url = URLManager.getInstance().getURLDiaryBabySetPowerChange(appContext.getToken(), PlainDataActivity.getItemString(item, "id"), power);
        VolleyUtils.getInstance().putContent(url, null, new ChangeAnswer(this) {
            @Override
            public void ok() {
                // The item and the label change inside ok(), so the next tap toggles from the new
                // value.
                item.addProperty("authority", power);
                showPower(powerText, power + "");
            }
        });
    }

    public void deleteRelation(JsonObject item) {
        String url = URLManager.getInstance().getURLDiaryBabyDeleteRelation(appContext.getToken(), PlainDataActivity.getItemString(item, "id"));
        VolleyUtils.getInstance().okDeleteRequestMethod(url, null, new ChangeAnswer(this) {
            @Override
            public void ok() {
                // The list is fetched again so the deleted row disappears.
                loadNet();
            }
        });
    }

    /**
     * Saves the relation names changed here, then closes.
     */
    public void save() {
        // Each row is checked, and one request is started for each changed name; none of them is
        // awaited.
        for (int i = 0; i < scrollLinear.getChildCount(); i++) {
            View row = scrollLinear.getChildAt(i);
            EditText nameEdit = row.findViewById(R.id.nameEdit);
            JsonObject item = (JsonObject) row.getTag();
            String name = nameEdit.getText().toString().trim();
            // The trimmed text is compared with the shown name, e.g. "Mom " trims to "Mom" and is
            // skipped; a blank name is never sent.
            if (name.length() == 0 || name.equals(nameEdit.getTag())) continue;
            // The new name is URL-encoded because it travels in the URL, along with the relative's
            // id and code.
            String url = URLManager.getInstance().getURLDiaryBabySaveRelationAndBaby(appContext.getToken(), babyId,
                    PlainDataActivity.getItemString(item, "id"), PlainDataActivity.getItemString(item, "code"), StringUtils.getURLEncoder(name));
            // Answers are ignored, and finish runs right after the loop.
            VolleyUtils.getInstance().postContent(url, null, new ChangeAnswer(this) {
                @Override
                public void ok() {
                }
            });
        }
        finish();
    }

    @OnClick({R.id.barBack, R.id.saveText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.saveText:
                save();
                break;
        }
    }
}
