/*
 * Binds comment entries to swipe rows whose delete button posts an EventBus message; the adapter
 * does not change the list itself. getView stores each entry's tid and id on the button and
 * reports each bound position to callBack, and the shared click listener reads those tags back.
 * reloadListView replaces or extends the entries.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.mePageEva.Datum;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MePageEvaListAdapter extends BaseAdapter{
	private LayoutInflater inflater=null;
	private ArrayList<Datum> list;
	private Context context;
	private AppContext appContext;
	private AdapterInter callBack;

	public MePageEvaListAdapter(ArrayList<Datum> list, Context context, AppContext appContext, AdapterInter callBack) {
		this.list = list;
		this.appContext=appContext;
		this.context = context;
		this.callBack=callBack;

        inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.me_page_eva_item, parent, false);

			holder.contentText = (TextView) convertView.findViewById(R.id.contentText);

			holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);

			holder.deleteButton=(Button)convertView.findViewById(R.id.deleteButton);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		holder.contentText.setText(list.get(i).getContent());
		// Two tags are used: the default one holds tid and the R.id.id_temp key holds the entry
		// id, and both are read back on click.
		holder.deleteButton.setTag(list.get(i).getTid());
		holder.deleteButton.setTag(R.id.id_temp,list.get(i).getId());
		holder.deleteButton.setOnClickListener(onClickListener);
		// This is called on every bind, so callBack receives the most recently bound row, which
		// need not be the last entry.
		callBack.setPosition(i);

		return convertView;
	}

	private View.OnClickListener onClickListener=new View.OnClickListener() {
		// The button's direct parent is cast to SwipeMenuLayout, so the row layout must keep the
		// button there.
		@Override
		public void onClick(View view) {
			((SwipeMenuLayout)view.getParent()).quickClose();
			// The swipe menu is closed first; the event then carries tid as flag and the entry id
			// as flag2 under the mePageActivityEvaDelete name, for whichever subscriber handles
			// it.
			MessageEvent messageEvent=new MessageEvent(-1,"mePageActivityEvaDelete",null);
			messageEvent.setFlag(view.getTag().toString());
			messageEvent.setFlag2(view.getTag(R.id.id_temp).toString());
			EventBus.getDefault().post(messageEvent);
		}
	};

	class ViewHolder {
		private Button deleteButton;
		private TextView contentText;
		private LinearLayout linear;
	}

	/**
	 * i == 0 replaces the contents; any other value appends.
	 */
	public void reloadListView(int i,ArrayList<Datum> newItems){
		if(i==0){
			list.clear();
		}
		list.addAll(newItems);
		notifyDataSetChanged();
	}

}
