/*
 * Holds one string, api, with a getter and setter.
 */
package com.ld.life.bean.apiQiNiu;

public class ApiQiNiu {

    private String api;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }
}
