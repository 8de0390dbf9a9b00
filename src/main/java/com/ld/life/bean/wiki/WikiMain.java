/*
 * Top wrapper pairing a string code with a Data payload; both stay null until their setters run.
 */
package com.ld.life.bean.wiki;

public class WikiMain {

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
