/*
 * Pages through one kind of new-message list (likes, comments or follows, chosen by the type in
 * key0) in a RecyclerView under a SmartRefreshLayout. Pulling down calls loadNet(0), which goes
 * back to page 1; pulling up calls loadNet(1), which moves forward one page. Both fetch 20 items
 * through loadNetMsgList and pass the flag and items to the adapter's reloadListView. Every reply
 * closes both indicators, and a failed next-page request steps curPage back.
 */
package com.ld.life.ui.message.msgNew;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.MsgNewZanRecycleListAdapter;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.meMsgList.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * @Describe:新消息 点赞(2) 评论(3) 关注(8) 列表, key0 类型
 */
public class MessageNewZanEvaAttenActivity extends BaseActivity {

    private LinearLayout barBack;
    private TextView barTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private MsgNewZanRecycleListAdapter adapter;
    private ArrayList<Datum> tempList = new ArrayList<>();
    /**
     * Page last requested, starting at 1.
     */
    private int curPage = 1;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_new_zan_eva_atten);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        initData();
    }

    public void initData() {
        type = StringUtils.getIntFromString(getIntent().getStringExtra("key0"));
        // Any other code leaves the title as the layout sets it.
        switch (type) {
            case 2:
                barTitle.setText("点赞");
                break;
            case 3:
                barTitle.setText("评论");
                break;
            case 8:
                barTitle.setText("我的关注");
                break;
        }
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new MsgNewZanRecycleListAdapter(this, appContext, tempList, type, adapterInter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNet(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNet(1);
            }
        });
        loadNet(0);
    }

    /**
     * Does nothing: paging here is driven by the refresh layout's load-more gesture, not by the
     * positions the adapter reports.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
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
        ModelImpl.getInstance().loadNetMsgList(appContext.getToken(), type, curPage, "20", new ModelBackInter() {
            @Override
            public void success(String data) {
                // Indicators are closed first, so they stop even when the reply is rejected.
                closeRefresh();
                EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);
                if (main == null || main.getCode() != 0) {
                    // Only a next-page failure steps the counter back; a refresh stays on page 1.
                    if (flag == 1) curPage--;
                    return;
                }
                ArrayList<Datum> list = appContext.gson.fromJson(DESUtil.decryptText(main.getData()), new TypeToken<ArrayList<Datum>>() {
                }.getType());
                if (list != null) {
                    adapter.reloadListView(flag, list);
                }
            }

            @Override
            public void error(String data) {
                closeRefresh();
                if (flag == 1) curPage--;
            }
        });
    }

    public void closeRefresh() {
        // Both indicators are finished because the callback does not track which gesture started
        // the request; true is passed even when the reply failed.
        smartRefreshLayout.finishRefresh(true);
        smartRefreshLayout.finishLoadMore(true);
    }
}
