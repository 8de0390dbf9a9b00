/*
 * Shows a pull-to-refresh list of coupons loaded from the server and lets the user claim one.
 * onCreate binds the views and registers this activity on EventBus. It then calls initData, which
 * builds the adapter and reads two intent extras that decide which URL loadNet requests. On a zero
 * code, loadNet DES-decrypts the response into a list of Datum that replaces the adapter's
 * contents; on any other code it shows an empty-state layout inflated from a ViewStub. A type-230
 * MessageEvent carries a coupon id to loadNetReceive, whose success reloads the list, and
 * onDestroy unregisters from EventBus.
 */
package com.ld.life.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.ShopCouponsRecycleListAdapter;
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
 * Desc:优惠券界面
 */
public class CouponsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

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

	/**
	 * Passed to the adapter at construction. Later loads hand their lists to
	 * adapter.reloadListView rather than to this field.
	 */
	private ArrayList tempList = new ArrayList();
	private ShopCouponsRecycleListAdapter adapter;
	/**
	 * Taken from extra "key0". When it is non-empty, loadNet uses the jump URL instead of the
	 * coupon-id URL.
	 */
	String flagPosition = "";
	/**
	 * Taken from extra "key1" and used only when flagPosition is empty. An empty or missing value
	 * is sent as "0".
	 */
	String couponsId = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_coupons);
		ButterKnife.bind(this);
		// Registering here, before any load starts, lets type-230 events reach Event. onDestroy
		// pairs this with an unregister.
		EventBus.getDefault().register(this);
		initData();
	}

	public void initData() {
		barTitle.setText("优惠券");
		barRight.setVisibility(View.INVISIBLE);
		adapter = new ShopCouponsRecycleListAdapter(this, appContext, R.layout.shop_coupons_item, tempList, null);
		adapter.openLoadAnimation();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		// Load-more is switched off because one response delivers the whole list, which is why
		// onLoadMore is empty.
		mSwipeRefreshLayout.setLoadMoreEnabled(false);
		mSwipeRefreshLayout.setSwipeStyle(3);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setOnLoadMoreListener(this);

		// getStringExtra returns null for a missing extra, so loadNet tests both values with
		// StringUtils.isEmpty. Example: no "key0" and "key1" = "12" requests coupons with id "12";
		// with no "key1" either, the id "0" is sent.
		flagPosition = getIntent().getStringExtra("key0");
		couponsId = getIntent().getStringExtra("key1");
		loadNet();
	}

	public void loadNet() {
		String requestURL = "";
		if (StringUtils.isEmpty(flagPosition)) {
			requestURL = URLManager.getInstance().getURLShopCoupons(appContext.getToken(), StringUtils.isEmpty(couponsId) ? "0" : couponsId);
		} else {
			// The jump URL also needs the config's special-coupons flag. When getAppConfig returns
			// null, requestURL stays "" and is still passed to the request.
			Data data = appContext.getAppConfig();
			if (data != null) {
				ContentConfig config = data.getContentConfig();
				requestURL = URLManager.getInstance().getURLShopCouponsJump(appContext.getToken(), flagPosition, config.getCouponsIsShowSpecial());
			}
		}
		VolleyUtils.getInstance().okGetRequestMethod(requestURL, new StringCallBack() {
			@Override
			public void getStringData(String result) {
				// The refresh indicator is closed first in both the success and error callbacks,
				// so a pull-to-refresh never stays spinning.
				closeRefresh();
				EncryptionMain strResultEntity = appContext.gson.fromJson(result, EncryptionMain.class);
				int code = strResultEntity.getCode();
				if (code == 0) {
					// The empty-state layout is hidden before the new data is shown, in case an
					// earlier load had revealed it.
					noDataLinearVisibilityToGone();
					// The data field is DES-encrypted. Its decrypted text is parsed as a JSON
					// array of Datum.
					String str = DESUtil.decryptText(strResultEntity.getData());
					ArrayList list = appContext.gson.fromJson(str, new TypeToken<ArrayList<Datum>>() {
					}.getType());
					adapter.reloadListView(0, list);
				} else {
					// On a nonzero code only the empty-state layout is shown. Items already in the
					// adapter are left in place.
					getNoDataLinear().setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void errorMsg(String result) {
				closeRefresh();
			}

			@Override
			public void getBimtapData(Bitmap bitmap) {

			}
		});
	}

	public void loadNetReceive(String couponsId) {
		// The coupon id travels in the URL, so the POST is sent with a null body.
		String requestURL = URLManager.getInstance().getURLShopCouponsReceive(appContext.getToken(), couponsId);
		VolleyUtils.getInstance().postContent(requestURL, null, new StringCallBack() {
			@Override
			public void getStringData(String result) {
				StatusMain strResultEntity = appContext.gson.fromJson(result, StatusMain.class);
				int code = strResultEntity.getCode();
				if (code == 0) {
					// After a successful claim the list is fetched again, so it reflects the
					// claimed coupon, and the server's message is shown as a success.
					loadNet();
					mSVProgressHUD.showSuccessWithStatus(strResultEntity.getMsg());
				} else {
					mSVProgressHUD.showErrorWithStatus(strResultEntity.getMsg());
				}
			}

			@Override
			public void errorMsg(String result) {
				// On a transport failure the callback's message is shown as an info notice, and
				// the list is not reloaded.
				mSVProgressHUD.showInfoWithStatus(result);
			}

			@Override
			public void getBimtapData(Bitmap bitmap) {

			}
		});
	}


	@OnClick(R.id.barBack)
	public void back() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("优惠券列表页面"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("优惠券列表页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		loadNet();
	}

	@Override
	public void onLoadMore() {

	}

	public void closeRefresh() {
		if (null != mSwipeRefreshLayout) {
			// Both the refreshing and the loading-more states are reset, whichever gesture started
			// the request.
			mSwipeRefreshLayout.setRefreshing(false);
			mSwipeRefreshLayout.setLoadingMore(false);
		}
	}

	public void noDataLinearVisibilityToGone() {
		// Looking the view up first avoids inflating the stub just to hide a layout that was never
		// shown.
		if (findViewById(R.id.noDataLinear) != null) {
			getNoDataLinear().setVisibility(View.GONE);
		}
	}

	/**
	 * A ViewStub can be inflated only once, because inflate removes the stub from its parent.
	 * Checking for noDataLinear first keeps repeat calls from inflating it again.
	 */
	public LinearLayout getNoDataLinear() {
		//加载部分
		if (findViewById(R.id.noDataLinear) == null) {
			viewStub.inflate();
		}
		return findViewById(R.id.noDataLinear);
	}

	/**
	 * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it, so the
	 * handler can touch the UI.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(MessageEvent event) {
		switch (event.getType()) {
			case 230: {      // 领取优惠券
				// The event's data is converted to a string and used as the id of the coupon to
				// claim.
				loadNetReceive(event.getData().toString());
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The isRegistered check means onDestroy unregisters only when this activity is actually
		// registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
