/*
 * Predicts a child's adult height from the parents' heights in cm and the child's sex, and shows
 * the value to one decimal. The frame, the submit button and the input parsing come from
 * ToolCalBaseActivity; calculate() runs on each submit.
 */
package com.ld.life.ui.tool;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ld.life.R;

import java.util.Locale;

/**
 * 宝宝身高预测: the parents' heights (cm) and the child's sex give the predicted adult height.
 */
public class ToolBabyHeightActivity extends ToolCalBaseActivity {
    private EditText fatherEdit;
    private EditText motherEdit;
    private RadioGroup sexGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCal(R.layout.tool_baby_height, R.string.tool_height_title);
        fatherEdit = findViewById(R.id.fatherEdit);
        motherEdit = findViewById(R.id.motherEdit);
        sexGroup = findViewById(R.id.sexGroup);
    }

    @Override
    public void calculate() {
        // Empty or unparsable fields come back as NaN; inRange refuses those first, then any
        // height outside 100 to 250 cm.
        double father = number(fatherEdit);
        double mother = number(motherEdit);
        if (!inRange(new double[]{father, mother}, 100, 250, 100, 250)) {
            return;
        }
        int sex = sexGroup.getCheckedRadioButtonId();
        // getCheckedRadioButtonId gives -1 when no button is checked, so this check also catches a
        // sex that was never chosen.
        if (sex != R.id.boyRadio && sex != R.id.girlRadio) {
            refuse(R.string.tool_height_sex);
            return;
        }
        double height = predict(father, mother, sex == R.id.boyRadio);
        resultText.setText(getString(R.string.tool_height_result, String.format(Locale.CHINA, "%.1f", height)));
    }

    /**
     * Adult height from the parents' heights: boy (father + mother) * 1.08 / 2,
     * girl (father * 0.923 + mother) / 2.
     */
    public static double predict(double father, double mother, boolean boy) {
        // Example: father 175 and mother 160 give (335 * 1.08) / 2 = 180.9 for a boy, and (161.525
        // + 160) / 2 = 160.7625 for a girl, which is shown as 160.8.
        return boy ? (father + mother) * 1.08 / 2 : (father * 0.923 + mother) / 2;
    }
}
