// Stand-in for the Tencent GDT (YLH) ad SDK, com.qq.e: only what the app calls.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
