/*
 * Carries one topic entry: the ID, Type, Title, Pic, Url and ItemId fields also found in the
 * ad-level Data bean, plus icn and brief strings, each with a plain getter and setter and no
 * checks.
 */
package com.ld.life.bean.ad.adSelf.topicList;

public class AdSelfTopicListData {
    private int ID;//主题id
    private int Type;
    private String Title;
    private String icn;
    private String brief;
    private String Pic;//图片链接
    private String Url;
    private int ItemId;//商品id

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getType() {
        return Type;
    }

    /**
     * The lowercase parameter name is what lets Type = type reach the field without this; icn and
     * brief share their parameters' names and so need this. instead.
     */
    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIcn() {
        return icn;
    }

    public void setIcn(String icn) {
        this.icn = icn;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }
}
