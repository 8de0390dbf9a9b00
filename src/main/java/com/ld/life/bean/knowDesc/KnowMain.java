/*
 * Top-level wrapper that pairs a text code with one Data object; getData returns null until
 * setData runs, so callers check it.
 */
package com.ld.life.bean.knowDesc;

public class KnowMain {

    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
