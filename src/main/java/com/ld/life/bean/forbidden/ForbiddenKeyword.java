/*
 * Stores one keyword string with an int match_type; no matching is done here, and match_type reads
 * 0 until set.
 */
package com.ld.life.bean.forbidden;

public class ForbiddenKeyword {

    private String keyword;
    private int match_type;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }
}
