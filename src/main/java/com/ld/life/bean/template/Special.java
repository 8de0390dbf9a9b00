package com.ld.life.bean.template;

public class Special {

    private String name;
    private String adpic;
    private String id;

    public String getName() {
        return name;
    }

    public String getAdpic() {
        return adpic;
    }

    public String getId() {
        return id;
    }
}
