/*
 * Lists the foods or activities chosen by the key0 extra: "2" selects the activity wording, and
 * any other value selects the food wording. The category strip is built from the server's list,
 * and the first category is selected and loaded at once. The list then pages by offset for the
 * selected category. A search clears the selection and puts the list in search mode, which has a
 * single page. Every response is checked and DES-decrypted by decrypt() before Gson maps it.
 * categoryId is shared by the load-more listener, selectCategory and loadNet and decides whether
 * more pages are possible.
 */
package com.ld.life.ui.tool;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.ToolEatAndDoRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.tool.ToolEatListData;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

/**
 * 能不能吃 ("1") / 能不能做 ("2"), chosen by key0: the categories on top, the chosen category's
 * items paged below (or the items a search finds); a row opens its detail.
 */
public class ToolEatAndDoActivity extends BaseActivity {
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    private LinearLayout barBack;
    private TextView barTitle;
    private EditText searchEdit;
    private TextView searchText;
    private LinearLayout categoryLinear;
    private RecyclerView recyclerView;
    private ToolEatAndDoRecycleListAdapter adapter;
    /**
     * Passed to the adapter and to both the category URL and the list URL; only "2" selects the
     * activity title.
     */
    private String type;
    /**
     * Null means search mode, and then load-more always ends instead of fetching another page.
     */
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_eat_and_do);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        searchEdit = findViewById(R.id.searchEdit);
        searchText = findViewById(R.id.searchText);
        categoryLinear = findViewById(R.id.categoryLinear);
        recyclerView = findViewById(R.id.recyclerView);
        type = getIntent().getStringExtra("key0");
        barTitle.setText("2".equals(type) ? R.string.tool_do_title : R.string.tool_eat_title);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = searchEdit.getText().toString().trim();
                if (key.length() == 0) {
                    JUtils.Toast(getString(R.string.tool_eat_search_empty));
                    return;
                }
                // Clearing the category before the search removes every highlight and switches
                // paging off for the results.
                selectCategory(null);
                loadNet(URLManager.getInstance().getURLToolEatAndDoList(key), 0);
            }
        });
        adapter = new ToolEatAndDoRecycleListAdapter(this, appContext, R.layout.tool_eat_and_do_list_item, new ArrayList<ToolEatListData>(), null, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with 40 rows already shown in a category, the next request uses offset
                // 40.
                if (categoryId == null) {
                    adapter.loadMoreEnd();
                } else {
                    loadPage(adapter.getData().size());
                }
            }
        }, recyclerView);
        loadCategory();
    }

    public void loadCategory() {
        VolleyUtils.getInstance().okGetRequestMethod(URLManager.getInstance().getURLToolEatAndDo(type), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                String data = decrypt(result);
                // A failed or unsuccessful answer leaves the category strip as it was.
                if (data == null) {
                    return;
                }
                // Clearing the strip first means a second load replaces the categories instead of
                // appending a duplicate set.
                categoryLinear.removeAllViews();
                JsonObject first = null;
                for (JsonElement element : JsonParser.parseString(data).getAsJsonArray()) {
                    final JsonObject category = element.getAsJsonObject();
                    TextView text = (TextView) View.inflate(ToolEatAndDoActivity.this, R.layout.tool_eat_and_do_category_item, null);
                    text.setText(category.get("name").getAsString());
                    // The id is kept as the view's tag so that selectCategory can find the view by
                    // comparing tags.
                    text.setTag(category.get("id").getAsString());
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectCategory(v.getTag().toString());
                            loadPage(0);
                        }
                    });
                    categoryLinear.addView(text);
                    if (first == null) {
                        first = category;
                    }
                }
                // The first category is selected and loaded automatically, so the list is not
                // empty on opening; an empty array leaves it unloaded.
                if (first != null) {
                    selectCategory(first.get("id").getAsString());
                    loadPage(0);
                }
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

    private void selectCategory(String id) {
        categoryId = id;
        // Marks only the view whose tag equals id; with a null id no view matches, so every
        // highlight is cleared.
        for (int i = 0; i < categoryLinear.getChildCount(); i++) {
            View child = categoryLinear.getChildAt(i);
            child.setSelected(child.getTag().toString().equals(id));
        }
    }

    public void loadPage(int offset) {
        // The offset goes into the URL as a string and is also handed on, so that the adapter can
        // place the page.
        loadNet(URLManager.getInstance().getURLToolEatAndDoListSearch(type, categoryId, 0, offset + ""), offset);
    }

    private void loadNet(String url, final int offset) {
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                String data = decrypt(result);
                if (data == null) {
                    // Ending load-more here stops the adapter from asking again after an answer
                    // that could not be read.
                    adapter.loadMoreEnd();
                    return;
                }
                ArrayList<ToolEatListData> list = appContext.gson.fromJson(data, new TypeToken<ArrayList<ToolEatListData>>() {
                }.getType());
                adapter.reloadListView(offset, list);
                // Example: a category page of 20 rows allows another request, while 13 rows, or
                // any search result, ends paging.
                if (categoryId == null || list.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void errorMsg(String errorinfo) {
                // Marking load-more complete rather than ended lets a later scroll retry the
                // failed page.
                adapter.loadMoreComplete();
                mSVProgressHUD.showInfoWithStatus(errorinfo);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * The answer's data, decrypted, or null when the answer is no success.
     */
    public String decrypt(String result) {
        // Gson yields null for an empty answer, and a non-zero code means failure; only code 0
        // reaches DESUtil.decryptText.
        EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
        if (main == null || main.getCode() != 0) {
            return null;
        }
        return DESUtil.decryptText(main.getData());
    }
}
