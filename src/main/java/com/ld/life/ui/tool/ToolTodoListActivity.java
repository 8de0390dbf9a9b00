package com.ld.life.ui.tool;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.adapter.TodoRecycleAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.toolTodo.todo.TodoItem;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.share.Share;
import com.ld.life.db.DbUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工具代办事项列表页
 */
public class ToolTodoListActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Neither field is read or changed in this class once it is initialised.
     */
    private int curPage = 1;
    private ArrayList tempList = new ArrayList();
    private TodoRecycleAdapter adapter;
    private AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_todo_list);
        appContext = (AppContext) getApplication();
        ButterKnife.bind(this);
        // Registered here, with a matching unregister in onDestroy, so the page can receive the
        // type-228 close event from the detail page.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on every resume, so it creates a new adapter and sets it on the RecyclerView each time
     * before reloading the data.
     */
    public void initData() {
        final String flag = getIntent().getStringExtra("key0");
        // The extra is both the bar title and the selector for the table, so it must contain one
        // of the three keywords checked below.
        barTitle.setText(flag);
        adapter = new TodoRecycleAdapter(this, appContext, tempList, null);
        adapter.openLoadAnimation();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        // Installs FalsifyHeader and FalsifyFooter; no refresh or load-more listener is set here.
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));

        // Checked in order, so a title containing more than one keyword uses the first match; a
        // title with none leaves the list empty.
        if (flag.contains("产检")) {
            showData(0);
        } else if (flag.contains("体检")) {
            showData(1);
        } else if (flag.contains("疫苗")) {
            showData(2);
        }

        Share.getInstance().setDefaultData(this, appContext);
    }

    public void showData(int row) {
        ArrayList tempList = null;
        switch (row) {
            case 0:
                tempList = DbUtil.getInstance().physicalSelect();
                break;
            case 1:
                tempList = DbUtil.getInstance().examinationSelect();
                break;
            case 2:
                tempList = DbUtil.getInstance().vaccineSelect();
                break;
        }

        // The local list replaces the adapter's contents through reloadListView rather than adding
        // to them.
        ArrayList<TodoItem> listData = new ArrayList<>();
        for (Map m : (ArrayList<Map>) tempList) {
            TodoItem item = new TodoItem();
            item.setId((String) m.get("id"));
            item.setFlag(row);
            item.setMonthtime((String) m.get("monthtime"));
            item.setName((String) m.get("name"));
            item.setFittime((String) m.get("fittime"));
            item.setBrief((String) m.get("brief"));
            item.setStatus((String) m.get("status"));
            listData.add(item);
        }
        adapter.reloadListView(listData);
    }

    @OnClick(R.id.shareImage)
    public void shareImage() {
        Share.getInstance().getPopupWindow(barBack);
    }

    @OnClick(R.id.closeImage)
    public void closeImage() {
        close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page; every key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up changes made while another page was in front.
        initData();
        MobclickAgent.onPageStart("工具代办事项列表页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("工具代办事项列表页");
        MobclickAgent.onPause(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent param) {
        switch (param.getType()) {
            // Type 228 is the event posted by ToolTodoDetailActivity's close button, so closing
            // the detail page also closes this list.
            case 228:
                closeImage();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded unregister that matches the register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
