/*
 * A ScrollView nested in parentScrollView that decides, event by event, which of the two scrolls.
 * A down event blocks the parent from intercepting, and an up event lets it intercept again.
 * During a drag, the parent gets the gesture once the inner view hits its edge in that direction.
 * scrollTo(View) records how far it moved so that resume() can scroll back.
 */
package com.nordabex.tcltvmarket.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView {

	private int overScrollOffset = 0;
	public ScrollView parentScrollView; 
	
	int scrollMargin = 10; //滚动到目标view时与顶部保留的间距
	
	public InnerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	
	/**
	 * Child height minus own height, floored at 0, and 0 with no child; e.g. a 900 child in a 600
	 * view gives 300.
	 */
	private int getScrollRange()
	{
		int scrollRange = 0;
		if (getChildCount() > 0)
		{
			View child = getChildAt(0);
			scrollRange = Math.max(0, child.getHeight() - getHeight());
		}
		return scrollRange;
	}
	
	int lastTouchY;
	
	/**
	 * True lets the parent intercept; callers only reach this with a non-null parent.
	 */
	private void setParentIntercept(boolean isIntercept) {
		parentScrollView.requestDisallowInterceptTouchEvent(!isIntercept); // 子滚动当前item焦点超出y轴的边缘的设置通知父滚动不要拦截touch事件
	}
	
	public boolean onInterceptTouchEvent(MotionEvent ev) 
	{
		boolean result;
		if(parentScrollView == null)
		{
			result = super.onInterceptTouchEvent(ev);
		}else
		{
			if(ev.getAction() == MotionEvent.ACTION_DOWN)
			{
				lastTouchY = (int)ev.getY();
				setParentIntercept(false);
				result = super.onInterceptTouchEvent(ev);
			}else if(ev.getAction() == MotionEvent.ACTION_UP)
			{
				setParentIntercept(true);
				result = super.onInterceptTouchEvent(ev);
			}else if(ev.getAction() == MotionEvent.ACTION_MOVE)
			{
				result = super.onInterceptTouchEvent(ev);
			}else
			{
				result = super.onInterceptTouchEvent(ev);
			}
		}
		return result;
	}
	
	public boolean onTouchEvent(MotionEvent ev) 
	{
		boolean result;
		View child = getChildAt(0);
		if(parentScrollView != null)
		{
			if(ev.getAction() == MotionEvent.ACTION_MOVE)
			{
				int scrollRange = child.getMeasuredHeight() - getMeasuredHeight();
				int scrollY = getScrollY();
				int y = (int)ev.getY();
				// A growing y means the finger moves down. At the top edge the event is refused so
				// the parent can take it; otherwise the parent stays blocked.
				if(lastTouchY < y)
				{
					if (scrollY <= 0)
					{
						//拖动到达第一条边界, 向下滑动
						setParentIntercept(true);
						result = false;
						return result;
					}
					else
					{
						setParentIntercept(false);
					}
				}
				else if(lastTouchY > y)
				{
					if (scrollY >= scrollRange)
					{
						//拖动到达最后一条边界, 向上滑动
						setParentIntercept(true);
						result = false;
						return result;
					}
					else
					{
						setParentIntercept(false);
					}
				}
				// The edge branches return first, so lastTouchY is only updated while the inner
				// view scrolls.
				lastTouchY = y;
			}
		}
		result = super.onTouchEvent(ev);
		return result;
	}
	
	
	@SuppressLint("NewApi")
	public void resume()
	{
			int dx = 0;
			int dy = -overScrollOffset;
			int scrollX = 0;
			int scrollY = getScrollY();
			int maxOverScrollX = 0;
			int maxOverScrollY = getScrollRange();
			overScrollBy(dx, dy, scrollX, scrollY, maxOverScrollX, maxOverScrollY, 0, 0, true);
			
			overScrollOffset = 0;
	}
	
	//滚动到view处
	@SuppressLint("NewApi")
	public void scrollTo(View descendant)
	{
		int dx = 0;
		// Puts the descendant's top scrollMargin pixels below the view's top; e.g. top 500, margin
		// 10 and scrollY 100 give dy 390.
		int dy = descendant.getTop() - scrollMargin - getScrollY();
		int scrollX = 0;
		int scrollY = getScrollY();
		int maxOverScrollX = 0;
		int maxOverScrollY = getScrollRange();
		overScrollBy(dx, dy, scrollX, scrollY, maxOverScrollX, maxOverScrollY, 0, 0, true);
		// Stores the distance actually moved, not dy, so resume() reverses exactly that.
		overScrollOffset = getScrollY() - scrollY;
	}
	
}
