/*
 * A RecyclerView for D-pad use with three behaviours. It ignores touch entirely. It limits
 * arrow-key presses to one per 300 ms whenever a next focus target exists. It draws the focused
 * child last so it sits above its neighbours. It has only the two-argument constructor, the one
 * layout inflation calls.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class NoFocusTvRecyclerView extends RecyclerView {


    /**
     * 记录上次的时间点，用来控制快速按键
     */
    private long lastKeyTime = 0;


    public NoFocusTvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置使其能控制绘制顺序
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {

            //当前焦点
            View focusChild = this.getFocusedChild(); //获取焦点View
            if (focusChild != null) {
                // Up and down probe with FOCUS_UP, left and right with FOCUS_RIGHT; the result
                // only decides whether the throttle applies, and the actual focus move is left to
                // the default dispatch.
                View nextFocus = keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP ? focusChild.focusSearch(FOCUS_UP) : focusChild.focusSearch(FOCUS_RIGHT);
                if (nextFocus != null) {
                    // Presses at 1000, 1200 and 1350 ms: the first passes and records 1000, the
                    // second is swallowed without updating the time, and the third passes because
                    // 350 is not below 300.
                    long currentTime = System.currentTimeMillis();
                    //如果两次时间相隔小于预定时间，我们就不做处理，以实现屏蔽重复点击的目的
                    if (currentTime - lastKeyTime < 300) {
                        return true;
                    } else {
                        //当前的时间记录到一个成员变量中
                        lastKeyTime = currentTime;
                    }
                }
            }
        }
        // Key-up events, other keys, and presses with no focused child or no next target always
        // reach the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    //消费所有触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super means neither the children nor scrolling ever see
        // touch input.
        return true;
    }

    /**
     * Focused child at index p is drawn last, after the earlier children in order and the later
     * ones in reverse. With 4 children and focus at 3, the order stays 0, 1, 2, 3, since the
     * focused child is already last.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (hasFocus()) {
            View focusChild = this.getFocusedChild(); //获取焦点View
            if (focusChild == null) {
                return i;
            }
            int position = indexOfChild(focusChild); //获取焦点位置
            if (position != -1) {
                if (i < position) { //要先正常绘制以前的子View，这样焦点子View才能始终显示在它的上层
                    return i;
                } else if (i < childCount - 1) { //父View总是在绘制完成子View后
                    //再绘制，从后向前绘制
                    int order = childCount - 1 - i + position;
                    return order;
                } else {
                    return position; //最后绘制焦点子View
                }
            } else {
                return super.getChildDrawingOrder(childCount, i);
            }
        } else {
            return super.getChildDrawingOrder(childCount, i);
        }
    }
}
