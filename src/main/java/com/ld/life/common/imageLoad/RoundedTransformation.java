/*
 * Picasso transformation that draws the source into a new bitmap of the same size as a rounded
 * rectangle inset by margin pixels, leaving the border transparent.
 */
package com.ld.life.common.imageLoad;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆角图片，radius 为圆角半径(px)，margin 为四周留白(px)
 */
public class RoundedTransformation implements Transformation {
    private final int radius;
    private final int margin;

    public RoundedTransformation(final int radius, final int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // A 100x100 source with margin 10 gets its rectangle from (10, 10) to (90, 90); the shader
        // is not offset, so the visible pixels are the source's own pixels at those positions, not
        // a shrunken copy.
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);
        if (source != output) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        // Radius and margin both appear in the key, so Picasso caches each combination separately.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
