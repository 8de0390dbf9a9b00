/*
 * Loads one question with its answers and shows them. onCreate looks up the views, reads the
 * question id from the "key0" extra and sends one request for the first 20 answers. The reply is
 * DES-decrypted into a Data object. show then fills the asker header and, on its first call,
 * builds the answer adapter with the asker's details. Writing an answer needs a logged-in user;
 * otherwise the login flow starts.
 */
package com.ld.life.ui.question;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.QuestionAnswerRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.question.Data;
import com.ld.life.bean.question.ListQuestionAnswer;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

/**
 * 问题详情: the question (key0 is its id), who asked it, and its answers. An answer opens
 * AnswerDetailActivity; 回答 opens AnswerCreateActivity.
 */
public class QuestionDetailActivity extends BaseActivity {
    LinearLayout barBack;
    TextView barTitle;
    TextView questionText;
    ImageView headImage;
    TextView nameText;
    TextView markText;
    RecyclerView recyclerView;
    TextView answerText;

    private String questionId;
    private QuestionAnswerRecycleListAdapter adapter;
    private ArrayList<ListQuestionAnswer> tempList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_detail);
        barBack = (LinearLayout) findViewById(R.id.barBack);
        barTitle = (TextView) findViewById(R.id.barTitle);
        questionText = (TextView) findViewById(R.id.questionText);
        headImage = (ImageView) findViewById(R.id.headImage);
        nameText = (TextView) findViewById(R.id.nameText);
        markText = (TextView) findViewById(R.id.markText);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        answerText = (TextView) findViewById(R.id.answerText);

        // Both the request and the answer screen use this id; a missing extra leaves it null.
        questionId = getIntent().getStringExtra("key0");
        barTitle.setText("问题详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        answerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users can answer. Others are sent to login, and this screen stays
                // open.
                if (appContext.isLogin()) {
                    // The question id is the extra passed to AnswerCreateActivity.
                    startActivity(AnswerCreateActivity.class, null, questionId);
                } else {
                    appContext.goToLogin(QuestionDetailActivity.this);
                }
            }
        });
        loadNetQuestion();
    }

    public void loadNetQuestion() {
        // Asks for page 0 with 20 items; this screen never requests further pages.
        String url = URLManager.getInstance().getURLQuestionAnswerList(questionId, 0, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String responseData) {
                EncryptionMain main = appContext.gson.fromJson(responseData, EncryptionMain.class);
                // A missing reply or a non-zero code leaves the screen unchanged. Network errors
                // are ignored as well.
                if (main == null || main.getCode() != 0) {
                    return;
                }
                Data data = appContext.gson.fromJson(DESUtil.decryptText(main.getData()), Data.class);
                if (data != null) {
                    show(data);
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

    public void show(Data data) {
        questionText.setText(data.getTitle());
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(data.getLogo()), headImage);
        nameText.setText(data.getNickname());
        // markText shows the asker's birthday field as the server returns it.
        markText.setText(data.getBirthday());
        // The adapter is built once, with the asker's logo, nickname, birthday, user id and the
        // question title fixed at that moment. Later calls reuse it and only reload the answers.
        if (adapter == null) {
            adapter = new QuestionAnswerRecycleListAdapter(this, appContext, R.layout.question_detail_answer_item, tempList,
                    questionId, data.getLogo(), data.getNickname(), data.getBirthday(), data.getUserid() + "", data.getTitle(), adapterInter);
            recyclerView.setAdapter(adapter);
        }
        if (data.getListQuestionAnswer() != null) {
            // A fresh copy of the answers is passed with flag 0. When the server sends no list,
            // nothing is reloaded.
            adapter.reloadListView(0, new ArrayList<>(data.getListQuestionAnswer()));
        }
    }

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
        }
    };
}
