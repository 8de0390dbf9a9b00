/*
 * Pairs a nickname with a content string, both null until set. It is a separate type from the
 * shopProductEva Reply, even though the fields are the same.
 */
package com.ld.life.bean.shopProductDetail;

public class Reply {

    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
