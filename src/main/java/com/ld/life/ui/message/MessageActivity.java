/*
 * Shows the message categories with their unread counts as rows built by hand inside msgLinear.
 * Each onResume calls loadNetMsgCount, which fetches the list with the static AppContext.TOKEN,
 * decrypts it and rebuilds the rows. Tapping a row opens MsgReplyMeActivity with that category's
 * id and name. onResume and onPause also report the page and session time to the Umeng analytics
 * agent.
 */
package com.ld.life.ui.message;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.meMsgCount.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

// 我的消息页面
public class MessageActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and may not be read before that
     * call.
     */
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.msgLinear)
    LinearLayout msgLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_msg);
        ButterKnife.bind(this);
        initData();
    }

    //初始化数据
    public void initData() {
        barTitle.setText("消息通知");
        // INVISIBLE hides the right slot but keeps its layout space, unlike GONE.
        barRight.setVisibility(View.INVISIBLE);
    }

    // 网络请求
    public void loadNetMsgCount() {
        String url = URLManager.getInstance().getURLMsgCount(AppContext.TOKEN); //加载数据
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                EncryptionMain main = appContext.gson.fromJson(s, EncryptionMain.class);
                // Only code 0 is handled; any other code leaves the rows from the previous load.
                if (main.getCode() == 0) {
                    String string = DESUtil.decryptText(main.getData());
                    ArrayList<Datum> msgTempList = appContext.gson.fromJson(string, new TypeToken<ArrayList<Datum>>() {
                    }.getType());
                    // Rows are cleared before rebuilding, so reloading on every resume does not
                    // stack duplicate entries.
                    msgLinear.removeAllViews();
                    for (int i = 0; i < msgTempList.size(); i++) {
                        View view = View.inflate(MessageActivity.this.getApplicationContext(), R.layout.me_msg_item, null);
                        msgLinear.addView(view);
                        LinearLayout linear = view.findViewById(R.id.linear);
                        TextView msgText = view.findViewById(R.id.msgText);
                        TextView msgCountText = view.findViewById(R.id.msgCountText);
                        msgText.setText(msgTempList.get(i).getName());
                        // The badge is only made visible for a nonzero count; otherwise it keeps
                        // whatever visibility the item layout gives it.
                        if (msgTempList.get(i).getCount() != 0) {
                            msgCountText.setVisibility(View.VISIBLE);
                            msgCountText.setText(msgTempList.get(i).getCount() + "");
                        }
                        // The category id is the default tag and the name is stored under id_temp,
                        // so the one listener per row can read both back from the clicked view and
                        // pass them on in the order id, then name.
                        linear.setTag(msgTempList.get(i).getId());
                        linear.setTag(R.id.id_temp, msgTempList.get(i).getName());
                        linear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(MsgReplyMeActivity.class, null, view.getTag().toString(), view.getTag(R.id.id_temp).toString());

                            }
                        });
                    }
                }
            }

            @Override
            public void errorMsg(String error) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    @OnClick({R.id.barBack})
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is refetched on every resume, so counts change after the user returns from a
        // category.
        loadNetMsgCount();
        MobclickAgent.onPageStart("我的消息页"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的消息页"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);           //统计时长
    }
}
