package com.ld.life.bean.search.question;

public class QuestionAnswer {

    private String brief;
    private String strCreatetime;

    public String getBrief() {
        return brief;
    }

    public String getStrCreatetime() {
        return strCreatetime;
    }
}
