/*
 * Binds community posts to rows that show the author, the text, the category, the view and reply
 * counts, and either up to three images or a video cover, plus an optional selection mark. getView
 * reads the shared selectList to draw each mark. The single onClickListener opens the post detail
 * screen or toggles ids in that same list, so the caller that passed selectList in sees the
 * current selection. showDeleteImage, selectAll and selectAllNo change that state, then call
 * notifyDataSetChanged so visible rows redraw. reloadListView either replaces or extends the post
 * list.
 */
package com.ld.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.homecommunity.UserUseMsg;
import com.ld.life.common.imageFlow.CustomImageView;
import com.ld.life.common.imageFlow.NineGridlayout;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.util.StringUtils;

import java.net.URLDecoder;
import java.util.ArrayList;

public class MePageDtListAdapter extends BaseAdapter{
	private LayoutInflater inflater=null;
	private ArrayList<HomeCommunityItem> list;
	private Context context;
	private AppContext appContext;
	private boolean isShowDelete=false;
	/**
	 * Ids of the selected posts; it is the caller's list object, read by getView and changed by
	 * the click listener and the select methods.
	 */
	private ArrayList selectList;
	/**
	 * One dip in pixels, used as padding so the yellow circle background shows as a thin ring
	 * around a purchaser's avatar.
	 */
	private int off;
	/**
	 * Layout for video covers at least as wide as they are tall: fills the parent in both
	 * directions.
	 */
	private RelativeLayout.LayoutParams widthParam = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	/**
	 * Layout for taller-than-wide video covers: wrap-content width and a fixed height of 275 dip
	 * converted to pixels.
	 */
	private RelativeLayout.LayoutParams heightParam = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			JUtils.dip2px(275));

	public MePageDtListAdapter(ArrayList<HomeCommunityItem> list, Context context, AppContext appContext,ArrayList selectList) {
		this.selectList=selectList;
		this.list = list;
		this.appContext=appContext;
		this.context = context;
		off=JUtils.dip2px(1);
        inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for a new row; recycled rows reuse the
		// ViewHolder stored as the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.me_page_dt_list_item, parent, false);

			holder.imgHead = (ImageView) convertView.findViewById(R.id.imageHead);
			holder.name = (TextView) convertView.findViewById(R.id.textName);
			holder.marks = (TextView) convertView.findViewById(R.id.textMark);
			holder.desc = (TextView) convertView.findViewById(R.id.textDesc);

			holder.iv_ngrid_layout = (NineGridlayout) convertView.findViewById(R.id.iv_ngrid_layout);
			holder.iv_oneimage = (CustomImageView) convertView.findViewById(R.id.iv_oneimage);

			holder.imgCate = (ImageView) convertView.findViewById(R.id.imgCate);
			holder.textCate = (TextView) convertView.findViewById(R.id.textCate);
			holder.textViews = (TextView) convertView.findViewById(R.id.textViews);
			holder.textReply = (TextView) convertView.findViewById(R.id.textReply);

			holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
			holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
			holder.image3 = (ImageView) convertView.findViewById(R.id.image3);
			holder.imageLinear = (LinearLayout) convertView.findViewById(R.id.imageLinear);

			holder.videoRel=(RelativeLayout)convertView.findViewById(R.id.videoRel);
			holder.videoImage=(ImageView)convertView.findViewById(R.id.videoImage);
			holder.itemDeleteImage=(ImageView)convertView.findViewById(R.id.itemDeleteImage);

			holder.circleDetailRel = (RelativeLayout) convertView.findViewById(R.id.circleDetailRel);

			holder.medalText=(TextView)convertView.findViewById(R.id.medalText);
			holder.crownImage=(ImageView)convertView.findViewById(R.id.crownImage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		// Each visibility and image is set in both branches because a recycled row still carries
		// the previous post's state.
		if(isShowDelete){
			holder.itemDeleteImage.setVisibility(View.VISIBLE);
		}else {
			holder.itemDeleteImage.setVisibility(View.GONE);
		}

		// The mark follows whether this post's id is in selectList, so selections survive
		// scrolling and reflect selectAll and selectAllNo.
		if(selectList.contains(list.get(i).getId())){
			holder.itemDeleteImage.setImageDrawable(context.getResources().getDrawable(R.drawable.user_select));
		}else {
			holder.itemDeleteImage.setImageDrawable(context.getResources().getDrawable(R.drawable.user_select_no));
		}

		holder.name.setText(list.get(i).getNickname());
		holder.marks.setText(list.get(i).getMarks());
		holder.desc.setText(list.get(i).getBrief());
		holder.textCate.setText(list.get(i).getName());
		holder.textViews.setText(list.get(i).getHitcount()+"人浏览");
		holder.textReply.setText(list.get(i).getCommentcount()+"人回复");

        // An ispurchase of 1 gets the yellow circle background, off padding and the crown; any
        // other value clears the background and padding and hides the crown.
        if(list.get(i).getIspurchase()==1){
            holder.imgHead.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
            holder.imgHead.setPadding(off,off,off,off);
            holder.crownImage.setVisibility(View.VISIBLE);
        }else {
            holder.imgHead.setBackground(null);
            holder.imgHead.setPadding(0,0,0,0);
            holder.crownImage.setVisibility(View.INVISIBLE);
        }
		ImageLoadGlide.loadCircleImage2(URLDecoder.decode(list.get(i).getLogo()),holder.imgHead);
		ImageLoadGlide.loadCircleImage(URLDecoder.decode(list.get(i).getIcon()),holder.imgCate);

		UserUseMsg userUseMsg = list.get(i).getUserUseMsg();
		if(userUseMsg!=null){

			// The name color comes from a comma-separated string: "255,128,0" splits into three
			// parts parsed into Color.rgb(255,128,0); an empty string falls back to grey.
			if(StringUtils.isEmpty(userUseMsg.getRgb())){
				holder.name.setTextColor(context.getResources().getColor(R.color.grey_6c6c6c));
			}else {
				String[] rgb = userUseMsg.getRgb().split(",");
				int nameColor = Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
				holder.name.setTextColor(nameColor);
			}

			// The medal label is shown only when a background picture URL is present, with the
			// level name drawn over that picture.
			if(StringUtils.isEmpty(userUseMsg.getDownColourPic())){
				holder.medalText.setVisibility(View.GONE);
			}else {
				holder.medalText.setVisibility(View.VISIBLE);
				holder.medalText.setText(userUseMsg.getLevelname());
				ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(userUseMsg.getDownColourPic()),holder.medalText);
			}
		}else {
			holder.name.setTextColor(context.getResources().getColor(R.color.grey_6c6c6c));
			holder.medalText.setVisibility(View.GONE);
		}

		if(list.get(i).getIsvideo()==0){//判断是否是视频帖
			holder.videoRel.setVisibility(View.GONE);
			if(list.get(i).getMedia().size()!=0){
				holder.imageLinear.setVisibility(View.VISIBLE);

				// At most three thumbnails are shown: with five media URLs, only the first three
				// load into image1 to image3.
				int size=list.get(i).getMedia().size();
				if(size>3){
					size=3;
				}
				ImageView imageView;
				for(int num=0;num<size;num++){
					if(num==0){
						holder.image1.setVisibility(View.VISIBLE);
						imageView=holder.image1;
					}else if(num==1){
						holder.image2.setVisibility(View.VISIBLE);
						imageView=holder.image2;
					}else {
						holder.image3.setVisibility(View.VISIBLE);
						imageView=holder.image3;
					}
					ImageLoadGlide.loadImageRadius(URLDecoder.decode(list.get(i).getMedia().get(num)),imageView);
				}
				// Unused slots become INVISIBLE rather than GONE, so they still take up their
				// space in the row.
				if(size==1){
					holder.image2.setVisibility(View.INVISIBLE);
					holder.image3.setVisibility(View.INVISIBLE);
				}
				if(size==2){
					holder.image3.setVisibility(View.INVISIBLE);
				}
			}else {
				holder.imageLinear.setVisibility(View.GONE);
			}
		}else if(list.get(i).getIsvideo()==1){
			holder.imageLinear.setVisibility(View.GONE);
			holder.videoRel.setVisibility(View.VISIBLE);

			// The cover layout is chosen by aspect: a 1280x720 video is at least as wide as tall
			// and gets widthParam; a 720x1280 one gets the 275 dip heightParam.
			if(list.get(i).getWidth()>=list.get(i).getHeight()){
				holder.videoImage.setLayoutParams(widthParam);
			}else {
				holder.videoImage.setLayoutParams(heightParam);
			}
			holder.videoImage.setAdjustViewBounds(true);
			ImageLoadGlide.loadImageRadiusVideoImage(URLDecoder.decode(list.get(i).getVideo().getVideoimg()),holder.videoImage);
		}


		// The post id is stored as a tag so the shared listener can tell which post a click
		// belongs to.
		holder.circleDetailRel.setTag(list.get(i).getId());
		holder.circleDetailRel.setOnClickListener(onClickListener);
		holder.itemDeleteImage.setTag(list.get(i).getId());
		holder.itemDeleteImage.setOnClickListener(onClickListener);
		return convertView;
	}

	/**
	 * One listener serves every row and branches on the id of the clicked view.
	 */
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.circleDetailRel:
					Intent intent = new Intent(context, TopicDetailActivity.class);
					Bundle bundle = new Bundle();
					// The detail screen receives the post id, as a string, under key0.
					bundle.putString("key0", view.getTag().toString());
					intent.putExtras(bundle);
					context.startActivity(intent);
					// Casts context to Activity, so this path needs the adapter to have been built
					// with an Activity context.
					appContext.activity_in((Activity) context);
					break;
				case R.id.itemDeleteImage:
					ImageView imageView=(ImageView)view;
					// The current drawable's constant state is compared with that of a fresh
					// user_select_no drawable. A match means the mark is off, so it is switched on
					// and the id added; otherwise it is switched off and the id removed.
					if(imageView.getDrawable().getConstantState()==context.getResources().getDrawable(R.drawable.user_select_no).getConstantState()){
						imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.user_select));
						selectList.add(view.getTag());
					}else {
						imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.user_select_no));
						// getTag returns Object, so this calls remove(Object) and drops the id by
						// equality rather than by index.
						selectList.remove(view.getTag());
					}
					break;
			}
		}
	};

	public void showDeleteImage(boolean flag){
		isShowDelete=flag;
		notifyDataSetChanged();
	}

	/**
	 * Replaces the selection with the id of every post loaded so far; posts appended later are not
	 * selected.
	 */
	public void selectAll(){
		selectList.clear();
		for (HomeCommunityItem homeCommunityItem:list){
			selectList.add(homeCommunityItem.getId());
		}
		notifyDataSetChanged();
	}

	public void selectAllNo(){
		selectList.clear();
		notifyDataSetChanged();
	}

	class ViewHolder {
		private ImageView imgHead,imgCate,videoImage,itemDeleteImage,crownImage;
		private TextView name, marks, desc,textCate,textViews,textReply,medalText;
		private NineGridlayout iv_ngrid_layout;
		private CustomImageView iv_oneimage;
		private ImageView image1,image2,image3;
		private LinearLayout imageLinear;
		private RelativeLayout videoRel;
		private RelativeLayout circleDetailRel;
	}

	/**
	 * An i of 0 replaces the posts; any other value appends newItems after the current ones.
	 */
	public void reloadListView(int i,ArrayList<HomeCommunityItem> newItems){
		if(i==0){
			list.clear();
		}
		list.addAll(newItems);
		notifyDataSetChanged();
	}
}
