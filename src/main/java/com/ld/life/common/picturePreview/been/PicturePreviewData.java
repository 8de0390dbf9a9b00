/*
 * Plain data holder for one preview entry, filled by Gson from the JSON that
 * PicturePreviewActivity receives and read back through its getters. Besides the full and
 * thumbnail addresses and the caption, it carries a type code, a start index, two pairs of sizes
 * and a Rect. PicturePreviewActivity reads only imageUrl, desc, and initPosition of the first
 * entry.
 */
package com.ld.life.common.picturePreview.been;

import android.graphics.Rect;

/**
 * 图片预览的一项：图片地址、缩略图地址、说明文字、初始位置，以及缩略图在屏幕上的位置和大小
 */
public class PicturePreviewData {
    private int type;
    private String imageUrl;
    private String imageThumbUrl;
    private String desc;
    /**
     * PicturePreviewActivity reads this only from the first list entry, as the page index to open
     * on.
     */
    private int initPosition;
    private int width;
    private int height;
    private int endWidth;
    private int endHeight;
    /**
     * An android.graphics.Rect, so Gson fills it through its public left, top, right and bottom
     * fields.
     */
    private Rect rect;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public void setImageThumbUrl(String imageThumbUrl) {
        this.imageThumbUrl = imageThumbUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getEndWidth() {
        return endWidth;
    }

    public void setEndWidth(int endWidth) {
        this.endWidth = endWidth;
    }

    public int getEndHeight() {
        return endHeight;
    }

    public void setEndHeight(int endHeight) {
        this.endHeight = endHeight;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
