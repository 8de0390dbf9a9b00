package com.ld.life.bean.netConfig;

public class TalkWonderful {

    private int talkWonderfulSwitch;
    private int talkWonderfulPosition;

    public int getTalkWonderfulSwitch() {
        return talkWonderfulSwitch;
    }

    public int getTalkWonderfulPosition() {
        return talkWonderfulPosition;
    }
}
