/*
 * Holds two nested objects, a HomeWike and a WikeDetailRecom, each null until set, so callers
 * check them before reading their members.
 */
package com.ld.life.bean.netConfig;

public class AdBanner {

    private HomeWike homeWike;
    private WikeDetailRecom wikeDetailRecom;

    public HomeWike getHomeWike() {
        return homeWike;
    }

    public void setHomeWike(HomeWike homeWike) {
        this.homeWike = homeWike;
    }

    public WikeDetailRecom getWikeDetailRecom() {
        return wikeDetailRecom;
    }

    public void setWikeDetailRecom(WikeDetailRecom wikeDetailRecom) {
        this.wikeDetailRecom = wikeDetailRecom;
    }
}
