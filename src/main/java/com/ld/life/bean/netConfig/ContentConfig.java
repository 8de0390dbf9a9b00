/*
 * Holds a flat set of settings: many int switches and counters, text values, one double, and
 * nested PayControl, Fuceng, AdTopicDetail, TalkWonderful and Vip objects. Every member is a
 * private field with a matching getter and setter and no logic, so the object reflects only what
 * was last set, with no shared state and no required call order. Int fields read 0, the double
 * reads 0.0, and object and text fields read null until set. Nested objects are held by reference,
 * so a setter shares the caller's instance instead of copying it.
 */
package com.ld.life.bean.netConfig;

public class ContentConfig {

    /**
     * shareTitle, shareWord and shareUrl are three independent strings; setting one never fills in
     * the others.
     */
    private String shareTitle;
    private String shareWord;
    private String shareUrl;
    /**
     * circleStoryControl is an int beside its name and pic strings; nothing links the three, so a
     * control value can be set while the name or pic stays null.
     */
    private int circleStoryControl;
    private String circleStoryName;
    private String circleStoryPic;
    /**
     * circleSpecialControl, circleSpecialName and circleSpecialPosition are stored independently,
     * and the position accepts any int, including negatives, with no bounds check.
     */
    private int circleSpecialControl;
    private String circleSpecialName;
    private int circleSpecialPosition;
    /**
     * discoverCourseSwitch and couponsIsShowSpecial are plain ints; both read 0 when never set.
     */
    private int discoverCourseSwitch;
    private int couponsIsShowSpecial;
    /**
     * Null until setPayControl runs, so callers reaching into its members must check it first.
     */
    private PayControl payControl;
    private String shopSpecialTitle;
    /**
     * The only double field; it defaults to 0.0, and a caller dividing by it while it is unset
     * gets Infinity or NaN from double arithmetic rather than an exception.
     */
    private double shopSpecialWidthHeight;
    private String tabShopImageUrl;
    /**
     * Null until setFuceng runs, and held by reference like the other nested objects.
     */
    private Fuceng fuceng;
    /**
     * A plain int with no range enforced, so any value is stored exactly as given.
     */
    private int tabDoubleClickToTop;
    /**
     * The Preged, PregingMather and PregingFather hint strings are three separate fields, spelled
     * in their accessors as they stand here; none falls back to another when null.
     */
    private String homeRelativeInviteHintPreged;
    /**
     * The homeMilepost group holds imageUrl, title, desc, jump name and jump url as text plus
     * homeMilepostType as an int; each is independent, so a type can be set with no jump url.
     */
    private String homeMilepostImageUrl;
    private String homeMilepostTitle;
    private String homeMilepostDesc;
    private int homeMilepostType;
    private String homeMilepostJumpName;
    private String homeMilepostJumpUrl;
    private String homeRelativeInviteImage;
    /**
     * meInviteTitle and meInviteDesc are separate strings that their getters return exactly as
     * stored.
     */
    private String meInviteTitle;
    private String meInviteDesc;
    /**
     * homeTemplate and homeTemplate2 are two unrelated ints; setting one leaves the other at its
     * earlier value, which is 0 if never set.
     */
    private int homeTemplate;
    private int courseHome;
    /**
     * Like the other int switches, adRedBag has no way to express an absent value apart from 0.
     */
    private int adRedBag;
    private String homeRelativeInviteHintPregingMather;
    private String homeRelativeInviteHintPregingFather;
    /**
     * homeWikiWebSwitch sits beside homeWikiWebText and homeWikiWebTextColor; the colour is kept
     * as text and never parsed here.
     */
    private int homeWikiWebSwitch;
    private String homeWikiWebText;
    private String homeWikiWebTextColor;
    private int homeProductJumpControl;
    private int homeTemplate2;
    /**
     * An int, not a boolean, so JavaBeans tools see getIsCheckBindPhone as an ordinary int
     * property named isCheckBindPhone rather than a boolean property checkBindPhone.
     */
    private int isCheckBindPhone;
    /**
     * configApi, apiChange, quanziApiChange, feedbackUrl, babyHeightWeightApi and adComSelfUrl are
     * plain strings; none is checked as an address, so an empty or malformed value is stored
     * unchanged.
     */
    private String configApi;
    private String apiChange;
    private String quanziApiChange;
    private String feedbackUrl;
    private String babyHeightWeightApi;
    private String adComSelfUrl;
    /**
     * An int; converting it to bytes by multiplying by 1048576 in int arithmetic wraps for values
     * of 2048 and up, because 2048 * 1048576 equals 2^31, so such a conversion needs long
     * arithmetic.
     */
    private int videoLimitMb;
    private int homeProductControl;
    /**
     * cateJump, cateJumpTitle and cateJumpMore are stored separately, so cateJumpTitle can be null
     * while cateJump is set.
     */
    private int cateJump;
    private String cateJumpTitle;
    private int cateJumpMore;
    /**
     * couponsType accepts any int and reads 0 when never set.
     */
    private int couponsType;
    private String appDesc;
    /**
     * tabShopImage is an int while tabShopImageUrl is a String; the two fields have similar names
     * but different types and are set independently.
     */
    private int tabShopImage;
    private int shopControl;
    /**
     * Kept as text, so leading zeros and any separators survive exactly as set.
     */
    private String dingdanPhoneNumber;
    /**
     * Refers to this package's AdTopicDetail and is held by reference; it is null until
     * setAdTopicDetail runs, so callers check it before reading ADSwitch or other members.
     */
    private AdTopicDetail adTopicDetail;
    /**
     * JavaBeans naming maps getNewPChoiceSwitch to the property newPChoiceSwitch, since only the
     * first letter of the suffix is lowercased when the second letter is lowercase.
     */
    private int newPChoiceSwitch;
    /**
     * topicDetailShopJumpControl and adSelfTopicDetail are ints independent of the adTopicDetail
     * object, so setting them does not touch it.
     */
    private int topicDetailShopJumpControl;
    private int adSelfTopicDetail;
    /**
     * With no import, TalkWonderful resolves to the class in this package, not the homecommunity
     * class of the same name; it is null until set.
     */
    private TalkWonderful talkWonderful;
    /**
     * topicRecAttUserSwitch and topicRecAttUserPosition are separate ints, and the position has no
     * bounds check.
     */
    private int topicRecAttUserSwitch;
    private int topicRecAttUserPosition;
    /**
     * serviceAgreement and policyUrl are plain strings returned exactly as stored.
     */
    private String serviceAgreement;
    private String policyUrl;
    /**
     * loginOneClick is an int that reads 0 when never set.
     */
    private int loginOneClick;
    /**
     * integralRuleId is text, so equality checks on it compare strings, not numbers.
     */
    private String integralRuleId;
    /**
     * businessSwitch is an int kept alongside the businessName and businessNumber strings; the
     * number stays text, so its formatting is preserved.
     */
    private int businessSwitch;
    private String businessName;
    private String businessNumber;
    private String helpWord;
    /**
     * Null until setVip runs, and held by reference.
     */
    private Vip vip;
    /**
     * A single String rather than a collection, so any splitting into items happens outside this
     * class.
     */
    private String searchResultArray;
    /**
     * shopSpecialControl is separate from shopSpecialTitle and shopSpecialWidthHeight, and each of
     * them is set on its own.
     */
    private int shopSpecialControl;
    /**
     * switchQuickChangeStatus, switchStatusChangeRelative and adSelfWikiDetail are the last int
     * fields and, like the others, read 0 until set.
     */
    private int switchQuickChangeStatus;
    private int switchStatusChangeRelative;
    private int adSelfWikiDetail;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareWord() {
        return shareWord;
    }

