/*
 * Binds the answer rows shown under one question and loads further pages of answers. The
 * constructor takes the question's id, logo, name, marks, user id and text, which are forwarded
 * unchanged with every answer opened from this list. During binding the row gets the item and its
 * adapter position as tags, and the avatar gets the author's user id. A single listener tells the
 * row and the avatar apart by view id. A row tap opens the answer detail screen, while an avatar
 * tap opens the author's page only for a logged-in user.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.question.ListQuestionAnswer;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.ui.question.AnswerDetailActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class QuestionAnswerRecycleListAdapter extends BaseQuickAdapter<ListQuestionAnswer,BaseViewHolder> {
    private ArrayList<ListQuestionAnswer> list;
    private Context context;
    /**
     * Question details fixed at construction. They are sent, together with the answer's own id,
     * each time an answer is opened.
     */
    private String questionId;
    private String logoStr;
    private String nameStr;
    private String marksStr;
    private String userId;
    private String questionStr;
    private AdapterInter callBack;
    private AppContext appContext;

    public QuestionAnswerRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<ListQuestionAnswer> list, String questionId, String logoStr, String nameStr, String marksStr, String userId, String questionStr, AdapterInter callBack) {
        super(layoutResId, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        this.questionId = questionId;
        this.logoStr = logoStr;
        this.nameStr = nameStr;
        this.marksStr = marksStr;
        this.userId = userId;
        this.questionStr = questionStr;
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both the row and the avatar use this listener, so the view id decides which screen
            // to open.
            switch (view.getId()){
                case R.id.rootView:
                    ListQuestionAnswer item = (ListQuestionAnswer) view.getTag();
                    // The arguments go in this order: answer id, question id, user id, logo, name,
                    // marks, question text, and the row position recorded at bind time.
                    appContext.startActivity(AnswerDetailActivity.class, context, new String[]{
                            item.getId()+"", questionId,userId,logoStr,nameStr,marksStr,questionStr,view.getTag(R.id.temp_position).toString()
                    });
                    MobclickAgent.onEvent(context, "question", "问题详情页面-答案列表-点击跳转-答案详情页面");
                    break;
                case R.id.headImage:
                    // Opening another user's page requires a login. Without one, the login flow
                    // starts instead.
                    if(appContext.isLogin()){
                        appContext.startActivity(OtherPersonPageActivity2.class,context,new String[]{view.getTag(R.id.id_temp).toString()});
                    }else{
                        appContext.goToLogin(context);
                    }
                    break;
            }
        }
    };

    @Override
    public void convert(BaseViewHolder helper, ListQuestionAnswer item) {
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getLogo()),(ImageView)helper.getView(R.id.headImage));
        helper.setText(R.id.nameText,item.getNickname());
        helper.setText(R.id.markText,item.getBirthday());//标签名在birthday里面
        helper.setText(R.id.timeText,item.getStrCreatetime());
        helper.setText(R.id.descText,item.getBrief());
        helper.setText(R.id.zanAndEvaText,item.getGoodCount()+"个赞·"+item.getCommentCount()+"个评论");

        LinearLayout view = helper.getView(R.id.rootView);
        view.setTag(item);
        // The stored position includes header rows and is the value that was current when the row
        // was last bound.
        view.setTag(R.id.temp_position,helper.getAdapterPosition());
        view.setOnClickListener(click);

        // The avatar's tag carries the answer author's user id for the profile screen.
        helper.getView(R.id.headImage).setTag(R.id.id_temp,item.getUserid());
        helper.getView(R.id.headImage).setOnClickListener(click);

        // When a callback was given, it is told the position of every row bound.
        if(callBack!=null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }


    /**
     * 重置listview
     * @param pager
     * @param newItems
     */
    public void reloadListView(int pager,ArrayList<ListQuestionAnswer> newItems){
        // Page 0 clears the list and refreshes all rows. A later page is appended, and the
        // inserted range starts at the old size plus the header count, for example at 6 for five
        // items under one header.
        int position = 0;//刷新的位置
        if(pager==0){
            list.clear();
            position = 0;
        }else {
            position = list.size()+getHeaderLayoutCount();
        }

        list.addAll(newItems);
        if(pager==0){
            //第一页
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(position, newItems.size());
        }
    }
}
