package com.ld.life.bean.shopProductCate;

public class Prop {

    private String name;
    private String pic;
    private String id;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getId() {
        return id;
    }
}
