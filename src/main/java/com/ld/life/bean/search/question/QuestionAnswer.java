/*
 * Holds two Strings, brief and strCreatetime, for the answer nested in Question; neither is parsed
 * or checked here.
 */
package com.ld.life.bean.search.question;

public class QuestionAnswer {

    private String brief;
    private String strCreatetime;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getStrCreatetime() {
        return strCreatetime;
    }

    public void setStrCreatetime(String strCreatetime) {
        this.strCreatetime = strCreatetime;
    }
}
