/*
 * Shows another user's profile page: the target user id comes from the intent extra "key0", a
 * two-tab strip sits over a ViewPager holding a topic-list fragment and an achievement fragment,
 * and the profile header is filled from a network request. show() parses the response, decrypts
 * its data with DESUtil, fills the name, avatar, blurred background, counts, sex, level badge and
 * name colour, and finally sets isFollow. The follow button reads isFollow to choose between
 * reloading the profile, following and unfollowing; a successful follow or unfollow call updates
 * both isFollow and the button look. Tab taps and page swipes both go through changeTab, so the
 * strip and the pager stay in step.
 */
package com.ld.life.ui.otherPersonPage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ld.life.R;
import com.ld.life.adapter.CommonFragViewPageAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.userInfo.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.SGTextView;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.photoview.PictureScaleActivity;

import java.net.URLDecoder;
import java.util.ArrayList;

//他人主页界面
public class OtherPersonPageActivity extends BaseActivity {
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.nameText)
    SGTextView nameText;
    @BindView(R.id.zanCountText)
    TextView zanCountText;
    @BindView(R.id.sexImage)
    ImageView sexImage;
    @BindView(R.id.statusText)
    TextView statusText;
    @BindView(R.id.fansCountText)
    TextView fansCountText;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tabLinear)
    LinearLayout tabLinear;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.attentionText)
    TextView attentionText;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.headBottomText)
    TextView headBottomText;

    /**
     * Tab titles; a title's index is also its tab item's tag and its page in the pager, so the
     * order must match fragmentList.
     */
    private ArrayList<String> tabList = new ArrayList<>();
    /**
     * Pages in the same order as tabList: index 0 is the topic list, index 1 the achievements.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the highlighted tab, written only by changeTab.
     */
    private int curPagePosition = 0;
    /**
     * Target user id read from the "key0" extra (null if the extra is absent); it is sent in every
     * request and handed to both fragments.
     */
    private String userId;
    /**
     * Starts at -1 and gets the server value only at the end of a successful show(); the follow
     * and unfollow callbacks set it to 1 or 0 only when the server answers code 0.
     */
    private int isFollow = -1;//0 为未关注  1为已关注 -1为还未加载取关注情况

    /**
     * ButterKnife.bind must run after setContentView and before initTabView and initData, because
     * both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_person_page);
        appContext.setStatusBarColor(this, 0, true);
        ButterKnife.bind(this);
        initTabView();
        initData();
        initEvent();
    }

    /**
     * Inflates one item per title into tabLinear. Every item hides its left divider and only the
     * last item also hides its right divider, so with two tabs exactly one divider shows between
     * them. Ends by highlighting tab 0 to match the pager's first page.
     */
    public void initTabView() {
        tabList.add("动态");
        tabList.add("成就");
        for (int i = 0; i < tabList.size(); i++) {
            View view = View.inflate(this, R.layout.me_page_tab_item, null);
            tabLinear.addView(view);
            RelativeLayout selectRel = (RelativeLayout) view.findViewById(R.id.selectRel);
            TextView selectText = (TextView) view.findViewById(R.id.selectText);
            TextView rodLeftText = (TextView) view.findViewById(R.id.rodLeftText);
            TextView rodText = (TextView) view.findViewById(R.id.rodText);
            selectText.setText(tabList.get(i));
            rodLeftText.setVisibility(View.GONE);
            if (i == tabList.size() - 1) {
                rodText.setVisibility(View.GONE);
            }
            // The index is stored as the tag so the shared click logic can recover which tab was
            // tapped.
            selectRel.setTag(i);
            selectRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag was set as an Integer, so toString followed by parseInt gives back
                    // the same index, e.g. 1 -> "1" -> 1.
                    int position = Integer.parseInt(view.getTag().toString());
                    changeTab(position);
                    //根据点击位置，切换viewpager页面
                    viewpager.setCurrentItem(position);
                }
            });
        }
        changeTab(0);//切换到默认选中 TAB
    }

    //切换TabView
    public void changeTab(int position) {
        curPagePosition = position;
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            ImageView selectImage = (ImageView) tabLinear.getChildAt(i).findViewById(R.id.selectImage);
            TextView selectText = (TextView) tabLinear.getChildAt(i).findViewById(R.id.selectText);
            if (position == i) {//选中状态
                selectImage.setVisibility(View.VISIBLE);
                selectImage.setBackgroundColor(getResources().getColor(R.color.text_pink));
                selectText.setTextColor(getResources().getColor(R.color.text_pink));
            } else {
                selectImage.setVisibility(View.INVISIBLE);
                selectText.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Reads the target id, moves barBack below the status bar and starts the profile request, then
     * builds the pages. The topic list gets the id through a Bundle under "userid", while the
     * achievement page gets it through newInstance.
     */
    public void initData() {
        userId = getIntent().getStringExtra("key0");
        appContext.setViewMarginToStatusBarRel(barBack);
        loadNetUserInfo();
        OtherPersonTopicListFrag otherPersonTopicListFrag = new OtherPersonTopicListFrag();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        otherPersonTopicListFrag.setArguments(bundle);

        fragmentList.add(otherPersonTopicListFrag);
        fragmentList.add(OtherPersonPageAchievementFrag.newInstance(userId));

        CommonFragViewPageAdapter adapter = new CommonFragViewPageAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
    }

    public void initEvent() {
        // Only onPageSelected is used, so a swipe restyles the strip once the new page is chosen.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of -1 means show() has not finished yet, whether the request is pending,
                // failed or returned a non-zero code. So the tap retries the profile load instead
                // of guessing the follow state.
                if (isFollow == -1) {
                    mSVProgressHUD.showInfoWithStatus("请稍等，正在加载用户信息");
                    loadNetUserInfo();
                } else if (isFollow == 1) {
                    //取关接口
                    loadNetAttentionCancelUser();
                } else {
                    //关注接口
                    loadNetAttentionUser();
                }
            }
        });

    }

    //获取网络信息
    public void loadNetUserInfo() {
        // The token is replaced by "0" when it is empty, so the request still goes out for a user
        // who is not logged in.
        String url = URLManager.getInstance().getURLOtherUserInfo(AppContext.TOKEN.length() == 0 ? "0" : AppContext.TOKEN, userId);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                show(content);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            // Errors are ignored here; isFollow stays -1, so a later tap on the follow button
            // retries this load.
            @Override
            public void errorMsg(String error) {

            }

        });
    }

    public void show(String content) {

        // The outer envelope is plain JSON; only its data string is encrypted, and only when code
        // is 0.
        EncryptionMain encryptionMain = appContext.gson.fromJson(content, EncryptionMain.class);
        String dataStr = encryptionMain.getCode() == 0 ? encryptionMain.getData() : "";
        // With a non-zero code the header stays untouched and isFollow stays -1.
        if (encryptionMain.getCode() !=  0) {
            return;
        }
        dataStr = DESUtil.decryptText(dataStr);
        Data data = appContext.gson.fromJson(dataStr, Data.class);
        nameText.setText(data.getNickname());
        // The decoded logo URL is kept as the id_temp tag; onViewClicked reads it to open the
        // full-size viewer, so the avatar is not tappable before this line runs.
        headImage.setTag(R.id.id_temp, StringUtils.getURLDecoder(data.getLogo()));
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(data.getLogo()), headImage);
        ImageLoadGlide.loadImageGs(URLDecoder.decode(data.getLogo()), collapsingToolbar);
        zanCountText.setText(data.getGoodcount() + "");//赞数
        fansCountText.setText(data.getFanscount() + "");//粉丝数
        // The label comes from the locally stored status preference rather than from Data; values
        // other than 0, 1 and 2 leave the text as it was.
        int status = Integer.parseInt(SharedPreUtil.getInstance().getPreUserStatus());
        switch (status) {
            case 0:
                statusText.setText("准备怀孕");
                break;
            case 1:
                statusText.setText("怀孕中");
                break;
            case 2:
                statusText.setText("宝宝已出生");
                break;
        }
        // Sex values 0, 1 and 2 pick the user_sex_no, user_sex_men and user_sex_women drawables;
        // any other value keeps whatever the layout shows.
        switch (data.getSex()) {
            case 0:
                sexImage.setImageDrawable(getResources().getDrawable(R.drawable.user_sex_no));
                break;
            case 1:
                sexImage.setImageDrawable(getResources().getDrawable(R.drawable.user_sex_men));
                break;
            case 2:
                sexImage.setImageDrawable(getResources().getDrawable(R.drawable.user_sex_women));
                break;
        }
        // Only 1 gets the followed style; any other value gets the unfollowed style.
        if (data.getIsfollowed() == 1) {
            changeAttention(true);
        } else {
            changeAttention(false);
        }
        // The level badge shows only when a bottom picture URL is present; its text is the level
        // name and the picture becomes its background.
        if (StringUtils.isEmpty(data.getUserUseMsg().getDownColourPic())) {
            headBottomText.setVisibility(View.GONE);
        } else {
            headBottomText.setVisibility(View.VISIBLE);
            headBottomText.setText(data.getUserUseMsg().getLevelname());
            ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(data.getUserUseMsg().getDownColourPic()), headBottomText);
        }
        if (StringUtils.isEmpty(data.getUserUseMsg().getRgb())) {
            nameText.setStyle("#FFFFFF", "#FFFFFF", "#FFFFFF", 0, 0);
        } else {
            // The value is comma-separated components, e.g. "255,120,0" gives Color.rgb(255, 120,
            // 0); only the first three parts are read and each must parse as an int.
            String rgbStr = data.getUserUseMsg().getRgb();
            String[] c = rgbStr.split(",");
            int onLinecolor = Color.rgb(Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2]));
            nameText.setStyle("#FFFFFF", onLinecolor, onLinecolor, 2, 0);
        }
        // Assigned last, so the follow button leaves its reload branch only after every step above
        // has run without throwing.
        isFollow = data.getIsfollowed();
    }

    /**
     * Only restyles the button; callers must set isFollow themselves, as show() and both follow
     * callbacks do.
     */
    public void changeAttention(boolean isAttention) {
        if (isAttention) {
            attentionText.setText("已关注");
            attentionText.setTextColor(getResources().getColor(R.color.white));
            attentionText.setBackground(getResources().getDrawable(R.drawable.bg_border_solid_pink_border_pink3));
        } else {
            attentionText.setText("+ 关注");
            attentionText.setTextColor(getResources().getColor(R.color.text_pink));
            attentionText.setBackground(getResources().getDrawable(R.drawable.bg_border_solid_pink_s_border_pink));
        }
    }

    //关注网络接口
    public void loadNetAttentionUser() {
        mSVProgressHUD.showWithStatus("关注中");
        String url = URLManager.getInstance().getURLAttentionUser(AppContext.TOKEN, userId, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                mSVProgressHUD.dismiss();
                StatusMain statusMain = appContext.gson.fromJson(content, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    isFollow = 1;
                    changeAttention(true);
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String error) {
                mSVProgressHUD.dismiss();
            }

        });
    }

    //取关网络接口
    public void loadNetAttentionCancelUser() {
        mSVProgressHUD.showWithStatus("取消中");
        String url = URLManager.getInstance().getURLAttentionUserCancel(AppContext.TOKEN, userId, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                mSVProgressHUD.dismiss();
                StatusMain statusMain = appContext.gson.fromJson(content, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    isFollow = 0;
                    changeAttention(false);
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String error) {
                mSVProgressHUD.dismiss();
            }

        });
    }

    /**
     * The avatar opens the picture viewer with a single-item list holding the URL that show()
     * stored; before that the tag is null and the tap does nothing. The back bar finishes the
     * activity.
     */
    @OnClick({R.id.barBack, R.id.headImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headImage:
                if (headImage.getTag(R.id.id_temp) != null) {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(headImage.getTag(R.id.id_temp).toString());
                    startActivityToPhotoView(PictureScaleActivity.class, list, "0", headImage);
                }
                break;
            case R.id.barBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause ends the page under the same name, so the two strings must stay identical for
        // the page to be paired.
        MobclickAgent.onPageStart("她人主页页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("她人主页页面");
        MobclickAgent.onPause(this);
    }
}
