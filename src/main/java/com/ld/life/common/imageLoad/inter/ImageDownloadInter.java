/*
 * Callback contract that hands the caller the local File once an image download finishes.
 */
package com.ld.life.common.imageLoad.inter;

import java.io.File;

/**
 * 图片下载完成回调，返回下载到本地的文件
 */
public interface ImageDownloadInter {
    void imageDownloadInter(File file);
}
