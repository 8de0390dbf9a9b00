/*
 * Holds one item of an integral-exchange list as plain mutable fields, each with a getter and
 * setter. No method validates, converts or derives anything, so every value reads back exactly as
 * it was set. Fields that are never set stay at 0, 0.0 or null.
 */
package com.ld.life.bean.integral.exchange;

public class IntegralExchangeData {

  private int    Id;
  private String Title;
  private String Pic;
  private double Price;
  private int    Integral;
  private int    IsOverdue;
  /**
   * The setter's parameter is named RemainingCount, but its value is stored here unchanged, and
   * nothing ties Count to ExchangeCount.
   */
  private int Count;
  private int ExchangeCount;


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

  public int getCount() {
    return Count;
  }

  public void setCount(int RemainingCount) {
    this.Count = RemainingCount;
  }

  public int getExchangeCount() {
    return ExchangeCount;
  }

  public void setExchangeCount(int ExchangeCount) {
    this.ExchangeCount = ExchangeCount;
  }
}
