// Stand-in for the maker's picture viewer (com.zy.photoview), not fetched: a full-screen pager of
// the pictures it is given, either as "imageList" (addresses) or as "mixDataJson" (ImageScaleData
// items; a video item shows its picture and opens the video in the phone's player on a tap),
// starting at "position", with the page number and the "desc" text; a tap on a picture closes it.
package com.zy.photoview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zy.photoview.been.ImageScaleData;

import java.util.ArrayList;
import java.util.List;

public class PictureScaleActivity extends Activity {

    private final List<ImageScaleData> items = new ArrayList<>();
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        ArrayList<String> imageList = extras.getStringArrayList("imageList");
        String mixDataJson = extras.getString("mixDataJson");
        if (mixDataJson != null) {
            List<ImageScaleData> mix = new Gson().fromJson(mixDataJson, new TypeToken<ArrayList<ImageScaleData>>() {
            }.getType());
            if (mix != null) {
                items.addAll(mix);
            }
        } else if (imageList != null) {
            for (String url : imageList) {
                ImageScaleData d = new ImageScaleData();
                d.setImageUrl(url);
                items.add(d);
            }
        }
        int start = 0;
        try {
            start = Integer.parseInt(extras.getString("position", "0"));
        } catch (NumberFormatException ignored) {
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        indexText.setPadding(pad, pad, pad, pad);
        root.addView(indexText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        String desc = extras.getString("desc");
        if (desc != null && desc.length() > 0) {
            TextView descText = new TextView(this);
            descText.setTextColor(Color.WHITE);
            descText.setPadding(pad, pad, pad, pad);
            descText.setText(desc);
            root.addView(descText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final ImageScaleData item = items.get(position);
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String url = item.getImageUrl() != null ? item.getImageUrl() : item.getImageThumbnailUrl();
                if (url != null) {
                    Glide.with(image).load(url).into(image);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getType() == 1 && item.getVideoUrl() != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(item.getVideoUrl()), "video/*");
                            try {
                                startActivity(intent);
                            } catch (Exception ignored) {
                            }
                        } else {
                            finish();
                        }
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        if (start >= 0 && start < items.size()) {
            pager.setCurrentItem(start, false);
        }
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        indexText.setText(items.isEmpty() ? "" : (position + 1) + "/" + items.size());
    }
}
