/*
 * Screen whose ceshiLinear row, when tapped, checks external storage read and write permissions
 * and calls init once both are held. Any missing permissions are requested together under request
 * code 0, and onRequestPermissionsResult calls init only if none was denied; otherwise it shows a
 * toast. A tap on barBack finishes the activity. Views are bound by ButterKnife in onCreate, after
 * the content view is set.
 */
package com.ld.life.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CeshiActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.hintText)
    TextView hintText;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ceshiLinear)
    LinearLayout ceshiLinear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
        // Binding must follow setContentView, because the generated binding looks each view up by
        // id in the window and fails if one is required but absent.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.barBack, R.id.ceshiLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.ceshiLinear:
                aa();
                break;
        }
    }





    /**
     * Collects only the permissions not yet granted. With both granted the list is empty and init
     * runs at once. Otherwise a single request asks for the rest (for example only WRITE if READ
     * is already held), and the answer comes back through onRequestPermissionsResult with code 0.
     */
    public void aa() {
        //一次性申请多个权限
        List<String> strings = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            strings.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            strings.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (strings.size() == 0) {
            init();
        } else {
            requestPermissions(strings.toArray(new String[strings.size()]), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request made in aa; other codes are ignored.
        switch (requestCode) {
            case 0:
                boolean isRefusePermission = grantResults.length == 0;
                // One denial is enough to skip init. An empty result array means the request was
                // interrupted, so init is skipped as well.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        isRefusePermission = true;
                    }
                }
                if (isRefusePermission) {
                    Toast.makeText(this, "权限拒绝，无法读取图片,请到系统设置打开读写权限", Toast.LENGTH_SHORT).show();
                } else {
                    init();
                }
                break;
            default:
                break;
        }
    }

    public void init() {
        // Reached either directly from aa or from the permission callback, and it only writes a
        // log entry.
        Log.i("234234", "init");
    }


}
