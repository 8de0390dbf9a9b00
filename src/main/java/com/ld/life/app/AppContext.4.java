package com.ld.life.app;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.multidex.MultiDexApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.netConfig.csjAllKey.CSJAllKeys;
import com.ld.life.bean.shopHomeTemplate.ListTemplatePic;
import com.ld.life.bean.shopHomeTemplate.TemplateData;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.heightWeightRecord.HeightWeightChartActivity;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.ui.course.courseMainNew.CourseMainAndPurseActivity;
import com.ld.life.ui.diary.DiaryCreateAndEditBabyActivity;
import com.ld.life.ui.discovery.DiscoveryActivity;
import com.ld.life.ui.me.FriendActivity;
import com.ld.life.ui.me.collect.MeCollectActivity;
import com.ld.life.ui.me.downLoad.AudioDownLoadActivity;
import com.ld.life.ui.mens.ovulationTestPaper.OvulationTestPaperActivity;
import com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome.MotherSaveMoneyActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.special.SpecialCateActivity;
import com.ld.life.ui.tool.ToolBabyBloodTypeActivity;
import com.ld.life.ui.tool.ToolBabyHeightActivity;
import com.ld.life.ui.tool.ToolEatAndDoActivity;
import com.ld.life.ui.tool.ToolQinggongbiaoActivity;
import com.ld.life.ui.tool.ToolShopListActivity;
import com.ld.life.ui.tool.ToolTaidongActivity;
import com.ld.life.ui.tool.ToolTangshaiActivity;
import com.ld.life.ui.tool.ToolTodoListActivity;
import com.ld.life.ui.tool.babyWeight.ToolBabyWeightCalActivity;
import com.ld.life.ui.tool.contraction.ToolContractionActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.ui.wiki.WikiListActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class AppContext extends MultiDexApplication {
    public Gson gson = new Gson();
    private final ConcurrentHashMap<String, Long> adSlotNextAllowAtMap;

    /**
     * The path is read as up to three "/"-separated segments: catena, id1 and id2. Missing
     * segments stay "0" and segments past the third are ignored. For example, "5/12" gives 5, 12
     * and 0. A single "7" gives catena 7 when pathUsesCatenaAndId is true, and id1 7 otherwise. A
     * leading "/" makes the first segment empty.
     */
    public void openWikiListFromDiscoveryPath(Activity activity, String path, boolean pathUsesCatenaAndId) {
        if (StringUtils.isEmpty(path)) {
            JUtils.Toast("\u6682\u65e0\u767e\u79d1\u6570\u636e");
            return;
        }
        String normalizedPath = path.trim();
        String catena = "0";
        String id1 = "0";
        String id2 = "0";
        String[] parts = normalizedPath.split("/");
        if (parts.length >= 3) {
            catena = parts[0].trim();
            id1 = parts[1].trim();
            id2 = parts[2].trim();
        } else if (parts.length == 2) {
            catena = parts[0].trim();
            id1 = parts[1].trim();
        } else {
            if (pathUsesCatenaAndId) {
                catena = parts[0].trim();
            } else {
                id1 = parts[0].trim();
            }
        }
        startActivity(WikiListActivity.class, activity,
                catena, id1, id2);
    }

    /**
     * type selects the route: 0 is a web page, 2 is an in-app screen keyed by path, 3 is a web
     * page logged as inner, and 29 is the wiki list. Any other type does nothing.
     */
    public void jumpTypeToolDiscovery(Activity activity, int type, String name, String path,
                                      int nameCode, String key) {
        if (type == 0) {
            if (StringUtils.isEmpty(path)) {
                JUtils.Toast("链接无效");
            } else {
                startActivity(HomeToolWebActivity.class, activity, name, path);
                MobclickAgent.onEvent(activity, key, "web" + name);
            }
        } else if (type == 2) {
            // Login-gated keys send a logged-out user to login instead of the screen.
            switch (path) {
                case "quickening":
                    startActivity(ToolTaidongActivity.class, activity, 1);
                    break;
                case "vaccine":
                    startActivity(ToolTodoListActivity.class, activity, 1, name);
                    break;
                case "examination":
                    startActivity(ToolTodoListActivity.class, activity, 1, name);
                    break;
                case "applyCourse":
                    if (isLogin()) {
                        startActivity(CourseMainAndPurseActivity.class, activity, 1);
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "heightWeightLine":
                    startActivity(HeightWeightChartActivity.class, activity);
                    break;
                case "temperatureLine":
                    startActivity(HeightWeightChartActivity.class, activity);
                    break;
                case "canEat":
                    startActivity(ToolEatAndDoActivity.class, activity, 1, "1");
                    break;
                case "canDo":
                    startActivity(ToolEatAndDoActivity.class, activity, 1, "2");
                    break;
                case "active":
                    startActivity(ShopEventActivity.class, activity, nameCode + "", key);
                    break;
                case "babyBlood":
                    startActivity(ToolBabyBloodTypeActivity.class, activity, 1);
                    break;
                case "more":
                    startActivity(DiscoveryActivity.class, activity);
                    break;
                case "gongsuo":
                    startActivity(ToolContractionActivity.class, activity);
                    break;
                case "pailuan":
                    if (isLogin()) {
                        startActivity(OvulationTestPaperActivity.class, activity);
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "physical":
                    startActivity(ToolTodoListActivity.class, activity, 1, name);
                    break;
                case "pregnancyList":
                    startActivity(ToolShopListActivity.class, activity, 1);
                    break;
                case "qingPalaceSeeBabySex":
                    startActivity(ToolQinggongbiaoActivity.class, activity, 1);
                    break;
                case "screeningSeeBabySex":
                    startActivity(ToolTangshaiActivity.class, activity, 1);
                    break;
                case "babyHeight":
                    startActivity(ToolBabyHeightActivity.class, activity, 1);
                    break;
                case "taierWeight":
                    startActivity(ToolBabyWeightCalActivity.class, activity);
                    break;
                case "motherSaveMoney":
                    startActivity(MotherSaveMoneyActivity.class, activity, 1);
                    break;
                case "mydownload":
                    startActivity(AudioDownLoadActivity.class, activity, 1);
                    break;
                case "specialCourseDetail":
                    startActivity(CourseDetailActivity.class, activity, 1, nameCode + "");
                    break;
                case "special":
                    startActivity(SpecialCateActivity.class, activity, 1);
                    break;
                case "mycollect":
                    if (isLogin()) {
                        startActivity(MeCollectActivity.class, activity, 1);
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "friend":
                    if (isLogin()) {
                        startActivity(FriendActivity.class, activity, 1, "friend");
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "babyDiary":
                    if (isLogin()) {
                        startActivity(DiaryCreateAndEditBabyActivity.class, activity, 1);
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "pregnancyDiary":
                    if (isLogin()) {
                        startActivity(DiaryCreateAndEditBabyActivity.class, activity, 1);
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "shopTab":
                    // The shop tab is switched by posting EventBus message 31 rather than by
                    // starting an activity.
                    EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                    break;
                case "motherCourse":
                    if (isLogin()) {
                        startActivity(CourseMainAndPurseActivity.class, activity, 1);
                    } else {
                        goToLogin(activity);
                    }
                    break;

            }
            // Logged for every type 2 call, including a path that matched no case.
            MobclickAgent.onEvent(getApplicationContext(), key, "app内部跳转" + name);
        } else if (type == 3) {
            if (StringUtils.isEmpty(path)) {
                JUtils.Toast("链接无效");
            } else {
                startActivity(HomeToolWebActivity.class, activity, name, path);
                MobclickAgent.onEvent(activity, key, "webInner" + name);
            }
        } else if (type == 29) {
            openWikiListFromDiscoveryPath(activity, path);
        }
    }

    /**
     * Views are cleared only after the envelope has code 0 and the decrypted list parses to
     * non-null. A failed response leaves the current views in place.
     */
    public  void showTemplate(String key, Context context, LinearLayout middlePopHomeUGad, String data) {
        EncryptionMain encr = fromJson(data, EncryptionMain.class);
        if (encr != null) {
            if (encr.getCode() == 0) {
                String d = DESUtil.decryptText(encr.getData());
                ArrayList<TemplateData> templateDataList = gson.fromJson(d, new TypeToken<ArrayList<TemplateData>>() {
                }.getType());
                if (templateDataList != null) {
                    middlePopHomeUGad.removeAllViews();

                    for (TemplateData templateData : templateDataList) {
                        // Entries without a pic list are skipped. An empty list goes to the row
                        // branch and adds an empty row.
                        if (templateData.getListTemplatePic() == null) {
                            continue;
                        }
                        if (templateData.getListTemplatePic().size() == 1) {
                            final ImageView imageView = new ImageView(this);
                            // The view is added before its layout params are touched. Until it has
                            // a parent, getLayoutParams returns null, and LinearLayout supplies
                            // the LinearLayout.LayoutParams that the cast relies on.
                            middlePopHomeUGad.addView(imageView);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            int imageHeight = StringUtils.getHeightFromWidth(JUtils.getScreenWidth(), templateData.getListTemplatePic().get(0).getD_width(), templateData.getListTemplatePic().get(0).getD_heigth());

                            ((LinearLayout.LayoutParams) imageView.getLayoutParams()).height = imageHeight;

                            ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(templateData.getListTemplatePic().get(0).getPic()), imageView, JUtils.getScreenWidth(), imageHeight);
                            // The pic is stored on the view so the click handler reads it back
                            // from the tag instead of capturing the loop variable.
                            imageView.setTag(R.id.id_temp, templateData.getListTemplatePic().get(0));
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    ListTemplatePic listTemplatePic = (ListTemplatePic) v.getTag(R.id.id_temp);

                                    jumpTypeTemplate((Activity) context , "tab首页", listTemplatePic);

                                }
                            });

                        } else {

                            LinearLayout linearLayout = new LinearLayout(this);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setPadding(0, 0, 0, 0);
                            middlePopHomeUGad.addView(linearLayout);
                            float allWidth = 0;
                            for (ListTemplatePic listTemplatePic : templateData.getListTemplatePic()) {
                                allWidth = allWidth + listTemplatePic.getD_width();
                            }
                            for (ListTemplatePic listTemplatePic : templateData.getListTemplatePic()) {
                                // The row is split by each pic's share of the summed d_width. For
                                // example, widths 300 and 100 on a 1080 px screen give 810 and
                                // 270.
                                float rationWidth = listTemplatePic.getD_width() / allWidth;

                                // Truncated to int for the view width, while the height below is
                                // derived from the unrounded width.
                                int realImageWidth = (int) (rationWidth * JUtils.getScreenWidth());
                                int imageHeight = StringUtils.getHeightFromWidth(rationWidth * JUtils.getScreenWidth(), listTemplatePic.getD_width(), listTemplatePic.getD_heigth());

                                final ImageView imageView = new ImageView(context);
                                imageView.setPadding(0, 0, 0, 0);
                                linearLayout.addView(imageView);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                ((LinearLayout.LayoutParams) imageView.getLayoutParams()).width = realImageWidth;
                                ((LinearLayout.LayoutParams) imageView.getLayoutParams()).height = imageHeight;
                                ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(listTemplatePic.getPic()), imageView, realImageWidth, imageHeight);
                                imageView.setTag(R.id.id_temp, listTemplatePic);

                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ListTemplatePic listTemplatePic = (ListTemplatePic) v.getTag(R.id.id_temp);
                                        jumpTypeTemplate((Activity) context , "tab首页", listTemplatePic);

                                    }
                                });

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A network that is still connecting counts as connected. No active network means false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Returns false on any exception, so a device without the reflected member reports
     * notifications as off.
     */
    public static boolean isNotificationEnabled(Context context) {
        boolean isOpened;
        try {
            // From Android O the overall importance is checked first. IMPORTANCE_NONE means the
            // app's notifications are blocked, so the AppOps check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass;

            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // AppOpsManager.checkOpNoThrow is hidden API, so it is reached through reflection
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // 0 is AppOpsManager.MODE_ALLOWED.
            isOpened = ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == 0);
        } catch (Exception e) {
            Log.i("异常", "通知权限检测" + e);
            return false;
        }

        return isOpened;

    }

    public void toNotificationSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // Sets both the platform extra and the app_package/app_uid pair, so settings screens
            // reading either set of keys open this app's page.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);

            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            // fall back to the app's details settings page
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e1) {
                Log.i("异常", "通知跳转" + e);
            }
        }
    }

    /**
     * slot indexes the adtype list. An out-of-range slot, a null entry or a switched-off entry
     * means disabled. An enabled entry also needs a non-zero type or a non-blank turn, so type 0
     * with a blank turn is off. A null config is caught and gives false.
     */
    private boolean isMiddleAdSlotEnabled(Data config, int slot) {
        try {
            if (config.getMiddleAd() == null || config.getMiddleAd().getAdtype() == null ||
                    slot < 0 || slot >= config.getMiddleAd().getAdtype().size()) {
                return false;
            }
            Adtype a = config.getMiddleAd().getAdtype().get(slot);
            if (a == null || !a.isAdSwitchOn()) {
                return false;
            }
            boolean hasTurn = a.getTurn() != null && !a.getTurn().trim().isEmpty();
            return a.getType() != 0 || hasTurn;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * position indexes the CSJAllKeys list and yields the trimmed slotAd. A blank code, an
     * out-of-range position, a null item or any throwable falls through to the analytics event and
     * the fixed return value.
     */
    private String getGroMoreExpressCodeId(Data config, int position) {
        try {
            if (config.getCSJAllKeys() != null && position >= 0 && position < config.getCSJAllKeys().size()) {
                CSJAllKeys item = config.getCSJAllKeys().get(position);
                String code = item.getSlotAd();
                if (code != null && !code.trim().isEmpty()) {
                    return code.trim();
                }
            }
        } catch (Throwable ignored) {
        }
        MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "GroMoreCodeIdFallback-position=" + position);
        return "YOUR_GROMORE_CODE_ID";
    }

    /**
     * Content width is the screen minus 20dp, and its height is derived from the 690 by 360 pair,
     * then 28dp is added. For example, on a 1080 px screen where 20dp is 60 px, the content width
     * is 1020 and 84 px is added to the derived height.
     */
    public static int getHomeMiddleTopReserveHeightPx() {
        int contentImageWidth = JUtils.getScreenWidth() - JUtils.dip2px(20);
        int imageHeight = StringUtils.getHeightFromWidth(contentImageWidth, 690, 360);
        return imageHeight + JUtils.dip2px(28);
    }

    /**
     * Undoes everything the placeholder set (minimum height, background, padding) before hiding
     * it, so a later reuse starts from zero.
     */
    private void resetHomeMiddleTopPlaceholder(ViewGroup container) {
        try {
            container.setMinimumHeight(0);
            container.setBackgroundResource(0);
            container.setPadding(0, 0, 0, 0);
            container.setVisibility(View.GONE);
        } catch (Throwable ignored) {
        }
    }

    private void setHomeMiddleTopAdLoadingBackground(ViewGroup container) {
        try {
            container.setBackgroundResource(R.drawable.bg_radius10_white);
        } catch (Throwable ignored) {
        }
    }

    /**
     * INVISIBLE keeps the reserved minimum height in the layout, so content below does not jump
     * when the ad fills in. GONE in the reset method gives the space back.
     */
    private void showHomeMiddleTopPlaceholder(ViewGroup container) {
        try {
            container.setMinimumHeight(getHomeMiddleTopReserveHeightPx());
            setHomeMiddleTopAdLoadingBackground(container);
            container.setVisibility(View.INVISIBLE);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Checks and claims the slot in one call. A key whose next-allowed time is still ahead returns
     * true and leaves the time unchanged. Otherwise the key's window is reset and false is
     * returned, so a caller that sees false now owns the load. For example, a call at t=1000
     * returns false and stores 6000, a call at 3000 returns true, and a call at 7000 returns false
     * and stores 12000. Any exception reports "not in cooldown".
     */
    private boolean adSlotInCooldown(String key) {
        try {
            long now = System.currentTimeMillis();
            Long next = adSlotNextAllowAtMap.get(key);
            if (next != null && next > now) {
                return true;
            }
            // the slot may load again 5 seconds from now
            adSlotNextAllowAtMap.put(key, now + 5000L);
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Acts only on a container with no children; a null group is a no-op. When tag id_temp3 holds
     * any non-null value, the parent view is hidden as well.
     */
    private void hideEmptyAdContainer(ViewGroup adGroup) {
        try {
            if (adGroup != null && adGroup.getChildCount() <= 0) {
                Object flag = adGroup.getTag(R.id.id_temp3);
                if (flag != null && adGroup.getParent() instanceof View) {
                    ((View) adGroup.getParent()).setVisibility(View.GONE);
                }
                adGroup.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The key has the form MID:slot:activityClass:containerIdentity, for example
     * "MID:2:com.ld.life.SomeActivity:123456". Two containers in the same activity therefore cool
     * down separately. A null activity becomes "unknown" and a null container becomes 0.
     */
    private String middleTopCooldownKey(Activity activity, ViewGroup container, int slot) {
        return "MID:" + slot + ":" + (activity == null ? "unknown" : activity.getClass().getName()) +
                ":" + (container == null ? 0 : System.identityHashCode(container));
    }

    /**
     * Tag id_temp4 holds the count. A missing or non-Integer tag, or a null container, yields 0.
     */
    private int getMiddleAdRetryCount(ViewGroup container) {
        try {
            Object value = container.getTag(R.id.id_temp4);
            if (value instanceof Integer) {
                return (Integer) value;
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }
}
