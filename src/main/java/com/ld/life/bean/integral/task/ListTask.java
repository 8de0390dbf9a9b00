/*
 * Holds one integral task with its display data, point value, state flags and completion count.
 * Every accessor stores or returns its field as is, and the flags are ints rather than booleans,
 * with no range checks.
 */
package com.ld.life.bean.integral.task;

public class ListTask {

  /**
   * id : 主键id
   * title : 标题
   * icon : 图标
   * integral : 积分
   * isspecail : 是否特殊		0：普通 1：特殊
   * isautomatic : 是否系统自动完成		0：不是 1：是
   * iscomplete : 是否已完成		0：未完成 1：已完成
   * number : 已完成次数
   * complete_desc :　完成说明
   */

  private int id;
  private String title;
  private String icon;
  private int    integral;
  private int    isspecail;
  private int    isautomatic;
  private int    iscomplete;
  /**
   * The completion count is not tied to iscomplete, so a task can read as incomplete while number
   * is nonzero.
   */
  private int number;
  /**
   * Not described above, and stored as set with no check against the cateid of any
   * IntegralTaskData that holds this task.
   */
  private int cateid;
  /**
   * Not described above; an int with no unit given in the code, stored and returned unchanged.
   */
  private int second;
  private String complete_desc;

  /**
   * Named with an underscore unlike the other accessors, and it reads and writes complete_desc
   * directly.
   */
  public String getComplete_desc() {
    return complete_desc;
  }

  public void setComplete_desc(String complete_desc) {
    this.complete_desc = complete_desc;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public int getIntegral() {
    return integral;
  }

  public void setIntegral(int integral) {
    this.integral = integral;
  }

  public int getIsspecail() {
    return isspecail;
  }

  public void setIsspecail(int isspecail) {
    this.isspecail = isspecail;
  }

  public int getIsautomatic() {
    return isautomatic;
  }

  public void setIsautomatic(int isautomatic) {
    this.isautomatic = isautomatic;
  }

  public int getIscomplete() {
    return iscomplete;
  }

  public void setIscomplete(int iscomplete) {
    this.iscomplete = iscomplete;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public int getCateid() {
    return cateid;
  }

  public void setCateid(int cateid) {
    this.cateid = cateid;
  }

  public int getSecond() {
    return second;
  }

  public void setSecond(int second) {
    this.second = second;
  }
}
