/*
 * Loads a typeface from an asset path. It falls back to Typeface.DEFAULT when the context or path
 * is null or when loading throws anything, including errors.
 */
package com.ld.life.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typeface 解析入口。
 */
public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    /**
     * 从 assets 加载字体；失败回退 {@link Typeface#DEFAULT}。
     */
    public static Typeface fromAssetsOrDefault(Context context, String path) {
        if (context == null || path == null) {
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (Throwable ignored) {
            return Typeface.DEFAULT;
        }
    }
}
