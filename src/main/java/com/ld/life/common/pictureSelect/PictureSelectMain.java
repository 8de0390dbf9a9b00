/*
 * Opens the system content chooser for images or videos and returns the picked items as a JSON
 * list of paths under imageUrlJson. onCreate builds the picker request from the intent extras,
 * onActivityResult collects one or several URIs, and path turns each URI into a file path when the
 * media provider exposes one. A cancel, a failed launch or missing result data ends the activity
 * with RESULT_CANCELED.
 */
package com.ld.life.common.pictureSelect;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 选择本地图片或视频，通过系统选择器完成。
 * 参数：flagMoreSelect 可多选，flagCrop 裁剪(不做)，flagSelectImage true 为图片 false 为视频。
 * 结果：imageUrlJson，所选文件路径列表的 json。
 */
public class PictureSelectMain extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the earlier picker request is still pending and its result will be
        // delivered, so launching again would open a second chooser.
        if (savedInstanceState != null) {
            return;
        }
        boolean flagMoreSelect = getIntent().getBooleanExtra("flagMoreSelect", false);
        // Defaults to images when the extra is absent.
        boolean flagSelectImage = getIntent().getBooleanExtra("flagSelectImage", true);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(flagSelectImage ? "image/*" : "video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, flagMoreSelect);
        try {
            // If starting the chooser throws, the activity ends cancelled instead of staying open
            // with nothing on screen.
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        // Multi-select results arrive as ClipData, which takes precedence, and a single pick comes
        // through getData. Items with a null URI are skipped, so the list can be shorter than the
        // selection.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    list.add(path(uri));
                }
            }
        } else if (data.getData() != null) {
            list.add(path(data.getData()));
        }
        Intent result = new Intent();
        // An empty collection still returns RESULT_OK, with the JSON text "[]".
        result.putExtra("imageUrlJson", new Gson().toJson(list));
        setResult(RESULT_OK, result);
        finish();
    }

    /** 所选文件的路径：调用方按文件读取，媒体库地址换成它的 _data 列，读不到时用地址本身。 */
    private String path(Uri uri) {
        // A file URI already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // For content URIs the _data column is queried and the cursor is closed by
        // try-with-resources. Any exception or empty row falls through to returning the URI
        // string, so callers may receive a content URI rather than a file path.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // 读不到路径时用地址本身
        }
        return uri.toString();
    }
}
