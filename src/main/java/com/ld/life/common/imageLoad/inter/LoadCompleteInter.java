/*
 * Callback contract that reports a loaded image's address together with its pixel width and
 * height.
 */
package com.ld.life.common.imageLoad.inter;

/**
 * 图片加载完成回调，返回加载地址和图片的宽高
 */
public interface LoadCompleteInter {
    void loadCompleteInter(String url, int width, int height);
}
