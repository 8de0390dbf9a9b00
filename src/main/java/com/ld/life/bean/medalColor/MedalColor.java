/*
 * Holds one medal colour option: its id, colour value, flags for VIP, in-use and locked, a
 * selection count, the medal level and two descriptions. Accessors read and write the fields one
 * to one, mapping underscore names to camel case, with no validation.
 */
package com.ld.life.bean.medalColor;

/**
 * 勋章颜色
 */

public class MedalColor {
  /**
   * id : 颜色id
   * rgb : 颜色值
   * isvip : VIP专享
   * isuse : 是否在使用
   * count : 当前选择人数
   * medal_level : 勋章等级
   * describe : 描述
   * colorstate_descride : 当前勋章某个状态设置的描述
   * islock : 0 解锁  1 没有解锁
   */

  private int id;
  /**
   * The colour value stays a string and is never parsed, so its format is whatever was set.
   */
  private String rgb;
  private int    isvip;
  private int    isuse;
  private int    count;
  private int    medal_level;
  private String describe;
  private String colorstate_descride;
  /**
   * A plain int, so values other than 0 and 1 are accepted and have no meaning given here.
   */
  private int islock;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getRgb() {
    return rgb;
  }

  public void setRgb(String rgb) {
    this.rgb = rgb;
  }

  public int getIsvip() {
    return isvip;
  }

  public void setIsvip(int isvip) {
    this.isvip = isvip;
  }

  public int getIsuse() {
    return isuse;
  }

  public void setIsuse(int isuse) {
    this.isuse = isuse;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getMedalLevel() {
    return medal_level;
  }

  public void setMedalLevel(int medal_level) {
    this.medal_level = medal_level;
  }

  public String getDescribe() {
    return describe;
  }

  public void setDescribe(String describe) {
    this.describe = describe;
  }

  public String getColorstateDescride() {
    return colorstate_descride;
  }

  public void setColorstateDescride(String colorstate_descride) {
    this.colorstate_descride = colorstate_descride;
  }

  public int getIslock() {
    return islock;
  }

  public void setIslock(int islock) {
    this.islock = islock;
  }
}
