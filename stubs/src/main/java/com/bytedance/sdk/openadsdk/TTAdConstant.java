// Stand-in for the Pangle (CSJ) ad SDK, com.bytedance.sdk.openadsdk: only what the app calls.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }

    private TTAdConstant() {
    }
}
