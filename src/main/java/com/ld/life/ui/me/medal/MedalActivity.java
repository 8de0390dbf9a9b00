/*
 * Builds the user's medal screen from three encrypted GET responses: the user's current wear info
 * (medal, nickname colour, avatar), the medal categories with their medals, and the nickname
 * colour list. Each response is decoded the same way: Gson to EncryptionMain, a zero-code check,
 * then DESUtil decryption of the data string into beans. The three views are then rebuilt in
 * place. Taps on a medal or colour cell open a full-screen popup that can claim, wear or cancel a
 * medal, or use or drop a colour, through PUT requests. On success these reload the affected
 * sections and post MessageEvent(227) on the default EventBus. The shared field data must be
 * loaded before the claim, colour and cancel-all actions can run; each of them re-requests it when
 * it is still null.
 */
package com.ld.life.ui.me.medal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.medalColor.MedalColor;
import com.ld.life.bean.medalList.Datum;
import com.ld.life.bean.medalList.ListMedal;
import com.ld.life.bean.medalUserUseMsg.Data;
import com.ld.life.bean.medalUserUseMsg.ReceiveRules;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.CircleColorView;
import com.ld.life.common.SGTextView;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.scrollView.PositionVerScrollView;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Each view below is bound by ButterKnife in onCreate. None of them may be touched before that
 * bind call.
 */
