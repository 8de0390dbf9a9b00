package com.ld.life.bean.shopProductDetail;

public class Relation {

    private String pic;
    private String title;
    private String price;
    private String id;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }
}
