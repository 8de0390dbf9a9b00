/*
 * Static helpers for Android image decoding and compression, app-private text files, and file and
 * directory work on external storage. Images loaded from a path are decoded at full size,
 * re-encoded as JPEG at quality 30 by getByteFromBitmap, then decoded again with an inSampleSize
 * by getBitmapByBytes. Content URIs take the same decode-then-JPEG route. The text helpers pair
 * openFileOutput/getBytes with openFileInput/toString, so both sides use the platform default
 * charset. The storage helpers append the caller's name straight onto the external storage root,
 * so names need a leading separator (e.g. "/Download/a.txt"); failures are mostly logged and
 * turned into "", null, false, 0 or -1.
 */
package com.ld.life.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 功能 1.文本文件的读取和写入操作 2.图片的读取、压缩等操作 3.文件的创建、修改、删除、及文件夹相关操作 4.其他操作
 */
public class FileUtils {

    /********************************************************************** 图片操作 **********************************************************************/
    /**
     * @param path : 图片存放路径
     * @return : 返回根据路径进行压缩的图片
     */
    public static Bitmap getBitmapFromResourceAndCompression(String path) {

        // Width and height are passed as 0 but getBitmapFromResource never reads them, so this is
        // a full-resolution decode that gradientCompression then shrinks.
        Bitmap bitmap = getBitmapFromResource(path, 0, 0);
        // 梯度压缩
        return gradientCompression(bitmap);
    }

    /**
     * @param path   : 图片存放路径
     * @param width  : 图片的宽（未参与解码）
     * @param height : 图片的高（未参与解码）
     * @return : 返回指定路径的图片
     */
    public static Bitmap getBitmapFromResource(String path, int width, int height) {

        // The first decode with inJustDecodeBounds only fills outWidth/outHeight on newOpts. The
        // second decode reuses the same options with inSampleSize left at its default, so it
        // yields the full-size image.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;

        /* 先只读取图片边界信息，随后把options.inJustDecodeBounds 设回false */
        BitmapFactory.decodeFile(path, newOpts);
        newOpts.inJustDecodeBounds = false;

        // BitmapFactory returns null when the path cannot be decoded, and that null is passed
        // straight back to the caller.
        return BitmapFactory.decodeFile(path, newOpts);
    }

    /**
     * @param options   : 图片属性信息 [图片高][图片宽]根据属性信息和指定的高和宽进行计算压缩比
     * @param reqWidth  : 要压缩成的宽度
     * @param reqHeight : 要压缩成的高度
     * @return : 图片缩小的倍数
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        /* 源图片的高度和宽度 */
        int width = options.outWidth;
        int height = options.outHeight;
        // Stays 1 (no subsampling) unless both source dimensions exceed the target.
        int inSampleSize = 1;

        /* 只有宽和高都大于目标值才进行处理 */
        if (width > reqWidth && height > reqHeight) {

            /* 计算出实际宽度和目标宽度的比率 */
            float widthRatio = (float) width / (float) reqWidth;

            inSampleSize = Math.round(widthRatio);
            return Math.max(inSampleSize, Math.round(widthRatio));
        }

