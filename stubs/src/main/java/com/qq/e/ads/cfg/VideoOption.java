// Stand-in for the Tencent GDT (YLH) ad SDK, com.qq.e: only what the app calls.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;

        private AutoPlayPolicy() {
        }
    }

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
