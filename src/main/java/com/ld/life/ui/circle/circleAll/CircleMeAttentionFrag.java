/*
 * Lists the circles the user follows, in pages of 20, with SmartRefreshLayout pull-to-refresh and
 * load-more. loadNetCircleMeAttention takes a flag: 0 restarts at page 1 and the response replaces
 * the list, while any other value advances curPage and appends. The fragment registers with
 * EventBus when its view is created and unregisters in onDestroy. MessageEvent 430, posted by
 * CircleAllFrag after a follow, reloads from page 1. Tapping a row opens CircleCateActivity with
 * the circle's details as JSON.
 */
package com.ld.life.ui.circle.circleAll;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.circle.circleAttention.CircleAttention;
import com.ld.life.bean.circle.circleCateDetail.CircleCateDetail;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.circle.circleCate.CircleCateActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleMeAttentionFrag extends Fragment {
    protected Activity mActivity;
    private AppContext appContext;
    private View view;
    /**
     * Last page requested. It is advanced before each load-more request and rolled back when that
     * request fails.
     */
    private int curPage = 1;

    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView(inflater, container);
        initData();
        initEvent();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.circle_all_frag_me_attention, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same instance, and registration lasts until
        // onDestroy, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initData() {
        loadNetCircleMeAttention(0);
    }

    public void initEvent() {

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadNetCircleMeAttention(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNetCircleMeAttention(1);
            }
        });

    }


    /**
     * Example: a refresh sets curPage to 1, then two load-mores request pages 2 and 3. If page 3
     * fails, errorMsg rolls curPage back to 2, so the next load-more asks for page 3 again.
     */
    public void loadNetCircleMeAttention(int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        // The page size is passed as the string "20".
        String url = URLManager.getInstance().getURLCircleAttentionList(appContext.getToken(), curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {

            @Override
            public void getStringData(String str) {
                // Both indicators are finished before parsing, whichever gesture started the
                // request.
                closeRefresh();
                circleSecondShow(flag,str);


            }

            @Override
            public void errorMsg(final String msg) {

                // Only a failed load-more is rolled back. The curPage > 1 check keeps the counter
                // from dropping below the first page.
                if (flag != 0 && curPage > 1) {
                    curPage--;
                }
                closeRefresh();

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

        });
    }

    public void circleSecondShow(int flag,String str) {
        EncryptionMain mEntityMain = appContext.gson.fromJson(str, EncryptionMain.class);
        int code = mEntityMain.getCode();

        switch (code) {
            case 0:

                String decryptData = DESUtil.decryptText(mEntityMain.getData());
                ArrayList<CircleAttention> circleAttentions = appContext.gson.fromJson(decryptData, new TypeToken<ArrayList<CircleAttention>>() {
                }.getType());


                // A refresh clears the old rows before rendering page 1, while load-more appends.
                // A non-zero code leaves the list untouched.
                if (flag == 0) {
                    scrollLinear.removeAllViews();
                }

                for (int j = 0; j < circleAttentions.size(); j++) {

                    View view = View.inflate(mActivity, R.layout.circle_select_right_item, null);
                    scrollLinear.addView(view);

                    ImageView image = view.findViewById(R.id.image);
                    TextView titleText = view.findViewById(R.id.titleText);
                    TextView descText = view.findViewById(R.id.descText);
                    TextView attentionCountText = view.findViewById(R.id.attentionCountText);
                    TextView attentionSubmitText = view.findViewById(R.id.attentionSubmitText);
                    // The follow button is hidden, because every row in this list is a circle the
                    // user already follows.
                    attentionSubmitText.setVisibility(View.GONE);

                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(circleAttentions.get(j).getIcon()), image);
                    titleText.setText(circleAttentions.get(j).getName());
                    descText.setText(circleAttentions.get(j).getBrief());
                    attentionCountText.setText("关注 " + circleAttentions.get(j).getCollectcount() + "          今日新帖 " + circleAttentions.get(j).getTopiccount());

                    view.setTag(circleAttentions.get(j));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            CircleAttention circleAttention = (CircleAttention) v.getTag();

                            CircleCateDetail circleCateDetail = new CircleCateDetail();
                            // The category and circle ids come from the item's own classid and
                            // cid, whereas CircleAllFrag takes the category id from the enclosing
                            // entry.
                            circleCateDetail.setCateId(circleAttention.getClassid());
                            circleCateDetail.setCid(circleAttention.getCid());
                            circleCateDetail.setCateName(circleAttention.getName());
                            circleCateDetail.setPersonNum(circleAttention.getUsercount());
                            circleCateDetail.setPostNum(circleAttention.getTopiccount());
                            circleCateDetail.setBg(circleAttention.getBg());

                            appContext.startActivity(CircleCateActivity.class, mActivity, new String[]{appContext.gson.toJson(circleCateDetail)});

                        }
                    });

                }


                break;

            default:

                break;

        }


    }


    public void closeRefresh(){
        // Both finish calls are made because the caller does not track whether a refresh or a
        // load-more is running.
        if(smartRefreshLayout!=null){
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        int type = event.getType();
        switch (type) {

            // a circle was followed in CircleAllFrag
            case 430:
                // Reloads from page 1 so a circle just followed in CircleAllFrag appears in this
                // list.
                loadNetCircleMeAttention(0);

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initView, so the bus holds no reference to this fragment
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
