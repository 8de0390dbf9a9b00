/*
 * Builds a settings screen of on/off rows, one row per home module, where the set of rows depends
 * on the user's stored life stage. onCreate binds the views, sets the bar title and back action,
 * then calls buildRows. buildRows picks one of three row groups and passes each row's title,
 * preference key and default to addSwitch. Each switch takes its starting state from
 * PersonalizationPrefs, writes back on every toggle, then posts event 881 on the default EventBus.
 */
package com.ld.life.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ld.life.R;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.lifecycle.ParentingDefaults;
import com.ld.life.lifecycle.PersonalizationPrefs;
import com.ld.life.util.SharedPreUtil;

import org.greenrobot.eventbus.EventBus;

public class PersonalizationSettingsActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.personalizationContainer)
    LinearLayout personalizationContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalization_settings);
        ButterKnife.bind(this);
        barTitle.setText("个性化设置");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        buildRows();
    }

    private void buildRows() {
        // Clears first so calling buildRows again replaces the rows instead of appending a second
        // set.
        personalizationContainer.removeAllViews();
        String preUserStatus = SharedPreUtil.getInstance().getPreUserStatus();
        // Pregnant is checked before parenting; any status that matches neither check falls
        // through to the last group.
        if (LifeStageConstants.isPregnant(preUserStatus)) {
            addSwitch("怀孕工具", "gexing_huaiyunToolStatus", true);
            addSwitch("我的产检", "gexing_huaiyunChanJianStatus", true);
            addSwitch("今日知识", "gexing_huaiyunZhiShiStatus", true);
            addSwitch("今日问答", "gexing_huaiyunWenDaStatus", true);
        } else if (LifeStageConstants.isParenting(preUserStatus)) {
            addSwitch("首页相册", "gexing_yuerPhotoStatus", true);
            addSwitch("育儿工具", "gexing_yuerToolStatus", true);
            addSwitch("体检疫苗", "gexing_yuerTiJianStatus", true);
            // The last two parenting rows are the only rows in any group given false as their
            // default.
            addSwitch("今日知识", "gexing_yuerZhiShiStatus", false);
            addSwitch("今日问答", "gexing_yuerWenDaStatus", false);
        } else {
            addSwitch("备孕工具", "gexing_beiyunToolStatus", true);
            addSwitch("今日知识", "gexing_beiyunZhiShiStatus", true);
            addSwitch("今日问答", "gexing_beiyunWenDaStatus", true);
        }
    }

    private void addSwitch(String title, final String key, boolean defaultOn) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Padding is in pixels: 24 above and below, none at the sides.
        row.setPadding(0, 24, 0, 24);

        TextView label = new TextView(this);
        label.setText(title);
        label.setTextSize(16);
        // Zero width with weight 1 lets the label take all leftover width, which pushes the switch
        // to the right end of the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        label.setLayoutParams(lp);

        Switch sw = new Switch(this);
        // The listener is attached only after setChecked, so setting the initial state does not
        // save a value or post an event.
        sw.setChecked(PersonalizationPrefs.isModuleVisible(key, defaultOn));
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PersonalizationPrefs.setModuleVisible(key, isChecked);
                // The life stage is read again at toggle time, not taken from when the rows were
                // built; only in the parenting stage does a toggle also mark the home layout as
                // customized by the user.
                if (LifeStageConstants.isParenting(SharedPreUtil.getInstance().getPreUserStatus())) {
                    ParentingDefaults.markHomeLayoutUserCustomized();
                }
                EventBus.getDefault().post(new MessageEvent(881));
            }
        });
        row.addView(label);
        row.addView(sw);
        personalizationContainer.addView(row);
    }
}
