/*
 * Shows one food or activity fetched by the tid in key2, with key1 as the title. A successful
 * answer is DES-decrypted and mapped to ToolEatDetailData, then show() fills the picture, name,
 * description, four stage lines, nutrition lines and related items. The wording of each verdict
 * depends on type, and tapping a related item opens another instance of this screen with the same
 * type.
 */
package com.ld.life.ui.tool;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.tool.eatDetail.Nutrition;
import com.ld.life.bean.tool.eatDetail.Relation;
import com.ld.life.bean.tool.eatDetail.ToolEatDetailData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

/**
 * Detail of one food or activity: key0 type, key1 name, key2 tid. Each stage's verdict and text
 * (pregnancy, confinement, suckle, infant), the nutrition and the related items.
 */
public class ToolEatAndDoDetailActivity extends BaseActivity {
    private LinearLayout barBack;
    private TextView barTitle;
    private ImageView picImage;
    private TextView nameText;
    private TextView descText;
    private TextView pregnancyText;
    private TextView confinementText;
    private TextView suckleText;
    private TextView infantText;
    private LinearLayout nutritionLinear;
    private LinearLayout relationLinear;
    /**
     * Only "2" selects the activity wording in verdict(); any other value, null included, selects
     * the food wording.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_eat_and_do_detail);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        picImage = findViewById(R.id.picImage);
        nameText = findViewById(R.id.nameText);
        descText = findViewById(R.id.descText);
        pregnancyText = findViewById(R.id.pregnancyText);
        confinementText = findViewById(R.id.confinementText);
        suckleText = findViewById(R.id.suckleText);
        infantText = findViewById(R.id.infantText);
        nutritionLinear = findViewById(R.id.nutritionLinear);
        relationLinear = findViewById(R.id.relationLinear);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        type = getIntent().getStringExtra("key0");
        barTitle.setText(getIntent().getStringExtra("key1"));
        // key2 is the tid sent to the detail URL; related items pass theirs in the same extra.
        loadNet(getIntent().getStringExtra("key2"));
    }

    public void loadNet(String tid) {
        VolleyUtils.getInstance().okGetRequestMethod(URLManager.getInstance().getURLToolEatAndDoDetail(tid), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
                if (main == null || main.getCode() != 0) {
                    return;
                }
                // The data field is decrypted before it is mapped, in the same order as the other
                // tool screens use.
                show(appContext.gson.fromJson(DESUtil.decryptText(main.getData()), ToolEatDetailData.class));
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

    public void show(ToolEatDetailData data) {
        // The picture address is URL-decoded before the image loader receives it.
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getPic()), picImage);
        // Example: name "A" with alias "B" shows as "A（B）" with full-width brackets; an empty
        // alias shows the name alone.
        nameText.setText(TextUtils.isEmpty(data.getAlias()) ? data.getName() : data.getName() + "（" + data.getAlias() + "）");
        descText.setText(data.getDesc());
        showStage(pregnancyText, R.string.tool_eat_pregnancy, data.getPregnancyName(), data.getPregnancyType(), data.getPregnancyDesc());
        showStage(confinementText, R.string.tool_eat_confinement, data.getConfinementName(), data.getConfinementType(), data.getConfinementDesc());
        showStage(suckleText, R.string.tool_eat_suckle, data.getSuckleName(), data.getSuckleType(), data.getSuckleDesc());
        showStage(infantText, R.string.tool_eat_infant, data.getInfantName(), data.getInfantType(), data.getInfantDesc());
        // Both blocks are cleared before they are filled, so a repeated show() does not stack old
        // lines.
        nutritionLinear.removeAllViews();
        if (data.getNutrition() != null && !data.getNutrition().isEmpty()) {
            // The header line is added only when at least one nutrition entry exists.
            addLine(nutritionLinear, getString(R.string.tool_eat_nutrition));
            for (Nutrition nutrition : data.getNutrition()) {
                addLine(nutritionLinear, nutrition.getName() + "：" + nutrition.getValue());
            }
        }
        // A block with no children is hidden, so a missing or empty list removes the header area
        // as well.
        nutritionLinear.setVisibility(nutritionLinear.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        relationLinear.removeAllViews();
        if (data.getRelation() != null && !data.getRelation().isEmpty()) {
            addLine(relationLinear, getString(R.string.tool_eat_relation));
            for (final Relation relation : data.getRelation()) {
                // addLine returns the inflated row so that a click can be attached to it.
                addLine(relationLinear, relation.getName()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extras are passed in the order onCreate reads them: type as key0,
                        // name as key1 and the tid as a string in key2.
                        appContext.startActivity(ToolEatAndDoDetailActivity.class, ToolEatAndDoDetailActivity.this, type, relation.getName(), relation.getTid() + "");
                    }
                });
            }
        }
        relationLinear.setVisibility(relationLinear.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * One stage: its name (or the stage's own label), the verdict of its type (0 yes, 1 no,
     * 2 care) and its text; a stage with neither name nor text is hidden.
     */
    private void showStage(TextView text, int labelId, String name, int stageType, String desc) {
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(desc)) {
            text.setVisibility(View.GONE);
            return;
        }
        text.setVisibility(View.VISIBLE);
        // The stage's own name is preferred, and the fixed label is used only when the name is
        // empty.
        String label = TextUtils.isEmpty(name) ? getString(labelId) : name;
        // Example: an empty name, stage type 1 in food mode and a desc give the stage label, "：",
        // the tool_eat_no text, then the desc on a new line.
        text.setText(label + "：" + getString(verdict(stageType)) + (TextUtils.isEmpty(desc) ? "" : "\n" + desc));
    }

    private int verdict(int stageType) {
        boolean eat = !"2".equals(type);
        switch (stageType) {
            case 1:
                return eat ? R.string.tool_eat_no : R.string.tool_do_no;
            case 2:
                return eat ? R.string.tool_eat_care : R.string.tool_do_care;
            // Type 0 and any value other than 1 or 2 fall through to the yes wording.
            default:
                return eat ? R.string.tool_eat_yes : R.string.tool_do_yes;
        }
    }

    private TextView addLine(LinearLayout linear, String text) {
        TextView textView = (TextView) View.inflate(this, R.layout.tool_eat_and_do_line, null);
        textView.setText(text);
        linear.addView(textView);
        return textView;
    }
}
