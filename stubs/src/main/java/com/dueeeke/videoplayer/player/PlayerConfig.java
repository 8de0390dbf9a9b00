// Stand-in for the IjkVideoView player (com.dueeeke.videoplayer), which is not served: a player's settings.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    public final boolean isLooping;
    public final boolean enableCache;
    public final boolean enableMediaCodec;

    private PlayerConfig(Builder builder) {
        isLooping = builder.isLooping;
        enableCache = builder.enableCache;
        enableMediaCodec = builder.enableMediaCodec;
    }

    public static class Builder {
        private boolean isLooping;
        private boolean enableCache;
        private boolean enableMediaCodec;

        public Builder setLooping() {
            isLooping = true;
            return this;
        }

        /** Kept as a setting only: the stand-in plays straight from the address. */
        public Builder enableCache() {
            enableCache = true;
            return this;
        }

        /** Kept as a setting only: android.media.MediaPlayer chooses its decoder. */
        public Builder enableMediaCodec() {
            enableMediaCodec = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
