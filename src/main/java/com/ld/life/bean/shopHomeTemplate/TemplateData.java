/*
 * Describes one block of a home or activity page template, holding its layout and jump settings
 * and the list of ListTemplatePic cells it shows.
 */
package com.ld.life.bean.shopHomeTemplate;

import java.util.List;

public class TemplateData {

	private int id;//该模块id
	private int indexline ;//首页序号
	/**
	 * isjump and the other codes are plain ints and are not checked, so a value outside the
	 * commented ones is stored as is.
	 */
	private int isjump ;//是否跳转 0 不跳转   1 跳转
	/**
	 * getListTemplatePic returns the stored list itself, so edits through it change this block;
	 * the field stays null until setListTemplatePic is called.
	 */
	private List<ListTemplatePic> listTemplatePic ;//图片集合
	private int styletype ;//布局类型
	private int activityid ;//表示标记是什么模板    0 是首页模板   其他是不同的活动模板id
	private int pictype;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIndexline() {
		return indexline;
	}

	public void setIndexline(int indexline) {
		this.indexline = indexline;
	}

	public int getIsjump() {
		return isjump;
	}

	public void setIsjump(int isjump) {
		this.isjump = isjump;
	}

	public int getStyletype() {
		return styletype;
	}

	public void setStyletype(int styletype) {
		this.styletype = styletype;
	}

	public int getActivityid() {
		return activityid;
	}

	public void setActivityid(int activityid) {
		this.activityid = activityid;
	}

	public int getPictype() {
		return pictype;
	}

	public void setPictype(int pictype) {
		this.pictype = pictype;
	}

	public List<ListTemplatePic> getListTemplatePic() {
		return listTemplatePic;
	}

	public void setListTemplatePic(List<ListTemplatePic> listTemplatePic) {
		this.listTemplatePic = listTemplatePic;
	}
}
