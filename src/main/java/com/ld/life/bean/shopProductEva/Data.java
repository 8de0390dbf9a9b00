/*
 * Wraps a list of EvaList reviews. The setter keeps the given list itself, not a copy.
 */
package com.ld.life.bean.shopProductEva;

import java.util.List;

public class Data {

    private List<EvaList> list;

    public List<EvaList> getList() {
        return list;
    }

    public void setList(List<EvaList> list) {
        this.list = list;
    }
}
