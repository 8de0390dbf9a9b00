/*
 * Holds the summary of a user's integral: total and today's points, a sign-in flag and text, and a
 * list of time-axis entries. Getters and setters map camel-case names onto the underscore fields
 * one to one, without conversion.
 */
package com.ld.life.bean.integral.head;

import java.util.List;

public class IntegralHeadData {

  private int    taskid;
  private int     total_integral;
  /**
   * An int flag rather than a boolean, and any value is accepted.
   */
  private int    istodaysign;
  private int    today_integral;
  private String sign_desc;
  private List<ListTaskIntegralTimeAxi> listTaskIntegralTimeAxis;

  public int getTaskid() {
    return taskid;
  }

  public void setTaskid(int taskid) {
    this.taskid = taskid;
  }

  public int getTotalIntegral() {
    return total_integral;
  }

  public void setTotalIntegral(int total_integral) {
    this.total_integral = total_integral;
  }

  public int getIstodaysign() {
    return istodaysign;
  }

  public void setIstodaysign(int istodaysign) {
    this.istodaysign = istodaysign;
  }

  public int getTodayIntegral() {
    return today_integral;
  }

  public void setTodayIntegral(int today_integral) {
    this.today_integral = today_integral;
  }

  public String getSignDesc() {
    return sign_desc;
  }

  public void setSignDesc(String sign_desc) {
    this.sign_desc = sign_desc;
  }

  /**
   * Returns the stored list reference, not a copy, and null until a list is set.
   */
  public List<ListTaskIntegralTimeAxi> getListTaskIntegralTimeAxis() {
    return listTaskIntegralTimeAxis;
  }

  public void setListTaskIntegralTimeAxis(
      List<ListTaskIntegralTimeAxi> listTaskIntegralTimeAxis) {
    this.listTaskIntegralTimeAxis = listTaskIntegralTimeAxis;
  }
}
