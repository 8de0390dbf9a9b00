/*
 * Wraps a single int, isnew, which reads 0 until setIsnew is called.
 */
package com.ld.life.bean.pop;

public class NewPersonPopData {

    private int isnew;

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }
}
