/*
 * Shows community video items as cards in a two-column grid, with each image's height scaled to
 * half the screen width and cached per position in heightList. setData fills a card, reports the
 * bound position through the fragment callback, and stores the item id and like state as view
 * tags. The shared click listener reads those tags back. A like tap posts an EventBus message and
 * updates both the visible count and the matching list item, so a later rebind shows the same
 * state. A card tap opens the vertical video screen, and reloadListView replaces or appends pages.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.circleHome.CircleTopicVideoFrag;
import com.ld.life.ui.circle.videoVerticalScrollList.VideoVerticalActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子话题视频RecyclerView下的列表适配器
 */

public class CircleTopicVideoRecListAdapter extends RecyclerView.Adapter<CircleTopicVideoRecListAdapter.VH> {

    /**
     * Backing list, shared with the caller by reference; reloadListView and the like handlers
     * change it in place.
     */
    private ArrayList<HomeCommunityItem> list;
    private Context context;
    private AppContext appContext;
    private CircleTopicVideoFrag.CallBack callBack;

    //记录图片高度的list
    private ArrayList<Integer> heightList = new ArrayList<Integer>();

    public CircleTopicVideoRecListAdapter(ArrayList<HomeCommunityItem> list, Context context, AppContext appContext, CircleTopicVideoFrag.CallBack callBack) {
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_topic_video_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleTopicVideoRecListAdapter.VH holder, int position) {
        holder.setData(list.get(position), position);
    }

    class VH extends RecyclerView.ViewHolder {

        public RelativeLayout rel;
        public ImageView crowdImage;//人群图标
        public LinearLayout headImageLinear;
        public ImageView headImage,image;//用户头像
        public TextView nameText,descText,zanText,evaText;//点赞个数的text

        public VH(@NonNull View itemView) {
            super(itemView);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);
            image = (ImageView) itemView.findViewById(R.id.image);
            nameText = (TextView) itemView.findViewById(R.id.nameText);
            descText = (TextView) itemView.findViewById(R.id.descText);
            evaText = (TextView) itemView.findViewById(R.id.evaText);
            zanText = (TextView) itemView.findViewById(R.id.zanText);

            headImageLinear = (LinearLayout) itemView.findViewById(R.id.headImageLinear);
            headImage = (ImageView) itemView.findViewById(R.id.headImage);
            crowdImage = (ImageView) itemView.findViewById(R.id.crowdImage);
        }

