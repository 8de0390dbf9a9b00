/*
 * Describes one item with text bigPic, title, brief, jumpUrl and smallPic, and int itemid,
 * jumpType and itemids. The accessors copy values in and out without any checks.
 */
package com.ld.life.bean.message.msgNew.msgDetail;

public class ListMsgItem {

    private String bigPic;
    private String title;
    private String brief;
    /**
     * itemid and itemids are separate int fields with their own accessors; neither is derived from
     * the other.
     */
    private int itemid;
    /**
     * Any int is accepted; an item whose jumpType was never set reads 0.
     */
    private int jumpType;
    /**
     * Null until set; nothing here ties its presence to jumpType, so callers reading it need a
     * null check.
     */
    private String jumpUrl;
    private String smallPic;
    private int itemids;

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public int getItemids() {
        return itemids;
    }

    public void setItemids(int itemids) {
        this.itemids = itemids;
    }
}
