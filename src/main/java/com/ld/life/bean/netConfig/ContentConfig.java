package com.ld.life.bean.netConfig;

public class ContentConfig {

    private String shareTitle;
    private String shareWord;
    private String shareUrl;
    private int circleStoryControl;
    private String circleStoryName;
    private String circleStoryPic;
    private int circleSpecialControl;
    private String circleSpecialName;
    private int circleSpecialPosition;
    private int discoverCourseSwitch;
    private int couponsIsShowSpecial;
    private PayControl payControl;
    private String shopSpecialTitle;
    private double shopSpecialWidthHeight;
    private String tabShopImageUrl;
    private Fuceng fuceng;
    private int tabDoubleClickToTop;
    private String homeRelativeInviteHintPreged;
    private String homeMilepostImageUrl;
    private String homeMilepostTitle;
    private String homeMilepostDesc;
    private int homeMilepostType;
    private String homeMilepostJumpName;
    private String homeMilepostJumpUrl;
    private String homeRelativeInviteImage;
    private String meInviteTitle;
    private String meInviteDesc;
    private int homeTemplate;
    private int courseHome;
    private int adRedBag;
    private String homeRelativeInviteHintPregingMather;
    private String homeRelativeInviteHintPregingFather;
    private int homeWikiWebSwitch;
    private String homeWikiWebText;
    private String homeWikiWebTextColor;
    private int homeProductJumpControl;
    private int homeTemplate2;
    private int isCheckBindPhone;
    private String configApi;
    private String apiChange;
    private String quanziApiChange;
    private String feedbackUrl;
    private String babyHeightWeightApi;
    private String adComSelfUrl;
    private int videoLimitMb;
    private int homeProductControl;
    private int cateJump;
    private String cateJumpTitle;
    private int cateJumpMore;
    private int couponsType;
    private String appDesc;
    private int tabShopImage;
    private int shopControl;
    private String dingdanPhoneNumber;
    private AdTopicDetail adTopicDetail;
    private int newPChoiceSwitch;
    private int topicDetailShopJumpControl;
    private int adSelfTopicDetail;
    private TalkWonderful talkWonderful;
    private int topicRecAttUserSwitch;
    private int topicRecAttUserPosition;
    private String serviceAgreement;
    private String policyUrl;
    private int loginOneClick;
    private String integralRuleId;
    private int businessSwitch;
    private String businessName;
    private String businessNumber;
    private String helpWord;
    private Vip vip;
    private String searchResultArray;
    private int shopSpecialControl;
    private int switchQuickChangeStatus;
    private int switchStatusChangeRelative;
    private int adSelfWikiDetail;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareWord() {
        return shareWord;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getCircleStoryControl() {
        return circleStoryControl;
    }

    public String getCircleStoryName() {
        return circleStoryName;
    }

    public String getCircleStoryPic() {
        return circleStoryPic;
    }

    public int getCircleSpecialControl() {
        return circleSpecialControl;
    }

    public String getCircleSpecialName() {
        return circleSpecialName;
    }

    public int getCircleSpecialPosition() {
        return circleSpecialPosition;
    }

    public int getDiscoverCourseSwitch() {
        return discoverCourseSwitch;
    }

    public int getCouponsIsShowSpecial() {
        return couponsIsShowSpecial;
    }

    public PayControl getPayControl() {
        return payControl;
    }

    public String getShopSpecialTitle() {
        return shopSpecialTitle;
    }

    public double getShopSpecialWidthHeight() {
        return shopSpecialWidthHeight;
    }

    public String getTabShopImageUrl() {
        return tabShopImageUrl;
    }

    public Fuceng getFuceng() {
        return fuceng;
    }

    public int getTabDoubleClickToTop() {
        return tabDoubleClickToTop;
    }

    public String getHomeRelativeInviteHintPreged() {
        return homeRelativeInviteHintPreged;
    }

    public String getHomeMilepostImageUrl() {
        return homeMilepostImageUrl;
    }

    public String getHomeMilepostTitle() {
        return homeMilepostTitle;
    }

    public String getHomeMilepostDesc() {
        return homeMilepostDesc;
    }

    public int getHomeMilepostType() {
        return homeMilepostType;
    }

    public String getHomeMilepostJumpName() {
        return homeMilepostJumpName;
    }

    public String getHomeMilepostJumpUrl() {
        return homeMilepostJumpUrl;
    }

    public String getHomeRelativeInviteImage() {
        return homeRelativeInviteImage;
    }

    public String getMeInviteTitle() {
        return meInviteTitle;
    }

    public String getMeInviteDesc() {
        return meInviteDesc;
    }

    public int getHomeTemplate() {
        return homeTemplate;
    }

    public int getCourseHome() {
        return courseHome;
    }

    public int getAdRedBag() {
        return adRedBag;
    }

    public String getHomeRelativeInviteHintPregingMather() {
        return homeRelativeInviteHintPregingMather;
    }

    public String getHomeRelativeInviteHintPregingFather() {
        return homeRelativeInviteHintPregingFather;
    }

    public int getHomeWikiWebSwitch() {
        return homeWikiWebSwitch;
    }

    public String getHomeWikiWebText() {
        return homeWikiWebText;
    }

    public String getHomeWikiWebTextColor() {
        return homeWikiWebTextColor;
    }

    public int getHomeProductJumpControl() {
        return homeProductJumpControl;
    }

    public int getHomeTemplate2() {
        return homeTemplate2;
    }

    public int getIsCheckBindPhone() {
        return isCheckBindPhone;
    }

    public String getConfigApi() {
        return configApi;
    }

    public String getApiChange() {
        return apiChange;
    }

    public String getQuanziApiChange() {
        return quanziApiChange;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public String getBabyHeightWeightApi() {
        return babyHeightWeightApi;
    }

    public String getAdComSelfUrl() {
        return adComSelfUrl;
    }

    public int getVideoLimitMb() {
        return videoLimitMb;
    }

    public int getHomeProductControl() {
        return homeProductControl;
    }

    public int getCateJump() {
        return cateJump;
    }

    public String getCateJumpTitle() {
        return cateJumpTitle;
    }

    public int getCateJumpMore() {
        return cateJumpMore;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public int getTabShopImage() {
        return tabShopImage;
    }

    public int getShopControl() {
        return shopControl;
    }

    public String getDingdanPhoneNumber() {
        return dingdanPhoneNumber;
    }

    public AdTopicDetail getAdTopicDetail() {
        return adTopicDetail;
    }

    public int getNewPChoiceSwitch() {
        return newPChoiceSwitch;
    }

    public int getTopicDetailShopJumpControl() {
        return topicDetailShopJumpControl;
    }

    public int getAdSelfTopicDetail() {
        return adSelfTopicDetail;
    }

    public TalkWonderful getTalkWonderful() {
        return talkWonderful;
    }

    public int getTopicRecAttUserSwitch() {
        return topicRecAttUserSwitch;
    }

    public int getTopicRecAttUserPosition() {
        return topicRecAttUserPosition;
    }

    public String getServiceAgreement() {
        return serviceAgreement;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public int getLoginOneClick() {
        return loginOneClick;
    }

    public String getIntegralRuleId() {
        return integralRuleId;
    }

    public int getBusinessSwitch() {
        return businessSwitch;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public String getHelpWord() {
        return helpWord;
    }

    public Vip getVip() {
        return vip;
    }

    public String getSearchResultArray() {
        return searchResultArray;
    }

    public int getShopSpecialControl() {
        return shopSpecialControl;
    }

    public int getSwitchQuickChangeStatus() {
        return switchQuickChangeStatus;
    }

    public int getSwitchStatusChangeRelative() {
        return switchStatusChangeRelative;
    }

    public int getAdSelfWikiDetail() {
        return adSelfWikiDetail;
    }
}
