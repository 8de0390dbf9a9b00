/*
 * Floating entry button with two modes: a live countdown to an end time, or a fixed "start study"
 * prompt with a red count badge. setEndTime and setShowCountDown must be called before the view is
 * attached, because onAttachedToWindow reads them to start the timer and record a show event. A
 * tap records a click event, opens the course screen (the plain screen in countdown mode, the
 * configured start URL otherwise) and then notifies the listener. When the timer finishes, the
 * view notifies onTimeOver and removes itself from its parent, and once the window becomes visible
 * again after the course has started, it switches to the prompt mode.
 */
package com.fennovo.course.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.course.sdk.R;
import com.fennovo.course.sdk.config.SdkConfig;
import com.fennovo.course.sdk.course.SkCourseWebViewActivity;
import com.fennovo.course.sdk.listener.SkFloatViewListener;
import com.fennovo.course.sdk.picasso3.Picasso;
import com.fennovo.course.sdk.state.CourseState;
import com.fennovo.course.sdk.tracker.EventTracker;

public class SkFloatView extends FrameLayout {

  private static final long SECOND = 1000;
  private static final long MINUTE = 60000;
  private static final long HOUR = 3600000;
  /**
   * Both the timer tick period and the divisor for the last display digit, which therefore shows
   * tenths of a second.
   */
  private static final long INTERVAL = 100;
  private static final String DEFAULT_TEXT = "开始学习>>";
  /**
   * Absolute wall-clock time in milliseconds, compared against System.currentTimeMillis; 0 means
   * no end time.
   */
  private long mEndTime;
  private CountDownTimer mCountDownTimer;
  private TextView mTvCountDown;
  private ImageView mIvBg;
  private TextView mTvRedCount;
  private boolean mShowCountDown;
  private SkFloatViewListener mListener;

  public SkFloatView(Context context) {
    super(context);
    mEndTime = 0;
    init();
  }

  public SkFloatView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mEndTime = 0;
    init();
  }

  public SkFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mEndTime = 0;
    init();
  }

  private void cancel() {
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
      // Clearing the field makes repeated calls harmless, e.g. removeSelf cancels and the detach
      // it causes cancels again.
      mCountDownTimer = null;
    }
  }

  private void init() {
    View.inflate(getContext(), R.layout.sk_float_view, this);
    mTvCountDown = findViewById(R.id.tv_count_down);
    mIvBg = findViewById(R.id.iv_bg);
    mTvRedCount = findViewById(R.id.tv_red_count);
    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if(mShowCountDown) {
          EventTracker.trackCountDownClick();
          //倒计时
          SkCourseWebViewActivity.start(getContext());
        }else {
          //开始学习
          EventTracker.trackStartStudyClick();
          SkCourseWebViewActivity.startWithUrl(getContext(), SdkConfig.getInstance(getContext()).getStartStudyUrl());
        }
        if(null != mListener) {
          mListener.onClicked();
        }
      }
    });
  }

  public void setBg(String url) {
    // An empty or null URL uses the bundled default image; a network load also shows that image
    // while loading and on failure.
    if(!TextUtils.isEmpty(url)) {
      //网络地址
      Picasso
          .b()
          .load(url)
          .placeholder(R.drawable.sk_float_default_bg)
          .error(R.drawable.sk_float_default_bg)
          .into(mIvBg, null);
    }else {
      //默认图片
      mIvBg.setImageResource(R.drawable.sk_float_default_bg);
    }
  }

  /**
   * The timer is cancelled before the listener runs, and removal from the parent triggers
   * onDetachedFromWindow.
   */
  private void removeSelf() {
    cancel();
    if(mListener != null) {
      mListener.onTimeOver();
    }
    if(getParent() != null && getParent() instanceof ViewGroup) {
      ((ViewGroup)getParent()).removeView(SkFloatView.this);
    }
  }

  private void showCountDown(long endTime) {
    cancel();
    long curTime = System.currentTimeMillis();
    // Under 5 seconds left, or no end time, shows a zero display without starting a timer and
    // without removing the view.
    if(endTime <= 0 || endTime - curTime < 5000) {
      updateText("00:00:00:0");
      return;
    }
    long time = endTime - curTime;
    mCountDownTimer = new CountDownTimer(time, INTERVAL) {
      @Override
      public void onTick(long millisUntilFinished) {
        // E.g. 3,723,456 ms left gives 1 hour, remainder 123,456, then 2 minutes, 3 seconds and
        // 456 ms, so 4 tenths, displayed as "01:02:03:4".
        long hours = millisUntilFinished / HOUR;
        millisUntilFinished = millisUntilFinished % HOUR;
        long minute = millisUntilFinished / MINUTE;
        millisUntilFinished = millisUntilFinished % MINUTE;
        long second = millisUntilFinished / SECOND;
        millisUntilFinished = millisUntilFinished % SECOND;
        long msecond = millisUntilFinished / INTERVAL;
        updateText(String.format("%s:%s:%s:%s", toTimeStr(hours), toTimeStr(minute), toTimeStr(second), String.valueOf(msecond)));
      }
      @Override
      public void onFinish() {
        updateText("00:00:00:0");
        removeSelf();
      }
    };
    mCountDownTimer.start();
  }

  private String toTimeStr(long time) {
    StringBuilder sb = new StringBuilder();
    // Pads only single digits, so 5 becomes "05" and a 123-hour value prints in full as "123".
    if(time < 10) {
      sb.append("0");
    }
    sb.append(time);
    return sb.toString();
  }

  private void updateText(String text) {
    mTvCountDown.setText(text);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Runs on every attach, so a re-attached view recomputes the remaining time from mEndTime and
    // records another show event.
    if(mShowCountDown) {
      EventTracker.trackCountDownShow();
      //显示倒计时
      showCountDown(this.mEndTime);
    }else {
      EventTracker.trackStartStudyShow();
      cancel();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    cancel();
    super.onDetachedFromWindow();
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (visibility==View.VISIBLE) {
      // Switches to prompt mode when the window becomes visible after the course has started; no
      // show event is recorded for this switch.
      if (mShowCountDown&&CourseState.getInstance().hasCourseStarted()) {
        cancel();
        setShowCountDown(false);
        mEndTime = 0;
      }
    }
  }
  public void setEndTime(long endTime) {
    mEndTime = endTime;
  }

  public void setListener(SkFloatViewListener listener) {
    this.mListener = listener;
  }

  /**
   * Only prompt mode sets the text here; in countdown mode the text stays as it was until the
   * timer's first tick.
   */
  public void setShowCountDown(boolean showCountDown) {
    mShowCountDown = showCountDown;
    if(!mShowCountDown) {
      updateText(DEFAULT_TEXT);
      mTvRedCount.setVisibility(VISIBLE);
    }else {
      mTvRedCount.setVisibility(GONE);
    }
  }

  public void setTextColor(String color) {
    int defaultColor = Color.parseColor("#1C1D20");
    // If parsing throws, for example on a malformed string, the default colour is kept.
    try {
      defaultColor = Color.parseColor(color);
    } catch (Exception e) {
      e.printStackTrace();
    }
    mTvCountDown.setTextColor(defaultColor);
  }
}
