package com.ld.life.bean;

/**
 * The key and its id inside KeyResponseModel and KeyQueryResponse.
 */
public class Data {

    private String data;
    private String keyId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
