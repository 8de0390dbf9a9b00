/*
 * Appends text to a log file in the app's external files directory, or in internal files storage
 * when no external directory is available. The one-argument overload writes a lone newline to
 * close off one compression's entries. Each call opens, flushes and closes its own writer.
 */
package com.ld.life.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 视频压缩日志：追加写入应用外部文件目录下的 video_compress_log.txt
 */
public class VideoCompressUtil {

    private static final String TAG = "VideoCompressUtil";
    private static final String LOG_FILE = "video_compress_log.txt";

    public static void writeFile(Context context, String text) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        FileWriter writer = null;
        try {
            // The true flag opens the file in append mode, so earlier entries are kept; any I/O
            // failure is only logged and never reaches the caller.
            writer = new FileWriter(new File(dir, LOG_FILE), true);
            writer.write(text);
            writer.flush();
        } catch (IOException e) {
            Log.i(TAG, e.toString());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 一次压缩的记录结束，写入空行分隔
     */
    public static void writeFile(Context context) {
        writeFile(context, "\n");
    }
}
