package com.ld.life.bean.shopHomeHead;

public class CmmdSpecial {

    private String adpic;
    private String title;
    private String id;

    public String getAdpic() {
        return adpic;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
