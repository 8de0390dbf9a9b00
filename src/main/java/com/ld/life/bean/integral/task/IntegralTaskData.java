/*
 * Groups tasks under one category, holding an id, its name and the tasks in it, each accessed
 * directly with no checks.
 */
package com.ld.life.bean.integral.task;

import java.util.List;

public class IntegralTaskData {

  private int cateid;
  private String cateid_name;
  /**
   * Each ListTask also carries its own cateid, which nothing here checks against this one.
   */
  private List<ListTask> listTask;

  public int getCateid() {
    return cateid;
  }

  public void setCateid(int cateid) {
    this.cateid = cateid;
  }

  public String getCateidName() {
    return cateid_name;
  }

  public void setCateidName(String cateid_name) {
    this.cateid_name = cateid_name;
  }

  public List<ListTask> getListTask() {
    return listTask;
  }

  public void setListTask(List<ListTask> listTask) {
    this.listTask = listTask;
  }
}
