/*
 * Shows a swipeable pager of full-size images built from a JSON list in the launching intent, one
 * ImageView per entry loaded through ImageLoadGlide. The first entry's initPosition picks the
 * opening page, the caption text follows whichever page is selected, and tapping any image closes
 * the screen without a transition animation.
 */
package com.ld.life.common.picturePreview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.CommonViewPageAdapter;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.picturePreview.been.PicturePreviewData;

import java.util.ArrayList;

/**
 * 图片预览：key0 是 PicturePreviewData 列表的 json，从 initPosition 那张开始左右翻看，点击图片关闭
 */
public class PicturePreviewActivity extends Activity {

    private ViewPager viewPager;
    private TextView descText;
    private ArrayList<PicturePreviewData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_preview_activity);
        viewPager = findViewById(R.id.viewPager);
        descText = findViewById(R.id.descText);

        String json = getIntent().getStringExtra("key0");
        // A missing or blank extra makes Gson return null, which is replaced by an empty list so
        // the pager and caption code still run with zero pages.
        list = new Gson().fromJson(json, new TypeToken<ArrayList<PicturePreviewData>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        ArrayList<View> views = new ArrayList<>();
        for (PicturePreviewData data : list) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadGlide.loadImage(data.getImageUrl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            views.add(imageView);
        }
        viewPager.setAdapter(new CommonViewPageAdapter(views));
        // The first page's caption does not depend on this listener firing, because showDesc is
        // also called explicitly after the initial page is set.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDesc(position);
            }
        });
        // Only the first item's initPosition is read. With three items and initPosition 2 the
        // pager opens on the third image, while 5 or -1 fail the range check and it stays on page
        // 0.
        int initPosition = list.isEmpty() ? 0 : list.get(0).getInitPosition();
        if (initPosition >= 0 && initPosition < list.size()) {
            viewPager.setCurrentItem(initPosition, false);
        }
        showDesc(viewPager.getCurrentItem());
    }

    /**
     * Guards the index so an empty list or an out-of-range position leaves the caption text
     * unchanged.
     */
    private void showDesc(int position) {
        if (position >= 0 && position < list.size()) {
            descText.setText(list.get(position).getDesc());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off both the enter and exit animation for the close.
        overridePendingTransition(0, 0);
    }
}
