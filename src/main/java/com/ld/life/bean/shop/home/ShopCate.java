package com.ld.life.bean.shop.home;

public class ShopCate {

    private String pic;
    private String name;
    private int kind;
    private int jumpType;
    private int id;
    private int activityid;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public int getKind() {
        return kind;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getId() {
        return id;
    }

    public int getActivityid() {
        return activityid;
    }
}
