/*
 * Binds a mixed feed of community posts and advertisement rows into a list, using the multi-item
 * adapter's view-type mapping to choose each row's layout. Each constructor registers post layouts
 * through initAdapter and records its screen in typeFrom; the third constructor also registers ad
 * layouts. convert dispatches on the holder's view type: post rows go through showItemContent plus
 * image or video sizing, and ad rows attach prebuilt ad views, request new ones, or register feed
 * ads for interaction. Click listeners read ids and flags that binding stored as view tags, then
 * open screens, post EventBus MessageEvents, or update counts both on screen and in the list that
 * was handed to super.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.homecommunity.Talk;
import com.ld.life.bean.homecommunity.UserUseMsg;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.imageLoad.inter.LoadCompleteInter;
import com.ld.life.common.picturePreview.PicturePreviewActivity;
import com.ld.life.common.picturePreview.been.PicturePreviewData;
import com.ld.life.common.share.Share;
import com.ld.life.control.ad.AdListControl;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 帖子列表的adapter
 *
 */
public class TopicCommonRecycleListAdapter2 extends BaseMultiItemQuickAdapter<HomeCommunityItem, BaseViewHolder> {
    /**
     * The list handed to super; reloadListView and removeListAd mutate it in place, click handlers
     * index it by position, and the count helpers search it by post id.
     */
    private ArrayList<HomeCommunityItem> list;
    /**
     * Used for resources, activity starts and ad requests; the self-run ad click and the GroMore
     * request both treat it as an Activity, and the GroMore request is only made when it is one.
     */
    private Context context;
    private AppContext appContext;
    /**
     * When non-null, it receives the adapter position of every row at the end of convert, whatever
     * the row's type.
     */
    private AdapterInter callBack;
    /**
     * One dip in pixels, used as avatar padding for purchasing users so the yellow circle
     * background shows as a thin ring around the image.
     */
    private int off;
    /**
     * Set by showDeleteImage and read only in the typeFrom 1 branch, where it shows or hides each
     * row's selection image.
     */
    private boolean isShowDelete = false;
    /**
     * Untyped list of selected post ids, set only by the second constructor; selectAll,
     * selectAllNo and the itemDeleteImage click all need it to be non-null.
     */
    private ArrayList selectList;
    /**
     * Only read in the typeFrom 2 branch, where it allows the per-row control image to be shown.
     */
    private boolean isTalkCreator = false;
    /**
     * Passed as the third argument of the MessageEvent with code 210 that the control-image click
     * posts.
     */
    private int type = 0;
    /**
     * Picks the per-screen branch of showItemContent: 0 from the first constructor, 1 from the
     * selection constructor, 2 from the constructor that also takes isTalkCreator and type.
     */
    private int typeFrom = 0;

    /**
     * Plain feed variant: registers only the post layouts, and follow buttons and author areas are
     * live.
     */
    public TopicCommonRecycleListAdapter2(Context c, AppContext appContext, ArrayList<HomeCommunityItem> list, AdapterInter callBack) {
        super(list);
        this.list = list;
        context = c;
        this.appContext = appContext;
        this.callBack = callBack;
        off = JUtils.dip2px(1);
        typeFrom = 0;
        initAdapter();
    }

    /**
     * Selection variant: rows show the hit count and a selection image whose state is kept in the
     * caller's selectList.
     */
    public TopicCommonRecycleListAdapter2(Context c, AppContext appContext, ArrayList<HomeCommunityItem> list, AdapterInter callBack, ArrayList selectList) {
        super(list);
        this.list = list;
        context = c;
        this.appContext = appContext;
        this.callBack = callBack;
        off = JUtils.dip2px(1);
        this.selectList = selectList;
        typeFrom = 1;
        initAdapter();
    }

    /**
     * Talk variant: adds follow, collect and creator controls to post rows and also registers the
     * ad row layouts, so only this constructor can show ad items.
     */
    public TopicCommonRecycleListAdapter2(Context c, AppContext appContext, ArrayList<HomeCommunityItem> list, boolean isTalkCreator, int type, AdapterInter callBack) {
        super(list);
        this.list = list;
        context = c;
        this.appContext = appContext;
        this.callBack = callBack;
        off = JUtils.dip2px(1);
        this.isTalkCreator = isTalkCreator;
        this.type = type;
        typeFrom = 2;
        initAdapter();
        // Types 8 and 20 share one layout but bind differently: 8 inserts a prebuilt express view,
        // while 20 asks MiddleListAdLoadHelper to load into the container. Types 9 to 13 are feed
        // ads read from getAd(), and 14 is a self-run ad built from the item's own fields.
        addItemType(8, R.layout.ad_gdt_topic_list);
        addItemType(20, R.layout.ad_gdt_topic_list);
        addItemType(9, R.layout.ad_csj_pic_small_list);
        addItemType(10, R.layout.ad_csj_pic_large_list);
        addItemType(11, R.layout.ad_csj_pic_group_list);
        addItemType(12, R.layout.ad_csj_video_list);
        addItemType(13, R.layout.ad_csj_no_pic_no_video);
        addItemType(14, R.layout.ad_ziying_pic_large_list);
    }

    /**
     * Post layouts: type 0 binds text only, -1 sizes one image to its own aspect ratio, -2 to -9
     * fill a square grid through showImage, and 4 shows a sized video cover.
     */
    private void initAdapter() {
        addItemType(0, R.layout.topic_list_special_item_type0);
        addItemType(-1, R.layout.topic_list_special_item_type1);
        addItemType(-2, R.layout.topic_list_special_item_type2);
        addItemType(-3, R.layout.topic_list_special_item_type3);
        addItemType(-4, R.layout.topic_list_special_item_type4);
        addItemType(-5, R.layout.topic_list_special_item_type5);
        addItemType(-6, R.layout.topic_list_special_item_type6);
        addItemType(-7, R.layout.topic_list_special_item_type7);
        addItemType(-8, R.layout.topic_list_special_item_type8);
        addItemType(-9, R.layout.topic_list_special_item_type9);
        addItemType(4, R.layout.topic_list_special_item_video);
    }

