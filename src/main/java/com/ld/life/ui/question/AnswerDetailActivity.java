/*
 * Shows one answer to a question with its comments, and lets the user step to neighbouring
 * answers, like the answer or a comment, report a comment, write a comment or go on to answer the
 * question. onCreate binds the views, and initData reads the header and ids from intent extras,
 * then starts three requests: the answer body, page one of its comments and the list of answers
 * used by previous/next. Each GET response is parsed as an envelope whose data is decrypted with
 * DESUtil and parsed again, and any code other than 0 is dropped without a message. answerid,
 * questionid, position and curPage are shared state: switching answers rewrites answerid, so later
 * comment, like, report and send calls all target the answer on screen.
 */
package com.ld.life.ui.question;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.question.Data;
import com.ld.life.bean.question.ListQuestionAnswer;
import com.ld.life.bean.question.answer.AnswerDetail;
import com.ld.life.bean.question.answer.AnswerEva;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.Hint;
import com.ld.life.common.ZyDialog;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.scrollView.PositionVerScrollView;
import com.ld.life.ui.me.ReportActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnswerDetailActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.markText)
    TextView markText;
    @BindView(R.id.questionText)
    TextView questionText;

    @BindView(R.id.headImage2)
    ImageView headImage2;
    @BindView(R.id.nameText2)
    TextView nameText2;
    @BindView(R.id.markText2)
    TextView markText2;
    @BindView(R.id.timeText)
    TextView timeText;


    @BindView(R.id.evaLinear)
    LinearLayout evaLinear;
    @BindView(R.id.evaText)
    TextView evaText;
    @BindView(R.id.zanCountText)
    TextView zanCountText;
    @BindView(R.id.previousText)
    TextView previousText;
    @BindView(R.id.nextText)
    TextView nextText;
    @BindView(R.id.positionVerScrollView)
    PositionVerScrollView positionVerScrollView;

    @BindView(R.id.answerText)
    TextView answerText;

    /**
     * Id of the answer on screen; set from extra key0 and replaced by showAnswerChange when the
     * user steps to another answer.
     */
    private String answerid;
    /**
     * May arrive empty from extra key1; loadNetAnswer then fills it from the answer detail, and
     * the answer button does nothing until it is set.
     */
    private String questionid;
    private String userId;
    /**
     * Comment page number, read by loadNetEva and also reset or advanced by loadNetQuestion.
     */
    private int curPage = 1;
    /**
     * Comment input popup; kept non-null only while it is showing, so initPopWinEva can use it as
     * a toggle.
     */
    private PopupWindow popWin;
    private InputMethodManager imm;
    /**
     * Answers of the current question, replaced wholesale on each successful loadNetAnswerList
     * response; previous/next index into it.
     */
    private ArrayList<ListQuestionAnswer> answerList = new ArrayList<>();
    /**
     * Index into answerList of the answer on screen, first taken from extra key7 as a string and
     * converted with StringUtils.getIntFromString.
     */
    private int position;
    /**
     * Progress indicator created by mHandler and dismissed by the comment-send callbacks.
     */
    KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_answer_detail);

        ButterKnife.bind(this);

        // Kept for initPopWinEva, which uses it to bring up the soft keyboard for the comment box.
        imm = (InputMethodManager) getSystemService(AnswerDetailActivity.INPUT_METHOD_SERVICE);

        initData();
    }

    public void initData() {
        // 设置标题栏并隐藏右侧按钮
        barTitle.setText("回答详情");
        barRight.setVisibility(View.INVISIBLE);


        answerid = getIntent().getStringExtra("key0");
        questionid = getIntent().getStringExtra("key1");
        userId = getIntent().getStringExtra("key2");

        // Extras key3 to key6 fill the question header straight away, so it shows before any
        // request returns; key3 is a URL-encoded avatar address.
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(getIntent().getStringExtra("key3")), headImage);
        nameText.setText(getIntent().getStringExtra("key4"));
        markText.setText(getIntent().getStringExtra("key5"));
        questionText.setText(getIntent().getStringExtra("key6"));

        position = StringUtils.getIntFromString(getIntent().getStringExtra("key7"));

        // Only reaching the bottom matters here: it asks for the next comment page, while the
        // other two callbacks do nothing.
        positionVerScrollView.setScanScrollChangedListener(new PositionVerScrollView.ScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // 滑动到底部时加载更多评论
                loadNetEva(1);
            }

            @Override
            public void onScrollPositionListener(int ScrollY) {
            }

            @Override
            public void onScrolledToTop() {

            }
        });


        // The three requests run independently and their callbacks may arrive in any order;
        // loadNetAnswerList here uses whatever questionid came with the intent.
        loadNetAnswer();
        loadNetEva(0);
        loadNetAnswerList();

    }

    // 加载网络问题
    public void loadNetQuestion(int mark) {
        if (mark == 0) {
            curPage = 1;
        } else {
            curPage++;
        }

        String url = URLManager.getInstance().getURLQuestionAnswerList(questionid, 0, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String responseData) {
                EncryptionMain main = appContext.gson.fromJson(responseData, EncryptionMain.class);

                // 判断返回结果
                if (main.getCode() == 0) {

                } else {
                    // A non-zero code leaves the header as filled from the intent extras.
                    return;
                }

                // 获取json之后的展示
                String result = DESUtil.decryptText(main.getData());
                Data data = appContext.gson.fromJson(result, Data.class);

                showHead(data);
            }

            @Override
            public void errorMsg(String errorMsg) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Replaces the question header with server data and makes the avatar open that user's page,
     * but only for a logged-in user; others are sent to login.
     */
    public void showHead(Data data) {

        questionText.setText(data.getTitle());

        // 使用Glide加载圆形图片
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(data.getLogo()), headImage);
        nameText.setText(data.getNickname());
        markText.setText(data.getBirthday());

        // The user id travels in the view tag under R.id.id_temp so the shared click listener can
        // read it back.
        headImage.setTag(R.id.id_temp, data.getUserid());

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appContext.isLogin()) {
                    startActivity(OtherPersonPageActivity2.class, null, view.getTag(R.id.id_temp).toString());
                } else {
                    appContext.goToLogin(AnswerDetailActivity.this);
                }
            }
        });

    }

    // 网络加载答案
    public void loadNetAnswer() {
        // Requests the full answer for answerid and fills the answerer block and the WebView.
        String url = URLManager.getInstance().getURLQuestionAnswerDetail(answerid);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String responseData) {
                EncryptionMain main = appContext.gson.fromJson(responseData, EncryptionMain.class);

                // 判断返回结果
                if (main.getCode() == 0) {

                } else {
                    return;
                }
                // 获取json之后的展示
                String result = DESUtil.decryptText(main.getData());
                AnswerDetail answerDetail = appContext.gson.fromJson(result, AnswerDetail.class);

                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(answerDetail.getLogo()), headImage2);

                nameText2.setText(answerDetail.getNickname());
                markText2.setText(answerDetail.getBirthday());
                timeText.setText(answerDetail.getStrCreatetime());

                // 设置答案的内容
                webview.loadDataWithBaseURL(null, StringUtils.getURLDecoder(answerDetail.getContents()), "text/html", "UTF-8", null);

                // When the screen was opened with only an answer id, the question id comes from
                // the answer; this loads the question header and the answer list, which need it.
                if (StringUtils.isEmpty(questionid)) {
                    questionid = answerDetail.getQuestionsid() + "";
                    loadNetQuestion(0);
                    loadNetAnswerList();
                }
            }

            @Override
            public void errorMsg(String errorMsg) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    // 加载网络答案的评论
    public void loadNetEva(int mark) {
        if (mark == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        String url = URLManager.getInstance().getURLQuestionAnswerEvaDetail(answerid, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String responseData) {
                EncryptionMain main = appContext.gson.fromJson(responseData, EncryptionMain.class);

                // 判断返回结果
                if (main.getCode() == 0) {

                } else {
                    return;
                }
                // 获取json之后的展示
                String result = DESUtil.decryptText(main.getData());
                // The decrypted data is a JSON array of comments, hence the TypeToken for the
                // generic list.
                ArrayList<AnswerEva> answerEvaArrayList = appContext.gson.fromJson(result, new TypeToken<ArrayList<AnswerEva>>() {
                }.getType());

                // The first page replaces all rows. A page loaded by scrolling to the bottom is
                // added below them; an empty one steps curPage back, so it is asked again.
                if (mark == 0) {
                    evaLinear.removeAllViews();
                } else if (answerEvaArrayList.isEmpty()) {
                    curPage--;
                }

                for (AnswerEva answerEva : answerEvaArrayList) {

                    // Each comment gets its own inflated row appended to evaLinear; the row's
                    // child views are looked up from that row, not the activity.
                    View view = View.inflate(AnswerDetailActivity.this, R.layout.question_answer_eva_item, null);
                    evaLinear.addView(view);

                    ImageView headImage = view.findViewById(R.id.headImage);
                    TextView nameText = view.findViewById(R.id.nameText);
                    TextView markText = view.findViewById(R.id.markText);
                    TextView zanText = view.findViewById(R.id.zanText);
                    TextView contentText = view.findViewById(R.id.contentText);
                    TextView timeText = view.findViewById(R.id.timeText);
                    TextView jubaoText = view.findViewById(R.id.jubaoText);

                    // 使用Glide加载圆形图片
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(answerEva.getLogo()), headImage);
                    nameText.setText(answerEva.getNickname());
                    markText.setText(answerEva.getBirthday());
                    contentText.setText(answerEva.getContents());
                    timeText.setText(answerEva.getStrCreatetime());

                    // The comment id rides in the tag so the click handler can pass it to
                    // loadNetZan as the target.
                    zanText.setTag(answerEva.getId());
                    zanText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 判断是不是已经点赞
                            if (zanText.getCompoundDrawables()[0].getConstantState() == getResources().getDrawable(R.drawable.video_list_zan_yes).getConstantState()) {
                                mSVProgressHUD.showInfoWithStatus("您已经点过赞啦～");
                            } else {
                                // The icon is switched before the request, and
                                // setCompoundDrawables needs explicit bounds, hence setBounds to
                                // the drawable's own size.
                                Drawable drawable = getResources().getDrawable(R.drawable.video_list_zan_yes);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                zanText.setCompoundDrawables(drawable, null, null, null);
                                loadNetZan(view.getTag().toString());
                            }

                        }
                    });
                    jubaoText.setTag(answerEva.getId());
                    jubaoText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The report page gets a URL built from the current answer id and this
                            // comment's id.
                            String urlReport = URLManager.getInstance().getURLReport(answerid, view.getTag().toString());
                            startActivity(ReportActivity.class, null, "举报", urlReport);
                        }
                    });
                }

            }

            @Override
            public void errorMsg(String errorMsg) {
                // Only a next-page request moved curPage forward, so only then is it stepped back
                // on failure.
                if (mark != 0) {
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });


    }

    /**
     * Posts the comment text to the current answer and question. Message 1 makes mHandler show a
     * cancellable progress indicator, which both callbacks dismiss.
     */
    public void loadNetEvaSend(final String eva) {

        // 提交弹窗
        mHandler.sendEmptyMessage(1);

        String url = URLManager.getInstance().getURLQuestionAddAnswerEva();

        Map<String, Object> map = new HashMap<>();
        // The user field is filled with AppContext.TOKEN; cid is always 0.
        map.put("userid", AppContext.TOKEN);
        map.put("questions_answerid", answerid);
        map.put("questionsid", questionid);
        map.put("contents", eva);
        map.put("cid", 0);

        VolleyUtils.getInstance().putContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String responseData) {
                hud.dismiss();


                StatusMain main = appContext.gson.fromJson(responseData, StatusMain.class);
                // On success the hint is shown, initPopWinEva is called while the popup is still
                // showing, which closes it, and the comment list reloads from page one; any other
                // code only dismisses the indicator.
                if ((main.getCode() == 0)) {
                    Hint.getInstance().getPopupWindow(main.getMsg(), barBack);
                    initPopWinEva();
                    // 成功后刷新评论列表
                    loadNetEva(0);
                }
            }

            @Override
            public void errorMsg(String errorMsg) {
                hud.dismiss();

                Hint.getInstance().getPopupWindow(errorMsg, barBack);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Acts as a toggle: if the popup is showing it is dismissed and cleared, otherwise a
     * full-screen focusable input popup is built and shown over barBack's window.
     */
    protected void initPopWinEva() {
        // 设置PopupWindow
        if (popWin != null && popWin.isShowing()) {
            popWin.dismiss();
            popWin = null;
            return;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_circle_create, null);
            popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popWin.setAnimationStyle(R.style.AnimationPop2);
            popWin.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);

            // A touch on the popup's root view closes it; returning false lets the touch reach
            // other listeners too.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popWin != null && popWin.isShowing()) {
                        popWin.dismiss();
                        popWin = null;
                    }
                    return false;
                }
            });

            final EditText replayEdit = view.findViewById(R.id.replayEdit);
            LinearLayout choiceLinear = view.findViewById(R.id.replyChoiceImageLinear);
            LinearLayout submitLinear = view.findViewById(R.id.replySubmitLinear);
            RelativeLayout imageRel = view.findViewById(R.id.replyImageRel);

            // The popup layout also carries image picking, which is hidden here since comments are
            // text only.
            choiceLinear.setVisibility(View.INVISIBLE);
            imageRel.setVisibility(View.GONE);

            // Brings up the soft keyboard so the user can type at once.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            submitLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input is refused with a hint; any non-empty text, even spaces only, is
                    // sent.
                    if (replayEdit.getText().toString().length() == 0) {
                        Hint.getInstance().getPopupWindow("请输入评论内容", barBack);
                        return;
                    }
                    loadNetEvaSend(replayEdit.getText().toString());
                }
            });
        }
    }

    /**
     * Fetches when the list is empty, or when position is past 2 and within the last 5 items. For
     * example, with 20 answers and position 16, 16 > 15 so it fetches with count 20 + 16 = 36; at
     * position 10 it returns early.
     */
    public void loadNetAnswerList() {
        // 列表为空或已接近列表末尾时，去网络加载更多答案
        if (answerList.size() != 0) {
            if (position > 2 && position > answerList.size() - 5) {

            } else {
                return;
            }
        }

        // The count grows with position, so the refreshed list reaches past the answer now on
        // screen.
        String url = URLManager.getInstance().getURLQuestionAnswerList(questionid, 1, 20 + position + "");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String responseData) {
                EncryptionMain main = appContext.gson.fromJson(responseData, EncryptionMain.class);

                // 判断返回结果
                if (main.getCode() == 0) {

                } else {
                    ListQuestionAnswer answer = new ListQuestionAnswer();
                    answer.setDataFinish(true);
                    return;
                }

                // 获取json之后的展示
                String result = DESUtil.decryptText(main.getData());
                Data data = appContext.gson.fromJson(result, Data.class);
                // The old list is cleared only after a good response, so a failed request leaves
                // previous/next working on the old list.
                answerList.clear();

                answerList.addAll(data.getListQuestionAnswer());
            }

            @Override
            public void errorMsg(String errorMsg) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });

    }

    // 根据List展示答案
    public void showAnswerChange(int position) {
        this.position = position;
        ListQuestionAnswer answer = answerList.get(position);
        // The end-of-list notice does not stop the rest: the answer is still rendered.
        if (answer.getDataFinish()) {
            mSVProgressHUD.showInfoWithStatus("已经没有更多答案啦");
        }

        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(answer.getLogo()), headImage2);
        nameText2.setText(answer.getNickname());
        markText2.setText(answer.getBirthday());
        timeText.setText(answer.getStrCreatetime());

        // 设置答案的内容
        webview.loadDataWithBaseURL(null, StringUtils.getURLDecoder(answer.getBrief()), "text/html", "UTF-8", null);

        // 设置ScrollView的位置
        positionVerScrollView.smoothScrollTo(0, 0);

        // Later comment, like, report and send requests now use this answer's id.
        answerid = answer.getId() + "";

        curPage = 1;
        evaLinear.removeAllViews();

        loadNetEva(0);

    }

    /**
     * Sends a like for the current answer; targetId is a comment id, or "0" to like the answer
     * itself. The outcome message is shown either way.
     */
    public void loadNetZan(String targetId) {
        String url = URLManager.getInstance().getURLQuestionUpdateZan(answerid, targetId);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String responseData) {
                StatusMain main = appContext.gson.fromJson(responseData, StatusMain.class);
                if ((main.getCode() == 0)) {
                    mSVProgressHUD.showSuccessWithStatus(main.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());
                }
            }

            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showErrorWithStatus(errorMsg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * One handler for the bar and bottom buttons, dispatched on view id.
     */
    @OnClick({R.id.barBack, R.id.previousText, R.id.nextText, R.id.evaText, R.id.zanCountText, R.id.answerText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.answerText:
                // 判断有没有登录
                if (!appContext.isLogin()) {
                    appContext.goToLogin(this);
                    return;
                }
                if (StringUtils.isEmpty(questionid)) {
                    break;
                }
                // 判断有没有绑定手机号
                if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())) {

                    new ZyDialog(AnswerDetailActivity.this,
                            "亲，您还没有绑定电话号",
                            "跳转到绑定电话界面",
                            "确定", "取消", new ZyDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            appContext.phoneBind(AnswerDetailActivity.this);
                        }

                        @Override
                        public void onNoClick() {

                        }
                    }).showDialog();
                    return;
                }
                // 前往回答界面
                startActivity(AnswerCreateActivity.class, null, questionid);
                break;
            case R.id.evaText:
                // 判断有没有登录
                if (!appContext.isLogin()) {
                    appContext.goToLogin(this);
                    return;
                }
                initPopWinEva();
                break;
            case R.id.barBack:
                finish();
                break;
            // Moves only while a next item exists, then asks loadNetAnswerList to top up the list
            // near its end.
            case R.id.nextText:

                if (position < answerList.size() - 1) {
                    showAnswerChange(position + 1);
                    loadNetAnswerList();
                } else {
                    mSVProgressHUD.showInfoWithStatus("已经没有更多答案啦");
                }
                break;
            case R.id.previousText:
                if (position > 0) {
                    showAnswerChange(position - 1);
                    loadNetAnswerList();
                } else {
                    mSVProgressHUD.showInfoWithStatus("已经到第一个答案啦");
                }
                break;
            case R.id.zanCountText:
                // 判断有没有登录
                if (!appContext.isLogin()) {
                    appContext.goToLogin(this);
                    return;
                }

                // 判断是不是已经点赞
                if (zanCountText.getCompoundDrawables()[0].getConstantState() == getResources().getDrawable(R.drawable.question_zan_yes).getConstantState()) {
                    mSVProgressHUD.showInfoWithStatus("您已经点过赞啦～");
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.question_zan_yes);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    zanCountText.setCompoundDrawables(drawable, null, null, null);
                    // "0" as target marks a like on the answer rather than on a comment.
                    loadNetZan("0");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("问答答案详情页面");
        MobclickAgent.onResume(this);
        //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问答答案详情页面");
        MobclickAgent.onPause(this);
        //统计页面
    }

    /**
     * Each message first dismisses any indicator already showing, so at most one is held in hud at
     * a time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (hud != null) {
                hud.dismiss();
            }
            switch (msg.what) {
                case 0:
                    // 上传图片
                    hud = KProgressHUD.create(AnswerDetailActivity.this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("上传第" + msg.arg1 + "张图片")
                            .setCancellable(false)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                    break;
                case 1:
                    // 上传文字信息
                    hud = KProgressHUD.create(AnswerDetailActivity.this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("正在提交文字信息")
                            .setCancellable(true)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                    break;
            }
        }
    };

}
