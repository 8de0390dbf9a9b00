/*
 * Holds one comment media entry: three int fields that read 0 and three string fields that read
 * null until their setters run. Getters return exactly what was last stored, with no checks or
 * conversion.
 */
package com.ld.life.bean.shopProductDetail;

public class ListProductCmmtPic {

    private int width;
    private int height;
    /**
     * ispic is a plain int, and nothing in this class limits it to particular values.
     */
    private int ispic;
    private String video_pic;
    private String url;
    private String max_pic;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIspic() {
        return ispic;
    }

    public void setIspic(int ispic) {
        this.ispic = ispic;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMax_pic() {
        return max_pic;
    }

    public void setMax_pic(String max_pic) {
        this.max_pic = max_pic;
    }
}