        /**
         * Binds one item; position is both the index into list and the index into heightList.
         */
        public void setData(HomeCommunityItem item, int position){

            nameText.setText(item.getNickname());
            descText.setText(item.getBrief());
            evaText.setText(item.getCommentcount()+"");
            zanText.setText(item.getGoodcount()+"");
            if (item.getIsgood()==1){
                zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_list_zan_yes, 0, 0, 0);
                zanText.setCompoundDrawablePadding(JUtils.dip2px(5));
            }else {
                zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_list_zan_no, 0, 0, 0);
                zanText.setCompoundDrawablePadding(JUtils.dip2px(5));
            }
            //设置高度，
            while (heightList.size()<(position+1)){
                // Each missing entry is computed from the item at the next uncached index, not
                // from the item being bound.
                HomeCommunityItem cached = list.get(heightList.size());
                // Scales the item's height/width ratio to half the screen width. For example, a
                // 720x1280 video on a 1080-pixel screen gives 1280/720*1080/2 = 960.
                int height = (int) ((float) cached.getHeight()/cached.getWidth()*JUtils.getScreenWidth()/2.0F);//因为要显示两列，getScreenWidth()/2,记录高度
                heightList.add(height);
            }
            // Heights are cached per position. A recycled holder then gets the same height every
            // time that position is rebound. The first time a position beyond the cache is bound,
            // entries are appended for every item up to it, each from its own item.
            if (heightList.size()!=0) {
                image.getLayoutParams().height = heightList.get(position);
            }
            // The placeholder is set first so a recycled holder does not keep showing the previous
            // item's avatar while the new one loads.
            headImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_image_place_white));
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getLogo()), headImage);
            //视频前图的设置
            ImageLoadGlide.loadImageDrawableCircle(R.drawable.bg_image_place_white, image);
            if (item.getVideo() != null){
                ImageLoadGlide.loadCircleImage(URLDecoder.decode(item.getVideo().getVideoimg()),  image);
            }

            //回调当前位置
            if (callBack != null) {
                // Called on every bind, so the callback receives the most recently bound position,
                // not the visible one.
                callBack.setPosition(position);
            }
            //点赞赋值
            zanText.setTag(item.getId());
            zanText.setTag(R.id.id_temp, item.getIsgood());
            zanText.setOnClickListener(click);
            //跳转到视频详情页
            rel.setTag(list.get(position).getId());
            rel.setOnClickListener(click);
        }
    }

    //点击监听事件
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both the like text and the card, so the view id decides the
            // action.
            switch (v.getId()) {
                //点赞
                case R.id.zanText:
                    //未点赞
                    if (v.getTag(R.id.id_temp).toString().equals("0")) {
                        // Type 414 with flag = item id and flag1 = "1" asks for a like; the branch
                        // below sends "0" to remove it.
                        MessageEvent mEvent = new MessageEvent(414, "", 2);
                        mEvent.setFlag(v.getTag().toString());
                        mEvent.setFlag1("1");
                        mEvent.setFlag2("");
                        EventBus.getDefault().post(mEvent);
                        addZanImage((TextView) v, v.getTag().toString());
                    } else {
                        //已经点赞
                        MessageEvent mEvent = new MessageEvent(414, "", 2);
                        mEvent.setFlag(v.getTag().toString());
                        mEvent.setFlag1("0");
                        mEvent.setFlag2("");
                        EventBus.getDefault().post(mEvent);
                        deleteZanImage((TextView) v, v.getTag().toString());
                    }
                    break;
                case R.id.rel:
                    // The item id is the only extra passed to the detail screen; the event name is
                    // also logged to analytics.
                    appContext.startActivity(VideoVerticalActivity.class, context,new String[]{v.getTag().toString()});
                    MobclickAgent.onEvent(context,"videoVerticalDetail");
                    break;
            }

        }
    };

    /**
     * 添加点赞图片与人数
     */
    public void addZanImage(TextView oldImage, String id) {
        // Updating the id_temp tag makes the next tap on this view take the unlike branch without
        // waiting for a rebind.
        oldImage.setTag(R.id.id_temp,1);
        oldImage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_list_zan_yes, 0, 0, 0);
        oldImage.setCompoundDrawablePadding(JUtils.dip2px(5));
        // The new count comes from the displayed text, so "12" becomes "13".
        int num = StringUtils.getIntFromString(oldImage.getText().toString()) + 1;
        oldImage.setText("" + num);
        // Only the first item whose id matches is updated, and its count is raised independently
        // of the text.
        for (HomeCommunityItem item : list) {
            if (id.equals("" + item.getId())) {
                item.setIsgood(1);
                item.setGoodcount(item.getGoodcount() + 1);
                break;
            }
        }
    }

    /**
     * 减少点赞图片与人数
     */
    public void deleteZanImage(TextView oldImage, String id) {
        oldImage.setTag(R.id.id_temp,0);
        oldImage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_list_zan_no, 0, 0, 0);
        oldImage.setCompoundDrawablePadding(JUtils.dip2px(5));
        // Both the displayed text and the model count stop at 0 and never go negative.
        if (StringUtils.getIntFromString(oldImage.getText().toString()) > 0) {
            int num = StringUtils.getIntFromString(oldImage.getText().toString()) - 1;
            oldImage.setText("" + num);
        } else {
            oldImage.setText("0");
        }
        for (HomeCommunityItem item : list) {
            if (id.equals("" + item.getId())) {
                item.setIsgood(0);
                item.setGoodcount(item.getGoodcount() > 0 ? (item.getGoodcount() - 1) : 0);
                break;
            }
        }
    }

    //刷新列表数据
    public void reloadListView(int page, ArrayList<HomeCommunityItem> itemList) {
        // A null page is ignored and leaves list and heights untouched.
        if (itemList == null) {
            return;
        }
        int position = 0;//插入位置
        if (page == 0) {
            // Heights are cleared together with the list because entries are indexed by position
            // and would otherwise belong to the old items.
            heightList.clear();
            this.list.clear();
        }else {
            // Appended items start at the old size; with 20 items loaded and 10 more arriving, the
            // insert is reported as (20, 10). Their heights are computed lazily when they are
            // bound.
            position=list.size();
        }
        this.list.addAll(itemList);
        if (page == 0) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(position, itemList.size());
        }
    }
}
