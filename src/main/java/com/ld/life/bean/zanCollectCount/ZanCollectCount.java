/*
 * Mutable holder for five interaction counters: likes, collects, comments, hits and shares. Each
 * one is an int with a plain getter and setter. Nothing checks their values or ties them together.
 * They start at 0 until a setter runs.
 */
package com.ld.life.bean.zanCollectCount;

public class ZanCollectCount {

    /**
     * Primitive ints, so a counter that is never set reads as 0 rather than null.
     */
    private int likecount;
    private int collectcount;
    private int commentcount;

    private int hitcount;
    private int sharecount;

    public int getHitcount() {
        return hitcount;
    }

    public void setHitcount(int hitcount) {
        this.hitcount = hitcount;
    }

    public int getSharecount() {
        return sharecount;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

}
