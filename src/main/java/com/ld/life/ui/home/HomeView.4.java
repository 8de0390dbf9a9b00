package com.ld.life.ui.home;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.ad.adSelf.topicList.AdSelfTopicListData;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.share.Share;
import com.ld.life.db.DbUtil;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.babyPicture.BabyPicMainActivity;
import com.ld.life.ui.babyPicture.babyMilepostRecord.BabyMilepostListActivity;
import com.ld.life.ui.circle.heightWeightRecord.HeightWeightChartActivity;
import com.ld.life.ui.course.courseMainNew.CourseMainAndPurseActivity;
import com.ld.life.ui.mens.ovulationTestPaper.OvulationTestPaperActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.expandtextview.ExpandTextView;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Home screen content whose sections depend on the stored user status ("0", "1" or "2"). initData
 * can be called again, and it clears or reuses containers so that sections don't duplicate.
 */
public class HomeView extends LinearLayout {

	Context context;
	private LinearLayout daibanLinear, relativeInviteLinear;
	private LinearLayout pregpreTipLinear, recordLinear;
	private String selectDate = "";
	private TextView babyVideoText;
	private ImageView homeDiaryHeadImage;
	private AppContext appContext;
	private ArrayList<AdSelfTopicListData> list;

	public void initData() {
		if (SharedPreUtil.getInstance().getPreUserStatus().equals("0")) {
			// 备孕
			if (pregpreTipLinear.getChildCount() == 0) {
				View view = View.inflate(context, R.layout.home_pregpre_tip, null);
				pregpreTipLinear.addView(view);
			}
			final ExpandTextView expandText = (ExpandTextView) pregpreTipLinear.findViewById(R.id.expandText);
			final TextView ovuPaperText = (TextView) pregpreTipLinear.findViewById(R.id.ovuPaperText);
			final TextView ovuHintText = (TextView) pregpreTipLinear.findViewById(R.id.ovuHintText);
			// The hint stays visible until the click below stores the current
			// getCurrentTimeType(1) value. It shows again once that value differs from the stored
			// one.
			if (!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getHomeRecordHint())) {
				ovuHintText.setVisibility(View.VISIBLE);
			}
			ModelImpl.getInstance().initCalendarData(new ModelBackInter() {
				@Override
				public void success(String data) {
					expandText.setText(data);
				}

				@Override
				public void error(String msg) {
					// Clearing the tip on error leaves the container empty, so the next initData
					// call inflates a fresh copy.
					pregpreTipLinear.removeAllViews();
				}
			});

			expandText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					expandText.autoChange();
				}
			});
			ovuPaperText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (appContext.checkLoginAndPhone(context)) {
						appContext.startActivity(OvulationTestPaperActivity.class, context);
						ovuHintText.setVisibility(View.GONE);
						SharedPreUtil.getInstance().setHomeRecordHint(StringUtils.getCurrentTimeType(1));
						MobclickAgent.onEvent(context, "homePress", "大首页-备孕-排卵试纸");
					}
				}
			});
		} else {
			// Any status other than "0" removes the tip block.
			pregpreTipLinear.removeAllViews();
			if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
				recordLinear.setVisibility(View.GONE);
				setViewVisibility(homeDiaryHeadImage, View.GONE);

			} else if ("2".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
				// 宝宝记录
				setViewVisibility(babyVideoText, View.GONE);
				setViewVisibility(homeDiaryHeadImage, View.VISIBLE);
				recordLinear.setVisibility(View.VISIBLE);
				// The record block is rebuilt on every call. relativeInviteLinear is reassigned to
				// the new view, so listeners from earlier calls refer to detached views.
				recordLinear.removeAllViews();

				View recordView = View.inflate(context, R.layout.home_record_item, null);
				recordLinear.addView(recordView);
				final LinearLayout heightMilPicLinear = (LinearLayout) recordView
						.findViewById(R.id.heightMilPicLinear);
				final RelativeLayout chartRel = (RelativeLayout) recordView.findViewById(R.id.chartRel);
				RelativeLayout pictureRel = (RelativeLayout) recordView.findViewById(R.id.pictureRel);
				RelativeLayout milepostRel = (RelativeLayout) recordView.findViewById(R.id.milepostRel);
				final ImageView milepostImage = (ImageView) recordView.findViewById(R.id.milepostImage);
				TextView milepostTitle = (TextView) recordView.findViewById(R.id.milepostTitle);
				TextView milepostDesc = (TextView) recordView.findViewById(R.id.milepostDesc);
				relativeInviteLinear = (LinearLayout) recordView.findViewById(R.id.relativeInviteLinear);
				ImageView relativeInviteImage = (ImageView) recordView.findViewById(R.id.relativeInviteImage);
				LinearLayout relativeInviteCloseLinear = (LinearLayout) recordView
						.findViewById(R.id.relativeInviteCloseLinear);
				TextView relativeInviteText = (TextView) recordView.findViewById(R.id.relativeInviteText);

				chartRel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (appContext.isLogin()) {
							appContext.startActivity(HeightWeightChartActivity.class, context, new String[] { "0",
									SharedPreUtil.getInstance().getBabyDefaultId() });
							MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-身高体重");

						} else {
							appContext.goToLogin(context);
						}
					}
				});
				pictureRel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (appContext.isLogin()) {
							appContext.startActivity(BabyPicMainActivity.class, context,
									new String[] { SharedPreUtil.getInstance().getBabyDefaultId() });
							MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-相册");
						} else {
							appContext.goToLogin(context);
						}
					}
				});

				final Data netData = appContext.getAppConfig();
				if (netData != null && netData.getContentConfig() != null) {
					relativeInviteText.setText(netData.getContentConfig().getHomeRelativeInviteHintPreged());
					final String url = netData.getContentConfig().getHomeMilepostImageUrl();
					if (!StringUtils.isEmpty(url)) {
						GlideImageLoad.loadImage(StringUtils.getURLDecoder(url), milepostImage);
					}
					milepostTitle.setText(netData.getContentConfig().getHomeMilepostTitle());
					milepostDesc.setText(netData.getContentConfig().getHomeMilepostDesc());
					// Type 0 opens the milestone list without a login check, type 2 opens the
					// course page behind a login check, and any other value opens the configured
					// web page.
					if (netData.getContentConfig().getHomeMilepostType() == 0) {
						milepostRel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								appContext.startActivity(BabyMilepostListActivity.class, context,
										new String[] { SharedPreUtil.getInstance().getBabyDefaultId(), "妈妈" });
								MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-大事记");
							}
						});
					} else if (netData.getContentConfig().getHomeMilepostType() == 2) {
						milepostRel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 宝妈学堂
								if (appContext.isLogin()) {
									appContext.startActivity(CourseMainAndPurseActivity.class, context, 1,
											new String[] {});
								} else {
									appContext.goToLogin(context);
								}
								MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-宝妈学堂");
							}
						});
					} else {
						milepostRel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 跳转网页
								appContext.startActivity(HomeToolWebActivity.class, context,
										new String[] { netData.getContentConfig().getHomeMilepostJumpName(),
												netData.getContentConfig().getHomeMilepostJumpUrl() });
								MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-跳web");
							}
						});
					}

					String homeRelativeInviteImage = netData.getContentConfig().getHomeRelativeInviteImage();
					if (!StringUtils.isEmpty(homeRelativeInviteImage)) {
						GlideImageLoad
								.loadImage(StringUtils.getURLDecoder(homeRelativeInviteImage), relativeInviteImage);
					}
					relativeInviteLinear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (netData != null && netData.getContentConfig() != null) {
								Share.getInstance().setAllData(context, appContext,
										netData.getContentConfig().getMeInviteTitle(),
										netData.getContentConfig().getMeInviteDesc(),
										SharedPreUtil.getInstance().getRelativeInviteUrl(),
										SharedPreUtil.getInstance().getRelativeInviteLogo());
								Share.getInstance().setHiddenJubao();
								Share.getInstance().getPopupWindow(relativeInviteLinear);
								MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-下面-邀请");
							}
						}
					});
					relativeInviteCloseLinear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							relativeInviteLinear.setVisibility(View.GONE);
							// The record area collapses only when heightMilPicLinear is already
							// GONE as well. Otherwise only the invite strip is hidden.
							if (heightMilPicLinear.getVisibility() == View.GONE) {
								recordLinear.setVisibility(View.GONE);
							}
						}
					});
				}
				babyImageClick();
			}
		}

		// With no selected date, the header loads for the current time.
		loadNetHeadMsg(StringUtils.isEmpty(selectDate) ? StringUtils.getCurrentTime2() : selectDate);
		loadNetCourseAndWiki();
		loadNetRecommendProduct();

		// 中部广告
		post(new Runnable() {
			@Override
			public void run() {
				loadMiddleAd(-1);
			}
		});

		// 宝妈工具
		loadNetHeadTool();

		// 代办
		initDaibanData();

		// 首页动态配置
		final Data netData = appContext.getAppConfig();
		if (netData != null && netData.getContentConfig().getHomeTemplate() == 1) {
			loadHomeTemplate();
		}
		// The second template loads regardless of the homeTemplate setting.
		loadHomeTemplate2();

		// 热门请教
		loadNetQuestion();
		// 育儿课堂
		if (netData != null && netData.getContentConfig().getCourseHome() == 1) {
			loadNetCourseRecommend();
		}
		// 社区广告
		applyHomeCommunityAdConfig();
		// 社区广告 池预热
		prefetchHomeCommunityAdPool();

		loadNet(0);

		// 红包
		if (netData != null && netData.getContentConfig().getAdRedBag() == 1) {
			loadNetRedBag();
		}
	}

	public void initDaibanData() {
		if ("0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
			daibanLinear.removeAllViews();
			daibanLinear.setVisibility(View.GONE);
		} else {
			LinearLayout linear;
			if (daibanLinear.getChildCount() == 0) {
				linear = (LinearLayout) View.inflate(context, R.layout.home_daiban, null);
				daibanLinear.addView(linear);
			} else {
				linear = (LinearLayout) daibanLinear.getChildAt(0);
				// Keep the first child of the inflated to-do layout and drop every row after it,
				// so repeated calls don't stack rows. For example, 1 + 3 rows leaves only the
				// first child.
				linear.removeViews(1, linear.getChildCount() - 1);
			}
			daibanLinear.setVisibility(View.VISIBLE);

			if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
				ArrayList<Map<String, String>> listData = DbUtil.getInstance().physicalSelectByTCurTime(
						StringUtils.getCurrentTime3());
				if (listData.size() != 0) {
					showDaibanView(linear, listData, 0);
				} else {
					// Event 226 is posted for each query that comes back empty. In the "2" branch
					// it can be posted twice in one call.
					EventBus.getDefault().post(new MessageEvent<Integer>(226));
				}
			} else if ("2".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
				// 宝宝体检 和 宝宝疫苗
				ArrayList<Map<String, String>> listData = DbUtil.getInstance().examinationSelectByTCurTime(
						StringUtils.getCurrentTime3());
				if (listData.size() != 0) {
					showDaibanView(linear, listData, 1);

				} else {
					EventBus.getDefault().post(new MessageEvent<Integer>(226));
				}

				ArrayList<Map<String, String>> listData2 = DbUtil.getInstance().vaccineSelectByTCurTime(
						StringUtils.getCurrentTime3());
				if (listData2.size() != 0) {
					showDaibanView(linear, listData2, 2);

				} else {
					EventBus.getDefault().post(new MessageEvent<Integer>(226));
				}
			}
			// Only the first child remaining means no query produced a row, so the whole to-do
			// block is cleared and hidden.
			if (((LinearLayout) daibanLinear.getChildAt(0)).getChildCount() == 1) {
				daibanLinear.removeAllViews();
				daibanLinear.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Appends one row per map, using the keys monthtime, name, fittime, brief, status and id. Type
	 * is 0, 1 or 2, matching the three queries in initDaibanData.
	 */
	public void showDaibanView(LinearLayout linear, ArrayList<Map<String, String>> listData, int type) {
		for (int i = 0; i < listData.size(); i++) {
			View view = View.inflate(context, R.layout.home_daiban_item, null);
			linear.addView(view);

			RelativeLayout todoRel = (RelativeLayout) view.findViewById(R.id.todoRel);
			TextView timeText = (TextView) view.findViewById(R.id.timeText);
			TextView descTimeText = (TextView) view.findViewById(R.id.descTimeText);
			TextView contentText = (TextView) view.findViewById(R.id.contentText);
			ImageView checkedImage = (ImageView) view.findViewById(R.id.checkedImage);

			ImageView daibanListImage = (ImageView) view.findViewById(R.id.daibanListImage);

			timeText.setText(listData.get(i).get("monthtime"));
			descTimeText.setText(listData.get(i).get("name") + "(" + listData.get(i).get("fittime") + ")");
			contentText.setText(listData.get(i).get("brief"));
			// Only status "0" shows the row unchecked with dark text. Any other value, including a
			// missing one, shows it checked in pink.
			if ("0".equals(listData.get(i).get("status"))) {
				checkedImage.setVisibility(View.GONE);
				timeText.setTextColor(getResources().getColor(R.color.black_333333));
			} else {
				checkedImage.setVisibility(View.VISIBLE);
				timeText.setTextColor(getResources().getColor(R.color.text_pink));
			}

			// The shared click listener gets the record id from the default tag and the list type
			// from R.id.id_temp. The image carries only the type.
			todoRel.setTag(listData.get(i).get("id"));
			todoRel.setTag(R.id.id_temp, type);
			todoRel.setOnClickListener(click);

			daibanListImage.setTag(type);
			daibanListImage.setOnClickListener(click);
		}
	}

	public void loadNetHeadMsg(String selectDate) {
		// This parameter shadows the selectDate field, so the field is never changed here. An
		// empty value falls back to getPre(), which is also sent as its own argument.
		selectDate = StringUtils.isEmpty(selectDate) ? SharedPreUtil.getInstance().getPre() : selectDate;
		String url = URLManager.getInstance().getURLForHome(SharedPreUtil.getInstance().getPreUserStatus(),
				SharedPreUtil.getInstance().getPre(), selectDate, SharedPreUtil.getInstance().getBabySex());
		// Served through the cache. Errors are ignored, so the header keeps whatever it last
		// showed.
		VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
			@Override
			public void getStringData(String data) {
				showHead(data);
			}

			@Override
			public void getBimtapData(Bitmap bitmap) {

			}

			@Override
			public void errorMsg(String msg) {

			}
		});
	}

}
