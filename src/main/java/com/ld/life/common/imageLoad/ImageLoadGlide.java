/*
 * Static helpers that load images from URLs, resource ids or other sources into views through
 * Glide, with placeholders, error images, cache strategies, fixed sizes and rounded or circular
 * transforms. Most loaders take the Context from a static field, so setContext has to run, usually
 * on the instance from getInstance, before any of them; loadSplashImageThen uses its Activity
 * instead. Most String loaders return at once when the URL is empty, but several pass it straight
 * to Glide. A few loaders use custom targets to set a view background, resize a view by image
 * orientation, hand over a downloaded file or report image size. blurBitmap is a separate
 * RenderScript blur that does not use Glide.
 */
package com.ld.life.common.imageLoad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.common.imageLoad.inter.ImageDownloadInter;
import com.ld.life.common.imageLoad.inter.LoadCompleteInter;
import com.ld.life.util.StringUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImageLoadGlide {
    /**
     * Lazily created shared instance; it is only useful for calling setContext, which writes the
     * static context below.
     */
    private static ImageLoadGlide imageLoadGlide;
    /**
     * Shared by every static loader except loadSplashImageThen and blurBitmap, and by the
     * transforms they build; it must be set before any of them run.
     */
    public static Context context;

    public ImageLoadGlide() {
    }

    /**
     * Double-checked locking: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static ImageLoadGlide getInstance() {
        if (imageLoadGlide == null) {
            synchronized (ImageLoadGlide.class) {
                if (imageLoadGlide == null) {
                    imageLoadGlide = new ImageLoadGlide();
                }
            }
        }
        return imageLoadGlide;
    }

    /**
     * Writes the static field, so the last call wins for every loader in the process, whichever
     * instance it was called on.
     */
    public void setContext(Context context) {
        ImageLoadGlide.context = context;
    }


    /**
     * Empty URLs return without a request, so the view keeps whatever it already shows; RESOURCE
     * caches only the decoded, transformed result on disk.
     */
    public static void loadImage(String url, ImageView image) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(image);
    }


    /**
     * 开屏图加载：加载成功或失败后 runnable 至多执行一次。
     */
    public static void loadSplashImageThen(Activity activity, String url, ImageView image, Runnable runnable) {
        // With no callback there is nothing to wait for, so the image is not loaded at all.
        if (runnable == null) {
            return;
        }
        // An empty URL runs the callback right away on the caller's thread, so the splash flow
        // still moves on.
        if(StringUtils.isEmpty(url)){
            runnable.run();
            return;
        }
        // Success and failure share this guard, so whichever callback fires first runs the
        // runnable and any later callback for the same request does nothing.
        AtomicBoolean invoked = new AtomicBoolean(false);
        Runnable notifyOnce = () -> {
            if (invoked.compareAndSet(false, true)) {
                runnable.run();
            }
        };
        Glide.with(activity)
                .load(url)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        notifyOnce.run();
                        // Returning false lets Glide go on and show the error drawable (or, below,
                        // the loaded image) in the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        notifyOnce.run();
                        return false;
                    }
                })
                .into(image);
    }

    //加载过渡的图片
    public static void loadImageWidthHeightPlace(String url, ImageView image, int width, int height) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        // override fixes the decode size to width by height, so the cached result matches the
        // requested size and not the view's measured size.
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .into(new DrawableImageViewTarget(image));

    }


    /**
     * No placeholder or error drawable is set, so nothing is shown while loading or on failure.
     */
    public static void loadImageNoPlace(String url, ImageView image) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(image);
    }


    /**
     * Fixed corner radius of 5 passed to GlideRoundTransform; ALL caches both the source data and
     * the transformed result.
     */
    public static void loadImageRadius(String url, ImageView image) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_image_place)
                .transform(new GlideRoundTransform(context, 5))
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .into(image);
    }


    public static void loadImageRadiusVideoImage(String url, ImageView image) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_image_place)
                .transform(new GlideRoundTransform(context, 3))
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .into(image);
    }

    public static void loadImageVideoImage(String url, ImageView image) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .into(image);
    }

    /**
     * Shared LayoutParams instances reused by every view passed to the method below; they are
     * created once when the class loads, and a change to one affects every view that holds it.
     */
    private static RelativeLayout.LayoutParams widthParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private static RelativeLayout.LayoutParams heightParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, JUtils.dip2px(275));

    public static void loadImageRadiusVideoImageAfterWidthAndHeight(String url, ImageView image) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .transform(new GlideRoundTransform(context, 3))
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL)
                .into(new DrawableImageViewTarget(image) {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        // SIZE_ORIGINAL keeps the source dimensions, so these sizes describe the
                        // source image: 1280x720 or 800x800 take widthParam (fill the parent),
                        // while 720x1280 takes heightParam (wrap width, 275dp high).
                        int srcWidth = drawable.getIntrinsicWidth();
                        int srcHeight = drawable.getIntrinsicHeight();
                        if (srcWidth >= srcHeight) {
                            image.setLayoutParams(widthParam);
                        } else {
                            image.setLayoutParams(heightParam);
                        }
                        // With wrap_content width and a fixed height, adjustViewBounds lets the
                        // view's width follow the image's aspect ratio; overriding onResourceReady
                        // means the drawable is set here directly.
                        image.setAdjustViewBounds(true);
                        image.setImageDrawable(drawable);
                    }
                });
    }


    /**
     * Unlike most loaders here there is no empty-URL check, so the URL goes to Glide unchanged and
     * a failure shows the error drawable.
     */
    public static void loadImageFromVideo(String url, ImageView image) {
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.bg_image_place)
                .into(new DrawableImageViewTarget(image));
    }

    //加载本地图片
    public static void loadImageLocalWidthAndHeight(String url, ImageView image, int width, int height) {
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.drawable.bg_image_place)
                .into(new DrawableImageViewTarget(image));

    }

    //加载本地图片
    public static void loadImageLocalWidthAndHeightCenterCrop(String url, ImageView image, int width, int height) {
        // centerCrop scales the image to fill width by height and crops the overflow, whereas the
        // method above keeps Glide's default fitting.
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.drawable.bg_image_place)
                .into(new DrawableImageViewTarget(image));

    }

    /**
     * Downloads the original data to Glide's cache as a File and gives its path to the subsampling
     * view, which decodes tiles itself instead of taking a Glide bitmap; there is no empty-URL
     * check and no failure handling.
     */
    public static void loadImageDownloadFile(String url, SubsamplingScaleImageView view) {
        Glide.with(context)
                .load(url)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        view.setImage(ImageSource.uri(resource.getAbsolutePath()));
                        // Set after the image source so that users can zoom up to ten times.
                        view.setMaxScale(10.0f);
                    }

                });

    }

    public static void loadCircleImage(String url, ImageView image) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .error(R.drawable.bg_image_place_white)
                .transform(new GlideRoundTransform(context))
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .into(image);
    }

    /**
     * Circular crop through GlideCircleTransform, with the same circle placeholder while loading
     * and on error.
     */
    public static void loadCircleImage2(String url, ImageView image) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_image_place_circle)
                .error(R.drawable.bg_image_place_circle)
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .into(image);
    }
    /**
     * Accepts any model Glide can load, such as a resource id or a URL; it uses the round
     * transform with its default settings, not the circle transform.
     */
    public static void loadImageDrawableCircle(Object source, ImageView image) {
        Glide.with(context)
                .load(source)
                .transform(new GlideRoundTransform(context))
                .error(R.drawable.bg_image_place_white)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);
    }

    public static void loadImageGif(String url, ImageView image) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        // The plain view tag is cleared before the request and set afterwards; into returns before
        // the load finishes, so the tag records the last requested source, not a finished load.
        image.setTag(null);
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(image);
        image.setTag(url);
    }

    public static void loadImageGifDrawable(int drawable, ImageView image) {
        image.setTag(null);
        Glide.with(context)
                .load(drawable)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(image);
        image.setTag(drawable);
    }

    public static void loadImageDrawable(int url, ImageView image) {
        Glide.with(context)
                .load(url)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);
    }


    /**
     * Zero sizes fall back to 50 pixels, for example (0, 200) becomes override(50, 200); DATA
     * caches only the source data, so each size is decoded again from it.
     */
    public static void loadImageWidthAndHeight(String url, ImageView image, int width, int height) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .diskCacheStrategy( DiskCacheStrategy.DATA)
                .override(width==0?50:width, height==0?50:height)
                .into(image);
    }


    /**
     * Shows a grey rounded drawable while loading and on error, then cross-fades to the image,
     * which is decoded at width by height before the rounding by radius.
     */
    public static void loadImageRadiusWidthAndHeight(String url, ImageView image, int radius, int width, int height) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .override(width, height)
                .transform(new GlideRoundTransform(context, radius))
                .placeholder(R.drawable.bg_radius_5_solid_grey_border_grey)
                .error(R.drawable.bg_radius_5_solid_grey_border_grey)
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image);
    }


    public static void loadImageRadius(String url, ImageView image, int radius) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_image_place)
                .error(R.drawable.bg_image_place)
                .transform(new GlideRoundTransform(context, radius))
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .into(image);
    }

    /**
     * 背景图片加载
     */
    public static void loadImageToViewBackground(String imagePath, final View view) {
        // SimpleTarget draws the result as the view's background, so any View works; a failed load
        // leaves the existing background, and there is no empty-path check.
        Glide.with(context).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    /**
     * The View must be an ImageView, or the cast throws ClassCastException; centerCrop fills the
     * view's bounds.
     */
    public static void loadImageGs(String url, View image) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) image);
    }


    public static void loadImageGsToImage(String url, ImageView image) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);
    }

    /**
     * Same as loadCircleImage2: circle transform with circle placeholder.
     */
    public static void loadImageCircle(String url, ImageView image) {
        loadCircleImage2(url, image);
    }

    /**
     * Delegates to loadImageDrawableCircle, so a resource id gets the round transform and the
     * white error image.
     */
    public static void loadImageCircle(int drawable, ImageView image) {
        loadImageDrawableCircle(drawable, image);
    }

    public static void loadImage(int drawable, ImageView image) {
        loadImageDrawable(drawable, image);
    }

    /**
     * 圆形图片，不带占位图
     */
    public static void loadImageCircleNoSpace(String url, ImageView image) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .into(image);
    }

    public static void loadImageRadiusPlaceWhite(String url, ImageView image, int radius) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bg_image_place_white)
                .error(R.drawable.bg_image_place_white)
                .transform(new GlideRoundTransform(context, radius))
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .into(image);
    }

    public static void loadImageRadiusAndOverride(String url, ImageView image, int radius, int width, int height) {
        loadImageRadiusWidthAndHeight(url, image, radius, width, height);
    }

    public static void loadImageBackground(String url, View view) {
        loadImageToViewBackground(url, view);
    }

    /**
     * 下载图片到本地文件，完成后回调文件
     */
    public static void loadImageDownloadFile(String url, final ImageDownloadInter inter) {
        if(StringUtils.isEmpty(url)){
            return;
        }
        // downloadOnly makes the request produce the cached source File instead of a decoded
        // image; an empty URL returns without calling the callback.
        Glide.with(context)
                .downloadOnly()
                .load(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // A null callback still downloads and caches the file; only the
                        // notification is skipped.
                        if (inter != null) {
                            inter.imageDownloadInter(resource);
                        }
                    }
                });
    }

    /**
     * 加载图片，完成后回调图片宽高；image 为空时只加载不显示
     */
    public static void loadImageHasCallBack(final String url, final ImageView image, final LoadCompleteInter inter) {
        // Only success is reported; a failed load calls neither setImageDrawable nor the callback,
        // and an empty URL returns without calling back.
        if(StringUtils.isEmpty(url)){
            return;
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // With a null view the image is only loaded and cached, so a caller can
                        // learn its size before laying out.
                        if (image != null) {
                            image.setImageDrawable(resource);
                        }
                        if (inter != null) {
                            // Intrinsic width and height of the loaded drawable, which also
                            // reflect any downscaling Glide applied to fit the default target
                            // size.
                            inter.loadCompleteInter(url, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        }
                    }
                });
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input and leaves the input untouched;
     * the context parameter, not the static field, creates the RenderScript, and radius 18 lies
     * within ScriptIntrinsicBlur's allowed range of above 0 to 25.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {

        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        // U8_4 matches the four 8-bit channels of the ARGB_8888 output, so the script and output
        // allocation agree on pixel layout.
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //Set the radius of the blur
        blurScript.setRadius(18);

        //Perform the Renderscript
        blurScript.setInput(allIn);
        // The input must be set before forEach, which runs the blur over every output pixel.
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);

        //After finishing everything, we destroy the Renderscript.
        rs.destroy();

        // The pixels were copied into outBitmap before the RenderScript context was destroyed, so
        // the bitmap stays valid.
        return outBitmap;


    }
}
