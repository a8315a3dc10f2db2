package com.nordabex.tcltvmarket.shop.view.costom;

/**
 * Invoked when DPAD_UP is pressed on any focused item.
 */
public interface ImageShowView$OnImageShowItemKeyUpClickCallBack {
	public void onClassifyKeyUpClick();
}
