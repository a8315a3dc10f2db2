/*
 * Shows game tiles in a single horizontal row. onMeasure caps each child at 300×300 and sizes the
 * group to the child count times (itemWidth + cellSpacing) by viewHeight, and onLayout places the
 * children left to right from x 0 at layoutTop. All scrolling goes through one Scroller:
 * MyScrollBy and MyScrollto start animations from the scroller's current x, and computeScroll
 * copies each frame into scrollTo. D-pad left and right scroll toward the focused tile before the
 * key is dispatched. Tiles built by setGameItem grow when they gain focus.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;

import com.nordabex.tcltvmarket.R;

@SuppressLint("NewApi")
public class MyGameViewGroup extends ViewGroup {

	String logTag = "----Test MyGameViewGroup------";
	/**
	 * The gap after each child in onLayout; it is also part of getLastX's content end, the
	 * measured width and the snap step.
	 */
	private int cellSpacing = 8;
	private int snapStep = 300;
	private float focusScale = 1.5f;
	private int cellWidth = 300;
	private int cellHeight = 300;
	private int edgeMargin = 20;
	private int topMargin = 40;
	private int minSize = 100;
	private int itemWidth = 200;
	private int itemHeight = 200;
	private int layoutTop = 30;
	/**
	 * Direction codes that snap2RL compares its argument against.
	 */
	private int leftEdgeIndex = 0;
	private int rightEdgeIndex = 1;
	private int viewHeight = 400;
	private Context context;
	private Scroller scroller;

	public MyGameViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		this.context = context;
		setChildrenDrawingOrderEnabled(true);

	}

	public void MyScrollBy(int x, int y) {
		getLastX();
		int currentX = scroller.getCurrX();
		// getLastX throws when there are no children. A move that would take the right edge past the
		// content end is cut so it stops there, and one going before 0 is cut so it stops at 0.
		if ((currentX + x + getWidth()) > getLastX()) {
			// Example: with currentX 400, x 308, width 1000 and getLastX 1600, the sum 1708 is too
			// far, so x becomes 200.
			x = getLastX() - getWidth() - currentX;
		}

		if ((currentX + x) < 0) {
			x = 0 - currentX;
		}

		// The start is the scroller's own position rather than getScrollX, so the scroller and the
		// view only agree once computeScroll has run.
		scroller.startScroll(scroller.getCurrX(), scroller.getCurrY(), x, y,
				750);
		Log.e(logTag, "cur x:  " + scroller.getCurrX());
		this.invalidate();

	}

	public void MyScrollto(int x, int y) {
		int currentx = scroller.getCurrX();
		int currenty = scroller.getCurrY();
		// Turns an absolute target into a delta from the scroller's current position and animates
		// it over 500 ms.
		int dx = x - currentx;
		int dy = y - currenty;
		scroller.startScroll(scroller.getCurrX(), scroller.getCurrY(), dx, dy,
				500);
		invalidate();
	}

	public void addGameItem(View view) {
		this.addView(view);

	}

	/*
	 * add view via a array list
	 */

	public void addGameViews(ArrayList<View> views) {
		for (View view : views) {
			this.addView(view);
		}
	}

	/*compute the offset value*/

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame applies the scroller's position and redraws while the animation runs.
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		int action = event.getAction();
		if (action == KeyEvent.ACTION_DOWN) {
			// Focus has not moved yet, so the scroll targets come from the tile that was focused
			// before this key.
			View view = this.findFocus();
			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {

				if (view != null && !(view instanceof MyGameViewGroup)) {
					int currentx = (int) view.getX();

					if (currentx == 0) {
						// The tile at x 0 is the first one, and returning false here stops the key
						// from reaching the children.
						return false;
					}

					if (view.getX() < 2 * view.getWidth()) {
						// Both MyScrollto calls restart the same scroller with no frame between
						// them, so only the second target takes effect.
						MyScrollto(0, 0);
					}
					Log.e(logTag, "currx is :  " + currentx);
					// Example: a tile at x 624 and 200 wide gives 624-300=324 as the new scroll x.
					MyScrollto(Math.max(0, (int) (currentx - 1.5 * view.getWidth())), 0);

				}

			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

				if (view != null && !(view instanceof MyGameViewGroup)) {
					int currentx = (int) view.getX();
					if (view.getX() < 2 * view.getWidth()) {
						MyScrollto(0, 0);
					}
					Log.e(logTag, "currx is :  " + currentx);
					// Scrolls so the focused tile's left edge meets the view's left edge.
					MyScrollto(currentx, 0);
				}
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_X) {
				Log.e(logTag, "x " + " press");
			}

		}

		// The key then goes on to the focused item, so the centre key clicks it.
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		Log.e(logTag, "\u00fb\ufffd\ufffd\u02b2\u00f4\ufffd\ufffd\ufffd\u053b\ufffd\u0221\ufffd\ufffd\ufffd\ufffd");
		return super.dispatchUnhandledMove(focused, direction);
	}

	public int getLastX() {
		// Returns the content end: the last child's right edge plus cellSpacing; a child at x 1664
		// that is 200 wide gives 1872.
		View lastView = this.getChildAt(this.getChildCount() - 1);
		int X2 = (int) (lastView.getX() + lastView.getWidth() + cellSpacing);
		Log.e(logTag, X2 + "");
		float x = lastView.getX();
		return (int) (x + lastView.getWidth() + cellSpacing);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int iteration) {
		// The focused child is drawn last, so its enlarged tile sits on top of its neighbours while
		// the child order, which onLayout and getLastX follow, stays as added.
		View focusedView = getFocusedChild();
		int focusedIndex = focusedView == null ? -1 : indexOfChild(focusedView);
		if (focusedIndex < 0 || iteration < focusedIndex) {
			return iteration;
		}
		// Example: with 5 children and index 1 focused, the order is 0,2,3,4,1.
		return iteration == childCount - 1 ? focusedIndex : iteration + 1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int viewcount = this.getChildCount();
		Log.e(logTag, "childcount  :" + viewcount);
		int top = edgeMargin;
		int top_1 = topMargin;
		int top_layout = layoutTop;
		int left = 0;

		for (int i = 0; i < viewcount; i++) {
			View childview = this.getChildAt(i);
			int width = childview.getMeasuredWidth();
			int height = childview.getMeasuredHeight();
			Log.e(logTag, "startX  :" + left);
			Log.e(logTag, "child  :" + i);

			// With 200-wide children, the lefts are 0, 208, 416 and so on.
			childview.layout(left, top_layout, left + width, top_layout + height);
			left += width + cellSpacing;

		}
	}

	/*set the layout mesuare*/
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w_Mode = MeasureSpec.getMode(widthMeasureSpec);
		int h_Mode = MeasureSpec.getMode(heightMeasureSpec);
		int w_Size = MeasureSpec.getSize(widthMeasureSpec);
		int h_Size = MeasureSpec.getSize(heightMeasureSpec);
		int top = edgeMargin;
		int n = this.getChildCount();
		Log.e(logTag, "view count " + n);
		
		/*测定每一个子控件view*/

		for (int i = 0; i < n; i++) {
			View childview = this.getChildAt(i);
			Log.e("childview Mwidth: ", childview.getWidth() + "");
			int width_spec = MeasureSpec.makeMeasureSpec(cellHeight,
					MeasureSpec.AT_MOST);
			int height_spec = MeasureSpec.makeMeasureSpec(cellWidth,
					MeasureSpec.AT_MOST);
			// measureChild takes the width spec first, so height_spec, built from cellWidth,
			// serves as the width; both are 300, so each child is capped at 300×300.
			measureChild(childview, height_spec, width_spec);

		}
		
		
		/*测量父view*/
		int Mwidth = n * (itemWidth + cellSpacing);
		int Mheight = topMargin;
		Log.e(logTag, "Mwidth  :" + Mwidth + " Mheight: " + Mheight);
		setMeasuredDimension(Mwidth, viewHeight);

	}

	public View setGameItem(Drawable bgDrawable, String name) {
		// Builds a focusable tile but does not add it; the caller passes it to addGameItem or
		// addGameViews.
		View tempview = inflate(context, R.layout.game_viewgroup_item_layout,
				null);
		ImageView imageview = (ImageView) tempview
				.findViewById(R.id.item_image_view);
		TextView textview = (TextView) tempview
				.findViewById(R.id.item_narmal_text);
		imageview.setImageDrawable(bgDrawable);
		textview.setText(name);
		tempview.setFocusable(true);
		tempview.setFocusableInTouchMode(true);
		tempview.setOnFocusChangeListener(new MyGameViewGroup.Item_focusChangeListenr(this));
		tempview.setOnClickListener(new MyGameViewGroup.Item_clickListener(this));

		return tempview;

	}

	public void snap2RL(int direction) {
		if (direction == leftEdgeIndex) {
			// Direction 0 scrolls content right by 308 and direction 1 left by 308, each clipped
			// by MyScrollBy.
			MyScrollBy(snapStep + cellSpacing, 0);
		} else if (direction == rightEdgeIndex) {
			MyScrollBy(-snapStep - cellSpacing, 0);
		}
	}

	public static class Item_clickListener implements View.OnClickListener {

		final MyGameViewGroup owner;

		public Item_clickListener(MyGameViewGroup owner) {
			super();
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {

			Log.e(owner.logTag, " click hanppen.");
		}
	}

	public static class Item_focusChangeListenr implements View.OnFocusChangeListener {
		final MyGameViewGroup owner;

		public Item_focusChangeListenr(MyGameViewGroup owner) {
			super();
			this.owner = owner;
		}
		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			if(hasFocus)
			{
				// A focused tile is scaled to 1.2 and marked selected; losing focus restores both.
				v.setScaleX(1.2f);
				v.setScaleY(1.2f);

				v.setSelected(true);
				// Drawn on top through the owner's drawing order, which keeps the children's indices.
				owner.invalidate();

			}

			else{
				v.setScaleX(1.0f);
				v.setScaleY(1.0f);

				v.setSelected(false);

			}

		}

	}
}
