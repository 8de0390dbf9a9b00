/*
 * Delivers a request's outcome as text, an error message, or a decoded bitmap.
 */
package com.ld.life.volley;

import android.graphics.Bitmap;

/**
 * 网络请求结果回调：文本结果、错误信息、图片结果
 */
public interface StringCallBack {

    void getStringData(String result);

    void errorMsg(String msg);

    void getBimtapData(Bitmap bitmap);
}
