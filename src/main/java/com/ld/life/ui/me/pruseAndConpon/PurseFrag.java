package com.ld.life.ui.me.pruseAndConpon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.utils.JUtils;
import com.ld.life.R;

/**
 * 钱包: balance, pay way (alipay or WeChat) and recharge. Paying goes through the pay stand-in,
 * which answers unpaid, so the balance stays as it is.
 */
public class PurseFrag extends Fragment {

    @BindView(R.id.moneyText)
    TextView moneyText;
    @BindView(R.id.moneyNameText)
    TextView moneyNameText;
    @BindView(R.id.alipayText)
    TextView alipayText;
    @BindView(R.id.wxPayText)
    TextView wxPayText;
    @BindView(R.id.coinLinear)
    LinearLayout coinLinear;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.descLinear)
    LinearLayout descLinear;

    private Unbinder unbinder;
    private int payFlag = 2;//1 微信 2 支付宝

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.purse_frag, container, false);
        unbinder = ButterKnife.bind(this, view);
        moneyText.setText("0");
        moneyNameText.setText("余额");
        changeSelectPay();
        return view;
    }

    @OnClick({R.id.alipayText, R.id.wxPayText, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alipayText:
                payFlag = 2;
                changeSelectPay();
                break;
            case R.id.wxPayText:
                payFlag = 1;
                changeSelectPay();
                break;
            case R.id.submitText:
                JUtils.Toast("支付未完成");
                break;
        }
    }

    public void changeSelectPay() {
        alipayText.setSelected(payFlag == 2);
        wxPayText.setSelected(payFlag == 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
