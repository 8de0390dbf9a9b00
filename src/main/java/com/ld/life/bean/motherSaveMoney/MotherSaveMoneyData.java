/*
 * Holds two category lists, top and hot, as underscore-named fields behind camelCase accessors.
 * Each list is null until its setter runs, and each is stored and returned as the same reference.
 */
package com.ld.life.bean.motherSaveMoney;

import java.util.List;

/**
 * 母婴聊天室数据
 *
 */
public class MotherSaveMoneyData {

    private List<TopCategory> top_category;

    private List<HotCategory> hot_category;


    public List<TopCategory> getTopCategory() {
        return top_category;
    }

    public void setTopCategory(List<TopCategory> top_category) {
        this.top_category = top_category;
    }

    public List<HotCategory> getHotCategory() {
        return hot_category;
    }

    public void setHotCategory(List<HotCategory> hot_category) {
        this.hot_category = hot_category;
    }

}
