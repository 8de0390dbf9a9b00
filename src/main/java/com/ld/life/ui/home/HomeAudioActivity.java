/*
 * Shows a paged audio list that is fetched, decrypted and parsed from the network, lets the user
 * play, share and download items, and marks downloaded items by matching saved file names to
 * titles. Pull-to-refresh calls loadNet(0), which resets to page 1; load-more and the adapter's
 * setPosition callback call loadNet(1), which advances curPage and is guarded by loadingMore.
 * Responses go through show, which hands the data to the adapter and schedules readFile. Downloads
 * start from an EventBus message; their callbacks update tempList and post Messages to mHandler,
 * which redraws the row only if it is on screen.
 */
package com.ld.life.ui.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.adapter.AudioListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeAudioList.Datum;
import com.ld.life.bean.homeAudioList.HomeAudioMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.pop.Pop;
import com.ld.life.common.share.Share;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.util.DESUtil;
import com.ld.life.util.FileUtils;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.OkHttpDownLoadPercentCallBack;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 首页音频列表页 */
public class HomeAudioActivity extends BaseActivity {

    @BindView(R.id.barBack) LinearLayout barBack;
    @BindView(R.id.barTitle) TextView barTitle;
    @BindView(R.id.barRight) LinearLayout barRight;
    @BindView(R.id.swipe_target) ListView mListView;

    private AudioListAdapter listAdapter;
    /**
     * Handed to AudioListAdapter in initData; download callbacks and readFile read and update its
     * Datum entries directly, indexed by the position the callbacks carry.
     */
    private List<Datum> tempList = new ArrayList<>();
    /**
     * 1-based page number: reset to 1 on refresh, raised before a load-more request and lowered
     * again if that request fails.
     */
    private int curPage = 1;
    /**
     * True while a load-more request is in flight; another loadNet(1) returns at once until the
     * response or the error clears it.
     */
    private boolean loadingMore = false;

    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    /**
     * Id taken from the intent extra "key0"; when set, a refresh scrolls to the row whose id
     * matches it.
     */
    private String flagStr;

    /**
     * Implemented by the callBack field: CallBack plays or stops by flag, CallBackShare opens the
     * share popup, and setPosition may trigger load-more.
     */
    public interface CallBack {

        void CallBack(String url, int type);

        void CallBackShare(String qqShareTitle, String qqShareContent, String qqShareTitleUrl, String qqShareTargetUrl);

        void setPosition(int position);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_audio_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        mListView.setDividerHeight(0);
    }

    public void initData() {
        flagStr = getIntent().getStringExtra("key0");
        barTitle.setText("怀孕管家Pro");

        listAdapter = new AudioListAdapter(tempList, this, appContext, callBack);
        mListView.setAdapter(listAdapter);
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                loadNet(0);
            }

