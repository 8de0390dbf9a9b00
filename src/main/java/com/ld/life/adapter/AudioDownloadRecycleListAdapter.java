/*
 * Binds downloaded audio items to swipe-menu rows of a BaseQuickAdapter, showing the pause icon
 * only on the selected row while the audio service reports playback. Tapping the play icon turns
 * the item's full name into a file under the app's external files directory and hands its absolute
 * path to the activity callback with 0 or 1, then marks that row selected and rebinds every row.
 * Tapping delete posts event 371 with the relative path, closes the swipe menu, removes the row
 * after 100 ms and refreshes all rows after 500 ms. The list field holds the same reference given
 * to the superclass, so removals and reloads change the adapter's data directly.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeAudioList.Datum;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.ui.me.downLoad.AudioDownLoadActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioDownloadRecycleListAdapter extends BaseQuickAdapter<Datum,BaseViewHolder> {
    private AppContext appContext;
    private Context context;
    private ArrayList<Datum> list;

    /**
     * Adapter position of the row last tapped to play, or -1 for none; compared with
     * getAdapterPosition in convert, so header rows count toward it.
     */
    public int select=-1;

    private AudioDownLoadActivity.CallBack callBack;

    public AudioDownloadRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<Datum> data, AudioDownLoadActivity.CallBack callBack) {
        super(layoutResId, data);
        this.list=data;
        this.context=context;
        this.appContext=appContext;
        this.callBack=callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, final Datum item) {
        // Both conditions are needed: if playback stops without closeAudio, the selected row shows
        // the play icon again on its next bind.
        if (helper.getAdapterPosition()==select && AudioServiceImpl.getInstance().isPlayIng()){
            helper.<ImageView>getView(R.id.audioPlayImage).setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_pause));

        }else {
            helper.<ImageView>getView(R.id.audioPlayImage).setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_play));

        }
        helper.<TextView>getView(R.id.audioPlayVersionText).setText(item.getIssuestr());
        helper.<TextView>getView(R.id.audioTimeText).setText(item.getTime());
        helper.<TextView>getView(R.id.audioTitleText).setText(item.getTitle());
        helper.<TextView>getView(R.id.audioPlayTimeText).setText(item.getDurationstr());
        helper.<TextView>getView(R.id.audioPlayWeightText).setText(item.getSize());
        // The shared click listener reads the file name, the bind-time position and the title from
        // these tags; the position is a snapshot and is only refreshed when the row is bound
        // again.
        helper.<ImageView>getView(R.id.audioPlayImage).setTag(item.getFullName());
        helper.<ImageView>getView(R.id.audioPlayImage).setTag(R.id.temp_position,helper.getAdapterPosition());
        helper.<ImageView>getView(R.id.audioPlayImage).setTag(R.id.id_temp,item.getTitle());
        helper.<ImageView>getView(R.id.audioPlayImage).setOnClickListener(onClickListener);

        helper.<View>getView(R.id.deleteButton).setTag(item.getFullName());
        helper.<View>getView(R.id.deleteButton).setTag(R.id.temp_position,helper.getAdapterPosition());
        helper.<View>getView(R.id.deleteButton).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()){
                case R.id.audioPlayImage:
                    boolean isPlay= false;
                    // isPlay is true only when the shown drawable shares its ConstantState with a
                    // freshly loaded audio_list_play drawable, that is, when the play icon set in
                    // convert is showing.
                    Drawable.ConstantState shownState = ((ImageView) v).getDrawable().getConstantState();
                    Drawable.ConstantState playState = context.getResources().getDrawable(R.drawable.audio_list_play).getConstantState();
                    if(shownState == playState){
                        isPlay = true;
                    }
                    // For example, if AUDIO_SAVE_PATH were "audio" and the tag "a.mp3", the path
                    // would end in audio/a.mp3 under the external files directory.
                    File file=context.getExternalFilesDir(appContext.AUDIO_SAVE_PATH+ File.separator+v.getTag().toString());
                    if (isPlay){
                        // The callback gets 0 when the play icon was showing and 1 when the pause
                        // icon was.
                        callBack.CallBack(file.getAbsolutePath(),0);

                    }else {
                        callBack.CallBack(file.getAbsolutePath(),1);
                    }
                    // select is set after the callback, and the full refresh rebinds every row so
                    // that at most this one shows pause.
                    select=Integer.parseInt(v.getTag(R.id.temp_position).toString());

                    notifyDataSetChanged();

                    break;
                case R.id.deleteButton:
                    // Unlike the play branch, the event carries the path relative to the external
                    // files directory, not an absolute one.
                    EventBus.getDefault().post(new MessageEvent<>(371,appContext.AUDIO_SAVE_PATH + File.separator+v.getTag().toString()));
                    ((SwipeMenuLayout)v.getParent()).quickClose();
                    // Removal runs 100 ms after quickClose is requested and uses the position tag
                    // stored at bind time as both the list index and the notified position.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            list.remove(Integer.parseInt(v.getTag(R.id.temp_position).toString()));
                            notifyItemRemoved(Integer.parseInt(v.getTag(R.id.temp_position).toString()));
                        }
                    },100);
                    // This full refresh rebinds the remaining rows so their position tags match
                    // their new indices; without it, tapping a row below the removed one would
                    // send a stale position.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    },500);

                    break;
            }

        }
    };

    /**
     * Clears the selection so every row shows the play icon after the rebind.
     */
    public void closeAudio(){
        select=-1;
        notifyDataSetChanged();
    }

    /**
     * pager 0 replaces the data and refreshes everything; any other value appends and notifies
     * only the new range, e.g. 10 items, 1 header and 5 new items give notifyItemRangeInserted(11,
     * 5).
     */
    public void reloadListView(int pager,List<Datum> tempList) {
        int startPosition=0;
        if (pager==0){
            list.clear();
            startPosition=0;
        }else {
            // Computed before addAll so it points just past the old last item.
            startPosition=list.size()+getHeaderLayoutCount();
        }
        list.addAll(tempList);
        if (pager==0){
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(startPosition, tempList.size());
        }

    }
}
