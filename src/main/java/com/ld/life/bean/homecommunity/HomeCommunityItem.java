/*
 * Flat holder for every kind of row one list shows: post fields such as counts, media and talk,
 * fields for two ad SDK objects with their ids, sizes and retry counters, the ziying fields, and
 * three lists for grouped blocks. Accessors only store and return values; nothing here derives one
 * field from another. getItemType returns rmedia_type, so the multi-item adapter that reads
 * MultiItemEntity uses whatever number was last set there as the row's view type. Any field left
 * unset keeps its Java default, null or 0.
 */
package com.ld.life.bean.homecommunity;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import com.ld.life.bean.circle.topicAttention.ListCmmdUser;
import com.qq.e.ads.nativ.NativeExpressADView;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a topic list: a post, or an ad or a block put in by the list. rmedia_type picks the row layout.
 */
public class HomeCommunityItem implements MultiItemEntity {

    private String nickname;
    private String brief;
    /**
     * commentcount, goodcount, sharecount and collectcount are plain ints that the setters store
     * unchecked, negatives included; nothing here adjusts a count when a flag such as isgood or
     * iscollect changes.
     */
    private int commentcount;
    private int goodcount;
    private int isgood;
    /**
     * height and width are one of three size pairs, beside gdtWidth/gdtHeight and
     * ziyingWidth/ziyingHeight; each pair is set and read on its own, and none fills another.
     */
    private int height;
    private int width;
    private String logo;
    private Video video;
    /**
     * id is an int here while userid is a String, so matching the two needs a conversion.
     */
    private int id;
    private String marks;
    private String name;
    /**
     * hitcount is a String while the other counts are ints, so sums or comparisons need a parse
     * that can fail on empty text.
     */
    private String hitcount;
    private int ispurchase;
    private String icon;
    /**
     * userUseMsg and video are nested objects that read null when unset, so callers check them
     * before reading their fields.
     */
    private UserUseMsg userUseMsg;
    private int isvideo;
    /**
     * media and rmedia are separate lists; the setters keep the caller's reference, so later edits
     * to that list show through the getter.
     */
    private List<String> media;
    /**
     * talk is a List of Talk while talkWonderfulList is an ArrayList of TalkWonderful; they are
     * distinct fields of distinct types.
     */
    private List<Talk> talk;
    private String userid;
    private List<String> rmedia;
    private int gdtWidth;
    private int gdtHeight;
    /**
     * Marked transient, so default Java serialization skips this live view object and a
     * deserialized item reads null here.
     */
    private transient NativeExpressADView gdtAd;
    /**
     * appId and posId are plain Strings that the class itself never reads; callers decide how they
     * are used.
     */
    private String appId;
    private String posId;
    /**
     * Starts at 0 and nothing in the class increments it; a caller counting attempts reads it,
     * adds one and sets it back, e.g. 0 then 1 then 2.
     */
    private int gdtRetryCount;
    /**
     * adPosition is an int reading 0 until set; nothing here ties it to the item's index in a
     * list.
     */
    private int adPosition;
    /**
     * Also transient, so like gdtAd it is dropped by default Java serialization and reads null
     * afterwards.
     */
    private transient TTFeedAd ad;
    /**
     * ziyingText, ziyingText1 and ziyingBiaoShi are independent Strings, each null until set.
     */
    private String ziyingText;
    private String ziyingText1;
    private String ziyingBiaoShi;
    private String ziyingIconUrl;
    private int ziyingWidth;
    private int ziyingHeight;
    private String ziyingPicUrl;
    /**
     * ziyingIsweb is an int flag, and ziyingItemUrl and ziyingJumpID are separate Strings; the
     * class stores all three without choosing between them.
     */
    private int ziyingIsweb;
    private String ziyingItemUrl;
    private String ziyingJumpID;
    /**
     * time is kept as a String and never parsed here.
     */
    private String time;
    private String title;
    private int sharecount;
    private int masterid;
    private String master;
    /**
     * isfollowed, isanonymous and iscollect are int flags that read 0 when unset; the class never
     * checks that they hold only 0 or 1.
     */
    private int isfollowed;
    private int isanonymous;
    private int collectcount;
    private int iscollect;
    /**
     * context here is a String field, not an Android Context.
     */
    private String context;
    /**
     * xcx_shareurl and shareurl are two independent share strings; setting one leaves the other
     * unchanged.
     */
    private String xcx_shareurl;
    private String shareurl;
    private String csjCodeId;
    /**
     * csjRetryCount, like gdtRetryCount, starts at 0 and only changes through its setter.
     */
    private int csjRetryCount;
    /**
     * ziyingType is separate from rmedia_type: setting it does not change getItemType.
     */
    private int ziyingType;
    /**
     * ads, talkWonderfulList and listCmmdUsers are declared as ArrayList, not List, so their
     * setters accept only ArrayList, and each setter keeps the given reference.
     */
    private ArrayList<AdSelfCom> ads;
    private ArrayList<TalkWonderful> talkWonderfulList;
    private ArrayList<ListCmmdUser> listCmmdUsers;
    /**
     * Primitive int, so an item whose type was never set reports item type 0 from getItemType.
     */
    private int rmedia_type;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(int goodcount) {
        this.goodcount = goodcount;
    }

    public int getIsgood() {
        return isgood;
    }

