// Stand-in for the Umeng share and sign-in SDK, com.umeng.socialize: only what the app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public void setThumb(UMImage thumb) {
    }
}
