/*
 * Reads the three ultrasound measures in cm, checks them against ranges and writes the rounded
 * estimated weight in grams into resultText. weight is static and needs no screen state.
 */
package com.ld.life.ui.tool.babyWeight;

import android.os.Bundle;
import android.widget.EditText;

import com.ld.life.R;
import com.ld.life.ui.tool.ToolCalBaseActivity;

/**
 * 胎儿体重计算: the ultrasound's BPD, AC and FL (cm) give the estimated weight (Hadlock).
 */
public class ToolBabyWeightCalActivity extends ToolCalBaseActivity {
    private EditText bpdEdit;
    private EditText acEdit;
    private EditText flEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCal(R.layout.tool_baby_weight_cal, R.string.tool_weight_title);
        bpdEdit = findViewById(R.id.bpdEdit);
        acEdit = findViewById(R.id.acEdit);
        flEdit = findViewById(R.id.flEdit);
    }

    @Override
    public void calculate() {
        double bpd = number(bpdEdit);
        double ac = number(acEdit);
        double fl = number(flEdit);
        // When inRange rejects the values, calculate returns without touching resultText, so any
        // earlier result stays shown.
        if (!inRange(new double[]{bpd, ac, fl}, 1, 12, 5, 45, 1, 9)) {
            return;
        }
        resultText.setText(getString(R.string.tool_weight_result, Math.round(weight(bpd, ac, fl))));
    }

    /**
     * Hadlock (1985): log10 EFW(g) = 1.335 - 0.0034 AC FL + 0.0316 BPD + 0.0457 AC + 0.1623 FL, in cm.
     */
    public static double weight(double bpd, double ac, double fl) {
        // For BPD 9, AC 30 and FL 7 the exponent is 1.335 - 0.714 + 0.2844 + 1.371 + 1.1361 =
        // 3.4125, giving about 2585 g.
        return Math.pow(10, 1.335 - 0.0034 * ac * fl + 0.0316 * bpd + 0.0457 * ac + 0.1623 * fl);
    }
}