        return inSampleSize;
    }

    /**
     * @param bitmap : 要进行压缩的位图
     * @return : 进行梯度压缩(处理大小)后的图片
     */
    public static Bitmap gradientCompression(Bitmap bitmap) {

        // Passed as inSampleSize, so each side is decoded at roughly a third. The decoder may
        // round non-power-of-two values down.
        int size = 3;

        // JPEG quality 30 first cuts the encoded size. Any transparency in the source is lost
        // here, because JPEG has no alpha.
        byte[] bytes = getByteFromBitmap(bitmap, 30);

        return getBitmapByBytes(bytes, size);
    }

    /**
     * @param mediaUri 图片的uri地址
     * @return : 压缩后的图片二进制数据，失败返回null
     */
    public static byte[] getImageByteFromUri(Uri mediaUri, Context context) {

        // The whole stream is read into memory before decoding. Any failure, including a null
        // stream or a null decoded bitmap, ends in the catch below and returns null.
        ContentResolver contentResolver = context.getContentResolver();

        byte[] bytes;
        try {
            // inSampleSize 300 reduces each side by a factor of roughly 300. A 3000x3000 photo
            // comes out only about ten pixels square before it is re-encoded.
            Bitmap bitmap = getBitmapByBytes(readInputStream(contentResolver
                    .openInputStream(Uri.parse(mediaUri.toString()))), 300);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The tiny bitmap is compressed again as JPEG at quality 30, and only the resulting
            // bytes are returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
            bytes = baos.toByteArray(); // 得到一个数组
            return bytes;
        } catch (Exception e) {
            Log.i("异常", "通过url获取手机原始图片错误");
            return null;
        }
    }

    /**
     * @param bitmap       : 位图数据
     * @param qualityValue : 压缩质量
     * @return : 返回根据图片数据和压缩质量压缩的二进制数据
     */
    public static byte[] getByteFromBitmap(Bitmap bitmap, int qualityValue) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        /* 质量压缩方法，把压缩后的数据存放到output中 */
        bitmap.compress(Bitmap.CompressFormat.JPEG, qualityValue, output);

        return output.toByteArray();
    }

    /**
     * @param bytes         : 二进制图片数据
     * @param inSampleSizes : 要压缩的比率 1/2
     * @return : 根据二进制图像数据压缩后的图片
     */
    public static Bitmap getBitmapByBytes(byte[] bytes, int inSampleSizes) {

        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;

        int picHeight = op.outHeight;
        int picWidth = op.outWidth;

        /* 解码完整图片 */
        op.inJustDecodeBounds = false;

        /* 缩放的比例，其值表明缩放的倍数，SDK中建议其值是2的指数值，值越大会导致图片不清晰 */
        op.inSampleSize = inSampleSizes;

        // The bytes are decoded once with the caller's sample size. A null array throws
        // NullPointerException at bytes.length, and undecodable data returns null.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, op);

    }

    /**
     * @param bytes : 二进制图片数据
     * @return : 根据图片的二进制图像数据, 返回图片原尺寸 [宽*高]
     */
    public static String getImageWidthAndHeightFromUri(byte[] bytes) {

        // This is a bounds-only decode, so no pixel memory is allocated. On undecodable data the
        // decoder sets both dimensions to -1, giving "-1*-1".
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, op);

        /* 获取到这个图片的原始宽度和高度 */
        int picHeight = op.outHeight;
        int picWidth = op.outWidth;

        // The result is formatted as width first, e.g. "1920*1080".
        return picWidth + "*" + picHeight;
    }

    /**
     * @param inStream : 要转换的输入流
     * @return : 根据图片原始输入流进行转换(二进制)
     */
    public static byte[] readInputStream(InputStream inStream) throws Exception {

        // Copies in 1 KB chunks until end of stream. It closes the caller's stream as well, so the
        // stream cannot be reused afterwards.
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        byte[] data = bos.toByteArray();
        bos.close();
        inStream.close();
        return data;
    }

    /**
     * @param data : 存放图片数据的数组
     * @param opt  : 解码参数，可为null
     * @return : 返回根据数据数组和解码参数生成的图片
     */
    public Bitmap getBitmapFromBytes(byte[] data, BitmapFactory.Options opt) {

        // This is an instance method, unlike the static helpers. A null array returns null, and a
        // null opt falls back to default decoding.
        if (data != null) {

            if (opt != null) {

                return BitmapFactory.decodeByteArray(data, 0, data.length, opt);
            }

            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }

        return null;
    }

    /********************************************************************** 文字或文本文件的操作 **********************************************************************/
    /**
     * @param context
     * @param fileName
     * @param content
     */
    public static void write(Context context, String fileName, String content) {

        // Null content is written as an empty file rather than skipped.
        if (content == null) {

            content = "";
        }

        FileOutputStream fos = null;

        try {

            // MODE_PRIVATE replaces any existing file of that name in the app's private files
            // directory.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);

            // Uses the platform default charset, which matches the decoding done in readInStream.
            fos.write(content.getBytes());

            fos.close();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {

            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * @param context
     * @param fileName
     * @return : 读取文件输入流进行转换(字符串)
     */
    public static String read(Context context, String fileName) {

        try {

            FileInputStream in = context.openFileInput(fileName);

            // Can return null when readInStream hits an IOException. A missing file instead throws
            // FileNotFoundException, is caught, and yields "".
            return readInStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * @param inStream : 输入流
     * @return : 返回转换后的字符串
     */
    private static String readInStream(FileInputStream inStream) {

        try {

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            // Reads in 512-byte chunks into memory. The finally block closes the stream a second
            // time, which is harmless for FileInputStream.
            byte[] buffer = new byte[512];

            int length = -1;

            while ((length = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, length);
            }

            outStream.close();

            inStream.close();

            return outStream.toString();

        } catch (IOException e) {
            Log.i("FileTest", e.getMessage());
        } finally {
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /********************************************************************** 文件和文件夹操作 **********************************************************************/
    /**
     * @param path : 要创建的文件路径
     * @param name : 要创建的文件的名字
     * @return : 根据文件的名字和文件路径, 创建一个文件
     */
    public static File createFile(String path, String name) {

        // Only the parent directories are created. The returned File is not created on disk, so
        // callers must write to it themselves.
        File destDir = new File(path);

        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        return new File(path, name);
    }

    /**
     * Writes bfile to "<external root>/attr/fileName" and returns true only if the write completed
     * without an exception. When storage isn't mounted, path is "", so the file name is resolved
     * relative to the process working directory.
     */
    public static boolean writeFile(byte[] bfile, String attr, String fileName) {

        String path;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            path = Environment.getExternalStorageDirectory() + File.separator + attr + File.separator;
        } else {

            path = "";
        }

        File target = null;
        FileOutputStream fos = null;

        File dir = new File(path);

        if (!dir.exists()) {

            dir.mkdirs();
        }

        try {

            target = new File(path + fileName);

            fos = new FileOutputStream(target);

            fos.write(bfile);

            return true;
        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

        return false;
    }

    public static String getFileName(String file) {

        if (StringUtils.isEmpty(file)) {

            return "";
        }

        // lastIndexOf returns -1 when there is no separator, so the whole string is returned. For
        // example, "/a/b.txt" → "b.txt" and "b.txt" → "b.txt".
        return file.substring(file.lastIndexOf(File.separator) + 1);
    }

    // 获取文件名，不带格式
    public static String getFileNameNoFormat(String file) {

        if (StringUtils.isEmpty(file)) {

            return "";
        }

        // Uses the last dot, so "dir/photo.tar.gz" → "photo.tar". Without a dot the end index
        // becomes the string length, so the whole name is kept.
        int point = file.lastIndexOf('.');

        if (point == -1) {
            point = file.length();
        }

        return file.substring(file.lastIndexOf(File.separator) + 1, point);
    }

    public static String getFileFormat(String str) {

        if (StringUtils.isEmpty(str)) {

            return "";
        }

        int point = str.lastIndexOf('.');

        // With no dot, point is -1 and the whole string comes back, e.g. "readme" → "readme".
        // "a.jpg" → "jpg".
        return str.substring(point + 1);
    }

    public static long getFileSize(String file) {

        long size = 0;

        File target = new File(file);

        // A missing file reports 0, the same as an empty file.
        if (target.exists()) {

            size = target.length();
        }

        return size;

    }

    // 文件大小单位是Byte，换算成KB是除以1024
    public static String getFileSize(long fileSize) {

        String size = "0";

        // Zero or negative sizes return "0" with no unit.
        if (fileSize <= 0) {

            return size;
        }

        DecimalFormat df = new DecimalFormat("##.##");

        // Below 1 MB the result is shown in K, otherwise in M; there is no larger unit. For
        // example, 512 → "0.5K" and 2621440 → 2560 K → "2.5M".
        float temp = (float) fileSize / 1024;

        if (temp >= 1024) {

            size = df.format(temp / 1024) + "M";

        } else {

            size = df.format(temp) + "K";
        }

        return size;
    }

    // 获取文件大小，单位MB
    public static float getFileSizeMB(String filePath) {

        long fileS = 0;

        float fileSize = 0;

        File f = new File(filePath);

        if (f.exists()) {

            fileS = f.length();
        }

        // Returns bytes divided by 1024 twice; a missing or empty file gives 0.
        if (fileS > 0) {

            // 转换单位
            fileSize += (float) fileS / 1024 / 1024;
        }

        return fileSize;
    }

    /**
     * 格式化文件大小
     *
     * @param blockSize : 文件大小(Byte)
     * @return : 带单位的文件大小字符串
     */
    public static String formatFileSize(long blockSize) {

        // "#.00" always prints two decimals and drops a leading zero. So 0 → ".00B", 1536 →
        // "1.50KB", and 3221225472 → "3.00G".
        DecimalFormat df4 = new DecimalFormat("#.00");

        String fileSizeString = "";

        // The thresholds are 1024, 1024² and 1024³ bytes.
        if (blockSize < 1024) {

            fileSizeString = df4.format((double) blockSize) + "B";

        } else if (blockSize < 1048576) {

            fileSizeString = df4.format((double) blockSize / 1024) + "KB";

        } else if (blockSize < 1073741824) {

            fileSizeString = df4.format((double) blockSize / 1048576) + "MB";

        } else {

            fileSizeString = df4.format((double) blockSize / 1073741824) + "G";
        }

        return fileSizeString;
    }

    /**
     * @param file : 将要获取大小的文件夹
     * @return : 返回这个路径所对应的文件夹大小 [注:文件不存在或不是文件夹则返回0]
     */
    public static long getDirSize(File file) {

        // 判断文件是否存在
        if (file == null) {

            return 0;
        }

        // 不是文件夹则返回0
        if (!file.isDirectory()) {

            return 0;
        }

        long dirSize = 0;

        File[] files = file.listFiles();

        if (files == null) {
            return 0;
        }

        for (File f : files) {

            if (f.isFile()) {

                dirSize += f.length();

            } else if (f.isDirectory()) {

                // For each subdirectory, the directory entry's own File.length() is added on top
                // of its recursive contents. The top-level directory's own length is not counted.
                dirSize += f.length();

                dirSize += getDirSize(f); // 递归调用继续统计
            }
        }

        return dirSize;
    }

    /**
     * Counts non-directory entries recursively. Each subdirectory is first counted as one entry,
     * then replaced by its own count (the +n and -1). For example, 2 files plus a subdirectory
     * holding 3 files gives 3 + 3 - 1 = 5.
     */
    public long getFileList(File dir) {

        long count = 0;

        File[] files = dir.listFiles();

        count = files.length;

        for (File file : files) {

            if (file.isDirectory()) {

                count = count + getFileList(file);

                count--;
            }
        }

        return count;
    }

    /**
     * Reads one byte per read() call. The input stream is left open for the caller.
     */
    public static byte[] toBytes(InputStream input) throws IOException {

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        int n = 0;

        while (-1 != (n = input.read())) {

            output.write(n);
        }

        byte[] buffer = output.toByteArray();

        output.close();

        return buffer;
    }

    /**
     * Check if a file exist on Sdcard.
     *
     * @param fileName The name of the file to check.
     * @return true if exists.
     */
    public static boolean checkFileExists(String fileName) {
        boolean status;
        if (!fileName.equals("")) {
            File path = Environment.getExternalStorageDirectory();
            // The name is concatenated with no separator, so "/a.txt" is needed to reach a file in
            // the storage root.
            File newPath = new File(path.toString() + fileName);
            status = newPath.exists();
        } else {
            status = false;
        }
        return status;

    }

    /**
     * Get the free disk space
     *
     * @return The disk free space.
     */
    public static long getFreeDiskSpace() {
        long freeSpace;
        // The result is in kilobytes. It is -1 when storage isn't mounted and 0 if querying it
        // throws.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                // The multiplication is done in long arithmetic. For example, 1000 available
                // blocks of 4096 bytes → 4000 KB.
                freeSpace = availableBlocks * blockSize / 1024;
            } catch (Exception e) {
                e.printStackTrace();
                freeSpace = 0;
            }
        } else {
            freeSpace = -1;
        }
        return freeSpace;
    }

    /**
     * Create a directory on SDcard.
     *
     * @param dirName The dir name to create
     * @return true if directory is created.
     */
    public static boolean createDirectory(String dirName) {
        boolean status;
        if (!dirName.equals("")) {
            File path = Environment.getExternalStorageDirectory();
            File newPath = new File(path.toString() + dirName);
            // mkdir creates only the last path level, and its result is not checked. The status
            // only reflects that the name was non-empty.
            newPath.mkdir();
            status = true;
        } else
            status = false;
        return status;
    }

    /**
     * Check whether Sdcard is available
     *
     * @return true if available
     */
    public static boolean checkSaveLocationExists() {
        String sDCardStatus = Environment.getExternalStorageState();
        boolean status;
        status = sDCardStatus.equals(Environment.MEDIA_MOUNTED);
        return status;
    }

    /**
     * Delete the given directory
     *
     * @param dirName The directory to delete
     * @return true if deleted
     */
    public static boolean deleteDirectory(String dirName) {
        SecurityManager checker = new SecurityManager();
        boolean status = true;
        if (!dirName.equals("")) {

            File path = Environment.getExternalStorageDirectory();
            File newPath = new File(path.toString() + dirName);
            checker.checkDelete(newPath.toString());
            // Deletes only the direct children, then the directory itself, without checking either
            // delete result. True therefore means the path was a directory and no exception was
            // thrown.
            if (newPath.isDirectory()) {
                String[] listfile = newPath.list();
                try {
                    for (int i = 0; i < listfile.length; i++) {
                        File deletedFile = new File(newPath.toString() + "/" + listfile[i].toString());
                        deletedFile.delete();
                    }
                    newPath.delete();

                } catch (Exception e) {
                    e.printStackTrace();
                    status = false;
                }
            } else
                status = false;
        } else
            status = false;
        return status;

    }

    /**
     * Delete a file
     *
     * @param fileName The file to delete.
     * @return True if deleted
     */
    public static boolean deleteFile(String fileName) {
        SecurityManager checker = new SecurityManager();
        boolean status = true;
        if (!fileName.equals("")) {

            File path = Environment.getExternalStorageDirectory();
            File newPath = new File(path.toString() + fileName);
            checker.checkDelete(newPath.toString());
            // True means the path was a regular file and delete() did not throw; the delete's own
            // boolean result is not consulted.
            if (newPath.isFile()) {
                try {
                    newPath.delete();
                } catch (SecurityException se) {
                    se.printStackTrace();
                    status = false;
                }
            } else
                status = false;
        } else
            status = false;
        return status;

    }

    /**
     * Unlike getDirSize, directory entries add only their contents, not their own length. An
     * exception such as a null listing is caught, and the size summed so far is returned.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) size += getFolderSize(aFileList);
                else size += aFileList.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * @param context
     * @param fileName
     * @return
     */
    public static boolean deleteFileFromPri(Context context, String fileName) {
        SecurityManager checker = new SecurityManager();
        boolean status = true;
        if (!fileName.equals("")) {

            // The name is resolved inside the app's external files root rather than the storage
            // root used by deleteFile.
            File file = new File(context.getExternalFilesDir(null), fileName);

            checker.checkDelete(file.toString());
            if (file.isFile()) {
                try {
                    file.delete();
                } catch (SecurityException se) {
                    se.printStackTrace();
                    status = false;
                }
            } else
                status = false;
        } else
            status = false;
        return status;

    }

    /**
     * @param context
     * @param file
     * @return
     */
    public static ArrayList<String> getFileNameList(Context context, String file) {
    	File mediaStorageDir = null;
    	
    	ArrayList<String> listName=new ArrayList<String>();
    	
    	// getExternalFilesDir(file) names a subdirectory of the app's external files area, and it
    	// is created below if absent.
    	mediaStorageDir = context.getExternalFilesDir(file);
    	
    	if (!mediaStorageDir.exists())
    	{
    		mediaStorageDir.mkdirs();
		}
    	
    	//无法列出该目录时返回null
    	File[] filesArray = mediaStorageDir.listFiles();
    	
    	// Returns null, not an empty list, when the directory cannot be listed. Only non-directory
    	// names are collected.
    	if (filesArray==null) {
    		return null;
		}
    	
    	//添加文件名称
    	for (int i = 0; i < filesArray.length; i++) {
			if (!filesArray[i].isDirectory()) {
				listName.add(filesArray[i].getName());
			}
		}
    	return listName;
    }
    
    
    
    /**
     * 保存图片
     * @param context
     * @param bitmap
     * @param fileName
     * @param dir
     */
    public static String saveBitmap(Context context,Bitmap bitmap,String fileName,String dir) {
    	String imgpaths = "";
    	FileOutputStream fos = null;
    	File file = context.getExternalFilesDir(dir);
    	if (!file.exists()) {
    		file.mkdirs();
    	}
    	imgpaths = file.getPath()+"/"+fileName;
    	try {
    		fos = new FileOutputStream(imgpaths);
    		// PNG is lossless, so the quality value 90 has no effect on the output.
    		bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
    		fos.flush();
			fos.close();
			Log.i("bitmap", "保存成功");
		} catch (FileNotFoundException e) {
			Log.i("bitmap", "保存失败");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    	// The path is built before writing, so callers get the same string whether or not saving
    	// succeeded.
    	return imgpaths;//成功或失败都返回图片路径
    }
}
