/*
 * Groups four lists of day-based tip entries, one list each of Mens, Easy, MensesAfter and
 * EasyAfter; each list is null until set.
 */
package com.ld.life.bean.homeMensTip;

import java.util.List;

public class Data {

    private List<Mens> menses;
    private List<Easy> easy;
    /**
     * Gson's default naming would key the two snake_case fields on menses_after and easy_after,
     * not on the getter names.
     */
    private List<MensesAfter> menses_after;
    private List<EasyAfter> easy_after;

    public List<Mens> getMenses() {
        return menses;
    }

    public void setMenses(List<Mens> menses) {
        this.menses = menses;
    }

    public List<Easy> getEasy() {
        return easy;
    }

    public void setEasy(List<Easy> easy) {
        this.easy = easy;
    }

    public List<MensesAfter> getMensesAfter() {
        return menses_after;
    }

    public void setMensesAfter(List<MensesAfter> menses_after) {
        this.menses_after = menses_after;
    }

    public List<EasyAfter> getEasyAfter() {
        return easy_after;
    }

    public void setEasyAfter(List<EasyAfter> easy_after) {
        this.easy_after = easy_after;
    }
}
