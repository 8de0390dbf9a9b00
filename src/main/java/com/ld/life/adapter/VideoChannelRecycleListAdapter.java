/*
 * Binds each video entry of a channel to a card with a fixed-ratio thumbnail, title, latest
 * episode, category and play count. Card sizes are computed once in the constructor from the
 * screen width, and tapping a card opens the web detail screen with the title and web URL stored
 * on the card. reloadListView replaces or appends pages.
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
import com.ld.life.bean.VideoChannelTwo.Datum;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.home.homeVideo.VideoDetailWebActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

// 视频频道列表
public class VideoChannelRecycleListAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {
    private ArrayList<Datum> list;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    private int linearWidth = 0;
    private int height = 0;

    public VideoChannelRecycleListAdapter(Context context, AppContext appContext, int itemId, ArrayList<Datum> list, AdapterInter callBack) {
        super(itemId, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        // Half of the screen width after 30dp is removed, with the image height at 0.6 of it; e.g.
        // a 1080 px screen at density 3 gives (1080 - 90) / 2 = 495 px wide and 297 px high.
        linearWidth = (JUtils.getScreenWidth() - JUtils.dip2px(30)) / 2;
        height = (int) (linearWidth * 0.6);
    }

    @Override
    public void convert(BaseViewHolder holder, Datum data) {
        // The height is fixed on every bind so all thumbnails share one size; the image is
        // requested at linearWidth by linearWidth with radius 5.
        holder.getView(R.id.video_image1).getLayoutParams().height = height;
        ImageLoadGlide.loadImageRadiusWidthAndHeight(StringUtils.getURLDecoder(data.getPic()),
                ((ImageView) holder.getView(R.id.video_image1)), 5, linearWidth, linearWidth);
        holder.setText(R.id.video_name1, data.getTitle());
        holder.setText(R.id.video_version1, data.getNewepisode());
        holder.setText(R.id.category1, data.getCname());
        holder.setText(R.id.look_num1, data.getPlaycount() + "");
        // The default tag holds the title and id_temp the web URL; the click listener passes them
        // to the detail screen in that order.
        holder.getView(R.id.linear1).setTag(data.getTitle());
        holder.getView(R.id.linear1).setTag(R.id.id_temp, data.getWurl());
        holder.getView(R.id.linear1).setOnClickListener(click);
        // 记住当前的Position信息
        if (callBack != null) {
            // Passes the adapter position of each item to the callback as it is bound.
            callBack.setPosition(holder.getAdapterPosition());
        }
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            appContext.startActivity(VideoDetailWebActivity.class,
                    context, new String[]{v.getTag().toString(),
                            v.getTag(R.id.id_temp).toString()});
            MobclickAgent.onEvent(context, "homeVideo", "视频分类-详情点击");
        }
    };

    // 刷新数据
    public void reloadListView(int page, List<Datum> newList) {
        int startPosition = 0;
        if (page == 0) {
            list.clear();
            startPosition = 0;
        } else {
            // Inserted rows start after existing items and any header rows; page 0 instead clears
            // and refreshes everything.
            startPosition = list.size() + getHeaderLayoutCount();
        }

        list.addAll(newList);
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, newList.size());
        }
    }
}
