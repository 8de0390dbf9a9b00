/*
 * Pages through a baby's cloud pictures by the id of the last picture shown. lastId starts at "0",
 * each successful page moves it to that page's last picture id, and load-more sends it to get the
 * next 20. The server's reply is checked for code 0, its data is decrypted with DESUtil, and the
 * result is parsed into the list the adapter shows. Pull-to-refresh resets the cursor, and
 * hintText reports loading, empty or failed states.
 */
package com.ld.life.ui.babyPicture.cloudPicture;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.CloudPicRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.babyPic.cloud.cloudList.ListCloudAlbumPic;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * A baby's cloud album: the pictures uploaded so far, four to a row under their date rows, 20 a
 * page after the last id shown. Extras: "key0" the adapter's flag ("" view, "1" pick, "2" crop),
 * "key1" the baby id.
 */
public class CloudPicActivity extends BaseActivity {

    private LinearLayout barBack;
    private TextView hintText;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private String babyId;
    /**
     * The paging cursor: "0" asks for the first page, and it changes only when a page arrives.
     */
    private String lastId = "0";
    private ArrayList<ListCloudAlbumPic> tempList = new ArrayList<>();
    private CloudPicRecycleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_picture);
        barBack = findViewById(R.id.barBack);
        hintText = findViewById(R.id.hintText);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        babyId = getKey(1);

        // The flag in "key0" is passed unchanged to the adapter. A missing extra becomes ""
        // through getKey.
        adapter = new CloudPicRecycleListAdapter(appContext, this, tempList, getKey(0), inter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // a date row takes the whole row
                return adapter.getItemViewType(position) == 1 ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Load-more fires by itself when the list is scrolled to its end.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 0, which resets lastId.
                loadNet(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Any non-zero page continues after lastId.
                loadNet(1);
            }
        });
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hintText.setText(R.string.content_loading);
        loadNet(0);
    }

    public String getKey(int index) {
        String value = getIntent().getStringExtra("key" + index);
        // A missing extra becomes "", never null, so the adapter and URLs always get a string.
        return value == null ? "" : value;
    }

    /**
     * page 0 starts again from the first picture, any other page goes on after the last one.
     */
    public void loadNet(final int page) {
        if (page == 0) {
            lastId = "0";
        }
        String url = URLManager.getInstance().getURLDiaryBabyPictureCloudList(appContext.getToken(), babyId, lastId, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // One callback serves both gestures, so both indicators are stopped whichever one
                // started the load.
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                // The indicators are stopped before this check, so they never stay spinning.
                if (isFinishing()) {
                    return;
                }
                EncryptionMain encryptionMain = appContext.fromJson(result, EncryptionMain.class);
                ArrayList<ListCloudAlbumPic> list = null;
                // A null reply or a non-zero code leaves list null, which is handled below the
                // same way as an empty page.
                if (encryptionMain != null && encryptionMain.getCode() == 0) {
                    list = appContext.gson.fromJson(DESUtil.decryptText(encryptionMain.getData()), new TypeToken<ArrayList<ListCloudAlbumPic>>() {
                    }.getType());
                }
                if (list == null || list.size() == 0) {
                    // An empty first page clears the grid and shows "no data". An empty later page
                    // keeps what is shown and only shows the end-of-list hint.
                    if (page == 0) {
                        adapter.reloadListView(0, new ArrayList<ListCloudAlbumPic>());
                        hintText.setText(R.string.content_no_data);
                    } else {
                        hintText.setText(R.string.no_data_hint);
                    }
                    return;
                }
                // The last item with type 0 and a non-zero id wins, and date rows are skipped. For
                // example, a page [date row, 101, 98, date row, 95] sets lastId to "95".
                for (ListCloudAlbumPic item : list) {
                    if (item.getType() == 0 && item.getId() != 0) {
                        lastId = item.getId() + "";
                    }
                }
                adapter.reloadListView(page, list);
                hintText.setText("");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
                // On failure both indicators show failure and lastId is unchanged, so the next
                // load-more asks for the same page again.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                hintText.setText(TextUtils.isEmpty(msg) ? getString(R.string.content_load_fail) : msg);
            }
        });
    }

    /**
     * Passed to the adapter; its position callback does nothing here.
     */
    private AdapterInter inter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
        }
    };
}
