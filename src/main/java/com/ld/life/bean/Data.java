package com.ld.life.bean;

public class Data {

    private String data;
    private String keyId;

    public String getData() {
        return data;
    }

    public String getKeyId() {
        return keyId;
    }
}
