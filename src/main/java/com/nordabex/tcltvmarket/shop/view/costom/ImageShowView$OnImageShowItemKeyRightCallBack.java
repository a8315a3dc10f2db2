package com.nordabex.tcltvmarket.shop.view.costom;

/**
 * Invoked when DPAD_RIGHT is pressed on the last item of handleImgInfos.
 */
public interface ImageShowView$OnImageShowItemKeyRightCallBack {
	public void onClassifyKeyRightClick();
}
