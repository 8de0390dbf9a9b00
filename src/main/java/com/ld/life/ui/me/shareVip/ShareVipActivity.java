/*
 * Fetches the user's share-for-VIP details from the server, decrypts them, and fills the page with
 * the day and invite counters, the rule text, an image, and one list that swaps between two
 * adapters for successful and unsuccessful invites. onCreate binds the views, registers on the
 * EventBus and calls initData, which creates both adapters empty and only then starts loadNet.
 * show runs only after a reply has been parsed into shareData, and it always ends on the success
 * tab. share depends on that same shareData and is reached from the invite button and from a
 * MessageEvent of type 360. The EventBus registration made in onCreate is removed again in
 * onDestroy.
 */
package com.ld.life.ui.me.shareVip;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.adapter.VipShareFailRecycleListAdapter;
import com.ld.life.adapter.VipShareSuccessRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.vipShare.ListFailInvite;
import com.ld.life.bean.vipShare.ListSuccessInvite;
import com.ld.life.bean.vipShare.VipShareData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.share.Share;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.xiaosu.view.text.VerticalRollingTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享领取VIP: invite friends, see who joined (success) and who not yet (fail), and the rules.
 */
public class ShareVipActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.inviteText)
    TextView inviteText;
    @BindView(R.id.noSuccessText)
    TextView noSuccessText;
    @BindView(R.id.successText)
    TextView successText;
    @BindView(R.id.vipPowerLinear)
    LinearLayout vipPowerLinear;
    @BindView(R.id.ruleText)
    TextView ruleText;
    @BindView(R.id.doImage)
    ImageView doImage;
    @BindView(R.id.vipPersonShowText)
    VerticalRollingTextView vipPersonShowText;
    @BindView(R.id.dayRel)
    RelativeLayout dayRel;
    @BindView(R.id.dayText)
    TextView dayText;
    @BindView(R.id.personCountText)
    TextView personCountText;
    @BindView(R.id.centerImage)
    ImageView centerImage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ruleImage)
    ImageView ruleImage;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ruleTitleText)
    TextView ruleTitleText;
    @BindView(R.id.textView2)
    TextView textView2;

    /**
     * Null until loadNet parses a good reply. share checks for null, and show is only called once
     * this is set.
     */
    private VipShareData shareData;
    /**
     * Both adapters live for the whole activity. changeTab only decides which one is attached, so
     * each keeps its rows across tab switches.
     */
    private VipShareSuccessRecycleListAdapter successAdapter;
    private VipShareFailRecycleListAdapter failAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_vip);
        ButterKnife.bind(this);
        // EventBus.register throws if the subscriber is already registered, so the check keeps a
        // repeated register call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    public void initData() {
        barTitle.setText("分享领取VIP");
        barRight.setVisibility(View.INVISIBLE);
        // Both adapters start with empty lists, so the recycler already has an adapter before any
        // data arrives.
        successAdapter = new VipShareSuccessRecycleListAdapter(this, appContext, R.layout.share_vip_item, new ArrayList<ListSuccessInvite>(), null);
        failAdapter = new VipShareFailRecycleListAdapter(this, appContext, R.layout.share_vip_item, new ArrayList<ListFailInvite>(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list moves with the enclosing ScrollView instead of
        // scrolling separately inside it.
        recyclerView.setNestedScrollingEnabled(false);
        // Attaching the success adapter first matches the tab that show selects later.
        recyclerView.setAdapter(successAdapter);
        loadNet();
    }

    public void loadNet() {
        // The request carries the static login token. The reply is a wrapper whose data field is
        // DES-encrypted JSON.
        String url = URLManager.getInstance().getURLVipShareDetail(AppContext.TOKEN);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                EncryptionMain main = appContext.fromJson(s, EncryptionMain.class);
                // A reply that fails to parse, or that has any code other than 0, is dropped. The
                // page then stays as initData left it and shareData stays null, so share does
                // nothing.
                if (main == null || main.getCode() != 0) {
                    return;
                }
                // Decrypts the wrapper's data and parses the inner JSON. If that parse yields
                // null, show is skipped.
                shareData = appContext.fromJson(DESUtil.decryptText(main.getData()), VipShareData.class);
                if (shareData != null) {
                    show();
                }
            }

            @Override
            public void errorMsg(String error) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void show() {
        // The empty-string prefix makes setText receive a string, so a numeric value is never
        // taken as a resource id.
        dayText.setText("" + shareData.getGiveVipDays());
        personCountText.setText("" + shareData.getInviteSuccesCount());
        successText.setText("邀请成功(" + shareData.getInviteSuccesCount() + ")");
        noSuccessText.setText("未成功(" + shareData.getInviteFailCount() + ")");
        ruleText.setText(shareData.getActivityDescription());
        // The image loads only when a URL is present, and the URL is decoded before it goes to
        // Glide.
        if (!StringUtils.isEmpty(shareData.getInviteMethodPic())) {
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(shareData.getInviteMethodPic()), doImage);
        }
        // A null list leaves the adapter's earlier rows in place, which are the empty start lists
        // on a first load.
        if (shareData.getListSuccessInvite() != null) {
            successAdapter.reloadListView(0, shareData.getListSuccessInvite());
        }
        if (shareData.getListFailInvite() != null) {
            failAdapter.reloadListView(0, shareData.getListFailInvite());
        }
        // After fresh data the page always returns to the success tab, even if the other tab was
        // showing.
        changeTab(true);
    }

    /**
     * Marks one tab text as selected and the other as not, then attaches the matching adapter. No
     * reload is needed because both adapters keep their data.
     */
    public void changeTab(boolean success) {
        successText.setSelected(success);
        noSuccessText.setSelected(!success);
        recyclerView.setAdapter(success ? successAdapter : failAdapter);
    }

    // 分享邀请
    public void share() {
        // Until a reply has been parsed, tapping invite or receiving the event does nothing.
        if (shareData == null) {
            return;
        }
        // The share title is fixed. The description, link and image all come from the server data.
        Share.getInstance().setAllData(this, appContext, "分享领取VIP", shareData.getActivityDescription(), shareData.getShareurl(), shareData.getInviteMethodPic());
        Share.getInstance().setHiddenJubao();
        // The share popup is anchored to the invite text view.
        Share.getInstance().getPopupWindow(inviteText);
    }

    @OnClick({R.id.barBack, R.id.inviteText, R.id.noSuccessText, R.id.successText, R.id.ruleImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.inviteText:
                share();
                break;
            case R.id.successText:
                changeTab(true);
                break;
            case R.id.noSuccessText:
                changeTab(false);
                break;
            case R.id.ruleImage:
                // Scrolls smoothly to the vertical offset of the rule title, so the rules section
                // comes into view.
                scrollView.smoothScrollTo(0, ruleTitleText.getTop());
                break;
        }
    }

    // 未成功的好友: 再次邀请
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only events of type 360 start a share. All other MessageEvent types are ignored here.
        if (event.getType() == 360) {
            share();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check mirrors the one in onCreate, so unregister only runs for a registered
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
