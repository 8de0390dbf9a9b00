/*
 * Shows one category of new messages as a stack of cards loaded page by page from the network. The
 * category id and title come from the launching intent. loadNet requests a page, show decrypts the
 * response and builds one card per message group, and firstItemTypeOnly, firstItemTypeMore and
 * secondItem inflate the card and row views. Each card is inserted at the top of a vertical
 * container inside the over-scroll view. On a first-page load the cards stay invisible until their
 * heights have been summed, then the view scrolls by that total and shows them. curPage and
 * totalHeight are shared by these calls.
 */
package com.ld.life.ui.message.msgNew;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.message.msgNew.msgDetail.ListMsgItem;
import com.ld.life.bean.message.msgNew.msgDetail.MsgNewDetailData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;

/**
 * @Describe:新消息二级页面
 */

public class MessageNewDetailActivity extends BaseActivity{

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;

    /**
     * This is the 1-based page number sent with each request. loadNet(0) resets it to 1, any other
     * flag moves it forward, and it is stepped back when a later page fails or returns a non-zero
     * code.
     */
    private int curPage = 1;
    private String msgcateid;
    /**
     * This vertical container is built in code and handed to overScrollView. Every card is
     * inserted into it at index 0.
     */
    private LinearLayout contentLinear;
    /**
     * Sum of the inserted card heights, each added by a delayed post. It is the scroll target
     * after a first-page load.
     */
    private int totalHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_new_detail);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        View decor = getWindow().getDecorView();
        //设置状态栏变色
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must come after setContentView, because the views are looked up under the decor
        // view. initData uses barTitle and overScrollView, so it must come after the binding.
        ButterKnife.bind(this);
        initData();
    }

    public void initData(){

        // "key0" holds the category id sent with every request; "key1" holds the title shown in
        // the bar.
        msgcateid = getIntent().getStringExtra("key0");
        barTitle.setText(getIntent().getStringExtra("key1"));

        contentLinear = new LinearLayout(this);
        contentLinear.setOrientation(LinearLayout.VERTICAL);
        // Only the refresh callback does any work: a pull calls loadNet(1), which fetches the next
        // page rather than reloading page 1. loadMore and getPosition do nothing.
        overScrollView.setParamData(this, contentLinear, false, false, true,
                false, new OverScrollCallback() {
                    @Override
                    public void getPosition(int y) {

                    }

                    @Override
                    public void refresh() {
                        loadNet(1);
                    }

                    @Override
                    public void loadMore() {

                    }
                });
        overScrollView.setBackColor(getResources().getColor(R.color.bg_color));
        loadNet(0);
    }

    /**
     * Flag 0 means the first page: curPage becomes 1 and show replaces the content. Any other flag
     * fetches the next page, 20 items per page, and puts it above the existing cards. For example,
     * after the first load curPage is 1, a pull makes it 2, and a failed request sets it back to
     * 1.
     */
    public void loadNet(final int flag){
        if (flag == 0){
            curPage = 1;
        }else {
            curPage++;
        }
        ModelImpl.getInstance().loadNetMsgNewDetail(appContext.getToken(), msgcateid, curPage, "20", new ModelBackInter() {
            @Override
            public void success(String data) {
                // closeRefresh is called on both success and error, so the pull indicator stops
                // either way.
                closeRefresh();
                show(flag, data);
            }

            @Override
            public void error(String error) {
                closeRefresh();
                // Only later pages roll back, because a first-page load has already set curPage to
                // 1.
                if (flag != 0){
                    curPage--;
                }
            }
        });
    }

    public void show(int flag, String data){

        // The response is a JSON wrapper. Code 0 means its data field holds DES-encrypted JSON for
        // a list of MsgNewDetailData.
        EncryptionMain encryption = appContext.gson.fromJson(data, EncryptionMain.class);
        if (encryption.getCode() == 0){

            //解密
            String decryptionData = DESUtil.decryptText(encryption.getData());
            ArrayList<MsgNewDetailData> dataList = appContext.gson.fromJson(decryptionData, new TypeToken<ArrayList<MsgNewDetailData>>(){}.getType());

            // This returns before any views are removed, so an empty or null first-page result
            // leaves the current cards in place.
            if (dataList == null || dataList.size() == 0){
                return;
            }
            if (flag == 0){
                contentLinear.removeAllViews();
            }
            for (MsgNewDetailData msgNewDetailData : dataList){
                if (msgNewDetailData.getListMsgItem() != null && msgNewDetailData.getListMsgItem().size() != 0){
                    // A group with one item gets the single-card layout. A group with two or more
                    // gets a big card plus small rows.
                    if (msgNewDetailData.getListMsgItem().size() == 1){
                        firstItemTypeOnly(msgNewDetailData, flag);
                    }else {
                        firstItemTypeMore(msgNewDetailData, flag);
                    }
                }

            }
            if (flag == 0){
                // First-page cards were added invisible. Each card posted its height read earlier
                // with the same 1 ms delay, so those reads run before this runnable and
                // totalHeight already includes them when the scroll happens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        overScrollView.scrollTo2(totalHeight);

                        for (int i = 0; i < contentLinear.getChildCount(); i ++){
                            contentLinear.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                    }
                }, 1);
            }

        }else if (flag != 0){
            // A non-zero code on a later page undoes the page step made in loadNet.
            curPage--;
        }
    }

    /**
     * 功能:只有一个元素,item的布局显示一个方框,两个元素,显示一个大方框一个小方框
     */
    public void firstItemTypeOnly(MsgNewDetailData data, int flag){
        // Inserting at index 0 while show walks the list in order reverses it on screen. Groups A,
        // B, C end up as C, B, A from top to bottom.
        View view = View.inflate(this, R.layout.message_new_detail_item2, null);
        contentLinear.addView(view, 0);
        if (flag == 0){
            // The card stays hidden until the runnable posted in show makes it visible.
            view.setVisibility(View.INVISIBLE);
        }
        LinearLayout linear = view.findViewById(R.id.linear);
        TextView timeText = view.findViewById(R.id.timeText);
        ImageView image = view.findViewById(R.id.image);
        TextView titleText = view.findViewById(R.id.titleText);
        TextView descText = view.findViewById(R.id.descText);

        timeText.setText(data.getTime());
        ListMsgItem item = data.getListMsgItem().get(0);
        // The image width is the screen width minus 50dp. Its height comes from that width and the
        // 321 and 170 arguments, and both are written into the layout params before the image
        // loads.
        int width = JUtils.getScreenWidth() - JUtils.dip2px(50);
        int height = StringUtils.getHeightFromWidth(width, 321, 170);
        image.getLayoutParams().width = width;
        image.getLayoutParams().height = height;
        GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(item.getBigPic()), image, 5);
        titleText.setText(item.getTitle());
        descText.setText(item.getBrief());
        // The item is stored as the tag, so the click listener reads it back from the clicked
        // view.
        view.setTag(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListMsgItem listMsgItem = (ListMsgItem) v.getTag();
                // The jump gets the item's type, title, URL and id as a string, plus a fixed label
                // for where it came from.
                appContext.jumpTypeCommon(MessageNewDetailActivity.this, listMsgItem.getJumpType(), listMsgItem.getTitle(), listMsgItem.getJumpUrl(), listMsgItem.getItemid()+"", "信息详情列表");
                MobclickAgent.onEvent(MessageNewDetailActivity.this.getApplicationContext(), "msgNew", barTitle.getText()+"-只有一个大图-跳转到对应页面");
            }
        });
        // getHeight() is still 0 right after inflation, so the height is read in a later post.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                totalHeight += view.getHeight();
            }
        }, 1);
    }

    /**
     * 功能:首个有大图子元素
     */
    public void firstItemTypeMore(MsgNewDetailData data, int flag){
        // Same flow as firstItemTypeOnly, but with a different layout, a 30dp margin and the 345
        // and 170 arguments for the height.
        View view = View.inflate(this, R.layout.message_new_detail_item, null);
        contentLinear.addView(view, 0);
        if (flag == 0){
            view.setVisibility(View.INVISIBLE);
        }
        TextView timeText = view.findViewById(R.id.timeText);
        ImageView image = view.findViewById(R.id.image);
        TextView descText = view.findViewById(R.id.descText);
        LinearLayout secondLinear = view.findViewById(R.id.secondLinear);

        timeText.setText(data.getTime());
        ListMsgItem item = data.getListMsgItem().get(0);
        int width = JUtils.getScreenWidth() - JUtils.dip2px(30);
        int height = StringUtils.getHeightFromWidth(width, 345, 170);
        image.getLayoutParams().width = width;
        image.getLayoutParams().height = height;
        // The text area height is set to about 0.588 of the image height; for example, an image
        // 170 px high gives 100 px.
        descText.getLayoutParams().height = (int)(height * 0.5882353F);
        GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(item.getBigPic()), image, 5);
        descText.setText(item.getTitle());
        view.setTag(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListMsgItem listMsgItem = (ListMsgItem) v.getTag();
                appContext.jumpTypeCommon(MessageNewDetailActivity.this, listMsgItem.getJumpType(), listMsgItem.getTitle(), listMsgItem.getJumpUrl(), listMsgItem.getItemid()+"", "信息详情列表");
                MobclickAgent.onEvent(MessageNewDetailActivity.this.getApplicationContext(), "msgNew", barTitle.getText()+"-大图-跳转到对应页面");
            }
        });
        // The remaining items become small rows inside this card.
        secondItem(secondLinear, data);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                totalHeight += view.getHeight();
            }
        }, 1);
    }

    /**
     * 功能:处理小图
     */
    public void secondItem(LinearLayout secondLinear, MsgNewDetailData data){
        // The loop starts at 1 because item 0 is the big card. With three items, rows are built
        // for items 1 and 2.
        for (int i = 1; i < data.getListMsgItem().size(); i++){
            ListMsgItem item = data.getListMsgItem().get(i);
            View view = View.inflate(this, R.layout.message_new_detail_item_second, null);
            secondLinear.addView(view);

            TextView titleText = view.findViewById(R.id.titleText);
            ImageView image = view.findViewById(R.id.image);

            titleText.setText(item.getTitle());
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(item.getSmallPic()), image);

            // The last row gets the background with rounded bottom corners, which closes the card;
            // other rows get the plain selector. With three items, only item 2 gets the rounded
            // background.
            if (i == data.getListMsgItem().size() - 1){
                view.setBackground(getResources().getDrawable(R.drawable.selector_radius_5_white_bottom_left_and_right));
            }else {
                view.setBackground(getResources().getDrawable(R.drawable.selector));
            }
            view.setTag(item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListMsgItem listMsgItem = (ListMsgItem) v.getTag();
                    // Small rows also pass getItemids() and getItemid() as extra string arguments.
                    appContext.jumpTypeCommon(MessageNewDetailActivity.this, listMsgItem.getJumpType(), listMsgItem.getTitle(), listMsgItem.getJumpUrl(), listMsgItem.getItemid()+"", "信息详情列表", listMsgItem.getItemids()+"", listMsgItem.getItemid()+"");
                    MobclickAgent.onEvent(MessageNewDetailActivity.this.getApplicationContext(), "msgNew", barTitle.getText()+"-小图-跳转到对应页面");
                }
            });
        }
    }

    public void closeRefresh(){
        // The null check covers a network callback that arrives when overScrollView is no longer
        // set.
        if (overScrollView != null){
            overScrollView.closeRefresh();
        }
    }

    @OnClick(R.id.barBack)
    public void back(){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so the start and end of the page visit
        // pair up.
        MobclickAgent.onPageStart("消息（新）详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息（新）详情页面");
        MobclickAgent.onPause(this);
    }

}
