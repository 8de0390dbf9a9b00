/*
 * Binds the fields of CoursePlayDetailActivity.ViewHold to views found under a given root view,
 * and clears them again on unbind. The constructor finds each view by id with a required,
 * type-checked lookup, so a layout that lacks one of these ids, or holds a view of another type
 * there, fails as soon as the binding is built. unbind nulls the same fields and can succeed only
 * once.
 */
package com.ld.life.ui.course.coursePlayDetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.ld.life.R;

/**
 * Pairs one ViewHold with the body view it was bound to; the activity creates it through
 * ButterKnife.bind(viewHold, bodyView).
 */
public class CoursePlayDetailActivity$ViewHold_ViewBinding implements Unbinder {
   /**
    * Kept until unbind runs; null afterwards marks the binding as cleared, and unbind checks for
    * that.
    */
   private CoursePlayDetailActivity.ViewHold target;

   /**
    * source is the root searched for every id, here the separately inflated body layout, not the
    * activity window. The string argument names the field in the error raised when a view is
    * missing or has the wrong type.
    */
   public CoursePlayDetailActivity$ViewHold_ViewBinding(CoursePlayDetailActivity.ViewHold target, View source) {
      this.target = target;
      target.timeLinear = Utils.findRequiredViewAsType(source, R.id.timeLinear, "field 'timeLinear'", LinearLayout.class);
      target.progressRel = Utils.findRequiredViewAsType(source, R.id.progressRel, "field 'progressRel'", RelativeLayout.class);
      target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
      target.curTimeText = Utils.findRequiredViewAsType(source, R.id.curTimeText, "field 'curTimeText'", TextView.class);
      target.totalTimeText = Utils.findRequiredViewAsType(source, R.id.totalTimeText, "field 'totalTimeText'", TextView.class);
      target.audioLinear = Utils.findRequiredViewAsType(source, R.id.audioLinear, "field 'audioLinear'", LinearLayout.class);
      target.audioPlayImage = Utils.findRequiredViewAsType(source, R.id.audioPlayImage, "field 'audioPlayImage'", ImageView.class);
      target.hintLinear = Utils.findRequiredViewAsType(source, R.id.hintLinear, "field 'hintLinear'", LinearLayout.class);
      target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", JzvdStd.class);
      target.courseLinear = Utils.findRequiredViewAsType(source, R.id.courseLinear, "field 'courseLinear'", LinearLayout.class);
      target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
      target.courseTitleText = Utils.findRequiredViewAsType(source, R.id.courseTitleText, "field 'courseTitleText'", TextView.class);
      target.courseDescText = Utils.findRequiredViewAsType(source, R.id.courseDescText, "field 'courseDescText'", TextView.class);
      target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommendLinear, "field 'recommendLinear'", LinearLayout.class);
      target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
      target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
      target.chapterContentWebView = Utils.findRequiredViewAsType(source, R.id.chapterContentWebView, "field 'chapterContentWebView'", WebView.class);
      target.vipLinear = Utils.findRequiredViewAsType(source, R.id.vipLinear, "field 'vipLinear'", LinearLayout.class);
      target.vipPriceText = Utils.findRequiredViewAsType(source, R.id.vipPriceText, "field 'vipPriceText'", TextView.class);
      target.webViewRel = Utils.findRequiredViewAsType(source, R.id.webViewRel, "field 'webViewRel'", RelativeLayout.class);
      target.lockLinear = Utils.findRequiredViewAsType(source, R.id.lockLinear, "field 'lockLinear'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      // Copied to a local so the field can be nulled first, which makes a second unbind call take
      // the throwing branch.
      CoursePlayDetailActivity.ViewHold target = this.target;
      if(target == null) {
         // A repeated unbind fails loudly instead of passing silently.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // Releases every view reference so the holder no longer keeps the body layout reachable
         // after unbinding.
         target.timeLinear = null;
         target.progressRel = null;
         target.seekBar = null;
         target.curTimeText = null;
         target.totalTimeText = null;
         target.audioLinear = null;
         target.audioPlayImage = null;
         target.hintLinear = null;
         target.videoView = null;
         target.courseLinear = null;
         target.courseImage = null;
         target.courseTitleText = null;
         target.courseDescText = null;
         target.recommendLinear = null;
         target.titleText = null;
         target.priceText = null;
         target.chapterContentWebView = null;
         target.vipLinear = null;
         target.vipPriceText = null;
         target.webViewRel = null;
         target.lockLinear = null;
      }
   }
}
