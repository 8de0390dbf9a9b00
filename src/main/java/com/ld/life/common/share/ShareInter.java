/*
 * A single no-argument callback, ShareBack, for callers to implement.
 */
package com.ld.life.common.share;

/**
 * 分享后回调接口
 */
public interface ShareInter {
    void ShareBack();
}
