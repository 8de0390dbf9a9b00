/*
 * Fragment showing a two-pane wiki browser: a left ListView of top-level categories and a right
 * RecyclerView of second-level groups whose headers are drawn by GroupItemDecoration. onCreateView
 * inflates and binds, and initData installs both adapters over empty lists before calling loadNet.
 * The fetched text is decrypted with DESUtil, parsed with the app's Gson into topMain, and shown.
 * Taps in the left list reach showRecycleRight through callBack, which reloads the right pane from
 * topMain for the chosen index. Tapping search opens SearchActivity and logs an analytics event.
 */
package com.ld.life.ui.yuerPicture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anlia.library.group.GroupItem;
import com.anlia.library.group.GroupItemDecoration;
import com.ld.life.R;
import com.ld.life.adapter.WikiLeftListAdapter;
import com.ld.life.adapter.WikiRightRecycleTickHeadAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.wiki.Second;
import com.ld.life.bean.wiki.WikiMain;
import com.ld.life.ui.search.SearchActivity;
import com.ld.life.ui.wiki.WikiView;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 育儿百科
 */

public class YuerWikiFrag extends Fragment {
    private View view;
    private AppContext appContext;
    @BindView(R.id.leftCateList)
    ListView leftCateList;
    @BindView(R.id.leftCateContentList)
    ListView leftCateContentList;
    private WikiLeftListAdapter leftAdapter;
    @BindView(R.id.rightRecyclerView)
    RecyclerView rightRecyclerView;
    @BindView(R.id.barBack)
    LinearLayout barBack;

    private WikiRightRecycleTickHeadAdapter rightRecycleAdapter;

    /**
     * Both lists are handed to the adapters in initData and stay empty until reloadListView
     * supplies data.
     */
    private ArrayList tempLeftList = new ArrayList();
    private ArrayList tempRightRecycleList = new ArrayList();
    /**
     * Last parsed response; showRecycleRight reads its categories, so show must have set it first.
     */
    private WikiMain topMain;
    protected Activity mActivity;
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attach happens before onCreate, so getActivity is available here.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initView(inflater, container);
        initData();

        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.tab_view_yuer_wiki, container, false);
        ButterKnife.bind(this, view);

    }

    public void initData() {
        leftAdapter = new WikiLeftListAdapter(tempLeftList, getContext(), appContext, callBack);
        leftCateList.setAdapter(leftAdapter);
        // Divider height is given in pixels.
        leftCateList.setDividerHeight(1);
        rightRecyclerView.setBackgroundColor(Color.WHITE);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rightRecycleAdapter = new WikiRightRecycleTickHeadAdapter(tempRightRecycleList, getContext(), appContext);
        rightRecyclerView.setAdapter(rightRecycleAdapter);
        // Runs last so both adapters exist before any response arrives.
        loadNet();
    }

    public void loadNet() {
        String mUrl = URLManager.getInstance().getURLForWikiCategory();
        // Only a successful string response is handled; errors and bitmap results are ignored.
        VolleyUtils.getInstance().okGetRequestMethodCache(mUrl, new StringCallBack() {
            @Override
            public void getStringData(String strdata) {
                show(strdata);
            }

            @Override
            public void errorMsg(String errorMsg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void show(String strdata) {
        // The response body is encrypted, so it is decrypted before Gson parses it.
        String decrypt = DESUtil.decryptText(strdata);
        topMain = appContext.gson.fromJson(decrypt, WikiMain.class);

        // Only the code "E00000000" continues; any other code leaves both lists as they were.
        if (!topMain.getCode().equals("E00000000")) {
            return;
        }
        // Fills the left list with every category and passes 0 as the initial index; the right
        // pane then opens on the first category's groups.
        leftAdapter.reloadListView(0, topMain.getData().getAll());
        showRecycleRight(0, topMain.getData().getAll().get(0).getId());
    }

    public void showRecycleRight(int postion, int categoryId) {
        // Second-level groups of the category at postion; the decoration callback below also reads
        // this list when it builds the headers.
        List<Second> second = topMain.getData().getAll().get(postion).getSecond();
        rightRecycleAdapter.reloadListView(0, second, categoryId);

        // Removes the previous header decoration so that repeated reloads do not stack headers;
        // only the one at index 0 is removed.
        if (rightRecyclerView.getItemDecorationCount()!= 0) {
            rightRecyclerView.removeItemDecorationAt(0);
        }

        GroupItemDecoration.DecorationCallback callback = new GroupItemDecoration.DecorationCallback() {
            @Override
            public void setGroup(List<GroupItem> list) {
                // running count of items, each group padded up to a full row of 3
                int index = 0;
                for (int i = 0; i < second.size(); i++) {
                    int groupIndex;
                    if (i == 0) {
                        groupIndex = 0;
                    } else {
                        // Example with third-level sizes 5, 3 and 7: group 0 is at row 0; group 1
                        // adds 5, padded to 6, giving row 2; group 2 adds 3, giving 9, which is
                        // row 3.
                        int size = second.get(i - 1).getThird().size() % 3;
                        index += (size == 0
                                ? second.get(i - 1).getThird().size()
                                : second.get(i - 1).getThird().size() + (3 - second.get(i - 1).getThird().size() % 3));
                        groupIndex = index / 3;
                    }
                    GroupItem groupItem = new GroupItem(groupIndex);
                    // The "groupTitle" key must match the key read back in buildGroupView.
                    groupItem.setData("groupTitle", second.get(i).getName());

                    list.add(groupItem);
                }
            }

            @Override
            public void buildGroupView(View dec, GroupItem item) {
                TextView tv = dec.findViewById(R.id.textCollName);
                tv.setText(item.getData("groupTitle").toString());
            }
        };

        // One header layout is inflated here and handed to the decoration, which uses it to draw
        // every group title.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.wiki_right_recycle_tick_head_division, null);
        GroupItemDecoration groupItemDecoration = new GroupItemDecoration(getContext(), view, callback);
        rightRecyclerView.addItemDecoration(groupItemDecoration);
    }

    /**
     * Passed to WikiLeftListAdapter in initData; a left-list pick re-runs showRecycleRight with
     * that category's index and id.
     */
    WikiView.CallBack callBack = new WikiView.CallBack() {
        @Override
        public void getPosition(int postion, int categoryId) {
            showRecycleRight(postion, categoryId);
        }

    };
    /**
     * Same signature as WikiView.CallBack, which is the interface callBack above actually
     * implements.
     */
    public interface CallBack {
        public void getPosition(int postion, int categoryId);
    }
    @OnClick(R.id.searchEdit)
    public void searchEdit() {
        appContext.startActivity(SearchActivity.class, getContext(), 2, "1");
        // Logs the "searchPress" event with a label through the Umeng analytics agent, using the
        // Activity kept in onAttach.
        MobclickAgent.onEvent(mActivity, "searchPress","tab百科-顶部搜索点击");
    }

    @OnClick({ R.id.barBack})
    public void barBack() {

    }
}
