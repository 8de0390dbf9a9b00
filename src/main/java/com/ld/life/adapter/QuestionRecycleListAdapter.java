/*
 * Binds question rows for the question list and loads further pages into it. Each row shows the
 * title, the asker's nickname and circular avatar, and the answer count. When an answer is
 * attached, the row also shows that answer's brief and time. The row's tag holds the question id,
 * which a shared click listener passes to the question detail screen while logging an analytics
 * event. reloadListView replaces or appends pages of the list shared with the base adapter.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.search.question.Question;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.question.QuestionDetailActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class QuestionRecycleListAdapter extends BaseQuickAdapter<Question,BaseViewHolder> {
    private ArrayList<Question> list;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    public QuestionRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<Question> list, AdapterInter callBack) {
        super(layoutResId, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The switch handles only the row layout id. Clicks from any other view do nothing.
            switch (view.getId()){
                case R.id.rootRel:
                    appContext.startActivity(QuestionDetailActivity.class,context,new String[]{view.getTag().toString()});
                    MobclickAgent.onEvent(context, "question", "问答列表-item点击");
                    break;
            }
        }
    };

    @Override
    public void convert(BaseViewHolder helper, Question item) {
        helper.setText(R.id.titleText,item.getTitle());
        helper.setText(R.id.nameText,item.getNickname());
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getLogo()),(ImageView)helper.getView(R.id.headImage));
        helper.setText(R.id.countText,"已有"+item.getTotalCount()+"人回答");
        // The answer brief and time come from the question's answer, and are emptied when it has
        // none, so a reused row keeps nothing of the question it showed before.
        if(item.getQuestionAnswer()!=null){
            helper.setText(R.id.answerText,item.getQuestionAnswer().getBrief());
            helper.setText(R.id.timeText,item.getQuestionAnswer().getStrCreatetime());
        }else {
            helper.setText(R.id.answerText,"");
            helper.setText(R.id.timeText,"");
        }
        RelativeLayout view = helper.getView(R.id.rootRel);
        // The tag holds the question id, which the listener passes as the only argument to the
        // detail screen.
        view.setTag(item.getId());
        view.setOnClickListener(click);

        // When a callback was given, it receives the bound row's position after all the row's
        // content is set.
        if(callBack!=null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }


    /**
     * 重置listview
     * @param pager
     * @param newItems
     */
    public void reloadListView(int pager,ArrayList<Question> newItems){
        // Page 0 clears the list and redraws everything. For other pages, the position is fixed
        // before appending, so that with one header and 15 items, 5 new questions are announced at
        // 16 to 20.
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
