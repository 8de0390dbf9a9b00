/*
 * Loads and shows one in-feed "middle" ad inside a host ViewGroup. The ad comes from one of
 * several sources: GDT template ads, CSJ self-rendered or template feed ads, GroMore mediated feed
 * ads, or the app's own self-run creatives. Each show method clears the container and posts the
 * SDK request to run later. SDK callbacks then send a Message to the shared handler, with what
 * naming the source and arg1 the event, and the handler attaches views and toggles visibility.
 * Every show or hide goes through setMiddleAdContainerVisible or setMiddleAdContainerGone, which
 * also adjust the enclosing list row when the container is tagged as one. Closing an ad posts a
 * MessageEvent with code 390 on EventBus, and isAdLinearTimeCheck drops results that belong to an
 * older request.
 */
package com.ld.life.control.ad;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import com.ld.life.common.RoundImageView;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.StringUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装穿山甲广告、广点通广告、项目自营广告
 */
public class AdControl {
	private final static String TAG = "AdControl";
	private Activity activity;
	/**
	 * Host view that receives every ad view. Its tags are read here too: id_temp gives the
	 * close-event position, id_temp3 marks a list row, and id_time is the request stamp.
	 */
	private ViewGroup container;
	/**
	 * Last CSJ self-rendered ad, kept so the handler's what 1 / arg1 0 branch can rebuild its view
	 * later.
	 */
	private TTFeedAd csjSelfShowAd;
	/**
	 * Current GDT template ad view; the previous one is destroyed before a newly loaded one
	 * replaces it.
	 */
	private NativeExpressADView nativeExpressADView;
	/**
	 * Rendered CSJ template view, set in onRenderSuccess and attached by the handler's what 2 /
	 * arg1 2 branch.
	 */
	private View csjModeView;
	/**
	 * Current CSJ template ad; destroyed when a newer one loads, so at most one is held.
	 */
	private TTNativeExpressAd csjExpressAd;
	private int viewPosition = 0; //放置广告的位置
	/**
	 * Slot type. It picks the analytics label and the self-run layout, and it turns on two special
	 * cases: 0 for the home-tab minHeight handling and 22 for the circle hot-section sizing.
	 */
	private int position;
	private AppContext appContext;
	/**
	 * Request stamp that isAdLinearTimeCheck compares with the container's id_time tag. A mismatch
	 * means the container has since been handed to a newer request.
	 */
	private Long curTime;
	/**
	 * Mediation extra key that showGroMoreAdExpress adds only in debuggable builds.
	 */
	private static final String KEY_SHOW_ADN_LOAD_ERROR_DETAIL = "show_adn_load_error_detail";
	/**
	 * True when the FLAG_DEBUGGABLE bit is set in the application's ApplicationInfo.flags.
	 */
	private boolean isDebugBuild() {
		return (activity.getApplicationContext().getApplicationInfo().flags
				& ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * Stores the host, the insert index and the request stamp, then maps position to the label
	 * used in every analytics event. Positions with no branch here, such as 5, 9, 10, 11 or 14,
	 * leave localDesc null, so their event strings contain "null" through string concatenation.
	 */
	public AdControl(Activity activity, ViewGroup container, int viewPosition,
			int position, Long curTime) { //position：广告位类型
		this.activity = activity;
		this.container = container;
		this.viewPosition = viewPosition;
		this.position = position;
		this.curTime = curTime;
		// The cast requires the application object to be an AppContext; its helpers perform
		// self-run ad jumps and save shown ad URLs.
		appContext = (AppContext) activity.getApplicationContext();
		if(position == 0){
			localDesc = "大首页顶部middle广告";
		}else if(position == 1){
			localDesc = "发现详情middle";
		}else if(position == 2){
			localDesc = "购物清单middle";
		}else if(position == 3){
			localDesc = "体检产检middle";
		}else if(position == 4){
			localDesc = "百科详情_middle广告";
		}else if(position == 6){
			localDesc = "圈子Tab帖子流_middle广告";
		}else if(position == 7){
			localDesc = "圈子详情帖子列表_middle广告";
		}else if(position == 8){
			localDesc = "话题详情帖子列表_middle广告";
		}else if(position == 12){
			localDesc = "帖子详情_middle广告";
		}else if(position == 13){
			localDesc = "能不能吃_middle广告";
		}else if(position == 15){
			localDesc = "首页妈妈圈子帖子流_middle广告";
		}else if(position == 16){
			localDesc = "圈子Tab热门帖子流_middle广告";
		}else if(position == 17){
			localDesc = "记经期-经期小贴士上方";
		}else if(position == 22){
			localDesc = "圈子Tab热门section固定middle广告";
		}
	}

	/**
	 * 是否为圈子Tab热门 section 固定槽位（position 22）。
	 */
	private boolean isCircleHotSectionTopAd() {
		return position == 22;
	}

	/**
	 * Applies to position 22 only. It removes the minimum height, background and padding and
	 * switches the height to WRAP_CONTENT, so the slot takes exactly the ad's height. Any
	 * exception is ignored so that display continues.
	 */
	private void fitCircleHotSectionAdContainer() {
		if (!isCircleHotSectionTopAd() || container == null) {
			return;
		}
		try {
			container.setMinimumHeight(0);
			container.setBackgroundResource(0);
			container.setPadding(0, 0, 0, 0);
			ViewGroup.LayoutParams lp = container.getLayoutParams();
			if (lp != null) {
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				container.setLayoutParams(lp);
			}
			container.requestLayout();
		} catch (Throwable ignore) {
		}
	}

	/**
	 * 广告内容区宽度（px）。position 22：screen_w - 20dp；其它：screen_w - 40dp。
	 */
	private int getMiddleTopAdContentWidthPx() {
		// Example: if 20dp is 60px on a 1080px screen, position 22 gets 1020px; every other slot
		// subtracts 40dp (120px) and gets 960px.
		if (isCircleHotSectionTopAd()) {
			return JUtils.getScreenWidth() - JUtils.dip2px(20);
		}
		return JUtils.getScreenWidth() - JUtils.dip2px(40);
	}

	/**
	 * 判断当前容器是否位于列表行中（通过 id_temp3 是否设置判断）。
	 */
	private boolean isMiddleAdListRow() {
		// With no container there is no row, and a failing getTag is treated the same way.
		if (container == null) {
			return false;
		}
		try {
			return container.getTag(R.id.id_temp3) != null;
		} catch (Throwable ignore) {
			return false;
		}
	}

	/**
	 * 把列表行的外层壳随广告显隐同步设置 visibility。不递归，避免误伤行内其它 child。
	 */
	private void setMiddleAdListRowShellVisible(boolean visible) {
		if (!isMiddleAdListRow()) {
			return;
		}
		try {
			// Only the direct parent is toggled. A row shell holding the container therefore
			// appears or collapses with the ad, while its other children keep their own
			// visibility.
			android.view.ViewParent parent = container.getParent();
			if (parent instanceof android.view.View) {
				android.view.View shell = (android.view.View) parent;
				shell.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
				shell.requestLayout();
			}
		} catch (Throwable ignore) {
		}
	}

	/**
	 * 同步显隐列表广告行的 ad_topic_simulated_bottom。
	 */
	private void setListAdSimulatedBottomVisible(boolean visible) {
		if (!isMiddleAdListRow()) {
			return;
		}
		try {
			// The bottom strip is searched among the shell's descendants, so it must sit inside
			// the container's parent to be found.
			android.view.ViewParent shell = container.getParent();
			if (!(shell instanceof android.view.ViewGroup)) {
				return;
			}
			android.view.ViewGroup shellVg = (android.view.ViewGroup) shell;
			android.view.View bottom = shellVg.findViewById(R.id.ad_topic_simulated_bottom);
			if (bottom != null) {
				bottom.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
			}
		} catch (Throwable ignore) {
		}
	}

	/**
	 * 让middle广告容器显示出来
	 */
	private void setMiddleAdContainerVisible(){
		// 大首页Tab（position=0）：显示广告时解除 minHeight 占位
		if (position == 0 && container != null) {
			try { container.setMinimumHeight(0); } catch (Throwable ignore) {}
		}
		// On show, the position 22 sizing runs first and the container becomes visible before its
		// row shell and simulated bottom, so the row is revealed with the ad already in place.
		fitCircleHotSectionAdContainer();
		if (container != null) {
			container.setVisibility(View.VISIBLE);
			container.requestLayout();
		}
		setMiddleAdListRowShellVisible(true);
		setListAdSimulatedBottomVisible(true);
	}

	/**
	 * 隐藏middle广告容器
	 */
	private void setMiddleAdContainerGone(){
		// 大首页Tab（position=0）：置 GONE 之前抹掉 minHeight，避免隐藏后仍占位
		if (position == 0 && container != null) {
			try { container.setMinimumHeight(0); } catch (Throwable ignore) {}
		}
		// Hiding runs in reverse order: the bottom strip and row shell are hidden first, then the
		// container.
		setListAdSimulatedBottomVisible(false);
		setMiddleAdListRowShellVisible(false);
		if (container != null) {
			container.setVisibility(View.GONE);
			container.requestLayout();
		}
	}

	/**
	 * 广点通 广告middle
	 */
	public void showGDTModelAd(final String source, final String posId) {
		// The load is posted to a new Handler, so it runs on a later loop pass of the calling
		// thread. The ad is sized to the full screen width with automatic height.
		new Handler().post(() -> {
			int widthPixels = JUtils.getScreenWidth();
			ADSize adSize = new ADSize(widthPixels, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
			NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, adSize, posId, gdtNativeListener); // 这里的Context必须为Activity
			nativeExpressAD.setVideoOption(new VideoOption.Builder()
				.setAutoPlayPolicy(0)// WIFI network auto play
				.setAutoPlayMuted(true)
				.build());
			// Requests one ad; the result or the error arrives in gdtNativeListener.
			nativeExpressAD.loadAD(1);
		});
	}

	/**
	 * 广点通开屏广告监听
	 */
	private SplashADListener gdtKaiPingListener = new SplashADListener() {
		@Override
		public void onADPresent() {
		}

		@Override
		public void onADClicked() {
		}

		@Override
		public void onADTick(long millisUntilFinished) {
		}

		@Override
		public void onADExposure() {
		}

		@Override
		public void onADDismissed() {
		}

		@Override
		public void onNoAD(AdError error) {
		}

		@Override
		public void onADLoaded(long expireTimestamp) {
		}
	};

	/**
	 * 广点通原生模板广告、原生自渲染广告监听
	 */
	private NativeExpressAD.NativeExpressADListener gdtNativeListener = new NativeExpressAD.NativeExpressADListener() {

		@Override
		public void onADLoaded(List<NativeExpressADView> list) {
			Log.i(TAG, "onADLoaded: " + list.size());
			// Takes only the first ad of the batch and destroys the previous view, so at most one
			// GDT view is held. Video ads get mediaListener, so video init re-wraps the container
			// height. The view is rendered, then the container is emptied and refilled with it.
			if (nativeExpressADView != null) {
				nativeExpressADView.destroy();
			}
			nativeExpressADView = list.get(0);
			if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {// 视频广告设置播放过程中回调
				nativeExpressADView.setMediaListener(mediaListener);
			}
			nativeExpressADView.render(); // 调用render方法后sdk才会开始展示广告
			if (container.getChildCount() > 0) {
				container.removeAllViews();
			}
			container.addView(nativeExpressADView);
		}

		@Override
		public void onRenderFail(NativeExpressADView ad) {
			Log.i("234234", " onRenderFail ");
			// A failed render hides the container along with its list-row shell.
			setMiddleAdContainerGone();
		}

		@Override
		public void onRenderSuccess(NativeExpressADView ad) {
			setMiddleAdContainerVisible();
			// Forcing WRAP_CONTENT undoes any height that was pinned before the request.
			container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			container.requestLayout();
		}

		@Override
		public void onADExposure(NativeExpressADView ad) {
			Log.i("234234", " onADExposure ");
			setMiddleAdContainerVisible();
			container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			container.requestLayout();
			// Exposure also goes through the handler as arg1 1, which repeats the visible and
			// WRAP_CONTENT step on the handler's thread.
			Message msg = new Message();
			msg.what = 0;//0为GDT模板广告
			msg.arg1 = 1;
			handler.sendMessage(msg);
			MobclickAgent.onEvent(activity, "adMiddle", localDesc + "-广点通-展示");
		}

		@Override
		public void onADClicked(NativeExpressADView ad) {
			MobclickAgent.onEvent(activity, "adMiddlePress", localDesc + "-广点通-点击");
		}

		@Override
		public void onADClosed(NativeExpressADView ad) {
			// A close is forwarded as arg1 2, which posts the 390 close event.
			Message msg = new Message();
			msg.what = 0;//0为GDT模板广告
			msg.arg1 = 2;
			handler.sendMessage(msg);
		}

		@Override
		public void onADLeftApplication(NativeExpressADView ad) {
			// 广告点击离开应用时的回调
		}

		@Override
		public void onNoAD(AdError error) { // 广告加载失败回调
			Log.i("234234", "广点通 code=" + error.getErrorCode()+" msg="+error.getErrorMsg());
			// On no fill or error, arg1 3 hides the container. The error code and message are
			// logged with the time prefix from StringUtils.getCurrentTimeType(1).
			Message msg = new Message();
			msg.what = 0;//0为GDT模板广告
			msg.arg1 = 3;
			handler.sendMessage(msg);
			MobclickAgent.onEvent(activity, "adMiddleException", StringUtils.getCurrentTimeType(1)+"-"+localDesc + "-广点通-" + error.getErrorCode() + "-" + error.getErrorMsg());
		}
	};

	/**
	 * Video callbacks for GDT template ads. Only two of them act: init (arg1 4, which re-wraps the
	 * container height) and error (an analytics event).
	 */
	private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
		@Override
		public void onVideoInit(NativeExpressADView nativeExpressADView) {
			Message msg = new Message();
			msg.what = 0;
			msg.arg1 = 4;
			handler.sendMessage(msg);
		}

		@Override
		public void onVideoLoading(NativeExpressADView nativeExpressADView) {
		}

		@Override
		public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
		}

		@Override
		public void onVideoStart(NativeExpressADView nativeExpressADView) {
		}

		@Override
		public void onVideoPause(NativeExpressADView nativeExpressADView) {
		}

		@Override
		public void onVideoComplete(NativeExpressADView nativeExpressADView) {
		}

		@Override
		public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
			MobclickAgent.onEvent(activity, "adMiddleException", StringUtils.getCurrentTimeType(1)+"-"+localDesc + "-广点通-" + adError.getErrorCode() + "-" + adError.getErrorMsg());
		}

