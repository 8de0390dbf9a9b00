package com.ld.life.ui.babyPicture.babyInfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.common.BaseActivity;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A baby's details in the album. Extra "key0" is the baby id; the details are shown as the
 * backend gives them.
 */
public class PicBabyDetailActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.ageText)
    TextView ageText;
    @BindView(R.id.changeBgText)
    TextView changeBgText;
    @BindView(R.id.nickNameEdit)
    EditText nickNameEdit;
    @BindView(R.id.nickNameImage)
    ImageView nickNameImage;
    @BindView(R.id.sexText)
    TextView sexText;
    @BindView(R.id.sexImage)
    ImageView sexImage;
    @BindView(R.id.lunarText)
    TextView lunarText;
    @BindView(R.id.birthText)
    TextView birthText;
    @BindView(R.id.birthImage)
    ImageView birthImage;
    @BindView(R.id.birthLinear)
    LinearLayout birthLinear;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.timeImage)
    ImageView timeImage;
    @BindView(R.id.heightText)
    TextView heightText;
    @BindView(R.id.heightLinear)
    LinearLayout heightLinear;
    @BindView(R.id.weightText)
    TextView weightText;
    @BindView(R.id.weightImage)
    ImageView weightImage;
    @BindView(R.id.weightLinear)
    LinearLayout weightLinear;
    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.headBgImage)
    ImageView headBgImage;

    private String babyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_baby_detail);
        ButterKnife.bind(this);
        barTitle.setText(R.string.content_baby_detail);
        babyId = getIntent().getStringExtra("key0");
        loadNetBabyInfo();
    }

    public void loadNetBabyInfo() {
        String url = URLManager.getInstance().getURLDiaryBabyInfo(appContext.getToken(), babyId);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                if (!isFinishing()) {
                    showBabyInfo(str);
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

    public void showBabyInfo(String str) {
        JsonElement data = PlainDataActivity.decode(str);
        if (data == null || !data.isJsonObject()) return;
        JsonObject baby = data.getAsJsonObject();
        nickNameEdit.setText(PlainDataActivity.getItemString(baby, "name"));
        ageText.setText(PlainDataActivity.getItemString(baby, "fbirthday"));
        String sex = PlainDataActivity.getItemString(baby, "sex");
        sexText.setText("1".equals(sex) ? getString(R.string.content_sex_man) : "2".equals(sex) ? getString(R.string.content_sex_woman) : getString(R.string.content_sex_no));
        birthText.setText(PlainDataActivity.getItemString(baby, "birthday"));
        lunarText.setText(PlainDataActivity.getItemString(baby, "lunar"));
        timeText.setText(PlainDataActivity.getItemString(baby, "birthtime"));
        heightText.setText(PlainDataActivity.getItemString(baby, "height"));
        weightText.setText(PlainDataActivity.getItemString(baby, "weight"));
    }

    @OnClick({R.id.barBack, R.id.headImage, R.id.changeBgText, R.id.sexText, R.id.birthLinear, R.id.timeText, R.id.heightLinear, R.id.weightLinear, R.id.deleteText, R.id.headBgImage, R.id.updateHeadImageText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
        }
    }
}
