/*
 * Shows post videos in a vertical pager and hosts a bottom comment panel where comments are
 * listed, paged, zanned, replied to and posted with an optional image. Each post detail is fetched
 * by id through loadNetCircleDetail, and showDetail appends it to the list. The id of the
 * following post comes back as a type-80 MessageEvent. Event either stores that id in nextid for
 * the page listener to fetch later, or fetches it after a short delay. The adapter and other
 * screens post further MessageEvents, which Event routes to network calls, local database toggles,
 * sharing and navigation. Posting a comment first runs loadNetCirclePostId, then either
 * submitReply directly or upLoadImageLoop followed by submit, with mHandler showing progress on
 * the main thread.
 */
package com.ld.life.ui.circle.videoVerticalScrollList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.bean.circleCreatePostId.PostIdMain;
import com.ld.life.bean.circleDetail.Data;
import com.ld.life.bean.circleEvaMain.Datum;
import com.ld.life.bean.circleEvaMain.reply;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.Hint;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.pictureSelect.PictureSelectMain;
import com.ld.life.common.share.Share;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.ui.me.ReportActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.photoview.PictureScaleActivity;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * Serves as both the refresh and the load-more listener of the comment panel's SwipeRefreshLayout.
 * A pull down therefore maps to loadNetCircleEva(0), which restarts at page 1, and a pull up maps
 * to loadNetCircleEva(1), which fetches the next page.
 */
