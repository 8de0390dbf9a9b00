package com.ld.life.bean.encryption;

/**
 * Common answer of the backend: code, and data as DES-encrypted text that the caller decrypts and reads again.
 */
public class EncryptionMain {

    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
