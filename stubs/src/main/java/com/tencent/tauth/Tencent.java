// Stand-in for the QQ open SDK, com.tencent.tauth: only what the app calls.
package com.tencent.tauth;

public class Tencent {

    public static void setIsPermissionGranted(boolean granted) {
    }
}
