// Stand-in for the maker's banner view (com.zy.circularviewpage), not fetched: a pager of pictures
// of the given height, each page a map with "imageUrl" (and "id", "type", "title", "webUrl" that a
// tap reports to the listener). It turns to the next page every few seconds unless stopped, and
// shows its position as "n/N" when showIndex is set, else as dots.
package com.zy.circularviewpage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CircularView extends FrameLayout {

    private static final long INTERVAL_MS = 4000;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final TextView indexText;
    private final boolean showIndex;
    private final List<Map<String, Object>> data = new ArrayList<>();
    private CircularPointInter listener;
    private boolean autoUpdate = true;
    private boolean running;
    private int cornerRadiusPx;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (running && autoUpdate && data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public CircularView(Context context, int height, boolean showIndex) {
        super(context);
        this.showIndex = showIndex;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(8);
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        dots.setPadding(pad, pad, pad, pad);
        indexText = new TextView(context);
        indexText.setTextColor(Color.WHITE);
        indexText.setBackgroundColor(0x66000000);
        indexText.setPadding(pad, pad / 4, pad, pad / 4);
        LayoutParams lpIndex = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        lpIndex.setMargins(pad, pad, pad, pad);
        addView(indexText, lpIndex);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setListener(CircularPointInter listener) {
        this.listener = listener;
    }

    /** The banner no longer turns by itself. */
    public void setStopAutoUpdate() {
        autoUpdate = false;
        removeCallbacks(next);
    }

    public void bannerStart() {
        running = true;
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }

    public void bannerPause() {
        running = false;
        removeCallbacks(next);
    }

    public void bannerDestroy() {
        bannerPause();
        data.clear();
        pager.setAdapter(null);
    }

    /**
     * The pages; with rounded set to 1 the pictures get corners of radiusDp.
     */
    public void setData(List<Map<String, Object>> list, int rounded, int radiusDp) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        cornerRadiusPx = rounded == 1 ? dp(radiusDp) : 0;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final Map<String, Object> item = data.get(position);
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Object url = item.get("imageUrl");
                if (url != null) {
                    if (cornerRadiusPx > 0) {
                        Glide.with(image).load(url.toString()).transform(new CenterCrop(), new RoundedCorners(cornerRadiusPx)).into(image);
                    } else {
                        Glide.with(image).load(url.toString()).into(image);
                    }
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.circularPointInter(str(item.get("id")), str(item.get("type")),
                                    str(item.get("title")), str(item.get("webUrl")));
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
        dots.removeAllViews();
        if (!showIndex && data.size() > 1) {
            for (int i = 0; i < data.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(3), 0, dp(3), 0);
                dots.addView(dot, lp);
            }
        }
        indexText.setVisibility(showIndex && data.size() > 0 ? VISIBLE : GONE);
        showPosition(0);
        if (autoUpdate) {
            bannerStart();
        }
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    private void showPosition(int position) {
        indexText.setText((position + 1) + "/" + data.size());
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(d);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