            @Override public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        // Starts a refresh at once, which fires onRefresh and so the first loadNet(0).
        smartRefreshLayout.autoRefresh(0, 50, 0.1f);
    }

    public void loadNet(final int flag) {
        // Example: with pages 1 and 2 loaded, curPage is 2; load-more sets it to 3 before the
        // request, and an error sets it back to 2, so the next try asks for page 3 again.
        if (flag == 1) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage += 1;
        } else {
            curPage = 1;
        }
        String url = URLManager.getInstance().getUrlAudioList(curPage, "1000", SharedPreUtil.getInstance().getPreUserStatus());

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override public void getStringData(String data) {
                // Both the refresh and the load-more indicators are closed on every reply,
                // whichever one started the request.
                closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                }
                show(flag, data);
            }

            @Override public void getBimtapData(Bitmap data) {
            }

            @Override public void errorMsg(String msg) {
                closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                    // Undoes the page increment so the failed page is requested again on the next
                    // load-more.
                    curPage -= 1;
                }
            }
        });
    }

    public void show(int flag, String data) {
        // The body arrives encrypted and is decrypted before JSON parsing; any parse failure or
        // null result is caught below and only logged.
        data = DESUtil.decryptText(data);

        try {
            HomeAudioMain audioMain = (HomeAudioMain) appContext.fromJson(data, HomeAudioMain.class);
            // Any other code returns without reloading the list or scheduling readFile.
            if (!audioMain.getCode().equals("E00000000")) {
                return;
            }
            listAdapter.reloadListView(flag, audioMain.getData());
            // readFile runs on a 200 ms delay after the reload, posted to the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    readFile();
                }
            }, 200);

            // Only a refresh jumps to the flagStr row; load-more leaves the scroll position alone.
            if (flag != 1) {
                gotoPosition(audioMain.getData());
            }
        } catch (Exception e) {
            Log.i("异常", "音频列表解析" + e);
        }
    }

    /**
     * 定位到 flagStr 指定的音频所在行
     */
    public void gotoPosition(List<Datum> data) {
        if (StringUtils.isEmpty(flagStr)) {
            return;
        }
        // Ids are compared as strings, e.g. id 42 matches flagStr "42"; if none matches, position
        // stays 0 and the list goes to the top.
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            if (flagStr.equals("" + data.get(i).getId())) {
                position = i;
                break;
            }
        }
        mListView.setSelection(position);
    }

    public void loadMore() {
        loadNet(1);
        MobclickAgent.onEvent(getApplicationContext(), "audioListMorePress");
    }

    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Created with no looper argument on the main thread, so download callbacks post here rather
     * than touching views. what is the display type (1 done, 2 progress, 3 failed), arg1 the row
     * and obj the percent as a Long.
     */
    private Handler mHandler = new Handler() {

        @Override public void handleMessage(Message msg) {
            tempList.get(msg.arg1).setPercent((Long) msg.obj);
            updateItem(msg.arg1, (Long) msg.obj, msg.what);
        }

    };

    public void download(final String forward, String tip, final int position) {
        // Status 2 and a 0% message are set before the request starts, so the row shows progress
        // at once.
        tempList.get(position).setDownloadStatus(2);
        Message message = new Message();
        message.what = 2;
        message.arg1 = position;
        message.obj = (long) 0;
        mHandler.sendMessage(message);

        // The forward value is passed encrypted; files are saved under AUDIO_SAVE_PATH, the folder
        // readFile scans.
        VolleyUtils.getInstance().downLoadFile(DESUtil.strEncryptText(forward), tip, position, appContext.AUDIO_SAVE_PATH, new OkHttpDownLoadPercentCallBack() {
            public void getStringData(String data, int position) {
                tempList.get(position).setDownloadStatus(1);
                Message message = new Message();
                message.what = 1;
                message.arg1 = position;
                message.obj = (long) 0;
                mHandler.sendMessage(message);
            }

            @Override public void errorMsg(String msg, int position) {
                tempList.get(position).setDownloadStatus(3);
                Message message = new Message();
                message.what = 3;
                message.arg1 = position;
                message.obj = (long) 0;
                mHandler.sendMessage(message);
            }

            // haveFile receives no position, so it uses the one captured from download's
            // parameter.
            @Override public void haveFile(String filePath) {
                mSVProgressHUD.showInfoWithStatus(filePath);
                tempList.get(position).setDownloadStatus(1);
                Message message = new Message();
                message.what = 1;
                message.arg1 = position;
                message.obj = (long) 0;
                mHandler.sendMessage(message);
            }

            @Override public void getDownloadPercent(long percent, int position) {
                tempList.get(position).setPercent(percent);
                Message message = new Message();
                message.what = 2;
                message.arg1 = position;
                message.obj = percent;
                mHandler.sendMessage(message);
            }

        });
    }

    // 更新列表项的下载状态显示
    private void updateItem(int position, long percent, int type) {
        // getChildAt counts from the first visible row: row 12 with row 10 first on screen is
        // child 2. Rows off screen are skipped.
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int lastVisiblePosition = mListView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = mListView.getChildAt(position - firstVisiblePosition);
            TextView downloadText = (TextView) view.findViewById(R.id.downloadText);
            if (type == 1) {
                downloadText.setText("");
                Drawable img = getResources().getDrawable(R.drawable.audio_downloadsuccess);
                // A compound drawable set this way needs bounds or it is not drawn; its minimum
                // size is used.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                downloadText.setCompoundDrawables(img, null, null, null);
            } else if (type == 2) {
                downloadText.setText(percent + "%");
                downloadText.setCompoundDrawables(null, null, null, null);
            } else if (type == 3) {
                downloadText.setText("失败");
                downloadText.setBackground(null);
            }
        }
    }

    public void showDownIcon() {
        // Toggles the adapter's download mode, then marks files that are already saved.
        if (listAdapter.isOpenDownload) {
            listAdapter.setOpenDownIcon(false);
        } else {
            listAdapter.setOpenDownIcon(true);
        }
        readFile();
    }

    public void readFile() {
        // Nothing is marked unless download mode is on; a missing or empty folder leaves every row
        // unchanged.
        if (listAdapter.isOpenDownload) {
            ArrayList<String> filePaths = FileUtils.getFileNameList(this, appContext.AUDIO_SAVE_PATH);
            if (filePaths != null && filePaths.size() != 0) {
                for (String filePath : filePaths) {
                    for (Datum model : tempList) {
                        // Each file name is decrypted, URL-decoded and split on "_". Part [1] is
                        // trimmed and compared with each whole trimmed title, so a file marks only
                        // rows with that exact title. A name with no "_" makes [1] throw.
                        if (model.getTitle().trim().equals(StringUtils.getURLDecoder(DESUtil.strDecryptText(filePath)).split("_")[1].trim())) {

                            model.setDownloadStatus(1);
                        }
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    private CallBack callBack = new CallBack() {
        @Override public void setPosition(int position) {
            // Load-more fires only when a position above 2 is the second-to-last row: with 20
            // rows, position 18 triggers it. loadingMore still blocks a duplicate request.
            if (position > 2) {
                if (position == (tempList.size() - 2)) {
                    loadMore();
                }
            }
        }

        @Override public void CallBack(String url, int flag) {
            switch (flag) {
                case 0://播放
                    // The URL is resolved through DESUtil before playing; the analytics event
                    // below is logged for every flag, including unknown ones.
                    AudioServiceImpl.getInstance().startAudio(DESUtil.resolveAudioPlayUrl(url));
                    break;
                case 1://停止播放
                    AudioServiceImpl.getInstance().closeAudio();
                    break;
                default:
                    break;
            }
            MobclickAgent.onEvent(getApplicationContext(), "audioActivityListPlay");
        }

        @Override public void CallBackShare(String msg, String msgSinaShare, String urlpic, String url) {
            // The share popup is anchored to barBack.
            Share.getInstance().setAllData(HomeAudioActivity.this, appContext, msg, msgSinaShare, urlpic, url);
            Share.getInstance().getPopupWindow(barBack);
            MobclickAgent.onEvent(getApplicationContext(), "audioActivityListShare");
        }
    };

    @OnClick(R.id.barRight) public void barRight() {
        // With no rows there is nothing to download, so download mode is not toggled.
        if (tempList == null || tempList.size() == 0) {
            return;
        }
        // Unless the stored VIP record is "1", the VIP popup is shown instead and download mode
        // stays as it is.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord()) == false) {
            Pop.getInstance().getPopAdVip(appContext, this, barRight);
            return;
        }
        showDownIcon();
    }

    @OnClick(R.id.barBack) public void barBack() {
        AudioServiceImpl.getInstance().closeAudio();
        finish();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through barBack, so audio is closed before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            barBack();
        }
        return false;
    }

    /**
     * Delivered on the main thread: type 30 makes the adapter close its audio; type 370 starts a
     * download with the event's flag, flag2 and position as forward, tip and row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 30:
                listAdapter.closeAudio();
                break;
            case 370:
                download(event.getFlag(), event.getFlag2(), event.getPosition());
                break;
            default:
                break;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页音频列表页");
        MobclickAgent.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页音频列表页");
        MobclickAgent.onPause(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
