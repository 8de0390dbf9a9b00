/*
 * Describes one slider picture as an integer width and height plus the picture path, all stored
 * and returned as set with no checks.
 */
package com.ld.life.bean.integral.exchangeDetail;

public class ListSliderPic {

  private int    Width;
  private int    Height;
  private String Pic;

  public int getWidth() {
    return Width;
  }

  public void setWidth(int Width) {
    this.Width = Width;
  }

  public int getHeight() {
    return Height;
  }

  public void setHeight(int Height) {
    this.Height = Height;
  }

  public String getPic() {
    return Pic;
  }

  public void setPic(String Pic) {
    this.Pic = Pic;
  }
}
