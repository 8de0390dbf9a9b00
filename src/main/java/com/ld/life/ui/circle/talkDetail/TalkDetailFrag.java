/*
 * Shows pages of talk posts in a paged list, with ad entries mixed in and a button that scrolls
 * back to the top. The fragment reads type, talkid and isCreator from its arguments and binds its
 * views. It then builds the adapter, reads the middle-ad config at slot 8 and fetches page 1.
 * Later pages come from the load-more gesture or from the adapter's position callback near the end
 * of the list. Each response is decrypted and parsed into HomeCommunityItem entries, given ad
 * entries by addAD, and handed to the adapter with its load state. An EventBus subscription, held
 * from view creation until onDestroy, removes a closed ad and shows a popup.
 */
package com.ld.life.ui.circle.talkDetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.TopicCommonRecycleListAdapter2;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.common.pop.Pop;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import com.ld.life.ui.circle.circleView2.CircleTopicFeedAdInsert;
import com.ld.life.util.DESUtil;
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

public class TalkDetailFrag extends Fragment implements OnRefreshListener,
    OnLoadMoreListener {
  private View view;
  private AppContext appContext;
  private TopicCommonRecycleListAdapter2 adapter;

  @BindView(R.id.swipe_target)
  RecyclerView recyclerView;
  @BindView(R.id.swiperefreshlayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.goToTopLinear)
  RelativeLayout goToTopLinear;
  @BindView(R.id.goToTopImage)
  ImageView goToTopImage;
  @BindView(R.id.pressBackImage)
  ImageView pressBackImage;

  /**
   * Page last requested. A load-more advances it before sending and rolls it back when the
   * response has a nonzero code or errors, so a retry asks for the same page.
   */
  private int curPage = 1;
  /**
   * Blocks overlapping load-more requests. It is set before a page-advancing request and cleared
   * in both response paths.
   */
  private boolean loadingMore = false;
  /**
   * Passed to the adapter at construction. The position callback reads its size, and removeItem
   * changes it by index.
   */
  private ArrayList tempList = new ArrayList();
  protected Activity mActivity;
  private int type;
  private String talkid;
  private boolean isCreator = false;
  private int adMiddleStep = 0;        //广告 0：不显示
  private int viewPosition;            //广告位置
  private int adMiddleType = 0;
  /**
   * Taken from index 8 of the config's key lists. They stay null when those lists have 8 or fewer
   * entries.
   */
  private String appId, posId, csjCodeId;

  public interface CallBack {
    public void setPosition(int position);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Stored on attach so the adapter, ad helpers, popup and analytics calls below receive the
    // host; the cast requires the host to be an Activity.
    mActivity = (Activity) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appContext = (AppContext) getActivity().getApplication();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // initView must run first, because initData reads the bound views and the arguments that
    // initView pulls in.
    initView(inflater, container);
    initData();
    return view;
  }

  public void initView(LayoutInflater inflater, ViewGroup container) {
    type = getArguments().getInt("type");
    talkid = getArguments().getString("talkid");
    isCreator = getArguments().getBoolean("isCreator");

    view = inflater.inflate(R.layout.talk_detail_frag, container, false);

    ButterKnife.bind(TalkDetailFrag.this, view);

    // The guard keeps a repeated onCreateView on the same instance from registering twice;
    // onDestroy does the matching unregister.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    // Pull-down refresh is disabled, so paging from this layout comes through onLoadMore, and a
    // reload comes through refresh().
    mSwipeRefreshLayout.setRefreshEnabled(false);
    mSwipeRefreshLayout.setSwipeStyle(3);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setOnLoadMoreListener(this);
  }

  /**
   * The adapter calls this with a scrolled-to position. It shows the go-to-top button past
   * position 5 and hides it at 5 or below. It also fetches the next page when the position reaches
   * the second-to-last entry: with 20 entries, position 18 triggers loadNetCommunity(1).
   * loadingMore stops repeated calls from sending more requests.
   */
  private AdapterInter callBack = new AdapterInter() {
    @Override
    public void setPosition(int position) {
      if (position > 5 && goToTopLinear.getVisibility() == View.GONE) {
        goToTopLinear.setVisibility(View.VISIBLE);
      }
      if (position <= 5 && goToTopLinear.getVisibility() == View.VISIBLE) {
        goToTopLinear.setVisibility(View.GONE);
      }
      if (position > 2) {
        if (position == (tempList.size() - 2)) {
          loadNetCommunity(1);
        }
      }
    }

  };

  public void initData() {
    adapter = new TopicCommonRecycleListAdapter2(mActivity, appContext, tempList,
        isCreator, type, callBack);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter.openLoadAnimation();
    recyclerView.setAdapter(adapter);
    // Runs once after the first layout, when pressBackImage has a measured width, then removes
    // itself. goToTopImage is made square and 25 px narrower, so a 100 px back image gives a 75 x
    // 75 image centred on it.
    pressBackImage.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            pressBackImage.getViewTreeObserver().removeGlobalOnLayoutListener(
                this);
            int width = pressBackImage.getWidth();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width - 25, width - 25);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            goToTopImage.setLayoutParams(params);
          }
        });

    try {
      // 列表中间广告
      Data data = appContext.getAppConfig();
      // Slot 8 is the entry this list uses. The same index selects the key lists, the prefetch
      // pool and the insert call, and Event checks for it.
      if (data != null && data.getMiddleAd() != null &&
          data.getMiddleAd().getMiddleAdSwitch() != 0 &&
          data.getMiddleAd().getAdtype() != null &&
          data.getMiddleAd().getAdtype().size() > 8) {
        Adtype adBean = data.getMiddleAd().getAdtype().get(8);
        boolean hasTurn = adBean.getTurn() != null && !adBean.getTurn().trim().isEmpty();
        // Ads are skipped when the slot is off, when the minimum system level is at or above the
        // running SDK, or when the type is 0 with no turn value. adMiddleStep then stays 0, so
        // addAD inserts nothing.
        if (!adBean.isAdSwitchOn() || adBean.getMinSystemLimit() >= Build.VERSION.SDK_INT
            || (adBean.getType() == 0 && !hasTurn)) {
          // 广告关闭或系统版本不支持或渠道无广告
        } else {
          adMiddleStep = adBean.getStep();
          viewPosition = adBean.getViewPosition();
          // A turn value lets the app resolve the ad type. If that resolves to 0, the slot's own
          // nonzero type is used instead.
          if (hasTurn) {
            adMiddleType = appContext.resolveMiddleAdTypeFromTurn(data, 8);
          } else {
            adMiddleType = adBean.getType();
          }
          if (adMiddleType == 0 && adBean.getType() != 0) {
            adMiddleType = adBean.getType();
          }

          if (data.getGdtAllKeys() != null && data.getGdtAllKeys().size() > 8) {
            appId = data.getGdtAllKeys().get(8).getAppkey();
            posId = data.getGdtAllKeys().get(8).getPlacementid();
          }
          if (data.getCSJAllKeys() != null && data.getCSJAllKeys().size() > 8) {
            csjCodeId = data.getCSJAllKeys().get(8).getSlotAd();
          }
          MiddleListAdLoadHelper.prefetchListAdPoolIfNeeded(mActivity, 8, adMiddleType, appId, posId, csjCodeId);
        }
      }
    } catch (Exception e) {

    }
    // Runs whether or not the ad setup above threw, because the catch swallows every exception.
    loadNetCommunity(0);
  }

  /**
   * loadState 1 asks for the next page and is ignored while another load-more is in flight; any
   * other value restarts from page 1. Pages hold 20 entries. Type 0 uses the talk list URL, whose
   * last argument is 1 only on a first-page load, and other types use the recommend URL.
   */
  public void loadNetCommunity(final int loadState) {
    String url;
    if (loadState == 1) {
      if (loadingMore) {
        return;
      }
      loadingMore = true;
      curPage += 1;
    } else {
      curPage = 1;
    }
    if (type == 0) {
      url = URLManager.getInstance().getURLTalkDetailList(talkid,
          curPage, "20", appContext.getToken(),
          loadState == 0 ? 1 : 0);
    } else {
      url = URLManager.getInstance().getURLTalkDetailRecommend(talkid, curPage,
          "20", appContext.getToken());
    }

    VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
      @Override
      public void getStringData(String result) {
        // Stops any refresh or load-more indicator before parsing, so it clears even when the body
        // cannot be used.
        closeRefresh();
        if (loadState == 1) {
          loadingMore = false;
        }
        EncryptionMain encryptionMain = (EncryptionMain) appContext.fromJson(result,
            EncryptionMain.class);
        if (encryptionMain != null && encryptionMain.getCode() == 0) {
          // The page arrives in the data field and is decrypted by DESUtil, then parsed by Gson as
          // a HomeCommunityItem list.
          String data = DESUtil.decryptText(encryptionMain.getData());
          ArrayList list = (ArrayList) appContext.gson.fromJson(
              data, new TypeToken<ArrayList<HomeCommunityItem>>() {
              }.getType());
          if (list != null) {
            addAD(list);
            // Ads are inserted into the new page before the adapter gets it together with
            // loadState.
            adapter.reloadListView(loadState, list);
          }
        } else if (loadState == 1) {
          // A nonzero code on a load-more rolls the page back, so the next attempt asks for it
          // again.
          curPage -= 1;
        }
      }

      @Override
      public void getBimtapData(Bitmap bitmap) {
      }

      @Override
      public void errorMsg(String result) {
        closeRefresh();
        if (loadState == 1) {
          loadingMore = false;
          curPage -= 1;
        }
      }
    });
  }

  /**
   * A step of 0 or less, the default, means initData did not enable ads, so the list passes
   * through unchanged.
   */
  public void addAD(ArrayList list) {
    if (adMiddleStep <= 0) {
      return;
    }
    CircleTopicFeedAdInsert.insertStandardFeedAds(list, 8, viewPosition, adMiddleStep, adMiddleType,
        appId, posId, csjCodeId, mActivity, appContext);
  }

  public int getItemViewType(TTFeedAd mTTAd) {
    return CircleTopicFeedAdInsert.mapCsjFeedViewType(mTTAd);
  }

  /**
   * Event calls this with the position carried by a closed-ad message.
   */
  public void removeListAd(int position) {
    adapter.removeListAd(position);
  }

  public void refresh() {
    loadNetCommunity(0);
  }

  /**
   * Removes by index: the parameter is a list position, not the fragment's type. Entries after it
   * are rebound so their positions stay right. With 10 entries, removing index 3 leaves 9 and
   * refreshes indexes 3 to 8, while removing the last index skips that step.
   */
  public void removeItem(int type) {
    tempList.remove(type);
    adapter.notifyItemRemoved(type);
    if (type != tempList.size()) {
      adapter.notifyItemRangeChanged(type, tempList.size() - type);
    }
  }

  @Override
  public void onRefresh() {
    loadNetCommunity(0);
  }

  @Override
  public void onLoadMore() {
    loadNetCommunity(1);
  }

  public void closeRefresh() {
    // The null check lets a response that arrives while the layout fields are unset return
    // quietly.
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setRefreshing(false);
      mSwipeRefreshLayout.setLoadingMore(false);
    }
  }

  @OnClick(R.id.goToTopImage)
  public void goToTopImage() {
    // After 500 ms the list jumps straight to position 0, so it ends at the top even if the smooth
    // scroll is still under way or stopped short.
    recyclerView.smoothScrollToPosition(0);
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        recyclerView.scrollToPosition(0);
      }
    }, 500);
    // Type 1 and the other types log this click under separate analytics event names.
    if (type == 1) {
      MobclickAgent.onEvent(mActivity, "circleGotoTop");
    } else {
      MobclickAgent.onEvent(mActivity, "circleNewGotoTop");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(final MessageEvent event) {
    // Acts only on type 390 messages for slot 8, the ad slot this list uses. position2 carries the
    // list position of the ad to drop before the popup is shown.
    if (event.getType() == 390) {
      if (event.getPosition() == 8) {
        removeListAd(event.getPosition2());
        Pop.getInstance().getPopAdVip(appContext, mActivity, view);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the registration made in initView.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

}
