package com.ld.life.bean.babyPic.cloud.cloudList;

public class ListCloudAlbumPic {

    private String pic;
    private int isvideo;
    private String originalPic;
    private String time;
    private int type;
    private String id;
    private String videoPath;
    private String strrecord_time;

    public String getPic() {
        return pic;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public String getOriginalPic() {
        return originalPic;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getStrrecord_time() {
        return strrecord_time;
    }
}
