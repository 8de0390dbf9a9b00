/*
 * Binds a mixed feed of community posts and inserted ad rows to a RecyclerView through
 * BaseMultiItemQuickAdapter. addItemView maps each item type to a layout, and convert switches on
 * the view type to fill a post row (through showItemContent and showImage) or one of several ad
 * formats. Clicks on post controls go to shared listeners that read ids, flags and positions
 * stored as view tags at bind time, so the tag keys set in showItemContent must match what
 * onClickListener reads. The like, collect and comment helpers update both the visible label and
 * the matching HomeCommunityItem in the held list, while reloadListView and removeListAd change
 * that list and notify the adapter.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import com.ld.life.bean.circle.topicAttention.ListCmmdUser;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.homecommunity.Talk;
import com.ld.life.bean.homecommunity.TalkWonderful;
import com.ld.life.bean.homecommunity.UserUseMsg;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.imageLoad.inter.LoadCompleteInter;
import com.ld.life.common.picturePreview.PicturePreviewActivity;
import com.ld.life.common.picturePreview.been.PicturePreviewData;
import com.ld.life.common.share.Share;
import com.ld.life.control.ad.AdListControl;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import com.ld.life.ui.circle.TalkSelectActivity;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.circle.recomAttUser.RecomAttUserActivity;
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
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class TopicCommonRecycleListAdapter extends BaseMultiItemQuickAdapter<HomeCommunityItem, BaseViewHolder>  {
	/**
	 * The same list object is passed to super and kept here; picScaleClick, the counter helpers,
	 * reloadListView and removeListAd all index or mutate it by list index, which is the adapter
	 * position minus getHeaderLayoutCount().
	 */
	private ArrayList<HomeCommunityItem> list;
	private Context context;
	private AdapterInter callBack;
	private AppContext appContext;
	private String flagPress = "";//控制每个页面的统计点击
	/**
	 * One dp in pixels, computed once in the constructors and used as the padding that makes the
	 * yellow ring show around a purchaser's avatar in showItemContent.
	 */
	private int off;
	private int adapterType = 0;//0：默认   1：隐藏关注按钮
	/*统一自营广告轮播*/
	private int adTurnPosition = 0;
	/**
	 * When true, convert gives the row at list index 0 a bottom-rounded white background and every
	 * other row the plain 10dp rounded one; it is only a flag and takes effect at the next bind.
	 */
	private boolean firstItemBg; //第一个控件背景为白色圆角
	/**
	 * 构造器
	 * 
	 * @param context
	 * @param list
	 * @param callBack
	 */
	public TopicCommonRecycleListAdapter(Context context,AppContext appContext,
										 ArrayList<HomeCommunityItem> list,AdapterInter callBack,
										 String flagPress) {
		// This constructor leaves adapterType at 0, so the attention button stays visible unless
		// the post is anonymous; addItemView must run before any bind so every item type has a
		// layout.
		super(list);
		this.list = list;
		this.context = context;
		this.appContext = appContext;
		this.callBack = callBack;
		this.flagPress = flagPress;
		this.off = JUtils.dip2px(1);
		addItemView();
	}

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param list
	 * @param callBack
	 */
	public TopicCommonRecycleListAdapter(Context context, AppContext appContext,
										 ArrayList<HomeCommunityItem> list, AdapterInter callBack, String flagPress,int adapterType) {
		// Same setup as the other constructor, but stores adapterType; passing 1 makes
		// showItemContent hide the attention button on every post row.
		super(list);
		this.list = list;
		this.context = context;
		this.appContext = appContext;
		this.callBack = callBack;
		this.flagPress = flagPress;
		this.off = JUtils.dip2px(1);
		this.adapterType = adapterType;
		addItemView();
	}
	
	/**
	 * Only sets the flag; rows already on screen keep their background until they are bound again,
	 * for example after notifyDataSetChanged.
	 */
	public void setOnlyFirstItemBottomBg (boolean isBg){
		firstItemBg=isBg;
	}

	/** 设置广告底部 ad_topic_simulated_bottom 的可见性（布局中存在时） */
	private void setAdTopicSimulatedBottomVisibility(BaseViewHolder helper, int visibility) {
		// Ad layouts that lack ad_topic_simulated_bottom make the lookup fail or return null; both
		// outcomes are absorbed, so callers can invoke this for any ad row type.
		try {
			View bottom = helper.getView(R.id.ad_topic_simulated_bottom);
			if (bottom != null) {
				bottom.setVisibility(visibility);
			}
		} catch (Exception ignored) {
		}
	}
	
	/**
	 * Keys are item view types: 0 is text only, -1 to -9 are posts with that many pictures, 4 is
	 * video, and 8 to 17 plus 20 are ad, topic-pick and recommended-user rows. Types 8 and 20
	 * share one layout, as do 14 and 17.
	 */
	private void addItemView(){
		addItemType(0, R.layout.topic_list_item_type0);//正常文本展示
		addItemType(-1, R.layout.topic_list_item_type1);//1，一张图片
		addItemType(-2, R.layout.topic_list_item_type2);//2，两张图片
		addItemType(-3, R.layout.topic_list_item_type3);//3，三张图片
		addItemType(-4, R.layout.topic_list_item_type4);//4，四张图片
		addItemType(-5, R.layout.topic_list_item_type5);//5，五张图片
		addItemType(-6, R.layout.topic_list_item_type6);//6，六张图片
		addItemType(-7, R.layout.topic_list_item_type7);//7，七张图片
		addItemType(-8, R.layout.topic_list_item_type8);//8，八张图片
		addItemType(-9, R.layout.topic_list_item_type9);//9，九张图片
		addItemType(4, R.layout.topic_list_item_video);//4，视频
		addItemType(8, R.layout.ad_gdt_topic_list);//8，广点通
		addItemType(20, R.layout.ad_gdt_topic_list);//20 GroMore中插信息流（复用 adLinear）
		addItemType(9, R.layout.ad_csj_pic_small_list);//9，穿山甲小图
		addItemType(10, R.layout.ad_csj_pic_large_list);//10，穿山甲大图
		addItemType(11, R.layout.ad_csj_pic_group_list);//11，穿山甲组图
		addItemType(12, R.layout.ad_csj_video_list);//12，穿山甲视频
		addItemType(13, R.layout.ad_csj_no_pic_no_video);//13，穿山甲无图无视频
		addItemType(14, R.layout.ad_ziying_pic_large_list);//14，自营大图
		addItemType(15, R.layout.topic_list_item_type_wonderful_talk);//15，话题精选
		addItemType(16, R.layout.topic_list_recommend_user);//16，推荐关注
		addItemType(17, R.layout.ad_ziying_pic_large_list);//17，统一自营
	}

	/**
	 * 延迟重试广告绑定，刷新该条目
	 */
	private void retryAdBind(final BaseViewHolder helper, View adContainer, int retryCount) {
		// The position is captured now; -1 (no position, for example a row already removed) skips
		// the retry entirely.
		final int pos = helper.getAdapterPosition();
		if (pos < 0) {
			return;
		}
		MiddleListAdLoadHelper.scheduleListRowUiRetry(adContainer, retryCount, new Runnable() {
			@Override
			public void run() {
				// Checked again inside the delayed task because the list can shrink before it
				// runs; notifyItemChanged makes convert bind the same row again, which retries the
				// ad lookup.
				if (pos >= 0 && pos < getItemCount()) {
					TopicCommonRecycleListAdapter.this.notifyItemChanged(pos);
				}
			}
		});
	}

	/**
	 * Sets the optional first-row background, then dispatches on the view type; every branch reads
	 * its own views, so a layout change must keep the ids used in that branch. After the switch
	 * the current adapter position is reported to callBack, if one was given.
	 */
	@Override
	public void convert(final BaseViewHolder helper, HomeCommunityItem item) {
		//第一个条目背景
		try{
			if(firstItemBg){
				// Adapter position includes header rows, so headers are subtracted to get the list
				// index; layouts without a LinearLayout bgLinear throw here and the catch leaves
				// them untouched.
				int position = helper.getAdapterPosition() - getHeaderLayoutCount();//当前position
				final LinearLayout bgLinear = (LinearLayout) helper.getView(R.id.bgLinear);
				if(firstItemBg&&position==0){
					bgLinear.setBackground(context.getResources().getDrawable(R.drawable.selector_radius_10_white_bottom_left_and_right));
				}else{
					bgLinear.setBackground(context.getResources().getDrawable(R.drawable.selector_radius_10dp));
				}
			}
		}catch (Exception e){}
		switch (helper.getItemViewType()) {
			case 0://文字类型
				showItemContent(helper, item);
				break;

			case -1://一张图片
				showItemContent(helper, item);
				// Only exactly one media entry is laid out; with any other count this branch shows
				// the text part only.
				if (item.getRmedia().size() == 1) {
					String imgGs = StringUtils.getURLDecoder(item.getRmedia().get(0));
					String[] img = StringUtils.getImageWidthAndHeight(imgGs);
					int width = StringUtils.getIntFromString(img[0]);
					int height = StringUtils.getIntFromString(img[1]);

					ImageView image = helper.getView(R.id.image0);
					// Landscape means strictly wider than tall, so a square image falls into the
					// tall branch with a fixed 230dp height. For example, on a 1080px screen a
					// landscape image gets ceil(1080 × 0.75) = 810px width, and its height comes
					// from getHeightFromWidth with the parsed size.
					if (width > height) {//横版
						int maxWidth = (int) Math.ceil(JUtils.getScreenWidth() * 0.75f);
						int maxHeight = StringUtils.getHeightFromWidth(maxWidth, width, height);
						image.getLayoutParams().width = maxWidth;
						image.getLayoutParams().height = maxHeight;
					} else {
						/*高版*/
						int maxHeight = JUtils.dip2px(230);
						int maxWidth = StringUtils.getWidthFromHeight(maxHeight, width, height);
						image.getLayoutParams().width = maxWidth;
						image.getLayoutParams().height = maxHeight;
					}

					GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(getBigPic(item.getRmedia().get(0))),
							image, 5, image.getLayoutParams().width, image.getLayoutParams().height);
					// Tags read back by picScaleClick: id_temp is the picture index within the
					// post, id_temp1 the adapter position, which still includes headers.
					image.setTag(R.id.id_temp, 0);//设置第几个图片
					image.setTag(R.id.id_temp1, helper.getAdapterPosition());//位置
					image.setOnClickListener(picScaleClick);
				}
				break;

			case -2://2，两张图片
				showItemContent(helper, item);
				showImage(helper, item);
				break;

			case -3://3，三张图片
				showItemContent(helper, item);
				showImage(helper, item);
				break;

			case -4://4，四张图片
				showItemContent(helper, item);
				showImage(helper, item);
				break;

			case -5://5，五张图片
				showItemContent(helper, item);
				showImage(helper, item);
				break;

			case -6://6，六张图片
				showItemContent(helper, item);
				showImage(helper, item);
				break;

			case -7://7，七张图片
				showItemContent(helper, item);
				showImage(helper, item);
				break;

			case -8://8，八张图片
				showItemContent(helper, item);
				showImage(helper, item);
				break;

			case -9://9，九张图片
				showItemContent(helper, item);
				showImage(helper, item);
				break;

			case 4://4，视频
				showItemContent(helper, item);
				// Unlike the single-image case, width equal to height counts as landscape here, so
				// a square video gets the 75% screen width.
				if (item.getWidth()>=item.getHeight()){
					//横板
					int maxWidth = (int) Math.ceil(JUtils.getScreenWidth() * 0.75f);
					int maxHeight = StringUtils.getHeightFromWidth(maxWidth,item.getWidth(), item.getHeight());
					helper.getView(R.id.videoImage).getLayoutParams().width = maxWidth;
					helper.getView(R.id.videoImage).getLayoutParams().height = maxHeight;
				}else{
					//竖版  给定高为275  宽为275/横板*视频宽
					helper.getView(R.id.videoImage).getLayoutParams().width =
							((int) (item.getWidth() / (float)item.getHeight() * JUtils.dip2px(275)));
					helper.getView(R.id.videoImage).getLayoutParams().height = JUtils.dip2px(275);
				}

				// Without video data the thumbnail keeps whatever the recycled ImageView last
				// showed; only its size was changed above.
				if (item.getVideo() != null) {
					ImageLoadGlide.loadImageRadiusVideoImage(URLDecoder.decode(item.getVideo().getVideoimg()),
							(ImageView) helper.getView(R.id.videoImage));
				}
				break;

			case 8:
				final LinearLayout gdtLinear = (LinearLayout) helper.getView(R.id.adLinear);
				final View gdtBgLinear = helper.getView(R.id.bgLinear);
				// Background and bottom strip start hidden so a recycled row does not show them
				// before an ad is attached.
				gdtBgLinear.setVisibility(View.GONE);
				setAdTopicSimulatedBottomVisibility(helper, View.GONE);
				gdtLinear.getLayoutParams().width = item.getGdtWidth();
				gdtLinear.getLayoutParams().height = item.getGdtHeight();
				// The attach is posted so it runs after the current bind pass on this thread's
				// looper; item and helper are read when the task runs.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						if (gdtLinear.getChildCount() > 0) {
							gdtLinear.removeAllViews();
						}
						NativeExpressADView ad = item.getGdtAd();
						// An ad cached on the item is reused on later binds; only the first bind
						// takes one from the AdListControl pool and stores it on the item.
						if (ad == null) {
							ad = AdListControl.getInstance(context).takeGdtAdItem(item.getAppId(), item.getPosId());
							item.setGdtAd(ad);
						}
						if (ad == null) {
							// With no ad the row collapses to zero height and the retry counter
							// grows by one per failed bind, which retryAdBind passes on to the
							// scheduler.
							gdtLinear.getLayoutParams().height = 0;
							gdtBgLinear.setVisibility(View.GONE);
							setAdTopicSimulatedBottomVisibility(helper, View.GONE);
							int retry = item.getGdtRetryCount() + 1;
							item.setGdtRetryCount(retry);
							retryAdBind(helper, gdtLinear, retry);
							return;
						}
						item.setGdtRetryCount(0);
						gdtLinear.getLayoutParams().height = item.getGdtHeight();
						gdtLinear.setVisibility(View.VISIBLE);
						gdtBgLinear.setVisibility(View.VISIBLE);
						setAdTopicSimulatedBottomVisibility(helper, View.VISIBLE);
						// A View can only have one parent and addView throws otherwise, so an ad
						// still attached to another recycled row is detached first.
						if (ad.getParent() instanceof ViewGroup) {
							ViewGroup viewGroup = (ViewGroup) ad.getParent();
							viewGroup.removeView(ad);
						}
						gdtLinear.addView(ad);
						ad.render();

						ad.setTag(R.id.id_temp, item.getAdPosition());//采用第几个广告
						// Tags record which ad slot this is and the list index (headers removed),
						// for code that later handles this ad view.
						ad.setTag(R.id.id_temp1, helper.getAdapterPosition() - getHeaderLayoutCount());//位置
					}
				});
				break;
			case 20: {
				final LinearLayout groMoreLinear = (LinearLayout) helper.getView(R.id.adLinear);
				final View groBgLinear = helper.getView(R.id.bgLinear);
				// If the container already holds children, an ad was attached on an earlier bind
				// and only the background and bottom strip are shown again; nothing is requested.
				if (groMoreLinear.getChildCount() > 0) {
					groBgLinear.setVisibility(View.VISIBLE);
					setAdTopicSimulatedBottomVisibility(helper, View.VISIBLE);
				} else {
					groBgLinear.setVisibility(View.GONE);
					setAdTopicSimulatedBottomVisibility(helper, View.GONE);
					// Sizes are reset to wrap/match so a row previously collapsed or sized for
					// another ad can grow to fit the new one.
					ViewGroup.LayoutParams lp = groMoreLinear.getLayoutParams();
					if (lp != null) {
						lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
						groMoreLinear.setLayoutParams(lp);
					}
					groMoreLinear.setVisibility(View.VISIBLE);
					int listPos = helper.getAdapterPosition() - getHeaderLayoutCount();
					// Loading needs an Activity; with any other Context the row stays empty and no
					// retry is scheduled. The retry counter is raised before each request and the
					// callback reads it back when asking retryAdBind for another attempt.
					if (context instanceof Activity) {
						int bindRetry = item.getGdtRetryCount() + 1;
						item.setGdtRetryCount(bindRetry);
						MiddleListAdLoadHelper.requestGroMoreListAd(
								(Activity) context,
								appContext,
								helper.itemView,
								groMoreLinear,
								item.getAdPosition(),
								listPos,
								bindRetry,
								new Runnable() {
									@Override
									public void run() {
										retryAdBind(helper, groMoreLinear, item.getGdtRetryCount());
									}
								});
					}
				}
				break;
			}
			case 9://穿山甲小图

				// Each TT feed branch hides the bottom strip first and shows it only once an ad is
				// bound, so a recycled row never keeps the previous state.
				setAdTopicSimulatedBottomVisibility(helper, View.GONE);
				if (item.getAd() != null&&item.getAd().getImageList() != null && !item.getAd().getImageList().isEmpty()) {
					String imgGs =  (item.getAd().getImageList().get(0)).getImageUrl();
					ImageLoadGlide.loadImage(StringUtils.getURLDecoder(imgGs),(ImageView) helper.getView(R.id.iv_listitem_image));
					bindData(helper.getView(R.id.rootLinear),helper,item.getAd());
					setAdTopicSimulatedBottomVisibility(helper, View.VISIBLE);
				}
				break;
			case 10://穿山甲大图

				setAdTopicSimulatedBottomVisibility(helper, View.GONE);
				if (item.getAd() != null&&item.getAd().getImageList() != null && !item.getAd().getImageList().isEmpty()) {
					// Large image spans the screen minus 40dp, and its height is derived from that
					// width and the first image's reported size.
					int maxWidth = JUtils.getScreenWidth() - JUtils.dip2px(40);
					helper.getView(R.id.iv_listitem_image).getLayoutParams().width = maxWidth;
					helper.getView(R.id.iv_listitem_image).getLayoutParams().height = StringUtils.getHeightFromWidth(maxWidth,((item.getAd().getImageList().get(0))).getWidth(),
							((item.getAd().getImageList().get(0))).getHeight());
					String imgGs =  (item.getAd().getImageList().get(0)).getImageUrl();
					ImageLoadGlide.loadImage(StringUtils.getURLDecoder(imgGs),(ImageView) helper.getView(R.id.iv_listitem_image));
					bindData(helper.getView(R.id.rootLinear),helper,item.getAd());
					setAdTopicSimulatedBottomVisibility(helper, View.VISIBLE);
				}
				break;
			case 11://穿山甲组图

				setAdTopicSimulatedBottomVisibility(helper, View.GONE);
				// The group layout has three image slots, so fewer than three images leaves the
				// row unbound.
				if (item.getAd() != null&&item.getAd().getImageList() != null && item.getAd().getImageList().size() >= 3) {
					String imgGs =  (item.getAd().getImageList().get(0)).getImageUrl();
					ImageLoadGlide.loadImage(StringUtils.getURLDecoder(imgGs),(ImageView) helper.getView(R.id.iv_listitem_image1));
					imgGs =  (item.getAd().getImageList().get(1)).getImageUrl();
					ImageLoadGlide.loadImage(StringUtils.getURLDecoder(imgGs),(ImageView) helper.getView(R.id.iv_listitem_image2));
					imgGs =  (item.getAd().getImageList().get(2)).getImageUrl();
					ImageLoadGlide.loadImage(StringUtils.getURLDecoder(imgGs),(ImageView) helper.getView(R.id.iv_listitem_image3));
					bindData(helper.getView(R.id.rootLinear),helper,item.getAd());
					setAdTopicSimulatedBottomVisibility(helper, View.VISIBLE);
				}
				break;
			case 12://穿山甲视频

				setAdTopicSimulatedBottomVisibility(helper, View.GONE);
				if (item.getAd() == null) {
					break;
				}
				View adView = item.getAd().getAdView();
				//视频广告每次返回一个新的view，因此每次都需要添加到父view中
				if(adView != null && adView.getParent() == null){
					int maxWidth = JUtils.getScreenWidth() - JUtils.dip2px(40);
					helper.getView(R.id.iv_listitem_video).getLayoutParams().width = maxWidth;
					// Height is derived from the width with rate 0.6 by getHeightFromRate.
					helper.getView(R.id.iv_listitem_video).getLayoutParams().height = StringUtils.getHeightFromRate(maxWidth,0.6);
					((FrameLayout)helper.getView(R.id.iv_listitem_video)).removeAllViews();
					((FrameLayout)helper.getView(R.id.iv_listitem_video)).addView(adView);
				}
				bindData(helper.getView(R.id.rootLinear),helper,item.getAd());
				if (adView != null) {
					setAdTopicSimulatedBottomVisibility(helper, View.VISIBLE);
				}
				break;
			case 13://穿山甲无图无视频
				setAdTopicSimulatedBottomVisibility(helper, View.GONE);
				// An item that already holds an ad is rebound directly; an item with neither an ad
				// nor a code id has nothing to fetch and shows nothing.
				if (item.getAd() != null || item.getCsjCodeId() == null) {
					if (item.getAd() == null) {
						break;
					}
					item.setCsjRetryCount(0);
					bindData(helper.getView(R.id.rootLinear), helper, item.getAd());
					setAdTopicSimulatedBottomVisibility(helper, View.VISIBLE);
					break;
				}
				// The fetched ad, even null, is stored on the item; a null result leaves the ad
				// unset so the next bind fetches again, with the retry counter raised by one.
				TTFeedAd csjFeed = AdListControl.getInstance(context).takeCsjAdItem(item.getCsjCodeId());
				item.setAd(csjFeed);
				if (csjFeed == null) {
					int retry = item.getCsjRetryCount() + 1;
					item.setCsjRetryCount(retry);
					retryAdBind(helper, helper.itemView, retry);
					break;
				}
				item.setCsjRetryCount(0);
				bindData(helper.getView(R.id.rootLinear), helper, item.getAd());
				setAdTopicSimulatedBottomVisibility(helper, View.VISIBLE);
				break;
			case 14://自营大图
				// Self-run ads always show the bottom strip; their content comes from the item's
				// own fields rather than an SDK object.
				setAdTopicSimulatedBottomVisibility(helper, View.VISIBLE);
				helper.setText(R.id.titleText, item.getZiyingText());
				helper.setText(R.id.contentText, item.getZiyingText1());
				if (StringUtils.isEmpty(item.getZiyingBiaoShi())){
					helper.getView(R.id.adFlagText).setVisibility(View.INVISIBLE);
				}else{
					helper.getView(R.id.adFlagText).setVisibility(View.VISIBLE);
					helper.setText(R.id.adFlagText,item.getZiyingBiaoShi());
				}
				ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getZiyingIconUrl()),
						(ImageView) helper.getView(R.id.headImage));

				ImageView contentImage = helper.getView(R.id.contentImage);
				//加载图片
				int maxWidth = JUtils.getScreenWidth() - JUtils.dip2px(40);
				contentImage.getLayoutParams().width = maxWidth;
				contentImage.getLayoutParams().height = StringUtils.getHeightFromWidth(maxWidth,item.getZiyingWidth(),item.getZiyingHeight());
				ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getZiyingPicUrl()), contentImage);

				final LinearLayout rootLinear = (LinearLayout) helper.getView(R.id.rootLinear);
				// The item is read back from the tag in the click handler, so the handler always
				// uses the item bound last to this row.
				rootLinear.setTag(item);
				rootLinear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HomeCommunityItem item = (HomeCommunityItem) v.getTag();
						// ziyingType 0 routes through jumpTypeCommon; any other value through
						// jumpTypeSelf, both with the same web flag, title, URL and jump id.
						if (item.getZiyingType()==0){
							appContext.jumpTypeCommon((Activity) context,item.getZiyingIsweb(),item.getZiyingText(),
									item.getZiyingItemUrl(),item.getZiyingJumpID(),flagPress);
						}else{
							appContext.jumpTypeSelf((Activity) context,item.getZiyingIsweb(),item.getZiyingText(),
									item.getZiyingItemUrl(),item.getZiyingJumpID(),flagPress);
						}
						MobclickAgent.onEvent(context,"adMiddlePress","广告展示-自营-列表模板-广告点击");
					}
				});
				// This impression event fires on every bind, including rebinds of the same row.
				MobclickAgent.onEvent(context,"adMiddle","广告展示-自营-列表模板");

				break;
			case 17://统一自营
				try{

					final LinearLayout rootLinear0 = (LinearLayout) helper.getView(R.id.rootLinear);
					ImageView contentImage0 = helper.getView(R.id.contentImage);

					int position0;
					// adTurnPosition is one counter shared by all type-17 rows, so consecutive
					// binds rotate through the item's ads. With three ads successive binds pick 0,
					// 1, 2, then 0 on reset, then 0, 1, 2 again; an empty ads list throws at
					// get(0) and ends in the catch below.
					if (adTurnPosition < item.getAds().size()){
						//广告包含轮播图处
						position0= adTurnPosition;
						adTurnPosition+=1;
					}else{
						//超出最大张数
						adTurnPosition =0;
						position0=0;
					}

					final AdSelfCom adBean = item.getAds().get(position0);
					ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(adBean.getLogo()), (ImageView) helper.getView(R.id.headImage));
					helper.setText(R.id.titleText, adBean.getLogo_desc());
					helper.setText(R.id.contentText, adBean.getTitle());
					if (adBean.getOriginality()==1){
						helper.getView(R.id.adFlagText).setVisibility(View.VISIBLE);
						helper.setText(R.id.adFlagText, "广告");
					}else{
						helper.getView(R.id.adFlagText).setVisibility(View.INVISIBLE);
					}
					//图片加载
					int maxWidth0;
					int maxHeight0;
					List<String> pics = adBean.getHome_pics();
					int rnd0 = 0;
					// One picture is picked at random per bind; an empty list keeps index 0, whose
					// get throws into the catch.
					if (pics.size()>=1){
						rnd0 = new Random().nextInt(pics.size());
					}
					//随机一张图片获取大小
					String imgGs0 =  pics.get(rnd0);
					// Picture size is parsed from the URL segment after the first underscore; a
					// URL without one throws and goes to the catch.
					String[] img0 = StringUtils.getImageWidthAndHeight(imgGs0.split("_")[1]);
					int imgWidth0 = StringUtils.getIntFromString(img0[0]);
					int imgHeight0 = StringUtils.getIntFromString(img0[1]);
					if (imgWidth0>=imgHeight0){
						float ratio = imgWidth0/(imgHeight0+0f);
						// Exact float equality: only these three width/height ratios get the
						// screen width minus 60dp, and every other wide picture gets 75% of the
						// screen width. A 1:1 picture also lands here, because the outer test is
						// >=.
						if ((ratio==3.0655737f)||(ratio==1.5080645f)||(ratio==1f)){
							maxWidth0 = JUtils.getScreenWidth() - JUtils.dip2px(30*2);
							maxHeight0 = StringUtils.getHeightFromWidth(maxWidth0,imgWidth0,imgHeight0);//计算高度
							contentImage0.getLayoutParams().width = maxWidth0;
							contentImage0.getLayoutParams().height = maxHeight0;
						}else{
							maxWidth0 = (int) Math.ceil(JUtils.getScreenWidth() * 0.75f);
							maxHeight0 = StringUtils.getHeightFromWidth(maxWidth0, imgWidth0, imgHeight0);
							contentImage0.getLayoutParams().width = maxWidth0;
							contentImage0.getLayoutParams().height = maxHeight0;
						}
					}else{
						/*高版*/
						maxHeight0 = JUtils.dip2px(230);
						maxWidth0 = StringUtils.getWidthFromHeight(maxHeight0,imgWidth0,imgHeight0);
						contentImage0.getLayoutParams().width = maxWidth0;
						contentImage0.getLayoutParams().height = maxHeight0;
					}
					GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(pics.get(rnd0)),
							contentImage0, 5, contentImage0.getLayoutParams().width, contentImage0.getLayoutParams().height);
					rootLinear0.setTag(adBean);
					rootLinear0.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AdSelfCom bean = (AdSelfCom) v.getTag();
							appContext.adSelfComJumpType((Activity) context,bean,flagPress+"-帖子列表");
						}
					});
					// Saving the ad bean and logging the material id happen on each successful
					// bind, after the click handler is set.
					appContext.saveAdSelfComUrl(adBean);
					MobclickAgent.onEvent(context,"adSelfCom",flagPress+"-帖子列表"+"-广告id="+adBean.getMaterialid());
				}catch (Exception e){
					// Any failure in this branch, including an empty ads or pictures list, is only
					// reported as an analytics event; the row keeps whatever the recycled views
					// last held.
					MobclickAgent.onEvent(context,"ceshi","帖子列表-统一自营广告异常"+e);
				}

				break;
			case 15://话题精选
				LinearLayout titleLinear = (LinearLayout) helper.getView(R.id.titleLinear);
				LinearLayout talkLinear = (LinearLayout) helper.getView(R.id.talkLinear);
				// Children are rebuilt on every bind, so a recycled row never keeps entries from
				// the previous item.
				talkLinear.removeAllViews();
				for (final TalkWonderful bean:item.getTalkWonderfulList()){
					View view = View.inflate(context,R.layout.topic_list_item_type_wonderful_talk_item,null);
					talkLinear.addView(view);
					ImageView image = (ImageView) view.findViewById(R.id.image);
					TextView titleText = (TextView) view.findViewById(R.id.titleText);
					TextView personCountText = (TextView) view.findViewById(R.id.personCountText);
					GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(bean.getLogo()),image);
					titleText.setText(bean.getTitle());
					personCountText.setText(bean.getUsercount()+"人参与");

					// The plain tag holds the topic id passed to TalkDetailActivity and id_temp
					// the title used in the analytics label.
					view.setTag(bean.getId());
					view.setTag(R.id.id_temp,bean.getTitle());
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							appContext.startActivity(TalkDetailActivity.class,context, new String[]{v.getTag().toString()});
							MobclickAgent.onEvent(context,"talkAmazing","跳转到话题详情-标题-"+v.getTag(R.id.id_temp).toString());
						}
					});
				}
				//话题精选-更多
				titleLinear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						appContext.startActivity(TalkSelectActivity.class,context, new String[]{"2"});
						MobclickAgent.onEvent(context,"talkAmazing","跳转到话题集合页面");
					}
				});
				break;

			case 16://推荐关注
				// Each card is a third of the screen width divided by 3.1 and rounded up, e.g.
				// 1080 / 3.1 = 348.39 → 349px, so a little over three cards fit across.
				int scrollWidth = (int) Math.ceil(JUtils.getScreenWidth()/3.1);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scrollWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				LinearLayout scrollLinear = (LinearLayout) helper.getView(R.id.scrollLinear);
				TextView moreText = (TextView) helper.getView(R.id.moreText);
				scrollLinear.removeAllViews();
				for (final ListCmmdUser bean:item.getListCmmdUsers()){
					View view = View.inflate(context,R.layout.topic_list_recommend_user_item,null);
					scrollLinear.addView(view);
					ImageView headImage = view.findViewById(R.id.headImage);
					ImageView vImage = view.findViewById(R.id.vImage);
					ImageView crownImage = view.findViewById(R.id.crownImage);
					TextView nameText = view.findViewById(R.id.nameText);
					TextView descText = view.findViewById(R.id.descText);
					final TextView submitText = view.findViewById(R.id.submitText);
					view.setLayoutParams(params);
					if (bean.getIsvip()==1){
						crownImage.setVisibility(View.VISIBLE);
					}else{
						crownImage.setVisibility(View.GONE);
					}

					GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(bean.getLogo()),headImage);
					nameText.setText(bean.getNickname());
					descText.setText(bean.getDesignation());

					headImage.setTag(R.id.id_temp, bean.getUserid());
					headImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							appContext.startActivity(OtherPersonPageActivity2.class,context, new String[]{view.getTag(R.id.id_temp).toString()});
						}
					});

					// isfollow 1 shows the filled pink "cancel follow" style; any other value
					// shows the outlined "+follow" style.
					if (bean.getIsfollow()==1){
						submitText.setText("取消关注");
						submitText.setTextColor(context.getResources().getColor(R.color.white));
						submitText.setBackgroundResource(R.drawable.bg_radius_100_pink);
						submitText.setPadding(JUtils.dip2px(10),JUtils.dip2px(3),JUtils.dip2px(10),JUtils.dip2px(3));
					}else{
						submitText.setText("+关注");
						submitText.setTextColor(context.getResources().getColor(R.color.text_pink));
						submitText.setBackgroundResource(R.drawable.bg_radius_100_solid_white_border_pink);
						submitText.setPadding(JUtils.dip2px(10),JUtils.dip2px(3),JUtils.dip2px(10),JUtils.dip2px(3));
					}
					submitText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//登录+手机验证
							if (!appContext.checkLoginAndPhone(context)){
								return;
							}
							// The current state is read back from the button's own text, not from
							// the bean; the button is switched before the network call is sent,
							// and a failed call only shows a toast.
							if ("取消关注".equals(submitText.getText().toString())){
								submitText.setText("+关注");
								submitText.setTextColor(context.getResources().getColor(R.color.text_pink));
								submitText.setBackgroundResource(R.drawable.bg_radius_100_solid_white_border_pink);
								submitText.setPadding(JUtils.dip2px(10),JUtils.dip2px(3),JUtils.dip2px(10),JUtils.dip2px(3));
								loadNetCancelAttention(bean.getUserid()+"");
							}else{
								submitText.setText("取消关注");
								submitText.setTextColor(context.getResources().getColor(R.color.white));
								submitText.setBackgroundResource(R.drawable.bg_radius_100_pink);
								submitText.setPadding(JUtils.dip2px(10),JUtils.dip2px(3),JUtils.dip2px(10),JUtils.dip2px(3));
								loadNetAttentionUser(bean.getUserid()+"");
							}
						}
					});
				}
				moreText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						appContext.startActivity(RecomAttUserActivity.class,context);
					}
				});
				break;
		}	
		
		if (callBack != null) {
			callBack.setPosition(helper.getAdapterPosition());
		}
	}
	/**
	 * Fills up to nine square thumbnails: list indexes 0–8 map to image0–image8, and a tenth entry
	 * hits default, leaves image null and ends the loop. Each side is (screen width − 70dp) / 3;
	 * on a 1080px screen with 70dp = 210px that is 290px.
	 */
	public void showImage(BaseViewHolder helper, HomeCommunityItem item) {
		for (int i = 0; i < item.getRmedia().size(); i++) {
			ImageView image = null;
			switch (i) {
			case 0:
				image = helper.getView(R.id.image0);
				break;

			case 1:
				image = helper.getView(R.id.image1);
				break;

			case 2:
				image = helper.getView(R.id.image2);
				break;

			case 3:
				image = helper.getView(R.id.image3);
				break;

			case 4:
				image = helper.getView(R.id.image4);
				break;

			case 5:
				image = helper.getView(R.id.image5);
				break;

			case 6:
				image = helper.getView(R.id.image6);
				break;

			case 7:
				image = helper.getView(R.id.image7);
				break;

			case 8:
				image = helper.getView(R.id.image8);
				break;

			default:
				break;
			}
			if (image == null) {
				break;
			}
			int wht = (JUtils.getScreenWidth() - JUtils.dip2px(70)) / 3;
			image.getLayoutParams().width = wht;
			image.getLayoutParams().height = wht;
			GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(getBigPic(item.getRmedia().get(i))),
					image, 5, wht,wht);
			image.setTag(R.id.id_temp, i);//设置第几个图片
			image.setTag(R.id.id_temp1, helper.getAdapterPosition());//位置
			image.setOnClickListener(picScaleClick);
		}
	}
	
	/**点击图片预览*/
	public View.OnClickListener picScaleClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Recovers the picture index and list index from the tags set at bind time; the
			// id_temp1 tag includes headers, so they are subtracted before indexing list.
			int position = (Integer) v.getTag(R.id.id_temp);
			int position_adapter = StringUtils.getIntFromString(v.getTag(R.id.id_temp1).toString())-getHeaderLayoutCount();
			final List<String> rmedia = list.get(position_adapter).getRmedia();
			// Both names refer to the same media list, so the preview's thumbnail and full URLs
			// both come from the same entries.
			final List<String> rmedia_low = list.get(position_adapter).getRmedia();
			
			if (rmedia == null || rmedia_low == null) {
				return;
			}

			String[] img = StringUtils.getImageWidthAndHeight(rmedia.get(position));
			//如果能直接获取
			if (img != null) {
				try{
					//显示图片
					showPicturePre(v,rmedia,rmedia_low,position,StringUtils.getIntFromString(img[0])
							,StringUtils.getIntFromString(img[1]));
				}catch (Exception e){
					//忽略错误
				}
			} else {
				//加载原图
				GlideImageLoad.loadImageHasCallBack(getOriginPic(rmedia.get(position)), null, new LoadCompleteInter() {
					@Override
					public void loadCompleteInter(String loadImagePath,int width,int height) {
						try{
							showPicturePre(v,rmedia,rmedia_low,position,width,height);
						}catch (Exception e){
							//忽略错误
						}
					}
				});
			}
		}
	};
	/**
	 * Replaces everything from the first '!' with the 640x960 suffix, e.g. "a.jpg!200x200" becomes
	 * "a.jpg!640x960". Without a '!' indexOf gives -1, substring throws, and the catch returns
	 * only the URL-decoded input.
	 */
	public String getBigPic(String src){
		try{
			src = src.substring(0, src.indexOf("!"))+"!640x960";
			src = StringUtils.getURLDecoder(src);
		}catch (Exception e){
			src = StringUtils.getURLDecoder(src);
		}
		return src;
	}
	/**
	 * Same rewrite as getBigPic but with the yt suffix; this is the URL loaded as the full image
	 * in the preview.
	 */
	public String getOriginPic(String src){
		try{
			src = src.substring(0, src.indexOf("!"))+"!yt";
			src = StringUtils.getURLDecoder(src);
		}catch (Exception e){
			src = StringUtils.getURLDecoder(src);
		}
		return src;
	}
	/**
	 * Builds one preview entry per picture, then records each visible thumbnail's on-screen size
	 * and rectangle so the preview can start from it. It expects v to sit inside a row
	 * (picLinear0/1/2) whose parent holds those rows, since it walks v.getParent().getParent().
	 */
	public void showPicturePre(View v, List<String> rmedia, List<String> rmedia_low, int position, int width, int height){
		ArrayList<PicturePreviewData> list = new ArrayList<>();
		for (int i = 0; i < rmedia.size(); i++) {
			PicturePreviewData data = new PicturePreviewData();
			data.setType(0);
			data.setImageUrl(getOriginPic(rmedia.get(i)));
			data.setImageThumbUrl(getBigPic(rmedia.get(i)));
			data.setDesc((i + 1) + "/" + rmedia.size());
			data.setInitPosition(position);
			// Only the tapped picture carries the end size, taken from the URL or from the loaded
			// original.
			if (i == position) {
				data.setEndWidth(width);
				data.setEndHeight(height);
			}
			list.add(data);
		}

		LinearLayout linear_parent = (LinearLayout) v.getParent().getParent();
		int tag_temp_0 = 0;
		int tag_temp_1 = 0;
		for(int i=0;i<linear_parent.getChildCount();i++) {
			if (linear_parent.getChildAt(i).getId() == R.id.picLinear0) {
				LinearLayout linear_0 = (LinearLayout) linear_parent.getChildAt(i);
				for (int j = 0; j < linear_0.getChildCount(); j++) {
					View img = linear_0.getChildAt(j);
					if (img.getVisibility() == View.VISIBLE) {
						tag_temp_0++;
						PicturePreviewData pictureBeen = list.get(j);
						pictureBeen.setWidth(img.getWidth());
						pictureBeen.setHeight(img.getHeight());
						Rect rect = new Rect();
						img.getGlobalVisibleRect(rect);
						pictureBeen.setRect(rect);
					}
				}
			}
			// Rows are matched to entries by counting visible thumbnails in earlier rows: with
			// five pictures laid out as 3 + 2, the second thumbnail in picLinear1 (j = 1) maps to
			// entry 3 + 1 = 4.
			if (linear_parent.getChildAt(i).getId() == R.id.picLinear1) {
				LinearLayout linear_1 = (LinearLayout) linear_parent.getChildAt(i);
				for (int j = 0; j < linear_1.getChildCount(); j++) {
					View img = linear_1.getChildAt(j);
					if (img.getVisibility() == View.VISIBLE) {
						tag_temp_1++;
						PicturePreviewData pictureBeen = list.get(tag_temp_0+j);
						pictureBeen.setWidth(img.getWidth());
						pictureBeen.setHeight(img.getHeight());
						Rect rect = new Rect();
						img.getGlobalVisibleRect(rect);
						pictureBeen.setRect(rect);
					}
				}
			}
			if (linear_parent.getChildAt(i).getId() == R.id.picLinear2) {
				LinearLayout linear_1 = (LinearLayout) linear_parent.getChildAt(i);
				for (int j = 0; j < linear_1.getChildCount(); j++) {
					View img = linear_1.getChildAt(j);
					if (img.getVisibility() == View.VISIBLE) {
						PicturePreviewData pictureBeen = list.get(tag_temp_0+tag_temp_1+j);
						pictureBeen.setWidth(img.getWidth());
						pictureBeen.setHeight(img.getHeight());
						Rect rect = new Rect();
						img.getGlobalVisibleRect(rect);
						pictureBeen.setRect(rect);
					}
				}
			}
		}
		// The entries go to PicturePreviewActivity as one JSON string produced by the app's shared
		// Gson instance.
		appContext.startActivity(PicturePreviewActivity.class,context, 3,
				new String[]{appContext.gson.toJson(list)});
	}
	
	/**显示内容*/
	public void showItemContent(BaseViewHolder helper, HomeCommunityItem item) {
		// Fills the parts shared by every post layout and stores the tags that onClickListener
		// reads, so each post type must include all of these view ids.
		helper.setText(R.id.textName, item.getNickname());
		TextView textMark = helper.getView(R.id.textMark);
		textMark.setText(item.getMarks() + "    " + item.getTime());
		TextView titleText = helper.getView(R.id.titleText);
		if (StringUtils.isEmpty(item.getTitle())){
			titleText.setVisibility(View.GONE);
		}else{
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(item.getTitle());
		}
		TextView textDesc = helper.getView(R.id.textDesc);
		if (StringUtils.isEmpty(item.getBrief())){
			textDesc.setVisibility(View.GONE);
		}else{
			textDesc.setVisibility(View.VISIBLE);
			textDesc.setText(item.getBrief());
		}
		// Zero counts show the word label instead of a number; the counter helpers further down
		// rely on this label when counting down to zero.
		helper.setText(R.id.shareText, item.getSharecount() == 0?"分享":""+item.getSharecount());
		helper.setText(R.id.evaText, item.getCommentcount() == 0?"评论":""+item.getCommentcount());

		ImageView imageHead = helper.getView(R.id.imageHead);
		// Purchasers get a yellow circle background padded by one dp plus a crown; others have
		// both cleared, since the ImageView may be recycled from a purchaser's row.
		if (item.getIspurchase() == 1) {
			imageHead.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
			imageHead.setPadding(off,off,off,off);
			helper.getView(R.id.crownImage).setVisibility(View.VISIBLE);
		} else {
			imageHead.setBackground(null);
			imageHead.setPadding(0,0,0,0);
			helper.getView(R.id.crownImage).setVisibility(View.INVISIBLE);
		}
		ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getLogo()), imageHead);
		
		/**设置会员数据*/
		UserUseMsg userUseMsg = item.getUserUseMsg();
		if (userUseMsg != null) {
			TextView textName = helper.getView(R.id.textName);
			if (!StringUtils.isEmpty(userUseMsg.getRgb())){
				// The colour is stored as "r,g,b" decimal text; each part must parse as an int or
				// the bind throws.
				String[] rgb = userUseMsg.getRgb().split(",");
				textName.setTextColor(Color.rgb(Integer.parseInt(rgb[0]),Integer.parseInt(rgb[1]),Integer.parseInt(rgb[2])));
			}

			/*勋章背景图*/
			TextView medalText = helper.getView(R.id.medalText);
			if (StringUtils.isEmpty(userUseMsg.getDownColourPic())){
				medalText.setVisibility(View.GONE);
			}else{
				medalText.setVisibility(View.VISIBLE);
				medalText.setText(userUseMsg.getLevelname());
				ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(userUseMsg.getDownColourPic()),medalText);
			}

		} else {
			((TextView) helper.getView(R.id.textName)).setTextColor(context.getResources().getColor(R.color.black_333333));
			helper.getView(R.id.medalText).setVisibility(View.GONE);
		}
		
		/**设置媒体认证*/
		ImageView vImage = helper.getView(R.id.vImage);
		// A non-zero masterid shows the badge and replaces the marks-and-time line with the master
		// text.
		if (item.getMasterid() == 0) {
			vImage.setVisibility(View.GONE);
		}else{
			vImage.setVisibility(View.VISIBLE);
			//媒体号
			textMark.setText(item.getMaster());
		}

		/*显示标签*/
		FlexboxLayout talkFlowGroup = (FlexboxLayout) helper.getView(R.id.talkFlowGroup);
		if (item.getTalk()==null||item.getTalk().size()==0){
			talkFlowGroup.setVisibility(View.GONE);
		}else{
			talkFlowGroup.setVisibility(View.VISIBLE);
			talkFlowGroup.removeAllViews();
			for (Talk bean:item.getTalk()) {
				TextView view = new TextView(context);
				view.setPadding(0,0,20,0);
				talkFlowGroup.addView(view);

				view.setText(bean.getTitle());
				// Every topic label uses the colour of the first topic in the list, not its own.
				String[] rbgs = item.getTalk().get(0).getColor().split(",");
				view.setTextColor(Color.rgb(Integer.parseInt(rbgs[0]),Integer.parseInt(rbgs[1]),Integer.parseInt(rbgs[2])));

				view.setTag(bean.getId());
				view.setOnClickListener(this.clickTalkListener);
			}
		}

		/*关注*/
		TextView attentionText = helper.getView(R.id.attentionText);
		if (item.getIsfollowed()==0){
			//未关注
			attentionText.setText("+关注");
			attentionText.setTextColor(context.getResources().getColor(R.color.text_pink));
			attentionText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_solid_white_border_pink));
			attentionText.setPadding(JUtils.dip2px(12),JUtils.dip2px(4),JUtils.dip2px(12),JUtils.dip2px(4));

			// The plain tag is the user id sent with the follow request; temp_position is the list
			// index (headers removed) whose isfollowed flag the click sets.
			attentionText.setTag(item.getUserid());
			attentionText.setTag(R.id.temp_position,helper.getAdapterPosition()-getHeaderLayoutCount());
			attentionText.setOnClickListener(onClickListener);
		}else{
			//已关注
			attentionText.setText("已关注");
			attentionText.setTextColor(context.getResources().getColor(R.color.white));
			attentionText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_solid_pink_border_pink2));
			attentionText.setPadding(JUtils.dip2px(12),JUtils.dip2px(4),JUtils.dip2px(12),JUtils.dip2px(4));
			attentionText.setOnClickListener(null);
		}
		// adapterType 1 hides the button for every post; otherwise only anonymous posts hide it.
		if (this.adapterType==1){
			attentionText.setVisibility(View.GONE);
		}else{
			//匿名帖不显示关注
			if (item.getIsanonymous()==1){
				attentionText.setVisibility(View.GONE);
			}else{
				attentionText.setVisibility(View.VISIBLE);
			}
		}

		/*收藏*/
		TextView collectText = helper.getView(R.id.collectText);
		collectText.setText(item.getCollectcount() == 0?"收藏":""+item.getCollectcount());
		if (item.getIscollect()==1){
			//已收藏
			collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_collect_y, 0, 0, 0);
			collectText.setCompoundDrawablePadding(JUtils.dip2px(5));
		}else{
			//未收藏
			collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_collect_n, 0, 0, 0);
			collectText.setCompoundDrawablePadding(JUtils.dip2px(5));
		}

		/*赞*/
		TextView zanText = helper.getView(R.id.zanText);
		zanText.setText(item.getGoodcount() == 0?"赞":""+item.getGoodcount());
		if (item.getIsgood()==1){
			//已赞
			zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_zan_y, 0, 0, 0);
			zanText.setCompoundDrawablePadding(JUtils.dip2px(5));
		}else{
			//未赞
			zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_zan_n, 0, 0, 0);
			zanText.setCompoundDrawablePadding(JUtils.dip2px(5));
		}

		// circleDetailRel and evaLinear carry the post id and its content text (empty when
		// missing); they open TopicDetailActivity with mode "0" or "1".
		helper.getView(R.id.circleDetailRel).setTag(item.getId());//设置ID
		helper.getView(R.id.circleDetailRel).setTag(R.id.id_temp, StringUtils.isEmpty(item.getContext())?"":item.getContext());//内容传递
		helper.getView(R.id.circleDetailRel).setOnClickListener(onClickListener);
		// Anonymous posts get no avatar click, so the user id tag is set only for them to be
		// opened.
		if (item.getIsanonymous()!=1){
			helper.getView(R.id.relLeft).setTag(item.getUserid());//设置UID
			helper.getView(R.id.relLeft).setOnClickListener(onClickListener);
		}else{
			helper.getView(R.id.relLeft).setOnClickListener(null);
		}
		helper.getView(R.id.shareLinear).setTag(item);
		helper.getView(R.id.shareLinear).setOnClickListener(onClickListener);
		helper.getView(R.id.evaLinear).setTag(item.getId());//设置ID
		helper.getView(R.id.evaLinear).setTag(R.id.id_temp, StringUtils.isEmpty(item.getContext())?"":item.getContext());//内容传递
		helper.getView(R.id.evaLinear).setOnClickListener(onClickListener);

		helper.getView(R.id.collectLinear).setTag(item.getId());//设置ID
		// id_temp holds the current collect state, read by onClickListener to choose add or remove
		// and then changed by addCollectImage or deleteCollectImage without a rebind.
		helper.getView(R.id.collectLinear).setTag(R.id.id_temp, item.getIscollect());//设置是否收藏
		helper.getView(R.id.collectLinear).setTag(R.id.id_temp1, StringUtils.isEmpty(item.getContext())?"":item.getContext());//内容传递
		helper.getView(R.id.collectLinear).setOnClickListener(onClickListener);

		helper.getView(R.id.zanLinear).setTag(item.getId());//设置ID
		helper.getView(R.id.zanLinear).setTag(R.id.id_temp, item.getIsgood());//设置是否点赞
		helper.getView(R.id.zanLinear).setTag(R.id.id_temp1, StringUtils.isEmpty(item.getContext())?"":item.getContext());//内容传递
		helper.getView(R.id.zanLinear).setOnClickListener(onClickListener);
	}
	
	/**
	 * Fills the title, description and icon of a TT feed row and registers convertView as the only
	 * clickable view; convertView must be a ViewGroup and the ad's icon must be non-null.
	 */
	private void bindData(View convertView, BaseViewHolder holder, TTFeedAd ad){
		//绑定数据
		holder.setText(R.id.tv_listitem_ad_title, ad.getTitle());
		holder.setText(R.id.tv_listitem_ad_desc, ad.getDescription());
		ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(ad.getIcon().getImageUrl()),
				(ImageView) holder.getView(R.id.iv_listitem_icon));

		//可点击的view
		List<View> clickViewList = new ArrayList<>();
		clickViewList.add(convertView);

		//触发创意广告的view（视频/移动物料）
		List<View> creativeViewList = new ArrayList<>();

		//注册交互事件的View
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				ad.registerViewForInteraction((ViewGroup) convertView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, TTNativeAd ad) {
						MobclickAgent.onEvent(context,"adMiddlePress","广告展示-穿山甲-列表模板-广告点击");
					}

					@Override
					public void onAdCreativeClick(View view, TTNativeAd ad) {

					}

					@Override
					public void onAdShow(TTNativeAd ad) {
						MobclickAgent.onEvent(context,"adMiddle","广告展示-穿山甲-列表模板");
					}
				});
			}
		});
	}

	/**分享*/
	public void share(HomeCommunityItem bean, View parent) {
		// Picks the first post picture, or the author logo when there is none, as the share image;
		// the title is the post title, else the brief, else a fixed prefix plus the name.
		try {
			String imgUrl;
			if(bean.getRmedia().size()>0){//兼容
				imgUrl = StringUtils.getURLDecoder(bean.getRmedia().get(0));
			}else{
				imgUrl = StringUtils.getURLDecoder(bean.getLogo());
			}

			String title = "怀孕管家-"+bean.getName();
			if (!StringUtils.isEmpty(bean.getTitle())){
				title = bean.getTitle();
			}else if(!StringUtils.isEmpty(bean.getBrief())){
				title = bean.getBrief();
			}

			// With no mini-program URL a normal share is set up and flagged 1 for non-video and 2
			// for video posts; otherwise the mini-program share is used and the post id is stored
			// instead.
			if (StringUtils.isEmpty(bean.getXcx_shareurl())){
				//非小程序分享
				Share.getInstance().setAllData(context, appContext,title,
						"来自 "+bean.getNickname()+" 的帖子",
						StringUtils.getURLDecoder(bean.getShareurl()), imgUrl,
						bean.getId()+"");
				//设置分享标识
				if (bean.getIsvideo()==0){
					Share.getInstance().setShareFlag(1);
				}else{
					Share.getInstance().setShareFlag(2);
				}
			}else{
				//小程序分享
				Share.getInstance().setWxMin(context, appContext, bean.getName(),title,
						StringUtils.getURLDecoder(bean.getShareurl()), imgUrl,
						StringUtils.getURLDecoder(bean.getXcx_shareurl()),"YOUR_WX_MINI_PROGRAM_ID");
				//设置分享标识
				Share.getInstance().setId(bean.getId()+"");
			}

		} catch (Exception e) {
			// Any failure while reading the post falls back to default share data; the report
			// option and the popup are shown in every case.
			Share.getInstance().setDefaultData(context, appContext);
		}
		Share.getInstance().setVisibilityJubao();
		Share.getInstance().getPopupWindow(parent);
	}
	
	/**评论数++*/
	public void addEvaImage(LinearLayout linear, String id) {
		// Adds one to the number shown on the label, then to the first item in list whose id
		// matches; items are compared by id as text.
		TextView evaText = (TextView) linear.findViewById(R.id.evaText);
		//评论
		evaText.setText("" + (StringUtils.getIntFromString(evaText.getText()
				.toString()) + 1));
		//添加到下层内容中
		for (HomeCommunityItem bean : list) {
			if (id.equals("" + bean.getId())) {
				bean.setCommentcount(bean.getCommentcount() + 1);
				break;
			}
		}
	}

	/**评论数--*/
	public void deleteEvaImage(LinearLayout linear, String id) {
		// The label never goes below 0; the matching item's count is likewise clamped at 0.
		TextView evaText = (TextView) linear.findViewById(R.id.evaText);
		//评论
		if(StringUtils.getIntFromString(evaText.getText().toString())>0){
			evaText.setText("" + (StringUtils.getIntFromString(evaText.getText()
					.toString()) - 1));
		}else{
			evaText.setText("0");
		}
		//添加到下层内容中
		for (HomeCommunityItem bean : list) {
			if (id.equals("" + bean.getId())) {
				bean.setCommentcount(bean.getCommentcount()>0?bean.getCommentcount()-1:0);
				break;
			}
		}
	}

	/**赞数++*/
	public void addZanImage(LinearLayout linear, String id) {
		// id_temp is set to 1 so the next tap on this view is handled as an unlike, matching the
		// isgood flag stored on the item below.
		linear.setTag(R.id.id_temp,1);
		TextView zanText = (TextView) linear.findViewById(R.id.zanText);
		zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_zan_y, 0, 0, 0);
		zanText.setCompoundDrawablePadding(JUtils.dip2px(5));
		zanText.setText(""+(StringUtils.getIntFromString(zanText.getText().toString()) + 1));
		//添加到下层内容中
		for (HomeCommunityItem bean : list) {
			if (id.equals("" + bean.getId())) {
				bean.setIsgood(1);
				bean.setGoodcount(bean.getGoodcount()+1);
				break;
			}
		}
	}

	/**赞数--*/
	public void deleteZanImage(LinearLayout linear, String id) {
		// A label of "1" or less becomes the word label, so 1 → "赞" rather than "0", matching how
		// showItemContent shows a zero count.
		linear.setTag(R.id.id_temp,0);
		TextView zanText = (TextView) linear.findViewById(R.id.zanText);
		zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_zan_n, 0, 0, 0);
		zanText.setCompoundDrawablePadding(JUtils.dip2px(5));
		if(StringUtils.getIntFromString(zanText.getText().toString())>1){
			zanText.setText("" + (StringUtils.getIntFromString(zanText.getText().toString()) - 1));
		}else{
			zanText.setText("赞");
		}
		//添加到下层内容中
		for (HomeCommunityItem bean : list) {
			if (id.equals("" + bean.getId())) {
				bean.setIsgood(0);
				bean.setGoodcount(bean.getGoodcount()>0?bean.getGoodcount()-1:0);
				break;
			}
		}
	}

	/**收藏数++*/
	public void addCollectImage(LinearLayout linear, String id) {
		// Mirrors addZanImage for collecting: view tag to 1, filled icon, label plus one, and the
		// matching item's flag and count updated.
		linear.setTag(R.id.id_temp,1);
		TextView collectText = (TextView) linear.findViewById(R.id.collectText);
		collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_collect_y, 0, 0, 0);
		collectText.setCompoundDrawablePadding(JUtils.dip2px(5));
		collectText.setText(""+(StringUtils.getIntFromString(collectText.getText().toString()) + 1));
		//添加到下层内容中
		for (HomeCommunityItem bean : list) {
			if (id.equals("" + bean.getId())) {
				bean.setIscollect(1);
				bean.setCollectcount(bean.getCollectcount()+1);
				break;
			}
		}
	}

	/**收藏数--*/
	public void deleteCollectImage(LinearLayout linear, String id) {
		// Mirrors deleteZanImage: the tag goes to 0 and a count of 1 or less shows the word label
		// "收藏".
		linear.setTag(R.id.id_temp,0);
		TextView collectText = (TextView) linear.findViewById(R.id.collectText);
		collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_item_collect_n, 0, 0, 0);
		collectText.setCompoundDrawablePadding(JUtils.dip2px(5));
		if(StringUtils.getIntFromString(collectText.getText().toString())>1){
			collectText.setText("" + (StringUtils.getIntFromString(collectText.getText().toString()) - 1));
		}else{
			collectText.setText("收藏");
		}
		//添加到下层内容中
		for (HomeCommunityItem bean : list) {
			if (id.equals("" + bean.getId())) {
				bean.setIscollect(0);
				bean.setCollectcount(bean.getCollectcount()>0?bean.getCollectcount()-1:0);
				break;
			}
		}
	}

	/**加载更新数据*/
	public void reloadListView(int page, ArrayList<HomeCommunityItem> newlist) {

		// A null list is ignored. Page 0 replaces the whole list and redraws everything; any other
		// page appends. The insert position is taken before the append and includes header rows,
		// e.g. 20 items plus 1 header inserts at 21.
		if (newlist != null) {
			// 如果刷新
			//获取刷新初始位置
			int postion = 0;
			if (page == 0) {
				list.clear();
				postion = 0;
			} else {
				postion = list.size()+getHeaderLayoutCount();
			}
			//去掉重复项
			removeRepeatData(page,newlist);
			//增加内容
			list.addAll(newlist);
			if (page == 0) {
				notifyDataSetChanged();
			} else {
				if (newlist.size() > 0) {
					notifyItemRangeInserted(postion, newlist.size());
				}
			}
		}
	}

	/**
	 * Only applies to later pages: a new item whose id already exists in list is dropped, while
	 * items whose rmedia_type lies in 8–20 inclusive are never compared or removed.
	 */
	public void removeRepeatData(int page, ArrayList<HomeCommunityItem> newlist){
		if (page!=0){
			for (int i = 0; i < list.size(); i++) {
				for (int j = 0; j < newlist.size(); j++) {
					if(newlist.get(j).getRmedia_type()>=8&&newlist.get(j).getRmedia_type()<=20){
						continue;
					}
					if (list.get(i).getId() ==newlist.get(j).getId()){
						newlist.remove(newlist.get(j));
					}
				}
			}
		}
	}
	
	/**加载网络 关注*/
	public void loadNetAttentionUser(String uid){
		// Follows a user with a POST built from the static TOKEN and the register signature, then
		// shows the server message or the error as a toast.
		String url = URLManager.getInstance().getURLAttentionUser(
				AppContext.TOKEN, uid,
				DeviceManager.getInstance().getMID(), URLManager.getInstance()
						.getRegisterSign());
		VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {

			@Override
			public void getStringData(String data) {
				StatusMain bean = appContext.gson.fromJson(data,
						StatusMain.class);
				JUtils.Toast(bean.getMsg());
			}

			@Override
			public void getBimtapData(Bitmap b) {
			}

			@Override
			public void errorMsg(String error) {
				JUtils.Toast(error);
			}
		});
	}

	/**加载网络 取消关注*/
	public void loadNetCancelAttention(String uid){
		//url+token+userid+sign
		String url = URLManager.getInstance().getURLAttentionUserCancel(
				appContext.getToken(), uid, DeviceManager.getInstance().getMID(),URLManager
						.getInstance().getSign());

		// Unfollows with a PUT whose URL is built from appContext.getToken() and the plain
		// signature; result handling is the same as for following.
		VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {

			@Override
			public void getStringData(String data) {
				StatusMain bean = appContext.gson.fromJson(data,
						StatusMain.class);
				JUtils.Toast(bean.getMsg());
			}

			@Override
			public void getBimtapData(Bitmap b) {
			}

			@Override
			public void errorMsg(String error) {
				JUtils.Toast(error);
			}
		});
	}

	/**
	 * positionAd is a list index checked against list bounds; the same index goes to
	 * notifyItemRemoved without adding header rows. The full refresh 800 ms later rebinds every
	 * row so the position tags set in convert match the shortened list.
	 */
	public void removeListAd(int positionAd) {
		if (positionAd<0||positionAd>=list.size()){
			return;
		}
		list.remove(positionAd);
		notifyItemRemoved(positionAd);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		},800);

	}

	/**跳转话题详情*/
	private View.OnClickListener clickTalkListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The tag is the topic id set in showItemContent; flagPress prefixes the analytics
			// label so each page's clicks are counted apart.
			appContext.startActivity(TalkDetailActivity.class,context, new String[]{view.getTag().toString()});
			MobclickAgent.onEvent(context,"topicPress",flagPress+"话题点击");

		}
	};

	/**关注、评论按钮*/
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Dispatches on the clicked view's id; each case relies on the tags showItemContent
			// set on that same view.
			switch (view.getId()){
				case R.id.attentionText://关注
					// Following requires login; without it the user is sent to login and nothing
					// changes.
					if (!appContext.isLogin()) {
						appContext.goToLogin(context);
						return;
					}
					try{
						// The temp_position tag holds the list index (the adapter position less the
						// headers). Any failure is swallowed, leaving the button unchanged and no
						// request sent.
						list.get(Integer.parseInt(view.getTag(R.id.temp_position).toString())).setIsfollowed(1);
						((TextView)view).setText("已关注");
						((TextView)view).setTextColor(context.getResources().getColor(R.color.white));
						view.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_solid_pink_border_pink2));
						view.setPadding(JUtils.dip2px(12),JUtils.dip2px(4),JUtils.dip2px(12),JUtils.dip2px(4));
						loadNetAttentionUser(view.getTag().toString());
					}catch (Exception e){}
					break;

				case R.id.circleDetailRel:
					//圈圈评论详情
					appContext.startActivity(TopicDetailActivity.class,context, new String[]{view.getTag().toString(),"0"
							,view.getTag(R.id.id_temp).toString()});

					MobclickAgent.onEvent(context,"topicPress", flagPress);
					break;

				case R.id.shareLinear:
					//分享
					share((HomeCommunityItem) view.getTag(), view);
					break;

				case R.id.evaLinear:
					//圈圈评论详情
					appContext.startActivity(TopicDetailActivity.class,context, new String[]{view.getTag().toString(),"1"
							,view.getTag(R.id.id_temp).toString()});
					MobclickAgent.onEvent(context,"topicPress", flagPress+"-评论按钮点击");
					break;

				case R.id.zanLinear:
					//赞加一
					if (!appContext.isLogin()) {
						appContext.goToLogin(context);
						return;
					}
					//type 0取消  1添加
					if (view.getTag(R.id.id_temp).toString().equals("0")){
						MessageEvent<Integer> event = new MessageEvent<>(414,"",2);
						event.setFlag(view.getTag().toString());
						event.setFlag1("1");
						event.setFlag2(view.getTag(R.id.id_temp1).toString());
						EventBus.getDefault().post(event);
						addZanImage((LinearLayout)view,view.getTag().toString());
					}else{
						MessageEvent<Integer> event = new MessageEvent<>(414,"",2);
						event.setFlag(view.getTag().toString());
						event.setFlag1("0");
						event.setFlag2(view.getTag(R.id.id_temp1).toString());
						EventBus.getDefault().post(event);
						deleteZanImage((LinearLayout)view,view.getTag().toString());
					}

					break;
				case R.id.collectLinear:
					//收藏一
					if (!appContext.isLogin()) {
						appContext.goToLogin(context);
						return;
					}
					// Tag "0" means not yet collected; here flag1 is "0" when adding and "1" when
					// removing, the reverse of the like case, and the event argument is 3.
					if (view.getTag(R.id.id_temp).toString().equals("0")){
						MessageEvent<Integer> event = new MessageEvent<>(414,"",3);
						event.setFlag(view.getTag().toString());
						event.setFlag1("0");
						event.setFlag2(view.getTag(R.id.id_temp1).toString());
						EventBus.getDefault().post(event);
						addCollectImage((LinearLayout)view,view.getTag().toString());
					}else{
						MessageEvent<Integer> event = new MessageEvent<>(414,"",3);
						event.setFlag(view.getTag().toString());
						event.setFlag1("1");
						event.setFlag2(view.getTag(R.id.id_temp1).toString());
						EventBus.getDefault().post(event);
						deleteCollectImage((LinearLayout)view,view.getTag().toString());
					}

					break;
				case R.id.relLeft:
					//个人详情
					if (appContext.isLogin()) {
						appContext.startActivity(OtherPersonPageActivity2.class,context, new String[]{view.getTag().toString()});
						MobclickAgent.onEvent(context,"topicPress", flagPress+"她人头像点击");
					} else {
						appContext.goToLogin(context);
					}
					break;
			}
		}
	};
}