    /** 隐藏/显示广告的占位模拟底 */
    private void setAdTopicSimulatedBottomVisibility(BaseViewHolder holder, int visibility) {
        // Exceptions are swallowed so a layout that lacks this view id leaves binding unaffected;
        // only the type 20 branch calls it.
        try {
            View v = holder.getView(R.id.ad_topic_simulated_bottom);
            if (v != null) {
                v.setVisibility(visibility);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks for the row to be rebound later. The position is captured now, and a negative value
     * means the holder is no longer attached to an item, so nothing is scheduled.
     * MiddleListAdLoadHelper decides the timing from retryCount, and the runnable calls
     * notifyItemChanged, which runs convert again for that row.
     */
    private void retryAdBind(final BaseViewHolder holder, final View adContainer, int retryCount) {
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            return;
        }
        MiddleListAdLoadHelper.scheduleListRowUiRetry(adContainer, retryCount, new Runnable() {
            @Override
            public void run() {
                // Checked again when the runnable runs, because items may have been removed while
                // the retry was waiting.
                if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                    notifyItemChanged(adapterPosition);
                }
            }
        });
    }

    /**
     * Binds one row according to its view type. Post types first fill the shared header and footer
     * through showItemContent and then size their media. Ad types attach or register the ad for
     * that item. Every type ends by reporting the position to callBack.
     */
    @Override
    public void convert(final BaseViewHolder mHolder, final HomeCommunityItem data) {
        switch (mHolder.getItemViewType()) {
            case 0: {
                showItemContent(mHolder, data);
                break;
            }
            case -1: {
                showItemContent(mHolder, data);
                // Only an item with exactly one media URL is sized here; with any other count the
                // image slot keeps its layout defaults. The pixel size is parsed from the decoded
                // URL itself.
                if (data.getRmedia().size() == 1) {
                    String urlDecoder = StringUtils.getURLDecoder(data.getRmedia().get(0));
                    String[] size = StringUtils.getImageWidthAndHeight(urlDecoder);
                    int w = StringUtils.getIntFromString(size[0]);
                    int h = StringUtils.getIntFromString(size[1]);
                    ImageView imageView = (ImageView) mHolder.getView(R.id.image0);

                    int realWidth = 0;
                    int realHeight = 0;
                    // Wide images get 75% of the screen width, for example 810 px on a 1080 px
                    // screen, and a height derived from the ratio. Square and tall images get a
                    // fixed 230dp height and a derived width, so w equal to h takes the second
                    // branch.
                    if (w > h) {
                        realWidth = (int) Math.ceil(0.75f * JUtils.getScreenWidth());
                        realHeight = StringUtils.getHeightFromWidth(realWidth, w, h);
                        imageView.getLayoutParams().width = realWidth;
                        imageView.getLayoutParams().height = realHeight;
                    } else {
                        realHeight = JUtils.dip2px(230);
                        realWidth = StringUtils.getWidthFromHeight(realHeight, w, h);
                        imageView.getLayoutParams().width = realWidth;
                        imageView.getLayoutParams().height = realHeight;
                    }

                    // Loads the 640x960 variant with corner radius 5, overridden to exactly the
                    // box computed above so the decoded bitmap matches the view size.
                    GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(this.getBigPic(data.getRmedia().get(0))), imageView, 5, realWidth, realHeight);

                    // picScaleClick reads these tags: id_temp is the index within rmedia, always 0
                    // here, and id_temp1 is the adapter position at bind time.
                    imageView.setTag(R.id.id_temp, 0);
                    imageView.setTag(R.id.id_temp1, mHolder.getAdapterPosition());
                    imageView.setOnClickListener(picScaleClick);
                }
                break;
            }
            case -2: {
                showItemContent(mHolder, data);
                showImage(mHolder, data);
                break;
            }
            case -3: {
                showItemContent(mHolder, data);
                showImage(mHolder, data);
                break;
            }
            case -4: {
                showItemContent(mHolder, data);
                showImage(mHolder, data);
                break;
            }
            case -5: {
                showItemContent(mHolder, data);
                showImage(mHolder, data);
                break;
            }
            case -6: {
                showItemContent(mHolder, data);
                showImage(mHolder, data);
                break;
            }
            case -7: {
                showItemContent(mHolder, data);
                showImage(mHolder, data);
                break;
            }
            case -8: {
                showItemContent(mHolder, data);
                showImage(mHolder, data);
                break;
            }
            case -9: {
                showItemContent(mHolder, data);
                showImage(mHolder, data);
                break;
            }
            case 4: {
                showItemContent(mHolder, data);
                // Landscape or square video takes 75% of the screen width. Portrait video gets a
                // fixed 275dp height and width = height × width/height; for example, at density 3
                // a 720×1280 video gets 825 px height and about 464 px width. Because height
                // exceeds width in that branch, the division never has a zero denominator.
                if (data.getWidth() >= data.getHeight()) {
                    int width = (int) Math.ceil(0.75f * JUtils.getScreenWidth());
                    int height = StringUtils.getHeightFromWidth(width, data.getWidth(), data.getHeight());

                    mHolder.getView(R.id.videoImage).getLayoutParams().width = width;
                    mHolder.getView(R.id.videoImage).getLayoutParams().height = height;
                } else {
                    mHolder.getView(R.id.videoImage).getLayoutParams().width = (int) (JUtils.dip2px(275) * ((float) data.getWidth() / (float) data.getHeight()));
                    mHolder.getView(R.id.videoImage).getLayoutParams().height = JUtils.dip2px(275);
                }
                // The cover is loaded only when a video object exists; without one, the sized view
                // keeps whatever image it had.
                if (data.getVideo() != null)
                    ImageLoadGlide.loadImageRadiusVideoImage(URLDecoder.decode(data.getVideo().getVideoimg()), (ImageView) mHolder.getView(R.id.videoImage));
                break;
            }
            case 8: {
                // The container takes the ad's stored size before the post below runs, so the row
                // reserves space while the view is attached.
                final LinearLayout adLinear = (LinearLayout) mHolder.getView(R.id.adLinear);
                adLinear.getLayoutParams().width = data.getGdtWidth();
                adLinear.getLayoutParams().height = data.getGdtHeight();
                // Queued on the current thread's looper, so the ad view is attached after this
                // binding pass returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled holder may still contain the express view of an earlier item.
                        if (adLinear.getChildCount() > 0) {
                            adLinear.removeAllViews();
                        }
                        // The view cached on the item is reused. Otherwise one is taken from
                        // AdListControl for this appId and posId and stored on the item, so
                        // rebinding the same item does not take another view from the pool.
                        NativeExpressADView view = data.getGdtAd();
                        if (view == null) {
                            view = AdListControl.getInstance(context).takeGdtAdItem(data.getAppId(), data.getPosId());
                            data.setGdtAd(view);
                        }
                        // No ad is available yet: the row collapses to zero height, the item's
                        // retry counter grows by one, and a rebind is scheduled with that count.
                        if (view == null) {
                            adLinear.getLayoutParams().height = 0;
                            int retryCount = data.getGdtRetryCount() + 1;
                            data.setGdtRetryCount(retryCount);
                            retryAdBind(mHolder, adLinear, retryCount);
                        } else {
                            // Success resets the counter so a later failure on this item starts
                            // retrying from 1 again.
                            data.setGdtRetryCount(0);
                            adLinear.getLayoutParams().height = data.getGdtHeight();

                            adLinear.setVisibility(View.VISIBLE);
                            // An Android view can have only one parent, and addView throws if the
                            // express view is still attached to the row that showed it before.
                            if (view.getParent() instanceof ViewGroup) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                            adLinear.addView(view);
                            view.render();
                            // Tags the rendered view with the ad slot position and the adapter
                            // position at bind time.
                            view.setTag(R.id.id_temp, data.getAdPosition());
                            view.setTag(R.id.id_temp1, mHolder.getAdapterPosition());
                        }
                    }
                });
                break;
            }
            case 20: {
                // A non-empty container means this holder already loaded its ad, so the background
                // and the simulated bottom are simply shown. An empty one is reset to wrap/match
                // sizing and a new request is made.
                final LinearLayout adLinear = (LinearLayout) mHolder.getView(R.id.adLinear);
                final View bgLinear = mHolder.getView(R.id.bgLinear);
                if (adLinear.getChildCount() > 0) {
                    bgLinear.setVisibility(View.VISIBLE);
                    setAdTopicSimulatedBottomVisibility(mHolder, View.VISIBLE);
                } else {
                    bgLinear.setVisibility(View.GONE);
                    setAdTopicSimulatedBottomVisibility(mHolder, View.GONE);
                    // 先恢复占位尺寸，再请求广告
                    ViewGroup.LayoutParams lp = adLinear.getLayoutParams();
                    if (lp != null) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        adLinear.setLayoutParams(lp);
                    }
                    adLinear.setVisibility(View.VISIBLE);
                    // Position within the data list, with header views excluded.
                    int position = mHolder.getAdapterPosition() - getHeaderLayoutCount();
                    // With a non-Activity context no request and no retry happen, and the row
                    // stays an empty visible container.
                    if (context instanceof Activity) {
                        // The counter is raised before every request, so the first request passes
                        // 1.
                        int retryCount = data.getGdtRetryCount() + 1;
                        data.setGdtRetryCount(retryCount);
                        MiddleListAdLoadHelper.requestGroMoreListAd((Activity) context, appContext,
                                mHolder.itemView,
                                adLinear, data.getAdPosition(), position, retryCount,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // The count is read when this runnable runs, not at
                                        // request time, so it reflects any increments made since.
                                        retryAdBind(mHolder, adLinear, data.getGdtRetryCount());
                                    }
                                });
                    }
                }

                break;
            }
            case 9: {
                // Small-picture feed ad: uses the first entry of the ad's image list, which must
                // exist.
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getAd().getImageList().get(0).getImageUrl()), (ImageView) mHolder.getView(R.id.iv_listitem_image));
                bindData(mHolder.getView(R.id.rootLinear), mHolder, data.getAd());
                break;
            }
            case 10: {
                // Large-picture feed ad: width is the screen minus 40dp, for example 1080 − 120 =
                // 960 px at density 3, and the height comes from the first image's own width and
                // height.
                int realWidthLarge = JUtils.getScreenWidth() - JUtils.dip2px(40);
                TTFeedAd ttFeedAd = data.getAd();
                mHolder.getView(R.id.iv_listitem_image).getLayoutParams().width = realWidthLarge;
                TTImage ttImageLarge = ttFeedAd.getImageList().get(0);
                mHolder.getView(R.id.iv_listitem_image).getLayoutParams().height = StringUtils.getHeightFromWidth(realWidthLarge, ttImageLarge.getWidth(), ttImageLarge.getHeight());
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getAd().getImageList().get(0).getImageUrl()), (ImageView) mHolder.getView(R.id.iv_listitem_image));

                bindData(mHolder.getView(R.id.rootLinear), mHolder, data.getAd());
                break;
            }
            case 11: {
                // Group-picture feed ad: reads image entries 0, 1 and 2, so the ad must carry at
                // least three images.
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getAd().getImageList().get(0).getImageUrl()), (ImageView) mHolder.getView(R.id.iv_listitem_image1));
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getAd().getImageList().get(1).getImageUrl()), (ImageView) mHolder.getView(R.id.iv_listitem_image2));
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getAd().getImageList().get(2).getImageUrl()), (ImageView) mHolder.getView(R.id.iv_listitem_image3));

                bindData(mHolder.getView(R.id.rootLinear), mHolder, data.getAd());
                break;
            }
            case 12: {
                TTFeedAd ttFeedAdVideo = data.getAd();
                View videoView = ttFeedAdVideo.getAdView();
                // The ad's video view is moved in only while it has no parent. Its frame is the
                // screen width minus 40dp, with the height derived at rate 0.6. If the view is
                // still attached elsewhere, this row's frame keeps its earlier contents.
                if (videoView != null && videoView.getParent() == null) {
                    int realWidthV = JUtils.getScreenWidth() - JUtils.dip2px(40);
                    mHolder.getView(R.id.iv_listitem_video).getLayoutParams().width = realWidthV;
                    mHolder.getView(R.id.iv_listitem_video).getLayoutParams().height = StringUtils.getHeightFromRate(realWidthV, 0.6);
                    ((FrameLayout) mHolder.getView(R.id.iv_listitem_video)).removeAllViews();
                    ((FrameLayout) mHolder.getView(R.id.iv_listitem_video)).addView(videoView);
                }
                bindData(mHolder.getView(R.id.rootLinear), mHolder, data.getAd());
                break;
            }
            case 13: {
                bindData(mHolder.getView(R.id.rootLinear), mHolder, data.getAd());
                break;
            }
            case 14: {
                // Self-run ad: title and body text come from the item's own fields, not from an
                // SDK object.
                mHolder.setText(R.id.titleText, data.getZiyingText());
                mHolder.setText(R.id.contentText, data.getZiyingText1());
                // INVISIBLE rather than GONE, so the header keeps the same layout whether or not a
                // flag is shown.
                if (StringUtils.isEmpty(data.getZiyingBiaoShi())) {
                    mHolder.getView(R.id.adFlagText).setVisibility(View.INVISIBLE);
                } else {
                    mHolder.getView(R.id.adFlagText).setVisibility(View.VISIBLE);
                    mHolder.setText(R.id.adFlagText, data.getZiyingBiaoShi());
                }
                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(data.getZiyingIconUrl()), (ImageView) mHolder.getView(R.id.headImage));

                ImageView imageView = (ImageView) mHolder.getView(R.id.contentImage);
                int width = JUtils.getScreenWidth() - JUtils.dip2px(40);
                imageView.getLayoutParams().width = width;
                imageView.getLayoutParams().height = StringUtils.getHeightFromWidth(width, data.getZiyingWidth(), data.getZiyingHeight());
                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getZiyingPicUrl()), imageView);

                LinearLayout rootLinear = (LinearLayout) mHolder.getView(R.id.rootLinear);
                // The click reads these tags: the plain tag holds the jump type, which is parsed
                // to an int, and id_temp, id_temp1 and id_temp2 hold the text, URL and jump id.
                // All four are passed to jumpTypeCommon, with context cast to Activity.
                rootLinear.setTag(data.getZiyingIsweb());
                rootLinear.setTag(R.id.id_temp, data.getZiyingText());
                rootLinear.setTag(R.id.id_temp1, data.getZiyingItemUrl());
                rootLinear.setTag(R.id.id_temp2, data.getZiyingJumpID());
                rootLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.jumpTypeCommon((Activity) context, StringUtils.getIntFromString(v.getTag().toString()), v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp1).toString(), v.getTag(R.id.id_temp2).toString(), "");
                        MobclickAgent.onEvent(context, "adMiddlePress", "广告展示-自营-列表模板-广告点击");
                    }
                });
                // The impression event fires on every bind, so scrolling the row back into view
                // records it again.
                MobclickAgent.onEvent(context, "adMiddle", "广告展示-自营-列表模板");
                break;
            }
        }
        // Runs after every view type, including types with no case in the switch.
        if (callBack != null) {
            callBack.setPosition(mHolder.getAdapterPosition());
        }
    }

    /**
     * Fills the grid in rmedia order, mapping index i to view image0 through image8. Each cell is
     * a square one third of (screen − 70dp); for example, a 1080 px screen at density 3 gives
     * (1080 − 210) / 3 = 290 px.
     */
    public void showImage(final BaseViewHolder mHolder, HomeCommunityItem data) {
        for (int i = 0; i < data.getRmedia().size(); i++) {
            ImageView imageView = null;
            switch (i) {
                case 0: {
                    imageView = (ImageView) mHolder.getView(R.id.image0);
                    break;
                }
                case 1: {
                    imageView = (ImageView) mHolder.getView(R.id.image1);
                    break;
                }
                case 2: {
                    imageView = (ImageView) mHolder.getView(R.id.image2);
                    break;
                }
                case 3: {
                    imageView = (ImageView) mHolder.getView(R.id.image3);
                    break;
                }
                case 4: {
                    imageView = (ImageView) mHolder.getView(R.id.image4);
                    break;
                }
                case 5: {
                    imageView = (ImageView) mHolder.getView(R.id.image5);
                    break;
                }
                case 6: {
                    imageView = (ImageView) mHolder.getView(R.id.image6);
                    break;
                }
                case 7: {
                    imageView = (ImageView) mHolder.getView(R.id.image7);
                    break;
                }
                case 8: {
                    imageView = (ImageView) mHolder.getView(R.id.image8);
                    break;
                }
            }
            // Index 9 and beyond have no view, so the loop stops there and at most nine images are
            // shown.
            if (imageView == null) {
                break;
            }
            int realWidth = (JUtils.getScreenWidth() - JUtils.dip2px(70)) / 3;
            imageView.getLayoutParams().width = realWidth;
            imageView.getLayoutParams().height = realWidth;

            GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(getBigPic(data.getRmedia().get(i))), imageView, 5, realWidth, realWidth);

            // Same tag pair as the single-image row: index within rmedia and the adapter position,
            // both read back by picScaleClick.
            imageView.setTag(R.id.id_temp, i);
            imageView.setTag(R.id.id_temp1, mHolder.getAdapterPosition());
            imageView.setOnClickListener(picScaleClick);
        }
    }

    /**
     * Opens the picture preview for a tapped grid or single image. The list index is the stored
     * adapter position minus the header count. If the URL encodes a size, the preview opens at
     * once; otherwise the original picture is loaded first to learn its size. Exceptions from the
     * preview are swallowed, so a failed tap does nothing.
     */
    public View.OnClickListener picScaleClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            int pos = (int) v.getTag(R.id.id_temp);
            // id_temp1 holds the adapter position set at bind time; subtracting headers turns it
            // into an index into list.
            int position = StringUtils.getIntFromString(v.getTag(R.id.id_temp1).toString()) - getHeaderLayoutCount();
            final List rmedia = list.get(position).getRmedia();
            final List thumRmedia = list.get(position).getRmedia();

            String[] size = StringUtils.getImageWidthAndHeight((String) rmedia.get(pos));
            // getImageWidthAndHeight gave no size, so it is measured from the loaded original
            // image in the callback below.
            if (size != null) {
                try {
                    showPicturePre(v, rmedia, thumRmedia, pos, StringUtils.getIntFromString(size[0]), StringUtils.getIntFromString(size[1]));
                } catch (Exception e) {
                }
            } else {
                final int finalPos = pos;
                // Loads the "!yt" original with a null target, only to receive its width and
                // height in the callback.
                GlideImageLoad.loadImageHasCallBack(getOriginPic((String) rmedia.get(pos)), null, new LoadCompleteInter() {
                    @Override
                    public void loadCompleteInter(String info, int w, int h) {
                        try {
                            showPicturePre(v, rmedia, thumRmedia, finalPos, w, h);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    };

    /**
     * Builds one preview entry per media URL, using the original as the full image and the 640x960
     * variant as the thumbnail, with a caption such as "2/5". Every entry carries the tapped
     * index, but only the tapped entry gets the end size w and h. Each visible on-screen image
     * then adds its size and global rect before the preview starts.
     */
    public void showPicturePre(final View v, List<String> rmedia, List<String> thumRmedia, int pos, int w, int h) {
        ArrayList<PicturePreviewData> list = new ArrayList<>();
        for (int i = 0; i < rmedia.size(); i++) {
            PicturePreviewData data = new PicturePreviewData();
            data.setType(0);
            data.setImageUrl(getOriginPic(rmedia.get(i)));
            data.setImageThumbUrl(getBigPic(rmedia.get(i)));
            data.setDesc((i + 1) + "/" + rmedia.size());
            data.setInitPosition(pos);
            if (i == pos) {
                data.setEndWidth(w);
                data.setEndHeight(h);
            }
            list.add(data);
        }

        int len1 = 0;
        int len2 = 0;
        // The tapped image sits in a row LinearLayout whose parent holds rows picLinear0,
        // picLinear1 and picLinear2.
        LinearLayout picRootLinear = (LinearLayout) (v.getParent().getParent());
        // Row cells map to list indexes by offset: row 0 uses k, row 1 uses k + len1, row 2 uses k
        // + len1 + len2. For five images laid out 3 + 2, row 0 counts len1 = 3, so the second cell
        // of row 1 maps to index 4.
        for (int j = 0; j < picRootLinear.getChildCount(); j++) {
            if (picRootLinear.getChildAt(j).getId() == R.id.picLinear0) {
                LinearLayout ll = (LinearLayout) picRootLinear.getChildAt(j);
                for (int k = 0; k < ll.getChildCount(); k++) {
                    View child = ll.getChildAt(k);
                    if (child.getVisibility() == View.VISIBLE) {
                        // The visible counts of the first two rows are the offsets for the rows
                        // after them.
                        len1++;
                        PicturePreviewData data = list.get(k);
                        data.setWidth(child.getWidth());
                        data.setHeight(child.getHeight());

                        Rect location = new Rect();
                        child.getGlobalVisibleRect(location);
                        data.setRect(location);
                    }
                }
            }

            if (picRootLinear.getChildAt(j).getId() == R.id.picLinear1) {
                LinearLayout ll = (LinearLayout) picRootLinear.getChildAt(j);
                for (int k = 0; k < ll.getChildCount(); k++) {
                    View child = ll.getChildAt(k);
                    if (child.getVisibility() == View.VISIBLE) {
                        len2++;
                        PicturePreviewData data = list.get(k + len1);
                        data.setWidth(child.getWidth());
                        data.setHeight(child.getHeight());

                        Rect location = new Rect();
                        child.getGlobalVisibleRect(location);
                        data.setRect(location);
                    }
                }
            }

            if (picRootLinear.getChildAt(j).getId() == R.id.picLinear2) {
                LinearLayout ll = (LinearLayout) picRootLinear.getChildAt(j);
                for (int k = 0; k < ll.getChildCount(); k++) {
                    View child = ll.getChildAt(k);
                    if (child.getVisibility() == View.VISIBLE) {
                        PicturePreviewData data = list.get(k + len1 + len2);
                        data.setWidth(child.getWidth());
                        data.setHeight(child.getHeight());

                        Rect location = new Rect();
                        child.getGlobalVisibleRect(location);
                        data.setRect(location);
                    }
                }
            }
        }

        // The entries travel as one Gson JSON string, together with the argument 3.
        appContext.startActivity(PicturePreviewActivity.class, context, 3, new String[]{appContext.gson.toJson(list)});
    }

    /**
     * Fills the parts shared by every post type: author, marks and time, title and brief,
     * counters, avatar, medal, talk chips and like state. It then applies the typeFrom branch and
     * stores the tags that onClickListener reads. Every visibility and color is set explicitly
     * because holders are recycled between items.
     */
    public void showItemContent(BaseViewHolder mHolder, final HomeCommunityItem data) {
        mHolder.setText(R.id.textName, data.getNickname());
        TextView textMark = (TextView) mHolder.getView(R.id.textMark);
        // Marks and time are separated by four spaces; a nonzero master id replaces this text
        // further down.
        textMark.setText(data.getMarks() + "    " + data.getTime());

        TextView titleText = (TextView) mHolder.getView(R.id.titleText);
        // Title and brief are hidden entirely when empty, so a text-only post collapses around the
        // missing line.
        if (StringUtils.isEmpty(data.getTitle())) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(data.getTitle());
        }

        TextView textDesc = (TextView) mHolder.getView(R.id.textDesc);
        if (StringUtils.isEmpty(data.getBrief())) {
            textDesc.setVisibility(View.GONE);
        } else {
            textDesc.setVisibility(View.VISIBLE);
            textDesc.setText(data.getBrief());
        }

        // Zero shows the action word instead of 0; deleteZanImage and deleteCollectImage restore
        // the word when a count drops to zero.
        mHolder.setText(R.id.shareText, data.getSharecount() == 0 ? "分享" : "" + data.getSharecount());
        mHolder.setText(R.id.evaText, data.getCommentcount() == 0 ? "评论" : "" + data.getCommentcount());

        ImageView imageView = (ImageView) mHolder.getView(R.id.imageHead);
        // Purchasing users get a yellow circle behind the avatar, made visible as a ring by the
        // 1dp padding, plus the crown. Other users get both reset because a recycled row may carry
        // them.
        if (data.getIspurchase() == 1) {
            imageView.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
            imageView.setPadding(off, off, off, off);
            mHolder.getView(R.id.crownImage).setVisibility(View.VISIBLE);

        } else {
            imageView.setBackground(null);
            imageView.setPadding(0, 0, 0, 0);
            mHolder.getView(R.id.crownImage).setVisibility(View.INVISIBLE);
        }
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), imageView);

        UserUseMsg userUseMsg = data.getUserUseMsg();
        if (userUseMsg != null) {
            TextView nameText = (TextView) mHolder.getView(R.id.textName);
            // The color is an "r,g,b" string such as "255,102,0", split on commas and parsed into
            // Color.rgb.
            if (!StringUtils.isEmpty(userUseMsg.getRgb())) {
                String rgb[] = userUseMsg.getRgb().split(",");
                nameText.setTextColor(Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
            }

            TextView medalText = (TextView) mHolder.getView(R.id.medalText);
            // The medal appears only when a background picture URL exists; the level name is drawn
            // over that picture.
            if (StringUtils.isEmpty(userUseMsg.getDownColourPic())) {
                medalText.setVisibility(View.GONE);
            } else {
                medalText.setVisibility(View.VISIBLE);
                medalText.setText(userUseMsg.getLevelname());
                ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(userUseMsg.getDownColourPic()), medalText);
            }
        } else {
            ((TextView) mHolder.getView(R.id.textName)).setTextColor(context.getResources().getColor(R.color.black_333333));
            mHolder.getView(R.id.medalText).setVisibility(View.GONE);
        }


        ImageView vImage = (ImageView) mHolder.getView(R.id.vImage);
        // A nonzero master id shows the badge and overwrites the marks-and-time text with the
        // master text.
        if (data.getMasterid() == 0) {
            vImage.setVisibility(View.GONE);
        } else {
            vImage.setVisibility(View.VISIBLE);
            textMark.setText(data.getMaster());
        }

        FlexboxLayout flexboxLayout = (FlexboxLayout) mHolder.getView(R.id.talkFlowGroup);
        if (data.getTalk() == null || data.getTalk().size() == 0) {
            flexboxLayout.setVisibility(View.GONE);
        } else {
            flexboxLayout.setVisibility(View.VISIBLE);
            // Earlier chips are removed before rebuilding. Each talk becomes a TextView tagged
            // with its id and opened by clickTalkListener, and every chip's color is parsed from
            // the first talk's color string.
            flexboxLayout.removeAllViews();
            for (Talk talk : data.getTalk()) {
                TextView textView = new TextView(context);
                textView.setPadding(0, 0, 20, 0);
                flexboxLayout.addView(textView);
                textView.setText(talk.getTitle());
                String[] color = data.getTalk().get(0).getColor().split(",");
                textView.setTextColor(Color.rgb(Integer.parseInt(color[0]), Integer.parseInt(color[1]), Integer.parseInt(color[2])));
                textView.setTag(talk.getId());
                textView.setOnClickListener(clickTalkListener);
            }
        }

        TextView zanText = (TextView) mHolder.getView(R.id.zanText);
        zanText.setText(data.getGoodcount() == 0 ? "赞" : "" + data.getGoodcount());
        // The like icon reflects getIsgood; addZanImage and deleteZanImage later switch it without
        // a rebind.
        if (data.getIsgood() == 1) {
            zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_zan_y, 0, 0, 0);
            zanText.setCompoundDrawablePadding(JUtils.dip2px(5));
        } else {
            zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_zan_n, 0, 0, 0);
            zanText.setCompoundDrawablePadding(JUtils.dip2px(5));
        }

        ImageView showControlImage = (ImageView) mHolder.getView(R.id.showControlImage);
        TextView attentionText = (TextView) mHolder.getView(R.id.attentionText);
        ImageView imageDelete = (ImageView) mHolder.getView(R.id.itemDeleteImage);
        TextView collectText = (TextView) mHolder.getView(R.id.collectText);
        LinearLayout collectLinear = (LinearLayout) mHolder.getView(R.id.collectLinear);

        // Per-screen controls, selected by which constructor built the adapter.
        switch (typeFrom) {
            case 0: {
                collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.looked, 0, 0, 0);
                collectText.setCompoundDrawablePadding(JUtils.dip2px(5));

                attentionText.setVisibility(View.VISIBLE);
                // Not followed shows a pink "+关注" button tagged with the user id and adapter
                // position. Followed shows the filled white-text style.
                if (data.getIsfollowed() == 0) {
                    attentionText.setText("+关注");
                    attentionText.setTextColor(context.getResources().getColor(R.color.text_pink));
                    attentionText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_solid_white_border_pink));
                    attentionText.setPadding(JUtils.dip2px(12), JUtils.dip2px(4), JUtils.dip2px(12), JUtils.dip2px(4));
                    attentionText.setTag(data.getUserid());
                    attentionText.setTag(R.id.temp_position, mHolder.getAdapterPosition());
                    attentionText.setOnClickListener(onClickListener);
                } else {
                    attentionText.setText("已关注");
                    attentionText.setTextColor(context.getResources().getColor(R.color.white));
                    attentionText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_solid_pink_border_pink2));
                    attentionText.setPadding(JUtils.dip2px(12), JUtils.dip2px(4), JUtils.dip2px(12), JUtils.dip2px(4));
                }

                // Only non-anonymous authors get a clickable avatar area leading to their profile.
                if (data.getIsanonymous() != 1) {
                    mHolder.getView(R.id.relLeft).setTag(data.getUserid());
                    mHolder.getView(R.id.relLeft).setOnClickListener(onClickListener);
                }
                break;
            }
            case 1: {
                collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.looked, 0, 0, 0);
                collectText.setCompoundDrawablePadding(JUtils.dip2px(5));
                // The selection screen shows the hit count in place of a collect count.
                collectText.setText("" + data.getHitcount());

                if (isShowDelete) {
                    imageDelete.setVisibility(View.VISIBLE);
                } else {
                    imageDelete.setVisibility(View.GONE);
                }
                // The selection image's state comes from whether the post id is in selectList; its
                // click toggles the image and the list together.
                if (selectList != null) {
                    if (selectList.contains(data.getId())) {
                        imageDelete.setImageDrawable(context.getResources().getDrawable(R.drawable.user_select));
                    } else {
                        imageDelete.setImageDrawable(context.getResources().getDrawable(R.drawable.user_select_no));
                    }
                }

                imageDelete.setTag(data.getId());
                imageDelete.setOnClickListener(onClickListener);
                break;
            }
            case 2: {
                attentionText.setVisibility(View.VISIBLE);
                if (data.getIsfollowed() == 0) {
                    attentionText.setText("+关注");
                    attentionText.setTextColor(context.getResources().getColor(R.color.text_pink));
                    attentionText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_solid_white_border_pink));
                    attentionText.setPadding(JUtils.dip2px(12), JUtils.dip2px(4), JUtils.dip2px(12), JUtils.dip2px(4));
                    attentionText.setTag(data.getUserid());
                    attentionText.setTag(R.id.temp_position, mHolder.getAdapterPosition());
                    attentionText.setOnClickListener(onClickListener);
                } else {
                    attentionText.setText("已关注");
                    attentionText.setTextColor(context.getResources().getColor(R.color.white));
                    attentionText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_solid_pink_border_pink2));
                    attentionText.setPadding(JUtils.dip2px(12), JUtils.dip2px(4), JUtils.dip2px(12), JUtils.dip2px(4));
                }

                // Anonymous posts hide the follow button even though the code above just set it
                // up.
                if (data.getIsanonymous() == 1) {
                    attentionText.setVisibility(View.GONE);
                }

                // Shown only to the creator, and only when the image is currently GONE; the tags
                // carry the post id and adapter position for the 210 event.
                if (isTalkCreator && showControlImage.getVisibility() == View.GONE) {
                    showControlImage.setVisibility(View.VISIBLE);
                    showControlImage.setTag(data.getId());
                    showControlImage.setTag(R.id.id_temp, mHolder.getAdapterPosition());
                    showControlImage.setOnClickListener(onClickListener);
                }

                collectText.setText(data.getCollectcount() == 0 ? "收藏" : "" + data.getCollectcount());
                if (data.getIscollect() == 1) {
                    collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_collect_y, 0, 0, 0);
                    collectText.setCompoundDrawablePadding(JUtils.dip2px(5));
                } else {
                    collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_collect_n, 0, 0, 0);
                    collectText.setCompoundDrawablePadding(JUtils.dip2px(5));
                }

                if (data.getIsanonymous() != 1) {
                    mHolder.getView(R.id.relLeft).setTag(data.getUserid());
                    mHolder.getView(R.id.relLeft).setOnClickListener(onClickListener);
                }
                // Collect tags: post id, current collect flag (0 or 1), and the context string,
                // empty when null.
                mHolder.getView(R.id.collectLinear).setTag(data.getId());
                mHolder.getView(R.id.collectLinear).setTag(R.id.id_temp, data.getIscollect());
                mHolder.getView(R.id.collectLinear).setTag(R.id.id_temp1, StringUtils.isEmpty(data.getContext()) ? "" : data.getContext());
                mHolder.getView(R.id.collectLinear).setOnClickListener(onClickListener);
                break;
            }
        }

        // Bound on every screen: detail and comment carry the post id and context, share carries
        // the whole item, and like carries the id, the like flag and the context.
        mHolder.getView(R.id.circleDetailRel).setTag(data.getId());
        mHolder.getView(R.id.circleDetailRel).setTag(R.id.id_temp, StringUtils.isEmpty(data.getContext()) ? "" : data.getContext());
        mHolder.getView(R.id.circleDetailRel).setOnClickListener(onClickListener);
        mHolder.getView(R.id.shareLinear).setTag(data);
        mHolder.getView(R.id.shareLinear).setOnClickListener(onClickListener);
        mHolder.getView(R.id.evaLinear).setTag(data.getId());
        mHolder.getView(R.id.evaLinear).setTag(R.id.id_temp, StringUtils.isEmpty(data.getContext()) ? "" : data.getContext());
        mHolder.getView(R.id.evaLinear).setOnClickListener(onClickListener);
        mHolder.getView(R.id.zanLinear).setTag(data.getId());
        mHolder.getView(R.id.zanLinear).setTag(R.id.id_temp, data.getIsgood());
        mHolder.getView(R.id.zanLinear).setTag(R.id.id_temp1, StringUtils.isEmpty(data.getContext()) ? "" : data.getContext());
        mHolder.getView(R.id.zanLinear).setOnClickListener(onClickListener);
    }

    /**
     * One listener serves every tagged control bound in showItemContent and switches on the
     * clicked view's id, so each case depends on the tags set for that id at bind time.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.circleDetailRel: {
                    // The second argument picks the detail screen's mode: "0" from the row body
                    // here, "1" from the comment button.
                    appContext.startActivity(TopicDetailActivity.class, context, new String[]{v.getTag().toString(), "0", v.getTag(R.id.id_temp).toString()});
                    break;
                }
                case R.id.shareLinear: {
                    share((HomeCommunityItem) v.getTag(), v);
                    break;
                }
                case R.id.evaLinear: {
                    appContext.startActivity(TopicDetailActivity.class, context, new String[]{v.getTag().toString(), "1", v.getTag(R.id.id_temp).toString()});
                    MobclickAgent.onEvent(context, "topicPress", "评论按钮点击");
                    break;
                }
                case R.id.zanLinear: {
                    // An id_temp of "0" means not liked. Event 414 with kind 2 carries the post
                    // id, "1" to like or "0" to unlike, and the context. The UI is updated at
                    // once, and the helper flips id_temp so the next tap takes the other branch.
                    if (v.getTag(R.id.id_temp).toString().equals("0")) {
                        MessageEvent evaEvent = new MessageEvent(414, "", 2);
                        evaEvent.setFlag(v.getTag().toString());
                        evaEvent.setFlag1("1");
                        evaEvent.setFlag2(v.getTag(R.id.id_temp1).toString());
                        EventBus.getDefault().post(evaEvent);

                        addZanImage((LinearLayout) v, v.getTag().toString());
                    } else {
                        MessageEvent evaEvent = new MessageEvent(414, "", 2);
                        evaEvent.setFlag(v.getTag().toString());
                        evaEvent.setFlag1("0");
                        evaEvent.setFlag2(v.getTag(R.id.id_temp1).toString());
                        EventBus.getDefault().post(evaEvent);

                        deleteZanImage((LinearLayout) v, v.getTag().toString());
                    }

                    break;
                }
                case R.id.collectLinear: {
                    // Collect uses kind 3 and the reverse flag encoding: flag1 is "0" when adding
                    // a collect and "1" when removing it. The helper again flips id_temp for the
                    // next tap.
                    if (v.getTag(R.id.id_temp).toString().equals("0")) {
                        MessageEvent evaEvent = new MessageEvent(414, "", 3);
                        evaEvent.setFlag(v.getTag().toString());
                        evaEvent.setFlag1("0");
                        evaEvent.setFlag2(v.getTag(R.id.id_temp1).toString());
                        EventBus.getDefault().post(evaEvent);

                        addCollectImage((LinearLayout) v, v.getTag().toString());
                    } else {
                        MessageEvent evaEvent = new MessageEvent(414, "", 3);
                        evaEvent.setFlag(v.getTag().toString());
                        evaEvent.setFlag1("1");
                        evaEvent.setFlag2(v.getTag(R.id.id_temp1).toString());
                        EventBus.getDefault().post(evaEvent);

                        deleteCollectImage((LinearLayout) v, v.getTag().toString());
                    }

                    break;
                }
                case R.id.talkTitleText: {
                    appContext.startActivity(TalkDetailActivity.class, context, new String[]{v.getTag().toString()});
                    break;
                }
                case R.id.showControlImage: {
                    // The vertical offset is the ViewPager's y, seven parents above the image,
                    // plus the y of the row view two parents up. The casts hold only for that
                    // exact view nesting. Event 210 carries the post id, the adapter position and
                    // this offset, with x fixed at 0.
                    int offH = (int) ((ViewPager) v.getParent().getParent().getParent().getParent().getParent().getParent().getParent()).getY();
                    int offItem = (int) ((LinearLayout) (v.getParent().getParent())).getY();
                    MessageEvent osCallBack = new MessageEvent(210, null, type);
                    osCallBack.setFlag(v.getTag().toString());
                    osCallBack.setPosition(Integer.parseInt(v.getTag(R.id.id_temp).toString()));
                    osCallBack.setX(0);
                    osCallBack.setY(offH + offItem);
                    EventBus.getDefault().post(osCallBack);
                    break;
                }
                case R.id.attentionText: {
                    // The item, the button's look and the network request are all changed at once;
                    // the request's response is ignored, so the row stays marked followed whatever
                    // the server answers.
                    HomeCommunityItem item = list.get(Integer.parseInt(v.getTag(R.id.temp_position).toString()));
                    item.setIsfollowed(1);
                    TextView attentionText = (TextView) v;
                    attentionText.setText("已关注");
                    attentionText.setTextColor(context.getResources().getColor(R.color.white));
                    v.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_solid_pink_border_pink2));
                    v.setPadding(JUtils.dip2px(12), JUtils.dip2px(4), JUtils.dip2px(12), JUtils.dip2px(4));
                    loadNetAttentionUser(v.getTag().toString());
                    break;
                }
                case R.id.itemDeleteImage: {
                    ImageView imageView = (ImageView) v;
                    // Selection state is read from the drawable: drawables loaded from the same
                    // resource share a ConstantState, so matching the unselected resource's state
                    // means the image is currently unselected.
                    Drawable.ConstantState constantState = imageView.getDrawable().getConstantState();
                    Drawable.ConstantState unselectedState = context.getResources().getDrawable(R.drawable.user_select_no).getConstantState();
                    if (constantState == unselectedState) {
                        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.user_select));
                        selectList.add(v.getTag());
                    } else {
                        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.user_select_no));
                        selectList.remove(v.getTag());
                    }
                    break;
                }
                case R.id.relLeft: {
                    // Viewing another user's page requires login; otherwise the login screen opens
                    // instead.
                    if (appContext.isLogin()) {
                        appContext.startActivity(OtherPersonPageActivity2.class, context, new String[]{v.getTag().toString()});
                    } else {
                        appContext.goToLogin(context);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Opens the talk whose id was stored as the chip's tag in showItemContent.
     */
    private View.OnClickListener clickTalkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            appContext.startActivity(TalkDetailActivity.class, context, new String[]{v.getTag().toString()});
        }
    };

    /**
     * Fills the shared feed-ad title, description and icon, then registers the whole row as the
     * click target with no creative views. Registration is queued on the looper, and clicks and
     * impressions are logged as analytics events.
     */
    private void bindData(final View convertView, BaseViewHolder holder, final TTFeedAd ad) {
        holder.setText(R.id.tv_listitem_ad_title, ad.getTitle());
        holder.setText(R.id.tv_listitem_ad_desc, ad.getDescription());
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(ad.getIcon().getImageUrl()), (ImageView) holder.getView(R.id.iv_listitem_icon));

        //可以被点击的view, 也可以把convertView放进去意味item可被点击
        List<View> clickViews = new ArrayList<>();
        // Registering the row's root makes a tap anywhere on the ad row count as an ad click.
        clickViews.add(convertView);
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViews = new ArrayList<>();

        // Deferred until after binding returns, in the same way as the type 8 express view.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ad.registerViewForInteraction((ViewGroup) convertView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        MobclickAgent.onEvent(context, "adMiddlePress", "广告展示-穿山甲-列表模板-广告点击");
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {

                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        MobclickAgent.onEvent(context, "adMiddle", "广告展示-穿山甲-列表模板");
                    }
                });
            }
        });
    }

    /**
     * 分享操作
     *
     * @param item
     */
    public void share(HomeCommunityItem item, View bgLinear) {
        // The picture is the first media image, or the avatar when there is none. The text is the
        // title, then the brief, then a fixed prefix plus name. Without a mini-program URL a
        // normal share is set up, with flag 1 for non-video and 2 for video; otherwise a
        // mini-program share is configured.
        try {
            String imageUrl = "";
            if (item.getRmedia().size() > 0) {//没有图片时使用头像
                imageUrl = StringUtils.getURLDecoder(item.getRmedia().get(0));
            } else {
                imageUrl = StringUtils.getURLDecoder(item.getLogo());
            }
            String content = "怀孕管家-" + item.getName();
            if (!StringUtils.isEmpty(item.getTitle())) {
                content = item.getTitle();
            } else if (!StringUtils.isEmpty(item.getBrief())) {
                content = item.getBrief();
            }

            if (StringUtils.isEmpty(item.getXcx_shareurl())) {
                Share.getInstance().setAllData(context, appContext, content, "来自 " + item.getNickname() + " 的帖子", StringUtils.getURLDecoder(item.getShareurl()), imageUrl, item.getId() + "");
                if (item.getIsvideo() == 0)
                    Share.getInstance().setShareFlag(1);
                else
                    Share.getInstance().setShareFlag(2);
            } else {
                Share.getInstance().setWxMin(context, appContext, item.getName(), content, StringUtils.getURLDecoder(item.getShareurl()), imageUrl, StringUtils.getURLDecoder(item.getXcx_shareurl()), "YOUR_MINI_PROGRAM_ID");
                Share.getInstance().setId(item.getId() + "");
            }

        } catch (Exception e) {
            // Any failure while reading the item falls back to the default share content, so the
            // popup still opens.
            Share.getInstance().setDefaultData(context, appContext);
        }
        // Runs on both paths: the report option is enabled and the popup is anchored to the tapped
        // view.
        Share.getInstance().setVisibilityJubao();
        Share.getInstance().getPopupWindow(bgLinear);
    }

    /**
     * 点击评论之后的评论数量+1
     *
     * @param imageLin
     */
    public void addEvaImage(LinearLayout imageLin, String id) {
        // Raises the number parsed from the visible text by one, then raises the count of the
        // first item whose id string matches, so the next bind shows the same value.
        TextView evaText = (TextView) imageLin.findViewById(R.id.evaText);
        evaText.setText("" + (StringUtils.getIntFromString(evaText.getText().toString()) + 1));
        for (HomeCommunityItem item : list) {
            if (id.equals(item.getId() + "")) {
                item.setCommentcount(item.getCommentcount() + 1);
                break;
            }
        }
    }

    /**
     * 删除评论
     *
     * @param imageLin
     * @param id
     */
    public void deleteEvaImage(LinearLayout imageLin, String id) {
        // Both the visible number and the stored count stop at 0. The text shows "0" rather than
        // restoring the comment word.
        TextView evaText = (TextView) imageLin.findViewById(R.id.evaText);
        if (StringUtils.getIntFromString(evaText.getText().toString()) > 0) {
            evaText.setText("" + (StringUtils.getIntFromString(evaText.getText().toString()) - 1));
        } else {
            evaText.setText("0");
        }

        for (HomeCommunityItem item : list) {
            if (id.equals(item.getId() + "")) {
                item.setCommentcount(item.getCommentcount() > 0 ? item.getCommentcount() - 1 : 0);
                break;
            }
        }
    }

    /**
     * 点击赞之后的赞数量+1
     *
     * @param imageLin
     */
    public void addZanImage(LinearLayout imageLin, String id) {
        // Setting id_temp to 1 makes the next tap on this view unlike. Text such as "12" becomes
        // "13", and the matching item is marked liked with its count raised.
        imageLin.setTag(R.id.id_temp, 1);
        TextView evaText = (TextView) imageLin.findViewById(R.id.zanText);
        evaText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_zan_y, 0, 0, 0);
        evaText.setCompoundDrawablePadding(JUtils.dip2px(5));
        evaText.setText("" + (StringUtils.getIntFromString(evaText.getText().toString()) + 1));
        for (HomeCommunityItem item : list) {
            if (id.equals(item.getId() + "")) {
                item.setIsgood(1);
                item.setGoodcount(item.getGoodcount() + 1);
                break;
            }
        }
    }

    /**
     * 删除赞
     *
     * @param imageLin
     * @param id
     */
    public void deleteZanImage(LinearLayout imageLin, String id) {
        imageLin.setTag(R.id.id_temp, 0);
        TextView evaText = (TextView) imageLin.findViewById(R.id.zanText);
        evaText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_zan_n, 0, 0, 0);
        evaText.setCompoundDrawablePadding(JUtils.dip2px(5));

        // Counts above 1 drop by one. At 1 or below the label returns to the word, matching how
        // showItemContent renders zero; for example "1" becomes "赞".
        if (StringUtils.getIntFromString(evaText.getText().toString()) > 1) {
            evaText.setText("" + (StringUtils.getIntFromString(evaText.getText().toString()) - 1));
        } else {
            evaText.setText("赞");
        }

        for (HomeCommunityItem item : list) {
            if (id.equals(item.getId() + "")) {
                item.setIsgood(0);
                item.setGoodcount(item.getGoodcount() > 0 ? item.getGoodcount() - 1 : 0);
                break;
            }
        }
    }

    /**
     * 点击收藏之后的收藏数量+1
     *
     * @param imageLin
     */
    public void addCollectImage(LinearLayout imageLin, String id) {
        // Same pattern as addZanImage for collects: the tag flips to 1, the icon switches, the
        // text grows by one, and the matching item is updated.
        imageLin.setTag(R.id.id_temp, 1);
        TextView evaText = (TextView) imageLin.findViewById(R.id.collectText);
        evaText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_collect_y, 0, 0, 0);
        evaText.setCompoundDrawablePadding(JUtils.dip2px(5));
        evaText.setText("" + (StringUtils.getIntFromString(evaText.getText().toString()) + 1));
        for (HomeCommunityItem item : list) {
            if (id.equals(item.getId() + "")) {
                item.setIscollect(1);
                item.setCollectcount(item.getCollectcount() + 1);
                break;
            }
        }
    }

    /**
     * 取消收藏
     *
     * @param imageLin
     * @param id
     */
    public void deleteCollectImage(LinearLayout imageLin, String id) {
        imageLin.setTag(R.id.id_temp, 0);
        TextView evaText = (TextView) imageLin.findViewById(R.id.collectText);
        evaText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_collect_n, 0, 0, 0);
        evaText.setCompoundDrawablePadding(JUtils.dip2px(5));

        // Mirrors deleteZanImage: above 1 decrements, otherwise the word "收藏" returns, and the
        // stored count never drops below 0.
        if (StringUtils.getIntFromString(evaText.getText().toString()) > 1) {
            evaText.setText("" + (StringUtils.getIntFromString(evaText.getText().toString()) - 1));
        } else {
            evaText.setText("收藏");
        }

        for (HomeCommunityItem item : list) {
            if (id.equals(item.getId() + "")) {
                item.setIscollect(0);
                item.setCollectcount(item.getCollectcount() > 0 ? item.getCollectcount() - 1 : 0);
                break;
            }
        }
    }

    /**
     * Page 0 replaces the contents and redraws everything, even when newList is empty. Later pages
     * append and notify only the new range, starting after the current items plus headers; for
     * example, with 20 items and 1 header, 10 new items are inserted at 21. A null newList leaves
     * everything unchanged.
     */
    public void reloadListView(int currentPage, ArrayList<HomeCommunityItem> newList) {
        if (newList != null) {
            int positionStart = 0;

            if (currentPage == 0) {
                list.clear();
            } else {
                positionStart = list.size() + getHeaderLayoutCount();
            }
            list.addAll(newList);

            if (currentPage == 0) {
                notifyDataSetChanged();
            } else {
                if (newList.size() > 0)
                    notifyItemRangeInserted(positionStart, newList.size());
            }
        }
    }

    /**
     * 显示删除的复选框
     */
    public void showDeleteImage(boolean isShow) {
        // A full refresh is needed because every bound row must show or hide its selection image.
        isShowDelete = isShow;
        notifyDataSetChanged();
    }

    /**
     * 选择全部
     */
    public void selectAll() {
        // Every item id in list is selected, ads included. The full refresh then redraws each
        // selection image from the new contents.
        selectList.clear();
        for (HomeCommunityItem item : list) {
            selectList.add(item.getId());
        }
        notifyDataSetChanged();
    }

    /**
     * 全部取消选择
     */
    public void selectAllNo() {
        selectList.clear();
        notifyDataSetChanged();
    }

    /**
     * 网络加载 关注用户
     *
     * @param id
     */
    public void loadNetAttentionUser(String id) {
        // The follow request uses the token, the target user id, the device id and a sign; it is
        // sent with no body and every callback is empty.
        String url = URLManager.getInstance().getURLAttentionUser(AppContext.TOKEN, id, DeviceManager.getInstance().getMID(), URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getBimtapData(Bitmap bimtap) {

            }

            @Override
            public void getStringData(String date) {
            }

            @Override
            public void errorMsg(String date) {
            }
        });
    }


    /**
     * 删除某一个广告
     *
     * @param position
     */
    public void removeListAd(int position) {
        // The same value is used as a list index and as an adapter position. The full refresh
        // after 800 ms rebinds the remaining rows so positions stored in their tags match again.
        list.remove(position);
        notifyItemRemoved(position);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 800);
    }

    /**
     * Everything from the first "!" is replaced with "!640x960", so "a.jpg!200x200" becomes
     * "a.jpg!640x960". A URL without "!" makes substring throw, and the catch returns the decoded
     * URL unchanged.
     */
    public String getBigPic(String url) {
        try {
            return StringUtils.getURLDecoder(url.substring(0, url.indexOf("!")) + "!640x960");
        } catch (Exception e) {
            return StringUtils.getURLDecoder(url);
        }
    }

    /**
     * Same rewrite as getBigPic with the "!yt" suffix; a URL without "!" is returned decoded but
     * otherwise unchanged.
     */
    public String getOriginPic(String url) {
        try {
            return StringUtils.getURLDecoder(url.substring(0, url.indexOf("!")) + "!yt");
        } catch (Exception e) {
            return StringUtils.getURLDecoder(url);
        }
    }

}
