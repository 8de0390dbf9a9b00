/*
 * Lays out groups of Second entries as a grid of rows, three Third entries per row, under an
 * optional header view. Each group's Third list is padded up to a multiple of three, so a group
 * takes ceil(size/3) rows. getCount totals those rows, getFlag maps a row back to its group, and
 * getThirdPosition finds the first Third index in that row. onBindViewHolder calls show once per
 * cell, and show stores ids and the name as view tags that the shared click listener reads to open
 * WikiListActivity and log an analytics event. reloadListView replaces or appends the groups and
 * sets the oneId written into every tag.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.wiki.Second;
import com.ld.life.bean.wiki.Third;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.wiki.WikiListActivity;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.List;

public class WikiRightRecycleTickHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * reloadListView clears and refills this same instance, so the list passed to the constructor
     * is changed in place.
     */
    private List<Second> list;
    private AppContext appContext;
    /**
     * Written as the untyped tag of every cell and sent as key0 on click; set only by
     * reloadListView, and 0 before the first call.
     */
    private int oneId;

    public WikiRightRecycleTickHeadAdapter(List<Second> list, Context context, AppContext appContext) {
        this.context = context;
        this.list = list;
        this.appContext = appContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header row gets a bare holder wrapping headerView; when no header is set, every view
        // type falls through to the three-cell item layout.
        if (viewType == TYPE_HEADER && headerView != null) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wiki_right_recycle_tick_head_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type != TYPE_HEADER) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Data rows are counted after the header, so with a header, adapter position 1 is data
            // row 0.
            int pos = position - getHeaderCount();
            int flag = getFlag(pos);
            // Picks the group that owns this row; the local list below shadows the field and holds
            // only that group's Third entries.
            Second Second = list.get(flag);
            List<Third> list = Second.getThird();
            // All three cells get the same base index; show adds the cell number to it and hides
            // cells past the group's end.
            for (int i = 0; i < 3; i++) {
                show(i, getThirdPosition(pos, flag), viewHolder, list, Second.getId());
            }

        }

    }

    /**
     * Subtracts the rows of all earlier groups from the row number and multiplies by three. With
     * groups of 4 and 3 Thirds, group 0 takes 2 rows, so row 2 (group 1) gives (2 - 2) * 3 = 0,
     * and row 1 (group 0) gives 1 * 3 = 3.
     */
    public int getThirdPosition(int position, int flag) {
        int thirdPosition;
        if (flag == 0) {
            thirdPosition = position * 3;
        } else {
            int sum = 0;
            while (flag > 0) {
                sum += getCountFromFlag(flag - 1);
                flag--;
            }
            thirdPosition = (position - sum) * 3;
        }
        return thirdPosition;
    }

    /**
     * Rows used by one group: its Third count rounded up to a multiple of three, then divided by
     * three; 4 rounds to 6 and gives 2, 3 gives 1, 0 gives 0.
     */
    public int getCountFromFlag(int flag) {
        int count;
        if (list.get(flag).getThird().size() % 3 == 0) {
            count = list.get(flag).getThird().size();
        } else {
            count = list.get(flag).getThird().size() + (3 - list.get(flag).getThird().size() % 3);
        }
        return count / 3;
    }

    /**
     * Same rounding as getCountFromFlag, but applied to a raw count; getFlag uses it.
     */
    public int getHBySum(int sum) {
        int count;
        if (sum % 3 == 0) {
            count = sum;
        } else {
            count = sum + (3 - sum % 3);
        }
        return count / 3;
    }

    /**
     * Keeps h as the running row total up to and including group flag, and stops at the first
     * group whose total passes position. With groups of 4 and 3, h starts at 2, so rows 0 and 1
     * give 0 and row 2 gives 1. A group with no Thirds adds 0 rows and is stepped over.
     */
    public int getFlag(int position) {
        int h = getHBySum(list.get(0).getThird().size());
        int flag = 0;
        while (h <= position) {
            flag++;
            h += getHBySum(list.get(flag).getThird().size());
        }
        return flag;
    }

    /**
     * Fills one cell. Here flag is the cell number (0, 1 or 2), not a group index, and position is
     * the row's first Third index within the group.
     */
    public void show(int flag, int position, ViewHolder holder, List<Third> list, int _id) {
        switch (flag) {
            case 0: {

                ImageLoadGlide.loadCircleImage2(URLDecoder.decode(list.get(position).getPic()), holder.image);
                SpannableString spanText = new SpannableString("#" + list.get(position).getName());
                // Only the leading '#' (characters 0 to 1) is coloured pink.
                spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_pink)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text.setText(spanText);
                // The untyped tag holds oneId, and the keyed tags hold the group id, the Third id
                // and the Third name that onClickListener reads.
                holder.rel.setTag(oneId);
                holder.rel.setTag(R.id.id_temp, _id);
                holder.rel.setTag(R.id.id_temp2, list.get(position).getId());
                holder.rel.setTag(R.id.id_temp3, list.get(position).getName());
                holder.rel.setOnClickListener(onClickListener);
            }
            break;
            case 1: {

                // Hides the cell when the row has only one Third left, e.g. index 3 of a 4-item
                // group. INVISIBLE keeps the cell's space, so the other cells stay in place.
                if (position + 1 > list.size() - 1) {
                    holder.rel1.setVisibility(View.INVISIBLE);
                } else {
                    // Reset on every bind, because a recycled holder may have been hidden for a
                    // shorter row.
                    holder.rel1.setVisibility(View.VISIBLE);
                    ImageLoadGlide.loadCircleImage2(URLDecoder.decode(list.get(position + 1).getPic()), holder.image1);
                    SpannableString spanText = new SpannableString("#" + list.get(position + 1).getName());
                    spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_pink)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.text1.setText(spanText);
                    holder.rel1.setTag(oneId);
                    holder.rel1.setTag(R.id.id_temp, _id);
                    holder.rel1.setTag(R.id.id_temp2, list.get(position + 1).getId());
                    holder.rel1.setTag(R.id.id_temp3, list.get(position + 1).getName());

                    holder.rel1.setOnClickListener(onClickListener);
                }
            }
            break;
            case 2: {
                // Same check for the last cell: in a 5-item group, the last row shows indexes 3
                // and 4 and hides this cell.
                if (position + 2 > list.size() - 1) {
                    holder.rel2.setVisibility(View.INVISIBLE);
                } else {
                    holder.rel2.setVisibility(View.VISIBLE);
                    ImageLoadGlide.loadCircleImage2(URLDecoder.decode(list.get(position + 2).getPic()), holder.image2);
                    SpannableString spanText = new SpannableString("#" + list.get(position + 2).getName());
                    spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_pink)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.text2.setText(spanText);
                    holder.rel2.setTag(oneId);
                    holder.rel2.setTag(R.id.id_temp, _id);
                    holder.rel2.setTag(R.id.id_temp2, list.get(position + 2).getId());
                    holder.rel2.setTag(R.id.id_temp3, list.get(position + 2).getName());


                    holder.rel2.setOnClickListener(onClickListener);
                }
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        // Header plus padded rows; with groups of 4 and 3 and a header, this is 1 + 3 = 4.
        return getHeaderCount() + getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when one is set.
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_CONTENT;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text, text1, text2;
        ImageView image, image1, image2;
        RelativeLayout rel, rel1, rel2;

        public ViewHolder(View itemView) {
            super(itemView);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel);
            rel1 = (RelativeLayout) itemView.findViewById(R.id.rel1);
            rel2 = (RelativeLayout) itemView.findViewById(R.id.rel2);

            image = (ImageView) itemView.findViewById(R.id.image);
            image1 = (ImageView) itemView.findViewById(R.id.image1);
            image2 = (ImageView) itemView.findViewById(R.id.image2);

            text = (TextView) itemView.findViewById(R.id.text);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
        }
    }

    private static final int TYPE_HEADER = 1;//说明是带有Header的
    private static final int TYPE_CONTENT = 2;
    private View headerView;

    /**
     * RecyclerView的count设置为数据总条数+ 1（headerView）
     */
    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    /**
     * Rounds each group's count up to a multiple of three, so the final division is exact and
     * equals the sum of getCountFromFlag over all groups.
     */
    public int getCount() {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            int paddedCount;
            if (list.get(i).getThird().size() % 3 == 0) {
                paddedCount = list.get(i).getThird().size();
            } else {
                paddedCount = list.get(i).getThird().size() + (3 - list.get(i).getThird().size() % 3);
            }
            count += paddedCount;
        }
        return count / 3;
    }

    // 设置头布局
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Refreshes everything, because adding or removing the header shifts every data position
        // by one.
        notifyDataSetChanged();
    }

    /**
     * A flag of 0 replaces the current groups; any other value appends. oneId is overwritten
     * either way and, after the refresh, applies to all rows, including earlier ones.
     */
    public void reloadListView(int flag, List<Second> list, int oneId) {
        if (flag == 0) {
            this.list.clear();
        }
        this.oneId = oneId;
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the tags written by show as strings under key0 (oneId), key1 (group id) and
            // key2 (Third id). It then passes context to activity_in, which requires context to be
            // an Activity for the cast, and logs the Third name with the wikiThreeLevel event.
            Intent intent = new Intent(context, WikiListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key0", v.getTag().toString());
            bundle.putString("key1", v.getTag(R.id.id_temp).toString());
            bundle.putString("key2", v.getTag(R.id.id_temp2).toString());
            intent.putExtras(bundle);
            context.startActivity(intent);
            appContext.activity_in((Activity) context);
            MobclickAgent.onEvent(context, "wikiThreeLevel", v.getTag(R.id.id_temp3).toString());
        }
    };
}
