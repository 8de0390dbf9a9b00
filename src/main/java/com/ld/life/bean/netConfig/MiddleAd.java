/*
 * Groups an int switch with a list of Adtype entries for Data's middleAd field; the list stays
 * null until set, and the getter returns the same reference that was stored.
 */
package com.ld.life.bean.netConfig;

import com.ld.life.bean.netConfig.adMiddle.Adtype;
import java.util.List;

public class MiddleAd {

    private int middleAdSwitch;
    private List<Adtype> adtype;

    public int getMiddleAdSwitch() {
        return middleAdSwitch;
    }

    public void setMiddleAdSwitch(int middleAdSwitch) {
        this.middleAdSwitch = middleAdSwitch;
    }

    public List<Adtype> getAdtype() {
        return adtype;
    }

    public void setAdtype(List<Adtype> adtype) {
        this.adtype = adtype;
    }
}
