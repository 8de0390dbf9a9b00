/*
 * Shows special-topic categories. Each row gets the category name, plus a bundled drawable picked
 * by keywords in that name. The item id is stored on the row's container, and a click listener is
 * attached to the head image. reloadListView resets or extends the list shared with
 * BaseQuickAdapter.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.shopSpecialCate.Datum;

import java.util.ArrayList;

public class SpecialCateRecycleListAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {

    private ArrayList<Datum> list ;
    private Context context;
    private AppContext appContext;
    private AdapterInter callBack;

    public SpecialCateRecycleListAdapter(Context context, AppContext appContext, int layoutResId, ArrayList<Datum> arrayList, AdapterInter callBack) {
        super(layoutResId,arrayList);
        this.list = arrayList;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }


    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            v.getId();
        }
    };

    @Override
    public void convert(BaseViewHolder helper, Datum item) {
        helper.setText(R.id.nameText,item.getName());
        ImageView imageView = (ImageView) helper.getView(R.id.image);
        // The keywords are checked in order — mommy, cute baby, then food — and only the first
        // match sets a drawable. A name with none of them leaves the image view as it was.
        if(item.getName().contains("妈咪")){
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.special_cate_matther));
        }else if(item.getName().contains("萌娃")){
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.special_cate_baby));
        }else if(item.getName().contains("美食")){
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.special_cate_food));
        }
        // The id is stored under the id_temp key rather than as the default tag.
        helper.getView(R.id.linear).setTag(R.id.id_temp,item.getId());
        helper.getView(R.id.headImage).setOnClickListener(click);
        // Reports the row's adapter position, which includes header rows, to the optional
        // callback.
        if(callBack != null){
            callBack.setPosition(helper.getAdapterPosition());
        }
    }
    /**
     * Page 0 clears and fully refreshes the list. Other pages append and notify an insert starting
     * at the old item count plus the header count.
     */
    public void reloadListView(int page , ArrayList<Datum> listNew) {
        int size = 0;
        if (page == 0) {
            list.clear();
        }else {
            size = list.size() + getHeaderLayoutCount();
        }
        list.addAll(listNew);
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(size, listNew.size());
        }
    }
}
