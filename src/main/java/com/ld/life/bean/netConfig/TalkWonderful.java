/*
 * Holds an int switch and an int position, each set and read directly; unset, both read 0, so a
 * missing position and position 0 look the same to callers.
 */
package com.ld.life.bean.netConfig;

public class TalkWonderful {

    private int talkWonderfulSwitch;
    private int talkWonderfulPosition;

    public int getTalkWonderfulSwitch() {
        return talkWonderfulSwitch;
    }

    public void setTalkWonderfulSwitch(int talkWonderfulSwitch) {
        this.talkWonderfulSwitch = talkWonderfulSwitch;
    }

    public int getTalkWonderfulPosition() {
        return talkWonderfulPosition;
    }

    public void setTalkWonderfulPosition(int talkWonderfulPosition) {
        this.talkWonderfulPosition = talkWonderfulPosition;
    }
}
