package com.fennovo.course.sdk.picasso3;

/**
 * SDK 内使用的图片加载入口，b() 返回全局的 Picasso 实例
 */
public class Picasso {
    public static com.squareup.picasso.Picasso b() {
        return com.squareup.picasso.Picasso.get();
    }
}
