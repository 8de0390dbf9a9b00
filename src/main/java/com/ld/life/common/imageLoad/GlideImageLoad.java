package com.ld.life.common.imageLoad;

/**
 * 与 ImageLoadGlide 是同一个加载器，所有方法都在 ImageLoadGlide 中
 */
public class GlideImageLoad extends ImageLoadGlide {
}
