/*
 * Receives an upload's progress percent, the server's text result, or an error message.
 */
package com.ld.life.volley;

/**
 * 文件上传回调：上传进度（百分比）、上传结果、错误信息
 */
public interface OkHttpUpLoadPercentCallBack {

    void getUploadPercent(long percent);

    void getStringData(String result);

    void errorMsg(String msg);
}
