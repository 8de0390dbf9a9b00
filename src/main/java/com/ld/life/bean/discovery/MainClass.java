/*
 * Wraps a string code with a list of Datum items; both are stored as given and read null until
 * set.
 */
package com.ld.life.bean.discovery;

import java.util.List;

public class MainClass {

    private String code;
    private List<Datum> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
