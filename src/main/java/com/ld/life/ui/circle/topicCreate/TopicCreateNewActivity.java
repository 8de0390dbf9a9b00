/*
 * Lets the user write a circle post with either several images or one video, uploads each file,
 * and then submits the post. On creation it reads the media mode from the intent, picks a default
 * circle from the saved user status, and builds a RecyclerView whose header holds the title and
 * content editors and whose footer holds the topic chips. It also fetches a post id and registers
 * a local broadcast receiver for picked files. Picked files arrive through that receiver or
 * through EventBus messages and end up in tempList through the drag adapter. Submitting validates
 * the text and may compress the video first. Files are then uploaded one at a time on background
 * threads that wait on the shared flag counter, and a final JSON body joins the text, the upload
 * results, the topics and the location.
 */
package com.ld.life.ui.circle.topicCreate;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.adapter.TopicCreateDragRecycleAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.bean.circleCreatePostId.PostIdMain;
import com.ld.life.bean.circleCreatePostLast.MainClass;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.topic.TopicCreateDrag;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ShareImage.SignTopicView;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.circle.CircleSelectActivity;
import com.ld.life.ui.circle.TalkSelectActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.FileUtils;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.util.MIUIUtils;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.util.VideoCompressUtil;
import com.ld.life.volley.OkHttpUpLoadPercentCallBack;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.melvozo.select.util.MediaPermission;
import com.umeng.analytics.MobclickAgent;
import com.vincent.videocompressor.VideoCompress;
import com.zyq.easypermission.EasyPermission;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The same tempList instance is handed to the adapter and later read for the image cap, for
 * reordering and for uploading, so all of these see one shared list.
 */
public class TopicCreateNewActivity extends BaseActivity {

