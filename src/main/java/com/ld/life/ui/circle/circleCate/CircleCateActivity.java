/*
 * Shows one circle category: the header comes from JSON passed in the launching intent, and four
 * tabs each map to a list fragment in a ViewPager. onCreate binds views, then builds the header
 * artwork, the tab strip, the page listener and finally the data-driven fragments, in that order.
 * Tab clicks and page swipes both go through changeTab, which restyles the strip and logs an
 * analytics event. The only shared state is the bound views, the tab and fragment lists (filled in
 * the same index order) and the parsed category detail that the create-post click reads later.
 */
package com.ld.life.ui.circle.circleCate;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;
import com.ld.life.adapter.CommonFragViewPageAdapter;
import com.ld.life.bean.circle.circleCateDetail.CircleCateDetail;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ZyDialog;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.CircleCreateActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Base class supplies appContext (gson, login and phone-bind helpers) and the startActivity
 * overload used for the create-post screen.
 */
public class CircleCateActivity extends BaseActivity {


    @BindView(R.id.circleCateText)
    TextView circleCateText;
    @BindView(R.id.personNumText)
    TextView personNumText;
    @BindView(R.id.postNumText)
    TextView postNumText;
    @BindView(R.id.tabLinear)
    LinearLayout tabLinear;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.createTopicImage)
    ImageView createTopicImage;
    @BindView(R.id.createTopicBgImage)
    ImageView createTopicBgImage;


    /**
     * Tab labels; their index doubles as the fragment index, so this list and fragmentList must
     * stay in the same order.
     */
    private ArrayList<String> tabList = new ArrayList<>();

    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Parsed in initData and read again when opening the create-post screen, so it must be set
     * before any click on the create image.
     */
    private CircleCateDetail data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_cate_activity);
        appContext.setStatusBarColor(this, 0, true);
        // Binding must happen before the init calls, since every one of them dereferences the
        // annotated view fields.
        ButterKnife.bind(this);
        initView();
        initTabView();
        initEvent();
        initData();
    }

    public void initView() {
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.tran_lucency));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.text_pink));
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.text_pink));


        // The background image has no width until layout runs, so sizing the foreground image
        // waits for the first global layout pass.
        ViewTreeObserver vto2 = createTopicBgImage.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the resize run once; otherwise each later
                // layout pass would replace the params again.
                createTopicBgImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Square foreground sized 25 px narrower than the background, e.g. a 125 px wide
                // background gives a 100x100 image centred over it.
                int width = createTopicBgImage.getWidth() - 25;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                createTopicImage.setLayoutParams(params);
            }
        });

    }

    public void initTabView() {

        tabList.add("精选");
        tabList.add("热门");
        tabList.add("新帖");
        tabList.add("最新回复");

        for (int i = 0; i < tabList.size(); i++) {

            // Each label gets its own inflated item added to tabLinear, so child i of tabLinear is
            // the view for tab i that changeTab relies on.
            View rootView = View.inflate(this, R.layout.circle_cate_detail_tab_item, null);
            tabLinear.addView(rootView);

            RelativeLayout selectRel = rootView.findViewById(R.id.selectRel);
            TextView selectText = rootView.findViewById(R.id.selectText);

            selectText.setText(tabList.get(i));

            // The index is stored as a boxed Integer and read back in the click handler through
            // toString and parseInt.
            selectRel.setTag(i);
            selectRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tab = Integer.parseInt(v.getTag().toString());

                    // Restyles the strip, then moves the pager to the fragment at the same index.
                    changeTab(tab);
                    viewpager.setCurrentItem(tab);
                }
            });
        }


        // Highlights the first tab before any page is selected, matching the pager's initial item
        // 0.
        changeTab(0);


    }


    /**
     * Walks every inflated tab item: the chosen index shows the arrow and the strong colour, all
     * others hide the arrow and use the lighter colour.
     */
    public void changeTab(int position) {

        for (int i = 0; i < tabLinear.getChildCount(); i++) {

            ImageView selectImage = tabLinear.getChildAt(i).findViewById(R.id.selectImage);
            TextView selectText = tabLinear.getChildAt(i).findViewById(R.id.selectText);

            if (position == i) {
                selectImage.setVisibility(View.VISIBLE);

                selectImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_select_yes));
                selectText.setTextColor(getResources().getColor(R.color.text_pink));

            } else {
                selectImage.setVisibility(View.GONE);
                selectText.setTextColor(getResources().getColor(R.color.text_pink_s1));

            }

        }

        // Logs the selected index as a string parameter each time a tab is restyled.
        MobclickAgent.onEvent(getApplicationContext(), "circleChannelTab", position + "");
    }

    public void initEvent() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the strip in step when the user swipes instead of tapping a tab.
                changeTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void initData() {

        // Expects the category detail as a JSON string under the "key0" intent extra.
        data = appContext.gson.fromJson(getIntent().getStringExtra("key0"), CircleCateDetail.class);

        circleCateText.setText(data.getCateName());
        personNumText.setText("成员" + data.getPersonNum() + "+");
        postNumText.setText("帖子" + data.getPostNum() + "+");
        collapsingToolbar.setTitle(data.getCateName());

        // The background URL is URL-decoded before loading it into the collapsing toolbar's
        // background.
        ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(data.getBg()), collapsingToolbar);

        // The four fragments share cateId, cid and cityCode and differ only in position and sort
        // string; position i here pairs with tab label i.
        CircleCateFrag fragment1 = new CircleCateFrag();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("position", 0);
        bundle1.putString("sort", "2");
        bundle1.putString("cateId", "" + data.getCateId());
        bundle1.putString("cid", "" + data.getCid());
        bundle1.putInt("cityCode", data.getCityCode());
        fragment1.setArguments(bundle1);


        CircleCateFrag fragment2 = new CircleCateFrag();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("position", 1);
        bundle2.putString("sort", "3");
        bundle2.putString("cateId", "" + data.getCateId());
        bundle2.putString("cid", "" + data.getCid());
        bundle2.putInt("cityCode", data.getCityCode());
        fragment2.setArguments(bundle2);


        CircleCateFrag fragment3 = new CircleCateFrag();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("position", 2);
        bundle3.putString("sort", "0");
        bundle3.putString("cateId", "" + data.getCateId());
        bundle3.putString("cid", "" + data.getCid());
        bundle3.putInt("cityCode", data.getCityCode());
        fragment3.setArguments(bundle3);


        CircleCateFrag fragment4 = new CircleCateFrag();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("position", 3);
        bundle4.putString("sort", "1");
        bundle4.putString("cateId", "" + data.getCateId());
        bundle4.putString("cid", "" + data.getCid());
        bundle4.putInt("cityCode", data.getCityCode());
        fragment4.setArguments(bundle4);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);

        // Setting the adapter last means the page listener from initEvent is already attached.
        CommonFragViewPageAdapter viewPageAdapter = new CommonFragViewPageAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(viewPageAdapter);

    }


    /**
     * The toolbar click closes the screen; the create image leads to login, phone binding or the
     * create-post screen.
     */
    @OnClick({R.id.createTopicImage, R.id.toolbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.createTopicImage:
                if (appContext.isLogin()) {
                    if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())) {
                        new ZyDialog(this, "亲，您还没有绑定电话号", "跳转到绑定电话界面", "确定", "取消", new ZyDialog.OnClickListener() {
                            @Override
                            public void onYesClick() {
                                appContext.phoneBind(CircleCateActivity.this);
                            }

                            @Override
                            public void onNoClick() {
                            }
                        }).showDialog();
                        // Returning here skips the create analytics event when the user still has
                        // to bind a phone.
                        return;
                    } else {
                        // Opens the create-post screen with "0", this category's cid and the
                        // displayed category name.
                        startActivity(CircleCreateActivity.class, null, "0", data.getCid() + "", circleCateText.getText().toString());
                    }
                } else {
                    // Not logged in: sends the user to login and still records the create event
                    // below.
                    appContext.goToLogin(this);
                }
                MobclickAgent.onEvent(getApplicationContext(), "circleChannelCreate");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start/end calls are paired in onResume and onPause under the same page name for the
        // analytics session.
        MobclickAgent.onPageStart("圈子类别页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("圈子类别页面");
        MobclickAgent.onPause(this);
    }
}
