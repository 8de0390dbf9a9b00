/*
 * Hosts one BabyPicHomeFrag page per baby in a ViewPager, with a row of round head images above it
 * that tracks the current page. onCreateView binds views, wires the listeners, registers a local
 * broadcast receiver and requests the baby list. showDiaryBabyList then decrypts the list and
 * rebuilds the pages, the visible head row and a hidden mirror row; all of these share one index
 * per baby. While the pager scrolls, the heads on both sides of the gap are resized and
 * cross-faded. A debounced selection then centres the chosen head and copies that page's data into
 * the labels and click handlers. EventBus messages from the pages move the floating header, switch
 * pages, reload the list or send likes and comments.
 */
package com.ld.life.ui.babyPicture;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.CommonFragViewPageAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.diaryBabyList.BabyData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.babyPicture.babyMilepostRecord.BabyMilepostListActivity;
import com.ld.life.ui.babyPicture.cloudPicture.CloudPicActivity;
import com.ld.life.ui.babyPicture.picCreate.TopicCreatePictureActivity;
import com.ld.life.ui.babyPicture.relative.RelativeInviteActivity;
import com.ld.life.ui.circle.heightWeightRecord.HeightWeightChartActivity;
import com.ld.life.ui.diary.DiaryCreateAndEditBabyActivity;
import com.ld.life.ui.diary.DiaryListActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Uses the EventBus subscription from onStart until onDestroy, and the local broadcast receiver
 * and uiHandler callbacks from onCreateView until onDestroyView.
 */
public class BabyPicTabHostFrag extends Fragment{

    private View barBack;
    private AppContext appContext;
    private LinearLayout headImageLinear;
    private ImageView addBabyImage;
    /**
     * The list as last parsed from the server. Index i here matches fragList, headRelList and
     * headRelListBar at the same index.
     */
    private ArrayList<BabyData> babyDataList;
    private TextView nameText;
    private TextView timeText;
    private LinearLayout moveLinear;
    private LinearLayout jumpLinear;
    private ViewPager viewPager;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * The page for the current selection, set only by getFragData. It stays null until the first
     * list has loaded, and the click handlers check for that.
     */
    private BabyPicHomeFrag babyPicHomeFrag;
    private ImageView picCreateImage;
    /**
     * Copied from the selected page in getFragData. Event 560 overwrites it, so it holds whichever
     * of the two ran last.
     */
    private String babyId;
    private ArrayList<Fragment> fragList=new ArrayList<Fragment>();
    /**
     * Head item views added to headImageLinear. Each one's tag holds its own index, which is also
     * its page index.
     */
    private ArrayList<View> headRelList=new ArrayList<View>();
    private ArrayList<View> headRelListBar=new ArrayList<View>();
    private HorizontalScrollView horizontalScrollView;
    /**
     * Kept current by the scroll listener in initEvent, so scrollSelectTab can work out the row's
     * visible window without asking the view.
     */
    private int horizontalScrollDistance;// 滚动距离
    /**
     * If there are more babies than this, the head row's width is cut to the first three items and
     * the rest scroll. scrollSelectTab uses the literal 3 for the same limit.
     */
    private int maxCountScrollZoon=3;

    private RelativeLayout barRel;
    private HorizontalScrollView horizontalScrollViewBar;
    private LinearLayout headImageLinearBar;
    private boolean isStartCal;//为true后才根据ViewPager滚动计算头像动画

