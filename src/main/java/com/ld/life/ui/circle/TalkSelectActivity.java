/*
 * Lets the user browse, search and create discussion topics, and either open a topic or hand a
 * chosen one back to the screen that launched it. onCreate binds the views, reads the "key0" extra
 * into goToFlag, and loads the circle categories into the left list and the default topic list
 * into a scrolling right pane. Tapping a left entry reaches callBack, which chooses which request
 * refills the right pane. Typing in the search box fills the search list. goToFlag decides what a
 * tapped topic row does: with "1" or "2" it opens TalkDetailActivity, otherwise goToFlag is parsed
 * as a JSON array of topic ids already chosen, and the tap posts a MessageEvent and closes the
 * screen.
 */
package com.ld.life.ui.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.TalkSearchListAdapter;
import com.ld.life.adapter.TalkSelectLeftListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.circleCreateCate.Datum;
import com.ld.life.bean.circleTalkSelect.CircleTalkSelectData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TalkSelectActivity extends BaseActivity {
    @BindView(R.id.barBack) LinearLayout barBack;
    @BindView(R.id.barRight) LinearLayout barRight;
    @BindView(R.id.barTitle) TextView barTitle;
    @BindView(R.id.searchEdit) EditText searchEdit;
    @BindView(R.id.searchLinear) LinearLayout searchLinear;
    @BindView(R.id.clearEditImage) ImageView clearEditImage;
    @BindView(R.id.searchListView) ListView searchListView;
    @BindView(R.id.circleCateListView) ListView circleCateListView;
    @BindView(R.id.rightLinear) LinearLayout rightLinear;

    private TalkSearchListAdapter searchAdapter;
    private TalkSelectLeftListAdapter leftListAdapter;
    /**
     * Backing list shared with searchAdapter; searchClose empties it in place and then notifies
     * the adapter, so it must stay the same instance the adapter was built with.
     */
    private ArrayList tempSearchList=new ArrayList();
    private ArrayList tempLeftList=new ArrayList();
    private InputMethodManager imm;
    /**
     * Page number sent with every topic-by-circle request.
     */
    private int curPage=1;
    /**
     * Container inside the OverScrollView that holds the right-pane rows; showTalk, showMyTalk and
     * showCreateTalk all add their rows here.
     */
    LinearLayout talkLinear;
    /**
     * Launch mode from the "key0" extra: "1" or "2" means browse and open, and any other value
     * must be a JSON string array of selected topic ids.
     */
    private String goToFlag;

    /**
     * Binding comes before initView because initView sets adapters on the bound list views.
     * initView must read goToFlag before initData, because the responses that initData requests
     * use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.talk_select);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        initEvent();
        initData();
    }

    @OnClick(R.id.clearEditImage)
    public void clearEditImage(){
        // Setting the text to empty below fires onTextChanged with length 0, which runs
        // searchClose, so this method needs no separate close step.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//切换软键盘
        searchEdit.setText("");
    }

    @OnClick(R.id.barBack)
    public void back(){
        finish();
    }

    public void initView() {
        goToFlag=getIntent().getStringExtra("key0");
        // The search adapter gets goToFlag as well, so search results can follow the same launch
        // mode.
        searchAdapter=new TalkSearchListAdapter(tempSearchList,this,appContext,goToFlag);
        searchListView.setAdapter(searchAdapter);
        searchListView.setDividerHeight(0);

        // callBack is passed in here, which is how a left-list choice leads to updateRight and a
        // reload of the right pane.
        leftListAdapter =new TalkSelectLeftListAdapter(tempLeftList,this,appContext,2,callBack);
        circleCateListView.setAdapter(leftListAdapter);
        circleCateListView.setDividerHeight(0);
    }

    public void initEvent() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit with text starts a new search request. Emptying the box closes the
                // results instead of searching.
                if(s.length()==0){
                    searchClose();
                }else{
                    loadNetTalkSearch(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void initData() {
        barTitle.setText("选择话题");
        barRight.setVisibility(View.INVISIBLE);

        // talkLinear has to exist before the two requests below, since their callbacks clear it
        // and fill it.
        talkLinear=new LinearLayout(this);
        talkLinear.setOrientation(LinearLayout.VERTICAL);
        OverScrollView overScrollView=new OverScrollView(this,talkLinear);
        overScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        rightLinear.addView(overScrollView);

        loadNetCircleAllCate();
        // Circle "0" with talk "0" is the same request callBack makes for the -3 entry, so the
        // first view matches that entry.
        loadNetGetTalkFromCircle("0","0");
    }

    // 请求全部圈子分类
    public void loadNetCircleAllCate() {
        // Asks for page 1 with up to 100 categories, keyed by the stored user status. A failed
        // request is ignored and the left list stays empty.
        String URL = URLManager.getInstance().getURLForCircleCate(SharedPreUtil.getInstance().getPreUserStatus(),1,100);
        VolleyUtils.getInstance().okGetRequestMethodCache(URL, new StringCallBack() {
            @Override
            public void getStringData(String resule) {
                show(resule);
            }
            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }
    // 展示全部圈子分类
    public void show(String result){
        // The response wraps DES-encrypted JSON. Only code 0 is decrypted and shown, so any other
        // code leaves the left list unchanged.
        EncryptionMain encryptionMain=(EncryptionMain) appContext.fromJson(result, EncryptionMain.class);
        if (encryptionMain!=null && encryptionMain.getCode()==0){
            String jsonData=  DESUtil.decryptText(encryptionMain.getData());
            ArrayList<Datum> resultList= appContext.gson.fromJson(jsonData,new com.google.gson.reflect.TypeToken<ArrayList<Datum>>(){}.getType());
            if (resultList==null){
                return;
            }
            // 添加热门话题导航
            Datum datum=new Datum();
            datum.setId(-1);
            datum.setName("热门话题");
            resultList.add(0,datum);
            // 添加我的话题导航
            datum=new Datum();
            datum.setId(-2);
            datum.setName("我的话题");
            resultList.add(datum);
            // 最新话题
            datum=new Datum();
            datum.setId(-3);
            datum.setName("最新话题");
            resultList.add(1,datum);
            // 火热话题
            datum=new Datum();
            datum.setId(-4);
            datum.setName("火热话题");
            resultList.add(0,datum);
            leftListAdapter.reloadListView(0,resultList);
            // Index 1 is passed here, and after the inserts above index 1 holds the -1 entry.
            if (goToFlag.equals("2")){
                leftListAdapter.changeLeftTab(1);
            }
        }
    }

    // 圈子下所有话题
    public void loadNetGetTalkFromCircle(String circleID,String talkID){
        // talkID picks the listing variant used by callBack ("0", "1" or "2"). Up to 50 topics are
        // requested on page curPage.
        String URL = URLManager.getInstance().getURLGetTalkFromCircle(circleID, talkID,curPage, "50");
        VolleyUtils.getInstance().okGetRequestMethodCache(URL, new StringCallBack() {
            @Override
            public void getStringData(String resule) {
                showTalk(resule);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                // On a network error the pane is emptied first, so no rows from the previous
                // selection are left showing under the hint.
                talkLinear.removeAllViews();
                mSVProgressHUD.showInfoWithStatus(getString(R.string.net_err_hint));
            }
        });
    }

    public void showTalk(String result){
        // Each response replaces the whole pane, so switching categories never stacks rows from
        // two requests.
        talkLinear.removeAllViews();
        EncryptionMain encryptionMain=(EncryptionMain) appContext.fromJson(result, EncryptionMain.class);
        if (encryptionMain!=null){
            if (encryptionMain.getCode()!=0){
                // 没有数据
                View noDataView= View.inflate(this,R.layout.no_data,null);
                TextView noDataText=noDataView.findViewById(R.id.noDataText);
                noDataText.setText("本圈子暂无话题哦");
                // The no-data text is stretched to the screen height minus 100dp, which fills the
                // pane below the title bar.
                noDataText.getLayoutParams().height= JUtils.getScreenHeight()- JUtils.dip2px(100);
                talkLinear.addView(noDataView);
                return;
            }
            String jsonData=  DESUtil.decryptText(encryptionMain.getData());
            ArrayList<CircleTalkSelectData> resultList= appContext.gson.fromJson(jsonData,new com.google.gson.reflect.TypeToken<ArrayList<CircleTalkSelectData>>(){}.getType());
            if (resultList==null){
                return;
            }
            ArrayList hasSelectTalk=null;
            // In open mode there is no selection to check. In return mode an unparseable goToFlag
            // stops the method before any rows are built.
            if (goToFlag.equals("1") || goToFlag.equals("2")){
                hasSelectTalk=null;
            }else {
                // 必须是话题列表
                hasSelectTalk= appContext.gson.fromJson(goToFlag,new com.google.gson.reflect.TypeToken<ArrayList<String>>(){}.getType());
                if (hasSelectTalk==null){
                    return;
                }
            }
            for (CircleTalkSelectData item:resultList){
                View view= View.inflate(this,R.layout.circle_select_item,null);
                talkLinear.addView(view);
                LinearLayout linear=view.findViewById(R.id.circleCateLinear);
                ImageView logoImage=view.findViewById(R.id.circleCateImage);
                TextView titleText=view.findViewById(R.id.circleCateText);
                TextView nameText=view.findViewById(R.id.personNumText);
                ImageView selectImage=view.findViewById(R.id.selectImage);
                // 修改数据
                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getLogo()), logoImage);
                titleText.setText(item.getTitle());
                // The colour arrives as a comma-separated "r,g,b" string. For example, "255,128,0"
                // becomes Color.rgb(255,128,0).
                String []rg=item.getColor().split(",");
                titleText.setTextColor(Color.rgb(Integer.parseInt(rg[0]),Integer.parseInt(rg[1]),Integer.parseInt(rg[2])));
                nameText.setText(StringUtils.isEmpty(item.getStrhotcount()) ? "":item.getStrhotcount());
                // Ids are compared as strings because the selected list holds strings, so topic 15
                // matches the entry "15". Matching rows show the check image instead of the count
                // and are tagged "1".
                if (hasSelectTalk!=null && hasSelectTalk.contains(item.getId()+"")){
                    nameText.setVisibility(View.GONE);
                    selectImage.setVisibility(View.VISIBLE);
                    linear.setTag(R.id.id_temp1,"1");
                }else{
                    linear.setTag(R.id.id_temp1,"0");
                }
                // id_temp2 holds how many topics are already chosen. It is the String "0" in open
                // mode and an Integer otherwise, and the click handler reads both forms through
                // toString.
                if (hasSelectTalk==null){
                    linear.setTag(R.id.id_temp2,"0");
                }else{
                    linear.setTag(R.id.id_temp2,hasSelectTalk.size());
                }
                // The default tag holds the topic id and id_temp holds its title. click reads both
                // from the tapped row.
                linear.setTag(item.getId());
                linear.setTag(R.id.id_temp,item.getTitle());
                linear.setOnClickListener(click);
            }
        }
    }

    /**
     * Shared by every topic row from showTalk and showMyTalk. It relies on the tags those methods
     * set on each row.
     */
    private View.OnClickListener click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (goToFlag.equals("1") || goToFlag.equals("2")){
                startActivity(TalkDetailActivity.class,null,v.getTag().toString());
            }else{
                // With goToFlag ["12","15"], tapping topic 15 shows the duplicate toast. Tapping
                // topic 20 passes this check, and its count of 2 passes the next one.
                if ("1".equals(v.getTag(R.id.id_temp1).toString())){
                    JUtils.Toast("您话题选择重复啦～");
                    return;
                }
                // The limit uses the count from when the screen opened. If goToFlag already lists
                // five ids, every tap is refused.
                if (Integer.parseInt(v.getTag(R.id.id_temp2).toString()) >=5){
                    JUtils.Toast("最多选择5个话题哦～");
                    return;
                }

                // Event 201 carries the topic id in flag and its title in flag2, and the screen
                // closes right after posting.
                MessageEvent<Object> messageEvent=new MessageEvent<>(201, null, null);
                messageEvent.setFlag(v.getTag().toString());
                messageEvent.setFlag2(v.getTag(R.id.id_temp).toString());
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        }
    };

    // 请求我的话题
    public void loadNetMyTalk() {
        // Requests the signed-in user's topics with the static TOKEN, page 1, up to 100 entries.
        // Errors are ignored.
        String URL = URLManager.getInstance().getURLMyTalk(AppContext.TOKEN,1,"100");
        VolleyUtils.getInstance().okGetRequestMethodCache(URL, new StringCallBack() {
            @Override
            public void getStringData(String resule) {
                showMyTalk(resule);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }

    // 我的话题
    public void showMyTalk(String result){
        // Same row building as showTalk, but the second line shows the member count, and the
        // create-topic row is always appended, after the list or in place of it.
        talkLinear.removeAllViews();
        EncryptionMain encryptionMain=(EncryptionMain) appContext.fromJson(result, EncryptionMain.class);
        if (encryptionMain!=null){
            // A non-zero code shows only the create-topic row, so a user with no topics can still
            // make one.
            if (encryptionMain.getCode()!=0){
                // 没有数据
                // 创建话题
                showCreateTalk();
                return;
            }
            String jsonData=  DESUtil.decryptText(encryptionMain.getData());
            ArrayList<CircleTalkSelectData> resultList= appContext.gson.fromJson(jsonData,new com.google.gson.reflect.TypeToken<ArrayList<CircleTalkSelectData>>(){}.getType());
            if (resultList==null){
                return;
            }
            ArrayList hasSelectTalk=null;
            if (goToFlag.equals("1") || goToFlag.equals("2")){
                hasSelectTalk=null;
            }else {
                // Unlike showTalk, a null parse result here does not stop the method. Rows are
                // then built as if nothing were selected, with id_temp2 set to "0".
                hasSelectTalk= appContext.gson.fromJson(goToFlag,new com.google.gson.reflect.TypeToken<ArrayList<String>>(){}.getType());
            }
            for (CircleTalkSelectData item:resultList){
                View view= View.inflate(this,R.layout.circle_select_item,null);
                talkLinear.addView(view);
                LinearLayout linear=view.findViewById(R.id.circleCateLinear);
                ImageView logoImage=view.findViewById(R.id.circleCateImage);
                TextView titleText=view.findViewById(R.id.circleCateText);
                TextView nameText=view.findViewById(R.id.personNumText);
                ImageView selectImage=view.findViewById(R.id.selectImage);
                // 修改数据
                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(item.getLogo()), logoImage);
                titleText.setText(item.getTitle());
                String []rg=item.getColor().split(",");
                titleText.setTextColor(Color.rgb(Integer.parseInt(rg[0]),Integer.parseInt(rg[1]),Integer.parseInt(rg[2])));
                // Shows the member count with a fixed prefix and a trailing "+".
                nameText.setText("成员 "+item.getUsercount()+"+");

                if (hasSelectTalk!=null && hasSelectTalk.contains(item.getId()+"")){
                    nameText.setVisibility(View.GONE);
                    selectImage.setVisibility(View.VISIBLE);
                    linear.setTag(R.id.id_temp1,"1");
                }else{
                    linear.setTag(R.id.id_temp1,"0");
                }

                if (hasSelectTalk==null){
                    linear.setTag(R.id.id_temp2,"0");
                }else{
                    linear.setTag(R.id.id_temp2,hasSelectTalk.size());
                }

                linear.setTag(item.getId());
                linear.setTag(R.id.id_temp,item.getTitle());
                linear.setOnClickListener(click);
            }

            // 创建话题
            showCreateTalk();
        }
    }

    // 创建话题
    public void showCreateTalk(){
        // Adds one row with its own text box, so its id lookup searches only this row and not the
        // activity's searchEdit.
        View createView=View.inflate(this,R.layout.talk_select_create_talk_item,null);
        talkLinear.addView(createView);
        EditText editText=createView.findViewById(R.id.searchEdit);
        TextView talkText=createView.findViewById(R.id.createTalkText);
        talkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty title does nothing. Users who are not signed in go to login instead of
                // sending the request.
                if (editText.getText().toString().length()==0){
                    return;
                }
                if (appContext.isLogin()){
                    createTalk(editText.getText().toString());
                }else{
                    appContext.goToLogin(TalkSelectActivity.this);
                }
            }
        });
    }

    public void createTalk(String title) {

        // Titles with a forbidden keyword are refused on the device with a hint, and no request is
        // made.
        if(ForbiddenKeywordManager.getInstance().isForbidden(title)){
            mSVProgressHUD.showInfoWithStatus(ForbiddenKeywordManager.getSensitiveHint());
            return ;
        }
        // 创建话题
        String URL = URLManager.getInstance().getURLCreateTalk(
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(),
                URLManager.getInstance().getSign());
        HashMap hashMap = new HashMap();
        hashMap.put("userid",AppContext.TOKEN);
        hashMap.put("title",title);
        VolleyUtils.getInstance().postContent(URL, appContext.gson.toJson(hashMap), new StringCallBack() {
            @Override
            public void getStringData(String resule) {
                StatusMain statusMain = (StatusMain) appContext.fromJson(resule, StatusMain.class);
                if(statusMain==null){
                    return;
                }
                // On success the "my topics" list is requested again, so the pane is rebuilt from
                // the server's list.
                if (statusMain.getCode()==0){
                    loadNetMyTalk();
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                }else{
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showInfoWithStatus(getString(R.string.net_err_hint));
            }
        });
    }

    // 搜索
    public void loadNetTalkSearch(String title) {
        // A forbidden search term shows an empty result list instead of querying the server.
        if(ForbiddenKeywordManager.getInstance().isForbidden(title)){
            searchOpen();
            searchAdapter.reloadListView(0, new ArrayList<>());
            return ;
        }
        // Always page 1 with up to 100 matches. A failed request leaves the current results as
        // they are.
        String URL = URLManager.getInstance().getURLTalkSearch(title,1, "100");
        VolleyUtils.getInstance().okGetRequestMethodCache(URL, new StringCallBack() {
            @Override
            public void getStringData(String resule) {
                // A reply that arrives after the box has been emptied is dropped, so a late
                // response cannot reopen results that searchClose has hidden.
                if (searchEdit.getText().length()==0){
                    return;
                }
                searchOpen();
                EncryptionMain encryptionMain=(EncryptionMain) appContext.fromJson(resule, EncryptionMain.class);
                if (encryptionMain!=null && encryptionMain.getCode()==0){
                    String jsonData=  DESUtil.decryptText(encryptionMain.getData());
                    ArrayList<com.ld.life.bean.circleTalkSearch.Datum> resultList= appContext.gson.fromJson(jsonData,new com.google.gson.reflect.TypeToken<ArrayList<com.ld.life.bean.circleTalkSearch.Datum>>(){}.getType());
                    if (resultList==null){
                        return;
                    }
                    searchAdapter.reloadListView(0,resultList);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }

    public void searchOpen(){
        // The fade-in runs only on the first transition, while the clear icon is still GONE, so
        // later keystrokes don't restart the animation.
        if (clearEditImage.getVisibility()==View.GONE){
            clearEditImage.setVisibility(View.VISIBLE);
            Animation a= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.alpha_in_search);
            searchLinear.startAnimation(a);
        }
    }

    public void searchClose(){
        // The fade-out starts now, but the list is emptied 300 ms later instead of at once.
        clearEditImage.setVisibility(View.GONE);
        Animation a= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_out_search);
        searchLinear.startAnimation(a);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tempSearchList.clear();
                searchAdapter.notifyDataSetChanged();
            }
        },300);
    }

    /**
     * Implemented by callBack and handed to the left-list adapter. The id passed in is a circle id
     * or one of the synthetic negative ids.
     */
    public interface CallBack{
        void updateRight(String topicID);
    }

    private CallBack callBack=new CallBack() {
        @Override
        public void updateRight(String circleID) {
            // Each synthetic id reuses the circle-"0" request with a different talkID, except -2,
            // which loads the user's own topics. Any other value is treated as a real circle id
            // with talkID "0".
            if ("-1".equals(circleID)){
                // 热门
                loadNetGetTalkFromCircle("0","1");
                return;
            }
            if("-2".equals(circleID)){
                loadNetMyTalk();
                return;
            }
            if("-3".equals(circleID)){
                loadNetGetTalkFromCircle("0","0");
                return;
            }
            if("-4".equals(circleID)){
                loadNetGetTalkFromCircle("0","2");
                return;
            }
            loadNetGetTalkFromCircle(circleID,"0");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and is paired with onPageEnd and onPause in onPause under the
        // same page name.
        MobclickAgent.onPageStart("话题搜索和选择界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd("话题搜索和选择界面");
        MobclickAgent.onPause(this);
    }
}
