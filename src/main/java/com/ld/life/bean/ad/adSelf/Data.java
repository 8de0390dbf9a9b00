/*
 * Carries one ad entry as six fields, each with a getter and setter and no validation; the ints
 * start at 0 and the strings at null until set.
 */
package com.ld.life.bean.ad.adSelf;

public class Data {
    private int ID;//广告id
    private int Type;
    private String Title;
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
     * The parameter differs from the field only in case, so Type = type assigns the field; a
     * parameter named Type would make this line assign to itself.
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
