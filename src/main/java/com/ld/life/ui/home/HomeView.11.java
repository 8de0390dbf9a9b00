package com.ld.life.ui.home;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.TopicCommonRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.ad.adSelf.topicList.AdSelfTopicListData;
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import com.ld.life.bean.ovu.OvuPaperData;
import com.ld.life.control.ad.AdListControl;
import com.ld.life.db.DbUtil;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.circle.circleView2.CircleTopicFeedAdInsert;
import com.ld.life.ui.mens.ovulationTestPaper.OvulationTestPaperActivity;
import com.ld.life.ui.statuschoice.preging.ExpectDateSetActivity;
import com.ld.life.ui.statuschoice.pregpre.PreparePregnancyActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.swip.zyswitch.ZySwitch;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeView extends LinearLayout {
    Context context;
    private AppContext appContext;
    private LinearLayout homeHeadLinear;
    private TopicCommonRecycleListAdapter adapter;

    private ViewGroup adLinear, adLinear2;
    private int adMiddleType = 0, adMiddleStep = 0;
    private boolean isAdMiddleTopDislike;

    private LinearLayout pregPreToolLinear;
    private TextView ovuText; //排卵试纸
    private boolean isBrokenLineTemper;

    private int adSelfPosition;           //广告下标
    private ArrayList<AdSelfTopicListData> list; // 自运营广告

    //gdt
    private String appId, posId;
    private String csjCodeId;

    private int viewPosition;

    private int curPage = 1;
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>();

    private CallBack callBack = new CallBack() {
        @Override
        public void callBack(String selectDate, int i) {
            callbackFunc(selectDate, i);
        }
    };

    public void addAD(final ArrayList list, final int listStartIndex) {
        //获取会员状态
        String tokenStr = SharedPreUtil.getInstance().getVipRecord();
        //如果是Vip,就不进行广告初始化
        if (!"1".equals(tokenStr)) {
            if(adMiddleStep<=0){
                applyHomeCommunityAdConfig();
            }
            if (adMiddleStep > 0) {
                switch (adMiddleType) {
                    case 18:
                        for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                            HomeCommunityItem sideBar5 = new HomeCommunityItem();
                            sideBar5.setRmedia_type(20);
                            sideBar5.setAdPosition(15);
                            list.add(i, sideBar5);
                        }
                        break;
                    case 8:
                        for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                            HomeCommunityItem sideBar = new HomeCommunityItem();
                            sideBar.setRmedia_type(8);
                            sideBar.setAdPosition(15);
                            sideBar.setGdtWidth(JUtils.getScreenWidth());
                            sideBar.setGdtHeight(StringUtils.getHeightFromRate(JUtils.getScreenWidth(), 0.75));
                            sideBar.setGdtAd(AdListControl.getInstance(context).takeGdtAdItem(appId,posId));
                            sideBar.setAppId(appId);
                            sideBar.setPosId(posId);
                            list.add(i, sideBar);
                        }
                        break;
                    case 10:
                        Data appConfig = appContext.getAppConfig();
                        if (appConfig != null && appConfig.getZiYingAllKey() != null && appConfig.getZiYingAllKey().size() > 15) {
                            ZiYingAllKey ziYingAllKey = appConfig.getZiYingAllKey().get(15);
                            for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                                HomeCommunityItem sideBar2 = new HomeCommunityItem();
                                sideBar2.setRmedia_type(14);
                                sideBar2.setAdPosition(15);
                                sideBar2.setZiyingIconUrl(ziYingAllKey.getIconUrl());
                                sideBar2.setZiyingPicUrl(ziYingAllKey.getPicUrl());
                                sideBar2.setZiyingWidth(ziYingAllKey.getWidth());
                                sideBar2.setZiyingHeight(ziYingAllKey.getHeight());
                                sideBar2.setZiyingItemUrl(ziYingAllKey.getItemUrl());
                                sideBar2.setZiyingIsweb(ziYingAllKey.getIsweb());
                                sideBar2.setZiyingJumpID(ziYingAllKey.getJumpID());
                                sideBar2.setZiyingBiaoShi(ziYingAllKey.getBiaoShi());
                                sideBar2.setZiyingText(ziYingAllKey.getText());
                                sideBar2.setZiyingText1(ziYingAllKey.getText1());
                                sideBar2.setZiyingType(0);
                                list.add(i, sideBar2);
                            }
                        }
                        break;
                    case 9:
                        for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                            TTFeedAd csj = AdListControl.getInstance(context).takeCsjAdItem(csjCodeId);
                            if (csj == null) {
                                HomeCommunityItem sideBar7 = new HomeCommunityItem();
                                sideBar7.setRmedia_type(13);
                                sideBar7.setAdPosition(15);
                                sideBar7.setCsjCodeId(csjCodeId);
                                list.add(i, sideBar7);
                            } else {
                                HomeCommunityItem itemCom = new HomeCommunityItem();
                                itemCom.setAd(csj);
                                switch (getItemViewType(csj)) {
                                    case 3:
                                        itemCom.setRmedia_type(10);
                                        break;
                                    case 1:
                                        itemCom.setRmedia_type(11);
                                        break;
                                    case 2:
                                        itemCom.setRmedia_type(9);
                                        break;
                                    case 4:
                                        itemCom.setRmedia_type(12);
                                        break;
                                    case 0:
                                        itemCom.setRmedia_type(13);
                                        break;
                                }
                                itemCom.setAdPosition(15);
                                list.add(i, itemCom);
                            }
                        }
                        break;
                    case 11:
                        loadNetAdSelf(list);
                        break;
                    case 12:
                        loadUnifiedSelfComCommunityAd(list, 15, listStartIndex);
                        break;
                }
            }
        }
    }

    private void loadUnifiedSelfComCommunityAd(final ArrayList mList, final int adPositionCom, final int listStartIndex) {
        appContext.getAdSelfComJson(new AppContext.AdSelfComCallBack() {
            @Override
            public void callBack(boolean isOk, AdSelfComMain mAdSelfComMain) {
                if (isOk) {
                    if (mAdSelfComMain != null && mAdSelfComMain.getListCommunityAd() != null && mAdSelfComMain.getListCommunityAd().size() != 0) {
                        final ArrayList listCommunityAd = mAdSelfComMain.getListCommunityAd();
                        new Handler().postDelayed(new Runnable() {//往列表添加数据
                            @Override
                            public void run() {
                                for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(mList.size(), viewPosition, adMiddleStep)) {
                                    HomeCommunityItem itemCom = new HomeCommunityItem();
                                    itemCom.setRmedia_type(17);
                                    itemCom.setAdPosition(adPositionCom);
                                    itemCom.setAds(listCommunityAd);
                                    if (tempList != null && tempList.size() > 0) {
                                        tempList.add(i + listStartIndex >= tempList.size() ? tempList.size() : i + listStartIndex, itemCom);
                                    } else {
                                        mList.add(i, itemCom);
                                    }
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }, 300);
                    }
                }
            }
        });
    }


    public void loadNetAdSelf(final ArrayList mList) {
        if (list == null) {
            ModelImpl.getInstance().loadNetAdSelfHome(
                    SharedPreUtil.getInstance().getPreUserStatus()
                    , "8"
                    , new ModelBackInter() {
                        @Override
                        public void success(String netData) {
                            EncryptionMain encryptionMain = appContext.fromJson(netData, EncryptionMain.class);
                            if (encryptionMain != null && encryptionMain.getCode() == 0) {
                                String de_String = DESUtil.decryptText(encryptionMain.getData());
                                list = appContext.gson.fromJson(de_String, new com.google.gson.reflect.TypeToken<ArrayList<AdSelfTopicListData>>() {
                                }.getType());
                                if (list != null) {
                                    new Handler().postDelayed(new Runnable() {//往列表添加数据
                                        @Override
                                        public void run() {
                                            if(tempList.size()!=0){
                                                showAdSelfTopicList(tempList, list);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        }

                        @Override
                        public void error(String netData) {
                        }
                    });
        } else {
            if (curPage == 1 && list.size() != 0) {//如果是第一页
                list.add(list.get(0));
                list.remove(0);
                new Handler().postDelayed(new Runnable() {//往列表添加数据
                    @Override
                    public void run() {
                        showAdSelfTopicList(tempList, list);
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            } else {
                showAdSelfTopicList(mList, list);
            }
        }
    }

    public void showAdSelfTopicList(ArrayList mList, ArrayList<AdSelfTopicListData> mAdList) {
        if (mList.size() != 0) {
            for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(mList.size(), viewPosition, adMiddleStep)) {
                AdSelfTopicListData item = mAdList.get(adSelfPosition);
                HomeCommunityItem itemCom = new HomeCommunityItem();
                itemCom.setRmedia_type(14);
                itemCom.setAdPosition(15);
                itemCom.setZiyingIconUrl(item.getIcn());
                itemCom.setZiyingPicUrl(item.getPic());
                itemCom.setZiyingWidth(1080);
                itemCom.setZiyingHeight(550);
                itemCom.setZiyingItemUrl(item.getUrl());
                itemCom.setZiyingIsweb(item.getType());
                itemCom.setZiyingJumpID(item.getItemId() + "");
                itemCom.setZiyingBiaoShi("广告");
                itemCom.setZiyingText(item.getTitle());
                itemCom.setZiyingText1(item.getBrief());
                itemCom.setZiyingType(1);
                mList.add(i, itemCom);
                if (adSelfPosition >= mAdList.size() - 1) {
                    adSelfPosition = 0;
                } else {
                    ++adSelfPosition;
                }
            }
        }
    }

    public int getItemViewType(TTFeedAd ad) {
        if (ad == null) {
            return 0;
        }
        //根据广告素材内容来区分不同类型的广告样式
        if (ad.getImageMode() == 2) {
            return 2;
        } else if (ad.getImageMode() == 3) {
            return 3;
        } else if (ad.getImageMode() == 4) {
            return 1;
        } else if (ad.getImageMode() == 5) {
            return 4;
        }
        return 0;
    }

    public void removeAdMiddle() {
        isAdMiddleTopDislike = true;
        try{
            adLinear.setMinimumHeight(0);
        } catch (Throwable e) { }
        adLinear.setVisibility(View.GONE);
        adLinear2.setVisibility(View.GONE);
    }

    public void removeListAd() {
        loadNet(0);
    }

    public void removeListAd(int feedID) {
        adapter.removeListAd(feedID);
    }


    public void addPrePregTool() {
        View v = View.inflate(context, R.layout.home_preg_pre_head_tool, null);
        pregPreToolLinear.addView(v);
        LinearLayout pregPreTempLinear = (LinearLayout) v.findViewById(R.id.pregPreTempLinear);
        LinearLayout weightLinear = (LinearLayout) v.findViewById(R.id.weightLinear);
        TextView gotoMensRecordText = (TextView) v.findViewById(R.id.gotoMensRecordText);
        LinearLayout gotoMensRecordLinear = (LinearLayout) v.findViewById(R.id.gotoMensRecordLinear);
        LinearLayout ovuLinear = (LinearLayout) v.findViewById(R.id.ovuLinear);
        LinearLayout changePregedLinear = (LinearLayout) v.findViewById(R.id.changePregedLinear);
        ovuText = (TextView) v.findViewById(R.id.ovuText);
        TextView lookAllDataText = (TextView) v.findViewById(R.id.lookAllDataText);
        TextView mensSetText = (TextView) v.findViewById(R.id.mensSetText);

        loadNetOvuRecord();
        ovuLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(OvulationTestPaperActivity.class, context);
            }
        });
        changePregedLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(ExpectDateSetActivity.class, context);
            }
        });
        gotoMensRecordLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent event = new MessageEvent<>(481);
                event.setPosition(2);
                EventBus.getDefault().post(event);
                MobclickAgent.onEvent(context, "homeMens", "经期 - 去记录 - 跳转到 记经期tab");
            }
        });
        lookAllDataText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent event = new MessageEvent<>(481);
                event.setPosition(2);
                EventBus.getDefault().post(event);
                MobclickAgent.onEvent(context, "homeMens", "经期 - 查看全部经期数据 - 跳转到 记经期tab");
            }
        });
        mensSetText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(PreparePregnancyActivity.class, context);
            }
        });
    }

    public void loadNetOvuRecord() {
        String timesStr = StringUtils.getCurrentTimeType(1);
        URLManager.getInstance().loadNetOvuRecord(appContext.getToken(), timesStr, timesStr, new ModelBackInter() {
            @Override
            public void success(String netData) {
                showOvu(netData);
            }

            @Override
            public void error(String netData) {
            }
        });
    }

    private void showOvu(String netData) {
        EncryptionMain encryptionMain = appContext.fromJson(netData, EncryptionMain.class);
        if (encryptionMain != null && encryptionMain.getCode() == 0) {
            String de_String = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<OvuPaperData> list = appContext.gson.fromJson(de_String, new com.google.gson.reflect.TypeToken<ArrayList<OvuPaperData>>() {
            }.getType());
            if (list != null && list.size() != 0) {
                OvuPaperData item = list.get(0);//第一栏
                try {
                    ovuText.setText(item.getStrRecordTime() + " " + item.getResult());
                    ovuText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } catch (Exception e) {
                }
            }
        }
    }

    public void setTemp(String temp) {
        ((TextView) pregPreToolLinear.findViewById(R.id.pregPreTemp)).setText(temp);
        savePrePregSaveLog(true);
    }

    public void setWeight(String weight) {
        ((TextView) pregPreToolLinear.findViewById(R.id.weightText)).setText(weight);
        savePrePregSaveLog(true);
    }

    public void savePrePregSaveLog(boolean isTemper) {
        loadNetPrePregSaveLog(
                isTemper
                , appContext.isLogin() ? AppContext.TOKEN : SharedPreUtil.getInstance().getDefaultId()
                , ((TextView) pregPreToolLinear.findViewById(R.id.pregPreTemp)).getText().toString()
                , ((TextView) pregPreToolLinear.findViewById(R.id.weightText)).getText().toString()
                , ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreBedSwitch)).getIsSelect() ? 1 : 0
                , ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreFolicSwitch)).getIsSelect() ? 1 : 0
                , 0
                , ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreIsPregSwitch)).getIsSelect() ? 1 : 0
        );
    }

    public void loadNetPrePregSaveLog(final boolean isTemper, String mTOKEN, final String temp, final String weight, final int issex, final int isB9, final int ismenses, final int isPregnant) {
        new Handler().post(new Runnable() {//存入数据库
            @Override
            public void run() {
                savePrePregToDb(isTemper, temp, issex, isB9, ismenses, weight);
            }
        });

        String url = URLManager.getInstance().getUrlPrePregLog();
        Map<String, Object> map = new HashMap<>();
        map.put("userid", mTOKEN);
        map.put("temp", temp);
        map.put("weight", weight);
        map.put("issex", issex);
        map.put("isB9", isB9);
        map.put("ismenses", ismenses);
        map.put("ispregnant", isPregnant);
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String value) {
            }

            @Override
            public void errorMsg(String errorMsg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void savePrePregToDb(boolean isTemper, String temp, int issex, int isB9, int ismenses, String weight) {
        //存入数据库
        ArrayList<Map<String, String>> prePregLogData = DbUtil.getInstance().prePregLogSelectByTCurTime(StringUtils.getCurrentTime3());
        if (prePregLogData.size() == 0) {
            DbUtil.getInstance().prePregLogInsert(
                    temp
                    , issex
                    , isB9
                    , ismenses
                    , StringUtils.getCurrentTime3()
                    , weight);
        } else {
            DbUtil.getInstance().prePregLogUpdate(
                    StringUtils.getCurrentTime3()
                    , temp
                    , issex
                    , isB9
                    , ismenses
                    , weight);
        }

        if (isTemper && isBrokenLineTemper) {
            getBrokenLineHeight(homeHeadLinear, 1);
        }
    }

    public void getPrePregFromDb() {
        //从数据库读取
        ArrayList<Map<String, String>> prePregLogData = DbUtil.getInstance().prePregLogSelectByTCurTime(StringUtils.getCurrentTime3());
        if (prePregLogData.size() != 0) {
            ((TextView) pregPreToolLinear.findViewById(R.id.pregPreTemp)).setText(prePregLogData.get(0).get("temperature"));
            ((TextView) pregPreToolLinear.findViewById(R.id.weightText)).setText(prePregLogData.get(0).get("weight"));
            if ("1".equals(prePregLogData.get(0).get("isbed"))) {
                ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreBedSwitch)).selectTrue();
            }
            if ("1".equals(prePregLogData.get(0).get("folic"))) {
                ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreFolicSwitch)).selectTrue();
            }
        }
    }

    public void backOutSwitchPreging() {
        ZySwitch pregPreIsPregSwitch = ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreIsPregSwitch));
        if (pregPreIsPregSwitch.getIsSelect()) {
            pregPreIsPregSwitch.selectFalse();
        } else {
            pregPreIsPregSwitch.selectTrue();
        }
    }
}
