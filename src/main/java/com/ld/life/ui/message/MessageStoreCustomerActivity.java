/*
 * A chat screen between the user and one shop's customer service. initData reads the thread, shop
 * and optional product details from the launching intent, builds a reverse-laid-out list and loads
 * page 1 through loadNet(0); pulling down loads the next page with loadNet(1). Text is echoed into
 * the list locally by the adapter before sendMsg posts it. EventBus events drive the rest: type
 * 301 reloads the open conversation or posts a local notification, 311 sends the product card, and
 * 320 claims a coupon. appContext.customerActivityStatus holds 1 while the screen is active, 2
 * while paused and 0 after finish or destroy, and Event reads it.
 */
package com.ld.life.ui.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.StoreCustomerRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.GetuiReceive.touchuan.Jump;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.message.storeCustomer.CurrencyNoticeClass;
import com.ld.life.bean.message.storeCustomer.MsgStoreData;
import com.ld.life.common.BaseActivity;
import com.ld.life.ui.me.ReportActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 消息通知店铺客服
public class MessageStoreCustomerActivity extends BaseActivity {

    /**
     * Id handed to the report page; initData sets it to the shop id.
     */
    private String id;
    private String msgid;
    private String merchantid;
    /**
     * Identifies the conversation: Event compares it with push payloads and clearNotification
     * cancels by it. It may arrive empty or "-1", in which case loadNet fills it from the first
     * message it receives.
     */
    private String merchantmsguser_id;
    private InputMethodManager imm;//输入法管理
    private String merchantName;
    private String productId;
    private String imageUrl;
    private String productName;
    private String price;
    private StoreCustomerRecycleListAdapter adapter;
    /**
     * Page of the last request: loadNet(0) resets it to 1, loadNet(1) adds one, and a failed
     * loadNet(1) takes the step back.
     */
    private int curPage = 1;
    /**
     * List given to the adapter; in loadNet its size decides whether the "no more data" toast
     * appears.
     */
    private ArrayList tempList = new ArrayList();

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_store_customer);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so Event only runs on the main thread
        // while this instance exists.
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
        initEvent();
    }

    //初始化数据
    public void initData() {
        // Marks the screen as active. This runs again from onNewIntent, and onResume also sets it.
        appContext.customerActivityStatus = 1;
        // Extras key0 to key3 describe the conversation and key4 to key7 an optional product.
        // Intents built by createNotification carry only key0 to key3, so the product fields read
        // back as null and the product methods return early.
        msgid = getIntent().getStringExtra("key0");
        merchantid = getIntent().getStringExtra("key1");
        id = merchantid; // 举报的是这家店铺
        merchantName = getIntent().getStringExtra("key2");
        merchantmsguser_id = getIntent().getStringExtra("key3");
        productId = getIntent().getStringExtra("key4");
        imageUrl = getIntent().getStringExtra("key5");
        productName = getIntent().getStringExtra("key6");
        price = getIntent().getStringExtra("key7");
        barTitle.setText(merchantName);

        // A new adapter is built on every initData call, including one from onNewIntent.
        adapter = new StoreCustomerRecycleListAdapter(this, appContext, tempList, null);
        adapter.openLoadAnimation();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Position 0 is drawn at the bottom, so smoothScrollToPosition(0) in the edit-click
        // handler scrolls to the bottom.
        manager.setReverseLayout(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        showMessage();
    }

    //初始化事件
    public void initEvent() {
        // 设置下拉进度的背景颜色，默认就是白色的
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉进度的主题颜色
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // A pull-down passes flag 1, which requests the page after curPage.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 网络请求
                loadNet(1);
            }
        });
    }

    // 网络请求
    public void loadNet(final int flag) {
        // Flag 0 reloads from page 1; any other value advances. For example, with curPage 3,
        // loadNet(1) requests page 4, and if that request fails errorMsg puts curPage back to 3.
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        // Requests 20 messages per page for this thread and shop.
        String url = URLManager.getInstance().getURLMsgStore(appContext.getToken(), merchantid, curPage, "20", msgid, merchantid); //加载数据
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                // Code 0 means data holds DES-encrypted JSON, which is decrypted into a list of
                // MsgStoreData.
                EncryptionMain main = appContext.gson.fromJson(s, EncryptionMain.class);
                if (main.getCode() == 0) {
                    String string = DESUtil.decryptText(main.getData());
                    ArrayList<MsgStoreData> msgTempList = appContext.gson.fromJson(string, new TypeToken<ArrayList<MsgStoreData>>() {
                    }.getType());
                    if (msgTempList == null) return;
                    // After reversing, index 0 is the last element the server sent, and that
                    // element supplies merchantmsguser_id below.
                    Collections.reverse(msgTempList); // 反转列表
                    if (msgTempList.size() != 0) {
                        // The id is only filled in when missing or "-1"; a known id is kept.
                        if (StringUtils.isEmpty(merchantmsguser_id) || merchantmsguser_id.equals("-1")) {
                            merchantmsguser_id = msgTempList.get(0).getMerchantmsguserId() + ""; // 从上一个界面跳下时id为空，在这里赋值
                        }
                    }
                    adapter.reloadListView(flag, msgTempList);
                    // When paging, the spinner stops and the list shifts 200 px upward; a
                    // first-page load appends the product hint instead.
                    if (flag == 1) {
                        refreshLayout.setRefreshing(false);
                        recyclerView.smoothScrollBy(0, -200);
                    } else { // 刷新时不显示商品
                        showProductHint();
                    }
                } else {
                    // Any non-zero code is treated as no more data. The toast only shows if the
                    // list already has items, and the product hint is still shown, so an empty
                    // history still gets the card.
                    refreshLayout.setRefreshing(false);
                    if (tempList.size() != 0) {
                        JUtils.Toast("没有更多数据了亲～");
                    }
                    showProductHint();
                }
            }

            @Override
            public void errorMsg(String error) {
                refreshLayout.setRefreshing(false);
                // Only paging advanced curPage, so only paging undoes it.
                if (flag != 0) curPage--;
                mSVProgressHUD.showInfoWithStatus(error);
                showProductHint();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    // 提示商品列表
    public void showProductHint() {
        // Nothing is shown without a product id. Type -1 marks the card as a hint shown only
        // locally. The price must parse as a float whenever productId is set.
        if (StringUtils.isEmpty(productId)) return;
        MsgStoreData msgStoreData = new MsgStoreData();
        msgStoreData.setType(-1);
        CurrencyNoticeClass currencyNoticeClass = new CurrencyNoticeClass();
        msgStoreData.setCurrencyNoticeClass(currencyNoticeClass);
        currencyNoticeClass.setPic(imageUrl);
        currencyNoticeClass.setContent(productName);
        currencyNoticeClass.setPrice(Float.parseFloat(price));
        adapter.reloadListViewToLocal(msgStoreData);
    }

    // 发送商品信息
    public void sendProduct() {
        // Type 6 matches the "6" contents type sent by Event case 311. productId must parse as an
        // int.
        if (StringUtils.isEmpty(productId)) return;
        MsgStoreData msgStoreData = new MsgStoreData();
        msgStoreData.setType(6);
        msgStoreData.setItemid(Integer.parseInt(productId));
        CurrencyNoticeClass currencyNoticeClass = new CurrencyNoticeClass();
        msgStoreData.setCurrencyNoticeClass(currencyNoticeClass);
        currencyNoticeClass.setPic(imageUrl);
        currencyNoticeClass.setContent(productName);
        currencyNoticeClass.setPrice(Float.parseFloat(price));
        adapter.reloadListViewToLocal(msgStoreData);
    }

    // 发送消息
    public void sendMsg(String contents_type, String msg) {
        // When offline, nothing is queued and the message is not sent; a local echo added
        // beforehand stays in the list.
        if (!appContext.isNetworkConnected()) {
            JUtils.Toast("网络已断开");
            return;
        }
        // contents_type "0" carries text and "6" carries a product id, as the callers pass them.
        String url = URLManager.getInstance().getURLMsgStoreSend(appContext.getToken(),
                merchantid, contents_type, msg, msgid, merchantid);
        // 发送消息
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                StatusMain main = appContext.gson.fromJson(s, StatusMain.class);
                // The input is cleared only on success. On failure the text stays for a retry, and
                // the local echo is not removed.
                if (main.getCode() == 0) {
                    edit.setText("");
                } else {
                    JUtils.ToastLong(main.getMsg());
                }
            }

            @Override
            public void errorMsg(String error) {
                JUtils.ToastLong(error);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    // 优惠券领取
    public void loadNetCouponsReceive(String couponId) {
        // The progress HUD is replaced by the success, error or info status in the callbacks.
        mSVProgressHUD.showWithStatus("领取中");
        String url = URLManager.getInstance().getURLShopCouponsReceive(appContext.getToken(), couponId);
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                StatusMain main = appContext.gson.fromJson(s, StatusMain.class);
                if (main.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(main.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());
                }
            }

            @Override
            public void errorMsg(String error) {
                mSVProgressHUD.showInfoWithStatus(error);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Bound through MessageStoreCustomerActivity_ViewBinding, which routes all four views here.
     */
    @OnClick({R.id.barBack, R.id.barRight, R.id.submitText, R.id.edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                Log.d("点击右按钮", "barRight:输出测试-------");
                // The report page receives the shop id set in initData.
                String url = URLManager.getInstance().getURLReport(id, "");
                appContext.startActivity(ReportActivity.class, MessageStoreCustomerActivity.this, new String[]{"举报", url});
                break;
            case R.id.edit: // 设置输入框自动获取焦点
                EditText editText = (EditText) view;
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.findFocus();
                // Opens the keyboard; 200 ms later the list scrolls to position 0, which is the
                // bottom in this reversed layout.
                imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
                // 自动滚动到底部
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }, 200);
                break;
            case R.id.submitText: // 发送
                // Empty input is ignored. The message is added locally as type 0 with isuserid 1
                // before the server answers.
                if (StringUtils.isEmpty(edit.getText().toString())) return;
                MsgStoreData msgStoreData = new MsgStoreData();
                msgStoreData.setType(0);
                msgStoreData.setIsuserid(1); // 1：客户聊天，0：商家聊天
                msgStoreData.setFlogo(SharedPreUtil.getInstance().getUserHeadImage());
                msgStoreData.setContents(edit.getText().toString());
                adapter.reloadListViewToLocal(msgStoreData);
                sendMsg("0", edit.getText().toString());
                break;
        }
    }

    // 监听消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // 301 is a push, 311 a product send, 320 a coupon claim; other types are ignored.
        switch (event.getType()) {
            case 301: { //获取推送消息，用于界面刷新或者跳转
                Jump jump = appContext.gson.fromJson(event.getData().toString(), Jump.class);
                if (jump.getType() == 0) { // 客服消息
                    // For the open conversation, page 1 is reloaded, and a notification is also
                    // posted if the screen is paused (status 2). A push for any other conversation
                    // only posts a notification.
                    if (merchantmsguser_id != null && merchantmsguser_id.equals(jump.getMerchantmsguser_id() + "")) { // 正在聊天
                        loadNet(0);
                        if (appContext.customerActivityStatus == 2) {
                            createNotification(jump);
                        }
                    } else { //跳转聊天
                        createNotification(jump);
                    }
                    if (event != null) {
                        // Removing the sticky copy keeps EventBus from delivering it again to a
                        // later subscriber.
                        EventBus.getDefault().removeStickyEvent(event);//移除指定的黏性事件
                    }
                }
                break;
            }
            case 311: { // 发送商品信息
                // The product card is shown locally first, then sent with type 6 and the product
                // id as content.
                sendProduct();
                sendMsg("6", productId); // 类型6：商品，内容为商品id
                break;
            }
            case 320: { // 领取优惠券
                loadNetCouponsReceive(event.getData().toString());
                break;
            }
        }
    }

    public void showMessage() {
        loadNet(0);
    }

    // 创建通知
    public void createNotification(Jump jump) {
        // The intent reopens this screen with extras key0 to key3, in the form initData reads; if
        // it reaches an existing instance, onNewIntent reloads it.
        Intent intent = new Intent(MessageStoreCustomerActivity.this, MessageStoreCustomerActivity.class); //是你点击通知时所需要跳转到的页面
        Bundle bundle = new Bundle();
        bundle.putString("key0", jump.getMsgid() + "");
        bundle.putString("key1", jump.getShopId() + "");
        bundle.putString("key2", jump.getShopName());
        bundle.putString("key3", jump.getMerchantmsguser_id() + "");
        intent.putExtras(bundle);
        // Passed with the same shop-user id that clearNotification converts and cancels.
        appContext.localPush(jump.getMerchantmsguser_id(), jump.getTitle(), jump.getContent(), intent);
    }

    // 清除通知
    public void clearNotification() {//移除状态栏通知
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the status-bar notification for this conversation when the screen resumes.
        mNotificationManager.cancel(StringUtils.getIntFromString(merchantmsguser_id));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData so that getIntent returns the new extras.
        setIntent(intent); // 点开的是另一家店铺的通知时，按新的店铺重新加载
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearNotification();
        appContext.customerActivityStatus = 1;
        MobclickAgent.onPageStart("店铺客服页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Status 2 makes Event also notify for messages in this conversation.
        appContext.customerActivityStatus = 2;
        MobclickAgent.onPageEnd("店铺客服页面"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);//统计时长

    }

    @Override
    public void finish() {
        super.finish();
        // Reset here and again in onDestroy, so Event no longer treats the screen as open.
        appContext.customerActivityStatus = 0;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appContext.customerActivityStatus = 0;
        // Guarded so that unregistering a subscriber that is not registered is avoided.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
