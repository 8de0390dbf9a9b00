/*
 * Holds one detail record: a background picture with its own float size, a logo and name, int
 * sales and collection counts, flags, a productid, an activityid, a list of StoreLunboData
 * pictures and a second float width and height pair. Every field is independent state; nothing
 * derives one value from another or checks ranges, and all numbers read 0 until set.
 */
package com.ld.life.bean.shop.storeDetail;

import java.util.ArrayList;

public class StoreDetailData {

    /**
     * The background size pair is separate from the width and height fields below, and its
     * accessors keep the spelling getBackground_pic_heigth and setBackground_pic_heigth. As
     * floats, a height over width ratio keeps its fraction, e.g. 400 over 1080 gives about 0.37;
     * an unset 0 width divides to Infinity or NaN.
     */
    private float background_pic_width;
    private float background_pic_heigth;
    private String background_pic;
    private String logo;
    private String name;
    /**
     * sales_volume and collection_count are ints, unlike the String collectionCount in
     * StoreCollectData.
     */
    private int sales_volume;
    private int collection_count;
    /**
     * iscollection is an int flag with no range check; it reads 0 until set.
     */
    private int iscollection;
    private String promotion_msg;
    private int type;
    private String productid;
    /**
     * activityid is an int, so an unset value and a real 0 look the same.
     */
    private int activityid;
    /**
     * Typed as ArrayList, so the setter takes only that class; it starts null and the getter
     * returns the held list itself.
     */
    private ArrayList<StoreLunboData> listMerchantPic;
    /**
     * width and height form a second float size pair, independent of the background pair above.
     */
    private float width;
    private float height;

    public float getBackground_pic_width() {
        return background_pic_width;
    }

    public void setBackground_pic_width(float background_pic_width) {
        this.background_pic_width = background_pic_width;
    }

    public float getBackground_pic_heigth() {
        return background_pic_heigth;
    }

    public void setBackground_pic_heigth(float background_pic_heigth) {
        this.background_pic_heigth = background_pic_heigth;
    }

    public String getBackground_pic() {
        return background_pic;
    }

    public void setBackground_pic(String background_pic) {
        this.background_pic = background_pic;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(int sales_volume) {
        this.sales_volume = sales_volume;
    }

    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    public String getPromotion_msg() {
        return promotion_msg;
    }

    public void setPromotion_msg(String promotion_msg) {
        this.promotion_msg = promotion_msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public ArrayList<StoreLunboData> getListMerchantPic() {
        return listMerchantPic;
    }

    public void setListMerchantPic(ArrayList<StoreLunboData> listMerchantPic) {
        this.listMerchantPic = listMerchantPic;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
