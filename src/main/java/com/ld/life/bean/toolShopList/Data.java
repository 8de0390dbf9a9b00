/*
 * Groups a Pregnant, an Expectant and a Baby object under one holder. Each reads null until its
 * setter runs, and each getter hands back the stored reference.
 */
package com.ld.life.bean.toolShopList;

public class Data {
    private Pregnant pregnant;
    private Expectant expectant;
    private Baby baby;

    public Pregnant getPregnant() {
        return pregnant;
    }

    public void setPregnant(Pregnant pregnant) {
        this.pregnant = pregnant;
    }

    public Expectant getExpectant() {
        return expectant;
    }

    public void setExpectant(Expectant expectant) {
        this.expectant = expectant;
    }

    public Baby getBaby() {
        return baby;
    }

    public void setBaby(Baby baby) {
        this.baby = baby;
    }
}
