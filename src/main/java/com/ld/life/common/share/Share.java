/*
 * A process-wide share helper. A caller first loads content with a setAllData overload, setWxMin
 * or setDefaultData, then calls getPopupWindow to show a share sheet whose buttons call the
 * WeChat, QQ and mini-program methods through Umeng's ShareAction. The loaders reset the QQ,
 * report and delete visibility flags, so any setHidden or setVisibility call must come after
 * loading and before the sheet is built. The share methods use the web card when one exists and
 * the bitmap image otherwise. Every ShareAction reports to the same umShareListener, which shows a
 * toast and, on success, posts a share record to the server.
 */
package com.ld.life.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.ContentConfig;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.ui.me.ReportActivity;
import com.ld.life.util.NativeLibraryReadOnlyGuard;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class Share {

    /**
     * Created lazily and shared by every screen. Content loaded by one screen stays here until the
     * next loader call overwrites it.
     */
    private static Share share;
    /**
     * Stored by the loaders. The popup and share methods cast it to Activity, so callers must pass
     * an Activity.
     */
    private Context context;
    private AppContext appContext;

    private String minPath;
    private String minUserName;
    private String title;
    private String desc;
    private String url;
    private String imageUrl;

    private LinearLayout wxFriend;
    private LinearLayout wxCircle;
    private LinearLayout qq;
    private LinearLayout qqZone;
    private LinearLayout jubao;
    private LinearLayout shanchu;
    private PopupWindow popupWindow;
    /**
     * Bitmap used by the share methods whenever web is null, which only the bitmap overload of
     * setAllData arranges.
     */
    private UMImage shareJoyImage;
    /**
     * Link card built by the text loaders. Null means image-share mode.
     */
    private UMWeb web;

    private boolean isShowJubao = true;
    private boolean isShowQq = true;
    private boolean isShowShanchu = false;
    /**
     * When true, both the WeChat friend button and shareWxFriend send a mini-program card instead
     * of the link card.
     */
    private boolean isWxMin = false;

    /**
     * Also used as the report target and as the content id sent to the share-success endpoint.
     */
    private String tid;//帖子id
    private String babyId;//分享照片的宝宝Id
    /**
     * topicId and babyId are read by the delete button when it is clicked, not when the sheet is
     * built.
     */
    private String topicId;

    /**
     * Read only by getShareCate. setDefaultData resets it to 0, while the other loaders leave it
     * unchanged.
     */
    private int shareFlag = 0;//分享的类型 0默认  1 帖子分享  2 视频分享 3商品分享 4百科分享

    public SVProgressHUD mSVProgressHUD;//菊花


    /**
     * Builds the instance on the first call under the class lock. Every later call returns that
     * same object.
     */
    public static Share getInstance() {
        if (share == null) {
            synchronized (Share.class) {
                if (share == null) {
                    share = new Share();
                }
            }
        }
        return share;
    }

    /**
     * 是否显示举报
     */
    public void setHiddenJubao() {
        // Has an effect only if called after a loader, which sets the flag back to true, and
        // before getPopupWindow builds the sheet.
        isShowJubao = false;
    }

    public void setVisibilityJubao() {
        isShowJubao = true;
    }

    /**
     * 是否显示QQ
     */
    public void setHiddenQq() {
        isShowQq = false;
    }

    public void setVisibilityQq() {
        isShowQq = true;
    }

    /**
     * 是否显示删除
     */
    public void setHiddenShanchu() {
        isShowShanchu = false;
    }

    /**
     * The delete button stays hidden unless this is called after loading, because every loader
     * resets the flag to false.
     */
    public void setVisibilityShanchu() {
        isShowShanchu = true;
    }

    /**
     * 设置分享标示
     *
     * @param shareFlag
     */
    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    /**
     * 设置分享内容的id
     *
     * @param id
     */
    public void setId(String id) {
        this.tid = id;
    }

    /**
     * 设置宝宝的id
     *
     * @param babyId
     */
    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    /**
     * 设置删除精彩瞬间照片id
     *
     * @param topicId
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * 设置全部分享数据
     *
     * @param context
     * @param appContext
     * @param title
     * @param desc
     * @param url
     * @param imageUrl
     */
    public void setAllData(Context context, AppContext appContext, String title, String desc, String url, String imageUrl) {
        // Replaces the text content and resets the three visibility flags and isWxMin. tid,
        // shareFlag and the mini-program fields keep whatever earlier calls stored.
        this.context = context;
        this.appContext = appContext;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imageUrl = imageUrl;
        this.isWxMin = false;
        // A new progress HUD is created for the supplied context. It is the one the delete request
        // later uses to show its result.
        this.mSVProgressHUD = new SVProgressHUD(context);
        isShowQq = true;
        isShowJubao = true;
        isShowShanchu = false;


        // A null or empty title, image URL or description is skipped, so only non-empty parts are
        // set on the card. The URL itself is passed as given.
        web = new UMWeb(url);
        if (title != null && title.length() > 0) {
            web.setTitle(title);
        }
        if (imageUrl != null && imageUrl.length() > 0) {
            web.setThumb(new UMImage(context, imageUrl));
        }
        if (desc != null && desc.length() > 0) {
            web.setDescription(desc);
        }
    }


    /**
     * 设置全部分享数据
     *
     * @param context
     * @param appContext
     * @param title
     * @param desc
     * @param url
     * @param imageUrl
     */
    public void setAllData(Context context, AppContext appContext, String title, String desc, String url, String imageUrl, String id) {
        // Same as the six-argument overload, but it also sets tid, which the report button and the
        // share-success call read.
        this.context = context;
        this.appContext = appContext;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imageUrl = imageUrl;
        this.tid = id;
        this.isWxMin = false;
        this.mSVProgressHUD = new SVProgressHUD(context);
        isShowQq = true;
        isShowJubao = true;
        isShowShanchu = false;

        web = new UMWeb(url);
        if (title != null && title.length() > 0) {
            web.setTitle(title);
        }
        if (imageUrl != null && imageUrl.length() > 0) {
            web.setThumb(new UMImage(context, imageUrl));
        }
        if (desc != null && desc.length() > 0) {
            web.setDescription(desc);
        }
    }


    /**
     * 设置微信小程序
     *
     * @param context
     * @param appContext
     * @param title
     * @param desc
     * @param url
     * @param imageUrl
     * @param minPath    小程序路径
     * @param minUserName 微信小程序原始ID
     *
     */
    public void setWxMin(Context context, AppContext appContext, String title,
                         String desc, String url, String imageUrl, String minPath, String minUserName) {
        this.context = context;
        this.appContext = appContext;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imageUrl = imageUrl;
        this.minPath = minPath;
        this.minUserName = minUserName;
        // Sends the WeChat friend path to shareWxMin. Moments, QQ and Qzone still share the link
        // card built below.
        this.isWxMin = true;

        this.mSVProgressHUD = new SVProgressHUD(context);
        isShowQq = true;
        isShowJubao = true;
        isShowShanchu = false;

        web = new UMWeb(url);
        if (title != null && title.length() > 0) {
            web.setTitle(title);
        }
        if (imageUrl != null && imageUrl.length() > 0) {
            web.setThumb(new UMImage(context, imageUrl));
        }
        if (desc != null && desc.length() > 0) {
            web.setDescription(desc);
        }

    }

    /**
     * 设置图片分享
     *
     * @param context
     * @param appContext
     * @param bitmap
     */
    public void setAllData(Context context, AppContext appContext, Bitmap bitmap) {
        // Clearing web switches every share method to the bitmap image. Text fields from an
        // earlier load stay stored, but the link paths no longer use them.
        web = null;
        this.context = context;
        this.appContext = appContext;

        UMImage shareJoyImage = new UMImage(context, bitmap);
        this.shareJoyImage = shareJoyImage;
        // The image serves as its own thumbnail.
        this.shareJoyImage.setThumb(shareJoyImage);
        this.isWxMin = false;

        this.mSVProgressHUD = new SVProgressHUD(context);
        isShowQq = true;
        isShowJubao = true;
        isShowShanchu = false;

    }


    public void getPopupWindow(View ctnView) {
        if (context == null) {
            return;
        }
        // This works as a toggle. If a popup reference is still held and the activity is alive,
        // this call dismisses the popup instead of showing a new one. Before any loader has set
        // context, the method returns at once.
        if (null != popupWindow && !((Activity) context).isDestroyed()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {

            View popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
            // 创建一个PopuWidow对象
            popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);

            popupWindow.setClippingEnabled(false);//禁止窗口超出父容器范围
            // popuwindow出现、消失的动画
            popupWindow.setAnimationStyle(R.style.AnimationAlpha);
            // 显示PopupWindow，其中:
            // 第一个参数是PopupWindow的父View
            // 第二个参数是PopupWindow相对父View的位置
            // 第三个参数和第四个参数是偏移量
            popupWindow.showAtLocation(ctnView, Gravity.NO_GRAVITY, 0, 0);
            // "根视图"设置一个触摸监听，目的是当已经显示出弹出窗口的时候，想要
            // 触摸其他地方，让弹出的窗口隐藏(所谓的根视图就是一个最大的容器控件...)
            popupWindowView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Runs for touches that no button consumes, such as on the background. It
                    // dismisses the sheet and clears the reference, and returning false leaves the
                    // event unconsumed.
                    if (context == null) {
                        return false;
                    }
                    if (null != popupWindow && popupWindow.isShowing() && ((!((Activity) context).isDestroyed()))) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    return false;
                }

            });

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    // Clearing the reference here means a sheet closed by back press or by the
                    // system is rebuilt, rather than toggled off, on the next getPopupWindow call.
                    if (null != popupWindow) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }

                }
            });

            LinearLayout contentLinear = (LinearLayout) popupWindowView.findViewById(R.id.contentLinear);
            wxFriend = (LinearLayout) popupWindowView.findViewById(R.id.them_detail_share_wxfriend);
            wxCircle = (LinearLayout) popupWindowView.findViewById(R.id.them_detail_share_wxcircle);
            qq = (LinearLayout) popupWindowView.findViewById(R.id.share_qq);
            qqZone = (LinearLayout) popupWindowView.findViewById(R.id.share_qq_zone);
            jubao = (LinearLayout) popupWindowView.findViewById(R.id.jubao);
            shanchu = (LinearLayout) popupWindowView.findViewById(R.id.shanchu);

            // The WeChat friend handler is chosen once, when the sheet is built, from the isWxMin
            // value set by the last loader.
            if (isWxMin) {
                wxFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWxMin();
                        MobclickAgent.onEvent(context, "shareWx", "小程序");
                    }
                });
            } else {
                wxFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWxFriend();
                        MobclickAgent.onEvent(context, "shareWx");
                    }
                });
            }

            // Report and delete are removed from the layout, while the QQ buttons become INVISIBLE
            // and keep their space, so the icons around them do not move.
            if (!isShowJubao) {
                jubao.setVisibility(View.GONE);
            }
            if (!isShowQq) {
                qq.setVisibility(View.INVISIBLE);
                qqZone.setVisibility(View.INVISIBLE);
            }
            if (!isShowShanchu) {
                shanchu.setVisibility(View.GONE);
            }

            wxCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWxCircle();
                    MobclickAgent.onEvent(context, "shareWxFriend");
                }
            });
            qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareQQ();
                    MobclickAgent.onEvent(context, "shareQq");
                }
            });
            qqZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareQQZone();
                    MobclickAgent.onEvent(context, "shareQqZone");
                }
            });


            jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens ReportActivity with a title under key0 and, under key1, the report URL
                    // built from the current tid.
                    String jubaoUrl = URLManager.getInstance().getURLReport(tid, "0");
                    Intent toReportIntent = new Intent(context, ReportActivity.class);
                    Bundle bundleReport = new Bundle();
                    bundleReport.putString("key0", "举报");
                    bundleReport.putString("key1", jubaoUrl);
                    toReportIntent.putExtras(bundleReport);
                    context.startActivity(toReportIntent);
                }
            });

            shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the topicId and babyId held at click time, so values set after the
                    // sheet opened are the ones sent.
                    loadNetDeleteBigThingsTopic(topicId, babyId);
                }
            });
        }
    }


    /**
     * 网络请求，删除照片
     */
    public void loadNetDeleteBigThingsTopic(String photoid, String babyId) {
        // The token goes into the URL, and the photo id goes both into the URL and into the JSON
        // body.
        String url = URLManager.getInstance().getURLBabyDeletePhotoTopic(babyId, photoid, AppContext.TOKEN);

        HashMap<String, String> uploadmap = new HashMap<>();
        uploadmap.put("photoid", photoid);

        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(uploadmap), new StringCallBack() {
            @Override
            public void getStringData(String backMsg) {
                // A reply that parses to null is ignored. Code 0 shows the server message as a
                // success, and any other code shows it as an error, on the HUD made by the last
                // loader.
                StatusMain statusMain = (StatusMain) appContext.fromJson(backMsg, StatusMain.class);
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
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    /**
     * 分享微信好友
     */
    public void shareWxFriend() {
        // Mini-program mode is checked before the null guards; shareWxMin runs the same guards
        // itself.
        if (isWxMin) {
            shareWxMin();
            return;
        }

        if (isNull(context)) {
            return;
        }

        if (isNull(appContext)) {
            return;
        }
        // Shares the link card if a text loader built one, and otherwise the bitmap from the image
        // overload. The same choice appears in the Moments, QQ and Qzone methods.
        if (web != null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener).withMedia(web)
                    .share();
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener).withMedia(shareJoyImage)
                    .share();
        }
    }

    /**
     * 分享微信朋友圈
     */
    public void shareWxCircle() {
        if (isNull(context)) {
            return;
        }
        if (isNull(appContext)) {
            return;
        }
        if (web != null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener).withMedia(web)
                    .share();
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener).withMedia(shareJoyImage)
                    .share();
        }
    }

    /**
     * 分享QQ
     */
    public void shareQQ() {
        if (isNull(context)) {
            return;
        }
        if (isNull(appContext)) {
            return;
        }
        // The QQ and Qzone paths both make these two calls, in this order, before building the
        // ShareAction.
        NativeLibraryReadOnlyGuard.ensureQqNativeReadOnly(context);
        Tencent.setIsPermissionGranted(true);

        if (web != null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener).withMedia(web)
                    .share();
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener).withMedia(shareJoyImage)
                    .share();
        }
    }

    /**
     * 分享QQ空间
     */
    public void shareQQZone() {
        if (isNull(context)) {
            return;
        }
        if (isNull(appContext)) {
            return;
        }
        NativeLibraryReadOnlyGuard.ensureQqNativeReadOnly(context);
        Tencent.setIsPermissionGranted(true);
        if (web != null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener).withMedia(web)
                    .share();
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener).withMedia(shareJoyImage)
                    .share();
        }

    }

    /**
     * 分享微信小程序
     *
     */
    public void shareWxMin() {
        if (isNull(context)) {
            return;
        }
        if (isNull(appContext)) {
            return;
        }

        // Builds a mini-program card from the fields stored by setWxMin. url is the card's web
        // link, minPath the page inside the program, and minUserName the program id. Unlike the
        // link card, title, description and image are set even when empty.
        UMMin umMin = new UMMin(url);

        umMin.setThumb(new UMImage(context, imageUrl));
        umMin.setTitle(title);
        umMin.setDescription(desc);
        umMin.setPath(minPath);
        umMin.setUserName(minUserName);

        new ShareAction((Activity) context)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 分享成功回调接口
     */
    private UMShareListener umShareListener = new UMShareListener() {


        // On success, shows a toast and reports the share with a fixed first argument of 4, the
        // current tid and flag 0.
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(context, " 分享成功", Toast.LENGTH_SHORT).show();

            //分享成功分享事件
            loadNetShareSuccess(4, tid, 0);

        }

        // Failure and cancel only show a toast; nothing is sent to the server.
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context, " 分享失败", Toast.LENGTH_SHORT).show();
        }


        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(context, " 分享取消", Toast.LENGTH_SHORT).show();
        }

        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Returns true only for null. Each share method uses it as its guard on context and
     * appContext.
     */
    public boolean isNull(Context context) {
        if (context == null)
            return true;
        else
            return false;
    }

    /**
     * 获取分享的类型，分享 0默认  1 帖子分享  2 视频分享 3 商品分享 4百科
     *
     * @return
     */
    public String getShareCate() {
        // A flag outside 0 to 4 keeps the default label, so 7 returns the same string as 0.
        String shareCate = "分享-app";
        switch (shareFlag) {
            case 0:
                shareCate = "分享-app";
                break;
            case 1:
                shareCate = "分享-帖子";
                break;
            case 2:
                shareCate = "分享-视频";
                break;
            case 3:
                shareCate = "分享-商品";
                break;
            case 4:
                shareCate = "分享-百科";
                break;
        }

        return shareCate;
    }


    /**
     * 使用默认的分享设置
     *
     * @param context
     * @param appContext
     */
    public void setDefaultData(Context context, AppContext appContext) {
        // Needs a loaded app config that has content settings. Without one it toasts and returns,
        // leaving the earlier share data in place.
        Data appConfig = appContext.getAppConfig();
        if (appConfig == null || appConfig.getContentConfig() == null) {
            JUtils.Toast("参数异常，请重启应用");
            return;
        }
        ContentConfig contentConfig = appConfig.getContentConfig();
        shareFlag = 0;
        // Shares the configured app link with no thumbnail, because the empty image URL makes
        // setAllData skip setThumb.
        setAllData(context, appContext, contentConfig.getShareTitle(),
                contentConfig.getShareWord(), contentConfig.getShareUrl(), "");
    }


    /**
     * 分享成功返回的数据
     *
     * @param id
     * @param favoriteId
     * @param flag
     */
    public void loadNetShareSuccess(final int id, String favoriteId, int flag) {
        // The URL is built from id, favoriteId and flag. The body carries the device mid, the
        // client id, the app version name and an empty sign.
        String url = URLManager.getInstance().getURLCircleCollectZan(id, favoriteId, flag, "");

        final HashMap<String, String> map = new HashMap<>();
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", "");
        map.put("clientID", DeviceManager.getInstance().getCilentID());
        map.put("version", JUtils.getAppVersionName());

        VolleyUtils.getInstance().postContentBody(url, map, new StringCallBack() {
            @Override
            public void getStringData(String rspJson) {
                StatusMain statusMain = (StatusMain) appContext.fromJson(rspJson, StatusMain.class);
                if (statusMain != null && statusMain.getCode() == 0) {
                    // On code 0, posts a MessageEvent with code 100 to the default EventBus.
                    // Network errors and non-zero codes are ignored.
                    EventBus.getDefault().post(new MessageEvent<>(100, null, ""));
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {

            }
        });
    }
}
