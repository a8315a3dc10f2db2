/*
 * A RecyclerView that throttles right-arrow presses and draws the focused child last so it
 * overlaps its neighbors. When focus can't move further, it records the focused view's screen
 * rectangle and grandparent.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

public class MyGameRecyclerView extends RecyclerView{
	private long lastKeyTime = 0l;
	private View lastParentView;
	private  LoadingCallback listener;
	private Rect screenRect=new Rect();
	public MyGameRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
			View focusView = getFocusedChild();
			if(focusView !=null && focusView.focusSearch(View.FOCUS_RIGHT) != null) {
				long nowKeyTime = System.currentTimeMillis();
				// While focus can still move right, a right press less than 200 ms after the last
				// accepted one is consumed. A press with nowhere to go does not update
				// lastKeyTime.
				if(nowKeyTime - lastKeyTime < 200) {
					return true;
				}
				lastKeyTime = nowKeyTime;
			}
		}
		
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		int location[]=new int[2];
		focused.getLocationOnScreen(location);
		screenRect.set(location[0],location[1],location[0]+focused.getWidth(),location[1]+getHeight());
		lastParentView = (View)focused.getParent().getParent();
		if(listener!=null&&getTag()!=null){
			((Integer) getTag()).intValue();
		}
		return super.dispatchUnhandledMove(focused, direction);
	}
	

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {

		if (hasFocus()) {
			View focusedChild = getFocusedChild();
			if (focusedChild == null) {
				return i;
			}
			
			int focusIndex = indexOfChild(focusedChild);
			if (focusIndex == -1) {
				return super.getChildDrawingOrder(childCount, i);
			}
			
			if (i < focusIndex) {
				return i;
			}else{
				// Children before the focused one draw in order and the rest draw in reverse,
				// which puts the focused child last. For example, with 5 children and focus at 2,
				// the order is 0, 1, 4, 3, 2.
				return childCount - 1 - i + focusIndex;
			}
			
		}else{
			return super.getChildDrawingOrder(childCount, i);
		}
	}
}
