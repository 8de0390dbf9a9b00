/*
 * Installs a last-chance catch for crashes on the main thread and logs device and error details.
 * createInstance keeps one instance bound to the first non-null context, which must be the
 * AppContext application. startIntercept runs Looper.loop() inside an endless loop on the main
 * looper. A Throwable that escapes a message is then logged, shown as a toast and reported to
 * UMCrash, and the loop is entered again instead of ending the process. collectDeviceInfo fills
 * the shared infos map with version and Build fields and logs it as JSON, and getExceptionDetail
 * logs a full stack trace.
 */
package com.ld.life.common.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.ld.life.app.AppContext;
import com.umeng.umcrash.UMCrash;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ExceptionHandler{
    /**
     * Lazily created singleton. Later createInstance calls return it and ignore their context
     * argument.
     */
    private static ExceptionHandler exceptionHandler;
    /**
     * Filled only by collectDeviceInfo. It is never cleared, so repeated calls overwrite the same
     * keys: "versionName", "versionCode" and each Build field name.
     */
    private Map<String, String> infos = new HashMap<String, String>();
    private AppContext appContext;
    private Context context;

    /**
     * Set once by startIntercept and never reset, so the loop wrapper is installed at most once
     * per process.
     */
    private static boolean  isStartIntercept;  //是否捕获异常

    /**
     * Returns null for a null context. Otherwise it uses double-checked locking, so only the first
     * successful call constructs the instance.
     */
    public static ExceptionHandler createInstance(Context context) {
        if (context == null) return null;

        if (exceptionHandler == null) {
            synchronized (ExceptionHandler.class) {
                if (exceptionHandler == null) {
                    return exceptionHandler = new ExceptionHandler(context);
                }
            }
        }

        return exceptionHandler;
    }

    private ExceptionHandler(Context context) {
        this.context = context;
        // The context must be the AppContext application object; any other Context type throws
        // ClassCastException here.
        this.appContext= (AppContext) context;
    }

    public synchronized void startIntercept(){
        if(isStartIntercept)
            return;
        isStartIntercept = true;
        // The posted runnable runs inside the main looper's current loop. Calling Looper.loop()
        // there starts a nested loop that dispatches all later messages. An exception from any
        // handler leaves only that nested loop, reaches the catch, and while(true) starts
        // dispatching again.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 在主线程循环外层捕获异常，异常后重新进入消息循环
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        // The first argument is the log tag, so "%s" is logged literally and never
                        // substituted.
                        Log.i("yichang=%s",e.toString());
                        Toast.makeText(context, "这块出问题啦，我们会尽快修复！！！", Toast.LENGTH_SHORT).show();
                        UMCrash.generateCustomLog(e,"UmengException");
                    }
                }
            }
        });
    }

    public void collectDeviceInfo() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("234234", "an error occured when collect package info", e);
        }
        // Reads Build's declared fields through reflection with a null receiver. A field whose
        // read or toString fails is skipped by the per-field catch, so the remaining fields are
        // still collected.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
                Log.i("234234", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.i("234234", "an error occured when collect crash info", e);
            }
        }
        // Needs appContext.gson to be initialised, otherwise this line throws.
        Log.e("234234", " 当前设置信息 "+appContext.gson.toJson(infos));
    }

    /**
     * Returns nothing; the trace only goes to the log. After the main trace, each cause in the
     * getCause chain is printed in turn until a null cause ends the loop.
     */
    public void getExceptionDetail(Throwable error) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        error.printStackTrace(printWriter);
        Throwable cause = error.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String strResult = writer.toString();
        Log.i("234234", " 错误日志 "+strResult);
    }
}
