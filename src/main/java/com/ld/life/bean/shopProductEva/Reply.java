package com.ld.life.bean.shopProductEva;

public class Reply {

    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
