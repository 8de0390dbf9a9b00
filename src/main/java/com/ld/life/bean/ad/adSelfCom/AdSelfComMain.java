/*
 * Groups ad items into four separately settable ArrayLists, each typed to AdSelfCom rather than to
 * the List* classes of the same package; each getter returns the stored list itself.
 */
package com.ld.life.bean.ad.adSelfCom;

import java.util.ArrayList;

public class AdSelfComMain {
    /**
     * All four lists are null until their setter runs, so a caller iterating a getter's result
     * must handle null as well as an empty list.
     */
    private ArrayList<AdSelfCom> listMsgAd;
    private ArrayList<AdSelfCom> listAdManScreenAd;
    private ArrayList<AdSelfCom> listCommunityAd;
    private ArrayList<AdSelfCom> listOpenScreenAd;

    public ArrayList<AdSelfCom> getListAdManScreenAd() {
        return listAdManScreenAd;
    }

    public void setListAdManScreenAd(ArrayList<AdSelfCom> listAdManScreenAd) {
        this.listAdManScreenAd = listAdManScreenAd;
    }

    public ArrayList<AdSelfCom> getListCommunityAd() {
        return listCommunityAd;
    }

    public void setListCommunityAd(ArrayList<AdSelfCom> listCommunityAd) {
        this.listCommunityAd = listCommunityAd;
    }

    public ArrayList<AdSelfCom> getListMsgAd() {
        return listMsgAd;
    }

    public void setListMsgAd(ArrayList<AdSelfCom> listMsgAd) {
        this.listMsgAd = listMsgAd;
    }

    public ArrayList<AdSelfCom> getListOpenScreenAd() {
        return listOpenScreenAd;
    }

    public void setListOpenScreenAd(ArrayList<AdSelfCom> listOpenScreenAd) {
        this.listOpenScreenAd = listOpenScreenAd;
    }
}
