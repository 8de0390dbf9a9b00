/*
 * Collects device and app facts for the running Android process through one shared instance:
 * device name, OS release, app version name, ANDROID_ID, Wi-Fi MAC address, and total and
 * available memory. Most string getters keep their first non-empty result in a temp field and
 * return it on later calls, so a value is read from the system once and then reused while it stays
 * non-empty. Callers must pass a Context through setContext before any getter that reads packages,
 * settings, system services or memory. The available-memory reading feeds
 * getCompressLevelByAvailableMemory, which turns gigabytes into a level from 0 to 5.
 */
package com.ld.life.app;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class DeviceManager {
    /**
     * Lazily created single instance shared by all callers; getInstance checks it once without a
     * lock and again inside the class lock so that two threads racing on first use create only one
     * object.
     */
    private static DeviceManager deviceManager;
    /**
     * Set only through setContext and never checked for null here; every method that reads
     * packages, settings, system services or memory dereferences it.
     */
    private Context context;
    /**
     * Cache fields: each getter treats an empty value as not yet read, so a null or empty system
     * result is fetched again on the next call.
     */
    private String tempDeviceName;
    private String tempDeviceVersion;
    private String tempAppVersionName;
    private String tempMid;
    private String tempLocalMac;


    public static DeviceManager getInstance() {
        if (deviceManager == null) {
            synchronized (DeviceManager.class) {
                if (deviceManager == null) {
                    deviceManager = new DeviceManager();
                }
            }
        }
        return deviceManager;
    }

    /**
     * 设置上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 获得ClientID
     *
     * @return
     */
    public String getCilentID() {
        // Fixed value, independent of the device and of the Context.
        return "201811";
    }

    //	手机名字
    public String getDeviceName() {
        if(!StringUtils.isEmpty(tempDeviceName)) {
            Log.i("hygjys-getDeviceName-", "from Temp");
            return tempDeviceName;
        }

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        Log.i("hygjys-getDeviceName-", "Build.MANUFACTURER");
        // When the model already begins with the manufacturer, only the model is capitalized and
        // returned; this branch does not store into tempDeviceName, so it runs again on each call.
        if (model != null && model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        if (manufacturer != null && model != null) {
            // For manufacturer "acme" and model "x1" the result is "Acme x1": only the
            // manufacturer passes through capitalize, and the model is appended unchanged.
            tempDeviceName = capitalize(manufacturer) + " " + model;

            return tempDeviceName;
        }

        // An empty result is not cached, so the build fields are read again on the next call.
        return "";
    }

    /**
     * Upper-cases the first letter at the start and after any whitespace, leaving other characters
     * as they are; non-letters such as digits keep the flag set, so "1st gen" becomes "1St Gen".
     * Null or empty input comes back unchanged.
     */
    private String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder stringBuilder = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                stringBuilder.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }

    /**
     * 手机版本号
     *
     * @return
     */
    public String getDeviceVersion() {
        if(!StringUtils.isEmpty(tempDeviceVersion)) {
            Log.i("hygjys-getDeviceVersion-", "from Temp");
            return tempDeviceVersion;
        }
        // Reads the OS release string from Build.VERSION and keeps it for later calls.
        tempDeviceVersion = android.os.Build.VERSION.RELEASE;
        Log.i("hygjys-getDeviceVersion-", "Build.VERSION.RELEASE");
        return tempDeviceVersion;
    }

    // 当前apk版本号
    public String getAppVersionName() {
        if(!StringUtils.isEmpty(tempAppVersionName)) {
            Log.i("hygjys-getDeviceVersion-", "from Temp");
            return tempAppVersionName;
        }
        try {
            PackageManager mPackageManager = this.context.getPackageManager();
            int sdk = android.os.Build.VERSION.SDK_INT;
            // API 33 and above take the PackageInfoFlags overload, while older levels use the
            // int-flag overload; both ask for no extra flags and read only versionName.
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                PackageInfo info = mPackageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0));
                Log.i("hygjys-getAppVersionName-", "mPackageManager.getPackageInfo");
                String versionName = info.versionName;
                tempAppVersionName = versionName;
                return tempAppVersionName;
            } else {
                PackageInfo packageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
                Log.i("hygjys-getAppVersionName-", "mPackageManager.getPackageInfo");
                String versionName = packageInfo.versionName;
                tempAppVersionName = versionName;
                return tempAppVersionName;
            }

        } catch (PackageManager.NameNotFoundException e) {
        }
        // A missing package ends here with null and nothing is cached, so the next call queries
        // the package manager again; a null versionName likewise leaves the cache empty.
        return null;
    }

    /**
     * MID
     *
     * @return
     */
    @SuppressLint("HardwareIds")
    public String getMID() {
        if(!StringUtils.isEmpty(tempMid)) {
            Log.i("hygjys-getMID-", "from Temp");
            return tempMid;
        }
        // ANDROID_ID from the secure settings provider via the Context's ContentResolver, cached
        // once non-empty.
        tempMid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("hygjys-getMID-", "Settings.Secure.ANDROID_ID");
        return tempMid;
    }

    @SuppressLint("MissingPermission")
    public String getLocalMac() {
        if(!StringUtils.isEmpty(tempLocalMac)) {
            Log.i("hygjys-getLocalMac-", "from Temp");
            return tempLocalMac;
        }
        WifiManager wifiMan = (WifiManager) this.context.getSystemService(
                Context.WIFI_SERVICE);
        Log.i("hygjys-getLocalMac-", "Context.WIFI_SERVICE)");

        WifiInfo wifiInfo = wifiMan.getConnectionInfo();

        // MAC taken from the current Wi-Fi connection info; kept for later calls only when
        // non-empty.
        tempLocalMac = wifiInfo.getMacAddress();

        return tempLocalMac;
    }

    public float getSystemTotalMemorySize() {
        long mAvail;

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
            //获取系统总内存
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            mAvail = info.totalMem;

            // totalMem is in bytes; starting with 1024.0f makes the whole division float and
            // yields gigabytes, so 4294967296 bytes becomes 4.0.
            return mAvail / 1024.0f / 1024 / 1024;
        } catch (Exception e) {
            // On any exception an analytics event carrying the device name and OS release is sent,
            // and 0 is returned.
            MobclickAgent.onEvent(context, "ceshi", "异常-获取内存" + "-" + getDeviceName() + "-" + getDeviceVersion());
        }

        return 0;
    }

    public float getSystemAvailableMemorySize() {
        long mAvail;

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
            //获取系统可用内存
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            mAvail = info.availMem;

            return mAvail / 1024.0f / 1024 / 1024;

        } catch (Exception e) {
            MobclickAgent.onEvent(context, "ceshi", "异常-获取内存-可用" + "-" + getDeviceName() + "-" + getDeviceVersion());
        }

        // -1 marks failure; getCompressLevelByAvailableMemory relies on a negative value to fall
        // back to level 2.
        return -1;
    }

    /**
     * 根据可用内存（GB），获取压缩等级
     * 获取失败或不低于2G时为2
     */
    public int getCompressLevelByAvailableMemory() {
        int lalever = 2;
        float size = getSystemAvailableMemorySize();

        // A failed reading of -1 returns the default level 2 without reaching the thresholds.
        if (size < 0) {
            return lalever;
        }

        // The mapping is not monotonic: below 0.5 gives 0, below 1 gives 1, below 1.3 gives 2,
        // below 1.5 gives 3, below 1.8 gives 4, below 2 gives 5, and 2 or more gives 2 again; for
        // example 1.4 GB yields 3 and 2.5 GB yields 2.
        if (size < 0.5) {
            lalever = 0;
        } else if (size < 1) {
            lalever = 1;
        } else if (size < 1.3) {
            lalever = 2;
        } else if (size < 1.5) {
            lalever = 3;
        } else if (size < 1.8) {
            lalever = 4;
        } else if (size < 2) {
            lalever = 5;
        } else {
            lalever = 2;
        }

        return lalever;
    }


}
