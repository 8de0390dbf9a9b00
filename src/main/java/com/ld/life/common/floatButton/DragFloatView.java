/*
 * RelativeLayout the user can drag inside its parent; on release it snaps to the left or right
 * edge. onTouchEvent records raw screen coordinates on ACTION_DOWN and moves the view by each
 * ACTION_MOVE delta, clamped to the parent's size. On ACTION_UP it either animates to an edge or,
 * if no movement happened and the view already sits on an edge, calls the DragFloatInterface
 * listener. Alpha drops to 0.9 while touched and is set back to 1 by a debounced runnable 100 ms
 * after release.
 */
package com.ld.life.common.floatButton;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public class DragFloatView extends RelativeLayout {
    /**
     * The parent size is captured on every ACTION_DOWN; it stays 0 until a DOWN arrives while the
     * view has a parent.
     */
    private int                      parentHeight;//获取父view的高
    private int                      parentWidth; //获取父view的宽
    /**
     * Last raw screen position; each move is measured from it.
     */
    private int lastX, lastY;
    /**
     * Becomes true on the first nonzero move delta and is reset on each ACTION_DOWN.
     */
    private boolean isDrag;
    private     ViewGroup       parent;//父view
    private DragFloatInterface dragFloatInterface;

    private Handler handler= new Handler();
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            setAlpha(1);
        }
    };

    /**
     * Removing first keeps a single pending restore, which runs 100 ms after the latest call.
     */
    private void myRunable(){
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,100);
    }

    public DragFloatView(Context context) {
        super(context);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnDragClickListener(DragFloatInterface dragFloatInterface){
        this.dragFloatInterface=dragFloatInterface;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX= (int) event.getRawX();
        int rawY= (int) event.getRawY();
        //根据手势的不同而不同
        switch (event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.9f);
                //点击按钮的时候，让按着的子view获取焦点
                setPressed(true);
                //重置拖动状态
                isDrag=false;
                //停止父view对其事件进行拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                //获取点击时候的X,Y坐标
                lastX=rawX;
                lastY=rawY;
                //获取父view
                if(getParent()!=null){
                    parent= (ViewGroup) getParent();
                    //父view的高
                    parentHeight=parent.getHeight();
                    //父view的宽
                    parentWidth=parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The fields are ints, so this test means "size is 0 or less". Moves are ignored
                // until a parent with a real size is known.
                if(parentHeight<=0.2||parentWidth<=0.2){
                    isDrag=false;
                    break;
                }

                setAlpha(0.9f);
                //重新设置按钮的位置（moveX,moveY）
                int moveX=rawX-lastX;
                int moveY=rawY-lastY;
                if(moveX!=0||moveY!=0){
                    isDrag=true;
                }
                //满足滑动的条件（即控制滑动的距离及范围）
                int number= (int) Math.sqrt(moveX*moveX+moveY*moveY);
                if(number==0){
                    isDrag=false;
                    break;
                }
                // Clamp example: parent 1080 wide, view 150 wide, x 1000, moveX 50 gives 1050.
                // That is more than 930, so x becomes 930.
                float x=getX()+moveX;
                float y=getY()+moveY;
                if (x < 0) {//限定左边的范围
                    x = 0;
                } else if (x > parentWidth - getWidth()) {//限定右边的范围
                    x = parentWidth - getWidth();
                }
                if (y < 0) {//限定上面的范围
                    y = 0;
                } else if (y + getHeight() > parentHeight) {//限定下面的范围
                    y = parentHeight - getHeight();
                }

                setX(x);
                setY(y);
                //重新设置拖动完后最后的位置
                lastX = rawX;
                lastY = rawY;

                break;
            case MotionEvent.ACTION_UP:
                // A view off the edges is snapped even if it never moved. Only a motionless
                // release on an edge counts as a tap, which restores alpha and notifies the
                // listener.
                if(!this.isNotDrag()){
                    //恢复按压效果   （松手的时候按压的效果）
                    setPressed(false);
                    moveHide(rawX);
                }else{
                    myRunable();
                    if(dragFloatInterface!=null){
                        dragFloatInterface.DragFloatClick();
                    }
                }
                break;
        }
        // If this returns false on ACTION_DOWN, Android sends no more events for that gesture. So
        // a view resting on an edge sees drags and taps only when super consumes DOWN, for example
        // because the view is clickable.
        if(!isNotDrag()||super.onTouchEvent(event)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否算是拖动完毕
     */
    private boolean isNotDrag() {
        // The comparison uses exact float equality with 0 or parentWidth minus the view width.
        if(!isDrag && (getX()==0 || getX()==parentWidth-getWidth())){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断最终松手发现按钮的移动
     *
     * @param rawX 松手时的X坐标
     */
    private void moveHide(int rawX) {
        // rawX is a screen coordinate compared with half the parent width, so the side is chosen
        // by where the finger is lifted.
        if (rawX >= parentWidth / 2) {//将按钮移动到右边
           // xBy moves by the remaining distance. Example: parent 1080, view 150, x 600 gives xBy
           // 330 and an end position of 930.
           animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - this.getWidth() - this.getX()).start();
            // Alpha returns to 1 after 100 ms, while the 500 ms slide is still running.
            myRunable();
        } else {//将按钮移动到左边
            ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", this.getX(), 0);
            oa.setInterpolator(new DecelerateInterpolator());
            oa.setDuration(500);
            oa.start();
            myRunable();
        }
    }

}
