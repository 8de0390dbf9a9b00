/*
 * Binds the items of a post being composed, where each item is a local image or a video file with
 * a caption, and lets the user edit, delete and drag-reorder them. The constructor registers view
 * type 0 for images and 1 for videos, and convert sends each bind to addImage or addVideo. The
 * list field is the same object handed to the superclass, so caption edits, deletions and
 * reloadListView all change the adapter's data in place. setModeDrag switches every image row
 * between a full editing layout (mode 0) and a compact thumbnail layout, then rebinds everything.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.topic.TopicCreateDrag;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.topicCreate.TopicCreateNewActivity;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicCreateDragRecycleAdapter extends BaseMultiItemQuickAdapter<TopicCreateDrag, BaseViewHolder> {
    /**
     * Same ArrayList given to super(list); an index into it is the adapter position minus the
     * header count.
     */
    private ArrayList<TopicCreateDrag> list;
    private Context context;
    private AppContext appContext;
    private TopicCreateNewActivity.OnStartDragListener onStartDragListener;

    // 显示模式：0 为完整编辑模式，其他为缩略模式
    private int mode;
    /**
     * File path of the item picked out in compact mode; the image row whose path equals it is
     * hidden, and a null value matches no row.
     */
    private String selectFlag;

    public TopicCreateDragRecycleAdapter(Context context, AppContext appContext, ArrayList<TopicCreateDrag> list, TopicCreateNewActivity.OnStartDragListener onStartDragListener) {
        super(list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.onStartDragListener = onStartDragListener;

        // 添加Type，通过一个key与一个layoutResId关联
        addItemType(0, R.layout.topic_create_drag_item_image);
        addItemType(1, R.layout.topic_create_drag_item_video);
    }

    @Override
    public void convert(BaseViewHolder holder, TopicCreateDrag data) {
        // 按条目类型分别绑定图片或视频
        switch (holder.getItemViewType()) {
            case 0:
                addImage(holder, data);
                break;
            case 1:
                addVideo(holder, data);
                break;
        }
    }


    // 动态添加图片数据
    public void addImage(BaseViewHolder holder, TopicCreateDrag data) {
        LinearLayout item = holder.getView(R.id.rootView);
        LinearLayout deleteLinear = holder.getView(R.id.deleteLinear);
        LinearLayout imageLinear = holder.getView(R.id.imageLinear);
        ImageView image = holder.getView(R.id.image);
        SubsamplingScaleImageView imageScale = holder.getView(R.id.subsamplingScaleImageView);
        ImageView topicCreateDragImage = holder.getView(R.id.topicCreateDragImage);
        EditText edit = holder.getView(R.id.edit);
        LinearLayout editLinear = holder.getView(R.id.editLinear);
        LinearLayout flagLinear = holder.getView(R.id.flagLinear);
        if (mode == 0) {
            // Full mode restores wrap_content height, no background and zero padding, undoing what
            // the compact branch set on a recycled holder.
            item.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            item.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            imageScale.setVisibility(View.VISIBLE);
            deleteLinear.setVisibility(View.VISIBLE);
            topicCreateDragImage.setVisibility(View.VISIBLE);
            editLinear.setVisibility(View.VISIBLE);
            flagLinear.setVisibility(View.GONE);
            image.setAdjustViewBounds(true);
            imageLinear.setBackground(null);
            imageLinear.setPadding(0, 0, 0, 0);

            // Clearing the text matters because holders are reused; without it a recycled EditText
            // would show another item's caption.
            if (StringUtils.isEmpty(data.getDesc())) {
                edit.setText("");
            } else {
                edit.setText(data.getDesc());
            }
            // 加载图片
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true; //获取图片信息并不实际加载图片
                BitmapFactory.decodeFile(data.getFileUrl(), options);
                int w = options.outWidth;
                int h = options.outHeight;
                // Integer division: a 1080x3240 image gives 3 and goes to the tiling view, while
                // 1080x3200 gives 2 and is loaded through Glide at 1000x1000. A width of 0 throws
                // ArithmeticException and lands in the catch block.
                if (h / w >= 3) {// 长图使用 SubsamplingScaleImageView 加载
                    imageScale.setImage(ImageSource.uri(data.getFileUrl()));
                    image.setVisibility(View.GONE);
                } else {
                    imageScale.setVisibility(View.GONE);
                    ImageLoadGlide.loadImageLocalWidthAndHeight(data.getFileUrl(), image, 1000, 1000);
                }
            } catch (Exception e) {
                // Any failure while measuring falls back to the Glide path and records an
                // analytics event.
                imageScale.setVisibility(View.GONE);
                ImageLoadGlide.loadImageLocalWidthAndHeight(data.getFileUrl(), image, 1000, 1000);
                MobclickAgent.onEvent(context, "imageExeception", "发帖页面");
            }

            // 输入描述
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes each change back into the list so the caption survives scrolling and
                    // rebinding; the header count is subtracted to turn the adapter position into
                    // a list index.
                    list.get(holder.getAdapterPosition() - getHeaderLayoutCount()).setDesc(s + "");
                }
            });

            // 单张图片删除
            deleteLinear.setTag(data.getFileUrl());
            deleteLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative index means the holder has no data position, so the click does
                    // nothing.
                    if (holder.getAdapterPosition() - getHeaderLayoutCount() < 0) {
                        return;
                    }
                    // The item leaves the data list before the notifications, so the RecyclerView
                    // sees the new size; event code 205 then tells subscribers an image was
                    // removed.
                    list.remove(holder.getAdapterPosition() - getHeaderLayoutCount());
                    notifyItemRemoved(holder.getAdapterPosition());
                    notifyItemChanged(holder.getAdapterPosition());
                    // 通知图片已删除
                    EventBus.getDefault().post(new MessageEvent<>(205));
                }
            });

            // 按下拖拽图标时开始拖拽
            topicCreateDragImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Dragging begins on the first touch of the handle, passing the holder, its
                    // file path and its adapter position to the listener; returning true consumes
                    // every touch on the handle.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        onStartDragListener.onStartDrag(holder, data.getFileUrl(), holder.getAdapterPosition());
                    }
                    return true;
                }
            });
        } else {
            // Compact rows take a ninth of the screen height including the status bar, minus the
            // status bar and 50dp; e.g. 1920 px with a 60 px status bar and 50dp = 150 px at
            // density 3 gives (1920 - 60 - 150) / 9 = 190 px.
            item.getLayoutParams().height = (JUtils.getScreenHeightWithStatusBar() - JUtils.getStatusBarHeight() - JUtils.dip2px(50)) / 9;
            imageScale.setVisibility(View.GONE);
            deleteLinear.setVisibility(View.GONE);
            topicCreateDragImage.setVisibility(View.GONE);
            editLinear.setVisibility(View.GONE);
            if (selectFlag != null && selectFlag.equals(data.getFileUrl())) {
                // INVISIBLE rather than GONE keeps the picked item's space in the list while
                // showing nothing.
                item.setVisibility(View.INVISIBLE);
                flagLinear.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
            } else {
                flagLinear.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                item.setVisibility(View.VISIBLE);
                // Thumbnail rows get a rounded white background, 12dp padding on every side and a
                // center-cropped image.
                imageLinear.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_5_white));
                imageLinear.setPadding(JUtils.dip2px(12), JUtils.dip2px(12), JUtils.dip2px(12), JUtils.dip2px(12));
                GlideImageLoad.loadImage(data.getFileUrl(), image);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    // 动态添加视频数据
    public void addVideo(BaseViewHolder holder, TopicCreateDrag data) {
        JzvdStd videoView = holder.getView(R.id.videoView);
        LinearLayout deleteLinear = holder.getView(R.id.deleteLinear);
        EditText edit = holder.getView(R.id.edit);
        // 加载视频及封面
        videoView.setUp(StringUtils.getURLDecoder(data.getFileUrl()), "", 0);
        ImageLoadGlide.loadImageFromVideo(StringUtils.getURLDecoder(data.getFileUrl()), videoView.posterImageView);
        // 输入描述
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same write-back as for image captions, indexed by adapter position minus header
                // count.
                list.get(holder.getAdapterPosition() - getHeaderLayoutCount()).setDesc(s + "");
            }
        });

        // 删除视频
        deleteLinear.setTag(data.getFileUrl());
        deleteLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative index means the holder has no data position, so the click does
                // nothing.
                if (holder.getAdapterPosition() - getHeaderLayoutCount() < 0) {
                    return;
                }
                list.remove(holder.getAdapterPosition() - getHeaderLayoutCount());
                notifyItemRemoved(holder.getAdapterPosition());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    // 刷新页面
    public void reloadListView(int page, List<TopicCreateDrag> newList) {
        int startPosition = 0;
        // Page 0 replaces the whole list and refreshes everything; later pages append and announce
        // only the inserted range, offset by header rows, e.g. 4 items and 1 header give
        // startPosition 5.
        if (page == 0) {
            list.clear();
            startPosition = 0;
        } else {
            startPosition = list.size() + getHeaderLayoutCount();
        }
        list.addAll(newList);
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, newList.size());
        }
    }

    /**
     * Mode 0 returns to editing; any other mode enters compact mode with selectFlag naming the
     * file path to hide. Rebinding all items is what applies the new layout.
     */
    public void setModeDrag(int mode, String selectFlag) {
        this.mode = mode;
        this.selectFlag = selectFlag;
        notifyDataSetChanged();
    }

}
