package com.ld.life.bean.discovery;

import java.util.List;

public class DiscoveryFaXian {

    private List<DiscoveryCategoryItem> categoryItem;
    private int open;
    private String categoryName;
    private String subCategoryName;
    private int isAdFlag;

    public List<DiscoveryCategoryItem> getCategoryItem() {
        return categoryItem;
    }

    public int getOpen() {
        return open;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public int getIsAdFlag() {
        return isAdFlag;
    }
}
