// Stand-in for the Pangle (CSJ) ad SDK mediation part, com.bytedance.sdk.openadsdk.mediation: only what the app calls.
// The app subclasses it and calls these through super.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig {

    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }
}
