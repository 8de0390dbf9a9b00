/*
 * Lazily created singleton that binds to AudioService through the application context and forwards
 * calls to its binder. A start request made before the connection exists is kept as the single
 * pending request, with a newer one replacing an older one, and flushPendingPlay replays it once
 * onServiceConnected arrives; closeAudio drops it. initAudioService must receive a Context before
 * any request can trigger binding, and without one a start is discarded. On disconnect the
 * connection is unbound and reset, so the next start binds again.
 */
package com.ld.life.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class AudioServiceImpl {
    private static final String TAG = "AudioServiceImpl";

    public static AudioServiceImpl audioService;
    private AudioServiceBinder myBinder;
    private MyConn conn;
    private Context appContext;
    /**
     * True from a bind request until the bind fails or the service disconnects; it stops
     * initAudioService from binding twice.
     */
    private boolean bindRequested = false;

    /**
     * At most one request waits here; pendingUseDuration decides which startAudio overload the
     * replay uses.
     */
    private String pendingUrl;
    private String pendingDuration;
    private boolean pendingUseDuration = false;

    public static AudioServiceImpl getInstance() {
        if (audioService == null) {
            synchronized (AudioServiceImpl.class) {
                if (audioService == null)
                    audioService = new AudioServiceImpl();
            }
        }
        return audioService;
    }

    /**
     * Keeps the application context when one is available rather than the given context; a
     * repeated call only updates appContext.
     */
    public void initAudioService(Context context) {
        if (context == null) {
            return;
        }
        Context appCtx = context.getApplicationContext();
        if (appCtx != null) {
            context = appCtx;
        }
        appContext = context;
        if (bindRequested) {
            return;
        }
        bindRequested = true;
        if (conn == null) {
            conn = new MyConn();
        }
        Intent intent = new Intent(context, AudioService.class);
        try {
            // BIND_AUTO_CREATE creates the service if needed; the binder arrives later in
            // onServiceConnected, on the main thread.
            context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // bind 失败时重置状态，不影响主流程
            Log.w(TAG, "bind AudioService failed", e);
            bindRequested = false;
            conn = null;
        }
    }

    private class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // If the cast throws, myBinder is not assigned, the failure is logged and no
                // pending request is replayed.
                myBinder = (AudioServiceBinder) service;
                // 连接成功后，把挂起的播放请求重放一次
                flushPendingPlay();
            } catch (Exception e) {
                Log.w(TAG, "onServiceConnected failed", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            myBinder = null;
            // 解绑旧连接，避免重新 bind 时连接累积
            if (appContext != null) {
                try {
                    appContext.unbindService(this);
                } catch (Exception e) {
                    Log.w(TAG, "unbind AudioService failed", e);
                }
            }
            bindRequested = false;
            conn = null;
        }
    }

    /**
     * Example: startAudio(url, "03:20") made before the connection stores both values, and this
     * method replays them through the two-argument overload; with an empty duration it falls back
     * to startAudio(url). The pending fields are cleared before the call.
     */
    private void flushPendingPlay() {
        if (myBinder == null) {
            return;
        }
        if (TextUtils.isEmpty(pendingUrl)) {
            return;
        }
        String url = pendingUrl;
        pendingUrl = null;
        if (pendingUseDuration && !TextUtils.isEmpty(pendingDuration)) {
            String dur = pendingDuration;
            pendingDuration = null;
            pendingUseDuration = false;
            myBinder.startAudio(url, dur);
        } else {
            pendingDuration = null;
            pendingUseDuration = false;
            myBinder.startAudio(url);
        }
    }

    /**
     * Forwards directly when connected; otherwise it replaces any pending request and makes sure a
     * bind is under way.
     */
    public void startAudio(String audioUrl) {
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        if (myBinder != null) {
            myBinder.startAudio(audioUrl);
            return;
        }
        pendingUrl = audioUrl;
        pendingUseDuration = false;
        pendingDuration = null;
        ensureBoundOrHint();
    }

    public void startAudio(String audioUrl, String duration) {
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        if (myBinder != null) {
            myBinder.startAudio(audioUrl, duration);
            return;
        }
        pendingUrl = audioUrl;
        pendingUseDuration = true;
        pendingDuration = duration;
        ensureBoundOrHint();
    }

    /**
     * Seeks are dropped rather than queued while unbound.
     */
    public void startAudioSeekTo(int progress) {
        if (myBinder != null) {
            myBinder.startAudioSeekTo(progress);
        }
    }

    /**
     * Clears the pending request first, so a close issued before the connection also stops a
     * queued start from playing.
     */
    public void closeAudio() {
        pendingUrl = null;
        pendingDuration = null;
        pendingUseDuration = false;
        if (myBinder != null) {
            myBinder.closeAudio();
        }
    }

    /**
     * Reports false while unbound, even when a start is pending.
     */
    public boolean isPlayIng() {
        if (myBinder == null) {
            return false;
        }
        return myBinder.isPlayIng();
    }

    private void ensureBoundOrHint() {
        Context appCtx = appContext;
        // appContext is null only if initAudioService never received a Context, so no bind is
        // possible and the pending request is dropped.
        if (appCtx == null) {
            // 未初始化，提示并丢弃挂起的播放请求
            pendingUrl = null;
            pendingUseDuration = false;
            pendingDuration = null;
            showHint();
            return;
        }
        // Binds again after a failed bind or a disconnect, since both clear bindRequested.
        if (!bindRequested) {
            initAudioService(appCtx);
        }
    }

    /**
     * Shows a short Toast only when appContext is set; any exception from the Toast is ignored.
     */
    private void showHint() {
        Context appCtx = appContext;
        if (appCtx == null) {
            return;
        }
        try {
            Toast.makeText(appCtx, "音频服务未就绪，请稍后再试", Toast.LENGTH_SHORT).show();
        } catch (Exception ignore) {
            // 无法显示 Toast 时忽略异常
        }
    }
}
