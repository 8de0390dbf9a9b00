/*
 * Describes one picture cell inside a home page template block: what it links to, its order and
 * its size. Each accessor only reads or writes its field, so nothing here ties jumptype to
 * whichever of itemid, itemids, activityid or url is filled, and the reader of this object decides
 * which one to follow.
 */
package com.ld.life.bean.shopHomeTemplate;

public class ListTemplatePic  {

	private int id ;//id
	private int itemid ;//商品id  不是商品就是0
	private String pic ;//照片
	private int sort ;//排序
	private int line ;//对应首页模板ID indextemplateid
	private int jumptype ;//对应不同 商品/文章/广告

	private int activityid;//活动id
	private String activity_title;//活动名称

	public String getActivity_title() {
		return activity_title;
	}

	public void setActivity_title(String activity_title) {
		this.activity_title = activity_title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	private String url;//跳转到h5页面

	/**
	 * itemids is one String rather than a list, so splitting it is up to the caller; this class
	 * neither parses nor checks it.
	 */
	private String itemids;//多商品的id集合

	public String getItemids() {
		return itemids;
	}

	public void setItemids(String itemids) {
		this.itemids = itemids;
	}

	private int templateid ;//模板id
	/**
	 * Size comes in two forms, absolute width and heigth as ints and d_width and d_heigth as
	 * floats, and none is derived from another, so a setter on one leaves the others as they were.
	 */
	private int width ;//宽
	private float d_width ;//宽占百分比
	private float d_heigth ;//高占百分比
	private int heigth ;//高

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public int getJumptype() {
		return jumptype;
	}

	public void setJumptype(int jumptype) {
		this.jumptype = jumptype;
	}


	public int getActivityid() {
		return activityid;
	}

	public void setActivityid(int activityid) {
		this.activityid = activityid;
	}

	public int getTemplateid() {
		return templateid;
	}

	public void setTemplateid(int templateid) {
		this.templateid = templateid;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getItemid() {
		return itemid;
	}

	public void setItemid(int itemid) {
		this.itemid = itemid;
	}


	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public float getD_width() {
		return d_width;
	}

	public void setD_width(float d_width) {
		this.d_width = d_width;
	}


	public float getD_heigth() {
		return d_heigth;
	}

	public void setD_heigth(float d_heigth) {
		this.d_heigth = d_heigth;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}



	public int getHeigth() {
		return heigth;
	}

	public void setHeigth(int heigth) {
		this.heigth = heigth;
	}
}
