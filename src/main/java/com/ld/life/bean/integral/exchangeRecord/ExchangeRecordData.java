/*
 * Holds one entry of an exchange record: item identity, price, point cost, an exchanged-state flag
 * and three counts. Each accessor simply stores or returns its field, so nothing keeps the counts
 * consistent with one another.
 */
package com.ld.life.bean.integral.exchangeRecord;

public class ExchangeRecordData {

  private int    Id;
  private String Title;
  private String Pic;
  private double Price;
  private int    Integral;
  /**
   * A plain int flag with no values defined or checked here, so callers decide what each code
   * means.
   */
  private int    IsExchangedState;
  private int    Count;
  private int    ExchangeCount;
  /**
   * Kept separate from ExchangeCount and Count and never derived from them, so a caller that
   * changes one must set the others itself.
   */
  private int    MyExchangeCount;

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

  public int getIsExchangedState() {
    return IsExchangedState;
  }

  public void setIsExchangedState(int IsExchangedState) {
    this.IsExchangedState = IsExchangedState;
  }

  public int getCount() {
    return Count;
  }

  public void setCount(int Count) {
    this.Count = Count;
  }

  public int getExchangeCount() {
    return ExchangeCount;
  }

  public void setExchangeCount(int ExchangeCount) {
    this.ExchangeCount = ExchangeCount;
  }

  public int getMyExchangeCount() {
    return MyExchangeCount;
  }

  public void setMyExchangeCount(int MyExchangeCount) {
    this.MyExchangeCount = MyExchangeCount;
  }
}
