// Stand-in for the Pangle (CSJ) ad SDK mediation part, com.bytedance.sdk.openadsdk.mediation: only what the app calls.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public class MediationConfig {

    public static class Builder {
        private final MediationConfig config = new MediationConfig();

        public Builder setCustomLocalConfig(JSONObject localConfig) {
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
