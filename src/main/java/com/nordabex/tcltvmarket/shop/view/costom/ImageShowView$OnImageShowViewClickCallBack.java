package com.nordabex.tcltvmarket.shop.view.costom;

import com.nordabex.tcltvmarket.model.entity.GameInfo;

/**
 * Receives the GameInfo of a clicked item.
 */
public interface ImageShowView$OnImageShowViewClickCallBack {
	public void onGameInfoClick(GameInfo gameInfo);
}
