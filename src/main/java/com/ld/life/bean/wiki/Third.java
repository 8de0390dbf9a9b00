package com.ld.life.bean.wiki;

public class Third {

    private String pic;
    private String name;
    private String id;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
