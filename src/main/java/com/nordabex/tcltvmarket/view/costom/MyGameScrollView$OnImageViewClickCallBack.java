package com.nordabex.tcltvmarket.view.costom;

import com.nordabex.tcltvmarket.model.entity.GameInfo;

public interface MyGameScrollView$OnImageViewClickCallBack {
	/**
	 * Called with the game tied to a clicked image.
	 */
	public void onGameInfoClick(GameInfo info);
}
