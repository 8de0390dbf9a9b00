/*
 * A LinearLayout that inflates its own layout, binds its fields to that content and places a
 * TabLayout for a one-tab ViewPager in the nav bar. The pager's CommonTabPagerAdapter is given
 * this view as its TabPagerListener, whose getFragment picks a fragment from the shop-control
 * setting. The context must be an AppCompatActivity whose application is an AppContext, since
 * setupView casts both.
 */
package com.ld.life.ui.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;
import com.ld.life.adapter.CommonTabPagerAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.util.SharedPreUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 宝妈精选的自定义view
 */


public class ShopAndSpecialView extends LinearLayout implements CommonTabPagerAdapter.TabPagerListener {

    @BindView(R.id.navViewShop)
    RelativeLayout navView;
    @BindView(R.id.viewPageShop)
    ViewPager viewPageShop;
    @BindView(R.id.msgLinear)
    LinearLayout msgLinear;
    @BindView(R.id.meMsgCountText)
    TextView meMsgCountText;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    private CommonTabPagerAdapter adapter;
    private Context context;
    private AppContext appContext;

    /**
     * Set only by the constructor taking a String and null otherwise; it is passed to ShopViewFrag
     * as the "key0" argument.
     */
    private String flag;

    public ShopAndSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context is stored before setupView because setupView reads it.
        this.context = context;
        setupView();
    }

    public ShopAndSpecialView(Context context) {
        super(context);
        this.context = context;
        setupView();
    }

    public ShopAndSpecialView(Context context,String flag) {
        super(context);
        this.flag = flag;
        this.context = context;
        setupView();
    }


    public void setupView() {
        appContext = (AppContext) context.getApplicationContext();

        View v = View.inflate(getContext(), R.layout.tab_view_shop_special, null);
        // The inflated layout is added to fill this view, then bound through v so the lookups
        // search the inflated content.
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ButterKnife.bind(this, v);

        // One tab only; the list size sets both the adapter's page count and the indicator colour
        // below.
        List<String> tabStrings = Arrays.asList("宝妈精选");
        adapter = new CommonTabPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), tabStrings.size(), tabStrings, context);
        adapter.setListener(this);
        viewPageShop.setAdapter(adapter);

        TabLayout tabLayout = new TabLayout(getContext());
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
        if (tabStrings.size() == 1) {
            // With one tab the indicator is pink; with more tabs it would be white like the text.
            tabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.text_pink));
        } else {
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        }
        tabLayout.setupWithViewPager(viewPageShop);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, so the tab strip is centred in navView.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        // Margins are raw pixels: 20 above and 15 below.
        layoutParams.setMargins(0, 20, 0, 15);

        navView.addView(tabLayout, layoutParams);
    }


    /**
     * Example: with setting "1", position 0 gives a ShopViewFrag carrying flag and any other
     * position a SpecialViewFrag. "2" always gives a ShopViewFrag and "3" always a
     * SpecialViewFrag. The setting is read again for each test.
     */
    @Override
    public Fragment getFragment(int position) {
        // 按商城开关("1"/"2"/"3")返回对应页面
        if ("1".equals(SharedPreUtil.getInstance().getShopControl())) {
            if (position == 0) {
                ShopViewFrag mallViewFrag = new ShopViewFrag();
                Bundle bundle = new Bundle();
                bundle.putString("key0", flag);
                mallViewFrag.setArguments(bundle);
                return mallViewFrag;
            } else {
                return new SpecialViewFrag();
            }
        } else if ("2".equals(SharedPreUtil.getInstance().getShopControl())) {
            ShopViewFrag mallViewFrag = new ShopViewFrag();
            Bundle bundle = new Bundle();
            bundle.putString("key0", flag);
            mallViewFrag.setArguments(bundle);
            return mallViewFrag;
        } else if ("3".equals(SharedPreUtil.getInstance().getShopControl())) {
            return new SpecialViewFrag();
        }

        // Any other setting, including null, reaches this line; comparing from the literal side
        // keeps a null setting from throwing.
        return null;
    }
}
