/*
 * A plain holder for one points-history entry, where each camel-case accessor reads or writes one
 * underscore field directly.
 */
package com.ld.life.bean.integral.integralDetail;

public class IntegralDetailData {

  /**
   * task_integral : 本次积分值
   * content_desc : 获得积分提示说明文字
   * str_createtime : 创建时间
   */
  private int    task_integral;
  private String content_desc;
  /**
   * Kept as text and never parsed, so sorting or comparing by time requires the caller to parse
   * it.
   */
  private String str_createtime;

  public int getTaskIntegral() {
    return task_integral;
  }

  public void setTaskIntegral(int task_integral) {
    this.task_integral = task_integral;
  }

  public String getContentDesc() {
    return content_desc;
  }

  public void setContentDesc(String content_desc) {
    this.content_desc = content_desc;
  }

  public String getStrCreatetime() {
    return str_createtime;
  }

  public void setStrCreatetime(String str_createtime) {
    this.str_createtime = str_createtime;
  }
}
