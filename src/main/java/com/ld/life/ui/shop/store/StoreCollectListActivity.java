/*
 * Lists the shops the user has collected and lets a row remove one. onCreate builds the adapter
 * over tempList, registers with EventBus and calls loadNet, which fetches the token's list,
 * DES-decrypts it and loads it into the adapter. A MessageEvent of type 330 sends a PUT that turns
 * collection off for that store id. Only after the server answers with code 0 is the matching row
 * removed. The subscription ends in onDestroy.
 */
package com.ld.life.ui.shop.store;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.StoreCollectRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.shop.storeCollect.StoreCollectData;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 收藏的店铺列表
 */
public class StoreCollectListActivity extends BaseActivity {
    private LinearLayout barBack;
    private TextView barTitle;
    private RecyclerView recyclerView;
    private StoreCollectRecycleListAdapter adapter;
    /**
     * Handed to the adapter at creation. Event looks up a row index here by store id and passes it
     * to adapter.removeData, so this list and the adapter's rows must stay in the same order.
     */
    private ArrayList<StoreCollectData> tempList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_store_collect_list);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        recyclerView = findViewById(R.id.recyclerView);
        barTitle.setText("店铺收藏");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter starts with no rows; loadNet fills it once the response arrives.
        adapter = new StoreCollectRecycleListAdapter(this, appContext, R.layout.store_collect_list_item, tempList, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Registration is what lets Event receive the rows' delete posts.
        EventBus.getDefault().register(this);
        loadNet();
    }

    // A row's 删除 posts 330 with the store id: the store is uncollected, then its row removed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getType() != 330) {
            return;
        }
        // Kept final so the callback can compare it with each row's id.
        final String storeId = event.getData().toString();
        // The trailing 0 sets the collected state to off for this store.
        String url = URLManager.getInstance().getURLShopStoreCollectSet(appContext.getToken(), storeId, 0);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                StatusMain statusMain = appContext.fromJson(json, StatusMain.class);
                // A null or non-zero answer leaves the row in place, so the list still matches the
                // server.
                if (statusMain == null || statusMain.getCode() != 0) {
                    return;
                }
                // Only the first row with a matching id is removed. If no row matches, the list is
                // unchanged.
                for (int i = 0; i < tempList.size(); i++) {
                    if (storeId.equals(tempList.get(i).getId())) {
                        adapter.removeData(i);
                        break;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for an object EventBus does not
        // hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void loadNet() {
        String url = URLManager.getInstance().getURLShopStoreCollectList(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain mainEntity = appContext.gson.fromJson(data, EncryptionMain.class);
                // Any other code leaves the adapter as it was. The whole list comes in this one
                // response, and no later page is requested.
                if (mainEntity.getCode() == 0) {
                    String dataEn = DESUtil.decryptText(mainEntity.getData());
                    ArrayList<StoreCollectData> list = appContext.gson.fromJson(dataEn, new TypeToken<ArrayList<StoreCollectData>>() {
                    }.getType());
                    adapter.reloadListView(0, list);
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

    @Override
    protected void onResume() {
        super.onResume();
        // These page names must match between onPageStart and onPageEnd.
        MobclickAgent.onPageStart("店铺收藏列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("店铺收藏列表");
        MobclickAgent.onPause(this);
    }
}
