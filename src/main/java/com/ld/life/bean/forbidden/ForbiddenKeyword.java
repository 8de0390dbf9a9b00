package com.ld.life.bean.forbidden;

public class ForbiddenKeyword {

    private String keyword;
    private int match_type;

    public String getKeyword() {
        return keyword;
    }

    public int getMatch_type() {
        return match_type;
    }
}
