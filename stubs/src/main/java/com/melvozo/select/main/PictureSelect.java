// Stand-in for the maker's picture picker (com.melvozo.select), not fetched: the picker's settings,
// set fresh on each getInstance(); start() opens the picker screen (PictureSelectAndCropMain), which
// sends the result as the local broadcast "com.melvozo.select" (or "com.melvozo.crop" when cropping).
package com.melvozo.select.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvozo.select.ui.PictureSelectAndCropMain;

public class PictureSelect {

    private static PictureSelect instance;

    private Boolean moreSelect;
    private boolean crop;
    private int fileType;
    private int fileMaxCount = 1;
    private String saveLocalPath;
    private int fileGifType;
    private String flagSource;

    public static PictureSelect getInstance() {
        instance = new PictureSelect();
        return instance;
    }

    public PictureSelect setMoreSelect(boolean moreSelect) {
        this.moreSelect = moreSelect;
        return this;
    }

    public PictureSelect setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /** 0 all, 1 pictures, 2 videos. */
    public PictureSelect setFileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PictureSelect setFileMaxCount(int fileMaxCount) {
        this.fileMaxCount = fileMaxCount;
        return this;
    }

    public PictureSelect setSaveLocalPath(String saveLocalPath) {
        this.saveLocalPath = saveLocalPath;
        return this;
    }

    /** 1 shows GIF pictures too, 0 leaves them out. */
    public PictureSelect setFileGifType(int fileGifType) {
        this.fileGifType = fileGifType;
        return this;
    }

    /** Sent back as "dataSource" so that the receiver knows whose result it is. */
    public PictureSelect setFlagSource(String flagSource) {
        this.flagSource = flagSource;
        return this;
    }

    public void start(Context context) {
        Intent intent = new Intent(context, PictureSelectAndCropMain.class);
        Bundle bundle = new Bundle();
        // single choice when multiple choice is turned off, else up to fileMaxCount
        bundle.putString("maxCount", String.valueOf(Boolean.FALSE.equals(moreSelect) ? 1 : Math.max(1, fileMaxCount)));
        bundle.putString("saveLocalPath", saveLocalPath);
        bundle.putString("fileType", String.valueOf(fileType));
        bundle.putString("fileGifType", String.valueOf(fileGifType));
        bundle.putBoolean("crop", crop);
        bundle.putString("flagSource", flagSource);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
