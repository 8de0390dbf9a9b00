/*
 * Every method except haveFile hands back the position the caller supplied, so one callback object
 * can serve several list rows.
 */
package com.ld.life.volley;

/**
 * 文件下载回调：下载进度（百分比）、下载完成、下载失败、文件已存在；position 为调用方传入的列表位置
 */
public interface OkHttpDownLoadPercentCallBack {

    void getDownloadPercent(long percent, int position);

    void getStringData(String result, int position);

    void errorMsg(String msg, int position);

    void haveFile(String msg);
}
