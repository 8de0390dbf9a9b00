/*
 * Builds the discovery tab. It inflates a layout and binds its containers, then fetches an
 * encrypted discovery feed through a cached GET request. When the app config's course switch is 1,
 * it also fetches a course recommendation feed the same way. The feed is DES-decrypted and parsed
 * into sections, and each section is drawn into toolLinear as a titled grid with four icons per
 * row, in an order set by the stored user status. A section counter, shared across show calls,
 * places one ad container after the first drawn section and another after the fourth;
 * refreshMiddleAds reloads only the slots already placed.
 */
package com.ld.life.ui.discovery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.course.CourseItemData;
import com.ld.life.bean.discovery.Datum;
import com.ld.life.bean.discovery.DiscoveryCategoryItem;
import com.ld.life.bean.discovery.DiscoveryFaXian;
import com.ld.life.bean.discovery.MainClass;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.netConfig.ContentConfig;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.ui.course.courseMainNew.CourseMainAndPurseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryView extends LinearLayout {

	@BindView(R.id.toolLinear)
	LinearLayout toolLinear;
	@BindView(R.id.courseLinear)
	LinearLayout courseLinear;
	@BindView(R.id.adLinear)
	LinearLayout adLinear;
	@BindView(R.id.adCourseBottomLinear)
	LinearLayout adCourseBottomLinear;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;

	/**
	 * Counts failed parses of the discovery feed. show refetches while the count is at most 3:
	 * failures one to three each trigger a new request, and the fourth shows a toast instead.
	 */
	private int repeatCount = 0;
	private AppContext appContext;
	/**
	 * Guards each ad slot so it is inserted at most once per render. show clears both flags,
	 * together with toolSectionCount, before it rebuilds, and refreshMiddleAds reads them to
	 * decide which slots to reload.
	 */
	private boolean firstSectionAdInserted;
	private boolean fourthSectionAdInserted;
	/**
	 * Counts the sections actually added to toolLinear in the current render. Skipped sections are
	 * not counted, so the ad positions follow the sections that are visible.
	 */
	private int toolSectionCount;

	public DiscoveryView(Context context) {
		super(context);
		setupView(context);
	}

	public DiscoveryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView(context);
	}

	/**
	 * Inflates the tab layout to fill this view and binds the annotated fields against that
	 * inflated view. It calls initData only after binding, because initData uses
	 * smartRefreshLayout and the other bound containers.
	 */
	public void setupView(Context context) {
		appContext = (AppContext) context.getApplicationContext();
		View view = View.inflate(getContext(), R.layout.tab_view_discovery, null);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		ButterKnife.bind(this,view);

		initData();
	}

	/**
	 * Installs a placeholder header and footer on the refresh layout and requests the discovery
	 * feed. Course recommendations are requested only when the app config and its content config
	 * both exist and the course switch equals 1.
	 */
	public void initData() {
		smartRefreshLayout.setRefreshHeader(new FalsifyHeader(getContext()));
		smartRefreshLayout.setRefreshFooter(new FalsifyFooter(getContext()));

		loadNet();

		Data appConfig = appContext.getAppConfig();
		if(appConfig!=null) {
			ContentConfig contentConfig = appConfig.getContentConfig();
			if(contentConfig!=null&&contentConfig.getDiscoverCourseSwitch()==1) {
				loadNetCourseRecommend();
			}
		}
	}

	public void loadNet() {
		String url = URLManager.getInstance().getURLDiscovery();
		// The string result goes straight to show. The bitmap and error callbacks are empty, so a
		// failed request leaves the view unchanged.
		VolleyUtils.getInstance().okGetRequestMethodCache(url,new StringCallBack() {
			@Override
			public void getStringData(String str) {
				show(str);
			}

			@Override
			public void getBimtapData(Bitmap bitmap) {
			}

			@Override
			public void errorMsg(String content) {
			}
		});
	}

	/**
	 * Any exception in this method is counted and triggers a refetch, including one thrown while
	 * drawing sections. The old sections and ad slots are cleared only when the code matches and
	 * the list is non-empty; otherwise the current content stays.
	 */
	public void show(String data) {
		try {
			String json = DESUtil.decryptText(data);
			MainClass obj = (MainClass) appContext.fromJson(json, MainClass.class);
			if(obj!=null&&obj.getCode().equals("E00000000")) {
				List<Datum> list = obj.getData();
			if (list != null && !list.isEmpty()) {
				toolLinear.removeAllViews();
				toolSectionCount = 0;
				firstSectionAdInserted = false;
				fourthSectionAdInserted = false;
				// The ad containers are detached and hidden here so they can be re-added at their
				// new positions inside toolLinear.
				resetDiscoveryAdContainer(adLinear);
				resetDiscoveryAdContainer(adCourseBottomLinear);
				// Life tools always come first, and the other and test sections always come last.
				// A stored status of 0 puts preg first and 1 puts pregIng first; any other value,
				// null included, puts pregEd first.
				toolLife(list);
				if("0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
					preg(list);
					pregIng(list);
					pregEd(list);
				}else if("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
					pregIng(list);
					preg(list);
					pregEd(list);
				}else {
					pregEd(list);
					preg(list);
					pregIng(list);
				}
				toolOther(list);
				toolTest(list);
			}
			}
		} catch (Exception e) {
			repeatCount++;
			if(repeatCount<=3) {
				loadNet();
			}else {
				JUtils.Toast("数据获取异常，请关闭页面重试");
			}
		}
	}

	/**
	 * Draws only the first datum whose life-tool section is non-null and ignores any later ones.
	 * The five methods below apply the same first-match rule to their own section.
	 */
	public void toolLife(List<Datum > list) throws Exception {
		for(int i=0;i<list.size();i++) {
			if(list.get(i).getToolLife()!=null) {
				show(list.get(i).getToolLife());
				break;
			}
		}
	}

	public void preg(List<Datum > list) throws Exception {
		for(int i=0;i<list.size();i++) {
			if(list.get(i).getToolPreg()!=null) {
				show(list.get(i).getToolPreg());
				break;
			}
		}
	}

	public void pregIng(List<Datum > list) throws Exception {
		for(int i=0;i<list.size();i++) {
			if(list.get(i).getToolPreging()!=null) {
				show(list.get(i).getToolPreging());
				break;
			}
		}
	}

	public void pregEd(List<Datum > list) throws Exception {
		for(int i=0;i<list.size();i++) {
			if(list.get(i).getToolPreged()!=null) {
				show(list.get(i).getToolPreged());
				break;
			}
		}
	}

	public void toolOther(List<Datum > list) throws Exception {
		for(int i=0;i<list.size();i++) {
			if(list.get(i).getToolOther()!=null) {
				show(list.get(i).getToolOther());
				break;
			}
		}
	}

	public void toolTest(List<Datum > list) throws Exception {
		for(int i=0;i<list.size();i++) {
			if(list.get(i).getToolTest()!=null) {
				show(list.get(i).getToolTest());
				break;
			}
		}
	}

	/**
	 * Skips a section only when it is closed (open 0) and has no items; an open section with no
	 * items still gets a header over an empty grid. An ad flag of 1 sets the label text; otherwise
	 * the label keeps its layout default.
	 */
	public void show(DiscoveryFaXian discoveryFaxian) throws Exception {
		if(discoveryFaxian!=null) {
			List<DiscoveryCategoryItem> list = discoveryFaxian.getCategoryItem();
			boolean hasList = list!=null&&!list.isEmpty();
			if(discoveryFaxian.getOpen() == 0 && !hasList) {
				return;
			}

			View view = View.inflate(getContext(), R.layout.discovery, null);
			// The section is added before onToolSectionAdded runs, so any ad container inserted
			// there sits directly below this section.
			toolLinear.addView(view);

			TextView title= view.findViewById(R.id.titleText);
			TextView hintText= view.findViewById(R.id.hintText);
			TextView adFlagText = view.findViewById(R.id.adFlagText);
			LinearLayout contentLinear= view.findViewById(R.id.contentLinear);

			title.setText(discoveryFaxian.getCategoryName());
			hintText.setText(discoveryFaxian.getSubCategoryName());
			if(discoveryFaxian.getIsAdFlag()==1) {
				adFlagText.setText("广告");
			}

			showTool(discoveryFaxian.getCategoryItem(), contentLinear);
			onToolSectionAdded();
		}
	}

	/**
	 * The first drawn section gets ad type 1 in adLinear and the fourth gets ad type 20 in
	 * adCourseBottomLinear. For example, six sections produce ads after sections 1 and 4 only.
	 */
	private void onToolSectionAdded() {
		toolSectionCount++;
		if(toolSectionCount==1&&!firstSectionAdInserted) {
			firstSectionAdInserted = true;
			insertDiscoverySectionAd(adLinear, 1);
		}else if(toolSectionCount==4&&!fourthSectionAdInserted) {
			fourthSectionAdInserted = true;
			insertDiscoverySectionAd(adCourseBottomLinear, 20);
		}
	}

	/**
	 * A view can have only one parent, so the container is detached first; otherwise addView would
	 * throw when it is re-added. A null container is ignored.
	 */
	private void resetDiscoveryAdContainer(LinearLayout adContainer) {
		if(adContainer==null) {
			return;
		}
		ViewGroup parent = (ViewGroup) adContainer.getParent();
		if (parent!=null) {
			parent.removeView(adContainer);
		}
		adContainer.removeAllViews();
		adContainer.setVisibility(GONE);
	}

	/**
	 * Moves the container to the current end of toolLinear and hides it. For a VIP record of "1"
	 * nothing is loaded; otherwise loadAdMiddleTop is asked to fill the container with the given
	 * ad type, with the context cast to Activity.
	 */
	private void insertDiscoverySectionAd(LinearLayout adContainer, int adType) {
		if(adContainer==null||toolLinear==null) {
			return;
		}
		resetDiscoveryAdContainer(adContainer);
		toolLinear.addView(adContainer);
		if("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
			adContainer.setVisibility(GONE);
		}else {
			adContainer.setVisibility(GONE);
			appContext.loadAdMiddleTop((Activity) getContext(), adContainer, adType);
		}
	}

	/**
	 * Reloads the ads in place, only for the slots the last render inserted. It does not move the
	 * containers.
	 */
	public void refreshMiddleAds() {
		refreshDiscoveryAdContainer(adLinear, 1, firstSectionAdInserted);
		refreshDiscoveryAdContainer(adCourseBottomLinear, 20, fourthSectionAdInserted);
	}

	/**
	 * Clears the container's current views and requests a new ad, applying the same VIP rule as
	 * insertDiscoverySectionAd.
	 */
	private void refreshDiscoveryAdContainer(LinearLayout adContainer, int adType, boolean shouldShow) {
		if(adContainer==null||!shouldShow) {
			return;
		}
		adContainer.removeAllViews();
		if("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
			adContainer.setVisibility(GONE);
		}else {
			adContainer.setVisibility(GONE);
			appContext.loadAdMiddleTop((Activity) getContext(), adContainer, adType);
		}
	}
	
	/**
	 * Lays items out in rows of four square cells, each a quarter of the screen width less 10dp on
	 * each side. On a 1080px screen at density 3 that gives (1080 - 60) / 4 = 255px cells with a
	 * 255 - 150 = 105px icon area. Seven items give ceil(7/4) = 2 rows; StringUtils.getCurHNum
	 * sets each row's cell count, and only the last row gets 10dp bottom padding.
	 */
	public void showTool(List<DiscoveryCategoryItem> list, LinearLayout linear) throws Exception {
			linear.removeAllViews();
			if (list != null&&list.size() != 0) {
				int lrDis = 10;
				int itemWidth=(JUtils.getScreenWidth() - JUtils.dip2px(lrDis*2)) / 4;

				int iNum = 4;
				int vNum = (int) Math.ceil(list.size() * 1.0d / iNum);
				for (int i = 0; i < vNum; i++) {
					LinearLayout tmp = new LinearLayout(getContext());
					tmp.setOrientation(LinearLayout.HORIZONTAL);
					if (i ==vNum - 1) {
						tmp.setPadding(0, 0, 0, JUtils.dip2px(10));
					}
				linear.addView(tmp);
				int curHNum = StringUtils.getCurHNum(list.size(), iNum, vNum, i);
				for (int j = 0; j < curHNum; j++) {
					RelativeLayout toolView = (RelativeLayout)inflate(getContext(), R.layout.home_tool_item, null);
					
					tmp.addView(toolView);
					toolView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
					LinearLayout imageLinear= toolView.findViewById(R.id.imageLinear);
					RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(itemWidth - JUtils.dip2px( 50), itemWidth - JUtils.dip2px( 50));
					imageLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					imageLinear.setLayoutParams(imageLp);
					ImageView toolImage= toolView.findViewById(R.id.tool_image);
					TextView toolText=  toolView.findViewById(R.id.tool_text);
					// Flat list index for row i and column j; for row 1, column 2 it is 1*4 + 2 =
					// 6.
					int tmpIndex=i * iNum + j;
					
					toolText.setText(list.get(tmpIndex).getItemName());
					GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(list.get(tmpIndex).getItemIcon()), toolImage);
					// The item is stored as the tag so the click handler can read it back and pass
					// it to jumpDiscoveryTool with the source label discoveryTool.
					toolView.setTag(list.get(tmpIndex));
					toolView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							DiscoveryCategoryItem tag = (DiscoveryCategoryItem) v.getTag();
								appContext.jumpDiscoveryTool((Activity)getContext(), tag, "discoveryTool");
						}
					});
				}
			}
		}
	}

	/**
	 * Requests recommended courses using the current token; as with the feed, only string results
	 * are handled.
	 */
	public void loadNetCourseRecommend() {
		String url = URLManager.getInstance().getURLCourseRecommend(appContext.getToken());
		VolleyUtils.getInstance().okGetRequestMethodCache(url,new StringCallBack() {
			@Override
			public void getStringData(String str) {
				showCourse(str);
			}

			@Override
			public void getBimtapData(Bitmap bitmap) {
			}

			@Override
			public void errorMsg(String content) {
			}
		});
	}

	/**
	 * Here the response is plain JSON whose data field is DES-encrypted, and only code 0 goes on.
	 * Only the first course is drawn, as a single card, and exceptions thrown here are not caught.
	 */
	public void showCourse(String data) {
		EncryptionMain ec = (EncryptionMain) appContext.fromJson(data, EncryptionMain.class);
		if (ec!=null&&ec.getCode()==0) {
			String json = DESUtil.decryptText(ec.getData());
			ArrayList<CourseItemData> list = appContext.gson.fromJson(json, new TypeToken<ArrayList<CourseItemData>>(){}.getType());
			courseLinear.removeAllViews();
			if(list!=null&&!list.isEmpty()) {
				LinearLayout view= (LinearLayout) View.inflate(getContext(), R.layout.discovery_course_recommend, null);
				courseLinear.addView(view);
				// The cast works because addView to courseLinear, a LinearLayout, gave the card
				// margin-capable layout params; the card then gets 10dp margins on the left, right
				// and bottom.
				ViewGroup.MarginLayoutParams mLParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
				mLParams.leftMargin = JUtils.dip2px(10);
				mLParams.rightMargin = JUtils.dip2px(10);
				mLParams.bottomMargin = JUtils.dip2px(10);
				view.setLayoutParams(mLParams);
				CourseItemData data2 = list.get(0);

				LinearLayout contentLinear= view.findViewById(R.id.courseContentLinear);
				View titleItemView= View.inflate(getContext(), R.layout.discovery_course_list_title_item, null);
				contentLinear.addView(titleItemView);
				ImageView coverImage= titleItemView.findViewById(R.id.image);
				TextView imageDescText= titleItemView.findViewById(R.id.imageDescText);
				TextView titleText= titleItemView.findViewById(R.id.titleText);
				TextView descText= titleItemView.findViewById(R.id.descText);
				TextView cateText= titleItemView.findViewById(R.id.cateText);
				TextView countText= titleItemView.findViewById(R.id.countText);
				TextView vipTitleText= titleItemView.findViewById(R.id.vipTitleText);
				TextView changePriceText= titleItemView.findViewById(R.id.changePriceText);
				TextView statusText= titleItemView.findViewById(R.id.statusText);

				coverImage.getLayoutParams().width=JUtils.dip2px(80);
				// The cover is 80dp wide, and its height comes from StringUtils.getHeightFromWidth
				// with 204 and 270.
				coverImage.getLayoutParams().height=StringUtils.getHeightFromWidth(JUtils.dip2px(80), 204, 270);
				ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data2.getCoverPic()), coverImage);
				imageDescText.setText(data2.getCateName());
				titleText.setText(data2.getTitle());
				descText.setText(data2.getBrief());
				// The line count is known only after layout, so it is read in a posted runnable. A
				// one-line title leaves two lines for the brief; a longer title takes two lines
				// and leaves the brief one, so the pair always uses three lines.
				titleText.post(new Runnable() {
					@Override
					public void run() {
						int lineCount = titleText.getLineCount();
						if(lineCount==1) {
							titleText.setLines(1);
							descText.setLines(2);
						}else {
							titleText.setLines(2);
							descText.setLines(1);
						}
					}
				});
				// Shows the updated chapter count when it is positive, otherwise the total chapter
				// count.
				if(data2.getUpdateChapterNumber()>0) {
					countText.setText("已更新"+data2.getUpdateChapterNumber()+"课");
				}else {
					countText.setText("共"+data2.getChapterCount()+"课");
				}
				// With a VIP price of 0, the VIP label is hidden and the total price is shown
				// struck through in grey; otherwise the VIP price is shown.
				if(data2.getVipIntegral()==0) {
					vipTitleText.setVisibility(View.GONE);
					changePriceText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
					changePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					changePriceText.setText(data2.getTotalIntegral()+"");
				}else {
					changePriceText.setText(data2.getVipIntegral()+"");
				}
				Drawable audioDrawable = getResources().getDrawable(R.drawable.course_audio);//音频
				Drawable videoDrawable = getResources().getDrawable(R.drawable.course_video);//视频
				// isvideo chooses the icons: 1 shows video, 0 shows audio, and 2 shows both with
				// 5dp padding; any other value leaves cateText with no icons. Bounds must be set
				// because setCompoundDrawables does not size drawables itself.
				switch (data2.getIsvideo()) {
					case 1:
						videoDrawable.setBounds(0, 0, videoDrawable.getMinimumWidth(), videoDrawable.getMinimumHeight());
						cateText.setCompoundDrawables(videoDrawable, null, null, null);
						break;
					case 0:
						audioDrawable.setBounds(0, 0, audioDrawable.getMinimumWidth(), audioDrawable.getMinimumHeight());
						cateText.setCompoundDrawables(audioDrawable, null, null, null);
						break;
					case 2:
						audioDrawable.setBounds(0, 0, audioDrawable.getMinimumWidth(), audioDrawable.getMinimumHeight());
						videoDrawable.setBounds(0, 0, videoDrawable.getMinimumWidth(), videoDrawable.getMinimumHeight());
						cateText.setCompoundDrawables(audioDrawable, null, videoDrawable, null);
						cateText.setCompoundDrawablePadding(JUtils.dip2px(5));
						break;
				}
				// The status text follows a fixed order: share first (which also hides the
				// prices), then bought, then free, then the purchase price.
				if(data2.getIsshare()==1) {
					vipTitleText.setVisibility(View.GONE);
					changePriceText.setVisibility(View.GONE);
					statusText.setText(data2.getShareDesc());
				}else if(data2.getIsbuy()==1){
					if(data2.getChapterCount()>0) {
						statusText.setText("已听"+data2.getChapterCount()+"课");
					}else {
						statusText.setText("已购买");
					}
				}else if(data2.getIsfree()!=0) {
					statusText.setText(data2.getFreedesc());
				}else {
					statusText.setText("购买:"+data2.getIntegral());
				}

				// The course id is stored as the tag and passed as a string to the detail
				// activity.
				titleItemView.setTag(data2.getId());
				titleItemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						appContext.startActivity(CourseDetailActivity.class,getContext(), v.getTag().toString());
					}
				});

				// The card's tool_linear area opens the course list activity with argument 1.
				view.findViewById(R.id.tool_linear).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						appContext.startActivity(CourseMainAndPurseActivity.class, getContext(), 1);
					}
				});
			}
		}
	}	
}
