package com.nordabex.tcltvmarket.view.costom;

/**
 * Callback when up is pressed on any focused item.
 */
public interface GameGiftViewGroup$OnItemKeyUpClickCallBack {

    public void onItemKeyUp();
}
