/*
 * Lists the messages of one category in pages of 20; the category id arrives in key0 as a string
 * parsed to int, and key1 is used as the title. loadNet(0) goes back to page 1 and loadNet(1)
 * moves to the next page; either way the flag and the fetched items go to the adapter's
 * reloadListView. The adapter reports each position it shows, and nearing the end requests the
 * next page. The loading flag blocks a second request while one is pending, and a failed next-page
 * request steps curPage back so the same page can be asked for again.
 */
package com.ld.life.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.MeReplyListAdapter;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.meMsgList.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;

// 消息分类列表页面: key0 消息分类id, key1 分类名称
public class MsgReplyMeActivity extends BaseActivity {

    private LinearLayout barBack;
    private LinearLayout barRight;
    private TextView barTitle;
    private ListView listView;
    private TextView noDataText;

    private MeReplyListAdapter adapter;
    private ArrayList<Datum> tempList = new ArrayList<>();
    /**
     * Page last requested, starting at 1.
     */
    private int curPage = 1;
    private int type;
    /**
     * True from the moment a request is sent until its success or error callback runs.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_reply_me);
        barBack = findViewById(R.id.barBack);
        barRight = findViewById(R.id.barRight);
        barTitle = findViewById(R.id.barTitle);
        listView = findViewById(R.id.listView);
        noDataText = findViewById(R.id.noDataText);
        initData();
    }

    public void initData() {
        type = StringUtils.getIntFromString(getIntent().getStringExtra("key0"));
        barTitle.setText(getIntent().getStringExtra("key1"));
        barRight.setVisibility(View.INVISIBLE);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new MeReplyListAdapter(tempList, this, appContext, adapterInter, type);
        listView.setAdapter(adapter);
        loadNet(0);
    }

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // 滑到倒数第二项时加载下一页
            if (tempList.size() >= 20 && position == tempList.size() - 2 && !loading) {
                loadNet(1);
            }
        }
    };

    public void loadNet(final int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            // The page number moves up before the request, and the callbacks roll it back if that
            // page fails.
            curPage++;
        }
        loading = true;
        ModelImpl.getInstance().loadNetMsgList(appContext.getToken(), type, curPage, "20", new ModelBackInter() {
            @Override
            public void success(String data) {
                // Cleared before parsing, so a rejected reply does not block later paging.
                loading = false;
                EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);
                if (main == null || main.getCode() != 0) {
                    // Only a next-page failure rolls back the counter; a refresh simply stays on
                    // page 1.
                    if (flag != 0) {
                        curPage--;
                    }
                    showNoData();
                    return;
                }
                ArrayList<Datum> list = appContext.gson.fromJson(DESUtil.decryptText(main.getData()), new TypeToken<ArrayList<Datum>>() {
                }.getType());
                // A null list skips the adapter but still updates the no-data text below.
                if (list != null) {
                    adapter.reloadListView(flag, list);
                }
                showNoData();
            }

            @Override
            public void error(String error) {
                loading = false;
                if (flag != 0) {
                    curPage--;
                }
                showNoData();
            }
        });
    }

    public void showNoData() {
        // Reflects tempList, the list shared with the adapter, so it is correct after any load or
        // failure.
        noDataText.setVisibility(tempList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
