/*
 * Carries the full detail of one integral-exchange item: the same kind of scalar fields as a list
 * item, plus exchange rules, an address flag, rich text and two picture collections. Every
 * accessor reads or writes one field directly, with no checks or conversions. Lists and objects
 * are held by reference, so a caller that edits a returned list also changes this object.
 */
package com.ld.life.bean.integral.exchangeDetail;

import java.util.List;

public class IntegralExchangeDetailData {
  /**
   * Id : 商品id
   * Title : 商品标题
   * Pic : 商品封面
   * Price : 市场售价（参考价）
   * Integral : 积分值
   * IsOverdue : 是否已过期 当前时间不在豆券PC端设置的时间区间将为过期 0：过期 1：未过期
   * IsExchange : 设置此积分商品是否可兑换 0：可兑换 1：不可兑换
   * RuleContents : 积分商品兑换规则
   * IsAddress : 是否收集地址 0：收集 1：不收集
   * ExchangeCount : 兑换数量
   * Count : 剩余
   * listSliderPic : [{"Width":106,"Height":106,"Pic":"图片路径"},{"Width":106,"Height":106,"Pic":"图片路径"}]
   * listDetailPic : {"Width":"图片宽度","Height":"图片高度","Pic":"图片路径"}
   */

  private int    Id;
  private String Title;
  private String Pic;
  private double Price;
  private int    Integral;
  private int    IsOverdue;
  private int    IsExchange;
  private String RuleContents;
  private int IsAddress;
  private int ExchangeCount;
  private int    Count;
  /**
   * Typed as Object, unlike listSliderPic, so it holds whatever value was set: a single map-like
   * object as in the sample above, a list, or null. Readers must check the runtime type before
   * casting.
   */
  private Object listDetailPic;
  /**
   * Exposed as getInfoContent and setInfoContent although the field keeps its underscore name. No
   * relation to RuleContents is enforced.
   */
  private String info_content;
  private List<ListSliderPic> listSliderPic;

  public int getId() {
    return Id;
  }

  public void setId(int Id) {
    this.Id = Id;
  }

  public String getTitle() {
    return Title;
  }

  public void setTitle(String Title) {
    this.Title = Title;
  }

  public String getPic() {
    return Pic;
  }

  public void setPic(String Pic) {
    this.Pic = Pic;
  }

  public double getPrice() {
    return Price;
  }

  public void setPrice(double Price) {
    this.Price = Price;
  }

  public int getIntegral() {
    return Integral;
  }

  public void setIntegral(int Integral) {
    this.Integral = Integral;
  }

  public int getIsOverdue() {
    return IsOverdue;
  }

  public void setIsOverdue(int IsOverdue) {
    this.IsOverdue = IsOverdue;
  }

  public int getIsExchange() {
    return IsExchange;
  }

  public void setIsExchange(int IsExchange) {
    this.IsExchange = IsExchange;
  }

  public String getRuleContents() {
    return RuleContents;
  }

  public void setRuleContents(String RuleContents) {
    this.RuleContents = RuleContents;
  }

  public int getIsAddress() {
    return IsAddress;
  }

  public void setIsAddress(int IsAddress) {
    this.IsAddress = IsAddress;
  }

  public int getExchangeCount() {
    return ExchangeCount;
  }

  public void setExchangeCount(int ExchangeCount) {
    this.ExchangeCount = ExchangeCount;
  }

  public int getCount() {
    return Count;
  }

  /**
   * The RemainingCount parameter lands in Count untouched, and negative values or values larger
   * than ExchangeCount are accepted.
   */
  public void setCount(int RemainingCount) {
    this.Count = RemainingCount;
  }

  /**
   * Returns the stored list itself, which is null if it was never set.
   */
  public List<ListSliderPic> getListSliderPic() {
    return listSliderPic;
  }

  public void setListSliderPic(List<ListSliderPic> listSliderPic) {
    this.listSliderPic = listSliderPic;
  }

  public Object getListDetailPic() {
    return listDetailPic;
  }

  public void setListDetailPic(Object listDetailPic) {
    this.listDetailPic = listDetailPic;
  }

  public String getInfoContent() {
    return info_content;
  }

  public void setInfoContent(String info_content) {
    this.info_content = info_content;
  }
}
