/*
 * Shows the video channel screen: on create it fetches the channel list once, decrypts it, and
 * builds one tab and one VideoChannelFrag page per channel. show() fills list and the pager
 * adapter together, and the adapter calls back into getFragment, which reads list by position, so
 * list must be set before the adapter can ask for pages. Pressing send or Enter in the search box
 * opens VideoChannelSearchActivity with the typed text, and back, whether the bar or the key, goes
 * through barBack.
 */
package com.ld.life.ui.home.homeVideo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.CommonTabPagerAdapter;
import com.ld.life.app.AppManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.VideoChannelOne.Datum;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class VideoChannelActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener{
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.barBack)
    LinearLayout back;
    @BindView(R.id.videoChannelSearch)
    EditText videoChannelSearch;

    private InputMethodManager imm;
    private CommonTabPagerAdapter adapter;
    /**
     * Channels from the last successful show(); index i is the channel of tab i and of page i.
     */
    private ArrayList<Datum> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_video_channel);
        //设置状态栏颜色为白色
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        //全屏布局并将状态栏字体颜色改为黑色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initEvent();
        initData();
    }

    public void initEvent() {
        videoChannelSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME actions arrive with a null keyEvent and a hardware Enter arrives with one,
                // so both paths are accepted; returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    imm.hideSoftInputFromWindow(videoChannelSearch.getWindowToken(), 0);
                    startActivity(VideoChannelSearchActivity.class, null, videoChannelSearch.getText().toString());
                    MobclickAgent.onEvent(getApplicationContext(),"homeVideo", "视频分类页面搜索");
                    return true;
                }
                return false;
            }
        });
    }

    public void initData(){
        loadNetVideoChannelOne();
    }

    public void loadNetVideoChannelOne() {
        String url = URLManager.getInstance().getUrlVideoChannelOne();
        // Failures and bitmap callbacks do nothing, so a failed request leaves the screen with no
        // tabs.
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                show(result);
            }

            @Override
            public void errorMsg(String errorinfo) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    public void show(String result) {
        EncryptionMain vmain = appContext.gson.fromJson(result, EncryptionMain.class);
        int code = vmain.getCode();
        // A non-zero code returns before any tab is built.
        if (code != 0) {
            return;
        }
        String data = DESUtil.decryptText(vmain.getData()); // 加密data解密
        list = appContext.gson.fromJson(data, new TypeToken<ArrayList<Datum> >(){}.getType());

        // Tab titles in channel order; their count is the page count given to the adapter.
        ArrayList<String> tempList = new ArrayList<>();
        for (Datum d : list) {
            tempList.add(d.getName());
        }

        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), tempList.size(), tempList, this);
        adapter.setListener(this);
        viewPage.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPage);
        // Five or more titles scroll; fewer share the width, e.g. 4 channels sit side by side in
        // fixed mode.
        if (tempList.size() >= 5){
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // The stored user status must parse as an integer; 0 opens page 3, 1 page 2, 2 page 10,
        // and other values keep the first page. ViewPager clamps an index past the last page to
        // the last page, so with 8 channels status 2 lands on page 7.
        int status = Integer.parseInt(SharedPreUtil.getInstance().getPreUserStatus());
        switch (status) {
            case 0:
                viewPage.setCurrentItem(3);
                break;
            case 1:
                viewPage.setCurrentItem(2);
                break;
            case 2:
                viewPage.setCurrentItem(10);
                break;
        }
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        viewPage.setOffscreenPageLimit(3);
    }

    @Override
    public Fragment getFragment(int position) {
        VideoChannelFrag frag = new VideoChannelFrag();
        Bundle bundle = new Bundle();
        bundle.putString("key0", ""+list.get(position).getId());
        bundle.putString("key1",list.get(position).getName());
        frag.setArguments(bundle);
        return frag;
    }

    @OnClick(R.id.barBack)
    public void barBack(){
        AppManager.getAppManager().finishAllActivity();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                barBack();
                break;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频分类页");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频分类页");
        MobclickAgent.onPause(this);
    }

}
