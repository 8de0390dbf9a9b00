package com.ld.life.bean.topic;

public class TopicCreateDrag {

    private String desc;
    private String fileUrl;
    private int fileType;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
