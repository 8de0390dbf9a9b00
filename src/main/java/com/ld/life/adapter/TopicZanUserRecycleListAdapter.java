/*
 * Shows the users who liked a topic, each with avatar, nickname and a follow button, and handles
 * taps on the row and on the button. One shared click listener tells the two apart by view id,
 * reading the user id and item position from view tags set in convert. Tapping the button flips
 * the local follow flag, restyles the button in place without rebinding, and posts an event with
 * the user id and new state. reloadListView replaces or appends pages of users.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.circle.zanUser.ZanUser;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

// 话题点赞用户列表
public class TopicZanUserRecycleListAdapter extends BaseQuickAdapter<ZanUser, BaseViewHolder> {
    /**
     * Same object passed to super, so clear and addAll in reloadListView change the adapter's data
     * directly.
     */
    private ArrayList<ZanUser> list;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    public TopicZanUserRecycleListAdapter(Context context, AppContext appContext, ArrayList<ZanUser> list, AdapterInter callBack) {
        super(R.layout.circle_topic_zan_user_list_item, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder holder, ZanUser data) {
        // 记住当前的Position信息
        if (callBack != null) {
            // Passes the adapter position of each item to the callback as it is bound.
            callBack.setPosition(holder.getAdapterPosition());
        }
        // 用户头像
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), ((ImageView) holder.getView(R.id.image)));
        // 用户昵称
        holder.setText(R.id.nameText, data.getNickname());
        // 关注按钮
        TextView attentionText = holder.getView(R.id.attentionText);
        // Only 1 shows the followed style; any other value shows "+关注".
        if (data.getIsfollow() == 1) {
            attentionText.setText("已关注");
            attentionText.setTextColor(context.getResources().getColor(R.color.text_pink_s6));
            attentionText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_100_solid_white_border_pink_s));
        } else {
            attentionText.setText("+关注");
            attentionText.setTextColor(context.getResources().getColor(R.color.text_pink));
            attentionText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_100_solid_white_border_pink));
        }
        // 跳转---个别用户页面
        holder.getView(R.id.rootView).setTag(data.getUserid());
        // The row's tag holds the user id, which the click listener passes on when opening that
        // user's page.
        holder.getView(R.id.rootView).setOnClickListener(click);
        // 点击关注
        holder.getView(R.id.attentionText).setTag(data.getUserid());
        // The click handler reads this adapter position back and uses it directly as the index
        // into list.
        holder.getView(R.id.attentionText).setTag(R.id.id_temp, holder.getAdapterPosition());
        holder.getView(R.id.attentionText).setOnClickListener(click);
    }

    // 设置点击事件
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rootView: // 跳转到个人主页
                    // Opening another user's page needs a login; otherwise the login screen is
                    // opened.
                    if (appContext.isLogin()) {
                        appContext.startActivity(OtherPersonPageActivity2.class,
                                context, new String[]{v.getTag().toString()});
                    } else {
                        appContext.goToLogin(context);
                    }
                    break;
                case R.id.attentionText:// 关注/取消关注用户，标签中保存的是条目位置
                    int positionTemp = StringUtils.getIntFromString(v.getTag(R.id.id_temp).toString());
                    // 0 means not followed, so the tap follows; any other value cancels. The flag
                    // changes before the event is built, so the event carries the new state, e.g.
                    // tapping an unfollowed user posts 1.
                    if (list.get(positionTemp).getIsfollow() == 0) {
                        attention((TextView) v, positionTemp);
                    } else {
                        attentionCancel((TextView) v, positionTemp);
                    }
                    MessageEvent userAttentionEvent = new MessageEvent(418,
                            "", list.get(positionTemp).getIsfollow());
                    // The flag field carries the user id as a string alongside the new follow
                    // state.
                    userAttentionEvent.setFlag(list.get(positionTemp).getUserid() + "");
                    EventBus.getDefault().post(userAttentionEvent);
                    break;
            }
        }
    };

    // 设置为已关注状态
    public void attention(TextView attentionText, int position) {
        // Only the tapped view and the model change, with no notify call, so the new state shows
        // without rebinding the row.
        attentionText.setText("已关注");
        attentionText.setTextColor(context.getResources().getColor(R.color.text_pink_s6));
        attentionText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_100_solid_white_border_pink_s));
        list.get(position).setIsfollow(1);
    }

    // 设置为未关注状态
    public void attentionCancel(TextView attentionText, int position) {
        attentionText.setText("+关注");
        attentionText.setTextColor(context.getResources().getColor(R.color.text_pink));
        attentionText.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_100_solid_white_border_pink));
        list.get(position).setIsfollow(0);
    }

    // 刷新页面
    public void reloadListView(int page, ArrayList<ZanUser> newList) {
        // A null page leaves the list and the display untouched.
        if (newList == null) {
            return;
        }
        int startPosition = 0;
        if (page == 0) {
            list.clear();
            startPosition = 0;
        } else {
            // Appended rows start after existing items and any header rows, e.g. 10 users and no
            // header insert from position 10.
            startPosition = list.size() + getHeaderLayoutCount();
        }
        list.addAll(newList);
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, newList.size());
        }
    }

}
