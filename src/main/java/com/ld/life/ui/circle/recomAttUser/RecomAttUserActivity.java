/*
 * Shows a paged, vertically stacked list of recommended users inside an OverScrollView and lets
 * the user follow or unfollow each one. Pull-to-refresh and load-more callbacks both go through
 * loadNetRecommendUser, which moves the shared curPage counter and passes a successful response to
 * show. show reads the response envelope, decrypts its data into RecomAttUserData items and
 * inflates one row per item into linearLayout, clearing it first only on a refresh. Each row's
 * follow button changes its own look at once and then calls loadNetAttentionUser or
 * loadNetCancelAttention, which only toast the server's message.
 */
package com.ld.life.ui.circle.recomAttUser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.circle.recomAttUser.RecomAttUserData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐关注用户列表（达人）
 * */
public class RecomAttUserActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;

    /**
     * Container built in initData that holds every inflated row; show appends to it, and only a
     * refresh clears it.
     */
    private LinearLayout linearLayout;

    /**
     * One-based page of the last requested batch; loadNetRecommendUser moves it before each
     * request and rolls it back when a load-more fails.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_scroll_over_view);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must come after setContentView so the annotated views exist, and before
        // initData, which uses barTitle and overScrollView.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("更多达人");
        // Rows go into this code-built layout rather than one from XML, so it must exist before
        // setParamData receives it.
        linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        overScrollView.setParamData(this, this.linearLayout, true, true,
                true, true, new OverScrollCallback() {
                    @Override
                    public void refresh() {
                        // Flag 0 restarts from page one and replaces the rows.
                        loadNetRecommendUser(0);
                    }

                    @Override
                    public void getPosition(int point) {

                    }

                    @Override
                    public void loadMore() {
                        // Flag 1 asks for the next page and appends its rows below the current
                        // ones.
                        loadNetRecommendUser(1);
                    }
                });
    }

    /**
     * 获取推荐关注用户
     * flag == 0 刷新；flag==1 加载
     * */
    public void loadNetRecommendUser(final int flag) {
        // Example: after pages 1 to 3 are shown, a load-more sets curPage to 4, while a refresh
        // sets it back to 1 whatever it was.
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage += 1;
        }
        // The page size is sent as the string "20", together with the token from appContext and
        // the page number just set.
        URLManager.getInstance().loadNetRecommendUser(appContext.getToken(),
                curPage, 20 + "",
                new ModelBackInter() {
                    @Override
                    public void success(String msg) {
                        show(msg, flag);
                    }

                    @Override
                    public void error(String msg) {
                        overScrollView.closeRefresh();
                        // A failed load-more undoes its increment so the next attempt asks for the
                        // same page again, e.g. page 4 fails and curPage returns to 3; a failed
                        // refresh leaves it at 1.
                        if (flag != 0) curPage -= 1;
                    }
                });
    }

    public void show(String msg, int flag) {
        // The indicator is closed first so it stops even when the code check below returns early.
        overScrollView.closeRefresh();
        EncryptionMain encryptionMain = appContext.gson.fromJson(msg,
                EncryptionMain.class);
        // Any non-zero code ends here without touching the rows, so a refresh that fails this way
        // keeps the old list on screen.
        if (encryptionMain.getCode() != 0) {
            overScrollView.closeRefresh();
            return;
        }
        // The envelope's data field is text that DESUtil.decryptText turns into a JSON array of
        // users; the TypeToken gives Gson the generic list type.
        List<RecomAttUserData> missionInfoDataList = appContext.gson.fromJson(DESUtil.decryptText(encryptionMain.getData()),
                new TypeToken<ArrayList<RecomAttUserData>>() {
                }.getType());

        // Only a refresh removes old rows; a load-more keeps them so the new page lands below.
        if (flag == 0) {
            linearLayout.removeAllViews();
        }
        for (final RecomAttUserData listCmmdUser : missionInfoDataList) {
            View itemView = View.inflate(this,
                    R.layout.recom_att_user_list_item, null);
            linearLayout.addView(itemView);

            // 左：达人头像
            // 中：达人昵称
            //    描述
            // 右：取消关注-状态
            ImageView headImage = (ImageView) itemView
                    .findViewById(R.id.headImage);
            ImageView vImage = (ImageView) itemView.findViewById(R.id.vImage);
            ImageView crownImage = (ImageView) itemView.findViewById(R.id.crownImage);
            TextView nameText = (TextView) itemView.findViewById(R.id.nameText);
            TextView descText = (TextView) itemView.findViewById(R.id.descText);
            TextView submitText = (TextView) itemView.findViewById(R.id.submitText);

            // An isvip of exactly 1 shows the crown; every other value hides it.
            if (listCmmdUser.getIsvip() == 1) {
                crownImage.setVisibility(View.VISIBLE);
            } else {
                crownImage.setVisibility(View.GONE);
            }

            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(listCmmdUser.getLogo()),headImage);
            nameText.setText(listCmmdUser.getNickname());
            descText.setText(listCmmdUser.getDesignation());

            // The user id is stored on the avatar under R.id.id_temp so the click handler can read
            // it back from the clicked view and pass it as the single string argument to
            // OtherPersonPageActivity2.
            headImage.setTag(R.id.id_temp, listCmmdUser.getUserid());
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到达人详情
                    appContext.startActivity(
                            OtherPersonPageActivity2.class, RecomAttUserActivity.this,
                            new String[]{v.getTag(R.id.id_temp).toString()});
                }
            });

            // Starting state comes from isfollow: 1 means already followed and shows the filled
            // pink unfollow button; any other value shows the outlined follow button.
            if (listCmmdUser.getIsfollow() == 1) {
                submitText.setText("取消关注");
                submitText.setTextColor(getResources().getColor(
                        R.color.white));
                submitText.setBackgroundResource(R.drawable.bg_radius_100_pink);
                submitText.setPadding(JUtils.dip2px(10), JUtils.dip2px(3),
                        JUtils.dip2px(10), JUtils.dip2px(3));
            } else {
                submitText.setText("+关注");
                submitText.setTextColor(getResources().getColor(
                        R.color.text_pink));
                submitText
                        .setBackgroundResource(R.drawable.bg_radius_100_solid_white_border_pink);
                submitText.setPadding(JUtils.dip2px(10), JUtils.dip2px(3),
                        JUtils.dip2px(10), JUtils.dip2px(3));
            }

            submitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow state is kept nowhere else: it is read back from the button's
                    // label, so these label strings must stay identical to the ones set above.
                    String attText = "取消关注";
                    boolean isAtt = attText.equals(submitText.getText()
                            .toString());
                    // Currently followed: the button takes the follow look before the unfollow
                    // request is sent, and that request's result only produces a toast.
                    if (isAtt) {
                        submitText.setText("+关注");
                        submitText.setTextColor(getResources().getColor(
                                R.color.text_pink));
                        submitText
                                .setBackgroundResource(R.drawable.bg_radius_100_solid_white_border_pink);
                        submitText.setPadding(JUtils.dip2px(10),
                                JUtils.dip2px(3), JUtils.dip2px(10),
                                JUtils.dip2px(3));

                        loadNetCancelAttention(listCmmdUser.getUserid() + "");
                    } else {
                        // Not followed: the button takes the unfollow look, then the follow
                        // request is sent.
                        submitText.setText(attText);
                        submitText.setTextColor(getResources().getColor(
                                R.color.white));
                        submitText.setBackgroundResource(R.drawable.bg_radius_100_pink);
                        submitText.setPadding(JUtils.dip2px(10),
                                JUtils.dip2px(3), JUtils.dip2px(10),
                                JUtils.dip2px(3));

                        loadNetAttentionUser(listCmmdUser.getUserid() + "");
                    }
                }
            });

        }

    }


    /**
     * 关注用户
     * */
    public void loadNetAttentionUser(String uid) {
        // The follow request is a POST with a null body; its URL carries the token, the target
        // user id, the device id from DeviceManager and the sign from getRegisterSign.
        String url = URLManager.getInstance().getURLAttentionUser(
                AppContext.TOKEN, uid, DeviceManager.getInstance().getMID(),
                URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String msg) {
                // The reply is parsed as StatusMain and its message is toasted whatever it
                // reports.
                StatusMain statusMain = appContext.gson.fromJson(msg,
                        StatusMain.class);
                JUtils.Toast(statusMain.getMsg());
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
     * 取消关注用户
     * */
    public void loadNetCancelAttention(String uid) {
        // Unfollow is sent as a PUT with a null body, its URL built from the token, user id,
        // device id and getSign.
        String url = URLManager.getInstance().getURLAttentionUserCancel(
                appContext.getToken(), uid,
                DeviceManager.getInstance().getMID(),
                URLManager.getInstance().getSign());
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String msg) {
                StatusMain statusMain = appContext.gson.fromJson(msg,
                        StatusMain.class);
                JUtils.Toast(statusMain.getMsg());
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

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given here must match the one passed to onPageEnd in onPause so analytics
        // can pair the start and end of the page view.
        MobclickAgent.onPageStart("推荐关注用户列表（达人）");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("推荐关注用户列表（达人）");
        MobclickAgent.onPause(this);
    }
}
