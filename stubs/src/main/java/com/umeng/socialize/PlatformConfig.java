// Stand-in for the Umeng share and sign-in SDK, com.umeng.socialize: only what the app calls.
// Takes the keys; no platform is reachable here.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setPinterest(String appId) {
    }
}
