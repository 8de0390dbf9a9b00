package com.ld.life.bean.shopHomeHead;

public class Mark {

    private String id;
    private String name;
    private String MPic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMPic() {
        return MPic;
    }
}
