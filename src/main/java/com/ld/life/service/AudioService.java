/*
 * Plays one audio stream from a URL through a single reused MediaPlayer, and clients drive it
 * through MyBinder, which implements AudioServiceBinder. playAudio either resumes the URL already
 * loaded or resets the player and prepares the new URL asynchronously. When preparation finishes,
 * the prepared listener starts playback only if isAutoPlay is still set, and closeAudio clears
 * that flag while preparation is pending. Starting playback moves the service into the foreground
 * with an ongoing notification, and completion, errors, pausing and onDestroy take it out again. A
 * background thread polls the position every 500 ms, and it and the other paths post MessageEvents
 * on the default EventBus.
 */
package com.ld.life.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.ld.life.R;
import com.ld.life.bean.eventBusMessage.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class AudioService extends Service {
    private MediaPlayer mediaPlayer;
    /**
     * Set by the binder's start calls before playback begins, and cleared on pause, completion,
     * error or a failed start; isPlayIng returns this value.
     */
    private boolean isPlaying = false;
    /**
     * Last position in milliseconds that the progress thread posted; a new event goes out only
     * when the position differs from this.
     */
    private int curAudioProgress = 0;
    /**
     * Duration string from startAudio(url, duration), attached as the flag of each progress event;
     * it is never parsed here.
     */
    private String totalDuration;
    /**
     * Guards enterForegroundPlayback and exitForegroundPlayback so that startForeground and
     * stopForeground are not repeated while already in that state.
     */
    private boolean inForeground = false;
    /**
     * When false, the prepared listener leaves the player prepared but idle; closeAudio clears it
     * during preparation and playAudio sets it again.
     */
    private boolean isAutoPlay = true;
    /**
     * True from the start of preparation until the prepared, completion or error callback runs, or
     * setup fails; while true, a call with the same URL only sets isAutoPlay again.
     */
    private boolean audioPrep = false;
    /**
     * URL currently loaded into the player; it is cleared to empty on error so that the next
     * request for that URL prepares from scratch instead of resuming.
     */
    private String tempUrl = "";

    private static final String CHANNEL_ID = "audio_playback";
    private static final int NOTIFICATION_ID = 20001;

    /**
     * Each bind returns a new MyBinder, but every binder acts on this service's one player and its
     * fields.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    /**
     * Null or empty URLs are ignored. Example: calling again with the same URL while it is still
     * preparing only sets isAutoPlay, so a close followed by a replay during loading still starts
     * once the player is prepared.
     */
    public void playAudio(final String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        // Same URL with a live player resumes instead of reloading; if start throws, the player is
        // reset and the code falls through to load the URL again.
        if (url.equals(tempUrl) && mediaPlayer != null) {
            try {
                if (audioPrep) {
                    isAutoPlay = true;
                    return;
                }
                mediaPlayer.start();
                enterForegroundPlayback();
                getCurPosition();
                return;
            } catch (Exception ignore) {
                try {
                    mediaPlayer.reset();
                } catch (Exception ignore2) {
                }
            }
        }
        // Posted before any setup, so listeners receive code 20 even when setup then fails and
        // code 30 follows.
        EventBus.getDefault().post(new MessageEvent(20, null, url));
        tempUrl = url;
        isAutoPlay = true;
        audioPrep = true;
        // The player is reused when reset succeeds; if reset throws, the old instance is released
        // and replaced so that setDataSource starts from the idle state.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            try {
                mediaPlayer.reset();
            } catch (Exception ignore) {
                try {
                    mediaPlayer.release();
                } catch (Exception ignore2) {
                }
                mediaPlayer = new MediaPlayer();
            }
        }
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mediaPlayer.setDataSource(url);
            // Preparation finishes later on a callback, so audioPrep stays true until one of the
            // listeners below runs.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Cleared before isAutoPlay is checked, so that a later playAudio with the
                    // same URL takes the resume path.
                    audioPrep = false;
                    // isAutoPlay is false when closeAudio ran during preparation: the player stays
                    // prepared, and a later playAudio with the same URL starts it.
                    if (isAutoPlay) {
                        try {
                            mediaPlayer.start();
                            enterForegroundPlayback();
                            getCurPosition();
                        } catch (Exception e) {
                            isPlaying = false;
                            exitForegroundPlayback();
                        }
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    try {
                        // tempUrl is kept after completion, so a playAudio with the same URL calls
                        // start again, which restarts a completed MediaPlayer from the beginning.
                        mediaPlayer.pause();
                    } catch (Exception ignore) {
                    }
                    audioPrep = false;
                    isPlaying = false;
                    exitForegroundPlayback();
                    EventBus.getDefault().post(new MessageEvent(30, null, url));
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Clearing tempUrl forces the next request to prepare again; returning true
                    // marks the error as handled, so the completion listener is not called as
                    // well.
                    audioPrep = false;
                    isPlaying = false;
                    tempUrl = "";
                    exitForegroundPlayback();
                    try {
                        mediaPlayer.reset();
                    } catch (Exception ignore) {
                    }
                    EventBus.getDefault().post(new MessageEvent(30, null, url));
                    return true;
                }
            });
        } catch (Exception e) {
            // Setup failure, for example setDataSource throwing: the player is reset, or released
            // and dropped if reset fails too, so the next playAudio gets a usable player.
            audioPrep = false;
            isPlaying = false;
            tempUrl = "";
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }
            } catch (Exception ignore) {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                } catch (Exception ignore2) {
                }
                mediaPlayer = null;
            }
            exitForegroundPlayback();
            EventBus.getDefault().post(new MessageEvent(30, null, url));
        }
    }

    /**
     * FLAG_UPDATE_CURRENT updates a matching existing PendingIntent in place, and FLAG_IMMUTABLE
     * prevents the sender from altering it.
     */
    private int pendingFlags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * Notification channels exist only from Android O; the channel is created once with low
     * importance, which shows it without sound, and is left alone if already registered.
     */
    private void ensurePlaybackChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID);
        if (channel != null) {
            return;
        }
        channel = new NotificationChannel(CHANNEL_ID, "音频播放", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Builds an ongoing notification that opens the app's launch activity when tapped, if the
     * package has one, then calls startForeground, passing the media playback type from Android Q
     * on. Any Throwable leaves inForeground false, so playback continues outside the foreground
     * and the next start tries again.
     */
    private void enterForegroundPlayback() {
        if (inForeground) {
            return;
        }
        try {
            ensurePlaybackChannel();
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            PendingIntent contentIntent = null;
            if (launchIntent != null) {
                contentIntent = PendingIntent.getActivity(this, 0, launchIntent, pendingFlags());
            }
            Notification.Builder builder = new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle("怀孕管家")
                    .setContentText("正在播放音频")
                    .setOngoing(true);
            if (contentIntent != null) {
                builder.setContentIntent(contentIntent);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(CHANNEL_ID);
                builder.setCategory(Notification.CATEGORY_TRANSPORT);
            }
            Notification notification = builder.build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
            inForeground = true;
        } catch (Throwable e) {
            inForeground = false;
        }
    }

    private void exitForegroundPlayback() {
        if (!inForeground) {
            return;
        }
        // Removes the notification along with the foreground state; the cancel by id below also
        // clears it if it is still posted.
        stopForeground(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        inForeground = false;
    }

    /**
     * Posts code 21, then starts a new thread that polls every 500 ms and posts code 22 with the
     * position and totalDuration whenever the position has changed. Example: readings of 1200 ms
     * and then 1700 ms give two events, and a repeated 1700 ms gives none.
     */
    @SuppressWarnings("unchecked")
    public void getCurPosition() {
        EventBus.getDefault().post(new MessageEvent(21, null, tempUrl));
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (mediaPlayer == null) {
                        return;
                    }
                    try {
                        // The loop ends once playback stops, so every start path calls this method
                        // again to restart polling.
                        if (!mediaPlayer.isPlaying()) {
                            return;
                        }
                        int curPosition = mediaPlayer.getCurrentPosition();
                        if (curAudioProgress != curPosition) {
                            curAudioProgress = curPosition;
                            MessageEvent event = new MessageEvent(22, null, tempUrl);
                            event.setPosition(curPosition);
                            event.setFlag(totalDuration);
                            EventBus.getDefault().post(event);
                        }
                        Thread.sleep(500);
                    } catch (java.lang.InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        new Thread(task).start();
    }

    @Override
    public void onDestroy() {
        // Leaves the foreground before releasing; setting the field to null makes the progress
        // thread exit at its next check.
        exitForegroundPlayback();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignore) {
            }
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Client-facing operations that change this service's fields directly from whichever thread
     * the caller uses.
     */
    private class MyBinder extends Binder implements AudioServiceBinder {

        @Override
        public void startAudio(String audioUrl) {
            // isPlaying becomes true before playAudio runs, so it reads true during preparation as
            // well.
            isPlaying = true;
            playAudio(audioUrl);
        }

        @Override
        public void startAudio(String audioUrl, String duration) {
            isPlaying = true;
            totalDuration = duration;
            playAudio(audioUrl);
        }

        @Override
        public void startAudioSeekTo(int progress) {
            // progress is passed straight to seekTo in milliseconds, with no check of its range or
            // of the player's state.
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void closeAudio() {
            isPlaying = false;
            if (audioPrep) {
                isAutoPlay = false;
                return;
            }
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    exitForegroundPlayback();
                    EventBus.getDefault().post(new MessageEvent(23, null, tempUrl));
                }
            } catch (Exception e) {
                exitForegroundPlayback();
            }
        }

        @Override
        public boolean isPlayIng() {
            return isPlaying;
        }
    }
}
