/*
 * Shows a ShareJoyView that fills the content area under a custom title bar, and when the right
 * bar button is pressed, opens the share popup with the image that view creates. Pressing the
 * button first checks the storage and media permissions that fit the running Android version. If
 * all are held it calls initShare at once; otherwise it requests the missing ones with request
 * code 0, and onRequestPermissionsResult calls initShare only when no relevant permission was
 * denied. onResume and onPause report page start and end to Umeng analytics under a single page
 * name.
 */
package com.ld.life.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ShareImage.ShareJoyView;
import com.ld.life.common.share.Share;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 怀孕喜悦分享图片
 */
public class PregingShareImageActivity extends BaseActivity {
    @BindView(R.id.barLinear)
    LinearLayout barLinear;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.contentLinear)
    LinearLayout contentLinear;
    /**
     * Created in onCreate and read by initShare, so it exists before the share button can be
     * pressed.
     */
    private ShareJoyView shareJoyView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preging_share_image_activity);
        // Makes the status bar transparent; the margin set two lines below then keeps the title
        // bar from sitting under it.
        appContext.setStatusBarColor(this, Color.TRANSPARENT,true);
        // Binding must follow setContentView so the required views exist, and must come before the
        // next line, which reads barLinear.
        ButterKnife.bind(this);
        appContext.setViewMarginToStatusBarLinear(barLinear);//设置view到statusbar的间距
        shareJoyView=new ShareJoyView(this);
        // The view is added first and then given MATCH_PARENT LinearLayout params so it fills
        // contentLinear.
        contentLinear.addView(shareJoyView);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        shareJoyView.setLayoutParams(layoutParams);
        initData();
    }

    public void initData() {
        barTitle.setText("分享喜悦");
    }

    @OnClick(R.id.barRight)
    public void barRight() {//判断权限
        // On API 33 (TIRAMISU) and above, READ_EXTERNAL_STORAGE is replaced by the per-media
        // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; WRITE_EXTERNAL_STORAGE is checked on both
        // branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            List<String> mPermissionList = new ArrayList<>();
            // 查看存储权限
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Only the missing permissions are requested; for example, on API 33 with images
            // already granted, the list is [READ_MEDIA_VIDEO, WRITE_EXTERNAL_STORAGE].
            if (mPermissionList.size() == 0) {
                initShare();
            } else {
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                // 请求权限方法
                requestPermissions(permissions, 0);
            }
        } else {
            List<String> mPermissionList = new ArrayList<>();
            // 查看存储权限
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Same flow for older versions: share at once if both storage permissions are held,
            // otherwise request the missing ones with code 0.
            if (mPermissionList.size() == 0) {
                initShare();
            } else {
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                // 请求权限方法
                requestPermissions(permissions, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, the one barRight uses, is handled; other codes do nothing beyond
        // the super call.
        switch (requestCode) {
            case 0:
                boolean hasPermissionDismiss = false;//有权限没有通过
                for (int i = 0; i < grantResults.length; i++) {
                    // One denial blocks sharing, except write
                    // storage from Android 13 on, where it is never granted. An empty
                    // result array leaves the flag false, so initShare() runs.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]))) {
                        hasPermissionDismiss = true;
                    }
                }
                // Continuing the barRight example, the results [DENIED, DENIED] skip the write
                // denial, but the video denial sets the flag, so the toast shows and nothing is
                // shared.
                if (hasPermissionDismiss) {
                    JUtils.Toast("权限拒绝，无法写入图片,请到设置页面打开读写权限");
                } else {
                    initShare();
                }
                break;
        }
    }

    public void initShare() {
        // The same Share singleton is configured and then shown, so setAllData and setHiddenJubao
        // must run before getPopupWindow, which receives barBack.
        Share.getInstance().setAllData(PregingShareImageActivity.this, appContext,shareJoyView.createImage());
        Share.getInstance().setHiddenJubao();
        Share.getInstance().getPopupWindow(barBack);
    }
    
    @OnClick(R.id.barBack)
    public void back() {
        // Closes the activity without sharing.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches the one in onPause so Umeng can pair page start with page end.
        MobclickAgent.onPageStart("怀孕成功分享图片页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("怀孕成功分享图片页面");
        MobclickAgent.onPause(this);
    }
}
