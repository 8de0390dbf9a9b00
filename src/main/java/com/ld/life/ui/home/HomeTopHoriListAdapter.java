/*
 * Backs a horizontal list of days, one item per calendar day from startDate to endDate inclusive.
 * The constructor derives both bounds from a stored yyyy-MM-dd date, using one rule when the user
 * status is "1" and another otherwise. If the date is null or fails to parse, both bounds stay
 * null and the list is empty. Binding maps a position to startDate plus that many days and
 * highlights selectedPos. A click passes the date and position to HomeView's callback before the
 * selection moves.
 */
package com.ld.life.ui.home;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.util.SharedPreUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class HomeTopHoriListAdapter extends RecyclerView.Adapter<HomeTopHoriListAdapter.DateViewHolder> {

	private Date startDate;
	private Date endDate;

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	private HomeView.CallBack callBack;//回调
	private int selectedPos;//当前选中的列表项

	public HomeTopHoriListAdapter(AppContext appContext, HomeView.CallBack callBack) {
		this.callBack = callBack;

		String pre = SharedPreUtil.getInstance().getPre();
		Log.e("preg date", String.valueOf(pre));
		if (pre != null) {
			try {
				// Status "1" builds a range that ends at the stored date's month end; any other
				// status builds a range that starts near the stored date and runs about five years
				// on.
				if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					Date preDate = format.parse(pre);

					Calendar ca = Calendar.getInstance();
					ca.setTime(preDate);
					// Moving forward a month, going to the 1st and stepping back a day gives the
					// last day of the stored date's own month; for example, the 15th of a 30-day
					// month ends the range on the 30th.
					ca.add(Calendar.MONTH, 1);
					//这里，我们修改为这个月的第一天
					ca.set(Calendar.DATE, 1);
					// 最后一天为下月第一天减1
					ca.add(Calendar.DAY_OF_YEAR, -1);

					//转为Date类型
					endDate = ca.getTime();


					Calendar ca2 = Calendar.getInstance();
					ca2.setTime(preDate);
					// The start goes back 279 days and then snaps to the 1st of that month, so the
					// range begins on a month boundary.
					ca2.add(Calendar.DAY_OF_YEAR, -279);
					ca2.set(Calendar.DATE, 1);
					startDate = ca2.getTime();
				} else {
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					Date preDate = format.parse(pre);

					Calendar ca = Calendar.getInstance();
					ca.setTime(preDate);
					// One day past the stored date and then the 1st gives the first of the same
					// month, unless the stored date is the month's last day; in that case it gives
					// the first of the next month.
					ca.add(Calendar.DAY_OF_YEAR, 1);
					//这里，我们修改为这个月的第一天
					ca.set(Calendar.DATE, 1);

					//转为Date类型
					startDate = ca.getTime();


					Calendar ca2 = Calendar.getInstance();
					ca2.setTime(preDate);
					// Five years ahead, then the 1st, then one day back gives the last day of the
					// month before that month, five years on.
					ca2.add(Calendar.YEAR, 5);
					//这里，我们修改为这个月的第一天
					ca2.set(Calendar.DATE, 1);
					// 最后一天为下月第一天减1
					ca2.add(Calendar.DAY_OF_YEAR, -1);

					//转为Date类型
					endDate = ca2.getTime();
				}
			} catch (Exception e) {
			}
		}

	}

	@Override
	public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(parent.getContext(), R.layout.home_top_hor_list_selector_item, null);
		return new DateViewHolder(view);
	}

	@Override
	public void onBindViewHolder(DateViewHolder holder, int position) {
		if (startDate != null) {

			Calendar ca = Calendar.getInstance();
			ca.setTime(startDate);
			// Position is a day offset and Calendar carries into months and years; for example,
			// position 31 from the 1st of a 31-day month is the 1st of the next month.
			ca.add(Calendar.DAY_OF_YEAR, position);
			int year1 = ca.get(Calendar.YEAR);
			int month1 = ca.get(Calendar.MONTH) + 1;
			int day1 = ca.get(Calendar.DAY_OF_MONTH);

			holder.textMonth.setText((month1 < 10 ? month1 : month1) + "月");
			holder.textDay.setText("" + (day1 < 10 ? day1 : day1));

			// Both branches set visibility because recycled holders may still carry the previous
			// item's highlight.
			if (position == selectedPos) {
				holder.selBg.setVisibility(View.VISIBLE);
			} else {
				holder.selBg.setVisibility(View.GONE);
			}

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The date text has no zero padding, so month 3 and day 5 give year-3-5; the
					// callback fires before the highlight moves.
					callBack.callBack(String.format("%d-%d-%d", year1, month1, day1), position);
					selectItem(position);
				}
			});
		}

	}

	@Override
	public int getItemCount() {
		if (startDate != null && endDate != null) {
			// The +1 makes the range inclusive, so a start and end on the same day give one item.
			return 1 + localDaysBetween(startDate, endDate);
		}
		return 0;
	}

	public void scrollToCurrent() {
		//当前时间所在位置
		int i = localDaysBetween(startDate, new Date());
		if (i < getItemCount()) {
			selectItem(i);
			Calendar ca = Calendar.getInstance();
			ca.setTime(new Date());
			int year1 = ca.get(Calendar.YEAR);
			int month1 = ca.get(Calendar.MONTH) + 1;
			int day1 = ca.get(Calendar.DAY_OF_MONTH);
			// Today's date is read again from the clock and sent in the same unpadded format that
			// a click uses.
			callBack.callBack(String.format("%d-%d-%d", year1, month1, day1), i);
		}
	}

	class DateViewHolder extends RecyclerView.ViewHolder {
		private TextView textMonth;//月
		private TextView textDay;//日
		private ImageView selBg;//选中背景

		public DateViewHolder(View itemView) {
			super(itemView);

			textMonth = itemView.findViewById(R.id.textMonth);
			textDay = itemView.findViewById(R.id.textDay);
			selBg = itemView.findViewById(R.id.selBg);
		}
	}

	public void selectItem(int pos) {
		selectedPos = pos;
		// The whole list is rebound, so both the old and the new selected item redraw.
		notifyDataSetChanged();
	}

	/**
	 * The result is whole days between two instants in raw UTC milliseconds, truncated toward
	 * zero; a null on either side gives 0.
	 */
	public int daysBetween(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			return 0;
		}

		long time1 = date1.getTime();
		long time2 = date2.getTime();

		return (int) ((time2 - time1) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Like daysBetween, but measured on local wall-clock time so daylight-saving shifts between the
	 * two dates do not lose or gain an hour.
	 */
	private int localDaysBetween(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			return 0;
		}

		TimeZone tz = TimeZone.getDefault();
		// Adding each instant's own offset gives local wall-clock millis; for example, two local
		// midnights 23 UTC hours apart across a spring-forward shift become 24 hours apart, which
		// yields 1 instead of 0.
		long time1 = date1.getTime() + tz.getOffset(date1.getTime());
		long time2 = date2.getTime() + tz.getOffset(date2.getTime());

		// Integer division drops part days, so 47 local hours gives 1.
		return (int) ((time2 - time1) / (1000 * 60 * 60 * 24));
	}

}
