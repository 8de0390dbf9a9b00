/*
 * Renders a pregnancy share image. init inflates the layout and sizes it to the background image
 * once that image is laid out. It also starts two asynchronous requests whose callbacks fill in
 * the avatar, nickname and status label, and the usage-day and total-user counts. The texts may
 * therefore still be unfilled when createImage draws the whole view, at the captured background
 * size, into a bitmap.
 */
package com.ld.life.common.ShareImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.userInfo.Data;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.net.URLDecoder;

public class ShareJoyView extends LinearLayout {

	private ImageView headImage;
	private TextView nameText;
	private TextView statusText;
	private TextView useDayText;
	private TextView totalPersonText;
	private AppContext appContext;
	private int IMAGE_WIDTH = 0;
	private int IMAGE_HEIGHT = 0;
	public ShareJoyView(Context context) {
		super(context);
		init();
	}

	private void init() {
		appContext = (AppContext) getContext().getApplicationContext();
		View view = View.inflate(getContext(), R.layout.pop_preging_share_joy_image, this);
		final ImageView imageView = view.findViewById(R.id.image1);
		headImage = view.findViewById(R.id.headImage);
		nameText = view.findViewById(R.id.nameText);
		statusText = view.findViewById(R.id.statusText);
		useDayText = view.findViewById(R.id.useDayText);
		totalPersonText = view.findViewById(R.id.totalPersonText);
		final RelativeLayout rootRel = view.findViewById(R.id.rootRel);

		final LinearLayout useDayLinear = view.findViewById(R.id.useDayLinear);
		final LinearLayout totalPersonLinear = view.findViewById(R.id.totalPersonLinear);

		// Runs on the first global layout and unregisters itself, so the root container and the
		// text-block heights are set only from the background image's first measured width.
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				IMAGE_WIDTH = imageView.getWidth();
				IMAGE_HEIGHT = imageView.getHeight();
				rootRel.getLayoutParams().width=IMAGE_WIDTH;
				rootRel.getLayoutParams().height=IMAGE_HEIGHT;
				// Scale the text blocks relative to a 1080px-wide background image
				if(IMAGE_WIDTH>1080&&IMAGE_WIDTH<=1312){
					// Between 1081 and 1312 px, both heights grow by 0.55 px for each px above
					// 1080; a 1200 px image gives 600+66=666 and 1300+66=1366.
					useDayLinear.getLayoutParams().height = (int) (600+ ((IMAGE_WIDTH-1080)*0.55));
					totalPersonLinear.getLayoutParams().height = (int) (1300+ ((IMAGE_WIDTH-1080)*0.55));
				}
				if(IMAGE_WIDTH>1312){
					// Above 1312 px the lower block tracks the width directly: a 1440 px image
					// gives 600+198=798 and 1440+220=1660. A width of exactly 1080 matches no
					// branch and keeps the layout's own heights.
					useDayLinear.getLayoutParams().height = (int) (600+ ((IMAGE_WIDTH-1080)*0.55));
					totalPersonLinear.getLayoutParams().height = IMAGE_WIDTH+220;
				}
				if(IMAGE_WIDTH<1080){
					// Narrower images shrink both heights by the same 0.55 factor; a 720 px image
					// gives 600-198=402 and 1300-198=1102.
					useDayLinear.getLayoutParams().height = 600 - (int) ((1080-IMAGE_WIDTH)*0.55);
					totalPersonLinear.getLayoutParams().height = 1300 - (int) ((1080-IMAGE_WIDTH)*0.55);
				}
			}
		});
		loadNetUserInfo();
		loadNetUseMsg();
	}


	public Bitmap createImage() {
		measure(MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY));
		layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
		Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		return bitmap;
	}

	public void loadNetUserInfo() {
		String token;
		// A logged-in user is identified by the app token; otherwise the value saved under the
		// deviceDefault preference key is used.
		if (appContext.isLogin()) {
			token = AppContext.TOKEN;
		} else {
			token = SharedPreUtil.getInstance().getValByKeyFromShared("deviceDefault");
		}
		String userinfoURL = URLManager.getInstance().getURLUserInfo(token);

		VolleyUtils.getInstance().okGetRequestMethod(userinfoURL, URLManager.getInstance().getSpecialSign(), new StringCallBack() {
			@Override
			public void errorMsg(String msg) {
			}

			@Override
			public void getBimtapData(Bitmap bitmap) {

			}

			@Override
			public void getStringData(String jsonStr) {
				EncryptionMain encryptionMain = appContext.gson.fromJson(jsonStr, EncryptionMain.class);
				// A non-zero code ends the callback and leaves the avatar, name and status as
				// inflated; request errors are ignored the same way.
				if (encryptionMain.getCode() != 0) {
					return;
				}
				// The data field is passed through DESUtil.decryptText, and the result is parsed
				// as user data whose logo URL is URL-decoded before loading.
				String start = DESUtil.decryptText(encryptionMain.getData());
				Data mData = appContext.gson.fromJson(start, Data.class);
				String imageUrl = URLDecoder.decode(mData.getLogo());
				ImageLoadGlide.loadImage(imageUrl, headImage);
				nameText.setText(mData.getNickname());
				statusText.setText("已怀孕");
			}
		});

	}
	public void loadNetUseMsg() {
		// Unlike the user-info request, this one always uses appContext.getToken() and is made
		// without the special sign argument.
		String url = URLManager.getInstance().getUrlPregingShare(appContext.getToken());
		 VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
			@Override
			public void getStringData(String jsonStr) {
				EncryptionMain mEncryptionMain = appContext.gson.fromJson(jsonStr, EncryptionMain.class);
				if(mEncryptionMain.getCode()!=0){
					return;
				}
				// Follows the same code check and decrypt path as the user-info call, but parses
				// the result into the share-statistics Data type.
				String daJson = DESUtil.decryptText(mEncryptionMain.getData());
				com.ld.life.bean.homePregingShare.Data mData = appContext.gson.fromJson(daJson, com.ld.life.bean.homePregingShare.Data.class);
				useDayText.setText(mData.getUseday()+"");
				totalPersonText.setText(mData.getTotalman()+"");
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
