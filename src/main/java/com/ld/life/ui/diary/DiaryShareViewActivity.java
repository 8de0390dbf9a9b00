package com.ld.life.ui.diary;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ld.life.R;
import com.ld.life.common.ShareImage.DiaryImageView;
import com.ld.life.common.share.Share;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * Shows the diary share picture and shares it. Extras: "key0" head image url, "key1" name,
 * "key2" days of use, "key3" diary count.
 */
public class DiaryShareViewActivity extends PlainDataActivity {

    /**
     * Called by DiaryImageView when its share button is tapped.
     */
    public interface Callback {
        void shareView();
    }

    private DiaryImageView diaryImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_diary_share);
        diaryImageView = new DiaryImageView(this, getKey(0), getKey(1), getKey(2), getKey(3), new Callback() {
            @Override
            public void shareView() {
                Share.getInstance().setAllData(DiaryShareViewActivity.this, appContext, diaryImageView.createImage());
                Share.getInstance().getPopupWindow(barBack);
            }
        });
        contentLinear.addView(diaryImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
