/*
 * Lets the user pick a check-in background from a pager and posts a check-in to a circle. On
 * creation it picks a circle from the stored user status, stores a post ID in savedPostID, and
 * loads encrypted background data that builds one SignTopicView page and one indicator dot per
 * entry. Submitting asks the current page to create its image. A later MessageEvent of type 204
 * carries a file path to upLoadImage, which uploads the file under savedPostID and then calls
 * loadNetProcess to post the check-in JSON. savedPostID, selectCircleId and uploadImageItemsList
 * carry state between these asynchronous steps, so the post ID must arrive before any upload.
 */
package com.ld.life.ui.circle.sign;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.CommonViewPageAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.bean.circleCreatePostId.PostIdMain;
import com.ld.life.bean.circleCreatePostLast.MainClass;
import com.ld.life.bean.createTopicSign.Data;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ShareImage.SignTopicView;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 打卡页面
 */
public class SignActivity extends BaseActivity {

    /**
     * Comma-separated location read only by loadNetProcess, where positions 0 to 5 fill province,
     * city, country, street, longitude and latitude; null sends empty strings for all six.
     */
    private String address;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicateLinear)
    LinearLayout indicateLinear;
    @BindView(R.id.flyText)
    TextView flyText;
    @BindView(R.id.flyLinear)
    LinearLayout flyLinear;
    @BindView(R.id.flyCircleText)
    TextView flyCircleText;
    @BindView(R.id.submitText)
    TextView submitText;
    /**
     * One SignTopicView per background entry. A non-empty list means the pages are already built,
     * and showSignImage then returns without building them again.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    /**
     * Collects the first item of each successful upload response. It is never cleared, so every
     * later upload in the same activity adds one more media entry.
     */
    private ArrayList<UploadImageItem> uploadImageItemsList = new ArrayList<>();
    /**
     * Stays null when the stored status is not 0, 1 or 2, which makes loadNetProcess return
     * without posting.
     */
    private String selectCircleId;
    //缓存发布ID
    private String savedPostID;
    /**
     * Never reassigned in this class, so media entries get type 1; the false branch would send
     * type 2 plus a decoded videoimg.
     */
    private boolean flagIsUploadImage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_activity);
        ButterKnife.bind(this);
        //修改状态栏
        appContext.setStatusBarColor(this, Color.WHITE, false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // EventBus throws if the same subscriber registers twice, hence the check. Registration is
        // what lets type 204 events reach Event(), and onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    public void initData() {
        // Setting the pager height to the screen width makes each page square.
        viewPager.getLayoutParams().height = JUtils.getScreenWidth();
        //根据用户状态选中对应圈子
        int preStatues = StringUtils.getIntFromString(SharedPreUtil.getInstance().getPreUserStatus());
        // Each of the statuses 0, 1 and 2 sets a circle label and its circle ID. Any other value
        // leaves the label unchanged and selectCircleId null.
        switch (preStatues) {
            case 0:
                flyCircleText.setText("备孕圈");
                selectCircleId = "4";
                break;
            case 1:
                flyCircleText.setText("怀孕圈");
                selectCircleId = "12";
                break;
            case 2:
                flyCircleText.setText("育儿圈");
                selectCircleId = "20";
                break;
        }
        //加载发布ID并缓存
        loadNetCirclePostId();
        //网络加载签到背景图，根据备孕怀孕和育儿的不同生成
        loadNetSignImage();
    }

    /**
     * Requests backgrounds for the same status as initData; success hands the raw response to
     * showSignImage and failure shows the error text.
     */
    public void loadNetSignImage() {
        //按用户状态加载
        ModelImpl.getInstance().loadNetCircleSignImage(StringUtils.getIntFromString(SharedPreUtil.getInstance().getPreUserStatus()), new ModelBackInter() {
            @Override
            public void success(String str) {
                showSignImage(str);
            }

            @Override
            public void error(String errorMsg) {
                mSVProgressHUD.showErrorWithStatus(errorMsg);
            }
        });
    }

    /**
     * Each failure (unparseable response, non-zero code, undecodable data) shows a message and
     * returns before any view is touched. For example, code 3 with a null msg shows the fallback
     * "加载失败".
     */
    public void showSignImage(String jsonStr) {
        EncryptionMain encryptionMain = appContext.fromJson(jsonStr, EncryptionMain.class);
        if (encryptionMain == null) {
            mSVProgressHUD.showErrorWithStatus("加载失败，请稍后重试");
            return;
        }
        if (encryptionMain.getCode() != 0) {
            String msg = encryptionMain.getMsg();
            mSVProgressHUD.showErrorWithStatus(msg!=null?msg:"加载失败");
            return;
        }
        // The data field is DES-encrypted text and must be decrypted before it can be parsed into
        // Data.
        String preJson = DESUtil.decryptText(encryptionMain.getData());
        Data data = appContext.fromJson(preJson,Data.class);
        if(data==null){
            mSVProgressHUD.showErrorWithStatus("暂无签到数据");
            return;
        }
        // A retry from initSign may call this again; returning here stops the pages and dots from
        // being added a second time.
        if (!viewList.isEmpty()) {
            return;
        }
        if (data.getListbgpic()!=null&&!data.getListbgpic().isEmpty()) {
            for (int i = 0; i < data.getListbgpic().size(); i++) {
                // Each page receives the user status and its index i, so page i matches background
                // entry i.
                SignTopicView stv = new SignTopicView(this, StringUtils.getIntFromString(SharedPreUtil.getInstance().getPreUserStatus()), i);
                viewList.add(stv);
                //填充下标
                TextView textView = new TextView(this);
                // Builds a 5dp dot. The margins are set on the same params object before addView,
                // so they still apply at layout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(JUtils.dip2px(5), JUtils.dip2px(5));
                textView.setLayoutParams(params);
                params.leftMargin = JUtils.dip2px(5);
                params.rightMargin = JUtils.dip2px(5);
                textView.setBackground(getResources().getDrawable(R.drawable.bg_circle_pink_s2));
                indicateLinear.addView(textView);
            }
            CommonViewPageAdapter adapter = new CommonViewPageAdapter(viewList);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    changeIndicate(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // onPageSelected does not fire for the first page, so the first dot is highlighted
            // here.
            changeIndicate(0);
        } else {
            mSVProgressHUD.showErrorWithStatus("暂无签到素材");
        }
    }

    /**
     * Gives the selected dot the filled drawable and every other dot the small one. With three
     * dots and position 1, dot 1 gets bg_circle_pink2 and dots 0 and 2 get bg_circle_pink_s2.
     */
    public void changeIndicate(int position) {
        if (indicateLinear.getChildCount() > 0) {
            for (int i = 0; i < indicateLinear.getChildCount(); i++) {
                View filedView = indicateLinear.getChildAt(i);
                if (position == i) {
                    filedView.setBackground(getResources().getDrawable(R.drawable.bg_circle_pink2));
                } else {
                    filedView.setBackground(getResources().getDrawable(R.drawable.bg_circle_pink_s2));
                }
            }
        }
    }

    /**
     * Back closes the page; the right bar button and the submit text both start the check-in.
     */
    @OnClick({R.id.barBack, R.id.barRight, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
            case R.id.submitText:
                initSign();
                break;
        }
    }

    /**
     * Checks two preconditions in order: a post ID, then built pages. If either is missing, its
     * load is restarted and the HUD shows "完成" after one second whether or not that load has
     * finished, so the user has to tap again.
     */
    public void initSign() {
        if (StringUtils.isEmpty(savedPostID)) {
            loadNetCirclePostId();
            mSVProgressHUD.showWithStatus("数据异常，同步中");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSVProgressHUD.showSuccessWithStatus("完成");
                }
            }, 1000);
            return;
        }
        if (viewList == null || viewList.size() == 0) {
            loadNetSignImage();
            mSVProgressHUD.showWithStatus("数据异常，同步中");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSVProgressHUD.showSuccessWithStatus("完成");
                }
            }, 1000);
            return;
        }
        mSVProgressHUD.showWithStatus("上传中");
        // Confirms that the pager's current index exists in viewList; if not, an error is shown
        // and nothing is posted.
        try {
            viewList.get(viewPager.getCurrentItem());
        } catch (Exception e) {
            mSVProgressHUD.showErrorWithStatus("异常，请重新打开该页面");
            return;
        }
        // createImage runs on a later main-thread turn, after this click handler has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                //生成当前页的签到图片
                SignTopicView mSignTopicView = (SignTopicView) viewList.get(viewPager.getCurrentItem());
                mSignTopicView.createImage();
            }
        });
    }

    /**
     * Only a response with code 0 sets savedPostID, stored as the data rendered as a string.
     * Errors and other codes leave it as it was, so initSign keeps asking for it.
     */
    public void loadNetCirclePostId() {
        String url = URLManager.getInstance().getURLCirclePostID();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                PostIdMain postIdMain = appContext.fromJson(str, PostIdMain.class);
                if (postIdMain != null && postIdMain.getCode() == 0) {
                    //记录发布ID
                    savedPostID = postIdMain.getData() + "";
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }

    //上传图片
    public void upLoadImage(final String fileUrl) {
        // Both the post ID and the token go into the upload URL, so savedPostID must already be
        // set.
        String url = URLManager.getInstance().getURLForUploadImage(savedPostID, appContext.getToken());
        VolleyUtils.getInstance().uploadImage(url, new File(fileUrl), new StringCallBack() {
            @Override
            public void getStringData(String str) {
                EncryptionMain encrptionMain = appContext.fromJson(str, EncryptionMain.class);
                if (encrptionMain != null && encrptionMain.getCode() == 0) {
                    String decrptionJson = DESUtil.decryptText(encrptionMain.getData());
                    ArrayList<UploadImageItem> tempList = appContext.gson.fromJson(decrptionJson, new TypeToken<ArrayList<UploadImageItem>>() {
                    }.getType());
                    // Only the first element of the returned list is kept before loadNetProcess
                    // builds the post.
                    if (tempList != null) {
                        uploadImageItemsList.add(tempList.get(0));
                        loadNetProcess();
                        return;
                    }
                }
                // Every path that is not a success, including a failed parse, ends with the same
                // message.
                mSVProgressHUD.showErrorWithStatus("图片上传异常");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showErrorWithStatus("图片上传异常");
            }
        });
    }

    public void loadNetProcess() {
        // Without a token or a circle ID the post is skipped and only a log line is written.
        if (AppContext.TOKEN == null || selectCircleId == null) {
            Log.i("异常", "id值为空");
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            // If savedPostID, selectCircleId or TOKEN does not parse as an integer, the outer
            // catch only logs the exception. The user then gets no message and the HUD still shows
            // "上传中".
            obj.putOpt("id", Integer.parseInt(savedPostID));
            obj.putOpt("cid", Integer.parseInt(selectCircleId));//圈子ID
            obj.putOpt("isdaka", 1);
            obj.putOpt("talkids", "3029");
            obj.putOpt("title", "");
            obj.putOpt("userid", Integer.parseInt(AppContext.TOKEN));
            obj.putOpt("clientid", DeviceManager.getInstance().getCilentID());
            obj.putOpt("version", DeviceManager.getInstance().getAppVersionName());
            obj.putOpt("sign", URLManager.getInstance().getSign());
            obj.putOpt("mid", DeviceManager.getInstance().getMID());
            String[] addressDetail;
            if (address == null) {
                addressDetail = new String[]{};
            } else {
                // Each present part is passed through getCommonCrypt. For example, "A,B,C" fills
                // province, city and country, and street, longitude and latitude are sent as "".
                addressDetail = address.split(",");
            }
            obj.putOpt("province", addressDetail.length >= 1 ? URLManager.getInstance().getCommonCrypt(addressDetail[0]) : "");
            obj.putOpt("city", addressDetail.length >= 2 ? URLManager.getInstance().getCommonCrypt(addressDetail[1]) : "");
            obj.putOpt("country", addressDetail.length >= 3 ? URLManager.getInstance().getCommonCrypt(addressDetail[2]) : "");
            obj.putOpt("street", addressDetail.length >= 4 ? URLManager.getInstance().getCommonCrypt(addressDetail[3]) : "");
            obj.putOpt("longitude", addressDetail.length >= 5 ? URLManager.getInstance().getCommonCrypt(addressDetail[4]) : "");
            obj.putOpt("latitude", addressDetail.length >= 6 ? URLManager.getInstance().getCommonCrypt(addressDetail[5]) : "");
            //图文分配 media
            JSONArray mediaArr = new JSONArray();
            JSONObject mediaInfoObj = new JSONObject();
            mediaInfoObj.putOpt("id", 0);
            mediaInfoObj.putOpt("tid", savedPostID);
            mediaInfoObj.putOpt("name", "");
            mediaInfoObj.putOpt("width", 0);
            mediaInfoObj.putOpt("height", 0);
            mediaInfoObj.putOpt("ext", "");
            mediaInfoObj.putOpt("furl", "");
            mediaInfoObj.putOpt("type", 0);
            mediaInfoObj.putOpt("sort", 0);//图片排序
            mediaArr.put(mediaInfoObj);
            if (uploadImageItemsList != null && uploadImageItemsList.size() > 0) {
                for (int j = 0; j < uploadImageItemsList.size(); j++) {
                    JSONObject mediaInfoObjTemp = new JSONObject();
                    mediaInfoObjTemp.putOpt("id", 0);
                    mediaInfoObjTemp.putOpt("tid", savedPostID);
                    mediaInfoObjTemp.putOpt("name", "");
                    mediaInfoObjTemp.putOpt("width", uploadImageItemsList.get(j).getWidth());
                    mediaInfoObjTemp.putOpt("height", uploadImageItemsList.get(j).getHeight());
                    // The item's code is sent under the key del.
                    mediaInfoObjTemp.putOpt("del", uploadImageItemsList.get(j).getCode());
                    mediaInfoObjTemp.putOpt("ext", "");
                    // furl is the URL-decoded path. If decoding throws (including on a null path),
                    // the entry has no furl key at all.
                    try {
                        String unEnconding = uploadImageItemsList.get(j).getPath();
                        try {
                            mediaInfoObjTemp.putOpt("furl", URLDecoder.decode(unEnconding, "UTF-8"));
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                    if (flagIsUploadImage) {
                        //图文
                        mediaInfoObjTemp.putOpt("type", 1);
                    } else {
                        //视频上传参数
                        mediaInfoObjTemp.putOpt("type", 2);
                        mediaInfoObjTemp.putOpt("videoimg", URLDecoder.decode(uploadImageItemsList.get(j).getVideoimg(), "UTF-8"));
                    }
                    mediaInfoObjTemp.putOpt("sort", 0);//图片排序
                    mediaArr.put(mediaInfoObjTemp);
                }
            }
            obj.putOpt("media", mediaArr);
            String jsonStr = obj.toString();
            String url = URLManager.getInstance().getURLForPostCircle();
            // On code 0 it shows success and closes the page after 500 ms; otherwise it shows the
            // server's msg or the fallback text.
            VolleyUtils.getInstance().postContent(url, jsonStr, new StringCallBack() {
                @Override
                public void getStringData(String str) {
                    MainClass mainClass = appContext.fromJson(str, MainClass.class);
                    if (mainClass != null && mainClass.getCode() == 0) {
                        mSVProgressHUD.showSuccessWithStatus("打卡成功");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else {
                        mSVProgressHUD.showErrorWithStatus(mainClass != null ? mainClass.getMsg() : "内容提交异常");
                    }
                }

                @Override
                public void getBimtapData(Bitmap bitmap) {

                }

                @Override
                public void errorMsg(String errorMsg) {
                    mSVProgressHUD.showErrorWithStatus("内容提交异常");
                }
            });

        } catch (Exception e) {
            Log.i("异常", "异常");
        }
    }

    /**
     * Runs on the main thread. Only type 204 is handled, and its data rendered as a string is
     * taken as the file path to upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 204:
                upLoadImage(event.getData().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so that the analytics start and end calls
        // pair up.
        MobclickAgent.onPageStart("打卡页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("打卡页面");
        MobclickAgent.onPause(this);
    }
}