    public void setIsgood(int isgood) {
        this.isgood = isgood;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHitcount() {
        return hitcount;
    }

    public void setHitcount(String hitcount) {
        this.hitcount = hitcount;
    }

    public int getIspurchase() {
        return ispurchase;
    }

    public void setIspurchase(int ispurchase) {
        this.ispurchase = ispurchase;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public UserUseMsg getUserUseMsg() {
        return userUseMsg;
    }

    public void setUserUseMsg(UserUseMsg userUseMsg) {
        this.userUseMsg = userUseMsg;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public List<String> getMedia() {
        return media;
    }

    public void setMedia(List<String> media) {
        this.media = media;
    }

    public List<Talk> getTalk() {
        return talk;
    }

    public void setTalk(List<Talk> talk) {
        this.talk = talk;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<String> getRmedia() {
        return rmedia;
    }

    public void setRmedia(List<String> rmedia) {
        this.rmedia = rmedia;
    }

    public int getGdtWidth() {
        return gdtWidth;
    }

    public void setGdtWidth(int gdtWidth) {
        this.gdtWidth = gdtWidth;
    }

    public int getGdtHeight() {
        return gdtHeight;
    }

    public void setGdtHeight(int gdtHeight) {
        this.gdtHeight = gdtHeight;
    }

    public NativeExpressADView getGdtAd() {
        return gdtAd;
    }

    public void setGdtAd(NativeExpressADView gdtAd) {
        this.gdtAd = gdtAd;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public int getGdtRetryCount() {
        return gdtRetryCount;
    }

    public void setGdtRetryCount(int gdtRetryCount) {
        this.gdtRetryCount = gdtRetryCount;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public TTFeedAd getAd() {
        return ad;
    }

    public void setAd(TTFeedAd ad) {
        this.ad = ad;
    }

    public String getZiyingText() {
        return ziyingText;
    }

    public void setZiyingText(String ziyingText) {
        this.ziyingText = ziyingText;
    }

    public String getZiyingText1() {
        return ziyingText1;
    }

    public void setZiyingText1(String ziyingText1) {
        this.ziyingText1 = ziyingText1;
    }

    public String getZiyingBiaoShi() {
        return ziyingBiaoShi;
    }

    public void setZiyingBiaoShi(String ziyingBiaoShi) {
        this.ziyingBiaoShi = ziyingBiaoShi;
    }

    public String getZiyingIconUrl() {
        return ziyingIconUrl;
    }

    public void setZiyingIconUrl(String ziyingIconUrl) {
        this.ziyingIconUrl = ziyingIconUrl;
    }

    public int getZiyingWidth() {
        return ziyingWidth;
    }

    public void setZiyingWidth(int ziyingWidth) {
        this.ziyingWidth = ziyingWidth;
    }

    public int getZiyingHeight() {
        return ziyingHeight;
    }

    public void setZiyingHeight(int ziyingHeight) {
        this.ziyingHeight = ziyingHeight;
    }

    public String getZiyingPicUrl() {
        return ziyingPicUrl;
    }

    public void setZiyingPicUrl(String ziyingPicUrl) {
        this.ziyingPicUrl = ziyingPicUrl;
    }

    public int getZiyingIsweb() {
        return ziyingIsweb;
    }

    public void setZiyingIsweb(int ziyingIsweb) {
        this.ziyingIsweb = ziyingIsweb;
    }

    public String getZiyingItemUrl() {
        return ziyingItemUrl;
    }

    public void setZiyingItemUrl(String ziyingItemUrl) {
        this.ziyingItemUrl = ziyingItemUrl;
    }

    public String getZiyingJumpID() {
        return ziyingJumpID;
    }

    public void setZiyingJumpID(String ziyingJumpID) {
        this.ziyingJumpID = ziyingJumpID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSharecount() {
        return sharecount;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public int getMasterid() {
        return masterid;
    }

    public void setMasterid(int masterid) {
        this.masterid = masterid;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public int getIsfollowed() {
        return isfollowed;
    }

    public void setIsfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public int getIsanonymous() {
        return isanonymous;
    }

    public void setIsanonymous(int isanonymous) {
        this.isanonymous = isanonymous;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getXcx_shareurl() {
        return xcx_shareurl;
    }

    public void setXcx_shareurl(String xcx_shareurl) {
        this.xcx_shareurl = xcx_shareurl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getCsjCodeId() {
        return csjCodeId;
    }

    public void setCsjCodeId(String csjCodeId) {
        this.csjCodeId = csjCodeId;
    }

    public int getCsjRetryCount() {
        return csjRetryCount;
    }

    public void setCsjRetryCount(int csjRetryCount) {
        this.csjRetryCount = csjRetryCount;
    }

    public int getZiyingType() {
        return ziyingType;
    }

    public void setZiyingType(int ziyingType) {
        this.ziyingType = ziyingType;
    }

    public ArrayList<AdSelfCom> getAds() {
        return ads;
    }

    public void setAds(ArrayList<AdSelfCom> ads) {
        this.ads = ads;
    }

    public ArrayList<TalkWonderful> getTalkWonderfulList() {
        return talkWonderfulList;
    }

    public void setTalkWonderfulList(ArrayList<TalkWonderful> talkWonderfulList) {
        this.talkWonderfulList = talkWonderfulList;
    }

    public ArrayList<ListCmmdUser> getListCmmdUsers() {
        return listCmmdUsers;
    }

    public void setListCmmdUsers(ArrayList<ListCmmdUser> listCmmdUsers) {
        this.listCmmdUsers = listCmmdUsers;
    }

    public int getRmedia_type() {
        return rmedia_type;
    }

    public void setRmedia_type(int rmedia_type) {
        this.rmedia_type = rmedia_type;
    }

    /**
     * Satisfies MultiItemEntity by returning rmedia_type unchanged: after setRmedia_type(2),
     * getItemType() returns 2, and the contents of rmedia play no part.
     */
    @Override
    public int getItemType() {
        return rmedia_type;
    }

}
