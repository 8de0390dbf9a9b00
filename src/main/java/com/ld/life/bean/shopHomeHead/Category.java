/*
 * Holds one category entry as a bean of flag, activity id, name, picture, id and type, each read
 * and written by its own accessor with no other logic.
 */
package com.ld.life.bean.shopHomeHead;

public class Category {

    private int flag;
    private int activityid;
    private String name;
    private String pic;
    /**
     * The id is a String while activityid is an int, so the two cannot be compared or swapped
     * without a conversion, such as 7 to "7".
     */
    private String id;
    private String type;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
