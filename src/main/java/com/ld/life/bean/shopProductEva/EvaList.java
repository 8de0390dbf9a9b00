package com.ld.life.bean.shopProductEva;

import java.util.List;

public class EvaList {

    private List<ListProductCmmtPic> listProductCmmtPic;
    private int isprivate;
    private String nickname;
    private String logo;
    private String userid;
    private String time;
    private String content;
    private String ppval;
    private int score;
    private List<Reply> reply;

    public List<ListProductCmmtPic> getListProductCmmtPic() {
        return listProductCmmtPic;
    }

    public int getIsprivate() {
        return isprivate;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getUserid() {
        return userid;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getPpval() {
        return ppval;
    }

    public int getScore() {
        return score;
    }

    public List<Reply> getReply() {
        return reply;
    }
}
