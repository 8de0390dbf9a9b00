/*
 * Runs the screen for composing a circle post. The post can carry text, an optional title, topics,
 * a circle, an address and either several images or one video. On submit it uploads the pending
 * media one file at a time on background threads, then posts a JSON body that combines the form
 * with each upload result. The fields photoList (local paths), flag (index of the next file),
 * uploadImageItemsList (server results) and flagIsUploadImage (image or video mode) are shared by
 * the picker results, the upload loop and the final submit. A post id fetched in initData must
 * arrive before submit goes ahead. Other screens report back through EventBus types 200 to 204,
 * and mHandler drives the progress HUD from any thread.
 */
package com.ld.life.ui.circle;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.bean.circleCreatePostId.PostIdMain;
import com.ld.life.bean.circleCreatePostLast.MainClass;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ShareImage.SignTopicView;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.pictureSelect.PictureSelectMain;
import com.ld.life.util.DESUtil;
import com.ld.life.util.FileUtils;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.util.MIUIUtils;
import com.ld.life.util.ScreenDensityTransitionUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.util.VideoCompressUtil;
import com.ld.life.volley.OkHttpUpLoadPercentCallBack;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.util.MediaPermission;
import com.umeng.analytics.MobclickAgent;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class CircleCreateActivity extends BaseActivity {

    @BindView(R.id.barBack) LinearLayout barBack;
    @BindView(R.id.barTitle) TextView barTitle;
    @BindView(R.id.barRight) LinearLayout barRight;

    @BindView(R.id.textContent) EditText textContent;
    @BindView(R.id.talkFlowGroup) FlexboxLayout talkFlowGroup;
    @BindView(R.id.imageContainer) LinearLayout imageContainer;
    @BindView(R.id.titleEdit) EditText titleEdit;
    @BindView(R.id.fontCountText) TextView fontCountText;
    @BindView(R.id.addressText) TextView addressText;
    @BindView(R.id.imageLinear) LinearLayout imageLinear;
    @BindView(R.id.imageImage) ImageView imageImage;
    @BindView(R.id.imageText) TextView imageText;

    @BindView(R.id.videoLinear) LinearLayout videoLinear;
    @BindView(R.id.videoImage) ImageView videoImage;
    @BindView(R.id.videoText) TextView videoText;

    @BindView(R.id.circleLinear) LinearLayout circleLinear;
    @BindView(R.id.circleImage) ImageView circleImage;
    @BindView(R.id.circleText) TextView circleText;
    @BindView(R.id.circleShowImage) ImageView circleShowImage;
    @BindView(R.id.circleShowText) TextView circleShowText;


    @BindView(R.id.signLinear) LinearLayout signLinear;
    @BindView(R.id.signImage) ImageView signImage;
    @BindView(R.id.signText) TextView signText;

    /**
     * Topic ids and names are kept as parallel lists, so index i of each describes the same topic.
     * addTalkToFlowGroup rejects a duplicate id, which keeps the two lists the same length.
     */
    private ArrayList<String> selectTalkIdList = new ArrayList<>();
    private ArrayList<String> selectTalkNameList = new ArrayList<>();


    /**
     * Comma-separated address from event 202. loadNetProcess reads up to six parts in order as
     * province, city, country, street, longitude and latitude. Event 203 sets it back to null.
     */
    private String address;

    private static final String LOG_TAG = "CircleCreateActivity";

    /**
     * Request codes that onActivityResult uses to tell the photo picker, video picker and camera
     * results apart.
     */
    private static final int PHOTO_SELECT = 200;
    private static final int VIDEO_SELECT = 300;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;

    /**
     * Type codes for getOutputMediaFile. Any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * Non-null while the photo/camera popup is showing. getPopWinPhoto uses this to toggle the
     * popup open or closed.
     */
    private PopupWindow imageCameraPopupWindow;

    /**
     * Bitmap from the last camera capture. It is either the thumbnail extra or a downsampled
     * decode of fileUri, and it is saved to a file before being previewed.
     */
    private Bitmap cameraBitmap;

    /**
     * Stays null until loadNetCirclePostId succeeds, and submit refuses to start while it is null.
     * It goes into both upload URLs and is parsed as an int for the post body, and it is also sent
     * as each media entry's tid.
     */
    private String savedPostID;

    /**
     * Required by submit. It is set from the launch intent when key0 is "0", or from event 200
     * when the user picks a circle.
     */
    private String selectCircleId;

    /**
     * Timestamps around video compression, used only to log the elapsed seconds.
     */
    private long startTime;
    private long endTime;

    //待上传的图片或视频路径
    private List<String> photoList = new ArrayList<>();

    /**
     * True means image mode and false means video mode. It picks the upload endpoint, the HUD
     * label, the media type in the post body and the analytics event in barRight.
     */
    private boolean flagIsUploadImage = true;

    //线程的标识
    private int flag;

    /**
     * Output target handed to the camera app. onActivityResult decodes it when the camera returns
     * no Intent.
     */
    private Uri fileUri;
    /**
     * Server results of the uploads, in upload order. For images, index i matches photoList index
     * i and imageContainer child i, and loadNetProcess relies on that to pair each result with its
     * caption.
     */
    private ArrayList<UploadImageItem> uploadImageItemsList = new ArrayList<>();
    private PopupWindow popWinSign;
    /**
     * Signature view built inside the sign popup. initSign asks it to create the image.
     */
    private SignTopicView signTopicView;

    /**
     * Progress HUD, created lazily by the first what=0 message and reused afterwards.
     */
    KProgressHUD hud;
    /**
     * Starts at 0 and becomes 1 once the sign button is tapped. It is sent as-is in the post body.
     */
    private int isdaka;

    /**
     * Shared listener for the topic chips. A view tagged "add" opens the topic picker and passes
     * the currently chosen ids as JSON. Any other view is tagged with a topic id, with the name
     * under id_temp, and tapping it removes that first matching id and name and then redraws the
     * chips.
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
     * A no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread during construction. That lets the upload worker threads and the compression
     * callbacks update the HUD safely. what=0 shows the HUD, using obj as the label and arg1 as a
     * percentage; what=1 dismisses it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Skips showing a dialog on an activity that is already closing.
                    if (!isFinishing()) {
                        if (hud == null) {
                            hud = KProgressHUD.create(CircleCreateActivity.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .setCancellable(true)
                                    .setAnimationSpeed(2)
                                    .setDimAmount(0.5f)
                                    .show();
                        } else {
                            hud.show();
                        }

                        // A message without obj keeps the previous label. Upload percentage
                        // messages for images rely on this so the "image n" label stays visible.
                        if (msg.obj != null) {
                            hud.setLabel(msg.obj.toString());
                        }
                        // arg1 equal to 0 means no percentage. A 0% update therefore leaves the
                        // earlier details text unchanged.
                        if (msg.arg1 != 0) {
                            hud.setDetailsLabel(msg.arg1 + "%");
                        }
                    }
                    break;
                case 1:
                    if (hud != null) {
                        hud.dismiss();
                    }
                    break;
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_create);
        // Views must be bound before initData touches them, and the EventBus registration must
        // happen before any picker screen can post a result.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initData();
        initEvent();
    }

    /**
     * When key0 is "0", the circle comes from the intent (key1 id, key2 name) and the circle
     * controls are disabled so it cannot change. When key0 is "1", key1/key2 preselect a topic. In
     * every case it draws the topic row, starts fetching the post id and caps the title length.
     */
    public void initData() {
        barTitle.setText("圈子");
        String id = getIntent().getStringExtra("key0");
        if ("0".equals(id)) {
            selectCircleId = getIntent().getStringExtra("key1");
            String circleName = getIntent().getStringExtra("key2");
            circleShowText.setText(circleName);
            //禁用点击
            circleShowText.setEnabled(false);
            circleLinear.setEnabled(false);
            circleImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_circle_grey));
            circleText.setTextColor(getResources().getColor(R.color.grey_bebebe));
        } else if ("1".equals(id)) {
            addTalkToFlowGroup(getIntent().getStringExtra("key1"), getIntent().getStringExtra("key2"));
        }
        showAllTalk();
        loadNetCirclePostId();

        // The 30-character cap matches allCount in the counter set up by initEvent.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
    }

    public void initEvent() {
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters are derived from the same limit of 30. For example, a title
                // of 12 characters shows 18 left. The label only updates after the first edit.
                int allCount = 30;
                int count = allCount - s.length();
                fontCountText.setText("还剩"+ count +"字");
            }
        });
    }

    /**
     * A repeated id returns early, so choosing the same topic twice adds no second chip.
     */
    public void addTalkToFlowGroup(String id, String name) {
        if (selectTalkIdList.contains(id)) {
            return;
        }
        selectTalkIdList.add(id);
        selectTalkNameList.add(name);
        showAllTalk();
    }

    /**
     * Rebuilds the whole topic row each time. With no topics it shows a single "add" text chip.
     * Otherwise it shows one removable chip per topic, followed by an image add button.
     */
    public void showAllTalk() {
        talkFlowGroup.removeAllViews();
        if (selectTalkIdList.size() == 0) {
            View itemView = View.inflate(this, R.layout.circle_create_talk_item, null);
            talkFlowGroup.addView(itemView);

            TextView addTalkText = itemView.findViewById(R.id.addTalkText);
            addTalkText.setText("添加话题");
            addTalkText.setTag("add");
            addTalkText.setOnClickListener(click);
        } else {
            for (int i = 0; i < selectTalkIdList.size(); i++) {
                View itemView = View.inflate(this, R.layout.circle_create_talk_item, null);
                talkFlowGroup.addView(itemView);
                TextView addTalkText = itemView.findViewById(R.id.addTalkText);
                addTalkText.setText(selectTalkNameList.get(i));
                addTalkText.setTag(selectTalkIdList.get(i));
                addTalkText.setTag(R.id.id_temp, selectTalkNameList.get(i));
                addTalkText.setOnClickListener(click);

                // The add button is appended only once, after the last chip.
                if (i == selectTalkIdList.size() - 1) {
                    ImageView addImage = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // The 10dp top and left margins are converted to pixels for the current screen
                    // density.
                    layoutParams.setMargins(JUtils.dip2px(10), JUtils.dip2px(10), 0, 0);
                    addImage.setLayoutParams(layoutParams);
                    addImage.setImageDrawable(getResources().getDrawable(R.drawable.circle_create_talk_add));
                    LinearLayout linear = new LinearLayout(this);
                    linear.addView(addImage);
                    talkFlowGroup.addView(linear);
                    talkFlowGroup.requestLayout();

                    addImage.setTag("add");
                    addImage.setOnClickListener(click);
                }
            }
        }
    }

    /**
     * Works as a toggle. Calling it while the popup is showing dismisses it and clears the field.
     * The photo and camera handlers call it first to close the popup, then open the picker or the
     * camera.
     */
    protected void getPopWinPhoto() {
        if (null != imageCameraPopupWindow) {
            imageCameraPopupWindow.dismiss();
            imageCameraPopupWindow = null;
            return;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_photo_camera, null);
            TextView photoText = view.findViewById(R.id.photo);
            TextView cameraText = view.findViewById(R.id.camera);
            imageCameraPopupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
            imageCameraPopupWindow.setAnimationStyle(R.style.AnimationPop2);
            imageCameraPopupWindow.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);

            photoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopWinPhoto();
                    photo();
                }
            });
            cameraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopWinPhoto();
                    camera();
                }
            });

            // A touch on the full-screen backdrop dismisses the popup and clears the field, so the
            // next toggle builds a fresh one. Returning false leaves the touch unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (imageCameraPopupWindow != null && imageCameraPopupWindow.isShowing()) {
                        imageCameraPopupWindow.dismiss();
                        imageCameraPopupWindow = null;
                    }
                    return false;
                }
            });
        }
    }
    /**
     * Toggles the sign popup the same way as getPopWinPhoto, and also hosts a SignTopicView built
     * from the stored user status, which is parsed as an int.
     */
    protected void getPopWinSign() {
        if (null != popWinSign) {
            popWinSign.dismiss();
            popWinSign = null;
            return;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_topic_sign, null);
            popWinSign = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
            popWinSign.setAnimationStyle(R.style.AnimationPop2);
            popWinSign.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);

            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popWinSign != null && popWinSign.isShowing()) {
                        popWinSign.dismiss();
                        popWinSign = null;
                    }
                    return false;
                }
            });

            TextView cancelText = view.findViewById(R.id.cancelText);
            TextView okText = view.findViewById(R.id.okText);
            RelativeLayout contentRel = view.findViewById(R.id.contentRel);

            int MemberVip = Integer.parseInt(SharedPreUtil.getInstance().getPreUserStatus());
            signTopicView = new SignTopicView(this, MemberVip);
            contentRel.addView(signTopicView);

            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopWinSign();
                }
            });
            okText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 0 ties this check to case 0 in onRequestPermissionsResult. If
                    // read access is already granted, the image is created at once; otherwise
                    // creation waits for the permission result.
                    boolean boo = MediaPermission.ensureRead(CircleCreateActivity.this, 1, 0);
                    if (boo) {
                        initSign();
                    }
                }
            });
        }
    }

    //创建签名图片
    public void initSign() {
        // Returns early when the sign popup has never been built.
        if (signTopicView == null) {
            return;
        }
        // Posted rather than run inline, so createImage runs after the current click has finished.
        // The getPopWinSign call then closes the popup, because popWinSign is still non-null at
        // that point.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                signTopicView.createImage();
                //关闭签名弹出窗
                getPopWinSign();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the request started with code 0 in the sign popup. If access is now granted the
        // sign image is created; otherwise a toast explains why nothing was saved.
        switch (requestCode) {
            case 0:
                boolean boo = MediaPermission.hasReadAccess(CircleCreateActivity.this, 1);
                if (boo) {
                    initSign();
                } else {
                    JUtils.Toast("权限拒绝，无法保存图片,请到设置页面打开相册权限");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Opens the shared picker for several images with no cropping. Results come back under
     * PHOTO_SELECT as a JSON array in "imageUrlJson".
     */
    public void photo() {
        Intent intent = new Intent(this, PictureSelectMain.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("flagMoreSelect", true);
        bundle.putBoolean("flagCrop", false);
        bundle.putBoolean("flagSelectImage", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, PHOTO_SELECT);
        appContext.activity_in2(this);
    }

    /**
     * Opens the same picker for a single video. The selection comes back under VIDEO_SELECT in the
     * same "imageUrlJson" extra.
     */
    public void video() {
        Intent intent = new Intent(this, PictureSelectMain.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("flagMoreSelect", false);
        bundle.putBoolean("flagCrop", false);
        bundle.putBoolean("flagSelectImage", false);
        intent.putExtras(bundle);
        startActivityForResult(intent, VIDEO_SELECT);
        appContext.activity_in2(this);
    }

    /**
     * Capturing Camera Image will lauch camera app requrest image capture
     */
    public void camera() {
        // fileUri is stored before launch because onActivityResult needs it when the camera
        // returns without an Intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * ------------ Helper Methods ----------------------
     * */

    /**
     * Creating file uri to store image/video
     */
    private static Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a path under the public Pictures directory in a "MyCameraApp" folder and creates the
     * folder if needed. It returns null when the folder cannot be made or the type is unknown.
     * File names carry a second-resolution timestamp, for example IMG_yyyyMMdd_HHmmss.jpg.
     */
    private static File getOutputMediaFile(int type) {

        File mediaStorageDir = null;
        try {
            // External sdcard location
            mediaStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "MyCameraApp");
            Log.d(LOG_TAG, "Successfully created mediaStorageDir:" + mediaStorageDir);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, "Error in Creating mediaStorageDir: " + mediaStorageDir);
        }
        if (mediaStorageDir == null) {
            return null;
        }

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(LOG_TAG, "failed to create directory, check if you have the WRITE_EXTERNAL_STORAGE permission");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = null;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker or camera leaves the current
        // selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
                // When the camera returns an Intent, only the small "data" thumbnail is used.
                if (data != null) {
                    // 当前设备支持该摄像头并且有存储卡,返回的文件路径
                    Toast.makeText(this, "Image saved to:\n" +
                            data.getData(), Toast.LENGTH_LONG).show();
                    // 获取相机返回的数据，并转换为图片格式
                    if (data.hasExtra("data")) {
                        this.cameraBitmap = data.getParcelableExtra("data");
                    }

                } else {
                    // 无论应用程序是否拥有访问权限，都返回文件路径。当将当前文件上传到任何服务器时，最好使用位图。
                    Bitmap bitmap = null;
                    // Decodes bounds first, then picks a sample size from the ratio to a 100dp
                    // square. For a 3000x4000 photo at 300px per 100dp, be = min(3000/300,
                    // 4000/300) = min(10, 13) = 10. BitmapFactory rounds inSampleSize down to a
                    // power of two, so the decode uses 8.
                    int width = ScreenDensityTransitionUtil.dipToPx(this, 100);
                    int height = ScreenDensityTransitionUtil.dipToPx(this, 100);
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(fileUri.getPath(), opts);
                    int h = opts.outWidth;
                    int w = opts.outHeight;
                    int be = Math.min(h / width, w / height);
                    // 设置缩放比例
                    opts.inJustDecodeBounds = false;
                    opts.inSampleSize = be;
                    opts.inPurgeable = true;
                    // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
                    bitmap = BitmapFactory.decodeFile(fileUri.getPath(), opts);
                    this.cameraBitmap = bitmap;
                }

                // The bitmap is written to a PNG named by the current time in the app's image
                // folder. That saved path is what gets previewed and queued for upload.
                if (cameraBitmap != null) {
                    String imageName = StringUtils.getCurrentTime() + ".png";
                    String imageUrlNeed = FileUtils.saveBitmap(this, cameraBitmap, imageName, appContext.IMAGE_SAVE_PATH);
                    addImageToLinear(imageUrlNeed, imageContainer);
                }

            } else if (requestCode == PHOTO_SELECT) {
                // Switches to image mode before adding, which disables the video button. Images
                // already queued are kept, and each new path is appended through addImageToLinear.
                showImageOrVideoSelect(0);
                //本地图片显示并加入发送列表中
                String items = data.getStringExtra("imageUrlJson");
                Type type = new TypeToken<ArrayList>() {}.getType();
                List<String> imageUrlList = appContext.gson.fromJson(items, type);
                if (imageUrlList != null) {
                    for (int i = 0; i < imageUrlList.size(); i++) {
                        addImageToLinear(imageUrlList.get(i).toString(), imageContainer);
                    }
                }
            } else if (requestCode == VIDEO_SELECT) {
                // Switching to video mode first clears photoList and the previews, so only the new
                // video remains. The path is added to photoList here because addVideoToLinear does
                // not add it.
                showImageOrVideoSelect(1);
                //本地视频显示并加入发送列表中
                String items = data.getStringExtra("imageUrlJson");
                Type type = new TypeToken<ArrayList>() {}.getType();
                List<String> imageUrlList = appContext.gson.fromJson(items, type);
                if (imageUrlList != null) {
                    for (int i = 0; i < imageUrlList.size(); i++) {
                        addVideoToLinear(imageUrlList.get(i).toString(), imageContainer);
                        photoList.add(imageUrlList.get(i).toString());
                    }
                }

            }
        }

    }

    //type  0=图片，1=视频
    public void showImageOrVideoSelect(int type) {
        // Type 0 enables the image and sign buttons and greys out video; any other value enables
        // only video and empties the pending list and previews. Image mode does not clear
        // anything, so images from several picks accumulate.
        if (type == 0) {
            imageLinear.setEnabled(true);
            imageImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_image));
            imageText.setTextColor(getResources().getColor(R.color.text_pink));
            videoLinear.setEnabled(false);
            videoImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_video_grey));
            videoText.setTextColor(getResources().getColor(R.color.grey_bebebe));
            signLinear.setEnabled(true);
            signImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_sign));
            signText.setTextColor(getResources().getColor(R.color.text_pink));
            flagIsUploadImage = true;
        } else {
            //清空集合
            photoList.clear();
            imageContainer.removeAllViews();
            flagIsUploadImage = false;
            imageLinear.setEnabled(false);
            imageImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_image_grey));
            imageText.setTextColor(getResources().getColor(R.color.grey_bebebe));
            videoLinear.setEnabled(true);
            videoImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_video));
            videoText.setTextColor(getResources().getColor(R.color.text_pink));
            signLinear.setEnabled(false);
            signImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_sign_grey));
            signText.setTextColor(getResources().getColor(R.color.grey_bebebe));
        }
    }
    //刷新图片视频显示，图片和视频只能选择其中一种
    public void showImageOrVideoSelect() {
        // Acts only once every file has been removed. It then re-enables all three buttons and
        // returns to image mode; while files remain, the current lock stays.
        if (photoList.size() == 0) {
            flagIsUploadImage = true;
            imageLinear.setEnabled(true);
            imageImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_image));
            imageText.setTextColor(getResources().getColor(R.color.text_pink));
            videoLinear.setEnabled(true);
            videoImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_video));
            videoText.setTextColor(getResources().getColor(R.color.text_pink));
            signLinear.setEnabled(true);
            signImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_create_sign));
            signText.setTextColor(getResources().getColor(R.color.text_pink));
        }
    }

    /**
     * Queues the path and appends a preview row. Rows are added in the same order as photoList,
     * and loadNetProcess later reads each row's caption by child index.
     */
    public void addImageToLinear(final String imageName, final LinearLayout linear) {
        photoList.add(imageName);
        getLayoutInflater();
        View view = LayoutInflater.from(this).inflate(R.layout.circle_create_add_image_item, null);
        linear.addView(view);

        LinearLayout deleteLinear = view.findViewById(R.id.deleteLinear);
        ImageView image = view.findViewById(R.id.image);
        SubsamplingScaleImageView subsamplingScaleImageView = view.findViewById(R.id.subsamplingScaleImageView);

        // A bounds-only decode supplies the size, and the integer ratio h / w decides the viewer.
        // For example, 1080x4000 gives 3, which uses the subsampling view for tall images, while
        // 1080x1920 gives 1, which loads through Glide at 1000x1000.
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageName, opts);
            int w = opts.outWidth;
            int h = opts.outHeight;

            int long_scale = h / w;
            if (long_scale < 3) {
                ImageLoadGlide.loadImageLocalWidthAndHeight(imageName,image, 1000, 1000);
            } else {
                subsamplingScaleImageView.setImage(ImageSource.uri(imageName));
            }
        } catch (Exception e) {
            ImageLoadGlide.loadImageLocalWidthAndHeight(imageName,image, 1000, 1000);
            MobclickAgent.onEvent(getApplicationContext(),"imageExeception","发帖页面");
        }

        // Deleting removes the row that holds the button and the first matching path. The button
        // refresh then unlocks video once the list is empty.
        deleteLinear.setTag(imageName);
        deleteLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear.removeView((LinearLayout) v.getParent().getParent());
                photoList.remove(imageName);
                showImageOrVideoSelect();
            }
        });
    }

    /**
     * Video rows do not touch photoList; onActivityResult adds the path. Deleting clears the whole
     * list because video mode holds a single file.
     */
    public void addVideoToLinear(final String imageName, final LinearLayout linear) {
        getLayoutInflater();
        View view = LayoutInflater.from(this).inflate(R.layout.circle_create_add_video_item, null);
        linear.addView(view);

        LinearLayout deleteLinear = view.findViewById(R.id.deleteLinear);
        JzvdStd player = view.findViewById(R.id.videoView);
        initVideoPlayer(player, imageName);

        deleteLinear.setTag(imageName);
        deleteLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear.removeView((LinearLayout) v.getParent().getParent());
                photoList.clear();
                showImageOrVideoSelect();
            }
        });
    }

    public void initVideoPlayer(JzvdStd player, String url) {
        // Sets up the player with the local path and fills its poster with a frame loaded by
        // Glide.
        player.setUp(url, "", 0);
        ImageLoadGlide.loadImageFromVideo(url, player.posterImageView);
    }

    //获得帖子即将分配的id 用于图片文件保存
    public void loadNetCirclePostId() {
        // Requests the id that uploads and the post body will use. On a failed request or a
        // non-zero code nothing is stored, so savedPostID stays null and the next submit asks
        // again.
        String url = URLManager.getInstance().getURLCirclePostID();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                PostIdMain pidMain = appContext.fromJson(result, PostIdMain.class);
                if (pidMain == null ||  pidMain.getCode() != 0) {
                    return;
                }
                savedPostID = pidMain.getData()+"";
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorNo) {

            }
        });
    }

    /**
     * Checks, in order: the post id, empty content, content shorter than 5 characters, forbidden
     * words in title plus content, and a chosen circle. The first failure shows a hint and stops.
     * In image mode with no images, the upload loop finds nothing to send and goes straight to
     * posting the text.
     */
    public void submit() {

        //检验id是否已经被获取到
        if (savedPostID == null) {
            //重新获取
            loadNetCirclePostId();
            mSVProgressHUD.showInfoWithStatus("网络慢，请稍后再试");
            return;
        }

        if (StringUtils.isEmpty(textContent.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请写点内容吧～");
            return;
        }

        if (textContent.getText().toString().length() < 5) {
            mSVProgressHUD.showInfoWithStatus("最少要5个字呦～");
            return;
        }

        if (ForbiddenKeywordManager.getInstance().isForbiddenJoined(titleEdit.getText().toString(),textContent.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus(ForbiddenKeywordManager.getSensitiveHint());
            return;
        }

        if (StringUtils.isEmpty(selectCircleId)) {
            new AlertDialog.Builder(this)
                    .setMessage("请选择一个圈子")
                    .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
            return;
        }

        if (flagIsUploadImage) {
            //图片上传
            upLoadImageLoop();
        } else {
            // In video mode photoList holds the one video at index 0, and the limit in MB comes
            // from preferences. On MIUI a video over the limit is rejected and anything else
            // uploads. Elsewhere, with a limit of 20, a 15MB file uploads directly, a 45MB file is
            // compressed, and a 70MB file is rejected; exactly 20MB goes to compression.
            int videoLimit = Integer.parseInt(SharedPreUtil.getInstance().getVideoLimit());
            float videoSize = FileUtils.getFileSizeMB(photoList.get(0));
            if (MIUIUtils.isMIUI()) {
                if (videoSize > videoLimit) {
                    mSVProgressHUD.showErrorWithStatus("视频文件超过了"+ videoLimit +"MB,请更换");
                } else {
                    //视频上传
                    upLoadImageLoop();
                }
            } else {
                if (videoSize < videoLimit) {
                    //直接上传
                    upLoadImageLoop();
                } else {
                    if (videoSize < videoLimit * 3) {
                        videoCompress(photoList.get(0));
                    } else {
                        JUtils.Toast("您的视频压缩后仍然过大，请更换");
                    }
                }
            }

        }

    }

    /**
     * Compresses into the app's external files folder under a time-named mp4. The result is
     * checked again against the limit; if it fits, it replaces the original in photoList and the
     * upload loop starts.
     */
    public void videoCompress(String videoPath) {

        // The output folder is created first so the compressor has somewhere to write.
        final File outFileDir = getExternalFilesDir(appContext.VIDEO_COMPRESS_PATH);
        if(!outFileDir.exists()) {
            outFileDir.mkdirs();
        }

        Message msg = new Message();
        msg.what = 0;
        msg.obj = "准备压缩视频";
        mHandler.sendMessage(msg);

        // 获取当前时间戳
        String currentTime = StringUtils.getCurrentTime();
        final String videoCompressPath = outFileDir.getPath() + "/video_compress_" + currentTime + ".mp4";

        VideoCompress.compressVideoMedium(videoPath, videoCompressPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                // 开始压缩时调用，记录压缩开始时间
                startTime = System.currentTimeMillis();
                VideoCompressUtil.writeFile(CircleCreateActivity.this, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {
                // 压缩成功时调用，记录压缩结束时间
                endTime = System.currentTimeMillis();
                VideoCompressUtil.writeFile(CircleCreateActivity.this, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");

                // Whole seconds, truncated. For example, 12500 ms logs 12s.
                long total = (endTime - startTime) / 1000;
                VideoCompressUtil.writeFile(CircleCreateActivity.this, "Total: " + total + "s" + "\n");
                VideoCompressUtil.writeFile(CircleCreateActivity.this);

                int videoLimit = Integer.parseInt(SharedPreUtil.getInstance().getVideoLimit());
                float videoSize = FileUtils.getFileSizeMB(videoCompressPath);
                // A compressed file still over the limit stops here and hides the HUD without
                // uploading.
                if (videoSize > videoLimit) {
                    mHandler.sendEmptyMessage(1);
                    JUtils.Toast("您的视频压缩后仍然过大，请更换");
                } else {
                    photoList.clear();
                    photoList.add(videoCompressPath);
                    upLoadImageLoop();
                }
            }

            @Override
            public void onFail() {
                // 压缩失败时调用
                VideoCompressUtil.writeFile(CircleCreateActivity.this, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
                Toast.makeText(CircleCreateActivity.this,"压缩失败，请更换视频", Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onProgress(float percent) {
                // 压缩进度发生变化时调用
                // 设置进度条
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "视频压缩进度";
                // The float percentage is truncated, so values below 1 arrive as 0 and leave the
                // details text unchanged.
                msg.arg1 = (int) percent;
                mHandler.sendMessage(msg);
            }
        });
    }

    private Locale getLocale() {
        // Reads the first locale from the current configuration, for the timestamps in the
        // compression log.
        return getSystemLocale(getResources().getConfiguration());
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config){
        // Reads the single locale field of the configuration.
        return config.locale;
    }

    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }

    //循环上传（阻塞线程）
    public void upLoadImageLoop() {
        // Each call starts a worker thread that handles the file at index flag. It shows a label,
        // starts the asynchronous upload and waits for the callback to notify it. If flag
        // advanced, it calls itself again for the next file on a new thread. Once flag reaches the
        // list size, it resets flag and posts the content from this worker thread.
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Inside the anonymous Runnable, "this" is the Runnable that the callbacks
                // synchronize on. The upload starts while this thread holds that lock, so a fast
                // callback blocks until wait() releases it and its notify cannot be missed.
                synchronized (this) {
                    //如果没有上传完，继续递归循环
                    if (flag < photoList.size()) {
                        Message msg = new Message();
                        msg.what = 0;
                        if (flagIsUploadImage) {
                            msg.obj = "上传第" + (flag + 1) + "张图片";
                        } else {
                            msg.obj = "正在上传视频";
                        }
                        mHandler.sendMessage(msg);

                        // current is a snapshot of flag. A success callback increments flag, while
                        // error paths notify without changing it.
                        final int current = flag;
                        upLoadImage(this);
                        try {
                            this.wait();
                        } catch (Exception e) {

                        }
                        // An unchanged flag means the upload failed, so this thread ends without
                        // continuing. flag keeps the failed index: with three images and a failure
                        // on the second, flag stays 1 and the next submit resumes from that file
                        // while keeping the first result.
                        if (flag == current) {
                            return;
                        }
                        upLoadImageLoop();

                    } else {
                        // Resetting to 0 makes the next submit start from the first file.
                        // upLoadImage then clears the earlier results.
                        flag = 0;
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = "正在提交内容信息";
                        mHandler.sendMessage(msg);
                        loadNetProcess();
                    }
                }
            }
        });
        mThread.start();
    }

    //上传图片的线程
    public void upLoadImage(final Runnable runnable) {
        // A fresh start at index 0 discards results from an earlier attempt, so they are not
        // posted twice.
        if (flag == 0) {
            uploadImageItemsList.clear();
        }
        String imagePath = photoList.get(flag).toString();
        synUpLoadImage(imagePath,runnable);
    }

    /**
     * Uploads one file and reports back through the Runnable's monitor. The server reply is an
     * EncryptionMain whose data is DES-decrypted into JSON: a list for images, of which only the
     * first item is used, or a single object for a video. A successful reply appends that item,
     * increments flag and wakes the waiting loop thread.
     */
    public synchronized void synUpLoadImage(String imagePath, final Runnable runnable) {

        if (flagIsUploadImage) {
            String url = URLManager.getInstance().getURLForUploadImage(savedPostID, appContext.getToken());
            VolleyUtils.getInstance().uploadImage2(url, new File(imagePath), new OkHttpUpLoadPercentCallBack() {
                @Override
                public void getStringData(String result) {
                    // notify() may only be called while holding the Runnable's monitor, which is
                    // why the reply is handled inside this block.
                    synchronized (runnable) {
                        EncryptionMain uimMain = appContext.fromJson(result, EncryptionMain.class);
                        if (uimMain == null) {
                            return;
                        }
                        // A non-zero code hides the HUD and shows the server message. flag is not
                        // advanced, and notify lets the waiting thread stop.
                        if (uimMain.getCode() != 0) {
                            if (hud != null) {
                                hud.dismiss();
                            }
                            mSVProgressHUD.showErrorWithStatus(uimMain.getMsg());
                            runnable.notify();
                            return;
                        }

                        String decryptImageData = DESUtil.decryptText(uimMain.getData());
                        ArrayList<UploadImageItem> listItem =  appContext.gson.fromJson(decryptImageData, new TypeToken<ArrayList<UploadImageItem>>(){}.getType());
                        if (listItem == null) {
                            return;
                        }
                        // One image is sent per request, so only the first returned item is
                        // recorded.
                        UploadImageItem uploadImageItem = listItem.get(0);
                        uploadImageItemsList.add(uploadImageItem);

                        //线程标志+1
                        ++flag;
                        //唤醒上传线程继续执行
                        runnable.notify();
                    }

                }
                @Override
                public void errorMsg(String body) {
                    // A transport error hides the HUD and wakes the loop thread without advancing
                    // flag, so the loop stops at this file.
                    mHandler.sendEmptyMessage(1);
                    mSVProgressHUD.showErrorWithStatus("图片上传异常");
                    synchronized (runnable) {
                        runnable.notify();
                    }
                }

                @Override
                public void getUploadPercent(long percent) {
                    //设置进度条
                    Message msg = new Message();
                    // No label is set, so the HUD keeps "upload image n" and shows the percentage
                    // beside it.
                    msg.what = 0;
                    msg.arg1 = (int) percent;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            // Video uploads use a different endpoint, and the reply decrypts to a single item
            // instead of a list.
            File file = new File(imagePath);

            //视频
            String urlForUploadVideo = URLManager.getInstance().getURLForUploadVideo(appContext.TOKEN, savedPostID);
            VolleyUtils.getInstance().uploadVideo(urlForUploadVideo, file, new OkHttpUpLoadPercentCallBack() {
                @Override
                public void getStringData(String result) {
                    synchronized (runnable) {
                        EncryptionMain uimMain = appContext.fromJson(result, EncryptionMain.class);
                        if (uimMain == null) {
                            return;
                        }

                        // A non-zero code hides the HUD and shows the server message. flag is not
                        // advanced, and notify lets the waiting thread stop.
                        if (uimMain.getCode() != 0) {
                            if (hud != null) {
                                hud.dismiss();
                            }
                            mSVProgressHUD.showErrorWithStatus(uimMain.getMsg());
                            runnable.notify();
                            return;
                        }

                        String decryptImageData = DESUtil.decryptText(uimMain.getData());
                        UploadImageItem uploadImageItem = appContext.fromJson(decryptImageData, UploadImageItem.class);
                        if (uploadImageItem == null) {
                            return;
                        }
                        uploadImageItemsList.add(uploadImageItem);

                        //线程标志+1
                        ++flag;
                        //唤醒上传线程继续执行
                        runnable.notify();
                    }

                }
                @Override
                public void getUploadPercent(long percent) {
                    //设置进度条
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "视频上传进度";
                    msg.arg1 = (int) percent;
                    mHandler.sendMessage(msg);
                }
                @Override
                public void errorMsg(String body) {
                    // A transport error hides the HUD and wakes the loop thread without advancing
                    // flag, ending the loop at this file.
                    mHandler.sendEmptyMessage(1);
                    mSVProgressHUD.showErrorWithStatus("视频上传异常");
                    synchronized (runnable) {
                        runnable.notify();
                    }
                }
            });
        }
    }

    public void loadNetProcess() {
        // Needs a user token and a circle id, and returns without posting if either is missing.
        // The post id, circle id and token are all parsed as ints; a parse failure lands in the
        // catch at the end.
        if (appContext.TOKEN == null || selectCircleId == null) {
            Log.i("异常", "id值为空");
            return;
        }

        String content = textContent.getText().toString();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("id", Integer.parseInt(savedPostID));
            jsonObject.putOpt("cid", Integer.parseInt(selectCircleId));
            jsonObject.putOpt("isdaka", isdaka);

            // Joins the topic ids and trims the trailing comma. For example, ["3","7"] builds
            // "3,7," and sends "3,7".
            if (selectTalkIdList.size() != 0) {
                String talkids = "";
                for (String str : selectTalkIdList) {
                    talkids = talkids + str +",";
                }
                jsonObject.putOpt("talkids", talkids.substring(0, talkids.length() - 1));
            }

            jsonObject.putOpt("title", StringUtils.isEmpty(titleEdit.getText().toString()) ? "" : titleEdit.getText().toString());
            jsonObject.putOpt("userid", Integer.parseInt(appContext.TOKEN));
            jsonObject.putOpt("clientid", DeviceManager.getInstance().getCilentID());
            jsonObject.putOpt("version", DeviceManager.getInstance().getAppVersionName());
            jsonObject.putOpt("sign", URLManager.getInstance().getSign());
            jsonObject.putOpt("mid", DeviceManager.getInstance().getMID());

            // A missing address yields an empty array, so all six location fields are sent as "".
            // For example, "A,B,C,D" fills province through street, and longitude and latitude
            // stay "". Each present part goes through getCommonCrypt first.
            String[] locationString;
            if (address == null) {
                 locationString = new String[0];
            } else {
                locationString = address.split(",");
            }

            jsonObject.putOpt("province", locationString.length >= 1 ? URLManager.getInstance().getCommonCrypt(locationString[0]) : "");
            jsonObject.putOpt("city", locationString.length >= 2 ? URLManager.getInstance().getCommonCrypt(locationString[1]) : "");
            jsonObject.putOpt("country", locationString.length >= 3 ? URLManager.getInstance().getCommonCrypt(locationString[2]) : "");
            jsonObject.putOpt("street", locationString.length >= 4 ? URLManager.getInstance().getCommonCrypt(locationString[3]) : "");
            jsonObject.putOpt("longitude", locationString.length >= 5 ? URLManager.getInstance().getCommonCrypt(locationString[4]) : "");
            jsonObject.putOpt("latitude", locationString.length >= 6 ? URLManager.getInstance().getCommonCrypt(locationString[5]) : "");

            //media部分的构造
            JSONArray jsonArray = new JSONArray();
            //content的内容构造
            JSONObject contentMedia = new JSONObject();
            // The body text is always the first media entry, with type 0 and the content in ext.
            contentMedia.putOpt("id", 0);//id

            contentMedia.putOpt("tid", savedPostID);//帖子id
            contentMedia.putOpt("name", "");//图片名称
            contentMedia.putOpt("width", 0);//图片宽度
            contentMedia.putOpt("height", 0);//图片高度
            contentMedia.putOpt("ext", content);//正文/图片描述
            contentMedia.putOpt("furl", "");//服务器图片地址
            contentMedia.putOpt("type", 0);//类型：0=文字，1=图片，2=视频
            contentMedia.putOpt("sort", 0);//排序
            jsonArray.put(contentMedia);

            //判断一下有没有图片
            if (uploadImageItemsList != null && uploadImageItemsList.size() > 0) {
                for (int i = 0; i < uploadImageItemsList.size(); i++) {
                    JSONObject imageJson = new JSONObject();
                    imageJson.putOpt("id", 0);

                    imageJson.putOpt("tid", savedPostID);
                    imageJson.putOpt("name", "");
                    imageJson.putOpt("width", uploadImageItemsList.get(i).getWidth());
                    imageJson.putOpt("height", uploadImageItemsList.get(i).getHeight());
                    imageJson.putOpt("del", uploadImageItemsList.get(i).getCode());

                    LinearLayout linearlayout = (LinearLayout) imageContainer.getChildAt(i);
                    View childView = linearlayout.getChildAt(1);
                    EditText edit = childView.findViewById(R.id.edit);
                    imageJson.putOpt("ext", edit.getText().toString());

                    try {
                        String furl = uploadImageItemsList.get(i).getPath();
                        try {
                            // Stores the server path URL-decoded as UTF-8, so "%2F" becomes "/".
                            // If decoding fails, the entry is sent without furl.
                            imageJson.putOpt("furl", URLDecoder.decode(furl, "UTF-8"));
                        }catch (Exception e) {

                        }
                        
                    } catch (Exception e) {

                    }

                    if (flagIsUploadImage) {
                        imageJson.putOpt("type", 1);//图片
                    } else {
                        imageJson.putOpt("type", 2);//视频
                        // The video thumbnail path is decoded as well. A failure here falls
                        // through to the outer catch, which aborts the post.
                        String videoImage =  uploadImageItemsList.get(i).getVideoimg();
                        imageJson.putOpt("videoimg", URLDecoder.decode(videoImage, "UTF-8"));
                    }

                    imageJson.putOpt("sort", 0);
                    jsonArray.put(imageJson);
                }
            }

                jsonObject.putOpt("media", jsonArray);

                String json = jsonObject.toString();
                String url = URLManager.getInstance().getURLForPostCircle();

                // Every reply dismisses the HUD first. Code 0 shows the server message and closes
                // the screen after 500 ms; any other code shows the message and keeps the form so
                // the user can retry.
                VolleyUtils.getInstance().postContent(url, json, new StringCallBack() {
                    @Override
                    public void getStringData(String body) {
                        mHandler.sendEmptyMessage(1);
                        MainClass mainClass = appContext.fromJson(body, MainClass.class);
                        if (mainClass == null) {
                            return;
                        }

                        int code = mainClass.getCode();
                        if (code==0) {
                            mSVProgressHUD.showSuccessWithStatus(mainClass.getMsg());
                            //延时500毫秒返回
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        } else {
                            mSVProgressHUD.showErrorWithStatus(mainClass.getMsg());
                        }
                    }

                    @Override
                    public void getBimtapData(Bitmap bitmap) {

                    }

                    @Override
                    public void errorMsg(String body) {
                        mHandler.sendEmptyMessage(1);
                        mSVProgressHUD.showErrorWithStatus("内容提交异常");
                    }
                });
        } catch (Exception e) {
            // This runs on the upload worker thread, so the error hint is posted to the main
            // thread through mHandler, and the HUD is dismissed by a what=1 message.
            Log.i("异常", "异常");
            mHandler.sendEmptyMessage(1);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSVProgressHUD.showErrorWithStatus("内容提交异常");
                }
            });
        }
    }

    @OnClick(R.id.addressText)
    public void addressText() {
        // Opens the address picker. The choice comes back as event 202, and clearing it comes back
        // as event 203.
        startActivity(CircleCreateAddressActivity.class, null);
    }

    @OnClick(R.id.imageLinear)
    public void imageLinear() {
        // Toggles the popup that offers the gallery or the camera.
        getPopWinPhoto();
    }

    @OnClick(R.id.videoLinear)
    public void videoLinear() {
        video();
    }

    @OnClick(R.id.circleLinear)
    public void circleLinear() {
        // Opens the circle picker, whose choice comes back as event 200. This does nothing while
        // the control is disabled by a preset circle.
        startActivity(CircleSelectActivity.class, null);
    }

    @OnClick(R.id.circleShowText)
    public void circleShowText() {
        startActivity(CircleSelectActivity.class, null);
    }

    @OnClick(R.id.signLinear)
    public void signLinear() {
        // Marks the post with isdaka 1 before opening the sign popup. The flag stays set even if
        // the popup is cancelled.
        isdaka = 1;
        getPopWinSign();
    }

    @OnClick(R.id.barBack)
    public void back(){
        finish();
    }

    @OnClick(R.id.barRight)
    public void barRight(){
        // submit returns before any upload finishes, so the analytics event reflects the mode that
        // was active when it was tapped.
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
        MobclickAgent.onPageStart("发帖页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any preview playback when the screen is no longer in front.
        Jzvd.releaseAllVideos();
        MobclickAgent.onPageEnd("发帖页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Lets the video player consume the back press first; only otherwise does the activity
        // handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//响应主线程的逻辑
    public void Event(MessageEvent event){
        // Type 200 sets the circle id, its URL-decoded icon and its name. Type 201 adds a topic by
        // id and name. Type 202 stores the address and labels it with the first and fourth parts,
        // so "A,B,C,D,E,F" shows "AD". Type 203 clears it. Type 204 queues a signature image path
        // and switches to image mode, which keeps any images already queued.
        switch (event.getType()){
            case 200://选择的圈子
                selectCircleId = event.getFlag();
                ImageLoadGlide.loadImage(URLDecoder.decode(event.getFlag2()), circleShowImage);
                circleShowText.setText(event.getFlag3());
                break;
            case 201:
                addTalkToFlowGroup(event.getFlag(), event.getFlag2());
                break;
            case 202:
                address = event.getData().toString();
                String[] addressStringArray= event.getData().toString().split(",");
                addressText.setText((addressStringArray.length >= 1 ? addressStringArray[0] : "") + (addressStringArray.length >= 4 ? addressStringArray[3] : ""));
                break;
            case 203:
                // The label and the stored address are both cleared.
                address = null;
                addressText.setText("");
                break;
            case 204://签名图片
                addImageToLinear(event.getData().toString(),imageContainer);
                showImageOrVideoSelect(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, pairing with the register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
