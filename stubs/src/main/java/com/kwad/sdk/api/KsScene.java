// Stand-in for the Kuaishou ad SDK, com.kwad.sdk.api: only what the app calls.
package com.kwad.sdk.api;

public class KsScene {

    private KsScene() {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder setBackUrl(String backUrl) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            return this;
        }

        public Builder setBidResponseV2(String bidResponseV2) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
