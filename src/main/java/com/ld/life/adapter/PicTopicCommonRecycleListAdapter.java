/*
 * Binds baby album posts from PictureTopicItem rows and updates them in place after paging,
 * comments and likes. convert fills the header, texts and counts and lays out up to nine square
 * images. It tags the detail area with the post id for the shared click listener and turns the
 * comment box's editor action into an EventBus message. reloadListView, addEva and the like
 * methods change the shared list and then update the views, offsetting positions by the header
 * count.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.babyPic.pictureTopic.pictureTopicList.PictureTopicItem;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.babyPicture.babyPicDetail.BabyPicTopicDetailActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝相册的帖子列表：发布人、时间、文字、图片(最多九张)、点赞头像和评论数
 */
public class PicTopicCommonRecycleListAdapter extends BaseQuickAdapter<PictureTopicItem, BaseViewHolder> {
    /**
     * Nine fixed image slots in grid order; a post with more pictures shows only its first nine.
     */
    private static final int[] IMAGE_IDS = {R.id.image0, R.id.image1, R.id.image2, R.id.image3,
            R.id.image4, R.id.image5, R.id.image6, R.id.image7, R.id.image8};

    private Context context;
    private AppContext appContext;
    private ArrayList<PictureTopicItem> list;
    private AdapterInter callBack;
    /**
     * Sent as the event value with the "babyPicture" analytics event each time a post's detail
     * screen is opened.
     */
    private String flagPress;
    /** 当前用户与宝宝的关系，如“妈妈” */
    private String relationUserAndBaby;

    public PicTopicCommonRecycleListAdapter(Context context, AppContext appContext, ArrayList<PictureTopicItem> list, AdapterInter callBack, String flagPress) {
        super(R.layout.pic_topic_list_item, list);
        this.context = context;
        this.appContext = appContext;
        this.list = list;
        this.callBack = callBack;
        this.flagPress = flagPress;
    }

    public void setRelationUserAndBaby(String relationUserAndBaby) {
        this.relationUserAndBaby = relationUserAndBaby;
    }

