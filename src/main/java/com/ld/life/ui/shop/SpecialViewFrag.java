/*
 * Shows a tab strip over a pager of sale categories fetched from the server. Once the view is
 * inflated and bound, it requests the category list. The response is parsed into an envelope, its
 * data field is decrypted and parsed into Datum items, and their names become tab titles. The
 * adapter calls getFragment for each page, which builds a list fragment for the category at that
 * position. mActivity, set in onAttach, is used in onCreate to reach the shared AppContext and its
 * Gson.
 */
package com.ld.life.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.CommonTabPagerAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shopSpecialCate.Datum;
import com.ld.life.ui.special.SpecialCateListFrag;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

/**
 * tablayout  带viewpage,用于显示特价界面
 */
public class SpecialViewFrag extends Fragment implements CommonTabPagerAdapter.TabPagerListener{
    @BindView(R.id.tabLayoutShopSpecial)
    TabLayout tabLayout;
    @BindView(R.id.viewPageShopSpecial)
    ViewPager viewPage;


    private CommonTabPagerAdapter adapter;
    private ArrayList<Datum> list;
    protected Activity mActivity;
    private AppContext appContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; onCreate reads the application through this reference,
        // relying on onAttach running first.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) mActivity.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.shop_special_frag, container, false);
        // Binding must come before initData, because showCate writes to tabLayout and viewPage
        // when the response arrives.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    public void initData() {
        loadNetCate();
    }

    /**
     * 加载网络分类
     */
    public void loadNetCate() {
        String url = URLManager.getInstance().getURLShopSpecialCate();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                showCate(result);
            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void getBimtapData(Bitmap mBmp) {

            }
        });
    }

    /**
     * 展示分类
     *
     * @param result
     */
    public void showCate(String result) {
        EncryptionMain entity = appContext.gson.fromJson(result, EncryptionMain.class);
        // A non-zero code returns here, so the pager gets no adapter and no tabs appear.
        if (entity.getCode() != 0) {
            return;
        }
        String data = DESUtil.decryptText(entity.getData());
        list= (ArrayList<Datum>) appContext.gson.fromJson(data,new TypeToken<ArrayList<Datum>>(){}.getType());
        ArrayList<String> categray = new ArrayList<>();
        for (Datum bean:list) {
            categray.add(bean.getName());
        }
        // One page per Datum, in list order, so the position passed to getFragment indexes list
        // directly.
        adapter = new CommonTabPagerAdapter(getChildFragmentManager(), categray.size(), categray, mActivity);
        adapter.setListener(this);
        viewPage.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPage);
        // For example, 3 categories share the width as fixed tabs, while 4 or more scroll.
        if (categray.size() >= 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Keeps every category page alive off-screen, so switching tabs does not rebuild them;
        // with 5 categories all 5 pages stay loaded.
        viewPage.setOffscreenPageLimit(categray.size());
    }

    @Override
    public Fragment getFragment(int position) {
        SpecialCateListFrag frag = new SpecialCateListFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("key0", list.get(position).getId());
        frag.setArguments(bundle);
        return frag;
    }
}
