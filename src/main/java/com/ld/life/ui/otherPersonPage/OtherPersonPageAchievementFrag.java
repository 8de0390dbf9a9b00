/*
 * Shows the achievements part of another user's profile page: medals, followed circles, talks the
 * user started and talks the user took part in. onCreateView inflates a list layout, gives the
 * adapter a header view and keeps references to the header's containers. initData then reads the
 * user id and sends four separate GET requests. Each response is an envelope whose data field is
 * decrypted with DESUtil and parsed with the application's Gson, and the matching show method
 * builds child views into its own containers. Responses may arrive in any order, since each
 * section touches only its own views.
 */
package com.ld.life.ui.otherPersonPage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.MePageEvaRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.attentionCircle.CircleData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.talkConnect.TalkConnect;
import com.ld.life.bean.userMedal.ListMedal;
import com.ld.life.bean.userMedal.MedalData;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 用户个人主页的成就
 */
public class OtherPersonPageAchievementFrag extends Fragment implements OnRefreshListener,OnLoadMoreListener{
    //用户的id
    private String userid;

    /**
     * Bound by ButterKnife in initView. The generated binding fails if the layout lacks any of
     * these three ids, and unbind sets them back to null.
     */
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    private MePageEvaRecycleListAdapter adapter;

    /**
     * The adapter's data list. Nothing in this class adds to it, so the RecyclerView shows only
     * the header view built in initView.
     */
    private ArrayList tempList=new ArrayList();
    private AppContext appContext;
    private View view;

    //用户的勋章
    private TextView medalCountText;
    private LinearLayout medalLinear;

    //关注的圈子
    private LinearLayout circleTitleLinear;
    private LinearLayout circleLinear;

    //谈聊
    private LinearLayout talkConnectTitleLinear;
    private LinearLayout talkConnectLinear;
    private LinearLayout talkTitleLinear;
    private LinearLayout talkLinear;

