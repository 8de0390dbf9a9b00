/*
 * Renders the home audio list in a ListView with ViewHolder recycling, showing the selected row
 * with a pause icon and pink text while the audio service plays. Every row's views carry the
 * item's data as tags, so one shared click listener handles play, share, detail and download taps
 * without reading the list. Play taps send the item's furl and 0 or 1 to the activity callback,
 * then store the row in select and rebind. Share taps forward four tag values to the callback,
 * detail taps open WikiDetailActivity, and download taps post event 370. The download area and its
 * state icon appear only while isOpenDownload is true.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeAudioList.Datum;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.ui.home.HomeAudioActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.DESUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<Datum> list;
	private AppContext appContext;
	private Context context;
	/**
	 * Compared with each row position in getView; closeAudio resets it.
	 */
	public int select=-1;//-1校验图片没有选中
	private com.ld.life.ui.home.HomeAudioActivity.CallBack callBack;
	/**
	 * When false every row hides the download area; change it through setOpenDownIcon so rows are
	 * rebound.
	 */
	public boolean isOpenDownload=false;

	public AudioListAdapter(List<Datum> tempList,Context c,AppContext appContext,com.ld.life.ui.home.HomeAudioActivity.CallBack callBack) {
		this.list=tempList;
		this.appContext=appContext;
		this.context=c;
		this.callBack=callBack;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int scanPos) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new view is inflated and its child views cached in a ViewHolder stored as the view's
		// tag; recycled views reuse that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.home_audio_item, parent,
					false);
			holder.rootLinear =  convertView.findViewById(R.id.rootLinear);
			holder.audioPlayImage =  convertView.findViewById(R.id.audioPlayImage);
			holder.audioPlayVersionText =  convertView.findViewById(R.id.audioPlayVersionText);
			holder.audioTimeText =  convertView.findViewById(R.id.audioTimeText);
			holder.audioTitleText =  convertView.findViewById(R.id.audioTitleText);
			holder.audioPlayTimeText =  convertView.findViewById(R.id.audioPlayTimeText);
			holder.audioPlayWeightText =  convertView.findViewById(R.id.audioPlayWeightText);
			holder.audioShareLinear =  convertView.findViewById(R.id.audioShareLinear);
			holder.audioDetailLinear =  convertView.findViewById(R.id.audioDetailLinear);
			holder.downloadLinear =  convertView.findViewById(R.id.downloadLinear);
			holder.downloadText =  convertView.findViewById(R.id.downloadText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Both branches set the icon and both text colors, because a recycled view still carries
		// whatever the previous row left on it.
		if (position==select && AudioServiceImpl.getInstance().isPlayIng()){
			holder.audioPlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_pause));
			holder.audioPlayVersionText.setTextColor(context.getResources().getColor(R.color.text_pink));
			holder.audioTitleText.setTextColor(context.getResources().getColor(R.color.text_pink));
		}else {
			holder.audioPlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_play));
			holder.audioPlayVersionText.setTextColor(context.getResources().getColor(R.color.black_333333));
			holder.audioTitleText.setTextColor(context.getResources().getColor(R.color.black_333333));
		}
		holder.audioPlayVersionText.setText(list.get(position).getIssuestr());
		holder.audioTimeText.setText(list.get(position).getTime());
		holder.audioTitleText.setText(list.get(position).getTitle());
		holder.audioPlayTimeText.setText("时长" + list.get(position).getDurationstr());
		holder.audioPlayWeightText.setText(list.get(position).getSize());
		if (isOpenDownload){
			holder.downloadLinear.setVisibility(View.VISIBLE);
			// Status 0 shows the grey download icon, 1 the success icon, 2 the percent with no
			// icon, 3 a failure label; any other value leaves the text and icon from the row this
			// view last showed.
			int status=list.get(position).getDownloadStatus();

			switch (status){
				case 0:
					holder.downloadText.setText("");
					Drawable downloadDrawable= context.getResources().getDrawable(R.drawable.audio_download_grey);
					// setCompoundDrawables draws a drawable only within bounds already set, so
					// each icon is given its minimum size first.
					downloadDrawable.setBounds(0, 0, downloadDrawable.getMinimumWidth(), downloadDrawable.getMinimumHeight());
					holder.downloadText.setCompoundDrawables(downloadDrawable, null, null, null);
					break;
				case 1:
					holder.downloadText.setText("");

					Drawable downloadedDrawable= context.getResources().getDrawable(R.drawable.audio_downloadsuccess);
					downloadedDrawable.setBounds(0, 0, downloadedDrawable.getMinimumWidth(), downloadedDrawable.getMinimumHeight());
					holder.downloadText.setCompoundDrawables(downloadedDrawable, null, null, null);
					break;
				case 2:
					// A percent of 42 is shown as "42%".
					holder.downloadText.setText(list.get(position).getPercent()+"%");
					holder.downloadText.setCompoundDrawables(null, null, null, null);
					break;

				case 3:
					holder.downloadText.setText("失败");
					holder.downloadText.setCompoundDrawables(null, null, null, null);
					break;
			}
		}else {
			holder.downloadLinear.setVisibility(View.GONE);

		}

		// The play image keeps the raw furl, while the download area further down keeps the value
		// DESUtil.resolveAudioPlayUrl returns for the same furl.
		holder.audioPlayImage.setTag(list.get(position).getFurl());
		holder.audioPlayImage.setTag(R.id.temp_position,position);
		holder.audioPlayImage.setTag(R.id.id_temp,list.get(position).getTitle());

		// Share tags in the order the listener passes them: title, issue string, share URL,
		// picture.
		holder.audioShareLinear.setTag(list.get(position).getTitle());
		holder.audioShareLinear.setTag(R.id.id_temp,list.get(position).getIssuestr());
		holder.audioShareLinear.setTag(R.id.id_temp2,list.get(position).getShareurl());
		holder.audioShareLinear.setTag(R.id.id_temp3,list.get(position).getPic());

		holder.audioDetailLinear.setTag("" + list.get(position).getBid());
		holder.downloadLinear.setTag(DESUtil.resolveAudioPlayUrl(list.get(position).getFurl()));
		// Joins issue, title, time, labelled duration and size with underscores; issue "A", title
		// "B", time "C", duration "D" and size "E" give "A_B_C_时长D_E".
		holder.downloadLinear.setTag(R.id.id_temp,list.get(position).getIssuestr()+"_"+list.get(position).getTitle()+"_"+list.get(position).getTime()+"_时长"+list.get(position).getDurationstr()+"_"+list.get(position).getSize());
		holder.downloadLinear.setTag(R.id.id_temp1,position);

		holder.downloadText.setTag(position);

		holder.rootLinear.setOnClickListener(onClickListener);
		holder.audioPlayImage.setOnClickListener(onClickListener);
		holder.audioShareLinear.setOnClickListener(onClickListener);
		holder.audioDetailLinear.setOnClickListener(onClickListener);
		holder.downloadLinear.setOnClickListener(onClickListener);
		// Runs on every bind, so the callback receives the position last rendered, not the one
		// tapped.
		callBack.setPosition(position);
		return convertView;
	}

	class ViewHolder {
		private LinearLayout rootLinear;
		private ImageView audioPlayImage;
		private TextView audioPlayVersionText;
		private TextView audioTimeText;
		private TextView audioTitleText;
		private TextView audioPlayTimeText;
		private TextView audioPlayWeightText;
		private LinearLayout audioShareLinear;
		private LinearLayout audioDetailLinear;
		private LinearLayout downloadLinear;
		private TextView downloadText;
	}

	/**
	 * pager 0 replaces the data, any other value appends; both cases refresh every row.
	 */
	public void reloadListView(int pager,List<Datum> tempList) {
		if (pager==0) {
			list.clear();
		}
		list.addAll(tempList);
		notifyDataSetChanged();
	}

	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.rootLinear:
					// A tap anywhere on the row finds its play image and acts as a tap on that
					// image.
					ImageView playImage=v.findViewById(R.id.audioPlayImage);
					boolean isPlay= false;
					Drawable.ConstantState constant1 = playImage.getDrawable().getConstantState();
					Drawable.ConstantState constant2 = context.getResources().getDrawable(R.drawable.audio_list_play).getConstantState();

					// isPlay is true only when the shown drawable shares its ConstantState with a
					// freshly loaded audio_list_play drawable.
					if(constant1 == constant2){
						isPlay = true;
					}

					if (isPlay){
						// Sends the furl stored on the play image, with 0 when the play icon was
						// showing and 1 when the pause icon was.
						callBack.CallBack(playImage.getTag().toString(),0);
					}else {
						callBack.CallBack(playImage.getTag().toString(),1);
					}
					// select comes from the play image's position tag, and the rebind leaves at
					// most this row in the pause state.
					select=Integer.parseInt(playImage.getTag(R.id.temp_position).toString());

					notifyDataSetChanged();
					break;
				case R.id.audioPlayImage:

					boolean isPlay1= false;
					Drawable.ConstantState constant3 = ((ImageView) v).getDrawable().getConstantState();
					Drawable.ConstantState constant4 = context.getResources().getDrawable(R.drawable.audio_list_play).getConstantState();
					if(constant3 == constant4){
						isPlay1 = true;
					}

					if (isPlay1){
						callBack.CallBack(v.getTag().toString(),0);

					}else {
						callBack.CallBack(v.getTag().toString(),1);
					}
					select=Integer.parseInt(v.getTag(R.id.temp_position).toString());

					notifyDataSetChanged();
					break;
				case R.id.audioShareLinear:
					callBack.CallBackShare(v.getTag().toString(),v.getTag(R.id.id_temp).toString(),v.getTag(R.id.id_temp2).toString(),v.getTag(R.id.id_temp3).toString());
					break;

				case R.id.audioDetailLinear:
					// The bid is passed as a string under "key0"; context is cast to Activity for
					// the transition, so this adapter needs an Activity context.
					Intent intent = new Intent(context,
							WikiDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("key0", "" + v.getTag().toString());
					intent.putExtras(bundle);
					context.startActivity(intent);
					appContext.activity_in((Activity) context);
					// Records an analytics event for opening the detail page from the list.
					MobclickAgent.onEvent(context,"audioActivityListToDetail");
					break;
				case R.id.downloadLinear:
					// Event 370 carries the trimmed descriptor as flag, the trimmed resolved URL
					// as flag2, and the row index as position.
					MessageEvent messageEvent=new MessageEvent<>(370);
					messageEvent.setFlag(v.getTag(R.id.id_temp).toString().trim());
					messageEvent.setFlag2(v.getTag().toString().trim());
					messageEvent.setPosition(Integer.parseInt(v.getTag(R.id.id_temp1).toString()));
					EventBus.getDefault().post(messageEvent);
					break;
			}



		}
	};

	/**
	 * Clears the selection so every row shows the play icon and black text after the rebind.
	 */
	public void closeAudio(){
		select=-1;
		notifyDataSetChanged();
	}

	/**
	 * Stores the flag and rebinds every row so the download area appears or disappears at once.
	 */
	public void setOpenDownIcon(boolean isOpenDownIcon){
		this.isOpenDownload=isOpenDownIcon;
		notifyDataSetChanged();
	}


}
