/*
 * Makes native library files in the app's private directories read-only and keeps newly written
 * ones read-only. install runs once per process in a fixed order: it extracts the libwbsafeedit
 * asset matching the device's primary ABI into filesDir, walks seven private directories marking
 * every matching file read-only, then starts FileObservers on filesDir, cacheDir and codeCacheDir
 * that mark matching files as they appear. ensureQqNativeReadOnly repeats the extraction and a
 * filesDir scan without starting watchers. All failures are logged, never thrown.
 */
package com.ld.life.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.FileObserver;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 把应用目录下可写的 so 设为只读，并监听新写入的 so 继续设为只读。
 */
public final class NativeLibraryReadOnlyGuard {

    private static final String TAG = "NativeSoRO";

    /**
     * Each of these events reports a file name to check: a new file, a finished write, or a file
     * renamed into the watched directory.
     */
    private static final int WATCH_MASK = FileObserver.CREATE
            | FileObserver.CLOSE_WRITE
            | FileObserver.MOVED_TO;

    /**
     * Volatile so a flag set on one thread is seen by install calls on other threads.
     */
    private static volatile boolean installed;

    /**
     * Holds a strong reference to every started watcher, because a FileObserver that is garbage
     * collected stops delivering events.
     */
    private static final List<FileObserver> observers = new ArrayList<>();

    /**
     * QQ 安全编辑常见固定文件名（libwbsafeedit*），抽出后设为只读。
     */
    static final String[] QQ_SAFE_EDIT_ASSETS = new String[]{
            "libwbsafeedit",
            "libwbsafeedit_64",
            "libwbsafeedit_x86",
            "libwbsafeedit_x86_64"
    };

    private NativeLibraryReadOnlyGuard() {
    }

    /**
     * 只执行一次：抽出已知 QQ so、设只读、递归加固、监听新写入。
     */
    public static void install(Context context) {
        // A null context or a repeat call returns without doing anything.
        if (context == null || installed) {
            return;
        }
        Context app = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        // Set before the work runs, so an install that throws part way still counts as done and is
        // not retried.
        installed = true;
        try {
            // Extraction runs before the scan so the extracted files are marked too, and the scan
            // runs before the watchers so existing files are covered first.
            preInstallQqSafeEdit(app);
            File[] roots = collectScanRoots(app);
            markWritableSoReadOnly(roots);
            File[] watch = collectWatchRoots(app);
            startWatchers(watch);
        } catch (Throwable e) {
            Log.w(TAG, "install failed", e);
        }
    }

    /**
     * 把 QQ 安全 so 设为只读，并递归扫一遍 filesDir。
     */
    public static void ensureQqNativeReadOnly(Context context) {
        if (context == null) {
            return;
        }
        try {
            Context app = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            preInstallQqSafeEdit(app);
            markWritableSoReadOnly(new File[]{context.getFilesDir()});
        } catch (Throwable e) {
            Log.w(TAG, "ensureQqNativeReadOnly failed", e);
        }
    }

    /**
     * Matches by substring in a set order; x86_64 is tested before x86 because "x86_64" also
     * contains "x86". Examples: "arm64-v8a" gives libwbsafeedit_64, "x86_64" gives
     * libwbsafeedit_x86_64, "armeabi-v7a" or null gives libwbsafeedit.
     */
    static String assetNameForAbi(String abi) {
        if (abi == null) {
            return "libwbsafeedit";
        }
        if (abi.contains("arm64")) {
            return "libwbsafeedit_64";
        }
        if (abi.contains("x86_64")) {
            return "libwbsafeedit_x86_64";
        }
        if (abi.contains("x86")) {
            return "libwbsafeedit_x86";
        }
        return "libwbsafeedit";
    }

