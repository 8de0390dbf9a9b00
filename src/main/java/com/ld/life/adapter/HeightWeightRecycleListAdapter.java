/*
 * Binds height and weight records to rows of a BaseQuickAdapter list. It picks which measurement
 * rows a record shows from the flag given at construction or, when that flag is empty, from the
 * user status read through SharedPreUtil. The constructor's list is both handed to the base
 * adapter and kept in a field, so reloadListView changes the rendered data by clearing or
 * appending to that same list. Tapping a row opens AddHeightWeightActivity with the record
 * serialized by appContext.gson; tapping its delete text posts an EventBus MessageEvent with code
 * 521 and the record id, leaving deletion to a subscriber.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.circle.heightWeightRecord.HwListData;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.ui.circle.heightWeightRecord.AddHeightWeightActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HeightWeightRecycleListAdapter extends BaseQuickAdapter<HwListData, BaseViewHolder> {
    private Context context;
    private AppContext appContext;
    private ArrayList<HwListData> list;
    /**
     * Empty selects rows by stored user status; "-1" shows only the mother weight row; any other
     * non-empty value shows the height and weight rows.
     */
    private String flag;
    private AdapterInter callBack;

    public HeightWeightRecycleListAdapter(Context context, AppContext appContext, ArrayList<HwListData> list, AdapterInter callBack, String flag) {
        super(R.layout.height_weight_list_item , list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack= callBack;
        this.flag = flag;
    }

    @Override
    public void convert(BaseViewHolder helper , HwListData datum)  {

        if (callBack!=null){
            callBack.setPosition(helper.getAdapterPosition());
        }

        TextView timeText = helper.getView(R.id.timeText);
        TextView ageText = helper.getView(R.id.ageText);
        TextView titleText = helper.getView(R.id.titleText);
        TextView deleteText = helper.getView(R.id.deleteText);
        TextView motherWeightText = helper.getView(R.id.motherWeightText);
        TextView motherTempText = helper.getView(R.id.motherTempText);
        TextView heightText = helper.getView(R.id.heightText);
        TextView weightText = helper.getView(R.id.weightText);

        LinearLayout motherWeightLinear = helper.getView(R.id.motherWeightLinear);
        LinearLayout motherTempLinear = helper.getView(R.id.motherTempLinear);
        LinearLayout heightLinear = helper.getView(R.id.heightLinear);
        LinearLayout weightLinear = helper.getView(R.id.weightLinear);
        // Every measurement row is hidden first because a recycled holder may still show the rows
        // of a previous record; each branch below then turns on only its own rows.
        motherWeightLinear.setVisibility(View.GONE);
        motherTempLinear.setVisibility(View.GONE);
        heightLinear.setVisibility(View.GONE);
        weightLinear.setVisibility(View.GONE);

        timeText.setText(datum.getStrTime());
        if (StringUtils.isEmpty(flag)) {
            // rows depend on the stored user status
            switch (SharedPreUtil.getInstance().getPreUserStatus()) {
                // A status other than "0", "1" or "2" matches no case, so all four rows stay
                // hidden and the title and age texts keep whatever the recycled view last held.
                case "0":
                    motherWeightLinear.setVisibility(View.VISIBLE);
                    motherTempLinear.setVisibility(View.VISIBLE);
                    ageText.setText("");
                    titleText.setText("当前您的体重和体温");
                    break;
                case "1":
                    motherWeightLinear.setVisibility(View.VISIBLE);
                    ageText.setText("");
                    titleText.setText("当前您的体重");
                    break;
                // Only this case shows the record's own category and title; the other two clear
                // the age text and use a fixed title.
                case "2":
                    motherWeightLinear.setVisibility(View.VISIBLE);
                    heightLinear.setVisibility(View.VISIBLE);
                    weightLinear.setVisibility(View.VISIBLE);
                    ageText.setText(datum.getCategoryDesc());
                    titleText.setText(datum.getTitle());
                    break;
            }
        } else {
            if ("-1".equals(flag)) {
                motherWeightLinear.setVisibility(View.VISIBLE);
                ageText.setText("");
                titleText.setText("当前您的体重");

            } else {
                heightLinear.setVisibility(View.VISIBLE);
                weightLinear.setVisibility(View.VISIBLE);
                ageText.setText(datum.getCategoryDesc());
                titleText.setText(datum.getTitle());
            }


        }

        // A stored zero is treated as no measurement and shown as "--"; otherwise the number is
        // concatenated with its unit, so a weight of 55.5 reads "55.5kg". All four texts are
        // filled whether or not their rows are visible.
        double motherWeight = datum.getMweight();
        String weightStr = motherWeight == 0 ? "--" : datum.getMweight() + "kg";
        motherWeightText.setText(weightStr);

        String tmperatureStr = datum.getTemperature() == 0 ? "--" : datum.getTemperature() + "℃";
        motherTempText.setText(tmperatureStr);

        String heightStr = datum.getHeight() == 0 ? "--" : datum.getHeight() + "cm";
        heightText.setText(heightStr);

        String weightStr_2 = datum.getWeight() == 0 ? "--" : datum.getWeight() + "kg";
        weightText.setText(weightStr_2);

        // The record is carried on the view tag so the shared click listener can tell which row
        // was tapped.
        helper.getView(R.id.rootLinear).setTag(datum);
        helper.getView(R.id.rootLinear).setOnClickListener(click);

        deleteText.setTag(datum);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HwListData cellView = (HwListData) v.getTag();
                // Nothing is removed here; the id is sent as a string under code 521 for a
                // subscriber to act on.
                EventBus.getDefault().post(new MessageEvent<String>(521, cellView.getId() + ""));

            }
        });

    }

    /**
     * Page 0 replaces the whole list and redraws everything; a later page appends and notifies
     * only the inserted range. The start index adds the header count because adapter positions
     * include headers: with 10 records and 1 header, 5 new records are announced from position 11.
     */
    public void reloadListView(int nowPage, ArrayList<HwListData> list) {
        int beginPosition =0;
        if (nowPage == 0) {
            this.list.clear();
        } else {
            beginPosition= this.list.size()+getHeaderLayoutCount();
        }
        this.list.addAll(list);
        if (nowPage == 0) {
            this.notifyDataSetChanged();
        } else {

            this.notifyItemRangeInserted(beginPosition, list.size());
        }
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            HwListData cellView = (HwListData) view.getTag();
            // Opens the edit screen with "1" as first argument and the tapped record as JSON.
            appContext.startActivity(AddHeightWeightActivity.class, context , new String[]{"1", appContext.gson.toJson(cellView)});

        }
    };


}
