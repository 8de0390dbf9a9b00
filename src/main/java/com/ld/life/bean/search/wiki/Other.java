package com.ld.life.bean.search.wiki;

import java.util.List;

public class Other {

    private List<SOther> SOther;
    private List<Object> ROther;
    private List<CrsOther> crs_other;

    public List<SOther> getSOther() {
        return SOther;
    }

    public List<Object> getROther() {
        return ROther;
    }

    public List<CrsOther> getCrs_other() {
        return crs_other;
    }
}
