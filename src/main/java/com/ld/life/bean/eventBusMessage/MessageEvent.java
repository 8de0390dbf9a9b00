/*
 * Message holder with an int type, an optional typeString and a payload of generic type T, set
 * through the three constructors; the position, flag and coordinate fields are filled afterwards
 * with setters. Every field has a setter, so anyone holding the same instance can change what the
 * others see.
 */
package com.ld.life.bean.eventBusMessage;

/**
 * EventBus message: type tells what happened, typeString and data carry what goes with it.
 */
public class MessageEvent<T> {

    /**
     * type is the only value every constructor requires.
     */
    private int type;
    private String typeString;
    private T data;
    /**
     * position, position2, x and y are primitive ints and read 0 when never set, so 0 cannot
     * signal that a value is absent.
     */
    private int position;
    /**
     * flag through flag5 are independent Strings, each null until its own setter runs.
     */
    private String flag;
    private String flag1;
    private String flag2;
    private String flag3;
    private String flag4;
    private String flag5;
    private int position2;
    private int x;
    private int y;

    /**
     * Leaves typeString and data null and all other fields at their defaults.
     */
    public MessageEvent(int type) {
        this.type = type;
    }

    /**
     * typeString stays null with this constructor; use the three-argument one when a receiver
     * reads it.
     */
    public MessageEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public MessageEvent(int type, String typeString, T data) {
        this.type = type;
        this.typeString = typeString;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag1() {
        return flag1;
    }

    public void setFlag1(String flag1) {
        this.flag1 = flag1;
    }

    public String getFlag2() {
        return flag2;
    }

    public void setFlag2(String flag2) {
        this.flag2 = flag2;
    }

    public String getFlag3() {
        return flag3;
    }

    public void setFlag3(String flag3) {
        this.flag3 = flag3;
    }

    public String getFlag4() {
        return flag4;
    }

    public void setFlag4(String flag4) {
        this.flag4 = flag4;
    }

    public String getFlag5() {
        return flag5;
    }

    public void setFlag5(String flag5) {
        this.flag5 = flag5;
    }

    public int getPosition2() {
        return position2;
    }

    public void setPosition2(int position2) {
        this.position2 = position2;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
