/*
 * Shows the shop coupon list from the server, lets the user claim one coupon or every claimable
 * one at once, and reloads on pull-down. loadNet picks one of two URLs depending on the "key0"
 * intent extra. It decrypts the response and fills the adapter. It also collects the ids of
 * claimable coupons and posts event 237 or 238 to show or hide the claim-all button. Claims go
 * through loadNetReceive: a single claim reports on its own, while each claim-all request posts
 * event 290, which Event counts against couponsIdList before showing one combined result and
 * reloading. EventBus registration in onCreate and removal in onDestroy bracket the events handled
 * on the main thread.
 */
package com.ld.life.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.ShopCouponsNewRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.ContentConfig;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.shopCoupons.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 优惠劵列表
 */
public class CouponsNewActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
	@BindView(R.id.barBack)
	LinearLayout barBack;
	@BindView(R.id.barRight)
	LinearLayout barRight;
	@BindView(R.id.barTitle)
	TextView barTitle;
	@BindView(R.id.swipe_target)
	RecyclerView recyclerView;
	@BindView(R.id.swiperefreshlayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.viewStub)
	ViewStub viewStub;
	@BindView(R.id.receiveText)
	TextView receiveText;
	@BindView(R.id.statusText)
	TextView statusText;

	private ShopCouponsNewRecycleListAdapter adapter;
	/**
	 * Empty list handed to the adapter at construction; later data arrives through reloadListView.
	 */
	private ArrayList tempList = new ArrayList();

	/**
	 * Ids of claimable coupons from the last successful load; its size is the number of 290
	 * completions the claim-all handler waits for.
	 */
	private ArrayList<String> couponsIdList = new ArrayList<>();
	/**
	 * Taken from the "key0" intent extra; a non-empty value makes loadNet use the jump URL instead
	 * of the plain coupon URL.
	 */
	String flagPosition = "";
	private int allReceiveCount = 0;//一键领取，需要全部成功时toast显示成功
	/**
	 * Set by any claim-all request that fails or returns a non-zero code; it picks the error or
	 * success message once all requests have reported.
	 */
	private boolean allReceiveFailed = false;
	/**
	 * Taken from the "key1" intent extra; loadNet sends "0" in its place when it is null or empty.
	 */
	String couponsId = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_coupons_new);
		appContext.setStatusBarColor(CouponsNewActivity.this, getResources().getColor(R.color.status_bar_color), true);
		ButterKnife.bind(this);
		// Registration comes before initData so the 237/238 events posted from the first load's
		// callback reach Event.
		EventBus.getDefault().register(this);
		initData();
	}

	public void initData() {
		// Makes the spacer view exactly as tall as the system status bar.
		statusText.getLayoutParams().height = JUtils.getStatusBarHeight();
		barTitle.setText("优惠券");
		barRight.setVisibility(View.INVISIBLE);

		adapter = new ShopCouponsNewRecycleListAdapter(CouponsNewActivity.this, appContext, R.layout.shop_coupons_new_item, tempList, null);
		adapter.openLoadAnimation();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		// Load-more stays off because one response carries the whole list, which is why onLoadMore
		// does nothing.
		mSwipeRefreshLayout.setLoadMoreEnabled(false);
		mSwipeRefreshLayout.setSwipeStyle(3);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setOnLoadMoreListener(this);

		flagPosition = getIntent().getStringExtra("key0");
		couponsId = getIntent().getStringExtra("key1");

		loadNet();
	}

	public void loadNet() {
		String url = "";

		// With no flag, the request uses the token and couponsId; with a flag, it needs the app
		// config's special-coupon setting. If the config is null, url stays empty.
		if (StringUtils.isEmpty(flagPosition)) {
			url = URLManager.getInstance().getURLShopCoupons(appContext.getToken(), StringUtils.isEmpty(couponsId) ? "0" : couponsId);
		} else {
			Data configData = appContext.getAppConfig();
			if (configData != null) {
				ContentConfig contentConfig = configData.getContentConfig();
				url = URLManager.getInstance().getURLShopCouponsJump(appContext.getToken(), flagPosition, contentConfig.getCouponsIsShowSpecial());
			}
		}

		VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
			@Override
			public void getStringData(String str) {
				// The refresh spinner is stopped on both the success and the error path.
				closeRefresh();
				EncryptionMain encryptionMain = appContext.gson.fromJson(str, EncryptionMain.class);
				if (encryptionMain.getCode() == 0) {
					noDataLinearVisibilityToGone();
					// The payload's data field is DES-encrypted JSON that decodes to the coupon
					// list.
					String string = DESUtil.decryptText(encryptionMain.getData());
					ArrayList<Datum> list = appContext.gson.fromJson(string, new TypeToken<ArrayList<Datum>>() {
					}.getType());
					couponsIdList.clear();
					for (Datum data : list) {
						// A coupon counts as claimable only with stock left and not yet used:
						// surplus 2 with isused 0 is added, while surplus 0 or isused 1 is
						// skipped.
						if (data.getSurplus() > 0 && data.getIsused() == 0) {
							couponsIdList.add(data.getId() + "");
						}
					}
					if (couponsIdList.size() == 0) {
						EventBus.getDefault().post(new MessageEvent<>(238));//没有可领取的优惠券，隐藏一键领取
					} else {
						EventBus.getDefault().post(new MessageEvent<>(237));//有可领取的优惠券，显示一键领取
					}
					// The adapter gets the whole decoded list, including coupons that are not
					// claimable.
					adapter.reloadListView(0, list);
				} else {
					// A non-zero code shows the empty-state layout, inflating the stub the first
					// time.
					getNoDataLinear().setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void getBimtapData(Bitmap bitmap) {

			}

			@Override
			public void errorMsg(String str) {
				closeRefresh();
			}
		});
	}

	/**
	 * flag true is a single claim with its own progress HUD and result message; flag false is one
	 * request of a claim-all batch and reports only through event 290.
	 */
	public void loadNetReceive(final boolean flag, String id) {
		if (flag) {
			mSVProgressHUD.showWithStatus("领取中");
		}
		String url = URLManager.getInstance().getURLShopCouponsReceive(appContext.getToken(), id);
		VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
			@Override
			public void getStringData(String str) {
				if (flag) {
					// On success the list is reloaded, so surplus and used state shown match the
					// server.
					StatusMain statusMain = appContext.gson.fromJson(str, StatusMain.class);
					if (statusMain.getCode() == 0) {
						loadNet();//刷新列表
						mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
					} else {
						mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
					}
				} else {
					StatusMain statusMain = appContext.gson.fromJson(str, StatusMain.class);
					// A null parse result counts as a failure, so the batch still completes.
					if (statusMain == null || statusMain.getCode() != 0) {
						allReceiveFailed = true;
					}
					// Posted on success and on failure alike, so the counter always reaches the
					// batch size.
					EventBus.getDefault().post(new MessageEvent<>(290));
				}
			}

			@Override
			public void getBimtapData(Bitmap bitmap) {
			}

			@Override
			public void errorMsg(String str) {
				// The error text is shown in both modes; in claim-all mode the request is also
				// counted as failed.
				mSVProgressHUD.showInfoWithStatus(str);
				if (!flag) {
					allReceiveFailed = true;
					EventBus.getDefault().post(new MessageEvent<>(290));
				}
			}
		});

	}

	@OnClick(R.id.barBack)
	public void back() {
		finish();
	}

	//一件领取
	@OnClick(R.id.receiveText)
	public void receiveText() {
		// One HUD covers the whole batch, because the per-request calls pass flag false and show
		// nothing of their own.
		mSVProgressHUD.showWithStatus("领取中");
		// Counter and failure flag are reset before any request starts, so results from an earlier
		// batch cannot leak in.
		allReceiveCount = 0;
		allReceiveFailed = false;
		// Requests are sent together, and their completions may arrive in any order.
		for (int i = 0; i < couponsIdList.size(); i++) {
			loadNetReceive(false, couponsIdList.get(i));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("优惠券列表页面");  //统计页面
		MobclickAgent.onResume(CouponsNewActivity.this);          //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("优惠券列表页面");
		MobclickAgent.onPause(CouponsNewActivity.this);
	}

	@Override
	public void onRefresh() {
		loadNet();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Guards against the swipe layout field being null, because callbacks can arrive after the
	 * views are unbound.
	 */
	public void closeRefresh() {
		if (mSwipeRefreshLayout != null) {
			//下拉刷新结束
			mSwipeRefreshLayout.setRefreshing(false);
			//上拉加载结束
			mSwipeRefreshLayout.setLoadingMore(false);
		}
	}

	/**
	 * Checks for the layout first, so hiding it never inflates the stub.
	 */
	public void noDataLinearVisibilityToGone() {
		View noDataLinearVisibility = findViewById(R.id.noDataLinear);
		if (noDataLinearVisibility != null) {
			getNoDataLinear().setVisibility(View.GONE);
		}
	}

	/**
	 * Inflates the ViewStub lazily on first use. The id lookup guards against calling inflate
	 * twice, because a ViewStub that has already been inflated throws IllegalStateException.
	 */
	public LinearLayout getNoDataLinear() {
		View noDataLinear = findViewById(R.id.noDataLinear);
		if (noDataLinear == null) {
			viewStub.inflate(); //必须已经将暂未开通的页面用ViewStub标记，否则此处会为空
		}
		return (LinearLayout) findViewById(R.id.noDataLinear);
	}

	/**
	 * Runs on the main thread, so views can be touched even when the event was posted from a
	 * network callback.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(MessageEvent event) {
		switch (event.getType()) {
			//单个领取
			case 230:
				// The event's data is turned into a string and used as the coupon id.
				loadNetReceive(true, event.getData().toString());
				break;
			//全部领取使用
			case 290:
				// Example: with 3 ids queued, the first two 290 events only count. The third makes
				// the count equal 3, shows one message and reloads.
				allReceiveCount += 1;
				if (allReceiveCount == couponsIdList.size()) {
					// Cleared before the reload; loadNet refills it from fresh data.
					couponsIdList.clear();
					if (allReceiveFailed) {
						mSVProgressHUD.showErrorWithStatus("部分优惠券领取失败");
					} else {
						mSVProgressHUD.showSuccessWithStatus("一键领取完成");
					}
					loadNet();//刷新列表
				}
				break;
			case 237:
				receiveText.setVisibility(View.VISIBLE);
				Animation animation_up = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.pop_in_bottom_to_top);
				receiveText.startAnimation(animation_up);
				break;
			case 238:
				receiveText.setVisibility(View.GONE);
				Animation animation_down = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.pop_out_top_to_bottom);
				receiveText.startAnimation(animation_down);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded so the call is made only when the subscriber is still registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
