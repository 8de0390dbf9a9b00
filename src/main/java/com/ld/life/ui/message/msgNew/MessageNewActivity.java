/*
 * Message hub showing four badge counts (fans, likes, replies, followed) and a list of system
 * message categories inside an OverScrollView, whose pull-to-refresh reloads the categories. Every
 * onResume checks whether notifications are enabled to show or hide the prompt bar, then refetches
 * both the counts and the categories. Category rows open MessageNewDetailActivity with their id
 * and name. The fixed entries in onViewClicked open the friend list, the fan list, the
 * private-message category, or the like, comment or follow list with its type code.
 */
package com.ld.life.ui.message.msgNew;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.meMsgCount.Datum;
import com.ld.life.bean.message.messageCount.MsgUserData;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.me.FriendActivity;
import com.ld.life.ui.message.MsgReplyMeActivity;
import com.ld.life.util.DESUtil;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;

/**
 * @Describe:新消息页面
 */
public class MessageNewActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.noticeSwitchLinear)
    LinearLayout noticeSwitchLinear;
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;
    @BindView(R.id.fansCountText)
    TextView fansCountText;
    @BindView(R.id.zanCountText)
    TextView zanCountText;
    @BindView(R.id.attentionCountText)
    TextView attentionCountText;
    @BindView(R.id.evaCountText)
    TextView evaCountText;

    /**
     * Built in code instead of the layout and handed to overScrollView as its content; loadNet
     * rebuilds its children on each successful load.
     */
    private LinearLayout contentLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_new);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        contentLinear = new LinearLayout(this);
        contentLinear.setOrientation(LinearLayout.VERTICAL);
        // refresh() is the only path besides onResume that reloads the categories; the position
        // and load-more callbacks do nothing.
        overScrollView.setParamData(this, contentLinear, false, false, true,
                false, new OverScrollCallback() {
                    @Override
                    public void getPosition(int y) {

                    }

                    @Override
                    public void refresh() {
                        loadNet();
                    }

                    @Override
                    public void loadMore() {

                    }
                });
        overScrollView.setBackColor(getResources().getColor(R.color.bg_color));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 通知权限未开启时显示提示
        noticeSwitchLinear.setVisibility(NotificationManagerCompat.from(this).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
        // Both requests run again on each resume, so the badges change after the user comes back
        // from a child screen.
        loadNetCount();
        loadNet();
        MobclickAgent.onPageStart("新消息页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新消息页");
        MobclickAgent.onPause(this);
    }

    // 粉丝 点赞 评论 关注 的新消息数
    public void loadNetCount() {
        ModelImpl.getInstance().loadNetMsgUserTypeCount(new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);
                // A rejected or unparsable reply leaves the badges as they were.
                if (main == null || main.getCode() != 0) {
                    return;
                }
                MsgUserData userData = appContext.fromJson(DESUtil.decryptText(main.getData()), MsgUserData.class);
                if (userData == null) {
                    return;
                }
                // Maps the reply to the badges: follow_count to fans, good_count to likes,
                // reply_count to comments and myfollow_count to the followed badge.
                showCount(fansCountText, userData.getFollow_count());
                showCount(zanCountText, userData.getGood_count());
                showCount(evaCountText, userData.getReply_count());
                showCount(attentionCountText, userData.getMyfollow_count());
            }

            @Override
            public void error(String data) {
            }
        });
    }

    /**
     * Shows the number only when it is positive and hides the view otherwise; a count of 3 shows
     * "3", while 0 or less hides it. This way a badge also disappears once its count falls to
     * zero.
     */
    public void showCount(TextView textView, int count) {
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("" + count);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    // 系统消息分类
    public void loadNet() {
        ModelImpl.getInstance().loadNetMsgNew(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                // The refresh indicator is closed before any check, so it stops even when the
                // reply is rejected.
                overScrollView.closeRefresh();
                EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);
                if (main == null || main.getCode() != 0) {
                    return;
                }
                ArrayList<Datum> list = appContext.gson.fromJson(DESUtil.decryptText(main.getData()), new TypeToken<ArrayList<Datum>>() {
                }.getType());
                if (list == null) {
                    return;
                }
                // Rows are cleared only after a valid list arrives, so a failed refresh keeps the
                // old categories.
                contentLinear.removeAllViews();
                for (Datum datum : list) {
                    View view = View.inflate(MessageNewActivity.this, R.layout.me_msg_item, null);
                    contentLinear.addView(view);
                    LinearLayout linear = view.findViewById(R.id.linear);
                    TextView msgText = view.findViewById(R.id.msgText);
                    TextView msgCountText = view.findViewById(R.id.msgCountText);
                    msgText.setText(datum.getName());
                    showCount(msgCountText, datum.getCount());
                    // Id in the default tag and name under id_temp, read back by the shared click
                    // listener below.
                    linear.setTag(datum.getId());
                    linear.setTag(R.id.id_temp, datum.getName());
                    linear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the id and then the name, in the same order the row tags were
                            // set.
                            appContext.startActivity(MessageNewDetailActivity.class, MessageNewActivity.this,
                                    new String[]{view.getTag().toString(), view.getTag(R.id.id_temp).toString()});
                        }
                    });
                }
            }

            @Override
            public void error(String data) {
                overScrollView.closeRefresh();
            }
        });
    }

    /**
     * One handler covers all nine views. Closing the prompt only hides it until the next onResume,
     * which shows it again if notifications are still off.
     */
    @OnClick({R.id.barBack, R.id.noticeSwitchLinear, R.id.friendText, R.id.chatText, R.id.closeNoticeSwitchImage,
            R.id.fansText, R.id.zanText, R.id.attentionText, R.id.evaText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.noticeSwitchLinear:
                // 打开系统的通知设置
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
            case R.id.closeNoticeSwitchImage:
                noticeSwitchLinear.setVisibility(View.GONE);
                break;
            case R.id.friendText:
                appContext.startActivity(FriendActivity.class, this, new String[]{"friend"});
                break;
            case R.id.fansText:
                appContext.startActivity(FriendActivity.class, this, new String[]{"fans", "1"});
                break;
            case R.id.chatText:
                // Private messages open the category list with type "6" and a title, not
                // MsgPrivateActivity.
                appContext.startActivity(MsgReplyMeActivity.class, this, new String[]{"6", "私信"});
                break;
            case R.id.zanText:
                // Type codes 2, 3 and 8 match the titles that MessageNewZanEvaAttenActivity sets
                // for likes, comments and follows.
                appContext.startActivity(MessageNewZanEvaAttenActivity.class, this, new String[]{"2"});
                break;
            case R.id.evaText:
                appContext.startActivity(MessageNewZanEvaAttenActivity.class, this, new String[]{"3"});
                break;
            case R.id.attentionText:
                appContext.startActivity(MessageNewZanEvaAttenActivity.class, this, new String[]{"8"});
                break;
        }
    }
}
