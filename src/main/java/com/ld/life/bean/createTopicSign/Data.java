package com.ld.life.bean.createTopicSign;

import java.util.List;

public class Data {

    private List<Object> listbgpic;
    private String logo;
    private String nickname;
    private String name;
    private String daydes;
    private int totaldays;

    public List<Object> getListbgpic() {
        return listbgpic;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getDaydes() {
        return daydes;
    }

    public int getTotaldays() {
        return totaldays;
    }
}
