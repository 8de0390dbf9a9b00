/*
 * Pairs a list of ForbiddenKeyword entries with an updatetime string; both are kept as given, not
 * copied, and read null until set.
 */
package com.ld.life.bean.forbidden;

import java.util.List;

public class ForbiddenKeywordsData {

    private String updatetime;
    private List<ForbiddenKeyword> list;

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public List<ForbiddenKeyword> getList() {
        return list;
    }

    public void setList(List<ForbiddenKeyword> list) {
        this.list = list;
    }
}
