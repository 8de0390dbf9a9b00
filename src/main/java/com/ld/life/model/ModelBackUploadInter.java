/*
 * Upload callback that receives progress values and a string on success or on error.
 */
package com.ld.life.model;

public interface ModelBackUploadInter {
    void percent(long usPercent);
    void success(String data);
    void error(String data);
}
