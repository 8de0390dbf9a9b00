/*
 * Keeps its own list of rows. setData replaces the whole list and redraws everything, and each
 * bound item shows one row's date and desc strings as they were given.
 */
package com.ld.life.ui.mens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;

import java.util.ArrayList;
import java.util.List;

/**
 * History list of the record detail pages: one row per record, its date and its description,
 * in the order the caller hands them over.
 */
public class MensMetricHistoryAdapter extends RecyclerView.Adapter<MensMetricHistoryAdapter.RowHolder> {

    /**
     * An immutable pair of ready-made display strings. The caller formats both before building the
     * row.
     */
    public static final class Row {
        public final String date;
        public final String desc;

        public Row(String date, String desc) {
            this.date = date;
            this.desc = desc;
        }
    }

    /**
     * setData copies the caller's elements into this list, so later changes to the caller's list
     * do not reach the adapter.
     */
    private final List<Row> rows = new ArrayList<>();

    /**
     * month is zero-based, like java.util.Calendar.MONTH: (2024, 0, 5) gives "2024年1月5日".
     */
    public static String formatDateCn(int year, int month, int day) {
        return year + "年" + (month + 1) + "月" + day + "日";
    }

    public void setData(List<Row> data) {
        rows.clear();
        // Passing null simply clears the list.
        if (data != null) {
            rows.addAll(data);
        }
        // Redraws every row, since no finer change notifications are sent.
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mens_metric_history_item, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Row row = rows.get(position);
        holder.dateText.setText(row.date);
        holder.descText.setText(row.desc);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView descText;

        RowHolder(View itemView) {
            super(itemView);
            // The two text views are looked up once per holder and reused on every bind.
            dateText = itemView.findViewById(R.id.historyDateText);
            descText = itemView.findViewById(R.id.historyDescText);
        }
    }
}
