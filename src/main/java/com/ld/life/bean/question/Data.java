package com.ld.life.bean.question;

import java.util.List;

public class Data {

    private String title;
    private String logo;
    private String nickname;
    private String birthday;
    private int userid;
    private List<ListQuestionAnswer> listQuestionAnswer;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getUserid() {
        return userid;
    }

    public List<ListQuestionAnswer> getListQuestionAnswer() {
        return listQuestionAnswer;
    }
}
