package com.ld.life.bean.diaryBabyList;

public class BabyData {

    private String id;
    private String pic;
    private String fbirthday;
    private String name;
    private String marks;
    private int follow;
    private String fpic;
    private int relation;
    private int sex;
    private String height;
    private String weight;
    private String brief;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getFbirthday() {
        return fbirthday;
    }

    public String getName() {
        return name;
    }

    public String getMarks() {
        return marks;
    }

    public int getFollow() {
        return follow;
    }

    public String getFpic() {
        return fpic;
    }

    public int getRelation() {
        return relation;
    }

    public int getSex() {
        return sex;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBrief() {
        return brief;
    }
}
