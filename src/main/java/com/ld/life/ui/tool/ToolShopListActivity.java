/*
 * Shows the delivery shopping list from the local shopList table. The server is asked only while
 * that table is empty. The answer's pregnant, expectant and baby groups are joined in that order,
 * stored once, and then read back through showList. Each tick is kept in the table, so the screen
 * always shows the stored flags rather than the server's.
 */
package com.ld.life.ui.tool;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;
import com.ld.life.adapter.ToolShopListRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.toolShopList.Data;
import com.ld.life.bean.toolShopList.Order;
import com.ld.life.common.BaseActivity;
import com.ld.life.db.DbUtil;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 待产包清单: the list is fetched once and kept in the shopList table; a tick is stored there.
 */
public class ToolShopListActivity extends BaseActivity {
    private LinearLayout barBack;
    private TextView barTitle;
    private RecyclerView recyclerView;
    private ToolShopListRecycleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_shop_list);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        recyclerView = findViewById(R.id.recyclerView);
        barTitle.setText(R.string.tool_shop_list_title);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        adapter = new ToolShopListRecycleListAdapter(this, appContext, R.layout.tool_shop_list_item, new ArrayList<Order>(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A table with any rows skips the network, so the stored ticks survive a reopen.
        if (DbUtil.getInstance().shopListAllCount() == 0) {
            loadNet();
        } else {
            showList();
        }
    }

    public void loadNet() {
        VolleyUtils.getInstance().okGetRequestMethod(URLManager.getInstance().getURLToolShopList(), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
                if (main == null || main.getCode() != 0) {
                    return;
                }
                // Each of the three groups may be absent, and so may its list; missing ones are
                // skipped rather than ending the load.
                Data data = appContext.gson.fromJson(DESUtil.decryptText(main.getData()), Data.class);
                ArrayList<Order> all = new ArrayList<>();
                if (data.getPregnant() != null) addAll(all, data.getPregnant().getList());
                if (data.getExpectant() != null) addAll(all, data.getExpectant().getList());
                if (data.getBaby() != null) addAll(all, data.getBaby().getList());
                // The count is checked again before inserting, so rows are written only while the
                // table is still empty and a second arrival adds no duplicates.
                if (DbUtil.getInstance().shopListAllCount() == 0) {
                    DbUtil.getInstance().shopListInsertAllData(all);
                }
                // The list is read back from the table rather than taken from all, so every row
                // carries its stored selFlag.
                showList();
            }

            @Override
            public void errorMsg(String errorinfo) {
                mSVProgressHUD.showInfoWithStatus(errorinfo);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    private static void addAll(ArrayList<Order> all, List<Order> list) {
        if (list != null) {
            all.addAll(list);
        }
    }

    public void showList() {
        ArrayList<Order> list = new ArrayList<>();
        for (Map<String, Object> map : DbUtil.getInstance().shopListSelect()) {
            Order order = new Order();
            // The id is converted with String.valueOf, while the other columns are cast; a column
            // holding another type would make its cast throw ClassCastException.
            order.setId(String.valueOf(map.get("id")));
            order.setName((String) map.get("name"));
            order.setSdesc((String) map.get("sdesc"));
            order.setNeedcount((String) map.get("needcount"));
            order.setType((String) map.get("type"));
            order.setSelFlag((Integer) map.get("selFlag"));
            list.add(order);
        }
        // Offset 0 hands the whole stored list to the adapter in one call.
        adapter.reloadListView(0, list);
    }
}
