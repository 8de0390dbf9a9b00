package com.ld.life.bean.apiQiNiu;

public class ApiQiNiu {

    private String api;

    public String getApi() {
        return api;
    }
}
