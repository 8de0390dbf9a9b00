/*
 * Combines a list of strings, ret, with a nested Data of this package that holds t.
 */
package com.ld.life.bean.SystemTime;

import java.util.List;

public class TimeClass {

    private List<String> ret;
    private Data data;

    public List<String> getRet() {
        return ret;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
