// Stand-in for the maker's permission library (com.zyq.easypermission), not fetched: the global
// helper that keeps the application and the alert style and takes the activities' permission and
// activity results. No EasyPermission request is ever made by the app, so no result has a pending
// request to complete.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zyq.easypermission.bean.EasyTopAlertStyle;

public class EasyPermissionHelper {

    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    private Application application;
    private EasyTopAlertStyle topAlertStyle;

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setTopAlertStyle(EasyTopAlertStyle style) {
        this.topAlertStyle = style;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        // no request of this library is pending
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no request of this library is pending
    }
}
