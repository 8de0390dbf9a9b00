/*
 * Builds a shareable product message from intent extras, shows it, copies it to the clipboard and
 * offers buttons to copy again, open QQ or WeChat, close, or open a share popup. That popup's only
 * visible option adds a desktop shortcut to MotherSaveMoneyActivity: through a launcher broadcast
 * below Android O, or a ShortcutManager pin request on O and later. After a shortcut request a
 * second popup may offer a tutorial page, and its checkbox, saved in SharedPreUtil, decides
 * whether that popup is offered again. Both popups are toggled through their fields, where null
 * means closed.
 */
package com.ld.life.ui.motherSaveMoney;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.motherSaveMoney.list.MotherSaveMoneyListData;
import com.ld.life.common.BaseActivity;
import com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome.MotherSaveMoneyActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class TaokoulingCreateActivity extends BaseActivity {

    /**
     * Each popup field is null when its popup is closed; getPopShare and getPopShortCut use this
     * to decide whether to open or close.
     */
    private PopupWindow popWin, popWinShortCut;


    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.tklImage)
    ImageView tklImage;
    @BindView(R.id.tklText)
    TextView tklText;
    @BindView(R.id.imageLinear)
    LinearLayout imageLinear;
    @BindView(R.id.shareWxText)
    TextView shareWxText;
    @BindView(R.id.shareQqText)
    TextView shareQqText;
    @BindView(R.id.statusText)
    TextView statusText;


    /**
     * Token text from the "key0" extra, placed in the middle of the built message.
     */
    private String tklStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mother_save_money_taokouling);

        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);

        // LAYOUT_FULLSCREEN lets content draw under the status bar, which is why initData sets
        // statusText to the status bar height as a spacer.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);

        initData();
    }

    public void initData() {

        statusText.getLayoutParams().height = JUtils.getStatusBarHeight();
        barTitle.setText("分享宝贝");

        tklStr = getIntent().getStringExtra("key0");

        // Both extras are needed: "key1" must hold JSON for MotherSaveMoneyListData, because if it
        // is absent Gson returns null and the getUser_type() call below throws.
        MotherSaveMoneyListData dataBean = appContext.gson.fromJson(getIntent().getStringExtra("key1"), MotherSaveMoneyListData.class);

        String str = "";
        // user_type 0 selects the Taobao label and any other value the Tmall label; the same test
        // chooses the app name later in the message.
        if (dataBean.getUser_type() == 0) {
            str += "【淘宝】";
        } else {
            str += "【天猫】";
        }
        str += dataBean.getTitle() + "\n";

        str += "【在售价】";
        // The dot test picks the parser: "19.9" goes through getFloatFromString and "20" through
        // getIntFromString, and the result is then combined with getCoupon_amount().
        if (dataBean.getZk_final_price().contains(".")) {
            str += StringUtils.getFloatFromString(dataBean.getZk_final_price()) + dataBean.getCoupon_amount();
        } else {
            str += StringUtils.getIntFromString(dataBean.getZk_final_price()) + dataBean.getCoupon_amount();
        }
        str += "\n";

        str += "【券后价】";
        // This line uses the raw zk_final_price string without parsing.
        str += dataBean.getZk_final_price() + "\n";

        // The dashed line separates the title and price block from the copy instruction that holds
        // the token.
        str += "-----------------\n";

        str += "复制这条信息，" + tklStr + "，打开【";
        if (dataBean.getUser_type() == 0) {
            str += "手机淘宝";
        } else {
            str += "天猫";
        }
        str += "】即可享受券后价";

        tklText.setText(str);
        // The full text is copied here, when the page loads, and again by the copy button below.
        JUtils.copyToClipboard(str);
    }

    @OnClick({R.id.barBack, R.id.shareImage, R.id.closeImage, R.id.shareQqText, R.id.shareWxText, R.id.copyTklText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                // finish() only schedules the activity to close, so the analytics call after it
                // still runs.
                finish();
                MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-淘口令详情-回退前一个页面");
                break;
            case R.id.closeImage:
                // Posts the event to the default EventBus before close() runs, so any subscriber
                // gets it first.
                EventBus.getDefault().post(new MessageEvent<>(228));
                close();
                MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-淘口令详情-关闭宝妈省钱");
                break;
            case R.id.copyTklText:
                // Copies the text currently shown, which is the message built in initData.
                JUtils.copyToClipboard(tklText.getText().toString());
                JUtils.Toast("淘口令复制成功");
                MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-淘口令详情-淘口令复制成功");
                break;
            case R.id.shareImage:
                getPopShare();
                MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-淘口令详情-分享");
                break;
            case R.id.shareQqText:
                openOtherApp("com.tencent.mobileqq");
                MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-淘口令详情-打开QQ");
                break;
            case R.id.shareWxText:
                openOtherApp("com.tencent.mm");
                MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-淘口令详情-打开微信");
                break;
        }
    }

    /**
     * Looks up the launch intent of the given package and starts a fresh MAIN/LAUNCHER intent
     * aimed at its component; NEW_TASK makes the other app open in its own task.
     */
    public void openOtherApp(String str) {
        PackageManager packageManager = getPackageManager();
        Intent resolveIntent = packageManager.getLaunchIntentForPackage(str);
        // 应用未安装
        if (resolveIntent == null) {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity; the method then returns without any message.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//设置启动模式
        intent.setComponent(resolveIntent.getComponent());// 设置要启动的应用
        startActivity(intent);// 拉起应用
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("淘口令生成页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("淘口令生成页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Acts as a toggle: a second call while the popup exists dismisses it, and otherwise it builds
     * a full-screen, focusable popup drawn from the top-left of barTitle's window.
     */
    public void getPopShare() {
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
        } else {

            View view = LayoutInflater.from(this).inflate(R.layout.pop_mother_save_money_share, null);
            popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            popWin.setAnimationStyle(R.style.AnimationPop2);
            popWin.showAtLocation(barTitle, Gravity.NO_GRAVITY, 0, 0);

            // A touch reaching the popup's root view closes it; returning false leaves the event
            // unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (popWin != null && popWin.isShowing()) {
                        popWin.dismiss();
                        popWin = null;
                    }
                    return false;
                }
            });

            // Nulls popWin when the popup closes any other way, such as the back key, so the next
            // getPopShare call opens a new popup instead of treating a closed one as open.
            popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                    }
                }
            });

            TextView shareText = view.findViewById(R.id.shareText);
            TextView addToTableText = view.findViewById(R.id.addToTableText);
            TextView aboutText = view.findViewById(R.id.aboutText);

            // With sharing and about hidden, the add-to-desktop entry is the only option shown.
            shareText.setVisibility(View.GONE);
            aboutText.setVisibility(View.GONE);

            addToTableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // popWin is non-null at this point, so this call closes the popup before the
                    // shortcut is requested.
                    getPopShare();

                    //添加桌面快捷方式
                    createShortcut();

                    MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-淘口令详情-创建桌面快捷方式");
                }
            });
        }
    }


    /**
     * Chooses the shortcut route by API level. On O and later, if pinning is unsupported, it
     * returns with no popup and no toast. Otherwise the tutorial popup may appear, and the "added"
     * toast shows whether or not the launcher accepted the request.
     */
    public void createShortcut() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            createShortcut(this, "宝妈省钱");
        } else {
            addShortCut(this, "宝妈省钱");
            if (!((ShortcutManager) getSystemService(Context.SHORTCUT_SERVICE)).isRequestPinShortcutSupported()) {
                return;
            }
        }

        //判断是否弹窗
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getShortCutRecord())) {
            getPopShortCut();
        }

        JUtils.Toast("已添加");
    }

    /**
     * Sends the legacy install-shortcut broadcast, which a launcher that listens for it handles;
     * the extras give the label, an intent that opens MotherSaveMoneyActivity, and a bitmap icon.
     */
    public void createShortcut(Context mContext, String appName) {

        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        //快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);

        //不允许重复创建
        shortcut.putExtra("duplicate", false);

        //指定快捷方式的启动界面
        Intent shortIntent = new Intent();
        shortIntent.setClass(mContext, MotherSaveMoneyActivity.class);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortIntent);

        //快捷方式图标
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);

        //发送广播
        mContext.sendBroadcast(shortcut);
    }

    /**
     * Requests a pinned shortcut through ShortcutManager, which exists only on API 26 and later;
     * when pinning is unsupported it does nothing.
     */
    public static void addShortCut(Context mContext, String appName) {
        ShortcutManager mShortcutManager = (ShortcutManager) mContext.getSystemService(Context.SHORTCUT_SERVICE);

        //判断是否支持
        if (mShortcutManager.isRequestPinShortcutSupported()) {

            Intent shortcutIntent = new Intent();
            shortcutIntent.setClass(mContext, MotherSaveMoneyActivity.class);
            // ShortcutInfo.Builder.setIntent rejects an intent with no action, so ACTION_VIEW must
            // be set before the build below.
            shortcutIntent.setAction(Intent.ACTION_VIEW);

            // The fixed id "hygj" means repeated requests refer to the same shortcut.
            ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(mContext, "hygj")
                    .setIcon(Icon.createWithResource(mContext, R.mipmap.icon))
                    .setShortLabel(appName)
                    .setIntent(shortcutIntent)
                    .build();

            //快捷方式添加成功后的回调
            PendingIntent shortcutCallbackIntent =
                    PendingIntent.getBroadcast(mContext, 0, new Intent(mContext, MotherSaveMoneyActivity.class), PendingIntent . FLAG_UPDATE_CURRENT);

            // The IntentSender from the PendingIntent is passed as the callback for a successful
            // pin.
            mShortcutManager.requestPinShortcut(pinShortcutInfo,
                    shortcutCallbackIntent.getIntentSender());
        }
    }

    /**
     * Same toggle pattern as getPopShare: a call while the popup exists closes it, and otherwise
     * it builds and shows a full-screen popup.
     */
    public void getPopShortCut() {
        if (popWinShortCut != null) {
            popWinShortCut.dismiss();
            popWinShortCut = null;
        } else {

            View view = LayoutInflater.from(this).inflate(R.layout.pop_mother_save_money_short_cut, null);
            popWinShortCut = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            popWinShortCut.setAnimationStyle(R.style.AnimationPop2);
            popWinShortCut.showAtLocation(barTitle, Gravity.NO_GRAVITY, 0, 0);

            popWinShortCut.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popWinShortCut != null) {
                        popWinShortCut.dismiss();
                        popWinShortCut = null;
                    }
                }
            });

            CheckBox checkBox = view.findViewById(R.id.checkBox);
            TextView cancelText = view.findViewById(R.id.cancelText);
            TextView okText = view.findViewById(R.id.okText);

            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only closes the popup, because popWinShortCut is non-null here.
                    getPopShortCut();
                }
            });
            okText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK closes the popup first, then opens ShortCutUseDetailActivity with the
                    // tutorial.
                    getPopShortCut();

                    //打开添加到桌面教程
                    appContext.startActivity(ShortCutUseDetailActivity.class, TaokoulingCreateActivity.this);
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The choice is saved as soon as the box changes, even if Cancel is pressed
                    // next; unchecking clears the record, so later shortcut requests offer this
                    // popup again.
                    if (isChecked) {
                        //永久不弹出
                        SharedPreUtil.getInstance().setShortCutRecord("1");
                    } else {
                        //每次都弹出
                        SharedPreUtil.getInstance().setShortCutRecord("");
                    }
                }
            });

        }
    }
}
