/*
 * A ListView adapter that draws HomeCommunityItem posts. Each row shows the author's head, with a
 * ring and crown when the post is purchased, a name tinted from the user's rgb, a medal, an
 * optional talk title, the category, counts, and either up to three images or a video cover sized
 * to its aspect ratio. Row views are reused through a ViewHolder, so each show/hide decision sets
 * both states to clear whatever the previous row left. One shared listener handles three tap
 * targets: the post body opens TopicDetailActivity and logs the flagPress event, the talk title
 * opens TalkDetailActivity, and the author area opens the user page when logged in or the login
 * screen otherwise.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.homecommunity.Talk;
import com.ld.life.bean.homecommunity.UserUseMsg;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

public class TopicCommonListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ArrayList<HomeCommunityItem> list;
    private AppContext appContext;
    private Context context;
    /**
     * This is 1dp converted to pixels. It is used as padding so the yellow ring shows around a
     * purchased author's head.
     */
    private int off;
    /**
     * The analytics event id logged when the post body is tapped, supplied by the caller so each
     * screen reports its own event.
     */
    private String flagPress;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.circleDetailRel:
                    // The post id is read from the R.id.id_temp tag, while the talk and author
                    // targets use the default tag.
                    appContext.startActivity(TopicDetailActivity.class, context, v.getTag(R.id.id_temp).toString());
                    MobclickAgent.onEvent(context,flagPress);
                    break;
                case R.id.talkTitleText:
                    appContext.startActivity(TalkDetailActivity.class, context, v.getTag().toString());
                    break;
                case R.id.relLeft:
                    // Opening another user's page requires login. Otherwise the user is sent to
                    // the login screen instead.
                    if (appContext.isLogin()) {
                        appContext.startActivity(OtherPersonPageActivity2.class, context, v.getTag().toString());
                    } else {
                        appContext.goToLogin(context);
                    }
                    break;

            }
        }
    };

    public TopicCommonListAdapter(ArrayList<HomeCommunityItem> list, Context context, AppContext appContext,String flagPress) {
        this.list = list;
        this.appContext = appContext;
        this.context = context;
        this.flagPress=flagPress;
        off = JUtils.dip2px(1);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 获取数据总数
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.home_community_list_item, parent, false);
            holder.imgHead = view.findViewById(R.id.imageHead);
            holder.name = view.findViewById(R.id.textName);
            holder.marks = view.findViewById(R.id.textMark);
            holder.talkTitleText = view.findViewById(R.id.talkTitleText);

            holder.desc = view.findViewById(R.id.textDesc);
            holder.imgCate = view.findViewById(R.id.imgCate);
            holder.textCate = view.findViewById(R.id.textCate);
            holder.textViews = view.findViewById(R.id.textViews);
            holder.textReply = view.findViewById(R.id.textReply);

            holder.image1 = view.findViewById(R.id.image1);
            holder.image2 = view.findViewById(R.id.image2);
            holder.image3 = view.findViewById(R.id.image3);
            holder.videoRel = view.findViewById(R.id.videoRel);
            holder.videoImage = view.findViewById(R.id.videoImage);
            holder.imageLinear = view.findViewById(R.id.imageLinear);
            holder.relLeft = view.findViewById(R.id.relLeft);
            holder.circleDetailRel = view.findViewById(R.id.circleDetailRel);
            holder.medalText = view.findViewById(R.id.medalText);
            holder.crownImage = view.findViewById(R.id.crownImage);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.name.setText(list.get(position).getNickname());
        holder.marks.setText(list.get(position).getMarks());
        holder.desc.setText(list.get(position).getBrief());
        holder.textCate.setText(list.get(position).getName());
        holder.textViews.setText(list.get(position).getHitcount() + "人浏览");
        holder.textReply.setText(list.get(position).getCommentcount() + "人回复");
        // Only an ispurchase value of exactly 1 gets the ring, padding and crown. The else branch
        // resets all three so recycled rows don't keep them.
        if(list.get(position).getIspurchase()==1){
            holder.imgHead.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
            holder.imgHead.setPadding(off,off,off,off);
            holder.crownImage.setVisibility(View.VISIBLE);
        }else{
            holder.imgHead.setBackground(null);
            holder.imgHead.setPadding(0,0,0,0);
            // INVISIBLE rather than GONE keeps the crown's space in the layout.
            holder.crownImage.setVisibility(View.INVISIBLE);
        }

        // The logo and category icon are URL-decoded before loading, and both are drawn as
        // circles.
        ImageLoadGlide.loadCircleImage2(URLDecoder.decode(list.get(position).getLogo()), holder.imgHead);
        ImageLoadGlide.loadCircleImage(URLDecoder.decode(list.get(position).getIcon()), holder.imgCate);
        UserUseMsg msg = list.get(position).getUserUseMsg();
        if(msg!=null){
            if (StringUtils.isEmpty(msg.getRgb())) {
                holder.name.setTextColor(context.getResources().getColor(R.color.grey_6c6c6c));
            } else {
                // rgb is expected to be "r,g,b" with three integers. For example, "255,128,0"
                // becomes Color.rgb(255, 128, 0).
                String[] rgb = msg.getRgb().split(",");
                int color = Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                holder.name.setTextColor(color);
            }
            // The medal appears only when there is a background picture. The level name is drawn
            // as text over that picture, which is loaded as the view's background.
            if (StringUtils.isEmpty(msg.getDownColourPic())) {
                holder.medalText.setVisibility(View.GONE);
            } else {
                holder.medalText.setVisibility(View.VISIBLE);
                holder.medalText.setText(msg.getLevelname());
                ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(msg.getDownColourPic()), holder.medalText);
            }
        } else {
            // With no user info, the name colour and medal are still reset, because this view may
            // come from a row that had them.
            holder.name.setTextColor(context.getResources().getColor(R.color.grey_6c6c6c));
            holder.medalText.setVisibility(View.GONE);
        }

        // Only the first talk in the list is shown. A null or empty talk list hides the title.
        if (list.get(position).getTalk() == null || list.get(position).getTalk().isEmpty()) {
            holder.talkTitleText.setVisibility(View.GONE);
        } else {
            holder.talkTitleText.setVisibility(View.VISIBLE);
            holder.talkTitleText.setText(list.get(position).getTalk().get(0).getTitle());
            // The talk colour uses the same "r,g,b" format as the user name colour.
            String[] rgb = list.get(position).getTalk().get(0).getColor().split(",");
            int color = Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
            holder.talkTitleText.setTextColor(color);
            holder.talkTitleText.setTag(list.get(position).getTalk().get(0).getId());
            holder.talkTitleText.setOnClickListener(onClickListener);
        }

        // isvideo 0 shows images and 1 shows the video cover. Any other value changes neither
        // container, so both keep their state from the recycled row.
        if (list.get(position).getIsvideo() == 0) {//图片
            holder.videoRel.setVisibility(View.GONE);
            if (list.get(position).getMedia().size() != 0) {
                holder.imageLinear.setVisibility(View.VISIBLE);
                // Limits length to at most three images. For example, 5 media items give 3, and 2
                // give 2.
                int length = 3;
                if (list.get(position).getMedia().size() > 3) {
                    length = 3;
                } else {
                    length = list.get(position).getMedia().size();
                }
                ImageView image = null;
                for (int i = 0; i < length; i++) {
                    switch (i) {
                        case 0:
                            image = holder.image1;
                            holder.image1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            image = holder.image2;
                            holder.image2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            image = holder.image3;
                            holder.image3.setVisibility(View.VISIBLE);
                            break;
                    }
                    // image is set by the switch just above, since i never exceeds 2 here.
                    ImageLoadGlide.loadImageRadius(URLDecoder.decode(list.get(position).getMedia().get(i)), image);
                }
                // Slots left unused become INVISIBLE rather than GONE, so they keep their place in
                // the layout. This also hides images left over from a recycled row that had more.
                if (length == 1) {
                    holder.image2.setVisibility(View.INVISIBLE);
                    holder.image3.setVisibility(View.INVISIBLE);
                }
                if (length == 2) {
                    holder.image3.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.imageLinear.setVisibility(View.GONE);
            }
        } else if (list.get(position).getIsvideo() == 1) {//视频
            holder.imageLinear.setVisibility(View.GONE);
            holder.videoRel.setVisibility(View.VISIBLE);
            // A wide or square video fills the width, which is -1 (MATCH_PARENT). Its height is
            // scaled from the screen width minus 60dp. For example, a 1080px screen at density 3
            // gives (1080 - 180) × 720/1280 ≈ 506px for a 1280×720 video.
            if (list.get(position).getWidth() >= list.get(position).getHeight()) {
                holder.videoImage.getLayoutParams().width = -1;
                holder.videoImage.getLayoutParams().height = (int) ((JUtils.getScreenWidth() - JUtils.dip2px(60)) * ((float) list.get(position).getHeight() / list.get(position).getWidth()));
            } else {
                // A tall video is fixed at 275dp high with its width scaled to match. For example,
                // at density 3 a 720×1280 video gets 825px of height and 825 × 0.5625 ≈ 464px of
                // width.
                holder.videoImage.getLayoutParams().width = (int) (((float) list.get(position).getWidth() / list.get(position).getHeight()) * JUtils.dip2px(275));
                holder.videoImage.getLayoutParams().height = JUtils.dip2px(275);
            }
            holder.videoImage.setAdjustViewBounds(true);
            // The cover image is loaded only when the post carries a video object.
            if(list.get(position).getVideo()!=null){
                ImageLoadGlide.loadImageRadiusVideoImage(URLDecoder.decode(list.get(position).getVideo().getVideoimg()), holder.videoImage);
            }
        }
        // The author's user id goes in relLeft's default tag, and the post id goes under
        // R.id.id_temp on circleDetailRel, matching what the listener reads.
        holder.relLeft.setTag(list.get(position).getUserid());
        holder.relLeft.setOnClickListener(onClickListener);
        holder.circleDetailRel.setTag(R.id.id_temp, list.get(position).getId());
        holder.circleDetailRel.setOnClickListener(onClickListener);
        return view;
    }

    class ViewHolder {
        private ImageView imgHead;
        private TextView name;
        private TextView marks;
        private TextView talkTitleText;
        private TextView desc;
        private TextView textCate;
        private TextView textViews;
        private TextView textReply;
        private ImageView imgCate;

        private ImageView image1;
        private ImageView image2;
        private ImageView image3;

        private RelativeLayout relLeft;
        private RelativeLayout circleDetailRel;
        private RelativeLayout videoRel;
        private ImageView videoImage;
        private LinearLayout imageLinear;
        private ImageView crownImage;
        private TextView medalText;

    }

    /**
     * An offset of 0 replaces the list, and any other offset appends to it. Either way, the whole
     * ListView is refreshed with notifyDataSetChanged.
     */
    public void reloadListView(int offset, ArrayList<HomeCommunityItem> newItems) {
        if (offset == 0) {
            this.list.clear();
        }
        this.list.addAll(newItems);
        notifyDataSetChanged();
    }
}
