package com.ld.life.bean.message.msgNew.msgDetail;

public class ListMsgItem {

    private String bigPic;
    private String title;
    private String brief;
    private int itemid;
    private int jumpType;
    private String jumpUrl;
    private String smallPic;
    private int itemids;

    public String getBigPic() {
        return bigPic;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public int getItemid() {
        return itemid;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getItemids() {
        return itemids;
    }
}
