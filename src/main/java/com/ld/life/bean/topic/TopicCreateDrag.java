package com.ld.life.bean.topic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One picture or video picked for a new post. fileType picks the row layout: 0 picture, 1 video.
 */
public class TopicCreateDrag implements MultiItemEntity {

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

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    @Override
    public int getItemType() {
        return fileType;
    }

}
