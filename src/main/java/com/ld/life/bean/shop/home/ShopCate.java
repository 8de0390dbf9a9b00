/*
 * Holds a picture, a name and four int fields, kind, jumpType, id and activityid, as plain state
 * with matching accessors.
 */
package com.ld.life.bean.shop.home;

public class ShopCate {

    private String pic;
    private String name;
    private int kind;
    /**
     * jumpType, kind, id and activityid are unchecked ints that read 0 until set, so a caller
     * branching on them sees 0 for any entry whose value was never set.
     */
    private int jumpType;
    private int id;
    private int activityid;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }
}