    private static void preInstallQqSafeEdit(Context app) {
        File filesDir = app.getFilesDir();
        // Gives up if filesDir is null or cannot be created.
        if (filesDir == null || !(filesDir.exists() || filesDir.mkdirs())) {
            return;
        }
        String primary = primaryAbi();
        String primaryAsset = assetNameForAbi(primary);
        // The same asset is written under two names, with and without ".so"; each extraction
        // reopens the asset separately.
        File primaryNoExt = new File(filesDir, primaryAsset);
        File primarySo = new File(filesDir, primaryAsset + ".so");
        extractAssetAsReadOnly(app, primaryAsset, primaryNoExt);
        extractAssetAsReadOnly(app, primaryAsset, primarySo);
        // Also marks variants for other ABIs, which this method never extracts, when they are
        // already on disk.
        for (String asset : QQ_SAFE_EDIT_ASSETS) {
            File noExt = new File(filesDir, asset);
            File soExt = new File(filesDir, asset + ".so");
            if (noExt.exists()) {
                markReadOnly(noExt);
            }
            if (soExt.exists()) {
                markReadOnly(soExt);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static String primaryAbi() {
        // The first supported ABI is the device's preferred one; CPU_ABI is only the fallback.
        if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS[0];
        }
        return Build.CPU_ABI;
    }

    private static void extractAssetAsReadOnly(Context context, String assetName, File dest) {
        // 已存在且非空的文件只设只读，不再重新抽取
        if (dest.exists() && dest.length() > 0L) {
            markReadOnly(dest);
            return;
        }
        AssetManager am = context.getAssets();
        InputStream in = null;
        FileOutputStream out = null;
        // Content goes to a sibling ".tmp" file first and is moved in only after a full write, so
        // dest never holds a partial copy.
        File tmp = new File(dest.getParentFile(), dest.getName() + ".tmp");
        try {
            // ABI 里没有该文件时 assets.open 会抛错，此处直接略过即可。
            in = am.open(assetName);
            // Clears a leftover temp file; if deletion fails it makes the file writable and tries
            // once more.
            if (tmp.exists()) {
                //noinspection ResultOfMethodCallIgnored
                if (!tmp.delete()) {
                    tmp.setWritable(true);
                    tmp.delete();
                }
            }
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.flush();
            // Forces the written bytes to storage before the rename makes them visible under dest.
            out.getFD().sync();
            closeQuietly(out);
            // Nulled after closing so the finally block does not close it a second time.
            out = null;
            // Only an empty dest can reach here, since a non-empty one returned early; it is
            // removed so the rename can take its name.
            if (dest.exists()) {
                dest.setWritable(true);
                //noinspection ResultOfMethodCallIgnored
                dest.delete();
            }
            // If renameTo fails, the bytes are copied and the temp file deleted instead.
            if (!tmp.renameTo(dest)) {
                copyFile(tmp, dest);
                //noinspection ResultOfMethodCallIgnored
                tmp.delete();
            }
            markReadOnly(dest);
            Log.i(TAG, "preinstalled " + dest.getName() + " readOnly=" + !dest.canWrite());
        } catch (Exception e) {
            // 资源缺失等失败不当成错误
            if (dest.exists()) {
                // A dest that already exists is still marked read-only even when extraction fails.
                markReadOnly(dest);
            }
            Log.w(TAG, "skip asset " + assetName + ": " + e.getMessage());
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            // Removes the temp file on every path, whether the copy succeeded or failed.
            if (tmp.exists()) {
                //noinspection ResultOfMethodCallIgnored
                tmp.delete();
            }
        }
    }

    /**
     * Errors go to the caller, extractAssetAsReadOnly, which catches them; both streams are closed
     * either way.
     */
    private static void copyFile(File src, File dst) throws Exception {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.flush();
            out.getFD().sync();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static File[] collectScanRoots(Context app) {
        List<File> roots = new ArrayList<>();
        addRoot(roots, app.getFilesDir());
        addRoot(roots, app.getCacheDir());
        addRoot(roots, app.getCodeCacheDir());
        addRoot(roots, app.getNoBackupFilesDir());
        // getDir creates the named directory when it is missing.
        addRoot(roots, app.getDir("libs", Context.MODE_PRIVATE));
        addRoot(roots, app.getDir("lib", Context.MODE_PRIVATE));
        addRoot(roots, app.getDir("tbs", Context.MODE_PRIVATE));
        return roots.toArray(new File[0]);
    }

    /**
     * FileObserver only sees direct children of a directory, so files in deeper subfolders get
     * only the one-time scan.
     */
    private static File[] collectWatchRoots(Context app) {
        List<File> roots = new ArrayList<>();
        addRoot(roots, app.getFilesDir());
        addRoot(roots, app.getCacheDir());
        addRoot(roots, app.getCodeCacheDir());
        return roots.toArray(new File[0]);
    }

    private static void addRoot(List<File> roots, File dir) {
        if (dir != null) {
            roots.add(dir);
        }
    }

    private static void markWritableSoReadOnly(File[] roots) {
        if (roots == null) {
            return;
        }
        for (File root : roots) {
            walkAndMark(root, 0);
        }
    }

    /**
     * The root is depth 0, so files up to six levels below it are checked. Example:
     * root/a/b/c/d/e/x.so is at depth 6 and is marked, but a file one level deeper is skipped.
     */
    private static void walkAndMark(File dir, int depth) {
        if (dir == null || !dir.exists() || depth > 6) {
            return;
        }
        if (dir.isFile()) {
            if (shouldMarkNativeFile(dir.getName())) {
                markReadOnly(dir);
            }
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on I/O errors or when the directory cannot be read.
        if (children == null) {
            return;
        }
        for (File child : children) {
            walkAndMark(child, depth + 1);
        }
    }

    /**
     * Examples: "libfoo.so" and "libwbsafeedit_64" match, but "libfoo.so.1" does not. The prefix
     * rule also matches the ".tmp" files written during extraction.
     */
    static boolean shouldMarkNativeFile(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        return name.endsWith(".so") || name.startsWith("libwbsafeedit");
    }

    private static void markReadOnly(File file) {
        // Files that are missing, directories, or already not writable are skipped, so repeat
        // calls do nothing and log nothing.
        if (file == null || !file.exists() || !file.isFile() || !file.canWrite()) {
            return;
        }
        boolean ok = file.setReadOnly();
        if (!ok) {
            // Fallback: clears write permission for all users, then retries setReadOnly once.
            file.setWritable(false, false);
            ok = file.setReadOnly();
        }
        if (ok) {
            Log.i(TAG, "setReadOnly " + file.getAbsolutePath());
        } else {
            Log.w(TAG, "setReadOnly failed " + file.getAbsolutePath());
        }
    }

    private static void startWatchers(File[] roots) {
        for (final File dir : roots) {
            // Creates a missing watch directory; if it cannot be created, that root is skipped.
            if (dir == null || !(dir.exists() || dir.mkdirs())) {
                continue;
            }
            FileObserver observer = new FileObserver(dir.getAbsolutePath(), WATCH_MASK) {
                @Override
                public void onEvent(int event, String path) {
                    // path is relative to the watched directory and may be null;
                    // shouldMarkNativeFile rejects null.
                    if (!shouldMarkNativeFile(path)) {
                        return;
                    }
                    File f = new File(dir, path);
                    markReadOnly(f);
                }
            };
            observer.startWatching();
            observers.add(observer);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
