/*
 * Shows ToolEatListData rows in a BaseQuickAdapter list and chooses the row layout from the type
 * string given at construction. When type is "1", the row shows the description and four status
 * icons. For any other type, the eat-status row is hidden, and one status icon plus text are
 * filled from the pregnancy fields. convert stores the item name and tid as tags on rootLinear,
 * and the shared click listener reads them to open ToolEatAndDoDetailActivity and log an analytics
 * event. reloadListView edits the same list the base adapter was built with, either replacing it
 * or appending to it.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.tool.ToolEatListData;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.tool.ToolEatAndDoDetailActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ToolEatAndDoRecycleListAdapter extends BaseQuickAdapter<ToolEatListData, BaseViewHolder> {

    /**
     * One listener serves every row. It calls toString on both rootLinear tags, so convert must
     * have set them before a tap can arrive.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rootLinear:
                    // The adapter's own type is passed first, so the detail screen opens in the
                    // same mode this list was drawn in.
                    appContext.startActivity(ToolEatAndDoDetailActivity.class, context, type, v.getTag().toString(), v.getTag(R.id.id_temp).toString());
                    MobclickAgent.onEvent(context, "wikiListPress");
                    break;
            }
        }
    };
    /**
     * This is the same ArrayList instance given to super, so clearing or adding here changes what
     * the base adapter displays.
     */
    private ArrayList<ToolEatListData> list;
    private Context context;
    private AppContext appContext;
    private String type;
    /**
     * This is optional. When it is non-null, it receives the adapter position of each row as that
     * row is bound.
     */
    private AdapterInter callBack;

    public ToolEatAndDoRecycleListAdapter(Context context, AppContext appContext, int layoutId, ArrayList<ToolEatListData> list,AdapterInter inter,String type) {
        super(layoutId, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        callBack=inter;
        this.type=type;
    }


    @Override
    public void convert(BaseViewHolder holder, ToolEatListData item) {
        ImageView picImage = (ImageView) holder.getView(R.id.image);
        // The picture URL is URL-decoded before Glide loads it.
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(item.getPic()), picImage);
        holder.setText(R.id.titleText, item.getName());
        if ("1".equals(type)) {//食物
            holder.setText(R.id.descText, item.getDesc());
            ImageView statusOneImage = (ImageView) holder.getView(R.id.statusImage);
            // The four icons are filled in a fixed order, one per status field: pregnancy,
            // confinement, suckle, then infant.
            showEatImage(item.getPregnancyType(), statusOneImage);
            statusOneImage = (ImageView) holder.getView(R.id.statusImage1);
            showEatImage(item.getConfinementType(), statusOneImage);
            statusOneImage = (ImageView) holder.getView(R.id.statusImage2);
            showEatImage(item.getSuckleType(), statusOneImage);
            statusOneImage = (ImageView) holder.getView(R.id.statusImage3);
            showEatImage(item.getInfantType(), statusOneImage);
        } else {
            holder.setText(R.id.descText, item.getPregnancyDesc());
            // type is only set in the constructor, so every row takes this same branch and the
            // hidden row never has to be shown again.
            holder.getView(R.id.eatStatusLinear).setVisibility(View.GONE);
            showDoImage(item.getPregnancyType(), (ImageView) holder.getView(R.id.doStatusImage), item.getPregnancyName(), (TextView) holder.getView(R.id.doStatusText));
        }
        // The name goes in the default tag and the tid goes under R.id.id_temp, which are the two
        // values the click listener forwards.
        holder.getView(R.id.rootLinear).setTag(item.getName());
        holder.getView(R.id.rootLinear).setTag(R.id.id_temp, item.getTid());
        holder.getView(R.id.rootLinear).setOnClickListener(click);
        if (callBack != null) {
            // The callback runs on every bind, not only for the last row, so it sees positions in
            // the order rows are bound.
            callBack.setPosition(holder.getAdapterPosition());
        }
    }


    /**
     * Maps status codes 0, 1 and 2 to the yes, no and care drawables. Any other value leaves the
     * ImageView unchanged, so a recycled view keeps the icon from its previous row.
     */
    public void showEatImage(int statusPosition, ImageView image) {
        switch (statusPosition) {
            case 0:
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_yes_s));
                break;
            case 1:
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_no_s));
                break;
            case 2:
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_care_s));
                break;

        }
    }

    /**
     * Uses the same code-to-drawable mapping as showEatImage, and always sets the text whatever
     * the code is.
     */
    public void showDoImage(int statusPosition, ImageView image, String content, TextView text) {
        switch (statusPosition) {
            case 0:
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_yes_s));
                break;
            case 1:
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_no_s));
                break;
            case 2:
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.tool_eat_care_s));
                break;
        }
        text.setText(content);
    }


    /**
     * offset is only compared with 0. Zero replaces the whole list, and any other value appends.
     */
    public void reloadListView(int offset, ArrayList<ToolEatListData> list) {
        int count = 0;
        if (offset == 0) {
            this.list.clear();
        } else {
            // count is taken before addAll, so it is the adapter index of the first new item. For
            // example, 20 items plus 1 header gives 21, and ten new items then notify positions 21
            // through 30.
            count = this.list.size() + (getHeaderLayoutCount());
        }
        this.list.addAll(list);
        if (offset == 0) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(count, list.size());
        }
    }
}
