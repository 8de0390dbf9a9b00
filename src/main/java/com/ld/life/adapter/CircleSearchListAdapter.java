/*
 * Lists circle categories by name in a ListView, caching the single text view in a ViewHolder.
 * Tapping a name posts event 200 with the category's id, icon and name as strings, then finishes
 * the hosting Activity, so the list works as a pick-and-return screen.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.circleCreateCate.Datum;
import com.ld.life.bean.eventBusMessage.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CircleSearchListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private ArrayList<Datum> list;
	private AppContext appContext;
	private Context context;

	public CircleSearchListAdapter(ArrayList<Datum> tempList,Context c,AppContext appContext) {
		this.list=tempList;
		this.appContext=appContext;
		this.context=c;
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.circle_talk_search_item, parent,
					false);
			holder.talkText=(TextView) convertView.findViewById(R.id.talkText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.talkText.setText(list.get(position).getName());
		// Appending "" turns each value into a string, so a null icon or name is stored as "null"
		// and the later toString calls do not throw.
		holder.talkText.setTag(list.get(position).getId()+"");
		holder.talkText.setTag(R.id.id_temp,list.get(position).getIcon()+"");
		holder.talkText.setTag(R.id.id_temp2,list.get(position).getName()+"");
		holder.talkText.setOnClickListener(onClickListener);
		return convertView;
	}

	class ViewHolder {
		private TextView talkText;
	}


	/**
	 * pager 0 replaces the data and any other value appends; both refresh every row.
	 */
	public void reloadListView(int pager,ArrayList<Datum> tempList) {
		if (pager==0) {
			list.clear();
		}
		list.addAll(tempList);
		notifyDataSetChanged();
	}
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Flags are filled from the tapped view's tags in the order id, icon, name; context
			// must be an Activity because it is cast to finish the screen right after posting.
			MessageEvent messageEvent=new MessageEvent<>(200,null,null);
			messageEvent.setFlag(v.getTag().toString());
			messageEvent.setFlag2(v.getTag(R.id.id_temp).toString());
			messageEvent.setFlag3(v.getTag(R.id.id_temp2).toString());
			EventBus.getDefault().post(messageEvent);
			((Activity)context).finish();
		}
	};
}
