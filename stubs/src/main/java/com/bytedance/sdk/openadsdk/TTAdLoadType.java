// Stand-in for the Pangle (CSJ) ad SDK, com.bytedance.sdk.openadsdk: only what the app calls.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
