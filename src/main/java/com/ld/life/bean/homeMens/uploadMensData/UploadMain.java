/*
 * Wraps a list of UploadMensData records in a single object; the list stays null until it is set.
 */
package com.ld.life.bean.homeMens.uploadMensData;

import java.util.ArrayList;

public class UploadMain {
    private ArrayList<UploadMensData> list;

    public ArrayList<UploadMensData> getList() {
        return list;
    }

    public void setList(ArrayList<UploadMensData> list) {
        this.list = list;
    }
}
