/*
 * Builds a square topic sign-in card. init inflates the layout, sizes it from the screen width,
 * sets a status label from type, applies an asset font and requests the card data. The response
 * callback starts the background image load and fills the avatar and name; for position 0 it also
 * fills the date and day-count texts. createImage refuses to run until the background load reports
 * completion; it then renders the view to a bitmap, saves it as a PNG and posts the file path on
 * the default EventBus.
 */
package com.ld.life.common.ShareImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.createTopicSign.Data;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.imageLoad.inter.LoadCompleteInter;
import com.ld.life.util.DESUtil;
import com.ld.life.util.FileUtils;
import com.ld.life.util.StringUtils;
import com.ld.life.util.TypefaceUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.rotate.rotatetextview.RotateTextView;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class SignTopicView extends LinearLayout {




    /**
     * Called by the image loader when the background finishes loading. The flag it sets is the
     * only condition createImage checks, so avatar and text loads are not awaited.
     */
    private LoadCompleteInter inter = new LoadCompleteInter() {
        @Override
        public void loadCompleteInter(String url, int w, int h) {
            isLoadComplete = true;
        }
    };
    private Context context;
    private ImageView bgImage;
    private TextView timeText;
    private TextView dayTopText;
    private RotateTextView rotateText;
    private TextView dayBottomText;
    private LinearLayout leftLinear;
    private ImageView headImage;
    private TextView nameText;
    private TextView statusText;
    private AppContext appContext;
    private boolean isLoadComplete;
    /**
     * Selects both the status label and the card data requested from the server; the one-argument
     * constructor leaves both type and position at 0.
     */
    private int type;
    private int IMAGE_WIDTH = 0;
    private int IMAGE_HEIGHT = 0;
    /**
     * Index into the returned background list; only index 0 also fills the date and day-count
     * texts.
     */
    private int position;

    public SignTopicView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SignTopicView(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        this.position = 0;
        init();
    }

    public SignTopicView(Context context, int type, int position) {
        super(context);
        this.context = context;
        this.type = type;
        this.position = position;
        init();
    }

    private void init() {
        appContext = (AppContext) getContext().getApplicationContext();
        View view = View.inflate(getContext(), R.layout.sign_topic_view, this);
        RelativeLayout contentRel = view.findViewById(R.id.contentRel);
        bgImage = view.findViewById(R.id.bgImage);
        timeText = view.findViewById(R.id.timeText);
        dayTopText = view.findViewById(R.id.dayTopText);
        rotateText = view.findViewById(R.id.rotateText);
        dayBottomText = view.findViewById(R.id.dayBottomText);
        headImage = view.findViewById(R.id.headImage);
        nameText = view.findViewById(R.id.nameText);
        statusText = view.findViewById(R.id.statusText);
        leftLinear = view.findViewById(R.id.leftLinear);
        // The card is square: width and height both equal the screen width minus 30dp converted to
        // pixels, and contentRel's height is set to match.
        IMAGE_WIDTH = IMAGE_HEIGHT = JUtils.getScreenWidth() - JUtils.dip2px(30);
        if (contentRel != null) {
            if (contentRel.getLayoutParams() != null) {
                contentRel.getLayoutParams().height = IMAGE_WIDTH;
            }
        }
        if (rotateText != null) {
            rotateText.setDegrees(90);
        }
        // Only types 0, 1 and 2 have a label; any other value leaves the status text as inflated.
        // The null checks let init run against layouts that lack these views.
        switch (type){
            case 0:
                if(statusText!=null){
                    statusText.setText("备孕中");
                }
                break;
            case 1:
                if(statusText!=null) {
                    statusText.setText("怀孕中");
                }
                break;
            case 2:
                if(statusText!=null) {
                    statusText.setText("已生宝宝");
                }
                break;
        }

        // Any failure while loading or applying the asset font is swallowed, leaving the texts in
        // their existing typeface.
        try {
            Typeface mTypeface = TypefaceUtils.fromAssetsOrDefault(context,
                    "fonts/font2.ttf");
            if (timeText!= null)timeText.setTypeface(mTypeface);
            if (rotateText!= null)rotateText.setTypeface(mTypeface);
        }catch (Throwable ignored) {

        }

        loadNetInfo();
    }


    public void createImage() {
        if (!isLoadComplete) {
            JUtils.ToastLong("图片未加载成功，请重新打开页面，或检查您的网络");
            return;
        }
        measure(MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY));
        layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        String imageName = StringUtils.getCurrentTime() + ".png";
        String path = FileUtils.saveBitmap(getContext(), bitmap, imageName, appContext.IMAGE_SAVE_PATH);
        // Requests a fresh layout after the forced fixed-size pass, so the parent lays the view
        // out again.
        requestLayout();
        MessageEvent<String> messageEvent = new MessageEvent<>(204, null, path);
        EventBus.getDefault().post(messageEvent);
    }

    public void loadNetInfo() {
        String url = URLManager.getInstance().getURLTopicSign(appContext.getToken(), type);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String jsonStr) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(jsonStr, EncryptionMain.class);
                if(encryptionMain.getCode()!=0){
                    return;
                }
                String end = DESUtil.decryptText(encryptionMain.getData());
                Data mData = appContext.gson.fromJson(end, Data.class);
                // List.get throws if position is beyond the returned background list. The decoded
                // URL is loaded with the completion callback that unlocks createImage.
                GlideImageLoad.loadImageHasCallBack(StringUtils.getURLDecoder(mData.getListbgpic().get(position).getPic()), bgImage,inter);
                String imageUrl = URLDecoder.decode(mData.getLogo());
                ImageLoadGlide.loadImage(imageUrl, headImage);
                nameText.setText(mData.getNickname());
                if(position==0){
                    timeText.setText(mData.getName());
                    // daydes must contain a '|': the text before it goes to the top line and the
                    // text after it to the bottom, so "a|b" gives "a" and "b". Without a '|',
                    // split[1] throws.
                    String[] split = mData.getDaydes().split("\\|");
                    dayTopText.setText(split[0]);
                    dayBottomText.setText(split[1]);
                    rotateText.setText(""+mData.getTotaldays());
                    // Adjust widths and paddings by the digit count of the day number
                    if (mData.getTotaldays()<=9){
                        rotateText.getLayoutParams().width = JUtils.dip2px(20);
                        rotateText.setPadding(JUtils.dip2px(2),0,0,0);
                    }else if(mData.getTotaldays()>=10&&mData.getTotaldays()<100){
                        rotateText.setPadding(JUtils.dip2px(1),0,0,0);
                    }else{
                        leftLinear.setPadding(JUtils.dip2px(25),0,0,0);
                    }
                }
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });

    }
}