public class MedalActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barLinear)
    LinearLayout barLinear;
    @BindView(R.id.scrollView)
    PositionVerScrollView scrollView;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.headBottomText)
    TextView headBottomText;
    @BindView(R.id.nameText)
    SGTextView nameText;
    @BindView(R.id.medalText)
    TextView medalText;
    @BindView(R.id.cancelMedalText)
    TextView cancelMedalText;

    @BindView(R.id.medalLinear)
    LinearLayout medalLinear;
    @BindView(R.id.medalColorLinear)
    LinearLayout medalColorLinear;
    @BindView(R.id.medalColorVipText)
    TextView medalColorVipText;
    @BindView(R.id.medalColorVipLinear)
    LinearLayout medalColorVipLinear;


    /**
     * Holds the medal detail popup while it is on screen and is null otherwise. initPop uses this
     * to toggle, and every dismiss path clears it.
     */
    private PopupWindow popWinPreging;
    /**
     * Holds the colour detail popup while it is shown and is null otherwise. initPopColor treats a
     * non-null value as a request to close.
     */
    private PopupWindow popColor;
    /**
     * Latest decrypted wear info from loadNetMedalUserUseMsg. It stays null until the first
     * zero-code response, and a failed refresh keeps the previous value.
     */
    private Data data;

    /**
     * The content view must be set before ButterKnife.bind, and the bind must happen before
     * initData and initEvent, because both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medal_activity);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The flags let the layout extend under the status bar. initEvent then tints that bar
        // together with barLinear as the page scrolls.
        ButterKnife.bind(this);
        initData();
        initEvent();

    }

    /**
     * Fires three independent requests in parallel, so their responses can arrive in any order.
     * Code that needs data checks it for null instead of assuming that user info came first.
     * Successful wear actions call this again to refresh the whole page.
     */
    public void initData() {
        loadNetMedalUserUseMsg();
        loadNetMedal();
        loadNetColorList();
    }

    /**
     * Only the position callback does work. The top and bottom callbacks are left empty.
     */
    public void initEvent() {
        scrollView.setScanScrollChangedListener(new PositionVerScrollView.ScrollChangedListener() {
            @Override
            public void onScrolledToTop() {

            }

            @Override
            public void onScrolledToBottom() {

            }

            @Override
            public void onScrollPositionListener(int scrollY) {
                // Alpha grows at half the scroll distance and is clamped to 255. For example,
                // scrollY 300 gives 150, scrollY 600 gives 300 clamped to 255, and zero or
                // negative scroll keeps the bar fully transparent.
                int alpha = 0;
                if (scrollY > 0) {
                    alpha = scrollY / 2;
                    if (alpha > 255) {
                        alpha = 255;
                    }
                }
                // The title bar and the status bar get the same translucent colour, so they read
                // as one band while the header scrolls away.
                barLinear.setBackgroundColor(Color.argb(alpha, 0xFF, 0x88, 0x99));
                appContext.setStatusBarColor(MedalActivity.this, Color.argb(alpha, 0xFF, 0x88, 0x99), false);

                // The title appears once alpha passes 200, which first happens at scrollY 402 (402
                // / 2 = 201), and it is cleared again below that. Checking the current text first
                // avoids calling setText on every scroll event.
                if (alpha > 200 && barTitle.getText().toString().length() == 0) {
                    barTitle.setText("我的勋章");
                }
                if (alpha <= 200 && barTitle.getText().toString().length() != 0) {
                    barTitle.setText("");
                }
            }
        });
    }


    //用户佩戴信息加载
    public void loadNetMedalUserUseMsg() {
        String url = URLManager.getInstance().getURLMedalUserUseMsg(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // The response is handed to showUserUseMsg on the callback's thread, which
                // directly updates views.
                showUserUseMsg(result);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                // Network failures only show a message; data keeps its previous value.
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });

    }

    public void showUserUseMsg(String result) {
        // Dismisses the HUD first, so a "loading" HUD started by a retry or a wear action closes
        // even when the server returns a non-zero code below.
        mSVProgressHUD.dismiss();
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
        // A non-zero code leaves the header as it was and data unchanged, possibly still null.
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String str = DESUtil.decryptText(encryptionMain.getData());
        data = appContext.gson.fromJson(str, Data.class);

        // Replaces a missing ReceiveRules with an empty instance, so later readers of data get an
        // object instead of null.
        if (data.getReceiveRules() == null) {
            ReceiveRules receiveRules = new ReceiveRules();
            data.setReceiveRules(receiveRules);
        }
        nameText.setText(data.getNickname());
        // An empty rgb draws the nickname in plain white. Otherwise the stroke style uses the
        // parsed colour with width 2.
        if (StringUtils.isEmpty(data.getRgb())) {
            nameText.setStyle("#FFFFFF", "#FFFFFF", "#FFFFFF", 0, 0);
        } else {
            // rgb is expected as three comma-separated integers; for example "255,136,153" becomes
            // Color.rgb(255, 136, 153). Fewer parts or non-numeric parts throw at parse time.
            String rgb[] = data.getRgb().split(",");
            int colo = Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
            nameText.setStyle("#FFFFFF", colo, colo, 2, 0);
        }

        // A medal id of 0 means nothing is worn.
        if (data.getUseMedalid() == 0) {
            medalText.setText("没有佩戴勋章");
        } else {
            medalText.setText("佩戴中: " + data.getLevelname());
            cancelMedalText.setVisibility(View.VISIBLE);
        }
        // This check runs after the medal check above and overrides its visibility. The cancel-all
        // text shows when either a medal or a colour is in use, and hides only when both ids are
        // 0.
        if (data.getUseMedalid() == 0 && data.getUseColorid() == 0) {
            cancelMedalText.setVisibility(View.INVISIBLE);
        } else {
            cancelMedalText.setVisibility(View.VISIBLE);
        }
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(data.getLogo()), headImage);
        // The level banner under the avatar appears only when a bottom colour picture is given.
        // That picture becomes its background, with the worn level name as its text.
        if (StringUtils.isEmpty(data.getDownColourPic())) {
            headBottomText.setVisibility(View.GONE);
        } else {
            headBottomText.setVisibility(View.VISIBLE);
            headBottomText.setText(data.getLevelname());
            ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(data.getDownColourPic()), headBottomText);
        }


    }

    //勋章加载
    public void loadNetMedal() {
        // Failures are ignored, so the medal section keeps whatever it last showed.
        String url = URLManager.getInstance().getURLMedalList(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                showCate(result);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {

            }
        });

    }

    /**
     * Builds one category block per Datum and fills each block's medal grid through showMedal. A
     * non-zero code leaves the section unchanged.
     */
    public void showCate(String result) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            String decryptResult = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<Datum> listCate = appContext.gson.fromJson(decryptResult, new TypeToken<ArrayList<Datum>>() {
            }.getType());
            // Clears the old blocks first, because this runs again after claims and cancels and
            // would otherwise append duplicates.
            medalLinear.removeAllViews();
            for (Datum trips : listCate
                    ) {
                View view = View.inflate(MedalActivity.this, R.layout.medal_cate_item, null);
                medalLinear.addView(view);

                LinearLayout medalCateLinear = view.findViewById(R.id.medalCateLinear);
                TextView medalCateText = view.findViewById(R.id.medalCateText);
                TextView medalCateHintText = view.findViewById(R.id.medalCateHintText);
                medalCateText.setText(trips.getName());
                medalCateHintText.setText(trips.getTitle());

                // Passes the category's user_current_count, which showMedal compares with each
                // medal's standard to decide whether it can be claimed.
                showMedal(medalCateLinear, trips.getUser_current_count(), trips.getListMedal()); //勋章数据加载
            }


        }
    }


    /**
     * Lays the medals out in rows of three cells, each a third of the screen wide. A null or empty
     * list leaves the category block with only its header.
     */
    public void showMedal(LinearLayout medalCateLinear, int user_current_count, ArrayList<ListMedal> listMedal) {
        if (listMedal == null || listMedal.size() == 0) {
            return;
        }
        // For a 1080 px screen, each cell is 360 px wide and the medal image is round(360 / 1.8) =
        // 200 px square.
        int widthMedal = JUtils.getScreenWidth() / 3;
        // Row count is the ceiling of size / 3, so 7 medals give 3 rows.
        int i = (int) Math.ceil((double) listMedal.size() / 3.0);
        int width = Math.round(widthMedal / 1.8f);
        for (int j = 0; j < i; j++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setPadding(0, 0, 0, JUtils.dip2px(20));
            medalCateLinear.addView(linearLayout);
            // The cell count for row j comes from StringUtils.getCurHNum. Index j * 3 + m then
            // assumes that every earlier row held exactly three medals.
            int k = StringUtils.getCurHNum(listMedal.size(), 3, i, j);

            for (int m = 0; m < k; m++) {
                View view = View.inflate(MedalActivity.this, R.layout.medal_item, null);
                linearLayout.addView(view);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        widthMedal, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);

                ImageView medalTopImage = view.findViewById(R.id.medalTopImage);
                ImageView medalImage = view.findViewById(R.id.medalImage);
                // This local nameText is the cell's label and shadows the activity's nickname
                // field inside the loop.
                TextView nameText = view.findViewById(R.id.nameText);
                TextView descText = view.findViewById(R.id.descText);
                medalImage.getLayoutParams().width = width;
                medalImage.getLayoutParams().height = width;

                // Category 5 medals always use the coloured art, show their level in descText and
                // never get the claim hint. The other categories use grey art until received.
                if (listMedal.get(j * 3 + m).getCategoryid() == 5) {
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(listMedal.get(j * 3 + m).getUpColourPic()), medalImage);
                    ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(listMedal.get(j * 3 + m).getDownColourPic()), nameText);
                    descText.setVisibility(View.VISIBLE);
                    descText.setText(listMedal.get(j * 3 + m).getLevelname());
                    descText.setPadding(0, 0, 0, JUtils.dip2px(7));
                } else {
                    // getIsreceive() == 0 means the medal is not yet received and selects the grey
                    // pictures.
                    if (listMedal.get(j * 3 + m).getIsreceive() == 0) {
                        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(listMedal.get(j * 3 + m).getUpGrayPic()), medalImage);
                        ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(listMedal.get(j * 3 + m).getDownGrayPic()), nameText);
                    } else {
                        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(listMedal.get(j * 3 + m).getUpColourPic()), medalImage);
                        ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(listMedal.get(j * 3 + m).getDownColourPic()), nameText);
                    }
                    // An unreceived medal whose standard is at or below the user's count gets the
                    // claim badge. For example, standard 10 with a count of 12 qualifies, while a
                    // count of 9 does not.
                    if (listMedal.get(j * 3 + m).getIsreceive() == 0 && listMedal.get(j * 3 + m).getStandard() <= user_current_count) {
                        medalTopImage.setImageDrawable(getResources().getDrawable(R.drawable.medal_hint_receive));
                        medalTopImage.setVisibility(View.VISIBLE);
                    }
                }
                nameText.setText(listMedal.get(j * 3 + m).getLevelname());


                // A worn medal keeps the top image visible. Otherwise it is hidden for category 5,
                // received, or unmet medals, which leaves only the claim badge set above.
                if (listMedal.get(j * 3 + m).getIsuse() == 1) {
                    medalTopImage.setVisibility(View.VISIBLE);
                } else if (listMedal.get(j * 3 + m).getCategoryid() == 5 || listMedal.get(j * 3 + m).getIsreceive() != 0 || listMedal.get(j * 3 + m).getStandard() > user_current_count) {
                    medalTopImage.setVisibility(View.INVISIBLE);
                }
                // The medal's fields travel to the click handler as view tags. The listener
                // converts every tag to a String before calling initPop.
                view.setTag(listMedal.get(j * 3 + m).getLevelname());
                view.setTag(R.id.id_temp1, listMedal.get(j * 3 + m).getUpColourPic());
                view.setTag(R.id.id_temp2, listMedal.get(j * 3 + m).getIsreceive());
                view.setTag(R.id.id_temp3, listMedal.get(j * 3 + m).getStandard());
                view.setTag(R.id.id_temp4, listMedal.get(j * 3 + m).getDescribe());
                view.setTag(R.id.id_temp5, listMedal.get(j * 3 + m).getIsuse());
                view.setTag(R.id.id_temp6, listMedal.get(j * 3 + m).getCategoryid());
                view.setTag(R.id.id_temp7, listMedal.get(j * 3 + m).getMedalLevel());
                view.setTag(R.id.id_temp8, listMedal.get(j * 3 + m).getId());
                view.setTag(R.id.id_temp9, user_current_count);
                // Every cell shares this listener logic and reads all its values back from the
                // tags of the tapped view.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initPop(v.getTag().toString(), v.getTag(R.id.id_temp1).toString(), v.getTag(R.id.id_temp2).toString(), v.getTag(R.id.id_temp3).toString(), v.getTag(R.id.id_temp4).toString(),
                                v.getTag(R.id.id_temp5).toString(), v.getTag(R.id.id_temp6).toString(), v.getTag(R.id.id_temp7).toString(), v.getTag(R.id.id_temp8).toString(), v.getTag(R.id.id_temp9).toString());
                    }
                });


            }

        }
    }

    //勋章详情
    public void initPop(String name, String image, String isreceive, String standard, String describe, String isuse, String categoryid, String medalLevel, String id, String user_current_count) {
        // A tap while the popup is open only closes it and does not open the newly tapped medal.
        if (popWinPreging != null) {
            popWinPreging.dismiss();
            popWinPreging = null;
            return;
        }
        View view = LayoutInflater.from(MedalActivity.this).inflate(R.layout.pop_medal_desc, null);
        // A width and height of -1 (MATCH_PARENT) cover the screen, and the popup takes focus.
        popWinPreging = new PopupWindow(view, -1, -1, true);
        //参数为1.View 2.宽度 3.高度 4.是否聚焦（要是聚焦的话，处理事件时仅会响应PopWindow里的内容，其它的会被忽略）
        popWinPreging.setAnimationStyle(R.style.AnimationPop2);
        // Clearing the field on dismiss keeps the toggle check above correct however the popup
        // closes, including by the back key or animation end.
        popWinPreging.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popWinPreging = null;
            }
        });
        popWinPreging.showAtLocation(medalLinear, Gravity.NO_GRAVITY, 0, 0);
        //设置各个控件的意义
        view.setOnTouchListener(new View.OnTouchListener() {

            // Any touch on the popup's root closes it. Returning false lets the event continue to
            // the touched child.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinPreging != null && popWinPreging.isShowing()) {
                    popWinPreging.dismiss();
                    popWinPreging = null;
                }
                return false;
            }
        });

        TextView nameText = view.findViewById(R.id.nameText);
        ImageView imageii = view.findViewById(R.id.image);
        TextView reasonText = view.findViewById(R.id.reasonText);
        TextView reasonDetailText = view.findViewById(R.id.reasonDetailText);
        TextView submitText = view.findViewById(R.id.submitText);
        nameText.setText(name);
        ImageLoadGlide.loadImageNoPlace(image, imageii);
        // isreceive "0" means unclaimed. Category 5 and unmet standards show only the condition
        // with no button, while a met standard shows the claim button.
        if ("0".equals(isreceive)) {
            if (StringUtils.getIntFromString(categoryid) == 5) { //分类5的勋章不能领取
                reasonText.setText("佩戴条件");
                reasonDetailText.setText(describe);
                submitText.setVisibility(View.GONE);
            } else {
                // standard uses Integer.parseInt, so a non-numeric value throws.
                // user_current_count goes through StringUtils.getIntFromString.
                if (Integer.parseInt(standard) <= StringUtils.getIntFromString(user_current_count)) {
                    reasonText.setText("达成目标");
                    reasonDetailText.setText(describe);
                    submitText.setText("获取勋章");
                    // The claim parameters ride on the button's tags so that the click handler can
                    // pass them to loadNetGetMedal.
                    submitText.setTag(categoryid);
                    submitText.setTag(R.id.id_temp, medalLevel);
                    submitText.setTag(R.id.id_temp1, id);
                    submitText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadNetGetMedal(v.getTag().toString(), v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp1).toString(), v);
                        }
                    });
                } else {
                    reasonText.setText("佩戴条件");
                    reasonDetailText.setText(describe);
                    submitText.setVisibility(View.GONE);
                }
            }
        } else {
            reasonText.setText("达成目标");
            reasonDetailText.setText(describe);
            submitText.setTag(id);
            // For a received medal, isuse "0" offers wearing and anything else offers cancelling.
            // Both actions close the popup before sending the request.
            if ("0".equals(isuse)) {
                submitText.setText("佩戴勋章");

                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is closed and cleared before the request, so the page refresh
                        // that follows does not leave a stale popup.
                        popWinPreging.dismiss();
                        popWinPreging = null;
                        loadNetUseMedal(Integer.parseInt(v.getTag().toString()));
                        MobclickAgent.onEvent(getApplicationContext(), "medalPress", "勋章页面-勋章-佩戴勋章");

                    }
                });
            } else {
                submitText.setText("取消佩戴");

                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWinPreging.dismiss();
                        popWinPreging = null;
                        loadNetCancelMedal(Integer.parseInt(v.getTag().toString()), true);
                        MobclickAgent.onEvent(getApplicationContext(), "medalPress", "勋章页面-勋章-取消佩戴");
                    }
                });
            }
        }

    }

    //点击获取勋章
    public void loadNetGetMedal(String category, String medal_level, String medalid, View view) {
        // The analytics event is logged before the data check, so it is counted even when the
        // claim has to wait for user info.
        MobclickAgent.onEvent(getApplicationContext(), "medalPress", "勋章页面-勋章-领取");
        // Without user info, logo and nickname cannot be sent. The info is fetched instead, and
        // the user must tap claim again.
        if (data == null) {
            mSVProgressHUD.showWithStatus("获取数据中");
            loadNetMedalUserUseMsg();
            return;
        }
        // The claim body is a JSON object of string fields built by Gson from the map, sent as a
        // PUT.
        final String url = URLManager.getInstance().getURLMedalReceive();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", appContext.getToken());
        map.put("logo", data.getLogo());
        map.put("nickname", data.getNickname());
        map.put("medal_level", medal_level);
        map.put("medalid", medalid);
        map.put("category", category);
        // A null logo or nickname in data is written into the map as it is before serialisation.
        String content = appContext.gson.toJson(map);
        VolleyUtils.getInstance().putContent(url, content, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                JUtils.Toast(statusMain.getMsg());
                if (statusMain.getCode() == 0) {
                    loadNetMedal();

                    // On success the open popup is updated in place rather than reopened. The
                    // button becomes a wear button for the same medalid. This relies on
                    // submitText's parent being a LinearLayout that also holds reasonText.
                    TextView textView = (TextView) view;
                    TextView reasonText = (TextView) ((LinearLayout) textView.getParent()).findViewById(R.id.reasonText);
                    reasonText.setText("达成目标");
                    textView.setText("佩戴勋章");
                    textView.setTag(medalid);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadNetUseMedal(Integer.parseInt(v.getTag().toString()));
                        }
                    });
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                JUtils.Toast(msg);
            }
        });
    }

    /**
     * The HUD shown here is closed by showUserUseMsg once initData's user info request returns.
     */
    public void loadNetUseMedal(int medalid) {
        mSVProgressHUD.showWithStatus("佩戴中");
        String url = URLManager.getInstance().getURLMedalUpdate(appContext.getToken(), medalid, 1);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String result) {

                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);


                // Success reloads all three sections through initData and broadcasts
                // MessageEvent(227). Failure replaces the HUD with the server's error message.
                if (statusMain.getCode() == 0) {
                    initData();
                    EventBus.getDefault().post(new MessageEvent(227));
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    /**
     * Sends the medal update with a final flag of 0, where loadNetUseMedal sends 1. The HUD is
     * closed as soon as any response or error arrives.
     */
    public void loadNetCancelMedal(int medalid, boolean isDismiss) {
        String url = URLManager.getInstance().getURLMedalUpdate(appContext.getToken(), medalid, 0);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String result) {

                mSVProgressHUD.dismiss();
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                // Success refreshes only the header and the medal list, not the colour list, and
                // then posts MessageEvent(227). Failure shows the server message as a long toast.
                if (statusMain.getCode() == 0) {
                    loadNetMedalUserUseMsg();
                    loadNetMedal();
                    EventBus.getDefault().post(new MessageEvent(227));
                } else {
                    JUtils.ToastLong(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.dismiss();
            }
        });
    }


    //获取颜色列表
    public void loadNetColorList() {
        // Non-VIP colours go into a horizontal strip here, and showColorVip lays out the VIP ones
        // afterwards. A non-zero code or a network error leaves both sections unchanged.
        String url = URLManager.getInstance().getURLMedalColorList(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                String decryptResult = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<MedalColor> listColor = appContext.gson.fromJson(decryptResult, new TypeToken<ArrayList<MedalColor>>() {
                }.getType());

                // Cleared before rebuilding, because loadNetChangeColor calls this again after
                // each change.
                medalColorLinear.removeAllViews();

                for (int i = 0; i < listColor.size(); i++) {
                    // VIP entries are skipped here and handled by showColorVip below.
                    if (listColor.get(i).getIsvip() == 1) {
                        continue;
                    }
                    View view = View.inflate(MedalActivity.this, R.layout.medal_color_item, null);
                    medalColorLinear.addView(view);
                    // Each non-VIP cell is a quarter of the screen wide, for example 270 px on a
                    // 1080 px screen.
                    view.getLayoutParams().width = JUtils.getScreenWidth() / 4;

                    TextView topText = view.findViewById(R.id.topText);

                    CircleColorView colorCircleView = view.findViewById(R.id.colorCircleView);
                    TextView bottomText = view.findViewById(R.id.bottomText);
                    TextView colorHintText = view.findViewById(R.id.colorHintText);
                    ImageView colorLockImage = view.findViewById(R.id.colorLockImage);

                    MedalColor medalColor = listColor.get(i);
                    // Parses the same "r,g,b" format as the nickname colour, and malformed values
                    // throw.
                    String rgb[] = medalColor.getRgb().split(",");
                    int colo = Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                    // islock 0 shows the lock icon. The circle radius is half of 60 dp, and the
                    // third argument switches between the tran_color0 and tran_color3 colours.
                    if (medalColor.getIslock() == 0) {
                        colorLockImage.setVisibility(View.VISIBLE);
                        colorCircleView.setData(JUtils.dip2px(60) / 2, colo, getResources().getColor(R.color.tran_color0));
                    } else {
                        colorLockImage.setVisibility(View.GONE);
                        colorCircleView.setData(JUtils.dip2px(60) / 2, colo, getResources().getColor(R.color.tran_color3));
                    }
                    colorCircleView.requestLayout();
                    bottomText.setTextColor(colo);

                    // The label is tied to list index 0, which counts the skipped VIP entries too.
                    // If the first entry is VIP, no cell shows the label.
                    if (i == 0) {
                        topText.setVisibility(View.VISIBLE);
                        topText.setText("昵称颜色");
                    }

                    if (medalColor.getIsuse() == 1) {
                        bottomText.setText("已使用");
                    } else {
                        bottomText.setText("未使用");
                    }
                    // The default tag carries islock, which initPopColor receives as its isreceive
                    // argument. The colour int is stored as a tag and parsed back from its string
                    // form on click.
                    view.setTag(medalColor.getIslock());
                    view.setTag(R.id.id_temp, medalColor.getDescribe());
                    view.setTag(R.id.id_temp1, medalColor.getIsuse());
                    view.setTag(R.id.id_temp2, medalColor.getId());
                    view.setTag(R.id.id_temp3, colo);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data == null) {
                                mSVProgressHUD.showWithStatus("获取数据中");
                                loadNetMedalUserUseMsg();
                            } else {
                                initPopColor("昵称颜色", data.getNickname(), v.getTag().toString(), v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp1).toString(),
                                        v.getTag(R.id.id_temp2).toString(), Integer.parseInt(v.getTag(R.id.id_temp3).toString()));
                            }
                        }
                    });
                }

                // Runs after the strip is rebuilt and reuses the same decoded list.
                showColorVip(listColor);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {

            }
        });
    }

    /**
     * Lays VIP colours out two per row, each cell a quarter of the screen wide. The tap behaviour
     * matches the non-VIP strip.
     */
    public void showColorVip(ArrayList<MedalColor> listColor) {
        ArrayList<MedalColor> medalColor = new ArrayList<>();
        for (MedalColor trips : listColor
                ) {
            if (trips.getIsvip() == 1) {
                medalColor.add(trips);
            }
        }
        medalColorVipLinear.removeAllViews();
        // With no VIP colours, the grid is left empty and the method returns before touching the
        // section title.
        if (medalColor.size() == 0) {
            return;
        }
        medalColorVipText.setVisibility(View.VISIBLE);
        // Screen width / 2 / 2 gives 270 px per cell on a 1080 px screen. The hint text below then
        // gets (270 - 30 dp in px) / 2.
        int colorm = JUtils.getScreenWidth() / 2 / 2;
        // Five VIP colours give ceil(5 / 2) = 3 rows, and only the last row gets the 10 dp bottom
        // padding.
        int t = (int) Math.ceil((double) medalColor.size() / 2.0);
        for (int j = 0; j < t; j++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            // t - 1 is the final row, so the padding ends the section rather than separating rows.
            if (j == t - 1) {
                linearLayout.setPadding(0, 0, 0, JUtils.dip2px(10));
            }
            medalColorVipLinear.addView(linearLayout);
            // As in showMedal, the per-row count comes from getCurHNum, and the index j * 2 + m
            // assumes earlier rows hold two entries each.
            int k = StringUtils.getCurHNum(medalColor.size(), 2, t, j);
            for (int m = 0; m < k; m++) {
                View view = View.inflate(MedalActivity.this, R.layout.medal_color_vip_item, null);
                linearLayout.addView(view);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        colorm, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);


                TextView colorText = view.findViewById(R.id.colorText);
                TextView hintText = view.findViewById(R.id.hintText);
                LinearLayout hintImageLinear = view.findViewById(R.id.hintImageLinear);
                TextView useStatusText = view.findViewById(R.id.useStatusText);

                // The hint takes half of the cell width after 30 dp is removed.
                hintText.getLayoutParams().width = (colorm - JUtils.dip2px(30)) / 2;

                MedalColor trips1 = medalColor.get(j * 2 + m);
                String rgb[] = trips1.getRgb().split(",");
                int colo = Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                // The colour is layered over the swatch's background drawable with SRC_OVER
                // instead of replacing the drawable.
                colorText.getBackground().setColorFilter(colo, PorterDuff.Mode.SRC_OVER);
                useStatusText.setTextColor(colo);

                if (trips1.getIslock() == 0) {
                    hintText.setText("");
                    hintImageLinear.setVisibility(View.VISIBLE);
                    useStatusText.setText("未解锁");
                } else {
                    // Among unlocked VIP colours, only index 0 shows the default label. The others
                    // hide the hint entirely, while locked ones show the lock row with empty hint
                    // text.
                    if (j * 2 + m == 0) {
                        hintText.setText("默认");
                    } else {
                        hintText.setVisibility(View.GONE);
                    }
                    if (trips1.getIsuse() == 1) {
                        useStatusText.setText("已使用");
                    } else {
                        useStatusText.setText("未使用");
                    }
                }


                view.setTag(trips1.getIslock());
                view.setTag(R.id.id_temp, trips1.getDescribe());
                view.setTag(R.id.id_temp1, trips1.getIsuse());
                view.setTag(R.id.id_temp2, trips1.getId());
                view.setTag(R.id.id_temp3, colo);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data == null) {
                            mSVProgressHUD.showWithStatus("获取数据中");
                            loadNetMedalUserUseMsg();
                        } else {
                            initPopColor("昵称颜色", data.getNickname(), v.getTag().toString(), v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp1).toString(),
                                    v.getTag(R.id.id_temp2).toString(), Integer.parseInt(v.getTag(R.id.id_temp3).toString()));
                        }
                    }
                });

            }
        }


    }

    //颜色详情
    public void initPopColor(String title, String name, String isreceive, String describe, String isuse, String id, int color) {
        // Works as a toggle, like initPop: a tap while the popup is open closes it and returns.
        // Callers check that data is non-null before calling, because the logo load below reads
        // it.
        if (popColor != null) {
            popColor.dismiss();
            popColor = null;
            return;
        }
        View view = LayoutInflater.from(MedalActivity.this).inflate(R.layout.pop_medal_color_desc, null);
        popColor = new PopupWindow(view, -1, -1, true);
        //参数为1.View 2.宽度 3.高度 4.是否聚焦（要是聚焦的话，处理事件时仅会响应PopWindow里的内容，其它的会被忽略）
        popColor.setAnimationStyle(R.style.AnimationPop2);
        popColor.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popColor = null;
            }
        });
        popColor.showAtLocation(medalLinear, Gravity.NO_GRAVITY, 0, 0);
        //设置各个控件的意义
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popColor != null && popColor.isShowing()) {
                    popColor.dismiss();
                    popColor = null;
                }
                return false;
            }
        });

        TextView nameText = view.findViewById(R.id.nameText);
        ImageView imageii = view.findViewById(R.id.image);
        TextView colorNameText = view.findViewById(R.id.colorNameText);
        TextView reasonText = view.findViewById(R.id.reasonText);
        TextView reasonDetailText = view.findViewById(R.id.reasonDetailText);
        TextView submitText = view.findViewById(R.id.submitText);
        nameText.setText(title);
        // The popup previews the user's avatar and nickname drawn in the chosen colour.
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(data.getLogo()), imageii);
        colorNameText.setText(name);
        colorNameText.setTextColor(color);
        reasonDetailText.setText(describe);
        // isreceive holds the colour's islock tag. "1" counts as reached, and any other value
        // hides the action button.
        if (isreceive.equals("1")) {
            reasonText.setText("达成目标");
        } else {
            reasonText.setText("未达成目标");
            submitText.setVisibility(View.GONE);
        }


        // The action flag stored on the button is the opposite of the current state: a colour in
        // use sends 0 to cancel it, and an unused one sends 1.
        if (isuse.equals("1")) {
            submitText.setText("取消使用");
            submitText.setTag(id);
            submitText.setTag(R.id.id_temp, 0);
        } else {
            submitText.setText("使用颜色");
            submitText.setTag(id);
            submitText.setTag(R.id.id_temp, 1);
        }

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request starts before the popup closes. Passing true makes
                // loadNetChangeColor show its own HUD and log analytics.
                loadNetChangeColor(Integer.parseInt(v.getTag().toString()), Integer.parseInt(v.getTag(R.id.id_temp).toString()), true);
                popColor.dismiss();
                popColor = null;
            }
        });

    }

    /**
     * Sets or clears a nickname colour according to isUse (1 sets, 0 clears).
     */
    public void loadNetChangeColor(int colorid, int isUse, boolean isDismiss) {
        // isDismiss false comes from cancel-all, which already shows its own HUD and logs its own
        // event, so both are skipped here.
        if (isDismiss) {
            if (isUse == 1) {
                mSVProgressHUD.showWithStatus("设置中");
                MobclickAgent.onEvent(getApplicationContext(), "medalPress", "勋章页面-颜色-使用");
            } else {
                mSVProgressHUD.showWithStatus("取消中");
                MobclickAgent.onEvent(getApplicationContext(), "medalPress", "勋章页面-颜色-取消");
            }
        }
        String url = URLManager.getInstance().getURLMedalColorUpdate(appContext.getToken(), colorid, isUse);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                JUtils.ToastLong(statusMain.getMsg());
                // On success, reloading the user info also dismisses the HUD through
                // showUserUseMsg. A failure dismisses the HUD directly after the toast.
                if (statusMain.getCode() == 0) {
                    loadNetMedalUserUseMsg();
                    loadNetColorList();
                    EventBus.getDefault().post(new MessageEvent(227));
                } else {
                    mSVProgressHUD.dismiss();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }


    /**
     * The page-start call here pairs with the page-end call in onPause, so the analytics page time
     * covers only the visible period.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("勋章页面");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("勋章页面");
        MobclickAgent.onPause(this);
    }


    /**
     * barBack closes the activity. cancelMedalText clears both the worn medal and the colour.
     */
    @OnClick({R.id.barBack, R.id.cancelMedalText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.cancelMedalText:
                if (data == null) {
                    mSVProgressHUD.showWithStatus("获取数据中");
                    loadNetMedalUserUseMsg();
                    MobclickAgent.onEvent(getApplicationContext(), "medalPress", "勋章页面-全部取消-数据异常，重新拉取用户信息");
                } else {
                    mSVProgressHUD.showWithStatus("取消中");
                    // The two cancel requests run in parallel with the ids currently in data,
                    // including 0 for one that is not set. Each one refreshes the header when it
                    // succeeds.
                    loadNetCancelMedal(data.getUseMedalid(), false);
                    loadNetChangeColor(data.getUseColorid(), 0, false);
                    MobclickAgent.onEvent(getApplicationContext(), "medalPress", "勋章页面-全部取消");
                }
                break;
        }
    }
}
