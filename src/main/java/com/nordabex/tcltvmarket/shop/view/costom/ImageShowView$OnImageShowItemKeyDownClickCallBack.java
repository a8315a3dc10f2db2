package com.nordabex.tcltvmarket.shop.view.costom;

/**
 * Invoked when DPAD_DOWN is pressed on any focused item.
 */
public interface ImageShowView$OnImageShowItemKeyDownClickCallBack {
	public void onClassifyItemKeyDown();
}
