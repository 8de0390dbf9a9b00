package com.ld.life.bean;

/**
 * Answer of the key exchange: data holds the RSA-encrypted DES key and its keyId.
 */
public class KeyResponseModel {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
