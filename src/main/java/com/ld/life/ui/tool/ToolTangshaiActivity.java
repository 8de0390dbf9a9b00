package com.ld.life.ui.tool;

import android.os.Bundle;
import android.widget.EditText;

import com.ld.life.R;

/**
 * 唐筛单解读: the report's risks (trisomy 21 and 18 as 1/N, open neural tube as AFP MoM) read as
 * low or high risk against the usual cut-offs.
 */
public class ToolTangshaiActivity extends ToolCalBaseActivity {
    public static final int T21_CUT = 270;
    public static final int T18_CUT = 350;
    public static final double AFP_MOM_CUT = 2.5;

    private EditText t21Edit;
    private EditText t18Edit;
    private EditText afpEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCal(R.layout.tool_tangshai, R.string.tool_tangshai_title);
        t21Edit = findViewById(R.id.t21Edit);
        t18Edit = findViewById(R.id.t18Edit);
        afpEdit = findViewById(R.id.afpEdit);
    }

    @Override
    public void calculate() {
        double t21 = number(t21Edit);
        double t18 = number(t18Edit);
        double afp = number(afpEdit);
        if (!inRange(new double[]{t21, t18, afp}, 1, 1000000, 1, 1000000, 0.01, 20)) {
            return;
        }
        resultText.setText(getString(R.string.tool_tangshai_t21_result, riskText(riskHigh(t21, T21_CUT)))
                + "\n" + getString(R.string.tool_tangshai_t18_result, riskText(riskHigh(t18, T18_CUT)))
                + "\n" + getString(R.string.tool_tangshai_ntd_result, riskText(afp >= AFP_MOM_CUT)));
    }

    /**
     * A risk of 1/N is high at 1/cut or more, that is N at most cut.
     */
    public static boolean riskHigh(double n, int cut) {
        return 1 / n >= 1.0 / cut;
    }

    private String riskText(boolean high) {
        return getString(high ? R.string.tool_tangshai_high : R.string.tool_tangshai_low);
    }
}
