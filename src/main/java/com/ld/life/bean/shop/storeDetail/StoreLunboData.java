/*
 * Holds three Strings, pic, id and type, for each entry in the listMerchantPic list of
 * StoreDetailData; type is text here, unlike the int type fields elsewhere.
 */
package com.ld.life.bean.shop.storeDetail;

public class StoreLunboData {

    private String pic;
    private String id;
    private String type;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
