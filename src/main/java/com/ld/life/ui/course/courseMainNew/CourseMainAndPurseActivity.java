/*
 * Adds a course/wallet switch above the inherited course header, and below it a frame for the
 * wallet fragment. The switch only toggles visibility. When the wallet shows, the inherited
 * header, the hint and the content list's container hide together; when courses show, the frame
 * hides. The wallet fragment is created on first use and then kept, so its state survives
 * switching back and forth.
 */
package com.ld.life.ui.course.courseMainNew;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.ui.course.CourseCompleteBuyListActivity;
import com.ld.life.ui.course.CourseMainActivity;
import com.ld.life.ui.me.pruseAndConpon.PurseFrag;

/**
 * Course home with a wallet tab (PurseFrag: 宝妈币 recharge) and a way to the bought courses (top right).
 */
public class CourseMainAndPurseActivity extends CourseMainActivity {

    private TextView courseTabText;
    private TextView purseTabText;
    private FrameLayout purseFrame;
    private PurseFrag purseFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: it creates courseTopLinear, which changeTab(boolean)
        // hides and shows.
        super.onCreate(savedInstanceState);
        barRight.setVisibility(View.VISIBLE);
        barRightText.setText(R.string.content_course_bought);
        barRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bought list needs a login, so a logged-out tap goes to login instead.
                if (appContext.isLogin()) {
                    appContext.startActivity(CourseCompleteBuyListActivity.class, CourseMainAndPurseActivity.this);
                } else {
                    appContext.goToLogin(CourseMainAndPurseActivity.this);
                }
            }
        });
        // A local row, separate from the inherited category tab row; adding it at index 0 puts it
        // above the course header.
        LinearLayout tabLinear = new LinearLayout(this);
        courseTabText = new TextView(this);
        courseTabText.setText("课程");
        courseTabText.setPadding(30, 20, 30, 20);
        purseTabText = new TextView(this);
        purseTabText.setText("钱包");
        purseTabText.setPadding(30, 20, 30, 20);
        tabLinear.addView(courseTabText);
        tabLinear.addView(purseTabText);
        topLinear.addView(tabLinear, 0);
        purseFrame = new FrameLayout(this);
        // The fragment transaction needs a container id, so the frame gets a generated one.
        purseFrame.setId(View.generateViewId());
        ((ViewGroup) topLinear.getParent()).addView(purseFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        courseTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(false);
            }
        });
        purseTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(true);
            }
        });
        changeTab(false);
    }

    /**
     * 课程、钱包切换
     */
    public void changeTab(boolean isPurse) {
        // An overload, not an override of changeTab(int), so the category tabs still reach the
        // inherited method.
        courseTabText.setSelected(!isPurse);
        purseTabText.setSelected(isPurse);
        courseTabText.setTextColor(isPurse ? Color.parseColor("#666666") : getResources().getColor(R.color.text_pink));
        purseTabText.setTextColor(isPurse ? getResources().getColor(R.color.text_pink) : Color.parseColor("#666666"));
        courseTopLinear.setVisibility(isPurse ? View.GONE : View.VISIBLE);
        hintText.setVisibility(isPurse ? View.GONE : View.VISIBLE);
        ((View) contentLinear.getParent()).setVisibility(isPurse ? View.GONE : View.VISIBLE);
        purseFrame.setVisibility(isPurse ? View.VISIBLE : View.GONE);
        // Created only once; commitNow adds it synchronously, so it is attached before this call
        // returns.
        if (isPurse && purseFrag == null) {
            purseFrag = new PurseFrag();
            getSupportFragmentManager().beginTransaction().add(purseFrame.getId(), purseFrag).commitNow();
        }
    }
}
