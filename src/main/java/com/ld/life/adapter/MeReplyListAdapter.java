/*
 * Binds a list of message entries to rows of a ListView and turns each row tap into navigation.
 * The constructor's typeFlag picks one rendering and one click branch for every row. getView
 * writes the entry's ids and the typeFlag into tags on the row's RelativeLayout. The shared
 * onClick listener reads those tags back, posts a MessageEvent on the default EventBus and opens
 * the matching screen. reloadListView replaces or extends the backing list, which the adapter
 * keeps by reference and changes in place.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.meMsgList.Datum;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.babyPicture.babyPicDetail.BabyPicTopicDetailActivity;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.message.MsgPrivateActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.ui.question.AnswerDetailActivity;
import com.ld.life.ui.question.QuestionDetailActivity;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MeReplyListAdapter extends BaseAdapter {
    private AppContext appContext;
    private Context context;
    private ArrayList<Datum> list;
    private AdapterInter adapterInter;
    private LayoutInflater inflater = null;
    /**
     * Set only in the constructor, so every row of one adapter takes the same branch in getView
     * and in onClick. A value outside 2, 3, 4, 6 and 8–14 matches no case in either switch, so the
     * text views keep whatever the layout or a recycled row left, and a tap only hides the badge.
     */
    private int typeFlag;

    public MeReplyListAdapter(ArrayList<Datum> list, Context context, AppContext appContext, AdapterInter adapterInter, int typeFlag) {
        this.list = list;
        this.appContext = appContext;
        this.context = context;
        this.adapterInter = adapterInter;
        this.typeFlag = typeFlag;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the count follows any change made through
        // reloadListView or by the caller that passed the list in.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getView runs again whenever a row is rebound on scroll, so the callback can receive the
        // same position many times.
        adapterInter.setPosition(position);
        ViewHolder holder;
        // Only a fresh row is inflated and searched for its child views; a recycled row carries
        // its ViewHolder as the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.me_msg_reply_list_item, parent, false);
            holder.headImage = (ImageView) convertView.findViewById(R.id.headImage);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
            holder.hintText = (TextView) convertView.findViewById(R.id.hintText);
            holder.contentText = (TextView) convertView.findViewById(R.id.contentText);
            holder.timeText = (TextView) convertView.findViewById(R.id.timeText);
            holder.tempText = (TextView) convertView.findViewById(R.id.tempText);
            holder.rel = (RelativeLayout) convertView.findViewById(R.id.rel);
            holder.countText = (TextView) convertView.findViewById(R.id.countText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cases 2 and 4 put the content in hintText and hide contentText and tempText. Case 9
        // hides only contentText. Cases 3 and 8 add a fixed label before the content, and the
        // other cases show the content unchanged.
        switch (typeFlag) {
            case 2:
                holder.hintText.setText(list.get(position).getContent());
                holder.contentText.setVisibility(View.GONE);
                holder.tempText.setVisibility(View.GONE);
                break;
            case 3:
                holder.contentText.setText("回复了你的帖子: " + list.get(position).getContent());
                break;
            case 4:
                holder.hintText.setText(list.get(position).getContent());
                holder.contentText.setVisibility(View.GONE);
                holder.tempText.setVisibility(View.GONE);
                break;
            case 6:
                holder.contentText.setText(list.get(position).getContent());
                break;
            case 8:
                holder.contentText.setText("你关注的用户发布了新动态: " + list.get(position).getContent());
                break;
            case 9:
                holder.contentText.setVisibility(View.GONE);
                holder.hintText.setText(list.get(position).getContent());
                break;
            case 10:
                holder.contentText.setText(list.get(position).getContent());
                break;
            case 11:
                holder.contentText.setText(list.get(position).getContent());
                break;
            case 12:
                holder.contentText.setText(list.get(position).getContent());
                break;
            case 13:
                holder.contentText.setText(list.get(position).getContent());
                break;
            case 14:
                holder.contentText.setText(list.get(position).getContent());
                break;
        }
        // The logo URL is URL-decoded through StringUtils before the circular image load.
        ImageLoadGlide.loadCircleImage(StringUtils.getURLDecoder(list.get(position).getLogo()), holder.headImage);
        holder.nameText.setText(list.get(position).getNickname());
        holder.timeText.setText(list.get(position).getTime());
        // state 0 means the message is still unread
        if (list.get(position).getState() != 0) {
            holder.countText.setVisibility(View.GONE);
        } else {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText("1");
        }
        // The default tag holds the id that onClick passes on: fuid for typeFlag 4 and 6, and tid
        // for every other value, including 9.
        if (typeFlag == 4) {
            holder.rel.setTag(list.get(position).getFuid());
        } else if (typeFlag == 6) {
            // For typeFlag 6 the badge follows getCount instead of the read state. A count of 3
            // shows "3", and a count of 0 hides the badge even for an unread entry.
            if (list.get(position).getCount() == 0) {
                holder.countText.setVisibility(View.GONE);
            } else {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(list.get(position).getCount() + "");
            }
            holder.rel.setTag(list.get(position).getFuid());
        } else if (typeFlag == 9) {
            holder.rel.setTag(list.get(position).getTid());
        } else {
            holder.rel.setTag(list.get(position).getTid());
        }
        // These keyed tags carry the message id, the typeFlag and the sid to the shared listener.
        // The sid under R.id.id_temp3 is read only for typeFlag 14.
        holder.rel.setTag(R.id.id_temp, list.get(position).getId());
        holder.rel.setTag(R.id.id_temp2, typeFlag);
        holder.rel.setTag(R.id.id_temp3, list.get(position).getSid());
        // One listener instance serves every row and tells rows apart only by these tags.
        holder.rel.setOnClickListener(onClick);
        return convertView;
    }

    /**
     * Opens the topic screen with tid under the extra key "key0". The context must be an Activity
     * because of the cast passed to activity_in; otherwise a ClassCastException is thrown after
     * the activity has already been started.
     */
    public void goToTopicDetail(String tid) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("key0", tid);
        intent.putExtras(b);
        context.startActivity(intent);
        appContext.activity_in((Activity) context);
    }

    /**
     * Works like goToTopicDetail but opens the user page, and only when logged in. Otherwise it
     * hands off to the login flow and returns without opening the page.
     */
    public void goToUserDetail(String uidStr) {
        if (!appContext.isLogin()) {
            appContext.goToLogin(context);
            return;
        }
        Intent intent = new Intent(context, OtherPersonPageActivity2.class);
        Bundle b = new Bundle();
        b.putString("key0", uidStr);
        intent.putExtras(b);
        context.startActivity(intent);
        appContext.activity_in((Activity) context);
    }

    /**
     * Opens the private message screen for the given uid, with no login check.
     */
    public void goToPrivateDetail(String uidStr) {
        Intent intent = new Intent(context, MsgPrivateActivity.class);
        Bundle b = new Bundle();
        b.putString("key0", uidStr);
        intent.putExtras(b);
        context.startActivity(intent);
        appContext.activity_in((Activity) context);
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        private ImageView headImage;
        private TextView nameText;
        private TextView hintText;
        private TextView contentText;
        private TextView tempText;
        private TextView timeText;
        private RelativeLayout rel;
        private TextView countText;
    }

    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // v is the tapped RelativeLayout, so the search covers only that row's children. The
            // badge hides at once, before any screen opens, and reappears on the next rebind if
            // the entry still reads as unread.
            TextView countText = (TextView) v.findViewById(R.id.countText);
            countText.setVisibility(View.GONE);
            // R.id.id_temp2 holds the boxed typeFlag, and toString followed by parseInt turns it
            // back into an int.
            int type = Integer.parseInt(v.getTag(R.id.id_temp2).toString());
            // Every case except 6 posts code 71 with the message id from R.id.id_temp. Case 6
            // posts code 70 with the fuid from the default tag. The event is posted before
            // navigation, so subscribers receive it even when goToUserDetail diverts to login.
            switch (type) {
                case 2:
                    EventBus.getDefault().post(new MessageEvent(71, null, v.getTag(R.id.id_temp).toString()));
                    goToTopicDetail(v.getTag().toString());
                    break;
                case 3:
                    EventBus.getDefault().post(new MessageEvent(71, null, v.getTag(R.id.id_temp).toString()));
                    goToTopicDetail(v.getTag().toString());
                    break;
                case 4:
                    EventBus.getDefault().post(new MessageEvent(71, null, v.getTag(R.id.id_temp).toString()));
                    goToUserDetail(v.getTag().toString());
                    break;
                case 6:
                    EventBus.getDefault().post(new MessageEvent(70, null, v.getTag().toString()));
                    goToPrivateDetail(v.getTag().toString());
                    break;
                case 8:
                    EventBus.getDefault().post(new MessageEvent(71, null, v.getTag(R.id.id_temp).toString()));
                    goToTopicDetail(v.getTag().toString());
                    break;
                case 9:
                    EventBus.getDefault().post(new MessageEvent(71, null, v.getTag(R.id.id_temp).toString()));
                    goToTopicDetail(v.getTag().toString());
                    break;
                case 10:
                    EventBus.getDefault().post(new MessageEvent(71, null, v.getTag(R.id.id_temp).toString()));
                    // appContext.startActivity takes the target class, the context and the id
                    // array for the new screen.
                    appContext.startActivity(SpecialDetailActivity.class, context, new String[]{v.getTag().toString()});
                    break;
                case 11:
                    // Case 11 posts the event but opens no screen.
                    EventBus.getDefault().post(new MessageEvent(71, null, v.getTag(R.id.id_temp).toString()));
                    break;
                case 12:
                    EventBus.getDefault().post(new MessageEvent(71, null, v.getTag(R.id.id_temp).toString()));
                    appContext.startActivity(QuestionDetailActivity.class, context, new String[]{v.getTag().toString()});
                    break;
                case 13:
                    EventBus.getDefault().post(new MessageEvent(71, null, v.getTag(R.id.id_temp).toString()));
                    appContext.startActivity(AnswerDetailActivity.class, context, new String[]{v.getTag().toString()});
                    break;
                case 14:
                    EventBus.getDefault().post(new MessageEvent(71, null, v.getTag(R.id.id_temp).toString()));
                    // Passes the tid and the sid together, in that order.
                    appContext.startActivity(BabyPicTopicDetailActivity.class, context, new String[]{v.getTag().toString(), v.getTag(R.id.id_temp3).toString()});
                    break;
            }
        }
    };

    /**
     * A flag of 0 clears the list first, so datas replaces the rows; any other flag appends after
     * the existing rows. datas must not be null, because addAll would throw.
     */
    public void reloadListView(int flag, ArrayList<Datum> datas) {
        if (flag == 0) {
            list.clear();
        }
        list.addAll(datas);
        notifyDataSetChanged();
    }
}
