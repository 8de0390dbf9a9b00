/*
 * Screen listing the height and weight records for one child or for the mother, and handling their
 * deletion. onResume reloads the whole list from the server each time the screen shows, so a
 * record saved in AddHeightWeightActivity appears on return. The reply's data field is
 * DES-decrypted before it is parsed into rows. The adapter's delete posts EventBus event 521;
 * Event calls the delete service and then reloads. The activity is registered on EventBus from
 * onCreate until onDestroy.
 */
package com.ld.life.ui.circle.heightWeightRecord;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.HeightWeightRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.circle.heightWeightRecord.HwListData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 身高体重记录: the records of the mother or of a child, newest first. Extras: key0 the flag the
 * list adapter reads ("-1" the mother's weight, "0"/"1" a child's height and weight, none by the
 * user's stage), key1 the child's id. A row's delete posts event 521 with the record id.
 */
public class HeightWeightChartActivity extends BaseActivity {
    LinearLayout barBack;
    TextView barTitle;
    LinearLayout barRight;
    RecyclerView recyclerView;

    /**
     * Passed unchanged to the adapter and to the add screen; it may be null.
     */
    private String flag;
    private String babyId;
    private HeightWeightRecycleListAdapter adapter;
    /**
     * The list instance is handed to the adapter at construction. Rows are then replaced through
     * adapter.reloadListView.
     */
    private ArrayList<HwListData> tempList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.height_weight_chart);
        barBack = (LinearLayout) findViewById(R.id.barBack);
        barTitle = (TextView) findViewById(R.id.barTitle);
        barRight = (LinearLayout) findViewById(R.id.barRight);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        flag = getIntent().getStringExtra("key0");
        // An empty or missing child id becomes "0", the same default the add screen uses.
        babyId = StringUtils.isEmpty(getIntent().getStringExtra("key1")) ? "0" : getIntent().getStringExtra("key1");
        barTitle.setText("身高体重");
        adapter = new HeightWeightRecycleListAdapter(this, appContext, tempList, adapterInter, flag);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        barRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null flag is forwarded as "" so the add screen receives a string extra.
                startActivity(AddHeightWeightActivity.class, null, "0", "", babyId, flag == null ? "" : flag);
            }
        });
        // EventBus throws if the same subscriber registers twice, so the check guards re-entry.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload runs on every resume, not only the first, to pick up records added or edited
        // elsewhere.
        loadNet();
    }

    public void loadNet() {
        String url = URLManager.getInstance().getURLDiaryBabyHeightWeightDetail(appContext.getToken(), babyId, 0, "100");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                // An unparsable reply or a non-zero code empties the list instead of leaving old
                // rows.
                if (encryptionMain == null || encryptionMain.getCode() != 0) {
                    adapter.reloadListView(0, new ArrayList<HwListData>());
                    return;
                }
                ArrayList<HwListData> list = appContext.gson.fromJson(DESUtil.decryptText(encryptionMain.getData()),
                        new TypeToken<ArrayList<HwListData>>() {
                        }.getType());
                // A decrypted payload that parses to null leaves the current rows in place.
                if (list != null) {
                    adapter.reloadListView(0, list);
                }
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(android.graphics.Bitmap bitmap) {
            }
        });
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so loadNet and the progress HUD are
     * touched there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only type 521 is handled. Its data's toString is used as the record id, and a successful
        // delete triggers a full reload.
        if (event.getType() == 521) {
            URLManager.getInstance().loadNetDeleteBabyRecord(appContext.getToken(), babyId, event.getData().toString(), new ModelBackInter() {
                @Override
                public void success(String data) {
                    loadNet();
                }

                @Override
                public void error(String data) {
                    // On failure the raw error text from the callback is shown.
                    mSVProgressHUD.showInfoWithStatus(data);
                }
            });
        }
    }

    /**
     * Row position callbacks are accepted and ignored.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops delete events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