		@Override
		public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
		}

		@Override
		public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
		}

		@Override
		public void onVideoCached(NativeExpressADView nativeExpressADView) {
		}
	};

	/**
	 * View-type codes returned by getItemViewType. NORMAL has no matching layout, so the callers
	 * add nothing for it.
	 */
	private final int ITEM_VIEW_TYPE_NORMAL = 0; // 正常item，显示的是联盟个性化模板
	private final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1; // 组图
	private final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2; // 小图
	private final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3; // 大图
	private final int ITEM_VIEW_TYPE_VIDEO = 4; // 视频

	/**
	 * Time at which showCSJAdExpress started rendering the current template ad.
	 */
	private long startTime = 0;
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs AdControl, and every view change below runs on that thread. msg.what picks the
	 * source (0 GDT, 1 CSJ self-render, 2 CSJ template, 3 GroMore) and arg1 picks the event; any
	 * other pair does nothing.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) { // 0为GDT模板广告
				int arg1 = msg.arg1;
				if (arg1 == 0) { // 0 原生广告加载成功
					// Re-attaches the stored GDT view at the insertion index and renders it,
					// unless the container has moved on to a newer request.
					if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {// 视频广告设置播放过程中回调
						nativeExpressADView.setMediaListener(mediaListener);
					}

					if (!isAdLinearTimeCheck()) { // 避免广告反复回调
						setMiddleAdContainerVisible();
						container.getHeight();
						container.removeAllViews();
						container.addView(nativeExpressADView, getPosition());
						nativeExpressADView.render(); // 调用render方法后sdk才会开始展示广告
					}
				} else if (arg1 == 1) { // 1 原生广告展示或渲染后回调
					setMiddleAdContainerVisible();
					container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					container.requestLayout();
				} else if (arg1 == 2) { // 2 原生广告被关闭回调
					// The container's id_temp tag is parsed as the event's position. A missing tag
					// makes toString throw, the exception is swallowed, and no event is posted.
					try {
						MessageEvent messageEvent = new MessageEvent(390); //关闭AD
						messageEvent.setPosition(StringUtils.getIntFromString(container.getTag(R.id.id_temp).toString()));
						EventBus.getDefault().post(messageEvent);
					} catch (Exception e) {
					}
				} else if (arg1 == 3) { // 3 原生广告加载失败回调，隐藏容器
					setMiddleAdContainerGone();
				} else if (arg1 == 4) { // 4 视频初始化完成回调
					container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					container.requestLayout();
				}
			} else if (msg.what == 1) { // 1为CSJ自渲染广告
				int arg1 = msg.arg1;
				if (arg1 == 0) { // 0 原生广告加载成功
					// Rebuilds the self-render view from csjSelfShowAd using the layout that
					// matches its image mode. A NORMAL type adds nothing.
					if (csjSelfShowAd != null) {
						int itemViewType = getItemViewType(csjSelfShowAd);
						if (itemViewType == ITEM_VIEW_TYPE_GROUP_PIC_AD) {
							container.addView(getGroupAdView(null, csjSelfShowAd), getPosition());
						} else if (itemViewType == ITEM_VIEW_TYPE_SMALL_PIC_AD) {
							container.addView(getSmallAdView(null, csjSelfShowAd), getPosition());
						} else if (itemViewType == ITEM_VIEW_TYPE_LARGE_PIC_AD) {
							container.addView(getLargeAdView(null, csjSelfShowAd), getPosition());
						} else if (itemViewType == ITEM_VIEW_TYPE_VIDEO) {
							container.addView(getVideoView(null, csjSelfShowAd), getPosition());
						}
					}
				} else if (arg1 == 1) { // 1 原生广告被关闭回调
					try {
						MessageEvent messageEvent = new MessageEvent(390); //关闭AD
						messageEvent.setPosition(StringUtils.getIntFromString(container.getTag(R.id.id_temp).toString()));
						EventBus.getDefault().post(messageEvent);
					} catch (Exception e) {
					}
					// Unlike the GDT close branch, the CSJ dislike also removes the container's
					// children after posting the event.
					container.removeAllViews(); 
				} else if (arg1 == 2) { // 2 原生广告展示或渲染后回调
					container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					container.requestLayout();
				} else if (arg1 == 4) { // 4 原生广告加载失败回调
					setMiddleAdContainerGone();
				} 
			} else if (msg.what == 2) { // 2为穿山甲模板广告
				int arg1 = msg.arg1;
				if (arg1 == 0) { // 0 广告加载失败
					setMiddleAdContainerGone();
				} else if (arg1 == 1) { // 1 原生广告展示
					setMiddleAdContainerVisible();
					container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					container.requestLayout();
				} else if (arg1 == 2) { // 2 获取渲染后视图成功
					// Swaps in the rendered CSJ template view, but only if onRenderSuccess has
					// produced one.
					if (csjModeView != null) { 
						container.removeAllViews();
						container.addView(csjModeView);
						setMiddleAdContainerVisible();
					}
				} else if (arg1 == 3) { // 3 不感兴趣点击回调
					try {
						MessageEvent messageEvent = new MessageEvent(390);//关闭AD
						messageEvent.setPosition(StringUtils.getIntFromString(container.getTag(R.id.id_temp).toString()));
						EventBus.getDefault().post(messageEvent);
					} catch (Exception e) {
					}
				}
			}else if (msg.what == 3) { // 3为 GroMore 信息流广告
				int arg1 = msg.arg1;
				if (arg1 == 0) {
					setMiddleAdContainerGone();
				} else if (arg1 == 1) {
					setMiddleAdContainerVisible();
					container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					container.requestLayout();
				} else if (arg1 == 2) {
					if (gromoreView != null) {
						container.removeAllViews();
						// The GroMore view is added with LinearLayout params at full width and
						// wrapped height, so it spans the container horizontally.
						container.addView(gromoreView,
							new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
						// Called for this container only after the rendered view is attached.
						MiddleListAdLoadHelper.clearGroMoreInflight(container);
						setMiddleAdContainerVisible();
						// Runs again after visibility is set, so position 22 keeps zero padding
						// and a wrapped height.
						fitCircleHotSectionAdContainer();
					}
				} else if (arg1 == 3) {
					try {
						MessageEvent messageEvent = new MessageEvent(390);
						messageEvent.setPosition(StringUtils.getIntFromString(container.getTag(R.id.id_temp).toString()));
						// List rows also carry id_temp3, which is sent as the event's second
						// position next to id_temp.
						Object tempPos3 = container.getTag(R.id.id_temp3);
						if(tempPos3 != null){
							messageEvent.setPosition2(StringUtils.getIntFromString(tempPos3.toString()));
						}
						EventBus.getDefault().post(messageEvent);
					} catch (Exception e) {
					}
					// The GroMore ad is destroyed and the ad and view are dropped before the
					// container is cleared and hidden, so the next show starts with nothing held.
					if (gromoreFeedAd != null) {
						try {
							gromoreFeedAd.destroy();
						} catch (Throwable ignore) {
						}
						gromoreFeedAd = null;
					}
					gromoreView = null;
					container.removeAllViews();
					setMiddleAdContainerGone();
				}
			}
		}
	};

	/**
	 * GroMore ad and its rendered view. Both are reset before each GroMore request and after a
	 * dislike.
	 */
	private TTFeedAd gromoreFeedAd;
	private View gromoreView;

	/**
	 * 穿山甲信息流广告（自渲染方式）
	 */
	public void showCSJAd(final String codeId) {
		// 先固定当前高度再清空容器
		int height = container.getHeight();
		// Pins the current height, only when it is above 80px, before the children are removed, so
		// the slot does not collapse while the ad loads. Example: a 300px container stays 300px
		// until the new ad sets WRAP_CONTENT; a 50px one keeps its layout value.
		if (height > 80) {
			height = container.getHeight();
			container.getLayoutParams().height = height;
		}
		container.removeAllViews();
		new Handler().post(() -> {
			// The express width is the screen width minus 40dp in pixels. The slot asks for one ad
			// with a 640x320 image size.
			int expressViewWidth = JUtils.getScreenWidth() - JUtils.dip2px(40);
			TTAdManager ttAdManager = TTAdSdk.getAdManager();
			TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
			AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(expressViewWidth, 180)
				.setImageAcceptedSize(640, 320)
				.build();
			mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

				@Override
				public void onError(int code, String message) {
					MobclickAgent.onEvent(activity, "adMiddleException", StringUtils.getCurrentTimeType(1)+"-"+localDesc + "-穿山甲-" + code + "-" + message);
					Log.i("234234", StringUtils.getCurrentTimeType(1)+"-"+localDesc + "-穿山甲-" + code + "-" + message);
					// obtainMessage(1, 4, 0) sets what 1 and arg1 4, the failure case, which hides
					// the container.
					Message msg = handler.obtainMessage(1, 4, 0); //1为CSJ自渲染广告
					handler.sendMessage(msg);
				}

				@Override
				public void onFeedAdLoad(List<TTFeedAd> ads) {
					// An empty or null result is handled like an error and hides the slot.
					if (ads == null || ads.isEmpty()) {
						Message msg = handler.obtainMessage(1, 4, 0);
						handler.sendMessage(msg);
						return;
					}
					// Results for an older request are dropped without touching the container.
					if (isAdLinearTimeCheck()) { // 避免广告反复回调
						return;
					}
					// Kept so the handler can rebuild the view later. The what 1 / arg1 2 message
					// sent next only re-wraps the height.
					csjSelfShowAd = ads.get(0);
					Message msg = new Message();
					msg.what = 1;//1为CSJ自渲染广告
					msg.arg1 = 2;
					handler.sendMessage(msg);

					TTFeedAd ad = ads.get(0);
					// Here the view is built and added directly in the callback, and the container
					// is then shown with wrapped height.
					int itemViewType = getItemViewType(ad);
					if (itemViewType == ITEM_VIEW_TYPE_GROUP_PIC_AD) {
						container.addView(getGroupAdView(null, ad), getPosition());
					} else if (itemViewType == ITEM_VIEW_TYPE_SMALL_PIC_AD) {
						container.addView(getSmallAdView(null, ad), getPosition());
					} else if (itemViewType == ITEM_VIEW_TYPE_LARGE_PIC_AD) {
						container.addView(getLargeAdView(null, ad), getPosition());
					} else if (itemViewType == ITEM_VIEW_TYPE_VIDEO) {
						container.addView(getVideoView(null, ad), getPosition());
					}
					setMiddleAdContainerVisible();
					container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					container.requestLayout();
				}
			});
		});
	}

	/**
	 * Maps the SDK image mode to a layout type: 2 small, 3 large, 4 group, 5 video. A null ad or
	 * any other mode gives NORMAL.
	 */
	public int getItemViewType(TTFeedAd ad) {
		if (ad == null) {
			return ITEM_VIEW_TYPE_NORMAL;
		}

		// 2 小图，3 大图，4 组图，5 视频
		if (ad.getImageMode() == 2) {
			return ITEM_VIEW_TYPE_SMALL_PIC_AD;
		}
		if (ad.getImageMode() == 3) {
			return ITEM_VIEW_TYPE_LARGE_PIC_AD;
		}
		if (ad.getImageMode() == 4) {
			return ITEM_VIEW_TYPE_GROUP_PIC_AD;
		}
		if (ad.getImageMode() == 5) {
			return ITEM_VIEW_TYPE_VIDEO;
		}
		return ITEM_VIEW_TYPE_NORMAL;
	}

	/**
	 * Each get*View method fills a holder for one layout, reusing it through the view tag when
	 * convertView is non-null. Every caller in this class passes null, so each call inflates a
	 * fresh layout.
	 */
	private View getSmallAdView(View convertView, final TTFeedAd ad) {
		SmallAdViewHolder adViewHolder = null;
		if (convertView == null) {
			adViewHolder = new SmallAdViewHolder();
			convertView =  View.inflate(activity, R.layout.ad_csj_pic_small, null);
			adViewHolder.mTitle = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
			adViewHolder.mSource = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
			adViewHolder.mDescription = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
			adViewHolder.mSmallImage = (ImageView) convertView.findViewById(R.id.iv_listitem_image);
			adViewHolder.mIcon = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
			adViewHolder.mDislike = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
			convertView.setTag(adViewHolder);
		} else {
			adViewHolder = (SmallAdViewHolder) convertView.getTag();
		}

		bindData(convertView, adViewHolder, ad);

		// Only the first image is shown, and only when the SDK reports it as valid.
		if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
			TTImage image = ad.getImageList().get(0);
			if (image != null && image.isValid()) {
				ImageLoadGlide.loadImage(StringUtils.getURLDecoder(image.getImageUrl()), adViewHolder.mSmallImage);
			}
		}
		return convertView;
	}

	private View getLargeAdView(View convertView, final TTFeedAd ad) {
		LargeAdViewHolder adViewHolder = null;
		if (convertView == null) {
			adViewHolder = new LargeAdViewHolder();
			convertView =  View.inflate(activity, R.layout.ad_csj_pic_large, null);
			adViewHolder.mTitle = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
			adViewHolder.mDescription = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
			adViewHolder.mSource = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
			adViewHolder.mLargeImage = (ImageView) convertView.findViewById(R.id.iv_listitem_image);
			adViewHolder.mIcon = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
			adViewHolder.mDislike = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
			convertView.setTag(adViewHolder);
		} else {
			adViewHolder = (LargeAdViewHolder) convertView.getTag();
		}
		bindData(convertView, adViewHolder, ad);
		if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
			TTImage image = ad.getImageList().get(0);
			if (image != null && image.isValid()) {
				// Width is fixed at the screen width minus 40dp. Height comes from
				// StringUtils.getHeightFromWidth using that width and the image's reported width
				// and height.
				int width = JUtils.getScreenWidth() - JUtils.dip2px(40);
				adViewHolder.mLargeImage.getLayoutParams().width = width;
				adViewHolder.mLargeImage.getLayoutParams().height = StringUtils.getHeightFromWidth(width, image.getWidth(), image.getHeight());
				ImageLoadGlide.loadImage(StringUtils.getURLDecoder(image.getImageUrl()), adViewHolder.mLargeImage);
			}
		}
		return convertView;
	}

	private View getGroupAdView(View convertView, final TTFeedAd ad) {
		GroupAdViewHolder adViewHolder = null;
		if (convertView == null) {
			adViewHolder = new GroupAdViewHolder();
			convertView =  View.inflate(activity, R.layout.ad_csj_pic_group, null);
			adViewHolder.mTitle = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
			adViewHolder.mSource = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
			adViewHolder.mDescription = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
			adViewHolder.mGroupImage1 = (ImageView) convertView.findViewById(R.id.iv_listitem_image1);
			adViewHolder.mGroupImage2 = (ImageView) convertView.findViewById(R.id.iv_listitem_image2);
			adViewHolder.mGroupImage3 = (ImageView) convertView.findViewById(R.id.iv_listitem_image3);
			adViewHolder.mIcon = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
			adViewHolder.mDislike = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
			convertView.setTag(adViewHolder);
		} else {
			adViewHolder = (GroupAdViewHolder) convertView.getTag();
		}
		bindData(convertView, adViewHolder, ad);

		// The three slots are filled only when at least three images exist; with fewer, all three
		// stay empty. Each image must also pass isValid.
		if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
			TTImage image1 = ad.getImageList().get(0);
			TTImage image2 = ad.getImageList().get(1);
			TTImage image3 = ad.getImageList().get(2);
			if (image1 != null && image1.isValid()) {
				ImageLoadGlide.loadImage(StringUtils.getURLDecoder(image1.getImageUrl()), adViewHolder.mGroupImage1);
			}

			if (image2 != null && image2.isValid()) {
				ImageLoadGlide.loadImage(StringUtils.getURLDecoder(image2.getImageUrl()), adViewHolder.mGroupImage2);
			}

			if (image3 != null && image3.isValid()) {
				ImageLoadGlide.loadImage(StringUtils.getURLDecoder(image3.getImageUrl()), adViewHolder.mGroupImage3);
			}
		}
		return convertView;
	}

	private View getVideoView(View convertView, final TTFeedAd ad) {
		// Any exception while building is printed, and the view built so far is still returned.
		try {
			VideoAdViewHolder adViewHolder = null;
			if (convertView == null) {
				adViewHolder = new VideoAdViewHolder();
				convertView =  View.inflate(activity, R.layout.ad_csj_video, null);
				adViewHolder.mTitle = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
				adViewHolder.mDescription = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
				adViewHolder.mSource = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
				adViewHolder.videoView = (FrameLayout) convertView.findViewById(R.id.iv_listitem_video);
				adViewHolder.mIcon = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
				adViewHolder.mDislike = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
				convertView.setTag(adViewHolder);
			} else {
				adViewHolder = (VideoAdViewHolder) convertView.getTag();
			}
			bindData(convertView, adViewHolder, ad);

			if (adViewHolder.videoView != null){
				View adView = ad.getAdView();
				if (adView != null) {
					// The SDK video view is attached only when it has no parent, because Android
					// refuses to add a view that already has one. Its frame is the screen width
					// minus 40dp, with height from getHeightFromRate at rate 0.6.
					if (adView.getParent() == null) {
						int width = JUtils.getScreenWidth() - JUtils.dip2px(40);
						adViewHolder.videoView.getLayoutParams().width = width;
						adViewHolder.videoView.getLayoutParams().height = StringUtils.getHeightFromRate(width, 0.6);

						adViewHolder.videoView.removeAllViews();
						adViewHolder.videoView.addView(adView);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Wires the parts shared by every self-render layout. Dislike sends what 1 / arg1 1, which
	 * posts the close event and clears the container. The whole item is registered with the SDK as
	 * the tracked view, with an empty click list. Show and click report analytics, and show also
	 * sends arg1 2 to re-wrap the height.
	 */
	private void bindData(View convertView, AdViewHolder adViewHolder, final TTFeedAd ad) {
		adViewHolder.mDislike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 1;//1为CSJ自渲染广告
				msg.arg1 = 1;
				handler.sendMessage(msg);
			}
		});

		//为AdNativeView的子View注册点击，需要接入方在trackViewList里传入接入方自己诉求的View集合
		List<View> trackViewList = new ArrayList<>();
		trackViewList.add(convertView);
		List<View> clickViewList = new ArrayList<>(); 
		ad.registerViewForInteraction((ViewGroup) convertView, trackViewList, clickViewList, new TTNativeAd.AdInteractionListener() {

			@Override
			public void onAdClicked(View view, TTNativeAd ad) {
				MobclickAgent.onEvent(activity, "adMiddlePress", localDesc + "-穿山甲-点击");
			}

			@Override
			public void onAdCreativeClick(View view, TTNativeAd ad) {
				MobclickAgent.onEvent(activity, "adMiddlePress", localDesc + "-穿山甲-点击");
			}

			@Override
			public void onAdShow(TTNativeAd ad) {
				MobclickAgent.onEvent(activity, "adMiddle", localDesc + "-穿山甲-展示");
				Message msg = new Message();
				msg.what = 1;//1为CSJ自渲染广告
				msg.arg1 = 2;
				handler.sendMessage(msg);
			}
		});

		adViewHolder.mTitle.setText(ad.getTitle());
		adViewHolder.mDescription.setText(ad.getDescription());
		// A null source falls back to the fixed label text.
		adViewHolder.mSource.setText(ad.getSource() == null
			? "广告来源" : ad.getSource());
		TTImage icon = ad.getIcon();
		if (icon != null && icon.isValid()) {
			ImageLoadGlide.loadImage(StringUtils.getURLDecoder(icon.getImageUrl()), adViewHolder.mIcon);
		}
	}

	/**
	 * Fields that bindData fills for every layout; each subclass adds its own image or video slot.
	 */
	private static class AdViewHolder {
		TextView mTitle;
		TextView mSource;
		TextView mDescription;
		ImageView mDislike;
		ImageView mIcon;
	}

	private static class SmallAdViewHolder extends AdViewHolder {
		ImageView mSmallImage;
	}

	private static class LargeAdViewHolder extends AdViewHolder {
		ImageView mLargeImage;
	}

	private static class GroupAdViewHolder extends AdViewHolder {
		ImageView mGroupImage1;
		ImageView mGroupImage2;
		ImageView mGroupImage3;
	}

	private static class VideoAdViewHolder extends AdViewHolder {
		FrameLayout videoView;
	}

	/**
	 * 穿山甲信息流广告（模板方式）
	 */
	public void showCSJAdExpress(final String codeId) {
		// Unlike showCSJAd, the height is not pinned before clearing. The request width is
		// converted from pixels to dp by dividing by the display density; for example, 960px at
		// density 3 gives 320dp.
		container.getHeight();
		container.removeAllViews();
		new Handler().post(() -> {
			TTAdManager ttAdManager = TTAdSdk.getAdManager();
			TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
			int adw = getMiddleTopAdContentWidthPx();

			int expressViewHeight = isCircleHotSectionTopAd() ? 0 : 180;
			// The image size asked for is the content width in pixels by 300.
			AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId) //广告位id
				.setSupportDeepLink(true)
				.supportRenderControl()
				.setAdCount(1) //请求广告数量
				.setExpressViewAcceptedSize(adw / activity.getResources().getDisplayMetrics().density, expressViewHeight) // 宽度单位为 dp；position 22 高度传 0
				.setImageAcceptedSize(adw, 300)
				.setAdLoadType(TTAdLoadType.LOAD) //标注此次的广告请求用途为实时加载
				.build();

			mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
				@Override
				public void onError(int code, String message) {
					Log.i("234234", "onError"+" code="+code+" msg="+message+" softid="+codeId);
					MobclickAgent.onEvent(activity, "adMiddleException", StringUtils.getCurrentTimeType(1) + "-" + localDesc + "-穿山甲-" + code +"-"+ message);
					Message msg = new Message();
					msg.what = 2;//2为穿山甲模板广告
					msg.arg1 = 0;
					handler.sendMessage(msg);
				}

				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
					// An empty result returns without sending any message, so the container keeps
					// whatever state it had.
					if (ads == null || ads.size() == 0) {
						return;
					}
					TTNativeExpressAd mTTAd = ads.get(0);
					// The previous template ad is destroyed before it is replaced, so only one is
					// held.
					if (csjExpressAd != null) {
						csjExpressAd.destroy();
					}
					csjExpressAd = mTTAd;
					// Listeners are bound before render() is called, so the render result reaches
					// the callbacks in bindAdListener.
					bindAdListener(mTTAd);
					startTime = System.currentTimeMillis();
					mTTAd.render();
				}
			});
		});
	}

	/**
	 * Routes template-ad events to the handler as what 2. Show sends arg1 1 (visible, wrapped
	 * height). Render success stores the view and sends arg1 2 to attach it. Render failure only
	 * logs analytics. A dislike choice sends arg1 3, which posts the close event.
	 */
	private void bindAdListener(TTNativeExpressAd ad) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				MobclickAgent.onEvent(activity, "adMiddlePress", localDesc + "-穿山甲-模板-点击");
			}

			@Override
			public void onAdShow(View view, int type) {
				Log.i("234234", " 广告展示");
				MobclickAgent.onEvent(activity, "adMiddle", localDesc + "-穿山甲-模板-展示");
				Message msg = new Message();
				msg.what = 2;//2为穿山甲模板广告
				msg.arg1 = 1;
				handler.sendMessage(msg);
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				Log.i("234234", "广告异常-穿山甲 render fail:" + (msg) + " code:" + code);
				MobclickAgent.onEvent(activity, "adMiddleException", StringUtils.getCurrentTimeType(1) + "-" + localDesc + "-穿山甲-模板-" + code +"-"+ msg);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				csjModeView = ad.getExpressAdView(); // 返回广告view 
				Message msg = new Message();
				msg.what = 2;//2为穿山甲模板广告
				msg.arg1 = 2;
				handler.sendMessage(msg);
			}
		});
		ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
			@Override
			public void onShow() {
			}

			@Override
			public void onSelected(int position, String value, boolean enforce) {
				Message msg = new Message();
				msg.what = 2;//2为穿山甲模板广告
				msg.arg1 = 3;
				handler.sendMessage(msg);
			}

			@Override
			public void onCancel() {
			}
		});
		// 仅下载类广告（交互类型 4）设置下载监听
		if (ad.getInteractionType() != 4) {
			return;
		}
		// Every download callback is empty; the listener is registered only for interaction type
		// 4.
		ad.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {
			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes,
					String fileName, String appName) {
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes,
					String fileName, String appName) {

			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes,
					String fileName, String appName) {

			}

			@Override
			public void onInstalled(String fileName, String appName) {

			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName,
					String appName) {

			}
		});
	}

	/********************************************* 自营广告 start ****************************************/
	public void showZiYingAd(ZiYingAllKey key, String source){
		// 先固定当前高度再清空容器
		int height = container.getHeight();
		if (height > 80) {
			height = container.getHeight();
			container.getLayoutParams().height = height;
		}
		// Self-run creatives are inflated synchronously, so the container is cleared, refilled and
		// wrapped in one pass with no deferred load.
		container.removeAllViews();
		View ziYingView =  View.inflate(activity, R.layout.ad_middle_ziying, null);
		container.addView(ziYingView, getPosition());
		container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		container.requestLayout();

		TextView adFlagText = ziYingView.findViewById(R.id.adFlagText);
		TextView titleText = ziYingView.findViewById(R.id.titleText);
		ImageView dislikeImage = ziYingView.findViewById(R.id.dislikeImage);
		ImageView image = ziYingView.findViewById(R.id.image);

		// An empty label hides the flag text; otherwise the key's label is shown.
		if(StringUtils.isEmpty(key.getBiaoShi())){
			adFlagText.setVisibility(View.GONE);
		} else {
			adFlagText.setText(key.getBiaoShi());
		}

		titleText.setText(key.getText());

		// Image width is the screen width minus 40dp, with height from getHeightFromWidth using
		// the key's width and height.
		int width = JUtils.getScreenWidth() - JUtils.dip2px(40);
		int imageHeight = StringUtils.getHeightFromWidth(width, key.getWidth(), key.getHeight());

		image.getLayoutParams().width = width;
		image.getLayoutParams().height = imageHeight;
		ImageLoadGlide.loadImage(StringUtils.getURLDecoder(key.getPicUrl()), image);

		// The jump arguments ride on view tags and are read back in onClick: isweb in the untagged
		// slot, the text under id_temp, the URL under id_temp1 and the jump id under id_temp2.
		ziYingView.setTag(key.getIsweb());
		ziYingView.setTag(R.id.id_temp, key.getText());
		ziYingView.setTag(R.id.id_temp1, key.getItemUrl());
		ziYingView.setTag(R.id.id_temp2, key.getJumpID());
		ziYingView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The untagged slot is parsed as the int jump type for AppContext.jumpTypeCommon,
				// together with the source given to showZiYingAd.
				appContext.jumpTypeCommon(activity, StringUtils.getIntFromString(v.getTag().toString()), v.getTag(R.id.id_temp).toString(),
					v.getTag(R.id.id_temp1).toString(), v.getTag(R.id.id_temp2).toString(), source);
				MobclickAgent.onEvent(activity, "adMiddlePress", localDesc + "-自营-点击");
			}
		});

		// Dislike posts the 390 close event and removes the children without changing the
		// container's visibility.
		dislikeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					MessageEvent messageEvent = new MessageEvent(390);//关闭AD
					messageEvent.setPosition(StringUtils.getIntFromString(container.getTag(R.id.id_temp).toString()));
					EventBus.getDefault().post(messageEvent);
				} catch (Exception e) {
				}
				container.removeAllViews();
			}
		});

		setMiddleAdContainerVisible();
		MobclickAgent.onEvent(activity, "adMiddle", localDesc + "-自营-展示-成功");
	}
	/********************************************* 自营广告 end ****************************************/

	/******************************** 社区活动自营广告 start ************************************/
	/**
	 * 根据position判断次级广告位
	 */
	public void adZiYingAdComPosition(AdSelfCom adSelfCom, int position){
		
		// Stale requests are dropped before any layout is built. The position parameter, not the
		// field, picks the layout below.
		if (isAdLinearTimeCheck()) { // 避免广告反复回调
			return;
		}


		// Layouts by position: 0, 1, 17 and 22 show the long banner; 4 the large image with title;
		// 9 and 11 the recommendation row; 10 the home wiki row; 12 and 13 the title with image.
		// Any other value shows nothing.
		if(position == 0){ 
			//大首页顶部middle广告 - 长条
			showZiYingAdComMiddleTopLong(adSelfCom, "首页顶部middleTop");
		}else if(position == 1){
			//发现详情middle广告 - 长条
			showZiYingAdComMiddleTopLong(adSelfCom, "middleTop坑位1");
		}else if(position == 4){
			//百科详情_middle广告 - 大图
			showZiYingAdComLargeImage(adSelfCom, "百科详情middleTop");
		}else if(position == 9){
			//帖子详情_帖子详情推荐中列表 - 长条
			showZiYingAdComRecom(adSelfCom, "帖子详情_帖子详情推荐中列表 - 长条");
		}else if(position == 10){
			//首页百科位置（DHA位置） - 长条
			showZiYingAdComHomeDHA(adSelfCom, "首页百科位置（DHA位置） - 长条");
		}else if(position == 11){
			//百科详情下方 - 推荐列表 - 长条
			showZiYingAdComRecom(adSelfCom, "百科详情下方 - 推荐列表 - 长条");
		}else if(position == 12){
			//帖子详情_middle广告 - 长条
			showZiYingAdComMiddleTop(adSelfCom, "帖子详情middleTop");
		}else if(position == 13){
			//能不能吃_middle广告 - 长条
			showZiYingAdComMiddleTop(adSelfCom, "能不能吃middleTop");
		}else if(position == 17){
			//记经期-经期小贴士上方 - 长条
			showZiYingAdComMiddleTopLong(adSelfCom, "记经期-经期小贴士上方middleTop");
		}else if(position == 22){
			//圈子Tab热门section固定middle广告
			showZiYingAdComMiddleTopLong(adSelfCom, "圈子Tab热门section固定middleTop");
		}
	}
	
	private void showZiYingAdComMiddleTopLong(AdSelfCom adSelfCom, String source){
		// Each self-run display first logs the material id under the adSelfCom event.
		MobclickAgent.onEvent(activity, "adSelfCom", source+"-广告id="+adSelfCom.getMaterialid());

		// 先固定当前高度再清空容器
		int height = container.getHeight();
		if (height > 80) {
			height = container.getHeight();
			container.getLayoutParams().height = height;
		}
		container.removeAllViews();
		View ziYingView =  View.inflate(activity, R.layout.ad_middle_ziying_com_long_image, null);
		container.addView(ziYingView, getPosition());
		
		setMiddleAdContainerVisible();
		container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		container.requestLayout();

		ImageView contentImage = ziYingView.findViewById(R.id.contentImage);
		ImageView dislikeImage = ziYingView.findViewById(R.id.dislikeImage);
		TextView adTagText = ziYingView.findViewById(R.id.adTagText);

		if(adSelfCom.getOriginality() == 1){ //类型：0=非原创广告；1=原创广告
			adTagText.setVisibility(View.VISIBLE);
		} else {
			adTagText.setVisibility(View.GONE);
		}
		
		// The banner width is the screen width minus 20dp, with height from getHeightFromWidth
		// using a fixed 690x360 source size. The image is center-cropped and loaded with corner
		// radius 10 at exactly that size.
		int width = JUtils.getScreenWidth() - JUtils.dip2px(20);
		int imageHeight = StringUtils.getHeightFromWidth(width, 690f, 360f);

		contentImage.getLayoutParams().width = width;
		contentImage.getLayoutParams().height = imageHeight;
		contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoadGlide.loadImageRadiusWidthAndHeight(StringUtils.getURLDecoder(adSelfCom.getPic()),
			contentImage,10, width, imageHeight);

		// The AdSelfCom rides on the view tag and is read back on click, so the jump always uses
		// the ad bound to that view.
		contentImage.setTag(R.id.id_temp, adSelfCom);
		contentImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdSelfCom clickedAd = (AdSelfCom) v.getTag(R.id.id_temp);
				adSelfComJumpType(clickedAd, source);
			}
		});

		dislikeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dislike delegates to clickCloseAdAndShowTip, which posts the close event and
				// removes the children.
				clickCloseAdAndShowTip();
			}
		});

		// After the view is built, the ad is handed to AppContext.saveAdSelfComUrl.
		saveAdSelfComUrl(adSelfCom);
	}
	
	private void showZiYingAdComMiddleTop(AdSelfCom adSelfCom, String source){
		MobclickAgent.onEvent(activity, "adSelfCom", source+"-广告id="+adSelfCom.getMaterialid());

		// 先固定当前高度再清空容器
		int height = container.getHeight();
		if (height > 80) {
			height = container.getHeight();
			container.getLayoutParams().height = height;
		}
		container.removeAllViews();
		View ziYingView =  View.inflate(activity, R.layout.ad_middle_ziying_com, null);
		container.addView(ziYingView, getPosition());
		
		setMiddleAdContainerVisible();
		container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		container.requestLayout();

		TextView adTagText = ziYingView.findViewById(R.id.adTagText);
		TextView titleText = ziYingView.findViewById(R.id.titleText);
		ImageView dislikeImage = ziYingView.findViewById(R.id.dislikeImage);
		ImageView contentImage = ziYingView.findViewById(R.id.contentImage);

		if(adSelfCom.getOriginality() == 1){ //类型：0=非原创广告；1=原创广告
			adTagText.setVisibility(View.VISIBLE);
		} else {
			adTagText.setVisibility(View.GONE);
		}

		titleText.setText(adSelfCom.getTitle());

		// 图片地址中 "-宽x高" 部分给出原图尺寸
		try {
			// The original size is read from the second "-"-separated part of the picture address.
			// Example: if that part is 690x360, w is 690 and h is 360. If there is no "-" or no
			// "x", an exception is thrown and swallowed, and the layout keeps its own image size.
			String[] picParts = adSelfCom.getPic().split("-");
			String[] sizeParts = picParts[1].split("x");
			int w = StringUtils.getIntFromString(sizeParts[0]);
			int h = StringUtils.getIntFromString(sizeParts[1]);
			int width = JUtils.getScreenWidth() - JUtils.dip2px(40);
			int imageHeight = StringUtils.getHeightFromWidth(width, w, h);
			contentImage.getLayoutParams().width = width;
			contentImage.getLayoutParams().height = imageHeight;
		}catch (Exception e){}
		
		// The image loads even when size parsing failed.
		ImageLoadGlide.loadImage(StringUtils.getURLDecoder(adSelfCom.getPic()), contentImage);
		contentImage.setTag(R.id.id_temp, adSelfCom);
		contentImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdSelfCom clickedAd = (AdSelfCom) v.getTag(R.id.id_temp);
				adSelfComJumpType(clickedAd, source);
			}
		});

		dislikeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickCloseAdAndShowTip();
			}
		});

		saveAdSelfComUrl(adSelfCom);
	}
	
	private void showZiYingAdComLargeImage(AdSelfCom adSelfCom, String source){
		MobclickAgent.onEvent(activity, "adSelfCom", source+"-广告id="+adSelfCom.getMaterialid());

		// 先固定当前高度再清空容器
		int height = container.getHeight();
		if (height > 80) {
			height = container.getHeight();
			container.getLayoutParams().height = height;
		}
		container.removeAllViews();
		View ziYingView =  View.inflate(activity, R.layout.ad_middle_ziying_com2, null);
		container.addView(ziYingView, getPosition());
		
		setMiddleAdContainerVisible();
		container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		container.requestLayout();

		TextView adTagText = ziYingView.findViewById(R.id.adTagText);
		TextView titleText = ziYingView.findViewById(R.id.titleText);
		ImageView dislikeImage = ziYingView.findViewById(R.id.dislikeImage);

		ImageView contentImage = ziYingView.findViewById(R.id.contentImage);

		if(adSelfCom.getOriginality() == 1){ //类型：0=非原创广告；1=原创广告
			adTagText.setVisibility(View.VISIBLE);
		} else {
			adTagText.setVisibility(View.GONE);
		}
		
		titleText.setText(adSelfCom.getTitle());

		// 图片地址中 "-宽x高" 部分给出原图尺寸
		try {
			// Same "-WxH" parsing as showZiYingAdComMiddleTop; on failure the layout's own image
			// size is kept.
			String[] picParts = adSelfCom.getPic().split("-");
			String[] sizeParts = picParts[1].split("x");
			int w = StringUtils.getIntFromString(sizeParts[0]);
			int h = StringUtils.getIntFromString(sizeParts[1]);
			int width = JUtils.getScreenWidth() - JUtils.dip2px(40);
			int imageHeight = StringUtils.getHeightFromWidth(width, w, h);
			contentImage.getLayoutParams().width = width;
			contentImage.getLayoutParams().height = imageHeight;
		}catch (Exception e){}

		ImageLoadGlide.loadImage(StringUtils.getURLDecoder(adSelfCom.getPic()), contentImage);

		contentImage.setTag(R.id.id_temp, adSelfCom);
		contentImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdSelfCom clickedAd = (AdSelfCom) v.getTag(R.id.id_temp);
				adSelfComJumpType(clickedAd, source);
			}
		});

		dislikeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickCloseAdAndShowTip();
			}
		});

		saveAdSelfComUrl(adSelfCom);
	}

	/**
	 * 首页百科位置（DHA位置）自营广告
	 */
	private void showZiYingAdComHomeDHA(AdSelfCom adSelfCom, String source){
		MobclickAgent.onEvent(activity, "adSelfCom", source+"-广告id="+adSelfCom.getMaterialid());

		// 先固定当前高度
		int height = container.getHeight();
		if (height > 80) {
			height = container.getHeight();
			container.getLayoutParams().height = height;
		}
		// Unlike the other self-run layouts, existing children stay. The first child with id
		// id_temp is reused (it is cast to LinearLayout), or a new LinearLayout is inserted at
		// getPosition(). Only that wrapper's content is replaced.
		boolean containInterested = false;
		LinearLayout linearLayout = null;
		for (int i = 0; i < container.getChildCount(); i++) {
			if(container.getChildAt(i).getId() == R.id.id_temp){
				containInterested = true;
				linearLayout = (LinearLayout) container.getChildAt(i);
				break;
			}
		}
		if(containInterested == false){
			linearLayout = new LinearLayout(activity);
			linearLayout.setId(R.id.id_temp);
			container.addView(linearLayout, getPosition());
		}
		linearLayout.removeAllViews();
		View ziYingView =  View.inflate(activity, R.layout.ad_self_com_home_wiki, null);
		linearLayout.addView(ziYingView);
		
		TextView adTagText = ziYingView.findViewById(R.id.adTagText);
		TextView titleText = ziYingView.findViewById(R.id.titleText);
		RoundImageView contentImage = ziYingView.findViewById(R.id.contentImage);

		if(adSelfCom.getOriginality() == 1){ //类型：0=非原创广告；1=原创广告
			adTagText.setVisibility(View.VISIBLE);
		} else {
			adTagText.setVisibility(View.GONE);
		}

		titleText.setText(adSelfCom.getTitle());

		// An exception from the image load becomes an analytics event instead of stopping the
		// display.
		try {
			ImageLoadGlide.loadImage(StringUtils.getURLDecoder(adSelfCom.getPic()), contentImage);
		} catch (Exception e) {
			MobclickAgent.onEvent(activity, "adSelfComException", "showZiYingAdComHomeDHA异常="+e);
		}

		ziYingView.setTag(R.id.id_temp, adSelfCom);
		ziYingView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdSelfCom clickedAd = (AdSelfCom) v.getTag(R.id.id_temp);
				adSelfComJumpType(clickedAd, source);
			}
		});

		// The wrapper and the container are both set visible, and the container height is wrapped.
		linearLayout.setVisibility(View.VISIBLE);
		setMiddleAdContainerVisible();
		container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		container.requestLayout();

		saveAdSelfComUrl(adSelfCom);
	}
	
	private void showZiYingAdComRecom(AdSelfCom adSelfCom, String source){
		MobclickAgent.onEvent(activity, "adSelfCom", source+"-广告id="+adSelfCom.getMaterialid());

		// Uses the same wrapper reuse as the home wiki row. Here the container height is neither
		// pinned nor wrapped, and its visibility is left unchanged.
		boolean containInterested = false;
		LinearLayout linearLayout = null;
		for (int i = 0; i < container.getChildCount(); i++) {
			if(container.getChildAt(i).getId() == R.id.id_temp){
				containInterested = true;
				linearLayout = (LinearLayout) container.getChildAt(i);
				break;
			}
		}
		if(containInterested == false){
			linearLayout = new LinearLayout(activity);
			linearLayout.setId(R.id.id_temp);
			container.addView(linearLayout, getPosition());
		}
		linearLayout.removeAllViews();
		View ziYingView =  View.inflate(activity, R.layout.ad_self_com_wiki_recom, null);
		linearLayout.addView(ziYingView);
		
		TextView adTagText = ziYingView.findViewById(R.id.adTagText);
		TextView titleText = ziYingView.findViewById(R.id.titleText);
		ImageView contentImage = ziYingView.findViewById(R.id.contentImage);

		if(adSelfCom.getOriginality() == 1){ //类型：0=非原创广告；1=原创广告
			adTagText.setVisibility(View.VISIBLE);
		} else {
			adTagText.setVisibility(View.GONE);
		}

		titleText.setText(adSelfCom.getTitle());

		// The thumbnail is one third of the screen width, with height from getHeightFromWidth
		// using a fixed 182x134 size; for example, a 1080px screen gives a 360px width.
		int width = JUtils.getScreenWidth() / 3;
		int imageHeight = StringUtils.getHeightFromWidth(width, 182f, 134f);
		contentImage.getLayoutParams().width = width;
		contentImage.getLayoutParams().height = imageHeight;

		try {
			ImageLoadGlide.loadImage(StringUtils.getURLDecoder(adSelfCom.getPic()), contentImage);
		} catch (Exception e) {
			MobclickAgent.onEvent(activity, "adSelfComException", "showZiYingAdComRecom异常="+position+" "+e);
		}

		ziYingView.setTag(R.id.id_temp, adSelfCom);
		ziYingView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdSelfCom clickedAd = (AdSelfCom) v.getTag(R.id.id_temp);
				adSelfComJumpType(clickedAd, source);
			}
		});

		saveAdSelfComUrl(adSelfCom);
	}

	private void adSelfComJumpType(AdSelfCom adSelfCom, String source) {
		appContext.adSelfComJumpType(activity, adSelfCom, source);
	}

	/**
	 * Synchronized on this AdControl and delegates to AppContext.
	 */
	public synchronized void saveAdSelfComUrl(AdSelfCom adSelfCom){
		appContext.saveAdSelfComUrl(adSelfCom);
	}
	/******************************** 社区活动自营广告 end ************************************/

	public int getPosition() {
		// Clamps viewPosition to the current child count so addView gets a valid index. Example:
		// viewPosition 2 with one child gives 1, and with three children gives 2. An empty
		// container gives 0.
		if (container.getChildCount() > 0) {
			if (container.getChildCount() > viewPosition) {
				return viewPosition;
			} else {
				return container.getChildCount();
			}
		} else {
			return 0;
		}
	}
	
	/**
	 * Analytics label chosen by the constructor from position; stays null for unmapped positions.
	 */
	private String localDesc;

	/**
	 * 点X关闭广告：发送关闭广告事件并清空容器
	 */
	public void clickCloseAdAndShowTip(){
		// Posts the close event, then removes the children. For position 0 it first clears
		// minHeight. The container's visibility is left as it was.
		try {
			MessageEvent messageEvent = new MessageEvent(390);//关闭AD
			messageEvent.setPosition(StringUtils.getIntFromString(container.getTag(R.id.id_temp).toString()));
			EventBus.getDefault().post(messageEvent);
		} catch (Exception e) {
		}
		if (container != null) {
			// 大首页Tab（position=0）：清掉 minHeight，避免关闭后仍占位
			if (position == 0) {
				try { container.setMinimumHeight(0); } catch (Throwable ignore) {}
			}
			container.removeAllViews();
		}
	}
	
	public boolean isAdLinearTimeCheck(){
		// True means stale: the container's id_time tag no longer matches curTime as a string.
		// Example: curTime 1700 and tag "1700" give false and the caller proceeds; tag "1800"
		// gives true and the result is dropped.
		return !(curTime + "").equals(container.getTag(R.id.id_time).toString());
	}

	/**
	 * GroMore 信息流广告（穿山甲 SDK 统一展示广告位 id）
	 */
	public void showGroMoreAdExpress(final String codeId) {
		// Any previous GroMore ad is destroyed and its view dropped, and the container is cleared
		// before the request, so each request starts with no ad or view held.
		container.getHeight();
		if (gromoreFeedAd != null) {
			try {
				gromoreFeedAd.destroy();
			} catch (Throwable ignore) {
			}
			gromoreFeedAd = null;
		}
		gromoreView = null;
		container.removeAllViews();
		new Handler().post(() -> {
			TTAdManager ttAdManager = TTAdSdk.getAdManager();
			TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
			int adw = getMiddleTopAdContentWidthPx();
			// Positions other than 22 ask for an image at the content width by 0.75 of it; for
			// example, 960px wide gives 720px. Position 22 uses render control instead, with a dp
			// width and height 0.
			int imageHeight = isCircleHotSectionTopAd() ? 0 : (int) (adw * 0.75);
			MediationAdSlot.Builder medation = new MediationAdSlot.Builder()
				.setMuted(true)
				.setMediationSplashRequestInfo(new MediationSplashRequestInfo("pangle", "YOUR_PANGLE_FEED_CODE_ID", "YOUR_PANGLE_APP_ID", "") {})
				.setExtraObject("key_gdt_video_option", new VideoOption.Builder()
					.setAutoPlayMuted(true)
					.setAutoPlayPolicy(1)
					.build())
				.setExtraObject("key_baidu_cache_video_only_wifi", true) // 百度视频预缓存只在wifi网络下
				.setExtraObject("key_gdt_min_video_duration", 5) // 设置广点通视频素材最小投放素材的时长，单位为秒
				.setExtraObject("key_gdt_max_video_duration", 61); // 设置广点通视频素材最大投放素材的时长，单位为秒
			// The load-error detail extra is added only when the build is debuggable.
			if (isDebugBuild()) {
				medation.setExtraObject(KEY_SHOW_ADN_LOAD_ERROR_DETAIL, true);
			}
			AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
				.setCodeId(codeId)
				.setAdCount(1)
				.setMediationAdSlot(medation.build());
			if (isCircleHotSectionTopAd()) {
				adSlotBuilder.supportRenderControl().setExpressViewAcceptedSize(adw / activity.getResources().getDisplayMetrics().density, 0);
			} else {
				adSlotBuilder.setImageAcceptedSize(adw, imageHeight);
			}
			AdSlot adSlot = adSlotBuilder.build();

			mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
				@Override
				public void onError(int code, String message) {
					Log.i("234234", "onError"+" code="+code+" msg="+message+" softid="+codeId);
					MobclickAgent.onEvent(activity, "adMiddleException", StringUtils.getCurrentTimeType(1) + "-" + localDesc + "-穿山甲-" + code +"-"+ message);

					// An error hides the container directly and then again through the handler as
					// what 3 / arg1 0.
					setMiddleAdContainerGone();
					Message msg = new Message();
					msg.what = 3;
					msg.arg1 = 0;
					handler.sendMessage(msg);
				}

				@Override
				public void onFeedAdLoad(List<TTFeedAd> ads) {
					if (ads == null || ads.isEmpty()) {
						Message msg = new Message();
						msg.what = 3;
						msg.arg1 = 0;
						handler.sendMessage(msg);
						return;
					}
					
					// Every returned ad gets listeners and is rendered, and gromoreFeedAd ends up
					// holding the last one. With setAdCount(1), a single ad is expected.
					for (TTFeedAd ad : ads) {
						gromoreFeedAd = ad;
						ad.setActivityForDownloadApp(activity);
						ad.setDislikeCallback(activity, getGroMoreDislikeCallback());
						ad.setExpressRenderListener(new MediationExpressRenderListener() {
							@Override
							public void onAdShow() {
								Log.i("234234", " 广告展示");
								MobclickAgent.onEvent(activity, "adMiddle", localDesc + "-穿山甲-Gromore-展示");
								Message msg = new Message();
								msg.what = 3;
								msg.arg1 = 1;
								handler.sendMessage(msg);
							}

							@Override
							public void onAdClick() {
							}

							@Override
							public void onRenderSuccess(View view, float width, float height, boolean mediationRendering) {
								// Falls back to the ad's own view when the callback passes null;
								// arg1 2 then attaches it.
								gromoreView = view != null ? view : ad.getAdView();
								Message msg = new Message();
								msg.what = 3;
								msg.arg1 = 2;
								handler.sendMessage(msg);
							}

							@Override
							public void onRenderFail(View view, String message, int code) {
								// A render failure is reported as arg1 0, which hides the
								// container.
								Message msg = new Message();
								msg.what = 3;
								msg.arg1 = 0;
								handler.sendMessage(msg);
							}
						});
						ad.render();
					}
				}
			});
		});
	}

	/**
	 * Choosing a dislike reason sends what 3 / arg1 3. That branch posts the close event with both
	 * positions, destroys the ad, and clears and hides the container.
	 */
	private TTAdDislike.DislikeInteractionCallback getGroMoreDislikeCallback() {
		return new TTAdDislike.DislikeInteractionCallback() {
			@Override
			public void onShow() {
			}

			@Override
			public void onSelected(int position, String value, boolean enforce) {
				Message msg = handler.obtainMessage(3, 3, 0);
				handler.sendMessage(msg);
			}

			@Override
			public void onCancel() {
			}
		};
	}
}
