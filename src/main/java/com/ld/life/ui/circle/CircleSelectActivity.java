/*
 * Lets the user pick a circle from a list that follows the search field. Empty text loads the
 * circles of the stored user stage, and any other text runs a search. Each request gets a new
 * requestSeq number and is answered through callBackFor, which passes only the newest request's
 * answer on to callBack, so late answers for older text are dropped. show decrypts the answer and
 * reloads the adapter.
 */
package com.ld.life.ui.circle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.adapter.CircleSearchListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.circleCreateCate.Datum;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

/**
 * Circle picker for a new post. The list shows the circles of the user's stage, or the search
 * results while the field holds text. A tap posts event 200 (id, icon, name) and closes the screen
 * (see CircleSearchListAdapter).
 */
public class CircleSelectActivity extends BaseActivity {
    LinearLayout barBack;
    TextView barTitle;
    EditText searchEdit;
    ListView listView;

    private CircleSearchListAdapter adapter;
    private ArrayList<Datum> tempList = new ArrayList<>();
    /**
     * Number of the newest request; it is also raised when a forbidden search empties the list
     * without sending a request.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_select);
        barBack = (LinearLayout) findViewById(R.id.barBack);
        barTitle = (TextView) findViewById(R.id.barTitle);
        searchEdit = (EditText) findViewById(R.id.searchEdit);
        listView = (ListView) findViewById(R.id.listView);
        initView();
        initEvent();
        // The first load fills the list before anything is typed.
        loadNetCircleCate();
    }

    public void initView() {
        barTitle.setText("选择圈子");
        adapter = new CircleSearchListAdapter(tempList, this, appContext);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
    }

    public void initEvent() {
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change starts a request, so typing "ab" sends one for "a" and one for
                // "ab"; clearing the field reloads the stage list.
                if (s.length() == 0) {
                    loadNetCircleCate();
                } else {
                    loadNetCircleSearch(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 当前阶段的全部圈子
    public void loadNetCircleCate() {
        // Page 1 with up to 100 circles, for the stage from getPreUserStatus.
        String URL = URLManager.getInstance().getURLForCircleCate(SharedPreUtil.getInstance().getPreUserStatus(), 1, 100);
        VolleyUtils.getInstance().okGetRequestMethod(URL, callBackFor(++requestSeq));
    }

    // 搜索圈子
    public void loadNetCircleSearch(String key) {
        // A forbidden key sends nothing and empties the list; raising requestSeq stops an answer
        // still on its way from refilling it.
        if (ForbiddenKeywordManager.getInstance().isForbidden(key)) {
            requestSeq++;
            adapter.reloadListView(0, new ArrayList<Datum>());
            return;
        }
        // The search asks for page 1 with a size of "100", passed as a string.
        String URL = URLManager.getInstance().getURLCircleSearch(key, 1, "100");
        VolleyUtils.getInstance().okGetRequestMethod(URL, callBackFor(++requestSeq));
    }

    /**
     * Shared handler, reached only through callBackFor; an error empties the list and shows the
     * network hint.
     */
    private StringCallBack callBack = new StringCallBack() {
        @Override
        public void getStringData(String result) {
            show(result);
        }

        @Override
        public void errorMsg(String errorMsg) {
            adapter.reloadListView(0, new ArrayList<Datum>());
            mSVProgressHUD.showInfoWithStatus(getString(R.string.net_err_hint));
        }

        @Override
        public void getBimtapData(Bitmap bitmap) {
        }
    };

    /**
     * Binds an answer to its request number, e.g. "a" is 1 and "ab" is 2; if the answer for 1
     * comes after 2 was sent, 1 != 2 and it is dropped.
     */
    private StringCallBack callBackFor(final int seq) {
        return new StringCallBack() {
            @Override
            public void getStringData(String result) {
                if (seq == requestSeq) {
                    callBack.getStringData(result);
                }
            }

            @Override
            public void errorMsg(String errorMsg) {
                if (seq == requestSeq) {
                    callBack.errorMsg(errorMsg);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
                if (seq == requestSeq) {
                    callBack.getBimtapData(bitmap);
                }
            }
        };
    }

    public void show(String result) {
        EncryptionMain encryptionMain = (EncryptionMain) appContext.fromJson(result, EncryptionMain.class);
        // An unreadable answer keeps the current list, while a non-zero code empties it.
        if (encryptionMain == null) {
            return;
        }
        if (encryptionMain.getCode() != 0) {
            adapter.reloadListView(0, new ArrayList<Datum>());
            return;
        }
        String jsonData = DESUtil.decryptText(encryptionMain.getData());
        ArrayList<Datum> resultList = appContext.gson.fromJson(jsonData, new com.google.gson.reflect.TypeToken<ArrayList<Datum>>() {
        }.getType());
        // A list that decodes to null also keeps the current list.
        if (resultList == null) {
            return;
        }
        adapter.reloadListView(0, resultList);
    }
}
