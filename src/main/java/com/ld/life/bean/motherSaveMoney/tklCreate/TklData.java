/*
 * Carries the three strings returned when a share code is generated for an item, with plain
 * getters and setters and no checks.
 */
package com.ld.life.bean.motherSaveMoney.tklCreate;

/**
 * 返回生成淘口令得数据
 *
 */
public class TklData {

    /**
     * Each field stays null until its setter runs.
     */
    private String taokouling;
    private String itemurl;
    private String identification;

    public String getItemurl() {
        return itemurl;
    }

    public void setItemurl(String itemurl) {
        this.itemurl = itemurl;
    }

    public String getTaokouling() {
        return taokouling;
    }

    public void setTaokouling(String taokouling) {
        this.taokouling = taokouling;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }
}
