/*
 * Bundles three lists, of SOther, of untyped Object and of CrsOther, each starting null and
 * returned by its getter as the same list that was set.
 */
package com.ld.life.bean.search.wiki;

import java.util.List;

public class Other {

    private List<SOther> SOther;
    /**
     * ROther holds plain Objects, so callers must cast each element themselves.
     */
    private List<Object> ROther;
    private List<CrsOther> crs_other;

    public List<SOther> getSOther() {
        return SOther;
    }

    public void setSOther(List<SOther> SOther) {
        this.SOther = SOther;
    }

    public List<Object> getROther() {
        return ROther;
    }

    public void setROther(List<Object> ROther) {
        this.ROther = ROther;
    }

    public List<CrsOther> getCrs_other() {
        return crs_other;
    }

    public void setCrs_other(List<CrsOther> crs_other) {
        this.crs_other = crs_other;
    }
}
