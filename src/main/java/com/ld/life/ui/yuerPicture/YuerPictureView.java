/*
 * LinearLayout that inflates tab_yuer and fills its ViewPager with two fragments held by a
 * CirclePagerAdapter: YuerPictureFrag under one title and YuerWikiFrag under the other. Both
 * constructors run setupView, which binds the pager and then calls initDate. initDate builds the
 * adapter on the hosting AppCompatActivity's support FragmentManager.
 */
package com.ld.life.ui.yuerPicture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.ui.circle.CirclePagerAdapter;

/**
 * 育儿相册
 */
public class YuerPictureView extends LinearLayout {
    @BindView(R.id.viewPageYuer)
    ViewPager viewPageYuer;
    private AppContext appContext;
    private CirclePagerAdapter circlePagerAdapter;

    public YuerPictureView(Context context) {
        super(context);
        setupView();
    }

    public YuerPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public void setupView() {
        appContext = (AppContext) getContext().getApplicationContext();
        View needQueryView = View.inflate(getContext(), R.layout.tab_yuer, null);
        addView(needQueryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, needQueryView);
        // initDate uses viewPageYuer, so it can only run after the bind above.
        initDate();
    }

    public void initDate() {
        // With only two pages, an offscreen limit of 2 keeps the page that is not shown alive
        // instead of letting it be destroyed.
        viewPageYuer.setOffscreenPageLimit(2);
        // getContext must itself be an AppCompatActivity; any other context makes this cast throw.
        circlePagerAdapter = new CirclePagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager());
        YuerPictureFrag yuerPictureFrag = new YuerPictureFrag();
        YuerWikiFrag yuerWikiFrag = new YuerWikiFrag();
        circlePagerAdapter.addTab("相册", yuerPictureFrag);
        circlePagerAdapter.addTab("百科", yuerWikiFrag);
        viewPageYuer.setAdapter(circlePagerAdapter);
    }

}
