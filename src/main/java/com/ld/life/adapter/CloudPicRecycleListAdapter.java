/*
 * Shows cloud album entries as a grid of square thumbnails mixed with date header rows, choosing
 * the row kind from each entry's type (0 picture, 1 header). reloadListView fills the shared list
 * and also builds imageUrlList, the gallery data used for full-screen viewing. A thumbnail tap is
 * routed by flag: "1" returns the picture URL through EventBus, "2" opens the crop screen, and any
 * other value opens the zoomable gallery at the tapped picture.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.babyPic.cloud.cloudList.ListCloudAlbumPic;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.StringUtils;
import com.melvozo.select.crop.PictureCropMain;
import com.zy.photoview.PictureScaleActivity;
import com.zy.photoview.been.ImageScaleData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 云相册照片列表listAdapter
 */

public class CloudPicRecycleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private AdapterInter callBack;
    private AppContext appContext;
    /**
     * Only the values "1" and "2" change the tap behaviour; null, empty or any other value falls
     * through to the gallery.
     */
    private String flag;//选择图片标志

    private ArrayList<ListCloudAlbumPic> list;
    /**
     * Gallery entries built only from picture rows that have an original URL, so its indexes
     * differ from list positions.
     */
    private ArrayList<ImageScaleData> imageUrlList = new ArrayList<>();

    public CloudPicRecycleListAdapter(AppContext appContext, Context context, ArrayList<ListCloudAlbumPic> list, String flag, AdapterInter callBack) {
        this.appContext = appContext;
        this.context = context;
        this.list = list;
        this.callBack = callBack;
        this.flag = flag;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int i = holder.getItemViewType();
        switch (i) {
            case 0:
                ViewHoldItem holdItem = (ViewHoldItem) holder;
                if (StringUtils.isEmpty(list.get(position).getPic())) {
                    // An empty thumbnail URL hides the cell but keeps its space, so the grid
                    // columns stay aligned.
                    holdItem.rootRel.setVisibility(View.INVISIBLE);
                } else {
                    holdItem.rootRel.setVisibility(View.VISIBLE);
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(list.get(position).getPic()), holdItem.image);
                    if (list.get(position).getIsvideo() == 1) {
                        holdItem.videoIconImage.setVisibility(View.VISIBLE);
                    }else{
                        holdItem.videoIconImage.setVisibility(View.GONE);
                    }
                    // The original-size URL is the tag the click listener uses to identify the
                    // picture.
                    holdItem.rootRel.setTag(list.get(position).getOriginalPic());
                    holdItem.rootRel.setOnClickListener(click);
                }
                break;
            case 1:
                ViewHoldDe holdDe = (ViewHoldDe) holder;
                holdDe.textView.setText(list.get(position).getTime());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_picture_list_item, parent, false);
                holder = new ViewHoldItem(view);
                break;
            case 1:
                View deview = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_picture_list_decoration, parent, false);
                holder = new ViewHoldDe(deview);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHoldItem extends RecyclerView.ViewHolder {
        public final RelativeLayout rootRel;
        public final ImageView image;
        public final ImageView videoIconImage;
        /**
         * Four equal columns after subtracting 35dp of spacing. For example, on a 1080-pixel
         * screen with 35dp = 105px, (1080 - 105) / 4 = 243 pixels, applied to both width and
         * height.
         */
        public int width = (JUtils.getScreenWidth() - JUtils.dip2px(35)) / 4;

        public ViewHoldItem(View itemView) {
            super(itemView);
            rootRel = (RelativeLayout) itemView.findViewById(R.id.rootRel);
            image = (ImageView) itemView.findViewById(R.id.image);
            videoIconImage = (ImageView) itemView.findViewById(R.id.videoIconImage);
            image.getLayoutParams().width = width;
            image.getLayoutParams().height = width;
        }
    }

    static class ViewHoldDe extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHoldDe(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Views without a tag are ignored.
            if (view.getTag() == null) {
                return;
            }
            String imageUrl = view.getTag().toString();
            if (!StringUtils.isEmpty(flag) && flag.equals("1")) {
                // Event 553 carries the chosen URL and event 554 follows it.
                EventBus.getDefault().post(new MessageEvent(553, "", imageUrl));
                EventBus.getDefault().post(new MessageEvent(554));
            } else if (!StringUtils.isEmpty(flag) && flag.equals("2")) {
                //裁剪图片
                Intent intent = new Intent(context, PictureCropMain.class);
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", imageUrl);
                bundle.putString("saveLocalPath", appContext.IMAGE_SAVE_PATH);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                appContext.activity_in((Activity) context);
                // Event 554 is posted 500 ms after the crop screen is started rather than
                // immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent(554));
                    }
                }, 500);

            } else {
                int p = 0;
                // Both URLs are decoded before comparing. The loop does not stop early, so the
                // last match wins, and p stays 0 when nothing matches.
                for (int i = 0; i < imageUrlList.size(); i++) {
                    if (StringUtils.getURLDecoder(imageUrl).equals(StringUtils.getURLDecoder(imageUrlList.get(i).getImageUrl()))) {
                        p = i;
                    }
                }
                // The whole gallery is passed as JSON along with the start index as a string.
                appContext.startActivityToPhotoView(PictureScaleActivity.class, context, appContext.gson.toJson(imageUrlList),
                        p + "", true, true, view);
            }

        }
    };

    //刷新列表数据
    public void reloadListView(int page, ArrayList<ListCloudAlbumPic> imageList) {
        // Page 0 clears both lists; other pages append to them.
        if (page == 0) {
            list.clear();
            imageUrlList.clear();
        }
        this.list.addAll(imageList);
        notifyDataSetChanged();

        //图片加入查看大图的列表
        int i = 0;
        for (ListCloudAlbumPic item : imageList) {
            if (item.getType() == 0 && !StringUtils.isEmpty(item.getOriginalPic())) {
                ImageScaleData imageScaleData = new ImageScaleData();
                imageScaleData.setId(item.getId());
                imageScaleData.setType(item.getIsvideo());
                imageScaleData.setImageUrl(StringUtils.getURLDecoder(item.getOriginalPic()));
                imageScaleData.setVideoUrl(StringUtils.getURLDecoder(item.getVideoPath()));
                imageScaleData.setImageThumbnailUrl(StringUtils.getURLDecoder(item.getPic()));
                imageScaleData.setDesc(item.getStrrecord_time() + "/" + (++i));
                imageScaleData.setPosition(i - 1);
                imageUrlList.add(imageScaleData);
            }


        }
    }
}
