/*
 * Lists the audio files saved in the app's audio folder and lets the user play, stop or delete
 * them. onCreate binds the views, registers for EventBus events and runs initData. initData wires
 * the adapter around tempList and fills that list once from decrypted file names. Play and stop
 * requests from the adapter come through callBack, while MessageEvent types 371 and 30 trigger
 * deletion and stopping. An empty folder, or a list found empty after a deletion, gets an empty
 * view built in code and set on the adapter.
 */
package com.ld.life.ui.me.downLoad;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AudioDownloadRecycleListAdapter;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeAudioList.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.util.DESUtil;
import com.ld.life.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioDownLoadActivity extends BaseActivity {


    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AudioDownloadRecycleListAdapter adapter;
    /**
     * Handed to the adapter at construction; loadData appends to it and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<Datum> tempList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_audio_download);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        barTitle.setText("我的下载");
        // callBack is an instance field initializer, so it is already set when onCreate reaches
        // this line.
        adapter = new AudioDownloadRecycleListAdapter(this, appContext, R.layout.me_audio_download_item, tempList,callBack);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadData();
    }


    public void loadData() {
        ArrayList<String> audio_fileNameList = FileUtils.getFileNameList(this,appContext.AUDIO_SAVE_PATH);
        // A null or empty folder listing is treated the same way: the empty hint is set and no
        // rows are added.
        if (audio_fileNameList == null || audio_fileNameList.size() == 0) {
            showNoDataHint(0);
            return;
        }
        for (String audio_fileName : audio_fileNameList) {
            Datum audioSheet = new Datum();
            String fileShotName = DESUtil.strDecryptText(audio_fileName);
            // Stored names are encrypted. Each decrypted name must hold at least five
            // underscore-separated fields, in the order issue, title, time, duration, size; any
            // extra fields are ignored.
            String[] audioSheetInfo = fileShotName.split("_");
            audioSheet.setIssuestr(audioSheetInfo[0]);
            audioSheet.setTitle(audioSheetInfo[1]);
            audioSheet.setTime(audioSheetInfo[2]);
            audioSheet.setDurationstr(audioSheetInfo[3]);
            audioSheet.setSize(audioSheetInfo[4]);
            // The encrypted name is kept as fullName so the file on disk can still be found from
            // the row.
            audioSheet.setFullName(audio_fileName);
            // Rows are appended to whatever tempList already holds; initData calls this method
            // once.
            tempList.add(audioSheet);
        }
        adapter.notifyDataSetChanged();
    }

    /**********************************************************
     * 设置listView无数据提示图层
     ***********************************************************/
    public void showNoDataHint(int hintType) {
        // The panel is built in code: a 100 dp wide image whose height follows the drawable's
        // aspect ratio, then a 13 sp pink message 10 dp below it. Both sit centered in a full-size
        // vertical layout.
        LinearLayout nodata_linear = new LinearLayout(this);
        nodata_linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        nodata_linear.setGravity(Gravity.CENTER);
        nodata_linear.setOrientation(LinearLayout.VERTICAL);

        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);//调整边界
        image.setLayoutParams(new LinearLayout.LayoutParams(JUtils.dip2px(100), LinearLayout.LayoutParams.WRAP_CONTENT));  //设置图片宽高
        image.setImageDrawable(getResources().getDrawable(R.drawable.no_data_msg));
        nodata_linear.addView(image);


        TextView message_text = new TextView(this);
        message_text.setText(R.string.no_data_str_audio_file);
        message_text.setPadding(0, JUtils.dip2px(10), 0, 0);
        message_text.setTextSize(13);
        message_text.setTextColor(getResources().getColor(R.color.text_pink));

        message_text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        nodata_linear.addView(message_text);
        // A new panel is built and handed to the adapter as its empty view on every call.
        adapter.setEmptyView(nodata_linear);
    }

    public interface CallBack {
        void CallBack(String url, int position);
    }

    /**
     * Passed to the adapter in initData. Here position is an action code, not a list index: 0
     * starts playing url, 1 closes the current audio, and any other value does nothing.
     */
    private CallBack callBack = new CallBack() {
        @Override
        public void CallBack(String url, int position) {
            switch (position) {
                case 0://播放

                    AudioServiceImpl.getInstance().startAudio(url);
                    break;

                case 1:
                    AudioServiceImpl.getInstance().closeAudio();

                    break;
            }

        }
    };


    @OnClick(R.id.barBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                // Audio is closed before finishing, so playback is stopped when the back bar is
                // tapped.
                AudioServiceImpl.getInstance().closeAudio();
                finish();
                break;
        }
    }

    // 接收事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void Event(MessageEvent event) {
        // MAIN delivery runs this on the UI thread, so it can touch views and create a Handler on
        // the main looper. Types other than 371 and 30 are ignored.
        switch (event.getType()) {
            case 371:
                // Playback is stopped before the file named by the event data's toString is
                // deleted.
                AudioServiceImpl.getInstance().closeAudio();
                if (FileUtils.deleteFileFromPri(this, (event.getData().toString()))) {
                    JUtils.Toast("删除成功");
                    // The empty check runs 200 ms later and reads tempList as it is at that
                    // moment. Nothing in this class removes the deleted row, so the hint appears
                    // only if the list has been emptied by then.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (tempList == null || tempList.size() == 0) {
                                showNoDataHint(0);
                            }
                        }
                    }, 200);
                } else {
                    JUtils.Toast("删除失败");
                }

                break;
            case 30:
                // Type 30 only tells the adapter to close its audio; the file list is left as it
                // is.
                adapter.closeAudio();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling closeAudio, unlike the back bar button.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd so Umeng can pair the start and
        // end.
        MobclickAgent.onPageStart("音频下载展示页面");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("音频下载展示页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the check skips unregistering when the activity
        // is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解注册
        }

    }
}
