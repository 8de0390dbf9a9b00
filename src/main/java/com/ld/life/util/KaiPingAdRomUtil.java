package com.ld.life.util;

import com.ld.life.bean.netConfig.adKaiping.KaiPingAd;

public final class KaiPingAdRomUtil {

    private KaiPingAdRomUtil() {
    }

    /**
     * Decide whether this opening ad channel is enabled for current ROM.
     * Known ROMs must have their flag set; other ROMs are always enabled.
     */
    public static boolean isRomChannelOn(KaiPingAd openAd) {
        if (openAd == null) {
            return false;
        }
        // A null ad counts as off. For the four listed ROM codes, the channel is on only when its
        // flag is exactly 1.
        switch (RomUtil.getRomInt()) {
            case 2:
                return openAd.getIsVivo() == 1;
            case 3:
                return openAd.getIsMiui() == 1;
            case 1:
                return openAd.getIsOppo() == 1;
            case 0:
                return openAd.getIsEmui() == 1;
            default:
                return true;
        }
    }
}