    /**
     * Written before scrollSelectRunnable is posted and read when it runs, so only the newest
     * selection is acted on.
     */
    private int pendingScrollPosition;
    /**
     * Work posted through this handler is cleared in onDestroyView. The other delayed tasks use a
     * fresh Handler and are not cleared there.
     */
    private final Handler uiHandler = new Handler();
    private final Runnable scrollSelectRunnable = new Runnable() {
        @Override
        public void run() {
            scrollSelectTab(pendingScrollPosition);
        }
    };
    /**
     * Posted after event 611 has moved moveLinear. Reposting replaces the earlier copy, so
     * moveLinear appears 200 ms after the last move request.
     */
    private final Runnable showMoveLinearRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded() || moveLinear == null) {
                return;
            }
            moveLinear.setVisibility(View.VISIBLE);
        }
    };

    private TextView barNameText;
    private TextView cloudPicText;
    private TextView milepostText;
    private ImageView recordHintImage;
    private TextView heightRecordText;
    private TextView weightRecordText;
    private TextView inviteText;
    /**
     * The hidden row's counterpart of horizontalScrollDistance, used by scrollSelectTabBar.
     */
    private int horizontalScrollDistanceBar;
    /**
     * The last vertical offset applied to moveLinear. It is the start value of moveViewAnim and is
     * updated by page selection and by event 610.
     */
    private int fragLastDistance;

    /**
     * Chooses the listeners in initEvent. true gives progressive head resizing from pager scroll;
     * false gives instant resizing through MyPagerChangeListener.
     */
    private boolean isSysArrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity appContext stays null, and loadNetBabyList then returns without
        // requesting anything.
        if (getActivity() != null) {
            appContext = ((AppContext) getActivity().getApplication());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baby_picture, container, false);
        view.setFitsSystemWindows(false);
        bindViews(view);
        // Hides the back button, gives the bar a small inset and a transparent background, and
        // hides the small head row and bar name. Only the large row is shown.
        if (barBack != null) {
            barBack.setVisibility(View.GONE);
        }
        if (barRel != null) {
            barRel.setPadding(JUtils.dip2px(10), JUtils.dip2px(6), JUtils.dip2px(10), 0);
            barRel.setBackgroundColor(0);
        }
        if (horizontalScrollViewBar != null) {
            horizontalScrollViewBar.setVisibility(View.GONE);
        }

        if (barNameText != null) {
            barNameText.setVisibility(View.GONE);
        }
        // Has to be set before initEvent, which reads it once to choose the listener set.
        isSysArrow=true;
        initEvent();
        initBroadcast();
        loadNetBabyList();

        return view;
    }

    private void bindViews(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        barBack = view.findViewById(R.id.barBack);
        headImageLinear = view.findViewById(R.id.headImageLinear);
        addBabyImage = view.findViewById(R.id.addBabyImage);
        nameText = view.findViewById(R.id.nameText);
        timeText = view.findViewById(R.id.timeText);
        moveLinear = view.findViewById(R.id.moveLinear);
        jumpLinear = view.findViewById(R.id.jumpLinear);
        barRel = view.findViewById(R.id.barRel);
        picCreateImage = view.findViewById(R.id.picCreateImage);
        horizontalScrollView = view.findViewById(R.id.horizontalScrollView);
        recordHintImage = view.findViewById(R.id.recordHintImage);
        heightRecordText = view.findViewById(R.id.heightRecordText);
        weightRecordText = view.findViewById(R.id.weightRecordText);
        horizontalScrollViewBar = view.findViewById(R.id.horizontalScrollViewBar);
        headImageLinearBar = view.findViewById(R.id.headImageLinearBar);
        barNameText = view.findViewById(R.id.barNameText);
        cloudPicText = view.findViewById(R.id.cloudPicText);
        milepostText = view.findViewById(R.id.milepostText);
        inviteText = view.findViewById(R.id.inviteText);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The guard keeps a repeated onStart, such as a return from the background, from
        // registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending tab scroll and the pending moveLinear reveal, so neither runs against
        // a destroyed view.
        uiHandler.removeCallbacksAndMessages(null);
        if(localBroadcastManager!=null&&localReceiver!=null){
            localBroadcastManager.unregisterReceiver(localReceiver);
            // Clearing both references makes a second call a no-op and lets initBroadcast register
            // a fresh receiver for a new view.
            localBroadcastManager=null;
            localReceiver=null;
        }
        super.onDestroyView();
    }

    private void initEvent() {
        if(viewPager!=null){
            // Animates the floating header to the vertical offset the newly selected page last
            // reported. This listener is added in both modes.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position < 0 || position >= fragList.size()) {
                        return;
                    }
                    // bgImageCurScrollY is a field on the page itself. Negating it turns the
                    // page's downward scroll into an upward translation.
                    int distance=-((BabyPicHomeFrag) fragList.get(position)).bgImageCurScrollY;
                    // Skips the animation when the target equals the current offset, for example
                    // when both pages are scrolled to the top.
                    if(distance!=fragLastDistance) {
                        moveViewAnim(distance);
                        fragLastDistance = distance;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            if(isSysArrow){
                // The pager's own scrollX gives a continuous reading between pages, which drives
                // the head size cross-fade in changeImageAnim.
                viewPager.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Ignored until changeImage() has set the initial sizes and its 200 ms
                        // delay has passed. This keeps the first setCurrentItem() jump from
                        // driving the resize. The flag is cleared again on each list rebuild.
                        if(!isStartCal){
                            return;
                        }
                        int position;
                        boolean isScrollRight;
                        // The page width is taken as the screen width. Moving right, oldScrollX
                        // names the page being left: width 1080, 500 to 540 gives position 0.
                        // Moving left, scrollX does: 1700 to 1600 gives position 1, then 1600 -
                        // 1080 = 520 and 520 / 1080 ≈ 0.48 of the way to page 2.
                        if(scrollX>oldScrollX){
                            position=oldScrollX/JUtils.getScreenWidth();
                            isScrollRight=true;
                        }else{
                            position=scrollX/JUtils.getScreenWidth();
                            isScrollRight=false;
                        }
                        changeImageAnim(scrollX,position,isScrollRight);
                    }
                });

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Debounced, so a fling across several pages centres the head and
                        // refreshes the labels only once, for the final page.
                        scheduleScrollSelectTab(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }else {

                viewPager.addOnPageChangeListener(new MyPagerChangeListener());
            }

            // Both rows record their scroll positions continuously, because the centring maths
            // reads them at any later time.
            horizontalScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    horizontalScrollDistance = scrollX;
                }
            });

            horizontalScrollViewBar.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    horizontalScrollDistanceBar = scrollX;
                }
            });

            // One shared listener sends every action view to onActionClick, which tells them apart
            // by view id.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionClick(v);
                }
            };
            if (addBabyImage != null) {
                addBabyImage.setOnClickListener(onClickListener);
            }
            if (picCreateImage != null) {
                picCreateImage.setOnClickListener(onClickListener);
            }
            if (cloudPicText != null) {
                cloudPicText.setOnClickListener(onClickListener);
            }
            if (milepostText != null) {
                milepostText.setOnClickListener(onClickListener);
            }
            if (heightRecordText != null) {
                heightRecordText.setOnClickListener(onClickListener);
            }
            if (weightRecordText != null) {
                weightRecordText.setOnClickListener(onClickListener);
            }
            if (inviteText != null) {
                inviteText.setOnClickListener(onClickListener);
            }
        }
    }

    private void moveViewAnim(int distance) {
        if (moveLinear == null) {
            return;
        }
        // Runs for 400 ms with deceleration, from fragLastDistance to the new target. A new call
        // starts its own animator and leaves any running one alone.
        ValueAnimator valueAnimator= new ValueAnimator();
        valueAnimator.setDuration(400);//动画时长
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        PropertyValuesHolder boneOffetXPropertyValuesHolder= PropertyValuesHolder.ofInt("distance",fragLastDistance,distance);
        valueAnimator.setValues(boneOffetXPropertyValuesHolder);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!isAdded() || moveLinear == null) {
                    return;
                }
                int value= (int) animation.getAnimatedValue("distance");
                // The lower bound lets moveLinear rise until only 8 dp of it remains below the
                // parent's top. For example, top 200, height 300 and 8 dp = 24 px give a bound of
                // -476, so a target of -600 is held at -476.
                int yy=-Math.max(0,moveLinear.getTop()+moveLinear.getHeight()-JUtils.dip2px(8));
                int yyy=Math.max(yy,value);
                moveLinear.setTranslationY(yyy);
                colorChange(-value);
            }
        });
        valueAnimator.start();
    }

    /**
     * Ignores dy and always leaves the bar transparent, so scrolling never tints the bar.
     */
    private void colorChange(int dy){
        if(barRel!=null){
            barRel.setBackgroundColor(0);
        }
    }

    private void loadNetBabyList() {
        // Needs appContext for the token and needs the fragment attached. A response that arrives
        // after detach is dropped in the callback. Network errors are ignored, and the current
        // pages stay as they are.
        if (appContext == null || !isAdded()) {
            return;
        }
        String url = URLManager.getInstance().getURLDiaryBabyList(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                if (!isAdded()) {
                    return;
                }
                showDiaryBabyList(data);
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap result) {

            }
        });
    }

    private void showDiaryBabyList(String data){
        EncryptionMain encryptionMain=(EncryptionMain) appContext.fromJson(data,EncryptionMain.class);
        // A non-zero code or unparsable envelope leaves the current pages untouched, and so does
        // an empty decrypted list. Only a non-empty list triggers a rebuild.
        if(encryptionMain==null||encryptionMain.getCode()!=0){
            return;
        }
        // The envelope's data field holds DES-encrypted JSON. It is decrypted before it is parsed
        // into BabyData objects.
        data= DESUtil.decryptText(encryptionMain.getData());
        babyDataList=appContext.gson.fromJson(data,new TypeToken<ArrayList<BabyData>>() {}.getType());
        if(babyDataList==null||babyDataList.isEmpty()){
            return;
        }
        if (isAdded()) {
            try {
                // Child fragments from an earlier load are removed before a new adapter is set, so
                // a reload (event 261) does not leave old pages attached. The removal runs at once,
                // before the new adapter looks its pages up by tag; commitNowAllowingStateLoss
                // avoids the exception after state is saved. Any IllegalStateException is
                // swallowed and the rebuild goes on.
                List<Fragment> fragmentList = getChildFragmentManager().getFragments();
                if (fragmentList != null && !fragmentList.isEmpty()) {
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    for (Fragment fragment : fragmentList) {
                        if (fragment != null) {
                            fragmentTransaction.remove(fragment);
                        }
                    }
                    fragmentTransaction.commitNowAllowingStateLoss();
                }
            } catch (IllegalStateException ignored) {
            }
        }
        // A pending tab scroll refers to an index from the old list, so it is cancelled.
        // isStartCal is reset so pager scroll is ignored until changeImage re-arms it.
        uiHandler.removeCallbacks(scrollSelectRunnable);
        isStartCal=false;
        fragList.clear();
        headRelList.clear();
        headRelListBar.clear();
        if (headImageLinear != null) {
            headImageLinear.removeAllViews();
        }
        if (headImageLinearBar != null) {
            headImageLinearBar.removeAllViews();
        }
        // Both head rows are built before the pages, because changeImage inside them needs the
        // item views to exist.
        int defaultPosition = resolveDefaultBabyIndex(babyDataList);
        showBabyHeadImageList(babyDataList, defaultPosition);
        showBabyHeadImageListBar(babyDataList, defaultPosition);
        // Serialised once and passed whole to every page. Each page finds its own entry by index
        // key0.
        String babyDataListStr = appContext.gson.toJson(babyDataList);
        for (int i = 0; i < babyDataList.size(); i++) {
            // key2 is 1 when the day difference from the birthday to now, taken without abs, is
            // positive. Otherwise it is 0.
            int baifenbi=StringUtils.getDayFromTimeSubNoAbs(babyDataList.get(i).getFbirthday(),StringUtils.getCurrentTimeType(1));
            BabyPicHomeFrag frag=new BabyPicHomeFrag();
            Bundle bundle=new Bundle();
            bundle.putInt("key0",i);
            bundle.putString("key1",babyDataListStr);
            bundle.putInt("key2",baifenbi>0?1:0);
            frag.setArguments(bundle);
            fragList.add(frag);
        }
        CommonFragViewPageAdapter pagerAdapter = new CommonFragViewPageAdapter(getChildFragmentManager(), fragList);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive, with a minimum of 1. With four babies the limit is 3, so pages
        // never drop bgImageCurScrollY or the other fields read through fragList.
        viewPager.setOffscreenPageLimit(Math.max(1, fragList.size() - 1));
        // Jumps without animation to the remembered baby. getFragData is then called directly
        // instead of waiting for the page-change callbacks, so the labels and babyId follow the
        // chosen baby at once.
        viewPager.setCurrentItem(defaultPosition, false);
        getFragData(defaultPosition);
    }

    private int resolveDefaultBabyIndex(ArrayList<BabyData> babyList) {
        // Matches the stored id as text against each baby's id. If nothing is stored or nothing
        // matches, the first baby is selected. getFragData writes the id back on every selection,
        // so the last viewed baby is reopened on the next load.
        String defaultBabyId = SharedPreUtil.getInstance().getBabyDefaultId();
        if (!StringUtils.isEmpty(defaultBabyId)) {
            for (int i = 0; i < babyList.size(); i++) {
                if (defaultBabyId.equals(String.valueOf(babyList.get(i).getId()))) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void showBabyHeadImageList(ArrayList<BabyData> babyList,int position){
        for (int i = 0; i < babyList.size(); i++) {
            BabyData babyData=babyList.get(i);
            // Each item is inflated without a parent and then added. Its index is stored as the
            // tag, so the click handler can turn the tapped view back into a page.
            View view=View.inflate(getContext(),R.layout.baby_pic_head_item,null);
            headImageLinear.addView(view);
            ImageView headImage=view.findViewById(R.id.headImage);
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(babyData.getPic()),headImage);
            headRelList.add(view);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(StringUtils.getIntFromString(v.getTag().toString()));
                }
            });
        }
        // The 30 ms delay lets the new items be measured first, because getWidth() reads 0 before
        // layout. For example, three 60 px items give a 180 px scroll view that shows exactly
        // three heads.
        if(babyList.size()>maxCountScrollZoon){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || headRelList.size() < maxCountScrollZoon) {
                        return;
                    }
                    int width=0;
                    for (int i = 0; i < maxCountScrollZoon; i++) {
                        width+=headRelList.get(i).getWidth();
                    }
                    horizontalScrollView.getLayoutParams().width=width;
                    horizontalScrollView.requestLayout();
                }
            },30);
        }
        // Sets the selected and unselected sizes at once. It also starts the 200 ms timer that
        // allows pager-driven resizing.
        changeImage(position);
    }

    /**
     * Mirrors showBabyHeadImageList for the hidden bar row, with smaller sizes and its own scroll
     * view and list.
     */
    private void showBabyHeadImageListBar(ArrayList<BabyData> babyList,int position){
        for (int i = 0; i < babyList.size(); i++) {
            BabyData babyData=babyList.get(i);
            View view=View.inflate(getContext(),R.layout.baby_pic_head_item_bar,null);
            headImageLinearBar.addView(view);
            ImageView headImage=view.findViewById(R.id.headImage);
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(babyData.getPic()),headImage);
            headRelListBar.add(view);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(StringUtils.getIntFromString(v.getTag().toString()));
                }
            });
        }
        if(babyList.size()>maxCountScrollZoon){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || headRelListBar.size() < maxCountScrollZoon) {
                        return;
                    }
                    int width=0;
                    for (int i = 0; i < maxCountScrollZoon; i++) {
                        width+=headRelListBar.get(i).getWidth();
                    }
                    horizontalScrollViewBar.getLayoutParams().width=width;
                    horizontalScrollViewBar.requestLayout();
                }
            },30);
        }
        changeImageBar(position);
    }

    private void changeImageAnim(int scrollX,int position,boolean isScrollRight){
        // There must be a next head to pair with. On the last page, or for a stray position,
        // nothing changes.
        if(position<0||headRelList==null||(position+1)>=headRelList.size())return;
        View preView=headRelList.get(position);
        View nextView=headRelList.get(position+1);
        TextView preBorderTextSecond=preView.findViewById(R.id.secondBorderText);
        TextView preBorderTextFirst=preView.findViewById(R.id.firstBorderText);
        ImageView preHeadImage=preView.findViewById(R.id.headImage);

        TextView nextBorderTextSecond=nextView.findViewById(R.id.secondBorderText);
        TextView nextBorderTextFirst=nextView.findViewById(R.id.firstBorderText);
        ImageView nextHeadImage=nextView.findViewById(R.id.headImage);

        // Fraction of the way from page position to page position + 1. At 0.5, with 1 dp = 3 px,
        // the outgoing head shrinks 132 - 9 = 123 px and the incoming one grows 114 + 9 = 123 px,
        // so both meet halfway between 44 dp and 38 dp.
        float alpha=(scrollX-JUtils.getScreenWidth()*position)*1f/JUtils.getScreenWidth();
        preHeadImage.getLayoutParams().width=JUtils.dip2px(44)-(int)(JUtils.dip2px(6)*alpha);
        preHeadImage.getLayoutParams().height=JUtils.dip2px(44)-(int)(JUtils.dip2px(6)*alpha);
        preHeadImage.requestLayout();
        nextHeadImage.getLayoutParams().width=JUtils.dip2px(38)+(int)(JUtils.dip2px(6)*alpha);
        nextHeadImage.getLayoutParams().height=JUtils.dip2px(38)+(int)(JUtils.dip2px(6)*alpha);
        nextHeadImage.requestLayout();

        // The two border texts fade out on the outgoing head and in on the incoming one, using the
        // same fraction.
        preBorderTextSecond.setAlpha(1f-alpha);
        preBorderTextFirst.setAlpha(1f-alpha);
        nextBorderTextSecond.setAlpha(alpha);
        nextBorderTextFirst.setAlpha(alpha);
        // Runs after the main row, so both rows stay at the same stage of the transition.
        changeImageAnimBar(scrollX,position,isScrollRight);
    }

    private void changeImageAnimBar(int scrollX,int position,boolean isScrollRight){
        // Same pairing and bounds as changeImageAnim, applied to the bar row. It runs between 26
        // dp and 23 dp with a 3 dp swing.
        if(position<0||(position+1)>=headRelListBar.size())return;
        View preView=headRelListBar.get(position);
        View nextView=headRelListBar.get(position+1);
        TextView preBorderTextSecond=preView.findViewById(R.id.secondBorderText);
        TextView preBorderTextFirst=preView.findViewById(R.id.firstBorderText);
        ImageView preHeadImage=preView.findViewById(R.id.headImage);

        TextView nextBorderTextSecond=nextView.findViewById(R.id.secondBorderText);
        TextView nextBorderTextFirst=nextView.findViewById(R.id.firstBorderText);
        ImageView nextHeadImage=nextView.findViewById(R.id.headImage);

        float alpha=(scrollX-position*JUtils.getScreenWidth())*1f/JUtils.getScreenWidth();
        preHeadImage.getLayoutParams().width=JUtils.dip2px(26)-(int)(JUtils.dip2px(3)*alpha);
        preHeadImage.getLayoutParams().height=JUtils.dip2px(26)-(int)(JUtils.dip2px(3)*alpha);
        preHeadImage.requestLayout();
        nextHeadImage.getLayoutParams().width=JUtils.dip2px(23)+(int)(JUtils.dip2px(3)*alpha);
        nextHeadImage.getLayoutParams().height=JUtils.dip2px(23)+(int)(JUtils.dip2px(3)*alpha);
        nextHeadImage.requestLayout();

        preBorderTextSecond.setAlpha(1f-alpha);
        preBorderTextFirst.setAlpha(1f-alpha);
        nextBorderTextSecond.setAlpha(alpha);
        nextBorderTextFirst.setAlpha(alpha);
    }

    private void changeImage(int position){
        // Only the head at position gets full-size borders and 44 dp. Every other head gets 38 dp
        // with hidden borders. Sizes are written to the layout params, and changeImage does not
        // request a layout here.
        for (int i = 0; i < headRelList.size(); i++) {
            View v=headRelList.get(i);
            TextView borderTextSecond=v.findViewById(R.id.secondBorderText);
            TextView borderTextFirst=v.findViewById(R.id.firstBorderText);
            ImageView headImage=v.findViewById(R.id.headImage);
            if(position==i){
                borderTextSecond.setAlpha(1f);
                borderTextFirst.setAlpha(1f);
                headImage.getLayoutParams().width= JUtils.dip2px(44);
                headImage.getLayoutParams().height=JUtils.dip2px(44);
            }else{
                borderTextSecond.setAlpha(0);
                borderTextFirst.setAlpha(0);
                headImage.getLayoutParams().width=JUtils.dip2px(38);
                headImage.getLayoutParams().height=JUtils.dip2px(38);
            }
        }
        // Each call posts another delayed task, so isStartCal turns true 200 ms after the latest
        // call. This task does not check whether the fragment is still attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isStartCal=true;
            }
        },200);
    }

    private void changeImageBar(int position){
        // Static counterpart of changeImage for the bar row, using 26 dp selected and 23 dp
        // unselected. It does not touch isStartCal.
        for (int i = 0; i < headRelListBar.size(); i++) {
            View v=headRelListBar.get(i);
            TextView borderTextSecond=v.findViewById(R.id.secondBorderText);
            TextView borderTextFirst=v.findViewById(R.id.firstBorderText);
            ImageView headImage=v.findViewById(R.id.headImage);
            if(position==i){
                borderTextSecond.setAlpha(1f);
                borderTextFirst.setAlpha(1f);
                headImage.getLayoutParams().width= JUtils.dip2px(26);
                headImage.getLayoutParams().height=JUtils.dip2px(26);
            }else{
                borderTextSecond.setAlpha(0);
                borderTextFirst.setAlpha(0);
                headImage.getLayoutParams().width=JUtils.dip2px(23);
                headImage.getLayoutParams().height=JUtils.dip2px(23);
            }
        }
    }

    private void scheduleScrollSelectTab(int position) {
        // Cancels before posting, so two selections within 150 ms produce one scrollSelectTab, for
        // the later position.
        pendingScrollPosition = position;
        uiHandler.removeCallbacks(scrollSelectRunnable);
        uiHandler.postDelayed(scrollSelectRunnable, 150);
    }

    private void scrollSelectTab(int position) {
        if (!isAdded() || headRelList == null) {
            return;
        }
        // Runs before the bounds checks, so the labels refresh even when the row has three or
        // fewer heads and is never scrolled.
        getFragData(position);
        if (position < 0 || position >= headRelList.size() || headRelList.size() <= 3 || horizontalScrollView == null) {
            return;
        }
        View view = headRelList.get(position);
        if (view == null) {
            return;
        }
        int left = view.getLeft();
        int right = view.getRight();
        // Scrolls so the head's centre sits in the middle of the viewport. For a head spanning 240
        // to 360, scroll 100 and width 540: 300 + 100 - (200 + 540) / 2 = 30. smoothScrollTo keeps
        // the result within the scroll range.
        int ww=(left+right)/2;
        int www=horizontalScrollDistance+horizontalScrollDistance;
        int wwww=(www+horizontalScrollView.getWidth())/2;
        int x = ww + horizontalScrollDistance - wwww;
        horizontalScrollView.smoothScrollTo(x, 0);
        // Called only after the main row passed its checks, so the bar row is centred only when
        // the main row is.
        scrollSelectTabBar(position);
    }

    private void scrollSelectTabBar(int position) {
        if (!isAdded() || headRelListBar == null || position < 0 || position >= headRelListBar.size()
                || headRelListBar.size() <= 3 || horizontalScrollViewBar == null) {
            return;
        }
        View view = headRelListBar.get(position);
        if (view == null) {
            return;
        }
        int left = view.getLeft();
        int right = view.getRight();
        // Same centring formula as scrollSelectTab, using the bar row's own scroll position and
        // width.
        int ww = (left + right) / 2;
        int www = horizontalScrollDistanceBar + horizontalScrollDistanceBar;
        int wwww = (www + horizontalScrollViewBar.getWidth()) / 2;
        int x = ww + horizontalScrollDistanceBar - wwww;
        horizontalScrollViewBar.smoothScrollTo(x, 0);
    }

     /**
      * 获取Fragment里面的数据 @宝宝ID @宝宝名字*/
    private void getFragData(int position){
        // An index outside fragList or an empty list leaves the previous selection in place.
        if (fragList == null || fragList.isEmpty() || babyDataList == null || babyDataList.isEmpty()
                || position < 0 || position >= fragList.size()) {
            return;
        }
        // babyId and the other page fields are read from the fragment object in fragList. They
        // hold whatever that page has stored by now.
        babyPicHomeFrag=(BabyPicHomeFrag) fragList.get(position);
        babyId=babyPicHomeFrag.babyId;
        // Persisted on every selection, so resolveDefaultBabyIndex can reopen this baby.
        SharedPreUtil.getInstance().setBabyDefaultId(String.valueOf(babyDataList.get(position).getId()));
        int baifenbi=babyPicHomeFrag.pregState;
        // pregState 0 shows the first pair of labels for the two record buttons. Any other value
        // shows the second pair. onActionClick uses the same test to choose the chart mode.
        if(baifenbi==0){
            heightRecordText.setText("身高体重");
            weightRecordText.setText("宝宝日记");
        }else{
            heightRecordText.setText("孕期体重");
            weightRecordText.setText("孕期日记");
        }
        nameText.setText(babyDataList.get(position).getName());
        timeText.setText(babyDataList.get(position).getMarks());
        barNameText.setText(babyDataList.get(position).getName());
    }

    private void onActionClick(View view) {
        // Every target needs an activity to start from and appContext to start it, so the click is
        // dropped when either is missing.
        if (getActivity() == null || appContext == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.addBabyImage) {
            appContext.startActivity(DiaryCreateAndEditBabyActivity.class,getActivity(),new String[]{"0"});
        }else if(id==R.id.picCreateImage){
            selectImage();
        }else if(id==R.id.cloudPicText){//云相册
            appContext.startActivity(CloudPicActivity.class,getActivity(),new String[]{"",babyId});
            MobclickAgent.onEvent(getActivity(), "babyPic", "Tab相册-云相册");
        }else if(id==R.id.milepostText){
            if(babyPicHomeFrag!=null) {
                appContext.startActivity(BabyMilepostListActivity.class, getActivity(), new String[]{babyId,babyPicHomeFrag.relationUserAndBaby});
            }
            if(recordHintImage!=null&&recordHintImage.getVisibility()==View.VISIBLE){
                recordHintImage.setVisibility(View.GONE);
            }
            MobclickAgent.onEvent(getActivity(), "babyPic", "Tab相册-大事记");
        }else if(id==R.id.heightRecordText){
            if(babyPicHomeFrag==null) {
                return;
            }
            int baifenbi=babyPicHomeFrag.pregState;
            // Passes "1" or "-1" as the chart mode, chosen by the same pregState test that set
            // this button's label.
            if(baifenbi==0){
                appContext.startActivity(HeightWeightChartActivity.class,getActivity(),new String[]{"1",babyId});
            }else{
                appContext.startActivity(HeightWeightChartActivity.class,getActivity(),new String[]{"-1",babyId});
            }
        }else if(id==R.id.weightRecordText){
            appContext.startActivity(DiaryListActivity.class,getActivity(),new String[]{babyId});
        }else if(id==R.id.inviteText){
            if(babyPicHomeFrag==null) {
                return;
            }
            appContext.startActivity(RelativeInviteActivity.class,getActivity(),new String[]{babyId,babyPicHomeFrag.inviteDesc,babyPicHomeFrag.inviteBrief,babyPicHomeFrag.isAttention});
        }
    }

    /**
     * Checks in order: the user must be logged in, and the page's authority field must not be "1".
     * Only then is an upload screen opened.
     */
    private void selectImage() {
        if(getActivity()==null||babyPicHomeFrag==null)return;
        if(!appContext.isLogin()){
            appContext.goToLogin(getActivity());
            return ;
        }
        if("1".equals(babyPicHomeFrag.authority)){
            JUtils.Toast("您没有发相片的权限哦");
            return;
        }
        // "1" marks an upload already chosen through LocalReceiver, so the create screen reopens
        // directly instead of the picker.
        if(SharedPreUtil.getInstance().getPicIsUpload().equals("1")){
            appContext.startActivity(TopicCreatePictureActivity.class,getActivity(),1,new String[]{babyId});
        }else {
            // Tells subscribers which baby the upload is for. This fragment also receives it, in
            // Event, and sets babyId to the same value. The picker result comes back as a local
            // broadcast tagged "babyPicCreate".
            EventBus.getDefault().post(new MessageEvent(560, babyId));//上传到宝宝
            PictureSelect.getInstance()
                    .setMoreSelect(true)
                    .setCrop(false)
                    .setFileType(0)
                    .setFileMaxCount(9)
                    .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                    .setFlagSource("babyPicCreate")
                    .setFileGifType(0)
                    .start(getActivity());
        }
    }

    /**
     * The receiver is registered with LocalBroadcastManager, so it only hears broadcasts sent
     * inside this app. It is kept in fields so onDestroyView can unregister it.
     */
    private void initBroadcast() {
        if (getActivity() == null) {
            return;
        }
        IntentFilter filter= new IntentFilter();
        filter.addAction("com.melvozo.select");
        localReceiver=new LocalReceiver();
        localBroadcastManager=LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(localReceiver,filter);
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The 150 ms delay comes before any checks, so the fragment may have detached by the
            // time it runs. That is why isAdded() and getActivity() are tested inside.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded()&&getActivity()!=null){
                        String receiverString= intent.getStringExtra("dataSource");
                        // Acts only on results from this fragment's picker request, and only while
                        // appContext.isPicCreate is false.
                        if("babyPicCreate".equals(receiverString)&&!appContext.isPicCreate){
                            String selectedPicPath=intent.getStringExtra("dataStr");
                            if(!StringUtils.isEmpty(selectedPicPath)){
                                // The picked paths are parsed as a raw list and stored as JSON,
                                // then the upload flag is set. Later taps in selectImage then skip
                                // the picker.
                                List strings = appContext.gson.fromJson(selectedPicPath, new TypeToken<ArrayList>() {}.getType());
                                SharedPreUtil.getInstance().setPicUploadImageListJson(appContext.gson.toJson(strings));
                                SharedPreUtil.getInstance().setPicIsUpload("1");
                                appContext.startActivity(TopicCreatePictureActivity.class,getActivity(),1,new String[]{babyId});
                            }
                        }
                    }
                }
            },150);
        }
    }

    /**
     * The JSON body takes its values from event 550's flags: flag to bid, flag1 to photo_userid,
     * flag2 to cid, flag3 to pic, flag4 to pid and flag5 to content. userid comes from the static
     * AppContext.TOKEN.
     */
    private void evaSubmit(int bid,int photoUserId,String cid,String pic,String pid,String content){
        String url= URLManager.getInstance().getURLDiaryBabyPictureDetailEvaSend();
        HashMap<String,Object> upLoadMap=new HashMap<>();
        upLoadMap.put("pid",pid);
        upLoadMap.put("content",content);
        upLoadMap.put("bid",bid);
        upLoadMap.put("photo_userid",photoUserId);
        upLoadMap.put("userid",AppContext.TOKEN);
        upLoadMap.put("cid",cid);
        upLoadMap.put("pic",pic);
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(upLoadMap), new StringCallBack() {
            @Override
            public void getStringData(String data) {
                StatusMain statusMain= (StatusMain) appContext.fromJson(data, StatusMain.class);
                // Code 0 means success and shows nothing. Any other code shows the server's
                // message as a toast.
                if(statusMain==null||statusMain.getCode()==0){
                    return;
                }
                JUtils.Toast(statusMain.getMsg());
            }

            @Override
            public void errorMsg(String error) {
                JUtils.Toast("网络异常");
            }

            @Override
            public void getBimtapData(Bitmap result) {

            }
        });
    }

    private void loadNetZan(String type,String id,int type2){//点赞及取消点赞
        // The token, type, target id and type2 all go into the URL, and the body is null. A
        // successful reply is ignored, and only errors are shown.
        String url = URLManager.getInstance().getURLDiaryBabyPictureDetailZan(appContext.getToken(), type, id, type2);
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String data) {
            }

            @Override
            public void errorMsg(String error) {
                JUtils.Toast(error);
            }

            @Override
            public void getBimtapData(Bitmap result) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Events can arrive before the view exists, because registration starts in onStart. They
        // are ignored until the pager has been bound.
        if(viewPager==null){
            return;
        }
        if (event.getType() == 261) {
            loadNetBabyList();
        } else if (event.getType() == 560) {//宝宝相册上传的宝宝ID
            babyId=event.getData().toString();
        }else if(event.getType()==551){//点赞
            // The like target comes from flag and flag1, and type2 from the event data cast to
            // int.
            loadNetZan(event.getFlag(),event.getFlag1(),(int)event.getData());
        }else if(event.getType()==550){//评论
            // A comment with empty text is never sent.
            if(!StringUtils.isEmpty(event.getFlag5())) {
                evaSubmit(StringUtils.getIntFromString(event.getFlag()), StringUtils.getIntFromString(event.getFlag1()), event.getFlag2(), event.getFlag3(), event.getFlag4(), event.getFlag5());
            }
        }else if(event.getType()==610){
            if(!isAdded()||moveLinear==null){
                return;
            }
            if(viewPager!=null){
                // Only the visible page's scroll may move the shared header. Reports from
                // offscreen pages, which are kept alive, are dropped.
                if(viewPager.getCurrentItem()!=event.getPosition()){
                    return;
                }
            }else{
                return;
            }
            int dy=event.getPosition2();
            // Uses the same upper-bound clamp as moveViewAnim. The clamped value is stored in
            // fragLastDistance, so the next page switch animates from where the header actually
            // is.
            int yy=-Math.max(0,moveLinear.getTop()+moveLinear.getHeight()-JUtils.dip2px(8));
            int yyy=Math.max(yy,dy);
            moveLinear.setTranslationY(yyy);
            colorChange(-dy);
            fragLastDistance=yyy;
        }else if(event.getType()==611){
            if(!isAdded()||moveLinear==null||jumpLinear==null||headImageLinear==null){
                return;
            }
            if(viewPager!=null){
                if(viewPager.getCurrentItem()!=event.getPosition()){
                    return;
                }
            }else{
                return;
            }

            int dy=event.getPosition2();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moveLinear.getLayoutParams();
            // Places moveLinear so its top sits above the reported y by jumpLinear's height plus
            // half the head row's height. For example, 600 - 100 - 120 / 2 = 440.
            layoutParams.topMargin = dy - jumpLinear.getHeight() - headImageLinear.getHeight()/2;
            moveLinear.setLayoutParams(layoutParams);
            moveLinear.requestLayout();
            uiHandler.removeCallbacks(showMoveLinearRunnable);
            uiHandler.postDelayed(showMoveLinearRunnable, 200);
        }else if(event.getType()==581){
            // Advances to the next baby. On the last page it opens the add-baby screen instead.
            if(viewPager.getCurrentItem()<fragList.size()-1){
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            }else{
                if(getActivity()!=null) {
                    appContext.startActivity(DiaryCreateAndEditBabyActivity.class, getActivity(), new String[]{"0"});
                }
            }
        }else if(event.getType()==580){
            // Goes back one baby. On the first page it does nothing.
            if(viewPager.getCurrentItem()>0){
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
            }
        }
    }

    /**
     * Used only when isSysArrow is false. Selection then snaps head sizes with changeImage instead
     * of resizing them along with the scroll.
     */
    private class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageSelected(int i) {
            // Sets the sizes at once and re-arms isStartCal. Centring and label refresh follow
            // through the same 150 ms debounce as the other mode.
            changeImage(i);
            scheduleScrollSelectTab(i);
        }
    }

}
