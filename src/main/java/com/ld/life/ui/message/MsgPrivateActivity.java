/*
 * Shows a private conversation with one other user, whose id arrives as the extra key0, and sends
 * new messages to that user. initData reads the id, attaches the adapter to tempList, wires the
 * back and send buttons, then calls loadNet. loadNet fetches and decrypts the whole conversation,
 * loads it into the adapter and scrolls to the last row. loadNetSend posts the URL-encoded text;
 * on code 0 it clears the input and calls loadNet again, so the sent message appears through a
 * fresh fetch.
 */
package com.ld.life.ui.message;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.MeMsgPrivateListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.meMsgPrivateDetail.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

// 私信页面: key0 对方用户id
public class MsgPrivateActivity extends BaseActivity {

    private LinearLayout barBack;
    private LinearLayout barRight;
    private TextView barTitle;
    private ListView listView;
    private EditText contentEdit;
    private TextView sendText;

    private MeMsgPrivateListAdapter adapter;
    /**
     * Handed to the adapter at construction; loadNet reads its size after reloadListView to choose
     * the row to scroll to.
     */
    private ArrayList<Datum> tempList = new ArrayList<>();
    private String speakerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_private);
        barBack = findViewById(R.id.barBack);
        barRight = findViewById(R.id.barRight);
        barTitle = findViewById(R.id.barTitle);
        listView = findViewById(R.id.listView);
        contentEdit = findViewById(R.id.contentEdit);
        sendText = findViewById(R.id.sendText);
        initData();
    }

    public void initData() {
        // The other user's id goes unchanged into both the list and the send URLs.
        speakerId = getIntent().getStringExtra("key0");
        barTitle.setText("私信");
        barRight.setVisibility(View.INVISIBLE);
        adapter = new MeMsgPrivateListAdapter(tempList, this, appContext);
        listView.setAdapter(adapter);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is rejected with a hint, but the untrimmed text
                // is what gets sent.
                if (StringUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    mSVProgressHUD.showInfoWithStatus("请输入内容");
                    return;
                }
                loadNetSend(contentEdit.getText().toString());
            }
        });
        loadNet();
    }

    // 私信列表
    public void loadNet() {
        // The list request carries the static token, the other user's id, the client id and the
        // app version name.
        String url = URLManager.getInstance().getURLMsgPrivateDetailList(AppContext.TOKEN, speakerId,
                DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                EncryptionMain main = appContext.fromJson(s, EncryptionMain.class);
                // An unparsable reply or a nonzero code leaves the shown conversation untouched.
                if (main == null || main.getCode() != 0) {
                    return;
                }
                ArrayList<Datum> list = appContext.gson.fromJson(DESUtil.decryptText(main.getData()), new TypeToken<ArrayList<Datum>>() {
                }.getType());
                if (list != null) {
                    // The whole conversation comes in one request, so it is always loaded with
                    // flag 0 and there is no paging here.
                    adapter.reloadListView(0, list);
                    // Selects the last index so the newest message is in view after each load.
                    listView.setSelection(tempList.size() - 1);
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

    // 发送私信
    public void loadNetSend(String content) {
        // The text travels inside the URL, so it is URL-encoded; the URL also carries the device
        // MID and a signature from URLManager, and the post body is null.
        String url = URLManager.getInstance().getURLMsgPrivateSubmit(AppContext.TOKEN, speakerId, StringUtils.getURLEncoder(content),
                DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                StatusMain statusMain = appContext.fromJson(s, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    // On success the list is refetched rather than the message being appended on
                    // the device, so the view matches what the server stored.
                    contentEdit.setText("");
                    loadNet();
                } else {
                    // A nonzero code shows the server's message, and the typed text stays in the
                    // input.
                    mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String error) {
                // A network failure shows its error text, and the input is kept for another try.
                mSVProgressHUD.showInfoWithStatus(error);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }
}
