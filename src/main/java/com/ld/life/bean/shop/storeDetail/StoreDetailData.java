package com.ld.life.bean.shop.storeDetail;

import java.util.ArrayList;

public class StoreDetailData {

    private float background_pic_width;
    private float background_pic_heigth;
    private String background_pic;
    private String logo;
    private String name;
    private int sales_volume;
    private int collection_count;
    private int iscollection;
    private String promotion_msg;
    private int type;
    private String productid;
    private int activityid;
    private ArrayList<StoreLunboData> listMerchantPic;
    private float width;
    private float height;

    public float getBackground_pic_width() {
        return background_pic_width;
    }

    public float getBackground_pic_heigth() {
        return background_pic_heigth;
    }

    public String getBackground_pic() {
        return background_pic;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public int getCollection_count() {
        return collection_count;
    }

    public int getIscollection() {
        return iscollection;
    }

    public String getPromotion_msg() {
        return promotion_msg;
    }

    public int getType() {
        return type;
    }

    public String getProductid() {
        return productid;
    }

    public int getActivityid() {
        return activityid;
    }

    public ArrayList<StoreLunboData> getListMerchantPic() {
        return listMerchantPic;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
