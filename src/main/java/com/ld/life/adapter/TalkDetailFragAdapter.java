/*
 * Binds community post items to a recycler list and sends taps on their parts elsewhere. For each
 * item, convert fills the author row, the medal, the optional talk title, and either up to three
 * images or one sized video cover. It also tags the tappable views with ids and positions. The
 * single shared onClickListener later reads those tags back to open a screen or post an EventBus
 * message. reloadListView edits the same list the base adapter holds, so replacing or appending
 * data reaches the screen through the notify calls.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.homecommunity.Talk;
import com.ld.life.bean.homecommunity.UserUseMsg;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.ui.circle.talkDetail.TalkDetailFrag;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TalkDetailFragAdapter extends BaseQuickAdapter<HomeCommunityItem, BaseViewHolder> {

    private Context context;
    private AppContext appContext;
    /**
     * The same ArrayList instance that is passed to super, so changes made here are the adapter's
     * data.
     */
    private ArrayList<HomeCommunityItem> list;
    private boolean isCreator = false;//判断是否是私人瞬间创建者
    /**
     * Passed unchanged as the third argument of the event posted when the control image is tapped.
     */
    private int type = 0;//筛选数值

    private TalkDetailFrag.CallBack callBack;
    /**
     * One dip in pixels, used as the padding that makes the yellow circle background show as a
     * ring around the avatar.
     */
    private int off;

    public TalkDetailFragAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<HomeCommunityItem> data, boolean isCreator, int type, TalkDetailFrag.CallBack callBack) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.appContext = appContext;
        this.isCreator = isCreator;
        this.type = type;
        this.callBack = callBack;
        off = JUtils.dip2px(1);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeCommunityItem item) {
        helper.setText(R.id.textName, item.getNickname());
        helper.setText(R.id.textMark, item.getMarks());

        helper.setText(R.id.textDesc, item.getBrief());
        helper.setText(R.id.textCate, item.getName());
        helper.setText(R.id.textViews, item.getHitcount() + "人浏览");
        helper.setText(R.id.textReply, item.getCommentcount() + "人回复");

        // Rows are recycled, so both branches set background, padding and crown visibility;
        // otherwise a paid member's ring could stay on a later row.
        ImageView headImage = ((ImageView) helper.getView(R.id.imageHead));
        if (item.getIspurchase() == 1) {
            headImage.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
            headImage.setPadding(off, off, off, off);
            helper.getView(R.id.crownImage).setVisibility(View.VISIBLE);
        } else {
            headImage.setBackground(null);
            headImage.setPadding(0, 0, 0, 0);
            helper.getView(R.id.crownImage).setVisibility(View.INVISIBLE);
        }

        ImageLoadGlide.loadCircleImage2(URLDecoder.decode(item.getLogo()), ((ImageView) helper.getView(R.id.imageHead)));
        ImageLoadGlide.loadCircleImage2(URLDecoder.decode(item.getIcon()), ((ImageView) helper.getView(R.id.imgCate)));

        UserUseMsg userUseMsg = item.getUserUseMsg();
        if (userUseMsg != null){
            TextView textName = helper.getView(R.id.textName);
            if (StringUtils.isEmpty(userUseMsg.getRgb())){
                textName.setTextColor(context.getResources().getColor(R.color.grey_6c6c6c));
            }else {
                // The rgb string must hold at least three comma-separated integers such as
                // "255,128,0"; otherwise parseInt or the array index throws during binding.
                String[] split = userUseMsg.getRgb().split(",");
                textName.setTextColor(Color.rgb(Integer.parseInt(split[0]),Integer.parseInt(split[1]),Integer.parseInt(split[2])));
            }
            TextView medalText = helper.getView(R.id.medalText);
            if (StringUtils.isEmpty(userUseMsg.getDownColourPic())){
                medalText.setVisibility(View.GONE);
            }else {
                medalText.setVisibility(View.VISIBLE);
                medalText.setText(userUseMsg.getLevelname());
                ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(userUseMsg.getDownColourPic()),medalText);
            }
        }else {
            ((TextView) helper.getView(R.id.textName)).setTextColor(context.getResources().getColor(R.color.grey_6c6c6c));
            helper.getView(R.id.medalText).setVisibility(View.GONE);
        }

        // Only the first talk in the list is shown, with its title, its "r,g,b" colour and its id
        // stored as the tag for the click handler.
        if (item.getTalk() == null || item.getTalk().isEmpty()) {
            helper.getView(R.id.talkTitleText).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.talkTitleText).setVisibility(View.VISIBLE);
            helper.setText(R.id.talkTitleText, item.getTalk().get(0).getTitle());
            String[] split = item.getTalk().get(0).getColor().split(",");
            int color = Color.rgb(Integer.parseInt(split[0]),Integer.parseInt(split[1]),Integer.parseInt(split[2]));
            ((TextView) helper.getView(R.id.talkTitleText)).setTextColor(color);
            helper.getView(R.id.talkTitleText).setTag(item.getTalk().get(0).getId());
            helper.getView(R.id.talkTitleText).setOnClickListener(onClickListener);
        }
        if (item.getIsvideo() == 0) {
            helper.getView(R.id.videoRel).setVisibility(View.GONE);
            // Up to three media URLs are shown in slots image1 to image3. With 5 URLs, count is
            // capped at 3. With 2, slots 1 and 2 are filled and image3 is made INVISIBLE, so it
            // keeps its space in the row.
            if (item.getMedia().size() != 0) {//肯定有图片
                ImageView image = null;//显示图片的视图
                helper.getView(R.id.imageLinear).setVisibility(View.VISIBLE);
                int count = 0;
                count = item.getMedia().size();
                if (count > 3) {
                    count = 3;
                }
                for (int i = 0; i < count; i++) {
                    switch (i) {
                        case 0:
                            helper.getView(R.id.image1).setVisibility(View.VISIBLE);
                            image = ((ImageView) helper.getView(R.id.image1));
                            break;
                        case 1:
                            helper.getView(R.id.image2).setVisibility(View.VISIBLE);
                            image = ((ImageView) helper.getView(R.id.image2));
                            break;
                        case 2:
                            helper.getView(R.id.image3).setVisibility(View.VISIBLE);
                            image = ((ImageView) helper.getView(R.id.image3));
                            break;
                    }
                    // The placeholder drawable is loaded first, then the real image for the same
                    // view.
                    ImageLoadGlide.loadImageDrawableCircle(R.drawable.bg_image_place, image);
                    ImageLoadGlide.loadImageRadius(URLDecoder.decode(item.getMedia().get(i)), image);
                }
                if (count == 1) {//单图
                    helper.getView(R.id.image2).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.image3).setVisibility(View.INVISIBLE);
                }
                if (count == 2) {
                    helper.getView(R.id.image3).setVisibility(View.INVISIBLE);
                }
            } else {
                helper.getView(R.id.imageLinear).setVisibility(View.GONE);
            }
        } else if (item.getIsvideo() == 1) {
            helper.getView(R.id.imageLinear).setVisibility(View.GONE);
            helper.getView(R.id.videoRel).setVisibility(View.VISIBLE);
            // Landscape or square covers fill the width, and the height keeps the aspect ratio of
            // the screen width minus 60dp. For example, on a 1080px-wide screen at density 3, a
            // 1280x720 video gets (1080-180)*720/1280 = 506px. The float cast keeps the ratio from
            // collapsing to 0 under integer division.
            if (item.getWidth() >= item.getHeight()) {//横屏视频或者正方形
                helper.getView(R.id.videoImage).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                helper.getView(R.id.videoImage).getLayoutParams().height = (int) ((JUtils.getScreenWidth() - JUtils.dip2px(60)) * ((float) item.getHeight() / item.getWidth()));
            } else {
                // Portrait covers get a fixed 275dp height, and the width is scaled by
                // width/height. For example, at density 3 a 720x1280 video gets 825px tall and
                // 0.5625*825 = 464px wide.
                helper.getView(R.id.videoImage).getLayoutParams().width = (int) (((float) item.getWidth() / item.getHeight()) * JUtils.dip2px(275));
                helper.getView(R.id.videoImage).getLayoutParams().height = JUtils.dip2px(275);
            }
            ((ImageView) helper.getView(R.id.videoImage)).setAdjustViewBounds(true);
            if (item.getVideo() != null) {
                ImageLoadGlide.loadImageRadiusVideoImage(URLDecoder.decode(item.getVideo().getVideoimg()), (ImageView) helper.getView(R.id.videoImage));
            }
        }

        // The click handler reads these tags: the author's user id on relLeft and the item id on
        // circleDetailRel.
        helper.getView(R.id.relLeft).setTag(item.getUserid());
        helper.getView(R.id.relLeft).setOnClickListener(onClickListener);
        helper.getView(R.id.circleDetailRel).setTag(item.getId());
        helper.getView(R.id.circleDetailRel).setOnClickListener(onClickListener);

        // This only ever turns the control image visible; its initial visibility for non-creators
        // comes from the layout.
        if (isCreator) {
            if (helper.getView(R.id.showControlImage).getVisibility() == View.GONE) {
                helper.getView(R.id.showControlImage).setVisibility(View.VISIBLE);
            }
        }
        helper.getView(R.id.showControlImage).setTag(item.getId());
        // The item id goes in the default tag and the adapter position under id_temp. Both are
        // read back when the control image is tapped.
        helper.getView(R.id.showControlImage).setTag(R.id.id_temp,helper.getAdapterPosition());
        helper.getView(R.id.showControlImage).setOnClickListener(onClickListener);

        // Reports each bound position to the fragment's callback as rows are bound.
        callBack.setPosition(helper.getAdapterPosition());
    }

    /**
     * A flag of 0 replaces all items and redraws everything. Any other value appends and signals
     * only the new range. For example, with 10 items and 5 new ones, the inserted range starts at
     * 10 with a count of 5.
     */
    public void reloadListView(int flag, ArrayList<HomeCommunityItem> data) {
        int start = 0;
        if (flag == 0) {
            list.clear();
        } else {
            start = list.size();
        }
        list.addAll(data);
        if (flag == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * One listener serves every tagged view in every row, switching on the view id and taking the
     * target from the view's tag.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.circleDetailRel:
                    appContext.startActivity(TopicDetailActivity.class, context, new String[]{view.getTag().toString()});
                    MobclickAgent.onEvent(context, "talkDetailTopicPress");
                    break;
                case R.id.relLeft:
                    // Opening another user's page needs a signed-in user; otherwise the login
                    // screen is shown instead.
                    if (appContext.isLogin()) {
                        appContext.startActivity(OtherPersonPageActivity2.class, context, new String[]{view.getTag().toString()});
                    } else {
                        appContext.goToLogin(context);
                    }
                    break;
                case R.id.showControlImage:
                    int x = 0;
                    int y = 0;

                    // These casts depend on the layout nesting: six parents up must be a ViewPager
                    // and two up a RelativeLayout, or a ClassCastException is thrown. Their two Y
                    // offsets are added to give the vertical position sent in the event.
                    x = (int)((ViewPager) (view.getParent().getParent().getParent().getParent().getParent().getParent())).getY();
                    y = (int)((RelativeLayout) (view.getParent().getParent())).getY();
                    MessageEvent messageEvent = new MessageEvent(210, null, type);
                    messageEvent.setFlag(view.getTag().toString());
                    // The position was stored as an Integer, so it is turned into a string and
                    // parsed back.
                    messageEvent.setPosition(Integer.parseInt(view.getTag(R.id.id_temp).toString()));
                    messageEvent.setX(0);
                    messageEvent.setY(x+y);
                    EventBus.getDefault().post(messageEvent);
                    break;
                case R.id.talkTitleText:
                    appContext.startActivity(TalkDetailActivity.class, context, new String[]{view.getTag().toString()});
                    break;
            }
        }
    };
}
