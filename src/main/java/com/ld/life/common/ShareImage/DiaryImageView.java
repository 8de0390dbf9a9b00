/*
 * Builds a diary share card: the constructor inflates the card layout into this view, binds its
 * children through ButterKnife, fills the avatar, name, day-count and diary-count texts, and
 * records the card's size after its first layout. createImage later redraws the view at that
 * recorded size into a bitmap. A tap on the submit text hands control to the supplied callback.
 */
package com.ld.life.common.ShareImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.diary.DiaryShareViewActivity;
import com.ld.life.util.StringUtils;

public class DiaryImageView extends LinearLayout {


    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.dayText)
    TextView dayText;
    @BindView(R.id.countText)
    TextView countText;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.rootLinear)
    LinearLayout rootLinear;

    /**
     * Card size in pixels, captured from rootLinear's first layout. createImage needs both values
     * to be non-zero, because Bitmap.createBitmap rejects a zero width or height, so it must run
     * after that first layout.
     */
    private int IMAGE_WIDTH = 0;
    private int IMAGE_HEIGHT = 0;
    private DiaryShareViewActivity.Callback callback;

    public DiaryImageView(Context context, String imageUrl, String name, String day, String count, DiaryShareViewActivity.Callback callback) {
        super(context);
        this.callback = callback;
        View layout = View.inflate(getContext(), R.layout.share_view_diary, this);
        ButterKnife.bind(this, layout);

        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(imageUrl), headImage);
        nameText.setText(name);
        dayText.setText("我已经使用宝妈日记" + day + "天了");
        countText.setText("为宝宝记录了" + count + "篇日记");

        rootLinear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps only the size from the first layout, so later
                // passes, including the one createImage forces, do not overwrite it.
                rootLinear.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                IMAGE_WIDTH = rootLinear.getWidth();
                IMAGE_HEIGHT = rootLinear.getHeight();
            }
        });
    }


    @OnClick(R.id.submitText)
    public void onViewClicked() {
        callback.shareView();
    }

    public Bitmap createImage() {
        // Forcing an exact measure and layout at the stored size makes the bitmap match the card's
        // on-screen size, whatever the parent currently allows.
        measure(MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY));
        layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
