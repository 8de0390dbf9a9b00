// Stand-in for the Pangle (CSJ) ad SDK mediation part, com.bytedance.sdk.openadsdk.mediation: only what the app calls.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    void onAdShow();

    void onAdClick();

    void onRenderSuccess(View view, float width, float height, boolean mediationRendering);

    void onRenderFail(View view, String message, int code);
}
