/*
 * Shows photo thumbnails and hands each click to the photos screen's callBack. onBindViewHolder
 * loads the URL-decoded thumb into the row's image and attaches a listener carrying the bound
 * position and the clicked view. reloadListView replaces or extends the data, then rebinds every
 * row.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;
import com.ld.life.bean.mePagePhotos.Datum;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.me.mePage.MePagePhotosActivity;

import java.net.URLDecoder;
import java.util.ArrayList;

public class MePagePhotosRecycleListAdapter extends RecyclerView.Adapter<MePagePhotosRecycleListAdapter.VH> {
    private ArrayList<Datum> list;
    private Context context;
    private MePagePhotosActivity.CallBack callBack;

    public MePagePhotosRecycleListAdapter(ArrayList<Datum> arrayList, Context context, MePagePhotosActivity.CallBack callBack) {
        list=arrayList;
        this.context=context;
        this.callBack=callBack;
    }

    @Override
    public void onBindViewHolder(VH vh, final int i) {
        GlideImageLoad.loadImage(URLDecoder.decode(list.get(i).getThumb()),vh.image);

        // A new listener is made on each bind and captures the position at that time;
        // reloadListView always calls notifyDataSetChanged, so rows are rebound and their captured
        // positions refreshed after each reload.
        vh.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.setPosition(i,view);

            }
        });


    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.me_page_photos_list_item, viewGroup, false);
        return new VH(view);
    }

    static class VH extends RecyclerView.ViewHolder{
        public final ImageView image;

        /**
         * The image view is looked up once per holder, so binding needs no further lookup.
         */
        public VH(View itemView) {
            super(itemView);
            image= (ImageView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * An i of 0 clears the photos first; any other value appends newItems.
     */
    public void reloadListView(int i,ArrayList<Datum> newItems){
        if(i==0){
            list.clear();
        }
        list.addAll(newItems);
        notifyDataSetChanged();
    }

}