    public void setShareWord(String shareWord) {
        this.shareWord = shareWord;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getCircleStoryControl() {
        return circleStoryControl;
    }

    public void setCircleStoryControl(int circleStoryControl) {
        this.circleStoryControl = circleStoryControl;
    }

    public String getCircleStoryName() {
        return circleStoryName;
    }

    public void setCircleStoryName(String circleStoryName) {
        this.circleStoryName = circleStoryName;
    }

    public String getCircleStoryPic() {
        return circleStoryPic;
    }

    public void setCircleStoryPic(String circleStoryPic) {
        this.circleStoryPic = circleStoryPic;
    }

    public int getCircleSpecialControl() {
        return circleSpecialControl;
    }

    public void setCircleSpecialControl(int circleSpecialControl) {
        this.circleSpecialControl = circleSpecialControl;
    }

    public String getCircleSpecialName() {
        return circleSpecialName;
    }

    public void setCircleSpecialName(String circleSpecialName) {
        this.circleSpecialName = circleSpecialName;
    }

    public int getCircleSpecialPosition() {
        return circleSpecialPosition;
    }

    public void setCircleSpecialPosition(int circleSpecialPosition) {
        this.circleSpecialPosition = circleSpecialPosition;
    }

    public int getDiscoverCourseSwitch() {
        return discoverCourseSwitch;
    }

    public void setDiscoverCourseSwitch(int discoverCourseSwitch) {
        this.discoverCourseSwitch = discoverCourseSwitch;
    }

    public int getCouponsIsShowSpecial() {
        return couponsIsShowSpecial;
    }

    public void setCouponsIsShowSpecial(int couponsIsShowSpecial) {
        this.couponsIsShowSpecial = couponsIsShowSpecial;
    }

    /**
     * Returns the stored reference, so changes made to the returned object are seen by every
     * holder of this ContentConfig.
     */
    public PayControl getPayControl() {
        return payControl;
    }

    public void setPayControl(PayControl payControl) {
        this.payControl = payControl;
    }

    public String getShopSpecialTitle() {
        return shopSpecialTitle;
    }

    public void setShopSpecialTitle(String shopSpecialTitle) {
        this.shopSpecialTitle = shopSpecialTitle;
    }

    public double getShopSpecialWidthHeight() {
        return shopSpecialWidthHeight;
    }

    /**
     * Stores any double, including NaN or negative values, without checking it.
     */
    public void setShopSpecialWidthHeight(double shopSpecialWidthHeight) {
        this.shopSpecialWidthHeight = shopSpecialWidthHeight;
    }

    public String getTabShopImageUrl() {
        return tabShopImageUrl;
    }

    public void setTabShopImageUrl(String tabShopImageUrl) {
        this.tabShopImageUrl = tabShopImageUrl;
    }

    public Fuceng getFuceng() {
        return fuceng;
    }

    public void setFuceng(Fuceng fuceng) {
        this.fuceng = fuceng;
    }

    public int getTabDoubleClickToTop() {
        return tabDoubleClickToTop;
    }

    public void setTabDoubleClickToTop(int tabDoubleClickToTop) {
        this.tabDoubleClickToTop = tabDoubleClickToTop;
    }

    public String getHomeRelativeInviteHintPreged() {
        return homeRelativeInviteHintPreged;
    }

    public void setHomeRelativeInviteHintPreged(String homeRelativeInviteHintPreged) {
        this.homeRelativeInviteHintPreged = homeRelativeInviteHintPreged;
    }

    public String getHomeMilepostImageUrl() {
        return homeMilepostImageUrl;
    }

    public void setHomeMilepostImageUrl(String homeMilepostImageUrl) {
        this.homeMilepostImageUrl = homeMilepostImageUrl;
    }

    public String getHomeMilepostTitle() {
        return homeMilepostTitle;
    }

    public void setHomeMilepostTitle(String homeMilepostTitle) {
        this.homeMilepostTitle = homeMilepostTitle;
    }

    public String getHomeMilepostDesc() {
        return homeMilepostDesc;
    }

    public void setHomeMilepostDesc(String homeMilepostDesc) {
        this.homeMilepostDesc = homeMilepostDesc;
    }

    public int getHomeMilepostType() {
        return homeMilepostType;
    }

    public void setHomeMilepostType(int homeMilepostType) {
        this.homeMilepostType = homeMilepostType;
    }

    public String getHomeMilepostJumpName() {
        return homeMilepostJumpName;
    }

    public void setHomeMilepostJumpName(String homeMilepostJumpName) {
        this.homeMilepostJumpName = homeMilepostJumpName;
    }

    public String getHomeMilepostJumpUrl() {
        return homeMilepostJumpUrl;
    }

    public void setHomeMilepostJumpUrl(String homeMilepostJumpUrl) {
        this.homeMilepostJumpUrl = homeMilepostJumpUrl;
    }

    public String getHomeRelativeInviteImage() {
        return homeRelativeInviteImage;
    }

    public void setHomeRelativeInviteImage(String homeRelativeInviteImage) {
        this.homeRelativeInviteImage = homeRelativeInviteImage;
    }

    public String getMeInviteTitle() {
        return meInviteTitle;
    }

    public void setMeInviteTitle(String meInviteTitle) {
        this.meInviteTitle = meInviteTitle;
    }

    public String getMeInviteDesc() {
        return meInviteDesc;
    }

    public void setMeInviteDesc(String meInviteDesc) {
        this.meInviteDesc = meInviteDesc;
    }

    public int getHomeTemplate() {
        return homeTemplate;
    }

    public void setHomeTemplate(int homeTemplate) {
        this.homeTemplate = homeTemplate;
    }

    public int getCourseHome() {
        return courseHome;
    }

    public void setCourseHome(int courseHome) {
        this.courseHome = courseHome;
    }

    public int getAdRedBag() {
        return adRedBag;
    }

    public void setAdRedBag(int adRedBag) {
        this.adRedBag = adRedBag;
    }

    public String getHomeRelativeInviteHintPregingMather() {
        return homeRelativeInviteHintPregingMather;
    }

    public void setHomeRelativeInviteHintPregingMather(String homeRelativeInviteHintPregingMather) {
        this.homeRelativeInviteHintPregingMather = homeRelativeInviteHintPregingMather;
    }

    public String getHomeRelativeInviteHintPregingFather() {
        return homeRelativeInviteHintPregingFather;
    }

    public void setHomeRelativeInviteHintPregingFather(String homeRelativeInviteHintPregingFather) {
        this.homeRelativeInviteHintPregingFather = homeRelativeInviteHintPregingFather;
    }

    public int getHomeWikiWebSwitch() {
        return homeWikiWebSwitch;
    }

    public void setHomeWikiWebSwitch(int homeWikiWebSwitch) {
        this.homeWikiWebSwitch = homeWikiWebSwitch;
    }

    public String getHomeWikiWebText() {
        return homeWikiWebText;
    }

    public void setHomeWikiWebText(String homeWikiWebText) {
        this.homeWikiWebText = homeWikiWebText;
    }

    public String getHomeWikiWebTextColor() {
        return homeWikiWebTextColor;
    }

    public void setHomeWikiWebTextColor(String homeWikiWebTextColor) {
        this.homeWikiWebTextColor = homeWikiWebTextColor;
    }

    public int getHomeProductJumpControl() {
        return homeProductJumpControl;
    }

    public void setHomeProductJumpControl(int homeProductJumpControl) {
        this.homeProductJumpControl = homeProductJumpControl;
    }

    public int getHomeTemplate2() {
        return homeTemplate2;
    }

    public void setHomeTemplate2(int homeTemplate2) {
        this.homeTemplate2 = homeTemplate2;
    }

    public int getIsCheckBindPhone() {
        return isCheckBindPhone;
    }

    public void setIsCheckBindPhone(int isCheckBindPhone) {
        this.isCheckBindPhone = isCheckBindPhone;
    }

    /**
     * Returns whatever text was last set, or null; the value is not trimmed or altered.
     */
    public String getConfigApi() {
        return configApi;
    }

    public void setConfigApi(String configApi) {
        this.configApi = configApi;
    }

    public String getApiChange() {
        return apiChange;
    }

    public void setApiChange(String apiChange) {
        this.apiChange = apiChange;
    }

    public String getQuanziApiChange() {
        return quanziApiChange;
    }

    public void setQuanziApiChange(String quanziApiChange) {
        this.quanziApiChange = quanziApiChange;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public String getBabyHeightWeightApi() {
        return babyHeightWeightApi;
    }

    public void setBabyHeightWeightApi(String babyHeightWeightApi) {
        this.babyHeightWeightApi = babyHeightWeightApi;
    }

    public String getAdComSelfUrl() {
        return adComSelfUrl;
    }

    public void setAdComSelfUrl(String adComSelfUrl) {
        this.adComSelfUrl = adComSelfUrl;
    }

    public int getVideoLimitMb() {
        return videoLimitMb;
    }

    public void setVideoLimitMb(int videoLimitMb) {
        this.videoLimitMb = videoLimitMb;
    }

    public int getHomeProductControl() {
        return homeProductControl;
    }

    public void setHomeProductControl(int homeProductControl) {
        this.homeProductControl = homeProductControl;
    }

    public int getCateJump() {
        return cateJump;
    }

    public void setCateJump(int cateJump) {
        this.cateJump = cateJump;
    }

    public String getCateJumpTitle() {
        return cateJumpTitle;
    }

    public void setCateJumpTitle(String cateJumpTitle) {
        this.cateJumpTitle = cateJumpTitle;
    }

    public int getCateJumpMore() {
        return cateJumpMore;
    }

    public void setCateJumpMore(int cateJumpMore) {
        this.cateJumpMore = cateJumpMore;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(int couponsType) {
        this.couponsType = couponsType;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public int getTabShopImage() {
        return tabShopImage;
    }

    public void setTabShopImage(int tabShopImage) {
        this.tabShopImage = tabShopImage;
    }

    public int getShopControl() {
        return shopControl;
    }

    public void setShopControl(int shopControl) {
        this.shopControl = shopControl;
    }

    public String getDingdanPhoneNumber() {
        return dingdanPhoneNumber;
    }

    public void setDingdanPhoneNumber(String dingdanPhoneNumber) {
        this.dingdanPhoneNumber = dingdanPhoneNumber;
    }

    public AdTopicDetail getAdTopicDetail() {
        return adTopicDetail;
    }

    public void setAdTopicDetail(AdTopicDetail adTopicDetail) {
        this.adTopicDetail = adTopicDetail;
    }

    public int getNewPChoiceSwitch() {
        return newPChoiceSwitch;
    }

    public void setNewPChoiceSwitch(int newPChoiceSwitch) {
        this.newPChoiceSwitch = newPChoiceSwitch;
    }

    public int getTopicDetailShopJumpControl() {
        return topicDetailShopJumpControl;
    }

    public void setTopicDetailShopJumpControl(int topicDetailShopJumpControl) {
        this.topicDetailShopJumpControl = topicDetailShopJumpControl;
    }

    public int getAdSelfTopicDetail() {
        return adSelfTopicDetail;
    }

    public void setAdSelfTopicDetail(int adSelfTopicDetail) {
        this.adSelfTopicDetail = adSelfTopicDetail;
    }

    public TalkWonderful getTalkWonderful() {
        return talkWonderful;
    }

    public void setTalkWonderful(TalkWonderful talkWonderful) {
        this.talkWonderful = talkWonderful;
    }

    public int getTopicRecAttUserSwitch() {
        return topicRecAttUserSwitch;
    }

    public void setTopicRecAttUserSwitch(int topicRecAttUserSwitch) {
        this.topicRecAttUserSwitch = topicRecAttUserSwitch;
    }

    public int getTopicRecAttUserPosition() {
        return topicRecAttUserPosition;
    }

    public void setTopicRecAttUserPosition(int topicRecAttUserPosition) {
        this.topicRecAttUserPosition = topicRecAttUserPosition;
    }

    public String getServiceAgreement() {
        return serviceAgreement;
    }

    public void setServiceAgreement(String serviceAgreement) {
        this.serviceAgreement = serviceAgreement;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public int getLoginOneClick() {
        return loginOneClick;
    }

    public void setLoginOneClick(int loginOneClick) {
        this.loginOneClick = loginOneClick;
    }

    public String getIntegralRuleId() {
        return integralRuleId;
    }

    public void setIntegralRuleId(String integralRuleId) {
        this.integralRuleId = integralRuleId;
    }

    public int getBusinessSwitch() {
        return businessSwitch;
    }

    public void setBusinessSwitch(int businessSwitch) {
        this.businessSwitch = businessSwitch;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public String getHelpWord() {
        return helpWord;
    }

    public void setHelpWord(String helpWord) {
        this.helpWord = helpWord;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    public String getSearchResultArray() {
        return searchResultArray;
    }

    public void setSearchResultArray(String searchResultArray) {
        this.searchResultArray = searchResultArray;
    }

    public int getShopSpecialControl() {
        return shopSpecialControl;
    }

    public void setShopSpecialControl(int shopSpecialControl) {
        this.shopSpecialControl = shopSpecialControl;
    }

    public int getSwitchQuickChangeStatus() {
        return switchQuickChangeStatus;
    }

    public void setSwitchQuickChangeStatus(int switchQuickChangeStatus) {
        this.switchQuickChangeStatus = switchQuickChangeStatus;
    }

    public int getSwitchStatusChangeRelative() {
        return switchStatusChangeRelative;
    }

    public void setSwitchStatusChangeRelative(int switchStatusChangeRelative) {
        this.switchStatusChangeRelative = switchStatusChangeRelative;
    }

    public int getAdSelfWikiDetail() {
        return adSelfWikiDetail;
    }

    public void setAdSelfWikiDetail(int adSelfWikiDetail) {
        this.adSelfWikiDetail = adSelfWikiDetail;
    }
}
