/*
 * Shows HomeFragData period records through BaseQuickAdapter, with an edit mode in which rows can
 * be ticked and then deleted. convert draws each row from its item and from adapter state:
 * isShowEdit shows the tick box, and selectList holds the ticked adapter positions as decimal
 * strings. Tapping a tick box toggles its position in selectList, and each change of selection
 * runs checkIsAllSelect, which posts the all-selected flag as MessageEvent code 662. getDeleteList
 * turns the selection into item ids, clears it and removes the matching rows from the shared list.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeMens.HomeFragData;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class MensDataRecycleListAdapter extends BaseQuickAdapter<HomeFragData, BaseViewHolder> {

    private Context context;
    private AppContext appContext;
    /**
     * This is the same ArrayList object handed to the superclass, so changes made here in place
     * change what BaseQuickAdapter shows.
     */
    private ArrayList<HomeFragData> list;
    private AdapterInter callBack;
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() != R.id.selectLinear) {
                return;
            }
            String position = v.getTag().toString();
            ImageView selectImage = (ImageView) v.findViewById(R.id.selectImage);
            if (selectImage.getDrawable().getConstantState() == context.getResources()
                    .getDrawable(R.drawable.mens_data_detail_select_y).getConstantState()) {
                selectImage.setImageResource(R.drawable.mens_data_detail_select_n);
                selectList.remove(position);
            } else {
                selectImage.setImageResource(R.drawable.mens_data_detail_select_y);
                if (!selectList.contains(position)) {
                    selectList.add(position);
                }
            }
            checkIsAllSelect();
        }
    };
    public boolean isShowEdit = false;
    public boolean isSelectAll = false;
    /**
     * Keys are adapter positions written as strings such as "3". They match both String.valueOf on
     * the Integer tag in selectClick and the ""+adapterPos check in convert.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * A reused buffer that getDeleteList fills and returns. The caller receives this same object,
     * which the next call clears.
     */
    private ArrayList<Integer> deleteList = new ArrayList<>();

    private final int colorGreyEnd;
    private final Drawable drawableSelectY;
    private final Drawable drawableSelectN;
    /**
     * Cached once so that selectClick can spot a ticked image by comparing constant states by
     * reference.
     */
    private final Drawable.ConstantState drawableSelectYState;

    private final int imageFlowResId = R.drawable.mens_data_detail_flow;
    private final int imagePointResId = R.drawable.mens_data_detail_point;
    /**
     * The toggle works from what the image shows. An image showing select_y switches to select_n
     * and its position is removed; any other image switches to select_y and its position is added
     * once. A view without a tag is ignored, since convert sets the tag only in edit mode.
     */
    private final View.OnClickListener selectClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            final String position = String.valueOf(tag);
            final ImageView selectImage = (ImageView) v.findViewById(R.id.selectImage);
            final Drawable drawable = selectImage != null ? selectImage.getDrawable() : null;
            // a selected item currently shows the "select_y" drawable
            if (drawable != null && drawableSelectYState != null
                    && drawable.getConstantState() == drawableSelectYState) {
                selectImage.setImageResource(R.drawable.mens_data_detail_select_n);
                selectList.remove(position);
            } else {
                if (selectImage != null) {
                    selectImage.setImageResource(R.drawable.mens_data_detail_select_y);
                }
                if (!selectList.contains(position)) {
                    selectList.add(position);
                }
            }
            checkIsAllSelect();
        }
    };

    public MensDataRecycleListAdapter(Context context, AppContext appContext, int flag, ArrayList<HomeFragData> list, AdapterInter callBack) {
        super(R.layout.mens_data_list_item, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;

        // The colour and drawables are resolved once here instead of on every bind.
        this.colorGreyEnd = context.getResources().getColor(R.color.grey_CCCCCC);
        this.drawableSelectY = context.getResources().getDrawable(R.drawable.mens_data_detail_select_y);
        this.drawableSelectN = context.getResources().getDrawable(R.drawable.mens_data_detail_select_n);
        this.drawableSelectYState = this.drawableSelectY != null ? this.drawableSelectY.getConstantState() : null;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFragData item) {
        if (callBack != null) {
            callBack.setPosition(helper.getAdapterPosition());
        }

        TextView timeText = helper.getView(R.id.timeText);
        String startTime = item.getMensTime() == null ? "" : item.getMensTime();
        String endTime = item.getMensEndTime() == null ? "" : item.getMensEndTime();
        // Example: a start string of 10 characters gives a span from index 10 to the end, greying
        // the dash and the end time. With both parts missing the text is just "-", and the span
        // from 0 to 1 greys the dash.
        String timeRangeText = startTime + "-" + endTime;
        SpannableString timeRangeSpan = new SpannableString(timeRangeText);
        timeRangeSpan.setSpan(new ForegroundColorSpan(colorGreyEnd), startTime.length(), timeRangeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeText.setText(timeRangeSpan);
        helper.setText(R.id.daysText, "" + item.getMensDays());
        helper.setText(R.id.circleText, "" + item.getMensCircle());

        final TextView userIdText = helper.getView(R.id.userIdText);
        if (userIdText != null) {
            userIdText.setText("");
            userIdText.setVisibility(View.GONE);
        }

        final TextView coverBar = helper.getView(R.id.coverBar);
        final ImageView imageBar = helper.getView(R.id.imageBar);
        final ImageView curDayImage = helper.getView(R.id.curDayImage);

        final LinearLayout selectLinear = helper.getView(R.id.selectLinear);
        final ImageView selectImage = helper.getView(R.id.selectImage);

        boolean isCurrent = item.isCurrentPeriod();
        // without a timestamp, compare today's date string against the period range
        if (!isCurrent && item.getMensTimeMillis() == 0 && startTime.length() >= 10 && endTime.length() >= 10) {
            // The strings are compared lexicographically, start inclusive and end exclusive. The
            // result is right only if today's string uses the same sortable format as the stored
            // times.
            String today = StringUtils.getCurrentTimeType(1);
            isCurrent = today.compareTo(startTime) >= 0 && today.compareTo(endTime) < 0;
        }
        // A current period shows the cover bar, the flow image and the today marker; any other
        // period shows the point image.
        if (isCurrent) {
            coverBar.setVisibility(View.VISIBLE);
            imageBar.setImageResource(imageFlowResId);
            curDayImage.setVisibility(View.VISIBLE);
        } else {
            coverBar.setVisibility(View.GONE);
            imageBar.setImageResource(imagePointResId);
            curDayImage.setVisibility(View.GONE);
        }

        if (isShowEdit) {
            selectLinear.setVisibility(View.VISIBLE);
            // The tick box is tagged with the adapter position, which selectClick reads back. The
            // image is redrawn from selectList on every bind, so a recycled row never keeps
            // another row's tick.
            int adapterPos = helper.getAdapterPosition();
            selectLinear.setTag(Integer.valueOf(adapterPos));
            selectLinear.setOnClickListener(selectClick);
            if (selectList.contains("" + adapterPos)) {
                selectImage.setImageResource(R.drawable.mens_data_detail_select_y);
            } else {
                selectImage.setImageResource(R.drawable.mens_data_detail_select_n);
            }
        } else {
            selectLinear.setVisibility(View.GONE);
            // The listener is removed outside edit mode so that a hidden box cannot change the
            // selection.
            selectLinear.setOnClickListener(null);
        }
    }

    /**
     * Clears the shared list and then refills it; datas must not be null.
     */
    public void reloadListView(ArrayList<HomeFragData> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode drops the selection without calling checkIsAllSelect, so no all-selected
     * event is posted. The rows rebind either way.
     */
    public void changeEdit(boolean isEdit) {
        if (isEdit) {
            isShowEdit = true;
        } else {
            isShowEdit = false;
            selectList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Select all writes positions 0 to size-1; a list of 3 gives "0", "1" and "2". In both cases
     * the flag is recomputed and posted before the rows rebind.
     */
    public void setSelectAll(boolean isSelectAll) {
        if (isSelectAll) {
            selectList.clear();
            for (int i = 0; i < list.size(); i++) {
                selectList.add("" + i);
            }
        } else {
            selectList.clear();
        }
        checkIsAllSelect();
        notifyDataSetChanged();
    }

    /**
     * Only the sizes are compared, so an empty list with no selection counts as all selected (0 ==
     * 0) and posts true.
     */
    public void checkIsAllSelect() {
        if (list.size() == selectList.size()) {
            isSelectAll = true;
        } else {
            isSelectAll = false;
        }
        EventBus.getDefault().post(new MessageEvent(662, isSelectAll));
    }

    /**
     * Maps each stored position back to its item's id and skips values that fall outside the list.
     * The selection is cleared before rows are removed, so it never points at shifted positions.
     */
    public ArrayList<Integer> getDeleteList() {
        deleteList.clear();
        for (String itemIndex : selectList) {
            int position = StringUtils.getIntFromString(itemIndex);
            if (position >= 0 && position < list.size()) {
                deleteList.add(Integer.valueOf(list.get(position).getId()));
            }
        }

        selectList.clear();
        if (deleteList.isEmpty()) {
            return deleteList;
        }

        // compact the list in place, dropping items whose id was selected
        HashSet<Integer> deleteIdSet = new HashSet<>(deleteList);
        int firstRemovedIndex = -1;
        int removedCount = 0;
        int writeIndex = 0;
        // Example: ids [5, 7, 9, 7] with position "1" ticked give the id 7. The loop keeps 5,
        // drops index 1, copies 9 down to index 1 and drops index 3. The trim then leaves [5, 9]
        // with removedCount 2, so every row sharing a ticked id is removed.
        for (int readIndex = 0; readIndex < list.size(); readIndex++) {
            HomeFragData data = list.get(readIndex);
            // Null entries are kept, since they have no id to match.
            if (data != null && deleteIdSet.contains(data.getId())) {
                if (firstRemovedIndex < 0) {
                    firstRemovedIndex = writeIndex;
                }
                removedCount++;
                continue;
            }
            if (writeIndex != readIndex) {
                list.set(writeIndex, data);
            }
            writeIndex++;
        }
        // The slots left over after the copy-down are removed from the end, so no remaining
        // element has to shift.
        while (list.size() > writeIndex) {
            list.remove(list.size() - 1);
        }
        // The rows rebind only when at least one row has actually left the list.
        if (removedCount > 0) {
            notifyDataSetChanged();
        }
        return deleteList;
    }
}
