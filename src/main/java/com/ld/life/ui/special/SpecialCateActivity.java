/*
 * Shows the special-topic categories as swipeable tabs, one list fragment per category. onCreate
 * binds the views and calls initData, which sets the bar title from the app config and reads the
 * starting tab index before loadNetCate fetches the category list. showCate then checks the
 * response in stages (non-empty, code 0, decrypted data present, at least one named category), and
 * every failed stage shows a toast and stops. The field list is replaced by the filtered
 * categories so that getFragment, which the tab adapter calls per position, reads the same order
 * as the tab titles. onViewClicked handles back, search and the create button, which needs login.
 */
package com.ld.life.ui.special;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.CommonTabPagerAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.netConfig.ContentConfig;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.shopSpecialCate.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.ui.PictureSelectAndCropMain;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SpecialCateActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    @BindView(R.id.createImage)
    ImageView createImage;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    /**
     * Created only once showCate succeeds; it stays null if loading fails.
     */
    private CommonTabPagerAdapter adapter;
    /**
     * Tab index taken from the "key0" intent extra, defaulting to 0; it indexes the filtered tab
     * list, not the raw server list.
     */
    private int goToPosition;
    /**
     * After showCate succeeds this holds only the categories with a name, in tab order; before
     * that it may be null or the unfiltered server list.
     */
    private ArrayList<Datum> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_special_cate);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The title stays empty when there is no app config or content config; the built-in default
     * title is used only when the config exists but its shop special title is empty.
     */
    public void initData() {
        Data appConfig = appContext.getAppConfig();
        String title = "";
        if (appConfig != null && appConfig.getContentConfig() != null) {
            ContentConfig contentConfig = appConfig.getContentConfig();
            if (StringUtils.isEmpty(contentConfig.getShopSpecialTitle())) {
                title = "宝妈专题";
            } else {
                title = contentConfig.getShopSpecialTitle();
            }
        }
        barTitle.setText(title);
        goToPosition = getIntent().getIntExtra("key0", 0);
        loadNetCate();
    }

    /**
     * The request is asynchronous; the tabs appear only when getStringData later hands the body to
     * showCate.
     */
    public void loadNetCate() {
        String url = URLManager.getInstance().getURLShopSpecialCate();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {

            @Override
            public void getStringData(String str) {
                showCate(str);

            }

            @Override
            public void getBimtapData(Bitmap b) {

            }

            @Override
            public void errorMsg(String msg) {
                // The toast is skipped once the activity is finishing; an empty error message is
                // replaced by a default network hint.
                if (!isFinishing()) {
                    if (TextUtils.isEmpty(msg)) {
                        msg = "分类加载失败，请检查网络后重试";
                    }
                    JUtils.Toast(msg);
                }
            }
        });
    }

    /**
     * Each early return leaves the pager without an adapter, so the screen shows no tabs.
     */
    public void showCate(String str) {
        if (TextUtils.isEmpty(str)) {
            if (!isFinishing()) {
                JUtils.Toast("分类数据为空，请稍后重试");
            }
            return;
        }
        // The response wraps an encrypted payload; only code 0 counts as success, and the data
        // field must be decrypted before it can be parsed as the category list.
        EncryptionMain encryptionMain = appContext.gson.fromJson(str, EncryptionMain.class);
        if (encryptionMain == null || encryptionMain.getCode() != 0) {
            if (!isFinishing()) {
                JUtils.Toast("分类加载失败，请稍后重试");
            }
            return;
        }
        String data = encryptionMain.getData();
        data = DESUtil.decryptText(data);
        if (TextUtils.isEmpty(data)) {
            if (!isFinishing()) {
                JUtils.Toast("分类数据解析失败");
            }
            return;
        }
        Type type = new TypeToken<ArrayList<Datum>>() {
        }.getType();
        list = (ArrayList<Datum>) appContext.gson.fromJson(data, type);
        if (list == null || list.isEmpty()) {
            if (!isFinishing()) {
                JUtils.Toast("暂无专题分类");
            }
            return;
        }
        // Keep only categories that have a name to show as a tab
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Datum> tempList = new ArrayList<>();
        for (Datum categoryInfo : list) {
            if (categoryInfo == null || TextUtils.isEmpty(categoryInfo.getName())) {
                continue;
            }
            tempList.add(categoryInfo);
            titleList.add(categoryInfo.getName());
        }
        if (titleList.isEmpty()) {
            if (!isFinishing()) {
                JUtils.Toast("暂无专题分类");
            }
            return;
        }
        list = tempList;
        // The tab count passed in is the filtered count, so a server list of five items with one
        // nameless entry yields four tabs.
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), titleList.size(), titleList, this);
        adapter.setListener(this);
        viewPage.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPage);
        // Four or more tabs scroll horizontally; with three or fewer they share the width evenly.
        if (titleList.size() >= 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // ViewPager clamps the index into range, so a start position of 7 with 4 tabs opens the
        // last tab.
        viewPage.setCurrentItem(goToPosition);
        // Setting the limit to the tab count keeps every category fragment alive instead of
        // recreating them while swiping.
        viewPage.setOffscreenPageLimit(titleList.size());
    }

    @Override
    public Fragment getFragment(int position) {
        SpecialCateListFrag fragment = new SpecialCateListFrag();
        Bundle bundle = new Bundle();
        int categoryId = 0;
        if (list != null && position >= 0 && position < list.size() && list.get(position) != null) {
            categoryId = list.get(position).getId();
        }
        bundle.putInt("key0", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.barBack, R.id.barRight, R.id.createImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                startActivity(SpecialSearchActivity.class, null);
                break;
            case R.id.createImage:
                // Logged-out users are sent to login and no analytics event is recorded.
                if (appContext.isLogin()) {
                    // When the upload flag is "1" the create screen is opened with an extra
                    // argument of 1; otherwise it is opened plainly and the picture selector is
                    // started right after it, allowing up to nine images saved under the app's
                    // image path.
                    if (SharedPreUtil.getInstance().getSpecialIsUpload().equals("1")) {
                        appContext.startActivity(SpecialCreateActivity.class, this, 1);
                    } else {
                        appContext.startActivity(SpecialCreateActivity.class, this);
                        Intent intent = new Intent(this, PictureSelectAndCropMain.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("maxCount", "9");
                        bundle.putString("saveLocalPath", appContext.IMAGE_SAVE_PATH);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        appContext.activity_in2(this);
                    }
                    MobclickAgent.onEvent(getApplicationContext(), "specialCreate", "专题分类页面-底部右下角浮动按钮");
                } else {
                    appContext.goToLogin(this);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same page name so the analytics tool can pair them; onPause
        // must stay matched with this call.
        MobclickAgent.onPageStart("专题分类页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("专题分类页面");
        MobclickAgent.onPause(this);
    }


}
