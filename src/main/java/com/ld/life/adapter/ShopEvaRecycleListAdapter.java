/*
 * Binds product reviews into a RecyclerView through the quick-adapter library, choosing one of six
 * layouts per item type. Each bind reports the position to callBack, fills the shared text part
 * through showItemContent, then lays out the attached pictures with showImageOne, showImageMore or
 * showImageFive according to the view type. Tapping a picture goes through imageScale, which
 * rebuilds the review's whole media list as JSON for PictureScaleActivity. Tapping a named
 * reviewer's avatar opens their page through onClickListener. The list field is shared with the
 * caller, and reloadListView clears or extends it.
 */
package com.ld.life.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.shopProductEva.EvaList;
import com.ld.life.bean.shopProductEva.ListProductCmmtPic;
import com.ld.life.bean.shopProductEva.Reply;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.util.StringUtils;
import com.zy.photoview.PictureScaleActivity;
import com.zy.photoview.been.ImageScaleData;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ShopEvaRecycleListAdapter extends BaseMultiItemQuickAdapter<EvaList, BaseViewHolder> {

    private Context context;
    private AppContext appContext;
    /**
     * Same list object handed to super in the constructor; reloadListView mutates it in place and
     * imageScale reads pictures from it by data index.
     */
    private ArrayList<EvaList> list;
    /**
     * Optional; when non-null it is told the adapter position of every bound holder, whatever the
     * view type.
     */
    private AdapterInter callBack;

    public ShopEvaRecycleListAdapter(Context context, AppContext appContext, int type, ArrayList<EvaList> list, AdapterInter callBack) {
        super(list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        // View types 0 to 5 map one-to-one to layouts, and the number marks how the pictures are
        // arranged, with 0 showing none. Picture views in these layouts must sit as the first
        // child of a RelativeLayout whose second child is the video marker, because the show
        // methods cast the parent and use getChildAt(1).
        addItemType(0, R.layout.shop_product_eva_item0);
        addItemType(1, R.layout.shop_product_eva_item1);
        addItemType(2, R.layout.shop_product_eva_item2);
        addItemType(3, R.layout.shop_product_eva_item3);
        addItemType(4, R.layout.shop_product_eva_item4);
        addItemType(5, R.layout.shop_product_eva_item5);
    }

    @Override
    public void convert(BaseViewHolder holder, EvaList item) {
        if(callBack != null){
            callBack.setPosition(holder.getAdapterPosition());
        }
        //显示文字内容
        showItemContent(holder, item);
        // The text part is filled before this switch for every type, so the types differ only in
        // the picture area.
        switch (holder.getItemViewType()) {
            case 0:
                //不显示图片
                break;
            case 1:
                //显示一张图片
                showImageOne(holder, item);
                break;
            case 2:
                //每行两张图片
                int imageWidth2 = (JUtils.getScreenWidth() - JUtils.dip2px(28)) / 2;
                showImageMore(holder, item, imageWidth2);
                break;
            case 3:
            // Types 3 and 4 share one three-per-row sizing; with 36 dp as 108 px on a 1080 px
            // screen each square is (1080 - 108) / 3 = 324 px.
            case 4:
                //每行三张图片
                int imageWidth3 = (JUtils.getScreenWidth() - JUtils.dip2px(36)) / 3;
                showImageMore(holder, item, imageWidth3);
                break;
            case 5:
                //显示5张图片
                showImageFive(holder, item);
                break;
        }
    }

    public void showImageOne(BaseViewHolder holder, EvaList item) {
        //初始化一张图片的显示内容和尺寸
        ListProductCmmtPic listProductCmmtPic = item.getListProductCmmtPic().get(0);
        ImageView image0 = holder.getView(R.id.image0);
        int maxPicWidthOne = JUtils.getScreenWidth() / 3;//图片最大的宽度
        int maxPicHeightOne = JUtils.dip2px(270);//图片最大的高度
        int picWidth = listProductCmmtPic.getWidth();
        int picHeight = listProductCmmtPic.getHeight();
        int finalPicHeight;
        int finalPicWidth;
        // Landscape and square pictures are capped by width (a third of the screen), portrait ones
        // by height (270 dp); the other side comes from the picture's own width and height through
        // StringUtils. A 1080 px screen gives a 360 px width for any picture at least as wide as
        // it is tall.
        if (picWidth >= picHeight) {
            //图片宽度不小于高度,宽度显示最大值,高度按比例显示
            finalPicWidth = maxPicWidthOne;
            finalPicHeight = StringUtils.getHeightFromWidth(finalPicWidth, picWidth, picHeight);
        } else {
            //图片高度显示最大值,宽度按比例显示
            finalPicHeight = maxPicHeightOne;
            finalPicWidth = StringUtils.getWidthFromHeight(finalPicHeight, picWidth, picHeight);
        }
        // Writing into the existing layout params, rather than setting new ones, keeps the parent
        // layout's own param type.
        image0.getLayoutParams().width = finalPicWidth;
        image0.getLayoutParams().height = finalPicHeight;
        //图片赋值
        RelativeLayout parent = (RelativeLayout) image0.getParent();
        // Child 1 of the picture's container is the video marker. It is shown for videos (ispic
        // 0), whose cover comes from video_pic, and hidden otherwise so a recycled view doesn't
        // keep a stale marker.
        View view = parent.getChildAt(1);
        if (listProductCmmtPic.getIspic() == 0) {
            //显示视频图片
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(listProductCmmtPic.getVideo_pic()), image0);
            view.setVisibility(View.VISIBLE);
        } else {
            //显示图片
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(listProductCmmtPic.getUrl()), image0);
            view.setVisibility(View.GONE);
        }
        image0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter position includes header rows, so subtracting getHeaderLayoutCount
                // turns it into the index imageScale uses on list. It is read at click time, so it
                // stays correct after rows are inserted above.
                imageScale("0", holder.getAdapterPosition() - getHeaderLayoutCount(), view);
            }
        });
    }

    public void showImageMore(BaseViewHolder holder, EvaList item, int imageWidth) {
        //初始化多张图片的显示内容和尺寸
        for (int i = 0; i < item.getListProductCmmtPic().size(); i++) {
            ListProductCmmtPic listProductCmmtPic = item.getListProductCmmtPic().get(i);
            ImageView image = null;
            switch (i) {
                case 0:
                    image = holder.getView(R.id.image0);
                    break;
                case 1:
                    image = holder.getView(R.id.image1);
                    break;
                case 2:
                    image = holder.getView(R.id.image2);
                    break;
                case 3:
                    image = holder.getView(R.id.image3);
                    break;
                case 4:
                    image = holder.getView(R.id.image4);
                    break;
            }
            if (image != null) {
                image.getLayoutParams().width = imageWidth;
                image.getLayoutParams().height = imageWidth;
                RelativeLayout parent = (RelativeLayout) image.getParent();
                View view = parent.getChildAt(1);
                if (listProductCmmtPic.getIspic() == 0) {
                    //显示视频图片
                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(listProductCmmtPic.getVideo_pic()), image);
                    view.setVisibility(View.VISIBLE);
                } else {
                    //显示图片
                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(listProductCmmtPic.getUrl()), image);
                    view.setVisibility(View.GONE);
                }
                // The loop counter is not effectively final, so the picture's index travels in a
                // tag and the listener reads it back to tell PictureScaleActivity where to start.
                image.setTag(R.id.id_temp, i);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageScale(view.getTag(R.id.id_temp).toString(), holder.getAdapterPosition() - getHeaderLayoutCount(), view);
                    }
                });
            }
        }
    }

    public void showImageFive(BaseViewHolder holder, EvaList item) {
        //初始化图片5的显示内容和尺寸
        int fiveSpace = 14;
        // The first of the five pictures is a large square filling half the screen less 14 dp; the
        // other four share the other half two by two after 22 dp of spacing. On a 1080 px screen
        // at 3 px per dp that is 540 - 42 = 498 px and (540 - 66) / 2 = 237 px.
        int fiveImageWidthOne = JUtils.getScreenWidth() / 2 - JUtils.dip2px(fiveSpace);
        int fiveImageWidthTwo = (JUtils.getScreenWidth() / 2 - JUtils.dip2px((fiveSpace + 8))) / 2;
        for (int i = 0; i < item.getListProductCmmtPic().size(); i++) {
            ListProductCmmtPic listProductCmmtPic = item.getListProductCmmtPic().get(i);
            ImageView image = null;
            switch (i) {
                case 0:
                    image = holder.getView(R.id.image0);
                    break;
                case 1:
                    image = holder.getView(R.id.image1);
                    break;
                case 2:
                    image = holder.getView(R.id.image2);
                    break;
                case 3:
                    image = holder.getView(R.id.image3);
                    break;
                case 4:
                    image = holder.getView(R.id.image4);
                    break;
            }
            if (image != null) {
                // Only index 0 takes the large size; every later picture, up to image4, takes the
                // small one.
                if (i == 0) {
                    image.getLayoutParams().width = fiveImageWidthOne;
                    image.getLayoutParams().height = fiveImageWidthOne;
                } else {
                    image.getLayoutParams().width = fiveImageWidthTwo;
                    image.getLayoutParams().height = fiveImageWidthTwo;
                }
                RelativeLayout parent = (RelativeLayout) image.getParent();
                View view = parent.getChildAt(1);
                if (listProductCmmtPic.getIspic() == 0) {
                    //显示视频图片
                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(listProductCmmtPic.getVideo_pic()), image);
                    view.setVisibility(View.VISIBLE);
                } else {
                    //显示图片
                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(listProductCmmtPic.getUrl()), image);
                    view.setVisibility(View.GONE);
                }
                image.setTag(R.id.id_temp, i);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageScale(view.getTag(R.id.id_temp).toString(), holder.getAdapterPosition() - getHeaderLayoutCount(), view);
                    }
                });
            }
        }
    }

    public void imageScale(String position, int itemPosition, View view) {
        //图片预览显示
        List<ListProductCmmtPic> listProductCmmtPic = list.get(itemPosition).getListProductCmmtPic();
        // A review without pictures opens nothing.
        if (listProductCmmtPic == null || listProductCmmtPic.size() == 0) {
            return;
        }
        ArrayList<ImageScaleData> list = new ArrayList<>();
        for (int i = 0; i < listProductCmmtPic.size(); i++) {
            ImageScaleData imageScaleData = new ImageScaleData();
            imageScaleData.setPosition(i);
            // Videos become type 1 entries whose thumbnail and full image are both the cover and
            // whose video URL is url; pictures become type 0 with video_pic as thumbnail and
            // max_pic as full image.
            if (listProductCmmtPic.get(i).getIspic() == 0) {
                imageScaleData.setType(1);
                imageScaleData.setImageThumbnailUrl(listProductCmmtPic.get(i).getVideo_pic());
                imageScaleData.setImageUrl(listProductCmmtPic.get(i).getVideo_pic());
                imageScaleData.setVideoUrl(listProductCmmtPic.get(i).getUrl());
            } else {
                imageScaleData.setType(0);
                imageScaleData.setImageThumbnailUrl(listProductCmmtPic.get(i).getVideo_pic());
                imageScaleData.setImageUrl(listProductCmmtPic.get(i).getMax_pic());
            }
            list.add(imageScaleData);
        }
        // The media list travels as a gson JSON string, with position as the index of the tapped
        // picture.
        appContext.startActivityToPhotoView(PictureScaleActivity.class, context, appContext.gson.toJson(list), position, false, false, view);
    }

    public void showItemContent(BaseViewHolder holder, EvaList item) {
        // isprivate 0 shows the reviewer's name and avatar and lets the avatar open their page;
        // any other value shows the anonymous label and placeholder.
        if (item.getIsprivate() == 0) {
            //非匿名评论
            holder.setText(R.id.nameText, item.getNickname()); //昵称
            ImageLoadGlide.loadImage(URLDecoder.decode(item.getLogo()), (ImageView) holder.getView(R.id.headImage));
            // The user id rides on the avatar as a tag because onClickListener is shared by all
            // rows and reads the id from the clicked view.
            holder.getView(R.id.headImage).setTag(R.id.id_temp, item.getUserid());
            holder.getView(R.id.headImage).setOnClickListener(onClickListener);
        } else {
            //匿名评论
            holder.setText(R.id.nameText, "匿名用户");
            ImageView headImage = holder.getView(R.id.headImage);
            headImage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_place));
            //复用的视图不能再进入之前用户的主页
            headImage.setOnClickListener(null);
        }
        holder.setText(R.id.timeText, item.getTime());//时间
        holder.setText(R.id.descText, item.getContent());//评论文字
        holder.setText(R.id.productCateText, item.getPpval());//商品类型
        LinearLayout linear = holder.getView(R.id.evaStarLinear);
        // The five star views are children 0 to 4 of evaStarLinear, and star i is filled when i <
        // score. A score of 3 fills stars 0 to 2 and leaves 3 and 4 empty; a score of 0 or less
        // leaves all empty, and 5 or more fills all.
        for (int i = 0; i < 5; i++) {
            ImageView image = (ImageView) linear.getChildAt(i);
            if (item.getScore() == 0 || i > (item.getScore() - 1)) {
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.shop_eva_star_no));
            } else {
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.shop_eva_star_yes));
            }
        }
        LinearLayout replyLinear = holder.getView(R.id.replyLinear);
        List<Reply> listReply = item.getReply();
        // Reply views are built on every bind, so the old ones from a recycled holder are removed
        // first; otherwise replies would pile up.
        replyLinear.removeAllViews();
        if (listReply == null || listReply.size() == 0) {
            replyLinear.setVisibility(View.GONE);
        } else {
            replyLinear.setVisibility(View.VISIBLE);
            for (Reply reply : listReply) {
                TextView textView = new TextView(context);
                textView.setPadding(JUtils.dip2px(5), JUtils.dip2px(5), JUtils.dip2px(5), JUtils.dip2px(5));
                // Extra line spacing is 5 px with multiplier 1, and the text size of 13 is in sp.
                textView.setLineSpacing(5, (float) 1);
                textView.setTextSize(13);
                replyLinear.addView(textView);
                String nickname = reply.getNickname() + ": ";
                String content = reply.getContent();
                // The nickname plus ": " is coloured pink and the rest dark, split at the prefix
                // length; a nickname "Ann" gives a pink span over the first 5 characters.
                SpannableString sb = new SpannableString(nickname + content);
                //昵称文字颜色
                sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_pink)), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //回复内容文字颜色
                sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_222222)), nickname.length(), (nickname + content).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(sb);
            }
        }
    }

    /**
     * 加载更多后调用,刷新UI显示
     *
     * @param position
     * @param list
     */
    public void reloadListView(int position, List<EvaList> list) {
        // position 0 means a first page or refresh: the list is replaced and the whole view
        // redrawn. Any other value appends, and the insert start is counted before addAll, after
        // any header rows. With 10 items under 1 header, 5 new ones are reported as an insert of 5
        // at 11.
        int startPosition = position;
        if (position == 0) {
            this.list.clear();
            startPosition = 0;
        } else {
            startPosition = this.list.size() + getHeaderLayoutCount();
        }
        this.list.addAll(list);
        if (position == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, list.size());
        }
    }

    /**
     * Declared after the constructor, but as a field initializer it is set before the constructor
     * body runs, so it exists when convert first binds.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.headImage:
                    //进入他人主页
                    appContext.startActivity(OtherPersonPageActivity2.class, context, view.getTag(R.id.id_temp).toString());
                    break;
            }
        }
    };
}
