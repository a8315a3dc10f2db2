package com.nordabex.tcltvmarket.shop.view.costom;

/**
 * Invoked when DPAD_LEFT is pressed on the first item.
 */
public interface ImageShowView$OnImageShowItemKeyLeftCallBack {
	public void onClassifyKeyLeftClick();
}
