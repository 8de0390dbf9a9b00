/*
 * Receives the address of an image the user long-pressed inside the web page.
 */
package com.fennovo.course.sdk.webview;

/**
 * 网页内图片长按的处理，url 为图片地址
 */
public interface ImgLongClickHandler extends SkWebView.OnImgLongClickListener {
    void onImgLongClick(String url);
}
