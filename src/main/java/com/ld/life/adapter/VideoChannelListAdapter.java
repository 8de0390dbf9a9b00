/*
 * Fills a ListView in which each row shows two video entries side by side, item position*2 on the
 * left and position*2+1 on the right. getView inflates a row once and caches its views in a
 * ViewHolder kept as the view's tag, then binds title, latest episode, category, play count and
 * decoded picture URL for both cells. A tap on a cell starts the video detail screen with that
 * entry's eid, read from the cell's tag. reloadListView replaces or appends items and always
 * refreshes the whole list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.VideoChannelTwo.Datum;
import com.ld.life.ui.home.homeVideo.VideoDetailActivity;
import com.ld.life.util.StringUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class VideoChannelListAdapter extends BaseAdapter {
	private List<Datum> list;
	private LayoutInflater inflater = null;
	private LinearLayout.LayoutParams param;
	private int width = 0;
	private Context context;
	private AppContext appContext;

	public VideoChannelListAdapter(List<Datum> list, Context context, AppContext appContext) {
		this.list = list;
		this.appContext = appContext;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// Each row covers two items, so the count is computed from the list size and 2 through
		// StringUtils.ceilDiv; getView handles a last row whose right-hand index is past the end.
		return StringUtils.ceilDiv(list.size(), 2);
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		private ImageView image1;
		private ImageView image2;
		private TextView video_name1;
		private TextView video_name2;
		private TextView video_version1;
		private TextView video_version2;
		private TextView category1;
		private TextView category2;
		private TextView look_num1;
		private TextView look_num2;
		private LinearLayout linear1;
		private LinearLayout linear2;
		private LinearLayout totalLinear;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// views looked up once; reused rows get their holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.video_channel_frag_list_item, parent, false);
			holder.image1 = (ImageView) convertView.findViewById(R.id.video_image1);
			holder.image2 = (ImageView) convertView.findViewById(R.id.video_image2);
			holder.video_name1 = (TextView) convertView.findViewById(R.id.video_name1);
			holder.video_name2 = (TextView) convertView.findViewById(R.id.video_name2);
			holder.video_version1 = (TextView) convertView.findViewById(R.id.video_version1);
			holder.video_version2 = (TextView) convertView.findViewById(R.id.video_version2);
			holder.category1 = (TextView) convertView.findViewById(R.id.category1);
			holder.category2 = (TextView) convertView.findViewById(R.id.category2);
			holder.look_num1 = (TextView) convertView.findViewById(R.id.look_num1);
			holder.look_num2 = (TextView) convertView.findViewById(R.id.look_num2);
			holder.linear1 = (LinearLayout) convertView.findViewById(R.id.linear1);
			holder.linear2 = (LinearLayout) convertView.findViewById(R.id.linear2);
			holder.totalLinear = (LinearLayout) convertView.findViewById(R.id.total_linear);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The loop runs twice: i == 0 binds the left cell and i == 1 the right cell.
		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				holder.linear1.setTag("" + list.get(position * 2).getEid());
				holder.video_name1.setText(list.get(position * 2).getTitle());
				holder.video_version1.setText(list.get(position * 2).getNewepisode());
				holder.category1.setText(list.get(position * 2).getCname());
				holder.look_num1.setText("" + list.get(position * 2).getPlaycount());
				try {
					// Picture URLs are decoded as UTF-8 before loading; the checked exception is
					// only printed.
					Picasso.get().load(URLDecoder.decode((list.get(position * 2).getPic()), "UTF-8")).into(holder.image1);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The cell's tag holds the eid as a string, which the click listener reads.
				holder.linear1.setOnClickListener(onClickListener);

			} else if (i == 1) {

				// With 5 items, row 2 binds index 4 on the left; index 5 is past the end, so the
				// right cell is made INVISIBLE, keeping its space, and the method returns early.
				if ((position * 2 + 1) > list.size() - 1) {
					holder.linear2.setVisibility(View.INVISIBLE);
					return convertView;
				} else {
					// A reused row may have had its right cell hidden, so it is shown again
					// whenever a second item exists.
					holder.linear2.setVisibility(View.VISIBLE);
				}
				holder.linear2.setTag("" + list.get(position * 2 + 1).getEid());
				holder.video_name2.setText(list.get(position * 2 + 1).getTitle());
				holder.video_version2.setText(list.get(position * 2 + 1).getNewepisode());
				holder.category2.setText(list.get(position * 2 + 1).getCname());
				holder.look_num2.setText("" + list.get(position * 2 + 1).getPlaycount());
				try {
					Picasso.get().load(URLDecoder.decode((list.get(position * 2 + 1).getPic()), "UTF-8")).into(holder.image2);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				holder.linear2.setOnClickListener(onClickListener);

			}

		}

		return convertView;

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The eid from the tapped cell's tag goes into the extras under "eid".
			Intent intentVideo = new Intent(context, VideoDetailActivity.class);
			Bundle bundleVideo = new Bundle();
			bundleVideo.putString("eid", v.getTag().toString());
			intentVideo.putExtras(bundleVideo);
			context.startActivity(intentVideo);
			// The context is cast to Activity here, so the adapter must be built with an Activity
			// context.
			appContext.activity_in((Activity) context);
			MobclickAgent.onEvent(context, "videoChannelVideoPress");
		}
	};

	/**
	 * Page 0 clears before appending; any other page adds to the end. Both refresh all rows, since
	 * a new item may fill the empty right cell of the last row.
	 */
	public void reloadListView(int page, List<Datum> newList) {
		if (page == 0) {
			list.clear();
		}
		list.addAll(newList);
		notifyDataSetChanged();
	}

}
