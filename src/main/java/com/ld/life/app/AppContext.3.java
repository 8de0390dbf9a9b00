package com.ld.life.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.multidex.MultiDexApplication;
import com.ld.life.bean.discovery.DiscoveryCategoryItem;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.shopHomeTemplate.ListTemplatePic;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.circle.heightWeightRecord.HeightWeightChartActivity;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.ui.course.CourseMainActivity;
import com.ld.life.ui.course.courseMainNew.CourseMainAndPurseActivity;
import com.ld.life.ui.course.coursePlayDetail.CoursePlayDetailActivity;
import com.ld.life.ui.diary.DiaryCreateAndEditBabyActivity;
import com.ld.life.ui.discovery.DiscoveryActivity;
import com.ld.life.ui.me.FriendActivity;
import com.ld.life.ui.me.collect.MeCollectActivity;
import com.ld.life.ui.me.downLoad.AudioDownLoadActivity;
import com.ld.life.ui.me.vip.VipActivity;
import com.ld.life.ui.mens.ovulationTestPaper.OvulationTestPaperActivity;
import com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome.MotherSaveMoneyActivity;
import com.ld.life.ui.question.AnswerDetailActivity;
import com.ld.life.ui.question.QuestionDetailActivity;
import com.ld.life.ui.shop.CouponsActivity;
import com.ld.life.ui.shop.CouponsNewActivity;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.ShopAndSpecialView;
import com.ld.life.ui.shop.productCate.GoodsSecondKillActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.shop.store.StoreDetailActivity;
import com.ld.life.ui.special.SpecialCateActivity;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.ui.tool.ToolBabyBloodTypeActivity;
import com.ld.life.ui.tool.ToolBabyHeightActivity;
import com.ld.life.ui.tool.ToolEatAndDoActivity;
import com.ld.life.ui.tool.ToolQinggongbiaoActivity;
import com.ld.life.ui.tool.ToolShopListActivity;
import com.ld.life.ui.tool.ToolTaidongActivity;
import com.ld.life.ui.tool.ToolTangshaiActivity;
import com.ld.life.ui.tool.ToolTodoListActivity;
import com.ld.life.ui.tool.babyWeight.ToolBabyWeightCalActivity;
import com.ld.life.ui.tool.contraction.ToolContractionActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class AppContext  extends MultiDexApplication {

    /**
     * 按跳转类型跳转页面
     */
    public void jumpTypeCommon(Activity typeCommonContext, int jumpType, String title, String url, String itemids, String eventKey, Object... extras) {
        switch (jumpType) {
            case -9:
                //主界面滑动到商城首页
                EventBus.getDefault().post(new MessageEvent<>(31));
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-app 商城首页(主界面使用，页面会滑动到商城主页面)");
                break;
            case 1:
                //内部浏览器打开（跳转到HomeToolWebActivity）
                startActivity(HomeToolWebActivity.class, typeCommonContext, title, url);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-web-内跳");
                break;
            case 2:
                //跳转到app store
                jumpAppStore(url);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-app store");
                break;
            case 3:
                //跳转帖子详情
                startActivity(TopicDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-帖子详情");

                break;

            case 4:
                //跳转百科
                startActivity(WikiDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-跳百科");
                break;
            case 5:
                Intent intent = new Intent();
                intent.setData(Uri.parse(StringUtils.getURLDecoder(url)));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //此处必须
                startActivity(intent);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-web-外跳");
                break;
            case 6: // 阿里百川跳转
                aliBC(typeCommonContext, url);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-淘宝跳转(百川)");
                break;
            case 7:
                //跳转到商品详情
                startActivity(ProductDetailActivity.class, typeCommonContext, itemids, eventKey);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-商品详情");
                break;
            case 8:
                //跳转到专题详情
                startActivity(SpecialDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-专题详情");
                break;
            case 9:
                //跳转到商城首页（覆盖：适用于除了主界面其他所有的界面）
                typeCommonContext.addContentView(new ShopAndSpecialView(typeCommonContext), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-app 商城首页(覆盖：适用于除了主界面其他所有的界面)");
                break;
            case 10:
                //跳转到优惠券列表页（旧版和新版的）
                if ("0".equals(SharedPreUtil.getInstance().getCouponsType())) {
                    startActivity(CouponsActivity.class, typeCommonContext, null, itemids);
                } else {
                    startActivity(CouponsNewActivity.class, typeCommonContext, null, itemids);
                }
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-优惠券");

                break;
            case 11:
                //跳转到活动页
                startActivity(ShopEventActivity.class, typeCommonContext, itemids, eventKey);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-活动页");
                break;
            case 12:
                // 跳转到购买Vip
                startActivity(VipActivity.class, typeCommonContext);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-购买VIP");

                break;

            case 13:
                // 跳转到知识详情
                startActivity(CourseDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-知识付费");

                break;
            case 14:
                // 跳转到宝妈学堂首页
                startActivity(CourseMainActivity.class, typeCommonContext);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-宝妈学堂首页");
                break;

            case 15:
                // 跳转到店铺详情
                startActivity(StoreDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-店铺详情");

                break;

            case 16:
                // url 格式：类名,参数1,参数2
                try {
                    String[] params = url.split(",");
                    startActivity(Class.forName(params[0]), typeCommonContext, params[1], params[2]);
                } catch (ClassNotFoundException e) {
                }
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-任意跳转（APP内某一位置）");
                break;
            case 17:
                // 跳转到问答-问题详情
                startActivity(QuestionDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-问答-问题详情");
                break;
            case 18:
                // 跳转到问答-答案详情
                startActivity(AnswerDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-问答-答案详情");
                break;

            case 26:
                // 跳转到章节详情
                startActivity(CoursePlayDetailActivity.class, typeCommonContext, null, null, extras[0] + "", extras[1] + "");
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-章节详情");
                break;

            case 28:
                //宝妈省钱首页
                startActivity(MotherSaveMoneyActivity.class, typeCommonContext, 1, new String[0]);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-宝妈省钱首页");
                break;
            case 33:
                //跳转到话题页
                startActivity(TalkDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-话题");
                break;


        }
    }

    /**
     * 跳转首页模板
     *
     */
    public void jumpTypeTemplate( Activity activity, String jumptitle, ListTemplatePic jumpitem) {

        //跳转类型
        switch (jumpitem.getJumptype()) {
            case 1:
                // 跳转到商品详情
                startActivity(ProductDetailActivity.class, activity, jumpitem.getItemids(), jumptitle + "_模板");
                break;
            case 2:
                // 跳转到店铺详情
                startActivity(StoreDetailActivity.class, activity, jumpitem.getItemids());
                break;
            case 3:
                //跳转到优惠券列表页(新版劵和老版劵)
                if ("0".equals(SharedPreUtil.getInstance().getCouponsType())) {
                    startActivity(CouponsActivity.class, activity, null, jumpitem.getItemids());
                } else {
                    startActivity(CouponsNewActivity.class, activity, null, jumpitem.getItemids());
                }
                break;
            case 4:
            // 跳转到活动页
            startActivity(ShopEventActivity.class, activity, jumpitem.getItemids(), jumptitle + "_模板");

            break;
            case 5:
                // 跳转到百科详情
                startActivity(WikiDetailActivity.class, activity, jumpitem.getItemids());
                break;
            case 6:
                // 跳转到专题详情
                startActivity(SpecialDetailActivity.class, activity, jumpitem.getItemids());
                break;
            case 7:
            aliBC(activity, jumpitem.getUrl());
            break;
            case 9://  跳转到商城首页
            EventBus.getDefault().post(new MessageEvent<>(31));
            break;
            case 12://VIP购买
            startActivity(VipActivity.class, activity);
            break;
            case 13://视频课程
            startActivity(CourseDetailActivity.class, activity, jumpitem.getItemids());
            break;
            case 24://秒杀的特殊处理
            startActivity(GoodsSecondKillActivity.class, activity,jumpitem.getActivity_title(), jumpitem.getItemid() + "");
            break;
            case 31://内部网页
            startActivity(HomeToolWebActivity.class, activity, jumpitem.getActivity_title(), jumpitem.getUrl());
            break;
            case 32://跳转应用商店
            jumpAppStore(jumpitem.getUrl());
            break;
            case 40://帖子详情
            startActivity(TopicDetailActivity.class, activity, jumpitem.getItemids());
            break;
        }
    }

    public void jumpTypeTool(final Activity activity, int isWeb, String title, String itemUrl, int appid, String eventKey) {
        switch (isWeb) {
            case 2:
                //app内部跳转
                switch (itemUrl) {
                    case "shopTab":
                        EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                        break;
                    case "pailuan":
                        if (isLogin()) {
                            startActivity(OvulationTestPaperActivity.class, activity);
                        } else {
                            goToLogin(activity);
                        }
                        break;
                    case "temperatureLine":
                        startActivity(HeightWeightChartActivity.class, activity);
                        break;
                    case "heightWeightLine":
                        //身高体重曲线
                        startActivity(HeightWeightChartActivity.class, activity);
                        break;
                    case "vaccine":
                        //疫苗
                        startActivity(ToolTodoListActivity.class, activity, 1, title);
                        break;
                    case "examination":
                        //检查
                        startActivity(ToolTodoListActivity.class, activity, 1, title);
                        break;
                    case "babyDiary":
                        //跳转到记录页面-宝宝日记

                        if (isLogin()) {
                            startActivity(DiaryCreateAndEditBabyActivity.class, activity, 1, new String[0]);
                        } else {
                            goToLogin(activity);
                        }
                        break;
                    case "pregnancyDiary":
                        //跳转到记录页面-孕期日记
                        if (isLogin()) {
                            startActivity(DiaryCreateAndEditBabyActivity.class, activity, 1, new String[0]);
                        } else {
                            goToLogin(activity);
                        }
                        break;
                    case "babyHeight":
                        //跳转宝宝身高
                        startActivity(ToolBabyHeightActivity.class, activity, 1, new String[0]);
                        break;
                    case "gongsuo":
                        //跳转到宫缩测试
                        startActivity(ToolContractionActivity.class, activity);
                        break;
                    case "special":
                        //跳转到专题列表
                        startActivity(SpecialCateActivity.class, activity, 1, new String[0]);
                        break;
                    case "pregnancyList":
                        //孕期清单
                        startActivity(ToolShopListActivity.class, activity, 1, new String[0]);
                        break;
                    case "motherCourse":
                        //宝妈学堂
                        if (isLogin()) {
                            startActivity(CourseMainAndPurseActivity.class, activity, 1, new String[0]);
                        } else {
                            goToLogin(activity);
                        }

                        break;
                    case "taierWeight":
                        //胎儿体重
                        startActivity(ToolBabyWeightCalActivity.class, activity);
                        break;
                    case "quickening":
                        //跳转到胎动测试
                        startActivity(ToolTaidongActivity.class, activity, 1, new String[0]);
                        break;
                    case "applyCourse":
                        //宝妈课程
                        if (isLogin()) {
                            startActivity(CourseMainAndPurseActivity.class, activity, 1, new String[0]);
                        } else {
                            goToLogin(activity);
                        }
                        break;
                    case "physical":
                        startActivity(ToolTodoListActivity.class, activity, 1, title);
                        break;
                    case "specialCourseDetail":
                        ///跳转到课程详情
                        startActivity(CourseDetailActivity.class, activity, 1, appid + "");
                        break;
                    case "babyBlood":
                        ///跳转到宝宝血型
                        startActivity(ToolBabyBloodTypeActivity.class, activity, 1, new String[0]);
                        break;
                    case "active":
                        //跳转到活动
                        startActivity(ShopEventActivity.class, activity, appid + "", eventKey);
                        break;
                    case "screeningSeeBabySex":
                        //唐筛
                        startActivity(ToolTangshaiActivity.class, activity, 1, new String[0]);
                        break;
                    case "qingPalaceSeeBabySex":
                        //清宫表
                        startActivity(ToolQinggongbiaoActivity.class, activity, 1, new String[0]);

                        break;
                    case "motherSaveMoney":
                        //宝妈省钱
                        startActivity(MotherSaveMoneyActivity.class, activity, 1, new String[0]);
                        break;
                    case "canEat":
                        //饮食
                        startActivity(ToolEatAndDoActivity.class, activity, 1, "1");
                        break;
                    case "canDo":
                        //运动
                        startActivity(ToolEatAndDoActivity.class, activity, 1, "2");
                        break;
                    case "friend":
                        //好友
                        if (isLogin()) {
                            startActivity(FriendActivity.class, activity, 1, "friend");
                        } else
                            goToLogin(activity);
                        break;

                    case "more":
                        //更多
                        startActivity(DiscoveryActivity.class, activity);
                        break;
                    case "mycollect":
                        // 我的收藏
                        if (isLogin()) {
                            startActivity(MeCollectActivity.class, activity, 1, new String[0]);
                        } else {
                            goToLogin(activity);
                        }
                        break;
                    case "mydownload":
                        // 我的下载
                        startActivity(AudioDownLoadActivity.class, activity, 1, new String[0]);
                        break;

                }
                MobclickAgent.onEvent(getApplicationContext(), eventKey, "app内部跳转" + title);
                break;
            case 3:
                //内部跳转
                startActivity(HomeToolWebActivity.class, activity, title, itemUrl);
                MobclickAgent.onEvent(activity, eventKey, "web" + title);
                break;
            case 6:
                // 阿里百川跳转到其他页面
                aliBC(activity, itemUrl);
                break;
            case 7:
                //外部跳转
                Intent intent = new Intent();
                intent.setData(Uri.parse(StringUtils.getURLDecoder(itemUrl)));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //此处必须
                activity.startActivity(intent);
                MobclickAgent.onEvent(activity, eventKey, "外跳web" + title);
                break;
            case 29:
                //跳转到百科带着url过去
                openWikiListFromDiscoveryPath(activity, itemUrl);
                break;
        }

    }

    /**
     * 发现页工具项点击跳转
     */
    public void jumpDiscoveryTool(final Activity activity, DiscoveryCategoryItem item, String eventKey) {
        if (item == null || activity == null) {
            return;
        }
        String itemUrl = item.getItemUrl();
        if (StringUtils.isEmpty(itemUrl) && !StringUtils.isEmpty(item.getOpenBaikeID())) {
            itemUrl = item.getOpenBaikeID();
        }
        int isWeb = item.getIsWeb();
        if (isWeb == 29) {
            // 百科目录跳转
            openWikiListFromDiscoveryPath(activity, itemUrl, false);
            MobclickAgent.onEvent(getApplicationContext(), eventKey, "discoveryWiki" + item.getItemName());
            return;
        }
        if (isWeb == 0 && !StringUtils.isEmpty(itemUrl) && itemUrl.trim().matches("[0-9/]+")) {
            //仅由数字和斜杠组成的路径视为百科目录
            openWikiListFromDiscoveryPath(activity, itemUrl, true);
            MobclickAgent.onEvent(getApplicationContext(), eventKey, "discoveryWikiAsWebFix" + item.getItemName());
            return;
        }
        //其余按类型跳转
        jumpTypeToolDiscovery(activity, isWeb, item.getItemName(), itemUrl == null ? "" : itemUrl, item.getAppid(), eventKey);
    }

    /**
     * 进入百科目录页，发现频道
     */
    public void openWikiListFromDiscoveryPath(Activity activity, String url) {
        openWikiListFromDiscoveryPath(activity, url, false);
    }
}
