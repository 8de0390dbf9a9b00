/*
 * Holds one baby record as twelve fields with matching getters and setters; values pass through
 * untouched, so any parsing, range checking or defaulting happens in the callers.
 */
package com.ld.life.bean.diaryBabyList;

public class BabyData {

    private String id;
    private String pic;
    /**
     * Kept as a String; no date parsing happens here, so a malformed value is stored as given and
     * only fails where a caller parses it.
     */
    private String fbirthday;
    private String name;
    private String marks;
    /**
     * follow, relation and sex are primitive ints: an unset field reads 0, which cannot be told
     * apart from an explicit 0.
     */
    private int follow;
    private String fpic;
    private int relation;
    private int sex;
    /**
     * height and weight are Strings, so any arithmetic or comparison needs a parse by the caller,
     * which must handle empty or non-numeric text.
     */
    private String height;
    private String weight;
    private String brief;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getFbirthday() {
        return fbirthday;
    }

    public void setFbirthday(String fbirthday) {
        this.fbirthday = fbirthday;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getFpic() {
        return fpic;
    }

    public void setFpic(String fpic) {
        this.fpic = fpic;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }
}
