/*
 * Callback set that UploadDao calls during a sequential upload: position and progress for each
 * file, then a single success or a failure.
 */
package com.ld.life.control.uploadDao;

import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;

import java.util.ArrayList;

/**
 * 文件上传回调
 */
public interface UploadInterCallBack {

    /** 全部上传完成，按上传顺序给出服务端返回的文件信息 */
    void uploadSuccess(ArrayList<UploadImageItem> resultData);

    /** 当前文件的上传进度（百分比） */
    void uploadProgress(int progress);

    /** 正在上传第几个文件（从 0 开始） */
    void uploadPosition(int position);

    /**
     * After this call no further files are sent.
     */
    void uploadFailure();
}
