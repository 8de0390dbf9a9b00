package com.ld.life.bean.SystemTime;

import java.util.List;

public class TimeClass {

    private List<Object> ret;
    private Data data;

    public List<Object> getRet() {
        return ret;
    }

    public Data getData() {
        return data;
    }
}
