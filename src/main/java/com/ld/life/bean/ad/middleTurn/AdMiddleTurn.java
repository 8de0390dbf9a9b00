/*
 * Holds three int values, position, turnFirst and turnSecond, each 0 until set.
 */
package com.ld.life.bean.ad.middleTurn;

public class AdMiddleTurn {

    /**
     * All three fields default to 0, so a freshly built instance cannot be told apart from one
     * explicitly set to zeros.
     */
    private int position;
    private int turnFirst;
    private int turnSecond;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTurnFirst() {
        return turnFirst;
    }

    public void setTurnFirst(int turnFirst) {
        this.turnFirst = turnFirst;
    }

    public int getTurnSecond() {
        return turnSecond;
    }

    public void setTurnSecond(int turnSecond) {
        this.turnSecond = turnSecond;
    }
}
