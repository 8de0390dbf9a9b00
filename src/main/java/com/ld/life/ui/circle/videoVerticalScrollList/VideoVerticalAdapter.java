/*
 * Pager adapter for a vertical list of posts. instantiateItem reuses a cached page view or
 * inflates a new one, then fills it from the Data at that position and sizes the video area. It
 * attaches the page to the container and wires follow, like, collect, comment, share, topic and
 * pause controls, whose actions are posted as EventBus MessageEvents for the host screen. Playback
 * turns on playingPosition: every attached page is tagged with its position, and videoStart
 * records the selected position, releases playing videos and, for the first and last pages,
 * schedules playFirst/playLast. videoPause, videoResume and videoDestroy are lifecycle hooks;
 * videoDestroy clears the lists and shared references.
 */
package com.ld.life.ui.circle.videoVerticalScrollList;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.circleDetail.Data;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.db.DbUtil;
import com.ld.life.util.StringUtils;
import com.like.LikeButton;
import com.like.OnAnimationEndListener;
import com.like.OnLikeListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class VideoVerticalAdapter extends PagerAdapter{

    private LayoutInflater inflater = null;
    private ArrayList<Data> list;
    private Context context;
    private AppContext appContext;
    /**
     * Container seen when position 0 was bound with a video; playFirst searches it. It stays null
     * if page 0 has no video image.
     */
    private ViewGroup container;
    /**
     * Container seen when the last position was bound with a video; playLast searches it.
     */
    private ViewGroup containerLast;
    /**
     * Position last passed to videoStart. It starts at 0, so the first page begins playing as soon
     * as it is attached.
     */
    private int playingPosition = 0;
    /**
     * Share count label of the page whose share button was tapped last; updateShareNum increments
     * it.
     */
    private TextView shareTextBack;
    /**
     * The last video that videoPause found playing; videoResume resumes it.
     */
    private IjkVideoView pauseVideoView;
    //创建一个集合用来缓存展示在界面的View，优化性能
    private LinkedList<View> mViewCache = new LinkedList<>();

    //视频播放器列表
    private ArrayList<IjkVideoView> videoViewList = new ArrayList<>();

    /**
     * Screen height/width ratio, compared against each video's height/width. For example,
     * 2340/1080 gives about 2.17.
     */
    float curScreenHWPercent = JUtils.getScreenHeightWithStatusBar() / (float) (JUtils.getScreenWidth());

    public VideoVerticalAdapter(ArrayList<Data> list, Context context, AppContext appContext){
        // The caller's list object is kept as is, so videoDestroy's clear() also empties the
        // caller's list.
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();//设置页卡个数
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the item view itself, because instantiateItem returns itemView.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        //如果缓存中存在View那么取出，如果不存在，则加载条目
        View itemView = null;
        // Views released by destroyItem are reused first, in the order they were cached.
        if (mViewCache.size() > 0) {
            //取出缓存
            itemView = mViewCache.removeFirst();
        }

        // Only freshly inflated views add their player to videoViewList, so each player is listed
        // once and recycled pages keep their entry.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.video_vertical_scroll_view_item, null);

            IjkVideoView videoView = itemView.findViewById(R.id.videoView);
            videoViewList.add(videoView);
        }

        // Child views are looked up again on every bind because a recycled page may have shown
        // another post.
        LinearLayout space = itemView.findViewById(R.id.space);

        IjkVideoView videoView = itemView.findViewById(R.id.videoView);
        ImageView videoImage = itemView.findViewById(R.id.videoImage);
        RelativeLayout rel = itemView.findViewById(R.id.rel);
        ImageView crownImage = itemView.findViewById(R.id.crownImage);
        ImageView headImage = itemView.findViewById(R.id.headImage);
        TextView nameText = itemView.findViewById(R.id.nameText);
        TextView markText = itemView.findViewById(R.id.markText);
        ImageView attentionImage = itemView.findViewById(R.id.attentionImage);
        LikeButton zanImage = itemView.findViewById(R.id.zanImage);//点赞
        LikeButton collectImage = itemView.findViewById(R.id.collectImage);//收藏
        LikeButton evaImage = itemView.findViewById(R.id.evaImage);//评论
        LikeButton shareImage = itemView.findViewById(R.id.shareImage);//分享
        TextView zanText = itemView.findViewById(R.id.zanText);
        TextView collectText = itemView.findViewById(R.id.collectText);
        TextView evaText = itemView.findViewById(R.id.evaText);
        TextView shareText = itemView.findViewById(R.id.shareText);
        TextView talkText = itemView.findViewById(R.id.talkText);
        TextView descText = itemView.findViewById(R.id.descText);
        ImageView pauseImage = itemView.findViewById(R.id.pauseImage);

        //创建VideoView的播放配置，用于设置视频播放的相关配置
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping() //循环播放
                .enableCache() //启用边播边缓存
                .enableMediaCodec() //启用硬解码
                .build();

        // 创建控制器
        VideoVerticalController controller = new VideoVerticalController(context);

        //设置视频播放的配置
        videoView.setPlayerConfig(playerConfig);
        //设置控制器
        videoView.setVideoController(controller);

        // Counts are written as text; the like and collect handlers later parse them back to
        // adjust them.
        final Data data = list.get(position);
        ImageLoadGlide.loadImage(URLDecoder.decode(data.getLogo()), headImage);
        nameText.setText(data.getNickname());
        markText.setText(data.getMarks());
        zanText.setText("" + data.getGoodcount());
        collectText.setText("" + data.getCollectcount());
        evaText.setText("" + data.getCommentcount());
        shareText.setText("" + data.getSharecount());

        if (data.getIsfollowed() == 1) {
            attentionImage.setImageDrawable(context.getResources().getDrawable(R.drawable.video_vertical_attention_yes));
        }

        // The click listeners are shared across pages, so ids travel on view tags. Keyed tags such
        // as id_temp sit beside the plain tag without replacing it.
        headImage.setTag(R.id.id_temp, data.getUserid());//用于点击头像时用的
        attentionImage.setTag(data.getUserid());
        zanImage.setTag(data.getId());//视频id
        collectImage.setTag(data.getId());
        evaImage.setTag(data.getId());
        evaImage.setTag(R.id.id_temp, data.getCommentcount());
        shareImage.setTag(data.getId());
        // The first media entry's ext is used as the share text; an empty string is used when
        // media is null or empty.
        shareImage.setTag(R.id.id_temp, data.getMedia() != null && !data.getMedia().isEmpty() ? data.getMedia().get(0).getExt() : "");//视频的描述
        shareImage.setTag(R.id.id_temp2, data.getName());//分享时用到视频的名字
        shareImage.setTag(R.id.id_temp3, StringUtils.getURLDecoder(data.getShareurl()));//分享
        shareImage.setTag(R.id.id_temp4, data.getLogo());//logo头像

        // Reset so a recycled page does not keep the previous post's description.
        descText.setText("");

        //视频
        if(data.getIsvideo() == 1 && data.getMedia() != null){

            // The last media entry with non-empty ext wins the description, and every entry with a
            // video image resizes and attaches this page.
            for (int i = 0; i < data.getMedia().size(); i++) {

                //描述
                if (!StringUtils.isEmpty(data.getMedia().get(i).getExt())) {
                    descText.setText(data.getMedia().get(i).getExt());
                    descText.setMovementMethod(ScrollingMovementMethod.getInstance());
                }

                //图片--宽高，路径
                if (!StringUtils.isEmpty(data.getMedia().get(i).getVideoimg())) {

                    // A portrait video at least as tall relative to the screen fills the screen
                    // height. For example, 720x1600 gives 2.22 ≥ 2.17, so it fills the height.
                    // Otherwise the height is scaled from the screen width: 720x1280 gives 1.78,
                    // and 1080×1.78 = 1920.
                    final int videoWidth = data.getMedia().get(i).getWidth();
                    final int videoHeight = data.getMedia().get(i).getHeight();

                    //竖屏视频且高宽比不小于屏幕时铺满屏幕高度，否则按屏幕宽度等比缩放
                    if(videoWidth < videoHeight &&
                            (videoHeight / (float) (videoWidth)) >= curScreenHWPercent){
                        rel.getLayoutParams().height = JUtils.getScreenHeightWithStatusBar();
                    }
                    else{
                        rel.getLayoutParams().height = (int) (JUtils.getScreenWidth() * (videoHeight / (float) (videoWidth)));
                    }

                    final String videoUrl = StringUtils.getURLDecoder(data.getMedia().get(i).getFurl());
                    final String videoImageUrl = StringUtils.getURLDecoder(data.getMedia().get(i).getVideoimg());

                    // This plain tag holds the position; the playback loops parse it with
                    // Integer.parseInt.
                    itemView.setTag(position);//记录条目位置，用于查找正在播放的条目

                    //将条目布局，加入到ViewPager中
                    if (itemView.getParent() != null) {
                        ((ViewGroup) itemView.getParent()).removeView(itemView);
                    }
                    // The page is detached from any previous parent first, because addView throws
                    // for a view that already has one.
                    container.addView(itemView);
                    // Stored under a key, so the video URL does not overwrite the position tag.
                    itemView.setTag(R.id.id_temp, videoUrl);

                    // The container is remembered so that playFirst/playLast can start pages later
                    // without a new instantiateItem call.
                    if (position == 0) {
                        this.container = container;
                    }
                    if (list.size() == position + 1) {
                        this.containerLast = container;
                    }

                    // The placeholder is shown first, and the Glide load replaces it when the
                    // cover arrives.
                    controller.getThumb().setImageDrawable(context.getResources().getDrawable(R.drawable.bg_image_place));
                    ImageLoadGlide.loadImageVideoImage(videoImageUrl, controller.getThumb());

                    videoView.setUrl(videoUrl); //设置视频地址
                    videoView.setScreenScale(3);

                    //启动当前播放位置的视频
                    for (int j = 0; j < container.getChildCount(); j++) {

                        // Whichever attached page carries the playingPosition tag is started. That
                        // page may be this one or a neighbour added earlier, since the pager keeps
                        // several pages attached.
                        View v = container.getChildAt(j);

                        if (Integer.parseInt(v.getTag().toString()) == playingPosition) {

                            IjkVideoView videoViewChild = v.findViewById(R.id.videoView);
                            ImageView pauseImageChild = v.findViewById(R.id.pauseImage);

                            videoViewChild.start();
                            pauseImageChild.setVisibility(View.GONE);

                        }
                    }

                }
            }
        }

        // Pages without a playable video are still added, tagged with their position.
        if (itemView.getParent() == null) {
            // Pages that were not attached in the video branch are added here, so every returned
            // view ends up in the container.
            itemView.setTag(position);
            container.addView(itemView);
        }

        //话题
        if(list.get(position).getTalk() == null){
            talkText.setVisibility(View.GONE);
        } else{
            // Only the first topic is shown.
            talkText.setText(list.get(position).getTalk().get(0).getTitle());

            // The color is an "r,g,b" string. For example, "255,87,34" becomes Color.rgb(255, 87,
            // 34).
            String[] cArr = list.get(position).getTalk().get(0).getColor().split(",");
            talkText.setTextColor(Color.rgb(Integer.parseInt(cArr[0]), Integer.parseInt(cArr[1]), Integer.parseInt(cArr[2])));
            talkText.setTag(list.get(position).getTalk().get(0).getId());
            talkText.setOnClickListener(click);
        }

        // One shared listener dispatches by view id, as shown in click below.
        space.setOnClickListener(click);
        headImage.setOnClickListener(click);
        attentionImage.setOnClickListener(click);

        zanImage.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

                // When the user is not logged in, the like is undone and a login is requested; the
                // count and the event are left untouched.
                if (!appContext.isLogin()) {
                    likeButton.setLiked(false);
                    gotoLogin();
                    return;
                }

                // The new count comes from the label: "12" becomes "13".
                zanText.setText("" + (Integer.parseInt(zanText.getText().toString()) + 1));
                EventBus.getDefault().post(new MessageEvent<>(83, null, likeButton.getTag().toString()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Unliking has no login check; it decrements the label and posts event 82 with the
                // video id.
                zanText.setText("" + (Integer.parseInt(zanText.getText().toString()) - 1));
                EventBus.getDefault().post(new MessageEvent<>(82, null, likeButton.getTag().toString()));
            }
        });

        collectImage.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

                if (!appContext.isLogin()) {
                    likeButton.setLiked(false);
                    gotoLogin();
                    return;
                }

                collectText.setText("" + (Integer.parseInt(collectText.getText().toString()) + 1));
                EventBus.getDefault().post(new MessageEvent<>(85, null, likeButton.getTag().toString()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                collectText.setText("" + (Integer.parseInt(collectText.getText().toString()) - 1));
                EventBus.getDefault().post(new MessageEvent<>(84, null, likeButton.getTag().toString()));
            }
        });

        evaImage.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The comment event carries the video id as data and the comment count from the
                // keyed tag as its flag.
                MessageEvent messageEvent = new MessageEvent<>(86, null, likeButton.getTag().toString());
                messageEvent.setFlag(likeButton.getTag(R.id.id_temp).toString());
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
            }
        });

        shareImage.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

                //保存分享数量文本，分享成功后更新
                LinearLayout ll = (LinearLayout) likeButton.getParent();
                // The share count label of this page is remembered so that updateShareNum can bump
                // it after the host reports a finished share.
                shareTextBack = ll.findViewById(R.id.shareText);

                // The share event is built from tags set at bind time: content, title, decoded
                // share URL, logo, and the video id as data.
                MessageEvent messageEvent = new MessageEvent<>(87);
                messageEvent.setFlag(likeButton.getTag(R.id.id_temp).toString());//content
                messageEvent.setFlag2(likeButton.getTag(R.id.id_temp2).toString());//title
                messageEvent.setFlag3(likeButton.getTag(R.id.id_temp3).toString());//shareUrl 分享
                messageEvent.setFlag4(likeButton.getTag(R.id.id_temp4).toString());//logo

                messageEvent.setData(likeButton.getTag().toString());
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
            }
        });

        //动画结束后恢复未选中状态
        evaImage.setOnAnimationEndListener(new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(LikeButton likeButton) {
                // The button is reset after its animation, so comment and share act as one-shot
                // triggers on every tap.
                likeButton.setLiked(false);
            }
        });

        shareImage.setOnAnimationEndListener(new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(LikeButton likeButton) {
                likeButton.setLiked(false);
            }
        });

        // Like and collect states come from the local database, not from the server counts.
        initDb(data.getId() + "", zanImage, collectImage);

        return itemView;
    }

    /**
     * A non-empty query result means the item is liked or collected. Both branches set the state
     * explicitly, so a recycled page does not keep the previous post's state.
     */
    public void initDb(String id, LikeButton zanImage, LikeButton collectImage) {

        //根据本地记录设置点赞和收藏状态
        if (DbUtil.getInstance().zanSelect(id).size() != 0) {
            zanImage.setLiked(true);
        } else {
            zanImage.setLiked(false);
        }

        if (DbUtil.getInstance().collectSelect(id).size() != 0) {
            collectImage.setLiked(true);
        } else {
            collectImage.setLiked(false);
        }
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.talkText: //talk
                    EventBus.getDefault().post(new MessageEvent<>(92, null, v.getTag().toString()));
                    break;

                case R.id.headImage: //头像

                    // The user id is read from the keyed tag, because the plain tag on headImage
                    // is unused.
                    String userId = v.getTag(R.id.id_temp).toString();
                    EventBus.getDefault().post(new MessageEvent<>(88, null, userId));
                    break;

                case R.id.attentionImage://关注，事件传递到父Activity

                    // Following requires a login; when logged out only the login request is
                    // posted.
                    if (!appContext.isLogin()) {
                        gotoLogin();
                        return;
                    }

                    ImageView imageView = (ImageView) v;

                    // The not-followed drawable is detected by comparing constant states. Only
                    // that state switches to followed and posts event 90; tapping an
                    // already-followed icon does nothing.
                    if (imageView.getDrawable().getConstantState() ==
                            context.getResources().getDrawable(R.drawable.video_vertical_attention_no).getConstantState()) {

                        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.video_vertical_attention_yes));
                        EventBus.getDefault().post(new MessageEvent<>(90, null, imageView.getTag().toString()));
                    }
                    break;

                case R.id.space://点击切换播放/暂停
                    // The space view's parent is the layout that holds this page's player and
                    // pause icon.
                    RelativeLayout rel = (RelativeLayout) v.getParent();
                    IjkVideoView vv = rel.findViewById(R.id.videoView);
                    ImageView pauseImage = rel.findViewById(R.id.pauseImage);

                    if (vv.isPlaying()) {
                        vv.pause();
                        pauseImage.setVisibility(View.VISIBLE);
                    } else {
                        vv.start();
                        pauseImage.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    public void gotoLogin() {
        // Posts event 91 with an empty payload; the host handles the login flow.
        EventBus.getDefault().post(new MessageEvent<>(91, null, ""));
    }

    //重写销毁方法，移除界面上的条目
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed page is cached, and the next instantiateItem takes it from the front of the
        // cache.
        View itemView = (View) object;
        container.removeView(itemView);
        //将不需要显示的View加入缓存
        mViewCache.add(itemView);
    }

    public void reloadView(ArrayList<Data> list) {
        // The list reference is replaced and the pager is told to refresh; the page cache and
        // players are kept.
        this.list = list;
        notifyDataSetChanged();
    }

    public void videoStart(int position) {
        // playingPosition must be set before the start loops run, because they all match against
        // it.
        this.playingPosition = position;

        //释放正在播放的视频
        for (View v : videoViewList) {

            IjkVideoView vv = (IjkVideoView) v;
            if (vv.isPlaying()) {
                // Only players that are currently playing are released; paused ones are left as
                // they are.
                vv.release();
            }
        }

        //第一条和最后一条延迟后再启动播放
        if (position == 0) {
            // Only the first and last positions get a delayed start here, 200 ms later; other
            // positions rely on the start loop in instantiateItem.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playFirst();
                }
            }, 200);
        }

        if ((position + 1) == list.size()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playLast();
                }
            }, 200);
        }
    }

    public void playFirst() {

        // Returns when page 0 was never bound with a video, because no container was recorded.
        if (container == null) {
            return;
        }

        for (int i = 0; i < container.getChildCount(); i++) {

            View v = container.getChildAt(i);

            // Every child must carry an integer plain tag, since the tag is parsed here.
            if (Integer.parseInt(v.getTag().toString()) == playingPosition) {
                IjkVideoView videoView = v.findViewById(R.id.videoView);
                ImageView pauseImage = v.findViewById(R.id.pauseImage);

                videoView.start();
                pauseImage.setVisibility(View.GONE);

            }
        }
    }

    public void playLast() {

        // Returns when the last page was never bound with a video.
        if (containerLast == null) {
            return;
        }

        for (int i = 0; i < containerLast.getChildCount(); i++) {

            View v = containerLast.getChildAt(i);

            if (Integer.parseInt(v.getTag().toString()) == playingPosition) {
                IjkVideoView videoView = v.findViewById(R.id.videoView);
                ImageView pauseImage = v.findViewById(R.id.pauseImage);

                videoView.start();
                pauseImage.setVisibility(View.GONE);
            }
        }
    }

    //分享返回时，在父Activity调用
    public void updateShareNum() {

        // Requires that a share button was tapped first, since shareTextBack is set only in the
        // share handler.
        shareTextBack.setText("" + (Integer.parseInt(shareTextBack.getText().toString()) + 1));
    }

    //在最外层Activity的pause中调用
    public void videoPause() {

        // If more than one player is playing, pauseVideoView ends up as the last one in
        // videoViewList order.
        for (View v : videoViewList) {

            IjkVideoView videoView = (IjkVideoView) v;
            if (videoView.isPlaying()) {
                videoView.pause();
                pauseVideoView = videoView;
            }
        }
    }

    public void videoResume() {

        // Nothing is resumed unless videoPause found a playing video since the last videoDestroy.
        if (videoViewList.size() != 0 && pauseVideoView != null) {
            pauseVideoView.resume();
        }
    }

    public void videoDestroy() {

        // Every player is released, not just the playing ones, before the lists and cached
        // references are cleared.
        for (View v : videoViewList) {
            IjkVideoView videoView = (IjkVideoView) v;
            videoView.release();
        }

        list.clear();
        mViewCache.clear();
        videoViewList.clear();
        container = null;
        pauseVideoView = null;
        shareTextBack = null;
    }
}
