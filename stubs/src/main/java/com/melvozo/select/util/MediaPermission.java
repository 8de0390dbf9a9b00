// Stand-in for the maker's picture picker (com.melvozo.select), not fetched: the read permission
// for the phone's pictures and videos (file type 0 all, 1 pictures, 2 videos), by Android version.
package com.melvozo.select.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MediaPermission {

    private static String[] permissions(int fileType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (fileType == 1) {
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            }
            if (fileType == 2) {
                return new String[]{Manifest.permission.READ_MEDIA_VIDEO};
            }
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static boolean hasReadAccess(Context context, int fileType) {
        for (String p : permissions(fileType)) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when access is already there; else asks for it (the answer comes with requestCode). */
    public static boolean ensureRead(Activity activity, int fileType, int requestCode) {
        if (hasReadAccess(activity, fileType)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions(fileType), requestCode);
        return false;
    }
}
