/*
 * Routes remote-control keys on a Gallery. Right on the last item hands focus to rightView, and
 * center or enter reports the selected position to OnClickInterface. Every other key goes to
 * Gallery first and then notifies onFinishInterface. A tap also reports the selected position when
 * a click listener is set.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

/**
 * 横向滚动的图片列表: 确认键或单击回调当前位置, 右键在最后一项时把焦点交给右边的视图
 */
@SuppressWarnings("deprecation")
public class CustomGallery extends Gallery {

	/** 点击回调 */
	public interface OnClickInterface {
		void onGalleryClick(int position);
	}

	/** 滚动结束回调 */
	public interface onFinishInterface {
		void onFinish();
	}

	private OnClickInterface clickInterface;
	private onFinishInterface finishInterface;
	private View rightView;

	public CustomGallery(Context context) {
		super(context);
	}

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnClickInterface(OnClickInterface clickInterface) {
		this.clickInterface = clickInterface;
	}

	public void setOnFinishInterface(onFinishInterface finishInterface) {
		this.finishInterface = finishInterface;
	}

	public void setRightView(View rightView) {
		this.rightView = rightView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: with 5 items and item 4 selected, right moves focus out instead of being
		// swallowed at the end. If rightView is unset, the key falls through to Gallery.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && rightView != null && getAdapter() != null
				&& getSelectedItemPosition() == getAdapter().getCount() - 1) {
			rightView.requestFocus();
			return true;
		}
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && clickInterface != null) {
			clickInterface.onGalleryClick(getSelectedItemPosition());
			return true;
		}
		boolean handled = super.onKeyDown(keyCode, event);
		// Called after every key that reaches Gallery, whether or not the selection moved.
		if (finishInterface != null) {
			finishInterface.onFinish();
		}
		return handled;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (clickInterface != null) {
			// Reports the selected position, not the tapped one, and skips Gallery's own tap
			// handling.
			clickInterface.onGalleryClick(getSelectedItemPosition());
			return true;
		}
		return super.onSingleTapUp(e);
	}
}