    @Override
    public void convert(BaseViewHolder helper, PictureTopicItem item) {
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getLogo()), (ImageView) helper.getView(R.id.headImage));
        helper.setText(R.id.nameText, item.getNickname());
        helper.setText(R.id.timeText, item.getTime());
        helper.setText(R.id.contentText, item.getContent());
        helper.setText(R.id.zanText, "" + item.getGoodcount());
        helper.setText(R.id.evaText, "" + item.getCommentcount());

        List<String> pics = item.getPics();
        // Each image side is a third of the screen width after taking away 40dp. On a 1080px
        // screen at density 3 that is (1080 - 120) / 3 = 320px.
        int wht = (JUtils.getScreenWidth() - JUtils.dip2px(40)) / 3;
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            ImageView image = helper.getView(IMAGE_IDS[i]);
            // Slots beyond the picture count are hidden so a recycled row never shows the previous
            // post's images; a null picture list hides all nine.
            if (pics != null && i < pics.size()) {
                image.setVisibility(View.VISIBLE);
                image.getLayoutParams().width = wht;
                image.getLayoutParams().height = wht;
                ImageLoadGlide.loadImageRadiusWidthAndHeight(StringUtils.getURLDecoder(pics.get(i)), image, 5, wht, wht);
            } else {
                image.setVisibility(View.GONE);
            }
        }

        View circleDetailRel = helper.getView(R.id.circleDetailRel);
        // The id is stored as a string so the click listener can pass it straight to the detail
        // screen.
        circleDetailRel.setTag(item.getId() + "");
        circleDetailRel.setOnClickListener(click);
        // 评论框的发送键：BabyPicTabHostFrag 按 550 发送评论(宝宝、发布人、回复的评论、图片、帖子、内容)
        ((EditText) helper.getView(R.id.editText)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only send, posts this message with the text as it is at
                // that moment. Returning true marks the action handled, and clearing the box is
                // done later by addEva.
                MessageEvent messageEvent = new MessageEvent(550);
                messageEvent.setFlag(SharedPreUtil.getInstance().getBabyDefaultId());
                messageEvent.setFlag1(item.getUserid() + "");
                messageEvent.setFlag2("0");
                messageEvent.setFlag3("");
                messageEvent.setFlag4(item.getId() + "");
                messageEvent.setFlag5(v.getText().toString());
                EventBus.getDefault().post(messageEvent);
                return true;
            }
        });

        if (callBack != null) {
            callBack.setPosition(helper.getAdapterPosition());
        }
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The detail screen receives the post id and the current default baby id.
            appContext.startActivity(BabyPicTopicDetailActivity.class, context, new String[]{v.getTag().toString(), SharedPreUtil.getInstance().getBabyDefaultId()});
            MobclickAgent.onEvent(context, "babyPicture", flagPress);
        }
    };

    /**
     * tag == 0 时替换全部数据，否则追加一页
     */
    public void reloadListView(int tag, ArrayList<PictureTopicItem> newList) {
        int startP = 0;
        // A tag of 0 replaces all rows; any other value appends. With 20 rows and 1 header,
        // appending 10 inserts positions 21 to 30.
        if (tag == 0) {
            list.clear();
        } else {
            // The start position is taken before addAll, so it points at the first new row.
            startP = list.size() + getHeaderLayoutCount();
        }
        list.addAll(newList);
        if (tag == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startP, newList.size());
        }
    }

    /**
     * 帖子 id 新增一条评论：评论数加一，清空输入框
     */
    public void addEva(EditText editText, int id, String flag) {
        // The box is cleared even if no post matches the id.
        if (editText != null) {
            editText.setText("");
        }
        for (int i = 0; i < list.size(); i++) {
            PictureTopicItem item = list.get(i);
            // Only the first post with this id gets the extra comment, and its row is redrawn at
            // its index plus the header count.
            if (item.getId() == id) {
                item.setCommentcount(item.getCommentcount() + 1);
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    /** 点赞：在点赞头像行加入当前用户的头像，点赞数加一 */
    public void addZanHeadImage(LinearLayout zanPersonLinear, String id) {
        if (zanPersonLinear == null) {
            return;
        }
        // The avatar is 24dp square and tagged "me" so deleteZanHeadImage can find it. It is added
        // at index 0 so it appears first in the row.
        ImageView imageView = new ImageView(context);
        int size = JUtils.dip2px(24);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        imageView.setTag("me");
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getUserHeadImage()), imageView);
        zanPersonLinear.addView(imageView, 0);
        changeZanCount(zanPersonLinear, id, 1);
    }

    /** 取消点赞：去掉当前用户的头像，点赞数减一 */
    public void deleteZanHeadImage(LinearLayout zanPersonLinear, String id) {
        if (zanPersonLinear == null) {
            return;
        }
        // Removes at most one "me" view per call, and the count is still lowered when none is
        // found.
        View me = zanPersonLinear.findViewWithTag("me");
        if (me != null) {
            zanPersonLinear.removeView(me);
        }
        changeZanCount(zanPersonLinear, id, -1);
    }

    /**
     * Matches the id as a string against each post id and changes only the first match. The count
     * is floored at zero, so 0 minus 1 stays 0. The visible label is found among the like row's
     * parent's children and set directly instead of rebinding the row.
     */
    private void changeZanCount(View row, String id, int change) {
        for (PictureTopicItem item : list) {
            if (id.equals(item.getId() + "")) {
                item.setGoodcount(Math.max(0, item.getGoodcount() + change));
                View parent = (View) row.getParent();
                if (parent != null) {
                    TextView zanText = parent.findViewById(R.id.zanText);
                    if (zanText != null) {
                        zanText.setText("" + item.getGoodcount());
                    }
                }
                return;
            }
        }
    }
}
