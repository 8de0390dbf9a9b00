package com.ld.life.bean.netConfig;

public class AdBanner {

    private HomeWike homeWike;
    private WikeDetailRecom wikeDetailRecom;

    public HomeWike getHomeWike() {
        return homeWike;
    }

    public WikeDetailRecom getWikeDetailRecom() {
        return wikeDetailRecom;
    }
}
