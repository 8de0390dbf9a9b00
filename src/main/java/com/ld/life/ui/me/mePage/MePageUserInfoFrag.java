/*
 * A profile fragment for the current user: a list whose header, inflated from me_page_frag, holds
 * a photo strip and editable address, character, sex and brief fields. onCreate registers the
 * fragment with EventBus. onCreateView inflates and binds the views, builds the header, then sends
 * two requests: one for the first page of photos, which become thumbnails in photoLinear, and one
 * for user info, which fills the fields and stores the nickname and logo. Tapping a field opens a
 * picker under request code 0, 1 or 2, and onActivityResult writes the returned text back into it.
 * A "mePageActivitySave" event calls save(), which reads the fields back into a JSON PUT.
 */
package com.ld.life.ui.me.mePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.mePagePhotos.Datum;
import com.ld.life.bean.userInfo.Data;
import com.ld.life.common.Hint;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.wheel.activity.MainActivity;
import com.ld.life.ui.me.collect.MeCollectActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class MePageUserInfoFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Set in onAttach and used as the context for inflation, intents and thumbnail views.
     */
    protected Activity mActivity;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    /**
     * These views live in the list header rather than the bound layout, so initView looks them up
     * by hand.
     */
    LinearLayout photoLinear;
    LinearLayout photosMoreLinear;

    TextView addressText;
    TextView characterText;
    TextView sexText;
    EditText briefEdit;
    RelativeLayout collectRel;
    LinearLayout circleLinear;
    ScrollView scrollview;

    /**
     * Not shown on screen; kept from the user-info response so that save() can send them back
     * unchanged. They stay null until that response arrives.
     */
    private String nickName;
    private String logo;

    private AppContext appContext;
    private View view;
        private MePageEvaRecycleListAdapter adapter;

    private ArrayList tempList = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView has to run before initData, because the responses write into the header views
        // it creates.
        initView(inflater,container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.common_recycle_list_view, container, false);
        ButterKnife.bind(this, view);

        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);
        // Refresh and load-more gestures are disabled, so the empty onRefresh and onLoadMore
        // bodies are not reached through the layout.
        swiperefreshlayout.setRefreshEnabled(false);
        swiperefreshlayout.setLoadMoreEnabled(false);

        adapter = new MePageEvaRecycleListAdapter(mActivity, appContext, tempList, null);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);


        // The header is inflated without a parent and added to the adapter, which lays it out
        // above the list items.
        View head = View.inflate(mActivity, R.layout.me_page_frag, null);
        adapter.setHeaderView(head);

        photoLinear = (LinearLayout) head.findViewById(R.id.photoLinear);
        photosMoreLinear = (LinearLayout) head.findViewById(R.id.photosMoreLinear);

        addressText = (TextView) head.findViewById(R.id.addressText);
        characterText = (TextView) head.findViewById(R.id.characterText);
        sexText = (TextView) head.findViewById(R.id.sexText);
        briefEdit = (EditText) head.findViewById(R.id.briefEdit);
        collectRel = (RelativeLayout) head.findViewById(R.id.collectRel);
        circleLinear = (LinearLayout) head.findViewById(R.id.circleLinear);
        scrollview = (ScrollView) head.findViewById(R.id.scrollview);

        // One shared listener serves all of these views and dispatches on the view id.
        addressText.setOnClickListener(click);
        characterText.setOnClickListener(click);
        sexText.setOnClickListener(click);
        collectRel.setOnClickListener(click);
        photosMoreLinear.setOnClickListener(click);
    }

    public void initData() {
        loadNetPhoto();
        loadNetUserInfo();
    }


    public void loadNetPhoto() {
        // The current user's id from AppContext.TOKEN is used to ask for page 1 with 20 items;
        // request errors are ignored.
        String url = URLManager.getInstance().getURLUserPagePhoto(AppContext.TOKEN, 1, "20");

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                showPhotos(result);
            }

            @Override
            public void errorMsg(String string) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

        });
    }

    /**
     * Uses the same decoding path as the photos activity: parse the envelope, stop on a non-zero
     * code, decrypt the data and parse it into a list. Each item with a non-empty thumbnail then
     * becomes a new ImageView appended to photoLinear.
     */
    public void showPhotos(String result) {
        EncryptionMain en = appContext.gson.fromJson(result, EncryptionMain.class);

        if (en.getCode() != 0) {
            return;
        }
        String objString = DESUtil.decryptText(en.getData());

        ArrayList<Datum> tempLists = appContext.gson.fromJson(objString, new TypeToken<ArrayList<Datum>>() {
        }.getType());

        for (int i = 0; i < tempLists.size(); i++) {
            if (!"".equals(tempLists.get(i).getThumb())) {

                ImageView view = new ImageView(mActivity);
                // Each thumbnail is 80dp wide, converted to pixels, and as tall as the strip; the
                // 10px left padding spaces the images apart.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(JUtils.dip2px(80f), LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                view.setPadding(10, 0, 0, 0);
                photoLinear.addView(view);
                ImageLoadGlide.loadImage(URLDecoder.decode(tempLists.get(i).getThumb()), view);
            }
        }
    }


    public void loadNetUserInfo() {
        String url = URLManager.getInstance().getURLUserInfo(AppContext.TOKEN);
        // Unlike the photo request, this one also passes the special sign. Errors are shown as a
        // popup anchored on photoLinear.
        VolleyUtils.getInstance().okGetRequestMethod(url, URLManager.getInstance().getSpecialSign(), new StringCallBack() {

            @Override
            public void getStringData(String result) {
                show(result);
            }

            @Override
            public void errorMsg(String string) {
                Hint.getInstance().getPopupWindow(string, photoLinear);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

        });

    }

    public void show(String result) {

        EncryptionMain en = appContext.gson.fromJson(result, EncryptionMain.class);

        if (en.getCode() != 0) {
            return;
        }
        String objString = DESUtil.decryptText(en.getData());

        Data tempLists = appContext.gson.fromJson(objString, Data.class);

        // The address is shown as "province city country" joined by single spaces; save() splits
        // on spaces, so it expects this format back.
        addressText.setText(tempLists.getProvince() + " " + tempLists.getCity() + " " + tempLists.getCountry());
        characterText.setText(tempLists.getCharacter());

        // Sex codes 0, 1 and 2 map to three labels; any other value leaves the text as it was.
        switch (tempLists.getSex()) {
            case 0:
                sexText.setText("保密");
                break;
            case 1:
                sexText.setText("男");
                break;
            case 2:
                sexText.setText("女");
                break;
        }

        briefEdit.setText(tempLists.getBrief());

        nickName = tempLists.getNickname();
        logo = tempLists.getLogo();
    }

    /**
     * Collects id, nickname, logo, sex, brief and the optional address and character into a map,
     * serializes it with Gson and sends it through putContent. The server's message, or the error
     * text, is shown as a popup.
     */
    public void save() {
        String url = URLManager.getInstance().getURLSaveUserInfo();

        Map<String, String> map = new HashMap<String, String>();

        map.put("id", AppContext.TOKEN);
        map.put("nickname", nickName);
        map.put("logo", logo);

        // Maps the label text back to the same codes that show() reads, and sends "0" for anything
        // unrecognized, including an empty field.
        if ("女".equals(sexText.getText().toString())) {
            map.put("sex", "2");
        } else if ("男".equals(sexText.getText().toString())) {
            map.put("sex", "1");
        } else {
            map.put("sex", "0");
        }

        map.put("brief", briefEdit.getText().toString());

        // The address is sent only when the field is non-empty. The text is split on spaces into
        // three parts, e.g. "A B C" gives province A, city B and country C.
        if (addressText.getText().toString().length() != 0) {
            String addre[] = addressText.getText().toString().split(" ");
            map.put("province", addre[0]);

            map.put("city", addre[1]);

            map.put("country", addre[2]);
        }
        // The character is left out of the request when the field is empty.
        if (characterText.getText().toString().length() != 0) {
            map.put("character", characterText.getText().toString());
        }
        Log.i("234234", " aa " + appContext.gson.toJson(map));


        VolleyUtils.getInstance().putContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String result) {

                StatusMain tempList = appContext.gson.fromJson(result, StatusMain.class);
                Hint.getInstance().getPopupWindow(tempList.getMsg(), photoLinear);
            }

            @Override
            public void errorMsg(String string) {
                Hint.getInstance().getPopupWindow(string, photoLinear);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

        });
    }

    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.addressText:
                    // The picker is told which data file to list and which title to show through
                    // bundle extras. Request code 0 is for the address, and onActivityResult
                    // matches on it.
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fileName", "province_data.xml");
                    bundle.putString("title", "地址选择");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);

                    break;
                case R.id.characterText:
                    Intent charaIntent = new Intent(mActivity, MainActivity.class);
                    Bundle charaBundle = new Bundle();
                    charaBundle.putString("fileName", "chara.xml");
                    charaBundle.putString("title", "性格");
                    charaIntent.putExtras(charaBundle);
                    startActivityForResult(charaIntent, 1);

                    break;
                case R.id.collectRel:

                    // Both the collection and photos screens need a signed-in user; otherwise the
                    // login screen opens instead.
                    if (appContext.isLogin()) {
                        appContext.startActivity(MeCollectActivity.class, mActivity);
                    } else {
                        appContext.goToLogin(mActivity);
                    }
                    break;
                case R.id.photosMoreLinear:

                    if (appContext.isLogin()) {
                        // AppContext.TOKEN is passed along, the same id this fragment uses for its
                        // own photo request.
                        appContext.startActivity(MePagePhotosActivity.class, mActivity, AppContext.TOKEN);
                    } else {
                        appContext.goToLogin(mActivity);
                    }

                    break;

                case R.id.sexText:
                    Intent sexIntent = new Intent(mActivity, MainActivity.class);
                    Bundle sexBundle = new Bundle();
                    sexBundle.putString("fileName", "sex.xml");
                    sexBundle.putString("title", "性别");
                    sexIntent.putExtras(sexBundle);
                    startActivityForResult(sexIntent, 2);

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker delivers null data, and all three fields then stay unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == 0) {
            // The picker's backMsg text is stored as-is, so an address result is what save() later
            // splits on spaces.
            addressText.setText(data.getStringExtra("backMsg"));
        } else if (requestCode == 1) {
            characterText.setText(data.getStringExtra("backMsg"));
        } else if (requestCode == 2) {
            sexText.setText(data.getStringExtra("backMsg"));
        }
    }


    public void closeRefresh() {
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(false);// 关闭刷新
            swiperefreshlayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Delivered on the main thread because the handler touches views and starts a network request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        if ("mePageActivitySave".equals(msg.getTypeString())) {
            save();
        }

        // Type 421 carries an Integer index as its data; nested scrolling of the list is enabled
        // only when that index is 3.
        if (msg.getType() == 421 || msg.getType() == 421) {
            int curIndex = (Integer) msg.getData();
            if (curIndex == 3) {
                recyclerView.setNestedScrollingEnabled(true);
            } else {
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate so that no events reach the destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
