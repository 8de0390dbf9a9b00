/*
 * Holds one stock entry for a specification combination: its id, property combination string,
 * three prices and two stock counts. Each accessor only reads or writes its field, with no checks,
 * so negative stock or prices are stored unchanged.
 */
package com.ld.life.bean.shop.productTypeMoney;

public class ProductStock {

	private int id;
	private int ispartake_limit;//参与限时活动的库存量
	private String combination_prop;//规格属性组合
	private double price;
	private double aprice;
	private double limit_price;//限时价
	private int stock;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Accessor names drop the underscore of their fields, so a mapper working on field names sees
	 * ispartake_limit, while one working on bean properties sees ispartakeLimit.
	 */
	public int getIspartakeLimit() {
		return ispartake_limit;
	}
	public void setIspartakeLimit(int ispartake_limit) {
		this.ispartake_limit = ispartake_limit;
	}
	public String getCombinationProp() {
		return combination_prop;
	}
	public void setCombinationProp(String combination_prop) {
		this.combination_prop = combination_prop;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getAprice() {
		return aprice;
	}
	public void setAprice(double aprice) {
		this.aprice = aprice;
	}
	public double getLimitPrice() {
		return limit_price;
	}
	public void setLimitPrice(double limit_price) {
		this.limit_price = limit_price;
	}
	public int getStock() {
		return stock;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}

}
