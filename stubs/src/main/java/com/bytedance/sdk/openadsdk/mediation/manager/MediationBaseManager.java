// Stand-in for the Pangle (CSJ) ad SDK mediation part, com.bytedance.sdk.openadsdk.mediation: only what the app calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
