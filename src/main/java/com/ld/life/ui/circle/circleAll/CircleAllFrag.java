/*
 * Shows a two-pane circle browser: a left column of top-level categories fetched once, and a right
 * column listing the circles of the selected category, optionally filtered by a search keyword.
 * onCreateView builds the view, requests the categories and wires the search box. circleFirstShow
 * builds the left rows and selects the first one. changeLeft stores the chosen id in secondId and
 * reloads the right pane through loadNetCircleCateSecond. Each response is an EncryptionMain
 * envelope whose data is decrypted with DESUtil and parsed with the app's Gson. A follow tap calls
 * loadNetAttentionSubmit, which on success posts MessageEvent 430 and reloads the right pane.
 */
package com.ld.life.ui.circle.circleAll;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.circle.circleCateDetail.CircleCateDetail;
import com.ld.life.bean.circle.circleCateFirst.CircleCateFirst;
import com.ld.life.bean.circle.circleCateSecond.CircleCateSecond;
import com.ld.life.bean.circle.circleCateSecond.ListCoterie;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.ui.circle.circleCate.CircleCateActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleAllFrag extends Fragment {

    /**
     * Set in onAttach from the host context. Used to inflate rows, read colors and drawables,
     * build the HUD and reach the keyboard service.
     */
    protected Activity mActivity;
    private AppContext appContext;
    private SVProgressHUD mSVProgressHUD;
    private View view;
    /**
     * Id of the selected left category. Every right-pane request sends it, and changeLeft compares
     * against it so reselecting the same row does nothing.
     */
    private String secondId;

    /**
     * These views are filled by ButterKnife.bind in initView and are null before that call.
     */
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.leftScrollLinear)
    LinearLayout leftScrollLinear;
    @BindView(R.id.leftScrollView)
    ScrollView leftScrollView;
    @BindView(R.id.rightScrollLinear)
    LinearLayout rightScrollLinear;
    @BindView(R.id.clearEditLinear)
    LinearLayout clearEditLinear;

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
        // Resets the selection so changeLeft's same-id guard cannot skip the first category when
        // the view is rebuilt for a surviving fragment instance.
        secondId = null;
        // initView must run first, because the network callbacks and listeners set up next use the
        // bound views and the HUD.
        initView(inflater, container);
        initData();
        initEvent();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.circle_all_frag, container, false);
        ButterKnife.bind(this, view);
        mSVProgressHUD = new SVProgressHUD(mActivity);
    }

    public void initData() {
        loadNetCircleCateFirst();
    }

    public void initEvent() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the box holds text, so an empty box hides
                // it again.
                if (s.length() == 0) {
                    clearEditLinear.setVisibility(View.GONE);
                } else {
                    clearEditLinear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query and is consumed by returning
                // true. Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is combined with the current secondId, so a search stays inside
                    // the selected category.
                    loadNetCircleCateSecond(v.getText().toString());
                    hideInput();
                    return true;
                }
                return false;
            }
        });

    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView can return null before the window has a decor view. In that case the
        // keyboard is left alone.
        View v = mActivity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.clearEditLinear)
    public void onViewClicked() {
        // Clearing the box also re-queries with an empty keyword, which lists the selected
        // category's circles unfiltered.
        editText.setText("");
        loadNetCircleCateSecond("");
    }

    public void loadNetCircleCateFirst() {
        String url = URLManager.getInstance().getURLCircleCateFirst();
        // Uses the cached GET variant for the category list. Network errors and bitmap callbacks
        // are ignored, so a failure leaves the left column empty.
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {

            @Override
            public void getStringData(String str) {

                circleFirstShow(str);

            }


            @Override
            public void errorMsg(final String msg) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

        });
    }

    public void circleFirstShow(String str) {
        // Only code 0 builds rows. Any other code leaves the left column as it was.
        EncryptionMain mEntityMain = appContext.gson.fromJson(str, EncryptionMain.class);
        int code = mEntityMain.getCode();
        switch (code) {
            case 0:

                String decryptData = DESUtil.decryptText(mEntityMain.getData());
                ArrayList<CircleCateFirst> circleCateFirsts = appContext.gson.fromJson(decryptData, new TypeToken<ArrayList<CircleCateFirst>>() {
                }.getType());

                for (int i = 0; i < circleCateFirsts.size(); i++) {

                    View view = View.inflate(mActivity, R.layout.circle_select_left_item, null);
                    leftScrollLinear.addView(view);
                    TextView colorLineText = view.findViewById(R.id.leftColorLineText);
                    TextView leftText = view.findViewById(R.id.leftText);

                    leftText.setText(circleCateFirsts.get(i).getName());

                    // Each row carries its position as the plain tag and its category id under
                    // id_temp. The click handler reads both back as strings, parsing the position
                    // with StringUtils.getIntFromString.
                    view.setTag(i);
                    view.setTag(R.id.id_temp, circleCateFirsts.get(i).getId());


                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            changeLeft(StringUtils.getIntFromString(v.getTag().toString()),v.getTag(R.id.id_temp).toString());

                        }
                    });
                }
                // Selects the first category automatically, which highlights it and loads its
                // circles into the right pane.
                changeLeft(0,circleCateFirsts.get(0).getId()+"");


                break;

        }
    }



    public void changeLeft(int position,String secId) {

        // TextUtils.equals compares content and treats two nulls as equal. The first id arrives as
        // a string built with +"", which matches the toString of the stored tag, so tapping the
        // already selected row sends no request.
        if(TextUtils.equals(secId, secondId)){
            return;
        }

        // For example, tapping the third row passes position 2. Row 2 gets the pink line and pink
        // text on white, and every other row gets bg_color backgrounds with dark text.
        for (int i = 0; i < leftScrollLinear.getChildCount(); i++) {
            TextView colorLineText = leftScrollLinear.getChildAt(i).findViewById(R.id.leftColorLineText);
            TextView leftText = leftScrollLinear.getChildAt(i).findViewById(R.id.leftText);

            if (i == position) {
                colorLineText.setBackgroundColor(mActivity.getResources().getColor(R.color.text_pink));
                leftText.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                leftText.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
            } else {

                colorLineText.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_color));
                leftText.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_color));
                leftText.setTextColor(mActivity.getResources().getColor(R.color.black_222222));
            }
        }


        // Stored before loading because loadNetCircleCateSecond reads secondId to build its URL.
        secondId=secId;
        loadNetCircleCateSecond("");
    }


    public void loadNetCircleCateSecond(String keyword) {
        // The URL combines the user token, the selected category id and the keyword. An empty
        // keyword lists the whole category.
        String url = URLManager.getInstance().getURLCircleAllList(appContext.getToken(),secondId,keyword);
        // Unlike the category list, this request uses okGetRequestMethod rather than the Cache
        // variant. Network errors are ignored and leave the pane unchanged.
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {

            @Override
            public void getStringData(String str) {

                circleSecondShow(str);


            }

            @Override
            public void errorMsg(final String msg) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

        });
    }

    public void circleSecondShow(String str) {
        EncryptionMain mEntityMain = appContext.gson.fromJson(str, EncryptionMain.class);
        int code = mEntityMain.getCode();

        switch (code) {
            case 0:

                String decryptData = DESUtil.decryptText(mEntityMain.getData());
                ArrayList<CircleCateSecond> circleCateSeconds = appContext.gson.fromJson(decryptData, new TypeToken<ArrayList<CircleCateSecond>>() {
                }.getType());


                // A null or empty list still clears the pane, so no rows from an earlier category
                // or keyword remain.
                if (circleCateSeconds == null || circleCateSeconds.size() == 0) {
                    rightScrollLinear.removeAllViews();
                    return;
                }

                rightScrollLinear.removeAllViews();

                // Each entry is a category holding its circles. Entries without circles add
                // nothing, and the rows of all entries are stacked in one column.
                for (CircleCateSecond circleCateSecond : circleCateSeconds ) {
                    // Captured per entry so each row's click handler carries the id of the
                    // category it came from.
                    int cateId=circleCateSecond.getId();
                    List<ListCoterie> listCoteries =circleCateSecond.getListCoterie();

                    if (listCoteries == null || listCoteries.size() == 0) {
                        continue;
                    }


                    for (int j = 0; j < listCoteries.size(); j++) {

                        View view = View.inflate(mActivity, R.layout.circle_select_right_item, null);
                        rightScrollLinear.addView(view);

                        ImageView image = view.findViewById(R.id.image);
                        TextView titleText = view.findViewById(R.id.titleText);
                        TextView descText = view.findViewById(R.id.descText);
                        TextView attentionCountText = view.findViewById(R.id.attentionCountText);
                        TextView attentionSubmitText = view.findViewById(R.id.attentionSubmitText);

                        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(listCoteries.get(j).getIcon()), image);

                        titleText.setText(listCoteries.get(j).getName());
                        descText.setText(listCoteries.get(j).getBrief());
                        // The line shows the follow count and today's new-post count, separated by
                        // a run of spaces.
                        attentionCountText.setText("关注 " + listCoteries.get(j).getCollectcount() + "          今日新帖 " + listCoteries.get(j).getTopiccount());

                        // The whole ListCoterie rides on the row. On click its fields are copied
                        // into a CircleCateDetail, which is serialized to JSON and passed as the
                        // single string argument to CircleCateActivity.
                        view.setTag(listCoteries.get(j));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ListCoterie listCoterie= (ListCoterie) v.getTag();


                                CircleCateDetail circleCateDetail=new CircleCateDetail();
                                circleCateDetail.setCateId(cateId);
                                circleCateDetail.setCid(listCoterie.getId());
                                circleCateDetail.setCateName(listCoterie.getName());
                                circleCateDetail.setPersonNum(listCoterie.getUsercount());
                                circleCateDetail.setPostNum(listCoterie.getTopiccount());
                                circleCateDetail.setBg(listCoterie.getBg());

                                appContext.startActivity(CircleCateActivity.class, mActivity, new String[]{appContext.gson.toJson(circleCateDetail)});

                            }
                        });


                        // When isfollowed is 1, the button is styled as followed and gets no
                        // listener. For any other value it keeps its default look and follows the
                        // circle whose id is in its tag.
                        if (listCoteries.get(j).getIsfollowed() == 1) {
                            attentionSubmitText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius_4_solid_white_border_pink_m));
                            attentionSubmitText.setText("已关注");
                        } else {
                            attentionSubmitText.setTag(listCoteries.get(j).getId());
                            attentionSubmitText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadNetAttentionSubmit(v.getTag().toString());
                                }
                            });
                        }

                    }
                }



                break;

            // A non-zero code clears the pane and shows an info HUD saying there is no content.
            default:
                rightScrollLinear.removeAllViews();
                mSVProgressHUD.showInfoWithStatus("暂无内容哦～");

                break;

        }


    }

    public void loadNetAttentionSubmit(String cid) {

        // The progress status stays up until the success or error status in the callback replaces
        // it.
        mSVProgressHUD.showWithStatus("关注中");

        // cid is the circle id string read from the follow button's tag.
        String url = URLManager.getInstance().getURLCircleAttentionSubmit(cid, appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {

            @Override
            public void getStringData(String str) {
                StatusMain mEntityMain = appContext.gson.fromJson(str, StatusMain.class);
                int code = mEntityMain.getCode();
                switch (code) {
                    case 0:

                        mSVProgressHUD.showSuccessWithStatus(mEntityMain.getMsg());
                        // CircleMeAttentionFrag subscribes to type 430 and reloads its followed
                        // list when it arrives.
                        EventBus.getDefault().post(new MessageEvent(430));//关注状态
                        // Reloads with an empty keyword so the row for the newly followed circle
                        // shows its followed state.
                        loadNetCircleCateSecond("");


                        break;
                    default:
                        mSVProgressHUD.showErrorWithStatus(mEntityMain.getMsg());
                        break;
                }

            }

            @Override
            public void errorMsg(final String msg) {
                // A network failure swaps the progress status for the error message.
                mSVProgressHUD.showErrorWithStatus(msg);

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

        });
    }



}
