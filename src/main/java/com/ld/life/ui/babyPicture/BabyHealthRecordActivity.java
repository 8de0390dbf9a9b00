package com.ld.life.ui.babyPicture;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.HashMap;

/**
 * Form that saves one baby record. The user picks a type with the radio group and enters a value,
 * and a tap on the save button posts it to the baby health add URL. onSave checks the value, the
 * default baby id and the token before showing a progress HUD. A successful request closes the
 * screen, while an error leaves it open for another try. The HUD is created in onCreate and must
 * exist before onSave runs.
 */
public class BabyHealthRecordActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.recordTypeGroup)
    RadioGroup recordTypeGroup;
    @BindView(R.id.typeFeed)
    RadioButton typeFeed;
    @BindView(R.id.recordValueInput)
    EditText recordValueInput;

    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_health_record);
        ButterKnife.bind(this);

        barTitle.setText("宝宝记录");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        hud = KProgressHUD.create(this);
    }

    @OnClick(R.id.saveRecordBtn)
    void onSave() {
        // With typeFeed checked the record gets classid 2 and secondid 1; any other choice gives
        // classid 3 and secondid 0. For example, a non-feed entry with value 30 posts classid=3,
        // secondid=0, value=30.
        int classId = typeFeed.isChecked() ? 2 : 3;
        int secondId = typeFeed.isChecked() ? 1 : 0;
        String value = recordValueInput.getText().toString().trim();

        // The value is trimmed first, so input made of only spaces counts as empty and nothing is
        // sent.
        if (StringUtils.isEmpty(value)) {
            Toast.makeText(this, "请填写时长或备注", Toast.LENGTH_SHORT).show();
            return;
        }

        String bid = SharedPreUtil.getInstance().getBabyDefaultId();
        String token = appContext.getToken();
        // Both the default baby id and the login token are needed before a request is built;
        // either one missing stops here with a toast.
        if (StringUtils.isEmpty(bid) || StringUtils.isEmpty(token)) {
            Toast.makeText(this, "请先登录并选择宝宝", Toast.LENGTH_SHORT).show();
            return;
        }

        // The HUD is shown only after every check passes, so the early returns never leave it on
        // screen.
        hud.show();
        HashMap<String, String> params = new HashMap<>();
        // type carries the stored user status, not the record type chosen in the radio group.
        params.put("type", SharedPreUtil.getInstance().getPreUserStatus());
        params.put("bid", bid);
        params.put("classid", String.valueOf(classId));
        params.put("secondid", String.valueOf(secondId));
        params.put("value", value);
        params.put("recordtime", StringUtils.getCurrentTimeType(1));
        // Non-feed records also send starttime and endtime, each filled with the same current-time
        // format as recordtime.
        if (!typeFeed.isChecked()) {
            params.put("starttime", StringUtils.getCurrentTimeType(1));
            params.put("endtime", StringUtils.getCurrentTimeType(1));
        }

        VolleyUtils.getInstance().volleyPostMethod(URLManager.getInstance().getBabyHealthAddUrl(), params, new StringCallBack() {
            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void getStringData(String json) {
                // Both callbacks dismiss the HUD, but only success finishes the activity.
                hud.dismiss();
                Toast.makeText(BabyHealthRecordActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void errorMsg(String msg) {
                hud.dismiss();
                Toast.makeText(BabyHealthRecordActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
