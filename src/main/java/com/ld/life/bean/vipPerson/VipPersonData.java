/*
 * Pairs a count string with a list of User entries. The list is stored and returned by reference,
 * and the count is not derived from it.
 */
package com.ld.life.bean.vipPerson;

import java.util.List;

public class VipPersonData {

    private String count;
    private List<User> user;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<User> getUser() {
        return user;
    }

    public void setUser(List<User> user) {
        this.user = user;
    }
}
