/*
 * Binds each course row from a CrsOther item and opens the course detail screen on tap. convert
 * sizes the cover from the item's cover dimensions, fills the text fields and hides labels this
 * list does not use. It also chooses a single status text. It stores the course id as the row's
 * tag, which the shared click listener passes on as a string. An optional AdapterInter receives
 * the position of each row as it is bound.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.search.wiki.CrsOther;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;

/**
 * 课程列表：封面、标题、章节标题、课时数和购买状态，点击进入课程详情
 */
public class CourseRecycleListAdapter extends BaseQuickAdapter<CrsOther, BaseViewHolder> {
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;
    private ArrayList<CrsOther> list;

    public CourseRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<CrsOther> list, AdapterInter callBack) {
        super(layoutResId, list);
        this.context = context;
        this.appContext = appContext;
        this.list = list;
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, CrsOther item) {
        ImageView image = helper.getView(R.id.image);
        image.getLayoutParams().width = JUtils.dip2px(100.0F);
        // The width is fixed at 100dp. The height comes from StringUtils.getHeightFromWidth, given
        // that width and the cover's own width and height, so the layout params are reset on every
        // bind.
        image.getLayoutParams().height = StringUtils.getHeightFromWidth(JUtils.dip2px(100.0F), item.getCover_width(), item.getCover_height());
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getCoverPic()), image);
        helper.getView(R.id.imageDescText).setVisibility(View.GONE);
        helper.setText(R.id.titleText, item.getTitle());
        // An item with no chapter, or a chapter with no title, gets an empty description so a
        // recycled row does not show the previous item's text.
        if (item.getChapter() != null && item.getChapter().getChapterTitle() != null) {
            helper.setText(R.id.descText, item.getChapter().getChapterTitle());
        } else {
            helper.setText(R.id.descText, "");
        }
        helper.setText(R.id.countText, "共" + item.getChapterCount() + "课");
        helper.getView(R.id.changePriceText).setVisibility(View.GONE);
        helper.getView(R.id.vipTitleText).setVisibility(View.GONE);
        // The status is chosen in priority order: shared beats bought, and bought beats free. For
        // a bought course with chapterCount 3 it shows "已听3课", and with 0 it shows "已购买". Any
        // non-zero isfree counts as free, and if none apply the text is cleared.
        if (item.getIsshare() == 1) {
            helper.setText(R.id.statusText, item.getShareDesc());
        } else if (item.getIsbuy() == 1) {
            helper.setText(R.id.statusText, item.getChapterCount() > 0 ? "已听" + item.getChapterCount() + "课" : "已购买");
        } else if (item.getIsfree() != 0) {
            helper.setText(R.id.statusText, item.getFreedesc());
        } else {
            helper.setText(R.id.statusText, "");
        }
        View rootView = helper.getView(R.id.rootLinear);
        // The id object is stored as the tag; the listener calls toString on it when opening the
        // detail screen.
        rootView.setTag(item.getId());
        rootView.setOnClickListener(click);

        if (callBack != null) {
            callBack.setPosition(helper.getAdapterPosition());
        }
    }

    /**
     * One listener instance is shared by every row; each row's tag tells it which course was
     * tapped.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            appContext.startActivity(CourseDetailActivity.class, context, view.getTag().toString());
        }
    };
}
