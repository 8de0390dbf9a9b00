/*
 * Holds one list item: strings for name, needcount, id, sdesc and type, plus an int selFlag.
 */
package com.ld.life.bean.toolShopList;

public class Order {

    private String name;
    /**
     * needcount is text, so any total needs parsing first.
     */
    private String needcount;
    /**
     * selFlag is the only int field. It starts at 0, and setSelFlag stores any value without
     * checking it.
     */
    private int selFlag;
    private String id;
    private String sdesc;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeedcount() {
        return needcount;
    }

    public void setNeedcount(String needcount) {
        this.needcount = needcount;
    }

    public int getSelFlag() {
        return selFlag;
    }

    public void setSelFlag(int selFlag) {
        this.selFlag = selFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSdesc() {
        return sdesc;
    }

    public void setSdesc(String sdesc) {
        this.sdesc = sdesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
