package com.ld.life.bean.shop.storeDetail;

public class StoreLunboData {

    private String pic;
    private String id;
    private String type;

    public String getPic() {
        return pic;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
