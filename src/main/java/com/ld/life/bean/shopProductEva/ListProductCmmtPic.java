package com.ld.life.bean.shopProductEva;

public class ListProductCmmtPic {

    private int width;
    private int height;
    private int ispic;
    private String video_pic;
    private String url;
    private String max_pic;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getIspic() {
        return ispic;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public String getUrl() {
        return url;
    }

    public String getMax_pic() {
        return max_pic;
    }
}
