/*
 * Gathers the data for the shop home page header: a template flag, background pictures, a default
 * key, one Top object and lists of marks, sliders, categories, recommended products and
 * recommended merchants. Each accessor hands back or replaces the stored reference directly, so a
 * list returned by a getter is the same list this object holds, and changes made to it show up
 * here. Unset lists and objects are null, not empty, so callers must check for null before
 * iterating.
 */
package com.ld.life.bean.shopHomeHead;

import java.util.ArrayList;
import java.util.List;

public class MainClass {

	private int isdefault;//首页模版设置意思   1 默认  0 设计的
	private List<ListCategoryBackground> listCategoryBackground;
	private String shoppic;//顶部分类背景图
	private String default_key;
	private String brackgroundpic;
	/**
	 * mark is typed as ArrayList while the other collections use List, so setMark accepts only an
	 * ArrayList or a subclass of it.
	 */
	private ArrayList<Mark> mark;
	private List<Slider> slider ;
	private List<Category> category;
	private Top top;
	private List<CmmdProduct> cmmd_product;//推荐模块
	private List<CmmdSpecial> cmmd_special;//商家推荐模块


	public int getIsdefault() {
		return isdefault;
	}
	public void setIsdefault(int isdefault) {
		this.isdefault = isdefault;
	}
	public List<ListCategoryBackground> getListCategoryBackground() {
		return listCategoryBackground;
	}
	public void setListCategoryBackground(List<ListCategoryBackground> listCategoryBackground) {
		this.listCategoryBackground = listCategoryBackground;
	}
	public String getShoppic() {
		return shoppic;
	}
	public void setShoppic(String shoppic) {
		this.shoppic = shoppic;
	}
	public String getDefault_key() {
		return default_key;
	}

	public void setDefault_key(String default_key) {
		this.default_key = default_key;
	}

	public String getBrackgroundpic() {
		return brackgroundpic;
	}

	public void setBrackgroundpic(String brackgroundpic) {
		this.brackgroundpic = brackgroundpic;
	}

	public ArrayList<Mark> getMark() {
		return mark;
	}
  	public void setMark(ArrayList<Mark> mark) {
		this.mark = mark;
	}
	public List<Slider> getSlider() {
		return slider;
	}

	public void setSlider(List<Slider> slider) {
		this.slider = slider;
	}

	public List<Category> getCategory() {
		return category;
	}

	public void setCategory(List<Category> category) {
		this.category = category;
	}

	public Top getTop() {
		return top;
	}

	public void setTop(Top top) {
		this.top = top;
	}

	public List<CmmdProduct> getCmmd_product() {
		return cmmd_product;
	}

	public void setCmmd_product(List<CmmdProduct> cmmd_product) {
		this.cmmd_product = cmmd_product;
	}

	public List<CmmdSpecial> getCmmd_special() {
		return cmmd_special;
	}

	public void setCmmd_special(List<CmmdSpecial> cmmd_special) {
		this.cmmd_special = cmmd_special;
	}
}
