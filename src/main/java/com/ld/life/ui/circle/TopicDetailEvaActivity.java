/*
 * Shows one comment of a post with its replies, and lets the user like it, report the post or
 * reply to the comment. loadNetEva fetches and decrypts the comment, and show fills the header and
 * rebuilds the reply rows; pull-to-refresh and a successful reply both call it again. show also
 * stores the comment author's user id in tuid, which submitReply sends as the reply target.
 * Replying needs login and goes through a popup whose text is checked against forbidden keywords
 * before it is posted.
 */
package com.ld.life.ui.circle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.circleEvaMain.Datum;
import com.ld.life.bean.circleEvaMain.reply;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.me.ReportActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

/**
 * 评论详情: one comment of a post with all its replies. Extras: key0 the post id, key1 the
 * comment id, key2 "1" when the post is the user's own.
 */
public class TopicDetailEvaActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.statusText)
    TextView statusText;
    @BindView(R.id.evaZanText)
    TextView evaZanText;
    @BindView(R.id.imageLinear)
    LinearLayout imageLinear;
    @BindView(R.id.evaText)
    TextView evaText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.jubaoText)
    TextView jubaoText;
    @BindView(R.id.replyClickLinear)
    LinearLayout replyClickLinear;
    @BindView(R.id.replySecondLinear)
    LinearLayout replySecondLinear;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.replyText)
    TextView replyText;

    private String id;
    private String cid;
    private String isSelf;
    /**
     * Empty until show runs, so a reply sent before the first load carries an empty target.
     */
    private String tuid = "";
    /**
     * The open reply popup, kept so a successful reply can close it; it is null afterwards.
     */
    private PopupWindow popWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_eva);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("key0");
        cid = getIntent().getStringExtra("key1");
        isSelf = getIntent().getStringExtra("key2");
        barTitle.setText("评论详情");
        deleteText.setVisibility(View.GONE);
        // Only refresh is used; onLoadMore just ends the loading state.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNetEva();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore();
            }
        });
        loadNetEva();
    }

    // 评论和它的回复
    public void loadNetEva() {
        String url = URLManager.getInstance().getURLTopicDetailReplyList(cid, appContext.getToken(), id, 0, "0");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // Ended before parsing so the spinner stops on every answer, including failed
                // ones.
                smartRefreshLayout.finishRefresh();
                EncryptionMain encryptionMain = appContext.fromJson(result, EncryptionMain.class);
                // A failed or rejected answer leaves the previous content on screen.
                if (encryptionMain == null || encryptionMain.getCode() != 0) {
                    return;
                }
                Datum datum = appContext.fromJson(DESUtil.decryptText(encryptionMain.getData()), Datum.class);
                if (datum != null) {
                    show(datum);
                }
            }

            @Override
            public void errorMsg(String errorMsg) {
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void show(Datum datum) {
        // The logo is URL-decoded before it is loaded into headImage.
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(datum.getLogo()), headImage);
        nameText.setText(datum.getNickname());
        statusText.setText(datum.getMarks());
        evaText.setText(datum.getContent());
        timeText.setText(datum.getTime());
        evaZanText.setText(datum.getLikenum() + "");
        // Replies sent from this screen are addressed to the comment's author.
        tuid = datum.getUserid() + "";
        // Cleared first so a reload does not repeat the reply rows.
        replySecondLinear.removeAllViews();
        List<reply> replyList = datum.getReply();
        // Without a reply list, the header stays filled and no rows are added.
        if (replyList == null) {
            return;
        }
        for (reply item : replyList) {
            View replyView = LayoutInflater.from(this).inflate(R.layout.circle_eva_item_reply, null);
            replySecondLinear.addView(replyView);
            TextView replyItemText = (TextView) replyView.findViewById(R.id.replyItemText);
            TextView evaReplayZanText = (TextView) replyView.findViewById(R.id.evaReplayZanText);
            // Each row reads nickname, " 回复:", target nickname and content, e.g. "Ann", "Bob" and
            // "hi" give "Ann 回复:Bobhi".
            replyItemText.setText(item.getNickname() + " 回复:" + item.getTnickname() + item.getContent());
            evaReplayZanText.setText(item.getLikenum() + "");
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    /**
     * Report opens ReportActivity with the title "举报" and a report URL built from the post id, not
     * the comment id. Reply opens the popup only for a logged-in user and otherwise goes to login.
     */
    @OnClick({R.id.evaZanText, R.id.jubaoText, R.id.replyText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaZanText:
                loadNetZanEva();
                break;
            case R.id.jubaoText:
                String url = URLManager.getInstance().getURLReport(id, "");
                appContext.startActivity(ReportActivity.class, this, new String[]{"举报", url});
                break;
            case R.id.replyText:
                if (appContext.isLogin()) {
                    getPopWinReply();
                } else {
                    appContext.goToLogin(this);
                }
                break;
        }
    }

    // 评论点赞
    public void loadNetZanEva() {
        // A like with code 0 shows the server message; the count on screen changes only at the
        // next load, and other codes show nothing.
        String url = URLManager.getInstance().getURLTopicEvaZanUp(cid, id);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                StatusMain statusMain = appContext.fromJson(str, StatusMain.class);
                if (statusMain != null && statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    // 回复输入框
    public void getPopWinReply() {
        // Each tap builds a new popup and replaces popWin. The image choice row is hidden, so
        // replies are text only.
        View pv = LayoutInflater.from(this).inflate(R.layout.pop_circle_create, null);
        final EditText replayEdit = (EditText) pv.findViewById(R.id.replayEdit);
        pv.findViewById(R.id.replyChoiceImageLinear).setVisibility(View.GONE);
        pv.findViewById(R.id.replySubmitLinear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = replayEdit.getText().toString();
                // Only a completely empty field is ignored; text made of spaces is still sent.
                if (content.length() == 0) {
                    return;
                }
                submitReply(content);
            }
        });
        // Created focusable so the edit field can take keyboard input.
        popWin = new PopupWindow(pv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWin.showAtLocation(replyText, Gravity.BOTTOM, 0, 0);
    }

    public void submitReply(String content) {
        // Checked before any request; the popup stays open so the text can be edited.
        if (ForbiddenKeywordManager.getInstance().isForbidden(content)) {
            mSVProgressHUD.showInfoWithStatus(ForbiddenKeywordManager.getSensitiveHint());
            return;
        }
        String url = URLManager.getInstance().getURLCircleReply();
        // tid is the post id, cid the comment id and tuid the comment author; device ids, sign and
        // version go with them.
        HashMap map = new HashMap();
        map.put("tid", id);
        map.put("content", content);
        map.put("userid", appContext.TOKEN);
        map.put("cid", cid);
        map.put("tuid", tuid);
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientID", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String str) {
                StatusMain statusMain = appContext.fromJson(str, StatusMain.class);
                if (statusMain != null && statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // The popup closes only on success, so a rejected reply keeps its text for
                    // another try.
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                    }
                    // Reloaded so the new reply shows.
                    loadNetEva();
                } else if (statusMain != null) {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                // Network errors show a generic hint rather than the server message.
                mSVProgressHUD.showInfoWithStatus(getString(R.string.net_err_hint));
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }
}
