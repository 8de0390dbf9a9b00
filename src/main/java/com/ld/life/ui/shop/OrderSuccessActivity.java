/*
 * Shows the payment success page. The paid amount arrives as the data of sticky MessageEvent 232,
 * which is posted before this activity starts. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy.
 */
package com.ld.life.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付成功
 * 金额由粘性事件232带来
 */
public class OrderSuccessActivity extends BaseActivity {
    private LinearLayout barBack;
    private TextView barTitle;
    private TextView priceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_order_success);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        priceText = findViewById(R.id.priceText);
        barTitle.setText("支付成功");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registration comes after priceText is found because a stored sticky event can be
        // delivered during register and writes to priceText at once.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEvent event) {
        // Other sticky MessageEvents reach this method too, but only type 232 changes the view.
        if (event.getType() == 232) {
            priceText.setText("实付:¥" + event.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("支付成功");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付成功");
        MobclickAgent.onPause(this);
    }
}
