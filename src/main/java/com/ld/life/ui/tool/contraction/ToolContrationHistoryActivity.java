package com.ld.life.ui.tool.contraction;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.TextViewMiddleBold;

/**
 * 宫缩记录
 */
public class ToolContrationHistoryActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.barRightText)
    TextView barRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_contraction_history);
        ButterKnife.bind(this);
        barTitle.setText("宫缩记录");
    }

    @OnClick(R.id.barBack)
    public void back() {
        close();
    }
}
