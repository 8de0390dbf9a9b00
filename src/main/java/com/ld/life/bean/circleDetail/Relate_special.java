package com.ld.life.bean.circleDetail;

public class Relate_special {

    private String id;
    private String title;
    private String name;
    private String time;
    private String coverpic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getCoverpic() {
        return coverpic;
    }
}