public class VideoVerticalActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.verticalViewPager)
    VerticalViewPager verticalViewPager;
    /**
     * Built over the same videoDataList instance this class appends to. showDetail calls
     * reloadView after every append so new pages become reachable.
     */
    VideoVerticalAdapter adapter;
    //布局使用扩展库自定义viewpager  根据接口加载视频内容
    private ArrayList<Data> videoDataList = new ArrayList<>();
    /**
     * With the value 2, the next post is fetched once the current page is within two of the list
     * end. For example, at position 3 in a 5-item list, 3 + 2 >= 5 triggers the fetch.
     */
    private int videoPreLoad = 2;//距离数据源末尾多少条时加载下一条
    private int mCurrentPosition;//当前position
    /**
     * Both positions start at 0, so the first page does not pass the check in
     * onPageScrollStateChanged until the user moves to another page.
     */
    private int mPlayingPosition;//上次position
    /**
     * Records the next id last fetched from the page listener. Comparing it with nextid stops the
     * same id from being fetched twice when several idle states happen near the list end.
     */
    private String oldid = "";//上次id
    private String nextid = "";//下次id
    /**
     * Post id from the key0 extra. It is assigned only in initData, and it is also used for report
     * URLs and comment zan requests whichever video is on screen.
     */
    private String id;
    //以下为  评论
    @BindView(R.id.evaNumText)
    TextView evaNumText;
    @BindView(R.id.evaLinear)
    LinearLayout evaLinear;
    @BindView(R.id.evaRootLinear)
    LinearLayout evaRootLinear;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 1-based comment page. loadNetCircleEva resets it to 1 on refresh, increments it on load
     * more, and steps it back when a load-more request fails.
     */
    private int curPage = 1;
    /**
     * Set from type-86 events. It selects which post's comments are listed and is sent as the tid
     * of new comments and replies.
     */
    private String evaTid;//用于评论id
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.evaCloseImage)
    ImageView evaCloseImage;
    @BindView(R.id.replyText)
    TextView replyText;
    @BindView(R.id.rootRel)
    RelativeLayout rootRel;
    private InputMethodManager imm;
    /**
     * Created and replaced by mHandler. Each new message first dismisses the previous instance,
     * and the request callbacks dismiss it when they finish.
     */
    KProgressHUD hud;
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private static final int PHOTO_SELECT = 200;    //相册选择界面
    /**
     * Holds picked image paths. The reply form shows only index 0, and upLoadImageLoop walks every
     * entry.
     */
    ArrayList photoList = new ArrayList();
    /**
     * Post id from loadNetCirclePostId. Every image upload URL carries it.
     */
    private String savedPostID;
    /**
     * Index of the next photoList entry to upload. The upload success callback increments it, and
     * it returns to 0 when the loop finishes or fails.
     */
    private int flag;
    /**
     * Set by the upload error callback so the waiting loop thread stops without submitting.
     */
    private boolean isUploadError;//图片上传失败
    /**
     * Results of successful uploads in upload order. submit and submitReply read only the first
     * item.
     */
    private ArrayList<UploadImageItem> uploadImageItemsList = new ArrayList<>();
    /**
     * Non-null while the reply popup is open. getPopWin relies on this to decide between closing
     * the popup and building a new one.
     */
    private PopupWindow popWin;
    private ImageView replyImage;
    private RelativeLayout replyImageRel;
    /**
     * Id of the comment being replied to or zanned. Click handlers set it before calling reply or
     * loadNetZanEva.
     */
    private String cid;
    /**
     * Nickname of the comment being replied to. It is used as the popup's input hint.
     */
    private String tempReplyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_topic_video_detail);
        appContext.setStatusBarColor(this, 0, true);
        ButterKnife.bind(this);
        // Registration happens before initData starts any request, so the type-80 event that
        // showDetail posts from its callback is received. onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Kept to toggle the soft keyboard when the reply popup opens.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        initData();
    }


    public void initView() {
        // Pushes the back bar below the status bar, because onCreate asked for a status bar colour
        // with what appears to be a transparent, overlaid style.
        appContext.setViewMarginToStatusBarRel(barBack);
        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);

        // The adapter and this activity share videoDataList, so the adapter reads whatever
        // showDetail appends.
        adapter = new VideoVerticalAdapter(videoDataList, this, appContext);
        verticalViewPager.setAdapter(adapter);
        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only records the target page. Playback, loading and panel resets wait until
                // scrolling settles in onPageScrollStateChanged.
                mCurrentPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts once for each landing on a new page. The scroll must be idle and the page
                // must differ from the one last started, so a drag that returns to the same page
                // does nothing.
                if (mPlayingPosition != mCurrentPosition && state == ViewPager.SCROLL_STATE_IDLE) {

                    adapter.videoStart(mCurrentPosition);
                    // Fetches the stored next id when the user is near the end. With 3 items at
                    // position 1, 1 + 2 >= 3 triggers the fetch, and copying nextid into oldid
                    // keeps a repeated idle state from fetching it again.
                    if (mCurrentPosition + videoPreLoad >= videoDataList.size() && !oldid.equals(nextid)) {
                        changeAdapter(nextid);
                        oldid = nextid;
                    }
                    mPlayingPosition = mCurrentPosition;
                    // Resets the comment panel state so comments, picked images and draft text
                    // from the previous video do not carry over to the new one.
                    evaLinear.removeAllViews();
                    curPage = 1;
                    if (photoList.size() != 0) {
                        photoList.clear();
                    }
                    if (uploadImageItemsList.size() != 0) {
                        uploadImageItemsList.clear();
                    }
                    replyText.setText("");
                }
            }
        });
    }


    public void initData() {
        id = getIntent().getStringExtra("key0");
        loadNetCircleDetail(id);
    }

    public void changeAdapter(String id) {

        loadNetCircleDetail(id);
    }

    public void loadNetCircleDetail(String id) {
        // Sends the literal "0" in place of the token when the user has none.
        String url = URLManager.getInstance().getURLForCircleDetail(id, appContext.TOKEN.length() == 0 ? "0" : appContext.TOKEN, "");
        // Errors are ignored. A failed load leaves the list unchanged, and no further page is
        // requested until another next id arrives.
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                showDetail(s);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String s) {

            }
        });
    }

    public void showDetail(String str) {
        // The response is an envelope whose data field holds DES-encrypted JSON. A null parse or a
        // non-zero code drops the response with no change.
        EncryptionMain encryptionMain = appContext.fromJson(str, EncryptionMain.class);
        if (encryptionMain == null) {
            return;
        }
        if (encryptionMain.getCode() == 0) {

            String decryptResult = DESUtil.decryptText(encryptionMain.getData());
            Data data = appContext.gson.fromJson(decryptResult, Data.class);
            if (data == null) return;
            // Appends rather than replaces, so pages appear in the order their details arrive.
            videoDataList.add(data);
            adapter.reloadView(videoDataList);

            // Any exception here, such as one from a missing next object, clears nextid and shows
            // a toast. An empty next id posts nothing and leaves nextid as it was.
            try {
                //拉取下一页数据
                if (!StringUtils.isEmpty(data.getNext().getId())) {
                    // Posts the id as a type-80 event instead of storing it directly, so Event
                    // decides whether to fetch now or defer.
                    EventBus.getDefault().post(new MessageEvent(80, null, data.getNext().getId()));
                }
            } catch (Exception e) {
                //拿不到下一页数据
                nextid = "";
                Toast.makeText(getApplicationContext(), "到底了亲", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Only failures are surfaced, as an info HUD. A successful response body is ignored.
     */
    public void loadNetAttentionUser(String id) {
        String url = URLManager.getInstance().getURLAttentionUser(appContext.TOKEN, id, DeviceManager.getInstance().getMID(), URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String s) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String s) {
                mSVProgressHUD.showInfoWithStatus(s);
            }
        });
    }

    /**
     * type and status go straight into the URL. Event uses type 2 with the zan events and type 3
     * with the collect events, with status 1 or 0. The form body carries the device ids, app
     * version, token and sign.
     */
    public void loadNetCollectAndZan(int type, String tid, int status) {
        String url = URLManager.getInstance().getURLCircleCollectZan(type, tid, status, "");
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("clientID", DeviceManager.getInstance().getCilentID());
        map.put("version", JUtils.getAppVersionName());
        map.put("userid", appContext.TOKEN);
        map.put("sign", URLManager.getInstance().getSign());

        VolleyUtils.getInstance().postContentBody(url, map, new StringCallBack() {
            @Override
            public void getStringData(String s) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String s) {
                mSVProgressHUD.showInfoWithStatus(s);
            }
        });
    }

    /**
     * Toggles a local record for tid. If none exists, it inserts one with flag and the current
     * time; otherwise it deletes it. flag therefore matters only on insert.
     */
    public void changeDbTypeZan(String flag, String tid) {

        if (DbUtil.getInstance().zanSelect(tid).size() == 0) {

            DbUtil.getInstance().zanInsert(tid, flag, StringUtils.getCurrentTime());
        } else {
            DbUtil.getInstance().zanDelete(tid);
        }
    }

    /**
     * Same toggle as changeDbTypeZan, applied to the collect table.
     */
    public void changeDbTypeCollect(String flag, String tid) {
        if (DbUtil.getInstance().collectSelect(tid).size() == 0) {
            DbUtil.getInstance().collectInsert(tid, flag, StringUtils.getCurrentTime());
        } else {
            DbUtil.getInstance().collectDelete(tid);
        }
    }

    /**
     * Runs on the main thread, so each branch may touch views directly. Types not listed fall
     * through to default and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {

        switch (msg.getType()) {
            case 80://下一条数据

                // If enough pages remain ahead, the id is only stored for the page listener to
                // fetch later. Otherwise the user is already near the end, and the fetch starts
                // after 300 ms.
                if (mCurrentPosition + videoPreLoad < videoDataList.size()) {
                    nextid = msg.getData().toString();
                } else {
                    String aa = msg.getData().toString();
                    // Event runs on the main thread, so this Handler binds to the main looper and
                    // changeAdapter runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeAdapter(aa);
                        }
                    }, 300);

                }
                MobclickAgent.onEvent(VideoVerticalActivity.this, "videoVerticalMore");
                break;
            case 90://关注
                loadNetAttentionUser(msg.getData().toString());
                MobclickAgent.onEvent(VideoVerticalActivity.this, "videoVerticalAttention");
                break;
            case 100:
                adapter.updateShareNum();
                break;
            case 82://取消赞
                loadNetCollectAndZan(2, msg.getData().toString(), 0);
                changeDbTypeZan("0", msg.getData().toString());
                MobclickAgent.onEvent(VideoVerticalActivity.this, "videoVerticalZan");
                break;
            case 83://点赞
                loadNetCollectAndZan(2, msg.getData().toString(), 1);
                changeDbTypeZan("1", msg.getData().toString());
                MobclickAgent.onEvent(VideoVerticalActivity.this, "videoVerticalZan");
                break;
            case 84://收藏
                loadNetCollectAndZan(3, msg.getData().toString(), 1);
                changeDbTypeCollect("0", msg.getData().toString());
                MobclickAgent.onEvent(VideoVerticalActivity.this, "videoVerticalCollect");
                break;
            case 85://取消收藏
                loadNetCollectAndZan(3, msg.getData().toString(), 0);
                changeDbTypeCollect("1", msg.getData().toString());
                MobclickAgent.onEvent(VideoVerticalActivity.this, "videoVerticalCollect");
                break;
            case 86://评论
                evaTid = msg.getData().toString();
                // The event's flag carries the comment count. submit and submitReply later parse
                // this label as an integer.
                evaNumText.setText(msg.getFlag().toString());
                evaRootLinear.setVisibility(View.VISIBLE);
                // Sizes the list to 60% of the screen height including the status bar. For
                // example, 2000 px gives 1200.
                mSwipeRefreshLayout.getLayoutParams().height = (int) (JUtils.getScreenHeightWithStatusBar() * 0.6);

                Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.pop_in_bottom_to_top);
                evaRootLinear.startAnimation(animationIn);
                // Starts the panel at comment page 1 for the evaTid just set.
                loadNetCircleEva(0);
                MobclickAgent.onEvent(VideoVerticalActivity.this, "videoVerticalEva");
                break;
            case 92://查看更多评论
                startActivity(TalkDetailActivity.class, null, msg.getData().toString());
                MobclickAgent.onEvent(VideoVerticalActivity.this, "videoVerticalEva");
                break;
            case 87://分享
                try {
                    // Any exception while filling share data, such as a null event field, falls
                    // back to setDefaultData. The share popup is shown in both cases.
                    Share.getInstance().setAllData(this, appContext, msg.getFlag(), msg.getFlag2(), msg.getFlag3(), msg.getFlag4(), msg.getData().toString());
                    //设置分享标识：视频为2
                    Share.getInstance().setShareFlag(2);
                } catch (Exception e) {
                    Share.getInstance().setDefaultData(this, appContext);
                }
                Share.getInstance().getPopupWindow(barBack);
                MobclickAgent.onEvent(VideoVerticalActivity.this, "videoVerticalShare");

                break;
            case 88://用户详情
                // Opening a user's page requires login; otherwise the login flow starts instead.
                if (appContext.isLogin()) {
                    startActivity(OtherPersonPageActivity2.class, null, msg.getData().toString());
                    MobclickAgent.onEvent(VideoVerticalActivity.this, "videoVerticalUserDetail");
                } else {
                    appContext.goToLogin(this);

                }
                break;
            case 91://登录
                appContext.goToLogin(this);

                break;
            default:
                break;
        }

    }


    /**
     * A flag of 0 restarts at page 1, and any other value moves to the next page. Each request
     * asks for 20 items. On error the increment is undone so the same page can be retried, and the
     * rows already shown stay as they are.
     */
    public void loadNetCircleEva(int flag) {

        if (flag == 0) {
            curPage = 1;
        } else {
            curPage += 1;
        }
        String url = URLManager.getInstance().getURLForComment(evaTid, curPage, "20", "0", 0, appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                // Ends the refresh or load-more indicator before rendering, whatever the response
                // contains.
                closeRefresh();
                showEva(flag, s);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String s) {
                closeRefresh();
                if (flag != 0) curPage -= 1;

            }
        });
    }

    /**
     * On page 1, the rows are cleared before new ones are added; later pages append. A null decode
     * returns before clearing. A null envelope or a non-zero code shows the empty placeholder on
     * page 1 and leaves later pages untouched.
     */
    public void showEva(int flag, String str) {
        EncryptionMain encryptionMain = appContext.fromJson(str, EncryptionMain.class);
        if (encryptionMain != null && encryptionMain.getCode() == 0) {

            String decryptResult = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<Datum> data = appContext.gson.fromJson(decryptResult, new TypeToken<ArrayList<com.ld.life.bean.circleEvaMain.Datum>>() {
            }.getType());
            if (data == null) return;
            if (curPage == 1) {
                evaLinear.removeAllViews();
            }
            for (int i = 0; i < data.size(); i++) {
                // Each comment gets its own inflated row. Its listeners read their data back from
                // view tags, so the click handlers need no loop index.
                View view = View.inflate(this, R.layout.topic_ver_video_eva_item, null);
                evaLinear.addView(view);

                LinearLayout replyClickLayout = view.findViewById(R.id.replyClickLinear);
                ImageView headImage = view.findViewById(R.id.headImage);
                TextView nameText = view.findViewById(R.id.nameText);
                TextView statusText = view.findViewById(R.id.statusText);
                TextView evaText = view.findViewById(R.id.evaText);
                final TextView evaZanText = view.findViewById(R.id.evaZanText);
                TextView timeText = view.findViewById(R.id.timeText);
                TextView jubaoText = view.findViewById(R.id.jubaoText);
                LinearLayout imageLinear = view.findViewById(R.id.imageLinear);

                LinearLayout replyLinear = view.findViewById(R.id.replyLinear);
                nameText.setText(data.get(i).getNickname());
                statusText.setText(data.get(i).getMarks());
                evaText.setText(data.get(i).getContent());
                timeText.setText(data.get(i).getTime());
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.get(i).getLogo()), headImage);
                // The user id travels on the head image's tag so the shared click logic can open
                // that user's page.
                headImage.setTag(R.id.id_temp, data.get(i).getUserid());
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (appContext.isLogin()) {
                            startActivity(OtherPersonPageActivity2.class, null, v.getTag(R.id.id_temp).toString());
                        } else {
                            appContext.goToLogin(VideoVerticalActivity.this);

                        }
                    }
                });
                // A thumbnail is added only when pic is non-empty. It is a third of the screen
                // wide, and its height follows the image's aspect. Tapping it opens the bgpic URL,
                // not the thumbnail URL, in the zoom activity.
                if (!StringUtils.isEmpty(data.get(i).getPic())) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(JUtils.getScreenWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageView.setAdjustViewBounds(true);
                    imageView.setLayoutParams(layoutParams);
                    imageLinear.addView(imageView);

                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(data.get(i).getPic()), imageView);


                    imageView.setTag(R.id.id_temp, StringUtils.getURLDecoder(data.get(i).getBgpic()));
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            //放大图片
                            ArrayList<String> urlCollection = new ArrayList<>();
                            urlCollection.add(view.getTag(R.id.id_temp).toString());
                            startActivityToPhotoView(PictureScaleActivity.class, urlCollection, "0", view);

                        }
                    });
                }

                // Nested replies are rendered into this row's own replyLinear container.
                showDataEva(data.get(i).getReply(), replyLinear);

                // The plain tag holds the comment id and the id_temp tag holds its nickname. The
                // click copies them into cid and tempReplyName before reply(0) opens the text-only
                // popup.
                replyClickLayout.setTag(data.get(i).getId());
                replyClickLayout.setTag(R.id.id_temp, data.get(i).getNickname());
                replyClickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cid = view.getTag().toString();
                        tempReplyName = view.getTag(R.id.id_temp).toString();
                        reply(0);
                    }
                });

                jubaoText.setTag(data.get(i).getId());
                jubaoText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the report URL from the activity's id field and this comment's
                        // id.
                        String url = URLManager.getInstance().getURLReport(id, view.getTag().toString());
                        startActivity(ReportActivity.class, null, "举报", url);

                    }
                });


                // A zero count leaves the row's default text and padding.
                if (data.get(i).getLikenum() != 0) {
                    evaZanText.setText("" + data.get(i).getLikenum());
                    evaZanText.setCompoundDrawablePadding(JUtils.dip2px(5));
                }
                evaZanText.setTag(data.get(i).getId());
                evaZanText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The left drawable doubles as the zanned marker. If it already shares the
                        // constant state of the yes drawable, the click only shows a notice.
                        // Otherwise the count rises by one locally before the server answers, so 4
                        // becomes 5. Padding is added only when going up from 0, because nonzero
                        // counts got it when the row was built.
                        if (evaZanText.getCompoundDrawables()[0].getConstantState() == getResources().getDrawable(R.drawable.video_list_zan_yes).getConstantState()) {
                            mSVProgressHUD.showInfoWithStatus("您已经点过赞啦");
                        } else {
                            cid = view.getTag().toString();
                            loadNetZanEva();
                            int num = StringUtils.getIntFromString(evaZanText.getText().toString());
                            evaZanText.setText("" + (num + 1));
                            evaZanText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.video_list_zan_yes, 0, 0, 0);
                            if (num == 0) {
                                evaZanText.setCompoundDrawablePadding(JUtils.dip2px(5));
                            }
                        }
                    }
                });


            }

        } else {
            if (curPage == 1) {
                evaLinear.removeAllViews();
                View view = View.inflate(this, R.layout.video_vertical_eva_no_data, null);
                evaLinear.addView(view);
            }
        }

    }

    /**
     * Adds one row per reply to layout. Each row shows the nickname, a fixed separator and the
     * content. The reply zan click follows the same rules as the comment zan but compares against
     * a different drawable.
     */
    public void showDataEva(List<reply> list, LinearLayout layout) {
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.topic_ver_video_eva_item_reply, null);
            layout.addView(view);
            TextView replyItemText = view.findViewById(R.id.replyItemText);
            final TextView evaReplayZanText = view.findViewById(R.id.evaReplayZanText);


            SpannableString spannableString = new SpannableString(list.get(i).getNickname() + " 回复:" + list.get(i).getContent());
            //昵称部分设置为粉色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_pink));
            // The colour span covers exactly the nickname's characters. For example, a 4-character
            // nickname colours indices 0 to 3, and the separator and content keep the default
            // colour.
            spannableString.setSpan(foregroundColorSpan, 0, list.get(i).getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            replyItemText.setText(spannableString);
            if (list.get(i).getLikenum() != 0) {
                evaReplayZanText.setText("" + list.get(i).getLikenum());
                evaReplayZanText.setCompoundDrawablePadding(JUtils.dip2px(5));
            }
            evaReplayZanText.setTag(list.get(i).getId());
            evaReplayZanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (evaReplayZanText.getCompoundDrawables()[0].getConstantState() == getResources().getDrawable(R.drawable.topic_detail_zan_eva_y).getConstantState()) {
                        mSVProgressHUD.showInfoWithStatus("您已经点过赞啦");
                    } else {
                        cid = view.getTag().toString();
                        loadNetZanEva();
                        int num = StringUtils.getIntFromString(evaReplayZanText.getText().toString());
                        evaReplayZanText.setText("" + (num + 1));
                        evaReplayZanText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.topic_detail_zan_eva_y, 0, 0, 0);
                        if (num == 0) {
                            evaReplayZanText.setCompoundDrawablePadding(JUtils.dip2px(5));
                        }
                    }
                }
            });

        }

    }

    /**
     * Sends a PUT built from cid and id, so callers must set cid first. The response msg is shown
     * as success when the code is 0 and as an error otherwise.
     */
    public void loadNetZanEva() {
        String url = URLManager.getInstance().getURLTopicEvaZanUp(cid, id);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String s) {

                StatusMain statusMain = appContext.fromJson(s, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String s) {
                mSVProgressHUD.showInfoWithStatus(s);
            }
        });
    }

    /**
     * Opens the reply popup only for logged-in users; others are sent to login.
     */
    public void reply(int ss) {

        if (appContext.isLogin()) {
            getPopWin(ss);
        } else {
            appContext.goToLogin(this);
        }

    }

    /**
     * Toggles the popup. An open one is dismissed and null is returned; otherwise a new one is
     * built and returned. The submit callbacks call this after posting to close the popup.
     */
    public PopupWindow getPopWin(int ss) {
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
        } else {
            initPopWinPhoto(ss);
            return popWin;
        }
        return null;
    }

    protected void initPopWinPhoto(int ss) {

        View customView = LayoutInflater.from(this).inflate(R.layout.pop_circle_create, null);

        // Full-screen and focusable, so the popup takes input and keeps the edit text able to
        // raise the keyboard.
        popWin = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);


        // A touch that reaches the root view dismisses the popup and clears popWin, so the next
        // getPopWin builds a fresh one. Returning false leaves the touch unconsumed.
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;

                }

                return false;
            }
        });

        EditText replayEdit = customView.findViewById(R.id.replayEdit);
        LinearLayout replyChoiceImageLinear = customView.findViewById(R.id.replyChoiceImageLinear);
        LinearLayout replySubmitLinear = customView.findViewById(R.id.replySubmitLinear);
        replyImageRel = customView.findViewById(R.id.replyImageRel);
        replyImage = customView.findViewById(R.id.replyImage);
        LinearLayout deleteLinear = customView.findViewById(R.id.deleteLinear);

        // The draft is copied from replyText, and the watcher below writes every edit back.
        // replyText therefore holds the content that submit and submitReply send, and the draft
        // outlives a closed popup.
        replayEdit.setText(replyText.getText().toString());
        // A value of 0 is a reply to a comment: the picker is hidden, the hint is the target
        // nickname and no image is shown. Any other value is a top-level comment that shows the
        // picked image, if there is one.
        if (ss == 0) {
            replyChoiceImageLinear.setVisibility(View.INVISIBLE);
            replayEdit.setHint(tempReplyName);
            addImageToLinear(false);
        } else {
            replyChoiceImageLinear.setVisibility(View.VISIBLE);
            addImageToLinear(true);
        }

        // Toggles the soft keyboard so it opens together with the popup.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//自动弹出键盘

        replyChoiceImageLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photo();
            }
        });

        // Drops the picked image and refreshes the preview, which hides its area because the list
        // is now empty.
        deleteLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoList.clear();
                addImageToLinear(true);
            }
        });


        // Validates content and nickname first; each check shows its own hint on failure. Only
        // then does posting start.
        replySubmitLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //检查评论信息
                if (checkCommentContent(replayEdit.getText().toString()) == false) {
                    Hint.getInstance().getPopupWindow("请输入文字信息", barBack);
                    return;
                }
                //检查用户昵称
                if (checkUserNicknameForComment() == false) {
                    return;
                }

                // ss passes through unchanged so the post-id callback can choose between a reply
                // and a top-level comment.
                loadNetCirclePostId(ss);
            }
        });

        replayEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                replyText.setText("" + charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Shows its own hint on failure, so callers only need to return.
     */
    private boolean checkUserNicknameForComment() {
        String nickname = SharedPreUtil.getInstance().getUserName();
        if (StringUtils.isValidCommentNickname(nickname) == false) {
            Hint.getInstance().getPopupWindow("请先修改昵称后再评论", barBack);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the validation result without showing anything; the submit handler shows the hint.
     */
    private boolean checkCommentContent(String comment) {
        if (StringUtils.isValidCommentContent(comment) == false) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Opens the picker for one uncropped image. The result arrives in onActivityResult under
     * PHOTO_SELECT.
     */
    public void photo() {
        Intent intent = new Intent(this, PictureSelectMain.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("flagMoreSelect", false);
        bundle.putBoolean("flagCrop", false);
        bundle.putBoolean("flagSelectImage", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, PHOTO_SELECT);
        appContext.activity_in2(this);
    }

    /**
     * Hides the panel with a slide-out animation. Both a tap on the backdrop and the back key come
     * here.
     */
    @OnClick(R.id.evaRootLinear)
    public void evaRootLinear() {
        evaRootLinear.setVisibility(View.GONE);

        Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.pop_out_top_to_bottom);
        evaRootLinear.startAnimation(animationIn);
    }

    @OnClick(R.id.replyText)
    public void replyText() {
        // Tapping the draft label opens the popup for a top-level comment, which allows an image.
        reply(1);
    }


    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the adapter's player together with the activity. onPause pauses it.
        adapter.videoResume();
        MobclickAgent.onPageStart("帖子视频详情页(上下滑动切换视频)");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.videoPause();
        MobclickAgent.onPageEnd("帖子视频详情页(上下滑动)");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's player before unregistering from EventBus.
        adapter.videoDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_SELECT) {
                // The picker returns a JSON list of paths. photoList is cleared before each add,
                // so after the loop it holds only the last path, and the form shows that one.
                String json = data.getStringExtra("imageUrlJson");
                Type urlStringArrayList = new TypeToken<ArrayList>() {
                }.getType();
                ArrayList<String> images = appContext.gson.fromJson(json, urlStringArrayList);

                for (int i = 0; i < images.size(); i++) {
                    photoList.clear();
                    photoList.add(images.get(i).toString());
                    addImageToLinear(true);
                }
            }
        }
    }

    public void addImageToLinear(boolean flag) {
        // Returns early until the popup has been built, because both views come from it. This can
        // happen when onActivityResult runs first.
        if ((replyImageRel == null) || (replyImage == null)) {
            return;
        }
        // true shows the first picked image, or hides the area when nothing is picked. false
        // always hides it.
        if (flag) {
            if (photoList.size() == 0) {
                replyImageRel.setVisibility(View.GONE);
            } else {
                replyImageRel.setVisibility(View.VISIBLE);
                GlideImageLoad.loadImage(photoList.get(0).toString(), replyImage);
            }
        } else {
            replyImageRel.setVisibility(View.GONE);
        }
    }

    //加载网络获取帖子ID，为上传图片做统一标识
    public void loadNetCirclePostId(int flag) {
        // Inside this method, flag is the parameter, which hides the upload index field. A value
        // of 0 sends a text-only reply; any other value uploads photoList and then posts a
        // comment.
        mSVProgressHUD.showWithStatus("获取验证信息");
        String url = URLManager.getInstance().getURLCirclePostID();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                mSVProgressHUD.dismiss();
                PostIdMain postIdMain = appContext.fromJson(s, PostIdMain.class);
                if (postIdMain == null) {
                    return;
                }
                if (postIdMain.getCode() == 0) {
                    savedPostID = postIdMain.getData() + "";
                    if (flag == 0) {
                        // mHandler shows the text-submit HUD before the request, because only
                        // submitReply follows on this path.
                        mHandler.sendEmptyMessage(1);
                        submitReply();//评论之上评论，只传文字
                    } else {
                        // With an empty photoList, the loop goes straight to submit, because the
                        // index check fails at once.
                        upLoadImageLoop();
                    }
                } else {
                    mSVProgressHUD.showErrorWithStatus(postIdMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String s) {
                mSVProgressHUD.dismiss();
                mSVProgressHUD.showErrorWithStatus("网络异常，请稍后再试");
            }
        });
    }

    /**
     * Uploads photoList entries one at a time off the main thread. Each call starts a thread that
     * posts a progress message, starts an upload and waits until the callback notifies it. It then
     * calls itself for the next index. When the index reaches the list size, it resets the index,
     * shows the submit HUD and calls submit. After an upload error, it clears the error flag,
     * resets the index and stops without submitting.
     */
    public void upLoadImageLoop() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock is this Runnable, the same object passed to upLoadImage. The callbacks
                // synchronize on it and call notify, which releases the wait below.
                synchronized (this) {
                    if (flag < photoList.size()) {
                        Message message = new Message();
                        message.what = 0;
                        // arg1 is a 1-based image number for the HUD label, so index 0 shows as
                        // the first image.
                        message.arg1 = flag + 1;
                        mHandler.sendMessage(message);
                        upLoadImage(this);
                        try {
                            this.wait();//进入等待状态
                        } catch (Exception e) {

                        }
                        if (isUploadError) {
                            isUploadError = false;
                            flag = 0;
                            return;
                        }
                        // Each step runs on a new thread; the current thread ends after starting
                        // it.
                        upLoadImageLoop();
                    } else {
                        flag = 0;
                        mHandler.sendEmptyMessage(1);
                        submit();
                    }
                }
            }
        }).start();
    }

    public void upLoadImage(final Runnable runnable) {
        synUpLoadImage(photoList.get(flag).toString(), runnable);
    }

    /**
     * Uploads one file to a URL built from savedPostID and the token. On code 0 it records the
     * first returned item, advances the index and wakes the loop thread. On error it dismisses the
     * HUD, shows a hint, sets isUploadError and wakes the thread.
     */
    public synchronized void synUpLoadImage(String url, final Runnable runnable) {
        //执行加锁操作
        String urlImage = URLManager.getInstance().getURLForUploadImage(savedPostID, appContext.getToken());
        VolleyUtils.getInstance().uploadImage(urlImage, new File(url), new StringCallBack() {
            @Override
            public void getStringData(String s) {
                synchronized (runnable) {
                    EncryptionMain encryptionMain = appContext.fromJson(s, EncryptionMain.class);
                    if (encryptionMain == null) {
                        return;
                    }
                    if (encryptionMain.getCode() == 0) {
                        String decryptResult = DESUtil.decryptText(encryptionMain.getData());
                        ArrayList<UploadImageItem> uploadImageItems = appContext.gson.fromJson(decryptResult, new TypeToken<ArrayList<UploadImageItem>>() {
                        }.getType());
                        if (uploadImageItems == null) return;
                        //成功的，添加到列表
                        uploadImageItemsList.add(uploadImageItems.get(0));
                        flag++;
                        runnable.notify();
                    }
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String s) {
                hud.dismiss();
                Hint.getInstance().getPopupWindow("图片上传异常", barBack);
                synchronized (runnable) {
                    isUploadError = true;
                    runnable.notify();
                }
            }
        });
    }


    /**
     * Posts a top-level comment on evaTid with the text held in replyText. If an upload succeeded,
     * the first item's decoded path goes in pic and its code in del. On code 0 the shown count
     * rises, the popup closes, page 1 reloads, and the picked images, upload results and draft are
     * cleared.
     */
    public void submit() {
        String url = URLManager.getInstance().getURLCircleSend();
        HashMap<String, String> map = new HashMap<>();
        map.put("tid", evaTid);
        map.put("content", replyText.getText().toString());
        map.put("userid", appContext.TOKEN);
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientID", DeviceManager.getInstance().getCilentID());
        map.put("version", JUtils.getAppVersionName());
        if (uploadImageItemsList.size() != 0) {
            map.put("pic", StringUtils.getURLDecoder(uploadImageItemsList.get(0).getPath()));
            map.put("del", uploadImageItemsList.get(0).getCode() + "");
        }

        VolleyUtils.getInstance().postContent(url, this.appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String s) {
                hud.dismiss();
                StatusMain statusMain = appContext.fromJson(s, StatusMain.class);
                if (statusMain == null) {
                    return;
                }

                if (statusMain.getCode() == 0) {
                    // Parses the label that the type-86 event filled. For example, 12 becomes 13.
                    evaNumText.setText("" + (Integer.parseInt(evaNumText.getText().toString()) + 1));
                    // The popup is open at this point, so this call dismisses it and returns null.
                    getPopWin(1);
                    loadNetCircleEva(0);
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    //重置图片（数组，集合）
                    photoList.clear();
                    uploadImageItemsList.clear();
                    replyText.setText("");
                }

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String s) {
                hud.dismiss();
                mSVProgressHUD.showInfoWithStatus("网络异常");
            }
        });
    }

    /**
     * Mirrors submit but posts to the reply URL with cid. It sends pic without del, and on success
     * it clears only the draft, leaving the image lists as they are.
     */
    public void submitReply() {
        String url = URLManager.getInstance().getURLCircleReply();
        HashMap<String, String> map = new HashMap<>();
        map.put("tid", evaTid);
        map.put("content", replyText.getText().toString());
        map.put("cid", cid);
        map.put("userid", appContext.TOKEN);
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientID", DeviceManager.getInstance().getCilentID());
        map.put("version", JUtils.getAppVersionName());
        if (uploadImageItemsList.size() != 0) {
            map.put("pic", StringUtils.getURLDecoder(uploadImageItemsList.get(0).getPath()));
        }

        VolleyUtils.getInstance().postContent(url, this.appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String s) {
                hud.dismiss();
                StatusMain statusMain = appContext.fromJson(s, StatusMain.class);
                if (statusMain == null) {
                    return;
                }

                if (statusMain.getCode() == 0) {
                    evaNumText.setText("" + (Integer.parseInt(evaNumText.getText().toString()) + 1));
                    getPopWin(0);
                    loadNetCircleEva(0);
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    replyText.setText("");
                }

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String s) {
                hud.dismiss();
                mSVProgressHUD.showInfoWithStatus("网络异常");
            }
        });
    }


    @Override
    public void onRefresh() {
        loadNetCircleEva(0);
    }

    @Override
    public void onLoadMore() {

        loadNetCircleEva(1);
    }

    public void closeRefresh() {
        // Checks for null because callbacks can still arrive after the views are gone.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);// 停止刷新
            mSwipeRefreshLayout.setLoadingMore(false);// 停止加载
        }
    }

    //手机的回退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the comment panel when it is visible; otherwise it finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (evaRootLinear.getVisibility() == View.VISIBLE) {
                evaRootLinear();
            } else {

                finish();
            }
        }
        return false;
    }

    /**
     * Created on the main thread, so messages from the upload thread run there. Every message
     * first dismisses the current HUD. what 0 then shows the image label with arg1 as its number,
     * and what 1 shows the text-submit label.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (hud != null) {
                hud.dismiss();
            }
            switch (msg.what) {
                case 0:
                    hud = KProgressHUD.create(VideoVerticalActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("上传第" + msg.arg1 + "张图片")
                            .setCancellable(false)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                    break;
                case 1:
                    hud = KProgressHUD.create(VideoVerticalActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("正在提交文字信息")
                            .setCancellable(false)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                    break;
                default:
                    break;
            }
        }
    };
}
