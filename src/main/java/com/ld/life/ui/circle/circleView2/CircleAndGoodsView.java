/*
 * Two-tab view that swaps its container between a CircleView2 and a simple entry page with one
 * button. The stored user status decides the second tab's label, the button text and which
 * activity the button opens. refreshSubTabsIfNeeded rebuilds both pages when that status changes
 * and keeps the selected tab. The current CircleView2 is destroyed only when this view's onDestroy
 * is called.
 */
package com.ld.life.ui.circle.circleView2;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome.MotherSaveMoneyActivity;
import com.ld.life.ui.shop.shopActivity.ShopActivity;
import com.ld.life.util.SharedPreUtil;

public class CircleAndGoodsView extends LinearLayout {

    private TextView tab0;
    private TextView tab1;
    private FrameLayout container;

    private CircleView2 circleView;
    private View goodsEntryView;

    /**
     * Index of the shown tab, 0 or 1. It is kept across rebuilds, so a status change leaves the
     * same tab selected.
     */
    private int selected = 0;
    /**
     * Status the pages were last built for. Together with the circleView null check, this makes
     * the first call build the pages even when the stored status is empty.
     */
    private String lastStatus = "";

    public CircleAndGoodsView(Context context) {
        super(context);
        init();
    }

    public CircleAndGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View root = View.inflate(getContext(), R.layout.tab_circle_and_goods, null);
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tab0 = (TextView) root.findViewById(R.id.circleGoodsTab0);
        tab1 = (TextView) root.findViewById(R.id.circleGoodsTab1);
        container = (FrameLayout) root.findViewById(R.id.circleGoodsContainer);

        tab0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        tab1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        // Must come after the lookups above, because it ends in selectTab, which uses the tabs and
        // the container.
        refreshSubTabsIfNeeded();
    }

    public void refreshSubTabsIfNeeded() {
        String status = SharedPreUtil.getInstance().getPreUserStatus();
        // A missing status is treated as "0".
        if (status == null) {
            status = "0";
        }
        if (status.equals(lastStatus) && circleView != null) {
            return;
        }
        lastStatus = status;
        tab1.setText(LifeStageConstants.isPrepare(status) ? "商城" : "好物");

        // The old CircleView2 is destroyed before it is replaced, and selectTab below puts the new
        // page into the container.
        if (circleView != null) {
            circleView.onDestroy();
        }
        circleView = new CircleView2(getContext());
        goodsEntryView = buildGoodsEntryView(status);

        selectTab(selected);
    }

    private void selectTab(int index) {
        selected = index;
        int selectedColor = getResources().getColor(R.color.colorPrimary);
        int normalColor = 0xFF666666;
        tab0.setTextColor(index == 0 ? selectedColor : normalColor);
        tab1.setTextColor(index == 1 ? selectedColor : normalColor);

        View page = index == 0 ? circleView : goodsEntryView;
        showPage(page);
    }

    /**
     * A view can have only one parent, and addView throws if it still has one, so the page is
     * first detached from wherever it sits.
     */
    private void showPage(View page) {
        container.removeAllViews();
        if (page.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * status is captured when the page is built. A later status change builds a new page rather
     * than altering this one.
     */
    private View buildGoodsEntryView(final String status) {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        ll.setBackgroundColor(0xFFFFFFFF);

        TextView btn = new TextView(getContext());
        btn.setText(LifeStageConstants.isPrepare(status) ? "进入管家商城" : "进入好物分享");
        btn.setTextColor(0xFF333333);
        btn.setTextSize(16f);
        btn.setPadding(40, 40, 40, 40);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LifeStageConstants.isPrepare(status)) {
                    getContext().startActivity(new Intent(getContext(), ShopActivity.class));
                } else {
                    getContext().startActivity(new Intent(getContext(), MotherSaveMoneyActivity.class));
                }
            }
        });
        ll.addView(btn);

        return ll;
    }

    public void onDestroy() {
        if (circleView != null) {
            circleView.onDestroy();
        }
    }
}