    private final static String LOG_TAG = "CircleCreateActivity";
    /**
     * Registered in initBroadcast, and unregistered in onDestroy only when both the manager and
     * the receiver are non-null.
     */
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottomLinear)
    LinearLayout bottomLinear;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.circleLinear)
    LinearLayout circleLinear;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.circleImage)
    ImageView circleImage;
    @BindView(R.id.circleText)
    TextView circleText;
    @BindView(R.id.circleShowImage)
    ImageView circleShowImage;
    @BindView(R.id.circleShowText)
    TextView circleShowText;
    @BindView(R.id.imageLinear)
    LinearLayout imageLinear;
    @BindView(R.id.imageImage)
    ImageView imageImage;
    @BindView(R.id.imageText)
    TextView imageText;
    @BindView(R.id.signLinear)
    LinearLayout signLinear;
    @BindView(R.id.signImage)
    ImageView signImage;
    @BindView(R.id.signText)
    TextView signText;
    @BindView(R.id.anonymousLinear)
    LinearLayout anonymousLinear;
    @BindView(R.id.flagLinear)
    LinearLayout flagLinear;
    @BindView(R.id.floatImage)
    ImageView floatImage;
    @BindView(R.id.videoLinear)
    LinearLayout videoLinear;
    @BindView(R.id.videoImage)
    ImageView videoImage;
    @BindView(R.id.videoText)
    TextView videoText;
    private Uri fileUri;
    private EditText titleEdit, contentText;
    private Bitmap cameraBitmap;
    private PopupWindow imageCameraPopupWindow, popWinSign;
    private SignTopicView signTopicView;
    EasyPermission easyPermission;
    /**
     * Progress dialog that mHandler creates on the first message of type 0 and reuses after that;
     * the upload callbacks also dismiss it directly on errors.
     */
    KProgressHUD hud;

    private TextView fontCountText;
    /**
     * Target circle id; set from the saved user status in initData or from event type 200. A null
     * or empty value blocks submission.
     */
    private String selectCircleId;
    /**
     * selectTalkIdList and selectTalkNameList are parallel lists, so index i of one matches index
     * i of the other; addTalkToFlowGroup and the chip listener always change both together.
     */
    private ArrayList<String> selectTalkIdList = new ArrayList<>();
    private ArrayList<String> selectTalkNameList = new ArrayList<>();
    private FlexboxLayout talkFlowGroup;
    /**
     * Holds 0 or 1. The anonymous button toggles it, a broadcast whose dataSource matches the
     * anonymous marker sets it to 1, and loadNetProcess sends it as isanonymous.
     */
    private int isAnonymous;
    /**
     * Comma-separated location string from event type 202; loadNetProcess splits it into up to six
     * positional parts.
     */
    private String address;
    /**
     * Stays null until loadNetCirclePostId gets a response with code 0; submit refuses to continue
     * while it is null, and both upload URLs and the final JSON use it.
     */
    private String savedPostID;
    /**
     * Server results of successful uploads, appended in upload order so that index i matches
     * tempList index i; cleared after loadNetProcess has built its request.
     */
    private ArrayList<UploadImageItem> uploadImageItemsList = new ArrayList<UploadImageItem>();
    /**
     * true in image mode and false in video mode; it chooses the upload endpoint, the progress
     * labels, the media type in the JSON and the analytics event.
     */
    private boolean flagIsUploadImage = true;
    /**
     * Set to 1 when the sign button is tapped and sent as isdaka; it stays 1 for the rest of this
     * screen.
     */
    private int isdaka;
    /**
     * Millisecond timestamps used only for the duration line written to the compression log on
     * success.
     */
    private long startTime, endTime;
    /**
     * Parsed from intent extra key0 in initData; any value other than 0 means video mode.
     */
    private int selectMediaType = 0;//0是图片 ，1是视频
    //保存的图片集合
    private ArrayList<TopicCreateDrag> tempList = new ArrayList<>();

    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private TopicCreateDragRecycleAdapter adapterDrag;
    private static final int PHOTO_SELECT = 200, VIDEO_SELECT = 300;

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    private int RC_CODE_PERMISSION = 0x400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind the views before initData uses them. EventBus is registered before
        // initData so that events posted back from the selection screens reach Event.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_create);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initEvent();
    }

    public void initData() {
        barTitle.setText("圈子");
        // StringUtils.getIntFromString turns the key0 extra into the mode; 0 selects images and
        // anything else selects video.
        selectMediaType = StringUtils.getIntFromString(getIntent().getStringExtra("key0"));
        //判断是发布图片还是视频
        if (selectMediaType == 0) {
            flagIsUploadImage = true;
            imageLinear.setVisibility(View.VISIBLE);
            videoLinear.setVisibility(View.GONE);
        } else {
            // Video mode hides the image button, disables and greys out the sign button, and hides
            // the anonymous option.
            flagIsUploadImage = false;
            imageLinear.setVisibility(View.GONE);
            videoLinear.setVisibility(View.VISIBLE);
            signLinear.setEnabled(false);
            signImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_sign_grey));
            signText.setTextColor(getResources().getColor(R.color.grey_bebebe));
            anonymousLinear.setVisibility(View.GONE);
        }
        // The default circle follows the saved user status. For any status other than the three
        // listed here, selectCircleId stays null and submit later asks the user to pick a circle.
        if ("0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            circleText.setText("备孕圈");
            selectCircleId = "4";
        } else if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            circleText.setText("怀孕圈");
            selectCircleId = "12";
        } else if ("2".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            circleText.setText("育儿圈");
            selectCircleId = "20";
        }
        // The adapter gets tempList and onStartDragListener, so a drag started from a row is
        // routed back to startDrag.
        adapterDrag = new TopicCreateDragRecycleAdapter(this, appContext, tempList, onStartDragListener);
        adapterDrag.openLoadAnimation();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterDrag);
        adapterDrag.isFirstOnly(false);

        //输入框
        View headEditView = View.inflate(this, R.layout.topic_create_head_edit, null);
        // The editors form the adapter header, so adapter position 0 is the header and media rows
        // start at position 1; swapItem depends on this offset.
        adapterDrag.addHeaderView(headEditView);
        titleEdit = headEditView.findViewById(R.id.titleEdit);
        fontCountText = headEditView.findViewById(R.id.fontCountText);
        contentText = headEditView.findViewById(R.id.contentText);
        //话题
        View talkFlowGroupView = View.inflate(this, R.layout.topic_create_foot_talk_group, null);
        // The topic chips sit in the footer, after the last media row, at adapter position
        // tempList.size() + 1.
        adapterDrag.addFooterView(talkFlowGroupView);
        talkFlowGroup = (FlexboxLayout) talkFlowGroupView.findViewById(R.id.talkFlowGroup);
        showAllTalk();

        // The post id is requested up front because both the uploads and the final submission need
        // it; submit requests it again if it is still missing.
        loadNetCirclePostId();
        initBroadcast();
    }

    public void initEvent() {
        // The filter caps the title at 30 characters, and the counter shows 30 minus the current
        // length; for example, 12 typed characters show 18 left.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                fontCountText.setText("还剩" + (30 - s.length()) + "字");
            }
        });
    }

    /**
     * Ignores a topic id that is already selected, so a repeated selection event adds no second
     * chip. Otherwise it appends the id and the name at the same index and redraws.
     */
    public void addTalkToFlowGroup(String talkID, String talkName) {
        if (selectTalkIdList.contains(talkID)) {
            return;
        }
        selectTalkIdList.add(talkID);
        selectTalkNameList.add(talkName);
        showAllTalk();
    }

    /**
     * Shared chip listener. A view tagged "add" opens the topic picker with the current ids as
     * JSON. Any other view carries its topic id as tag and its name under R.id.id_temp, and both
     * are removed from the parallel lists before redrawing.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag().toString().equals("add")) {
                startActivity(TalkSelectActivity.class, null, appContext.gson.toJson(selectTalkIdList));
            } else {
                selectTalkIdList.remove(v.getTag().toString());
                selectTalkNameList.remove(v.getTag(R.id.id_temp).toString());
                showAllTalk();
            }
        }
    };

    /**
     * Rebuilds the footer from scratch on each call. With no topics it shows a single add chip
     * with an arrow; otherwise it shows one chip with a delete icon per topic.
     */
    public void showAllTalk() {
        talkFlowGroup.removeAllViews();
        if (selectTalkIdList.size() == 0) {
            View talkItemView = View.inflate(this, R.layout.topic_create_talk_item, null);
            talkFlowGroup.addView(talkItemView);
            TextView talkItemText = talkItemView.findViewById(R.id.addTalkText);
            talkItemText.setText("添加话题");
            talkItemText.setCompoundDrawablePadding(JUtils.dip2px(10));
            talkItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_create_arrow, 0);
            talkItemText.setTag("add");
            talkItemText.setOnClickListener(click);
            return;
        }
        for (int i = 0; i < selectTalkIdList.size(); i++) {
            View talkItemView = View.inflate(this, R.layout.topic_create_talk_item, null);
            talkFlowGroup.addView(talkItemView);
            TextView talkItemText = talkItemView.findViewById(R.id.addTalkText);
            talkItemText.setText(selectTalkNameList.get(i));
            talkItemText.setCompoundDrawablePadding(JUtils.dip2px(10));
            talkItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.topic_create_talk_delete, 0);
            talkItemText.setTag(selectTalkIdList.get(i));
            talkItemText.setTag(R.id.id_temp, selectTalkNameList.get(i));
            talkItemText.setOnClickListener(click);
            // Only after the last chip is the separate add icon appended, inside its own
            // LinearLayout to match its LinearLayout.LayoutParams. For example, three topics give
            // three chips followed by one add icon.
            if (i == selectTalkIdList.size() - 1) {
                ImageView tempImage = new ImageView(this);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.setMargins(JUtils.dip2px(10), JUtils.dip2px(10), 0, 0);
                tempImage.setLayoutParams(linearLayoutParams);
                tempImage.setImageDrawable(getResources().getDrawable(R.drawable.circle_create_talk_add));
                LinearLayout tempLinear = new LinearLayout(this);
                tempLinear.addView(tempImage);
                talkFlowGroup.addView(tempLinear);
                talkFlowGroup.requestLayout();
                tempImage.setTag("add");
                tempImage.setOnClickListener(click);
            }
        }
    }

    /**
     * 点击选择拍照还是从相册中选取图片
     */
    protected void getPopWinPhoto() {
        // Works as a toggle: a second call dismisses and clears the window. The option handlers
        // call it again to close the popup before acting.
        if (imageCameraPopupWindow != null) {
            imageCameraPopupWindow.dismiss();
            imageCameraPopupWindow = null;
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_photo_camera, null);
        TextView selectPhotoText = contentView.findViewById(R.id.photo);
        TextView selectCameraText = contentView.findViewById(R.id.camera);
        imageCameraPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        imageCameraPopupWindow.setAnimationStyle(R.style.AnimationPop2);
        imageCameraPopupWindow.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);

        //从相册中选择图片
        selectPhotoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopWinPhoto();
                photo();
            }
        });
        //拍照
        selectCameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera option only closes the popup; no capture is started here.
                getPopWinPhoto();
            }
        });

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                if (imageCameraPopupWindow != null && imageCameraPopupWindow.isShowing()) {
                    imageCameraPopupWindow.dismiss();
                    imageCameraPopupWindow = null;
                }
                return false;
            }
        });
    }

    /**
     * 签名弹出框
     */
    protected void getPopWinSign() {
        // Same toggle pattern as getPopWinPhoto; the cancel button and initSign call it again to
        // close the popup.
        if (popWinSign != null) {
            popWinSign.dismiss();
            popWinSign = null;
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_topic_sign, null);
        //用自定义的布局生成PopupWindow,宽高设置全屏
        //注意要是布局中有EditText必须设置focusable为true，否则EditText无法接收键盘事件
        popWinSign = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWinSign.setAnimationStyle(R.style.AnimationPop2);
        popWinSign.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                if (popWinSign != null && popWinSign.isShowing()) {
                    popWinSign.dismiss();
                    popWinSign = null;
                }
                return false;
            }
        });
        TextView cancelText = contentView.findViewById(R.id.cancelText);
        TextView okText = contentView.findViewById(R.id.okText);
        RelativeLayout contentRel = contentView.findViewById(R.id.contentRel);
        // The saved user status must be a numeric string, otherwise parseInt throws
        // NumberFormatException; the number configures the new SignTopicView.
        int userStatus = Integer.parseInt(SharedPreUtil.getInstance().getPreUserStatus());
        signTopicView = new SignTopicView(this, userStatus);
        contentRel.addView(signTopicView);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopWinSign();
            }
        });
        // Saving the sign image needs media read access. When ensureRead returns false, initSign
        // runs later from onRequestPermissionsResult once access has been granted.
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //签名保存图片的时候判断是否有权限
                if (MediaPermission.ensureRead(TopicCreateNewActivity.this, 1, 0)) {
                    initSign();
                }
            }
        });
    }

    /**
     * Returns early if no sign view exists yet. Otherwise it posts the work to the main looper, so
     * createImage runs after the current click has finished; getPopWinSign then closes the popup,
     * which is still open.
     */
    public void initSign() {
        if (signTopicView == null) {
            return;
        }
        new Handler().post(new Runnable() {
            public void run() {
                signTopicView.createImage();
                getPopWinSign();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled. Access is checked again through MediaPermission instead
        // of reading grantResults.
        if (requestCode == 0) {
            //这个是用户同意了权限
            if (MediaPermission.hasReadAccess(this, 1)) {
                initSign();
            } else {
                JUtils.Toast("权限拒绝，无法保存图片,请到设置页面打开相册权限");
            }
        }
    }

    /**
     * 从相册中选择图片
     */
    public void photo() {
        // Multi-select of images without cropping. The cap is 9 minus the items already in
        // tempList, so 4 existing items allow 5 more. The results come back through the local
        // broadcast registered in initBroadcast.
        PictureSelect.getInstance()
                .setMoreSelect(true)
                .setCrop(false)
                .setFileType(1)
                .setFileMaxCount(9 - tempList.size())
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                .setFileGifType(0)
                .start(this);
    }

    /**
     * 视频
     */
    public void video() {
        // Picks a single video with the same save path; its result also arrives through
        // LocalReceiver.
        PictureSelect.getInstance().setMoreSelect(false).setCrop(false).setFileType(2).setFileMaxCount(1).setSaveLocalPath(appContext.IMAGE_SAVE_PATH).setFileGifType(0).start(this);
    }

    /**
     * 获取服务器返回的postID
     */
    public void loadNetCirclePostId() {
        // On code 0 the data is stored as a string. A null parse, any other code or a network
        // error leaves savedPostID unchanged.
        String url = URLManager.getInstance().getURLCirclePostID();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                PostIdMain postIdMain = appContext.fromJson(result, PostIdMain.class);
                if (postIdMain == null) {
                    return;
                }
                if (postIdMain.getCode() == 0) {
                    savedPostID = postIdMain.getData() + "";
                }
            }

            @Override
            public void getBimtapData(Bitmap mbitbap) {

            }

            @Override
            public void errorMsg(String e) {

            }

        });
    }

    /**
     * 点击提交逻辑
     */
    public void submit() {
        // Checks run in order, and the first one that fails shows a hint and stops: missing post
        // id (which also triggers a refetch), empty content, content under 5 characters, a
        // forbidden keyword in title or content, an anonymous post without a title, and no circle
        // chosen.
        if (savedPostID == null) {
            loadNetCirclePostId();
            mSVProgressHUD.showInfoWithStatus("网络慢，请稍后再试");
            return;
        }
        if (StringUtils.isEmpty(contentText.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请写点内容吧～");
            return;
        }
        // For example, 4 characters of content are rejected and 5 pass.
        if (contentText.getText().toString().length() < 5) {
            mSVProgressHUD.showInfoWithStatus("最少要5个字呦～");
            return;
        }
        if (ForbiddenKeywordManager.getInstance().isForbiddenJoined(titleEdit.getText().toString(), contentText.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus(ForbiddenKeywordManager.getSensitiveHint());
            return;
        }
        if (isAnonymous == 1 && StringUtils.isEmpty(titleEdit.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("匿名帖要起个标题哦～");
            return;
        }
        if (StringUtils.isEmpty(selectCircleId)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("请选择一个圈子")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .show();
            return;
        }
        // Image mode uploads at once, even with no images; with an empty tempList, upLoadImageLoop
        // goes straight to the final submission.
        if (flagIsUploadImage) {
            upLoadImageLoop();
        } else {
            // Video mode without a chosen video also submits the text only.
            if (tempList == null || tempList.size() == 0) {
                upLoadImageLoop();
                return;
            }
            // The saved limit is in MB and must be numeric for parseInt. Only tempList index 0 is
            // treated as the video.
            int videoLimit = Integer.parseInt(SharedPreUtil.getInstance().getVideoLimit());
            float videoSize = FileUtils.getFileSizeMB(tempList.get(0).getFileUrl());
            // On MIUI nothing is compressed: a file over the limit is rejected, and a file up to
            // the limit is uploaded as it is.
            if (MIUIUtils.isMIUI()) {
                if (videoSize > videoLimit) {
                    mSVProgressHUD.showErrorWithStatus("视频文件超过了" + videoLimit + "MB,请更换");
                    return;
                } else {
                    upLoadImageLoop();
                }
            } else {
                // On other systems a file under the limit uploads directly, a file under three
                // times the limit is compressed first, and a larger file is rejected. With a limit
                // of 20: 15 MB uploads, 20 MB or 45 MB is compressed, and 70 MB is refused.
                if (videoSize < videoLimit) {
                    upLoadImageLoop();
                    return;
                }
                if (videoSize < videoLimit * 3) {
                    videoCompress(tempList.get(0).getFileUrl());
                    return;
                }
                JUtils.Toast("您的视频压缩后仍然过大，请更换");
            }
        }
    }

    //视频压缩
    public void videoCompress(String fileUrl) {
        // Output goes to a timestamped mp4 in the app's external files directory, created if
        // needed. The progress dialog is shown before compression starts.
        File externalFilesDir = getExternalFilesDir(appContext.VIDEO_COMPRESS_PATH);
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        Message message = new Message();
        message.what = 0;
        message.obj = "准备压缩视频";
        mHandler.sendMessage(message);
        String path = externalFilesDir.getPath() + "/video_compress_" + StringUtils.getCurrentTime() + ".mp4";
        // Progress percent goes to mHandler as arg1. On success the compressed file replaces
        // tempList index 0 only if it is now at or below the limit (<= here, while submit uses a
        // strict <), and then the upload loop starts.
        VideoCompress.compressVideoMedium(fileUrl, path, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                VideoCompressUtil.writeFile(TopicCreateNewActivity.this, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {
                endTime = System.currentTimeMillis();
                VideoCompressUtil.writeFile(TopicCreateNewActivity.this, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                VideoCompressUtil.writeFile(TopicCreateNewActivity.this, "Total: " + (endTime - startTime) / 1000 + "s" + "\n");
                VideoCompressUtil.writeFile(TopicCreateNewActivity.this);
                int videoLimit = Integer.parseInt(SharedPreUtil.getInstance().getVideoLimit());
                float videoSize = FileUtils.getFileSizeMB(path);
                if (videoSize <= videoLimit) {
                    tempList.get(0).setFileUrl(path);
                    upLoadImageLoop();
                } else {
                    // If the file is still too large, the dialog is closed and the toast is shown
                    // only while the activity is alive and the dialog exists.
                    if (!isDestroyed() && hud != null) {
                        hud.dismiss();
                        JUtils.Toast("您的视频压缩后仍然过大，请更换");
                    }
                }
            }

            @Override
            public void onFail() {
                VideoCompressUtil.writeFile(TopicCreateNewActivity.this, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
                Toast.makeText(TopicCreateNewActivity.this, "压缩失败，请更换视频", Toast.LENGTH_SHORT).show();
                // On failure, message type 1 closes the progress dialog.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onProgress(float percent) {
                Message message = new Message();
                message.what = 0;
                message.obj = "视频压缩进度";
                message.arg1 = (int) percent;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Locale for the HH:mm:ss timestamps written to the compression log.
     */
    private Locale getLocale() {
        return getSystemLocale(getResources().getConfiguration());
    }

    /**
     * Reads the single locale field of a Configuration.
     */
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    /**
     * Takes the first entry of the configuration's locale list, which is the user's top
     * preference.
     */
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    /**
     * 图片是否上传完毕后，没有上传完毕就递归调用本方法，然后检测是否已经上传完成
     * flag是一个全局变量
     */
    public void upLoadImageLoop() {
        // Each call starts a new thread that handles one file. It reports progress, starts the
        // upload of tempList[flag], blocks until a callback notifies it, and calls itself again if
        // flag advanced. Once flag reaches the list size, it resets flag, reports the submit step
        // and calls loadNetProcess.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // synchronized (this) locks the Runnable, not the activity. The upload callbacks
                // lock the same Runnable, so wait and notify share one monitor.
                synchronized (this) {
                    if (flag < tempList.size()) {
                        Message message = new Message();
                        message.what = 0;
                        if (flagIsUploadImage) {
                            message.obj = "上传第" + (flag + 1) + "张图片";
                        } else {
                            message.obj = "正在上传视频";
                        }
                        mHandler.sendMessage(message);
                        // current keeps the index before the upload. After a failed upload flag is
                        // unchanged, so the chain stops, and a later tap on submit resumes at the
                        // same index while keeping the earlier results in uploadImageItemsList.
                        int current = flag;
                        upLoadImage(this);
                        try {
                            // Every result, successful or not, calls notify(). The loop moves on
                            // only if a successful result has run flag++.
                            this.wait();
                        } catch (Exception e) {

                        }
                        if (flag > current) {
                            upLoadImageLoop();
                        }
                    } else {
                        // flag is reset before loadNetProcess so the next round starts from the
                        // first file; with an empty tempList this branch runs at once.
                        flag = 0;
                        Message message = new Message();
                        message.what = 0;
                        message.obj = "正在提交内容信息";
                        mHandler.sendMessage(message);
                        loadNetProcess();
                        // loadNetProcess builds its JSON synchronously before it starts the
                        // network call, so the results have already been copied into the request
                        // when this list is cleared.
                        uploadImageItemsList.clear();
                    }
                }
            }
        }).start();
    }

    /**
     * Index of the next file to upload, which also equals the number uploaded so far. Only
     * successful upload callbacks increment it, and upLoadImageLoop resets it to 0 after the last
     * file.
     */
    private int flag;

    /**
     * 递归调用,根据flag值每次取出一个上传图片
     *
     * @param runnable
     */
    public void upLoadImage(Runnable runnable) {
        // Takes the file at index flag, so callers must make sure flag is below tempList.size().
        synUpLoadImage(tempList.get(flag).getFileUrl(), runnable);
    }

    //递归上传图片，根据flag值判断是否已经上传完毕
    public synchronized void synUpLoadImage(String filePath, Runnable runnable) {
        // Chooses the image or video endpoint from flagIsUploadImage; both use savedPostID and the
        // user token. Every callback path notifies the waiting loop thread. On success the
        // decrypted result is appended and flag is incremented before the second notify.
        if (flagIsUploadImage) {
            String url = URLManager.getInstance().getURLForUploadImage(savedPostID, appContext.getToken());
            VolleyUtils.getInstance().uploadImage2(url, new File(filePath), new OkHttpUpLoadPercentCallBack() {
                @Override
                public void getStringData(String result) {
                    // notify requires owning the Runnable's monitor, otherwise it throws
                    // IllegalMonitorStateException. The waiting thread can only resume after this
                    // block exits, so it sees the final flag value despite the early notify.
                    synchronized (runnable) {
                        runnable.notify();
                        EncryptionMain encryptionMain = appContext.fromJson(result, EncryptionMain.class);
                        if (encryptionMain == null) {
                            if (hud != null) {
                                hud.dismiss();
                            }
                            mSVProgressHUD.showErrorWithStatus("上传失败");
                            return;
                        }
                        if (encryptionMain.getCode() == 0) {
                            // The data field is decrypted with DESUtil and parsed as a list, and
                            // only its first element is kept.
                            String decryptResult = DESUtil.decryptText(encryptionMain.getData());
                            ArrayList<UploadImageItem> listImageItem = appContext.gson.fromJson(decryptResult, new TypeToken<ArrayList<UploadImageItem>>() {
                            }.getType());
                            // A null parse returns without advancing flag, so the woken loop
                            // thread sees no progress and stops.
                            if (listImageItem == null) {
                                return;
                            }
                            uploadImageItemsList.add(listImageItem.get(0));
                            flag++;
                            runnable.notify();
                        } else {
                            if (hud != null) {
                                hud.dismiss();
                            }
                            String msg = encryptionMain.getMsg();
                            mSVProgressHUD.showErrorWithStatus(TextUtils.isEmpty(msg) ? "上传失败" : msg);
                        }
                    }
                }

                // A network failure closes the dialog through mHandler, shows an error, and wakes
                // the waiting thread without advancing flag.
                @Override
                public void errorMsg(String e) {
                    mHandler.sendEmptyMessage(1);
                    mSVProgressHUD.showErrorWithStatus("图片上传异常");
                    synchronized (runnable) {
                        runnable.notify();
                    }
                }

                // Sends only the percentage, so the dialog keeps its current label. A value of 0
                // leaves the details label untouched, because mHandler skips arg1 == 0.
                @Override
                public void getUploadPercent(long currentStatus) {
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = (int) currentStatus;
                    mHandler.sendMessage(message);
                }
            });
        } else {
            String url = URLManager.getInstance().getURLForUploadVideo(AppContext.TOKEN, savedPostID);
            VolleyUtils.getInstance().uploadVideo(url, new File(filePath), new OkHttpUpLoadPercentCallBack() {
                @Override
                public void getStringData(String result) {
                    synchronized (runnable) {
                        runnable.notify();
                        EncryptionMain encryptionMain = appContext.fromJson(result, EncryptionMain.class);
                        if (encryptionMain == null) {
                            if (hud != null) {
                                hud.dismiss();
                            }
                            mSVProgressHUD.showErrorWithStatus("上传失败");
                            return;
                        }
                        if (encryptionMain.getCode() == 0) {

                            String decryptResult = DESUtil.decryptText(encryptionMain.getData());
                            // Unlike the image response, the decrypted video response is a single
                            // object, not a list.
                            UploadImageItem uploadImageItem = appContext.fromJson(decryptResult, UploadImageItem.class);
                            if (uploadImageItem == null) {
                                return;
                            }
                            uploadImageItemsList.add(uploadImageItem);
                            flag++;
                            runnable.notify();
                        } else {
                            if (hud != null) {
                                hud.dismiss();
                            }
                            String msg = encryptionMain.getMsg();
                            mSVProgressHUD.showErrorWithStatus(TextUtils.isEmpty(msg) ? "上传失败" : msg);
                        }
                    }
                }

                @Override
                public void errorMsg(String e) {
                    mHandler.sendEmptyMessage(1);
                    mSVProgressHUD.showErrorWithStatus("视频上传异常");
                    synchronized (runnable) {
                        runnable.notify();
                    }
                }

                @Override
                public void getUploadPercent(long currentStatus) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "视频上传进度";
                    message.arg1 = (int) currentStatus;
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages from the upload threads are handled on the UI thread. Type 0 shows or updates the
     * dialog with obj as the label and a non-zero arg1 as a percent; type 1 dismisses it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        //上传,则转圈，提醒不要滑动
                        if (isFinishing()) {
                            // Skips messages while the activity is finishing, so no dialog is
                            // attached to a closing window.
                            return;
                        }
                        if (hud == null) {
                            hud = KProgressHUD.create(TopicCreateNewActivity.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .setCancellable(true)
                                    .setAnimationSpeed(2)
                                    .setDimAmount(0.5f)
                                    .show();
                        } else {
                            hud.show();
                        }
                        if (msg.obj != null) {
                            hud.setLabel(msg.obj.toString());
                        }
                        if (msg.arg1 != 0) {
                            hud.setDetailsLabel(msg.arg1 + "%");
                        }
                        break;
                    case 1:
                        //停止刷新
                        if (hud == null) {
                            return;
                        }
                        hud.dismiss();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 向服务器发送图片以及文本
     */
    public void loadNetProcess() {
        // Runs on the upload loop thread. It stops silently, posting nothing, when the user token
        // or the circle id is null.
        if (AppContext.TOKEN == null || selectCircleId == null) {
            Log.i("异常", "id值为空");
            return;
        }
        String content = contentText.getText().toString();
        try {
            JSONObject json = new JSONObject();
            // savedPostID, selectCircleId and TOKEN must be numeric strings; a parse failure lands
            // in the outer catch and nothing is posted.
            json.putOpt("id", Integer.parseInt(savedPostID));
            json.putOpt("cid", Integer.parseInt(selectCircleId));
            json.putOpt("isanonymous", isAnonymous);
            json.putOpt("isdaka", isdaka);
            // Topic ids are joined with commas and the trailing comma is cut off, so ids 3 and 8
            // give "3,8". The field is left out when no topic is chosen.
            if (selectTalkIdList.size() != 0) {
                String talkIds = "";
                for (String selectTalkId : selectTalkIdList) {
                    talkIds += selectTalkId + ",";
                }
                talkIds = talkIds.substring(0, talkIds.length() - 1);
                json.putOpt("talkids", talkIds);// 标签
            }
            json.putOpt("title", StringUtils.isEmpty(titleEdit.getText().toString()) ? "" : titleEdit.getText().toString()); // 文章标题
            json.putOpt("userid", Integer.parseInt(AppContext.TOKEN));
            json.putOpt("clientid", DeviceManager.getInstance().getCilentID());
            json.putOpt("version", DeviceManager.getInstance().getAppVersionName());
            json.putOpt("sign", URLManager.getInstance().getSign());
            json.putOpt("mid", DeviceManager.getInstance().getMID());
            // The address is split by position into province, city, country, street, longitude and
            // latitude. Each part that is present is encrypted with getCommonCrypt, and missing
            // parts are sent empty; for example, a four-part address leaves longitude and latitude
            // empty.
            String[] arrAddress = address == null ? new String[0] : address.split(",");
            json.putOpt("province", arrAddress.length >= 1 ? URLManager.getInstance().getCommonCrypt(arrAddress[0]) : "");
            json.putOpt("city", arrAddress.length >= 2 ? URLManager.getInstance().getCommonCrypt(arrAddress[1]) : "");
            json.putOpt("country", arrAddress.length >= 3 ? URLManager.getInstance().getCommonCrypt(arrAddress[2]) : "");
            json.putOpt("street", arrAddress.length >= 4 ? URLManager.getInstance().getCommonCrypt(arrAddress[3]) : "");
            json.putOpt("longitude", arrAddress.length >= 5 ? URLManager.getInstance().getCommonCrypt(arrAddress[4]) : "");
            json.putOpt("latitude", arrAddress.length >= 6 ? URLManager.getInstance().getCommonCrypt(arrAddress[5]) : "");

            // media always starts with a type 0 text entry, followed by one entry per uploaded
            // file.
            JSONArray mediaArray = new JSONArray();
            //发布的正文内容放在第一个ext标签中，其余的图片则为空
            JSONObject mediaJson = new JSONObject();
            mediaJson.putOpt("id", 0);
            mediaJson.putOpt("tid", savedPostID);
            mediaJson.putOpt("name", "");
            mediaJson.putOpt("width", 0);
            mediaJson.putOpt("height", 0);
            mediaJson.putOpt("ext", content);
            mediaJson.putOpt("furl", "");
            mediaJson.putOpt("type", 0);
            mediaJson.putOpt("sort", 0);
            mediaArray.put(mediaJson);

            if (uploadImageItemsList != null && uploadImageItemsList.size() > 0) {
                // Entry i pairs the i-th upload result with the description of the i-th tempList
                // item, which relies on the uploads having run in list order.
                for (int i = 0; i < uploadImageItemsList.size(); i++) {
                    JSONObject item = new JSONObject();
                    item.putOpt("id", 0);
                    item.putOpt("tid", savedPostID);
                    item.putOpt("name", "");
                    item.putOpt("width", uploadImageItemsList.get(i).getWidth());
                    item.putOpt("height", uploadImageItemsList.get(i).getHeight());
                    item.putOpt("del", uploadImageItemsList.get(i).getCode());
                    item.putOpt("ext", tempList.get(i).getDesc());
                    try {
                        String imagePath = uploadImageItemsList.get(i).getPath();
                        try {
                            // The returned path is URL-decoded before it is stored as furl; if
                            // decoding fails, furl is left out of the entry.
                            String result = URLDecoder.decode(imagePath, "UTF-8");
                            item.putOpt("furl", result);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                    // Type 1 marks an image. Type 2 marks a video, which also carries its
                    // URL-decoded cover as videoimg.
                    if (flagIsUploadImage) {
                        item.putOpt("type", 1);
                    } else {
                        //视频
                        item.putOpt("type", 2);
                        String videoimg = URLDecoder.decode(uploadImageItemsList.get(i).getVideoimg(), "UTF-8");
                        item.putOpt("videoimg", videoimg);
                    }
                    item.putOpt("sort", 0); // 序号
                    mediaArray.put(item);
                }
            }
            json.putOpt("media", mediaArray);

            String postData = json.toString();
            String url = URLManager.getInstance().getURLForPostCircle();
            // On code 0 a MessageEvent of type 620 is posted, a success hint is shown, and the
            // screen finishes 500 ms later, leaving time to see the hint. Any other code shows the
            // server message or a default failure text.
            VolleyUtils.getInstance().postContent(url, postData, new StringCallBack() {

                @Override
                public void getBimtapData(Bitmap bitmap) {

                }

                @Override
                public void getStringData(String result) {
                    mHandler.sendEmptyMessage(1);
                    MainClass mainClass = appContext.fromJson(result, MainClass.class);
                    if (mainClass == null) {
                        mSVProgressHUD.showErrorWithStatus("内容提交异常");
                        return;
                    }
                    String msg = mainClass.getMsg();
                    if (mainClass.getCode() == 0) {
                        EventBus.getDefault().post(new MessageEvent(620));
                        mSVProgressHUD.showSuccessWithStatus(TextUtils.isEmpty(msg) ? "发布成功" : msg);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else {
                        mSVProgressHUD.showErrorWithStatus(TextUtils.isEmpty(msg) ? "发布失败" : msg);
                    }
                }

                @Override
                public void errorMsg(String e) {
                    mHandler.sendEmptyMessage(1);
                    mSVProgressHUD.showErrorWithStatus("内容提交异常");
                }
            });
        } catch (Exception e) {
            Log.i("异常", "异常");
        }
    }

    /**
     * Opens the image picker; checkImageList disables this button once 9 items exist.
     */
    @OnClick(R.id.imageLinear)
    public void imageLinear() {
        photo();
    }

    @OnClick(R.id.videoLinear)
    public void videoLinear() {
        video();
    }

    @OnClick(R.id.addressText)
    public void addressText() {
    }

    /**
     * Opens the topic picker with the currently selected ids as JSON.
     */
    @OnClick(R.id.talkLinear)
    public void talkLinear() {
        startActivity(TalkSelectActivity.class, null, appContext.gson.toJson(selectTalkIdList));
    }

    @OnClick(R.id.circleLinear)
    public void circleLinear() {
        startActivity(CircleSelectActivity.class, null);
    }

    /**
     * The current state is read from the drawable. If it matches the selected icon, anonymous is
     * on and the tap turns it off; any other drawable turns it on.
     */
    @OnClick(R.id.anonymousLinear)
    public void anonymousLinear() {
        if (circleShowImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.topic_create_select_y).getConstantState()) {
            isAnonymous = 0;
            circleShowImage.setImageResource(R.drawable.topic_create_select_n);
        } else {
            isAnonymous = 1;
            circleShowImage.setImageResource(R.drawable.topic_create_select_y);
        }
    }

    /**
     * isdaka is set as soon as the popup opens, even if the user then cancels.
     */
    @OnClick(R.id.signLinear)
    public void signLinear() {
        isdaka = 1;
        getPopWinSign();
    }

    @OnClick(R.id.barBack)
    public void back() {
        close();
    }

    /**
     * The analytics event is logged on every tap, including taps that submit rejects.
     */
    @OnClick(R.id.barRight)
    public void barRight() {
        submit();
        if (flagIsUploadImage) {
            MobclickAgent.onEvent(getApplicationContext(), "sendTopic");
        } else {
            MobclickAgent.onEvent(getApplicationContext(), "sendTieziClickVideo");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发帖页"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video preview when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
        MobclickAgent.onPageEnd("发帖页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // If Jzvd.backPress() reports that it handled the press, the screen stays open; otherwise
        // close() runs.
        if (Jzvd.backPress()) {
            return;
        }
        close();
    }

    /**
     * Delivered on the main thread. Type 200 sets the circle id, icon and name; 201 adds a topic;
     * 202 stores the address; 203 clears the shown address; 204 appends one image; 205 only
     * refreshes the button state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 200:
                selectCircleId = messageEvent.getFlag();
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(messageEvent.getFlag2()), circleImage);
                circleText.setText(messageEvent.getFlag3());
                break;
            case 201:
                addTalkToFlowGroup(messageEvent.getFlag(), messageEvent.getFlag2());
                break;
            case 202:
                this.address = messageEvent.getData().toString();
                String[] strs = messageEvent.getData().toString().split(",");
                // Shows the first and fourth parts joined, so "A,B,C,D" shows "AD"; with fewer
                // than four parts only the first part is shown.
                addressText.setText((strs.length >= 1 ? strs[0] : "") + (strs.length >= 4 ? strs[3] : ""));
                break;
            case 203:
                addressText.setText("");
                break;
            case 204:
                ArrayList<TopicCreateDrag> p = new ArrayList<>();
                TopicCreateDrag d = new TopicCreateDrag();
                d.setFileType(0);
                d.setFileUrl(messageEvent.getData().toString());
                p.add(d);
                // Uses the same reload call with mode 1 that LocalReceiver uses for picked images,
                // then refreshes the button state to match the new count.
                adapterDrag.reloadListView(1, p);
                checkImageList();
                break;
            case 205:
                checkImageList();
                break;
            default:
                break;
        }
    }

    /**
     * 注册一个接收从图片选择放回来的广播
     */
    public void initBroadcast() {
        // Listens for the local action the picker sends; the receiver stays registered until
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melvozo.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * At 9 or more items, the image and sign buttons are both disabled and greyed, matching the
     * cap of 9 in photo(); below that, both are enabled again.
     */
    public void checkImageList() {
        if (tempList != null && tempList.size() >= 9) {
            imageLinear.setEnabled(false);
            imageImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_image_grey));
            imageText.setTextColor(getResources().getColor(R.color.grey_bebebe));
            //签名也不能再加图片了
            signLinear.setEnabled(false);
            signImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_sign_grey));
            signText.setTextColor(getResources().getColor(R.color.grey_bebebe));
        } else {
            imageLinear.setEnabled(true);
            imageImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_image));
            imageText.setTextColor(getResources().getColor(R.color.text_pink));
            //签名也可以再加图片了
            signLinear.setEnabled(true);
            signImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_sign));
            signText.setTextColor(getResources().getColor(R.color.text_pink));
        }
    }

    /**
     * Parses dataStr as a JSON array of path strings. In image mode each path becomes a type 0
     * item added with reload mode 1, and the buttons are refreshed. In video mode each path
     * becomes a type 1 item added with reload mode 0. A null or empty list adds nothing, but the
     * anonymous marker is still applied.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String dataStr = intent.getStringExtra("dataStr");
            String dataSource = intent.getStringExtra("dataSource");
            if ("匿名".equals(dataSource)) {
                isAnonymous = 1;
                circleShowImage.setImageResource(R.drawable.topic_create_select_y);
            }
            List listImage = appContext.gson.fromJson(dataStr,
                    new TypeToken<ArrayList>() {
                    }.getType());
            if (listImage != null && listImage.size() != 0) {
                if (selectMediaType == 0) {
                    ArrayList<TopicCreateDrag> p = new ArrayList<>();
                    for (int i = 0; i < listImage.size(); i++) {
                        TopicCreateDrag d = new TopicCreateDrag();
                        d.setFileType(0);
                        d.setFileUrl((String) listImage.get(i));
                        p.add(d);
                    }
                    adapterDrag.reloadListView(1, p);
                    checkImageList();
                } else {
                    //视频
                    ArrayList<TopicCreateDrag> p = new ArrayList<>();
                    for (int i = 0; i < listImage.size(); i++) {
                        TopicCreateDrag d = new TopicCreateDrag();
                        d.setFileType(1);
                        d.setFileUrl((String) listImage.get(i));
                        p.add(d);
                    }
                    adapterDrag.reloadListView(0, p);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters both the EventBus subscriber and the local receiver, so neither delivers to
        // a destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

//--------拖拽处理--start
    //当前选择的移动的位置
    private int fromPosition;
    /**
     * Screen rectangles of the visible RecyclerView children. calPosition indexes them by adapter
     * position, which lines up when the first child shown is the header at position 0.
     */
    ArrayList<Rect> itemRectList = new ArrayList<>();

    //停止拖拽
    public void cancelDrag() {
        // Undoes everything startDrag changed: the background, the floating preview, the header
        // and footer heights, the bottom bar and the touch listener.
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        floatImage.setVisibility(View.GONE);
        flagLinear.setVisibility(View.GONE);
        adapterDrag.setModeDrag(0, null);
        adapterDrag.getHeaderLayout().getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        adapterDrag.getFooterLayout().getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomLinear.setVisibility(View.VISIBLE);
        recyclerView.setOnTouchListener(null);
    }

    //开始拖拽
    public void startDrag(String localPath, int pos) {
        // fromPosition holds the adapter position of the dragged row, header offset included.
        // Header and footer collapse to zero height, a floating preview of the item appears, and a
        // touch listener moves the preview with the finger and swaps rows as they are crossed;
        // lifting the finger ends the drag.
        itemRectList.clear();
        fromPosition = pos;
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        floatImage.setVisibility(View.VISIBLE);
        flagLinear.setVisibility(View.VISIBLE);
        GlideImageLoad.loadImage(StringUtils.getURLDecoder(localPath), floatImage);
        adapterDrag.setModeDrag(1, localPath);
        adapterDrag.getHeaderLayout().getLayoutParams().height = 0;
        adapterDrag.getFooterLayout().getLayoutParams().height = 0;
        bottomLinear.setVisibility(View.GONE);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                int y = (int) ev.getRawY();
                calPosition(y);
                // Centres the preview on the raw touch point and converts it from screen
                // coordinates by subtracting the status bar. For example, y 900, a preview 240
                // tall and a status bar of 60 give a top margin of 720.
                int top = y - floatImage.getHeight() / 2 - JUtils.getStatusBarHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) floatImage.getLayoutParams();
                params.topMargin = top;
                params.width = floatImage.getWidth();
                params.height = JUtils.dip2px(80);
                floatImage.setLayoutParams(params);
                int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        cancelDrag();
                        break;
                }
                // Returning false lets the RecyclerView keep handling the touch.
                return false;
            }
        });
        // Row positions are measured after 300 ms, once the collapsed header and footer have been
        // laid out; touches before then find an empty list and do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTotalItemPosition();
            }
        }, 300);
    }

    /**
     * Appends instead of replacing; startDrag clears the list before scheduling this.
     */
    public void refreshTotalItemPosition() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            itemRectList.add(rect);
        }
    }

    /**
     * Does nothing while the finger stays inside the dragged row. Otherwise it swaps with the
     * first row whose span strictly contains y, so a point exactly on a border matches no row.
     */
    public void calPosition(int y) {
        if (itemRectList == null || itemRectList.size() == 0 || fromPosition >= itemRectList.size()) {
            return;
        }
        int top = itemRectList.get(fromPosition).top;
        int bottom = itemRectList.get(fromPosition).bottom;
        if (y > top && y < bottom) {
            return;
        }
        for (int i = 0; i < itemRectList.size(); i++) {
            Rect rect = itemRectList.get(i);
            int t = rect.top;
            int b = rect.bottom;
            if (y > t && y < b) {
                swapItem(fromPosition, i);
                break;
            }
        }
    }

    /**
     * 交换位置
     *
     * @param fromPosition
     * @param toPosition
     */
    synchronized public void swapItem(int fromPosition, int toPosition) {
        // Targets 0 (the header) and tempList.size()+1 (the footer) are refused. Adapter position
        // p maps to tempList index p-1, so a move from 1 to 3 swaps indexes 0 and 1, then 1 and 2,
        // carrying the item from index 0 to index 2.
        if (toPosition == 0 || toPosition == tempList.size() + 1) {
            return;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                //这个交换是因为header
                Collections.swap(tempList, i - 1, i);
            }
        } else {
            // Moving up, for example from 3 to 1, swaps indexes 2 and 1, then 1 and 0, carrying
            // the item from index 2 to index 0.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(tempList, i - 1, i - 2);
            }
        }
        // The adapter animates the move, and fromPosition follows the item so the next swap starts
        // from its new row.
        adapterDrag.notifyItemMoved(fromPosition, toPosition);
        this.fromPosition = toPosition;
    }
//--------拖拽处理--end

    private OnStartDragListener onStartDragListener = new OnStartDragListener() {
        // The adapter receives this listener in initData; it forwards each drag request to
        // startDrag with the item's path and adapter position.
        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder, String localPath, int pos) {
            startDrag(localPath, pos);
        }
    };

    /**
     * Contract the adapter calls when a drag begins; this activity's listener ignores the view
     * holder argument.
     */
    public interface OnStartDragListener {
        //开始拖动
        void onStartDrag(RecyclerView.ViewHolder viewHolder, String localPath, int pos);
    }
}
