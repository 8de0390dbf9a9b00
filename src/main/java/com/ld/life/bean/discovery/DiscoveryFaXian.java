/*
 * Groups a list of DiscoveryCategoryItem entries under a category and subcategory name, with two
 * int flags; accessors only store and return the fields.
 */
package com.ld.life.bean.discovery;

import java.util.List;

public class DiscoveryFaXian {

    /**
     * The setter keeps the given list reference rather than copying it, and a null list stays
     * null.
     */
    private List<DiscoveryCategoryItem> categoryItem;
    /**
     * open and isAdFlag are primitive ints, so both read 0 until set.
     */
    private int open;
    private String categoryName;
    private String subCategoryName;
    private int isAdFlag;

    public List<DiscoveryCategoryItem> getCategoryItem() {
        return categoryItem;
    }

    public void setCategoryItem(List<DiscoveryCategoryItem> categoryItem) {
        this.categoryItem = categoryItem;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public int getIsAdFlag() {
        return isAdFlag;
    }

    public void setIsAdFlag(int isAdFlag) {
        this.isAdFlag = isAdFlag;
    }
}
