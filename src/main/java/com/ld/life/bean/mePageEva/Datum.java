/*
 * Holds content, tid and id, all as text, with plain accessors.
 */
package com.ld.life.bean.mePageEva;

public class Datum {

    private String content;
    /**
     * Text here, unlike the int tid in meMsgList.Datum, so the two cannot be compared without a
     * conversion.
     */
    private String tid;
    private String id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
