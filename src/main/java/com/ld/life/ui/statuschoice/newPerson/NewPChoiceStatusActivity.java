/*
 * Lets the user pick a stage: 备孕, 怀孕 or 已有宝宝. Three header rows are kept in step with a ViewPager
 * of three form fragments. Tapping a row calls selectStatus, which highlights the row and moves
 * the pager. Swiping the pager calls selectStatus through the page listener. Position 0, 1 and 2
 * stand for the same stage in the rows, in the images and in fragList.
 */
package com.ld.life.ui.statuschoice.newPerson;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;

import java.util.ArrayList;

/**
 * 选择时期：备孕、怀孕、已有宝宝。每一行对应 viewPager 中的一页表单。
 */
public class NewPChoiceStatusActivity extends BaseActivity {
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.pregpreRel)
    RelativeLayout pregpreRel;
    @BindView(R.id.pregingRel)
    RelativeLayout pregingRel;
    @BindView(R.id.pregedRel)
    RelativeLayout pregedRel;
    @BindView(R.id.lineText)
    TextView lineText;
    @BindView(R.id.arrowImage)
    ImageView arrowImage;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.pregpreNImage)
    ImageView pregpreNImage;
    @BindView(R.id.pregpreYImage)
    ImageView pregpreYImage;
    @BindView(R.id.pregingNImage)
    ImageView pregingNImage;
    @BindView(R.id.pregingYImage)
    ImageView pregingYImage;
    @BindView(R.id.pregedNImage)
    ImageView pregedNImage;
    @BindView(R.id.pregedYImage)
    ImageView pregedYImage;
    @BindView(R.id.rootRel)
    RelativeLayout rootRel;
    @BindView(R.id.pregpreText)
    TextView pregpreText;
    @BindView(R.id.pregingText)
    TextView pregingText;
    @BindView(R.id.pregedText)
    TextView pregedText;

    /**
     * The order here fixes the position of each stage that selectStatus and the row clicks rely
     * on.
     */
    private ArrayList<Fragment> fragList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_p_choice_status);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        fragList.add(new NewPPregpreFrag());
        fragList.add(new NewPPregingFrag());
        fragList.add(new NewPPregedFrag());
        // With this behaviour only the page on screen reaches the resumed state; pages beside it
        // stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragList.get(position);
            }

            @Override
            public int getCount() {
                return fragList.size();
            }
        });
        // Swipes go through selectStatus so the row highlight follows the page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectStatus(position);
            }
        });
        // The pager already shows page 0, so this call only sets the highlight.
        selectStatus(0);
    }

    /**
     * Each row has a pair of images. The selected row shows its Y image and pink text; the others
     * show their N image and grey text. Example: position 1 shows pregingYImage and leaves pregpre
     * and preged on N.
     */
    public void selectStatus(int position) {
        pregpreNImage.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        pregpreYImage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        pregingNImage.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        pregingYImage.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        pregedNImage.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
        pregedYImage.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        pregpreText.setTextColor(getResources().getColor(position == 0 ? R.color.text_pink : R.color.grey_999999));
        pregingText.setTextColor(getResources().getColor(position == 1 ? R.color.text_pink : R.color.grey_999999));
        pregedText.setTextColor(getResources().getColor(position == 2 ? R.color.text_pink : R.color.grey_999999));
        // After a row tap, setCurrentItem makes the page listener call back here. The pager is
        // then already on this position, so the second call stops without moving it again.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * barRight closes the screen; nothing chosen here is saved on the way out.
     */
    @OnClick({R.id.pregpreRel, R.id.pregingRel, R.id.pregedRel, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pregpreRel:
                selectStatus(0);
                break;
            case R.id.pregingRel:
                selectStatus(1);
                break;
            case R.id.pregedRel:
                selectStatus(2);
                break;
            case R.id.barRight:
                finish();
                break;
        }
    }
}
