package com.ld.life.bean.mePageEva;

public class Datum {

    private String content;
    private String tid;
    private String id;

    public String getContent() {
        return content;
    }

    public String getTid() {
        return tid;
    }

    public String getId() {
        return id;
    }
}
