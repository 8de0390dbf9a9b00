/*
 * Static helpers that load images into ImageViews through Picasso's shared instance, optionally
 * cropped to a circle or given rounded corners. The String methods skip null or empty paths, while
 * the resource-id methods load unconditionally. loadImageCompression reads local files and decodes
 * them at a fixed square size.
 */
package com.ld.life.common.imageLoad;

import android.content.Context;
import android.widget.ImageView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.squareup.picasso.Picasso;

public class ZyImageLoad {

    public static void loadImageInto(String path,ImageView imageView,Context context){
        if(path!=null && !path.equals("")){
            Picasso.get().load(path)
            .into(imageView);
        }
    }
    public static void loadCircleImageInto(String path,ImageView imageView,Context context){
        if(path!=null && !path.equals("")){
            Picasso.get().load(path)
               .transform(new CircleTransform())
               .into(imageView);
        }
    }
    public static void loadImageIntoDrawable(int path,ImageView imageView,Context context){
        Picasso.get().load(path)
                .into(imageView);
    }
    public static void loadCircleImageIntoDrawable(int path,ImageView imageView,Context context){
        Picasso.get().load(path)
                .transform(new CircleTransform())
                .into(imageView);
    }
    public static void loadroundImageInto(String path,ImageView imageView, int pixels,Context context){
        if(path!=null && !path.equals("")){
            Picasso.get().load(path)
                    .transform(new RoundedTransformation(pixels,0))
                    .placeholder(R.drawable.bg_image_place)
                    .into(imageView);
        }
    }
    public static void loadImageCompression(String path,ImageView imageView,Context context){
        if(path!=null && !path.equals("")){
            Picasso.get().load("file://" + path)
                    .resize(JUtils.dip2px(250),JUtils.dip2px(250))
                    .noFade()
                    .into(imageView);
        }
    }
}
