/*
 * Wraps the TalkQunCategoryItem list that Datum exposes through getTalkQun, under the field name
 * CategoryItem.
 */
package com.ld.life.bean.discovery;

import java.util.List;

public class TalkQun {

	private List<TalkQunCategoryItem> CategoryItem;


	public List<TalkQunCategoryItem> getCategoryItem() {
		return CategoryItem;
	}

	public void setCategoryItem(List<TalkQunCategoryItem> categoryItem) {
		CategoryItem = categoryItem;
	}
}
