/*
 * Binds message rows for like, comment and follow notifications and loads further pages into them.
 * Each row shows the sender's circular avatar, nickname, content and time. The type given at
 * construction decides two things: the analytics label prefix, and whether a row tap opens the
 * topic with a second id. Tapping the avatar opens another user's page for the item's fuid, and
 * reloadListView replaces or appends pages of the shared list.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.meMsgList.Datum;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MsgNewZanRecycleListAdapter extends BaseQuickAdapter<Datum,BaseViewHolder> {
    private Context context;
    private ArrayList<Datum> list;
    private int type;
    private AdapterInter callBack;
    /**
     * Analytics label prefix set from type in the constructor. Only types 2, 3 and 8 assign it.
     */
    private String fromSource;
    private AppContext appContext;
    public MsgNewZanRecycleListAdapter(Context context, AppContext appContext, ArrayList<Datum> list, int type, AdapterInter callBack) {
        super(R.layout.msg_new_item,list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.type = type;
        this.callBack = callBack;
        if(type==2){
            fromSource = "顶部-点赞";
        }else if(type==3){
            fromSource = "顶部-评论";
        }else if(type==8){
            fromSource = "顶部-我的关注";
        }
    }

    @Override
    public void convert(BaseViewHolder helper, final Datum item) {
        // When a callback was given, it receives the position of each row as it is bound.
        if(callBack!=null){
            callBack.setPosition(helper.getAdapterPosition());
        }
        final ImageView imageView = helper.getView(R.id.headImage);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(item.getLogo()),imageView);
        helper.setText(R.id.nameText,item.getNickname());
        helper.setText(R.id.descText,item.getContent());
        helper.setText(R.id.timeText,item.getTime());

        //被点赞人的信息
        imageView.setTag(R.id.id_temp,item.getFuid());
        // The fuid stored in the avatar's tag is read back on click and passed as the only
        // argument to the other-person page.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.startActivity(OtherPersonPageActivity2.class,context,new String[]{view.getTag(R.id.id_temp).toString()});
                MobclickAgent.onEvent(context, "msgNew", "其他-小图-跳转-她人详情");
            }
        });

        View view = helper.getView(R.id.rootView);
        // The row's tag holds the item. Type 3 opens the topic with both tid and sid, every other
        // type uses tid alone, and the event label starts with the fromSource prefix.
        view.setTag(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Datum datum = (Datum) view.getTag();
                if(type==3){
                    appContext.startActivity(TopicDetailActivity.class,context,new String[]{datum.getTid()+"",datum.getSid()+""});
                }else {
                    appContext.startActivity(TopicDetailActivity.class,context,new String[]{datum.getTid()+""});
                }
                MobclickAgent.onEvent(context, "msgNew", fromSource+"-跳转-帖子详情");
            }
        });
    }


    /**
     * 重置listview
     * @param pager
     * @param newItems
     */
    public void reloadListView(int pager,ArrayList<Datum> newItems){
        // Page 0 clears the list and redraws all rows. Otherwise the new items are appended after
        // the existing ones plus any header rows: with no header and 20 items, 10 new ones are
        // announced at 20 to 29.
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
