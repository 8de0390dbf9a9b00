/*
 * Shows one points-exchange product and leads to its order screen. onCreate looks up the bar and
 * footer views directly, inflates the scrolling content separately and binds the annotated fields
 * against that inflated view, since their ids live there. initData reads the product id from the
 * "key0" extra, adds a CircularView slider and requests the detail; show decrypts the response,
 * feeds the same picture list to the slider and to full-width description images, fills the texts
 * and only then arms the exchange button. Two tabs switch between description images and rule
 * text. The activity stays registered with EventBus from onCreate to onDestroy, and message type
 * 228 closes it.
 */
package com.ld.life.ui.me.integral;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.integral.exchangeDetail.IntegralExchangeDetailData;
import com.ld.life.bean.integral.exchangeDetail.ListSliderPic;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.circularviewpage.CircularView;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralExchangeGoodsDetailActivity extends BaseActivity {


    /**
     * Created in initData and given its pictures in show.
     */
    private CircularView circularView;
    /**
     * Read from the intent's "key0" extra and sent unchanged as the product id of the detail
     * request.
     */
    private String proId;
    private TextView barTitle;
    private LinearLayout barBack;
    private OverScrollView overScrollView;
    private TextView moreGoodsText;
    private TextView exchangeGoodsText;
    @BindView(R.id.lunboLinear)
    LinearLayout lunboLinear;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.totalText)
    TextView totalText;
    @BindView(R.id.exchangedCountText)
    TextView exchangedCountText;
    @BindView(R.id.originPriceText)
    TextView originPriceText;
    @BindView(R.id.integralPriceText)
    TextView integralPriceText;
    @BindView(R.id.descText)
    TextView descText;
    @BindView(R.id.descIndicateText)
    TextView descIndicateText;
    @BindView(R.id.ruleText)
    TextView ruleText;
    @BindView(R.id.ruleIndicateText)
    TextView ruleIndicateText;
    @BindView(R.id.descLinear)
    LinearLayout descLinear;
    @BindView(R.id.ruleDescText)
    TextView ruleDescText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_exchange_goods_detail);
        barTitle = (TextView) findViewById(R.id.barTitle);
        barBack = (LinearLayout) findViewById(R.id.barBack);
        overScrollView = (OverScrollView) findViewById(R.id.overScrollView);
        moreGoodsText = (TextView) findViewById(R.id.moreGoodsText);
        exchangeGoodsText = (TextView) findViewById(R.id.exchangeGoodsText);

        View inflatedView = View.inflate(this,R.layout.integral_exchange_goods_detail_content,null);
        overScrollView.setParamData(this,inflatedView,false,false,false,false,null);
        // Binding uses the inflated content as its root because the annotated ids belong to that
        // layout, not to the activity layout set above.
        ButterKnife.bind(this, inflatedView);

        // The check keeps a second register call from failing, since EventBus rejects a subscriber
        // that is already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // initData needs the bound lunboLinear, so both calls come after binding.
        initData();
        initEvent();
    }


    public void initData() {

        proId = getIntent().getStringExtra("key0");

        // The slider spans the screen width and is added into lunboLinear before any data arrives.
        circularView = new CircularView(this, JUtils.getScreenWidth(),true);
        circularView.setBgColor(Color.WHITE);
        lunboLinear.addView(circularView);
        circularView.setStopAutoUpdate();

        barTitle.setText("商品详情");
        loadNetIntegralExchangeGoodsDetail();
    }

    public void initEvent(){
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        moreGoodsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多商品
                appContext.startActivity(IntegralExchangeGoodslistActivity.class, IntegralExchangeGoodsDetailActivity.this);
            }
        });
    }



    /**
     * 请求积分兑换商品详情数据
     */
    public void loadNetIntegralExchangeGoodsDetail() {
        // Failures show the returned message as a short toast.
        URLManager.getInstance().loadNetIntegralExchangeGoodsDetail(proId,  appContext.getToken(),new ModelBackInter() {
            @Override
            public void success(String back) {
                show(back);
            }

            @Override
            public void error(String msg) {
                Toast.makeText(IntegralExchangeGoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示数据
     */
    public void show(String back) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(back, EncryptionMain.class);

        // On a non-zero code nothing is filled in and the exchange button keeps no click listener.
        if (encryptionMain.getCode() != 0) {
            return;
        }

        String decryptText = DESUtil.decryptText(encryptionMain.getData());
        IntegralExchangeDetailData integralExchangeDetailData = appContext.gson.fromJson(decryptText, IntegralExchangeDetailData.class);
        ArrayList<Map<String, Object>> pictureSliderList = new ArrayList<>();
        // Each picture is used twice: as an "imageUrl" entry for the slider, and as an ImageView
        // appended to the description list.
        for (ListSliderPic listSliderPic : integralExchangeDetailData.getListSliderPic()) {
            Map<String, Object> tempMap = new HashMap<>();
            tempMap.put("imageUrl", StringUtils.getURLDecoder(listSliderPic.getPic()));
            pictureSliderList.add(tempMap);

            ImageView imageView = new ImageView(this);
            descLinear.addView(imageView);
            int screenWidth = JUtils.getScreenWidth();
            int width = listSliderPic.getWidth();
            int height = listSliderPic.getHeight();
            // The box height is computed by StringUtils.getHeightFromWidth from the screen width
            // and the picture's own width and height, so space is reserved before Glide finishes
            // loading.
            int heightFromWidth = StringUtils.getHeightFromWidth(screenWidth, width, height);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(screenWidth, heightFromWidth);
            imageView.setLayoutParams(linearLayoutParams);
            imageView.setAdjustViewBounds(true);

            // The picture address is URL-decoded before loading, the same way as for the slider
            // entry.
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(listSliderPic.getPic()),imageView);
        }

        circularView.setData(pictureSliderList, 0, 0);

        nameText.setText(integralExchangeDetailData.getTitle());

        totalText.setText("剩余" + integralExchangeDetailData.getCount() + "份");
        exchangedCountText.setText("已有" + integralExchangeDetailData.getExchangeCount() + "人兑换");

        originPriceText.setText("价格: ¥" + integralExchangeDetailData.getPrice());
        // The original price is struck through because the points price is shown next to it.
        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        integralPriceText.setText("兑换积分: " + integralExchangeDetailData.getIntegral());

        // Rule contents arrive URL-encoded; they are decoded and then rendered as HTML.
        ruleDescText.setText(Html.fromHtml(StringUtils.getURLDecoder(integralExchangeDetailData.getRuleContents())));

        // The listener is only set after a successful load, so tapping exchange earlier does
        // nothing; the order screen gets the whole detail object as one JSON string.
        exchangeGoodsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(ExchangeOrderActivity.class,IntegralExchangeGoodsDetailActivity.this,new String[]{appContext.gson.toJson(integralExchangeDetailData)});
            }
        });


    }

    /**
     * Selecting a tab colours its label and indicator pink, resets the other tab to black text
     * with a white indicator, and shows only the matching content.
     */
    @OnClick({R.id.descText, R.id.ruleText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.descText:
                descText.setTextColor(getResources().getColor(R.color.text_pink));
                descIndicateText.setBackgroundColor(getResources().getColor(R.color.text_pink));

                ruleText.setTextColor(getResources().getColor(R.color.black_222222));
                ruleIndicateText.setBackgroundColor(getResources().getColor(R.color.white));

                descLinear.setVisibility(View.VISIBLE);
                ruleDescText.setVisibility(View.GONE);
                break;
            case R.id.ruleText:
                descText.setTextColor(getResources().getColor(R.color.black_222222));
                descIndicateText.setBackgroundColor(getResources().getColor(R.color.white));

                ruleText.setTextColor(getResources().getColor(R.color.text_pink));
                ruleIndicateText.setBackgroundColor(getResources().getColor(R.color.text_pink));

                descLinear.setVisibility(View.GONE);
                ruleDescText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Delivered on the main thread, so finish can be called directly; other message types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 228:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the subscription begun in onCreate, so a finished screen no
        // longer receives messages.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("积分兑换商品详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分兑换商品详情页面");
        MobclickAgent.onPause(this);
    }
}
