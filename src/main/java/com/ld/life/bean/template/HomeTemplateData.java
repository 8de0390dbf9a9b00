package com.ld.life.bean.template;

import java.util.List;

public class HomeTemplateData {

    private String name;
    private String pic;
    private String title;
    private String price;
    private String volume;
    private String endtime;
    private Special special;
    private List<Mark> mark;
    private String id;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getVolume() {
        return volume;
    }

    public String getEndtime() {
        return endtime;
    }

    public Special getSpecial() {
        return special;
    }

    public List<Mark> getMark() {
        return mark;
    }

    public String getId() {
        return id;
    }
}