    protected Activity mActivity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach because every view built by the show methods is inflated with it. The
        // context is cast to Activity, so the host must be an Activity.
        mActivity = (Activity) context;
    }

    /**
     * Stores the user id under the key "userid", which initData reads back with getArguments. A
     * fragment created any other way has no arguments for initData to read.
     */
    public static Fragment newInstance(String userid){
        Fragment fragment=new OtherPersonPageAchievementFrag();
        Bundle bundle=new Bundle();
        bundle.putString("userid",userid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast to AppContext for its shared Gson instance and its startActivity helper, which the
        // talk rows use.
        appContext= (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because the show methods write into the header
        // containers that initView looks up.
        initView(inflater, container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container){
        view = inflater.inflate(R.layout.common_recycle_list_view, container, false);
        ButterKnife.bind(this, view);

        // Refresh and load-more listeners are set, but both gestures are disabled and their
        // callbacks are empty, so content loads once each time the view is created.
        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);
        swiperefreshlayout.setRefreshEnabled(false);
        swiperefreshlayout.setLoadMoreEnabled(false);

        adapter = new MePageEvaRecycleListAdapter(mActivity, appContext, tempList,null);
        adapter.openLoadAnimation();
        LinearLayoutManager layoutM =new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutM);
        recyclerView.setAdapter(adapter);

        //设置head
        View headView= View.inflate(mActivity, R.layout.other_page_frag_achievement,null);
        adapter.setHeaderView(headView);
        //用户的勋章
        medalCountText = headView.findViewById(R.id.medalCountText);
        medalLinear = headView.findViewById(R.id.medalLinear);

        //关注的圈子
        circleTitleLinear = headView.findViewById(R.id.circleTitleLinear);
        circleLinear = headView.findViewById(R.id.circleLinear);

        //谈聊
        talkConnectTitleLinear = headView.findViewById(R.id.talkConnectTitleLinear);
        talkConnectLinear = headView.findViewById(R.id.talkConnectLinear);
        talkTitleLinear = headView.findViewById(R.id.talkTitleLinear);
        talkLinear = headView.findViewById(R.id.talkLinear);
    }

    public void initData(){
        // The id set by newInstance is passed to each of the four URL builders.
        userid=getArguments().getString("userid");
        // The four requests are not chained. Each callback renders only its own section when its
        // response arrives.
        loadNetMedal();
        loadNetCircle();
        loadNetTalkConnect();
        loadNetUserTalk();
    }


    //获取用户拥有的勋章
    public void loadNetMedal(){
        String url = URLManager.getInstance().getURLMedalUser(userid);
        // Only the string callback does work. The bitmap and error callbacks are empty, so a
        // failed request leaves the medal views as inflated.
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showMedal(data);
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }


    public void showMedal(String json){
        // Code 0 means success. Any other code skips rendering and, unlike the circle and talk
        // sections, does not hide the medal section.
        EncryptionMain mMain=appContext.gson.fromJson(json,EncryptionMain.class);
        if(mMain.getCode()==0){
            String tempJson= DESUtil.decryptText(mMain.getData() );
            MedalData medalData=appContext.gson.fromJson(tempJson,MedalData.class);
            // The count shown comes from the server's count field, not from the size of the medal
            // list.
            medalCountText.setText("已获得"+medalData.getCount()+"枚");
            ArrayList<ListMedal> listMedal=medalData.getListMedal();
            if(listMedal!=null&&listMedal.size()!=0){
                // Clearing first keeps a repeated call from stacking a second copy of the rows.
                medalLinear.removeAllViews();
                //每排最多显示的项目
                int numH=4;
                //每一项的宽度
                int itemWidth =JUtils.getScreenWidth()/4;
                //一共有多少排奖章
                int numV=(int)Math.ceil(listMedal.size()/4.00);

                // Medals go four to a row, each item a quarter of the screen width. On a
                // 1080-pixel screen itemWidth is 270 and mheight is round(270/1.5)=180, and 10
                // medals need ceil(10/4.0)=3 rows.
                int mheight=Math.round(itemWidth/1.5f);
                for(int k=0;k<numV;k++){
                    LinearLayout linearLayout=new LinearLayout(mActivity);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    linearLayout.setPadding(0,0,0,JUtils.dip2px(20));
                    medalLinear.addView(linearLayout);
                    // StringUtils.getCurHNum gives how many items go into row k, from the total
                    // count, the row width and the row count.
                    int curHNum=StringUtils.getCurHNum(listMedal.size(),numH,numV,k);

                    for(int i=0;i<curHNum;i++){
                        View item=View.inflate(mActivity,R.layout.medal_item,null);
                        linearLayout.addView(item);

                        // Layout params are set after addView so the fixed width replaces the
                        // defaults that addView gives a view inflated with no parent.
                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(itemWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
                        item.setLayoutParams(params);

                        ImageView medalTopImage=item.findViewById(R.id.medalTopImage);
                        ImageView medalImage=item.findViewById(R.id.medalImage);
                        TextView nameText=item.findViewById(R.id.nameText);
                        TextView descText=item.findViewById(R.id.descText);

                        // The medal image is 10 dp shorter than mheight, so 180 pixels minus the
                        // pixel value of 10 dp on the example screen.
                        medalImage.getLayoutParams().height=mheight-JUtils.dip2px(10);

                        // Row-major index. With 10 medals, row 2 reads indices 8 and 9.
                        int index=k*numH+i;
                        // Both branches load the same two images. Category 5 also shows descText
                        // with the level name; for other categories descText is left as inflated.
                        if(listMedal.get(index).getCategoryid()!=5){
                            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(listMedal.get(index).getUpColourPic()),medalImage);
                            //设置背景
                            ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(listMedal.get(index).getDownColourPic()),nameText);
                        }else{
                            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(listMedal.get(index).getUpColourPic()),medalImage);

                            ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(listMedal.get(index).getDownColourPic()),nameText);
                            descText.setVisibility(View.VISIBLE);
                            descText.setText(listMedal.get(index).getLevelname());
                            descText.setPadding(0,0,0,JUtils.dip2px(2));
                        }

                        // INVISIBLE rather than GONE keeps the top image's space, so an item takes
                        // the same room whether or not isuse is 1.
                        if(listMedal.get(index).getIsuse()==1){
                            medalTopImage.setVisibility(View.VISIBLE);
                        }else{
                            medalTopImage.setVisibility(View.INVISIBLE);
                        }

                        nameText.setText(listMedal.get(index).getLevelname());
                    }
                }
            }
        }
    }

    //获取用户关注的圈子列表
    public void loadNetCircle(){
        // Asks for page 1 with a page size of "200", so only that one page of circles is shown.
        String url = URLManager.getInstance().getURLUserPageAttentionCircle(userid,1, "200");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showAttentionCircle(data);
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }

    public void showAttentionCircle(String json){
        EncryptionMain mMain=appContext.gson.fromJson(json,EncryptionMain.class);
        if(mMain.getCode()==0){
            String tempJson= DESUtil.decryptText(mMain.getData() );
            // The decrypted text is a bare JSON array. It is parsed through a TypeToken so the
            // elements come back as CircleData.
            ArrayList<CircleData> listCircle= appContext.gson.fromJson( tempJson, new TypeToken<ArrayList<CircleData>>(){}.getType());
            if(listCircle!=null&&listCircle.size()!=0){
                circleLinear.removeAllViews();
                //每排最多显示的项目
                int numH=5;
                //每一项的宽度
                int itemWidth =JUtils.getScreenWidth()/5;
                //一共有多少排
                int numV=(int)Math.ceil(listCircle.size()/5.00);

                // Circles go five to a row at a fifth of the screen width. On 1080 pixels
                // itemWidth is 216 and the square icon side is round(216/1.8)=120. 12 circles need
                // ceil(12/5.0)=3 rows.
                int mwidth=Math.round(itemWidth/1.8f);
                for(int k=0;k<numV;k++){
                    LinearLayout linearLayout=new LinearLayout(mActivity);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    linearLayout.setPadding(0,0,0,JUtils.dip2px(10));
                    circleLinear.addView(linearLayout);
                    int curHNum=StringUtils.getCurHNum(listCircle.size(),numH,numV,k);
                    for(int i=0;i<curHNum;i++){
                        LinearLayout item=(LinearLayout) View.inflate(mActivity,R.layout.attention_circle_item,null);
                        linearLayout.addView(item);
                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(itemWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
                        item.setLayoutParams(params);

                        ImageView image=item.findViewById(R.id.image);
                        TextView text=item.findViewById(R.id.text);
                        image.getLayoutParams().width=mwidth;
                        image.getLayoutParams().height=mwidth;
                        // Same row-major index as the medals. With 12 circles, row 2 reads indices
                        // 10 and 11.
                        int index=k*numH+i;

                        ImageLoadGlide.loadCircleImage2( StringUtils.getURLDecoder( listCircle.get(index).getIcon()),image);
                        text.setText(listCircle.get(index).getName());

                    }
                }
            }else
                circleTitleLinear.setVisibility(View.GONE);
        }else{
            // Both an empty list and a non-zero code hide the circle section's title container.
            circleTitleLinear.setVisibility(View.GONE);

        }

    }

    //获取用户的谈聊
    public void loadNetTalkConnect(){
        // Same page 1 and page size "200" as the circle request.
        String url = URLManager.getInstance().getURLTalkConnect(userid,1, "200");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showTalkConnect(data);
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }

    public void showTalkConnect(String json){
        EncryptionMain mMain=appContext.gson.fromJson(json,EncryptionMain.class);
        if(mMain.getCode()==0){
            String tempJson= DESUtil.decryptText(mMain.getData());
            // Parsed as a bare array of TalkConnect through a TypeToken, like the circle list.
            ArrayList<TalkConnect> listData= appContext.gson.fromJson(tempJson, new TypeToken<ArrayList<TalkConnect>>(){}.getType());
            if(listData!=null&&listData.size()!=0){
                for(TalkConnect talkConnect:listData){
                    View talkConnectItem=View.inflate(mActivity,R.layout.talk_connect_item,null);
                    // Rows are appended without clearing talkConnectLinear first. Each call adds
                    // its rows after any already there.
                    talkConnectLinear.addView(talkConnectItem);
                    // The height is set after addView, because a view inflated with a null parent
                    // has no layout params until the LinearLayout supplies them.
                    talkConnectItem.getLayoutParams().height= JUtils.dip2px(50);
                    TextView titleText=talkConnectItem.findViewById(R.id.titleText);
                    TextView tipText=talkConnectItem.findViewById(R.id.tipText);
                    TextView countText=talkConnectItem.findViewById(R.id.countText);
                    countText.setText(talkConnect.getTopiccount()+"篇");
                    // The color field must hold at least three comma-separated integers. For
                    // example "255,102,0" becomes Color.rgb(255,102,0); fewer parts or a
                    // non-number throws.
                    String color []=talkConnect.getColor().split(",");
                    int c=Color.rgb(Integer.parseInt(color[0]),Integer.parseInt(color[1]),Integer.parseInt(color[2]));
                    SpannableString colorString = new SpannableString(talkConnect.getTitle());
                    // The span runs from index 1 to length-1, so the first and last characters
                    // keep the default color. In a six-character title, characters 1 to 4 are
                    // colored.
                    colorString.setSpan(new ForegroundColorSpan(c), 1, colorString.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleText.setText(colorString);
                    // The featured flag is checked before the hot flag, so a talk with both set
                    // shows only 精华. A talk with neither flag hides the label.
                    if(talkConnect.getIscommend()==1){
                        //精华
                        tipText.setText("精华");
                        tipText.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
                        tipText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_border_solid_pink_border_pink5));
                    }else if(talkConnect.getIshot()==1){
                        //热门
                        tipText.setText("热门");
                        tipText.setTextColor(mActivity.getResources().getColor(R.color.white));
                        tipText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_border_solid_pink_border_pink4));
                    }else{
                        tipText.setVisibility(View.GONE);
                    }

                    // The talk id is stored in the view tag. The click listener reads it back as
                    // the single string argument passed to TalkDetailActivity.
                    talkConnectItem.setTag(talkConnect.getId());

                    talkConnectItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(TalkDetailActivity.class,mActivity,new String[]{v.getTag().toString()});
                        }
                    });
                }
            }else{
                // An empty list hides this section's title container, the same as a non-zero code
                // below.
                talkConnectTitleLinear.setVisibility(View.GONE);
            }
        }else{
            talkConnectTitleLinear.setVisibility(View.GONE);
       }
    }

    //获取该用户所参与的谈聊
    public void loadNetUserTalk(){
        // Fetches the talks this user took part in, page 1 with page size "200".
        String url = URLManager.getInstance().getURLMyTalk(userid,1, "200");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showUserTalk(data);
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }

    /**
     * Builds rows the same way as showTalkConnect, but into talkLinear. The same topiccount field
     * is labelled as a participant count here instead of an article count.
     */
    public void showUserTalk(String json){
        EncryptionMain mMain=appContext.gson.fromJson(json,EncryptionMain.class);
        if(mMain.getCode()==0){
            String tempJson= DESUtil.decryptText(mMain.getData());
            ArrayList<TalkConnect> listData= appContext.gson.fromJson(tempJson, new TypeToken<ArrayList<TalkConnect>>(){}.getType());
            if(listData!=null&&listData.size()!=0){
                for(TalkConnect talkConnect:listData){
                    View talkConnectItem=View.inflate(mActivity,R.layout.talk_connect_item,null);
                    talkLinear.addView(talkConnectItem);
                    talkConnectItem.getLayoutParams().height= JUtils.dip2px(50);
                    TextView titleText=talkConnectItem.findViewById(R.id.titleText);
                    TextView tipText=talkConnectItem.findViewById(R.id.tipText);
                    TextView countText=talkConnectItem.findViewById(R.id.countText);
                    countText.setText(talkConnect.getTopiccount()+"人参与");
                    // Same color rule as the started-talk rows: at least three comma-separated
                    // integers, read as red, green and blue.
                    String color []=talkConnect.getColor().split(",");
                    int c=Color.rgb(Integer.parseInt(color[0]),Integer.parseInt(color[1]),Integer.parseInt(color[2]));
                    SpannableString colorString = new SpannableString(talkConnect.getTitle());
                    colorString.setSpan(new ForegroundColorSpan(c), 1, colorString.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleText.setText(colorString);
                    if(talkConnect.getIscommend()==1){
                        //精华
                        tipText.setText("精华");
                        tipText.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
                        tipText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_border_solid_pink_border_pink5));
                    }else if(talkConnect.getIshot()==1){
                        //热门
                        tipText.setText("热门");
                        tipText.setTextColor(mActivity.getResources().getColor(R.color.white));
                        tipText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_border_solid_pink_border_pink4));
                    }else{
                        tipText.setVisibility(View.GONE);
                    }

                    // Same tag-and-click path as the started talks: the click opens
                    // TalkDetailActivity with this id.
                    talkConnectItem.setTag(talkConnect.getId());

                    talkConnectItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(TalkDetailActivity.class,mActivity,new String[]{v.getTag().toString()});
                        }
                    });
                }
            }else{
                // An empty list hides this section's title container.
                talkTitleLinear.setVisibility(View.GONE);
            }
        }else{
            talkTitleLinear.setVisibility(View.GONE);
        }
    }



    /**
     * Empty, because initView disables refresh and load-more.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The null check covers calls made before ButterKnife.bind has run or after unbind has cleared
     * the field.
     */
    public void closeRefresh(){
        if(swiperefreshlayout!=null){
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }
    }
}
