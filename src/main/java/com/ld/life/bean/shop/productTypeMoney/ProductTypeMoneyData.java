/*
 * Pairs a property combination string with a ProductStock; both start null and are set
 * independently, so nothing ties this combination_prop to the stock's own combination_prop.
 */
package com.ld.life.bean.shop.productTypeMoney;

public class ProductTypeMoneyData {

	private ProductStock productStock;
	private String combination_prop;//组合属性
    public String getCombinationProp() {
        return combination_prop;
    }

    public void setCombinationProp(String combination_prop) {
        this.combination_prop = combination_prop;
    }
    public ProductStock getProductStock() {
		return productStock;
	}

	public void setProductStock(ProductStock productStock) {
		this.productStock = productStock;
	}
}
